/*
 * Base class for help kinds that point at a project file: it lays out a labelled EntryChooser in a
 * two-column grid and keeps a ResourceEntryChooserHandler that converts between stored full paths
 * and chooser entries. On refresh, the subclass's loadHelp supplies the stored path, the handler
 * turns it into an entry, the chooser is updated, and the entry's file goes to handleEntryChange.
 * Save goes the other way: the selected entry becomes a full path, which saveHelp writes into a
 * new UserHelp. setModel hands the model to the handler that performs these conversions.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.resources.help;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.ResourceEntryChooserHandler;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightCompositePart;
import com.ralvefen.isight.xml.metamodel.UserHelp;
import com.ralvefen.swt.widget.EntryChooser;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class AbstractSubHelp extends AbstractIsightCompositePart
{
	private ResourceEntryChooserHandler fileChooserHandler;
	private EntryChooser fileChooser;

	/**
	 * The name and extensions go to the handler; for example, subclasses pass "zip" alone, or
	 * "html" and "htm".
	 */
	public AbstractSubHelp(HelpPart section, Composite parent, FormToolkit toolkit, String name, String... extensions)
	{
		super(parent, toolkit);
		fileChooserHandler = new ResourceEntryChooserHandler(section, name, extensions);
		fileChooserHandler.addSelectionListener(selectionListener);
		create(toolkit);
	}

	@Override
	public void setModel(IsightProjectModel model)
	{
		fileChooserHandler.setModel(model);
	}

	private SelectionListener selectionListener = new SelectionAdapter()
	{
		@Override
		public void widgetSelected(SelectionEvent e)
		{
			// The cast expects the handler's selection events to carry the chosen IFile in their
			// data field.
			handleEntryChange((IFile)e.data);
		}
	};
	
	/**
	 * Empty by default; subclasses override it to react when the chosen file changes, both on user
	 * selection and at the end of refresh.
	 */
	protected void handleEntryChange(IFile entryFile)
	{		
	}
	
	@Override
	protected void refreshImpl(IsightProjectModel model)
	{
		UserHelp userHelp = model.getMetaModel().getUserHelp();
		// With no UserHelp stored, the chooser keeps its current entry.
		if (userHelp != null) {
			String fullPath = loadHelp(userHelp);
			String entry = fileChooserHandler.getEntry(fullPath);
			fileChooser.refreshComboChoices(entry);
			IFile helpFile = fileChooserHandler.getEntryFile(entry);
			handleEntryChange(helpFile);
		}
	}

	abstract protected String loadHelp(UserHelp userHelp); 
	
	@Override
	protected void saveImpl(IsightProjectModel model)
	{
		String selectedEntry = fileChooser.getSelectedEntry();
		String fullPath = fileChooserHandler.getFullPath(selectedEntry);
		// A fresh UserHelp is built on each save, so any field a subclass does not set is dropped
		// from the model.
		UserHelp userHelp = new UserHelp();
		saveHelp(userHelp, fullPath);
		model.getMetaModel().setUserHelp(userHelp);
	}
	
	abstract protected void saveHelp(UserHelp userHelp, String fullPath);
	
	abstract protected String getFileChooserLabelText();
	
	private void create(FormToolkit toolkit)
	{
		Composite composite = getComposite();
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);
		Label fileChooserLabel = toolkit.createLabel(composite, getFileChooserLabelText());
		GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(fileChooserLabel);		
	    fileChooser = new EntryChooser(composite, fileChooserHandler);
	    fileChooserHandler.addSelectionListener(selectionListener);
	    fileChooserHandler.setEntryChooser(fileChooser);
	    GridDataFactory.fillDefaults().grab(true, false).applyTo(fileChooser);		
	}
}
