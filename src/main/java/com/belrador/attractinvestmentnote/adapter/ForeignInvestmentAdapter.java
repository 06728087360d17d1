/*
 * Shows foreign-investment companies in the shared search-result row layout, mapping
 * ForeignInvestmentBean fields onto the logo, name and detail views. No former-name handling is
 * done here, and each label prefix carries an extra space after its colon.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.ForeignInvestmentBean;

import java.util.List;

/**
 *  外资投资 list
 */
public class ForeignInvestmentAdapter extends CommonAdapter<ForeignInvestmentBean> {

    private List<ForeignInvestmentBean> list;
    private Context context;

    public ForeignInvestmentAdapter(Context context, List<ForeignInvestmentBean> datas) {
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
        // The row count comes from the constructor's list reference, so a null list throws here.
        return list.size();
    }

    @Override
    public void convert(ViewHolder helper, ForeignInvestmentBean item, int position) {
        if (item != null) {

            ImageView imageView = helper.getView(R.id.iv_sr_company_logo);
            // The logo load uses the default company icon as placeholder and error image, skips
            // the crossfade, and caches the fetched original on disk.
            Glide
                    .with(context)
                    .load(item.getForeign_investment_company_logo())

                    .placeholder(R.drawable.defutcompanyicon)
                    .error(R.drawable.defutcompanyicon)
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            // The name is set as plain text, unlike the other search-result adapters, which pass
            // it through HTML handling.
            helper.setText(R.id.tv_sr_company_name, item.getForeign_investment_company_name());
            helper.setText(R.id.tv_sr_legal_representative, "法人： "+ item.getLegal_representative());
            helper.setText(R.id.tv_sr_enterprise_region, "地点： " +item.getRegistration_address());
            helper.setText(R.id.tv_sr_register_capital, "注册资本： " +item.getRegister_capital());
            helper.setText(R.id.tv_sr_registerDate, "成立日期： " +item.getRegisterDate());

        }
    }
}
