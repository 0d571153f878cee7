package com.ralvefen.ide.isightdeveloper.editor.helper;

import org.eclipse.swt.widgets.TableItem;

/**
 * A class interface that a PackageBrowser can use to retrieve a selected item from a table using the selection listener of the focus
 * are of the browser.
 */
public interface TableItemSelector
{

    /**
     * Returns the selected item from a table.
     * 
     * @return the selected item from a table.
     */
    public TableItem getSelected();

    /**
     * Returns a data key indicating a type of entry that should be used to save a reference to an object represented by the selected value.
     * 
     * @return a data key indicating a type of entry.
     */
    public String getDataKey();
}
