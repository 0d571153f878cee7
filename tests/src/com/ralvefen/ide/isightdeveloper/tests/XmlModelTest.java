/*
 * Round-trips a metamodel document through the XML manager, reads a template descriptor, and
 * checks a piped workspace write. The first test parses a fixed document, changes three values,
 * writes and re-parses it, then checks both the changed values and the untouched ones. The second
 * test reads the template descriptor from the template archive below the install. The third writes
 * through FileUtility's stream, inside a workspace operation, to a file in a project that does not
 * exist, and expects close to report the failure.
 */
package com.ralvefen.ide.isightdeveloper.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ralvefen.ide.isightdeveloper.common.template.TemplateWrapper;
import com.ralvefen.ide.isightdeveloper.common.util.FileUtility;
import com.ralvefen.isight.xml.MetaModelXmlManager;
import com.ralvefen.isight.xml.metamodel.HelpType;
import com.ralvefen.isight.xml.metamodel.MetaModel;
import com.ralvefen.isight.xml.metamodel.RefType;
import com.ralvefen.isight.xml.metamodel.Reference;
import com.ralvefen.isight.xml.metamodel.Value;
import com.ralvefen.isight.xml.metamodel.VarMode;
import com.ralvefen.isight.xml.metamodel.VarRole;
import com.ralvefen.isight.xml.metamodel.VarStructure;
import com.ralvefen.isight.xml.metamodel.VarType;
import com.ralvefen.isight.xml.metamodel.Variable;
import com.ralvefen.isight.xml.template.DirectoryKind;
import com.ralvefen.isight.xml.template.MmKind;
import com.ralvefen.isight.xml.template.Template;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.junit.jupiter.api.Test;

/**
 * metamodel.xml and Template.xml through JAXB
 */
public class XmlModelTest
{
	/**
	 * The variables cover three structures: a scalar with view data, a sizable array with indexed
	 * values, and an aggregate holding a nested scalar. The assertions read them back by position.
	 */
	private static final String METAMODEL = "<MetaModel xmlns='http://www.ralvefen.com/isight/xml/metamodel'"
			+ " name='MyModel' version='1.2.3' supername='Component' superversion='1.0.0'>"
			+ "<Requires><SystemRelease>5.0.0</SystemRelease>"
			+ "<Reference name='lib' type='library' libname='mylib' id='L1' version='2.0.0' platforms='linux' sharedloader='true'/>"
			+ "<Reference name='data' type='data' filename='data.txt'/></Requires>"
			+ "<SharedClassLoader>false</SharedClassLoader><ParentLastClassLoader>true</ParentLastClassLoader>"
			+ "<Feature>feature</Feature><I18N>i18n</I18N><Icon>/org/example/resources/icon.gif</Icon>"
			+ "<DisplayName>My Model</DisplayName><Description>A model</Description><LongDescription>Long</LongDescription>"
			+ "<UserHelp type='htmlzip' helpIndex='index.html'>/org/example/resources/help/help.zip</UserHelp>"
			+ "<Handler type='com.engineous.sdk.component.ComponentHandler'>org.example.MyHandler</Handler>"
			+ "<Editor type='com.engineous.desktop.sdk.DesktopEditor'>org.example.MyEditor</Editor>"
			+ "<Runtime type='com.engineous.sdk.runtime.Component'>org.example.MyRuntime</Runtime>"
			+ "<PostProcessor type='com.engineous.sdk.runtime.PostProcessor'>org.example.MyPost</PostProcessor>"
			+ "<PreferencesPanel type='com.engineous.sdk.preferences.PreferencePanel'>org.example.MyPanel</PreferencesPanel>"
			+ "<Visualizer type='none'>org.example.MyVisualizer</Visualizer>"
			+ "<PluginTypeName>plugin</PluginTypeName>"
			+ "<Variables>"
			+ "<Variable name='x' role='Parameter' mode='Input' type='com.engineous.datatype.Real' structure='Scalar'"
			+ " dispName='X' tag='tx' unit='m' limit='10' saveToDB='true'><Description>x</Description>"
			+ "<Viewdata key='k' viewName='v'>vd</Viewdata><Value>1.5</Value></Variable>"
			+ "<Variable name='a' role='Property' mode='Output' type='com.engineous.datatype.Integer' structure='Array'"
			+ " sizable='true' dims='[2]'><Value index='[0]'>1</Value><Value index='[1]'>2</Value></Variable>"
			+ "<Variable name='g' role='Parameter' mode='InputOutput' structure='Aggregate'>"
			+ "<Variable name='s' role='Parameter' mode='Local' type='com.engineous.datatype.String' structure='Scalar'><Value>s</Value></Variable>"
			+ "</Variable></Variables>"
			+ "<Preferences><Preference name='p' tag='tp' type='com.engineous.datatype.Bool'><Value>true</Value></Preference></Preferences>"
			+ "</MetaModel>";

