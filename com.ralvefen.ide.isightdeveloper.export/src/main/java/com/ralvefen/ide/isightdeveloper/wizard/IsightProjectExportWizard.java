/*
 * Packages one Isight project into a jar through the JDT jar packager. init settles which project
 * to export, first from the selection and otherwise by asking through ProjectSelectionDialog, and
 * hasProject tells the caller whether the wizard is worth showing. On finish it collects the
 * project's meta model file and every file under its src folder, and lets the options page fill
 * the shared JarPackageData. It then points that data at the project's own manifest, runs the
 * export in the wizard container and reports the resulting status through notifyUser.
 */
package com.ralvefen.ide.isightdeveloper.wizard;

import com.ralvefen.ide.isightdeveloper.IDExport;
import com.ralvefen.ide.isightdeveloper.common.util.ProjectUtility;
import com.ralvefen.ide.isightdeveloper.dialog.ProjectSelectionDialog;
import com.ralvefen.ide.isightdeveloper.wizard.page.IsightProjectExportPage;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.ui.jarpackager.IJarExportRunnable;
import org.eclipse.jdt.ui.jarpackager.JarPackageData;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public class IsightProjectExportWizard extends Wizard implements IExportWizard {

	/**
	 * Null when init found no project with the Isight nature; performFinish expects it to be set.
	 */
	private IProject projectToJar;
	private IsightProjectExportPage isightProjectExportPage;
	/**
	 * One package description, filled first by the page's applyTo and then by performFinish.
	 */
	private final JarPackageData jarPackageData = new JarPackageData();

	public IsightProjectExportWizard()
	{
	}

	@Override
	public void addPages()
	{
		super.addPages();
		isightProjectExportPage = new IsightProjectExportPage();
		addPage(isightProjectExportPage);
	}
	
	@Override
	public boolean performFinish()
	{
		Set<IFile> filesToAdd = new HashSet<IFile>();
		try {
			gatherFiles(filesToAdd);
		} catch (CoreException e) {
			IStatus status = new Status(Status.ERROR, IDExport.PLUGIN_ID, "Unable to gather all the necessary project files", e);
			return notifyUser(status);
		}
		// Page options are applied before elements and manifest, so the page only controls
		// location, compression and source export.
		isightProjectExportPage.applyTo(jarPackageData);
		jarPackageData.setElements(filesToAdd.toArray());
		// No manifest is generated; the jar uses the project's existing manifest file, found
		// through ProjectUtility.
		jarPackageData.setGenerateManifest(false);
		try {
			jarPackageData.setManifestLocation(ProjectUtility.getManifestFile(projectToJar).getFullPath());
		} catch (CoreException e) {
			IStatus status = new Status(Status.ERROR, IDExport.PLUGIN_ID, "Failed to get the Manifest file for this jar", e);
			return notifyUser(status);
		}

		IJarExportRunnable jarExportRunnable = jarPackageData.createJarExportRunnable(getShell());
		try {
			// Runs forked and cancelable while the wizard container shows progress.
			getContainer().run(true, true, jarExportRunnable);
		} catch (InterruptedException e) {
			IStatus status = new Status(Status.ERROR, IDExport.PLUGIN_ID, "Thread error during the export", e);
			return notifyUser(status);
		} catch (InvocationTargetException e) {
			if (e.getTargetException() != null) {
				IStatus status = new Status(Status.ERROR, IDExport.PLUGIN_ID, "Thread error during the export", e);
				return notifyUser(status);
			}
		}

		// After a normal run, the runnable's own status decides whether the wizard closes.
		return notifyUser(jarExportRunnable.getStatus());
	}

	private boolean notifyUser(IStatus status)
	{
		// A WARNING status gives true: a warning dialog is shown and the wizard closes. An ERROR
		// status gives false, which keeps the wizard open. An OK status shows nothing and returns
		// true.
		boolean result = !status.matches(IStatus.ERROR);

		if (!status.isOK()) {
			if (result) {
				ErrorDialog.openError(getShell(), "Isight Project Export Warning", null, status);
			} else {
				ErrorDialog.openError(getShell(), "Isight Project Export Errors", null, status);
			}
		}

		return result;
	}

	private void gatherFiles(Set<IFile> filesToAdd) throws CoreException
	{
		// Because this is a set, each file is kept once even if the meta model file also lies
		// under src.
		filesToAdd.add(ProjectUtility.getMetaModelFile(projectToJar));

		IFolder srcFolder = projectToJar.getFolder("src");
		gatherFiles(srcFolder, filesToAdd);
	}

	private void gatherFiles(IFolder srcFolder, Set<IFile> filesToAdd) throws CoreException
	{
		// members throws CoreException if the folder does not exist, and performFinish reports
		// that as a gather error.
		IResource[] children = srcFolder.members();
		for (IResource resource : children) {
			// Recurses into every subfolder, so files at any depth under src are included.
			switch (resource.getType()) {
			case IResource.FILE:
				IFile file = (IFile) resource;
				filesToAdd.add(file);
				break;
			case IResource.FOLDER:
				gatherFiles((IFolder) resource, filesToAdd);
				break;
			default:
				// We don't care about anything else
				break;
			}
		}
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		setWindowTitle("Isight Extension Export");
		// The first selected element is tried first; if it is not a Java element, the first tree
		// path whose root segment is a Java element is used.
		if (selection instanceof TreeSelection) {
			TreeSelection tree = (TreeSelection) selection;
			Object firstElement = tree.getFirstElement();
			if (firstElement instanceof IJavaElement) {
				IJavaElement jelement = (IJavaElement) firstElement;
				projectToJar = jelement.getJavaProject().getProject();
			} else {
				for (TreePath path : tree.getPaths()) {
					Object element = path.getFirstSegment();
					if (element instanceof IJavaElement) {
						IJavaElement jelement = (IJavaElement) element;
						projectToJar = jelement.getJavaProject().getProject();
						break;
					}
				}
			}
		}
		// A project without the Isight nature, or whose description cannot be read, is discarded
		// so that the dialog is offered instead.
		if (projectToJar != null) {
			try {
				boolean nature = projectToJar.getDescription().hasNature("com.ralvefen.ide.isightdeveloper.IsightProjectNature");
				if (!nature) {
					projectToJar = null;
				}
			} catch (Exception e) {
				projectToJar = null;
			}
		}
		if (projectToJar == null) {
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			ProjectSelectionDialog dialog = new ProjectSelectionDialog(getShell(), root);
			dialog.open();
			Object[] dialogResult = dialog.getResult();
			// Cancelling leaves the result null, so projectToJar stays null and hasProject returns
			// false.
			if (dialogResult != null && dialogResult.length == 1) {
				projectToJar = (IProject) dialogResult[0];
			}
		}
	}

	public boolean hasProject()
	{
		boolean result = false;
		// Also rejects a chosen project that no longer exists in the workspace.
		if (projectToJar != null && projectToJar.exists()) {
			result = true;
		}
		return result;
	}
}
