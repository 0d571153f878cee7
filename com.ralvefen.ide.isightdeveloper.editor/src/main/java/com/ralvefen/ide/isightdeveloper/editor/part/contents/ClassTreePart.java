/*
 * Builds and saves a component metamodel's class list as a tree with six fixed roots, one per
 * ClassKind. refreshImpl clears the roots and fills them from the metamodel's six lists. Each
 * child carries its kind, type and value in its item data, which the info panel edits in place.
 * saveImpl rebuilds each metamodel list from the children's data together with the entries set
 * aside in hiddenClasses. setModel must run before refresh so that srcFolder is known; while it is
 * null, every entry is hidden.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.contents;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.helper.ClassKind;
import com.ralvefen.ide.isightdeveloper.editor.helper.TreeResourceSelector;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.ClassAddRemoveHandler;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightCompositePart;
import com.ralvefen.isight.xml.metamodel.MetaModel;
import com.ralvefen.isight.xml.metamodel.TypeInstanceElement;
import com.ralvefen.swt.widget.AddRemoveEditPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Shows one fixed root item per ClassKind and, under it, one child for each metamodel entry whose
 * source file exists under the project's "src" folder. The other entries are kept as they are.
 */
public class ClassTreePart extends AbstractIsightCompositePart implements TreeResourceSelector {

	private Tree classTree;
	private TreeItem tiHandler;
	private TreeItem tiRuntime;
	private TreeItem tiEditor;
	private TreeItem tiPostProc;
	private TreeItem tiPrefPanel;
	private TreeItem tiVisualizer;
	private AddRemoveEditPanel classARPanel;
	/**
	 * The project's "src" folder, set in setModel. It is used both for the file-exists check in
	 * createChildTreeItem and for the file lookup in getSelected.
	 */
	private IFolder srcFolder;
	// Metamodel entries left out of the tree because their file is not under src
	private List<TypeInstanceElement> hiddenClasses = new ArrayList<TypeInstanceElement>();

	/**
	 * The add/remove handler receives this part, which implements TreeResourceSelector.
	 */
	private ClassAddRemoveHandler classHandler = new ClassAddRemoveHandler(this);

	public ClassTreePart(AbstractFormPart parentPart, Composite parent, FormToolkit toolkit) {
		super(parentPart, parent, toolkit);
		create(toolkit);
	}

	/**
	 * A CoreException from either handler setter is logged, and the model is still passed to the
	 * base part.
	 */
	public void setModel(IsightProjectModel model) {
		srcFolder = model.getProject().getFolder("src");
		try {
			classHandler.setSourceDirectory(model.getSourceFolder());
			classHandler.setDefaultPackage(model.getExtensionPackage());
		} catch (CoreException e) {
			IDEditor.getDefault().log(IStatus.ERROR, "Error setting model", e);
		}
		super.setModel(model);
	}

	/**
	 * Maps each matching source resource to the selected item it came from. Root items have no
	 * class value and are skipped. The map is empty when srcFolder is unset or nothing is
	 * selected.
	 */
	@Override
	public Map<IResource, TreeItem> getSelected() {
		Map<IResource, TreeItem> selectedMap = new HashMap<IResource, TreeItem>();
		IFolder folder;
		if (srcFolder != null) {
			TreeItem[] items = classTree.getSelection();
			if (items != null && items.length > 0) {
				for (TreeItem item : items) {
					String classValue = (String) item.getData(ClassesPart.CLASS_VALUE_KEY);
					if (classValue != null) {
						// For example, the value "a.b.Foo" becomes "a/b/Foo", so the folder is
						// src/a/b and fileName is "Foo". A value with no dot searches src itself.
						String file = classValue.replace('.', '/');
						String fileName = file;
						int lastSepIndex = file.lastIndexOf('/');
						if (lastSepIndex > -1) {
							String pathName = file.substring(0, lastSepIndex);
							folder = srcFolder.getFolder(new Path(pathName));
							fileName = file.substring(lastSepIndex + 1);
						} else {
							folder = srcFolder;
						}
						try {
							// A member matches when its name equals fileName plus that member's
							// own extension, so "Foo.java" and "Foo.class" in the same folder both
							// map to the item.
							for (IResource resource : folder.members()) {
								String name = resource.getName();
								String extension = resource.getFileExtension();
								if (name.equals(fileName + "." + extension)) {
									selectedMap.put(resource, item);
								}
							}
						} catch (CoreException e) {
							IDEditor.getDefault().log(
									IStatus.ERROR,
									"Failed to get available members from the folder "
											+ folder.getName(), e);
						}
					}
				}
				return selectedMap;
			}
		}
		return selectedMap;
	}

