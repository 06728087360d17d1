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
import com.belrador.attractinvestmentnote.javabean.SearchresultBean;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import java.util.List;

/**
 * 搜索结果 list：label为"1"的是企业，其余为创业公司
 */
public class SearchresultAdapter extends CommonAdapter<SearchresultBean.ResultList> {

	private Context context;
	private List<SearchresultBean.ResultList> list;

	public SearchresultAdapter(Context context, List<SearchresultBean.ResultList> datas) {
		super(context, datas);
		this.context = context;
		this.list = datas;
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
	public void convert(ViewHolder holder, SearchresultBean.ResultList data, int position) {
		if (data != null) {
			LinearLayout ll_oldname_group = holder.getView(R.id.ll_oldname_group);
			LinearLayout ll_isgonetype_group = holder.getView(R.id.ll_isgonetype_group);
			ImageView imageView = holder.getView(R.id.iv_sr_company_logo);
			// 行会被复用，两种类型都要重新设置分组的显示状态
			if ("1".equals(data.getLabel())) {
				// 企业
				ll_isgonetype_group.setVisibility(View.VISIBLE);
				if (StringUtil.isNotBlank(data.getCompany_old_name())) {
					ll_oldname_group.setVisibility(View.VISIBLE);
					holder.setText(R.id.tv_sr_company_old_name, data.getCompany_old_name());
				} else {
					ll_oldname_group.setVisibility(View.GONE);
				}
				loadlogo(data.getCompany_logo(), imageView);
				// 名称中带有关键词高亮的html标签
				holder.setHtmlText(R.id.tv_sr_company_name, data.getCompany_name() + "");
				holder.setText(R.id.tv_sr_legal_representative, "法人：" + data.getLegal_representative());
				holder.setText(R.id.tv_sr_enterprise_region, "地点：" + data.getEnterprise_region());
				holder.setText(R.id.tv_sr_register_capital, "注册资本：" + data.getRegister_capital());
				holder.setText(R.id.tv_sr_registerDate, "成立日期：" + data.getRegisterDate());
			} else {
				// 创业公司：没有曾用名和注册资本，法人一栏显示融资阶段
				ll_isgonetype_group.setVisibility(View.GONE);
				ll_oldname_group.setVisibility(View.GONE);
				loadlogo(data.getStartup_logo(), imageView);
				holder.setHtmlText(R.id.tv_sr_company_name, data.getStartup_shortname() + "");
				holder.setText(R.id.tv_sr_legal_representative, "融资阶段：" + data.getStartup_financing());
				holder.setText(R.id.tv_sr_enterprise_region, "地点：" + data.getStartup_region());
			}
		}
	}

	private void loadlogo(String url, ImageView imageView) {
		Glide.with(context).load(url).placeholder(R.drawable.defutcompanyicon).error(R.drawable.defutcompanyicon).fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
	}
}
