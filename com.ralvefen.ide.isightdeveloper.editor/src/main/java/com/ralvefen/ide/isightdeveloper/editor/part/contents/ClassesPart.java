/*
 * Hosts the "Classes" section: a horizontal SashForm with the class tree on the left and the info
 * panel on the right. Selecting a tree item passes it to the info panel, which edits that item's
 * data in place. The model and form initialization go to both children. Refresh and save go only
 * to the tree part, because the item data it builds and reads holds all the state.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.contents;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ClassesPart extends AbstractIsightSectionPart {

	/**
	 * The three keys below are the item-data keys under which tree items carry their kind, their
	 * type and their class value. The tree part and the info panel both use them.
	 */
	static final String CLASS_KIND_KEY = "ClassKind";

	static final String CLASS_TYPE_KEY = "ClassType";

	static final String CLASS_VALUE_KEY = "ClassValue";

	private ClassTreePart treePanel;
	private ClassInfoPart infoPanel;

	public ClassesPart(Composite parent, FormToolkit toolkit) {
		super(parent, toolkit, "Classes",
				"The core classes that back this component as defined by the SDK");
		create(toolkit);
	}

	public void setModel(IsightProjectModel model) {
		super.setModel(model);
		treePanel.setModel(model);
		infoPanel.setModel(model);
	}

	public void initialize(IManagedForm form) {
		super.initialize(form);
		treePanel.initialize(form);
		infoPanel.initialize(form);
	}

	@Override
	protected void refreshImpl(IsightProjectModel model) {
		treePanel.refreshImpl(model);
	}

	@Override
	protected void saveImpl(IsightProjectModel model) {
		treePanel.saveImpl(model);
	}

	/**
	 * Only selections whose event item is a TreeItem are forwarded; any other item, or none, is
	 * ignored.
	 */
	private void handleTreeSelection(Widget widget) {
		if (widget instanceof TreeItem) {
			infoPanel.showPanel((TreeItem) widget);
		}
	}

	private void create(FormToolkit toolkit) {
		Section section = getSection();
		SashForm form = new SashForm(section, SWT.HORIZONTAL);
		form.setLayout(new FillLayout());
		// The tree is created first, so it takes the left side of the horizontal sash and the info
		// panel the right.
		treePanel = new ClassTreePart(this, form, toolkit);
		treePanel.addSelectionListener(treeSelectionListener);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(treePanel.getComposite());
		infoPanel = new ClassInfoPart(this, form, toolkit);
		GridDataFactory.fillDefaults().grab(true, true).minSize(300, SWT.DEFAULT)
				.applyTo(infoPanel.getComposite());
		section.setClient(form);
	}

	private SelectionListener treeSelectionListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			handleTreeSelection(e.item);
		}
	};
}
