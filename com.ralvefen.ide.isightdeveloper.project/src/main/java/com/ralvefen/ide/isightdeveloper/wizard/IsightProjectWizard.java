/*
 * Collects project settings on two pages and creates an Isight project when the user finishes.
 * performFinish reads the handle, meta-model name and root package from the first page and the
 * template from the second, and hands them to ProjectBuilder. It then offers a switch to the
 * Isight Developer perspective and opens the file from ProjectUtility.getManifestFile in the
 * Isight project editor. A failure during creation is logged as an error and the wizard reports it
 * did not finish; failures while switching perspective or opening the editor are only logged as
 * warnings.
 */
package com.ralvefen.ide.isightdeveloper.wizard;

import com.ralvefen.ide.isightdeveloper.IDProject;
import com.ralvefen.ide.isightdeveloper.common.template.TemplateWrapper;
import com.ralvefen.ide.isightdeveloper.common.util.ProjectUtility;
import com.ralvefen.ide.isightdeveloper.project.ProjectBuilder;
import com.ralvefen.ide.isightdeveloper.wizard.page.IsightNewProjectCreationPage;
import com.ralvefen.ide.isightdeveloper.wizard.page.IsightProjectTemplatePage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Creates a new project for Isight MetaModel Extensions.
 *
 */
public class IsightProjectWizard extends Wizard implements INewWizard {
	private static final String ISIGHT_DEVELOPER_PERSPECTIVE = "com.ralvefen.ide.isightdeveloper.IsightDeveloperPerspective";
	private static final String ISIGHT_DEVELOPER_EDITOR = "com.ralvefen.ide.isightdeveloper.IsightProjectEditor";

	private IsightNewProjectCreationPage projectCreationPg;
	private IsightProjectTemplatePage componentTemplatePg;

	@Override
	public void addPages() {
		// Both pages are created here, so the page fields are null until addPages runs; the order
		// they are added sets the order shown.
		setWindowTitle("Isight Project");
		projectCreationPg = new IsightNewProjectCreationPage();
		componentTemplatePg = new IsightProjectTemplatePage();

		addPage(projectCreationPg);
		addPage(componentTemplatePg);
	}

	@Override
	public boolean performFinish() {
		IProject projHandle = projectCreationPg.getProjectHandle();
		String metaModelName = projectCreationPg.getMetaModelName();
		String rootPackage = projectCreationPg.getPackage();
		// If this is null, ProjectBuilder builds the project from the generic meta-model.
		TemplateWrapper template = componentTemplatePg.getTemplate();

		try {
			ProjectBuilder.getBuilder().
				setMetaModelName(metaModelName).
				setRootPackage(rootPackage).
				setTemplate(template).
				createProject(projHandle);

			IFile manifestFile = ProjectUtility.getManifestFile(projHandle);
			switchToIsightDeveloperPerspective(manifestFile);

			return true;
		} catch (Exception e) {
			// Any exception from validation or creation lands here; returning false keeps the
			// wizard open.
			IDProject.getDefault().log(IStatus.ERROR, "Creation of project failed", e);
			return false;
		}
	}

	/**
	 * Query the user as to whether they want to switch to the Isight
	 * Developer perspective if this perspective is not open, then open
	 * the given file in the Isight project editor.
	 * 
	 * @param manifestFile the file to open in the editor
	 */
	private void switchToIsightDeveloperPerspective(IFile manifestFile) {
		IWorkbench workbench = IDProject.getDefault().getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();

		// Switch to the Isight Developer perspective
		boolean openIDE = false;
		// The user is asked only when the perspective is not among the page's open perspectives;
		// if it is already open, no switch is made even when another perspective is active.
		boolean perspectiveOpen = false;
		IPerspectiveDescriptor[] perspectives = page.getOpenPerspectives();
		for (IPerspectiveDescriptor perspective : perspectives) {
			if (perspective.getId().equals(ISIGHT_DEVELOPER_PERSPECTIVE)) {
				perspectiveOpen = true;
				break;
			}
		}
		if (!perspectiveOpen) {
			openIDE = MessageDialog.openQuestion(getShell(),
					"Confirm Perspective Switch",
					"This kind of project is associated with the Isight Developer perspective.\n" +
							"\n" +
							"This perspective is designed to support Isight extension development. " +
							"It incorporates views and actions to facilitate the creation of the metamodel " +
							"and jar to be published in Isight.\n" +
							"\n" +
							"Do you want to open this perspective now?");
		}
		if (openIDE) {
			try {
				workbench.showPerspective(ISIGHT_DEVELOPER_PERSPECTIVE, window);
			} catch (WorkbenchException e) {
				IDProject.getDefault().log(IStatus.WARNING,
						"Could not switch to the Isight Developer Perspective", e);
			}
		}

		// Open the Isight Developer Editor
		FileEditorInput input = new FileEditorInput(manifestFile);
		// The editor is opened whether or not the perspective switch happened or succeeded.
		try {
			page.openEditor(input, ISIGHT_DEVELOPER_EDITOR);
		} catch (PartInitException e) {
			IDProject.getDefault().log(IStatus.WARNING,
					new StringBuilder("Unable to open the editor for ").append(manifestFile.getName()).toString(), e);
		}
	}

	/**
	 * Nothing is taken from the workbench or the selection; the pages need no initial context.
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}
}
