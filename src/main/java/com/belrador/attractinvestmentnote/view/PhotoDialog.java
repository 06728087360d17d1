/*
 * Shows an image loaded from a URL in a full-width dialog that closes when its content is tapped.
 * The constructor builds the dialog, installs the tap-to-cancel listener on the root view and
 * passes the URL and ImageView to ImagerLoaderUtils, so loading starts before show() is called.
 */
package com.belrador.attractinvestmentnote.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.utils.ImagerLoaderUtils;

public class PhotoDialog {

    private Dialog dialog;

    private View rootView;

    private ImageView large_image;

    private Activity act;

    private String url;


    public PhotoDialog(Activity act, int width, String url) {
        this.act = act;
        this.url = url;
        dialog = new Dialog(act, R.style.Translucent_NoTitle);
        rootView = act.getLayoutInflater().inflate(R.layout.dialog_photodetails,
                null);
        // Unlike the confirmation dialogs, the full given width is used here.
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(
                width, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // cancel() rather than dismiss(), so any cancel listener set on the dialog also
                // fires.
                dialog.cancel();
            }
        });
        findView();
    }

    private void findView() {
        large_image = (ImageView) rootView.findViewById(R.id.large_image);
        ImagerLoaderUtils.getInstance(act).
                loaderIamge(url, large_image);
    }

    public boolean isshowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
