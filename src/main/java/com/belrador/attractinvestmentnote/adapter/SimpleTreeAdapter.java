/*
 * Shows a tree of nodes in a ListView where each row has a checkbox, and keeps the ticked nodes in
 * two maps. getConvertView binds a node to a reused row. A checkbox click rebuilds changeNodes,
 * updates the node's descendants, then the node itself, then each ancestor up to the root. It then
 * calls the listener and redraws the list. Callers read the outcome through getCheckData,
 * getChangeNodes and getChangeType.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.view.treeview.Node;
import com.belrador.attractinvestmentnote.view.treeview.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 示例Adapter ，使用这个展示在一个listView的结构中
 */
public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {
	/**
	 * Holds every ticked node of any type, keyed by node id. Rows read their checkbox state from
	 * this map, and parents are added or dropped by checking whether their children's ids are in
	 * it.
	 */
	private Map<Integer, Node> selectMaps = new HashMap<>();
	/**
	 * Holds only ticked leaves of type 1, keyed by id. getCheckData returns this map itself, so
	 * callers see the live selection rather than a snapshot.
	 */
	private Map<Integer, Node> leafMaps = new HashMap<>();
	/**
	 * Replaced with a fresh list on every tick or untick, so it holds the leaves that the last
	 * click changed.
	 */
	private List<Node> changeNodes;
	/**
	 * Set to 0 after a tick and 1 after an untick, by the children and leaf helpers during each
	 * click.
	 */
	int changeType = 0;
	/**
	 * Called on every checkbox click, after the maps and changeNodes have been updated and before
	 * the list redraws.
	 */
	public interface OnItemChangeListener {
		public void onCheckChange();
	}
	OnItemChangeListener listener = null;
	public void setOnItemChangeListener(OnItemChangeListener l) {
		listener = l;
	}

	public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
	}

	@Override
	public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and their child views cached in the tag, so a recycled row skips
		// inflation and the view lookups.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_tree_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
			viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
			viewHolder.subLabel = (TextView) convertView.findViewById(R.id.id_treenode_key);
			viewHolder.check = (CheckBox) convertView.findViewById(R.id.id_treenode_checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Type 0 rows show the node's own icon, hidden when the icon is -1, and an empty sub
		// label. Type 1 rows always show the default avatar and the node's sub label.
		if (node.getType() == 0) {// 部门
			if (node.getIcon() == -1) {
				viewHolder.icon.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.icon.setVisibility(View.VISIBLE);
				viewHolder.icon.setImageResource(node.getIcon());
			}
			viewHolder.subLabel.setText("");
		} else if (node.getType() == 1) {// 员工
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageResource(R.drawable.default_useravatar);// 设置默认头像
			viewHolder.subLabel.setText(node.getSubLabel());
		}
		viewHolder.label.setText(node.getName());
		// A new listener is attached on each bind, so it captures the node that this recycled row
		// now shows.
		viewHolder.check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				changeNodes = new ArrayList<>();
				// Descendants are updated before ancestors because the parent check looks up each
				// child in selectMaps.
				if (cb.isChecked()) {
					setChildrenNodeChecked(node);
					setLeafNodeChecked(node);
					setParentNodeChecked(node);
				} else {
					setChildrenNodeRemove(node);
					setLeafNodeRemove(node);
					setParentNodeRemove(node);
				}
				listener.onCheckChange();
				notifyDataSetChanged();
			}
		});
		// The state comes from selectMaps rather than from the node, so a recycled row shows the
		// current selection. setChecked does not fire the click listener.
		viewHolder.check.setChecked(selectMaps.get(node.getId()) != null);
		setCheckBoxBg(viewHolder.check, node.isChecked());
		return convertView;
	}
	/**
	 * 叶子选中，影响父节点的改变
	 */
	private void setParentNodeChecked(Node node) {
		if (!node.isRoot()) {
			Node parentNode = node.getParent();
			// Example: parent P has type 1 leaves A and B. Ticking A leaves P out because B is
			// missing; ticking B then adds P. The walk recurses upward either way, so every
			// ancestor is re-examined.
			boolean isAllChecked = true;
			for (Node n : parentNode.getChildren()) {
				if (selectMaps.get(n.getId()) == null) {
					isAllChecked = false;
					break;
				}
			}
			if (isAllChecked) {
				selectMaps.put(parentNode.getId(), parentNode);
			}
			setParentNodeChecked(parentNode);
		}
	}
	/**
	 * 叶子移除，影响父节点的改变
	 */
	private void setParentNodeRemove(Node node) {
		if (!node.isRoot()) {
			Node parentNode = node.getParent();
			// One unselected child is enough to drop the parent. The walk continues to the root,
			// so each ancestor above the unticked node is dropped in turn.
			for (Node n : parentNode.getChildren()) {
				if (selectMaps.get(n.getId()) == null) {
					selectMaps.remove(parentNode.getId());
					break;
				}
			}
			setParentNodeRemove(parentNode);
		}
	}
	/**
	 * 选中节点，影响所有下级节点全部选中
	 */
	private void setChildrenNodeChecked(Node node) {
		// Sets 0 even when the node is a leaf and the loop below does nothing.
		setChangeType(0);
		if (!node.isLeaf()) {
			for (Node n : node.getChildren()) {
				// The parent is put once per child, but the map is keyed by id, so it is stored
				// only once.
				selectMaps.put(node.getId(), node);
				selectMaps.put(n.getId(), n);
				// Only type 1 leaves go into leafMaps and changeNodes; type 0 leaves are recorded
				// in selectMaps only.
				if (n.isLeaf() && n.getType() == 1) {
					leafMaps.put(n.getId(), n);
					changeNodes.add(n);
				}
				setChildrenNodeChecked(n);
			}
		}
	}
	/**
	 * 最近一次改变的类型：0 选中，1 移除
	 */
	public int getChangeType() {
		return changeType;
	}
	public void setChangeType(int type) {
		changeType = type;
	}
	/**
	 * 移除其下的所有节点
	 */
	private void setChildrenNodeRemove(Node node) {
		setChangeType(1);
		if (!node.isLeaf()) {
			for (Node n : node.getChildren()) {
				// Mirrors the tick path: the node and each child are removed by id, and the
				// removal recurses down to every leaf.
				selectMaps.remove(node.getId());
				selectMaps.remove(n.getId());
				if (n.isLeaf() && n.getType() == 1) {
					leafMaps.remove(n.getId());
					changeNodes.add(n);
				}
				setChildrenNodeRemove(n);
			}
		}
	}
	/**
	 * 选中叶子节点
	 */
	private void setLeafNodeChecked(Node node) {
		// When node is not a type 1 leaf, this adds nothing and does not touch changeType.
		if (node.isLeaf() && node.getType() == 1) {
			selectMaps.put(node.getId(), node);
			leafMaps.put(node.getId(), node);
			setChangeType(0);
			changeNodes.add(node);
		}
	}
	/**
	 * 移除节点
	 */
	private void setLeafNodeRemove(Node node) {
		if (node.isLeaf() && node.getType() == 1) {
			selectMaps.remove(node.getId());
			leafMaps.remove(node.getId());
			changeNodes.add(node);
			setChangeType(1);
		}
	}
	/**
	 * Returns null until the first checkbox click, because the list is created only in the click
	 * handler.
	 */
	public List<Node> getChangeNodes() {
		return changeNodes;
	}
	public Map<Integer, Node> getCheckData() {
		return leafMaps;
	}
	private void setCheckBoxBg(CheckBox checkBox, boolean isChecked) {
		if (isChecked) {
			checkBox.setButtonDrawable(R.drawable.selector_small_checkbox);
		} else {
			checkBox.setButtonDrawable(R.drawable.selector_small_checkbox);
		}
	}
	private final class ViewHolder {
		CheckBox check;
		ImageView icon;
		TextView label;
		TextView subLabel;
	}
}
