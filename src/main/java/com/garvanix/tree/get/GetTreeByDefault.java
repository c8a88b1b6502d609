/*
 * Orders whole forests in which a root marks itself by having a parentId equal to its own id.
 */
package com.garvanix.tree.get;

import com.garvanix.exception.TreeException;
import com.garvanix.tree.TreeInfo;

import java.util.List;

import org.apache.log4j.Logger;

class GetTreeByDefault extends GetTreeMould{

	/** 日志记录 */
	private Logger logger = Logger.getLogger(GetTreeByDefault.class.getName());
	
	GetTreeByDefault(List list) throws TreeException {
		logger.info("\u83b7\u53d6\u9ed8\u8ba4\u7ec4\u88c5\u6811\u5f62\u7ec4\u4ef6");
		
		// PARENT_FLAG serves as the map key under which GetTreeMould stores the list of roots.
		this.parentId = PARENT_FLAG;
		
		this.trees = list;
		
		init();
	}

	/*
	 * 功能说明: 判断是否为一级节点
	 */
	Boolean isBasicByTree(TreeInfo tree){
		
		return tree.getParentId().equals(tree.getId());
	}
}
