package com.ralvefen.ide.isightdeveloper.editor.part;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;

import org.eclipse.ui.forms.IFormPart;

/**
 * An IsightPart is the base interface for different parts which can be
 * plugged in IsightProjectEditor {@link FormPage} pages.</p>
 * 
 * Each IsightPart can be configured with a default {@link IsightProjectModel} and
 * this model will be used as the back store for the different parts.
 * 
 *
 */
public interface IsightPart extends IFormPart {

	/**
	 * updates the Isight Part with the model content.
	 * 
	 * @param model the model to use as the backstore of the part
	 */
	void setModel(IsightProjectModel model);
	
}
