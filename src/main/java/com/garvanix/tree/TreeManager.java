/*
 * Collects TreeInfo nodes, either ready-made or converted from raw rows through SetTreeFactory,
 * and returns them through GetTreeFactory in depth-first, parent-before-child order. Calls run as
 * init, then any addTreeList calls, then getTreeList. The parentId given to init decides which
 * ordering strategy is used.
 */
package com.garvanix.tree;

import com.garvanix.exception.TreeException;
import com.garvanix.tree.get.GetTreeFactory;
import com.garvanix.tree.get.GetTreeMould;
import com.garvanix.tree.set.SetTreeFactory;
import com.garvanix.tree.set.SetTreeMould;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TreeManager {

	private Logger logger = Logger.getLogger(TreeManager.class.getName());
	
	/**
	 * Nodes from every addTreeList call pile up here in arrival order; getTreeList builds its
	 * result from them without emptying this list.
	 */
	private List trees = new ArrayList();
	
	/**
	 * Stays null unless init(String) is called; a value rejected by Validate.isNull selects the
	 * self-parented-root ordering in GetTreeFactory.
	 */
	private String parentId = null;
	
	private static TreeManager instance;

	/** 
	 * <创建一个新的实例 TreeManager>
	 */ 
	private TreeManager() {
	}
	
	/**
	 * @描述：每次调用都返回一个新的实例
	 */
	public static synchronized TreeManager getInstance(){
		
		instance = new TreeManager();
		return instance;
	}

	public void init(String parentId){
		
		this.parentId = parentId;
	}
	
	public void init(){
		
	}
	
	/**
	 * @描述：直接加载已组装好的树形节点集合
	 * @返回类型：void
	 */
	public void addTreeList(List list){
		
		// 加载组件集合
		trees.addAll(list);
	}
	
	/**
	 * @描述：
	 * @参数：@param thisId 本级节点标记例为id等列
	 * @参数：@param parentId 父级节点标记例为parentid等列
	 * @参数：@param name 节点名称标记例为name等列
	 * @参数：@param remark 本节点备注，可为空
	 * @返回类型：void
	 */
	public void addTreeList(List list,String thisId,String parentId,String name,String remark,String flag) throws TreeException{
		
		try {
			// An empty list yields no nodes rather than an error; any TreeException from
			// validation or conversion is logged and rethrown with its text appended.
			SetTreeMould treeInfos = SetTreeFactory.getInstance(list,thisId,parentId,name,remark,flag);
			
			// 加载组件集合
			trees.addAll(treeInfos.getTrees());
		} catch (TreeException e) {
			logger.error("\u586b\u5145\u6570\u636e\u5931\u8d25\n"+e);
			throw new TreeException("\u586b\u5145\u6570\u636e\u5931\u8d25\n"+e);
		}
	}
	
	/**
	 * @throws TreeException 
	 * @描述：
	 * @返回类型：list
	 */
	public List getTreeList() throws TreeException{
		
		GetTreeMould info = GetTreeFactory.getInstance(trees,parentId);
		return info.getList();
	}
}
