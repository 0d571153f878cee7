/*
 * Editor section that lets the user pick one kind of component help from a read-only combo and
 * shows the matching editor panel below it. The four sub-parts share one StackLayout panel, so
 * only the composite set as topControl is visible, and handleComboSelection maps the combo text to
 * that panel. Refresh picks the combo item from the stored HelpType and lets only the matching
 * sub-part load its fields. Save lets only the visible sub-part write a new UserHelp, or clears
 * the stored help for None. Sub-parts call this part's markDirty when their fields change.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.resources.help;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.common.util.SWTUtility;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart;
import com.ralvefen.isight.xml.metamodel.HelpType;
import com.ralvefen.isight.xml.metamodel.UserHelp;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class HelpPart extends AbstractIsightSectionPart 
{
	/**
	 * These strings are both the combo items and the keys compared in saveImpl and
	 * handleComboSelection, so each must stay equal to its item in create.
	 */
	private static final String NONE = "None";
	private static final String HTML = "HTML";
	private static final String ZIPPED_HTML = "Zipped HTML";
	private static final String JAVA = "Java";
	private static final String ENGINEOUS = "RALVEFEN";

	private Combo helpChooser;
	private Composite helpPanel;
	private StackLayout helpLayout;
	private Composite blankPanel;
	private SubHelpHtml helpHTML;
	private SubHelpZipped helpZipHTML;
	private SubHelpJava helpJava;
	private SubHelpEsi helpESI;

	private SelectionListener comboListener = new SelectionAdapter()
	{
		@Override
		public void widgetSelected(SelectionEvent e)
		{
			handleComboSelection();
		}
	};

	public HelpPart(Composite parent, FormToolkit toolkit)
	{
		super(parent, toolkit, "Help", "The help provided to the user of this component");
		create(toolkit);
	}

	@Override
	public void setModel(IsightProjectModel model)
	{
		// Each sub-part receives the same model before this part's own setModel runs.
		helpHTML.setModel(model);
		helpZipHTML.setModel(model);
		helpJava.setModel(model);
		helpESI.setModel(model);
		super.setModel(model);
	}

	@Override
	protected void refreshImpl(IsightProjectModel model)
	{
		UserHelp userHelp = model.getMetaModel().getUserHelp();
		// When no help is stored, the combo shows None and no sub-part is refreshed.
		if (userHelp == null) {
			SWTUtility.setComboSelectedItem(helpChooser, NONE);
		} else {
			HelpType helpType = userHelp.getType();
			if (helpType == HelpType.HTML) {
				helpHTML.refreshImpl(model);
				SWTUtility.setComboSelectedItem(helpChooser, HTML);
			} else if (helpType == HelpType.HTMLZIP) {
				helpZipHTML.refreshImpl(model);
				SWTUtility.setComboSelectedItem(helpChooser, ZIPPED_HTML);
			} else if (helpType == HelpType.JAVAHELP) {
				helpJava.refreshImpl(model);
				SWTUtility.setComboSelectedItem(helpChooser, JAVA);
			} else if (helpType == HelpType.HTMLENGINEOUS) {
				helpESI.refreshImpl(model);
				SWTUtility.setComboSelectedItem(helpChooser, ENGINEOUS);
			}
		}
		// This runs even when nothing changed, so the panel matching the combo is shown and the
		// part is marked dirty after every refresh.
		handleComboSelection();
	}
	
	@Override
	protected void saveImpl(IsightProjectModel model)
	{
		String choice = helpChooser.getText();
		if (choice.equals(HTML)) {
			helpHTML.saveImpl(model);
		} else if (choice.equals(ZIPPED_HTML)) {
			helpZipHTML.saveImpl(model);
		} else if (choice.equals(JAVA)) {
			helpJava.saveImpl(model);
		} else if (choice.equals(ENGINEOUS)) {
			helpESI.saveImpl(model);
		} else {
			// None, or an empty combo text, removes any stored help.
			model.getMetaModel().setUserHelp(null);
		}
	}
	
	private void handleComboSelection()
	{
		String choice = helpChooser.getText();
		if (choice.equals(HTML)) {
			helpLayout.topControl = helpHTML.getComposite();
		} else if (choice.equals(ZIPPED_HTML)) {
			helpLayout.topControl = helpZipHTML.getComposite();
		} else if (choice.equals(JAVA)) {
			helpLayout.topControl = helpJava.getComposite();
		} else if (choice.equals(ENGINEOUS)) {
			helpLayout.topControl = helpESI.getComposite();
		} else { // NONE
			helpLayout.topControl = blankPanel;
		}
		// A StackLayout shows its new topControl only after the panel lays out again.
		helpPanel.layout();
		markDirty();
	}
	
	private void create(FormToolkit toolkit)
	{
		Section section = getSection();
		helpLayout = new StackLayout();
		Composite comboComposite = toolkit.createComposite(section);
		GridLayoutFactory.fillDefaults().applyTo(comboComposite);
		helpChooser = new Combo(comboComposite, SWT.READ_ONLY);
		helpChooser.setItems(new String[] { NONE, HTML, ZIPPED_HTML, JAVA, ENGINEOUS });
		helpChooser.addSelectionListener(comboListener);		
		GridDataFactory.fillDefaults().applyTo(helpChooser);

		helpPanel = toolkit.createComposite(comboComposite);
		helpPanel.setLayout(helpLayout);
		// Width hint of 300 pixels; the panel grows only vertically.
		GridDataFactory.fillDefaults().hint(300, SWT.DEFAULT).grab(false, true).applyTo(helpPanel);
		// Shown for None, so the stack has an empty top control.
		blankPanel = toolkit.createComposite(helpPanel);
		helpHTML = new SubHelpHtml(this, helpPanel, toolkit);
		helpZipHTML = new SubHelpZipped(this, helpPanel, toolkit);
		helpJava = new SubHelpJava(this, helpPanel, toolkit);
		helpESI = new SubHelpEsi(this, helpPanel, toolkit);
		section.setClient(comboComposite);
	}
}
