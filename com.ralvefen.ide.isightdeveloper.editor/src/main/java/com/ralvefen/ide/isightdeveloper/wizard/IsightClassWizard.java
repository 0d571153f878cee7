/*
 * Walks the user through picking a class template and entering a class name and package. On finish
 * it copies the template's source into a package folder tree and records the new class as a
 * TypeInstanceElement. The destination folder and default package come from the constructor or,
 * when the wizard is opened from the workbench, from the selection passed to init. addPages must
 * run before performFinish, since it creates the two pages that supply the template, the name and
 * the package.
 */
package com.ralvefen.ide.isightdeveloper.wizard;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.template.TemplateWrapper;
import com.ralvefen.ide.isightdeveloper.wizard.page.IsightClassDetailsPage;
import com.ralvefen.ide.isightdeveloper.wizard.page.IsightClassTemplatePage;
import com.ralvefen.isight.xml.metamodel.TypeInstanceElement;
import com.ralvefen.isight.xml.template.Content;
import com.ralvefen.isight.xml.template.MmKind;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class IsightClassWizard extends Wizard implements INewWizard {
	private IFolder classDestination;
	private String defaultClassPackage;

	private IsightClassTemplatePage classTemplatePage;
	private IsightClassDetailsPage classDetailsPage;

	/**
	 * Set only when performFinish succeeds; otherwise it stays null.
	 */
	private TypeInstanceElement addedClass;

	public IsightClassWizard() {
	}

	public IsightClassWizard(IFolder classDestination, String defaultClassPackage) {
		this.classDestination = classDestination;
		this.defaultClassPackage = defaultClassPackage;
	}

	public TypeInstanceElement getAddedClass() {
		return addedClass;
	}

	@Override
	public void addPages() {
		setWindowTitle("Isight Class");
		classTemplatePage = new IsightClassTemplatePage();
		classDetailsPage = new IsightClassDetailsPage(defaultClassPackage);
		addPage(classTemplatePage);
		addPage(classDetailsPage);
	}

	@Override
	public boolean performFinish() {
		// Stays false on every path except the single-file success case.
		boolean complete = false;
		TemplateWrapper template = classTemplatePage.getTemplate();
		String className = classDetailsPage.getClassName();
		String classPackage = classDetailsPage.getClassPackage();

		try {
			if (template != null) {
				Content content = template.getXML().getContent();
				// Only templates whose meta-model kind is CLASS are copied; any other kind makes
				// the wizard return false without touching the workspace.
				if (content.getMetaModel().getType() == MmKind.CLASS) {
					IFolder classDestination = this.classDestination;
					// Descends one folder per package segment and creates any that are missing;
					// for example, "a.b" under src yields src/a/b.
					for (String folder : classPackage.split("\\.")) {
						classDestination = classDestination.getFolder(folder);
						if (!classDestination.exists()) {
							classDestination.create(true, true, null);
						}
					}

					List<String> classFiles = template.copySourceTo(classDestination, classPackage, className);
					// The class is recorded only when the template produced exactly one file;
					// otherwise complete stays false, even though files were copied.
					if (classFiles.size() == 1) {
						String type = content.getMetaModel().getValue();
						// Turns the copied file path into dotted form, e.g. "/Y.java" gives
						// ".Y", appended to the package the file was copied into.
						String value = classPackage + classFiles.get(0).replace('/', '.').replace(".java", "");

						addedClass = new TypeInstanceElement();
						addedClass.setType(type);
						addedClass.setValue(value);

						complete = true;
					}

				}
			}
		} catch (Exception e) {
			// Any failure while creating folders or copying is logged, and returning false keeps
			// the wizard open.
			IDEditor.getDefault().log(IStatus.ERROR, "Failed to create the new java class "
					+ classTemplatePage.getTemplate().getName(), e);
		}

		return complete;
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Only a tree selection rooted at a Java project sets defaults: the project's "src" folder
		// and, when the first element is a package, its name.
		if (selection instanceof ITreeSelection) {
			ITreeSelection treeSelection = (ITreeSelection) selection;
			TreePath[] paths = treeSelection.getPaths();
			if (paths.length > 0) {
				Object segment = paths[0].getFirstSegment();
				if (segment instanceof IJavaProject) {
					IJavaProject project = (IJavaProject) segment;
					if (treeSelection.getFirstElement() instanceof IPackageFragment) {
						this.defaultClassPackage = ((IPackageFragment) treeSelection.getFirstElement()).getElementName();
					}
					this.classDestination = project.getProject().getFolder("src");
				}
			}
		}
	}
}
