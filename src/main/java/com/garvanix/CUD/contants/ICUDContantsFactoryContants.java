/*
 * Separator strings that CUDContantsFactory accepts, compared with equals.
 */
package com.garvanix.CUD.contants;

interface ICUDContantsFactoryContants {
	String INSTANCE_EQUALSIGN = "=";
	String INSTANCE_UNDERLINE = "_";
}
