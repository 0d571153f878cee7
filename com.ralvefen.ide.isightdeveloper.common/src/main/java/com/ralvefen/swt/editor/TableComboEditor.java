package com.ralvefen.swt.editor;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Edits the cells of the given table columns in a read-only combo of the given choices
 */
public class TableComboEditor extends AbstractItemEditor<TableItem>
{
	public TableComboEditor(Table table, int[] columns, String[] choices)
	{
		super(table, null, columns, choices);
	}
}
