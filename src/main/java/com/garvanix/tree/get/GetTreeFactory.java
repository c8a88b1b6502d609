/*
 * Picks the ordering strategy on each call: a parentId rejected by Validate.isNull means
 * self-parented roots, otherwise the subtree under that id. The constructor does all the work.
 */
package com.garvanix.tree.get;

import com.garvanix.commons.Validate;
import com.garvanix.exception.TreeException;

import java.util.List;

public abstract class GetTreeFactory {

	private static GetTreeMould instance;
	
	public static synchronized GetTreeMould getInstance(List list,String parentId) throws TreeException{
		
		if(Validate.isNull(parentId)){
			instance = new GetTreeByDefault(list);
		}else{
			
			instance = new GetTreeByCustomer(list,parentId); 
		}
		return instance;
	}
}
