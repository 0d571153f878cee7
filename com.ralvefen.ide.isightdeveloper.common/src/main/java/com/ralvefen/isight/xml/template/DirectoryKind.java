package com.ralvefen.isight.xml.template;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					Where the files of a folder are copied to
 *               
 * 
 * <p>Java class for directoryKind.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="directoryKind">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="source"/>
 *     &lt;enumeration value="test"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "directoryKind")
@XmlEnum
public enum DirectoryKind {

    @XmlEnumValue("source")
    SOURCE("source"),
    @XmlEnumValue("test")
    TEST("test");
    private final String value;

    DirectoryKind(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DirectoryKind fromValue(String v) {
        for (DirectoryKind c: DirectoryKind.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
