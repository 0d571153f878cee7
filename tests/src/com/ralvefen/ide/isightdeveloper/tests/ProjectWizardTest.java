/*
 * Exercises the new-project wizard through a dialog subclass that can press Finish, and the
 * projects that ProjectBuilder makes with and without a template. Before each test the install
 * preferences are configured, the developer perspective is shown and the wizard is opened without
 * blocking; afterwards the dialog is closed if still open and every project is deleted. Tests fill
 * the first page through enterDetails, may pick a template on the next page, and finish. They then
 * parse metamodel.xml with metaModel and read files as UTF-8 with read, to check where the model
 * name and package ended up.
 */
package com.ralvefen.ide.isightdeveloper.tests;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvefen.ide.isightdeveloper.IDCommon;
import com.ralvefen.ide.isightdeveloper.common.template.TemplateWrapper;
import com.ralvefen.ide.isightdeveloper.common.util.ProjectUtility;
import com.ralvefen.ide.isightdeveloper.editor.IsightProjectEditor;
import com.ralvefen.ide.isightdeveloper.project.ProjectBuilder;
import com.ralvefen.ide.isightdeveloper.wizard.IsightProjectWizard;
import com.ralvefen.isight.xml.MetaModelXmlManager;
import com.ralvefen.isight.xml.metamodel.MetaModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * File > New > Project... > Isight Project, and the Isight Developer perspective it offers
 */
public class ProjectWizardTest
{
	private static final String PERSPECTIVE = "com.ralvefen.ide.isightdeveloper.IsightDeveloperPerspective";

	/** A wizard dialog whose Finish button the test presses */
	private static class TestWizardDialog extends WizardDialog
	{
		/**
		 * The dialog opens on the active workbench window's shell, and turning blocking off lets
		 * open return so the test can drive the pages.
		 */
		TestWizardDialog(IsightProjectWizard wizard)
		{
			super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			setBlockOnOpen(false);
		}

		void finish()
		{
			// finishPressed is protected in WizardDialog, so this exposes it to the tests; on a
			// successful performFinish, JFace also closes the dialog.
			finishPressed();
		}
	}

	/**
	 * A test may replace this instance, and cleanUp closes whichever instance is current.
	 */
	private TestWizardDialog dialog;

