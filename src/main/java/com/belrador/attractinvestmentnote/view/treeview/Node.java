/*
 * Tree node: id and pId hold the link, while parent and children hold the resolved structure. The
 * expansion state decides which icon shows and is cleared down the subtree when a node collapses.
 * Level and root status come from the parent chain rather than being stored.
 */
package com.belrador.attractinvestmentnote.view.treeview;

import com.belrador.attractinvestmentnote.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点，由带注解的数据对象生成；父子关系按 id / pId 连接。
 */
public class Node {
	private int id;
	/** 父节点的 id，根节点的父 id 在数据中找不到 */
	private int pId;
	private String name;
	private String subLabel;
	/** 0 部门，1 员工 */
	private int type;
	private String key;
	/** 数据中已选中（锁定）的节点 */
	private boolean isSelect;
	/** 复选框的选中状态；两个适配器自己记录勾选，这里保持 false */
	private boolean isChecked;
	private boolean isExpand = false;
	private Node parent;
	/**
	 * An empty list means a leaf. getChildren returns this list itself, so adding to it changes
	 * isLeaf and getIcon.
	 */
	private List<Node> children = new ArrayList<Node>();

	Node(int id, int pId, String name, String subLabel, int type, String key, boolean isSelect) {
		this.id = id;
		this.pId = pId;
		this.name = name;
		this.subLabel = subLabel;
		this.type = type;
		this.key = key;
		this.isSelect = isSelect;
	}

	public int getId() {
		return id;
	}

	int getpId() {
		return pId;
	}

	public String getName() {
		return name;
	}

	public String getSubLabel() {
		return subLabel;
	}

	public String getKey() {
		return key;
	}

	public int getType() {
		return type;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * 展开/收起图标：叶子节点没有图标（-1），展开时 tree_ex，收起时 tree_ec
	 */
	public int getIcon() {
		if (isLeaf()) {
			return -1;
		}
		return isExpand ? R.drawable.tree_ex : R.drawable.tree_ec;
	}

	boolean isExpand() {
		return isExpand;
	}

	/**
	 * 收起时连同所有下级节点一起收起
	 */
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
		// Only collapsing cascades: expanding a node leaves its children collapsed, so one level
		// opens at a time.
		if (!isExpand) {
			for (Node node : children) {
				node.setExpand(false);
			}
		}
	}

	public boolean isRoot() {
		return parent == null;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	/**
	 * 层级，根节点为 0
	 */
	int getLevel() {
		// Walks up the parent chain, so a grandchild of a root returns 2, and the cost grows with
		// depth.
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public Node getParent() {
		return parent;
	}

	void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}
}
