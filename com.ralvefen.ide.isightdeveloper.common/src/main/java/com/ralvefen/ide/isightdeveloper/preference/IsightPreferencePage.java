package com.ralvefen.ide.isightdeveloper.preference;

import com.ralvefen.ide.isightdeveloper.IDCommon;

import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstall2;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.osgi.service.prefs.BackingStoreException;

public class IsightPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage{
    
	private DirectoryFieldEditor installField;
    private DynamicComboFieldEditor jvmChooser;
    private StringFieldEditor standardPackage;
	/**
	 * Accepts an entry of the code directory only when it holds a currentjre subdirectory. The
	 * name is resolved against dir, e.g. code/x/currentjre.
	 */
	private FilenameFilter filter = new FilenameFilter() {
		public boolean accept(File dir, String name) {
			String jvmPath = getJvmPath(name);
			return new File(dir, jvmPath).isDirectory();
		}
    };

    /**
     * Create the Isight preference page.
     */
    public IsightPreferencePage() {
        super(GRID);
        
        setPreferenceStore(IDCommon.getDefault().getPreferenceStore());
    }

    /*
     * @see FieldEditorPreferencePage#createFieldEditors()
     */
    public void createFieldEditors() {
        installField = new DirectoryFieldEditor("IsightInstallPref", 
        								"Isight &installation:", getFieldEditorParent());
        // An empty installation path makes the field report itself invalid.
        installField.setEmptyStringAllowed(false);
        
        jvmChooser = new DynamicComboFieldEditor("IsightJVMPref", 
        								"Isight &JVM", getFieldEditorParent());
        
        standardPackage = new StringFieldEditor("IsightProjectPackage", 
        								"Standard &package", getFieldEditorParent());

        //Add the field editors to the page
        addField(installField);
        addField(jvmChooser);
        addField(standardPackage);
    }

