/*
 * Shows the component's resource folder as a two-column tree and rebuilds the entire tree from the
 * workspace on every refresh. Each file's icon depends on whether its path contains the model's
 * i18n path, and otherwise on its extension. The current selection is exposed as a
 * resource-to-item map through getSelected, which ResouceAddRemoveHandler uses when the
 * add/remove/edit panel acts on it. The first refresh registers a workspace change listener that
 * re-runs refresh on the display thread, and dispose removes that listener.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.resources.files;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.helper.TreeResourceSelector;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.ResouceAddRemoveHandler;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart;
import com.ralvefen.swt.widget.AddRemoveEditPanel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Manages the files in this components resource folder.
 */
public class FilesPart extends AbstractIsightSectionPart implements TreeResourceSelector {
	// key under which each tree item stores its workspace resource
	private static final String RESOURCE_KEY = "projectResource";

	/**
	 * The descriptors are loaded once per class; the actual images are created per tree by the
	 * images manager, so they are freed along with the tree.
	 */
	private static final ImageDescriptor FOLDER_ID = IDEditor
			.getDefault()
			.getImageDescriptor(
					"resources/icons/folder.gif");

	private static final ImageDescriptor I18N_ID = IDEditor
	.getDefault()
	.getImageDescriptor(
			"resources/icons/i18n_file.gif");
	
	private static final ImageDescriptor ZIP_ID = IDEditor
	.getDefault()
	.getImageDescriptor(
			"resources/icons/zip_file.gif");
	
	private static final ImageDescriptor PROP_ID = IDEditor
	.getDefault()
	.getImageDescriptor(
			"resources/icons/properties_file.gif");
	
	private static final ImageDescriptor JAR_ID = IDEditor
	.getDefault()
	.getImageDescriptor(
			"resources/icons/jar_file.gif");
	
	private static final ImageDescriptor FILE_ID = IDEditor
	.getDefault()
	.getImageDescriptor(
			"resources/icons/file.gif");
	
	private Tree fileTree;
	// Gives each item the tree's one image per icon, and disposes them with the tree
	private ResourceManager images;
	private AddRemoveEditPanel arePanel;
	/**
	 * Captured at the start of refreshImpl and read by getFileImage during the rebuild, so it must
	 * be set before createFolderItem runs.
	 */
	private String i18nPath;
	// -1 until the first refresh has registered the resource change listener
	private long updateStamp = -1;
	private ResouceAddRemoveHandler resourceHandler = new ResouceAddRemoveHandler(this,this);
	 /**
	  * Fires for any change anywhere in the workspace, not only in the resource folder, and each
	  * event causes a full rebuild. syncExec blocks the notifying thread until the refresh
	  * finishes, and the disposed check skips events that arrive after the form has gone.
	  */
	 private IResourceChangeListener fileSystemChangeListener = new IResourceChangeListener() {
	        public void resourceChanged(IResourceChangeEvent event) {
	            Composite form = getManagedForm().getForm();
	            if (form.isDisposed() == false)
	                form.getDisplay().syncExec(refreshThread);
	        }
	    };
	    private Runnable refreshThread = new Runnable() {
	        public void run() {
	            refresh();
	        }
	    };


	public FilesPart(Composite parent, FormToolkit toolkit) {
		super(parent,toolkit,"Files","The assorted files stored in the resources folder of this component");
		create(toolkit);
	}
	
	/*
	 * @see com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart#setModel(com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel)
	 */
	@Override
	public void setModel(IsightProjectModel model) {
		resourceHandler.setModel(model);
		super.setModel(model);
	}

	/*
	 * @see com.ralvefen.ide.isightdeveloper.editor.helper.TreeResourceSelector#getSelected()
	 */
	public Map<IResource, TreeItem> getSelected() {
		// Items are keyed by their resource. Every item stores one, because both createFolderItem
		// and createFileTreeItem call setData. The HashMap does not keep selection order.
		TreeItem[] items = fileTree.getSelection();
		
		if (items != null && items.length > 0) {
			Map<IResource, TreeItem> tree = new HashMap<IResource, TreeItem>();
			for (TreeItem item : items) {
				IResource ires = (IResource) item.getData(RESOURCE_KEY);
				tree.put(ires, item);
			}
			
			return tree;
		}
				
		// When nothing is selected, an empty immutable map is returned rather than null, so
		// callers can iterate it without a check.
		return Collections.emptyMap();
	}

	/*
	 * @see org.eclipse.ui.forms.AbstractFormPart#refresh()
	 */
	@Override
	protected void refreshImpl(IsightProjectModel model) {
		try {
		    i18nPath = model.getMetaModel().getI18N();
			
			final IFolder resourceFolder = model.getResourceFolder();
			if (updateStamp == -1) {
	            resourceFolder.getWorkspace().addResourceChangeListener(
	                    fileSystemChangeListener);
			}
			
			// Clearing and rebuilding discards any expansion or selection state; createFolderItem
			// then expands every folder again.
			fileTree.removeAll();
			
			createFolderItem(fileTree,null,resourceFolder);
			
			updateStamp = resourceFolder.getModificationStamp();
		} catch (CoreException e) {
			IDEditor.getDefault().log(IStatus.ERROR,"Failed to locate the resource folder for this project",e);
		}
	}

