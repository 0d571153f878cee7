package com.ralvefen.ide.isightdeveloper.editor.part;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Abstract implementation of a {@link SectionPart} element. The implementation
 * is mainly used to automatically convert a model to the {@link IsightPart}
 * elements to plug to the different pages composing an Isight dedicated project
 * editor.
 * 
 *
 */
public abstract class AbstractIsightSectionPart extends SectionPart implements
		IsightPart {
	private IsightProjectModel model;

	/**
	 * Creates a new {@link AbstractIsightSectionPart} which delegates the rendering of
	 * the part via the given parent {@link Composite} and {@link FormToolkit}.
	 * 
	 * @param parent
	 *            the component that delegates the SWT rendering of this viewer
	 *            to.
	 * @param toolkit
	 *            creates the basic viewing infrastructure for this section.
	 * @param title
	 * @param description
	 */
	public AbstractIsightSectionPart(Composite parent, FormToolkit toolkit,
			String title, String description) {
		// A collapsible section with title bar and description that starts expanded. Pages
		// collapse some sections after creating them.
		super(parent, toolkit, Section.TWISTIE | Section.TITLE_BAR
				| Section.DESCRIPTION | Section.EXPANDED);

		// Set after super has created the section, which getSection needs.
		getSection().setText(title);
		getSection().setDescription(description);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setModel(IsightProjectModel model) {
		this.model = model;
		refresh();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void markDirty() {
		// Parts not yet added to a managed form ignore markDirty. The page sets the model before
		// adding the part, so edits reported during that first refresh are dropped.
		if (getManagedForm() != null) {
			super.markDirty();
		}
	}

	/** 
	 * in the case when the model is set, the entire part is 
	 * re-drawn from the model. 
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void refresh() {
		// With no model, nothing is redrawn and the stale flag stays set.
		if (this.model != null) {
			refreshImpl(this.model);

			super.refresh();
		}
	}

	/**
	 * When the model is set, it is updated via to take care
	 * about the status of the different elements part of the
	 * part.
	 *
	 */
	@Override
	public void commit(boolean onSave) {
		if (this.model != null) {
			// super.commit clears the dirty flag only after saveImpl has written to the model.
			// With no model, the part stays dirty.
			saveImpl(this.model);
			super.commit(onSave);
		}

	}

	/**
	 * configures the different elements composing this
	 * specific part. 
	 * 
	 * @param model
	 */
	protected abstract void refreshImpl(IsightProjectModel model);

	/**
	 * save the changes to the model (a.k.a commit)
	 * 
	 * @param model
	 */
	protected abstract void saveImpl(IsightProjectModel model);

}
