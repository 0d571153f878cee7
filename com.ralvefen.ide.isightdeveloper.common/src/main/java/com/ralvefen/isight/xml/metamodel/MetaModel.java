package com.ralvefen.isight.xml.metamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 
 *              The metamodel of a module.
 *         
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Requires" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}SharedClassLoader" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}ParentLastClassLoader" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Feature" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}I18N" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Icon" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}DisplayName" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Description" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}LongDescription" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}UserHelp" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Handler" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Editor" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Runtime" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}PostProcessor" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}PreferencesPanel" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Visualizer" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}PluginTypeName" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Variables" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Preferences" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="supername" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="superversion" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "requires",
    "sharedClassLoader",
    "parentLastClassLoader",
    "feature",
    "i18N",
    "icon",
    "displayName",
    "description",
    "longDescription",
    "userHelp",
    "handler",
    "editor",
    "runtime",
    "postProcessor",
    "preferencesPanel",
    "visualizer",
    "pluginTypeName",
    "variables",
    "preferences"
})
@XmlRootElement(name = "MetaModel")
public class MetaModel {

    // Output element order follows the propOrder list, not the field order. A new element field
    // must also be added to propOrder, or JAXB rejects the class.
    @XmlElement(name = "Requires")
    protected Requires requires;
    // Boolean rather than boolean, so a missing element stays null and is told apart from an
    // explicit false.
    @XmlElement(name = "SharedClassLoader")
    protected Boolean sharedClassLoader;
    @XmlElement(name = "ParentLastClassLoader")
    protected Boolean parentLastClassLoader;
    // CollapsedStringAdapter trims the ends and collapses inner whitespace runs on read, so "  a
    // b " becomes "a b".
    @XmlElement(name = "Feature")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String feature;
    // anyURI values stay plain strings. Nothing resolves or checks them, because no schema is set
    // on the unmarshaller.
    @XmlElement(name = "I18N")
    @XmlSchemaType(name = "anyURI")
    protected String i18N;
    @XmlElement(name = "Icon")
    @XmlSchemaType(name = "anyURI")
    protected String icon;
    @XmlElement(name = "DisplayName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String displayName;
    // Description and LongDescription have no adapter, so their spaces and line breaks are kept as
    // written.
    @XmlElement(name = "Description")
    protected String description;
    @XmlElement(name = "LongDescription")
    protected String longDescription;
    @XmlElement(name = "UserHelp")
    protected UserHelp userHelp;
    // The repeatable elements are held in lists that stay null until they are read or fetched. An
    // empty list writes no elements.
    @XmlElement(name = "Handler")
    protected List<TypeInstanceElement> handler;
    @XmlElement(name = "Editor")
    protected List<TypeInstanceElement> editor;
    @XmlElement(name = "Runtime")
    protected List<TypeInstanceElement> runtime;
    @XmlElement(name = "PostProcessor")
    protected List<TypeInstanceElement> postProcessor;
    @XmlElement(name = "PreferencesPanel")
    protected List<TypeInstanceElement> preferencesPanel;
    @XmlElement(name = "Visualizer")
    protected List<TypeInstanceElement> visualizer;
    // PluginTypeName entries get no whitespace collapsing, unlike Feature.
    @XmlElement(name = "PluginTypeName")
    protected List<String> pluginTypeName;
    @XmlElement(name = "Variables")
    protected Variables variables;
    @XmlElement(name = "Preferences")
    protected Preferences preferences;
    // required=true does not make reading fail when an attribute is missing, since no schema is
    // attached. The field is then null.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String version;
    @XmlAttribute(required = true)
    protected String supername;
    @XmlAttribute(required = true)
    protected String superversion;

    /**
     * Gets the value of the requires property.
     * 
     * @return
     *     possible object is
     *     {@link Requires }
     *     
     */
    public Requires getRequires() {
        // Null when the file has no Requires element.
        return requires;
    }

    /**
     * Sets the value of the requires property.
     * 
     * @param value
     *     allowed object is
     *     {@link Requires }
     *     
     */
    public void setRequires(Requires value) {
        // Passing null drops the element from the next output.
        this.requires = value;
    }

    /**
     * Gets the value of the sharedClassLoader property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSharedClassLoader() {
        // Null when the element is absent. Unboxing it in a condition then throws
        // NullPointerException.
        return sharedClassLoader;
    }

    /**
     * Sets the value of the sharedClassLoader property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSharedClassLoader(Boolean value) {
        // Null omits the element on output, while false writes it with the value false.
        this.sharedClassLoader = value;
    }

    /**
     * Gets the value of the parentLastClassLoader property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isParentLastClassLoader() {
        // Null when the element is absent, so check it before unboxing.
        return parentLastClassLoader;
    }

    /**
     * Sets the value of the parentLastClassLoader property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setParentLastClassLoader(Boolean value) {
        this.parentLastClassLoader = value;
    }

    /**
     * Gets the value of the feature property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFeature() {
        // Collapsed only if it came from XML. A value set in code is returned as given.
        return feature;
    }

    /**
     * Sets the value of the feature property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFeature(String value) {
        // Whitespace passed here is written out unchanged, because the adapter collapses only on
        // read.
        this.feature = value;
    }

    /**
     * Gets the value of the i18N property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getI18N() {
        // Returned exactly as it appears in the file, without resolving it against any base.
        return i18N;
    }

    /**
     * Sets the value of the i18N property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setI18N(String value) {
        this.i18N = value;
    }

    /**
     * Gets the value of the icon property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Sets the value of the icon property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIcon(String value) {
        this.icon = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        // Collapsed only when it was read from XML.
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        // Whitespace passed here is written out unchanged.
        this.displayName = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        // Returns the text with its whitespace as found in the file.
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the longDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * Sets the value of the longDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLongDescription(String value) {
        this.longDescription = value;
    }

    /**
     * Gets the value of the userHelp property.
     * 
     * @return
     *     possible object is
     *     {@link UserHelp }
     *     
     */
    public UserHelp getUserHelp() {
        // Null when no UserHelp element was read or set.
        return userHelp;
    }

    /**
     * Sets the value of the userHelp property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserHelp }
     *     
     */
    public void setUserHelp(UserHelp value) {
        this.userHelp = value;
    }

    /**
     * Gets the value of the handler property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the handler property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHandler().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInstanceElement }
     * 
     * 
     */
    public List<TypeInstanceElement> getHandler() {
        // Never returns null. Calling it on an object with no Handler elements adds an empty list,
        // which leaves the output unchanged.
        if (handler == null) {
            handler = new ArrayList<TypeInstanceElement>();
        }
        return this.handler;
    }

    /**
     * Gets the value of the editor property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the editor property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEditor().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInstanceElement }
     * 
     * 
     */
    public List<TypeInstanceElement> getEditor() {
        // Never returns null, and an empty list writes no Editor elements.
        if (editor == null) {
            editor = new ArrayList<TypeInstanceElement>();
        }
        return this.editor;
    }

    /**
     * Gets the value of the runtime property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the runtime property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRuntime().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInstanceElement }
     * 
     * 
     */
    public List<TypeInstanceElement> getRuntime() {
        // Never returns null, and an empty list writes no Runtime elements.
        if (runtime == null) {
            runtime = new ArrayList<TypeInstanceElement>();
        }
        return this.runtime;
    }

    /**
     * Gets the value of the postProcessor property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the postProcessor property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPostProcessor().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInstanceElement }
     * 
     * 
     */
    public List<TypeInstanceElement> getPostProcessor() {
        // Never returns null, and an empty list writes no PostProcessor elements.
        if (postProcessor == null) {
            postProcessor = new ArrayList<TypeInstanceElement>();
        }
        return this.postProcessor;
    }

    /**
     * Gets the value of the preferencesPanel property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the preferencesPanel property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPreferencesPanel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInstanceElement }
     * 
     * 
     */
    public List<TypeInstanceElement> getPreferencesPanel() {
        // Never returns null, and an empty list writes no PreferencesPanel elements.
        if (preferencesPanel == null) {
            preferencesPanel = new ArrayList<TypeInstanceElement>();
        }
        return this.preferencesPanel;
    }

    /**
     * Gets the value of the visualizer property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the visualizer property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVisualizer().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInstanceElement }
     * 
     * 
     */
    public List<TypeInstanceElement> getVisualizer() {
        // Never returns null, and an empty list writes no Visualizer elements.
        if (visualizer == null) {
            visualizer = new ArrayList<TypeInstanceElement>();
        }
        return this.visualizer;
    }

    /**
     * Gets the value of the pluginTypeName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pluginTypeName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPluginTypeName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getPluginTypeName() {
        // Never returns null. Entries keep their whitespace as read.
        if (pluginTypeName == null) {
            pluginTypeName = new ArrayList<String>();
        }
        return this.pluginTypeName;
    }

    /**
     * Gets the value of the variables property.
     * 
     * @return
     *     possible object is
     *     {@link Variables }
     *     
     */
    public Variables getVariables() {
        // Null when no Variables element was read or set.
        return variables;
    }

    /**
     * Sets the value of the variables property.
     * 
     * @param value
     *     allowed object is
     *     {@link Variables }
     *     
     */
    public void setVariables(Variables value) {
        this.variables = value;
    }

    /**
     * Gets the value of the preferences property.
     * 
     * @return
     *     possible object is
     *     {@link Preferences }
     *     
     */
    public Preferences getPreferences() {
        // Null when the element is absent. When it is present, its Preference list may still be
        // empty.
        return preferences;
    }

    /**
     * Sets the value of the preferences property.
     * 
     * @param value
     *     allowed object is
     *     {@link Preferences }
     *     
     */
    public void setPreferences(Preferences value) {
        this.preferences = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        // Can be null for a file that omits the attribute, despite required=true.
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        // Null leaves the attribute out of the output.
        this.name = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // Can be null when the attribute is missing from the file.
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the supername property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSupername() {
        // Can be null when the attribute is missing from the file.
        return supername;
    }

    /**
     * Sets the value of the supername property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSupername(String value) {
        this.supername = value;
    }

    /**
     * Gets the value of the superversion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSuperversion() {
        // Can be null when the attribute is missing from the file.
        return superversion;
    }

    /**
     * Sets the value of the superversion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSuperversion(String value) {
        this.superversion = value;
    }

}
