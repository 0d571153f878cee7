/*
 * Builds the Resources tab as a one-column stack, with the files section open and the help section
 * collapsed. Both sections stretch across the width and are returned for the base page to bind to
 * the model.
 */
package com.ralvefen.ide.isightdeveloper.editor.page;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.IsightPart;
import com.ralvefen.ide.isightdeveloper.editor.part.resources.files.FilesPart;
import com.ralvefen.ide.isightdeveloper.editor.part.resources.help.HelpPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The Page implements the Resources tab, which allows the user
 * to edit the files and the help of the project.
 * 
 *
 */
public class ResourcesPage extends AbstractIsightPage {
	private static final String ID = "com.ralvefen.ide.isightdeveloper.editor.page.resources";
	private static final String TITLE = "Resources";

	public ResourcesPage(FormEditor editor, IsightProjectModel model) {
		super(editor, ID, TITLE, model);
	}

	protected List<IsightPart> createIsightContents(FormToolkit toolkit,
			Composite parent) {
		// One column stacks the sections vertically. They grab width only, so their height follows
		// their content.
		GridLayoutFactory.swtDefaults().numColumns(1).applyTo(parent);
		FilesPart filesPart = new FilesPart(parent, toolkit);
		filesPart.getSection().setExpanded(true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(filesPart.getSection());
		HelpPart helpPart = new HelpPart(parent, toolkit);
		helpPart.getSection().setExpanded(false);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(helpPart.getSection());
		
		// List order decides the order in which the base page sets the model on each part and adds
		// it to the managed form.
		List<IsightPart> isightParts = new ArrayList<IsightPart>();
		isightParts.add(filesPart);
		isightParts.add(helpPart);
		return isightParts;
	}
}
