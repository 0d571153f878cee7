/*
 * Version handler for system versions. It reports a maximum of 6 for the major field and 10 for
 * every other field, and it is not a hard version.
 */
package com.ralvefen.ide.isightdeveloper.editor.helper.handler;

import com.ralvefen.swt.widget.handler.VersionEntryHandler;

import org.eclipse.ui.forms.AbstractFormPart;

public class SystemVersionEntryHandler extends AbstractVersionEntryHandler {
	public SystemVersionEntryHandler(AbstractFormPart owner) {
		super(owner);
	}

	@Override
	public int maxValue(VersionField field) {
		if (field == VersionField.Major) {
			return 6;
		} else {
			return 10;
		}
	}
	
	@Override
	public final boolean isHardVersion() {
		return false;
	}
}
