package com.ralvefen.ide.isightdeveloper.tests;

import com.ralvefen.ide.isightdeveloper.common.template.TemplateWrapper;
import com.ralvefen.ide.isightdeveloper.preference.IsightPreferencePage;
import com.ralvefen.ide.isightdeveloper.project.ProjectBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Shared steps of the tests: the install stand-in that the build makes under stubs/, the
 * preferences that point at it, and the projects made from its templates.
 */
final class IsightTestSupport
{
	static final File INSTALL = new File(System.getProperty("isight.install"));

	private IsightTestSupport()
	{
	}

	/**
	 * Opens Window > Preferences on the Isight page and enters the given install folder, as a user
	 * would. The caller closes the dialog.
	 */
	static PreferenceDialog openPreferences(String install)
	{
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null,
				"com.ralvefen.ide.isightdeveloper.preference.IsightPreferencePage", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		Text installField = find(page(dialog).getControl(), Text.class).get(0);
		installField.setText(install);
		dispatch();
		return dialog;
	}

	static IsightPreferencePage page(PreferenceDialog dialog)
	{
		return (IsightPreferencePage) dialog.getSelectedPage();
	}

	/**
	 * Points the preferences at the install stand-in and sets up its JVM, as OK on the page does
	 */
	static void configureInstall()
	{
		PreferenceDialog dialog = openPreferences(INSTALL.getPath());
		try
		{
			page(dialog).performOk();
		}
		finally
		{
			dialog.close();
		}
	}

	static File template(String fileName)
	{
		return new File(INSTALL, "reffiles/IsightDeveloper/templates/" + fileName);
	}

	/**
	 * Creates the project MyModel in the package org.example, from the given template file or
	 * without one, through ProjectBuilder as the project wizard does
	 */
	static IProject createProject(String name, String templateFile) throws Exception
	{
		configureInstall();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		ProjectBuilder.getBuilder().setMetaModelName("MyModel").setRootPackage("org.example")
				.setTemplate(templateFile == null ? null : new TemplateWrapper(template(templateFile)))
				.createProject(project);
		return project;
	}

	static IWorkbenchPage workbenchPage()
	{
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * Closes every editor and deletes every project of the workspace
	 */
	static void cleanUp() throws Exception
	{
		workbenchPage().closeAllEditors(false);
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects())
		{
			project.delete(true, true, null);
		}
	}

	/**
	 * Runs the pending events and jobs, such as the workspace build
	 */
	static void dispatch()
	{
		try
		{
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		while (Display.getCurrent().readAndDispatch())
		{
		}
	}

	/**
	 * @return the controls of the given type under root, in the order a user tabs through them
	 */
	static <T extends Control> List<T> find(Control root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
		{
			found.add(type.cast(root));
		}
		if (root instanceof Composite)
		{
			for (Control child : ((Composite) root).getChildren())
			{
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	static void refresh(IProject project) throws Exception
	{
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
	}
}
