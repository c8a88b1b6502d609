/*
 * Chooses a converter from the runtime class of the first element only, so the list is expected to
 * hold one kind of element.
 */
package com.garvanix.tree.set;

import com.garvanix.exception.TreeException;
import com.garvanix.tree.ITreeConstant;

import java.util.List;

/** 
 * @描述：树形组装工厂
 */
public abstract class SetTreeFactory implements ITreeConstant{

	private static SetTreeMould instance;
	
	@SuppressWarnings("unchecked")
	public static synchronized SetTreeMould getInstance(
			List list, String thisId, String parentId, String name, String remark, String flag) throws TreeException {
		
		if(list.size()>0){
			String className = list.get(0).getClass().toString(); 
			// Example: java.util.HashMap prints as "class java.util.HashMap", which starts with
			// JAVA_UTIL and ends with MAP, so its rows are converted as maps.
			if(className.endsWith(MAP) && className.startsWith(JAVA_UTIL)){
				instance = new SetTreeByMap(list,thisId,parentId,name,remark,flag);
			}else{
				instance = new SetTreeByClass(list,thisId,parentId,name,remark,flag);
			}
		}else{
			instance = new SetTreeByNull();
		}
		return instance;
	}
}
