/*
 * Binds investment event rows: an optional logo loaded through Glide, the brief and time, up to
 * three keyword tags built as TextViews, and a divider hidden on the last row. Because rows are
 * reused, every view whose content varies is set again on each bind, including visibility and the
 * tag container.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.NewinvestEventBean;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import java.util.List;

/**
 * 最新投资事件列表：公司logo、事件简介、时间和关键词标签
 */
public class NewInvestEventAdapter extends CommonAdapter<NewinvestEventBean> {

	private Context context;
	private List<NewinvestEventBean> list;
	/**
	 * Screen width in pixels, read once; the spacing between tags is a fraction of it.
	 */
	private int frameWith;

	public NewInvestEventAdapter(Context context, List<NewinvestEventBean> list) {
		super(context, list);
		this.context = context;
		this.list = list;
		frameWith = ScreenUtils.getScreenWidth(context);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_list_newinvestevent;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, NewinvestEventBean item, int position) {
		if (item != null) {
			ImageView imageView = helper.getView(R.id.iv_newinvestevent_img);
			// 没有logo时隐藏图片
			if (StringUtil.isEmpty(item.getInvestment_company_logo())) {
				imageView.setVisibility(View.GONE);
			} else {
				// Visibility is set in both branches because a reused row may have been hidden for
				// an earlier item.
				imageView.setVisibility(View.VISIBLE);
				// The default icon shows while loading and on failure; DiskCacheStrategy.SOURCE
				// keeps the downloaded original on disk.
				Glide.with(context).load(item.getInvestment_company_logo())
						.placeholder(R.drawable.defutcompanyicon)
						.error(R.drawable.defutcompanyicon)
						.fitCenter()
						.dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(imageView);
			}
			helper.setText(R.id.tv_newinvestevent_content, item.getInvestment_brief());
			helper.setText(R.id.tv_newinvestevent_day, item.getInvestment_time());

			// 关键词以顿号分隔，最多显示3个标签
			LinearLayout ll_lablegroup = helper.getView(R.id.ll_lablegroup);
			// Clears the tags left over from the item this row showed before.
			ll_lablegroup.removeAllViews();
			if (StringUtil.isNotBlank(item.getInvestment_keyword())) {
				addtab(ll_lablegroup, item.getInvestment_keyword().split("、"));
			}

			// 最后一条不显示分割线
			View v_newinvest_line = helper.getView(R.id.v_newinvest_line);
			// Checks against the stored list's size, which is the same list the host changes.
			v_newinvest_line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * 添加标签
	 */
	private void addtab(LinearLayout ll_lablegroup, String[] lables) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The right margin between tags is 3% of the screen width: 1080 pixels gives (int) 32.4 =
		// 32.
		params.setMargins(0, 0, (int) (frameWith * 0.03), 0);
		// Keywords past the third are dropped: "a、b、c、d" shows a, b and c.
		int lablesize = Math.min(lables.length, 3);
		for (int i = 0; i < lablesize; i++) {
			TextView textView = new TextView(context);
			textView.setBackgroundResource(R.drawable.lableshaper);
			textView.setText(lables[i]);
			textView.setTextSize(12);
			textView.setTextColor(context.getResources().getColor(R.color.deftextcolor));
			textView.setGravity(Gravity.CENTER);
			ll_lablegroup.addView(textView, params);
		}
	}
}
