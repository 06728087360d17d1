/*
 * Binds trademark records to rows of item_trademark_list. convert loads each brand image through
 * Glide and writes the name, plus the type and status with Chinese prefixes. getCount reads the
 * list kept from the constructor, the same one handed to the base adapter.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.TrademarkBean;

import java.util.List;

public class TrademarkAdapter extends CommonAdapter<TrademarkBean.TradeinfoBean> {
	private Context context;
	private List<TrademarkBean.TradeinfoBean> list;

	public TrademarkAdapter(Context context, List<TrademarkBean.TradeinfoBean> dates) {
		super(context, dates);
		this.list = dates;
		this.context = context;
	}
	@Override
	public int getLayoutResId() {
		return R.layout.item_trademark_list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, TrademarkBean.TradeinfoBean item, int position) {

        // A null item leaves the reused row's views showing whatever they held before.
        if(item != null) {

            ImageView tmBrandPicture = helper.getView(R.id.iv_tm_brand_picture);
            // The same default icon shows while loading and when loading fails. SOURCE caches the
            // original downloaded data, and dontAnimate skips the fade-in.
            Glide.with(mContext)
                    .load(item.getBrand_picture())
                    .placeholder(R.drawable.defutcompanyicon)
                    .error(R.drawable.defutcompanyicon)
                    .fitCenter()
                    .dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(tmBrandPicture);

            helper.setText(R.id.tv_tm_brand_name, item.getBrand_name());
            helper.setText(R.id.tv_tm_brand_type, "类型: " + item.getBrand_type());
            helper.setText(R.id.tv_tm_brand_status, "状态: " + item.getBrand_status());
        }
	}

}