	public void addSelectionListener(SelectionListener selectionListener) {
		classTree.addSelectionListener(selectionListener);
	}

	/**
	 * Add the specified TypeInstanceElement to the tree view
	 *
	 * @param classElement the element to add
	 */
	public void addClass(TypeInstanceElement classElement) {
		// The kind is the first ClassKind, in declaration order, whose type list contains the
		// element's type, ignoring case. The element then goes under that kind's root, subject to
		// the same src file check as in refresh.
		String type = classElement.getType();
		ClassKind classKind = null;
		for (ClassKind kind : ClassKind.values()) {
			for (String handlerType : kind.getTypes()) {
				if (type.equalsIgnoreCase(handlerType)) {
					classKind = kind;
					break;
				}
			}
			if (classKind != null) {
				break;
			}
		}
		switch (classKind) {
		case Handler:
			createChildTreeItem(tiHandler, classElement);
			break;
		case Runtime:
			createChildTreeItem(tiRuntime, classElement);
			break;
		case Editor:
			createChildTreeItem(tiEditor, classElement);
			break;
		case Post_Processor:
			createChildTreeItem(tiPostProc, classElement);
			break;
		case Preferences_Panel:
			createChildTreeItem(tiPrefPanel, classElement);
			break;
		case Visualizer:
			createChildTreeItem(tiVisualizer, classElement);
			break;
		}
	}

	/**
	 * hiddenClasses is cleared along with the roots, so that only entries hidden by this load are
	 * kept aside on the next save.
	 */
	@Override
	protected void refreshImpl(IsightProjectModel model) {
		tiHandler.removeAll();
		tiRuntime.removeAll();
		tiEditor.removeAll();
		tiPostProc.removeAll();
		tiPrefPanel.removeAll();
		tiVisualizer.removeAll();
		hiddenClasses.clear();
		MetaModel mm = model.getMetaModel();
		for (TypeInstanceElement tie : mm.getHandler()) {
			createChildTreeItem(tiHandler, tie);
		}
		for (TypeInstanceElement tie : mm.getRuntime()) {
			createChildTreeItem(tiRuntime, tie);
		}
		for (TypeInstanceElement tie : mm.getEditor()) {
			createChildTreeItem(tiEditor, tie);
		}
		for (TypeInstanceElement tie : mm.getPostProcessor()) {
			createChildTreeItem(tiPostProc, tie);
		}
		for (TypeInstanceElement tie : mm.getPreferencesPanel()) {
			createChildTreeItem(tiPrefPanel, tie);
		}
		for (TypeInstanceElement tie : mm.getVisualizer()) {
			createChildTreeItem(tiVisualizer, tie);
		}
		tiHandler.setExpanded(true);
		tiRuntime.setExpanded(true);
		tiEditor.setExpanded(true);
		tiPostProc.setExpanded(true);
		tiPrefPanel.setExpanded(true);
		tiVisualizer.setExpanded(true);
		// Every root is expanded first, so all children are visible, and then the Handler root is
		// selected.
		classTree.select(tiHandler);
	}

	/**
	 * Each root writes its children back into the metamodel list it was loaded from.
	 */
	@Override
	protected void saveImpl(IsightProjectModel model) {
		MetaModel mm = model.getMetaModel();
		saveChildItems(tiHandler, mm.getHandler());
		saveChildItems(tiRuntime, mm.getRuntime());
		saveChildItems(tiEditor, mm.getEditor());
		saveChildItems(tiPostProc, mm.getPostProcessor());
		saveChildItems(tiPrefPanel, mm.getPreferencesPanel());
		saveChildItems(tiVisualizer, mm.getVisualizer());
	}

