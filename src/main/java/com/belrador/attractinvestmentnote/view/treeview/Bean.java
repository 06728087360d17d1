/*
 * Data record for one department or employee in the tree picker. Each field carries an annotation
 * marking its role in building a Node, and pId links an entry to its parent entry's id.
 */
package com.belrador.attractinvestmentnote.view.treeview;

/**
 * 树形选择列表的一条数据：部门（type 0）或员工（type 1）。
 * 各字段由注解标出，TreeListViewAdapter 通过反射读取后生成 Node。
 */
public class Bean {
	@TreeNodeId
	private int id;
	@TreeNodePid
	private int pId;
	@TreeNodeLabel
	private String label;
	@TreeNodeSubLabel
	private String subLabel;
	/** 0 部门，1 员工 */
	@TreeNodeType
	private int type;
	@TreeNodeKey
	private String key;
	/** 已选中（锁定）的节点 */
	@TreeNodeSelect
	private boolean select;

	public Bean(int id, int pId, String label, String subLabel, int type, String key, boolean select) {
		this.id = id;
		this.pId = pId;
		this.label = label;
		this.subLabel = subLabel;
		this.type = type;
		this.key = key;
		this.select = select;
	}

	public int getId() {
		return id;
	}

	public void setpId(int pId) {
		this.pId = pId;
	}

	public String getKey() {
		return key;
	}
}
