/*
 * Editor panel for the HTMLENGINEOUS help kind, which stores only an index name and no file, so it
 * extends AbstractIsightCompositePart directly instead of the file-chooser base. Refresh copies
 * the stored index into a single-line text field, and save writes it into a fresh UserHelp. Any
 * edit marks the owning HelpPart dirty.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.resources.help;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightCompositePart;
import com.ralvefen.isight.xml.metamodel.HelpType;
import com.ralvefen.isight.xml.metamodel.UserHelp;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SubHelpEsi extends AbstractIsightCompositePart
{
	private final HelpPart helpPart;
	
	
	private Text indexName;

	public SubHelpEsi(HelpPart section, Composite parent, FormToolkit toolkit)
	{
		super(parent, toolkit);
		helpPart = section;
		create(toolkit);
	}

	
	@Override
	protected void refreshImpl(IsightProjectModel model)
	{
		UserHelp userHelp = model.getMetaModel().getUserHelp();
		if (userHelp != null) {
			String helpIndexName = userHelp.getHelpIndex();
			// A null index shows as an empty field; with no UserHelp at all, the field keeps its
			// previous text.
			indexName.setText(helpIndexName != null ? helpIndexName : "");
		}
	}

	@Override
	protected void saveImpl(IsightProjectModel model)
	{
		UserHelp userHelp = new UserHelp();
		userHelp.setType(HelpType.HTMLENGINEOUS);
		// An empty field is saved as an empty string, not null.
		userHelp.setHelpIndex(indexName.getText());
		model.getMetaModel().setUserHelp(userHelp);
	}
	
	private void create(FormToolkit toolkit)
	{
		Composite composite = getComposite();
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);
		Label indexNameLabel = toolkit.createLabel(composite, "Index Name");
		GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER)
		.applyTo(indexNameLabel);		
	    indexName = toolkit.createText(composite, null, SWT.SINGLE);
	    indexName.addModifyListener(modListener);
	    GridDataFactory.fillDefaults().grab(true, false).applyTo(indexName);		
	}

	/**
	 * This is assigned before create runs, because field initializers finish right after super
	 * returns and ahead of the rest of the constructor body.
	 */
	private ModifyListener modListener = new ModifyListener()
	{
		
		@Override
		public void modifyText(ModifyEvent e)
		{
			helpPart.markDirty();
		}
	};

}
