package com.garvanix.query.contants;

/**
 * 
 * @接口或类名 : QueryContantsByEqualsSign
 * @功 能 : 分隔符为等号
 * @方 法 : QueryContantsByEqualsSign
 * @过程摘要 : 1.
 */
class QueryContantsByEqualsSign extends QueryContantsMould{
	
	/**
	 * @方法名 : QueryContantsByEqualsSign
	 * @功 能 : 构造方法
	 * @方法参数 :
	 * @返回值 : QueryContantsByEqualsSign
	 * @exception :
	 * @过程摘要 : 1.
	 */
	QueryContantsByEqualsSign(){
		// Keys look like P=Q=<sign>=<column>, which splits on "=" into four parts.
		this.NORM = "P=Q=SIGN=";
		this.NORM_BEGIN = "P=Q=";
		this.NORM_SPLIT = "=";
	}
}
