/*
 * Holds a database's column type names in a modifiable ArrayList copied from the given array.
 */
package com.garvanix.dbm.core.table.fieldTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 某一数据库可用的字段类型
 */
public class FieldTypes {

	private List fieldTypes;

	FieldTypes(String[] types) {
		fieldTypes = new ArrayList(Arrays.asList(types));
	}

	public List getFieldTypes() {
		return fieldTypes;
	}
}
