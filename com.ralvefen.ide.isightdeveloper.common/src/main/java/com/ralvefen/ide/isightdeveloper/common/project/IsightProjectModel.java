package com.ralvefen.ide.isightdeveloper.common.project;

import com.ralvefen.ide.isightdeveloper.IDCommon;
import com.ralvefen.ide.isightdeveloper.common.IsightDeveloper;
import com.ralvefen.ide.isightdeveloper.common.util.ProjectUtility;
import com.ralvefen.isight.xml.MetaModelXmlManager;
import com.ralvefen.isight.xml.metamodel.MetaModel;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * This manages the elements of the Isight project and allows users to access
 * elements in a safe manner. All of the elements of this project are accessed through
 * model instances to simplify the process for other components of this plug-in.
 * 
 */
public class IsightProjectModel implements IsightProject
{
	/**
	 * The eclipse project that this model interacts with
	 */
	private final IProject			project;
	/**
	 * A representation of the extension XML file
	 */
	private MetaModel				metaModel;
	/**
	 * A java properties representation of the MANIFEST file
	 */
	private Properties				manifest;
	
	/**
	 * A set of eclipse preferences that correspond to the project
	 */
	private IEclipsePreferences 	preferences;
	
	/**
	 * A map of all the projects and their single instance models
	 */
	private static Map<IProject, IsightProjectModel> instances;
	
	static {
		// One model per IProject. Nothing here ever removes an entry.
		instances = new HashMap<IProject, IsightProjectModel>();
	}
	
	/**
	 * To get an instance of an IsightProjectModel use the instance(proj) method
	 * @param proj 
	 */
	private IsightProjectModel(IProject proj) throws CoreException {
		project		= proj;
		// All three views are loaded during construction. A CoreException here means no model is
		// created.
		refresh();
	}

	public IProject getProject()
	{
		return project;
	}
	
	/**
	 * @return The java properties representation of the project's MANIFEST file
	 */
	public Properties getManifest()
	{
		return manifest;
	}

	/**
	 * @return The representation of the project's metamodel XML file
	 */
	public MetaModel getMetaModel()
	{
		return metaModel;
	}

	/**
	 * Get the package in which new extensions will be placed
	 * @return The extension package, or an empty string if none is set
	 */
	public String getExtensionPackage()
	{
		// Returns an empty string when the project has no package preference.
		return preferences.get(IsightDeveloper.PREF_PROJECT_PACKAGE, "");
	}
	
	/**
	 * Get the folder in which a new resource should be placed. The folder will be 
	 * created if it does not exist.
	 * 
	 * @return The {@link IFolder} that represents the location in which a new resource should be placed
	 * @throws CoreException If the new folder represented cannot be created
	 */
	public IFolder getResourceFolder() throws CoreException {
		// For example, package "a.b.c" becomes path "a/b/c", giving src/a/b/c/resources.
		String path = getExtensionPackage().replace('.', '/');
		
		IFolder resourcesFolder = getSourceFolder().getFolder(path).getFolder(RESOURCES_FOLDER_NAME);
		
		if(!resourcesFolder.exists())
		{
			// The package folders above it are made first when missing.
			new ContainerGenerator(resourcesFolder.getParent().getFullPath()).generateContainer(null);
			resourcesFolder.create(true, true, null);
			// The whole project is refreshed so the workspace sees the newly created folders.
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
		}
		
		return resourcesFolder;
	}
	
	public IFolder getSourceFolder() throws CoreException {
		IFolder sourceFolder = project.getFolder(PROJECT_SOURCE_FOLDER);
		
		if(!sourceFolder.exists())
		{
			// src is created on demand, so callers always get a folder that exists.
			sourceFolder.create(true, true, null);
		}
		
		return sourceFolder;
	}
	
	
	/**
	 * Save the model's meta model to the project's metamodel file
	 * @throws JAXBException 
	 * @throws CoreException 
	 */
	public void save() throws JAXBException, CoreException
	{
		OutputStream out = null;
		
		try
		{
			/**
			 * Write out changes to the XML
			 */
			IFile file = ProjectUtility.getMetaModelFile(project);
			// Failures are thrown, so the caller knows that nothing was written.
			MetaModelXmlManager.instance().storeXML(metaModel, file);
		}
		finally
		{	
			try
			{
				if (out != null)
				{
					
					out.flush();
					out.close();
				}
			}
			catch (IOException e)
			{
				IDCommon.getDefault().log(IStatus.ERROR, "Error closing output stream", e);
			}
		}		
	}
	/**
	 * This ensures that the metamodel, preferences and manifest are refreshed for the most up to date
	 * @throws CoreException
	 */
	public void refresh() throws CoreException {
		/**
		 * Parse the mm xml file
		 */
		metaModel = ProjectUtility.getMetaModelObject(project);

		/**
		 * Read the java properties file
		 */
		manifest = ProjectUtility.getManifestProperties(project);
		
		/**
		 * Get the project preferences
		 */
		 preferences = new ProjectScope(project).getNode(IDCommon.PLUGIN_ID);
	}
	
	/**
	 * Get the instance of an IsightProjectModel for this project, creating it if needed
	 * @param proj
	 * @return The single model instance of the project
	 */
	public static IsightProjectModel instance(IProject proj) throws CoreException {
		
		// A cached model is returned as is. Call refresh() to pick up changed files.
		IsightProjectModel ret = instances.get(proj);
		
		if(ret == null) {
			// The model is built before it is cached, so a failed build leaves no entry and the
			// next call tries again.
			ret = new IsightProjectModel(proj);
			instances.put(proj, ret);
		}
		
		return ret;
	}
}
