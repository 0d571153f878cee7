package com.ralvefen.isight.xml.template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *              The metamodel and the folders of files that the template copies.
 *         
 * 
 * <p>Java class for content complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="content">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MetaModel" type="{http://www.ralvefen.com/isight/xml/template}templateMM"/>
 *         &lt;element name="Files" type="{http://www.ralvefen.com/isight/xml/template}templateDirectory" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "content", propOrder = {
    "metaModel",
    "files"
})
public class Content {

    @XmlElement(name = "MetaModel", required = true)
    protected TemplateMM metaModel;
    @XmlElement(name = "Files")
    protected List<TemplateDirectory> files;

    /**
     * Gets the value of the metaModel property.
     * 
     * @return
     *     possible object is
     *     {@link TemplateMM }
     *     
     */
    public TemplateMM getMetaModel() {
        return metaModel;
    }

    /**
     * Gets the value of the files property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the files property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFiles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TemplateDirectory }
     * 
     * 
     */
    public List<TemplateDirectory> getFiles() {
        if (files == null) {
            files = new ArrayList<TemplateDirectory>();
        }
        return this.files;
    }

}
