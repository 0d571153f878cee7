package com.ralvefen.ide.isightdeveloper.editor;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.common.util.ProjectUtility;
import com.ralvefen.ide.isightdeveloper.editor.page.AbstractIsightPage;
import com.ralvefen.ide.isightdeveloper.editor.page.ContentsPage;
import com.ralvefen.ide.isightdeveloper.editor.page.OverViewPage;
import com.ralvefen.ide.isightdeveloper.editor.page.ResourcesPage;
import com.ralvefen.ide.isightdeveloper.editor.page.VariablesPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.part.FileEditorInput;

/**
 * A multi-page editor that can help perform edits and configurations typically performed on the manifest.mf and metamodel.xml
 */
public class IsightProjectEditor extends FormEditor
{

    /* The underlying model of the project being represented in this editor */
    private IsightProjectModel model;

    private TextEditor mfEditor;
    private TextEditor xmlEditor;

    /**
     * Built in init and handed to the two text pages in addPages.
     */
    private FileEditorInput mfEditorInput;
    private FileEditorInput xmlEditorInput;

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.forms.editor.FormEditor#addPages()
     */
    @Override
    protected void addPages()
    {
        try {
            // The form pages come first, so the two text editors are the last tabs. Their labels
            // are set from the indices addPage returns.
            addPage(new OverViewPage(this, model));
            addPage(new ContentsPage(this, model));
            addPage(new VariablesPage(this, model));
            addPage(new ResourcesPage(this, model));

            mfEditor = new TextEditor();
            xmlEditor = new TextEditor();

            int mfPageIndex = addPage(mfEditor, mfEditorInput);
            int xmlPageIndex = addPage(xmlEditor, xmlEditorInput);
            setPageText(mfPageIndex, "MANIFEST.MF");
            setPageText(xmlPageIndex, "metamodel.xml");
        }

        catch (PartInitException e) {
            // Pages added before the failure stay, and the editor still opens.
            IDEditor.getDefault().log(IStatus.ERROR,"Failed to initialize the Isight Project Editor",e);
        }
    }

    @Override
    public void doSave(IProgressMonitor monitor)
    {
        /* Save any edits that where made directly to the metafiles. */
        boolean mfFileWasUpdated = false;
        boolean xmlFileWasUpdated = false;
        // Direct text edits are written to disk first, so the model refresh below reads them.
        if (mfEditor.isDirty()) {
            mfEditor.doSave(null);
            mfFileWasUpdated = true;
        }
        if (xmlEditor.isDirty()) {
            xmlEditor.doSave(null);
            xmlFileWasUpdated = true;
        }

        /* Update the GUI to reflect any changes made directly to the underlying meta files */
        if (mfFileWasUpdated || xmlFileWasUpdated) {
            try {
                // Rereads the project from disk. Each form page then reloads from the refreshed
                // model through doRevertToSaved.
                model.refresh();

                /* Refresh all the pages in this editor */
                if (pages != null) {
                    for (Object page : pages) {
                        if (page instanceof AbstractIsightPage) {
                            AbstractIsightPage sdkPage = (AbstractIsightPage) page;
                            sdkPage.doRevertToSaved();
                        }
                    }

                }
            }

            catch (CoreException e) {
                IDEditor.getDefault().log(IStatus.ERROR,"Failed to update the gui to reflects the manual XML changes saved to the metamodel",e);
            }
        }

        /*
         * Update the content of any modified XML files only if not already done by a direct edit of the metamodel.xml.
         */
        if (!xmlFileWasUpdated) {
            /* Commit any modified pages */
            commitPages(true);

            /* Write the model back to the XML files. */
            try {
                model.save();
            }

            catch (Exception e) {
                IDEditor.getDefault().log(IStatus.ERROR,"Failed to save changes to the metamodel",e);
                // The committed edits are not on disk, so the parts are marked dirty again.
                for (Object page : pages) {
                    if (page instanceof AbstractIsightPage && ((AbstractIsightPage) page).getManagedForm() != null) {
                        for (IFormPart part : ((AbstractIsightPage) page).getManagedForm().getParts()) {
                            ((AbstractFormPart) part).markDirty();
                        }
                    }
                }
            }

            // Reloads the XML tab from disk so it shows what model.save wrote.
            xmlEditor.doRevertToSaved();
        }

        editorDirtyStateChanged();
    }

    @Override
    public void doSaveAs()
    {
        /* Not allowed! */
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        // Save As is disabled, and doSaveAs does nothing.
        return false;
    }

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException
    {
        IFile matchingFile = ResourceUtil.getFile(input);
        // Only the manifest in META-INF or the XML named by the manifest is accepted. A null file
        // fails both checks, so the project lookup below never sees null.
        if (IsightProjectMatchingStrategy.isValidProjectXML(matchingFile) == false && IsightProjectMatchingStrategy.isValidManifest(matchingFile) == false) {
            throw new PartInitException("The given file is not valid for this editor");
        }

        IProject selectedProject = matchingFile.getProject();

        /* Initialize the model for this project */
        try {
            model = IsightProjectModel.instance(selectedProject);
            // The cached model may be older than the files, so it is read again.
            model.refresh();
        }
        catch (CoreException e) {
            throw new PartInitException("Unable to model this project for editing", e);
        }

        try {
            // Whichever of the two files was opened, the editor always edits this project's
            // manifest and metamodel files. It is initialised with the XML input.
            IFile mfTarget = ProjectUtility.getManifestFile(selectedProject);
            IFile xmlTarget = ProjectUtility.getMetaModelFile(selectedProject);

            mfEditorInput = new FileEditorInput(mfTarget);
            xmlEditorInput = new FileEditorInput(xmlTarget);
        }

        catch (CoreException e) {
            throw new PartInitException("Unable to initialize the editor for the core files", e);
        }

        /* Now finish setting up the editor */
        super.init(site, xmlEditorInput);

    }

}
