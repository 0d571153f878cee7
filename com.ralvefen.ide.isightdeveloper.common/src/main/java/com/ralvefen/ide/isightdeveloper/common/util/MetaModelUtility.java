package com.ralvefen.ide.isightdeveloper.common.util;

import com.ralvefen.isight.xml.metamodel.VarRole;
import com.ralvefen.isight.xml.metamodel.Variable;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of utility methods for dealing with a {@link MetaModel}
 */
public final class MetaModelUtility {
	
	/**
	 * @param allVariables look at these {@link Variable}s
	 * @param role the {@link VarRole} to be used as a filter
	 * 
	 * @return only the {@link Variable}s that are of the given {@link VarRole}
	 */
	public static List<Variable> filterListByRole(List<Variable> allVariables, 
													VarRole role){
		return filterList(allVariables, role, Filter.Positive);
	}
	
	/**
	 * @param allVariables look at these {@link Variable}s
	 * @param role the {@link VarRole} to be used as a filter
	 * 
	 * @return only the {@link Variable}s that are not the given {@link VarRole}
	 */
	public static List<Variable> filterListByNegativeRole(List<Variable> allVariables, 
			VarRole role){
		return filterList(allVariables, role, Filter.Negative);
	}
	
	/**
	 * Builds a new list in input order and leaves allVariables untouched; a null list throws
	 * NullPointerException. For the same role the two filters split the input, so every variable
	 * lands in exactly one of the Positive or Negative results.
	 */
	private static List<Variable> filterList(List<Variable> allVariables,
			VarRole role, Filter filter){
		List<Variable> outputs = new ArrayList<Variable>();
		for(Variable var : allVariables){
			if(filter.test(var, role)){
				outputs.add(var);
			}
		}
		return outputs;
	}
	
	private static enum Filter{
		Positive{
			/**
			 * {@inheritDoc}
			 * @see com.ralvefen.ide.isightdeveloper.common.util.MetaModelUtility.Filter#test(com.ralvefen.isight.xml.metamodel.Variable, com.ralvefen.isight.xml.metamodel.VarRole)
			 */
			@Override
			public boolean test(Variable var, VarRole role){
				// Reference comparison, so a null role matches variables whose role is null.
				return var.getRole() == role;
			}
		},
		Negative{
			/**
			 * {@inheritDoc}
			 * @see com.ralvefen.ide.isightdeveloper.common.util.MetaModelUtility.Filter#test(com.ralvefen.isight.xml.metamodel.Variable, com.ralvefen.isight.xml.metamodel.VarRole)
			 */
			@Override
			public boolean test(Variable var, VarRole role){
				return var.getRole() != role;
			}
		};
		
		public abstract boolean test(Variable var, VarRole role);
	}

}
