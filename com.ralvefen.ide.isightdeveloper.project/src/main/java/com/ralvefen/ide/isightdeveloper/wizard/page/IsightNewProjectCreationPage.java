/*
 * Extends the standard new-project page with a Contents group holding a metamodel name field and a
 * package field. Completion depends on four checks in order: the inherited project name and
 * location check, an Isight install preference that must name an existing directory, a valid
 * metamodel name and a valid package. Both fields share one Modify listener that reruns
 * validatePage on each edit. The getters return trimmed field text and need createControl to have
 * built the fields.
 */
package com.ralvefen.ide.isightdeveloper.wizard.page;

import com.ralvefen.ide.isightdeveloper.common.util.PreferenceUtility;
import com.ralvefen.ide.isightdeveloper.common.util.StringUtility;

import java.io.File;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class IsightNewProjectCreationPage extends WizardNewProjectCreationPage implements
		IWizardPage {

	private Text elementNameField;
	private Text packageField;
	
	/**
	 * Shared by both text fields, so any edit re-evaluates the whole chain and not just the field
	 * that changed.
	 */
	private Listener textModifyListener = new Listener() {
		public void handleEvent(Event event) {
			boolean pageComplete = validatePage();
			setPageComplete(pageComplete);
		}
	};

	public IsightNewProjectCreationPage() {
		super("Page1");
		setTitle("Create an Isight Project");
		setDescription("Define the name, location, and project details");
		validatePage();
	}

	/*
	 * @see IDialogPage#createControl(Composite)
	 */
	@Override
	public void createControl(final Composite parent) {
		super.createControl(parent);
		
		// getControl is the composite built by super.createControl, so the Contents group sits
		// below the inherited project name and location controls.
		createComponentDetailsGroup((Composite)getControl());
		setPageComplete(validatePage());
		// Overrides what validatePage just set, so on opening only a missing install preference
		// shows as an error and the message line is cleared; the name and package prompts appear
		// only after the user edits a field.
		setErrorMessage(validatePreferences());
		setMessage(null);
	}
	
	public String getMetaModelName() {
		return elementNameField.getText().trim();
	}
	
	public String getPackage() {
		return packageField.getText().trim();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean validatePage() {
		// call super at first to check project name.
		boolean valid = super.validatePage();
		// Read after super.validatePage so its project name or location error is kept unless the
		// preference check below replaces it.
		String errorMessage = getErrorMessage();
		String message = getMessage();
			
		// check the prefernces
		if (valid) {
			errorMessage = validatePreferences();
			valid = errorMessage == null;
		}
			
		// if valiation is sucessfull check the MetaModel name.
		if (valid){
			valid = StringUtility.isValidMetamodelName(elementNameField.getText().trim());
			// Name and package problems go to the informational message, not the error line; a
			// failure here also skips the package check.
			message = valid ? null : "Enter a valid metamodel name";
		}
			
		// if valiation is sucessfull check the package.
		if (valid){
			valid = StringUtility.isValidPackage(packageField.getText().trim());
			message = valid ? null : "Enter a valid project package";
		}
		
		// set error message
		setErrorMessage(errorMessage);
		
		// set message
		setMessage(message);
		return valid;
	}

	/**
	 * Returns an error message if the Isight install preference does not point
	 * to an existing directory, otherwise null.
	 */
	private String validatePreferences() {

		String simulationPreference = PreferenceUtility
				.getIDPreference("IsightInstallPref");
		File isightDir = null;
		String errorMessage = null;
		// An absent or empty preference leaves isightDir null, which the next test treats the same
		// as a path that is not a directory.
		if (simulationPreference != null && simulationPreference.length() > 0) {
			isightDir = new File(simulationPreference);
		}

		if (!(isightDir != null && isightDir.isDirectory()) ) {
			errorMessage = "Isight install and jvm preferences are not set. Cancel this wizard and set the RALVEFEN preferences; see \"Window -> Preferences\".";
		}
		
		return errorMessage;
	}

	private final void createComponentDetailsGroup(Composite parent) {

		final Group group = new Group(parent, SWT.NONE);
		group.setText("Contents");
		GridLayoutFactory.swtDefaults().margins(5, 15).numColumns(2).applyTo(
				group);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,
				false).applyTo(group);

		final Label metamodelNameLabel = new Label(group, SWT.NONE);
		metamodelNameLabel.setText("MetaModel Name:");
		metamodelNameLabel.setFont(parent.getFont());
		GridDataFactory.swtDefaults().align(SWT.END, SWT.CENTER).applyTo(
				metamodelNameLabel);

		elementNameField = new Text(group, SWT.BORDER);
		elementNameField.setFont(parent.getFont());
		elementNameField.addListener(SWT.Modify, textModifyListener);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,
				false).applyTo(elementNameField);

		final Label packageLabel = new Label(group, SWT.NONE);
		packageLabel.setText("Package:");
		packageLabel.setFont(parent.getFont());
		GridDataFactory.swtDefaults().align(SWT.END, SWT.CENTER).applyTo(
				packageLabel);

		String defaultPackage = PreferenceUtility
				.getIDPreference("IsightProjectPackage");
		packageField = new Text(group, SWT.BORDER);
		packageField.setFont(parent.getFont());
		// The default is set before the listener is attached, so filling it in does not trigger
		// validation.
		packageField.setText(defaultPackage);
		packageField.addListener(SWT.Modify, textModifyListener);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.CENTER).grab(true,
				false).applyTo(packageField);
	}
}
