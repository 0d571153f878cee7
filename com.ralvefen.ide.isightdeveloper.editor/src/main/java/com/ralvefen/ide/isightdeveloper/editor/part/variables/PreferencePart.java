/*
 * Shows a component's preferences as an editable table with four columns (name, tag, type, value)
 * and an add/remove panel below it. refreshImpl clears the table and adds one row for each
 * preference in the project metamodel. saveImpl reads every row back, trims each cell, and
 * replaces the metamodel's Preferences with a newly built object. The add/remove handler and the
 * cell editors share the table and call markDirty on every change. Rows hold only text, so each
 * save rebuilds the model objects from the cell strings.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.variables;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart;
import com.ralvefen.isight.xml.metamodel.Preference;
import com.ralvefen.isight.xml.metamodel.Preferences;
import com.ralvefen.isight.xml.metamodel.Value;
import com.ralvefen.isight.xml.metamodel.VarType;
import com.ralvefen.swt.editor.ItemChangeListener;
import com.ralvefen.swt.editor.TableComboEditor;
import com.ralvefen.swt.editor.TableTextEditor;
import com.ralvefen.swt.widget.AddRemoveEditPanel;
import com.ralvefen.swt.widget.handler.AddRemoveEditHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Section part for setting up the generic preferences for a component.
 * 
 */
public class PreferencePart extends AbstractIsightSectionPart {

    // Columns in the preference table
    private static final int COL_NAME = 0;
    /**
     * These indexes, together with COL_NAME, must follow the order in which addColumns creates the
     * columns, because addRow and saveImpl address cells by them.
     */
    private static final int COL_TAG = 1;
    private static final int COL_TYPE = 2;
    private static final int COL_VALUE = 3;

    /**
     * Holds the edited preferences between refresh and save, with one row per preference and plain
     * text in each cell.
     */
    protected Table preferenceTable;

    public PreferencePart(Composite parent, FormToolkit toolkit) {
        super(parent, toolkit, "Preferences",
              "Lightweight variables that store preference data for this component");
        // Instance field initializers have already run here, so handler and changeListener are set
        // when create passes them to the panel and the cell editors.
        create(toolkit);
    }

    /**
     * Create the sections content
     * 
     * @param toolkit
     */
    private void create(FormToolkit toolkit) {
        Section section = getSection();
        Composite client = toolkit.createComposite(section);

        GridLayoutFactory.swtDefaults().numColumns(1).applyTo(client);

        Color color = toolkit.getColors().getBackground();

        preferenceTable = toolkit.createTable(client, SWT.FULL_SELECTION | SWT.SINGLE);
        preferenceTable.setLinesVisible(true);
        preferenceTable.setHeaderVisible(true);
        // The table takes extra space in both directions, and the minimum height of 200 keeps rows
        // visible in a small section.
        GridDataFactory.fillDefaults().grab(true, true).minSize(0, 200).applyTo(preferenceTable);
        addColumns(preferenceTable);
        preferenceTable.pack();

        AddRemoveEditPanel panel = new AddRemoveEditPanel(client, handler);
        panel.setBackground(color);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(panel);

        section.setClient(client);
    }

    /**
     * Add columns to the given table
     * 
     * @param table
     */
    protected void addColumns(Table table) {
        TableColumn col = new TableColumn(table, SWT.NONE);
        col.setText("Name");
        col.setWidth(100);

        col = new TableColumn(table, SWT.NONE);
        col.setText("Tag");
        col.setWidth(100);

        col = new TableColumn(table, SWT.NONE);
        col.setText("Type");
        col.setWidth(300);

        col = new TableColumn(table, SWT.NONE);
        col.setText("Value");
        col.setWidth(100);

        // Each editor is bound to one column index, so any edit is reported to changeListener.
        TableTextEditor nameEdit = new TableTextEditor(table, new int[] {COL_NAME});
        TableTextEditor tagEdit = new TableTextEditor(table, new int[] {COL_TAG});
        // The combo offers only four type strings, which saveImpl later parses with
        // VarType.fromValue.
        TableComboEditor typeEdit = new TableComboEditor(table, new int[] {COL_TYPE},
                                                         new String[] {
                                                                       VarType.COM_ENGINEOUS_DATATYPE_REAL.value(),
                                                                       VarType.COM_ENGINEOUS_DATATYPE_INTEGER.value(),
                                                                       VarType.COM_ENGINEOUS_DATATYPE_STRING.value(),
                                                                       VarType.COM_ENGINEOUS_DATATYPE_BOOL.value()});
        TableTextEditor valEdit = new TableTextEditor(table, new int[] {COL_VALUE});

        nameEdit.addItemChangeListener(changeListener);
        tagEdit.addItemChangeListener(changeListener);
        typeEdit.addItemChangeListener(changeListener);
        valEdit.addItemChangeListener(changeListener);
    }

