/*
 * Lets the user pick a class for a form field by browsing. setModel points the handler at the
 * project's src folder, and handleBrowse then opens a resource list dialog over that folder and
 * returns the text of the first item picked. The dialog re-reads the workspace each time it is
 * shown and falls back to a Java file pattern when the filter is empty.
 */
package com.ralvefen.ide.isightdeveloper.editor.helper.handler;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.swt.widget.handler.FileEntryHandler;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ResourceListSelectionDialog;
import org.eclipse.ui.forms.AbstractFormPart;

public abstract class ClassEntryHandler implements FileEntryHandler {
	private final AbstractFormPart owner;
	private IContainer sourceRoot;
	
	public ClassEntryHandler(AbstractFormPart owner) {
		this.owner = owner;
	}
	
	public void setModel(IsightProjectModel model)
	{
		// setModel must run before handleBrowse, or the dialog is built with a null container.
		sourceRoot = model.getProject().getFolder("src");
	}
	
	@Override
	public String handleBrowse() {
		ClassListSelectionDialog dialog = new ClassListSelectionDialog(owner.getManagedForm().getForm().getShell(), sourceRoot);
		dialog.open();
		Object[] selection = dialog.getResult();
		
		if (selection != null && selection.length > 0) {
			// Only the first selected item is used. Cancelling or selecting nothing returns null.
			return selection[0].toString();
		}
		
		return null;
	}
	
	@Override
	public EntryStyle getStyle() {
		return EntryStyle.Package;
	}
	
	private class ClassListSelectionDialog extends ResourceListSelectionDialog {
		public ClassListSelectionDialog(Shell parent, IContainer container) {
			// The dialog lists both files and folders under the source root.
			super(parent, container, IResource.FILE | IResource.FOLDER);
			this.setTitle("Select Class");
		}
		
		@Override
		protected Control createDialogArea(Composite parent) {
		    Control control = super.createDialogArea(parent);
		    super.refresh(true); // refresh on each browse
		    return control;
		}
		
		@Override
		protected String adjustPattern() {
			String adjusted = super.adjustPattern();
			
			// An empty filter becomes "*.java", so the list starts by showing Java sources instead
			// of nothing.
			if (adjusted.length() == 0) {
				adjusted = "*.java";
			}
			
			return adjusted;
		}
	}
}
