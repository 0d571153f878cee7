package com.ralvefen.ide.isightdeveloper.common;

import com.ralvefen.ide.isightdeveloper.common.util.StringUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * This class takes a template file input stream and replaces the variables
 * in the file with the given new values
 */
public class TemplateFileInputStream extends InputStream
{

	/**
	 * The placeholder that is replaced with the extension name
	 */
	private static final String XML_NAME = "{{NAME}}";
	/**
	 * Like XML_NAME, every occurrence is replaced literally, one line at a time.
	 */
	private static final String XML_PACKAGE = "{{PACKAGE}}";
	private static final String XML_PATH = "{{PATH}}";
	
	/**
	 * The text is read line by line, so a placeholder split across a line break is never replaced.
	 */
	private final BufferedReader	br;
	private final String			newName;
	private final String			newPackage;
	private final String			newPath;
	
	/**
	 * The currently open line
	 */
	private StringReader			lineReader	= null;
	
	/**
	 * Create an input stream from an extension template file and replace old names 
	 * with new names
	 * 
	 * @param file The file to read
	 * @throws FileNotFoundException
	 */
	private TemplateFileInputStream(Builder builder, File file) throws FileNotFoundException
	{
		// The file stream opened here belongs to this object and is closed by close().
		this(builder, new FileInputStream(file));
	}
		
	/**
	 * Used by the builder to create a pass on the fields, because we don't want to have public fields among other things
	 * @param builder
	 * @param in
	 */
	private TemplateFileInputStream(Builder builder, InputStream in)
	{
		// Each byte is read as one ISO-8859-1 character, so read() gives back the bytes unchanged
		// whatever the file's own encoding, and only the ASCII placeholders are replaced.
		InputStreamReader isr = new InputStreamReader(in, StandardCharsets.ISO_8859_1);
		
		this.br = new BufferedReader(isr);
		this.newName = builder.name;
		this.newPackage = builder.packageName;
		this.newPath = builder.path;
	}
	
	@Override
	public int read() throws IOException
	{
		/**
		 * If we have no current line
		 */
		if (this.lineReader == null)
		{
			// readLine strips the line terminator, whether it is \n, \r or \r\n.
			String line = this.br.readLine();
			
			/**
			 * read the next line
			 */
			
			if (line == null)
			{
				return -1; 
			}
			else
			{
				// Replacements run in the order NAME, PACKAGE, PATH on the same line.
				line = line.replace(XML_NAME, this.newName);
				line = line.replace(XML_PACKAGE, this.newPackage);
				line = line.replace(XML_PATH, this.newPath);
				// Every line, including the last, is given a '\n', so "a\r\nb" reads back as
				// "a\nb\n".
				this.lineReader = new StringReader(line + '\n');
			}
		}
		
		int val = this.lineReader.read();
		
		/**
		 * Reached the end of the line
		 */
		if (val == -1)
		{
			/**
			 * Close out and get the next line
			 */
			this.lineReader.close();
			this.lineReader = null;
			// This recurses at most once per line, because every new line holds at least '\n'.
			return read();
		}
		else
		{	
			/**
			 * Return the next character in the line
			 */
			return val;
		}
	}
	
	@Override
	public void close() throws IOException
	{
		// Closing the reader also closes the stream passed to the constructor.
		this.br.close();
		
		if (this.lineReader != null)
		{
			this.lineReader.close();
			this.lineReader = null;
		}
		
		super.close();
	}

	public static Builder getBuilder() {
		return new Builder();
	}
	
	
	/**
	 * The values are copied into each stream when it is built, so one builder can create several
	 * streams.
	 */
	public static class Builder {
		
		private String name = null;
		private String path = null;
		private String packageName = null;
		
		private Builder() {}
		/**
		 * This sets the name of the extension, it will write over the current known placeholder name
		 * @param newName Name of the extension
		 * @return builder for chaining calls
		 */
		public Builder setNewName(String newName) {
			this.name = newName;
			return this;
		}
		
		/**
		 * This sets the path of the extension, it will write over the current known placeholder path
		 * @param newPath path of the extension
		 * @return builder for chaining calls
		 */
		public Builder setNewPath(String newPath) {
			this.path = newPath;
			return this;
		}
		
		/**
		 * This sets the package of the extension, it will write over the current known placeholder package
		 * @param newPackage Package of the extension
		 * @return builder for chaining calls
		 */
		public Builder setNewPackage(String newPackage) {
			this.packageName = newPackage;
			return this;
		}
		
		/**
		 * Make sure that this does not generate a sub-standard TemplateFileInputStream
		 * @throws NullPointerException
		 * @throws IllegalArgumentException
		 */
		private void validate() throws NullPointerException, IllegalArgumentException {
			// All three values are required. They are checked as package, then path, then name,
			// and the first failure throws.
			if(packageName == null) {
				throw new NullPointerException("Old package name is null");
			} else if(!StringUtility.isValidPackage(packageName)) {
				throw new IllegalArgumentException("The new package, \"" + packageName + "\", is not a valid package name of the format \"a.b.c\"");
			}
			if(path == null) {
				throw new NullPointerException("New path is null");
			} else if(!StringUtility.isValidPath(path)) {
				throw new IllegalArgumentException("The new path, \"" + path + "\", is not a valid path");
			}
			if(name == null) {
				throw new NullPointerException("New name is null");
			} else if(!StringUtility.isValidMetamodelName(name)) {
				throw new IllegalArgumentException("The new name, " + name + ", is not a valid metamodel name");
			}
		}
		
		/**
		 * Create a new file input stream and set the fields in that new stream
		 * @param file
		 * @return new TemplateFileInputStream with the builder's values
		 * @throws FileNotFoundException 
		 */
		public TemplateFileInputStream create(File file) throws FileNotFoundException {
			// Validation runs first, so invalid values never open the file.
			validate();
			return new TemplateFileInputStream(this, file);
		}
		
		/**
		 * Create a new input stream from a stream and set the fields in that new stream
		 * @param in
		 * @return new TemplateFileInputStream with the builder's values
		 * @throws FileNotFoundException
		 */
		public TemplateFileInputStream create(InputStream in) throws FileNotFoundException {
			// If validation throws, the given stream stays open and the caller still owns it.
			validate();
			return new TemplateFileInputStream(this, in);
		}
	}
}
