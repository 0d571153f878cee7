/*
 * Tests open IsightProjectEditor on projects made from SimpleComponent.zpt and find widgets by
 * type and position, or buttons by their text. They drive the widgets by setting values and then
 * firing the SWT events that a programmatic change does not send. Results are checked through the
 * editor's dirty state, through metamodel.xml as ProjectWizardTest.metaModel re-reads it after
 * doSave, and through the list of platform log entries that logged returns. The helpers select,
 * button and openArrayDialog share the same IsightTestSupport widget lookup, and cleanUp runs
 * after every test.
 */
package com.ralvefen.ide.isightdeveloper.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.IsightProjectEditor;
import com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog.ArrayEditorDialog;
import com.ralvefen.isight.xml.metamodel.Reference;
import com.ralvefen.isight.xml.metamodel.VarStructure;
import com.ralvefen.isight.xml.metamodel.Variable;
import com.ralvefen.swt.widget.FileEntry;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The Isight Project Editor on a project's MANIFEST.MF and metamodel.xml
 */
public class EditorTest
{
	/**
	 * Page ids that setActivePage takes.
	 */
	private static final String OVERVIEW = "com.ralvefen.ide.isightdeveloper.editor.page.overview";
	private static final String CONTENTS = "com.ralvefen.ide.isightdeveloper.editor.page.contents";
	private static final String VARIABLES = "com.ralvefen.ide.isightdeveloper.editor.page.variables";

	@AfterEach
	public void cleanUp() throws Exception
	{
		IsightTestSupport.cleanUp();
	}

	@Test
	public void bothFilesOpenOneEditorWhosePagesAllShow() throws Exception
	{
		// Opening either file of the project must return the same editor instance.
		IProject project = IsightTestSupport.createProject("Opened", "SimpleComponent.zpt");
		IEditorPart editor = IDE.openEditor(IsightTestSupport.workbenchPage(), project.getFile("META-INF/MANIFEST.MF"));
		assertTrue(editor instanceof IsightProjectEditor);
		assertSame(editor, IDE.openEditor(IsightTestSupport.workbenchPage(), project.getFile("metamodel.xml")));

		// The editor's page tabs are the CTabFolder with six items; other folders on the shell are
		// skipped.
		CTabFolder tabs = IsightTestSupport.find(editor.getSite().getShell(), CTabFolder.class).stream()
				.filter(folder -> folder.getItemCount() == 6).findFirst().get();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getItemCount(); i++)
		{
			titles.add(tabs.getItem(i).getText());
			// Each tab is selected, given its Selection event, and then dispatch runs pending UI
			// events so the page is built; the isDirty check afterwards shows that building pages
			// does not dirty the editor.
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
		// Text index 1 in the overview body is the display name field.
		Text displayName = IsightTestSupport.find(overview.getManagedForm().getForm().getBody(), Text.class).get(1);
		displayName.setText("Renamed Model");
		assertTrue(editor.isDirty());
		editor.doSave(null);

		IFile metaModelFile = project.getFile("metamodel.xml");
		// After the save, the file on disk must match the workspace's view of it.
		assertTrue(metaModelFile.isSynchronized(IResource.DEPTH_ZERO));
		assertEquals("Renamed Model", ProjectWizardTest.metaModel(project).getDisplayName());
		// The editor nested for the metamodel.xml input is the text tab.
		TextEditor xmlTab = (TextEditor) editor.findEditors(new FileEditorInput(metaModelFile))[0];
		IDocument xml = xmlTab.getDocumentProvider().getDocument(xmlTab.getEditorInput());
		assertTrue(xml.get().contains("<DisplayName>Renamed Model</DisplayName>"));

		// A direct edit of the metamodel.xml tab, once saved, shows in the form pages
		xml.set(xml.get().replace("Renamed Model", "Typed Model")
				.replace("</Requires>", "</Requires><SharedClassLoader>true</SharedClassLoader>"));
		editor.doSave(null);
		// Saving the text tab must update both the saved metamodel and the overview field that is
		// already open.
		assertEquals("Typed Model", ProjectWizardTest.metaModel(project).getDisplayName());
		assertEquals("Typed Model", displayName.getText());
		List<Button> radios = IsightTestSupport.find(overview.getManagedForm().getForm().getBody(), Button.class).stream()
				.filter(button -> (button.getStyle() & SWT.RADIO) != 0).collect(Collectors.toList());
		// The added SharedClassLoader element set to true must select the second of the three
		// radio buttons.
		assertEquals("[false, true, false]",
				radios.stream().map(radio -> radio.getSelection()).collect(Collectors.toList()).toString());

		// An editor opened again shows the file as it is now, not as the closed editor left it
		IsightTestSupport.workbenchPage().closeAllEditors(false);
		// The arguments force the write and keep no local history.
		metaModelFile.setContents(new ByteArrayInputStream(ProjectWizardTest.read(metaModelFile)
				.replace("Typed Model", "Changed Model").getBytes(StandardCharsets.UTF_8)), true, false, null);
		editor = (IsightProjectEditor) IDE.openEditor(IsightTestSupport.workbenchPage(), metaModelFile);
		overview = editor.setActivePage(OVERVIEW);
		assertEquals("Changed Model",
				IsightTestSupport.find(overview.getManagedForm().getForm().getBody(), Text.class).get(1).getText());
	}

