/*
 * Edits the details of the one reference row selected in ReferencePart's table. It keeps those
 * details on the SWT TableItem itself as data entries under the DATA_ keys. setReference loads a
 * row into the fields, and each field edit runs editorChanged, which writes the trimmed values
 * back to the same row and marks the parent part dirty. The version is handled apart from that
 * path: its handler reaches the current row through versionSelector. Two static methods copy a
 * Reference into a row's data and back, and ReferencePart uses them when it refreshes and saves.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.overview;

import com.ralvefen.ide.isightdeveloper.common.util.StringUtility;
import com.ralvefen.ide.isightdeveloper.editor.helper.TableItemSelector;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.ReferenceVersionEntryHandler;
import com.ralvefen.isight.xml.metamodel.RefType;
import com.ralvefen.isight.xml.metamodel.Reference;
import com.ralvefen.swt.widget.VersionEntry;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The control that provides a editor view for the details of a selected reference to an external element 
 * from an Isight extension. 
 *
 */
public class ReferenceEditor {

    /**
     * Keys for TableItem.setData/getData. The name is kept under DATA_LIBNAME or DATA_FILENAME,
     * depending on whether the row's type is LIBRARY.
     */
    public static final String DATA_LIBNAME = "ref_Libname";

    public static final String DATA_FILENAME = "ref_Filename";

    public static final String DATA_VERSION = "ref_Version";

    public static final String DATA_ID = "ref_ID";

    public static final String DATA_PLATFORM = "ref_Platform";

    public static final String DATA_SHAREDLOADER = "ref_SharedLoader";

    private final ReferencePart parentPart;

    private final Composite composite;

    /**
     * Row being edited, or null until the first setReference, in which case editorChanged does
     * nothing.
     */
    private TableItem refTableItem;

    private Label refedLabel;

    /**
     * A single field for the referenced name. It shows the library name for LIBRARY rows and the
     * file name for all other types.
     */
    private Text refedField;

    private Text idField;

    private Text platformField;

    private VersionEntry versionEntry;

    private Button sharedLoaderCheck;

    /**
     * Set while setReference fills the fields. Their setText calls fire ModifyEvents, and without
     * the flag loading a row would write it back and mark the part dirty.
     */
    private boolean ignoreChanges = false;

    private ReferenceVersionEntryHandler versionHandler;

    /**
     * Gives the version handler the current row and the DATA_VERSION key, which is how the version
     * reaches the row without going through editorChanged.
     */
    private TableItemSelector versionSelector = new TableItemSelector() {

        public TableItem getSelected() {
            return refTableItem;
        }

        public String getDataKey() {
            return ReferenceEditor.DATA_VERSION;
        }
    };

    private ModifyListener textListener = new ModifyListener() {

        public void modifyText(ModifyEvent event) {
            editorChanged();
        }

    };

    private SelectionListener buttonListener = new SelectionAdapter() {

        @Override
        public void widgetSelected(SelectionEvent e) {
            editorChanged();
        }
    };

    public ReferenceEditor(ReferencePart parentPart, Composite parent, FormToolkit toolkit) {
        this.parentPart = parentPart;
        this.composite = toolkit.createComposite(parent);
        this.versionHandler = new ReferenceVersionEntryHandler(parentPart, versionSelector);
        create(toolkit);
    }

    public Composite getComposite() {
        return composite;
    }

    /**
     * Fills every field from the row's data. The try/finally makes sure ignoreChanges is cleared
     * even if a cast or RefType.fromValue fails.
     */
    public void setReference(TableItem tableItem) {
        ignoreChanges = true;
        try {
            this.refTableItem = tableItem;
            // The type comes from the visible Type column text, so a type changed in the table
            // decides which name key is read next time.
            RefType refType = RefType.fromValue(tableItem.getText(ReferencePart.COL_TYPE));
            String refedName = null;

            String id = (String) tableItem.getData(DATA_ID);
            String platform = (String) tableItem.getData(DATA_PLATFORM);
            String version = (String) tableItem.getData(DATA_VERSION);
            Boolean sharedLoader = (Boolean) tableItem.getData(DATA_SHAREDLOADER);

            if (refType == RefType.LIBRARY) {
                refedLabel.setText("Library Name");
                refedName = (String) tableItem.getData(DATA_LIBNAME);
            } else {
                refedLabel.setText("File Name");
                refedName = (String) tableItem.getData(DATA_FILENAME);
            }

            idField.setText(StringUtility.getNonNull(id));
            refedField.setText(StringUtility.getNonNull(refedName));
            platformField.setText(StringUtility.getNonNull(platform));
            versionEntry.setVersion(version);
            // An absent value shows as checked, matching the check box's "(Default)" label.
            sharedLoaderCheck.setSelection(sharedLoader == null ? true : sharedLoader.booleanValue());
        } finally {
            ignoreChanges = false;
        }
    }

