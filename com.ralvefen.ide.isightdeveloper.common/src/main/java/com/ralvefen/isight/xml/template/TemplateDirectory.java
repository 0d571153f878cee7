package com.ralvefen.isight.xml.template;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * 
 *              A folder of the archive, without a trailing slash, whose files are copied.
 *         
 * 
 * <p>Java class for templateDirectory complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="templateDirectory">
 *   &lt;simpleContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}string">
 *       &lt;attribute name="type" use="required" type="{http://www.ralvefen.com/isight/xml/template}directoryKind" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "templateDirectory", propOrder = {
    "value"
})
public class TemplateDirectory {

    @XmlValue
    protected String value;
    @XmlAttribute(required = true)
    protected DirectoryKind type;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DirectoryKind }
     *     
     */
    public DirectoryKind getType() {
        return type;
    }

}