	@Test
	public void aMetaModelIsReadChangedAndWrittenBack() throws Exception
	{
		MetaModel metaModel = MetaModelXmlManager.instance()
				.parseXML(new ByteArrayInputStream(METAMODEL.getBytes(StandardCharsets.UTF_8)));
		metaModel.setVersion("2.0.0");
		// Index 1 is the data reference; index 0 is the library reference, which stays untouched.
		Reference data = metaModel.getRequires().getReference().get(1);
		data.setType(RefType.JAR);
		// Clearing the first variable's values checks that an empty list writes back as no values
		// at all.
		metaModel.getVariables().getVariable().get(0).getVarValues().clear();

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Writes to memory so the re-parse reads exactly the stored bytes.
		MetaModelXmlManager.instance().storeXML(metaModel, out);
		MetaModel read = MetaModelXmlManager.instance().parseXML(new ByteArrayInputStream(out.toByteArray()));

		assertEquals("2.0.0", read.getVersion());
		assertEquals(RefType.JAR, read.getRequires().getReference().get(1).getType());
		assertEquals(0, read.getVariables().getVariable().get(0).getVarValues().size());

		// The untouched parts
		assertEquals("MyModel", read.getName());
		assertEquals("5.0.0", read.getRequires().getSystemRelease());
		Reference lib = read.getRequires().getReference().get(0);
		assertEquals(RefType.LIBRARY, lib.getType());
		// Joins the library reference's five attributes with bars so that one assertion checks
		// them all.
		assertEquals("mylib|L1|2.0.0|linux|true", lib.getLibname() + "|" + lib.getId() + "|" + lib.getVersion() + "|"
				+ lib.getPlatforms() + "|" + lib.isSharedloader());
		assertEquals(Boolean.TRUE, read.isParentLastClassLoader());
		assertEquals("My Model|A model|/org/example/resources/icon.gif", read.getDisplayName() + "|"
				+ read.getDescription() + "|" + read.getIcon());
		assertEquals(HelpType.HTMLZIP, read.getUserHelp().getType());
		assertEquals("index.html", read.getUserHelp().getHelpIndex());
		assertEquals("/org/example/resources/help/help.zip", read.getUserHelp().getValue());
		assertEquals("org.example.MyHandler", read.getHandler().get(0).getValue());
		assertEquals("com.engineous.sdk.preferences.PreferencePanel", read.getPreferencesPanel().get(0).getType());
		assertEquals("org.example.MyVisualizer", read.getVisualizer().get(0).getValue());

		Variable x = read.getVariables().getVariable().get(0);
		assertEquals(VarRole.PARAMETER, x.getRole());
		assertEquals(VarType.COM_ENGINEOUS_DATATYPE_REAL, x.getType());
		assertEquals("vd", x.getViewdata().get(0).getValue());
		Variable array = read.getVariables().getVariable().get(1);
		assertEquals(VarStructure.ARRAY, array.getStructure());
		// In an array, getVarValues holds Value objects, and the second one keeps its index "[1]".
		assertEquals("[1]", ((Value) array.getVarValues().get(1)).getIndex());
		Variable aggregate = read.getVariables().getVariable().get(2);
		assertEquals(VarMode.INPUT_OUTPUT, aggregate.getMode());
		// In an aggregate, getVarValues holds the nested Variable members instead of Values, hence
		// the casts.
		Variable member = (Variable) aggregate.getVarValues().get(0);
		assertEquals("s", ((Value) member.getVarValues().get(0)).getValue());
		assertEquals(VarType.COM_ENGINEOUS_DATATYPE_BOOL, read.getPreferences().getPreference().get(0).getType());
		assertEquals("true", read.getPreferences().getPreference().get(0).getValue().getValue());
		// A preference value written without an index reads back with a null index.
		assertNull(read.getPreferences().getPreference().get(0).getValue().getIndex());
	}

	@Test
	public void aTemplateIsRead() throws Exception
	{
		// getXML parses the template descriptor held inside the archive.
		Template template = new TemplateWrapper(IsightTestSupport.template("SimpleComponent.zpt")).getXML();

		assertEquals("Component", template.getCategory());
		assertEquals("Simple Component", template.getDetails().getName());
		assertEquals(MmKind.PROJECT, template.getContent().getMetaModel().getType());
		assertEquals("metamodel.xml", template.getContent().getMetaModel().getValue());
		// Files entry 1 is the test folder: its kind is TEST and its value is "test".
		assertEquals(DirectoryKind.TEST, template.getContent().getFiles().get(1).getType());
		assertEquals("test", template.getContent().getFiles().get(1).getValue());
	}

	@Test
	public void aPipedWriteThatCannotReachItsFileFailsOnClose() throws Exception
	{
		// The path points into a project that does not exist in the workspace.
		IFile missing = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("/Missing/metamodel.xml"));
		// A one-element array lets the lambda hand the stream out, because captured locals must be
		// effectively final.
		OutputStream[] out = new OutputStream[1];
		// The writer thread waits for the workspace, so the data is in the pipe before it fails
		ResourcesPlugin.getWorkspace().run(monitor -> {
			try
			{
				out[0] = FileUtility.getOutputStream(missing);
				// This write only fills the pipe and succeeds; any failure surfaces later.
				out[0].write("<MetaModel/>".getBytes(StandardCharsets.UTF_8));
			}
			catch (IOException e)
			{
				// Wrapped because the workspace runnable may throw only CoreException.
				throw new IllegalStateException(e);
			}
		}, null);
		// Once run returns, the writer thread can try to reach the missing file, and close must
		// report that failure as an IOException.
		assertThrows(IOException.class, out[0]::close);
	}
}
