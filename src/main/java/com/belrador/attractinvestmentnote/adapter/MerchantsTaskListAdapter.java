/*
 * Binds investment-task beans to rows of item_merchantstask. Each row shows company, project,
 * assignee, department and creation date, plus a bracketed status whose text and color depend on a
 * status code string. Status colors come from resources through the Context kept by the
 * constructor.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;

import java.util.List;

public class MerchantsTaskListAdapter extends CommonAdapter<MerchantsTaskListBean> {

	private Context context;
	private List<MerchantsTaskListBean> list;

	public MerchantsTaskListAdapter(Context context,
									List<MerchantsTaskListBean> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public void convert(ViewHolder helper, MerchantsTaskListBean item,
						int position) {

		if (item != null) {
			helper.setText(R.id.tv_merchantstask_companyname, item.getEnterprise_name());

			TextView tv_merchantstask_state = (TextView) helper.getView(R.id.tv_merchantstask_state);
			// Codes are compared as strings with the literal first, so a null status matches no
			// branch and throws nothing; e.g. status "3" shows [已完成] in finished_color.
			if ("1".equals(item.getStatus())){
				tv_merchantstask_state.setText("[对接中]");
				tv_merchantstask_state.setTextColor(context.getResources().getColor(R.color.duijiezhong_color));
			}else if ("2".equals(item.getStatus())){
				tv_merchantstask_state.setText("[未对接]");
				tv_merchantstask_state.setTextColor(context.getResources().getColor(R.color.weiduijie_color));
			}else if ("3".equals(item.getStatus())){
				tv_merchantstask_state.setText("[已完成]");
				tv_merchantstask_state.setTextColor(context.getResources().getColor(R.color.finished_color));
			}else if ("4".equals(item.getStatus())){
				tv_merchantstask_state.setText("[已撤销]");
				tv_merchantstask_state.setTextColor(context.getResources().getColor(R.color.yichexiao_color));
			}

			// The remaining fields are copied as given, with no formatting of the creation time.
			helper.setText(R.id.tv_merchantstask_projectname,
					item.getInvestment_project());
			
			helper.setText(R.id.tv_merchantstask_personname,
					item.getUsername());
			
			helper.setText(R.id.tv_merchantstask_department, 
					item.getDeptname());
			
			helper.setText(R.id.tv_merchantstask_date,
					item.getCreatetime());

		}

	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_merchantstask;
	}

	@Override
	public int getCount() {
		return list.size();
	}

}
