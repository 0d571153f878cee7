/*
 * Shows and edits the top-level properties of the project's MetaModel in one form section: name,
 * version, display name, description and icon. The constructor builds the widgets at once, so they
 * exist before any refreshImpl or saveImpl call. refreshImpl copies the model into the widgets and
 * saveImpl copies the widgets back. The three text fields share one listener that calls markDirty.
 * The version and icon controls are driven by handlers that are given this part.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.overview;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.common.util.StringUtility;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.MetaModelVersionEntryHandler;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.ResourceEntryChooserHandler;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart;
import com.ralvefen.isight.xml.metamodel.MetaModel;
import com.ralvefen.swt.widget.EntryChooser;
import com.ralvefen.swt.widget.VersionEntry;
import com.ralvefen.swt.widget.handler.VersionEntryHandler;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The part that is responsible for displaying and editing the basic properties of an Isight extension. 
 *
 */
public class BasicPropertiesPart extends AbstractIsightSectionPart {

    private Text nameField;

    private VersionEntry mmVersionEntry;

    private Text displayNameEntry;

    private Text descriptionEntry;

    private EntryChooser iconEntry;

    /**
     * Handler for the icon chooser, limited to the four image extensions listed. It needs the
     * current project model, which refreshImpl sets before asking it for an entry.
     */
    private ResourceEntryChooserHandler iconEntryHandler = new ResourceEntryChooserHandler(this, "Icon", "gif", "png", "jpg", "jpeg");

    /**
     * Supplies the version control with its behaviour; it gets this part rather than textListener.
     */
    private VersionEntryHandler mmVersionEntryHandler = new MetaModelVersionEntryHandler(this);

    /**
     * Shared by the name, display name and description fields, so any keystroke in them reaches
     * markDirty.
     */
    private ModifyListener textListener = new ModifyListener() {

        public void modifyText(ModifyEvent event) {
            markDirty();
        }

    };

    /**
     * Creates this part.
     */
    public BasicPropertiesPart(Composite parent, FormToolkit toolkit) {
        super(parent, toolkit, "Basic Properties", "The most elemental properties that define a component");
        // Builds the widgets inside the constructor, so the fields are never null once the part
        // exists.
        create(toolkit);
    }

    public void refreshImpl(IsightProjectModel contextData) {
        MetaModel metaModel = contextData.getMetaModel();
        // Must come before getEntry below, because the handler resolves icon entries against this
        // model.
        iconEntryHandler.setModel(contextData);

        // Model getters may return null, and SWT Text.setText throws on null, so each value goes
        // through StringUtility.getNonNull first.
        nameField.setText(StringUtility.getNonNull(metaModel.getName()));
        mmVersionEntry.setVersion(StringUtility.getNonNull(metaModel.getVersion()));

        displayNameEntry.setText(StringUtility.getNonNull(metaModel.getDisplayName()));
        descriptionEntry.setText(StringUtility.getNonNull(metaModel.getDescription()));

        String icon = metaModel.getIcon();
        // A missing icon is not resolved and is passed to the chooser as null.
        if (icon != null) {
            icon = iconEntryHandler.getEntry(icon);
        }
        // Rebuilds the chooser's choices with the resolved icon as the selection.
        iconEntry.refreshComboChoices(icon);
    }

    protected void saveImpl(IsightProjectModel model) {
        MetaModel metaModel = model.getMetaModel();

        // Text is written back exactly as shown, without trimming.
        metaModel.setName(nameField.getText());
        metaModel.setVersion(mmVersionEntry.getVersion());
        metaModel.setDisplayName(displayNameEntry.getText());
        metaModel.setDescription(descriptionEntry.getText());
        // The inverse of the refresh step: the chooser's selected entry is turned back into the
        // stored form by getFullPath.
        metaModel.setIcon(iconEntryHandler.getFullPath(iconEntry.getSelectedEntry()));
    }

    private void create(FormToolkit toolkit) {
        Section section = getSection();

        // create the composite for the section
        Composite composite = toolkit.createComposite(section);
        // Two columns: a right-aligned label, then its control.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);

        // get the background from the toolkit
        Color background = toolkit.getColors().getBackground();

        // the name label and entry field
        Label nameLabel = toolkit.createLabel(composite, "Name", SWT.RIGHT);
        GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(nameLabel);
        nameField = toolkit.createText(composite, null);
        nameField.addModifyListener(this.textListener);
        // Grabbing horizontal space lets the field widen with the section; the 5-pixel indent sets
        // it off from its label.
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).indent(5, 0).applyTo(nameField);

        // the metamodel version control
        Label versionLabel = toolkit.createLabel(composite, "Version", SWT.RIGHT);
        GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(versionLabel);
        mmVersionEntry = new VersionEntry(composite, this.mmVersionEntryHandler);
        // Custom widgets do not pick up the toolkit colours on their own, so the form background
        // is applied by hand.
        mmVersionEntry.setBackground(background);
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).applyTo(mmVersionEntry);

        // the display name label and entry field
        Label displayNameLabel = toolkit.createLabel(composite, "Display Name", SWT.RIGHT);
        GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(displayNameLabel);
        displayNameEntry = toolkit.createText(composite, null);
        displayNameEntry.addModifyListener(this.textListener);
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).indent(5, 0).applyTo(displayNameEntry);

        // the description label and entry field
        Label descriptionLabel = toolkit.createLabel(composite, "Description", SWT.RIGHT);
        // BEGINNING keeps the label at the top edge of the taller multi-line field.
        GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.BEGINNING).applyTo(descriptionLabel);
        descriptionEntry = toolkit.createText(composite, null, SWT.MULTI);
        descriptionEntry.addModifyListener(this.textListener);
        // Grabbing vertical space and a 50-pixel height hint give the description several lines of
        // room.
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).hint(SWT.DEFAULT, 50).indent(5, 0)
                .applyTo(descriptionEntry);

        // the icon label and entry
        Label iconLabel = toolkit.createLabel(composite, "Icon", SWT.RIGHT);
        GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(iconLabel);
        iconEntry = new EntryChooser(composite, iconEntryHandler);
        iconEntry.setBackground(background);
        // The chooser and its handler are linked both ways: the handler went into the chooser's
        // constructor, and the chooser is handed back here.
        iconEntryHandler.setEntryChooser(iconEntry);
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).applyTo(iconEntry);

        // Makes the composite the section's content; without it the controls would not appear in
        // the section.
        section.setClient(composite);
    }

}
