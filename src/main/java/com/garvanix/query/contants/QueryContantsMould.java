package com.garvanix.query.contants;

/**
 * 
 * @接口或类名 : QueryContantsMould
 * @功 能 : 查询组件接口，目的是扩展
 * @方 法 :
 * @过程摘要 : 1.
 */
public abstract class QueryContantsMould {

	/**
	 * 查询组件分隔符
	 */
	public String NORM = null;

	/**
	 * 查询组件开头部分
	 */
	public String NORM_BEGIN = null;

	/**
	 * 查询组件关键字分隔符
	 */
	public String NORM_SPLIT = null;

	/**
	 * 符合规范的查询组件分隔的数量
	 */
	public int NUM_SPLIT = 4;

	// NUM_SPLIT <=> { P <-----------Q--NUM_SIGN--SIGN <---- NUM_COLUMNNAME}

	/**
	 * 查询组件中查询符号的索引（从0开始）
	 */
	public int NUM_SIGN = 2;

	/**
	 * 查询组件中查询列名的索引（从0开始）
	 */
	public int NUM_COLUMNNAME = 3;

	/**
	 * 查询语句前提
	 */
	public String PREREQUISITE = " AND {0} {1} ''{2}'' ";

	/**
	 * null（空字符串）
	 */
	public String NULL = "";

	/**
	 * order语句
	 */
	public String ORDER = " ORDER ";

	/**
	 * where词
	 */
	public String WHERE = " WHERE ";

	/**
	 * and词
	 */
	public String AND = "AND";

	/**
	 * sql永恒前句语句
	 */
	public String SQL_WHERE = " WHERE 1 = 1 ";

	/**
	 * like词
	 */
	public String LIKE = "LIKE";

	/**
	 * like语句格式
	 */
	public String SQL_LIKE = "%{0}%";
}
