package com.garvanix.query.contants;

/**
 * @接口或类名 : QueryContantsByUnderline
 * @功 能 : 分隔符为下划线
 * @方 法 : QueryContantsByUnderline
 * @过程摘要 : 1.
 */
class QueryContantsByUnderline extends QueryContantsMould{
	
	/**
	 * 
	 * @方法名 : QueryContantsByUnderline
	 * @功 能: 构造方法
	 * @方法参数 :
	 * @返回值 : QueryContantsByUnderline
	 * @exception :
	 * @过程摘要 :     1.
	 */
	QueryContantsByUnderline(){
		// Keys look like P_Q_<sign>_<column>, which splits on "_" into four parts.
		this.NORM = "P_Q_SIGN_";
		this.NORM_BEGIN = "P_Q_";
		this.NORM_SPLIT = "_";
	}
}
