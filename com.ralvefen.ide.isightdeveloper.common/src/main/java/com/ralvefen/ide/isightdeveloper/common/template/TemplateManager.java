package com.ralvefen.ide.isightdeveloper.common.template;

import com.ralvefen.ide.isightdeveloper.IDCommon;
import com.ralvefen.ide.isightdeveloper.common.IsightDeveloper;
import com.ralvefen.ide.isightdeveloper.common.util.PreferenceUtility;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;

/**
 * This class gets Isight templates from the /reffiles/IsightDeveloper/templates folder in Isight
 * 
 */
public class TemplateManager
{
	/**
	 * Stored lower-cased with a leading dot. For example, "ZIP" is stored as ".zip" and compared
	 * against lower-cased file names.
	 */
	private final String				templateFileExtension;
	
	/**
	 * A filter to get only the files with the template extension from the template folder 
	 */
	private FileFilter templateFileFilter = new FileFilter()
	{
		@Override
		public boolean accept(File pathname)
		{
			if (pathname != null)
			{
				// Only regular files match. Folders whose names end in the extension are skipped.
				if (pathname.isFile() && pathname.getName().toLowerCase().endsWith(templateFileExtension))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
	};
	/**
	 * This map has a key of type extension, this can be generalized though to any type extension
	 */
	private static Map<String, TemplateManager> instances;
	
	static {
		instances = new HashMap<String, TemplateManager>();
	}
	
	/**
	 * This sets the template extension. Instances are obtained through the singleton instance method
	 * @param templateFileExtension String to be used as the format for loading templates. This acts as the key to the map of instances
	 */
	private TemplateManager(String templateFileExtension)	
	{
		this.templateFileExtension = ("." + templateFileExtension.toLowerCase());
	}
	
	/**
	 * Read all of the templates in the template folder and return their zipped file wrapper.
	 * These templates do not get cached.
	 * 
	 * @return List of file wrappers of all the templates available.
	 */
	public List<TemplateWrapper> getTemplates()
	{	
		/**
		 * Check to see if the user has set the Isight install preference
		 */
		String isightInstall = PreferenceUtility.getIDPreference(IsightDeveloper.PREF_ISIGHT_INSTALL);
		
		// An unset or empty preference means no install is set, and an empty list is returned.
		if (isightInstall != null && isightInstall.length() > 0)
		{
			File isightInstallFolder = new File(isightInstall);
			
			File templateDirectory = new File(isightInstallFolder, "reffiles/IsightDeveloper/templates");
			
			// listFiles returns null when the folder is missing or unreadable, and that is treated
			// like an empty folder.
			File[] templateFiles = templateDirectory.listFiles(this.templateFileFilter);
			
			if (templateFiles != null && templateFiles.length > 0)
			{
				List<TemplateWrapper> ret = new ArrayList<TemplateWrapper>();
				
				for (File templateFile : templateFiles)
				{
					try
					{
						// A template that fails to open is logged and skipped, and the others are
						// still returned.
						ret.add(new TemplateWrapper(templateFile));
					}
					catch (Exception e)
					{
						IDCommon.getDefault().log(IStatus.ERROR, "Failed to read the template " + templateFile.getAbsolutePath(), e);
					}
				}
				
				return ret;
			}
		}
		
		return Collections.emptyList();
	}

	/**
	 * Get the singleton instance of this manager for the given template extensions
	 * @param extension File extension identifying the template
	 * @return The manager for the given extension
	 */
	public static TemplateManager instance(String extension) {
		// Keyed by the extension exactly as given, so "ZIP" and "zip" get separate managers with
		// the same filter.
		TemplateManager ret = instances.get(extension);
		if(ret == null) {
			ret = new TemplateManager(extension);
			instances.put(extension, ret);
		}
		
		return ret;
	}
}
