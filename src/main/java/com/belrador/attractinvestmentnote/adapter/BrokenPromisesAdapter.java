/*
 * Binds broken-promise list beans to their row layout. Court, reference code, case number and
 * filing time go straight into their text views without labels. The row count is the size of the
 * list passed to the constructor, so that list must not be null.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.BrokenPromisesListBean;

import java.util.List;

public class BrokenPromisesAdapter extends CommonAdapter<BrokenPromisesListBean> {

	private List<BrokenPromisesListBean> list;
	private Context context;

	public BrokenPromisesAdapter(Context context, List<BrokenPromisesListBean> list) {
		super(context, list);
		this.list = list;
		this.context = context;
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
	public void convert(ViewHolder helper, BrokenPromisesListBean item, int position) {
		// A null item skips all binding, and every field is otherwise passed through as is.
		if(item != null){
			helper.setText(R.id.tv_unpromise_person_court, item.getUnpromise_person_court());
			helper.setText(R.id.tv_unpromise_person_refer_code, item.getUnpromise_person_refer_code());
			helper.setText(R.id.tv_unpromise_person_case_number, item.getUnpromise_person_case_number());
			helper.setText(R.id.tv_unpromise_person_filing_time, item.getUnpromise_person_filing_time());
		}
	}
}
