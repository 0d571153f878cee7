/*
 * Edits the requirement settings in the component's metadata: the required system version and
 * which class loader mode applies. The constructor builds the widgets through create, then
 * refreshImpl copies model values into them and saveImpl writes widget state back. The three radio
 * buttons share one listener that marks the part dirty whenever the user changes the class loader
 * choice. The version entry is wired to a SystemVersionEntryHandler that receives this part. The
 * default mode is never stored directly; it is implied when both the shared and the parent-last
 * flags are false.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.overview;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.SystemVersionEntryHandler;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart;
import com.ralvefen.isight.xml.metamodel.MetaModel;
import com.ralvefen.isight.xml.metamodel.Requires;
import com.ralvefen.swt.widget.VersionEntry;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Manages the requirements of the component: the required system version
 * and the class loader mode.
 */
public class RequirementsPart extends AbstractIsightSectionPart {
    /**
     * Holds the required system version; it is read and written only through setVersion and
     * getVersion.
     */
    private VersionEntry systemVersionEntry;
    private Button defaultClassLoaderRadio;
    private Button sharedClassLoaderRadio;
    private Button parentLastClassLoaderRadio;
    
    /**
     * A single listener instance is added to all three radios, so any change in the class loader
     * choice marks the part dirty and saveImpl will later persist it.
     */
    private SelectionListener radioListener = new SelectionAdapter() {
        /*
         * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        @Override
		public void widgetSelected(SelectionEvent e) {
            markDirty();
        }
    };
    
    public RequirementsPart(Composite parent, FormToolkit toolkit) {
        super(parent,toolkit,"Requirements","Conditions that the Gateway or Execution Engine must statisfy");
        // Must run inside the constructor, because refreshImpl and saveImpl dereference the widget
        // fields without null checks.
        create(toolkit);
    }

    /*
     * @see org.eclipse.ui.forms.AbstractFormPart#refresh()
     */
    @Override
    protected void refreshImpl(IsightProjectModel model) {
        MetaModel mm = model.getMetaModel();
        Requires req = mm.getRequires();
        
        // With no Requires element, the version entry keeps whatever it showed before and is not
        // cleared.
        if (req != null)
            systemVersionEntry.setVersion(req.getSystemRelease());
        
        Boolean sharedClassloader = mm.isSharedClassLoader();
        Boolean parentLastClassLoader = mm.isParentLastClassLoader();
        
        // A missing flag counts as false. For example, shared=null and parentLast=TRUE yields
        // default off, shared off and parent-last on.
        boolean sharedClassLoaderValue = (sharedClassloader == null) ? false : sharedClassloader.booleanValue();
        boolean parentLastClassLoaderValue = (parentLastClassLoader == null) ? false : parentLastClassLoader.booleanValue();
        
        // The default radio is selected only when neither flag is set.
        defaultClassLoaderRadio.setSelection(!sharedClassLoaderValue && !parentLastClassLoaderValue);
        
        // Each radio's selection is set explicitly, because setSelection on one radio does not
        // clear its siblings.
        sharedClassLoaderRadio.setSelection(sharedClassLoaderValue);
        parentLastClassLoaderRadio.setSelection(parentLastClassLoaderValue);
    }

    /*
     * @see org.eclipse.ui.forms.AbstractFormPart#commit(boolean)
     */
    @Override
    protected void saveImpl(IsightProjectModel model) {
        MetaModel mm = model.getMetaModel();
        
        Requires req = mm.getRequires();
        // A Requires element is created and attached when absent, so that the system version
        // always has somewhere to be stored.
        if (req == null) {
            req = new Requires();
            model.getMetaModel().setRequires(req);
        }
        req.setSystemRelease(systemVersionEntry.getVersion());
        
        // Explicit TRUE or FALSE values are written instead of null, so after a save both flags
        // are always present; choosing the default radio saves both as FALSE.
        Boolean sharedLoader = sharedClassLoaderRadio.getSelection() ? Boolean.TRUE : Boolean.FALSE;
        Boolean parentLastLoader = parentLastClassLoaderRadio.getSelection() ? Boolean.TRUE : Boolean.FALSE;
        
        mm.setSharedClassLoader(sharedLoader);
        mm.setParentLastClassLoader(parentLastLoader);
    }
    
    private void create(FormToolkit toolkit) {
        Section s = getSection();
        Composite client = toolkit.createComposite(s);
        // Two columns: the label sits beside the version entry, and each radio spans both columns.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(client);
        
        // The form background is applied by hand to the VersionEntry, because the toolkit does not
        // create that widget and so does not style it.
        Color bg = toolkit.getColors().getBackground();
        
        // Create the system version text
        Label label = toolkit.createLabel(client, "System Version", SWT.RIGHT);
        GridDataFactory.swtDefaults().applyTo(label);
        
        systemVersionEntry = new VersionEntry(client,new SystemVersionEntryHandler(this));
        systemVersionEntry.setBackground(bg);
        GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).applyTo(systemVersionEntry);
        
        defaultClassLoaderRadio = toolkit.createButton(client, "Use default class loader setting (Default)", SWT.RADIO);
        defaultClassLoaderRadio.setToolTipText("This option disable shared and parent-last class loader options. Recommended under most of the circumstances.");
        defaultClassLoaderRadio.addSelectionListener(radioListener);
        GridDataFactory.swtDefaults().span(2, 1).applyTo(defaultClassLoaderRadio);
        
        sharedClassLoaderRadio = toolkit.createButton(client, "Use shared class loader (Advanced users only) ", SWT.RADIO);
        sharedClassLoaderRadio.setToolTipText(
                "This option should be used only if you wish to put the component jar in the default Isight classpath. \n"
                        + "Under most circumstances, you should not do this. Please refer Isight development guide for details.");
        sharedClassLoaderRadio.addSelectionListener(radioListener);
        GridDataFactory.swtDefaults().span(2, 1).applyTo(sharedClassLoaderRadio);
        
        parentLastClassLoaderRadio = toolkit.createButton(client, "Parent last class loader (Advanced users only)", SWT.RADIO);
        parentLastClassLoaderRadio.setToolTipText("This flips the standard class loader search. This is useful if this extension\n"
                + "requires a newer library than one that is distributed with Isight or SEE");
        parentLastClassLoaderRadio.addSelectionListener(radioListener);
        GridDataFactory.swtDefaults().span(2, 1).applyTo(parentLastClassLoaderRadio);
        
        // The section shows nothing until its client composite is set.
        s.setClient(client);
    }
}
