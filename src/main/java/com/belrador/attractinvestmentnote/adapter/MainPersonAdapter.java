/*
 * Binds key-person records to rows of item_shareholderinfo_list; each row gets a picture, the
 * person's name and the person's title.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.MainPersonBean;
import com.belrador.attractinvestmentnote.utils.ImagerLoaderUtils;

import java.util.List;

/**
 * 岗位信息
 */
public class MainPersonAdapter extends CommonAdapter<MainPersonBean> {

    private List<MainPersonBean> list;

    public MainPersonAdapter(Context context, List<MainPersonBean> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    public int getLayoutResId() {

        return R.layout.item_shareholderinfo_list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void convert(ViewHolder helper, MainPersonBean item, int position) {
        if (item != null) {
            ImageView iv_shareholderinfo_img = (ImageView)helper.getView(R.id.iv_shareholderinfo_img);
            // The person's name, not a separate image field, goes to loaderIamge together with the
            // image view; the loader comes from getInstance with the base class's mContext.
            ImagerLoaderUtils.getInstance(mContext).loaderIamge(item.getKey_person_name(),iv_shareholderinfo_img);
            helper.setText(R.id.tv_shareholderinfo_person_name, item.getKey_person_name());
            // Name and title go into two separate text views; a null entry skips all three
            // bindings.
            helper.setText(R.id.tv_shareholderinfo_person_type, item.getKey_person_title());
        }
    }
}
