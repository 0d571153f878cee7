/*
 * Binds the shared variable section to VarRole.PARAMETER, so refresh, save and the add dialog all
 * work on that role under the title Parameter.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.variables;

import com.ralvefen.isight.xml.metamodel.VarRole;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ParameterPart extends AbstractIsightVariableSectionPart {

	public ParameterPart(Composite parent, FormToolkit toolkit) {
		super(parent, toolkit, "Parameter", "The public variables that are essential for the component", VarRole.PARAMETER);
	}

}
