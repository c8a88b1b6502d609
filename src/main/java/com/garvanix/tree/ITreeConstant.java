/*
 * Shared strings: the getter prefix, the two parts of the map class-name test, and the default key
 * for the root list.
 */
package com.garvanix.tree;

public interface ITreeConstant {

	public static final String MAP = "Map";
	
	public static final String GET = "get";
	
	public static final String JAVA_UTIL = "class java.util";
	
	public static final String PARENT_FLAG = "parent";
}
