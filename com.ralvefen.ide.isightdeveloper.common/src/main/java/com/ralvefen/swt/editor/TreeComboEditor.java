package com.ralvefen.swt.editor;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Edits the cells of the given tree columns in a read-only combo of the given choices, for the
 * items the manager, where there is one, calls editable
 */
public class TreeComboEditor extends AbstractItemEditor<TreeItem>
{
	public TreeComboEditor(Tree tree, int[] columns, String[] choices)
	{
		this(tree, null, columns, choices);
	}

	public TreeComboEditor(Tree tree, ItemEditManager<TreeItem> manager, int[] columns, String[] choices)
	{
		super(tree, manager, columns, choices);
	}
}
