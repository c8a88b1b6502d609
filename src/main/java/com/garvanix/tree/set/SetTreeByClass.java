/*
 * Converts arbitrary objects into TreeInfo nodes by calling their public no-argument getters
 * through reflection, matched against the given property names. Each element must yield exactly
 * three matches, or four when remark is given; otherwise conversion stops with a TreeException.
 */
package com.garvanix.tree.set;

import com.garvanix.commons.Validate;
import com.garvanix.exception.TreeException;
import com.garvanix.tree.TreeInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

class SetTreeByClass extends SetTreeMould{

	/** 日志记录 */
	private Logger logger = Logger.getLogger(SetTreeByClass.class.getName());
	
	SetTreeByClass(List list,String id,String parentId,String name,String remark,String flag) throws TreeException {
		logger.info("\u6267\u884c\u7ec4\u88c5class\u578b\u6811\u5f62\u7ec4\u4ef6");
		
		init(list,id,parentId,name,remark,flag);
	}

	@SuppressWarnings("unchecked")
	List convertFromParamsToTrees(List list, String thisId, String parentId, String name, String remark, String flag) throws TreeException {
		
		List trees = new ArrayList();
		
		int listSize = list.size();
		
		String treeId = null,treeParentId = null,treeName = null,treeRemark = null;
		
		for(int i=0;i<listSize;i++){
			// 获得对象的class
			Class c = list.get(i).getClass();
			// 记录匹配到的字段数
			int count = 0;
			// 获得对象的所有方法
			// 获得对象的所有公共方法，包括继承的
			Method[] methods = c.getMethods();
			// Every public method, inherited ones included, is tested against each property name,
			// and one method can count for several names if the names coincide.
			for(int j=0;j<methods.length;j++){
				String methodNameUpper = methods[j].getName().toUpperCase();
				
				try {
					// The test is a case-insensitive suffix match: for thisId "id", getId matches,
					// as would any method whose upper-cased name ends in GETID.
					if(methodNameUpper.endsWith((GET+thisId).toUpperCase())){
						// A getter that returns null gives null, as a missing map value does.
						treeId = toText(methods[j].invoke(list.get(i)));
						// count rises only after invoke returns, so a getter that throws or needs
						// arguments is printed and left uncounted, which then fails the check
						// below.
						count ++;
					}if(methodNameUpper.endsWith((GET+parentId).toUpperCase())){
						treeParentId = toText(methods[j].invoke(list.get(i)));
						count ++;
					}if(methodNameUpper.endsWith((GET+name).toUpperCase())){
						treeName = toText(methods[j].invoke(list.get(i)));
						count ++;
					}if(Validate.noNull(remark) && methodNameUpper.endsWith((GET+remark).toUpperCase())){
						treeRemark = toText(methods[j].invoke(list.get(i)));
						count ++;
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			
			// Example: with remark null, getId, getParentId and getName give count 3 and pass; one
			// more matching method gives 4 and throws.
			if((Validate.noNull(remark) && count == 4) || (Validate.isNull(remark) && count == 3)){
				TreeInfo tree = new TreeInfo();
				tree.setId(treeId);
				tree.setName(treeName);
				tree.setParentId(treeParentId);
				tree.setRemark(treeRemark);
				// flag is stored as given here, whereas the map conversion upper-cases it.
				tree.setFlag(flag);
				tree.setParentId(treeParentId);
				
				trees.add(tree);
			}else{
				logger.error("\u8bf7\u68c0\u67e5\u8f93\u5165\u7684\u540d\u79f0\u662f\u5426\u6b63\u786e\uff1a" + thisId + " " + parentId + " " + name);
				throw new TreeException("\u8bf7\u68c0\u67e5\u8f93\u5165\u7684\u540d\u79f0\u662f\u5426\u6b63\u786e\uff1a" + thisId + " " + parentId + " " + name);
			}
		}
		
		return trees;
	}

	private static String toText(Object value) {
		return value == null ? null : value.toString();
	}
}
