/*
 * File-chooser help for zipped HTML: once a zip is chosen, it lists every entry name in the
 * archive so the user can pick the index page from a read-only combo. lastIndex remembers the
 * index from the last load or save, so rebuilding the list after a file change reselects the same
 * name. The base refresh calls loadHelp before handleEntryChange, which is what lets the stored
 * index be selected.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.resources.help;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.util.SWTUtility;
import com.ralvefen.isight.xml.metamodel.HelpType;
import com.ralvefen.isight.xml.metamodel.UserHelp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SubHelpZipped extends AbstractSubHelp
{
	private final HelpPart helpPart;

	private String lastIndex;
	private Combo indexFileName;

	public SubHelpZipped(HelpPart section, Composite parent, FormToolkit toolkit)
	{
		super(section, parent, toolkit, "Help", "zip");
		helpPart = section;
		create(toolkit);
	}

	@Override
	protected void handleEntryChange(IFile entryFile)
	{
		// Entries read before a failure are kept; on any error, the combo shows that partial list,
		// possibly empty, and the problem is logged.
		List<String> entries = new ArrayList<>();
		ZipEntry zipEntry = null;		
		try (InputStream is = entryFile.getContents();
				ZipInputStream zis = new ZipInputStream(is)) {
			while ((zipEntry = zis.getNextEntry()) != null) {
				// Directory entries are listed too when the archive holds them, for example both
				// docs/ and docs/index.html.
				entries.add(zipEntry.getName());
			}
		} catch (Throwable t) {
			IDEditor.getDefault().log(IStatus.ERROR, "Failed to read the entries of " + entryFile.getName(), t);
		}
		indexFileName.removeAll();
		indexFileName.setItems(entries.toArray(new String[entries.size()]));
		SWTUtility.setComboSelectedItem(indexFileName, lastIndex);
	}

	@Override
	protected String loadHelp(UserHelp userHelp)
	{
		assert(userHelp != null);
		lastIndex = userHelp.getHelpIndex();
		return userHelp.getValue();
	}

	@Override
	protected void saveHelp(UserHelp userHelp, String fullPath)
	{
		// Recording the saved choice here keeps it selected if the zip list is rebuilt later.
		lastIndex = indexFileName.getText();
		userHelp.setType(HelpType.HTMLZIP);
		userHelp.setValue(fullPath);
		userHelp.setHelpIndex(lastIndex);
	}

	@Override
	protected String getFileChooserLabelText()
	{
		return "Zip File";
	}
	
	private void create(FormToolkit toolkit)
	{
		Composite composite = getComposite();
		Label indexNameLabel = toolkit.createLabel(composite, "Index Name");
		GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).applyTo(indexNameLabel);		
		indexFileName = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		indexFileName.addSelectionListener(selectionListener);
	    GridDataFactory.fillDefaults().indent(4, 0).grab(true, false).applyTo(indexFileName);		
	}

	private SelectionListener selectionListener = new SelectionAdapter()
	{
		@Override
		public void widgetSelected(SelectionEvent e)
		{
			// Picking an index marks the owning HelpPart dirty; the zip file chooser itself is
			// handled by the base class.
			helpPart.markDirty();
		}
	};
}
