package com.ralvefen.isight.xml.metamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *              A parameter or a property: a scalar or array with its values, or an aggregate of variables.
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
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Description" minOccurs="0"/>
 *         &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Viewdata" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Value"/>
 *           &lt;element ref="{http://www.ralvefen.com/isight/xml/metamodel}Variable"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mode" type="{http://www.ralvefen.com/isight/xml/metamodel}varMode" />
 *       &lt;attribute name="role" type="{http://www.ralvefen.com/isight/xml/metamodel}varRole" />
 *       &lt;attribute name="type" type="{http://www.ralvefen.com/isight/xml/metamodel}varType" />
 *       &lt;attribute name="structure" type="{http://www.ralvefen.com/isight/xml/metamodel}varStructure" />
 *       &lt;attribute name="dispName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="tag" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unit" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="limit" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="saveToDB" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="sizable" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="dims" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "description",
    "viewdata",
    "varValues"
})
@XmlRootElement(name = "Variable")
public class Variable {

    @XmlElement(name = "Description")
    protected String description;
    @XmlElement(name = "Viewdata")
    protected List<Viewdata> viewdata;
    @XmlElements({
        @XmlElement(name = "Value", type = Value.class),
        @XmlElement(name = "Variable", type = Variable.class)
    })
    protected List<Object> varValues;
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected VarMode mode;
    @XmlAttribute
    protected VarRole role;
    @XmlAttribute
    protected VarType type;
    @XmlAttribute
    protected VarStructure structure;
    @XmlAttribute
    protected String dispName;
    @XmlAttribute
    protected String tag;
    @XmlAttribute
    protected String unit;
    @XmlAttribute
    protected String limit;
    @XmlAttribute
    protected Boolean saveToDB;
    @XmlAttribute
    protected Boolean sizable;
    @XmlAttribute
    protected String dims;

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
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
     * Gets the value of the viewdata property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the viewdata property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getViewdata().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Viewdata }
     * 
     * 
     */
    public List<Viewdata> getViewdata() {
        if (viewdata == null) {
            viewdata = new ArrayList<Viewdata>();
        }
        return this.viewdata;
    }

    /**
     * Gets the value of the varValues property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the varValues property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVarValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Value }
     * {@link Variable }
     * 
     * 
     */
    @SuppressWarnings("rawtypes")
    public List getVarValues() {
        if (varValues == null) {
            varValues = new ArrayList<Object>();
        }
        return this.varValues;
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
        this.name = value;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link VarMode }
     *     
     */
    public VarMode getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link VarMode }
     *     
     */
    public void setMode(VarMode value) {
        this.mode = value;
    }

    /**
     * Gets the value of the role property.
     * 
     * @return
     *     possible object is
     *     {@link VarRole }
     *     
     */
    public VarRole getRole() {
        return role;
    }

    /**
     * Sets the value of the role property.
     * 
     * @param value
     *     allowed object is
     *     {@link VarRole }
     *     
     */
    public void setRole(VarRole value) {
        this.role = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link VarType }
     *     
     */
    public VarType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link VarType }
     *     
     */
    public void setType(VarType value) {
        this.type = value;
    }

    /**
     * Gets the value of the structure property.
     * 
     * @return
     *     possible object is
     *     {@link VarStructure }
     *     
     */
    public VarStructure getStructure() {
        return structure;
    }

    /**
     * Sets the value of the structure property.
     * 
     * @param value
     *     allowed object is
     *     {@link VarStructure }
     *     
     */
    public void setStructure(VarStructure value) {
        this.structure = value;
    }

    /**
     * Gets the value of the dispName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDispName() {
        return dispName;
    }

    /**
     * Sets the value of the dispName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDispName(String value) {
        this.dispName = value;
    }

    /**
     * Gets the value of the tag property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTag() {
        return tag;
    }

    /**
     * Sets the value of the tag property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTag(String value) {
        this.tag = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnit(String value) {
        this.unit = value;
    }

    /**
     * Gets the value of the limit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLimit() {
        return limit;
    }

    /**
     * Sets the value of the limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLimit(String value) {
        this.limit = value;
    }

    /**
     * Gets the value of the saveToDB property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSaveToDB() {
        return saveToDB;
    }

    /**
     * Sets the value of the saveToDB property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSaveToDB(Boolean value) {
        this.saveToDB = value;
    }

    /**
     * Gets the value of the sizable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSizable() {
        return sizable;
    }

    /**
     * Sets the value of the sizable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSizable(Boolean value) {
        this.sizable = value;
    }

    /**
     * Gets the value of the dims property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDims() {
        return dims;
    }

    /**
     * Sets the value of the dims property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDims(String value) {
        this.dims = value;
    }

}
