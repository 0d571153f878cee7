package com.ralvefen.ide.isightdeveloper.perspective;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The Isight Developer perspective: the Package Explorer beside the editor area, with shortcuts to
 * the Isight wizards and the Isight export action set.
 */
public class IsightDeveloperPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		layout.addView("org.eclipse.jdt.ui.PackageExplorer", IPageLayout.LEFT, 0.25f, layout.getEditorArea());
		layout.addNewWizardShortcut("com.ralvefen.ide.isightdeveloper.wizard.IsightProjectWizard");
		layout.addNewWizardShortcut("com.ralvefen.ide.isightdeveloper.wizard.IsightClassWizard");
		layout.addActionSet("com.ralvefen.ide.isightdeveloper.export.actionSet");
	}
}
