package com.ralvefen.isight.xml.metamodel;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					The data type of a variable or a preference
 *               
 * 
 * <p>Java class for varType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="varType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="com.engineous.datatype.Real"/>
 *     &lt;enumeration value="com.engineous.datatype.Integer"/>
 *     &lt;enumeration value="com.engineous.datatype.String"/>
 *     &lt;enumeration value="com.engineous.datatype.Bool"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "varType")
@XmlEnum
public enum VarType {

    @XmlEnumValue("com.engineous.datatype.Real")
    COM_ENGINEOUS_DATATYPE_REAL("com.engineous.datatype.Real"),
    @XmlEnumValue("com.engineous.datatype.Integer")
    COM_ENGINEOUS_DATATYPE_INTEGER("com.engineous.datatype.Integer"),
    @XmlEnumValue("com.engineous.datatype.String")
    COM_ENGINEOUS_DATATYPE_STRING("com.engineous.datatype.String"),
    @XmlEnumValue("com.engineous.datatype.Bool")
    COM_ENGINEOUS_DATATYPE_BOOL("com.engineous.datatype.Bool");
    private final String value;

    VarType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static VarType fromValue(String v) {
        for (VarType c: VarType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
