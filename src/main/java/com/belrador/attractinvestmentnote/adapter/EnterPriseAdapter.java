/*
 * Fills company search-result rows in item_list_searchresult from SearchresultBean.ResultList
 * items. convert branches on each item's label: labelled items get the logo, name, optional former
 * name and registration details, and any other item resets those same views to blanks and the
 * default icon. The row count comes from the list reference kept by the constructor.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.text.Html;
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
 * 企业 list
 */
public class EnterPriseAdapter extends CommonAdapter<SearchresultBean.ResultList> {

    private Context context;
    private List<SearchresultBean.ResultList> list;

    public EnterPriseAdapter(Context context, List<SearchresultBean.ResultList> datas) {
        super(context, datas);
        this.context = context;
        this.list = datas;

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
    public void convert(ViewHolder holder, SearchresultBean.ResultList data, int position) {
        if (data != null) {
            LinearLayout ll_oldname_group = holder.getView(R.id.ll_oldname_group);
            // Only items labelled "1" are bound with company data; any other label clears the
            // recycled row so it does not show the previous item's values.
            if ("1".equals(data.getLabel())) {
                // The former-name group is shown only for a non-blank old name and hidden
                // otherwise, so a recycled row never keeps a stale group visible.
                if (StringUtil.isNotBlank(data.getCompany_old_name())) {
                    ll_oldname_group.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_sr_company_old_name, data.getCompany_old_name());
                } else {
                    ll_oldname_group.setVisibility(View.GONE);
                }
                ImageView imageView = holder.getView(R.id.iv_sr_company_logo);
                // Glide shows the default company icon while loading and if the load fails, skips
                // the crossfade, and caches the original fetched data on disk rather than the
                // resized result.
                Glide.with(context).load(data.getCompany_logo()).placeholder(R.drawable.defutcompanyicon).error(R.drawable.defutcompanyicon).fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                // Html.fromHtml parses markup in the name, and the string concatenation turns the
                // styled result back into plain text, so tags are dropped: "<em>Acme</em> Co" is
                // shown as "Acme Co".
                holder.setText(R.id.tv_sr_company_name, "" + Html.fromHtml(data.getCompany_name()));

                holder.setText(R.id.tv_sr_legal_representative, "法人：" + data.getLegal_representative());
                holder.setText(R.id.tv_sr_enterprise_region, "地点：" + data.getEnterprise_region());
                holder.setText(R.id.tv_sr_register_capital, "注册资本：" + data.getRegister_capital());
                holder.setText(R.id.tv_sr_registerDate, "成立日期：" + data.getRegisterDate());
            } else {
                ll_oldname_group.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_sr_company_logo);
                // Clearing cancels any load still pending for this recycled view, so a late image
                // from an earlier item cannot replace the default icon set on the next line.
                Glide.clear(imageView);
                imageView.setImageResource(R.drawable.defutcompanyicon);
                holder.setText(R.id.tv_sr_company_name, "");
                holder.setText(R.id.tv_sr_legal_representative, "");
                holder.setText(R.id.tv_sr_enterprise_region, "");
                holder.setText(R.id.tv_sr_register_capital, "");
                holder.setText(R.id.tv_sr_registerDate, "");
            }

        }
    }
}
