/*
 * Builds widgets in a fresh shell for each test and drives them with synthetic SWT events instead
 * of real input. Handlers and listeners report into the shared changes list, and the owner form
 * part adds "dirty" on each markDirty, so tests can count and compare what happened. click sends a
 * mouse-down to a cell's centre and returns the first direct child of the wanted type, which is
 * how an in-place editor is found. choose selects a combo item and fires Selection, as a user's
 * pick would.
 */
package com.ralvefen.ide.isightdeveloper.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvefen.ide.isightdeveloper.editor.helper.handler.ClassEntryHandler;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.MetaModelVersionEntryHandler;
import com.ralvefen.ide.isightdeveloper.editor.helper.handler.SystemVersionEntryHandler;
import com.ralvefen.swt.editor.TableTextEditor;
import com.ralvefen.swt.editor.TreeComboEditor;
import com.ralvefen.swt.widget.FileEntry;
import com.ralvefen.swt.widget.VersionEntry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.AbstractFormPart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of the com.ralvefen.swt widgets, with the editor's handlers where they have one
 */
public class WidgetTest
{
	private Shell shell;
	/**
	 * JUnit Jupiter creates a new test instance per test by default, so each test starts with an
	 * empty list.
	 */
	private final List<String> changes = new ArrayList<String>();

	/** The form part that the handlers mark dirty */
	private final AbstractFormPart owner = new AbstractFormPart()
	{
		@Override
		public void markDirty()
		{
			// Records the dirty mark so tests can count it.
			changes.add("dirty");
		}
	};

	@BeforeEach
	public void openShell()
	{
		shell = new Shell(Display.getCurrent());
		shell.setLayout(new FillLayout());
	}

	@AfterEach
	public void closeShell()
	{
		shell.dispose();
	}

	@Test
	public void aVersionIsBoundedAndBlankOnlyWhenSoft()
	{
		VersionEntry hard = new VersionEntry(shell, new MetaModelVersionEntryHandler(owner));
		// The metamodel version handler bounds the version: 20.3.11 is past its upper limit and
		// reads back as 16.3.10.
		hard.setVersion("20.3.11");
		assertEquals("16.3.10", hard.getVersion());
		// Null gives "0.0.0", so this entry is never blank.
		hard.setVersion(null);
		assertEquals("0.0.0", hard.getVersion());
		// Setting versions from code reports no change and marks nothing dirty.
		assertTrue(changes.isEmpty());

		VersionEntry soft = new VersionEntry(shell, new SystemVersionEntryHandler(owner));
		// The system version handler allows a blank version, so an empty string reads back as
		// null.
		soft.setVersion("");
		assertNull(soft.getVersion());
		Combo major = IsightTestSupport.find(soft, Combo.class).get(0);
		// The last choice in the major combo, 6, is the highest major version this handler offers.
		assertEquals("6", major.getItem(major.getItemCount() - 1));

		// Picking only the major version fills in zeros for the rest, giving 5.0.0.
		choose(major, "5");
		assertEquals("5.0.0", soft.getVersion());
		// A blank third combo makes the whole version blank again.
		choose(IsightTestSupport.find(soft, Combo.class).get(2), "");
		assertNull(soft.getVersion());
		// Each of the two user picks adds one entry, unlike the earlier setVersion calls.
		assertEquals(2, changes.size());
	}

