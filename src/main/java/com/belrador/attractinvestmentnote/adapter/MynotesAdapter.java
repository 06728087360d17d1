/*
 * Binds note summaries to rows of item_homepagelist: company name, two enterprise labels, subject,
 * author, overall score and creation time. Each row also gets up to two demand labels and a count
 * of all demands. The demands come from splitting the demand string on commas into a local list.
 * That list decides which of the two fixed demand views show and whether the count appears.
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

public class MynotesAdapter extends CommonAdapter<FindnotesBean.HomepageListBean> {

    private Context context;
    private List<FindnotesBean.HomepageListBean> list;
    private int frameWith;
    private List<String> lablelist;

    public MynotesAdapter(Context context, List<FindnotesBean.HomepageListBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
        frameWith = ScreenUtils.getScreenWidth(context);

    }

    @Override
    public int getLayoutResId() {

        return R.layout.item_homepagelist;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    int i=0;
    @Override
    public void convert(ViewHolder helper, FindnotesBean.HomepageListBean item,
                        int position) {

        helper.setText(R.id.tv_homepage_commpanyname, item.getCompany_name());
        helper.setText(R.id.tv_homepage_labeone, item.getEnterprise_one_label());
        helper.setText(R.id.tv_homepage_labetwo, item.getEnterprise_two_label());
        helper.setText(R.id.tv_homepage_theme, item.getSubject());

        helper.setText(R.id.tv_username, item.getUser_name());
        // Appending "" turns the score into text for setText.
        helper.setText(R.id.tv_pingfen, item.getAll_score() + "");
        helper.setText(R.id.tv_ihpl_time, item.getCreatetime());
        LinearLayout ll_ihpl_demandlablegroup = (LinearLayout) helper.getView(R.id.ll_ihpl_demandlablegroup);
        TextView tv_homepagelistlablenum = (TextView) helper.getView(R.id.tv_homepagelistlablenum);

        TextView tv_item_demand_one = (TextView) helper.getView(R.id.tv_item_demand_one);
        TextView tv_item_demand_two = (TextView) helper.getView(R.id.tv_item_demand_two);
        // Split returns at least one element, so an empty demand string yields one blank entry
        // rather than an empty list, and that case reaches the blank check below.
        String[] demands = item.getDemand().split(",");
        List<String> lablelist = new ArrayList<>();
        for (int i = 0; i < demands.length; i++) {
            lablelist.add(demands[i]);
        }
        if (lablelist.size() != 0) {
            ll_ihpl_demandlablegroup.setVisibility(View.VISIBLE);
            // With two or more demands the first two fill the two views, e.g. "融资,人才,场地" shows 融资
            // and 人才.
            if (lablelist.size() >= 2) {
                tv_item_demand_one.setVisibility(View.VISIBLE);
                tv_item_demand_two.setVisibility(View.VISIBLE);
                tv_item_demand_one.setText(lablelist.get(0));
                tv_item_demand_two.setText(lablelist.get(1));
            } else {
                // With one demand the second view is hidden, and the first shows only if its text
                // is not blank, so an empty demand string hides both.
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


        // From three demands up, the count view shows the full number of demands, not only the
        // hidden ones: "融资,人才,场地" shows 3.
        if (lablelist.size() >= 3) {
            tv_homepagelistlablenum.setVisibility(View.VISIBLE);
            tv_homepagelistlablenum.setText(demands.length + "");
        } else {
            // Hidden otherwise, so no count from an earlier binding stays on the row.
            tv_homepagelistlablenum.setVisibility(View.GONE);
        }

    }

    /**
     * 添加标签
     * @param ll_lablegroup
     */
    private void addtab(LinearLayout ll_lablegroup) {
        // Builds up to three demand labels into the group from the lablelist field, each with a
        // right margin of 3% of the screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, (int) (frameWith * 0.03), 0);

        int lablelistsize = lablelist.size();
        if (lablelist.size() >= 3) {
            lablelistsize = 3;
        }

        // Labels are added only when the group has no child yet, so a group already holding labels
        // is left unchanged, whatever the list now holds.
        if (ll_lablegroup.getChildAt(0) == null) {
            for (int i = 0; i < lablelistsize; i++) {

                TextView textView1 = new TextView(context);
                textView1.setBackgroundResource(R.drawable.demendlable);
                textView1.setText(lablelist.get(i));
                Log.e("Tag",
                        "lablelist.get(i)" + lablelist.get(i));
                textView1.setTextSize(12);
                textView1.setTextColor(context.getResources().getColor(
                        R.color.deftextcolor));
                // Bottom padding of 2% of the screen width, e.g. 21 pixels on a 1080-pixel screen
                // after truncation.
                textView1.setPadding(0, 0, 0,
                        (int) (frameWith * 0.02));
                textView1.setGravity(Gravity.CENTER);
                ll_lablegroup.addView(textView1, params);

            }
        }

    }

}
