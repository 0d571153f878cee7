package com.ralvefen.ide.isightdeveloper.editor.helper;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A class interface that a PackageBrowser can use to retrieve selected objects from a tree using the selection listener of the focus area of
 * the browser.
 */
public interface TreeResourceSelector
{

    /**
     * Returns the selected items from a tree.
     * 
     * @return the selected items from a tree.
     */
    public Map<IResource, TreeItem> getSelected();

}
