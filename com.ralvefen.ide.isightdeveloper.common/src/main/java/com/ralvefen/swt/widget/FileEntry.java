package com.ralvefen.swt.widget;

import com.ralvefen.swt.widget.handler.FileEntryHandler;
import com.ralvefen.swt.widget.handler.FileEntryHandler.EntryStyle;

import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * A text field with a Browse button. The user's typing and browsing are passed to the handler;
 * setText only shows a value.
 */
public class FileEntry extends Composite
{
	private final FileEntryHandler handler;
	private final Text text;

	/**
	 * True while setText fills the field, so its modify event is not passed to the handler
	 */
	private boolean ignoreChanges = false;

	public FileEntry(Composite parent, FileEntryHandler handler)
	{
		super(parent, SWT.NONE);
		this.handler = handler;
		setLayout(new GridLayout(2, false));

		text = new Text(this, SWT.BORDER | SWT.SINGLE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text.addListener(SWT.Modify, new Listener()
		{
			public void handleEvent(Event event)
			{
				if (!ignoreChanges)
				{
					FileEntry.this.handler.handleEntryChange(text.getText());
				}
			}
		});

		Button browseButton = new Button(this, SWT.PUSH);
		browseButton.setText("Browse...");
		browseButton.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				String chosen = FileEntry.this.handler.handleBrowse();
				if (chosen != null)
				{
					String entry = toEntryText(chosen);
					setText(entry);
					FileEntry.this.handler.handleEntryChange(entry);
				}
			}
		});
	}

	public void setText(String value)
	{
		ignoreChanges = true;
		try
		{
			text.setText(value != null ? value : "");
		}
		finally
		{
			ignoreChanges = false;
		}
	}

	/**
	 * In the Package style a resource such as "L/MyProject/src/a/b/C.java" becomes the class name
	 * relative to the project's src folder, "a.b.C".
	 */
	private String toEntryText(String resource)
	{
		if (handler.getStyle() == EntryStyle.Package)
		{
			// Drops the resource kind and the project and src segments, then the extension
			return new Path(resource.substring(resource.indexOf('/') + 1)).removeFirstSegments(2)
					.removeFileExtension().toString().replace('/', '.');
		}
		return resource;
	}
}
