package com.ralvefen.swt.widget;

import com.ralvefen.swt.widget.handler.EntryChooserHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A read-only combo of the handler's entries and, where the handler can add, a button that adds
 * one. Each entry chosen by the user or added through the button is passed to the handler in a
 * selection event whose data is the entry's text.
 */
public class EntryChooser extends Composite
{
	private final EntryChooserHandler handler;
	private final Combo combo;

	public EntryChooser(Composite parent, EntryChooserHandler handler)
	{
		super(parent, SWT.NONE);
		this.handler = handler;
		setLayout(new GridLayout(handler.canAdd() ? 2 : 1, false));

		combo = new Combo(this, SWT.READ_ONLY);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		combo.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				entryChanged(combo.getText());
			}
		});

		if (handler.canAdd())
		{
			Button addButton = new Button(this, SWT.PUSH);
			addButton.setText("Add...");
			addButton.addListener(SWT.Selection, new Listener()
			{
				public void handleEvent(Event event)
				{
					String added = EntryChooser.this.handler.addChoice();
					// Null when the user cancelled
					if (added != null)
					{
						refreshComboChoices(added);
						entryChanged(added);
					}
				}
			});
		}
	}

	/**
	 * Reloads the entries from the handler and selects the given one. Nothing is selected for null
	 * or an entry that is not among them.
	 */
	public void refreshComboChoices(String selected)
	{
		combo.setItems(handler.getChoiceText());
		int index = selected != null ? combo.indexOf(selected) : -1;
		if (index > -1)
		{
			combo.select(index);
		}
		else
		{
			combo.deselectAll();
		}
	}

	/**
	 * @return the selected entry or null if none is selected
	 */
	public String getSelectedEntry()
	{
		return combo.getSelectionIndex() > -1 ? combo.getText() : null;
	}

	private void entryChanged(String entry)
	{
		Event event = new Event();
		event.widget = combo;
		event.data = entry;
		handler.handleEntryChange(new SelectionEvent(event));
	}
}
