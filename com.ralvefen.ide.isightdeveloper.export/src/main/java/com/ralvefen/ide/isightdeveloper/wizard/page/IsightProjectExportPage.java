/*
 * Wizard page that collects the jar's target path and two packaging flags: include source and
 * compress. createControl builds the widgets, and the Browse button fills the path field through a
 * save file dialog. applyTo copies the current values into the JarPackageData owned by the wizard,
 * so it may only be called after createControl has created the widgets.
 */
package com.ralvefen.ide.isightdeveloper.wizard.page;

import java.io.File;
import java.net.URI;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.URIUtil;
import org.eclipse.jdt.ui.jarpackager.JarPackageData;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

public class IsightProjectExportPage extends WizardPage implements IWizardPage {

	private Text fileEntry;
	private Button fileBrowse;
	private Button includeSource;
	private Button compressJar;

	/**
	 * Kept as a field so this one listener instance is the one attached to the Browse button in
	 * createControl.
	 */
	private SelectionListener browseListener = new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e)
		{
			browse();
		}
	};

	public IsightProjectExportPage()
	{
		super("Page1");
		this.setTitle("Jar Export Options");
		this.setDescription("Define the location and options for the Isight Extension Jar");
	}

	@Override
	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns: the text field and Browse share the first row, and each check box spans
		// both columns.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);
		fileEntry = new Text(composite, SWT.BORDER | SWT.SINGLE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(fileEntry);
		fileBrowse = new Button(composite, SWT.PUSH);
		fileBrowse.setText("Browse...");
		fileBrowse.addSelectionListener(browseListener);
		GridDataFactory.swtDefaults().applyTo(fileBrowse);
		includeSource = new Button(composite, SWT.CHECK);
		includeSource.setText("Include source code in the jar");
		GridDataFactory.fillDefaults().span(2, 1).applyTo(includeSource);
		compressJar = new Button(composite, SWT.CHECK);
		compressJar.setText("Compress the contents of the JAR file");
		GridDataFactory.fillDefaults().span(2, 1).applyTo(compressJar);

		this.setControl(composite);
	}

	public void applyTo(JarPackageData jarPackageData)
	{
		if (jarPackageData != null) {

			jarPackageData.setCompress(compressJar.getSelection());
			jarPackageData.setExportJavaFiles(includeSource.getSelection());

			// fromOSString accepts the platform's own separators in the typed path.
			IPath jarLocation = Path.fromOSString(fileEntry.getText());
			// For example, "out/ext" becomes "out/ext.jar", "lib.JAR" stays unchanged because the
			// check ignores case, and "a.zip" becomes "a.zip.jar". Empty text has no segments and
			// is passed on as is.
			if (jarLocation.segmentCount() > 0) {
				if (jarLocation.getFileExtension() == null
						|| !jarLocation.getFileExtension().equalsIgnoreCase("jar")) {
					jarLocation = jarLocation.addFileExtension("jar");
				}
			}
			jarPackageData.setJarLocation(jarLocation);
		}
	}

	private void browse()
	{
		FileDialog dialog = new FileDialog(getContainer().getShell(), SWT.SAVE);
		dialog.setFilterExtensions(new String[] { "*.jar" });
		String current = fileEntry.getText();
		// On a system using "/", the text "/home/u/out.jar" opens the dialog in "/home/u" with
		// "out.jar" filled in. Text without a separator leaves the dialog's defaults.
		int lastSeparatorIndex = current.lastIndexOf(File.separator);
		if (lastSeparatorIndex != -1) {
			dialog.setFilterPath(current.substring(0, lastSeparatorIndex));
			dialog.setFileName(current.substring(lastSeparatorIndex + 1, current.length()));
		}
		String chosen = dialog.open();
		if (chosen != null) {
			try {
				URI uri = URIUtil.fromString(chosen);
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				// When the chosen location matches a workspace container, the field shows that
				// container's workspace path without the leading slash. If the conversion throws,
				// the raw choice is kept.
				IContainer[] containers = root.findContainersForLocationURI(uri);
				if (containers.length > 0) {
					chosen = containers[0].getFullPath().makeRelative().toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			fileEntry.setText(chosen);
		}
	}
}
