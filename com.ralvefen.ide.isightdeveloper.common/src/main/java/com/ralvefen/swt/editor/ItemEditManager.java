package com.ralvefen.swt.editor;

/**
 * Decides which items a cell editor may edit
 */
public interface ItemEditManager<T>
{
	public boolean isItemEditable(T item);
}
