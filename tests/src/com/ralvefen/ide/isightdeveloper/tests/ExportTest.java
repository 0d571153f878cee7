/*
 * Drives the export wizard without user input on a project made from the simple component
 * template, then checks the jar it writes. The test builds the project and waits for the
 * auto-build. It then exports twice into one temporary folder: first without sources to a name
 * lacking ".jar", then with sources to a name ending in ".jar". The export helper opens the wizard
 * dialog without blocking, fills the page's first text field and first check box, calls
 * performFinish, and returns the written jar open, which each try block closes.
 */
package com.ralvefen.ide.isightdeveloper.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvefen.ide.isightdeveloper.wizard.IsightProjectExportWizard;

import java.io.File;
import java.nio.file.Files;
import java.util.jar.JarFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * File > Export... > Isight Extension Export on a selected project
 */
public class ExportTest
{
	@AfterEach
	public void cleanUp() throws Exception
	{
		IsightTestSupport.cleanUp();
	}

	@Test
	public void theJarHoldsTheMetaModelTheClassesAndTheManifest() throws Exception
	{
		IProject project = IsightTestSupport.createProject("Exported", "SimpleComponent.zpt");
		// Joins the auto-build so that compiled classes exist on disk before the export packs
		// them.
		IsightTestSupport.dispatch();
		File directory = Files.createTempDirectory("export").toFile();

		try (JarFile jar = export(project, new File(directory, "plain"), false))
		{
			assertNotNull(jar.getEntry("metamodel.xml"));
			assertNotNull(jar.getEntry("org/example/mymodel/MyModelHandler.class"));
			// Reads the first named section of the jar's manifest, which must be the one for
			// metamodel.xml.
			assertEquals("metamodel.xml", jar.getManifest().getEntries().keySet().iterator().next());
			assertTrue(jar.stream().noneMatch(entry -> entry.getName().endsWith(".java")));
		}
		try (JarFile jar = export(project, new File(directory, "sources.jar"), true))
		{
			assertNotNull(jar.getEntry("org/example/mymodel/MyModelHandler.class"));
			assertNotNull(jar.getEntry("org/example/mymodel/MyModelHandler.java"));
		}
	}

	private static JarFile export(IProject project, File location, boolean includeSource) throws Exception
	{
		IsightProjectExportWizard wizard = new IsightProjectExportWizard();
		// The selection holds the project's Java element, not the IProject, and hasProject checks
		// that the wizard resolved a project from it.
		wizard.init(PlatformUI.getWorkbench(), new TreeSelection(new TreePath(new Object[] { JavaCore.create(project) })));
		assertTrue(wizard.hasProject());
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		// Without blocking, open returns at once, so the test can fill the page while the dialog
		// is showing.
		dialog.setBlockOnOpen(false);
		dialog.open();
		IsightTestSupport.find(dialog.getCurrentPage().getControl(), Text.class).get(0).setText(location.getPath());
		// Push buttons lack the SWT.CHECK style bit, so the first button that has it is taken as
		// the include-source option.
		Button source = IsightTestSupport.find(dialog.getCurrentPage().getControl(), Button.class).stream()
				.filter(button -> (button.getStyle() & SWT.CHECK) != 0).findFirst().get();
		source.setSelection(includeSource);
		assertTrue(wizard.performFinish());
		dialog.close();

		// A path without ".jar" gets the suffix appended, so "plain" is looked for as "plain.jar",
		// while "sources.jar" is used as given.
		File jar = location.getName().endsWith(".jar") ? location : new File(location.getPath() + ".jar");
		assertTrue(jar.isFile(), jar + " was not written");
		return new JarFile(jar);
	}
}
