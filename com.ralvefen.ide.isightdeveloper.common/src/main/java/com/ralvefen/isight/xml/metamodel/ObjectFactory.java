/*
 * JAXB registry for the metamodel package: when a context is built from that package name, JAXB
 * reads this class to learn the bound classes and the global elements. Each no-argument factory
 * returns a new, empty bound object, and each element declaration wraps a value in a JAXBElement
 * carrying one of the sixteen element names held in the fields. Six of those names share
 * TypeInstanceElement, eight carry strings and two carry Booleans, so the element name rather than
 * the Java type tells which role a value plays.
 */
package com.ralvefen.isight.xml.metamodel;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Qualified names for the global elements, all in the metamodel namespace; each constant is
	 * reused by the matching create method rather than built on every call.
	 */
	private final static QName _PostProcessor_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "PostProcessor");
	private final static QName _I18N_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "I18N");
	private final static QName _Handler_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "Handler");
	private final static QName _Icon_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "Icon");
	private final static QName _PluginTypeName_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "PluginTypeName");
	private final static QName _LongDescription_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "LongDescription");
	private final static QName _Feature_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "Feature");
	private final static QName _DisplayName_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "DisplayName");
	private final static QName _PreferencesPanel_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "PreferencesPanel");
	private final static QName _Runtime_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "Runtime");
	private final static QName _ParentLastClassLoader_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "ParentLastClassLoader");
	private final static QName _SystemRelease_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "SystemRelease");
	private final static QName _SharedClassLoader_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "SharedClassLoader");
	private final static QName _Editor_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "Editor");
	private final static QName _Description_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "Description");
	private final static QName _Visualizer_QNAME = new QName("http://www.ralvefen.com/isight/xml/metamodel", "Visualizer");

	public ObjectFactory() {
	}

	/**
	 * Plain factories hand back objects with every property unset; list properties such as the
	 * MetaModel handler list stay null until their getter first creates an empty list.
	 */
	public Viewdata createViewdata() {
		return new Viewdata();
	}

	public Reference createReference() {
		return new Reference();
	}

	public Requires createRequires() {
		return new Requires();
	}

	public Preferences createPreferences() {
		return new Preferences();
	}

	public TypeInstanceElement createTypeInstanceElement() {
		return new TypeInstanceElement();
	}

	public Preference createPreference() {
		return new Preference();
	}

	public Variables createVariables() {
		return new Variables();
	}

	public UserHelp createUserHelp() {
		return new UserHelp();
	}

	public MetaModel createMetaModel() {
		return new MetaModel();
	}

	public Variable createVariable() {
		return new Variable();
	}

	public Value createValue() {
		return new Value();
	}

	/**
	 * Wrapping a value lets it be marshalled on its own under that element name: a
	 * TypeInstanceElement passed here is written as a PostProcessor element, while the same object
	 * passed to createHandler becomes a Handler element.
	 */
	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "PostProcessor")
	public JAXBElement<TypeInstanceElement> createPostProcessor(TypeInstanceElement value) {
		// The null scope argument makes JAXBElement record global scope, matching the top-level
		// declaration above.
		return new JAXBElement<TypeInstanceElement>(_PostProcessor_QNAME, TypeInstanceElement.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "I18N")
	public JAXBElement<String> createI18N(String value) {
		return new JAXBElement<String>(_I18N_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "Handler")
	public JAXBElement<TypeInstanceElement> createHandler(TypeInstanceElement value) {
		return new JAXBElement<TypeInstanceElement>(_Handler_QNAME, TypeInstanceElement.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "Icon")
	public JAXBElement<String> createIcon(String value) {
		return new JAXBElement<String>(_Icon_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "PluginTypeName")
	public JAXBElement<String> createPluginTypeName(String value) {
		return new JAXBElement<String>(_PluginTypeName_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "LongDescription")
	public JAXBElement<String> createLongDescription(String value) {
		return new JAXBElement<String>(_LongDescription_QNAME, String.class, null, value);
	}

	/**
	 * CollapsedStringAdapter applies token whitespace rules when reading: leading and trailing
	 * whitespace is dropped and inner runs become one space, so "  My   Tool " is read as "My
	 * Tool".
	 */
	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "Feature")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createFeature(String value) {
		return new JAXBElement<String>(_Feature_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "DisplayName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createDisplayName(String value) {
		return new JAXBElement<String>(_DisplayName_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "PreferencesPanel")
	public JAXBElement<TypeInstanceElement> createPreferencesPanel(TypeInstanceElement value) {
		return new JAXBElement<TypeInstanceElement>(_PreferencesPanel_QNAME, TypeInstanceElement.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "Runtime")
	public JAXBElement<TypeInstanceElement> createRuntime(TypeInstanceElement value) {
		return new JAXBElement<TypeInstanceElement>(_Runtime_QNAME, TypeInstanceElement.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "ParentLastClassLoader")
	public JAXBElement<Boolean> createParentLastClassLoader(Boolean value) {
		return new JAXBElement<Boolean>(_ParentLastClassLoader_QNAME, Boolean.class, null, value);
	}

	/**
	 * SystemRelease is a token-typed string like Feature and DisplayName, collapsed in the same
	 * way when read.
	 */
	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "SystemRelease")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createSystemRelease(String value) {
		return new JAXBElement<String>(_SystemRelease_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "SharedClassLoader")
	public JAXBElement<Boolean> createSharedClassLoader(Boolean value) {
		return new JAXBElement<Boolean>(_SharedClassLoader_QNAME, Boolean.class, null, value);
	}

	/**
	 * Editor, Runtime, Visualizer and the other TypeInstanceElement wrappers differ only in the
	 * QName they attach.
	 */
	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "Editor")
	public JAXBElement<TypeInstanceElement> createEditor(TypeInstanceElement value) {
		return new JAXBElement<TypeInstanceElement>(_Editor_QNAME, TypeInstanceElement.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "Description")
	public JAXBElement<String> createDescription(String value) {
		return new JAXBElement<String>(_Description_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.ralvefen.com/isight/xml/metamodel", name = "Visualizer")
	public JAXBElement<TypeInstanceElement> createVisualizer(TypeInstanceElement value) {
		return new JAXBElement<TypeInstanceElement>(_Visualizer_QNAME, TypeInstanceElement.class, null, value);
	}

}
