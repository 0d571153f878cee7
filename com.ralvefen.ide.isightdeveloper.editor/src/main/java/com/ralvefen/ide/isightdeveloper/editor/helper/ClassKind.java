package com.ralvefen.ide.isightdeveloper.editor.helper;

/**
 * An enumeration identifying the various types of existing software connectors.
 * 
 */
public enum ClassKind
{

    /** A java connector that can be configured as a handler component. */
    Handler
            {

                // Each kind supplies the candidate parent type names and a help page path.
                @Override
                public String getInfoPath()
                {
                    // A relative path, resolved by whoever reads it.
                    return "resources/html/handler.html";
                }

                @Override
                public String[] getTypes()
                {
                    // Fully qualified names. A class may extend or implement any one of them.
                    return new String[] {"com.engineous.sdk.component.ComponentHandler", "com.engineous.sdk.component.PluginHandler"};
                }

            },

    /** A software application that can be configured as comonent that can be run from within an Isight Model */
    Runtime
            {

                @Override
                public String getInfoPath()
                {
                    return "resources/html/runtime.html";
                }

                @Override
                public String[] getTypes()
                {
                    return new String[] {"com.engineous.sdk.runtime.Component", "com.engineous.sdk.runtime.Plugin"};
                }

            },

    /** A java GUI editor for allowing graphical configuraiton of a existing component or handler */
    Editor
            {

                @Override
                public String getInfoPath()
                {
                    return "resources/html/editor.html";
                }

                @Override
                public String[] getTypes()
                {
                    // The Editor kind is the only one with three candidate parents.
                    return new String[] {"com.engineous.desktop.sdk.DesktopEditor", "com.engineous.sdk.component.ComponentAPI", "com.engineous.desktop.sdk.PluginEditor"};
                }

            },

    /** A class that can be use to ppost process the XML data elements from a serialized DB */
    Post_Processor
            {

                @Override
                public String getInfoPath()
                {
                    return "resources/html/postProcessor.html";
                }

                @Override
                public String[] getTypes()
                {
                    return new String[] {"com.engineous.sdk.runtime.PostProcessor"};
                }

            },

    /** A java swing component panel that can be loaded to show software specific properties */
    Preferences_Panel
            {

                @Override
                public String getInfoPath()
                {
                    return "resources/html/preferencePanel.html";
                }

                @Override
                public String[] getTypes()
                {
                    return new String[] {"com.engineous.sdk.preferences.PreferencePanel"};
                }

            },

    /** A java class that uses some method to display some aspect of the design in a visual form */
    Visualizer
            {

                @Override
                public String getInfoPath()
                {
                    return "resources/html/visualizer.html";
                }

                @Override
                public String[] getTypes()
                {
                    // An empty array rather than null, so callers can iterate without a check.
                    return new String[] {};
                }

            };

    /**
     * Returns a list of class names identifying those classes that should be used as possible parent for this type of software component.
     * 
     * @return a list of possible parent class names identifying the possible types of parent classes.
     */
    public abstract String[] getTypes();

    /**
     * Returns a URL location to a doc file showing some simple documentation for the API requirements of this entity.
     * 
     * @return a URL location to a doc file requiring documentation of the features to be met by this software connector component.
     */
    public abstract String getInfoPath();

    @Override
    public String toString()
    {
        // Display form only. Post_Processor shows as "Post Processor", but valueOf still needs the
        // underscore name.
        return name().replace("_", " ");
    }

}
