package com.ralvefen.ide.isightdeveloper.editor.helper;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.forms.AbstractFormPart;

/**
 * A helper class used to list the top level contents of the project's resource folder.
 * 
 * A file copy capability is also provided that can be used to copy any resource being edited using the GUI elements provided by this resource
 * adder.
 */
public abstract class AbstractResourceAdder
{

    protected final AbstractFormPart owner;
    protected final String title;
    protected final String[] fileExtensions;

    /**
     * Full workspace path with a trailing slash, set by setModel. The path helpers below need
     * setModel to have run first.
     */
    protected IFolder resFolder;
    protected String resFolderPath;

    /**
     * Every workspace resource change triggers refresh on the form's display thread. Once the form
     * is disposed, the listener removes itself at the next change.
     */
    private IResourceChangeListener fileSystemChangeListener = new IResourceChangeListener() {

        @Override
        public void resourceChanged(IResourceChangeEvent event)
        {
            Composite wrapper = owner.getManagedForm().getForm();
            if (!wrapper.isDisposed()) {
                // syncExec blocks the notifying thread until refresh has finished on the display
                // thread.
                wrapper.getDisplay().syncExec(refreshThread);
            }
            else {
                // The editor is closed, so nothing listens any longer.
                ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
            }
        }
    };

    private Runnable refreshThread = new Runnable() {

        @Override
        public void run()
        {
            refresh();
        }
    };

    /**
     * Creates a new instance of this AbstractResourceAdder that can be used to update the top level content within the resource folder and
     * update associated SWT objects.
     * 
     * @param owner the OWNER of this object.
     * @param title the title text to be used for this object.
     * @param fileExtensions any file extensions that might be acceptable when copying files into this resource adder.
     */
    public AbstractResourceAdder(final AbstractFormPart owner, String title, String... fileExtensions)
    {
        super();
        this.owner = owner;
        this.title = title;
        // A lone null extension counts as no extensions, so browseAndCopy offers only the
        // all-files filter.
        if ((fileExtensions == null) || ((fileExtensions.length == 1) && (fileExtensions[0] == null))) {
            this.fileExtensions = null;
        }
        else {
            this.fileExtensions = fileExtensions;
        }
    }

    public void setModel(IsightProjectModel model)
    {
        try {
            resFolder = model.getResourceFolder();
            resFolderPath = resFolder.getFullPath().toString() + "/";
            // The listener is added each time setModel is called.
            resFolder.getWorkspace().addResourceChangeListener(fileSystemChangeListener);
            refresh();
        }

        catch (Exception e) {
            IDEditor.getDefault().log(IStatus.ERROR, "Failed to gather the available files of the resource folder", e);
        }
    }

    /**
     * Hook for subclasses, called from setModel and after each workspace change. The default does
     * nothing.
     */
    protected void refresh()
    {

    }

    /**
     * Returns an eclipse format relative path from the given directory entry value.
     * 
     * @param path a directory entry path.
     * @return a eclipse format relative path starting after the resources directory.
     */
    public String getFullPath(String path)
    {
        if (path != null) {
            // Cuts after the src folder that follows the project name. For example,
            // "/proj/src/resources/" plus "a.txt" gives "/resources/a.txt".
            int index = resFolderPath.indexOf("/src/", 1) + "/src".length();
            return resFolderPath.substring(index) + path;
        }

        return null;
    }

    /**
     * Returns a path relative to the resources directory.
     * 
     * @param path a eclipse format relative path starting at the resources directory.
     * @return a path relative to the resources directory.
     */
    public String getEntry(String path)
    {
        if (path != null) {
            int index = resFolderPath.indexOf("/src/", 1) + "/src".length();
            String subPath = resFolderPath.substring(index);
            // Example: with subPath "/resources/", "/resources/a.txt" becomes "a.txt". Note that
            // replace removes every occurrence, not only the prefix.
            if (!path.startsWith(subPath)) {
                path = "/" + path;
            }
            return path.replace(subPath, "");
        }

        return null;
    }

