/*
 * Fills each item_website_list row with a website's name, license number, audit time and URL. The
 * license and audit lines get Chinese prefixes meaning license number and audit time. getCount
 * reads the list kept from the constructor.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.WebsiteBean;

import java.util.List;

public class WebsiteAdapter extends CommonAdapter<WebsiteBean.Websiteinfo> {
	private Context context;
	private List<WebsiteBean.Websiteinfo> list;

	public WebsiteAdapter(Context context, List<WebsiteBean.Websiteinfo> dates) {
		super(context, dates);
		this.list = dates;
		this.context = context;
	}
	@Override
	public int getLayoutResId() {
		return R.layout.item_website_list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, WebsiteBean.Websiteinfo item, int position) {

		// There is no null check on item here, so the list must hold no null entries.
		helper.setText(R.id.tv_ws_website_name, item.getWebsite_name());
		helper.setText(R.id.tv_ws_website_license_number, "网站备案/许可证号:  " + item.getWebsite_license_number());
		helper.setText(R.id.tv_ws_website_audit_time, "审核时间:  " + item.getWebsite_audit_time());
		// Concatenating with "" turns a null URL into the text "null".
		helper.setText(R.id.tv_ws_website_url,"" +  item.getWebsite_url());

	}

}
