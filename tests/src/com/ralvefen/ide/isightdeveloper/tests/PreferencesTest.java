/*
 * Opens the preference page through the shared helper with an install path already typed in, then
 * checks what the page offers and what OK stores. The first test expects one JVM choice, "linux",
 * and the default standard package. After performOk it reads back the install preference, the
 * ISIGHT_INSTALL classpath variable, and a standard VM registered under a fixed id, whose name and
 * location below the install are checked. The second test types an empty path and expects
 * performOk to refuse.
 */
package com.ralvefen.ide.isightdeveloper.tests;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvefen.ide.isightdeveloper.common.util.PreferenceUtility;

import java.io.File;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/**
 * Window > Preferences > RALVEFEN > Isight
 */
public class PreferencesTest
{
	@Test
	public void okSetsUpTheInstallAndItsJvm() throws Exception
	{
		PreferenceDialog dialog = IsightTestSupport.openPreferences(IsightTestSupport.INSTALL.getPath());
		try
		{
			Combo jvmCombo = IsightTestSupport.find(IsightTestSupport.page(dialog).getControl(), Combo.class).get(0);
			assertArrayEquals(new String[] { "linux" }, jvmCombo.getItems());
			// Text index 1 is the standard package field, because index 0 is the install field
			// that openPreferences filled.
			Text standardPackage = IsightTestSupport.find(IsightTestSupport.page(dialog).getControl(), Text.class).get(1);
			assertEquals("com.company.component", standardPackage.getText());

			assertTrue(IsightTestSupport.page(dialog).performOk());
		}
		finally
		{
			// Closing in finally keeps a failed assertion from leaving the dialog open for the
			// next test.
			dialog.close();
		}

		assertEquals(IsightTestSupport.INSTALL.getPath(), PreferenceUtility.getIDPreference("IsightInstallPref"));
		assertEquals(IsightTestSupport.INSTALL.getPath(), JavaCore.getClasspathVariable("ISIGHT_INSTALL").toOSString());
		// The VM is found by its id under the standard VM type, so a VM with the right name but a
		// different id would not satisfy this check.
		IVMInstall jvm = JavaRuntime.getVMInstallType("org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType")
				.findVMInstall("com.ralvefen.isight.jvm");
		assertNotNull(jvm);
		assertEquals("ISIGHT_JVM", jvm.getName());
		assertEquals(new File(IsightTestSupport.INSTALL, "code/linux/currentjre"), jvm.getInstallLocation());
	}

	@Test
	public void anEmptyInstallKeepsThePageFromFinishing()
	{
		PreferenceDialog dialog = IsightTestSupport.openPreferences("");
		try
		{
			assertFalse(IsightTestSupport.page(dialog).performOk());
		}
		finally
		{
			dialog.close();
		}
	}
}
