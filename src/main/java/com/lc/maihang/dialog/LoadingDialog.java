/*
 * Shows a transparent, screen-scaled loading dialog that plays an animated GIF. All setup happens
 * in the constructor, so the dialog is ready to show as soon as it is built.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

public class LoadingDialog extends BaseDialog {
    private Context context;
    private ImageView imageView;

    public LoadingDialog(Context context) {
        super(context,R.style.Transparent_Dialog);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);

        this.context = context;
        imageView = (ImageView) findViewById(R.id.loading_iv);

        // The decor view is scaled first, and the scaled group is then passed to BoundViewHelper
        // together with this dialog.
        BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) (getWindow().getDecorView())));
        Glide.with(context).load(R.mipmap.loading_mh).asGif().into(imageView);
    }
}
