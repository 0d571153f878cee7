package com.ralvefen.ide.isightdeveloper.common;

import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Shared preference keys, classpath names and relative paths. ISIGHT_JVM_CLASSPATH is the JRE
 * container path, the standard VM type and ISIGHT_JVM_NAME joined by slashes. The *_LIB_PATH
 * values use forward slashes.
 */
public interface IsightDeveloper
{
	/**
	 * VM type associated with standard VM is
	 * "org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType"
	 */
	String STANDARD_VM_TYPE = "org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType";
	
	/**
	 * The plug-in preference that holds the user's Isight install path
	 */
	String PREF_ISIGHT_INSTALL = "IsightInstallPref";
	
	/**
	 * The plug-in preference that holds the user's Isight jvm path
	 */
	String PREF_ISIGHT_JVM = "IsightJVMPref";
	
	/**
	 * The project preference that holds the package of new extensions
	 */
	String PREF_PROJECT_PACKAGE = "IsightProjectPackage";
	
	/**
	 * The classpath variable that defines the path to Isight's SDK
	 */
	String ISIGHT_INSTALL_CLASSPATH = "ISIGHT_INSTALL";
	
	/**
	 * The JVM id for the Isight SDK
	 */
	String ISIGHT_JVM_ID = "com.ralvefen.isight.jvm";
	
	/**
	 * The JVM name for the Isight SDK
	 */
	String ISIGHT_JVM_NAME = "ISIGHT_JVM";

	/**
	 * The classpath entry for Isight's JVM
	 */
	String ISIGHT_JVM_CLASSPATH = JavaRuntime.JRE_CONTAINER + "/" + STANDARD_VM_TYPE + "/" + ISIGHT_JVM_NAME; 
	
	/**
	 * The path to Isight's SDK jar
	 */
	String ISIGHT_SDK_LIB_PATH = "sdk/sdk.jar";
	/**
	 * The path to Isight's desktop SDK jar
	 */
	String ISIGHT_DESKTOP_SDK_LIB_PATH = "sdk/desktopSDK.jar";
	
	/**
	 * The path to Isight's common library jar
	 */
	String ISIGHT_COMMON_SDK_LIB_PATH = "lib/esicommon.jar";	
}