	/*
	 * @see PreferencePage#doGetPreferenceStore()
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		return IDCommon.getDefault().getPreferenceStore();
	}
    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.preference.PreferencePage#performOk()
     */
    public boolean performOk() {
        // Field values are stored first. Returning false keeps the preference dialog open; this
        // happens when the install path is empty or no usable JVM directory is chosen, even though
        // the values are already stored.
        boolean status = super.performOk();
        IScopeContext context = new InstanceScope();
        String installDir = installField.getStringValue();
        // The installation directory becomes the ISIGHT_INSTALL classpath variable. A flush
        // failure is reported with the same message as a failure to set it.
        if (installDir != null && installDir.length() > 0) {
        	IPath installPath = new Path(installDir);
        	try{
        		JavaCore.setClasspathVariable("ISIGHT_INSTALL", installPath, null);
        		context.getNode("org.eclipse.jdt.core").flush();
        	}catch(JavaModelException e){
        		IDCommon.getDefault().log(IStatus.ERROR, "Failed to set the classpath variable ISIGHT_INSTALL", e);
        		status = false;
        	} catch (BackingStoreException e) {
        		IDCommon.getDefault().log(IStatus.ERROR, "Failed to set the classpath variable ISIGHT_INSTALL", e);
        		status = false;
			}
        }else{
        	status = false;
        }
        
        //Set up the selected JVM for Isight to be used
        String jvmPath = jvmChooser.getValue();
        if(jvmPath != null && jvmPath.length() > 0){
        	File jvmDir = new File(jvmPath);
            if(jvmDir.isDirectory()){
            	IVMInstallType jvmType = JavaRuntime.getVMInstallType("org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType");
            	// A fixed id means each OK reuses one VM entry and only moves its location. The
            	// name is set only when the entry is first created.
            	IVMInstall vmInstall = jvmType.findVMInstall("com.ralvefen.isight.jvm");
            	if(vmInstall == null){
            		vmInstall = jvmType.createVMInstall("com.ralvefen.isight.jvm");
            		vmInstall.setName("ISIGHT_JVM");
            	}

            	vmInstall.setInstallLocation(jvmDir);
            	
            	//Try to set the associated Javadoc to go to Sun's Javadoc
            	try{
	            	URL javadocURL = null;
	            	
	            	
	            	if(vmInstall instanceof IVMInstall2){
	            		String jvmVersion = ((IVMInstall2)vmInstall).getJavaVersion();
	            		if(jvmVersion != null){
							// The release is the version's first number, or its second where the
							// first is 1, e.g. "1.6.0_20" gives 6 and "17.0.15" gives 17. Releases
							// below 6 put the full version string in the docs path; later ones use
							// only the release.
							String[] verParts = jvmVersion.split("[._-]");
							int verInt = Integer.parseInt(verParts[0].equals("1") ? verParts[1] : verParts[0]);
							if(verInt < 6)
								javadocURL = new URL("http://java.sun.com/j2se/" + jvmVersion + "/docs/api/");
							else 
								javadocURL = new URL("http://java.sun.com/javase/" + verInt + "/docs/api/");
	            		}
	            	}
	            	
	            	// Used when the VM cannot report a version.
	            	if(javadocURL == null){
	            		//Default: 1.5.0
	                	javadocURL = new URL("http://java.sun.com/j2se/1.5.0/docs/api/");
	            	}
	            	vmInstall.setJavadocLocation(javadocURL);
            	}catch(MalformedURLException e){
            		IDCommon.getDefault().log(IStatus.WARNING, "Failed to set the javadoc location for the Isight JVM. See \"Window -> Preferences -> Java -> Installed JREs\" to manually correct this.", e);
            	}
            	
            	// Saving the launching preferences can fail independently of the javadoc step.
            	// That failure alone also makes the page return false.
            	try {
					context.getNode("org.eclipse.jdt.launching").flush();
				} catch (BackingStoreException e) {
					IDCommon.getDefault().log(IStatus.ERROR, "Failed to save the Isight JVM found at " + jvmPath, e);
					status = false;
				}
            }else{
            	status = false;
            }
            
        }else{
        	status = false;
        }

        return status;
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {}
	

    /*
     * @see IPreferencePage#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        super.propertyChange(event);
        // Only the install field triggers a rescan. Changes to the other fields pass through
        // unchanged.
        if (event.getSource() == installField) {
            handleInstallFieldChange();
        }
    }

    /*
     * @see PreferencePage#initialize()
     */
    protected void initialize() {
        super.initialize();
        // Runs after the fields have loaded, so the combo is filled from the stored installation
        // path when the page opens.
        handleInstallFieldChange();
    }
    
    /**
     * If a valid installation path has been entered, refresh the available VMs in the combo box
     */
    private void handleInstallFieldChange() {
        String installString = installField.getStringValue();
        if (installString != null && installString.length() > 0) {
        	//The 'code' has the list of JVMs available in the Isight install
        	IPath codePath = new Path(installString + File.separator + "code");
        	File codeFile = codePath.toFile();
        	if(codeFile.isDirectory()){
        		String[] secondLevelDirs = codeFile.list(filter);
        		// Each entry shows the subdirectory name and stores the full OS path of its
        		// currentjre directory, e.g. "x" maps to <install>/code/x/currentjre.
        		String[][] entries = new String[secondLevelDirs.length][2];
        		for(int i = 0; i < secondLevelDirs.length; i++){
        			entries[i][0] = secondLevelDirs[i];
        			entries[i][1] = getJvmPath(codePath.toOSString() + File.separator + secondLevelDirs[i]);
        		}
        		// Replaces the combo entries and reselects the stored JVM. If the code directory
        		// is missing, the previous entries stay.
        		jvmChooser.setContents(getFieldEditorParent(), entries);
        	}
        }
    }

    /**
     * The {@code baseDirectory} is to be one of the directories found in the "code"
     * directory of the given Isight installation.
     * 
     * @param baseDirectory a directory that should be inside the "code" directory of 
     * 			a given Isight installation
     * @return the path to the Isight JVM
     */
    private String getJvmPath(String baseDirectory){
    	return baseDirectory + File.separator + "currentjre";
    }
}
