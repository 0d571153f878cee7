package com.ralvefen.ide.isightdeveloper.common.template;

import com.ralvefen.ide.isightdeveloper.IDCommon;
import com.ralvefen.ide.isightdeveloper.common.TemplateFileInputStream;
import com.ralvefen.isight.xml.TemplateXmlManager;
import com.ralvefen.isight.xml.template.DirectoryKind;
import com.ralvefen.isight.xml.template.MmKind;
import com.ralvefen.isight.xml.template.Template;
import com.ralvefen.isight.xml.template.TemplateDirectory;
import com.ralvefen.isight.xml.template.TemplateMM;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IAccessRule;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * This class wraps a zipped template resource from the template folder. This used
 * to bridge the Template.xml contained in the zip and the actual resources that will be copied
 * into an extension project.
 * 
 */
public class TemplateWrapper
{
	/**
	 * This is the same placeholder TemplateFileInputStream replaces in contents. Here it is
	 * replaced in entry paths.
	 */
	private static final String CLASS_NAME = "{{NAME}}";
	/**
	 * The archive stays open until close, and every stream below reads from it.
	 */
	private final ZipFile				zippedTemplate;
	private Template					templateXML;
	
	/**
	 * This opens the zipped template file 
	 * @param zippedTemplate
	 * @throws ZipException
	 * @throws IOException
	 */
	public TemplateWrapper(File zippedTemplate) throws ZipException, IOException
	{
		// The archive is opened immediately, so a file that is not a zip fails here.
		this.zippedTemplate = new ZipFile(zippedTemplate);
	}
	
	public String getName()
	{
		return this.zippedTemplate.getName();
	}
	
	/**
	 * Closes the archive. The wrapper cannot read from it after this.
	 * @throws IOException
	 */
	public void close() throws IOException
	{
		this.zippedTemplate.close();
	}
	
	/**
	 * This gets the the template.xml from the internal file, and cache this internal template.xml
	 * @return The parsed template.xml
	 * @throws IOException
	 * @throws JAXBException
	 */
	public Template getXML() throws IOException, JAXBException
	{
		/**
		 * Load the xml if not already loaded
		 */
		if (this.templateXML == null)
		{
			InputStream in = null;
			
			// The entry name is case-sensitive and must sit at the archive root.
			ZipEntry xmlEntry = this.zippedTemplate.getEntry("Template.xml");
			
			in = this.zippedTemplate.getInputStream(xmlEntry);
			
			try
			{
				// Parsed on the first call only. Later calls return the same cached Template.
				this.templateXML = TemplateXmlManager.instance().parseXML(in);
			}
			finally
			{
				// The stream is closed even when parsing throws.
				in.close();
			}
		}
		
		return this.templateXML;
	}

	
	/**
	 * Copy the MetaModel.xml of this template to the extension project
	 * @param target The target MetaModel.xml in the newly created extension project
	 * @param className An upper case name to give the java class
	 * @param expkgname The name of the package that the extension is located in
	 * 
	 * @throws IOException
	 * @throws JAXBException
	 * @throws CoreException
	 */
	public void copyProjectMetaModelTo(IFile target, String className, String expkgname) throws IOException, JAXBException, CoreException
	{
		// Null when the template's metamodel kind is not PROJECT. That case is only logged at
		// INFO.
		InputStream in = getMetaModelIS(className, expkgname);
		
		if (in != null)
		{
			try
			{
				/**
				 * Copy the meta model file to the specified file
				 */
				if(target.exists())
				{
					// Overwrites the existing file with force on and no local history.
					target.setContents(in, true, false, null);
				}
				else
				{
					target.create(in, true, null);
				}
			}
			finally
			{
				// Closing the template stream also closes the zip entry stream it wraps.
				in.close();
			}
		}
		else
		{
			IDCommon.getDefault().log(IStatus.INFO, "The template " + this.getName() + " does not contain a metamodel xml file", null);
		}
	}
	
	/**
	 * Gets an input stream for a copy of the metamodel file from the zipped template
	 * @param className String the new classname
	 * @param expkgname String the new package name
	 * @return An InputStream of a modified metamodel
	 * @throws IOException
	 * @throws JAXBException
	 * @throws CoreException
	 */
	private InputStream getMetaModelIS(String className, String expkgname) throws IOException, JAXBException, CoreException {
		TemplateMM templateMM = getXML().getContent().getMetaModel();
		
		/**
		 * Only support one type of metamodel for right now
		 */
		if (templateMM.getType() == MmKind.PROJECT)
		{
			String path = templateMM.getValue();
			
			// The metamodel value is an entry path inside the archive.
			ZipEntry mmEntry = this.zippedTemplate.getEntry(path);
			
			/**
			 * Create an the input stream, pass it a builder populated with values, and give it the input stream
			 */
			InputStream in = TemplateFileInputStream.getBuilder()
					.setNewName(className)
					.setNewPackage(expkgname)
					.setNewPath(expkgname.replace('.', '/'))
					.create(this.zippedTemplate.getInputStream(mmEntry));
			
			return in;
		} 
		return null;
	}
	
