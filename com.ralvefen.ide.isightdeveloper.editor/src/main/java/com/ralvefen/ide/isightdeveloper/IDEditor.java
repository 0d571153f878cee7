/*
 * Opens a workspace file in the editor that the workbench registers as default for its name, on
 * the active window's page. It logs an error, rather than throwing, when opening fails. It also
 * gives the base class its plugin ID and fetches its running instance from the base class's plugin
 * map under that ID.
 */
package com.ralvefen.ide.isightdeveloper;

import com.ralvefen.ide.isightdeveloper.common.AbstractIsightDeveloperPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

public class IDEditor extends AbstractIsightDeveloperPlugin
{

    public static final String PLUGIN_ID = "com.ralvefen.ide.isightdeveloper.editor";


    public void editFile(IFile targetFile)
    {
        IWorkbench desktop = getWorkbench();
        IEditorRegistry registry = desktop.getEditorRegistry();
        // The default editor is picked from the file name alone, not from the file's contents.
        IEditorDescriptor descriptor = registry.getDefaultEditor(targetFile.getName());

        // With no default editor for the name, nothing opens and nothing is logged.
        if (descriptor != null) {
            IWorkbenchWindow window = desktop.getActiveWorkbenchWindow();
            IWorkbenchPage page = window.getActivePage();
            FileEditorInput input = new FileEditorInput(targetFile);
            try {
                page.openEditor(input, descriptor.getId());
            }
            catch (PartInitException e) {
                log(IStatus.ERROR, "Unable to open the editor for " + targetFile.getName(), e);
            }
        }
    }

    @Override
    protected String getID()
    {
        return IDEditor.PLUGIN_ID;
    }

    public static IDEditor getDefault()
    {
        return (IDEditor) AbstractIsightDeveloperPlugin.plugins.get(IDEditor.PLUGIN_ID);
    }
}
