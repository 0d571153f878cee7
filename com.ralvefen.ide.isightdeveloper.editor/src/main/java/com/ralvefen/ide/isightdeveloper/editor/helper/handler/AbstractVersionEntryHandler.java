/*
 * Base for version entry handlers: it marks the owning form part dirty whenever a version change
 * is reported, and leaves the remaining VersionEntryHandler methods to subclasses.
 */
package com.ralvefen.ide.isightdeveloper.editor.helper.handler;

import com.ralvefen.swt.widget.handler.VersionEntryHandler;

import org.eclipse.ui.forms.AbstractFormPart;

public abstract class AbstractVersionEntryHandler implements VersionEntryHandler {
	private final AbstractFormPart owner;
	
	public AbstractVersionEntryHandler(AbstractFormPart owner) {
		this.owner = owner;
	}
	
	public void handleVersionChange(String version) {
		owner.markDirty();
	}
}