	/**
	 * Look for the source files in the template XML and copy them to the extension source folder
	 * @param sourceFolder
	 * @param expkgname The name of the package that the extension is located in
	 * @param className An upper case name to give the java class
	 * 
	 * @throws IOException
	 * @throws JAXBException
	 * @throws CoreException
	 */
	public List<String> copySourceTo(IFolder sourceFolder, String expkgname, String className) throws IOException, JAXBException, CoreException
	{
		return this.copyFromTo(DirectoryKind.SOURCE, sourceFolder, expkgname, className);
	}

	/**
	 * Look for the test files in the template XML and copy them to the extension test folder
	 * @param testFolder
	 * @param expkgname The name of the package that the extension is located in
	 * @param className An upper case name to give the java class
	 * 
	 * @throws IOException
	 * @throws JAXBException
	 * @throws CoreException
	 */
	public List<String> copyTestTo(IFolder testFolder, String expkgname, String className) throws IOException, JAXBException, CoreException
	{	
		return this.copyFromTo(DirectoryKind.TEST, testFolder, expkgname, className);
		
	}
	
	/**
	 * Every Template.xml directory of the given kind is copied, and their relative paths are
	 * returned in that order.
	 */
	private List<String> copyFromTo(DirectoryKind folderKind, IFolder targetFolder, String expkgname, String className) throws IOException, JAXBException, CoreException {
		List<String> ret = new ArrayList<String>();
		
		for (TemplateDirectory templateSourceFolder : getXML().getContent().getFiles())
		{
			if (templateSourceFolder.getType() == folderKind)
			{
				ret.addAll(this.copyFromTo(templateSourceFolder.getValue(), targetFolder, expkgname, className));
			}
		}
		
		return ret;
	}
	
	/**
	 * Copy all the files in the given folder name to the target folder in the eclipse project
	 * @param sourceLocation Location of the source folder to copy inclusively from the zipped template
	 * @param projectFolder The target folder in the project
	 * @param expkgname The name of the package that the extension is located in
	 * @param className An upper case name to give the java class
	 * 
	 * @throws IOException
	 * @throws JAXBException
	 * @throws CoreException
	 */
	private List<String> copyFromTo(String sourceLocation, IFolder projectFolder, String expkgname, String className) throws IOException, JAXBException, CoreException
	{
		List<String> ret = new ArrayList<String>();
		List<ZipEntry> directories = new ArrayList<ZipEntry>();
		List<ZipEntry> files = new ArrayList<ZipEntry>();
		
		Enumeration<? extends ZipEntry> entries = this.zippedTemplate.entries();
		
		/**
		 * Go through all the entries in the zip file and find all of the directories and files that are in the template directory and its sub directories 
		 */
		while (entries.hasMoreElements()) 
		{
			ZipEntry entry = entries.nextElement();
			
			// Matches by text prefix, so the directory entry for sourceLocation itself is included
			// too.
			if (entry.getName().startsWith(sourceLocation))
			{
				if (entry.isDirectory())
				{
					directories.add(entry);
				}
				else
				{
					files.add(entry);
				}
			}
		}
		
		/**
		 * For each directory, create the directory to mirror the zipped directory structure
		 */
		for (ZipEntry directory : directories)
		{
			// For example, sourceLocation "src/" with entry "src/a/b/" gives "a/b/". split drops
			// the trailing empty string, leaving "a" and "b".
			String subStr = directory.getName().substring(sourceLocation.length());
			/**
			 * Split up the path of the relative directory 
			 */
			String[] directorySegments = subStr.split("/");
			
			IFolder projectSubFolder = projectFolder;
			
			/**
			 * Walk down through the layers of the new directory, create and get the folders if they don't exist 
			 */
			for (String segment : directorySegments)
			{
				// Each segment is created on the way down, so a parent always exists before its
				// child.
				projectSubFolder = projectSubFolder.getFolder(segment);
				
				if (!projectSubFolder.exists())
				{
					/**
					 * Create the folder if it does not exist
					 */
					projectSubFolder.create(true, true, null);
				}
			}
		}
		
		// One builder serves every file. Each create() validates the values again and wraps a
		// fresh entry stream.
		TemplateFileInputStream.Builder builder = TemplateFileInputStream.getBuilder()
				.setNewName(className)
				.setNewPackage(expkgname)
				.setNewPath(expkgname.replace('.', '/'));

		/**
		 * Copy all of the files to their target location
		 */
		for (ZipEntry file : files)
		{
			/**
			 * Copy in the the file specified
			 */
			String path = file.getName();
			/**
			 * Cut the directories that are excluded from the start of the zipped file and put the class name in the file name
			 */
			String relativePath = path.substring(sourceLocation.length()).replace(CLASS_NAME, className);
			// Path splits the name into segments, so files land in the folders created above. For
			// example, "{{NAME}}Task.java" with class name "Foo" becomes "FooTask.java".
			IFile newFile = projectFolder.getFile(new Path(relativePath));
			
			InputStream in = this.zippedTemplate.getInputStream(file);
			
			// Only .java files and names containing "i18n.properties" get placeholders replaced.
			// All other files are copied byte for byte.
			if(path.endsWith(".java") || path.contains("i18n.properties")) {
				in = builder.create(in);
			}
			
			try
			{
				if (newFile.exists())
				{
					newFile.setContents(in, true, false, null);
				}
				else
				{
					// Archives without directory entries need the file's folders made here.
					new ContainerGenerator(newFile.getParent().getFullPath()).generateContainer(null);
					newFile.create(in, true, null);
				}
			}
			finally
			{
				// Closing a wrapping stream also closes the entry stream beneath it.
				in.close();
			}
			
			// Paths are relative to the target folder and already contain the class name.
			ret.add(relativePath);
		}
		
		return ret;
	}

