/*
 * Settings holder for one swipe menu button. Public setters configure it, and the package-private
 * getters are read when the list view builds a TextView for it.
 */
package com.belrador.attractinvestmentnote.view.SwipeMenuView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 滑动菜单中的一项：背景、宽度（像素）和文字。
 */
public class SwipeMenuItem {
	private Drawable background;
	/**
	 * Used as the button's width in pixels. The sum of all item widths becomes the menu width,
	 * which is how far a row can slide.
	 */
	private int width;
	private String title;
	/** 文字大小，单位 sp */
	private int titleSize = 14;
	private int titleColor = Color.WHITE;

	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	Drawable getBackground() {
		return background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	int getWidth() {
		return width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	String getTitle() {
		return title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	int getTitleSize() {
		return titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	int getTitleColor() {
		return titleColor;
	}
}
