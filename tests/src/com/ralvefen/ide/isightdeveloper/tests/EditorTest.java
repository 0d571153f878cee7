package com.ralvefen.ide.isightdeveloper.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvefen.ide.isightdeveloper.editor.IsightProjectEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The Isight Project Editor on a project's MANIFEST.MF and metamodel.xml
 */
public class EditorTest
{
	private static final String OVERVIEW = "com.ralvefen.ide.isightdeveloper.editor.page.overview";

	@AfterEach
	public void cleanUp() throws Exception
	{
		IsightTestSupport.cleanUp();
	}

	@Test
	public void bothFilesOpenOneEditorWhosePagesAllShow() throws Exception
	{
		IProject project = IsightTestSupport.createProject("Opened", "SimpleComponent.zpt");
		IEditorPart editor = IDE.openEditor(IsightTestSupport.workbenchPage(), project.getFile("META-INF/MANIFEST.MF"));
		assertTrue(editor instanceof IsightProjectEditor);
		assertSame(editor, IDE.openEditor(IsightTestSupport.workbenchPage(), project.getFile("metamodel.xml")));

		CTabFolder tabs = IsightTestSupport.find(editor.getSite().getShell(), CTabFolder.class).stream()
				.filter(folder -> folder.getItemCount() == 6).findFirst().get();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getItemCount(); i++)
		{
			titles.add(tabs.getItem(i).getText());
			tabs.setSelection(i);
			Event event = new Event();
			event.item = tabs.getItem(i);
			tabs.notifyListeners(SWT.Selection, event);
			IsightTestSupport.dispatch();
		}
		assertEquals("[Overview, Contents, Variables, Resources, MANIFEST.MF, metamodel.xml]", titles.toString());
		assertFalse(editor.isDirty());
	}

	@Test
	public void formAndTextEditsAreSavedToTheMetaModel() throws Exception
	{
		IProject project = IsightTestSupport.createProject("Saved", "SimpleComponent.zpt");
		IsightProjectEditor editor = (IsightProjectEditor) IDE.openEditor(IsightTestSupport.workbenchPage(),
				project.getFile("META-INF/MANIFEST.MF"));
		IFormPage overview = editor.setActivePage(OVERVIEW);
		Text displayName = IsightTestSupport.find(overview.getManagedForm().getForm().getBody(), Text.class).get(1);
		displayName.setText("Renamed Model");
		assertTrue(editor.isDirty());
		editor.doSave(null);

		IFile metaModelFile = project.getFile("metamodel.xml");
		assertTrue(metaModelFile.isSynchronized(IResource.DEPTH_ZERO));
		assertEquals("Renamed Model", ProjectWizardTest.metaModel(project).getDisplayName());
		TextEditor xmlTab = (TextEditor) editor.findEditors(new FileEditorInput(metaModelFile))[0];
		IDocument xml = xmlTab.getDocumentProvider().getDocument(xmlTab.getEditorInput());
		assertTrue(xml.get().contains("<DisplayName>Renamed Model</DisplayName>"));

		// A direct edit of the metamodel.xml tab, once saved, shows in the form pages
		xml.set(xml.get().replace("Renamed Model", "Typed Model"));
		editor.doSave(null);
		assertEquals("Typed Model", ProjectWizardTest.metaModel(project).getDisplayName());
		assertEquals("Typed Model", displayName.getText());
	}
}
