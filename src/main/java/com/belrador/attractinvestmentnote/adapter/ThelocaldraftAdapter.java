/*
 * Binds locally saved draft entries to rows of the item_homepagelist layout. The constructor keeps
 * the caller's list and reads the screen width once. getCount reads that same list. convert fills
 * one row per call: it splits comma-separated label fields into tag views and averages three score
 * fields into a rating. addtab builds tag TextViews whose spacing is scaled from the stored screen
 * width.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.ThelocaldraftListBean;
import com.belrador.attractinvestmentnote.utils.DoubleUtils;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ThelocaldraftAdapter extends CommonAdapter<ThelocaldraftListBean> {
	private Context context;
	private List<ThelocaldraftListBean> list;
	/**
	 * Screen width from ScreenUtils, read once at construction; addtab derives its margin and
	 * padding from it.
	 */
	private int frameWith;

	public ThelocaldraftAdapter(Context context, List<ThelocaldraftListBean> dates) {
		super(context, dates);
		this.context = context;
		this.list = dates;
		frameWith = ScreenUtils.getScreenWidth(context);
	}
	@Override
	public int getLayoutResId() {
		return R.layout.item_homepagelist;
	}
	@Override
	public int getCount() {
		// Uses the list reference kept by the constructor, so adding to or removing from that list
		// changes the count once the adapter is refreshed.
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, ThelocaldraftListBean item, int position) {
		if(item==null){
			return;
		}
		LinearLayout ll_ihpl_demandlablegroup = helper.getView(R.id.ll_ihpl_demandlablegroup);
		helper.setText(R.id.tv_homepage_commpanyname, item.getEnterprisename());
		String required  = item.getEnterpriselable();
		// getEnterpriselable must not return null here. Only exactly two parts show the label
		// group, as with "a,b". Both "a" and "a,b,c" hide it with INVISIBLE, which keeps its space
		// in the row.
		String[] split2 = required.split(",");
		if (2 == split2.length) {
			helper.setText(R.id.tv_homepage_labeone, split2[0]);
			helper.setText(R.id.tv_homepage_labetwo, split2[1]);
			LinearLayout ll_homepagerlist_lablegroup = helper.getView(R.id.ll_homepagerlist_lablegroup);
			ll_homepagerlist_lablegroup.setVisibility(View.VISIBLE);
		}else{
			LinearLayout ll_homepagerlist_lablegroup = helper.getView(R.id.ll_homepagerlist_lablegroup);
			ll_homepagerlist_lablegroup.setVisibility(View.INVISIBLE);
		}
		
		helper.setText(R.id.tv_homepage_theme, item.getTheme());
		helper.setText(R.id.tv_username, item.getCreatoruser());
		helper.setText(R.id.tv_ihpl_time, item.getCreatetime());
		// A blank score counts as zero, and non-numeric text makes parseDouble throw
		// NumberFormatException. Example: team "8", operation "6" and a blank business give
		// (8+6+0)/3 ≈ 4.67, which DoubleUtils.pointone then formats.
		double doubleteam=0,doubleoperation=0,doublebusiness=0;
		if (StringUtil.isNotBlank(item.getTeam())) {
			doubleteam = Double.parseDouble(item.getTeam());
		}
		if (StringUtil.isNotBlank(item.getOperation())) {
			doubleoperation = Double.parseDouble(item.getOperation());
		}
		if (StringUtil.isNotBlank(item.getBusiness())) {
			doublebusiness = Double.parseDouble(item.getBusiness());
		}
		String pointone = DoubleUtils.pointone((doubleteam+doubleoperation+doublebusiness)/3);
		helper.setText(R.id.tv_pingfen, pointone);

		
		TextView tv_homepagelistlablenum = helper.getView(R.id.tv_homepagelistlablenum);
		TextView tv_item_demand_one = helper.getView(R.id.tv_item_demand_one);
		TextView tv_item_demand_two = helper.getView(R.id.tv_item_demand_two);
		String investment_keyword  = item.getRequired();
		// split drops trailing empty strings, and an empty string yields one empty element. So the
		// size-zero case below happens only for text made only of commas, such as ",,". An empty
		// "" gives one blank label, which hides the first tag.
		String[] split = investment_keyword.split(",");
		List<String> lablelist = new ArrayList<String>();
		for (int i = 0; i < split.length; i++) {
			lablelist.add(split[i]);
		}
		// Reset to visible first, because row views are reused and an earlier row may have set the
		// group to GONE.
		ll_ihpl_demandlablegroup.setVisibility(View.VISIBLE);
		if (lablelist.size() == 0) {
			ll_ihpl_demandlablegroup.setVisibility(View.GONE);
		}
		else if (lablelist.size() >=2) {
			tv_item_demand_one.setVisibility(View.VISIBLE);
			tv_item_demand_two.setVisibility(View.VISIBLE);
			tv_item_demand_one.setText(lablelist.get(0));
			tv_item_demand_two.setText(lablelist.get(1));
		}else{
			if(StringUtil.isNotBlank(lablelist.get(0))){
				tv_item_demand_one.setVisibility(View.VISIBLE);
				tv_item_demand_one.setText(lablelist.get(0));
			}else{
				tv_item_demand_one.setVisibility(View.GONE);
			}
			tv_item_demand_two.setVisibility(View.GONE);
		}
		// The counter shows the total number of split parts beside the first two tags; for
		// example, "a,b,c,d" shows "4".
		if (lablelist.size() >=3) {
			tv_homepagelistlablenum.setVisibility(View.VISIBLE);
			tv_homepagelistlablenum
			.setText(split.length+"");
		}else{
			tv_homepagelistlablenum.setVisibility(View.GONE);
		}
	}
	
	private void addtab(LinearLayout ll_lablegroup, List<String> lablelist) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The right margin is 3% of the screen width; 1080 px gives 32, since the int cast
		// truncates 32.4.
		params.setMargins(0, 0, (int) (frameWith * 0.03), 0);
		int lablelistsize = lablelist.size();
		if(lablelist.size()>=3){
			lablelistsize = 3;
		}
		// Tags are built only while the group has no children, so later calls on the same group
		// leave the earlier tags in place. At most three tags are added.
		if (ll_lablegroup.getChildAt(0)==null) {
		for (int i = 0; i < lablelistsize; i++) {
			TextView textView1 = new TextView(context);
			textView1.setBackgroundResource(R.drawable.demendlable);
			textView1.setText(lablelist.get(i));
			Log.e("Tag", "lablelist.get(i)"+lablelist.get(i));
			textView1.setTextSize(12);
			// The bottom padding is 2% of the width; 1080 px gives 21.
			textView1.setPadding(0, 0, 0, (int) (frameWith * 0.02));
			textView1.setTextColor(context.getResources().getColor(R.color.deftextcolor));
			textView1.setGravity(Gravity.CENTER);
			ll_lablegroup.addView(textView1, params);
		}
		}
	
	}

}
