package com.ralvefen.ide.isightdeveloper;

import com.ralvefen.ide.isightdeveloper.common.AbstractIsightDeveloperPlugin;

public class IDCommon extends AbstractIsightDeveloperPlugin
{
	/**
	 * The plug-in id
	 */
	public static final String PLUGIN_ID = "com.ralvefen.ide.isightdeveloper.common";

	@Override
	protected String getID()
	{
		return PLUGIN_ID;
	}

	/**
	 * Get the instance of the plug-in from the map of plug-ins
	 * @return the instance of the plug-in for this class loader
	 */
	public static IDCommon getDefault()
	{
		// Null until the bundle has started, and again after it stops, because start and stop add
		// and remove it in the shared map.
		return (IDCommon) plugins.get(PLUGIN_ID);
	}
}
