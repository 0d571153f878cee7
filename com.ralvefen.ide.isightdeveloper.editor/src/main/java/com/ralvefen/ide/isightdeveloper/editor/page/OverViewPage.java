/*
 * Builds the Overview tab. Basic properties and requirements sit side by side on a two-column
 * grid, with references spanning the full width below. The parts are created without a model. The
 * base page then sets the model on each returned part, which refreshes it, and registers each part
 * with the managed form in list order.
 */
package com.ralvefen.ide.isightdeveloper.editor.page;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.IsightPart;
import com.ralvefen.ide.isightdeveloper.editor.part.overview.BasicPropertiesPart;
import com.ralvefen.ide.isightdeveloper.editor.part.overview.ReferencePart;
import com.ralvefen.ide.isightdeveloper.editor.part.overview.RequirementsPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The OverviewPage contains the widgets to edit the 
 * Requirements for Isight and the
 * properties of the Project.
 * 
 *
 */
public class OverViewPage extends AbstractIsightPage {
	private static final String ID = "com.ralvefen.ide.isightdeveloper.editor.page.overview";
	private static final String TITLE = "Overview";

	public OverViewPage(FormEditor editor, IsightProjectModel model) {
		super(editor, ID, TITLE, model);
	}

	protected List<IsightPart> createIsightContents(FormToolkit toolkit,
			Composite parent) {
		// Two columns let the first two sections share a row. Both grab horizontal space, so they
		// split any extra width between them.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(parent);
		BasicPropertiesPart basicPropertiesPart = new BasicPropertiesPart(
				parent, toolkit);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(basicPropertiesPart.getSection());
		RequirementsPart requirementsPart = new RequirementsPart(
				parent, toolkit);
		// Requirements and references start collapsed. Basic properties keeps whatever expansion
		// state its part gives it.
		requirementsPart.getSection().setExpanded(false);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(requirementsPart.getSection());
		ReferencePart referencePart = new ReferencePart(parent,
				toolkit);
		referencePart.getSection().setExpanded(false);
		// Spanning both columns puts references on a second row of its own.
		GridDataFactory.fillDefaults().span(2, 1).applyTo(referencePart.getSection());
		// Recomputes the form layout once the sections are in place, before any model data is
		// loaded into them.
		this.getManagedForm().reflow(true);
		
		// we propagate the isight parts to the page
		// so that the model is set and the parts get refreshed
		List<IsightPart> isightParts = new ArrayList<IsightPart>();
		isightParts.add(basicPropertiesPart);
		isightParts.add(requirementsPart);
		isightParts.add(referencePart);
		return isightParts;
	}
}
