/*
 * Shows the component's internal properties through the shared variable section, configured only
 * by its title, its description and the PROPERTY role.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.variables;

import com.ralvefen.isight.xml.metamodel.VarRole;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor section for internal properties.
 */
public class PropertyPart extends AbstractIsightVariableSectionPart {

    public PropertyPart(Composite parent, FormToolkit toolkit) {
        super(parent, toolkit, "Properties",
              "Internal variables used by this component", VarRole.PROPERTY);
    }

}
