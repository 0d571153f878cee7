package com.ralvefen.ide.isightdeveloper.common;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * This abstract class is used to hold important common code that is 
 * used by multiple plug-ins in the RALVEFEN eclipse project
 */
public abstract class AbstractIsightDeveloperPlugin extends AbstractUIPlugin
{
	/**
	 * One map shared by every subclass, keyed by each plug-in's getID(). Each subclass's
	 * getDefault looks itself up here.
	 */
	protected static Map<String, AbstractIsightDeveloperPlugin> plugins;

	static
	{
		plugins = new HashMap<String, AbstractIsightDeveloperPlugin>();
	}
	
	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		
		// The plug-in is registered only after super.start returns, so it is never found before
		// the platform has started it.
		AbstractIsightDeveloperPlugin.plugins.put(this.getID(), this);
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		// The plug-in is removed before super.stop, so lookups no longer return a plug-in that is
		// shutting down.
		AbstractIsightDeveloperPlugin.plugins.remove(this.getID());
		
		super.stop(context);
	}
	
	/**
	 * This value must stay the same for the bundle's lifetime. It keys the shared map, tags log
	 * statuses and finds the bundle for resources.
	 */
	protected abstract String getID();
	
	/**
	 * Get this plug-in's image descriptor for an image at the given path
	 * @param path The path to the image file from the root of this plug-in
	 * @return An image descriptor for the specified path
	 */
	public ImageDescriptor getImageDescriptor(String path)
	{
		return imageDescriptorFromPlugin(getID(), path);
	}
	
	/**
	 * Get this plug-in's resource at the given path
	 * @param path The path to the resource from the root of this plug-in
	 * @return An input stream of the given resource's contents
	 */
	public InputStream getResource(String path)
	{
		InputStream in = null;
		
		if (path != null)
		{
			Bundle bundle = Platform.getBundle(getID());
			
			// Only bundles in the RESOLVED, STARTING, STOPPING or ACTIVE state are read. Any other
			// state returns null.
			if (bundle != null && (bundle.getState() & (Bundle.RESOLVED | Bundle.STARTING | Bundle.STOPPING | Bundle.ACTIVE)) != 0)
			{
				try
				{
					File bundleFile = FileLocator.getBundleFile(bundle);
					// An unpacked bundle resolves the path as a file under its folder. A jar
					// bundle uses it as a zip entry name, so the path needs forward slashes and no
					// leading slash.
					if (bundleFile.isDirectory())
					{
						File resourceFile = new File(bundleFile, path);
						
						if (resourceFile.isFile())
						{
							in = new FileInputStream(resourceFile);
						}
					}
					else
					{
						ZipFile zipFile = new ZipFile(bundleFile);
						try
						{
							ZipEntry zipEntry = zipFile.getEntry(path);
							
							if (zipEntry != null)
							{
								// Read in full, so that the jar can be closed here.
								in = new ByteArrayInputStream(zipFile.getInputStream(zipEntry).readAllBytes());
							}
						}
						finally
						{
							zipFile.close();
						}
					}
				}
				catch (IOException e)
				{
					log(IStatus.ERROR, "Failed to get the file at the path " + path, e);
				}
			}
		}
		
		// Null for a null path, an unavailable bundle, a missing resource or an IOException. The
		// caller closes the returned stream.
		return in;
	}
	
	/**
	 * Log the given message and status at the given severity level
	 * @param severity The severity of the log status, OK, INFO, WARNING, ERROR or CANCEL
	 * @param message The message to log
	 * @param e The exception that caused the error
	 */
	public void log(int severity, String message, Throwable e)
	{
		Status status = new Status(severity, getID(), message, e);
		
		getLog().log(status);
		
		// OK and INFO statuses are only logged. Higher severities also open a dialog when a shell
		// is active.
		if (severity != Status.OK && severity != Status.INFO)
		{
			try
			{
				// A NullPointerException anywhere in this chain is ignored, so the status is still
				// logged and only the dialog is skipped.
				Shell shell = getWorkbench().getDisplay().getActiveShell();
				if (shell != null)
				{
					ErrorDialog.openError(shell, "Isight Developer Error", null, status);
				}
			}
			catch (NullPointerException e2)
			{
				//Ignore
			}
		}
	}
}
