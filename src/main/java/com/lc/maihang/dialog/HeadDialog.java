/*
 * Reuses the shared pick layout with two labelled rows and a cancel row; the subclass supplies
 * what the album and camera choices do.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseDialog;

/**
 * Bottom sheet for a new profile photo: from the album or the camera; each choice closes it.
 */
public abstract class HeadDialog extends BaseDialog implements View.OnClickListener {

    public HeadDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_pick);
        // Pins the window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        TextView album = (TextView) findViewById(R.id.pick_first);
        TextView camera = (TextView) findViewById(R.id.pick_second);
        album.setText("从相册选择");
        camera.setText("拍照");
        album.setOnClickListener(this);
        camera.setOnClickListener(this);
        findViewById(R.id.pick_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel matches neither id, so it only dismisses.
        if (v.getId() == R.id.pick_first) {
            onAlbum();
        } else if (v.getId() == R.id.pick_second) {
            onCamera();
        }
        // The sheet is dismissed after the hook runs, so the hook can start another screen before
        // the sheet closes.
        dismiss();
    }

    protected abstract void onAlbum();

    protected abstract void onCamera();
}
