package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.SearchresultBean;

import java.util.List;

/**
 * 搜索结果 list：label为"1"的是企业，其余为创业公司
 */
public class SearchresultAdapter extends EnterPriseAdapter {

	private Context context;

	public SearchresultAdapter(Context context, List<SearchresultBean.ResultList> datas) {
		super(context, datas);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, SearchresultBean.ResultList data, int position) {
		if (data != null) {
			LinearLayout ll_isgonetype_group = holder.getView(R.id.ll_isgonetype_group);
			// 行会被复用，两种类型都要重新设置分组的显示状态
			if ("1".equals(data.getLabel())) {
				// 企业：与企业库的行相同，名称保留关键词高亮的html标签
				ll_isgonetype_group.setVisibility(View.VISIBLE);
				super.convert(holder, data, position);
				holder.setHtmlText(R.id.tv_sr_company_name, data.getCompany_name() + "");
			} else {
				// 创业公司：没有曾用名和注册资本，法人一栏显示融资阶段
				ll_isgonetype_group.setVisibility(View.GONE);
				holder.getView(R.id.ll_oldname_group).setVisibility(View.GONE);
				ImageView imageView = holder.getView(R.id.iv_sr_company_logo);
				Glide.with(context).load(data.getStartup_logo()).placeholder(R.drawable.defutcompanyicon).error(R.drawable.defutcompanyicon).fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
				holder.setHtmlText(R.id.tv_sr_company_name, data.getStartup_shortname() + "");
				holder.setText(R.id.tv_sr_legal_representative, "融资阶段：" + data.getStartup_financing());
				holder.setText(R.id.tv_sr_enterprise_region, "地点：" + data.getStartup_region());
			}
		}
	}
}
