/*
 * Binds court-enforcement records to the broken-promise row layout and hides that layout's
 * iv_broken image. The court name is shown as given; the case code, enforcement object and filing
 * time each get a Chinese label in front.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.BePerformedPersonBean;

import java.util.List;

public class BePerformePersonAdapter extends CommonAdapter<BePerformedPersonBean> {

	private List<BePerformedPersonBean> list;

	public BePerformePersonAdapter(Context context, List<BePerformedPersonBean> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_brokenpromisesinfo_list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, BePerformedPersonBean item, int position) {
		if(item != null){
			helper.setText(R.id.tv_unpromise_person_court, item.getLawsuit_subject_person_court());
			// String concatenation turns a null field into the text "null", so a missing case code
			// shows as "案号: null".
			helper.setText(R.id.tv_unpromise_person_refer_code, "案号: "+item.getLawsuit_subject_person_case_code());
			helper.setText(R.id.tv_unpromise_person_case_number, "执行标的: "+item.getLawsuit_subject_person_object());
			helper.setText(R.id.tv_unpromise_person_filing_time, "立案日期: "+item.getLawsuit_subject_person_filing_time());
			// The image is hidden on every bound row, so a reused row view does not show it here.
			ImageView ivBroken = helper.getView(R.id.iv_broken);
			ivBroken.setVisibility(View.GONE);
		}
	}
}
