package com.ralvefen.swt.widget;

import com.ralvefen.swt.widget.handler.VersionEntryHandler;
import com.ralvefen.swt.widget.handler.VersionEntryHandler.VersionField;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * Edits a dotted version such as 1.0.0, one read-only combo per field, each from 0 up to the
 * handler's maxValue for that field. A hard version always has a value. A soft one may be left
 * blank: each combo then also offers an empty choice, and choosing it blanks the whole version.
 */
public class VersionEntry extends Composite
{
	private static final String BLANK = "";

	private final VersionEntryHandler handler;
	private final Combo[] fields = new Combo[VersionField.values().length];

	private Listener fieldListener = new Listener()
	{
		public void handleEvent(Event event)
		{
			Combo changed = (Combo) event.widget;
			boolean blank = changed.getText().length() == 0;
			// A version is either whole or blank, so the other fields follow the changed one
			for (Combo field : fields)
			{
				if (blank)
				{
					field.select(0);
				}
				else if (field.getText().length() == 0)
				{
					field.select(field.indexOf("0"));
				}
			}
			handler.handleVersionChange(getVersion());
		}
	};

	public VersionEntry(Composite parent, VersionEntryHandler handler)
	{
		super(parent, SWT.NONE);
		this.handler = handler;
		GridLayout layout = new GridLayout(fields.length * 2 - 1, false);
		layout.marginWidth = 0;
		setLayout(layout);

		for (VersionField field : VersionField.values())
		{
			if (field.ordinal() > 0)
			{
				new Label(this, SWT.NONE).setText(".");
			}
			Combo combo = new Combo(this, SWT.READ_ONLY);
			if (!handler.isHardVersion())
			{
				combo.add(BLANK);
			}
			for (int i = 0; i <= handler.maxValue(field); i++)
			{
				combo.add(String.valueOf(i));
			}
			combo.addListener(SWT.Selection, fieldListener);
			fields[field.ordinal()] = combo;
		}
		setVersion(null);
	}

	/**
	 * Shows the given version without notifying the handler. Null or "" shows no version, which a
	 * hard version shows as 0.0.0. A field above its maximum shows the maximum.
	 */
	public void setVersion(String version)
	{
		String[] parts = version == null || version.length() == 0 ? new String[0] : version.split("\\.");
		for (int i = 0; i < fields.length; i++)
		{
			Combo field = fields[i];
			if (parts.length == 0 && !handler.isHardVersion())
			{
				field.select(0);
				continue;
			}
			int value = 0;
			try
			{
				value = i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
			}
			catch (NumberFormatException e)
			{
				// Not a number: shown as 0
			}
			int max = handler.maxValue(VersionField.values()[i]);
			field.select(field.indexOf(String.valueOf(Math.max(0, Math.min(value, max)))));
		}
	}

	/**
	 * @return the version shown, such as "1.0.0", or null when a soft version is blank
	 */
	public String getVersion()
	{
		StringBuilder version = new StringBuilder();
		for (Combo field : fields)
		{
			if (field.getText().length() == 0)
			{
				return null;
			}
			if (version.length() > 0)
			{
				version.append('.');
			}
			version.append(field.getText());
		}
		return version.toString();
	}
}