	@Test
	public void theSideEditorsShowWhatIsSavedAndRemoved() throws Exception
	{
		IProject project = IsightTestSupport.createProject("Sides", "SimpleComponent.zpt");
		// A class whose source is not under src is not shown, but it stays in the metamodel
		project.getFile("src/org/example/mymodel/MyModelEditor.java").delete(true, null);
		IsightProjectEditor editor = (IsightProjectEditor) IDE.openEditor(IsightTestSupport.workbenchPage(),
				project.getFile("metamodel.xml"));
		Composite references = IsightTestSupport.find(editor.setActivePage(OVERVIEW).getManagedForm().getForm().getBody(),
				Section.class).stream().filter(section -> "References".equals(section.getText())).findFirst().get();
		Table table = IsightTestSupport.find(references, Table.class).get(0);
		// Two clicks on Add give two reference rows, 0 and 1.
		button(references, "Add").notifyListeners(SWT.Selection, new Event());
		button(references, "Add").notifyListeners(SWT.Selection, new Event());
		Button sharedLoader = button(references, "Use shared class loader (Default)");
		// A new reference starts with the shared loader box checked.
		select(table, table.getItem(1));
		assertTrue(sharedLoader.getSelection());
		// setSelection fires nothing, so the event is sent by hand to store false on the selected
		// row 1.
		sharedLoader.setSelection(false);
		sharedLoader.notifyListeners(SWT.Selection, new Event());
		// Leaving row 1 and returning reloads the box from that row, which shows the value was
		// stored per row.
		select(table, table.getItem(0));
		select(table, table.getItem(1));
		assertFalse(sharedLoader.getSelection());
		editor.doSave(null);
		List<Reference> saved = ProjectWizardTest.metaModel(project).getRequires().getReference();
		// The untouched row saves no shared loader value at all (null), while row 1 saves an
		// explicit false.
		assertNull(saved.get(0).isSharedloader());
		assertEquals(Boolean.FALSE, saved.get(1).isSharedloader());

		// The Class field of the Contents page renames the class in the tree
		Composite contents = editor.setActivePage(CONTENTS).getManagedForm().getForm().getBody();
		Tree classes = IsightTestSupport.find(contents, Tree.class).get(0);
		// The first child of the first top-level item is the handler.
		TreeItem handler = classes.getItem(0).getItem(0);
		select(classes, handler);
		Text classField = IsightTestSupport.find(IsightTestSupport.find(contents, FileEntry.class).get(0), Text.class).get(0);
		// Text.setText fires Modify, and because FileEntry's ignoreChanges is false here, the text
		// reaches the handler as typing would.
		classField.setText("org.example.mymodel.MyModelRuntime");
		assertEquals("org.example.mymodel.MyModelRuntime", handler.getText());
		editor.doSave(null);
		assertEquals("org.example.mymodel.MyModelRuntime", ProjectWizardTest.metaModel(project).getHandler().get(0).getValue());
		// The editor entry stays in the metamodel even though its source was deleted and the tree
		// does not show it.
		assertEquals("org.example.mymodel.MyModelEditor", ProjectWizardTest.metaModel(project).getEditor().get(0).getValue());
	}

