/*
 * Version handler for a reference row in a table. Its major field is limited to 11 and its other
 * fields to 10, and it is not a hard version. A new version is stored on the selected table item
 * under the selector's data key.
 */
package com.ralvefen.ide.isightdeveloper.editor.helper.handler;

import com.ralvefen.ide.isightdeveloper.common.util.StringUtility;
import com.ralvefen.ide.isightdeveloper.editor.helper.TableItemSelector;
import com.ralvefen.swt.widget.handler.VersionEntryHandler;

import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.AbstractFormPart;

public class ReferenceVersionEntryHandler extends AbstractVersionEntryHandler {
	private TableItemSelector selector;
	
	public ReferenceVersionEntryHandler(AbstractFormPart owner, TableItemSelector selector) {
		super(owner);
		this.selector = selector;
	}

	@Override
	public int maxValue(VersionField field) {
		if (field == VersionField.Major) {
			return 11;
		} else {
			return 10;
		}
	}

	@Override
	public final boolean isHardVersion() {
		return false;
	}
	
	/**
	 * The owner is marked dirty only after the selected row's stored version really changes.
	 */
	public void handleVersionChange(String version) {
		TableItem selected = selector.getSelected();
		String oldVersion = null;
		
		// With no selected row nothing is stored and the part stays clean.
		if (selected == null) {
			return;
		} else {
			oldVersion = (String)selected.getData(selector.getDataKey());
		}
		
		if (!StringUtility.areEqual(oldVersion, version, false)) {
			// The row's data is updated before the base call, so the dirty state and the stored
			// value change together.
			selected.setData(selector.getDataKey(), version);
			
			super.handleVersionChange(version);
		}
	}
}
