/*
 * Callback interface through which callers fill in the items of a list row's swipe menu.
 */
package com.belrador.attractinvestmentnote.view.SwipeMenuView;

/**
 * 列表项的左右滑动菜单的创建工具 
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
