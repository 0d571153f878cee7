/*
 * Lists the MetaModel's references in a two-column table of name and type, with in-cell editors
 * for both columns, a ReferenceEditor beside it for the other details, and an add/remove panel
 * below. Each row carries its Reference's details as TableItem data. refreshImpl rebuilds the rows
 * from the model, and saveImpl builds new Reference objects from the rows in table order and puts
 * them in the model's Requires list in place of the old ones. Selecting a row loads it into the
 * editor, and edits there, in the cells or through add/remove mark the part dirty.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.overview;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart;
import com.ralvefen.isight.xml.metamodel.RefType;
import com.ralvefen.isight.xml.metamodel.Reference;
import com.ralvefen.isight.xml.metamodel.Requires;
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The part that is responsible for displaying and editing the references to external elements, such 
 * as libraries required and programs invoked, etc. 
 *
 */
public class ReferencePart extends AbstractIsightSectionPart {

    /**
     * Column indexes shared with ReferenceEditor, which reads the type text from COL_TYPE.
     */
    static final int COL_NAME = 0;

    static final int COL_TYPE = 1;

    private Table referencesTable;

    private AddRemoveEditPanel addRemovePanel;

    private ReferenceEditor referenceEditor;

    private AddRemoveEditHandler addRemoveEditHandler = new AddRemoveEditHandler() {

        public void add() {
            Reference reference = new Reference();
            // The default name counts the current rows: with three rows the new one is
            // NewReference3. It is not checked against the existing names.
            reference.setName("NewReference" + referencesTable.getItemCount());
            reference.setType(RefType.NONE);
            addReference(reference);
            markDirty();
        }

        public void remove() {
            // The table is SWT.SINGLE, so at most one index is selected; with none, nothing is
            // removed, but the part is still marked dirty.
            referencesTable.remove(referencesTable.getSelectionIndices());
            markDirty();
        }

        // Returns false, so editing happens through the cell editors and the ReferenceEditor
        // instead.
        public boolean canEdit() {
            return false;
        }

        public void edit() {
            //do nothing
        }

    };

    private SelectionListener tableListener = new SelectionAdapter() {

        @Override
        public void widgetSelected(SelectionEvent e) {
            // Hands the clicked row to the editor, which reads that row's data into its fields.
            referenceEditor.setReference((TableItem) e.item);
        }
    };

    private ItemChangeListener<TableItem> changeListener = new ItemChangeListener<TableItem>() {

        public void itemChange(TableItem item, int column) {
            // Both cell editors are registered only for these columns; either change is enough to
            // mark the part dirty.
            if (column == COL_NAME || column == COL_TYPE) {
                markDirty();
            }
        }
    };

    public ReferencePart(Composite parent, FormToolkit toolkit) {
        super(parent, toolkit, "References", "Elements that are referenced from this component, such as external programs or libraries");
        create(toolkit);
    }

    protected void refreshImpl(IsightProjectModel contextData) {
        // Clears all rows first, so a refresh replaces the table rather than adding to it. A null
        // Requires leaves the table empty.
        referencesTable.removeAll();
        Requires requires = contextData.getMetaModel().getRequires();
        if (requires != null) {
            for (Reference reference : requires.getReference()) {
                addReference(reference);
            }
        }
        return;
    }

    private void addReference(Reference reference) {
        // An exception here, such as a NullPointerException from a reference with no type, is
        // logged and refreshImpl goes on with the next reference.
        try {
            TableItem item = new TableItem(referencesTable, SWT.NONE);

            item.setText(COL_NAME, reference.getName());
            // The type's string value is what the combo editor offers and what RefType.fromValue
            // parses back on save.
            item.setText(COL_TYPE, reference.getType().value());
            ReferenceEditor.setReferenceToTableItem(reference, item);
        } catch (Exception e) {
            IDEditor.getDefault().log(
                    IStatus.ERROR,
                    "Failed to create a TableItem for the Isight extension reference" + reference.getName(), e);
        }
    }

    protected void saveImpl(IsightProjectModel model) {
        List<Reference> refs = new ArrayList<Reference>();
        for (TableItem item : referencesTable.getItems()) {
            Reference reference = new Reference();
            reference.setName(item.getText(COL_NAME));
            // The type is set before setTableItemToReference, which picks the name key from the
            // Reference's type.
            reference.setType(RefType.fromValue(item.getText(COL_TYPE)));
            ReferenceEditor.setTableItemToReference(item, reference);
            refs.add(reference);
        }
        Requires requires = model.getMetaModel().getRequires();
        // Requires is created when missing, even when the table has no rows, so after a save it is
        // never null.
        if (requires == null) {
            requires = new Requires();
            model.getMetaModel().setRequires(requires);
        }
        // Clearing and refilling the existing list replaces the references in place, in the
        // table's row order.
        requires.getReference().clear();
        requires.getReference().addAll(refs);
    }

    private void create(FormToolkit toolkit) {
        Section section = getSection();

        // create the composite for the section
        Composite composite = toolkit.createComposite(section);
        // Two columns: the table and the add/remove panel sit on the left, and the reference
        // editor sits on the right.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);

        // get the background from the toolkit
        Color background = toolkit.getColors().getBackground();

        // FULL_SELECTION lets a click anywhere in a row select it; SINGLE limits the selection to
        // one row.
        this.referencesTable = toolkit.createTable(composite, SWT.FULL_SELECTION | SWT.SINGLE);
        this.referencesTable.setLinesVisible(true);
        this.referencesTable.setHeaderVisible(true);
        this.referencesTable.addSelectionListener(tableListener);
        // minSize keeps the table at least 300 by 200 pixels when it grabs space.
        GridDataFactory.fillDefaults().grab(true, true).minSize(300, 200).applyTo(referencesTable);
        addColumns(referencesTable);
        // Packed after the columns are added, so the computed size includes them.
        this.referencesTable.pack();

        this.referenceEditor = new ReferenceEditor(this, composite, toolkit);
        // Spanning two rows lets the editor sit beside both the table and the add/remove panel.
        GridDataFactory.fillDefaults().grab(true, true).span(1, 2).applyTo(referenceEditor.getComposite());

        this.addRemovePanel = new AddRemoveEditPanel(composite, addRemoveEditHandler);
        addRemovePanel.setBackground(background);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(addRemovePanel);

        section.setClient(composite);
    }

    private void addColumns(Table table) {
        TableColumn nameColumn = new TableColumn(table, SWT.NONE);
        nameColumn.setText("Name");
        nameColumn.setWidth(200);
        TableColumn typeColumn = new TableColumn(table, SWT.NONE);
        typeColumn.setText("Type");
        typeColumn.setWidth(100);

        // the name editor for the table
        TableTextEditor ttEditor = new TableTextEditor(table, new int[] { COL_NAME });
        ttEditor.addItemChangeListener(changeListener);

        // the type editor for the table
        TableComboEditor tcEditor = new TableComboEditor(table, new int[] { COL_TYPE },
                new String[] { RefType.NONE.value(), RefType.MODEL.value(), RefType.METAMODEL.value(),
                        RefType.JAR.value(), RefType.LIBRARY.value(), RefType.PROGRAM.value(), RefType.DATA.value() });
        tcEditor.addItemChangeListener(changeListener);
    }

}
