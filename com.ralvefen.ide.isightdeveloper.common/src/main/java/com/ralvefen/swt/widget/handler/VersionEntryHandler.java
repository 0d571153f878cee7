package com.ralvefen.swt.widget.handler;

/**
 * Bounds and receives the version of a VersionEntry
 */
public interface VersionEntryHandler
{
	/**
	 * The fields of a dotted version, such as 1.0.0
	 */
	public enum VersionField
	{
		Major, Minor, Micro
	}

	/**
	 * Called with the new version, or null for a blank one, each time the user changes it
	 */
	public void handleVersionChange(String version);

	/**
	 * @return the highest value the given field may take
	 */
	public int maxValue(VersionField field);

	/**
	 * @return true if the version always has a value, false if it may be left blank
	 */
	public boolean isHardVersion();
}
