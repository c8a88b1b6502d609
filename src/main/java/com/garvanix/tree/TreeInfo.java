/*
 * Holds one tree node as built for output: its id, name, parent id, remark, flag and depth.
 */
package com.garvanix.tree;

/**
 * 树形节点信息
 */
public class TreeInfo {

	// 节点id
	private String id;
	// 节点名称
	private String name;
	// 父节点id
	private String parentId;
	// 备注
	private String remark;
	// 标记
	private String flag;
	// 节点所在层次,根节点为1
	private int layer;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	/**
	 * In the tests, a node is placed under the node whose id equals this value.
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getLayer() {
		return layer;
	}

	/**
	 * An int that reads 0 until set. In the tests the root is 1, its children are 2 and its
	 * grandchildren are 3.
	 */
	public void setLayer(int layer) {
		this.layer = layer;
	}
}