    private void editorChanged() {
        // Skips programmatic updates during setReference and edits made before any row has been
        // selected.
        if (ignoreChanges || refTableItem == null) {
            return;
        }

        // Values are trimmed, and a blank result is stored as null so that nothing is kept for an
        // empty field. For example "  " becomes null and " lib " becomes "lib".
        String id = idField.getText().trim();
        String refed = refedField.getText().trim();
        String platform = platformField.getText().trim();
        Boolean sharedLoader = sharedLoaderCheck.getSelection();

        // The key is chosen again from the row's current type, so the name field is written under
        // the key that matches what the table shows.
        RefType refType = RefType.fromValue(refTableItem.getText(ReferencePart.COL_TYPE));
        if (refType == RefType.LIBRARY) {
            refTableItem.setData(DATA_LIBNAME, refed.length() == 0 ? null : refed);
        } else {
            refTableItem.setData(DATA_FILENAME, refed.length() == 0 ? null : refed);
        }
        refTableItem.setData(DATA_ID, id.length() == 0 ? null : id);
        refTableItem.setData(DATA_PLATFORM, platform.length() == 0 ? null : platform);
        // The box is stored as shown, so a cleared box is saved as FALSE.
        refTableItem.setData(DATA_SHAREDLOADER, sharedLoader);

        // Edits only touch the row's data; they reach the model when ReferencePart saves.
        parentPart.markDirty();
    }

    private void create(FormToolkit toolkit) {
        // lay out the editor composite
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);

        // get the background from the toolkit
        Color background = toolkit.getColors().getBackground();

        // the id label and entry field
        Label idLabel = toolkit.createLabel(composite, "ID", SWT.RIGHT);
        GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(idLabel);
        idField = toolkit.createText(composite, null);
        idField.addModifyListener(this.textListener);
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).indent(5, 0).applyTo(idField);

        // the name label and entry field
        refedLabel = toolkit.createLabel(composite, "Library Name", SWT.RIGHT);
        GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(refedLabel);
        refedField = toolkit.createText(composite, null);
        refedField.addModifyListener(this.textListener);
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).indent(5, 0).applyTo(refedField);

        // the platforms label and entry field
        Label platformLabel = toolkit.createLabel(composite, "Platforms", SWT.RIGHT);
        GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(platformLabel);
        platformField = toolkit.createText(composite, null);
        platformField.addModifyListener(this.textListener);
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).indent(5, 0).applyTo(platformField);

        // the reference version control
        Label versionLabel = toolkit.createLabel(composite, "Version", SWT.RIGHT);
        GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(versionLabel);
        versionEntry = new VersionEntry(composite, this.versionHandler);
        versionEntry.setBackground(background);
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).applyTo(versionEntry);

        // the shared loader check button
        sharedLoaderCheck = toolkit.createButton(composite, "Use shared class loader (Default)", SWT.CHECK);
        // Spans both columns because this row has no separate label.
        sharedLoaderCheck
                .setToolTipText("This is the standard setting and changing it could have undesired side effects");
        sharedLoaderCheck.addSelectionListener(buttonListener);
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).span(2, 1).applyTo(sharedLoaderCheck);
    }

    /**
     * Loads a model Reference into a row's data, storing only the name key that matches its type.
     * A null type takes the file name branch.
     */
    public static void setReferenceToTableItem(Reference reference, TableItem tableItem) {
        if (reference.getType() == RefType.LIBRARY) {
            tableItem.setData(ReferenceEditor.DATA_LIBNAME, reference.getLibname());
        } else {
            tableItem.setData(ReferenceEditor.DATA_FILENAME, reference.getFilename());
        }
        tableItem.setData(ReferenceEditor.DATA_ID, reference.getId());
        tableItem.setData(ReferenceEditor.DATA_VERSION, reference.getVersion());
        tableItem.setData(ReferenceEditor.DATA_PLATFORM, reference.getPlatforms());
        // Stored as returned, so it may be null; setReference then shows the box checked.
        tableItem.setData(ReferenceEditor.DATA_SHAREDLOADER, reference.isSharedloader());
    }

    /**
     * The reverse of setReferenceToTableItem. It branches on reference.getType(), so the caller
     * must set the type on the Reference before calling this.
     */
    public static void setTableItemToReference(TableItem tableItem, Reference reference) {
        if (reference.getType() == RefType.LIBRARY) {
            // Empty strings are turned into null here, so a blank value does not reach the model.
            reference.setLibname(settableString((String) tableItem.getData(ReferenceEditor.DATA_LIBNAME)));
        } else {
            reference.setFilename(settableString((String) tableItem.getData(ReferenceEditor.DATA_FILENAME)));
        }
        reference.setId(settableString((String) tableItem.getData(ReferenceEditor.DATA_ID)));
        reference.setVersion(settableString((String) tableItem.getData(ReferenceEditor.DATA_VERSION)));
        reference.setPlatforms(settableString((String) tableItem.getData(ReferenceEditor.DATA_PLATFORM)));
        // A null value, the default, is saved without a sharedloader attribute.
        reference.setSharedloader((Boolean) tableItem.getData(ReferenceEditor.DATA_SHAREDLOADER));
    }

    /**
     * Maps null and "" to null and returns any other string unchanged, including a whitespace-only
     * one.
     */
    private static String settableString(String text) {
        return (text != null && text.length() > 0) ? text : null;
    }

}
