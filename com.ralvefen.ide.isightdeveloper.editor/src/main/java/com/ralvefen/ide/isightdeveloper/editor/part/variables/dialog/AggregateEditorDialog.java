/*
 * Edits only the description of an aggregate variable. createDialogArea builds one multiline
 * Description field in a two-column grid, and okPressed writes its trimmed text, or null when it
 * is blank, back to editVar.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog;

import com.ralvefen.isight.xml.metamodel.VarStructure;
import com.ralvefen.isight.xml.metamodel.Variable;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class AggregateEditorDialog extends AbstractVariableDialog {
	
	private final static String TEXT_DESC= "Description";
	
	public AggregateEditorDialog(Shell shell, FormToolkit toolkit, Variable modifyVar) {
		super(shell, toolkit, modifyVar);
		// This check runs only when assertions are enabled.
		assert modifyVar.getStructure() == VarStructure.AGGREGATE;
	}
	
    @Override
	protected void okPressed() {
		editVar.setDescription(getString(TEXT_DESC));
		
		// The field is read before super.okPressed closes the dialog and disposes its widgets.
		super.okPressed();
	}

	@Override
    protected Control createDialogArea(Composite parent) {
        Composite dialogArea= (Composite) super.createDialogArea(parent);
        
        GridLayout gl= (GridLayout) dialogArea.getLayout();
        gl.numColumns= 2;
        
        //Populate the components of the dialog area.
        createTextEntry(dialogArea, TEXT_DESC, "", editVar.getDescription(), true);
        
        return dialogArea;
	}
}
