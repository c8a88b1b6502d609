/*
 * Fallback template set for unrecognised databases, keeping every AbsSqlContants default
 * unchanged.
 */
package com.garvanix.dbm.core.contants;

public class NullContants extends AbsSqlContants{
	
}
