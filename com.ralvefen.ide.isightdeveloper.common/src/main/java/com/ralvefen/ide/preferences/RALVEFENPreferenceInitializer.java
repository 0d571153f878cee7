package com.ralvefen.ide.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * Class used to initialize default preference values.
 */
public class RALVEFENPreferenceInitializer extends AbstractPreferenceInitializer {

	/**
	 * Sets no defaults, so preferences read the store's built-in defaults.
	 */
	public void initializeDefaultPreferences() {
	}

}
