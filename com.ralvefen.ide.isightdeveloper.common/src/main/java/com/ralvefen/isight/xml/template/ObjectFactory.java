package com.ralvefen.isight.xml.template;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXBContext.newInstance on this package looks up the class named ObjectFactory. Its create
 * methods decide which classes the context knows, so TemplateXmlManager needs it.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * JAXB creates the registry itself, so it keeps a public no-argument constructor.
	 */
	public ObjectFactory() {
	}

	public Template createTemplate() {
		return new Template();
	}

	public Template.Details createTemplateDetails() {
		return new Template.Details();
	}

	public Content createContent() {
		return new Content();
	}

	public TemplateMM createTemplateMM() {
		return new TemplateMM();
	}

	public TemplateDirectory createTemplateDirectory() {
		return new TemplateDirectory();
	}

}
