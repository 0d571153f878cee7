/*
 * File-chooser help for Java help packaged in a jar: besides the jar path, it keeps a free-text
 * help name in the UserHelp help index. Its extra label and text field follow the base class's
 * chooser row in the same two-column grid. Typing in the field marks the owning HelpPart dirty.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.resources.help;

import com.ralvefen.isight.xml.metamodel.HelpType;
import com.ralvefen.isight.xml.metamodel.UserHelp;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SubHelpJava extends AbstractSubHelp
{
	private final HelpPart helpPart;
	
	private Text helpName;

	public SubHelpJava(HelpPart section, Composite parent, FormToolkit toolkit)
	{
		super(section, parent, toolkit, "Help", "jar");
		helpPart = section;
		create(toolkit);
	}

	@Override
	protected String loadHelp(UserHelp userHelp)
	{
		assert(userHelp != null);
		// Filling the field here is a side effect of loading; a null index shows as empty text.
		helpName.setText((userHelp.getHelpIndex() != null) ? userHelp.getHelpIndex() : "");
		return userHelp.getValue();
	}

	@Override
	protected void saveHelp(UserHelp userHelp, String fullPath)
	{
		userHelp.setType(HelpType.JAVAHELP);
		userHelp.setValue(fullPath);
		userHelp.setHelpIndex(helpName.getText());
	}

	@Override
	protected String getFileChooserLabelText()
	{
		return "Jar File";
	}
	
	private void create(FormToolkit toolkit)
	{
		Composite composite = getComposite();
		// No layout is set here; the label and field rely on the two-column grid the base
		// constructor already applied.
		Label helpNameLabel = toolkit.createLabel(composite, "Help Name");
		GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(helpNameLabel);		
	    helpName = toolkit.createText(composite, null, SWT.SINGLE);
	    helpName.addModifyListener(textListener);
	    GridDataFactory.fillDefaults().indent(5, 0).grab(true, false).applyTo(helpName);		
	}

	private ModifyListener textListener = new ModifyListener()
	{
		
		@Override
		public void modifyText(ModifyEvent e)
		{
			helpPart.markDirty();
		}
	};
	
}
