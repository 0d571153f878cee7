package com.ralvefen.swt.editor;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Edits the cells of the given tree columns in a text field, for the items the manager, where
 * there is one, calls editable
 */
public class TreeTextEditor extends AbstractItemEditor<TreeItem>
{
	public TreeTextEditor(Tree tree, int[] columns)
	{
		this(tree, null, columns);
	}

	public TreeTextEditor(Tree tree, ItemEditManager<TreeItem> manager, int[] columns)
	{
		super(tree, manager, columns, null);
	}
}
