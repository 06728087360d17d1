/*
 * Binds home page note records to rows showing the company, two enterprise labels, subject, user,
 * score and creation time. It also shows the note's comma-separated demands. At most two demand
 * chips are shown in fixed views, and a counter appears when there are three or more. addtab is a
 * separate routine that builds up to three chips dynamically, sized from the screen width.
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
import com.belrador.attractinvestmentnote.javabean.FindnotesBean;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StaticsAdapter extends CommonAdapter<FindnotesBean.HomepageListBean> {

    private Context context;
    private List<FindnotesBean.HomepageListBean> list;
    private List<String> lablelist;
    private int frameWith;

    public StaticsAdapter(Context context, List<FindnotesBean.HomepageListBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
        // The screen width in pixels, used only by addtab to size the chip margin and padding.
        this.frameWith = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_homepagelist;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    int i = 0;

    @Override
    public void convert(ViewHolder helper, FindnotesBean.HomepageListBean item, int position) {
        helper.setText(R.id.tv_homepage_commpanyname, item.getCompany_name());
        helper.setText(R.id.tv_homepage_labeone, item.getEnterprise_one_label());
        helper.setText(R.id.tv_homepage_labetwo, item.getEnterprise_two_label());

        helper.setText(R.id.tv_homepage_theme, item.getSubject());
        helper.setText(R.id.tv_username, item.getUser_name());
        helper.setText(R.id.tv_pingfen, item.getAll_score() + "");
        helper.setText(R.id.tv_ihpl_time, item.getCreatetime());
        LinearLayout ll_ihpl_demandlablegroup = helper.getView(R.id.ll_ihpl_demandlablegroup);
        TextView tv_homepagelistlablenum = helper.getView(R.id.tv_homepagelistlablenum);
        TextView tv_item_demand_one = helper.getView(R.id.tv_item_demand_one);
        TextView tv_item_demand_two = helper.getView(R.id.tv_item_demand_two);
        // The demand is a comma-separated list; "a,b,c", for example, gives three labels. Java's
        // split returns at least one element even when there is no comma, so the list is never
        // empty here, and the blank check below covers an empty demand.
        String[] split = item.getDemand().split(",");
        List<String> lablelist = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            lablelist.add(split[i]);
        }
        // Only this branch makes ll_ihpl_demandlablegroup visible again; the else branch hides it.
        if (lablelist.size() != 0) {
            ll_ihpl_demandlablegroup.setVisibility(View.VISIBLE);
			// With two or more labels, the first two are shown; "a,b,c" shows a and b.
			if (lablelist.size() >= 2) {
				tv_item_demand_one.setVisibility(View.VISIBLE);
				tv_item_demand_two.setVisibility(View.VISIBLE);
				tv_item_demand_one.setText(lablelist.get(0));
				tv_item_demand_two.setText(lablelist.get(1));
			} else {
				// With a single label, a blank entry hides the first slot instead of showing an
				// empty chip.
				if (StringUtil.isNotBlank(lablelist.get(0))) {
					tv_item_demand_one.setVisibility(View.VISIBLE);
					tv_item_demand_one.setText(lablelist.get(0));
				} else {
					tv_item_demand_one.setVisibility(View.GONE);
				}
				tv_item_demand_two.setVisibility(View.GONE);
			}
		} else {
            ll_ihpl_demandlablegroup.setVisibility(View.GONE);
        }
        // Shows the total number of entries, for example 5 for "a,b,c,d,e", but only when there
        // are three or more, since just two chips fit in the row.
        if (lablelist.size() >= 3) {
            tv_homepagelistlablenum.setVisibility(View.VISIBLE);
            tv_homepagelistlablenum.setText(split.length + "");
        } else {
            tv_homepagelistlablenum.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up to three chip views, and only when the group has no child yet, so rebinding does not
     * stack duplicates. It reads the lablelist field, not the local list built in convert. The
     * right margin is 3% of the screen width (32 px on a 1080 px screen), and the bottom padding
     * is 2% (21 px).
     */
    private void addtab(LinearLayout ll_lablegroup) {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, (int) (frameWith * 0.03), 0);
        int lablelistsize = lablelist.size();
        if (lablelist.size() >= 3) {
            lablelistsize = 3;
        }

        if (ll_lablegroup.getChildAt(0) == null) {
            for (int i = 0; i < lablelistsize; i++) {
                TextView textView = new TextView(context);
                textView.setBackgroundResource(R.drawable.demendlable);
                textView.setText(lablelist.get(i));
                Log.e("Tag", "lablelist.get(i)" + lablelist.get(i));
                textView.setTextSize(12);
                textView.setTextColor(context.getResources().getColor(R.color.deftextcolor));
                textView.setPadding(0, 0, 0, (int) (frameWith * 0.02));
                textView.setGravity(Gravity.CENTER);
                ll_lablegroup.addView(textView, params);

            }
        }
    }
}
