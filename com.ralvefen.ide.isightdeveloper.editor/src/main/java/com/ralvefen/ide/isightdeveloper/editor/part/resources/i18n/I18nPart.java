/*
 * Builds a form section with a single-select table that has one Name column, an add button and a
 * remove button beside it, and an add/remove/edit panel below. The constructor runs create only
 * after the superclass constructor returns, because create fills the section that getSection
 * returns. refreshImpl and saveImpl leave the project model untouched, so nothing shown here is
 * read from or written to it.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.resources.i18n;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart;
import com.ralvefen.swt.widget.AddRemoveEditPanel;
import com.ralvefen.swt.widget.handler.AddRemoveEditHandler;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class I18nPart extends AbstractIsightSectionPart {

	private Table i18nTable;
	private AddRemoveEditPanel arePanel;
	
	/**
	 * Handler given to the add/remove/edit panel in create; canEdit returns true whatever the
	 * selection.
	 */
	private AddRemoveEditHandler areHandler = new AddRemoveEditHandler() {
		public void add() {
			// TODO add a new language and set of messages
		}

		public void remove() {
			// TODO remove the selected language and messages
		}

		public void edit() {
			// TODO edit a single message
		}

		public boolean canEdit() {
			return true;
		}
	};
	
	public I18nPart(Composite parent, FormToolkit toolkit) {
		super(parent, toolkit, "i18n", "Translated message used by the component for different locales");
		create(toolkit);
	}

	protected void refreshImpl(IsightProjectModel model) {
	}

	protected void saveImpl(IsightProjectModel model) {
	}
	
	private void create(FormToolkit toolkit) {
		Section section = getSection();
		Composite comp = toolkit.createComposite(section);
		// Two grid columns: the table takes the first and the two image buttons stack in the
		// second.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(comp);
		// Background color of the form, applied to the panel so it blends with the section.
		Color backColor = toolkit.getColors().getBackground();
		
		
		// One row can be selected at a time, and the whole row is highlighted.
		i18nTable = toolkit.createTable(comp, SWT.SINGLE | SWT.FULL_SELECTION);
		i18nTable.setLinesVisible(true);
		i18nTable.setHeaderVisible(true);
		// Spanning two rows lets both buttons sit beside the table, and the table is at least 200
		// pixels high.
		GridDataFactory.fillDefaults().grab(true, true).span(1, 2).minSize(SWT.DEFAULT, 200).applyTo(i18nTable);
		// The button images are disposed with the composite.
		ResourceManager images = new LocalResourceManager(JFaceResources.getResources(), comp);
		// Created with null text, so the button shows only its image.
		Button addLangBtn = toolkit.createButton(comp, null, SWT.PUSH);
		addLangBtn.setImage(images.createImage(IDEditor.getDefault().getImageDescriptor("resources/icons/add.gif")));
		addLangBtn.setToolTipText("Add New Language");
		// Aligned to the top of the cell so the button keeps its natural size instead of
		// stretching with the table.
		GridDataFactory.swtDefaults().align(SWT.CENTER, SWT.BEGINNING).applyTo(addLangBtn);
		
		Button removeLangBtn = toolkit.createButton(comp, null, SWT.PUSH);
		removeLangBtn.setImage(images.createImage(IDEditor.getDefault().getImageDescriptor("resources/icons/remove.gif")));
		removeLangBtn.setToolTipText("Remove New Language");
		GridDataFactory.swtDefaults().align(SWT.CENTER, SWT.BEGINNING).applyTo(removeLangBtn);
		
		TableColumn nameCol = new TableColumn(i18nTable, SWT.NONE);
		nameCol.setText("Name");
		nameCol.setWidth(100);
		
		// The table fills column one of rows one and two and the buttons fill column two, so the
		// panel lands in column one of a third row, under the table.
		arePanel = new AddRemoveEditPanel(comp, areHandler);
		arePanel.setBackground(backColor);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(arePanel);
		
		section.setClient(comp);
	}
	
}
