package com.ralvefen.ide.isightdeveloper.editor.page;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.IsightPart;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Abstract implementation of a {@link FormPage} which
 * takes care of properly adding the
 * {@link IsightPart} elements contained on that page. 
 * 
 * This abstract class can help ensuring that each
 * Page is properly configured.
 * 
 *
 */
public abstract class AbstractIsightPage extends FormPage {
	private final IsightProjectModel model;
	/**
	 * Stays null until createFormContent has run. doRevertToSaved checks for that.
	 */
	private List<IsightPart> isightParts;

	public AbstractIsightPage(FormEditor editor, String id, String title,
			IsightProjectModel model) {
		super(editor, id, title);

		// A model is required because every part created for this page gets it through setModel.
		if (model == null) {
			throw new IllegalArgumentException(
					"The given ProjectEditorModel was null");
		}

		this.model = model;
	}

	/**
	 * Reloads every part of this page from the model. FormPage has no such method, so the editor
	 * calls it directly after the model was refreshed.
	 */
	public void doRevertToSaved() {
		// Before the form content is created there are no parts, so a revert does nothing.
		if (this.isightParts != null) {
			
			// we just refresh all children to ensure
			// they get the changes
			for (IsightPart part : this.isightParts) {
				part.refresh();
			}			
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm scrolledForm = managedForm.getForm();

		scrolledForm.setText(getTitle());
		scrolledForm.setImage(getTitleImage());

		Composite body = scrolledForm.getBody();

		// we create the different isight parts
		this.isightParts = createIsightContents(managedForm.getToolkit(), body);
		// setModel comes before addPart, so the first refresh runs while the part has no managed
		// form yet. The parts shown drop any markDirty calls made during that refresh. The
		// returned list must not be null. An empty list gives a page with no parts.
		for (IsightPart part : this.isightParts) {
			// during creation, we set the model
			part.setModel(model);
			
			// add the part to the form
			managedForm.addPart(part);	
		}
	}

	/**
	 * creates a list of {@link IsightPart} from the
	 * given parent {@link Composite} and the {@link FormToolkit}
	 * to use for including them.
	 * 
	 * @param toolkit
	 * @param parent
	 * @return
	 */
	protected abstract List<IsightPart> createIsightContents(FormToolkit toolkit, Composite parent);
}
