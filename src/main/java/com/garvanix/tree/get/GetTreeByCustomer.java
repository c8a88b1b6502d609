/*
 * Orders the subtree below a caller-given parent id; first-level nodes are those whose parentId
 * equals that id.
 */
package com.garvanix.tree.get;

import com.garvanix.exception.TreeException;
import com.garvanix.tree.TreeInfo;

import java.util.List;

import org.apache.log4j.Logger;

class GetTreeByCustomer extends GetTreeMould{

	/** 日志记录 */
	private Logger logger = Logger.getLogger(GetTreeByCustomer.class.getName());

	GetTreeByCustomer(List list,String parentId) throws TreeException {
		logger.info("\u83b7\u53d6\u81ea\u5b9a\u4e49\u7ec4\u88c5\u6811\u5f62\u7ec4\u4ef6");
		
		this.parentId = parentId;
		
		this.trees = list;
		
		init();
	}

	/*
	 * 功能说明: 判断是否为一级节点
	 */
	Boolean isBasicByTree(TreeInfo tree){
		
		// A node with a null parentId never reaches this test, because GetTreeMould skips it
		// first.
		return tree.getParentId().equals(parentId);
	}
}
