/*
 * Supplies a fixed plugin identifier and fetches this plugin's shared instance from the inherited
 * plugins registry by that key.
 */
package com.ralvefen.ide.isightdeveloper;

import com.ralvefen.ide.isightdeveloper.common.AbstractIsightDeveloperPlugin;

public class IDPerspective extends AbstractIsightDeveloperPlugin {

	public static final String PLUGIN_ID = "com.ralvefen.ide.isightdeveloper.perspective";

	protected String getID() {
		return PLUGIN_ID;
	}

	public static IDPerspective getDefault() {
		// The cast assumes the entry stored under PLUGIN_ID is an IDPerspective.
		return (IDPerspective) plugins.get(PLUGIN_ID);
	}

}