	/**
	 * Copy all of the jar files in the zipped file to the new project's lib directory
	 * @param project
	 * @throws IOException
	 * @throws JAXBException
	 * @throws CoreException
	 */
	public void copyLibrariesTo(IProject project) throws IOException, JAXBException, CoreException
	{	
		/**
		 * Create the lib directory if it does not exist
		 */
		IFolder libDirectory = project.getFolder("lib");
		// lib sits at the project root.
		if (!libDirectory.exists())
		{
			libDirectory.create(true, true, null);
		}
		
		/**
		 * Copy all of the jars from the source project to the new project
		 */
		List<String> libraries = new ArrayList<String>();
		
		Enumeration<? extends ZipEntry> entries = this.zippedTemplate.entries();
		
		while (entries.hasMoreElements())
		{
			ZipEntry sourceFileEntry = entries.nextElement();
			
			String oldPath = sourceFileEntry.getName();
			
			/**
			 * Only copy if it is a jar file
			 */
			if (oldPath.toLowerCase().endsWith(".jar"))
			{
				// The full entry name is used, so a jar in an archive subfolder keeps that folder
				// path under lib, and that folder is made when missing.
				IFile newFile = libDirectory.getFile(oldPath);
				
				InputStream in = this.zippedTemplate.getInputStream(sourceFileEntry);
				
				if (newFile.exists())
				{
					// An existing jar is overwritten but not recorded, so it is not added to the
					// classpath a second time.
					newFile.setContents(in, true, false, null);
				}
				else
				{
					new ContainerGenerator(newFile.getParent().getFullPath()).generateContainer(null);
					newFile.create(in, true, null);
					
					libraries.add(oldPath);
				}
			}
		}
		
		/**
		 * Only add new jar libraries that have not been previously added
		 */
		if (!libraries.isEmpty())
		{
			IJavaProject javaProject = JavaCore.create(project);			
			// The raw classpath is copied into a growable list. The project is unchanged until
			// setRawClasspath.
			List<IClasspathEntry> classpath = new ArrayList<IClasspathEntry>(Arrays.asList(javaProject.getRawClasspath()));
			
			/**
			 * Add the newly copied jars to the classpath of the project
			 */
			for (String library : libraries)
			{
				/**
				 * Create an empty access rule list
				 */
				IAccessRule[] accessRules = new IAccessRule[0];
				IClasspathAttribute[] extraAttributes = new IClasspathAttribute[0];
				
				// Project-relative path under lib, with no source attachment, no access rules or
				// attributes, and not exported.
				IClasspathEntry libraryEntry = JavaCore.newLibraryEntry(new Path("lib/" + library), null, null, accessRules, extraAttributes, false);
				classpath.add(libraryEntry);
			}
			
			/**
			 * Set the modified classpath to the project
			 */
			javaProject.setRawClasspath(classpath.toArray(new IClasspathEntry[classpath.size()]), null);
		}
	}
}
