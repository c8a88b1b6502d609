/*
 * Rebuilds a flat node list into depth-first, parent-before-child order. A subclass constructor
 * sets trees and parentId and then calls init. init finds first-level nodes through isBasicByTree,
 * attaches the remaining nodes one level per recursive pass, keyed by parent id in map, and then
 * walks map from parentId to refill trees. The fields delList, addList and tree carry state
 * between these private steps, so the steps only work in that order.
 */
package com.garvanix.tree.get;

import com.garvanix.commons.Validate;
import com.garvanix.exception.TreeException;
import com.garvanix.tree.ITreeConstant;
import com.garvanix.tree.TreeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class GetTreeMould implements ITreeConstant{

	private Logger logger = Logger.getLogger(GetTreeMould.class.getName());
	
	protected List trees = new ArrayList();
	
	protected String parentId;
	
	// 放置父子关系的集合
	private Map map = new HashMap();
	// 判断树层别的标识
	private int layer = 0;
	
	private List delList;
	
	private List addList;
	
	private TreeInfo tree;

	void init() throws TreeException {

		if(Validate.isNull(trees) || Validate.isNull(parentId)){
			logger.error("\u6570\u636e\u96c6\u5408\u548c\u7236\u8282\u70b9\u4e0d\u80fd\u4e3a\u7a7a");
			throw new TreeException("\u6570\u636e\u96c6\u5408\u548c\u7236\u8282\u70b9\u4e0d\u80fd\u4e3a\u7a7a");
		}
		
		// 组装第一层的节点
		setMapForBasic();
		// 组装以下层的节点
		setMapForOften();

		getMap(parentId);
		
		// 清空所有集合
		map.clear();
		addList.clear();
		delList.clear();
	}

	/*
	 * 功能说明: 返回树形集合
	 */
	public List getList(){
		
		return trees;
	}

	/*
	 * 功能说明: 设置组件第一层
	 */
	private void setMapForBasic(){
		
		delList = new ArrayList();
		addList = new ArrayList();
		
		// 层次别
		int flag = ++layer;
		for(int i=0,n=trees.size();i<n;i++){
			tree = (TreeInfo)trees.get(i);
			
			if(tree != null){
				// A node with a null parentId goes into neither list, so it never appears in the
				// result.
				if(tree.getParentId() != null){
					if(isBasicByTree(tree)){
						// 放置第一层节点的树形
						tree.setLayer(flag);
						// 第一级别树形添加
						addList.add(tree);
					}else{
						// 不符合第一层的节点存放到删除集合中
						delList.add(tree);
					}
				}
			}
		}

		// 将第一层的节点存放到map中
		// 用以下层判断
		map.put(parentId, addList);
		// 将删除集合设置为第二循环的处理集合
		trees = delList;
	}
	
	/*
	 * 功能说明: 设置组件除第一层外的其他分支
	 */
	private void setMapForOften(){

		// A fresh list on each pass keeps delList apart from trees, which the final pass clears
		// and getMap refills; init clears delList afterwards.
		delList = new ArrayList();
		
		// 层次别
		int flag = ++layer;
		
		// 处理前一层与后一层父子节点的关系
		// 遍历前一层的数据，用以判断下一层数据是否对应
		for(int i=0,n=addList.size();i<n;i++){
			
			tree = (TreeInfo)addList.get(i);
			
			if(map.get(tree.getId()) == null){
				map.put(tree.getId(), new ArrayList());
			}
		}
		// 置空上一层的集合
		addList = new ArrayList();
		
		// 比较每一条下一层的节点在上层中是否父子对应
		for(int i=0,n=trees.size();i<n;i++){

			boolean flagkey = false;
			
			tree = (TreeInfo)trees.get(i);
			// 放置节点层次标记
			tree.setLayer(flag);
			
			// 循环验证是否存在父子关系
			Set set = map.keySet();
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				String key =(String)iterator.next();
				
				if(tree.getParentId().equals(key)){
					flagkey = true;
					break;
				}
			}
			if(flagkey){
				// 如存在对应关系
				// 则将其存放在其父节点List集合中
				// 以遍历下一层节点
				((List)map.get(tree.getParentId())).add(tree);
				addList.add(tree);
			}else{
				delList.add(tree);
			}
		}
		
		// Example: roots [A], the rest B(parent A), C(parent B), D(parent Z). Pass 1 places B and
		// defers C, because B only becomes a key on the next pass. Pass 2 places C. Pass 3 places
		// nothing, so D is dropped.
		if(trees.size() != delList.size()){
			trees = delList;
			setMapForOften();
		}else{

			// 清空集合
			trees.clear();
		}
	}
	
	/*
	 * 功能说明: 获取组件
	 */
	private void getMap(String parentId){
		
		List temp = (List)map.get(parentId);
		if(temp != null){
			for(int i=0,n=temp.size();i<n;i++){
				tree = (TreeInfo)temp.get(i);
				trees.add(tree);
				// Keeps a node whose id equals the key being expanded, such as a self-parented
				// node listed under its own id, from recursing forever.
				if(!tree.getId().equals(parentId)){
					getMap(tree.getId());
				}
			}
		}else{
			return;
		}
	}

	/*
	 * 功能说明: 判断是否为一级节点
	 */
	abstract Boolean isBasicByTree(TreeInfo tree);
}
