/*
 * Renders tree-list rows with one checkbox each and keeps a check state that spreads down to
 * descendants and up to ancestors. A click first changes the clicked node's subtree, then the
 * clicked leaf, then re-tests each ancestor up to the root, gathering the changed type 1 leaves
 * into a fresh list. After that it notifies the listener and redraws. selectMaps holds every
 * checked node and drives each row's box, leafMaps holds only checked type 1 leaves for
 * getCheckData, and changeType records the direction of the last click.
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

public class ForwardingTreeAdapter<T> extends TreeListViewAdapter<T> {
    /**
     * Leaves changed by the most recent click; each click replaces it with a new list, and it
     * stays null before the first click.
     */
    private List<Node> changeNodes;
    /**
     * Every checked node by id, inner nodes and leaves alike; it drives each row's box and the
     * all-children test for ancestors.
     */
    private Map<Integer, Node> selectMaps = new HashMap<>();
    /**
     * Only checked leaves of type 1, keyed by id; this is the map getCheckData returns.
     */
    private Map<Integer, Node> leafMaps = new HashMap<>();
    /**
     * 0 after a click that checked a box, 1 after one that unchecked it.
     */
    int changeType = 0;

    OnItemChangeListener listener = null;

    public void setOnItemChangeListener(OnItemChangeListener l) {
        this.listener = l;
    }

    public ForwardingTreeAdapter(ListView mTree, Context context, List<T> datas,
                                 int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView,
                               ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_tree_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.id_treenode_icon);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.id_treenode_label);
            viewHolder.subLabel = (TextView) convertView
                    .findViewById(R.id.id_treenode_key);
            viewHolder.check = (CheckBox) convertView
                    .findViewById(R.id.id_treenode_checkbox);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (node.getType() == 0) {

            if (node.getIcon() == -1) {
                viewHolder.icon.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(node.getIcon());
            }
            viewHolder.subLabel.setText("");
        } else if (node.getType() == 1) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(R.drawable.default_useravatar);
            viewHolder.subLabel.setText(node.getSubLabel());
        }
        viewHolder.label.setText(node.getName());

        // A node whose isSelect is true gets a fixed drawable and a non-clickable box; every
        // change step below also skips such nodes.
        if (node.isSelect()) {
            viewHolder.check.setButtonDrawable(R.drawable.img_noselected_status);
            viewHolder.check.setClickable(false);
        } else {
            viewHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The CheckBox has already toggled when onClick runs, so this value is the new
                    // state.
                    boolean checked = ((CheckBox) view).isChecked();
                    // One list gathers the leaves that every step of this click changes.
                    changeNodes = new ArrayList<Node>();
                    // Order matters: descendants and the leaf are updated first so that the
                    // ancestor pass sees their new entries in selectMaps when it tests whether all
                    // children are checked.
                    if (checked) {
                        setChildrenNodeChecked(node);
                        setLeafNodeChecked(node);
                        setParentNodeChecked(node);
                    } else {
                        setChildrenNodeRemove(node);
                        setLeafNodeRemove(node);
                        setParentNodeRemove(node);
                    }
                    // The listener runs after all maps are updated, so it can read getChangeNodes,
                    // getChangeType and getCheckData; the redraw then refreshes every visible box.
                    listener.onCheckChange();
                    notifyDataSetChanged();
                }
            });
            // The box state comes from selectMaps rather than the view, so a recycled row shows
            // its current node's state.
            viewHolder.check.setChecked((selectMaps.get(node.getId()) != null ? true : false));

            setCheckBoxBg(viewHolder.check, node.isChecked());
        }


        return convertView;


    }


    // 向上修改父结点，当所有子节点都被选中时，选择自己
    private void setParentNodeChecked(Node node) {
        // The walk goes on to the root whether or not this parent was added. Example: parent P
        // with leaves A and B, A already checked; checking B adds B, then P, and then the same
        // test runs for P's parent. A child marked isSelect never enters selectMaps, so its parent
        // is never added here.
        if (node.isRoot()) {
            return;
        }

        Node parentNode = node.getParent();
        List<Node> childrens = parentNode.getChildren();
        boolean isAllChecked = true;
        for (Node n : childrens) {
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

    /**
     * Walks to the root, dropping each parent that has any unchecked child; once a leaf is
     * unchecked its parent is dropped, which in turn drops the grandparent, and so on.
     */
    private void setParentNodeRemove(Node node) {
        if (node.isRoot()) {
            return;
        }

        Node parentNode = node.getParent();
        List<Node> childrens = parentNode.getChildren();

        for (Node n : childrens) {
            if (selectMaps.get(n.getId()) == null) {
                selectMaps.remove(parentNode.getId());
                break;
            }
        }
        setParentNodeRemove(parentNode);
    }

    // 向下修改子节点
    private void setChildrenNodeChecked(Node node) {
        setChangeType(0);
        if (node.isLeaf()) {
            return;
        } else {
            // For each child not marked isSelect, both this node and the child enter selectMaps,
            // type 1 leaf children also enter leafMaps and changeNodes, and then the child's
            // subtree follows. A node whose children are all isSelect is not added by this loop.
            for (Node n : node.getChildren()) {
                if (!n.isSelect()) {
                    selectMaps.put(node.getId(), node);
                    selectMaps.put(n.getId(), n);
                    if (n.isLeaf() && n.getType() == 1) {
                        leafMaps.put(n.getId(), n);
                        changeNodes.add(n);
                    }

                    setChildrenNodeChecked(n);
                }
            }
        }
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    /**
     * Mirrors the checking pass: it removes this node and each non-isSelect child from selectMaps,
     * and it removes type 1 leaf children from leafMaps while recording them in changeNodes.
     */
    private void setChildrenNodeRemove(Node node) {
        setChangeType(1);
        if (node.isLeaf()) {
            return;
        } else {
            for (Node n : node.getChildren()) {
                if (!n.isSelect()) {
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
    }

    //修改某一节点
    private void setLeafNodeChecked(Node node) {
        // Only a type 1 leaf not marked isSelect is added here; a clicked inner node is handled by
        // the children pass instead.
        if (node.isLeaf()) {
            if (!node.isSelect() && node.getType() == 1) {
                selectMaps.put(node.getId(), node);
                leafMaps.put(node.getId(), node);

                setChangeType(0);
                changeNodes.add(node);
            }
        }
    }

    private void setLeafNodeRemove(Node node) {
        if (node.isLeaf() && node.getType() == 1) {
            if (!node.isSelect()) {
                selectMaps.remove(node.getId());
                leafMaps.remove(node.getId());

                changeNodes.add(node);

            }
            setChangeType(1);
        }
    }

    public List<Node> getChangeNodes() {
        return changeNodes;
    }

    /**
     * Returns the live map, so later clicks change what a caller already holds.
     */
    public Map<Integer, Node> getCheckData() {
        return leafMaps;
    }

    private final class ViewHolder {
        ImageView icon;
        TextView label;
        TextView subLabel;
        CheckBox check;
    }

    private void setCheckBoxBg(CheckBox v, boolean check) {
        if (check) {
            v.setButtonDrawable(R.drawable.selector_small_checkbox);
        } else {
            v.setButtonDrawable(R.drawable.selector_small_checkbox);
        }
    }

    public interface OnItemChangeListener {
        void onCheckChange();
    }
}
