/*
 * Lazily created single manager bound to the metamodel JAXB package and typed to MetaModel; the
 * first instance() call builds the context, and later calls return that same object.
 */
package com.ralvefen.isight.xml;

import com.ralvefen.isight.xml.metamodel.MetaModel;

import javax.xml.bind.JAXBException;

/**
 * MetaModel XSD handling using JAXB.
 * @see com.ralvefen.isight.xml.metamodel.MetaModel
 */
public final class MetaModelXmlManager extends AbstractXmlManager<MetaModel> {

	private static MetaModelXmlManager instance;
	
	private static String SCHEMA = "com.ralvefen.isight.xml.metamodel";
	
	private MetaModelXmlManager() throws JAXBException {
		super(SCHEMA);
	}
	
	public static MetaModelXmlManager instance() throws JAXBException {
		if ( instance == null ) {
			instance = new MetaModelXmlManager();
		}
		return instance;
	}
}
