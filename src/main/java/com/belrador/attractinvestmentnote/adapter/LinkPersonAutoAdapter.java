/*
 * Feeds the contact-name suggestions shown while typing: each LinkPersonInfoBean becomes one row
 * of item_enterautocomplete showing only its contact field.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.LinkPersonInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入时联系人自动补全的数据适配器
 */
public class LinkPersonAutoAdapter extends CommonAdapter<LinkPersonInfoBean>{
	
	/**
	 * The constructor overwrites this with the given list, so the count follows the caller's list.
	 */
	private List<LinkPersonInfoBean> list = new ArrayList<LinkPersonInfoBean>();
	private Context context;

	public LinkPersonAutoAdapter(Context mContext,
			List<LinkPersonInfoBean> datas) {
		super(mContext, datas);
		context=mContext;
		list=datas;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, LinkPersonInfoBean item, int position) {
		
		// A null entry binds nothing, leaving whatever text the row already had.
		if(item!=null){
			helper.setText(R.id.tv_item_enterAutoComplete, item.getContact());
		}
	}

	@Override
	public int getLayoutResId() {
		
		return R.layout.item_enterautocomplete;
	}

}
