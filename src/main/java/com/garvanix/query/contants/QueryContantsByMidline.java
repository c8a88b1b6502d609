package com.garvanix.query.contants;

/**
 * @接口或类名 : QueryContantsByMidline
 * @功 能 : 分隔符为中划线
 * @方 法 : QueryContantsByMidline
 * @过程摘要 : 1.
 */
class QueryContantsByMidline extends QueryContantsMould{
	
	/**
	 * @方法名 : QueryContantsByMidline
	 * @功 能 : 构造方法
	 * @方法参数 :
	 * @返回值 : QueryContantsByMidline
	 * @exception :
	 * @过程摘要 : 1.
	 */
	QueryContantsByMidline(){
		// Keys look like P-Q-<sign>-<column>; "-" outside brackets is literal in the split regex.
		this.NORM = "P-Q-SIGN-";
		this.NORM_BEGIN = "P-Q-";
		this.NORM_SPLIT = "-";
	}
}
