/*
 * Opens the Isight project export wizard from a workbench action. The workbench calls init to
 * supply the window, and selectionChanged to record the latest structured selection. run hands
 * that selection to a new wizard, which may itself ask the user to pick a project, and shows the
 * wizard dialog only when a usable project was found.
 */
package com.ralvefen.ide.isightdeveloper.actions;

import com.ralvefen.ide.isightdeveloper.IDExport;
import com.ralvefen.ide.isightdeveloper.wizard.IsightProjectExportWizard;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class CreateJarAction implements IWorkbenchWindowActionDelegate {

	private IWorkbenchWindow window;
	/**
	 * Stays null until a structured selection arrives; with null the wizard falls back to its
	 * project selection dialog.
	 */
	private IStructuredSelection selection;

	public CreateJarAction()
	{
	}
	
	@Override
	public void init(IWorkbenchWindow window)
	{
		this.window = window;
	}

	@Override
	public void run(IAction action)
	{
		// Relies on init having run first, since window is only set there.
		Shell shell = window.getShell();
		IWorkbench workbench = window.getWorkbench();
		try {
			IsightProjectExportWizard wizard = new IsightProjectExportWizard();
			wizard.init(workbench, selection);
			if (wizard.hasProject()) {
				WizardDialog dialog = new WizardDialog(shell, wizard);
				dialog.open();
			}
		} catch (Exception e) {
			IDExport.getDefault().log(IStatus.WARNING, "Unable to show export wizard", e);
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection)
	{
		// Other kinds of selection are ignored, so the last structured selection is kept.
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}

	@Override
	public void dispose()
	{
	}

}
