/*
 * Shows collected items in rows of item_list_mycollection, choosing one of two layouts per item by
 * its sequence code. Code "1" is an investment event: company brief, date, optional logo and up to
 * three keyword labels built at runtime. Any other code shows title, optional logo, and read and
 * collect counts. Labels come from splitting the keyword string into the lablelist field in
 * convert and then drawing them in addtab, so the field must be filled before addtab runs. Logos
 * load through Glide, with a default company icon as both placeholder and error image.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.util.Log;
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
import com.belrador.attractinvestmentnote.javabean.MycollectionListBean;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MycollectionAdapter extends CommonAdapter<MycollectionListBean> {
	private Context context;
	private List<MycollectionListBean> list;
	/**
	 * Screen width in pixels, read once at construction and used to scale label spacing.
	 */
	private int frameWith;
	/**
	 * Keywords of the item most recently bound; rebuilt on every investment-event binding and read
	 * only by addtab.
	 */
	private List<String> lablelist;

	public MycollectionAdapter(Context context,
							   List<MycollectionListBean> list) {
		super(context, list);
		this.list = list;
		this.context = context;
		frameWith = ScreenUtils.getScreenWidth(context);

	}

	@Override
	public int getLayoutResId() {

		return R.layout.item_list_mycollection;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, MycollectionListBean item,
						int position) {
		if (item != null) {
			LinearLayout ll_other_group = (LinearLayout) helper
					.getView(R.id.ll_other_group);
			LinearLayout ll_myinvestevtent_group = (LinearLayout) helper.getView(R.id.ll_myinvestevtent_group);
			//投资事件的类型
			if("1".equals(item.getSequence())){
				ll_myinvestevtent_group.setVisibility(View.VISIBLE);
				ll_other_group.setVisibility(View.GONE);
				LinearLayout ll_lablegroup = (LinearLayout) helper.getView(R.id.ll_investevtent_lablegroup);
				helper.setText(R.id.tv_investevtent_companyname,item.getInvestment_brief());
				helper.setText(R.id.tv_investevtent_date, item.getInvestment_time());
				ImageView imageView=(ImageView) helper.getView(R.id.iv_investevtent_img);
				// With no logo the image view is hidden rather than showing the placeholder; the
				// other branch sets VISIBLE again because an earlier binding may have hidden it.
				if(StringUtil.isEmpty(item.getInvestment_company_logo())){
					imageView.setVisibility(View.GONE);
				}else{
					imageView.setVisibility(View.VISIBLE);
					Glide.with(context).load(item.getInvestment_company_logo())
							.placeholder(R.drawable.defutcompanyicon)
							.error(R.drawable.defutcompanyicon)
							.fitCenter()
							.dontAnimate()
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(imageView);
				}
				
			    // A null keyword string gives no labels; otherwise the string is split on the
			    // Chinese enumeration comma, e.g. "AI、医疗、教育、金融" gives four keywords.
			    String keywordsa[]=item.getInvestment_keyword()==null ? new String[0] : item.getInvestment_keyword().split("、");
			    lablelist=new ArrayList<>();
				for (int i = 0; i < keywordsa.length; i++) {
					lablelist.add(keywordsa[i]);
				}
				
				addtab(ll_lablegroup);
				
				
			}else{
				//不是投资事件的类型
				ll_myinvestevtent_group.setVisibility(View.GONE);
				ll_other_group.setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_mycollection_title,item.getTitle());
				
				ImageView imageView=(ImageView) helper.getView(R.id.iv_other_img);
				
				if(StringUtil.isEmpty(item.getLogo())){
					imageView.setVisibility(View.GONE);
				}else{
					imageView.setVisibility(View.VISIBLE);
					Glide.with(context).load(item.getLogo())
							.placeholder(R.drawable.defutcompanyicon)
							.error(R.drawable.defutcompanyicon)
							.fitCenter()
							.dontAnimate()
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(imageView);
				}
				
				// Counts are appended as they come, so the text reads e.g. 阅读: 12.
				helper.setText(R.id.tv_mycollection_readnum, "阅读: "+item.getRead_num());
				helper.setText(R.id.tv_mycollection_collectnum, "收藏: "+item.getCollect_num());
				
			}

		}

	}

	/**
	 * 添加标签
	 * 
	 * @param ll_lablegroup
	 */
	private void addtab(LinearLayout ll_lablegroup) {
		// Each label gets a right margin of 3% of the screen width, truncated to int; on a
		// 1080-pixel screen that is 32 pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, (int) (frameWith * 0.03), 0);

		int lablelistsize = lablelist.size();
		// At most three labels are drawn, so a fourth keyword and any after it are dropped; an
		// empty list draws none once the group is cleared.
		if (lablelist.size() >= 3) {
			lablelistsize = 3;
		}

		// A reused row drops the labels of the item it showed before.
		ll_lablegroup.removeAllViews();
		for (int i = 0; i < lablelistsize; i++) {
			TextView textView1 = new TextView(context);
			textView1.setBackgroundResource(R.drawable.lableshaper);
			textView1.setText(lablelist.get(i));
			Log.e("Tag",
					"lablelist.get(i)" + lablelist.get(i));
			textView1.setTextSize(12);
			textView1.setTextColor(context.getResources().getColor(
							R.color.deftextcolor));
			textView1.setGravity(Gravity.CENTER);
			ll_lablegroup.addView(textView1, params);
		}

	}

}
