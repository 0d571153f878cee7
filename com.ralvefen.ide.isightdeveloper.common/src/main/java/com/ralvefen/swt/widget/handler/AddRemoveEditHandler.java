package com.ralvefen.swt.widget.handler;

/**
 * Receives the Add, Remove and Edit buttons of an AddRemoveEditPanel
 */
public interface AddRemoveEditHandler
{
	public void add();

	public void remove();

	public void edit();

	/**
	 * @return true if the panel offers an Edit button
	 */
	public boolean canEdit();
}
