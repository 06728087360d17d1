/*
 * Fills search-result rows in item_list_searchresult with startup-project companies from
 * SearchresultBean.ResultList items. It shares the layout and view ids of the company search list,
 * and binds the optional former name, logo, HTML name and registration details for each non-null
 * item.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.SearchresultBean;
import com.belrador.attractinvestmentnote.utils.StringUtil;

import java.util.List;

/**
 *  创业项目 list
 */
public class EntrepreneurshipAdapter  extends CommonAdapter<SearchresultBean.ResultList> {

    private List<SearchresultBean.ResultList> list;
    private Context context;
    public EntrepreneurshipAdapter(Context context, List<SearchresultBean.ResultList> datas) {
        super(context, datas);
        this.list = datas;
        this.context=context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_list_searchresult;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void convert(ViewHolder helper, SearchresultBean.ResultList item, int position) {
        if (item != null) {
            LinearLayout ll_oldname_group = helper.getView(R.id.ll_oldname_group);
            // Unlike the company adapter, every item is bound regardless of label.
            if (StringUtil.isNotBlank(item.getCompany_old_name())) {
                ll_oldname_group.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_sr_company_old_name, item.getCompany_old_name());
            } else {
                ll_oldname_group.setVisibility(View.GONE);
            }

            ImageView imageView = helper.getView(R.id.iv_sr_company_logo);
            // The logo is loaded with mContext rather than the context field, using the default
            // icon as placeholder and error image, with no animation and original-data disk
            // caching.
            Glide
                    .with(mContext)
                    .load(item.getCompany_logo())

                    .placeholder(R.drawable.defutcompanyicon)
                    .error(R.drawable.defutcompanyicon)
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            // The name goes through the holder's HTML setter, and concatenating with an empty
            // string turns a null name into the text "null".
            helper.setHtmlText(R.id.tv_sr_company_name, item.getCompany_name()+"");
            // Each detail line is a fixed label followed by the raw value, so a null value shows
            // as "null" after its label.
            helper.setText(R.id.tv_sr_legal_representative, "法人："+ item.getLegal_representative());
            helper.setText(R.id.tv_sr_enterprise_region, "地点：" +item.getEnterprise_region());
            helper.setText(R.id.tv_sr_register_capital, "注册资本：" +item.getRegister_capital());
            helper.setText(R.id.tv_sr_registerDate, "成立日期：" +item.getRegisterDate());
        }
    }
}
