/*
 * Fills search-result-style rows for a list of AffiliateBean items. getCount takes its row count
 * from the list given at construction, and convert writes each affiliate's name plus fixed labels
 * into the row. The logo view goes through a Glide request that uses the default company icon as
 * both placeholder and error image.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.AffiliateBean;

import java.util.List;

public class AffiliateAdapter extends CommonAdapter<AffiliateBean> {

	private List<AffiliateBean> list;
	private Context context;

	/**
	 * The list must not be null, because getCount reads its size.
	 */
	public AffiliateAdapter(Context context, List<AffiliateBean> list) {
		super(context, list);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_list_searchresult;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, AffiliateBean item, int position) {
		if(item!=null){
			ImageView imageView = helper.getView(R.id.iv_sr_company_logo);
			Glide.with(context).load("")
					.placeholder(R.drawable.defutcompanyicon).error(R.drawable.defutcompanyicon)
	                .fitCenter().dontAnimate()
	                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
	                .into(imageView);
			
			// Only the name comes from the item; the legal-representative, region, capital and
			// date views get their label text alone.
			helper.setText(R.id.tv_sr_company_name, item.getAffiliate_name());
			helper.setText(R.id.tv_sr_legal_representative, "法人： ");
			helper.setText(R.id.tv_sr_enterprise_region, "地点： ");
			helper.setText(R.id.tv_sr_register_capital, "注册资本： ");
			helper.setText(R.id.tv_sr_registerDate, "成立日期： ");
		}
	}
}
