/*
 * Builds a two-column page with right-aligned labels and single-line fields for the new class name
 * and package. The package field is prefilled from the default given at construction. The wizard
 * reads both values through trimmed getters.
 */
package com.ralvefen.ide.isightdeveloper.wizard.page;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class IsightClassDetailsPage extends WizardPage implements IWizardPage {
	private final String defaultPackage;
	private Text className;
	private Text classPackage;

	public IsightClassDetailsPage(String defaultPackage) {
		// The page name identifies the page; the title and description are what the user sees.
		super("Page 2");
		setTitle("Isight Class Templates");
		setDescription("Enter the new class name and package");
		this.defaultPackage = defaultPackage;
	}

	/**
	 * Works only after createControl has built the fields; surrounding whitespace is removed, so "
	 * Foo " yields "Foo".
	 */
	public String getClassName() {
		return className.getText().trim();
	}

	public String getClassPackage() {
		return classPackage.getText().trim();
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		// Two columns put each label beside its text field, one row per entry.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(container);
		setControl(container);

		Label classNameLabel = new Label(container, SWT.RIGHT);
		classNameLabel.setText("Class Name");
		GridDataFactory.swtDefaults().align(SWT.END, SWT.CENTER).applyTo(classNameLabel);
		className = new Text(container, SWT.BORDER | SWT.SINGLE);
		GridDataFactory.fillDefaults().applyTo(className);

		Label packageLabel = new Label(container, SWT.RIGHT);
		packageLabel.setText("Package");
		GridDataFactory.swtDefaults().align(SWT.END, SWT.CENTER).applyTo(packageLabel);
		classPackage = new Text(container, SWT.BORDER | SWT.SINGLE);
		// Prefilled with the default package, if there is one; SWT rejects a null here.
		classPackage.setText(defaultPackage != null ? defaultPackage : "");
		GridDataFactory.fillDefaults().applyTo(classPackage);
	}

}
