package com.ralvefen.swt.editor;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Edits the cells of the given table columns in a text field
 */
public class TableTextEditor extends AbstractItemEditor<TableItem>
{
	public TableTextEditor(Table table, int[] columns)
	{
		super(table, null, columns, null);
	}
}
