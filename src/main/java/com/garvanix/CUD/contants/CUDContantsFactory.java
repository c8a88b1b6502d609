/*
 * Maps a separator string to a new constants object: "=" and "_" get their own variants, and
 * anything else, null included, ends in a CUDException. Each call replaces the shared static.
 */
package com.garvanix.CUD.contants;

import com.garvanix.exception.CUDException;

public abstract class CUDContantsFactory implements ICUDContantsFactoryContants {
	private static CUDContantsMould instance;

	public static synchronized CUDContantsMould getInstance(String split)
			throws CUDException {
		if(INSTANCE_EQUALSIGN.equals(split)){
			instance = new CUDContantsByEqualSign();
		}else if(INSTANCE_UNDERLINE.equals(split)){
			instance = new CUDContantsByUnderline();
		}else{
			instance = new CUDContantsByNull();
		}
		return instance;
	}

}
