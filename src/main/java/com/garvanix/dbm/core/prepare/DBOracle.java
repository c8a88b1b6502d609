package com.garvanix.dbm.core.prepare;

import com.garvanix.exception.DBMException;

/**
 * Oracle数据库的视图配置
 */
class DBOracle extends AbsDBPrepareMould {

	/* (non-Javadoc)
	 * @see com.garvanix.dbm.core.prepare.AbsDBPrepareMould#createViews()
	 */
	@Override
	public void createViews() throws DBMException{
		
	}

}
