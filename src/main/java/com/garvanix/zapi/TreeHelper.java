package com.garvanix.zapi;

import com.garvanix.exception.TreeException;
import com.garvanix.tree.TreeManager;

import java.util.List;

/**
 * 对外提供服务的树控件辅助类
 * 
 * @类功能描述 本类用于生成树格式数据，并提供数据接口让页面读取
 */
public class TreeHelper {
	private TreeManager treeManager;

	/**
	 * 初始化类，以指定的id建立root节点
	 * 
	 * @param rootId
	 *            rootId
	 */
	public TreeHelper(String rootId) {
		treeManager = TreeManager.getInstance();
		// Resets the shared tree manager around the given root, so any tree built before on it is
		// started over.
		treeManager.init(rootId);
	}

	/**
	 * 初始化类，建立一个默认的root节点
	 */
	public TreeHelper() {
		treeManager = TreeManager.getInstance();
		treeManager.init();
	}

	/**
	 * 通过sql语句查询得到一个List，然后通过扫描这个List来建立树，这个List至少有三个属性：id、name、parentId 使用本方法进行树结构的创建，必须在查询的sql语句中
	 * 为id属性、name属性和parentId属性值取相应的别名： id as "id", name as "name",parentId
	 * as "parentId" 如果有其它附加属性，也必须取别名 如：abc as "abc"
	 * 
	 * @param treeList
	 *            treeList
	 */
	public void addTreeList(List treeList) throws TreeException {
		addTreeList(treeList, "id", "parentId", "name");
	}

	/**
	 * 通过List来建立树。确保treeList至少有三个方法：id,name,parentId。
	 * 可以得到三个属性的实际查询的列名，在本方法调用中放入，返回树时三个属性放在Tree.java类中。其它属性值不处理
	 * 如果不设置第四个属性remarkName和第五个属性cdtName，则相应的属性值在返回树时为缺省值
	 * 
	 * @param treeList
	 *            treeList
	 * @param idName
	 *            idName
	 * @param parentIdName
	 *            parentIdName
	 * @param nameName
	 *            nameName
	 * @throws TreeException
	 *             树异常
	 */
	public void addTreeList(List treeList, String idName, String parentIdName,
			String nameName) throws TreeException {
		// Passing null for remarkName and cdtName leaves those node values at their defaults.
		treeManager.addTreeList(treeList, idName, parentIdName, nameName, null,
				null);
	}

	/**
	 * Same as the four-argument form, but also maps column names for the remark and cdt values of
	 * each node.
	 */
	public void addTreeList(List treeList, String idName, String parentIdName,
			String nameName, String remarkName, String cdtName)
			throws TreeException {
		treeManager.addTreeList(treeList, idName, parentIdName, nameName,
				remarkName, cdtName);
	}

	/**
	 * 得到树结构的List，List中每一个元素是一个node节点的数据。node节点的数据放在Tree类中。
	 * 
	 * @return 树结构的List
	 * @throws TreeException
	 *             树异常
	 */
	public List getTreeList() throws TreeException {
		// Returns the nodes added since the last init on the shared manager, each held in a Tree
		// object.
		return treeManager.getTreeList();
	}
}
