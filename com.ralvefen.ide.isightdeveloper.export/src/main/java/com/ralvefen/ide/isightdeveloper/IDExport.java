package com.ralvefen.ide.isightdeveloper;

import com.ralvefen.ide.isightdeveloper.common.AbstractIsightDeveloperPlugin;

/**
 * The activator class controls the plug-in life cycle
 */
public class IDExport extends AbstractIsightDeveloperPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ralvefen.ide.isightdeveloper.export"; //$NON-NLS-1$

	public IDExport()
	{
	}

	@Override
	protected String getID()
	{
		return PLUGIN_ID;
	}
	
	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static IDExport getDefault() {
		// The lookup key is the same PLUGIN_ID that getID returns, and the cast assumes the entry
		// stored under it is an IDExport.
		return (IDExport)plugins.get(PLUGIN_ID);
	}
}
