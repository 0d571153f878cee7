package com.ralvefen.swt.editor;

/**
 * Notified when a cell of an item has been edited in place
 */
public interface ItemChangeListener<T>
{
	/**
	 * @param item the item whose cell holds the new text
	 * @param column the column of the cell
	 */
	public void itemChange(T item, int column);
}
