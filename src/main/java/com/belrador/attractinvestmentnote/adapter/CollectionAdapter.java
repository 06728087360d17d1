/*
 * Renders saved companies in the search-result row layout. For each ResultListBean, convert shows
 * or hides the former-name block and starts a Glide load of the company logo, using the default
 * icon as placeholder and error image. It then fills in the name, legal representative, region,
 * registered capital and registration date. The name and legal representative go through
 * setHtmlText, and the other three through setText.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.ResultListBean;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import java.util.List;

public class CollectionAdapter extends CommonAdapter<ResultListBean> {

	private List<ResultListBean> list;
	private Context context;

	public CollectionAdapter(Context context, List<ResultListBean> list) {
		super(context, list);
		this.context = context;
		this.list = list;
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
	public void convert(ViewHolder helper, ResultListBean item, int position) {
		if (item != null) {
			LinearLayout ll_oldname_group = helper.getView(R.id.ll_oldname_group);
			// The group is set to VISIBLE or GONE on every bind, so a reused row does not keep a
			// former name from an earlier item. GONE also removes the block's space.
			if (StringUtil.isNotBlank(item.getCompany_old_name())) {
				ll_oldname_group.setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_sr_company_old_name, item.getCompany_old_name());
			} else {
				ll_oldname_group.setVisibility(View.GONE);
			}

			ImageView imageView = helper.getView(R.id.iv_sr_company_logo);
			// crossFade fades the loaded logo in over the placeholder, and
			// DiskCacheStrategy.SOURCE caches the downloaded source data on disk.
			Glide.with(context).load(item.getCompany_logo()).placeholder(R.drawable.defutcompanyicon)
					.error(R.drawable.defutcompanyicon).fitCenter().crossFade()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

			// Appending "" turns the name into a String, and a null name into the text "null".
			helper.setHtmlText(R.id.tv_sr_company_name, item.getCompany_name() + "");
			helper.setHtmlText(R.id.tv_sr_legal_representative, "法人：" + item.getLegal_representative());
			helper.setText(R.id.tv_sr_enterprise_region, "地点：" + item.getEnterprise_region());
			helper.setText(R.id.tv_sr_register_capital, "注册资本：" + item.getRegister_capital());
			helper.setText(R.id.tv_sr_registerDate, "成立日期：" + item.getRegisterDate());
		}
	}
}
