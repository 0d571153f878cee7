/*
 * Supplies the plug-in's default value for the standard project package preference, using the
 * preference initializer hook.
 */
package com.ralvefen.ide.isightdeveloper.preference;

import com.ralvefen.ide.isightdeveloper.IDCommon;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * Class used to initialize default preference values.
 */
public class IsightPreferenceInitializer extends AbstractPreferenceInitializer {
	/**
	 * {@inheritDoc}
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// Only the default is set, so a value already saved under this key, such as one entered in
		// the preference page's package field, still takes precedence.
		IDCommon.getDefault()
				.getPreferenceStore().setDefault("IsightProjectPackage", "com.company.component");
	}
}
