package com.ralvefen.ide.isightdeveloper.wizard.page;

public class IsightProjectTemplatePage extends AbstractTemplatePage {

	/**
	 * Extension handed to the base template page through getTemplateFileExtension.
	 */
	private final static String PROJECT_TEMPLATE_EXT = "zpt";
	
	/**
	 * Constructor.
	 */
	public IsightProjectTemplatePage() {
		super("Page2");		
		setTitle("Isight Project Templates");
		setDescription("Select one of the available templates");
		// Without a template the project gets the generic metamodel, so Finish needs no choice.
		setPageComplete(true);
	}

	@Override
	protected String getTemplateFileExtension() {
		return PROJECT_TEMPLATE_EXT;
	}

}
