package com.ralvefen.ide.isightdeveloper.common.project;

/**
 * This interface defines the constants that are common to isight
 * projects 
 */
public interface IsightProject
{
	/**
	 * The META-INF folder name for the file manifest
	 */
	public static final String META_INF_FOLDER = "META-INF";
	/**
	 * This is the folder that will contain the resources build into the Jar
	 */
	public static final String RESOURCES_FOLDER_NAME = "resources";
	/**
	 * This is the folder in the project folder where all of the binaries will be to be build
	 */
	public static final String PROJECT_BINARY_FOLDER = "bin";
	/**
	 * This is the folder in the project path that contains all the extension source files
	 */
	public static final String PROJECT_SOURCE_FOLDER = "src";
	/**
	 * Where the automatically generated test files are placed
	 */
	public static final String PROJECT_TEST_FOLDER = "test";
	/**
	 * The name of the file in the project folder that defines the manifest of the project
	 */
	public static final String MANIFEST_FILE = "MANIFEST.MF";
}