	/*
	 * @see org.eclipse.ui.forms.AbstractFormPart#commit(boolean)
	 */
	@Override
	protected void saveImpl(IsightProjectModel model) {

	}

	/*
	 * @see org.eclipse.ui.forms.AbstractFormPart#dispose()
	 */
	@Override
	public void dispose() {
		// Registered by the first refresh; removing a listener that was never added does nothing.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(fileSystemChangeListener);
		super.dispose();
	}

	/**
	 * Builds depth first. A null parentItem makes the item a root of the tree, the second column
	 * is left blank, and members that are neither files nor folders are skipped.
	 */
	private void createFolderItem(Tree tree, TreeItem parentItem, IFolder res) {
	    TreeItem item = null;
	    if (parentItem != null)
	        item = new TreeItem(parentItem, SWT.NONE);
	    else
	    	item = new TreeItem(tree, SWT.NONE);
		
	    item.setText(new String[] {res.getName(),""});
	    item.setImage(new Image[] {images.createImage(FOLDER_ID),null});
	    	
	    item.setData(RESOURCE_KEY,res);
	    
	    try {
		    for (IResource xres: res.members()) {
		    	if (xres instanceof IFile)
		    		createFileTreeItem(tree,item,(IFile) xres);
		    	else if (xres instanceof IFolder)
		    		createFolderItem(tree,item,(IFolder) xres);
		    }
	    } catch (CoreException e) {
	    	// If listing the members fails, the folder item is still added, and it keeps any
	    	// children created before the failure.
	    	IDEditor.getDefault().log(IStatus.ERROR, "Failed to extract the members of the folder "+res.getName(),e);
	    }
	    		
		// Expansion is set after the children exist, since expanding an item that has no children
		// has no visible effect.
		item.setExpanded(true);
	}
	
	private void createFileTreeItem(Tree tree, TreeItem parentItem, IFile res) {
	    TreeItem item = null;
	    if (parentItem != null)
	        item = new TreeItem(parentItem, SWT.NONE);
	    else
	        item = new TreeItem(tree, SWT.NONE);
	    
	    item.setText(new String[] {res.getName(),""});
	    item.setImage(new Image[] {getFileImage(res),null});
	    
	    item.setData(RESOURCE_KEY,res);
	}
	
	/*
	 * Pick the file image corresponding to the file type.
	 */
	private Image getFileImage(IFile file) {
	    // check the i18n path
	    if (i18nPath != null && file.getProjectRelativePath().toString().contains(i18nPath))
	        return images.createImage(I18N_ID);
	    
	    // check the extension
	    String ext = file.getFileExtension();
	    
	    // Reached only when the i18n test fails. For example, with i18nPath "i18n", the file
	    // "resources/i18n/msg.properties" gets the i18n icon, not the properties icon, because the
	    // first match wins.
	    if (ext == null)
	        return images.createImage(FILE_ID);
	    
	    // Comparisons ignore case, so "LIB.JAR" gets the jar icon. A file such as "a.tar.gz" has
	    // the extension "gz" and gets the generic file icon.
	    if (ext.equalsIgnoreCase("zip"))
	        return images.createImage(ZIP_ID);
	    
	    if (ext.equalsIgnoreCase("jar"))
	        return images.createImage(JAR_ID);
	    
	    if (ext.equalsIgnoreCase("properties"))
	        return images.createImage(PROP_ID);
	    
	    return images.createImage(FILE_ID);
	}
	
    private void create(FormToolkit toolkit) {
    	Section s = getSection();
    	Composite client = toolkit.createComposite(s);
    	GridLayoutFactory.swtDefaults().numColumns(1).applyTo(client);
    	
    	Color bg = toolkit.getColors().getBackground();
    	
    	fileTree = toolkit.createTree(client, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
    	fileTree.setHeaderVisible(true);
    	// The tree takes all extra space and never shrinks below 200 by 200 pixels.
    	GridDataFactory.fillDefaults().grab(true, true).minSize(200, 200).applyTo(fileTree);
    	// Tied to fileTree, so every image created through it is disposed when the tree is
    	// disposed, and repeated createImage calls for one descriptor share a single image.
    	images = new LocalResourceManager(JFaceResources.getResources(), fileTree);
    	
    	TreeColumn column = new TreeColumn(fileTree,SWT.LEFT);
    	column.setText("File");
    	column.setWidth(200);
    	
    	column = new TreeColumn(fileTree,SWT.LEFT);
    	column.setWidth(300);
    	column.setText("Details");
    	
    	// The panel's actions go to resourceHandler, which reads the selection back through
    	// getSelected.
    	arePanel = new AddRemoveEditPanel(client,resourceHandler);
    	arePanel.setBackground(bg);
    	GridDataFactory.fillDefaults().grab(true, false).applyTo(arePanel);
    	
    	s.setClient(client);
    }
}
