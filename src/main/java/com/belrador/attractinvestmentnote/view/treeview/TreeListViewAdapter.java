/*
 * Builds a tree out of a flat list of annotated data objects and shows it in a ListView as an
 * indented list of the nodes whose ancestors are all expanded. The constructor reads each object's
 * annotated fields by reflection into a Node, links each node to the node whose id equals its pId,
 * and flattens the trees depth-first into mAllNodes. mNodes is the visible part of that order. It
 * is recomputed on every notifyDataSetChanged, which a row click triggers after flipping a node's
 * expanded flag.
 */
package com.belrador.attractinvestmentnote.view.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形 ListView 的适配器基类：把带注解的数据转换成 Node 树，只显示展开的节点，
 * 点击一行展开或收起它的下级。子类用 getConvertView 画出每一行。
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
	/**
	 * Protected so subclasses can inflate row views in getConvertView.
	 */
	protected LayoutInflater mInflater;
	/** 所有节点，根在前、深度优先排序 */
	private List<Node> mAllNodes;
	/** 当前显示的节点 */
	private List<Node> mNodes;

	/**
	 * @param mTree              显示这棵树的 ListView，点击行时展开/收起
	 * @param datas              带 @TreeNodeId 等注解字段的数据
	 * @param defaultExpandLevel 默认展开的层数，1 表示只展开根节点
	 */
	public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException {
		mInflater = LayoutInflater.from(context);
		// Expansion flags are set here before the visible list is filtered, so the first filter
		// already hides the collapsed subtrees.
		mAllNodes = getSortedNodes(datas, defaultExpandLevel);
		mNodes = filterVisibleNodes(mAllNodes);

		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mNodes, the visible list, not mAllNodes.
				expandOrCollapse(position);
			}
		});
	}

	/**
	 * 点击非叶子节点时切换展开状态并刷新
	 */
	private void expandOrCollapse(int position) {
		Node node = mNodes.get(position);
		if (!node.isLeaf()) {
			// Flipping only the flag is enough: the descendants' own flags are kept, so reopening
			// a node restores the subtree as it was left.
			node.setExpand(!node.isExpand());
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the visible position, so the same node gets a different id after anything
		// above it expands or collapses.
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		// 节点可能在外部被收起（Node.setExpand），刷新时重新计算可见节点
		mNodes = filterVisibleNodes(mAllNodes);
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Node node = mNodes.get(position);
		convertView = getConvertView(node, position, convertView, parent);
		// 按层级缩进
		convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
		return convertView;
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

	/**
	 * 由数据生成节点、连接父子，并按根在前、深度优先排序，展开到 defaultExpandLevel 层
	 */
	private List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException {
		List<Node> nodes = convertDatasToNodes(datas);
		List<Node> result = new ArrayList<Node>();
		for (Node node : nodes) {
			if (node.isRoot()) {
				// Only nodes that report themselves as roots start a walk; each child is reached
				// through its parent, so every linked node appears once, right after its
				// ancestors.
				addNode(result, node, defaultExpandLevel, 0);
			}
		}
		return result;
	}

	private void addNode(List<Node> result, Node node, int defaultExpandLevel, int level) {
		result.add(node);
		// Levels count from 0 at the root. With defaultExpandLevel 2, levels 0 and 1 are expanded,
		// so level-2 nodes show but are collapsed; with 0, only roots show.
		if (defaultExpandLevel > level) {
			node.setExpand(true);
		}
		for (Node child : node.getChildren()) {
			addNode(result, child, defaultExpandLevel, level + 1);
		}
	}

	/**
	 * 通过反射读出注解字段生成 Node，再按 pId 找到父节点
	 */
	private List<Node> convertDatasToNodes(List<T> datas) throws IllegalArgumentException, IllegalAccessException {
		List<Node> nodes = new ArrayList<Node>();
		for (T t : datas) {
			int id = -1;
			int pId = -1;
			String label = null;
			String subLabel = null;
			int type = 0;
			String key = null;
			boolean select = false;
			// getDeclaredFields reads only fields declared on the data's own class, not inherited
			// ones. A field with several annotations is read once, by the first matching branch in
			// this order. A type mismatch, such as a non-int field marked @TreeNodeId, makes
			// getInt throw IllegalArgumentException out of the constructor.
			for (Field f : t.getClass().getDeclaredFields()) {
				if (f.getAnnotation(TreeNodeId.class) != null) {
					f.setAccessible(true);
					id = f.getInt(t);
				} else if (f.getAnnotation(TreeNodePid.class) != null) {
					f.setAccessible(true);
					pId = f.getInt(t);
				} else if (f.getAnnotation(TreeNodeLabel.class) != null) {
					f.setAccessible(true);
					label = (String) f.get(t);
				} else if (f.getAnnotation(TreeNodeSubLabel.class) != null) {
					f.setAccessible(true);
					subLabel = (String) f.get(t);
				} else if (f.getAnnotation(TreeNodeType.class) != null) {
					f.setAccessible(true);
					type = f.getInt(t);
				} else if (f.getAnnotation(TreeNodeKey.class) != null) {
					f.setAccessible(true);
					key = (String) f.get(t);
				} else if (f.getAnnotation(TreeNodeSelect.class) != null) {
					f.setAccessible(true);
					select = f.getBoolean(t);
				}
			}
			// Fields with no annotation keep the defaults above: id and pId -1, labels and key
			// null, type 0, not selected.
			nodes.add(new Node(id, pId, label, subLabel, type, key, select));
		}

		// With duplicate ids the later node holds the map entry, so children attach only to that
		// one.
		Map<Integer, Node> byId = new HashMap<Integer, Node>();
		for (Node node : nodes) {
			byId.put(node.getId(), node);
		}
		for (Node node : nodes) {
			Node parent = byId.get(node.getpId());
			// A node whose pId matches no id, or matches its own id, gets no parent.
			if (parent != null && parent != node) {
				node.setParent(parent);
				parent.getChildren().add(node);
			}
		}
		return nodes;
	}

	/**
	 * 只保留所有上级都已展开的节点（根节点总是显示）
	 */
	private List<Node> filterVisibleNodes(List<Node> nodes) {
		List<Node> result = new ArrayList<Node>();
		// The input order is kept, so the visible list stays depth-first with each child under its
		// parent.
		for (Node node : nodes) {
			boolean visible = true;
			// Walks every ancestor up to the top; one collapsed ancestor at any height hides the
			// node.
			for (Node p = node.getParent(); p != null; p = p.getParent()) {
				if (!p.isExpand()) {
					visible = false;
					break;
				}
			}
			if (visible) {
				result.add(node);
			}
		}
		return result;
	}
}
