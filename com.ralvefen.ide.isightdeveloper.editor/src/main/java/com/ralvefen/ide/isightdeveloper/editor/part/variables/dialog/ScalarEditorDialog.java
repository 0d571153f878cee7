/*
 * Edits a scalar variable's value, unit, limit and description in a two-column grid.
 * createDialogArea fills the Value field from the first entry of editVar's value list. okPressed
 * replaces that whole list with at most one Value built from the field, then writes the unit,
 * limit and description, storing blank text as null.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog;

import com.ralvefen.isight.xml.metamodel.Value;
import com.ralvefen.isight.xml.metamodel.VarStructure;
import com.ralvefen.isight.xml.metamodel.Variable;

import java.util.List;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ScalarEditorDialog extends AbstractVariableDialog {
	
	private final static String TEXT_VALUE= "Value";
	private final static String TEXT_UNIT= "Unit";
	private final static String TEXT_LIMIT= "Limit";
	private final static String TEXT_DESC= "Description";
	
	public ScalarEditorDialog(Shell shell, FormToolkit toolkit, Variable modifyVar) {
		super(shell, toolkit, modifyVar);
		assert modifyVar.getStructure() == VarStructure.SCALAR;
	}

    @Override
	protected void okPressed() {
    	//Save any changes to user defined value holders.
    	List<Value> values= editVar.getVarValues();
    	// Clearing drops every stored value, including any past the first; a blank field leaves
    	// the list empty.
    	values.clear();
    	String val= getString(TEXT_VALUE);
    	
    	// getString already maps blank text to null, so a non-null val is never empty.
    	if(val != null && val.length() > 0) {
    		Value valueHolder= new Value();
    		valueHolder.setValue(val);
    		values.add(valueHolder);
    	}
		
		editVar.setUnit(getString(TEXT_UNIT));
		editVar.setLimit(getString(TEXT_LIMIT));
		editVar.setDescription(getString(TEXT_DESC));
		
		// Widgets are read before super.okPressed closes the dialog.
		super.okPressed();
	}

	@Override
    protected Control createDialogArea(Composite parent) {
        Composite dialogArea= (Composite) super.createDialogArea(parent);
        
        GridLayout gl= (GridLayout) dialogArea.getLayout();
        gl.numColumns= 2;
        
        //The value field is the default value or whatever has been predefined.
        List<Value> values= editVar.getVarValues();
        String contentText;
        // Only the first stored value is shown; any others are not displayed.
        if(!values.isEmpty()) {
        	contentText= values.get(0).getValue();
        }else {
        	contentText= new String();
        }
        
        createTextEntry(dialogArea, TEXT_VALUE, "", contentText);
        createTextEntry(dialogArea, TEXT_UNIT, "", editVar.getUnit());
        createTextEntry(dialogArea, TEXT_LIMIT, "", editVar.getLimit());
        createTextEntry(dialogArea, TEXT_DESC, "", editVar.getDescription(), true);
        
        return dialogArea;
	}
}
