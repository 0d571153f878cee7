package com.ralvefen.isight.xml.metamodel;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					The type of help for the plugin
 *               
 * 
 * <p>Java class for helpType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="helpType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="html"/>
 *     &lt;enumeration value="htmlzip"/>
 *     &lt;enumeration value="javahelp"/>
 *     &lt;enumeration value="htmlengineous"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "helpType")
@XmlEnum
public enum HelpType {

    /**
     * Each XmlEnumValue string is the token in the XML. Renaming a constant leaves files
     * unchanged, but changing a string breaks existing files.
     */
    @XmlEnumValue("html")
    HTML("html"),
    @XmlEnumValue("htmlzip")
    HTMLZIP("htmlzip"),
    @XmlEnumValue("javahelp")
    JAVAHELP("javahelp"),
    @XmlEnumValue("htmlengineous")
    HTMLENGINEOUS("htmlengineous");
    private final String value;

    HelpType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches case-sensitively against the XML token. Unknown input, including null, throws
     * IllegalArgumentException.
     */
    public static HelpType fromValue(String v) {
        for (HelpType c: HelpType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
