/*
 * Base for JAXB handling of one generated package: each instance builds a context, a
 * formatted-output marshaller and an unmarshaller once and reuses them for every call. Parsing
 * goes through a StAX reader with DTDs and external entities turned off, and reader or file errors
 * are rethrown as JAXBException so callers handle one exception type. Writing can target a file, a
 * stream or a workspace file, the last followed by a workspace refresh.
 */
package com.ralvefen.isight.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public abstract class AbstractXmlManager<ROOT_ELEM> {

	protected AbstractXmlManager(String pkgName)
		throws JAXBException {

		// Initialize objects. This bundle's class loader finds the JAXB implementation and the
		// package's ObjectFactory, which the thread's context class loader does not in OSGi.
		jaxbContext = JAXBContext.newInstance(pkgName, AbstractXmlManager.class.getClassLoader());
		marshaller = jaxbContext.createMarshaller();
		unmarshaller = jaxbContext.createUnmarshaller();

		// Set marshaller properties
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
	}

	/**
	 * The cast is unchecked, so a document whose root maps to another class fails with
	 * ClassCastException only where the caller uses the result; the caller keeps ownership of the
	 * stream, which is not closed here.
	 */
	@SuppressWarnings("unchecked")
	public ROOT_ELEM parseXML(InputStream is) throws JAXBException {
		try {
			return (ROOT_ELEM)unmarshaller.unmarshal(newInputFactory().createXMLStreamReader(is));
		} catch (XMLStreamException e) {
			throw new JAXBException(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	public ROOT_ELEM parseXML(File file) throws JAXBException {
		try (InputStream is = new FileInputStream(file)) {
			// The file URI is passed to the reader as its system ID; try-with-resources closes the
			// stream on success and on every failure.
			return (ROOT_ELEM)unmarshaller.unmarshal(
					newInputFactory().createXMLStreamReader(file.toURI().toString(), is));
		} catch (XMLStreamException | IOException e) {
			throw new JAXBException(e);
		}
	}

	public void storeXML(ROOT_ELEM rootElm, File file)
		throws JAXBException {
			marshaller.marshal(rootElm, file);
	}
	
	public void storeXML(ROOT_ELEM rootElm, OutputStream os)
	throws JAXBException {
		marshaller.marshal(rootElm, os);
	}
	
	public void storeXML(ROOT_ELEM object, IFile file) throws JAXBException {
		File f = new File(file.getRawLocation().toString());
		marshaller.marshal(object, f);
		// The file is written outside the workspace API, so the workspace is told of the change.
		try {
			// DEPTH_ZERO refreshes only this file's resource, not its folder or siblings.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			throw new JAXBException(e);
		}
	}

	// Parser factory with DTDs and external entities disabled
	private static XMLInputFactory newInputFactory() {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		return factory;
	}

	private final JAXBContext jaxbContext;
	private final Marshaller marshaller;
	private final Unmarshaller unmarshaller;

}
