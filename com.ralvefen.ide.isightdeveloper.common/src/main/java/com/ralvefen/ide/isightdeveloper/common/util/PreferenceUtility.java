package com.ralvefen.ide.isightdeveloper.common.util;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IPreferencesService;

/**
 * A class that is a util to deal with {@link IPreferenceStore} objects
 */
public final class PreferenceUtility {
	
	/**
	 * Looked up once when the class loads and reused by every call.
	 */
	private static final IPreferencesService prefService;
	
	static{
		prefService = Platform.getPreferencesService();
	}
	
	/**
	 * @param key the key in the plugin preference page's preference store
	 * @return the value for the given key stored in the plugin preference page's preferences store
	 */
	public static String getIDPreference(String key){
		return getPreference("com.ralvefen.ide.isightdeveloper.common", key);
	}
	
	/**
	 * Finds the {@code preference} value for the given {@code prefName} by looking in the {@link IPreferenceStore}
	 * named {@code prefStore}
	 * 
	 * @param prefStore the name of the {@link IPreferenceStore}
	 * @param prefName the name of the preference
	 * @return the preference if found else {@code null}
	 */
	public static String getPreference(String prefStore, String prefName){
		// A null default and null scope contexts mean the service's standard scope lookup order is
		// used. Null comes back when no scope defines the key.
		return prefService.getString(prefStore, prefName, null, null);
	}
}