    /*
     * Anonymous class for handling UI events for the add/remove/edit panel
     */
    private AddRemoveEditHandler handler = new AddRemoveEditHandler() {

        @Override
        public void add() {
            Preference newPref = new Preference();
            // The name comes from the current row count, so a table with 3 rows gets
            // "NewPreference3"; the tag copies it and the type defaults to string.
            newPref.setName("NewPreference" + preferenceTable.getItemCount());
            newPref.setTag(newPref.getName());
            newPref.setType(VarType.COM_ENGINEOUS_DATATYPE_STRING);

            addRow(newPref);
            markDirty();
        }

        @Override
        public boolean canEdit() {
            // Returns false and edit does nothing, because cells are changed in place through the
            // editors added in addColumns.
            return false;
        }

        @Override
        public void edit() {
            // NOTHING TO DO
        }

        @Override
        public void remove() {
            // The table allows a single selection, so at most one row is removed; with nothing
            // selected no row goes, but the part is still marked dirty.
            preferenceTable.remove(preferenceTable.getSelectionIndices());
            markDirty();
        }

    };

    /*
     * Anonymous class for listening to edits to the TableEditor cells
     */
    private ItemChangeListener<TableItem> changeListener = new ItemChangeListener<TableItem>() {

        @Override
        public void itemChange(TableItem item, int column) {
            // Any change in any cell marks the part dirty, whatever the item or column.
            markDirty();
        }

    };

    /**
     * Add a row to the end of the preference table based on the input
     * preference.
     * 
     * @param pref
     *            The preference to add a row for.
     */
    protected void addRow(Preference pref) {
        TableItem newItem = new TableItem(preferenceTable, SWT.NONE);
        // The name is passed without a null check, and SWT rejects a null text with an
        // IllegalArgumentException after the TableItem exists; refreshImpl logs that exception.
        newItem.setText(COL_NAME, pref.getName());
        newItem.setText(COL_TAG, pref.getTag() != null ? pref.getTag() : "");
        newItem.setText(COL_TYPE, pref.getType() != null ? pref.getType().value() : "");
        // A missing tag, type or value is shown as an empty cell, which saveImpl turns back into
        // null.
        newItem.setText(COL_VALUE, pref.getValue() != null ? pref.getValue().getValue() : "");
    }

    @Override
    protected void refreshImpl(IsightProjectModel project) {
        // Clearing first keeps repeated refreshes from adding rows twice.
        preferenceTable.removeAll();

        Preferences prefs = project.getMetaModel().getPreferences();
        // With no Preferences element the table stays empty.
        if (prefs != null) {
            for (Preference pref : prefs.getPreference()) {
                // The catch covers each row separately, so one failing preference is logged and
                // the rest still load.
                try {
                    addRow(pref);
                } catch (Exception e) {
                    IDEditor.getDefault().log(IStatus.ERROR,
                                              "Failed to create a TableItem for the preference "
                                                      + pref.getName(),
                                              e);
                }
            }
        }
    }

    @Override
    protected void saveImpl(IsightProjectModel project) {
        List<Preference> prefs = new ArrayList<Preference>();
        for (TableItem item : preferenceTable.getItems()) {
            // Cells are trimmed, so text of only spaces counts as empty and becomes null below.
            String name = item.getText(COL_NAME).trim();
            String tag = item.getText(COL_TAG).trim();
            String type = item.getText(COL_TYPE).trim();
            String value = item.getText(COL_VALUE).trim();

            name = name.length() == 0 ? null : name;
            tag = tag.length() == 0 ? null : tag;
            // The type text comes from the combo editor or from addRow.
            VarType varType = VarType.fromValue(type);
            Value val = null;
            // An empty value cell stores no Value object at all rather than an empty one.
            if (value.length() != 0) {
                val = new Value();
                val.setValue(value);
            }

            Preference pref = new Preference();
            pref.setName(name);
            pref.setTag(tag);
            pref.setType(varType);
            pref.setValue(val);

            prefs.add(pref);
        }

        // A new Preferences object replaces the old one, so rows removed from the table disappear
        // from the model; zero rows store an empty Preferences, not null.
        Preferences pref = new Preferences();
        pref.getPreference().addAll(prefs);
        project.getMetaModel().setPreferences(pref);
    }
}
