/*
 * Plug-in class for the project bundle; getDefault casts whatever the inherited plugins lookup
 * holds under PLUGIN_ID to this type.
 */
package com.ralvefen.ide.isightdeveloper;

import com.ralvefen.ide.isightdeveloper.common.AbstractIsightDeveloperPlugin;

public class IDProject extends AbstractIsightDeveloperPlugin {
	public final static String PLUGIN_ID = "com.ralvefen.ide.isightdeveloper.project";

	@Override
	protected String getID() {
		return PLUGIN_ID;
	}
	
	public static IDProject getDefault() {
		return (IDProject) plugins.get(PLUGIN_ID);
	}
}