    /**
     * Returns an IFile which correspond to the given path
     * 
     * @return the file
     */
    public IFile getEntryFile(String path)
    {
        if (path != null) {
            Path filePath = new Path(path);
            // The path is resolved relative to the resource folder, not the project.
            return resFolder.getFile(filePath);
        }

        return null;
    }

    /**
     * Allows the user to find a file to copy into an existing resource folder.
     * 
     * @return the file or null if no file was selected by the user.
     */
    public IFile browseAndCopy()
    {
        String platform = SWT.getPlatform();
        String fileFilters[] = null;
        String extensionFilters[] = null;
        String filterPath = null;

        /* The filter for file extensions are as follows */
        if (fileExtensions != null) {
            StringBuilder extensionList = new StringBuilder();
            for (String mandatedExtension : fileExtensions) {
                if (mandatedExtension != null) {
                    // For example, {"jar", "zip"} gives "*.jar;*.zip;" with a trailing separator.
                    extensionList.append("*." + mandatedExtension + ";");
                }
            }
            // win32 and wpf use the "*.*" pattern and start at C:\. Other platforms use "*" and
            // start at the root.
            if (platform.equals("win32") || platform.equals("wpf")) {
                fileFilters = new String[] {title, "All Files (*.*)"};
                extensionFilters = new String[] {extensionList.toString(), "*.*"};
                filterPath = "C:\\";
            }
            else {
                fileFilters = new String[] {title, "All Files (*)"};
                extensionFilters = new String[] {extensionList.toString(), "*"};
                filterPath = "/";
            }
        }
        else {
            if (platform.equals("win32") || platform.equals("wpf")) {
                fileFilters = new String[] {"All Files (*.*)"};
                extensionFilters = new String[] {"*.*"};
                filterPath = "C:\\";
            }
            else {
                fileFilters = new String[] {"All Files (*)"};
                extensionFilters = new String[] {"*"};
                filterPath = "/";
            }
        }

        /* Create a dialog to prompt the user for the file to import */
        FileDialog fileChooser = new FileDialog(owner.getManagedForm().getForm().getShell(), SWT.OPEN);
        fileChooser.setFilterNames(fileFilters);
        fileChooser.setFilterExtensions(extensionFilters);
        fileChooser.setFilterPath(filterPath);

        /* Find out which file the user chose */
        String selectedFile = fileChooser.open();
        IFile copiedFile = null;
        if (selectedFile != null) {
            File physicalFile = new File(selectedFile);

            try {
                /* Copy the selected file into the project */
                if (title == null) {
                    // With no title, the file goes straight into the resource folder. Otherwise it
                    // goes into a subfolder named by the lower-cased title, created on the first
                    // copy.
                    copiedFile = resFolder.getFile(physicalFile.getName());
                }
                else {
                    IFolder componentResource = resFolder.getFolder(title.toLowerCase());
                    /* Create the target directory if this is the first file being copied */
                    if (componentResource.exists() == false) {
                        componentResource.create(true, true, null);
                    }

                    copiedFile = componentResource.getFile(physicalFile.getName());
                }

                FileInputStream stream = new FileInputStream(physicalFile);
                try {
                    if (copiedFile.exists()) {
                        // An existing file is overwritten (force true, no local history).
                        copiedFile.setContents(stream, true, false, null);
                    }
                    else {
                        copiedFile.create(stream, true, null);
                    }
                }
                finally {
                    stream.close();
                }
            }

            catch (CoreException e) {
                IDEditor.getDefault().log(IStatus.ERROR, "Failed to copy the selected file to the resources directory of this project", e);
                copiedFile = null;
            }
            catch (FileNotFoundException e) {
                IDEditor.getDefault().log(IStatus.ERROR, "Cannot find the file " + physicalFile.toString(), e);
                copiedFile = null;
            }
            catch (IOException e) {
                IDEditor.getDefault().log(IStatus.ERROR, "Failed to copy the selected file to the resources directory of this project", e);
                copiedFile = null;
            }
        }

        // Null when the dialog was cancelled or the copy failed, which is logged.
        return copiedFile;
    }
}
