package com.belrador.attractinvestmentnote.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: a subclass names its row layout in {@link #getLayoutResId()} and
 * fills a row in {@link #convert(ViewHolder, Object, int)}; inflating and recycling are done here.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mDatas;

	public CommonAdapter(Context context, List<T> datas) {
		this.mContext = context;
		this.mDatas = datas;
	}

	/** Replaces the items and refreshes the list. */
	public void setList(List<T> datas) {
		this.mDatas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.create(mContext, convertView, parent, getLayoutResId());
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}

	/** The row layout. */
	public abstract int getLayoutResId();

	/** Binds item to the row held by holder. */
	public abstract void convert(ViewHolder holder, T item, int position);
}
