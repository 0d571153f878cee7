package com.ralvefen.ide.isightdeveloper.common.util;

import com.ralvefen.isight.xml.MetaModelXmlManager;
import com.ralvefen.isight.xml.metamodel.MetaModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * A utility class to help retrieve project information
 */
public final class ProjectUtility {
	
	public static final String MANIFEST_PATH = "META-INF/MANIFEST.MF";
	public static final String MM_MANIFEST_KEY = "Name";
	
	/**
	 * @param isightProject looking in this given {@link IProject}
	 * @return the {@link IFile} that is the metamodel XML file for the given isightProject
	 * @throws CoreException if there is a problem getting the file
	 */
	public static IFile getMetaModelFile(IProject isightProject) throws CoreException {
		// The manifest is read as java.util.Properties, where ':' separates key and value, so a
		// line "Name: model.xml" yields "model.xml". When several Name lines exist, the last one
		// read wins.
		Properties manifestProperties = getManifestProperties(isightProject);
		String fileName = manifestProperties.getProperty(MM_MANIFEST_KEY);
		IFile file = null;
		if(fileName != null){
			// The value is taken as a path relative to the project root.
			file = isightProject.getFile(fileName);
			if(!file.exists()){
				Status status = new Status(IStatus.ERROR, "com.ralvefen.ide.isightdeveloper.common", 
						fileName + " is not found in the project " + isightProject.getName());
				throw new CoreException(status);				
			}
		}else{
			Status status = new Status(IStatus.ERROR, "com.ralvefen.ide.isightdeveloper.common", 
					"The metamodel XML file is not defined in the " + MANIFEST_PATH + 
					" file of the project " + isightProject.getName());
			throw new CoreException(status);
		}
		return file;
	}
	
	/**
	 * @param isightProject looking in this given {@link IProject}
	 * @return the {@link MetaModel} object for the metamodel XML file in the
	 * 			given isightProject
	 * @throws CoreException if there is a problem getting the object
	 */
	public static MetaModel getMetaModelObject(IProject isightProject) throws CoreException {
		// A missing manifest, a missing Name entry or an absent file surfaces here as a
		// CoreException before any parsing starts.
		IFile file = getMetaModelFile(isightProject);
		InputStream istream = null;
		try{
			istream = file.getContents();
			return MetaModelXmlManager.instance().parseXML(istream);
		}catch(JAXBException e){
			Status status = new Status(IStatus.ERROR, "com.ralvefen.ide.isightdeveloper.common", "Error Parsing MetaModel XML", e);
			throw new CoreException(status);
		}finally{
			// An exception thrown from this finally block replaces both the parsed result and any
			// parse exception already in flight.
			try{if(istream != null)istream.close();}
			catch(IOException e){
				Status status = new Status(IStatus.ERROR, "com.ralvefen.ide.isightdeveloper.common", "Error closing the MetaModel XML", e);
				throw new CoreException(status);				
			}
		}
	}
	
	/**
	 * @param isightProject looking in this given {@link IProject}
	 * @return the {@link IFile} that is the MANIFEST.MF file for the given isightProject
	 * @throws CoreException if there is a problem getting the file
	 */
	public static IFile getManifestFile(IProject isightProject) throws CoreException{
		// The path is relative to the project root. Existence is checked here so callers get a
		// CoreException naming the project rather than a later failure in getContents.
		IFile file = isightProject.getFile(MANIFEST_PATH);
		if(file.exists()){
			return file;
		}else{
			Status status = new Status(IStatus.ERROR, "com.ralvefen.ide.isightdeveloper.common", 
					MANIFEST_PATH + " is not found in the project " + 
					isightProject.getName());
			throw new CoreException(status);			
		}
	}
	
	/**
	 * @param isightProject looking in this given {@link IProject}
	 * @return a {@link Properties} object the contains all the key-value pairs
	 * 			in the MANIFEST.MF file in the given isightProject
	 * 
	 * @throws CoreException if there is a problem getting the object
	 */
	public static Properties getManifestProperties(IProject isightProject) throws CoreException{
		IFile file = getManifestFile(isightProject);
		InputStream istream = null;
		try{
			istream = file.getContents();
			Properties props = new Properties();
			props.load(istream);
			return props;
		}catch(IOException e){
			Status status = new Status(IStatus.ERROR, "com.ralvefen.ide.isightdeveloper.common", e.getMessage());
			throw new CoreException(status);
		}finally{
			// As in getMetaModelObject, a close failure discards the properties already loaded and
			// throws instead.
			try{if(istream != null)istream.close();}
			catch(IOException e){
				Status status = new Status(IStatus.ERROR, "com.ralvefen.ide.isightdeveloper.common", e.getMessage());
				throw new CoreException(status);				
			}
		}
	}
	
	/**
	 * <b>Warning:</b> Make sure you remember to flush the node returned! e.g. node.flush()
	 * @param project get the {@link IEclipsePreferences} for this given {@link IProject}
	 * @return the {@link IEclipsePreferences} associated with this plugin and the given
	 * 			{@link IProject}. Getting (i.e. via Node.get methods) will first check to see if there is
	 * 			a value set for the project and if there isn't one, then the eclipse preference 
	 * 			store and if there isn't one, it will provide you with the default for the plugin. 
	 * 			You will always get a value unless if you ask for a non-existent key.
	 */
	public static IEclipsePreferences getProjectPreferences(IProject project){
		
		return new ProjectScope(project).getNode("com.ralvefen.ide.isightdeveloper.common");
	}
}