	@Test
	public void aSaveThatFailsLeavesTheEditorDirty() throws Exception
	{
		IProject project = IsightTestSupport.createProject("Unsaved", "SimpleComponent.zpt");
		IsightProjectEditor editor = (IsightProjectEditor) IDE.openEditor(IsightTestSupport.workbenchPage(),
				project.getFile("metamodel.xml"));
		IsightTestSupport.find(editor.setActivePage(OVERVIEW).getManagedForm().getForm().getBody(), Text.class).get(1)
				.setText("Unsaved Model");
		// The manifest now names a metamodel file that is not there
		IFile manifest = project.getFile("META-INF/MANIFEST.MF");
		manifest.setContents(new ByteArrayInputStream(ProjectWizardTest.read(manifest).replace("metamodel.xml", "missing.xml")
				.getBytes(StandardCharsets.UTF_8)), true, false, null);
		// The test harness keeps ErrorDialog in automated mode, so the logged failure opens no dialog
		editor.doSave(null);
		// The save fails because the manifest names a missing file, and the editor must still
		// report unsaved changes.
		assertTrue(editor.isDirty());
	}

	@Test
	public void theResourcesFolderIsMadeWithTheMissingPackageFolders() throws Exception
	{
		// A null template is passed here, unlike the other tests.
		IProject project = IsightTestSupport.createProject("Resources", null);
		// The package folder is deleted first, so getResourceFolder must make every missing folder
		// down to resources.
		project.getFolder("src/org/example/mymodel").delete(true, null);
		assertTrue(IsightProjectModel.instance(project).getResourceFolder().exists());
		assertTrue(project.getFolder("src/org/example/mymodel/resources").exists());
	}

	@Test
	public void arrayValueRowsAndEditedAggregatesKeepTheirShape() throws Exception
	{
		IProject project = IsightTestSupport.createProject("Variables", "SimpleComponent.zpt");
		IFile metaModelFile = project.getFile("metamodel.xml");
		// Before </Variables> it inserts an aggregate group with one scalar child, and an array
		// list with dims [1] holding one value.
		metaModelFile.setContents(new ByteArrayInputStream(ProjectWizardTest.read(metaModelFile).replace("</Variables>",
				"<Variable name='group' role='Property' structure='Aggregate'>"
						+ "<Variable name='child' role='Property' structure='Scalar'/></Variable>"
						+ "<Variable name='list' role='Property' structure='Array' dims='[1]'><Value index='[0]'>1.0</Value>"
						+ "</Variable></Variables>").getBytes(StandardCharsets.UTF_8)), true, false, null);
		IsightProjectEditor editor = (IsightProjectEditor) IDE.openEditor(IsightTestSupport.workbenchPage(), metaModelFile);
		// The properties, whose section is the one open on the page
		Tree properties = IsightTestSupport.find(editor.setActivePage(VARIABLES).getManagedForm().getForm().getBody(),
				Tree.class).get(1);
		// Rows follow the inserted order: group first, then list.
		TreeItem group = properties.getItem(0);
		TreeItem list = properties.getItem(1);
		list.setExpanded(true);
		// Pending events run after the expansion, so that the value row is there before getItem
		// reads it.
		IsightTestSupport.dispatch();
		TreeItem value = list.getItem(0);

		// A value row of an array holds no variable: its value cell is not edited, and a new name or
		// Edit changes nothing and fails nowhere
		assertEquals("[]", logged(() -> {
			// Column 1 of a value row opens no editor, so click finds no Text.
			assertNull(WidgetTest.click(properties, value.getBounds(1), Text.class));
			Text name = WidgetTest.click(properties, value.getBounds(0), Text.class);
			assertEquals("list[0]", name.getText());
			name.setText("renamed");
			// DefaultSelection commits the typed name as Enter would; together with Edit it must
			// log nothing.
			name.notifyListeners(SWT.DefaultSelection, new Event());
			select(properties, value);
			button(properties.getParent(), "Edit").notifyListeners(SWT.Selection, new Event());
		}));

		// Editing an aggregate keeps one row per child
		select(properties, group);
		// Edit opens a modal dialog whose event loop blocks the call below; the queued runnable
		// runs inside that loop, finds the shell titled Edit group and presses OK.
		Display.getCurrent().asyncExec(() -> {
			for (Shell shell : Display.getCurrent().getShells())
			{
				if ("Edit group".equals(shell.getText()))
				{
					button(shell, "OK").notifyListeners(SWT.Selection, new Event());
				}
			}
		});
		button(properties.getParent(), "Edit").notifyListeners(SWT.Selection, new Event());
		// After OK, the aggregate still has exactly its one child row.
		assertEquals(1, group.getItemCount());
	}

