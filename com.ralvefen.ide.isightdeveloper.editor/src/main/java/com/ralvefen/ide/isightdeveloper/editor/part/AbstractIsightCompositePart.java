package com.ralvefen.ide.isightdeveloper.editor.part;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * This kind of {@link AbstractIsightCompositePart} can be used when
 * the parts used for editing are not contained in a Section.
 * 
 * This is useful mainly to create sub {@link IsightPart} elements
 * which are included in an other form part, given as parent part. 
 * 
 *
 */
public abstract class AbstractIsightCompositePart extends AbstractFormPart
		implements IsightPart {
	private Composite composite;
	private IsightProjectModel model;
	/**
	 * Null when built without a parent part. Dirty state then goes to this part's own managed
	 * form.
	 */
	private AbstractFormPart parentFormPart;

	public AbstractIsightCompositePart(Composite parent, FormToolkit formToolkit) {
		// No parent form part, so markDirty needs this part to be added to a managed form.
		this(null, parent, formToolkit);
	}

	public AbstractIsightCompositePart(AbstractFormPart parentFormPart,
			Composite parent, FormToolkit formToolkit) {
		// The composite is created at once inside the parent. The part itself is not added to any
		// managed form here.
		this.composite = formToolkit.createComposite(parent);
		this.parentFormPart = parentFormPart;
	}

	/**
	 * returns the composite that this composite part delegates to.
	 * 
	 * @return
	 */
	public Composite getComposite() {
		return this.composite;
	}

	/**
	 * sets the model to this part and then refreshes it.
	 * 
	 * @param model
	 *            the model to set to this widget.
	 */
	public void setModel(final IsightProjectModel model) {
		// A null model turns refresh and commit into no-ops until a model is set.
		this.model = model;
		refresh();
	}

	public void markDirty() {
		// Nested parts forward dirty state to the enclosing form part, which is the one registered
		// with the form. With neither a parent nor a managed form, the call is dropped.
		if (this.parentFormPart != null) {
			this.parentFormPart.markDirty();
		} else if (getManagedForm() != null) {
			super.markDirty();
		}
	}

	/**
	 * refreshes this widget with the latest data from the model. This
	 * method is a template pattern to allow implementors to modify the behavior of
	 * this method through unique interface methods. Implementors must implement
	 * the {@link #refreshImpl(IsightProjectModel)} to refresh the state of this
	 * widget.
	 * 
	 */
	public void refresh() {
		// Without a model, neither refreshImpl nor super.refresh runs, so the part keeps its stale
		// state.
		if (this.model != null) {
			refreshImpl(this.model);

			// Called after refreshImpl, so the stale flag clears only once the widgets hold the
			// model data.
			super.refresh();
		}
	}
	/**
	 * commits the state of this widget back to the model.
	 * 
	 * @param onSave
	 *            whether or not this commit is a result of a save.
	 */
	public void commit(boolean onSave) {
		if (this.model != null) {
			// saveImpl runs first, so the dirty flag clears only after the model was written. With
			// no model, the part stays dirty.
			saveImpl(this.model);

			super.commit(onSave);
		}
	}

	/**
	 * refresh the content of the widgets from the input {@link IsightProjectModel}
	 * @param model the model to use as the source of the refresh.
	 */
	protected abstract void refreshImpl(IsightProjectModel model);

	/**
	 * saves the content of the widgets to the input {@link IsightProjectModel}.
	 *
	 * @param model
	 */
	protected abstract void saveImpl(IsightProjectModel model);

}
