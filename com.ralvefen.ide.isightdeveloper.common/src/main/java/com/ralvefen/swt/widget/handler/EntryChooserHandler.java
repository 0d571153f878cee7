package com.ralvefen.swt.widget.handler;

import org.eclipse.swt.events.SelectionEvent;

/**
 * Supplies and receives the entries of an EntryChooser
 */
public interface EntryChooserHandler
{
	/**
	 * @return the entries that the chooser lists
	 */
	public String[] getChoiceText();

	/**
	 * @return true if the chooser offers a button that adds an entry
	 */
	public boolean canAdd();

	/**
	 * Called by the chooser's add button
	 * @return the entry that was added, which the chooser then selects, or null if nothing was added
	 */
	public String addChoice();

	/**
	 * Called when an entry is chosen; the event's data holds the text of the chosen entry
	 */
	public void handleEntryChange(SelectionEvent event);
}
