/*
 * Shared constants: Y and N flags for nullability, plus a comma held under the name DOT.
 */
package com.garvanix.dbm.core.contants;

public interface ISqlContants {
	
	public final String Y = "Y";
	
	public final String N = "N";
	
	public final String NULL = "";
	
	public final String DOT = ",";
}
