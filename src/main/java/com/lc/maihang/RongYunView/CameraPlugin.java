/*
 * Adds a photo button to the IM input area that opens the system camera. On Android 6 and later, a
 * tap first checks the camera permission; when it is missing, the permission is requested and the
 * camera is not opened on that tap. Once allowed, toCarmear sends the capture intent with a fixed
 * output file.
 */
package com.lc.maihang.RongYunView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.lc.maihang.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import java.io.File;

public class CameraPlugin implements IPluginModule {
    public Context c;

    public String shop_id = "";

    public CameraPlugin(String shop_id) {
        this.shop_id = shop_id;
    }

    @Override
    public Drawable obtainDrawable(Context c) {
        this.c = c;
        return c.getResources().getDrawable(R.drawable.icon_ry_camera);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        // Below API 23, permissions are granted at install time, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    fragment.getActivity(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The request uses code 1001 on the fragment's activity. The camera opens only on
                // a later tap, once the permission has been granted.
                ActivityCompat.requestPermissions(
                        fragment.getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        1001);
            } else {
                toCarmear(fragment);
            }
        } else {
            toCarmear(fragment);
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍照";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Each capture writes to Pictures/kangshi_img/my_camera.jpg and creates the folder on first
     * use, so a new photo overwrites the previous one. The result returns to the fragment with
     * request code 200.
     */
    public void toCarmear(Fragment fragment) {
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.addCategory("android.intent.category.DEFAULT");
        File file = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsoluteFile();
        file = new File(file, "kangshi_img");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, "my_camera.jpg");
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        fragment.startActivityForResult(intent, 200);

    }

    private File file = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsoluteFile();
}
