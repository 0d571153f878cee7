package com.ralvefen.ide.isightdeveloper.editor;

import com.ralvefen.ide.isightdeveloper.common.util.ProjectUtility;

import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorMatchingStrategy;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.ResourceUtil;

/**
 * A helper class for matching files within an Isight Project that will allow any file within an Isight Project to be opened
 * automatically using the IsightProjectEditor
 */
public class IsightProjectMatchingStrategy implements IEditorMatchingStrategy
{

    /**
     * Reuses an open editor when the inputs are equal. For a different file in the same project,
     * it reuses it for a manifest whose META-INF sits beside the editor's file, or for the project
     * XML named in the manifest.
     */
    @Override
    public boolean matches(IEditorReference editorRef, IEditorInput input)
    {
        boolean isMatched = false;

        /* collect the editor info of any currently open editor */
        try {

            IFile targeFile = ResourceUtil.getFile(input);
            IEditorInput matchingEditorInput = editorRef.getEditorInput();
            if ((input instanceof IFileEditorInput) && (targeFile != null)) {
                if (input.equals(matchingEditorInput)) {
                    isMatched = true;
                }
                else {
                    /* If we get to here then we have an Isight Project Object of some kind */
                    IFile editorTargetFile = ResourceUtil.getFile(matchingEditorInput);
                    if ((editorTargetFile != null) && (targeFile.getProject().equals(editorTargetFile.getProject()))) {
                        if (isValidManifest(targeFile)) {
                            // The manifest's grandparent (the folder holding META-INF) must equal
                            // the folder that holds the open editor's file.
                            if (targeFile.getParent().getParent().equals(editorTargetFile.getParent())) {
                                isMatched = true;
                            }
                        }
                        else if (isValidProjectXML(targeFile)) {
                            isMatched = true;
                        }
                    }
                }
            }
            else {
                // Non-file storage inputs match only on equality.
                if (input instanceof IStorageEditorInput) {
                    isMatched = input.equals(matchingEditorInput);
                }
            }

        }
        catch (PartInitException e) {
            // If the open editor's input cannot be restored, it does not match.
            return false;
        }

        return isMatched;
    }

    /**
     * Identifies if the given file is a valid manifest file
     *
     * @param fileTarget the file
     * @return true if the given target is considered to be a valid manifest, false otherwise
     */
    public static boolean isValidManifest(IFile fileTarget)
    {
        // The file name is compared without regard to case. The folder must be named exactly
        // "META-INF".
        if ((fileTarget != null) && (fileTarget.getName().toUpperCase().equals("MANIFEST.MF"))) {
            IContainer parentFolder = fileTarget.getParent();
            if ((parentFolder instanceof IFolder) && ((parentFolder.getName().equals("META-INF")))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Identifies if the given file is a valid project model index
     *
     * @param fileTarget the file
     * @return true if the given target is the project XML named in the manifest, false otherwise
     */
    public static boolean isValidProjectXML(IFile fileTarget)
    {
        // The Name property is compared with the project-relative path, ignoring case. For
        // example, Name "src/metamodel.xml" matches the file at that path in the project. Any
        // error returns false.
        if ((fileTarget != null) && (fileTarget.getName().toLowerCase().endsWith(".xml"))) {
            try {
                Properties props = ProjectUtility.getManifestProperties(fileTarget.getProject());
                String targetFile = props.getProperty("Name");
                if (targetFile == null) {
                    return false;
                }

                return targetFile.equalsIgnoreCase(fileTarget.getProjectRelativePath().toString());

            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return false;
    }

}
