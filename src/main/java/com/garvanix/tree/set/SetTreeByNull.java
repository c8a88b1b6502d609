/*
 * Handles an empty input list. Its constructor skips init, so getTrees returns the initially empty
 * list and convertFromParamsToTrees is never reached through it.
 */
package com.garvanix.tree.set;

import com.garvanix.exception.TreeException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

class SetTreeByNull extends SetTreeMould{
	

	/** 日志记录 */
	private Logger logger = Logger.getLogger(SetTreeByNull.class.getName());

	SetTreeByNull() throws TreeException {
		logger.info("\u7ec4\u88c5\u6570\u636e\u4e3a\u7a7a");
		
	}

	List convertFromParamsToTrees(List list, String thisId, String parentId, String name, String remark, String flag) throws TreeException {
		return new ArrayList();
	}

}
