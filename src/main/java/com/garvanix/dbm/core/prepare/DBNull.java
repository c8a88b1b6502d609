package com.garvanix.dbm.core.prepare;

import com.garvanix.exception.DBMException;

/**
 * 空的数据库操作执行实例<br>
 * 无法识别的数据库类型使用此对象
 */
class DBNull extends AbsDBPrepareMould{

	/* (non-Javadoc)
	 * @see com.garvanix.dbm.core.prepare.AbsDBPrepareMould#createViews()
	 */
	@Override
	public void createViews() throws DBMException {
		
		
	}

}
