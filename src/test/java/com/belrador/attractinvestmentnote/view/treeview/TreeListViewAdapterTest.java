/*
 * Builds the picker tree from five Beans. Departments keep their own ids and users get ids ending
 * in 999, each Bean with a parent id, a label, a type and a selection flag. SimpleTreeAdapter and
 * ForwardingTreeAdapter turn these into linked Nodes expanded to level 1, and getCount counts only
 * the visible rows. Row clicks on the ListView expand or collapse a department. Check box clicks
 * on a department tick the users below it, call the listener and fill getCheckData, which is keyed
 * by node id.
 */
package com.belrador.attractinvestmentnote.view.treeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.ForwardingTreeAdapter;
import com.belrador.attractinvestmentnote.adapter.SimpleTreeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The department/user picker tree as ChoiceUserActivity and ForwardingTaskActivity build it: Beans
 * (department id, user id + "999") turned into Nodes, expanded one level, toggled by a row click, and the
 * ticked users read back through getCheckData.
 */
@RunWith(RobolectricTestRunner.class)
public class TreeListViewAdapterTest {

	private Context context;
	private ListView list;
	private List<Bean> datas;
	private int changes;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		list = new ListView(context);
		// same order as LoadJsonData: each department followed by its users
		datas = new ArrayList<Bean>();
		// Type 0 marks a department and type 1 a user. The last argument is the selected flag,
		// which only the sub-department's second user has set.
		datas.add(new Bean(1, 0, "总部", "", 0, "1", false));
		datas.add(new Bean(10999, 1, "张三", "主任", 1, "10", false));
		datas.add(new Bean(2, 1, "招商部", "", 0, "2", false));
		datas.add(new Bean(11999, 2, "李四", "科员", 1, "11", false));
		datas.add(new Bean(12999, 2, "王五", "科员", 1, "12", true));
	}

	/**
	 * Positions are those of visible rows, because getItem follows the current expanded state.
	 */
	private Node row(TreeListViewAdapter<?> adapter, int position) {
		return (Node) adapter.getItem(position);
	}

	private void clickCheckBox(TreeListViewAdapter<?> adapter, int position) {
		// A fresh row is inflated for the position so that its check box carries the adapter's
		// click handling.
		View view = adapter.getView(position, null, list);
		((CheckBox) view.findViewById(R.id.id_treenode_checkbox)).performClick();
	}

	@Test
	public void beansBecomeLinkedNodesExpandedToTheDefaultLevel() throws Exception {
		SimpleTreeAdapter<Bean> adapter = new SimpleTreeAdapter<Bean>(list, context, datas, 1);

		// root expanded, the sub-department still collapsed
		assertEquals(3, adapter.getCount());
		Node root = row(adapter, 0);
		Node user = row(adapter, 1);
		Node dept = row(adapter, 2);
		assertEquals("总部", root.getName());
		assertTrue(root.isRoot());
		assertEquals(2, root.getChildren().size());
		assertSame(root, user.getParent());
		assertSame(root, dept.getParent());
		assertEquals(10999, user.getId());
		assertEquals("10", user.getKey());
		assertEquals("主任", user.getSubLabel());
		assertEquals(1, user.getType());
		assertTrue(user.isLeaf());
		// A leaf has icon -1. tree_ex marks an expanded department and tree_ec a collapsed one.
		assertEquals(-1, user.getIcon());
		assertEquals(R.drawable.tree_ex, root.getIcon());
		assertEquals(R.drawable.tree_ec, dept.getIcon());
		assertFalse(dept.isLeaf());
		assertTrue(dept.getChildren().get(1).isSelect());
	}

	@Test
	public void clickingARowExpandsOrCollapsesIt() throws Exception {
		SimpleTreeAdapter<Bean> adapter = new SimpleTreeAdapter<Bean>(list, context, datas, 1);
		list.setAdapter(adapter);

		// Position 2 is the collapsed sub-department; expanding it inserts its two users after it,
		// bringing the count from three to five.
		list.performItemClick(null, 2, 2);
		assertEquals(5, adapter.getCount());
		assertEquals("李四", row(adapter, 3).getName());
		assertEquals("王五", row(adapter, 4).getName());
		assertEquals(R.drawable.tree_ex, row(adapter, 2).getIcon());

		// clicking a user changes nothing
		list.performItemClick(null, 3, 3);
		assertEquals(5, adapter.getCount());

		// collapsing the root hides everything below it
		list.performItemClick(null, 0, 0);
		// Collapsing the root leaves only the root row. Expanding it again gives three rows, not
		// five, so the sub-department shows collapsed again.
		assertEquals(1, adapter.getCount());
		list.performItemClick(null, 0, 0);
		assertEquals(3, adapter.getCount());
	}

	@Test
	public void tickingADepartmentSelectsAllItsUsers() throws Exception {
		final SimpleTreeAdapter<Bean> adapter = new SimpleTreeAdapter<Bean>(list, context, datas, 1);
		adapter.setOnItemChangeListener(new SimpleTreeAdapter.OnItemChangeListener() {
			@Override
			public void onCheckChange() {
				changes++;
			}
		});

		// Ticking the root selects all three users at both levels, including the one already
		// selected, and calls the listener exactly once.
		clickCheckBox(adapter, 0);
		Map<Integer, Node> checked = adapter.getCheckData();
		assertEquals(1, changes);
		assertEquals(3, checked.size());
		assertEquals("李四", checked.get(11999).getName());
		assertEquals("11", checked.get(11999).getKey());
		// Change type 0 follows a tick and 1 an untick; getChangeNodes holds the users changed by
		// the last click, three in both directions here.
		assertEquals(0, adapter.getChangeType());
		// the tick changed the users of both levels
		assertEquals(3, adapter.getChangeNodes().size());

		clickCheckBox(adapter, 0);
		assertTrue(adapter.getCheckData().isEmpty());
		assertEquals(1, adapter.getChangeType());
		assertEquals(3, adapter.getChangeNodes().size());
	}

	@Test
	public void forwardingSkipsUsersAlreadySelected() throws Exception {
		ForwardingTreeAdapter<Bean> adapter = new ForwardingTreeAdapter<Bean>(list, context, datas, 1);
		adapter.setOnItemChangeListener(new ForwardingTreeAdapter.OnItemChangeListener() {
			@Override
			public void onCheckChange() {
				changes++;
			}
		});

		// The forwarding adapter leaves the already selected user out of the tick, so only two
		// users reach the check data and the change list.
		clickCheckBox(adapter, 0);
		Map<Integer, Node> checked = adapter.getCheckData();
		assertEquals(2, checked.size());
		assertTrue(checked.containsKey(10999));
		assertTrue(checked.containsKey(11999));
		assertNull(checked.get(12999));
		assertEquals(2, adapter.getChangeNodes().size());

		// After the sub-department is expanded, position 4 is the pre-selected user, whose check
		// box is not clickable, so that user cannot be unticked.
		list.setAdapter(adapter);
		list.performItemClick(null, 2, 2);
		View locked = adapter.getView(4, null, list);
		assertFalse(locked.findViewById(R.id.id_treenode_checkbox).isClickable());
	}
}
