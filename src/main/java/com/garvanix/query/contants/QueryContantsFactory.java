package com.garvanix.query.contants;

import com.garvanix.exception.QueryException;

/**
 * 
 * @接口或类名 : QueryContantsFactory
 * @功 能 : 查询组件分割符生成工厂
 * @方 法 : getInstance
 * @过程摘要 : 1.
 */
public class QueryContantsFactory implements IQueryContantsFactoryContants{
	
	/**
	 * 单例模式
	 */
	private static QueryContantsMould instance;
	
	/**
	 * 
	 * @方法名 : QueryContantsFactory
	 * @功 能: 默认工厂
	 * @方法参数 :
	 * @返回值 : QueryContantsFactory
	 * @exception :
	 * @过程摘要 :     1.
	 */
	private QueryContantsFactory(){}
	
	/**
	 * 
	 * @方法名 : getInstance
	 * @功 能: 获取实例
	 * @方法参数 : @param split
	 * 						@return
	 * @返回值 : QueryContantsMould
	 * @exception : @throws QueryException 
	 * @过程摘要 :     1.
	 */
	public static synchronized QueryContantsMould getInstance(String split) throws QueryException{
		//分割符为下划线
		if(UNDERLINE.equals(split)){
			// A new mould is made on every call. Callers must use the returned object, because a
			// later call with another split replaces the shared field.
			instance = new QueryContantsByUnderline();
		}else
		//分割符为等号
		if(EQUALSSIGN.equals(split)){
			instance = new QueryContantsByEqualsSign();
		}else
		//分割符为中横线
		if(MIDLINE.equals(split)){
			instance = new QueryContantsByMidline();
		}else
		//分隔符有错误
		{
			// Any split other than "_", "=" or "-", including null, lands here and throws before
			// assignment, so the field keeps its previous mould.
			instance = new QueryContantsByNull();
		}
		
		return instance;
	}
}
