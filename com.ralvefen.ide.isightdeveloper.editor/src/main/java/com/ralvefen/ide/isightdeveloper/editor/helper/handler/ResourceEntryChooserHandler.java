/*
 * Supplies the choices for a combo-style entry chooser from files in the resource folder, shown as
 * paths with the folder prefix removed. refresh rebuilds the list from disk and asks the chooser
 * to redraw while keeping its selection. addChoice copies a browsed file in and appends its path.
 * handleEntryChange turns the chosen text back into a file in the resource folder and passes the
 * event on to registered listeners. Choosing or adding an entry marks the owner dirty.
 */
package com.ralvefen.ide.isightdeveloper.editor.helper.handler;

import com.ralvefen.ide.isightdeveloper.common.util.FileUtility;
import com.ralvefen.ide.isightdeveloper.editor.helper.AbstractResourceAdder;
import com.ralvefen.swt.widget.EntryChooser;
import com.ralvefen.swt.widget.handler.EntryChooserHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.ui.forms.AbstractFormPart;

public class ResourceEntryChooserHandler extends AbstractResourceAdder implements EntryChooserHandler {
	/**
	 * Relative path strings, in the order getChoiceText returns them.
	 */
	private final List<String> entries = new ArrayList<String>();
	private EntryChooser entryChooser;
	/**
	 * A copy-on-write set lets listeners be added or removed while an event is being sent out, and
	 * it ignores duplicate registrations.
	 */
	private Set<SelectionListener> listeners = new CopyOnWriteArraySet<SelectionListener>();
	
	public ResourceEntryChooserHandler(AbstractFormPart owner, String title, String ...fileExtensions) {
		super(owner, title, fileExtensions);
	}
	
	public void setEntryChooser(EntryChooser entryChooser) {
		this.entryChooser = entryChooser;
	}
	
	public void addSelectionListener(SelectionListener listener) {
		listeners.add(listener);
	}
	
	public void removeSelectionListener(SelectionListener listener) {
		listeners.remove(listener);
	}
	
	@Override
	public void refresh() {
		List<IFile> files = FileUtility.getFiles(resFolder, true, fileExtensions);
		List<String> entries = new ArrayList<String>();
		// displayed text needs to be relative path
		for (IFile file : files) {
			// Every occurrence of resFolderPath is removed, not only the leading one. For example,
			// "/p/res/img/a.png" with resFolderPath "/p/res" gives "/img/a.png".
			entries.add(file.getFullPath().toString().replace(resFolderPath, ""));
		}
		
		// The new list is built first and then swapped into the field, so entries is replaced as a
		// whole.
		this.entries.clear();
		this.entries.addAll(entries);
		
		if (entryChooser != null) {
			// The chooser gets its current selection back so it can keep it across the rebuilt
			// choices.
			entryChooser.refreshComboChoices(entryChooser.getSelectedEntry());
		}
	}

	@Override
	public String[] getChoiceText() {
		return entries.toArray(new String[entries.size()]);
	}

	@Override
	public boolean canAdd() {
		return true;
	}

	@Override
	public String addChoice() {
		IFile file = browseAndCopy();
		
		if (file != null) {
			String path = file.getFullPath().toString().replace(resFolderPath, "");
			// The path is appended to entries directly, without a refresh, so the new choice
			// appears at once.
			entries.add(path);
			
			owner.markDirty();
			
			return path;
		} else {
			// No file from browseAndCopy means nothing is added and the owner stays clean.
			return null;
		}
	}

	@Override
	public void handleEntryChange(SelectionEvent event) {
		// Converts the selected relative path into the file in the resource folder before notifying listeners.
		String selected = (String)event.data;
		// A null selection notifies no listeners, but the owner is still marked dirty below.
		if (selected != null) {
			Path path = new Path(selected);
			// Listeners get an IFile in event.data, not the path string, because the event is
			// changed before it is sent on.
			event.data = resFolder.getFile(path);
			
			for (SelectionListener listener : listeners) {
				listener.widgetSelected(event);
			}
		}
		
		owner.markDirty();
	}
}
