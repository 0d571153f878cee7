/*
 * Builds a horizontal row of push buttons, each of which calls the matching add, remove or edit
 * method of the handler when clicked. The handler is asked only once, in the constructor, whether
 * it can edit, so a later change there neither adds nor removes the Edit button.
 */
package com.ralvefen.swt.widget;

import com.ralvefen.swt.widget.handler.AddRemoveEditHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A row of Add, Remove and Edit buttons that call the handler. The Edit button is offered only
 * where the handler can edit.
 */
public class AddRemoveEditPanel extends Composite
{
	private final AddRemoveEditHandler handler;

	public AddRemoveEditPanel(Composite parent, AddRemoveEditHandler handler)
	{
		super(parent, SWT.NONE);
		this.handler = handler;
		setLayout(new RowLayout(SWT.HORIZONTAL));

		createButton("Add").addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				AddRemoveEditPanel.this.handler.add();
			}
		});
		createButton("Remove").addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				AddRemoveEditPanel.this.handler.remove();
			}
		});
		// Without this button, edit is never called by this panel.
		if (handler.canEdit())
		{
			createButton("Edit").addListener(SWT.Selection, new Listener()
			{
				public void handleEvent(Event event)
				{
					AddRemoveEditPanel.this.handler.edit();
				}
			});
		}
	}

	/**
	 * The row layout places buttons in creation order, so they read Add, Remove, then Edit.
	 */
	private Button createButton(String text)
	{
		Button button = new Button(this, SWT.PUSH);
		button.setText(text);
		return button;
	}
}