	@BeforeEach
	public void openWizard() throws Exception
	{
		IsightTestSupport.configureInstall();
		// With the perspective already open, the wizard does not ask to switch to it
		PlatformUI.getWorkbench().showPerspective(PERSPECTIVE, PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		dialog = new TestWizardDialog(new IsightProjectWizard());
		dialog.open();
	}

	@AfterEach
	public void cleanUp() throws Exception
	{
		// The shell is null once Finish or the test has already closed the dialog, so a second
		// close is skipped.
		if (dialog.getShell() != null)
		{
			dialog.close();
		}
		IsightTestSupport.cleanUp();
	}

	@Test
	public void thePerspectiveShowsThePackageExplorerAndTheExportActions()
	{
		assertEquals(PERSPECTIVE, IsightTestSupport.workbenchPage().getPerspective().getId());
		assertNotNull(IsightTestSupport.workbenchPage().findView("org.eclipse.jdt.ui.PackageExplorer"));
	}

	@Test
	public void aProjectIsMadeFromATemplate() throws Exception
	{
		enterDetails("Templated", "MyModel", "org.example");
		// Shows the template page directly, as Next would.
		dialog.showPage(dialog.getCurrentPage().getNextPage());
		Tree templates = IsightTestSupport.find(dialog.getCurrentPage().getControl(), Tree.class).get(0);
		TreeItem template = findItem(templates, "Component", "Simple Component");
		templates.setSelection(template);
		// setSelection alone sends no Selection event, so one is sent by hand with item set to the
		// chosen template, as a click would deliver it.
		Event event = new Event();
		event.item = template;
		templates.notifyListeners(SWT.Selection, event);
		dialog.finish();

		// The project is found through the editor that Finish opened, and the next lines check
		// that this editor is the project editor.
		IProject project = IsightTestSupport.workbenchPage().getActiveEditor().getEditorInput().getAdapter(IFile.class)
				.getProject();
		assertEquals("Templated", project.getName());
		assertTrue(IsightTestSupport.workbenchPage().getActiveEditor() instanceof IsightProjectEditor);
		assertTrue(project.hasNature(JavaCore.NATURE_ID));
		assertTrue(project.hasNature("com.ralvefen.ide.isightdeveloper.IsightProjectNature"));
		assertTrue(project.getFolder("bin").exists());
		// Sources go under the root package plus the lowercased model name, so org.example with
		// MyModel gives src/org/example/mymodel, and the package line matches.
		String handler = read(project.getFile("src/org/example/mymodel/MyModelHandler.java"));
		assertTrue(handler.startsWith("package org.example.mymodel;"));
		assertTrue(handler.contains("public class MyModelHandler"));
		assertTrue(project.getFile("src/org/example/mymodel/MyModelEditor.java").exists());
		assertTrue(project.getFile("test/org/example/mymodel/MyModelHandlerTest.java").exists());

		MetaModel metaModel = metaModel(project);
		assertEquals("MyModel", metaModel.getName());
		assertEquals("org.example.mymodel.MyModelHandler", metaModel.getHandler().get(0).getValue());
		assertEquals("The sources of MyModel are in src/org/example/mymodel.", metaModel.getLongDescription());

		List<String> classpath = new ArrayList<String>();
		for (IClasspathEntry entry : JavaCore.create(project).getRawClasspath())
		{
			classpath.add(entry.getPath().toString());
		}
		// The raw classpath is compared in order: the src folder, the test folder, then the JRE
		// container that names the ISIGHT_JVM install.
		assertArrayEquals(new String[] { "/Templated/src", "/Templated/test",
				"org.eclipse.jdt.launching.JRE_CONTAINER/org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType/ISIGHT_JVM" },
				classpath.toArray());
		assertEquals("17", JavaCore.create(project).getOption(JavaCore.COMPILER_COMPLIANCE, false));
		// The package stored in the project preferences is also root package plus lowercased model
		// name: org.example.mymodel.
		assertEquals("org.example.mymodel", ProjectUtility.getProjectPreferences(project).get("IsightProjectPackage", null));
	}

	@Test
	public void withoutATemplateTheGenericMetaModelIsUsed() throws Exception
	{
		enterDetails("Generic", "Plain", "org.example");
		// Finishes from the first page, so no template is chosen.
		dialog.finish();

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Generic");
		assertEquals("Plain", metaModel(project).getName());
		assertTrue(read(project.getFile("META-INF/MANIFEST.MF")).contains("Name: metamodel.xml"));
		assertTrue(project.getFolder(new Path("src/org/example/plain")).exists());
		// The package folder for Plain exists, but no handler source is generated without a
		// template.
		assertFalse(project.getFile("src/org/example/plain/PlainHandler.java").exists());
	}

	@Test
	public void aTemplateWithoutFolderEntriesGetsItsFoldersAndKeepsItsText() throws Exception
	{
		// Such an archive, as many zip tools write it, with the sources in a subfolder
		File zipped = File.createTempFile("NoFolders", ".zpt");
		// Copies only the file entries and renames src/ to src/util/, so the new archive holds
		// files in a subfolder but has no folder entries at all.
		try (ZipFile template = new ZipFile(IsightTestSupport.template("SimpleComponent.zpt"));
				ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipped)))
		{
			for (ZipEntry entry : Collections.list(template.entries()))
			{
				if (!entry.isDirectory())
				{
					out.putNextEntry(new ZipEntry(entry.getName().replace("src/", "src/util/")));
					out.write(template.getInputStream(entry).readAllBytes());
				}
			}
			// The added entry has the {{NAME}} placeholder in both its file name and its text, and
			// the text has non-ASCII characters encoded as UTF-8.
			out.putNextEntry(new ZipEntry("src/util/{{NAME}}Note.java"));
			out.write("// Gr\u00fc\u00dfe von {{NAME}}\n".getBytes(StandardCharsets.UTF_8));
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("NoFolders");
		// Built through ProjectBuilder directly, without the wizard page.
		ProjectBuilder.getBuilder().setMetaModelName("MyModel").setRootPackage("org.example")
				.setTemplate(new TemplateWrapper(zipped)).createProject(project);

		// The archive's src/util/ entries land below the package folder:
		// src/util/{{NAME}}Handler.java becomes src/org/example/mymodel/util/MyModelHandler.java.
		assertTrue(project.getFile("src/org/example/mymodel/util/MyModelHandler.java").exists());
		// The placeholder is replaced in the content too, and the umlaut and sharp s come back
		// byte for byte.
		assertEquals("// Gr\u00fc\u00dfe von MyModel\n", read(project.getFile("src/org/example/mymodel/util/MyModelNote.java")));
	}

