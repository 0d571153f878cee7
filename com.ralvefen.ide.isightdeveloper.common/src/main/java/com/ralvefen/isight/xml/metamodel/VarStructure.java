package com.ralvefen.isight.xml.metamodel;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					The structure of a variable
 *               
 * 
 * <p>Java class for varStructure.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="varStructure">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="Scalar"/>
 *     &lt;enumeration value="Array"/>
 *     &lt;enumeration value="Aggregate"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "varStructure")
@XmlEnum
public enum VarStructure {

    @XmlEnumValue("Scalar")
    SCALAR("Scalar"),
    @XmlEnumValue("Array")
    ARRAY("Array"),
    @XmlEnumValue("Aggregate")
    AGGREGATE("Aggregate");
    private final String value;

    VarStructure(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static VarStructure fromValue(String v) {
        for (VarStructure c: VarStructure.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
