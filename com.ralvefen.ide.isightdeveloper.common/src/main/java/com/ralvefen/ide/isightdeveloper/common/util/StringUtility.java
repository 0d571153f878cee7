package com.ralvefen.ide.isightdeveloper.common.util;

import java.util.regex.Pattern;

/**
 * A class that deals with any string-type function
 */
public final class StringUtility {
	
	/**
	 * Lower-case letters, digits and underscores only. "com.Ralvefen" and "a..b" fail, and no
	 * segment may start with a digit.
	 */
	private static final String PACKAGE_REGEX = "[_a-z][_a-z0-9]*(\\.[_a-z][_a-z0-9]*)*";
	/**
	 * (([a-zA-Z]:\\)|(/))? - It's either the Windows directory prefix or UNIX root directory (optional)
	 * \w+ - The name of the directory (1 or more word characters followed by either / or \ (depending on OS)
	 * ([\\/]\w+)* - any directory you want. "/MyDir/Directory2"
	 */
	private static final String PATH_REGEX = "(([a-zA-Z]:\\\\)|(/))?\\w+([\\\\/]\\w+)*";
	/**
	 * One or more ASCII letters only. Digits, underscores, spaces and the empty string all fail.
	 */
	private static final String METAMODEL_REGEX = "[a-zA-Z]+";
	
	//Keeping it small. Pre-compile the regPatter for package validation
	private static final Pattern packagePattern = Pattern.compile(PACKAGE_REGEX);
	//Keeping it small. Pre-compile the regPatter for file path validation
	private static final Pattern pathPattern = Pattern.compile(PATH_REGEX);
	
	private static final Pattern metamodeNamePattern = Pattern.compile(METAMODEL_REGEX);
	
	private static final String BLANK = "";
	
	/**
	 * For Java
	 * <br>
	 * An empty string is valid.
	 * <br>
	 * @param packageName
	 * @return {@code true} if the given packageName matches the regular expression specified by in Java:
	 * 			[_a-z][_a-z0-9]*(\.[_a-z][_a-z0-9]*)*
	 * 			<br>
	 * 			i.e. a valid package name consists of names separated by . with the exception of the first
	 * 			name. This must start with an underscore or lower-case alpha character and then can have
	 * 			underscores, lower-case alphas or numbers after that character.
	 * 			<br>
	 * 			Some examples of valid packages are:<br>
	 * 					<br>
	 * 					ralvefen     <-Note, only one is required<br>
	 * 					ralvefen.isight<br>
	 * 					_ralvefen.isight.idev<br>
	 * 					com.ralvefen.isight.idev<br>
	 * 			<br>
	 * 			And here are some invalid names:<br>
	 * 					<br>
	 *		 			com.1company.one        <-Because the first character is a number of the second
	 *		 											name<br>
	 *					NewCompany.www          <-Because the last name has upper-case characters<br>
	 *
	 */
	public static boolean isValidPackage(String packageName){
		if(packageName == null){
			return false;
		}else if(packageName.length() == 0){
			// The empty string is accepted before the pattern is tried, although the pattern
			// itself needs at least one character.
			return true;
		}else{
			return packagePattern.matcher(packageName).matches();
		}
	}
	
	/**
	 * Regular expression = {@value StringUtility#PATH_REGEX}
	 * <br>
	 * @param path the path to check
	 * @return true if the given path matches the regular expression
	 */
	public static boolean isValidPath(String path) {
		if(path == null){
			return false;
		}
		// "C:\dir\sub" and "/usr/lib" match. "dir/" (trailing separator), "my-dir" and "a.txt" do
		// not, since names may hold only word characters.
		return pathPattern.matcher(path).matches();
	}
	
	/**
	 * Unlike isValidPackage, the empty string is rejected here.
	 */
	public static boolean isValidMetamodelName(String name) {
		if(name == null){
			return false;
		}
		return metamodeNamePattern.matcher(name).matches();
	}
	
	/**
	 * Replaces all slashes (\, /) with periods, (i.e. "."), therefore converting a path
	 * or directory name into a Java package.
	 * <br>
	 * e.g. "input\glue\component" would be turned into
	 * 			"input.glue.component"
	 * 
	 * @param path the path to turn into a package
	 * @return the package
	 */
	public static String pathToPackage(String path){
		// Both separator kinds are replaced, so "a/b\c" becomes "a.b.c". The result is not checked
		// with isValidPackage.
		return path == null ? null : path.replace('/', '.').replace('\\', '.');
	}
	
	/**
	 * Two nulls are equal; one null and one non-null are never equal.
	 */
	public static boolean areEqual(String one, String two, boolean ignoreCase){
		boolean oneIsNull = one == null;
		boolean twoIsNull = two == null;
		
		if(oneIsNull && twoIsNull)return true;
		if(oneIsNull || twoIsNull)return false;
		
		//If it gets here, then both strings are not NULL
		if(ignoreCase){
			return one.equalsIgnoreCase(two);
		}else{
			return one.equals(two);
		}
	}
	
	/**
	 * Assumes that the given String is to be non-null.
	 * <br>
	 * @param str the string to test for null-ness
	 * @return the same value of {@code str} if {@code str} is NOT null, or an empty
	 * 			(zero-length) string if {@code str} is null
	 */
	public static String getNonNull(String str){
		return str == null ? BLANK : str;
	}
	
}
