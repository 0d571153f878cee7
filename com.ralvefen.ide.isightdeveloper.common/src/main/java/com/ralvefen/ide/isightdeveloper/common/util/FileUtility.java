package com.ralvefen.ide.isightdeveloper.common.util;

import com.ralvefen.ide.isightdeveloper.IDCommon;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * A small utility class to help with file-related functions
 * @see IFile
 */
public final class FileUtility {
	
	/**
	 * A utility to help when dealing with JAXB Marshallers that deal with OutputStreams. 
	 * When writing XML to an IFile use PipedOutputStream with this method.
	 * <br>
	 * The usage would look like this:<br>
	 * <code>
	 * ...<br>
	 * IFile file = ...;<br>
	 * Marshaller mar = jaxbContext.createMarshaller();<br>
	 * OutputStream ostream = null;<br>
	 * try{<br>
	 * 	ostream = FileUtility.getOutputStream(file);<br>
	 * 	mar.marshal(obj, ostream);<br>
	 * }finally{<br>
	 * 	if(ostream != null){<br>
	 *		try{ostream.close();}catch(IOException e){ostream = null;}<br>
	 * 	}<br>
	 * }
	 * </code>
	 * <br>
	 * If the close fails the PipedOutputStream should be dropped. The close waits until the file
	 * is written, and fails with an IOException when writing it failed.
	 * 
	 * @param file writes the XML to this given {@link IFile}
	 * @return a {@link PipedOutputStream} that is connected to the given {@link IFile}, so simply put
	 * 			an XML DOM representation into it (like when using Marshaller) and it will be written 
	 * 			to the given {@link IFile}
	 * @throws IOException if there is a problem creating the necessary streams
	 */
	public static OutputStream getOutputStream(IFile file) throws IOException{
		// Rejected before the pipe and writer thread exist, so a null file never leaves a thread
		// waiting on an unconnected pipe.
		if(file == null)throw new IllegalArgumentException("The given IFile must not be null");
		WriteStream ostream = new WriteStream();
		PipedInputStream istream = null;
		try{
			// A freshly created output stream should always connect. The IOException only arises
			// when a pipe end is already connected, so it is logged and rethrown unchanged.
			istream = new PipedInputStream(ostream);
		}catch(IOException e){
			IDCommon.getDefault().log(IStatus.ERROR, 
					"Unknown error! It appears that this internal piped stream is already piped", e);
			throw e;
		}
		if(ostream == null || istream == null){
			throw new IOException("Failed to create the necessary piped input and/or ouput streams for the given IFile");
		}
		// The reader must run on its own thread. Once the pipe buffer fills, writes block until it
		// is drained, so reading and writing on one thread would deadlock.
		WriteThread wt = new WriteThread(istream, file);
		ostream.writeThread = wt;
		// Started before returning so the caller can write at once. The caller must close the
		// returned stream, or setContents never sees end of stream and this thread waits forever.
		wt.start();
		return ostream;
	}
	
	/**
	 * A utility to help with getting a {@link List} of files from a {@link IFolder}
	 * @param folder getting the files from this given {@link IFolder}
	 * @param includeChildren {@code true} if the every nested {@link IFolder} is searched as well
	 * 			as this given {@link IFolder} or {@code false} if only this given {@link IFolder}'s
	 * 			immediate {@link IResource} children are gathered and nothing else
	 * @param extensions the search for {@link IFile}s with any of these extensions to be added to the
	 * 			{@link List}
	 * @return a {@link List} of {@link IFile}s that have extensions found in {@code extensions} and
	 * 			are either immediate children the given {@link IFolder} or all the children of all
	 * 			the nested {@link IFolder}s, etc.
	 */
	public static List<IFile> getFiles(IFolder folder, boolean includeChildren, String... extensions){
		List<IFile> rv = new ArrayList<IFile>();
		List<String> allowedExtensions = Arrays.asList(extensions);
		gatherFiles(folder, includeChildren, allowedExtensions, rv);
		return rv;
	}
	
	/**
	 * Depth-first walk that appends into files. Extensions are lowercased before lookup, so
	 * allowedExtensions must be lowercase, and files with no extension are never added. A folder
	 * whose members cannot be read is logged and skipped, and whatever was gathered already is
	 * kept.
	 */
	private static void gatherFiles(IFolder folder, boolean includeChildren, 
										List<String> allowedExtensions, List<IFile> files){
		try{
			for(IResource resource : folder.members()){
				if(resource instanceof IFile){
					IFile file = (IFile)resource;
					String ext = file.getFileExtension();
					if(ext != null && allowedExtensions.contains(ext.toLowerCase())){
						files.add(file);
					}
				}else if(includeChildren && resource instanceof IFolder){
					gatherFiles((IFolder)resource, includeChildren, allowedExtensions, files);
				}
			}
		}catch(CoreException e){
			IDCommon.getDefault().log(IStatus.ERROR, 
					"Failed to gather the children of the folder " + folder.getName(), e);
		}
	}
	
	/**
	 * The writing end of the pipe. Closing it waits for the {@link WriteThread} and throws its
	 * failure, so the writer is told.
	 */
	private static class WriteStream extends PipedOutputStream{
		private WriteThread writeThread;
		
		@Override
		public void close() throws IOException{
			super.close();
			try{
				this.writeThread.join();
			}catch(InterruptedException e){
				Thread.currentThread().interrupt();
				throw new InterruptedIOException("Interrupted while writing " + this.writeThread.getName());
			}
			if(this.writeThread.failure != null){
				throw new IOException("Error setting file contents via piped stream", this.writeThread.failure);
			}
		}
	}
	
	/**
	 * Drains the pipe into the file with force set and no local history. A failure is logged and
	 * kept for the {@link WriteStream} to throw on close. Closing the read end in finally makes
	 * any further writes to the pipe fail.
	 */
	private static class WriteThread extends Thread{
		private final PipedInputStream inputStream;
		private final IFile outputFile;
		private Exception failure;
		
		public WriteThread(PipedInputStream inputStream, IFile outputFile){
			super(outputFile.getName() + "_WriteThread");
			this.inputStream = inputStream;
			this.outputFile = outputFile;
		}
		
		/**
		 * {@inheritDoc}
		 * @see java.lang.Thread#run()
		 */
		@Override
		public void run(){
			try{
				this.outputFile.setContents(this.inputStream, true, false, null);
			}catch(Exception e){
				this.failure = e;
				IDCommon.getDefault().log(IStatus.ERROR, "Error setting file contents via piped stream", e);
			}finally{
				try{this.inputStream.close();}
				catch(IOException e){
					IDCommon.getDefault().log(IStatus.ERROR, "Error closing input stream", e);
				}
			}
		}
		
	}

}
