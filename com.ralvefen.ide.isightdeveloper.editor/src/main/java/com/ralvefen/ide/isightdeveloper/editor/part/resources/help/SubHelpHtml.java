/*
 * File-chooser help for plain HTML: it accepts html and htm files and stores the chosen file's
 * full path as the UserHelp value, with type HTML.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.resources.help;

import com.ralvefen.isight.xml.metamodel.HelpType;
import com.ralvefen.isight.xml.metamodel.UserHelp;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SubHelpHtml extends AbstractSubHelp
{
	public SubHelpHtml(HelpPart section, Composite parent, FormToolkit toolkit)
	{
		super(section, parent, toolkit, "HTML", "html", "htm");
	}

	@Override
	protected String loadHelp(UserHelp userHelp)
	{
		assert(userHelp != null);
		// The stored value is the full path that the base class converts into a chooser entry.
		return userHelp.getValue();
	}

	@Override
	protected void saveHelp(UserHelp userHelp, String fullPath)
	{
		assert(userHelp != null);
		userHelp.setType(HelpType.HTML);
		userHelp.setValue(fullPath);		
	}

	@Override
	protected String getFileChooserLabelText()
	{
		return "HTML File";
	}
	
}
