/*
 * Builds an Isight project in the workspace from a meta-model name, a root package and an optional
 * template. Callers get an instance from getBuilder, set the three values with chained setters,
 * then call createProject. createProject validates the values first and throws before touching the
 * workspace if any is missing or malformed. It then creates and opens the project, sets its
 * natures, lays out bin, src, test and nested package folders, copies template content or a
 * generic meta-model, adds a manifest when none exists, and configures the classpath, compiler
 * compliance and a project preference.
 */
package com.ralvefen.ide.isightdeveloper.project;

import com.ralvefen.ide.isightdeveloper.IDProject;
import com.ralvefen.ide.isightdeveloper.common.IsightDeveloper;
import com.ralvefen.ide.isightdeveloper.common.TemplateFileInputStream;
import com.ralvefen.ide.isightdeveloper.common.template.TemplateWrapper;
import com.ralvefen.ide.isightdeveloper.common.util.ProjectUtility;
import com.ralvefen.ide.isightdeveloper.common.util.StringUtility;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jdt.core.IAccessRule;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstall2;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Builder class for creating an Isight project within a workspace
 * based on a given TemplateWrapper
 *
 */
public class ProjectBuilder {
	/**
	 * Used both for workspace-relative folder paths and for the ISIGHT_INSTALL variable paths
	 * built below.
	 */
	private static final String PATH_SEP = File.separator;

	// New MetaModel name
	private String mmName;
	
	// Base package for the project.
	private String projectPackage;
	
	// Template to install with this project
	private TemplateWrapper projectTemplate;

	/**
	 * Private so instances come only from getBuilder.
	 */
	private ProjectBuilder() {
	}

	/**
	 * Setters store values unchecked and return this for chaining; validateBuilder does the
	 * checks.
	 */
	public ProjectBuilder setMetaModelName(String mmName) {
		this.mmName = mmName;
		return this;
	}

	public ProjectBuilder setRootPackage(String projectPackage) {
		this.projectPackage = projectPackage;
		return this;
	}

	public ProjectBuilder setTemplate(TemplateWrapper projectTemplate) {
		this.projectTemplate = projectTemplate;
		return this;
	}

	/**
	 * Checks the meta-model name before the package, and null before length before format, so only
	 * the first problem found is reported; e.g. a null name throws NullPointerException even when
	 * the package is also invalid.
	 */
	public void validateBuilder() throws NullPointerException,
			IllegalArgumentException {
		if (mmName == null) {
			throw new NullPointerException("The given MetaModel name is null");
		} else if (mmName.length() == 0) {
			throw new IllegalArgumentException(
					"The given MetaModel name is zero length");
		} else if (!StringUtility.isValidMetamodelName(mmName)) {
			throw new IllegalArgumentException(new StringBuilder(
					"The give MetaModel name, \"").append(mmName).append(
					"\", is invalid").toString());
		} else if (projectPackage == null) {
			throw new NullPointerException("The given project package is null");
		} else if (projectPackage.length() == 0) {
			throw new IllegalArgumentException("Thie given project package is zero length");
		} else if (!StringUtility.isValidPackage(projectPackage)) {
			throw new IllegalArgumentException(new StringBuilder(
					"The give project package, \"").append(projectPackage)
					.append("\", is invalid").toString());
		}
	}

