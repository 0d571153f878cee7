package com.ralvefen.isight.xml.metamodel;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					The kind of element that a reference names
 *               
 * 
 * <p>Java class for refType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="refType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="none"/>
 *     &lt;enumeration value="model"/>
 *     &lt;enumeration value="metamodel"/>
 *     &lt;enumeration value="jar"/>
 *     &lt;enumeration value="library"/>
 *     &lt;enumeration value="program"/>
 *     &lt;enumeration value="data"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "refType")
@XmlEnum
public enum RefType {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("model")
    MODEL("model"),
    @XmlEnumValue("metamodel")
    METAMODEL("metamodel"),
    @XmlEnumValue("jar")
    JAR("jar"),
    @XmlEnumValue("library")
    LIBRARY("library"),
    @XmlEnumValue("program")
    PROGRAM("program"),
    @XmlEnumValue("data")
    DATA("data");
    private final String value;

    RefType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static RefType fromValue(String v) {
        for (RefType c: RefType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
