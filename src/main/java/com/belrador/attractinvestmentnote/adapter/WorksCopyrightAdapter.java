package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.WorksCopyrightBean;

import java.util.List;

public class WorksCopyrightAdapter extends CommonAdapter<WorksCopyrightBean.WorksCopyrightinfo> {
	private Context context;
	private List<WorksCopyrightBean.WorksCopyrightinfo> list;

	public WorksCopyrightAdapter(Context context, List<WorksCopyrightBean.WorksCopyrightinfo> dates) {
		super(context, dates);
		this.list = dates;
		this.context = context;
	}
	@Override
	public int getLayoutResId() {
		return R.layout.item_workscopyright_list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, WorksCopyrightBean.WorksCopyrightinfo item, int position) {

			// item is read without a null check. A null getter result shows as "null" after its
			// Chinese prefix, because string concatenation renders null that way.
			helper.setText(R.id.tv_wsr_copyright_name, item.getCopyright_name());
            helper.setText(R.id.tv_wsr_copyright_register_number, "登记号:  " + item.getCopyright_register_number());
            helper.setText(R.id.tv_wsr_copyright_register_time, "公示时间:  " + item.getCopyright_register_time());
            helper.setText(R.id.tv_wsr_copyright_register_type, "登记类型:  " + item.getCopyright_register_type());


	}

}
