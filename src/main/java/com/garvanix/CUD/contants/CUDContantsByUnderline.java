/*
 * Holds the same constants as the "=" variant, joined with "_" instead; the operation types become
 * C_U_D and a key reads P_user_name_S_C.
 */
package com.garvanix.CUD.contants;

class CUDContantsByUnderline extends CUDContantsMould {
	CUDContantsByUnderline() {
		SPLIT=ICUDContantsFactoryContants.INSTANCE_UNDERLINE;
		TERRACE_FLAG = "P"+SPLIT;
		ONENESS_NAME = "P"+SPLIT+"tableName-A"+SPLIT+"column"+SPLIT+"columnType"+SPLIT+"columnRole";
		COLUMN_TYPE = "M"+SPLIT+"S"+SPLIT+"D"+SPLIT+"C";
		COLUMN_ROLE = "P"+SPLIT+"C"+SPLIT+"S"+SPLIT+"WU"+SPLIT+"WD";
		OPERATETYPE_VALUE = "C"+SPLIT+"U"+SPLIT+"D";
	}
}
