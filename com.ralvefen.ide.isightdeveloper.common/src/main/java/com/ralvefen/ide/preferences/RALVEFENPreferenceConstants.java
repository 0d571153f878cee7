/*
 * Holder class for preference constants; it declares no members.
 */
package com.ralvefen.ide.preferences;

public class RALVEFENPreferenceConstants {

}
