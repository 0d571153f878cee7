/*
 * Lets the user pick one workspace project that has the Isight project nature. The constructor
 * scans every workspace project once and maps each matching project's name to it. createDialogArea
 * lists those names, and okPressed turns the chosen name back into its project as a one-element
 * result.
 */
package com.ralvefen.ide.isightdeveloper.dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public class ProjectSelectionDialog extends SelectionDialog {
	
	private List projectList;
	/**
	 * Keyed by description name; if two scanned projects shared a name, the later one would
	 * replace the earlier.
	 */
	private final Map<String, IProject> nameProjectMap = new HashMap<String, IProject>();
	
	public ProjectSelectionDialog(Shell shell, IWorkspaceRoot root)
	{
		super(shell);
		setTitle("Select Isight Project");
		setMessage("Select the Isight project to package in an Isight/SEE compatible jar");
		setHelpAvailable(false);
		
		for (IProject project : root.getProjects()) {
			try {
				// getDescription fails for projects that cannot be read, such as closed ones;
				// these are skipped after printing the stack trace.
				IProjectDescription description = project.getDescription();
				if (description.hasNature("com.ralvefen.ide.isightdeveloper.IsightProjectNature")) {
					String name = description.getName();
					nameProjectMap.put(name, project);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void create()
	{
		super.create();

	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite container = (Composite) super.createDialogArea(parent);
		createMessageArea(container);

		// Names appear in the hash map's key order, not sorted.
		Set<String> projectNames = nameProjectMap.keySet();
		projectList = new List(container, SWT.SINGLE);
		projectList.setItems(projectNames.toArray(new String[projectNames.size()]));
		GridDataFactory.fillDefaults().grab(true, true).hint(300, 150).applyTo(projectList);

		return container;
	}

	@Override
	protected void okPressed()
	{
		// The result stays null unless exactly one entry is selected and it maps to a project.
		// SWT.SINGLE allows at most one selection, so pressing OK with nothing selected gives
		// null.
		java.util.List<IProject> result = null;
		String[] selections = projectList.getSelection();
		if (selections.length == 1) {
			String name = selections[0];
			IProject project = nameProjectMap.get(name);
			if (project != null) {
				result = new ArrayList<IProject>();
				result.add(project);
				setResult(result);
			} else {
				setResult(null);
			}
		} else {
			setResult(null);
		}
		super.okPressed();
	}
}