	@Test
	public void theArrayDialogSavesTheDimensionsItShows()
	{
		FormToolkit toolkit = new FormToolkit(Display.getCurrent());
		Variable array = new Variable();
		array.setName("list");
		array.setStructure(VarStructure.ARRAY);

		// A third dimension is dropped with the second that was cleared after it
		List<Text> dims = openArrayDialog(toolkit, array);
		// Dimensions 3, 2 and 4 are entered, then the second is cleared; only the dimension before
		// the blank one is kept, giving [3] and 3 values.
		dims.get(0).setText("3");
		dims.get(1).setText("2");
		dims.get(2).setText("4");
		dims.get(1).setText("");
		button(dims.get(0).getShell(), "OK").notifyListeners(SWT.Selection, new Event());
		assertEquals("[3]", array.getDims());
		assertEquals(3, array.getVarValues().size());

		// Text that is not a number gives no values, and no dimensions are saved as such
		Text dim = openArrayDialog(toolkit, array).get(0);
		// Text that is not a number must not throw in a listener, which would show up as a log
		// entry.
		assertEquals("[]", logged(() -> dim.setText("3x")));
		dim.setText("");
		button(dim.getShell(), "OK").notifyListeners(SWT.Selection, new Event());
		assertEquals("[]", array.getDims());
		assertEquals(0, array.getVarValues().size());
		// The toolkit is disposed here because it was made outside any editor.
		toolkit.dispose();
	}

	/**
	 * @return what the steps logged, such as an exception thrown in a listener
	 */
	private static String logged(Runnable steps)
	{
		List<IStatus> logged = new ArrayList<IStatus>();
		// Each status logged while the steps run is collected; "[]" means nothing was logged.
		ILogListener listener = (status, plugin) -> logged.add(status);
		Platform.addLogListener(listener);
		try
		{
			steps.run();
		}
		finally
		{
			// The listener is removed in finally, so a failing step does not leave it registered
			// for later tests.
			Platform.removeLogListener(listener);
		}
		return logged.toString();
	}

	/**
	 * @return the dimension fields of the opened dialog
	 */
	private static List<Text> openArrayDialog(FormToolkit toolkit, Variable array)
	{
		ArrayEditorDialog dialog = new ArrayEditorDialog(IsightTestSupport.workbenchPage().getWorkbenchWindow().getShell(),
				toolkit, array);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The first three Text fields of the dialog are taken to be its three dimension fields.
		return IsightTestSupport.find(dialog.getShell(), Text.class).subList(0, 3);
	}

	private static Button button(Composite parent, String text)
	{
		// The first button with exactly this text is used; if none has it, get throws and the test
		// fails.
		return IsightTestSupport.find(parent, Button.class).stream().filter(button -> text.equals(button.getText()))
				.findFirst().get();
	}

	/**
	 * Selects the item as a click does
	 */
	private static void select(Composite tableOrTree, Item item)
	{
		if (tableOrTree instanceof Table)
		{
			((Table) tableOrTree).setSelection((TableItem) item);
		}
		else
		{
			((Tree) tableOrTree).setSelection((TreeItem) item);
		}
		// Setting the selection fires no event, so the Selection event a click would send is sent
		// with the item, letting the part's listeners update.
		Event event = new Event();
		event.item = item;
		tableOrTree.notifyListeners(SWT.Selection, event);
	}
}
