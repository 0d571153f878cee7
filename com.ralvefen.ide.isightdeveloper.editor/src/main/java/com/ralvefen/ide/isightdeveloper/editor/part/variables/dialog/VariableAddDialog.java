/*
 * Shows a two-column form for a new variable's name, description, mode, structure and type, and on
 * OK turns the entries into a Variable with the given role. The structure and type combos share
 * one listener that keeps them consistent: picking Aggregate sets the type to None, and picking
 * None sets the structure to Aggregate. Callers read the result through getNewVariable once the
 * dialog has closed.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog;

import com.ralvefen.isight.xml.metamodel.VarMode;
import com.ralvefen.isight.xml.metamodel.VarRole;
import com.ralvefen.isight.xml.metamodel.VarStructure;
import com.ralvefen.isight.xml.metamodel.VarType;
import com.ralvefen.isight.xml.metamodel.Variable;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class VariableAddDialog extends AbstractVariableDialog {

	final private static String TEXT_NAME = "Name"; //$NON-NLS-1$;
	final private static String TEXT_DESC = "Description"; //$NON-NLS-1$;
	final private static String COMBO_MODE = "Mode"; //$NON-NLS-1$;
	final private static String COMBO_STRUCT = "Structure"; //$NON-NLS-1$;
	final private static String COMBO_TYPE = "Type"; //$NON-NLS-1$;
	
	/**
	 * Extra type entry meaning no type; okPressed never passes it to VarType.fromValue.
	 */
	final private static String NONE_OPTION = "None"; //$NON-NLS-1$;

	final private String defaultName;
	final private VarRole varRole;

	/**
	 * Stays null until OK is pressed, so a cancelled dialog leaves getNewVariable returning null.
	 */
	private Variable newVar;

	private Combo structCombo;
	private Combo typeCombo;

	private SelectionListener comboListener = new SelectionAdapter() {

		// Set for the duration of one handleComboSelection call; any selection callback that
		// arrives meanwhile is skipped, so the two combos cannot keep resetting each other.
		private boolean ignoreSelection = false;

		@Override
		public void widgetSelected(SelectionEvent e) {
			if (!ignoreSelection) {
				try {
					ignoreSelection = true;
					handleComboSelection(e.widget);
				} finally {
					ignoreSelection = false;
				}
			}
		}
	};

	public VariableAddDialog(Shell shell, FormToolkit toolkit, String defaultName, VarRole varRole) {
		super(shell, toolkit, null);
		this.defaultName = defaultName;
		this.varRole = varRole;
	}

	public Variable getNewVariable() {
		return newVar;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("New Variable");
	}

	@Override
	protected void okPressed() {
		this.newVar = new Variable();
		this.newVar.setName(getString(TEXT_NAME));
		this.newVar.setDescription(getString(TEXT_DESC));
		this.newVar.setMode(VarMode.fromValue(getChoice(COMBO_MODE)));
		this.newVar.setStructure(VarStructure.fromValue(getChoice(COMBO_STRUCT)));
		this.newVar.setSaveToDB(Boolean.TRUE);
		this.newVar.setRole(varRole);

		final String type = getChoice(COMBO_TYPE);
		// A type is stored only for a non-aggregate structure with a real type choice; for
		// example, Aggregate with None and Scalar with None both leave the type unset.
		if (this.newVar.getStructure() != VarStructure.AGGREGATE && type != null && !type.equals(NONE_OPTION)) {
			this.newVar.setType(VarType.fromValue(type));
		}

		super.okPressed();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		((GridLayout) composite.getLayout()).numColumns = 2;

		createTextEntry(composite, TEXT_NAME, "", defaultName);
		createTextEntry(composite, TEXT_DESC, "", "", true);
		createComboEntry(composite, COMBO_MODE, "", VarMode.LOCAL.value(), VarMode.LOCAL.value(),
				VarMode.INPUT.value(), VarMode.OUTPUT.value(), VarMode.INPUT_OUTPUT.value());

		// Both linked combos are kept in fields so that handleComboSelection can read and change
		// them.
		this.structCombo = createComboEntry(composite, COMBO_STRUCT, "", VarStructure.SCALAR.value(),
				VarStructure.SCALAR.value(), VarStructure.ARRAY.value(), VarStructure.AGGREGATE.value());

		// Real is the default type, matching the default Scalar structure; None is listed first.
		this.typeCombo = createComboEntry(composite, COMBO_TYPE, "", VarType.COM_ENGINEOUS_DATATYPE_REAL.value(),
				NONE_OPTION, VarType.COM_ENGINEOUS_DATATYPE_BOOL.value(),
				VarType.COM_ENGINEOUS_DATATYPE_INTEGER.value(), VarType.COM_ENGINEOUS_DATATYPE_REAL.value(),
				VarType.COM_ENGINEOUS_DATATYPE_STRING.value());

		this.structCombo.addSelectionListener(comboListener);
		this.typeCombo.addSelectionListener(comboListener);

		return composite;
	}

	/**
	 * Reads the structure as it stands after the user's change, then adjusts the other combo.
	 * Switching the structure to Array resets the type to Real; switching the type to String while
	 * the structure is Aggregate sets it to Scalar; switching the type to None while it is Scalar
	 * sets Aggregate.
	 */
	private void handleComboSelection(Widget widget) {
		boolean isStructAggregate = VarStructure.fromValue(structCombo.getText()) == VarStructure.AGGREGATE;

		if (widget == this.structCombo) {
			if (isStructAggregate)
				this.typeCombo.setText(NONE_OPTION);
			else
				this.typeCombo.setText(VarType.COM_ENGINEOUS_DATATYPE_REAL.value());
		}

		if (widget == this.typeCombo) {
			boolean isTypeNone = this.typeCombo.getText().equals(NONE_OPTION);
			if (isTypeNone && !isStructAggregate)
				this.structCombo.setText(VarStructure.AGGREGATE.value());
			else if (!isTypeNone && isStructAggregate)
				this.structCombo.setText(VarStructure.SCALAR.value());
		}
	}

}
