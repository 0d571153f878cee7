package com.ralvefen.isight.xml.metamodel;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					The direction of a variable
 *               
 * 
 * <p>Java class for varMode.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="varMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="Local"/>
 *     &lt;enumeration value="Input"/>
 *     &lt;enumeration value="Output"/>
 *     &lt;enumeration value="InputOutput"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "varMode")
@XmlEnum
public enum VarMode {

    @XmlEnumValue("Local")
    LOCAL("Local"),
    @XmlEnumValue("Input")
    INPUT("Input"),
    @XmlEnumValue("Output")
    OUTPUT("Output"),
    @XmlEnumValue("InputOutput")
    INPUT_OUTPUT("InputOutput");
    private final String value;

    VarMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static VarMode fromValue(String v) {
        for (VarMode c: VarMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
