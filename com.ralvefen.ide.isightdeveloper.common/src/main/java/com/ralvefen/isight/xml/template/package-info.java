/**
 * Puts every template element, nested ones included, in the template namespace, qualified.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.ralvefen.com/isight/xml/template", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.ralvefen.isight.xml.template;
