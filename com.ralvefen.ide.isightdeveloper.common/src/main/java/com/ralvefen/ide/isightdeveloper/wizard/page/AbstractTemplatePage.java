/*
 * Wizard page that lists templates in a two-pane split: a single-selection tree grouped by
 * category on the left and a read-only description box on the right. createControl loads the
 * templates for the extension a subclass names, adds one root per category and one child per
 * template, and stores each wrapper on its tree item. Selecting an item runs validatePage through
 * getTemplate; a template item shows its description and completes the page, while anything else
 * clears the box and leaves the page incomplete. dispose closes each wrapper in the loaded list.
 */
package com.ralvefen.ide.isightdeveloper.wizard.page;

import com.ralvefen.ide.isightdeveloper.IDCommon;
import com.ralvefen.ide.isightdeveloper.common.template.TemplateManager;
import com.ralvefen.ide.isightdeveloper.common.template.TemplateWrapper;
import com.ralvefen.isight.xml.template.Template;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public abstract class AbstractTemplatePage extends WizardPage implements IWizardPage {

	/**
	 * The page starts incomplete; only the tree listener marks it complete, once a template item
	 * is selected.
	 */
	protected AbstractTemplatePage(String pageName) {
		super(pageName);
		setPageComplete(false);
	}

	public void createControl(Composite parent) {		
        Composite topLevel = new Composite(parent, SWT.NONE);
        topLevel.setLayout(new FillLayout());
        setControl(topLevel);
        
        SashForm sash = new SashForm(topLevel, SWT.HORIZONTAL);
        sash.setLayout(new FillLayout());
                
        // SWT.SINGLE keeps the selection to at most one item, which the length check in
        // getTemplate relies on.
        templateTree = new Tree(sash, SWT.FULL_SELECTION | SWT.SINGLE);
        templateTree.setFont(parent.getFont());
        templateTree.addSelectionListener(treeListener);
    	        
        TemplateManager templateManager;
        
        Template template;
        String category;
        String name;
        TreeItem treeItem;
        TreeItem categoryItem;
        
        try {
			templateManager = TemplateManager.instance(getTemplateFileExtension());
			templates = templateManager.getTemplates();
			
			for (TemplateWrapper tw: templates) {          
			    // Get template
			    template = tw.getXML();
			    // Get template category
			    category = template.getCategory();
			    // One root item per distinct category string: templates in categories A, B, A give
			    // roots A and B, with A holding two children.
			    categoryItem = categoryRoots.get(category);		
			    if (categoryItem == null) {
			    	categoryItem = new TreeItem(templateTree, SWT.NONE);
			    	categoryItem.setText(category);
			    	categoryRoots.put(category, categoryItem);
			    }        
			    // Get name 
			    name = template.getDetails().getName();
			    // Add a node to the appropriate category
			    treeItem = new TreeItem(categoryItem, SWT.NONE);
				// Set the display name
			    treeItem.setText(name); 
		        // Set the template
		        treeItem.setData(DATA_TEMPLATE, tw);				        
			    // Expanded once it has a child, since an item without children does not expand.
			    categoryItem.setExpanded(true);
			}
		} catch ( Throwable t ) {
			// Any failure while loading or reading templates ends the loop and is logged with an
			// empty message; items added before it stay in the tree, and templates keeps whatever
			// was assigned before the failure, the empty list if getTemplates never returned.
			IDCommon.getDefault().log(IStatus.ERROR, "", t);
		}
        
        // Created after the tree, so it becomes the second pane of the sash.
        detailsLabel = new Text(sash, SWT.BORDER | SWT.WRAP | SWT.READ_ONLY | SWT.MULTI);
        detailsLabel.setFont(parent.getFont());
        detailsLabel.setEditable(false);       
	}

	public TemplateWrapper getTemplate() {
		TemplateWrapper template = null;
		TreeItem[] items = templateTree.getSelection();
		// Category roots carry no DATA_TEMPLATE data, so selecting one yields null here, just as
		// no selection does.
		if ( items != null && items.length == 1 ) {
			template = (TemplateWrapper)items[0].getData( DATA_TEMPLATE );
		}
		return template;
	}
	
	protected abstract String getTemplateFileExtension();
	
	/**
	 * Closes the archives of the listed templates. The wizard has used the chosen one by now.
	 */
	public void dispose() {
		// If loading never assigned a list, this iterates the initial empty list; a failed close
		// is logged as a warning and the loop goes on to the remaining wrappers.
		for (TemplateWrapper tw: templates) {
			try {
				tw.close();
			} catch ( IOException e ) {
				IDCommon.getDefault().log(IStatus.WARNING, "Failed to close the template " + tw.getName(), e);
			}
		}
		super.dispose();
	}
	
	protected boolean validatePage() {    	
    	// Validate template selection 
    	if ( getTemplate() == null ) {
    		return false;
    	}
    	return true; 
    }
	
	// Attributes
	private static final String DATA_TEMPLATE = "IsightTemplateData";
	private Tree templateTree;
	private Text detailsLabel;
	private Map<String, TreeItem> categoryRoots = new HashMap<String, TreeItem>();
	private List<TemplateWrapper> templates = Collections.emptyList();
	
	private SelectionListener treeListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// validatePage is protected, so an override in a subclass also decides completeness
			// here.
			if ( validatePage() ) {
				String desc;
				
				try {
					desc = getTemplate().getXML().getDetails().getDescription();  
				} catch ( Exception ex ) {
					// Any exception while reading the description is replaced by a message naming
					// the selected template, and the page is still marked complete.
					desc = "Failed to get description for " + getTemplate().getName(); 
				}
				
				setPageComplete(true);						
				detailsLabel.setText( desc );
			} else {
				setPageComplete(false);						
				detailsLabel.setText( "" );
			}
		} 
	};
}
