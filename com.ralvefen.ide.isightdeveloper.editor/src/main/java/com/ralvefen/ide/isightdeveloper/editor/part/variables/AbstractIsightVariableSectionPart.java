/*
 * Edits the variables of one role in a tree table, one row per variable, with aggregate members as
 * child rows and array elements as plain value rows. refreshImpl deep-copies the model's variables
 * of that role into rows and stores each copy on its row under DATA_KEY. Inline cell editors, the
 * add dialog and the edit dialogs change only those copies and call markDirty. saveImpl walks the
 * rows, rebuilds aggregate member lists from their child rows and writes a new Variables object
 * into the model. knownNames holds the names of added rows so getNewVariableName can propose an
 * unused name.
 */
package com.ralvefen.ide.isightdeveloper.editor.part.variables;

import com.ralvefen.ide.isightdeveloper.IDEditor;
import com.ralvefen.ide.isightdeveloper.common.project.IsightProjectModel;
import com.ralvefen.ide.isightdeveloper.common.util.MetaModelUtility;
import com.ralvefen.ide.isightdeveloper.common.util.StringUtility;
import com.ralvefen.ide.isightdeveloper.editor.part.AbstractIsightSectionPart;
import com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog.AbstractVariableDialog;
import com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog.AggregateEditorDialog;
import com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog.ArrayEditorDialog;
import com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog.ScalarEditorDialog;
import com.ralvefen.ide.isightdeveloper.editor.part.variables.dialog.VariableAddDialog;
import com.ralvefen.isight.xml.metamodel.Value;
import com.ralvefen.isight.xml.metamodel.VarMode;
import com.ralvefen.isight.xml.metamodel.VarRole;
import com.ralvefen.isight.xml.metamodel.VarStructure;
import com.ralvefen.isight.xml.metamodel.VarType;
import com.ralvefen.isight.xml.metamodel.Variable;
import com.ralvefen.isight.xml.metamodel.Variables;
import com.ralvefen.isight.xml.metamodel.Viewdata;
import com.ralvefen.swt.editor.ItemChangeListener;
import com.ralvefen.swt.editor.ItemEditManager;
import com.ralvefen.swt.editor.TreeComboEditor;
import com.ralvefen.swt.editor.TreeTextEditor;
import com.ralvefen.swt.widget.AddRemoveEditPanel;
import com.ralvefen.swt.widget.handler.AddRemoveEditHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * getVarValues is used as a raw list that holds Value objects for scalars and arrays and Variable
 * objects for aggregates.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AbstractIsightVariableSectionPart extends AbstractIsightSectionPart {

	// Key of the Variable stored on each row; array value rows store none, and several checks
	// below rely on that null.
	protected static final String DATA_KEY= "IsightVariable";
	// Column indexes; they must match the order in which addColumns creates the columns.
	private static final int COL_NAME=0;
	private static final int COL_VALUE=1;
	private static final int COL_TAG=2;
	private static final int COL_DISPNAME=3;
	private static final int COL_MODE=4;
	private static final int COL_TYPE=5;
	private static final int COL_STRUCTURE=6;
	private static final int COL_SAVE_TO_DB=7;
	
	private Tree variableTreeTable;
	
	// Filled by addVarRoot and addVarChild and shrunk by remove; read only by getNewVariableName.
	private Set<String> knownNames=new HashSet<String>();
	// Role used to filter variables on refresh and save and passed to the add dialog.
	private final VarRole varRole;
	
	private AddRemoveEditHandler handler= new AddRemoveEditHandler() {
		public void remove() {
			TreeItem[] selected= variableTreeTable.getSelection();
			// The tree is single-select, so this loop sees at most one row; disposing it also
			// disposes its child rows, so saveImpl no longer writes any of them.
			for (TreeItem item: selected) {
				String name= item.getText(COL_NAME);
				knownNames.remove(name);
				item.dispose();
			}
			markDirty();
		}
		public void edit() {
			handleEdit();
		}
		public void add() {
			handleAdd();
		}
		public boolean canEdit() {
			return true;
		}
	};
	
	// Only scalars edit the value cell inline; arrays and aggregates go through the edit dialogs.
	// The value rows of an array hold no variable and are not edited either.
	private ItemEditManager<TreeItem> valueEditManager= new ItemEditManager<TreeItem>() {
		public boolean isItemEditable(TreeItem item) {
			Variable v= (Variable)item.getData(DATA_KEY);
			if (v!=null && v.getStructure()==VarStructure.SCALAR) {
				return true;
			}
			return false;
		}
	};
	
	// Type is editable inline for scalars and arrays, not for aggregates or array value rows.
	private ItemEditManager<TreeItem> typeEditManager= new ItemEditManager<TreeItem>() {
		public boolean isItemEditable(TreeItem item) {
			Variable v= (Variable)item.getData(DATA_KEY);
			if (v!=null && v.getStructure()!=VarStructure.AGGREGATE) {
				return true;
			}
			return false;
		}
	};
	
	// Copies the edited cell text back into the row's Variable copy; the structure column has no
	// editor, so it has no case here.
	private ItemChangeListener<TreeItem> changeListener= new ItemChangeListener<TreeItem>() {
		public void itemChange(TreeItem treeItem, int column) {
			String text = treeItem.getText(column);
			
			Variable v= (Variable)treeItem.getData(DATA_KEY);
			// An array value row holds no variable, so its edits stay in the tree only.
			if (v==null) {
				return;
			}
			
			switch(column) {
				case COL_NAME:
					v.setName(text);
					break;
				case COL_VALUE:
					// A scalar's value list is replaced by a single new Value holding the text;
					// edits of other structures are ignored.
					if (v.getStructure()==VarStructure.SCALAR) {
						Value value= new Value();
						value.setValue(text);
						v.getVarValues().clear();
						v.getVarValues().add(value);
					}
					break;
				case COL_TAG:
					v.setTag(text);
					break;
				case COL_DISPNAME:
					v.setDispName(text);
					break;
				case COL_MODE:
					// The mode and type texts come from the combo lists set up in addColumns, so
					// they are values those enums define.
					v.setMode(VarMode.fromValue(text));
					break;
				case COL_TYPE:
					v.setType(VarType.fromValue(text));
					break;
				case COL_SAVE_TO_DB:
					// The combo offers only the strings "true" and "false", which Boolean.valueOf
					// maps back.
					v.setSaveToDB(Boolean.valueOf(text));
					break;
				default:
					break;
			}
			
			markDirty();
		}
	};
	
	public AbstractIsightVariableSectionPart(Composite parent, FormToolkit toolkit, String title, String description, VarRole role) {
		super(parent, toolkit, title, description);
		this.varRole=role;
		
		create(toolkit);
	}

	// A model without a Variables object is treated as an empty list. All rows are removed and
	// rebuilt from copies, so edits stay out of the model until saveImpl. A variable whose row
	// fails to build is logged and skipped, and the rest still load.
	protected void refreshImpl(IsightProjectModel model) {
		
		Variables allVariables= model.getMetaModel().getVariables();

		List<Variable> vars = MetaModelUtility.filterListByRole(allVariables == null ? Collections
				.<Variable> emptyList() : allVariables.getVariable(), varRole);

		variableTreeTable.removeAll();
		
		for (Variable var : vars) {
			try {
				Variable v=copyVar(var);
				addVarRoot(v);
			} catch(Exception ex) {
				IDEditor.getDefault().log(IStatus.ERROR, "Failed to create a TableItem for the variable "+var.getName(), ex);
			}
		}
	}


	// Starts from the list filterListByNegativeRole returns for this part's role, appends each
	// top-level row's variable, and replaces the model's Variables object with the combined list,
	// in that order.
	protected void saveImpl(IsightProjectModel model) {
		List<Variable> otherVariables =MetaModelUtility.filterListByNegativeRole(
				model.getMetaModel().getVariables() == null ? Collections
						.<Variable> emptyList() : model.getMetaModel().getVariables().getVariable(), varRole);
		
		for (TreeItem item: variableTreeTable.getItems()) {
			saveItem(item, otherVariables);
		}
		
		Variables variables= new Variables();
		variables.getVariable().addAll(otherVariables);
		model.getMetaModel().setVariables(variables);
	}
	
	// Appends the row's variable. For an aggregate it clears the member list and refills it from
	// the child rows in tree order, recursing, so member edits, additions and removals reach the
	// model. Array rows are not descended, so value rows, which hold no variable, never reach this
	// method.
	private void saveItem(TreeItem item, List<Variable> addTo) {
		
		Variable variable = (Variable) item.getData(DATA_KEY);
		addTo.add(variable);
		
		if (variable.getStructure()==VarStructure.AGGREGATE) {
			List toAdd=variable.getVarValues();
			toAdd.clear();
			for(TreeItem child: item.getItems()) {
				saveItem(child, toAdd);
			}
		} 
	}

	// Column order must match the COL_ constants. The name, tag, display name, mode and save
	// editors have no edit manager, so they also open on array value rows, whose edits the change
	// listener drops.
	protected void addColumns(Tree treeViewer) {
		createColumn(treeViewer, "Name", 100);
		createColumn(treeViewer, "Value", 100);
		createColumn(treeViewer, "Tag", 100);
		createColumn(treeViewer, "Display Name", 100);
		createColumn(treeViewer, "Mode", 75);
		createColumn(treeViewer, "Type", 200);
		createColumn(treeViewer, "Structure", 75);
		createColumn(treeViewer, "Save To DB", 75);

		TreeTextEditor nameEditor = new TreeTextEditor(treeViewer,
				new int[] { COL_NAME });
		TreeTextEditor valueEditor = new TreeTextEditor(treeViewer,
				valueEditManager, new int[] { COL_VALUE });
		TreeTextEditor tagEditor = new TreeTextEditor(treeViewer,
				new int[] { COL_TAG });
		TreeTextEditor displayNameEditor = new TreeTextEditor(treeViewer,
				new int[] { COL_DISPNAME });
		// Mode offers the four VarMode values; type offers four VarType values and, through
		// typeEditManager, is limited to scalars and arrays.
		TreeComboEditor modeEditor = new TreeComboEditor(treeViewer,
				new int[] { COL_MODE }, new String[] {
						VarMode.LOCAL.value(), VarMode.INPUT.value(),
						VarMode.OUTPUT.value(), VarMode.INPUT_OUTPUT.value() });
		TreeComboEditor typeEditor = new TreeComboEditor(treeViewer,
				typeEditManager, new int[] { COL_TYPE },
				new String[] { VarType.COM_ENGINEOUS_DATATYPE_REAL.value(),
						VarType.COM_ENGINEOUS_DATATYPE_INTEGER.value(),
						VarType.COM_ENGINEOUS_DATATYPE_STRING.value(),
						VarType.COM_ENGINEOUS_DATATYPE_BOOL.value() });
		TreeComboEditor saveToDbEditor = new TreeComboEditor(treeViewer,
				new int[] { COL_SAVE_TO_DB }, new String[] {
						Boolean.TRUE.toString(), Boolean.FALSE.toString() });

		nameEditor.addItemChangeListener(changeListener);
		valueEditor.addItemChangeListener(changeListener);
		tagEditor.addItemChangeListener(changeListener);
		displayNameEditor.addItemChangeListener(changeListener);
		modeEditor.addItemChangeListener(changeListener);
		typeEditor.addItemChangeListener(changeListener);
		saveToDbEditor.addItemChangeListener(changeListener);
	}
	
	private TreeColumn createColumn(Tree table, String name, int width) {
		TreeColumn col= new TreeColumn(table, SWT.NONE);
		col.setText(name);
		col.setWidth(width);
		return col;
	}
	
	// Records the name for getNewVariableName and creates a top-level row.
	protected void addVarRoot(Variable var) {
		knownNames.add(var.getName());
		populateItem(new TreeItem(variableTreeTable, SWT.NONE), var);
	}
	
	protected void addVarChild(TreeItem parent, Variable var) {
		knownNames.add(var.getName());
		populateItem(new TreeItem(parent, SWT.NONE), var);
	}

	// Fills a row's cells from a variable. An aggregate adds its member rows only on the first
	// fill, while DATA_KEY is still unset. An array's value rows are rebuilt, one per Value, named
	// by the variable name followed by the value's index. A scalar shows its first value. A null
	// save flag is shown as false.
	private void populateItem(TreeItem item, Variable v) {
		
		if (v.getStructure()==VarStructure.AGGREGATE) {
			// Children are added when the item is first filled. After an edit its rows already
			// hold them, and saveItem rebuilds the list from those rows.
			if (item.getData(DATA_KEY)==null) {
				for(Object child: v.getVarValues()) {
					Variable childVar=(Variable)child;
					addVarChild(item, childVar);
				}
			}
		} else {
			if (v.getStructure()==VarStructure.ARRAY) {
				// Clears the old value rows so repopulating after an array edit does not duplicate
				// them.
				item.removeAll();
				for(Value val: (List<Value>) v.getVarValues()) {
					TreeItem valueItem = new TreeItem(item, SWT.NONE);
					valueItem.setText(COL_NAME, v.getName()+val.getIndex());
					valueItem.setText(COL_VALUE, val.getValue());
					
				}
				
			} else {
				List values= v.getVarValues();
				// With a null or empty value list the value cell keeps whatever text it already
				// had.
				if (values!=null && values.size()>0) {
					Value value=(Value)values.get(0);
					item.setText(COL_VALUE, value.getValue());
				}
			}
		}

		item.setText(COL_NAME, v.getName());
		
		item.setText(COL_TAG, StringUtility.getNonNull(v.getTag()));
		item.setText(COL_DISPNAME, StringUtility.getNonNull(v.getDispName()));
		item.setText(COL_MODE, v.getMode()!=null?v.getMode().value():"");
		item.setText(COL_TYPE, v.getType()!=null?v.getType().value():"");
		item.setText(COL_STRUCTURE, v.getStructure()!=null?v.getStructure().value():"");
		item.setText(COL_SAVE_TO_DB, v.isSaveToDB()!=null?v.isSaveToDB().toString():Boolean.FALSE.toString());

		// Must stay last: the aggregate check above depends on DATA_KEY being unset on the first
		// fill.
		item.setData(DATA_KEY, v);
	}

	// Returns null unless exactly one row is selected.
	private TreeItem getSingleSelection() {
		TreeItem[] selection=variableTreeTable.getSelection();
		if (selection!=null && selection.length==1) {
			return selection[0];
		}
		return null;
	}
	
	// Opens the add dialog with an unused name. On OK the new variable goes under the selected row
	// if that row is an aggregate, otherwise at the top level.
	protected void handleAdd() {
		Shell shell=getSection().getShell();
		FormToolkit toolkit=getManagedForm().getToolkit();
		
		VariableAddDialog dialog= new VariableAddDialog(shell, toolkit, getNewVariableName(), varRole);
		dialog.open();
		
		if (dialog.getReturnCode()==Dialog.OK) {
			
			TreeItem parent= getSingleSelection();
			
			// only aggregates can hold child variables
			if (parent!=null) {
				// The row's structure is read from its Structure cell text rather than from its
				// stored variable.
				if (!parent.getText(COL_STRUCTURE).equals(VarStructure.AGGREGATE.value())) {
					parent=null;
				}
			}
			
			Variable toAdd= dialog.getNewVariable();
			
			if (parent==null) {
				addVarRoot(toAdd);
			} else {
				addVarChild(parent, toAdd);
			}
			
			markDirty();
		}
		
		
	}
	
	// Picks the scalar, array or aggregate dialog from the selected row's structure. On OK the
	// edited variable is written into the same row, which is still the single selection, and
	// replaces the stored copy.
	protected void handleEdit() {
		if (variableTreeTable.getSelectionCount()==1) {
			TreeItem parent= variableTreeTable.getSelection()[0];
			Variable v= (Variable)parent.getData(DATA_KEY);
			// An array value row holds no variable and opens no dialog.
			VarStructure structure = v!=null ? v.getStructure() : null;
			
			Shell shell=getSection().getShell();
			FormToolkit toolkit=getManagedForm().getToolkit();
			AbstractVariableDialog vDialog=null;
			
			if (structure==VarStructure.SCALAR) {
				vDialog= new ScalarEditorDialog(shell, toolkit, v);
				
			} else if (structure==VarStructure.ARRAY) {
				vDialog= new ArrayEditorDialog(shell, toolkit, v);
				
			} else if (structure==VarStructure.AGGREGATE) {
				vDialog= new AggregateEditorDialog(shell, toolkit, v);
			} 
			
			if (vDialog!=null) {
				vDialog.open();
				
				if (vDialog.getReturnCode()==Dialog.OK) {
					Variable edited= vDialog.getEditVar();
					populateItem(getSingleSelection(), edited);
					markDirty();
				}
			}
		}
	}
	
	// Copies the variable field by field and creates new Viewdata entries. Member Variables are
	// copied recursively, but other value entries, the Value objects, are added as the same
	// objects. The change listener swaps in a new Value instead of modifying one, which keeps the
	// model's Value untouched until save.
	private Variable copyVar(Variable source) {
		Variable v= new Variable();
		v.setName(source.getName());
		v.setMode(source.getMode());
		v.setRole(source.getRole());
		v.setType(source.getType());
		v.setStructure(source.getStructure());
		v.setDispName(source.getDispName());
		v.setDescription(source.getDescription());
		v.setTag(source.getTag());
		v.setUnit(source.getUnit());
		v.setLimit(source.getLimit());
		v.setSaveToDB(source.isSaveToDB());
		v.setSizable(source.isSizable());
		v.setDims(source.getDims());
		
		List<Viewdata> srcViews= source.getViewdata();
		if (!srcViews.isEmpty()) {
			List<Viewdata> views= v.getViewdata();
			for(Viewdata src: srcViews) {
				Viewdata view= new Viewdata();
				view.setKey(src.getKey());
				view.setValue(src.getValue());
				view.setViewName(src.getViewName());
				views.add(view);
			}
		}
		
		List values= source.getVarValues();
		if (!values.isEmpty()) {
			List toValues= v.getVarValues();
			for(Object o: values) {
				if (o instanceof Variable) {
					toValues.add(copyVar((Variable)o));
				} else {
					toValues.add(o);
				}
			}
		}
		
		return v;
	}
	
	private void create(FormToolkit toolkit) {
		Section section = getSection();
		Composite comp = toolkit.createComposite(section);
		GridLayoutFactory.swtDefaults().numColumns(1).applyTo(comp);
		Color backColor = toolkit.getColors().getBackground();
		
		variableTreeTable = toolkit.createTree(comp, SWT.SINGLE | SWT.FULL_SELECTION);
		variableTreeTable.setLinesVisible(true);
		variableTreeTable.setHeaderVisible(true);
		// Tree fills the section and is at least 200 pixels high.
		GridDataFactory.fillDefaults().grab(true, true).minSize(0, 200).applyTo(variableTreeTable);

		addColumns(variableTreeTable);
		variableTreeTable.pack();
		
		// The panel's add, remove and edit actions call the handler above.
		AddRemoveEditPanel arePanel = new AddRemoveEditPanel(comp, handler);
		arePanel.setBackground(backColor);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(arePanel);
		
		section.setClient(comp);
	}
	
	// Appends _0, _1 and so on until the name is not in knownNames. For example, with NewVariable
	// and NewVariable_0 known it tries NewVariable, NewVariable_0 and NewVariable_1, and returns
	// NewVariable_1.
	private String getNewVariableName() {
		String baseName="NewVariable";
		String newName=baseName;
		
		int count=0;
		while (knownNames.contains(newName)) {
			newName=baseName+"_"+count;
			count++;
		}
		
		return newName;
	}
	
}
