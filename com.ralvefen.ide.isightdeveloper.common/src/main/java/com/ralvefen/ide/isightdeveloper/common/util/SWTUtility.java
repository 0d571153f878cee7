package com.ralvefen.ide.isightdeveloper.common.util;

import org.eclipse.swt.widgets.Combo;

/**
 * A small utility class that deals with SWT Objects
 */
public final class SWTUtility {
	
	/**
	 * Selects the item in the given {@link Combo} that is {@link String#equals(Object)} to the
	 * given {@code item}
	 * 
	 * <br/><br/>
	 * 
	 * If an item cannot be found that is equal, no item is selected, i.e. does nothing.
	 * 
	 * @param combo set the selected item of this {@link Combo}
	 * @param item the item to select
	 * 
	 * @see Combo#select(int)
	 * @see Combo#indexOf(String)
	 */
	public static void setComboSelectedItem(Combo combo, String item){
		// indexOf rejects null, so null is looked up as the empty string. A missing item leaves
		// the current selection unchanged.
		int idx = combo.indexOf(item != null ? item : "");
		if(idx > -1){
			combo.select(idx);
		}
	}

}
