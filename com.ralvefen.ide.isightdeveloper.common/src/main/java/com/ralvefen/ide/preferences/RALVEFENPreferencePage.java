/*
 * Workbench preference page with a grid field-editor layout; it adds no field editors and init
 * does nothing, so it shows no settings.
 */
package com.ralvefen.ide.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class RALVEFENPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	public RALVEFENPreferencePage() {
		super(GRID);
	}

	public void createFieldEditors() {
	}

	public void init(IWorkbench workbench) {
	}
}
