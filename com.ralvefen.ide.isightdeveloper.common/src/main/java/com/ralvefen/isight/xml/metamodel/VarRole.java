package com.ralvefen.isight.xml.metamodel;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					The role of a variable
 *               
 * 
 * <p>Java class for varRole.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="varRole">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="Parameter"/>
 *     &lt;enumeration value="Property"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "varRole")
@XmlEnum
public enum VarRole {

    @XmlEnumValue("Parameter")
    PARAMETER("Parameter"),
    @XmlEnumValue("Property")
    PROPERTY("Property");
    private final String value;

    VarRole(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static VarRole fromValue(String v) {
        for (VarRole c: VarRole.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
