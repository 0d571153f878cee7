package com.ralvefen.ide.isightdeveloper.editor;

import com.ralvefen.ide.isightdeveloper.IDEditor;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.ITextContentDescriber;
import org.eclipse.core.runtime.content.XMLRootElementContentDescriber2;

/**
 * Accepts a file as an Isight project if it is either a manifest whose Name property ends in "xml"
 * or XML whose root element is MetaModel.
 */
public class IsightProjectContentDescriber implements ITextContentDescriber
{

    private final XMLRootElementContentDescriber2 xmlDescriptor;

    public IsightProjectContentDescriber()
    {
        xmlDescriptor = new XMLRootElementContentDescriber2();
        try {
            // The root element name is passed as the initialization data. A failure is only
            // logged, and the XML check then runs unconfigured.
            xmlDescriptor.setInitializationData(null, null, "MetaModel");
        }
        catch (CoreException e) {
            IDEditor.getDefault().log(IStatus.ERROR, "API Error: The behavior of XMLRootElementContentDescriber2 has changed", e);
        }
    }

    @Override
    public int describe(Reader input, IContentDescription description) throws IOException
    {
        try {
            Properties manifestProps = new Properties();
            // Both checks read the same input, so it must support reset.
            manifestProps.load(input);

            /* Looks for a valid manifest */
            if (isValidManifest(manifestProps)) {
                return VALID;
            }
        }
        catch (IOException e) {
            // Read errors propagate. Any other exception falls through to the XML check.
            throw e;
        }
        catch (Exception e) {
            /* Just needed here to catch RuntimeException */
        }
        finally {
            // Rewinds so the XML check reads from the start, whether or not the manifest check
            // matched.
            input.reset();
        }

        /* Looks for a valid metamodel.xml */
        try {
            // Anything other than VALID, including INDETERMINATE, is reported as INVALID.
            int status = xmlDescriptor.describe(input, description);

            if (status != VALID) {
                return INVALID;
            }
        }
        finally {
            input.reset();
        }

        return VALID;
    }

    /**
     * Byte-stream variant with the same two checks in the same order.
     */
    @Override
    public int describe(InputStream input, IContentDescription description) throws IOException
    {
        try {
            Properties manifestProps = new Properties();
            manifestProps.load(input);

            /* Looks for a valid manifest */
            if (isValidManifest(manifestProps)) {
                return VALID;
            }
        }
        catch (IOException e) {
            throw e;
        }
        catch (Exception e) {
            /* Just needed here to catch RuntimeException */
        }
        finally {
            input.reset();
        }

        /* Looks for a valid metamodel.xml */
        try {

            int status = xmlDescriptor.describe(input, description);

            if (status != VALID) {
                return INVALID;
            }
        }
        finally {
            input.reset();
        }

        return VALID;
    }

    @Override
    public QualifiedName[] getSupportedOptions()
    {
        return IContentDescription.ALL;
    }

    /**
     * Helper method that returns a boolean identifying if this is a valid project manifest.
     *
     * @param manifestProps the manifest properties.
     * @return true if the provided properties define a valid according to this content describer, false otherwise
     */
    private boolean isValidManifest(Properties manifestProps)
    {
        // Only the suffix is checked, with no dot, so "Name: foo.xml" and "Name: fooxml" both
        // pass.
        if (manifestProps != null) {
            String targetXML = manifestProps.getProperty("Name");
            if ((targetXML != null) && (targetXML.endsWith("xml"))) {
                return true;
            }
        }

        return false;
    }

}
