/*
 * Fills home-page note rows in item_newhomepagelist with a company logo, company name, subject,
 * and a line telling when and by whom the note was created or last updated. The constructor keeps
 * the caller's list, whose size is the row count, and the screen width from ScreenUtils.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.FindnotesBean;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import java.util.List;

public class HomepageAdapter extends CommonAdapter<FindnotesBean.HomepageListBean> {
    private Context context;
    private List<FindnotesBean.HomepageListBean> list;
    private int frameWith = 0;

    public HomepageAdapter(Context context, List<FindnotesBean.HomepageListBean> datas) {
        super(context, datas);
        this.context = context;
        this.list = datas;
        // Read once at construction, so a later change in screen width is not picked up by this
        // adapter.
        frameWith = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_newhomepagelist;
    }

    @Override
    public int getCount() {
        // The row count is the current size of the caller's list.
        return list.size();
    }

    @Override
    public void convert(ViewHolder holder, FindnotesBean.HomepageListBean data, int position) {
        if (data != null) {
            ImageView iv_epd_img = (ImageView) holder.getView(R.id.iv_newepd_img);
            // Loads the logo as a bitmap fitted to the view, with the same placeholder image while
            // loading and on failure, and no crossfade.
            Glide.with(mContext).load(data.getCompany_logo()).asBitmap().fitCenter().placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(iv_epd_img);
            holder.setText(R.id.tv_newhomepage_commpanyname, data.getCompany_name());
            holder.setText(R.id.tv_newhomepage_theme, data.getSubject());
            // When StringUtil.isEmpty reports no update time, the line uses the creation wording
            // ("由 … 创建", created by) with createtime; otherwise it uses the update wording ("由 …
            // 更新", updated by) with updatetime. The time is joined without a space, so time T and
            // user U give "T由 U 更新".
            if (StringUtil.isEmpty(data.getUpdatetime())){
                holder.setText(R.id.tv_newusername, data.getCreatetime()+"由 " + data.getUser_name() + " 创建");
            }else {
                holder.setText(R.id.tv_newusername, data.getUpdatetime()+"由 "+data.getUser_name()+" 更新");
            }
        }
    }

    private void addtab(LinearLayout ll_lablegroup, List<String> lablelist) {
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(0, 0, (int) ((0.03) * frameWith), 0);
        int lablelistsize = lablelist.size();
        if (lablelist.size() >= 2) { //这里是2，说明需求和标签栏只取2个
            lablelistsize = 2;
        } else {
            lablelistsize = lablelist.size();
        }

        if (ll_lablegroup.getChildAt(0) == null) {
            for (int i = 0; i < lablelistsize; i++) {
                TextView textView = new TextView(context);
                textView.setBackgroundResource(R.drawable.demendlable);
                textView.setText(lablelist.get(i));
                Log.e("Tag", "lablelist.get(i)" + lablelist.get(i));
                textView.setTextSize(12);
                textView.setPadding(0, 0, 0, (int) (0.02 * frameWith));
                textView.setTextColor(context.getResources().getColor(R.color.deftextcolor));
                textView.setGravity(Gravity.CENTER);
                ll_lablegroup.addView(textView, layoutparams);
            }
        }

    }


}
