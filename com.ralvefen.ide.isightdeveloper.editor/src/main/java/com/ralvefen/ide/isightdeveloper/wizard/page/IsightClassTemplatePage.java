/*
 * Supplies the zct extension to the shared template page, along with a class-specific title and
 * description.
 */
package com.ralvefen.ide.isightdeveloper.wizard.page;

public class IsightClassTemplatePage extends AbstractTemplatePage {

	final private static String CLASS_TEMPLATE_EXT = "zct"; //$NON-NLS-1$

	public IsightClassTemplatePage() {
		super("Page1");
		setTitle("Isight Class Templates"); //$NON-NLS-1$
		setDescription("Select one of the available templates"); //$NON-NLS-1$
	}

	@Override
	protected String getTemplateFileExtension() {
		return CLASS_TEMPLATE_EXT;
	}
}