	public void createProject(IProject projHandle) throws Exception {
		validateBuilder();
		// A null template is allowed: no sources or tests are copied, and the generic meta-model
		// resource is used instead.
		boolean hasTemplate = projectTemplate != null;
		if (!projHandle.exists()) {
			projHandle.create(null);
		}
		if (!projHandle.isOpen()) {
			projHandle.open(null);
		}

		IProjectDescription description = projHandle.getDescription();
		// Replaces the project's whole nature list with these two IDs.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID, "com.ralvefen.ide.isightdeveloper.IsightProjectNature" });
		projHandle.setDescription(description, null);
		
		IFolder binFolder = projHandle.getFolder("bin");
		IFolder srcFolder = projHandle.getFolder("src");
		IFolder testFolder = projHandle.getFolder("test");
		if (!binFolder.exists()) {
			binFolder.create(true, true, null);
		}
		if (!srcFolder.exists()) {
			srcFolder.create(true, true, null);
		}
		if (!testFolder.exists()) {
			testFolder.create(true, true, null);
		}
		
		// E.g. package com.acme and name MyModel give com.acme.mymodel, which splits into com,
		// acme and mymodel.
		String packagePathFull = new StringBuilder(projectPackage).append(".").
				append(mmName.toLowerCase()).toString();
		String[] packagePathFullParts = packagePathFull.split("\\.");
		String packagePathUnit = "src";
		// Create source folders and retrieve final folder
		IFolder packageFinal = null;
		// Each pass extends the path by one segment and creates that folder if absent, so parents
		// exist before children; for the example above packageFinal ends as src/com/acme/mymodel.
		for (String pathPart : packagePathFullParts) {
			packagePathUnit = new StringBuilder(packagePathUnit).
					append(PATH_SEP).
					append(pathPart).toString();
			packageFinal = projHandle.getFolder(packagePathUnit);
			if (!packageFinal.exists()) {
				packageFinal.create(true, true, null);
			}
		}
		// Copy source into this folder
		if (hasTemplate && packageFinal != null) {
			projectTemplate.copySourceTo(packageFinal, packagePathFull, mmName);
		}
		
		// Create test folders and retrieve final folder
		packagePathUnit = "test";
		// Same walk as for the source tree, restarted from test, giving test/com/acme/mymodel for
		// the example.
		IFolder testFinal = null;
		for (String pathpart : packagePathFullParts) {
			packagePathUnit = new StringBuilder(packagePathUnit).
					append(PATH_SEP).
					append(pathpart).toString();
			testFinal = projHandle.getFolder(packagePathUnit);
			if (!testFinal.exists()) {
				testFinal.create(true, true, null);
			}
		}
		// Copy test into this folder
		if (hasTemplate && testFinal != null) {
			projectTemplate.copyTestTo(testFinal, packagePathFull, mmName);
		}

		// Add the metamodel file to the project
		IFile specFile = projHandle.getFile("metamodel.xml");
		// Perform copy for the template if present
		if (hasTemplate) {
			projectTemplate.copyProjectMetaModelTo(specFile, mmName, packagePathFull);
		}
		// Generate generic metamodel if no template is present
		else {
			// Without a template, the bundled generic meta-model is streamed through
			// TemplateFileInputStream with the new name, the full package and its slash form, e.g.
			// com/acme/mymodel.
			InputStream genericMM = IDProject.getDefault().getResource("resources/genericMM.xml");
			specFile.create(TemplateFileInputStream.getBuilder().
					setNewName(mmName).
					setNewPackage(packagePathFull).
					setNewPath(packagePathFull.replace('.', '/')).
					create(genericMM), true, null);
		}

		// Create the META-INF folder if it doesn't exist
		IFolder metaInfFolder = projHandle.getFolder("META-INF");
		if (!metaInfFolder.exists()) {
			metaInfFolder.create(true, true, null);
		}
		
		// Generate the MANIFEST.MF
		IFile manifestFile = metaInfFolder.getFile("MANIFEST.MF");
		// An existing manifest is kept as is; only a missing one is filled from the bundled
		// generic file.
		if (!manifestFile.exists()) {
			InputStream manifestIn = IDProject.getDefault().getResource("resources/genericManifest.MF");
			manifestFile.create(manifestIn, true, null);
		}

		// These empty access rules are shared by every library entry; atts stays empty unless
		// ISIGHT_INSTALL is defined.
		IAccessRule[] rules = new IAccessRule[0];
		
		IClasspathAttribute[] atts = new IClasspathAttribute[0];

		// Stays empty when the ISIGHT_INSTALL classpath variable is undefined.
		String isightInstallPath = "";
		IPath isightInstall = JavaCore.getClasspathVariable("ISIGHT_INSTALL");
		if (isightInstall != null) {
			isightInstallPath = isightInstall.toString();
			// The javadoc location is a URL, e.g. "file:/opt/isight/javadocs".
			IClasspathAttribute javadocLoc = JavaCore.newClasspathAttribute("javadoc_location", 
				new File(isightInstallPath, "javadocs").toURI().toString());
			// This javadoc attribute is attached to each library entry created below.
			atts = new IClasspathAttribute[] { javadocLoc };
		}
		
		ArrayList<IPath> isightJavaLibs = new ArrayList<IPath>();
		File javadocJarDir = new File(new StringBuilder(isightInstallPath).
			append(PATH_SEP).
			append("docs").
			append(PATH_SEP).
			append("java").
			toString());
		// Lists only names ending in .jar; File.list returns null when the directory does not
		// exist or cannot be read.
		String[] javadocs = javadocJarDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				if (name.endsWith(".jar"))
					return true;
				else 
					return false;
			}});
		// The directory may not exist when the Isight install is unknown
		if (javadocs == null) {
			javadocs = new String[0];
		}
		for (int i = 0; i < javadocs.length; i++) {
			// Each jar becomes a path starting with the ISIGHT_INSTALL variable, e.g.
			// ISIGHT_INSTALL/docs/java/x.jar with the platform separator, so JDT resolves it
			// through the variable.
			IPath javadoc = new Path(new StringBuilder("ISIGHT_INSTALL").
				append(PATH_SEP).
				append("docs").
				append(PATH_SEP).
				append("java").
				append(PATH_SEP).
				append(javadocs[i]).
				toString());
			isightJavaLibs.add(javadoc);
		}
		
		ArrayList<IClasspathEntry> classpathEntries = new ArrayList<IClasspathEntry>();
		IClasspathEntry srcEntry = 
			JavaCore.newSourceEntry(srcFolder.getFullPath());
		IClasspathEntry testEntry = 
			JavaCore.newSourceEntry(testFolder.getFullPath());
		IClasspathEntry jreEntry = 
			JavaCore.newContainerEntry(new Path(IsightDeveloper.ISIGHT_JVM_CLASSPATH));
		// Classpath order is src, test, the container named by
		// IsightDeveloper.ISIGHT_JVM_CLASSPATH, then one variable entry per jar found.
		classpathEntries.add(srcEntry);
		classpathEntries.add(testEntry);
		classpathEntries.add(jreEntry);
		for (int i = 0; i < isightJavaLibs.size(); i++) {
			IClasspathEntry libEntry = 
				JavaCore.newVariableEntry(
					isightJavaLibs.get(i),
					null, 
					null, 
					rules, 
					atts, 
					false);
			classpathEntries.add(libEntry);
		}
		
		IClasspathEntry[] classpath = 
			new IClasspathEntry[classpathEntries.size()];
		for (int i = 0; i < classpathEntries.size(); i++) {
			classpath[i] = classpathEntries.get(i);
		}
		
		IJavaProject javaProj = JavaCore.create(projHandle);
		// The output location and raw classpath are set only after the folders they point to
		// exist.
		javaProj.setOutputLocation(binFolder.getFullPath(), null);
		javaProj.setRawClasspath(classpath, null);

		// Determine if the Isight VM is present, if so, set the compliance
		IVMInstall isightVMInstall = JavaRuntime.getVMInstallType("org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType").
				findVMInstall("com.ralvefen.isight.jvm");
		// Compliance changes only when a VM with this ID exists under the standard VM type and
		// reports a Java version; otherwise the project keeps its current options.
		if (isightVMInstall != null && isightVMInstall instanceof IVMInstall2) {
			IVMInstall2 isightVMInstall2 = (IVMInstall2) isightVMInstall;
			String level = isightVMInstall2.getJavaVersion();
			if (level != null) {
				// Keeps the first three characters, e.g. 1.8.0_202 becomes 1.8, before JavaCore
				// fills in options for that compliance level.
				if (level.length() > 3)
					level = level.substring(0, 3);
				Map<String, String> options = new HashMap<String, String>();
				JavaCore.setComplianceOptions(level, options);
				javaProj.setOptions(options);
			}
		}
		
		// Persist the project package in the project preferences.
		IEclipsePreferences prefs = ProjectUtility.getProjectPreferences(projHandle);
		// Stores the full package, e.g. com.acme.mymodel; flush then writes it to the preference
		// store.
		prefs.put("IsightProjectPackage", packagePathFull);
		prefs.flush();
	}

	/**
	 * Returns a fresh builder with all three values unset.
	 */
	public static ProjectBuilder getBuilder() {
		return new ProjectBuilder();
	}
}
