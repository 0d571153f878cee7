/*
 * Builds the Contents tab of the project editor. It lays out a one-column grid holding a single
 * classes section and hands that section to the base page, which binds it to the model.
 */
package com.ralvefen.ide.isightdeveloper.editor.page;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.IsightPart;
import com.ralvefen.ide.isightdeveloper.editor.part.contents.ClassesPart;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The ContentsPage contains the widgets to edit the 
 * Files which correspond to Classes and components. 
 * 
 *
 */
public class ContentsPage extends AbstractIsightPage {
	/**
	 * Identifies this page within the editor. The title is shown as the tab label and, through the
	 * base page, as the form heading.
	 */
	private static final String ID = "com.ralvefen.ide.isightdeveloper.editor.page.contents";
	private static final String TITLE = "Contents";

	public ContentsPage(FormEditor editor, IsightProjectModel model) {
		super(editor, ID, TITLE, model);
	}

	protected List<IsightPart> createIsightContents(FormToolkit toolkit,
			Composite parent) {
		GridLayoutFactory.swtDefaults().numColumns(1).applyTo(parent);
		ClassesPart classesPart = new ClassesPart(parent, toolkit);
		// Unlike the sections on the other pages, this one grabs vertical space as well, so it
		// stretches to the bottom of the form.
		GridDataFactory.fillDefaults().grab(true, true).applyTo(classesPart.getSection());

		return Collections.<IsightPart> singletonList(classesPart);
	}
}
