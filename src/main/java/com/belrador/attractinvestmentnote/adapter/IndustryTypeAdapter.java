/*
 * Shows SearchResultLableBean values as radio-button rows, one per entry; each button's text is
 * the bean's value and its check state follows the bean's isIschecked flag.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.SearchResultLableBean;

import java.util.List;

public class IndustryTypeAdapter extends CommonAdapter<SearchResultLableBean> {

	private List<SearchResultLableBean> list;

	public IndustryTypeAdapter(Context context, List<SearchResultLableBean> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getLayoutResId() {

		return R.layout.item_list_industrytype;
	}

	@Override
	public int getCount() {
		// Counts the list reference kept from the constructor, so entries added to or removed from
		// the caller's list change the row count.
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, SearchResultLableBean item,
			int position) {

		if (item != null) {
			helper.setText(R.id.rb_item_industrytype,item.getValue());
			RadioButton rb = (RadioButton) helper
					.getView(R.id.rb_item_industrytype);
			if (item.isIschecked()) {
				rb.setChecked(true);
			} else {
				rb.setChecked(false);
			}
		}
	}

}
