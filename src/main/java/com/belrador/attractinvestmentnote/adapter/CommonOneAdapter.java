/*
 * A string list adapter for the item_selected_user row. getView inflates that row for each new
 * view and keeps a holder in the view's tag; on reuse it takes the holder back from the tag before
 * setting the text. getCount and getItem read mCommonInfos, the list this class keeps itself, not
 * the ArrayAdapter's own storage, and setInfos replaces that list.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;

import java.util.ArrayList;
import java.util.List;

public class CommonOneAdapter extends ArrayAdapter<String> {
    private LayoutInflater mInflater;
    private List<String> mCommonInfos;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            View view = mInflater.inflate(R.layout.item_selected_user, parent, false);
            // The row layout's root must be a LinearLayout, or this cast throws
            // ClassCastException.
            vh = ViewHolder.create((LinearLayout) view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        String item = mCommonInfos.get(position);
        vh.mTvCommonFirstItem.setText(item);

        return vh.rootView;
    }

    @Override
    public int getCount() {
        return mCommonInfos.size();
    }

    @Override
    public String getItem(int position) {
        return mCommonInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final TextView mTvCommonFirstItem;
        private ViewHolder(LinearLayout rootView, TextView mTvCommonFirstItem) {
            this.rootView = rootView;
            this.mTvCommonFirstItem =mTvCommonFirstItem;
        }

        public static ViewHolder create(LinearLayout rootView) {
            TextView mTvCommonFirstItem = (TextView) rootView.findViewById(R.id.tv_selected_user);
            return new ViewHolder(rootView, mTvCommonFirstItem );
        }
    }

    public CommonOneAdapter(Context context, List<String> CommonInfos) {
        // The resource id 0 is passed because getView does the inflating itself, using
        // item_selected_user.
        super(context, 0, CommonInfos);
        mInflater = LayoutInflater.from(context);
        mCommonInfos = CommonInfos;
    }

    public void setInfos(List<String> list) {
        // A null argument becomes an empty list, so getCount returns 0 instead of throwing. Only
        // this field changes; the list handed to super stays as it was.
        mCommonInfos = list == null ? new ArrayList<String>() : list;
    }
}
