/*
 * Builds the Variables tab, stacking the parameters, properties and preferences sections in one
 * column, each filling the width. Only the properties section starts open. The base page gives the
 * returned parts the model by calling setModel on each, which triggers each part's first refresh.
 */
package com.ralvefen.ide.isightdeveloper.editor.page;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.IsightPart;
import com.ralvefen.ide.isightdeveloper.editor.part.variables.ParameterPart;
import com.ralvefen.ide.isightdeveloper.editor.part.variables.PreferencePart;
import com.ralvefen.ide.isightdeveloper.editor.part.variables.PropertyPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The Page implements the Variables tab, which allows the user
 * to edit significant parameters, properties, preferences
 * of the computer framework.
 * 
 *
 */
public class VariablesPage extends AbstractIsightPage {
	private static final String ID = "com.ralvefen.ide.isightdeveloper.editor.page.variables";
	private static final String TITLE = "Variables";

	public VariablesPage(FormEditor editor, IsightProjectModel model) {
		super(editor, ID, TITLE, model);
	}

	protected List<IsightPart> createIsightContents(FormToolkit toolkit,
			Composite parent) {
		// No section grabs vertical space, so each section's height follows its content and
		// expanding one moves the sections below it down.
		GridLayoutFactory.swtDefaults().numColumns(1).applyTo(parent);
		ParameterPart parameterPart = new ParameterPart(parent,
				toolkit);
		parameterPart.getSection().setExpanded(false);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(parameterPart.getSection());
		PropertyPart propertyPart = new PropertyPart(parent, toolkit);
		// Properties is the section shown open. Parameters and preferences stay collapsed until
		// the user expands them.
		propertyPart.getSection().setExpanded(true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(propertyPart.getSection());
		PreferencePart preferencePart = new PreferencePart(
				parent, toolkit);
		preferencePart.getSection().setExpanded(false);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(preferencePart.getSection());
		
		// We propagate the created widgets
		List<IsightPart> isightParts = new ArrayList<IsightPart>();
		isightParts.add(parameterPart);
		isightParts.add(propertyPart);
		isightParts.add(preferencePart);
		return isightParts;
	}
}