	/**
	 * Replaces the metamodel list in place with the children in tree order. Children lacking a
	 * type or value are skipped. Entries that were never shown because their file was missing stay
	 * first.
	 */
	protected void saveChildItems(TreeItem parent, List<TypeInstanceElement> targetList) {
		// retainAll, used here instead of clear, keeps the hidden entries in their original
		// relative order before the visible ones are appended.
		targetList.retainAll(hiddenClasses);
		for (TreeItem item : parent.getItems()) {
			String type = (String) item.getData(ClassesPart.CLASS_TYPE_KEY);
			String value = (String) item.getData(ClassesPart.CLASS_VALUE_KEY);
			if (type != null && value != null) {
				// New elements are built from the item data instead of reusing the loaded ones, so
				// type and value edits made in the info panel reach the metamodel.
				TypeInstanceElement element = new TypeInstanceElement();
				element.setType(type);
				element.setValue(value);
				targetList.add(element);
			}
		}
	}

	private void create(FormToolkit toolkit) {
		Composite composite = getComposite();
		GridLayoutFactory.swtDefaults().numColumns(1).applyTo(composite);
		Color background = toolkit.getColors().getBackground();
		// SINGLE allows only one selected item, so getSelected returns the matches for at most one
		// item.
		classTree = toolkit.createTree(composite, SWT.SINGLE | SWT.FULL_SELECTION);
		GridDataFactory.fillDefaults().minSize(300, 0).grab(true, true).applyTo(classTree);
		classARPanel = new AddRemoveEditPanel(composite, classHandler);
		classARPanel.setBackground(background);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(classARPanel);
		// The roots are created in this order, which fixes their display order. Each root carries
		// only its kind, which the info panel takes as the signal to show that kind's description.
		tiHandler = createRootTreeItem(ClassKind.Handler);
		tiRuntime = createRootTreeItem(ClassKind.Runtime);
		tiEditor = createRootTreeItem(ClassKind.Editor);
		tiPostProc = createRootTreeItem(ClassKind.Post_Processor);
		tiPrefPanel = createRootTreeItem(ClassKind.Preferences_Panel);
		tiVisualizer = createRootTreeItem(ClassKind.Visualizer);
	}

	private TreeItem createRootTreeItem(ClassKind kind) {
		TreeItem item = new TreeItem(classTree, SWT.NONE);
		item.setText(kind.toString());
		item.setData(ClassesPart.CLASS_KIND_KEY, kind);
		return item;
	}

	/**
	 * The child copies its root's kind so that the info panel can fill the type combo from it.
	 */
	private void createChildTreeItem(TreeItem parent, TypeInstanceElement child) {
		IFile classFile = getFileFromValue(child.getValue());
		if (classFile != null && classFile.exists()) {
			TreeItem item = new TreeItem(parent, SWT.NONE);
			item.setText(child.getValue());
			item.setData(ClassesPart.CLASS_KIND_KEY, parent.getData(ClassesPart.CLASS_KIND_KEY));
			item.setData(ClassesPart.CLASS_TYPE_KEY, child.getType());
			item.setData(ClassesPart.CLASS_VALUE_KEY, child.getValue());
		} else {
			// Entries whose source file is missing under src are kept out of the tree but held
			// here, so saveChildItems can write them back.
			hiddenClasses.add(child);
		}
	}

	/**
	 * Maps a dotted class name to a .java path under src; for example, "a.b.Foo" becomes
	 * src/a/b/Foo.java. It returns null when srcFolder or value is null. A non-null handle may
	 * name a file that does not exist, which is why the caller checks exists().
	 */
	private IFile getFileFromValue(String value) {
		IFile classFile = null;
		if (srcFolder != null && value != null) {
			String path = value.replace('.', '/') + ".java";
			classFile = srcFolder.getFile(new Path(path));
		}
		return classFile;
	}
}
