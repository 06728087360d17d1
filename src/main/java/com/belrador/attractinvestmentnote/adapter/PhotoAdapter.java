/*
 * Binds each Photo to a row that shows only its name; the adapter handles no taps, so opening the
 * picture is left to the item click listener on the list.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.Photo;

import java.util.List;

/**
 * 附件图片列表，每行显示图片名称，点击由宿主打开大图
 */
public class PhotoAdapter extends CommonAdapter<Photo> {

	/**
	 * The same instance passed to the superclass; getCount reads its current size.
	 */
	private List<Photo> list;

	public PhotoAdapter(Context context, List<Photo> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_photolist;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, Photo item, int position) {
		// A null item gets no text.
		if (item != null) {
			helper.setText(R.id.tv_item_photoname, item.getPhotoName());
		}
	}
}
