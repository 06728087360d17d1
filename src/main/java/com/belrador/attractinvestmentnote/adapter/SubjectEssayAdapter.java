/*
 * Shows at most three subject essays, each with a logo loaded by Glide and a title. A divider line
 * appears under every row except the third.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.SubjectEssayBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectEssayAdapter extends CommonAdapter<SubjectEssayBean> {

    private List<SubjectEssayBean> list = new ArrayList<>();

    public SubjectEssayAdapter(Context context, List<SubjectEssayBean> list) {
        super(context, list);
        this.list = list;

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_list_subjectessay;
    }

    @Override
    public int getCount() {
        // Caps the rows at three: ten essays show three rows, and two essays show two.
        return list.size() <= 3 ? list.size() : 3;
    }

    @Override
    public void convert(ViewHolder helper, SubjectEssayBean item, int position) {
        if (item != null) {
            ImageView iv_subjectessay_img = helper.getView(R.id.iv_subjectessay_img);
            // The logo loads asynchronously, falls back to the default company icon on error, and
            // is cached on disk as the source image.
            Glide.with(mContext).load(item.getLogo()).error(R.drawable.defutcompanyicon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_subjectessay_img);
            helper.setText(R.id.tv_subjectessay_content, item.getTitle());
            View v_subject_line = helper.getView(R.id.v_subject_line);
            // Position 2 is the last row a capped list can show, so its divider is hidden. With
            // fewer than three items, the last row keeps its divider.
            if (position == 2) {
                v_subject_line.setVisibility(View.GONE);
            }else{
                v_subject_line.setVisibility(View.VISIBLE);
            }
        }
    }
}
