/*
 * Edits the details of one class entry picked in the classes tree, or shows an HTML description
 * when a kind's root item is picked. A StackLayout on the part's composite swaps between a form
 * (kind label, read-only type combo, class entry) and a Browser. showPanel reads the kind, type
 * and value from the item's data under the ClassesPart keys and chooses which control to show. The
 * combo listener and the class entry handler then write changes straight back into that same
 * item's data and mark the part dirty, so this part keeps no model state of its own.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.contents;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.common.util.SWTUtility;
import com.ralvefen.ide.isightdeveloper.editor.helper.ClassKind;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.ClassEntryHandler;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightCompositePart;
import com.ralvefen.swt.widget.FileEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ClassInfoPart extends AbstractIsightCompositePart {

	/**
	 * The item that edits are written into. It is null until the first showPanel call, and both
	 * change handlers do nothing while it is null.
	 */
	private TreeItem currentItem;
	private StackLayout layout;
	private Composite classInfoEditor;
	private Browser generalInfo;
	private Label kindLabel;
	private Combo typeCombo;
	private FileEntry classEntry;
	/**
	 * Edits to the class field are stored in the current item's data and shown as its text; the
	 * tree part reads that data back on save.
	 */
	private ClassEntryHandler classEntryHandler = new ClassEntryHandler(this) {
		public void handleEntryChange(String text) {
			if (currentItem != null) {
				currentItem.setData(ClassesPart.CLASS_VALUE_KEY, text);
				currentItem.setText(text);
				markDirty();
			}
		}
	};

	public ClassInfoPart(AbstractFormPart parent, Composite parentComp, FormToolkit toolkit) {
		super(parent, parentComp, toolkit);
		create(toolkit);
	}

	/**
	 * Items holding a kind, a type and a value (the children built by the tree part) get the
	 * editor form. Items holding only a kind (the root items) get that kind's info page. An item
	 * without a kind changes nothing on screen, but it still becomes the current item.
	 */
	public void showPanel(TreeItem item) {
		currentItem = item;
		ClassKind kind = (ClassKind) item.getData(ClassesPart.CLASS_KIND_KEY);
		String type = (String) item.getData(ClassesPart.CLASS_TYPE_KEY);
		String value = (String) item.getData(ClassesPart.CLASS_VALUE_KEY);
		if (kind != null) {
			if (type != null && value != null) {
				kindLabel.setText(kind.toString());
				classEntry.setText(value);
				// The combo's items are replaced by this kind's own type list before the stored
				// type is selected, so the read-only combo offers only types that belong to the
				// kind.
				typeCombo.setItems(kind.getTypes());
				SWTUtility.setComboSelectedItem(typeCombo, type);
				layout.topControl = classInfoEditor;
			} else {
				// If the resource is not found (null), topControl is left as it was, so the
				// previous panel stays visible.
				InputStream is = IDEditor.getDefault().getResource(kind.getInfoPath());
				if (is != null) {
					try {
						ByteArrayOutputStream builder = new ByteArrayOutputStream();
						byte[] bytes = new byte[4096];
						int read = -1;
						// Reads the whole resource in 4096-byte chunks until end of stream (-1), then
						// decodes it at once.
						while ((read = is.read(bytes)) > -1) {
							builder.write(bytes, 0, read);
						}
						generalInfo.setText(builder.toString(StandardCharsets.UTF_8));
						layout.topControl = generalInfo;
					} catch (IOException e) {
						// A read failure is logged as a warning and leaves the previous panel on
						// top. The finally block still closes the stream on both paths.
						IDEditor.getDefault().log(IStatus.WARNING,
								"Unable to display the details for the class type " + kind.toString(), e);
					} finally {
						try {
							is.close();
						} catch (IOException e) {
							IDEditor.getDefault().log(IStatus.WARNING, "Failed to close resource input stream", e);
						}
					}
				}
			}
			// Setting topControl alone does not change what is shown; the StackLayout shows the
			// new control only after the composite is laid out again.
			getComposite().layout();
		}
	}

	/**
	 * The class entry handler gets the model before the base part does.
	 */
	public void setModel(IsightProjectModel model) {
		classEntryHandler.setModel(model);
		super.setModel(model);
	}

	/**
	 * Edits live in the tree items' data, so there is no widget state to reload here; the panel is
	 * filled again the next time showPanel is called.
	 */
	@Override
	protected void refreshImpl(IsightProjectModel model) {
	}

	/**
	 * There is nothing to write here: ClassesPart saves through the tree part, which reads the
	 * type and value these handlers stored on each item.
	 */
	@Override
	protected void saveImpl(IsightProjectModel model) {
	}

	/**
	 * Builds both stack children on the same parent, the two-column form and the Browser. Neither
	 * is made topControl here, so the stack shows nothing until showPanel picks one.
	 */
	private void create(FormToolkit toolkit) {
		Composite parent = getComposite();
		layout = new StackLayout();
		parent.setLayout(layout);
		Color background = toolkit.getColors().getBackground();
		classInfoEditor = toolkit.createComposite(parent);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(classInfoEditor);
		Label kindTextLabel = toolkit.createLabel(classInfoEditor, "Kind", SWT.RIGHT);
		GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(kindTextLabel);
		kindLabel = toolkit.createLabel(classInfoEditor, null);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).indent(5, 0).grab(true, false)
				.applyTo(kindLabel);
		Label typeLabel = toolkit.createLabel(classInfoEditor, "Type", SWT.RIGHT);
		GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(typeLabel);
		// READ_ONLY limits the type to the items that showPanel loaded for the current kind.
		typeCombo = new Combo(classInfoEditor, SWT.READ_ONLY);
		typeCombo.addSelectionListener(selectionListener);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).indent(5, 0).grab(true, false)
				.applyTo(typeCombo);
		Label classLabel = toolkit.createLabel(classInfoEditor, "Class", SWT.RIGHT);
		GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(classLabel);
		classEntry = new FileEntry(classInfoEditor, classEntryHandler);
		classEntry.setBackground(background);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false)
				.applyTo(classEntry);
		generalInfo = new Browser(parent, SWT.NONE);
	}

	/**
	 * Stores the chosen type on the current item under the type key. The item's text stays the
	 * same, because it shows the class value.
	 */
	private SelectionListener selectionListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			if (currentItem != null) {
				String text = typeCombo.getText();
				currentItem.setData(ClassesPart.CLASS_TYPE_KEY, text);
				markDirty();
			}
		}
	};
}
