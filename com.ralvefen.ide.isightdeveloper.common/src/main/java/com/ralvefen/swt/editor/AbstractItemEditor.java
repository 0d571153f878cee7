package com.ralvefen.swt.editor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ControlEditor;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Edits the cells of the given columns of a Table or a Tree in place. A click on such a cell opens
 * a text field, or a read-only combo when there are choices, over it. Enter, leaving the field,
 * picking a choice or another click in the parent writes the new text into the cell and notifies
 * the listeners; Escape leaves the cell as it was.
 */
abstract class AbstractItemEditor<T extends Item>
{
	private final Composite parent;
	private final ItemEditManager<T> manager;
	private final int[] columns;
	private final String[] choices;
	private final ControlEditor editor;
	private final List<ItemChangeListener<T>> listeners = new CopyOnWriteArrayList<ItemChangeListener<T>>();

	private Control control;
	private T editedItem;
	private int editedColumn;

	private Listener mouseListener = new Listener()
	{
		public void handleEvent(Event event)
		{
			handleMouseDown(new Point(event.x, event.y));
		}
	};

	private Listener controlListener = new Listener()
	{
		public void handleEvent(Event event)
		{
			if (event.type != SWT.Traverse)
			{
				closeEditor(true);
			}
			else if (event.detail == SWT.TRAVERSE_ESCAPE || event.detail == SWT.TRAVERSE_RETURN)
			{
				// Kept from the shell, so that Enter in a dialog does not press its default button
				event.doit = false;
				closeEditor(event.detail == SWT.TRAVERSE_RETURN);
			}
		}
	};

	protected AbstractItemEditor(Composite parent, ItemEditManager<T> manager, int[] columns, String[] choices)
	{
		this.parent = parent;
		this.manager = manager;
		this.columns = columns;
		this.choices = choices;

		if (parent instanceof Table)
		{
			this.editor = new TableEditor((Table) parent);
		}
		else
		{
			this.editor = new TreeEditor((Tree) parent);
		}
		this.editor.grabHorizontal = true;

		parent.addListener(SWT.MouseDown, mouseListener);
	}

	public void addItemChangeListener(ItemChangeListener<T> listener)
	{
		listeners.add(listener);
	}

	@SuppressWarnings("unchecked")
	private void handleMouseDown(Point point)
	{
		closeEditor(true);

		T item = (T) (parent instanceof Table ? ((Table) parent).getItem(point) : ((Tree) parent).getItem(point));
		if (item == null || (manager != null && !manager.isItemEditable(item)))
		{
			return;
		}

		for (int column : columns)
		{
			boolean inCell = item instanceof TableItem ? ((TableItem) item).getBounds(column).contains(point)
					: ((TreeItem) item).getBounds(column).contains(point);
			if (inCell)
			{
				openEditor(item, column);
				return;
			}
		}
	}

	private void openEditor(T item, int column)
	{
		editedItem = item;
		editedColumn = column;

		String text = getText(item, column);
		if (choices == null)
		{
			Text textField = new Text(parent, SWT.SINGLE);
			textField.setText(text);
			textField.selectAll();
			textField.addListener(SWT.DefaultSelection, controlListener);
			textField.addListener(SWT.FocusOut, controlListener);
			control = textField;
		}
		else
		{
			Combo combo = new Combo(parent, SWT.READ_ONLY);
			combo.setItems(choices);
			combo.select(combo.indexOf(text));
			// No focus out here: on some platforms the open drop down takes the focus. The
			// combo closes on a choice, Escape or the next click in the parent.
			combo.addListener(SWT.Selection, controlListener);
			control = combo;
		}
		control.addListener(SWT.Traverse, controlListener);

		if (item instanceof TableItem)
		{
			((TableEditor) editor).setEditor(control, (TableItem) item, column);
		}
		else
		{
			((TreeEditor) editor).setEditor(control, (TreeItem) item, column);
		}
		control.setFocus();
	}

	/**
	 * @param apply true to write the editor's text into the cell, false to drop it
	 */
	private void closeEditor(boolean apply)
	{
		if (control == null)
		{
			return;
		}

		// Cleared first, because disposing the control sends it a focus out event.
		Control closed = control;
		control = null;
		String text = closed instanceof Text ? ((Text) closed).getText() : ((Combo) closed).getText();
		closed.dispose();

		if (apply && !editedItem.isDisposed() && !text.equals(getText(editedItem, editedColumn)))
		{
			if (editedItem instanceof TableItem)
			{
				((TableItem) editedItem).setText(editedColumn, text);
			}
			else
			{
				((TreeItem) editedItem).setText(editedColumn, text);
			}

			for (ItemChangeListener<T> listener : listeners)
			{
				listener.itemChange(editedItem, editedColumn);
			}
		}
	}

	private String getText(T item, int column)
	{
		return item instanceof TableItem ? ((TableItem) item).getText(column) : ((TreeItem) item).getText(column);
	}
}
