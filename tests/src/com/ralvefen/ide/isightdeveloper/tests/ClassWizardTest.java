/*
 * Each test runs the class wizard in a non-blocking WizardDialog on a project made from
 * SimpleComponent.zpt. It picks the Handler template in the first page's tree, fills the next
 * page's text fields by position, and calls performFinish. It then checks the generated source,
 * the TypeInstanceElement the wizard returns, and what the project model saves. cleanUp runs after
 * every test, and openFiles reads /proc/self/fd, so its assertion depends on a procfs.
 */
package com.ralvefen.ide.isightdeveloper.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.editor.part.contents.ClassTreePart;
import com.ralvefen.ide.isightdeveloper.wizard.IsightClassWizard;
import com.ralvefen.isight.xml.metamodel.TypeInstanceElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The New Isight Class wizard, as the editor's Contents page runs it
 */
public class ClassWizardTest
{
	@AfterEach
	public void cleanUp() throws Exception
	{
		IsightTestSupport.cleanUp();
	}

	@Test
	public void theClassIsMadeInTheEnteredPackage() throws Exception
	{
		IProject project = IsightTestSupport.createProject("Classes", "SimpleComponent.zpt");
		// Two runs in one project: the second shows that each class lands in its own package, for
		// example org.example.other becomes src/org/example/other/MyHandler.java.
		for (String classPackage : new String[] { "org.example.mymodel", "org.example.other" })
		{
			TypeInstanceElement added = addClass(project, classPackage);

			String source = ProjectWizardTest.read(project.getFile("src/" + classPackage.replace('.', '/') + "/MyHandler.java"));
			// The generated source must open with exactly the entered package declaration.
			assertTrue(source.startsWith("package " + classPackage + ";"));
			assertTrue(source.contains("public class MyHandler"));
			// The Handler template yields the ComponentHandler type, and the value is the fully
			// qualified class name.
			assertEquals("com.engineous.sdk.component.ComponentHandler", added.getType());
			assertEquals(classPackage + ".MyHandler", added.getValue());
		}
		// The closed wizards keep no template archive open
		assertEquals("[]", openFiles(".zct").toString());
	}

	@Test
	public void theWizardOpensOnAProjectOrWithNothingSelected() throws Exception
	{
		IProject project = IsightTestSupport.createProject("Selected", "SimpleComponent.zpt");
		// One selection is a tree path whose only segment is the Java project, the other is empty;
		// the second text field of the next page must start blank for both.
		for (IStructuredSelection selection : new IStructuredSelection[] {
				new TreeSelection(new TreePath(new Object[] { JavaCore.create(project) })), StructuredSelection.EMPTY })
		{
			IsightClassWizard wizard = new IsightClassWizard();
			wizard.init(PlatformUI.getWorkbench(), selection);
			WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			// Without blocking, open returns at once, so the test can drive the dialog's widgets
			// on the same UI thread.
			dialog.setBlockOnOpen(false);
			dialog.open();
			assertEquals("", IsightTestSupport.find(dialog.getCurrentPage().getNextPage().getControl(), Text.class).get(1)
					.getText());
			// The dialog is closed inside the loop, so each selection gets a fresh wizard.
			dialog.close();
		}
	}

	@Test
	public void anAddedClassIsSavedUnderItsKind() throws Exception
	{
		IProject project = IsightTestSupport.createProject("SavedClass", "SimpleComponent.zpt");
		TypeInstanceElement added = addClass(project, "org.example.other");

		IsightProjectModel model = IsightProjectModel.instance(project);
		Shell shell = new Shell(Display.getCurrent());
		try
		{
			// The tree part reports changes to a form part; an empty markDirty lets it run outside
			// an editor.
			ClassTreePart tree = new ClassTreePart(new AbstractFormPart()
			{
				@Override
				public void markDirty()
				{
				}
			}, shell, new FormToolkit(shell.getDisplay()));
			// The order matters: setModel before addClass, commit(true) pushes the tree into the
			// model, and save writes the file that metaModel re-reads.
			tree.setModel(model);
			tree.addClass(added);
			tree.commit(true);
			model.save();
		}
		finally
		{
			shell.dispose();
		}

		List<TypeInstanceElement> handlers = ProjectWizardTest.metaModel(project).getHandler();
		// The added class is expected as the last handler, after any the template already held.
		assertEquals("org.example.other.MyHandler", handlers.get(handlers.size() - 1).getValue());
	}

	/**
	 * @return the files with the given ending that this process has open
	 */
	private static List<String> openFiles(String ending) throws Exception
	{
		List<String> open = new ArrayList<String>();
		// Each descriptor entry is a link, and getCanonicalPath resolves it to the opened file, so
		// the ending is matched against the real file name.
		for (File descriptor : new File("/proc/self/fd").listFiles())
		{
			String target = descriptor.getCanonicalPath();
			if (target.endsWith(ending))
			{
				open.add(target);
			}
		}
		return open;
	}

	/**
	 * Runs the wizard as ClassAddRemoveHandler builds it, with the Handler class template
	 */
	private static TypeInstanceElement addClass(IProject project, String classPackage) throws Exception
	{
		IsightProjectModel model = IsightProjectModel.instance(project);
		// This constructor takes the model's source folder and extension package directly, unlike
		// the no-argument constructor plus init used above.
		IsightClassWizard wizard = new IsightClassWizard(model.getSourceFolder(), model.getExtensionPackage());
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// No template is chosen yet, so the wizard cannot finish.
		assertFalse(wizard.canFinish());

		Tree templates = IsightTestSupport.find(dialog.getCurrentPage().getControl(), Tree.class).get(0);
		// Only the first item of the category whose text is Handler is chosen.
		for (TreeItem category : templates.getItems())
		{
			if (category.getText().equals("Handler"))
			{
				// setSelection alone notifies no listeners, so a Selection event carrying the item
				// is sent by hand for the page to react.
				templates.setSelection(category.getItem(0));
				Event event = new Event();
				event.item = category.getItem(0);
				templates.notifyListeners(SWT.Selection, event);
			}
		}
		// showPage moves to the next page without pressing Next.
		dialog.showPage(dialog.getCurrentPage().getNextPage());
		// By position, field 0 takes the class name and field 1 the package.
		List<Text> fields = IsightTestSupport.find(dialog.getCurrentPage().getControl(), Text.class);
		fields.get(0).setText("MyHandler");
		fields.get(1).setText(classPackage);
		assertTrue(wizard.performFinish());
		dialog.close();
		return wizard.getAddedClass();
	}
}
