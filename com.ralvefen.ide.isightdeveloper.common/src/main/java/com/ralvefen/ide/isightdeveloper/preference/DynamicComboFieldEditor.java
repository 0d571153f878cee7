package com.ralvefen.ide.isightdeveloper.preference;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A combo field editor whose name/value entries are supplied after construction through
 * setContents. Until then the combo is empty and getValue returns null.
 */
public class DynamicComboFieldEditor extends FieldEditor {

	/**
	 * The <code>Combo</code> widget.
	 */
	private Combo fCombo;

	/**
	 * The value (not the name).
	 */
	private String fValue;

	/**
	 * The name & value array.
	 */
	private String[][] fEntryNamesAndValues;

	/**
	 * Selection listener added to the combo.
	 */
	private SelectionListener selectionListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			String oldValue = fValue;
			String name = fCombo.getText();
			// The combo shows names but the store holds values, so the shown name is mapped back.
			// Clearing the default flag makes the next store write fValue instead of resetting the
			// key.
			fValue = DynamicComboFieldEditor.this.getValueForName(name);
			setPresentsDefaultValue(false);
			fireValueChanged(VALUE, oldValue, fValue);
		}
	};

	/**
	 * Create the combo box field editor. The entries are set later via
	 * {@link #setContents(Composite, String[][])}.
	 * 
	 * @param name
	 *            the name of the preference this field editor works on
	 * @param labelText
	 *            the label text of the field editor
	 * @param parent
	 *            the parent composite
	 */
	public DynamicComboFieldEditor(String name, String labelText,
			Composite parent) {
		init(name, labelText);
		createControl(parent);
	}

	/**
	 * Checks whether given <code>String[][]</code> is of "type" <code>String[][2]</code>.
	 * 
	 * @param table
	 *            the array to check
	 * @return <code>true</code> if it is ok, and <code>false</code> otherwise
	 */
	private boolean checkArray(String[][] table) {
		// Every row must be exactly {name, value}; an empty table passes.
		if (table == null)
			return false;
		for (int i = 0; i < table.length; i++) {
			String[] array = table[i];
			if (array == null || array.length != 2)
				return false;
		}
		return true;
	}

	/*
	 * @see FieldEditor.adjustForNumColumns
	 */
	protected void adjustForNumColumns(int numColumns) {
		// The label keeps one column and the combo takes the rest, e.g. 3 columns give the combo a
		// span of 2.
		if (numColumns > 1) {
			Control control = getLabelControl();
			int left = numColumns;
			if (control != null) {
				((GridData) control.getLayoutData()).horizontalSpan = 1;
				left = left - 1;
			}
			((GridData) fCombo.getLayoutData()).horizontalSpan = left;
		} else {
			Control control = getLabelControl();
			if (control != null) {
				((GridData) control.getLayoutData()).horizontalSpan = 1;
			}
			((GridData) fCombo.getLayoutData()).horizontalSpan = 1;
		}
	}

	/*
	 * @see FieldEditor.doFillIntoGrid
	 */
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		int left = 1;
		if (numColumns > 1)
			left = numColumns - 1;

		Control control = getLabelControl(parent);
		GridData gd = new GridData();
		gd.horizontalSpan = 1;
		control.setLayoutData(gd);

		control = getComboBoxControl(parent);
		gd = new GridData();
		gd.horizontalSpan = left;
		gd.horizontalAlignment = GridData.FILL;
		control.setLayoutData(gd);
		control.setFont(parent.getFont());
	}

	/*
	 * @see FieldEditor.doLoad
	 */
	protected void doLoad() {
		String value = getPreferenceStore().getString(getPreferenceName());
		updateComboForValue(value);
	}

	/*
	 * @see FieldEditor.doLoadDefault
	 */
	protected void doLoadDefault() {
		String value = getPreferenceStore().getDefaultString(
				getPreferenceName());
		updateComboForValue(value);
	}

	/*
	 * @see FieldEditor.doStore
	 */
	protected void doStore() {
		// No value is known when setContents was never called, so the key is reset to its default.
		if (fValue == null) {
			getPreferenceStore().setToDefault(getPreferenceName());
			return;
		}
		getPreferenceStore().setValue(getPreferenceName(), fValue);
	}

	/**
	 * Returns the number of controls in this field editor.
	 * 
	 * @return the number of controls (label and combo box)
	 */
	public int getNumberOfControls() {
		return 2;
	}

	/**
	 * Returns this field editor's combo box control.
	 * 
	 * @param parent
	 *            the parent control
	 * @return the combo box
	 */
	private Combo getComboBoxControl(Composite parent) {
		if (fCombo == null) {
			// Created once. Later calls return the same combo and ignore parent.
			fCombo = new Combo(parent, SWT.READ_ONLY);
			fCombo.setFont(parent.getFont());
			fCombo.addSelectionListener(selectionListener);

		}
		return fCombo;
	}

	public void setContents(Composite parent,
			String[][] entryNamesAndValuesIdentifiedBy) {

		// Throws when a row is null or does not have exactly two elements.
		Assert.isTrue(checkArray(entryNamesAndValuesIdentifiedBy));
		this.fEntryNamesAndValues = entryNamesAndValuesIdentifiedBy;
		Combo combo = getComboBoxControl(parent);
		combo.removeAll();
		for (int i = 0; i < this.fEntryNamesAndValues.length; i++) {
			combo.add(this.fEntryNamesAndValues[i][0], i);
		}
		// Reloading from the store reselects the stored value among the new entries. This drops
		// any selection the user has not yet applied.
		doLoad();
	}

	/**
	 * Returns the value corresponding to the given name.
	 * 
	 * @param name
	 *            the name
	 * @return the value
	 */
	private String getValueForName(String name) {

		if (this.fEntryNamesAndValues != null) {
			for (int i = 0; i < fEntryNamesAndValues.length; i++) {
				String[] entry = fEntryNamesAndValues[i];
				if (name.equals(entry[0]))
					return entry[1];
			}
			return this.fEntryNamesAndValues[0][0];
		} else {
			return null;
		}

	}

	/**
	 * Updates the combo for the given value.
	 * 
	 * @param value
	 *            the value
	 */
	private void updateComboForValue(String value) {

		// Does nothing before setContents. A value not among the entries falls back to the first
		// entry without firing a value change. With no entries, fValue keeps the given value while
		// the combo shows nothing.
		if (this.fEntryNamesAndValues != null) {
			this.fValue = value;
			for (int i = 0; i < fEntryNamesAndValues.length; i++) {
				if (value.equals(fEntryNamesAndValues[i][1])) {
					fCombo.setText(fEntryNamesAndValues[i][0]);
					return;
				}
			}
			if (fEntryNamesAndValues.length > 0) {
				fValue = fEntryNamesAndValues[0][1];
				fCombo.setText(fEntryNamesAndValues[0][0]);
			}
		}
	}

	/*
	 * @see FieldEditor.setEnabled
	 */
	public void setEnabled(boolean enabled, Composite parent) {
		super.setEnabled(enabled, parent);
		getComboBoxControl(parent).setEnabled(enabled);
	}

	public String getValue() {
		return fValue;
	}
}
