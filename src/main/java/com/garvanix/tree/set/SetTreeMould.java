/*
 * Validates the input list and the three required property names, then hands conversion to the
 * subclass and keeps the resulting TreeInfo list for getTrees. Subclass constructors call init, so
 * construction either ends with converted nodes or throws TreeException.
 */
package com.garvanix.tree.set;

import com.garvanix.commons.Validate;
import com.garvanix.exception.TreeException;
import com.garvanix.tree.ITreeConstant;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/** 
 * @描述：组装树形结点公用方法
 */
public abstract class SetTreeMould implements ITreeConstant{
	
	/** 日志记录 */
	private Logger logger = Logger.getLogger(SetTreeMould.class.getName());
	
	/**
	 * Stays an empty list when init is never called, as with the empty-input converter.
	 */
	private List list = new ArrayList();
	
	/**
	 * @描述：对传入的list参数进行验证
	 */
	public void init(List list, String thisId, String parentId, String name, String remark, String flag) throws TreeException {

		if(Validate.isNull(list)){
			logger.error("\u4f20\u5165\u7684\u96c6\u5408\u4e3a\u7a7a");
			throw new TreeException("\u4f20\u5165\u7684\u96c6\u5408\u4e3a\u7a7a");
		}
		if(Validate.isNull(thisId)){
			logger.error("\u4f20\u5165\u7684\u5b50\u8282\u70b9\u6807\u8bb0\u4e3a\u7a7a");
			throw new TreeException("\u4f20\u5165\u7684\u5b50\u8282\u70b9\u6807\u8bb0\u4e3a\u7a7a");
		}
		if(Validate.isNull(parentId)){
			logger.error("\u4f20\u5165\u7684\u7236\u8282\u70b9\u6807\u8bb0\u4e3a\u7a7a");
			throw new TreeException("\u4f20\u5165\u7684\u7236\u8282\u70b9\u6807\u8bb0\u4e3a\u7a7a");
		}
		if(Validate.isNull(name)){
			logger.error("\u4f20\u5165\u7684\u8282\u70b9\u540d\u79f0\u4e3a\u7a7a");
			throw new TreeException("\u4f20\u5165\u7684\u8282\u70b9\u540d\u79f0\u4e3a\u7a7a");
		}
		
		// remark and flag are passed on unchecked; each converter decides how to handle a null
		// value.
		this.list = convertFromParamsToTrees(list, thisId, parentId, name, remark, flag);
	}
	
	/**
	 * @描述：对组装的参数进行转换
	 */
	@SuppressWarnings("unchecked")
	abstract List convertFromParamsToTrees(List list, String thisId, String parentId, String name, String remark, String flag) throws TreeException;
	
	/**
	 * @描述：返回参数转换后的树形集合
	 */
	public List getTrees(){
		
		return list;
	}

}
