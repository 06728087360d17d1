package com.belrador.attractinvestmentnote.base;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder for {@link CommonAdapter}: inflates a row once, keeps itself in the row's tag and
 * caches the child views it has looked up, so recycled rows skip findViewById.
 */
public class ViewHolder {

	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	private ViewHolder(View convertView) {
		mConvertView = convertView;
		mConvertView.setTag(this);
	}

	/**
	 * Returns the holder of a recycled row, or inflates layoutId into a new row and holder.
	 */
	public static ViewHolder create(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
			return new ViewHolder(view);
		}
		return (ViewHolder) convertView.getTag();
	}

	/** The row view. */
	public View getConvertView() {
		return mConvertView;
	}

	/** The child view with this id, looked up once per row. */
	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int id) {
		View view = mViews.get(id);
		if (view == null) {
			view = mConvertView.findViewById(id);
			mViews.put(id, view);
		}
		return (V) view;
	}

	/** Sets the text of a TextView (or subclass) in the row. */
	public ViewHolder setText(int id, CharSequence text) {
		TextView tv = getView(id);
		tv.setText(text);
		return this;
	}

	/** Sets the text of a TextView in the row, rendering HTML markup in it. */
	public ViewHolder setHtmlText(int id, String html) {
		TextView tv = getView(id);
		tv.setText(Html.fromHtml(html));
		return this;
	}
}
