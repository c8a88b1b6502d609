package com.garvanix.query.contants;

/**
 * 
 * @接口或类名 : IQueryContantsFactoryContants
 * @功 能 : 查询组件分割符标识 
 * @方 法 : 
 * @过程摘要 : 1.
 */
public interface IQueryContantsFactoryContants {
	
	/**
	 * 分隔符对应 等号
	 */
	String EQUALSSIGN = "=";
	
	/**
	 * 分隔符对应 下划线
	 */
	String UNDERLINE = "_";
	
	/**
	 * 分隔符对应 中横线
	 */
	String MIDLINE = "-";
}