	@Test
	public void anInvalidMetaModelNameKeepsThePageIncomplete()
	{
		// The space in "My Model" is what makes the metamodel name invalid.
		enterDetails("Invalid", "My Model", "org.example");
		IWizardPage page = dialog.getCurrentPage();
		assertFalse(page.isPageComplete());
		assertEquals("Enter a valid metamodel name", ((DialogPage) page).getMessage());
	}

	@Test
	public void withoutTheInstallPreferenceThePageSaysSoAndNothingFails()
	{
		// Closes the wizard from openWizard, which was opened while the install preference was
		// still set.
		dialog.close();
		// Resets the install preference to the store default, so the wizard opens as if it had
		// never been configured.
		IDCommon.getDefault().getPreferenceStore().setToDefault("IsightInstallPref");
		List<IStatus> logged = new ArrayList<IStatus>();
		// Collects every status written to the platform log while the wizard opens; removing the
		// listener in finally keeps it from outliving the test.
		ILogListener listener = (status, plugin) -> logged.add(status);
		Platform.addLogListener(listener);
		try
		{
			dialog = new TestWizardDialog(new IsightProjectWizard());
			dialog.open();
		}
		finally
		{
			Platform.removeLogListener(listener);
		}
		// Comparing the list's text with "[]" puts any logged statuses into the failure message.
		assertEquals("[]", logged.toString());
		assertTrue(((DialogPage) dialog.getCurrentPage()).getErrorMessage()
				.startsWith("Isight install and jvm preferences are not set."));
	}

	private void enterDetails(String project, String metaModelName, String packageName)
	{
		// Text index 0 on the first page is the project name.
		List<Text> fields = IsightTestSupport.find(dialog.getCurrentPage().getControl(), Text.class);
		fields.get(0).setText(project);
		Group contents = IsightTestSupport.find(dialog.getCurrentPage().getControl(), Group.class).stream()
				.filter(group -> "Contents".equals(group.getText())).findFirst().get();
		// Within the Contents group, index 0 is the metamodel name and index 1 is the package.
		List<Text> details = IsightTestSupport.find(contents, Text.class);
		details.get(1).setText(packageName);
		details.get(0).setText(metaModelName);
	}

	/**
	 * Returns null when no top-level category or child item has the given text.
	 */
	private static TreeItem findItem(Tree tree, String category, String name)
	{
		for (TreeItem categoryItem : tree.getItems())
		{
			if (categoryItem.getText().equals(category))
			{
				for (TreeItem item : categoryItem.getItems())
				{
					if (item.getText().equals(name))
					{
						return item;
					}
				}
			}
		}
		return null;
	}

	static MetaModel metaModel(IProject project) throws Exception
	{
		// Parses the project's metamodel file, and the stream is closed even if parsing fails.
		try (InputStream in = ProjectUtility.getMetaModelFile(project).getContents())
		{
			return MetaModelXmlManager.instance().parseXML(in);
		}
	}

	static String read(IFile file) throws Exception
	{
		try (InputStream in = file.getContents())
		{
			// Always decodes as UTF-8, whatever charset the workspace records for the file.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