	@Test
	public void aCellEditReachesTheItemAndTheListener()
	{
		// FULL_SELECTION lets a click in any column hit the row.
		Table table = new Table(shell, SWT.FULL_SELECTION);
		new TableColumn(table, SWT.NONE).setWidth(100);
		new TableColumn(table, SWT.NONE).setWidth(100);
		TableItem item = new TableItem(table, SWT.NONE);
		item.setText(new String[] { "name", "value" });
		// Only column 1 gets an editor, and the listener records the item's new text followed by
		// the column index, so "new value" in column 1 gives "new value1".
		new TableTextEditor(table, new int[] { 1 }).addItemChangeListener((changed, column) -> changes.add(
				changed.getText(column) + column));
		shell.open();

		Text text = click(table, item.getBounds(1), Text.class);
		text.setText("new value");
		Event enter = new Event();
		enter.detail = SWT.TRAVERSE_RETURN;
		enter.doit = true;
		text.notifyListeners(SWT.Traverse, enter);
		// Enter stays in the cell, so that in a dialog it does not press the default button
		assertFalse(enter.doit);
		assertEquals("new value", item.getText(1));
		assertEquals("[new value1]", changes.toString());

		text = click(table, item.getBounds(1), Text.class);
		text.setText("dropped");
		Event escape = new Event();
		escape.detail = SWT.TRAVERSE_ESCAPE;
		// Escape drops the typed text: the item keeps "new value" and the listener is not called.
		text.notifyListeners(SWT.Traverse, escape);
		assertEquals("new value", item.getText(1));
		assertEquals(1, changes.size());

		// The first column has no editor
		assertNull(click(table, item.getBounds(0), Text.class));
	}

	@Test
	public void aCellOfAnItemTheManagerRefusesIsNotEdited()
	{
		Tree tree = new Tree(shell, SWT.FULL_SELECTION);
		new TreeColumn(tree, SWT.NONE).setWidth(100);
		TreeItem fixed = new TreeItem(tree, SWT.NONE);
		TreeItem editable = new TreeItem(tree, SWT.NONE);
		// The predicate lets only the second item be edited, in column 0, with the choices a and
		// b.
		new TreeComboEditor(tree, item -> item == editable, new int[] { 0 }, new String[] { "a", "b" });
		shell.open();

		// Clicking the refused item opens no combo.
		assertNull(click(tree, fixed.getBounds(0), Combo.class));
		Combo combo = click(tree, editable.getBounds(0), Combo.class);
		choose(combo, "b");
		assertEquals("b", editable.getText());
	}

	@Test
	public void thePackageStyleGivesTheClassNameOfABrowsedResource()
	{
		// The anonymous handler returns a fixed resource path in place of the browse dialog and
		// records each reported entry change.
		FileEntry entry = new FileEntry(shell, new ClassEntryHandler(owner)
		{
			@Override
			public String handleBrowse()
			{
				return "L/MyProject/src/org/example/mymodel/MyModelHandler.java";
			}

			@Override
			public void handleEntryChange(String text)
			{
				changes.add(text);
			}
		});
		// Setting the text from code reports no change.
		entry.setText("shown only");
		assertTrue(changes.isEmpty());

		// Pressing browse turns the returned .java path into the dotted class name, reports it
		// once, and shows it in the text field.
		IsightTestSupport.find(entry, Button.class).get(0).notifyListeners(SWT.Selection, new Event());
		assertEquals("[org.example.mymodel.MyModelHandler]", changes.toString());
		assertEquals("org.example.mymodel.MyModelHandler", IsightTestSupport.find(entry, Text.class).get(0).getText());
	}

	private static void choose(Combo combo, String choice)
	{
		combo.select(combo.indexOf(choice));
		combo.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Clicks the middle of the given cell and returns the editor control it opened, if any
	 */
	static <T> T click(Composite parent, Rectangle cell, Class<T> editorType)
	{
		Event event = new Event();
		event.button = 1;
		// The event goes to the cell's centre, so a cell at x 100 with width 100 is clicked at x
		// 150.
		event.x = cell.x + cell.width / 2;
		event.y = cell.y + cell.height / 2;
		parent.notifyListeners(SWT.MouseDown, event);
		// Only direct children of the table or tree are searched; the first match is returned, or
		// null when the click opened no editor.
		for (Object child : parent.getChildren())
		{
			if (editorType.isInstance(child))
			{
				return editorType.cast(child);
			}
		}
		return null;
	}
}
