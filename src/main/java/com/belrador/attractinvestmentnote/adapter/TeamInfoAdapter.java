/*
 * Binds team members to rows showing a Glide-loaded photo, a name and a position. An empty
 * position falls back to a placeholder, and the divider is hidden under the final row.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.TeamInfoBean;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import java.util.List;

/**
 * 团队人物的Adapter
 */
public class TeamInfoAdapter extends CommonAdapter<TeamInfoBean> {
    private List<TeamInfoBean> list;

    public TeamInfoAdapter(Context context, List<TeamInfoBean> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_teaminfo_list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void convert(ViewHolder helper, TeamInfoBean item, int position) {

        if (item != null) {
            ImageView iv_teaminfo_team_photo = helper.getView(R.id.iv_teaminfo_team_photo);
            // The photo is fitted, cross-faded in, and replaced by the default company icon if
            // loading fails.
            Glide.with(mContext).load(item.getTeam_photo()).error(R.drawable.defutcompanyicon).fitCenter().crossFade().into(iv_teaminfo_team_photo);
            helper.setText(R.id.tv_teaminfo_team_name, item.getTeam_name());
            // An empty position shows the placeholder 暂无, meaning none yet, rather than a blank
            // field.
            if (StringUtil.isEmpty(item.getTeam_position())) {
                helper.setText(R.id.tv_teaminfo_team_position, "暂无");
            } else {
                helper.setText(R.id.tv_teaminfo_team_position, item.getTeam_position());
            }
            View v_team_line = helper.getView(R.id.v_team_line);
            // Only the final row hides its divider: with four members, position 3 hides it and
            // positions 0 to 2 show it. The explicit VISIBLE is needed because rows are recycled.
            if ((position+1) == list.size()) {
                v_team_line.setVisibility(View.GONE);
            } else {
                v_team_line.setVisibility(View.VISIBLE);
            }

        }
    }


}
