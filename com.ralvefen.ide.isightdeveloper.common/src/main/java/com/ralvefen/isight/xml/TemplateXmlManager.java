/*
 * Lazily created single manager bound to the template JAXB package and typed to Template;
 * instance() builds it on first use and returns that object afterwards.
 */
package com.ralvefen.isight.xml;

import com.ralvefen.isight.xml.template.Template;

import javax.xml.bind.JAXBException;

/**
 * Template XSD handling using JAXB.
 * @see com.ralvefen.isight.xml.template.Template
 */
public final class TemplateXmlManager extends AbstractXmlManager<Template> {

	private static TemplateXmlManager instance;
	
	private static String SCHEMA = "com.ralvefen.isight.xml.template";
	
	private TemplateXmlManager() throws JAXBException {
		super(SCHEMA); 
	}
	
	public static TemplateXmlManager instance() throws JAXBException {
		if ( instance == null ) {
			instance = new TemplateXmlManager();
		}
		return instance; 
	}
}
