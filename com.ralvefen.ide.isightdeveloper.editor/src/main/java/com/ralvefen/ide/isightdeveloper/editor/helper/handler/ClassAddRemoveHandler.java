/*
 * Backs the add, remove and edit buttons of a class tree part. Adding opens an Isight class wizard
 * rooted at the configured source folder and default package, and on Finish puts the created class
 * into the tree. Removing deletes the selected workspace resources and disposes their tree items.
 * Editing opens each selected file through the plugin. Add and remove both mark the owner dirty
 * and commit it, so the form state follows each change.
 */
package com.ralvefen.ide.isightdeveloper.editor.helper.handler;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.editor.part.contents.ClassTreePart;
import com.ralvefen.ide.isightdeveloper.wizard.IsightClassWizard;
import com.ralvefen.isight.xml.metamodel.TypeInstanceElement;
import com.ralvefen.swt.widget.handler.AddRemoveEditHandler;

import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

public class ClassAddRemoveHandler implements AddRemoveEditHandler {
	private final ClassTreePart owner;
	private IFolder sourceDirectory;
	private String defaultPackage;
	
	public ClassAddRemoveHandler(ClassTreePart owner) {
		this.owner = owner;
	}
	
	public void setSourceDirectory(IFolder sourceDirectory) {
		this.sourceDirectory = sourceDirectory;
	}
	
	public void setDefaultPackage(String defaultPackage) {
		this.defaultPackage = defaultPackage;
	}

	@Override
	public void add() {
		// Both setters must have been called first; until then add quietly does nothing rather
		// than opening a wizard without a target.
		if (sourceDirectory == null || defaultPackage == null) {
			return;
		}
		
		Shell shell = owner.getManagedForm().getForm().getShell();
		
		IsightClassWizard wiz = new IsightClassWizard(sourceDirectory, defaultPackage);
		WizardDialog wd = new WizardDialog(shell, wiz);
		
		// only save if the user clicks finish
		if (wd.open() == WizardDialog.OK) {
			try {
				TypeInstanceElement newClass = wiz.getAddedClass();
				if (newClass != null) {
					owner.addClass(newClass);
					owner.markDirty();
					// The class is committed right after it is added, so the form model holds it
					// without waiting for a save.
					owner.commit(false);
				}
			} catch (Throwable t) {
				// Throwable is caught, so any failure while adding the class is logged instead of
				// reaching the dialog's caller.
				IDEditor.getDefault().log(IStatus.ERROR, "Failed to add the new class", t);
			}
		}
	}

	@Override
	public void remove() {
		// Each entry is handled on its own: a failed delete is logged, leaves that tree item in
		// place, and does not stop the loop. A resource that no longer exists is not deleted, but
		// its item is still disposed.
		for (Entry<IResource, TreeItem> entry : owner.getSelected().entrySet()) {
			try {
				if (entry.getKey().exists()) {
					entry.getKey().delete(true, null);
				}
				entry.getValue().dispose();
			} catch (CoreException e) {
				IDEditor.getDefault().log(IStatus.ERROR, "Unable to delete the class " + entry.getKey().getName(), e);
			}
		}
		
		// The owner is marked dirty and committed even if some deletions failed or nothing was
		// selected.
		owner.markDirty();
		owner.commit(false);
	}

	@Override
	public void edit() {
		Map<IResource, TreeItem> entries = owner.getSelected();
		if (entries != null && entries.size() > 0) {
			for (IResource resource : entries.keySet()) {
				// Only file resources can be opened, so folders and null keys are skipped.
				if (resource == null || !(resource instanceof IFile)) {
					continue;
				}
				IFile file = (IFile)resource;
				IDEditor.getDefault().editFile(file);
			}
		} else {
			// With no selection the user gets a warning and no editor is opened.
			MessageDialog.openWarning(null, "Warning", "Please select an individual class.");
		}
	}

	@Override
	public boolean canEdit() {
		return true;
	}
}
