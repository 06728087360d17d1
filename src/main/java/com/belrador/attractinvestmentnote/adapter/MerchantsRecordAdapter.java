/*
 * Turns visit records into rows of item_merchantsrecord showing subject, the adding user and the
 * visit time, the last two after fixed Chinese labels.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.MerchantsRecordBean;

import java.util.List;

/**
 * 招商记录适配器
 */
public class MerchantsRecordAdapter extends CommonAdapter<MerchantsRecordBean> {

	private Context context;
	private List<MerchantsRecordBean> list;

	public MerchantsRecordAdapter(Context context,
								  List<MerchantsRecordBean> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public void convert(ViewHolder helper, MerchantsRecordBean item,
						int position) {

		if (item != null) {
			// Concatenating with "" means a null subject shows as the text null instead of
			// reaching setText as null; the labelled fields below behave the same way, e.g. a null
			// username gives 添加人：null.
			helper.setText(R.id.tv_merchantsrecord_projectname, 
					item.getSubject()+"");
			
			helper.setText(R.id.tv_merchantsrecord_createname, 
					"添加人："+item.getUsername());
			
			helper.setText(R.id.tv_merchantsrecord_time, 
					"拜访时间:"+item.getCreatetime());

			
		}

	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_merchantsrecord;
	}

	@Override
	public int getCount() {
		return list.size();
	}

}
