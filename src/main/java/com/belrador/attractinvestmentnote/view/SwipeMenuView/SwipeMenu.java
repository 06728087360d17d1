/*
 * Holds the ordered menu items for one row: a creator fills it once, and the list view reads it
 * back to build the buttons.
 */
package com.belrador.attractinvestmentnote.view.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行列表项的滑动菜单：SwipeMenuCreator 往里添加菜单项，SwipeMenuListView 据此生成菜单视图。
 */
public class SwipeMenu {
	private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	SwipeMenu() {
	}

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}
}
