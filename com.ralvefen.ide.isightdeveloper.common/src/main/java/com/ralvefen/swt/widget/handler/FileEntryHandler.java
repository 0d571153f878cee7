package com.ralvefen.swt.widget.handler;

/**
 * Receives the text and the Browse button of a FileEntry
 */
public interface FileEntryHandler
{
	/**
	 * How a FileEntry shows what handleBrowse returns
	 */
	public enum EntryStyle
	{
		/** A resource such as "L/Project/src/a/b/C.java" is shown as the class name "a.b.C" */
		Package
	}

	/**
	 * Called by the Browse button
	 * @return the chosen resource or null if nothing was chosen
	 */
	public String handleBrowse();

	public EntryStyle getStyle();

	/**
	 * Called with the new text whenever the user types or browses
	 */
	public void handleEntryChange(String text);
}
