package com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog;

import com.ralvefen.isight.xml.metamodel.Value;
import com.ralvefen.isight.xml.metamodel.VarStructure;
import com.ralvefen.isight.xml.metamodel.Variable;
import com.ralvefen.swt.editor.TableTextEditor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ArrayEditorDialog extends AbstractVariableDialog {
	
	private final static String TEXT_DIM_1= "Dim 1";
	private final static String TEXT_DIM_2= "Dim 2";
	private final static String TEXT_DIM_3= "Dim 3";
	private final static String BUTTON_RESIZE= "Resizable";
	private final static String TEXT_DESC= "Description";
	
	private Table valueTable;
	
	/**
	 * Any edit to a dimension field rebuilds the index table.
	 */
	private Listener editListener= new Listener() {
		
		public void handleEvent(Event event) {
			updateTable();
		}
	};
	
	public ArrayEditorDialog(Shell shell, FormToolkit toolkit, Variable modifyVar) {
		super(shell, toolkit, modifyVar);
		assert modifyVar.getStructure() == VarStructure.ARRAY;
	}

    @Override
    public void create() {
    	super.create();
    	// Called after super.create because the dimension fields and the table exist only once the
    	// dialog area is built.
    	updateTable();
    }
    
    @Override
    protected void okPressed() {
    	String dim1, dim2, dim3, dims;
    	dim1= getString(TEXT_DIM_1);
    	dim2= getString(TEXT_DIM_2);
    	dim3= getString(TEXT_DIM_3);
    	
    	// Blank dimensions become the placeholder "N", which is stripped from the dims string
    	// below. A dimension after a blank one is unset too, as its field is disabled. The last
    	// dimension is replaced first, so the checks still see the fields' own values.
    	dim3= dim1 != null && dim2 != null && dim3 != null ? dim3 : "N";
    	dim2= dim1 != null && dim2 != null ? dim2 : "N"; 
    	dim1= dim1 != null ? dim1 : "N";
    	
    	//Save 
    	dims= "[" + dim1 + "," + dim2 + "," + dim3 + "]";
    	//Strip unset "N" dimensions; with none set, "[N,N,N]" becomes "[]".
    	dims= dims.replace("[N,", "[").replace(",N,", ",").replace(",N]", "]").replace("[N]", "[]");
    	// With Dim 1 = 3, Dim 2 = 4 and Dim 3 blank, the string goes from "[3,4,N]" to "[3,4]".
    	editVar.setDims(dims);
    	
    	editVar.setSizable(getBoolean(BUTTON_RESIZE));
    	editVar.setDescription(getString(TEXT_DESC));
    	
    	List<Value> values= editVar.getVarValues();
    	// The stored values are replaced by one Value per table row: the index text such as
    	// "[0,1]" and the cell text, even when that text is empty.
    	values.clear();
    	
    	for(TableItem item : valueTable.getItems()) {
    		String index= item.getText(0);
    		String value= item.getText(1);
    		Value theVal= new Value();
    		theVal.setIndex(index);
    		theVal.setValue(value);
    		values.add(theVal);
    	}
		
		super.okPressed();
	}

	@Override
    protected Control createDialogArea(Composite parent) {
		/*
		 * The dialog has two regions, the left with text fields
		 * and the right with the value table of an array.
		 */
        Composite dialogArea= (Composite) super.createDialogArea(parent);
        
        GridLayout gl= (GridLayout) dialogArea.getLayout();
        gl.numColumns= 2;
        
        //Create the left-side composite of the dialog.
        Composite left= new Composite(dialogArea, SWT.NONE);
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(left);
        GridDataFactory.fillDefaults().grab(false, true).applyTo(left);
		
        //Extract the current dimensions; null-safe
        String dims= editVar.getDims();
		// E.g. "[3,4]" becomes "3,4" and then {"3", "4"}. Null dims give no entries, so all three
		// fields start blank.
		dims= dims== null ? null : dims.replace("[","").replace("]", "");
        String[] dimensions= dims != null ? dims.split(",") : new String[0];

        //Whether or not the array is sizable
        Boolean sizable= editVar.isSizable();
		
        Text text= createTextEntry(left, TEXT_DIM_1, "", 
        							dimensions.length > 0 ? dimensions[0] : "");
        // The listener is attached after the field already holds its initial text. Firing earlier
        // would call updateTable before the table and the later fields exist.
        text.addListener(SWT.Modify, editListener);
		text= createTextEntry(left, TEXT_DIM_2, "", 
								dimensions.length > 1 ? dimensions[1] : "");
		text.addListener(SWT.Modify, editListener);
		text= createTextEntry(left, TEXT_DIM_3, "", 
								dimensions.length > 2 ? dimensions[2] : "");
		text.addListener(SWT.Modify, editListener);
		// A null sizable flag shows as unchecked.
		createCheckEntry(left, BUTTON_RESIZE, "", sizable != null ? sizable : Boolean.FALSE);
        createTextEntry(left, TEXT_DESC, "", editVar.getDescription(), true);
        
        //Create the right side composite of the dialog.
        Composite right= new Composite(dialogArea, SWT.NONE);
        right.setLayout(new FillLayout());
        right.setSize(300, 300);
        GridDataFactory.fillDefaults().grab(false, true).applyTo(right);
        
        //Create the table for editing values.
        valueTable= toolkit.createTable(right, SWT.FULL_SELECTION | SWT.SINGLE);
        valueTable.setLinesVisible(true);
        valueTable.setHeaderVisible(true);
        
        TableColumn indexColumn= new TableColumn(valueTable, SWT.CENTER);
        indexColumn.setText("Index");
        indexColumn.setWidth(100);
        
        TableColumn valueColumn= new TableColumn(valueTable, SWT.NONE);
        valueColumn.setText("Value");
        valueColumn.setWidth(100);
        
        //Add an editor for the value column
        new TableTextEditor(valueTable, new int[] {1});
        
        return dialogArea;
	}
    
    /**
     * Rebuilds the rows from the current dimensions, then restores existing values whose index
     * string still matches.
     */
    private void updateTable() {
		valueTable.removeAll();
		String dim1, dim2, dim3;
		dim1= getString(TEXT_DIM_1);
		dim2= getString(TEXT_DIM_2);
		dim3= getString(TEXT_DIM_3);
		
		//Disable second and third dimension if the first has not been defined.
		textFields.get(TEXT_DIM_2).setEnabled(dim1 != null);
		// Dim 3 is enabled only when both Dim 1 and Dim 2 are set.
		textFields.get(TEXT_DIM_3).setEnabled(dim1 != null && dim2 != null);
		
		int d1, d2, d3;
		// Text that is not an integer gives no rows until it is corrected.
		try {
			d1= dim1 == null ? 0 : Integer.parseInt(dim1);
			d2= dim2 == null ? 0 : Integer.parseInt(dim2);
			d3= dim3 == null ? 0 : Integer.parseInt(dim3);
		} catch(NumberFormatException e) {
			d1= d2= d3= 0;
		}
		
		// Rows are generated in row-major order, e.g. dims 2 and 2 give [0,0], [0,1], [1,0],
		// [1,1]. A first dimension of 0 or less gives no rows.
		for(int i1= 0; i1 < d1; i1++) {
			String item= "[" + i1;
			if(d2 > 0) {
				for(int i2= 0; i2 < d2; ++i2) {
					String item2= item + "," + i2;
					
					// The third dimension is used only when the second is greater than zero.
					if(d3 > 0) {
						for(int i3= 0; i3 < d3; ++i3) {
							String item3= item2 + "," + i3;
							TableItem tableItem= new TableItem(valueTable, SWT.NONE);
							tableItem.setText(0, item3 + "]");
						}
					}else {
						TableItem tableItem= new TableItem(valueTable, SWT.NONE);
						tableItem.setText(0, item2 + "]");
					}
					
				}
			}else {
				TableItem tableItem= new TableItem(valueTable, SWT.NONE);
				tableItem.setText(0, item + "]");
			}
		}
		
		List<Value> values= editVar.getVarValues();
		Map<String, String> valueMap= new HashMap<String, String>();
		
		// If two values share an index, the later one wins. Values whose index no longer appears
		// in the table are not shown.
		for(Value value : values) {
			valueMap.put(value.getIndex(), value.getValue());
		}
		
		for(TableItem item : valueTable.getItems()) {
			String value= valueMap.get(item.getText(0));
			item.setText(1, value != null ? value : "");
		}
	}
}
