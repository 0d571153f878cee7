/*
 * Base class for resizable JFace dialogs that edit one Variable in place. Subclasses build rows
 * with the create*Entry methods, and each of these adds a right-aligned label and a widget, then
 * records the widget in a map keyed by the label text. On OK, subclasses read the values back
 * through getString, getChoice and getBoolean with the same label as key and write them into
 * editVar. The label passed when building a row is therefore the id used when reading it.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog;

import com.ralvefen.ide.isightdeveloper.common.util.SWTUtility;
import com.ralvefen.isight.xml.metamodel.Variable;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class AbstractVariableDialog extends Dialog {
	
	/**
	 * Each map is keyed by label text, with one widget per label; the create methods assert that a
	 * label is not used twice.
	 */
	protected Map<String, Text> textFields= new HashMap<String, Text>(); 
	protected Map<String, Button> checkFields= new HashMap<String, Button>();
	protected Map<String, Combo> comboFields= new HashMap<String, Combo>();
	
	protected final FormToolkit toolkit;
	/**
	 * The reference is stored as given, so values written in subclass okPressed methods change the
	 * caller's Variable directly.
	 */
	protected final Variable editVar;
	
	public AbstractVariableDialog(Shell shell, FormToolkit toolkit, Variable modifyVar) {
		super(shell);
		
		this.toolkit= toolkit;
		this.editVar= modifyVar;
	}
	
	protected boolean isResizable() {
		return true;
	}
	
	public Variable getEditVar() {
		return editVar;
	}
	
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// The title is set only when a variable is present; otherwise the shell keeps its default
		// title.
		if(editVar != null)	shell.setText("Edit " + editVar.getName());
	}
	
	/**
	 * Trims the text, so "  5 " gives "5", while blank text or an unknown id gives null.
	 */
	protected String getString(String id) {
		Text widget= textFields.get(id);
    	String theText= null;
    	if(widget != null) {
    		String text= widget.getText().trim();
    		theText= text.length() == 0? null : text;
    	}
    	return theText;
	}
	
	protected String getChoice(String id) {
		Combo widget= comboFields.get(id);
    	String theText= null;
    	if(widget != null) {
    		// The text is not trimmed; because the combo is read-only it is one of the options or
    		// empty, and empty gives null.
    		String text= widget.getText();
    		theText= text.length() == 0? null : text;
    	}
    	return theText;
	}
	
	/**
	 * Never returns null: an unknown id gives FALSE.
	 */
	protected Boolean getBoolean(String id) {
		Button widget= checkFields.get(id);
    	Boolean value= Boolean.FALSE;
    	if(widget != null) {
    		value= widget.getSelection() ? Boolean.TRUE : Boolean.FALSE;
    	}
    	return value;
	}
    
    /**
     * Create a label/text field combination and add the text field to the map of modifiable variables.
     */
    protected Text createTextEntry(Composite client, String label, String tooltip, String text) {
    	return createTextEntry(client, label, tooltip, text, false);
    }
	
    /**
     * Create a label/text field combination and add the text field to the map of modifiable variables.
     */
    protected Text createTextEntry(Composite client, String label, String tooltip, String text, boolean multiline) {
    	// This check runs only when assertions are enabled.
    	assert !textFields.containsKey(label);
    	
    	Label theLabel= new Label(client, SWT.RIGHT);
    	theLabel.setText(label);
    	theLabel.setToolTipText(tooltip);
    	// END/BEGINNING alignment keeps the label at the top of a tall multiline field.
    	GridDataFactory.swtDefaults().align(SWT.END, SWT.BEGINNING).applyTo(theLabel);
    	
    	Text theText= toolkit.createText(client, text, multiline ? SWT.MULTI : SWT.SINGLE);
    	// A multiline field grabs vertical space and gets a 50-pixel height hint; SWT.DEFAULT keeps
    	// the default size.
    	GridDataFactory.fillDefaults().grab(true, multiline).hint(SWT.DEFAULT, multiline ? 50 : SWT.DEFAULT).applyTo(theText);
    	textFields.put(label, theText);
    	return theText;
    }
    
    /**
     * Create a label/check field combination and add the check field to the map of modifiable variables
     */
    protected Button createCheckEntry(Composite client, String label, String tooltip, Boolean isChecked) { 
    	assert !checkFields.containsKey(label);
    	
    	// A null flag is treated as unchecked.
    	boolean checked= isChecked != null ? isChecked.booleanValue() : false;
    	
    	Label theLabel= new Label(client, SWT.RIGHT);
    	theLabel.setText(label);
    	theLabel.setToolTipText(tooltip);
    	GridDataFactory.swtDefaults().align(SWT.END, SWT.CENTER).applyTo(theLabel);
    	
    	Button button= new Button(client, SWT.CHECK);
    	button.setSelection(checked);
    	GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER).grab(true, false).applyTo(button);
    	checkFields.put(label, button);
    	return button;
    }
    
    protected Combo createComboEntry(Composite client, String label, String tooltip, String selected, String... options) {
    	assert !comboFields.containsKey(label);
    	
    	Label theLabel= new Label(client, SWT.RIGHT);
    	theLabel.setText(label);
    	theLabel.setToolTipText(tooltip);
    	GridDataFactory.swtDefaults().align(SWT.END, SWT.CENTER).applyTo(theLabel);
    	
    	// READ_ONLY limits input to the listed options.
    	Combo theCombo= new Combo(client, SWT.DROP_DOWN | SWT.READ_ONLY);
    	for(String option : options) {
    		theCombo.add(option);
    	}
    	
    	SWTUtility.setComboSelectedItem(theCombo, selected);
    	GridDataFactory.fillDefaults().grab(true, false).applyTo(theCombo);
    	comboFields.put(label, theCombo);
    	return theCombo;
    }
}
