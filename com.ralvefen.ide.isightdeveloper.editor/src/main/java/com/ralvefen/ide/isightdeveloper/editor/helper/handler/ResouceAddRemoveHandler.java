/*
 * Add, remove and edit actions over a resource tree. Adding reuses the base adder's
 * browse-and-copy and then refreshes the owner. Removing and editing act on the keys of the tree
 * selector's current selection.
 */
package com.ralvefen.ide.isightdeveloper.editor.helper.handler;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.editor.helper.AbstractResourceAdder;
import com.ralvefen.ide.isightdeveloper.editor.helper.TreeResourceSelector;
import com.ralvefen.swt.widget.handler.AddRemoveEditHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.forms.AbstractFormPart;

public class ResouceAddRemoveHandler extends AbstractResourceAdder implements AddRemoveEditHandler {
	private final TreeResourceSelector selector;
	
	public ResouceAddRemoveHandler(AbstractFormPart owner, TreeResourceSelector selector) {
		super(owner, null, new String[] {null});
		this.selector = selector;
	}

	@Override
	public void add() {
		browseAndCopy();
		// The owner is refreshed after adding so the tree shows the copied resource.
		owner.refresh();
	}

	@Override
	public void remove() {
		for (IResource r : selector.getSelected().keySet()) {
			try {
				// The owner is refreshed after each successful delete. A failed delete has its
				// stack trace printed and the loop moves on to the next resource.
				r.delete(true, null);
				owner.refresh();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void edit() {
		for (IResource resource : selector.getSelected().keySet()) {
			// Only files are opened in an editor; folders are skipped.
			if (resource != null && resource instanceof IFile) {
				IFile file = (IFile)resource;
				IDEditor.getDefault().editFile(file);
			}
		}
	}

	@Override
	public final boolean canEdit() {
		return false;
	}
}
