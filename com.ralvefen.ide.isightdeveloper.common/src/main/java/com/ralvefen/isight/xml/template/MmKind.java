package com.ralvefen.isight.xml.template;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					The kind of template
 *               
 * 
 * <p>Java class for mmKind.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="mmKind">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="project"/>
 *     &lt;enumeration value="class"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "mmKind")
@XmlEnum
public enum MmKind {

    @XmlEnumValue("project")
    PROJECT("project"),
    @XmlEnumValue("class")
    CLASS("class");
    private final String value;

    MmKind(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static MmKind fromValue(String v) {
        for (MmKind c: MmKind.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
