/*
 * Runs the album flow in two or three steps. startAlbum remembers the target view and opens the
 * picker. onActivityResult then either starts a crop into a fixed file or turns the picked URI
 * into a path. A crop's answer reports that file. Because the target is kept in a field, the
 * result can name the view it belongs to.
 */
package com.lc.maihang.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.utils.ImageUtils;
import com.lc.maihang.utils.PhotoUtils;
import com.fenrilio.helper.entity.AppCrop;

import java.io.File;

/**
 * A screen that takes a picture from the album: startAlbum opens the gallery; the picked picture,
 * cropped 1:1 when getCrop says so, arrives as a file path in resultPhotoPath.
 */
public abstract class BasePictureActivity extends BaseActivity {
    /**
     * These two request codes tell the picker's answer apart from the crop's.
     */
    private static final int CODE_ALBUM_REQUEST = 0xb1;
    private static final int CODE_ALBUM_CROP_REQUEST = 0xb2;
    /**
     * One shared crop file, overwritten by every crop, so a reported crop path is valid only until
     * the next crop.
     */
    private final File cropFile = new File(BaseApplication.FILE_FOLDER_NAME + "album_crop.jpg");
    private ImageView target;

    public void startAlbum(ImageView target) {
        // Only one pick can run at a time: a second call before the answer replaces the target.
        this.target = target;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CODE_ALBUM_REQUEST);
    }

    /**
     * No cropping unless a subclass says otherwise.
     */
    protected AppCrop getCrop() {
        return new AppCrop();
    }

    protected void resultPhotoPath(ImageView imageView, String photoPath) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed answers are dropped, so resultPhotoPath is never called for them.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_ALBUM_REQUEST && data != null && data.getData() != null) {
            if (getCrop().isCrop()) {
                // The folder may not exist yet, and the crop writes into it.
                cropFile.getParentFile().mkdirs();
                // The crop writes to cropFile and answers under the second request code, which is
                // handled below.
                PhotoUtils.cropImageUri(this, data.getData(), Uri.fromFile(cropFile), 1, 1, 480, 480, CODE_ALBUM_CROP_REQUEST);
            } else {
                // Without cropping, the picked URI is resolved to a real file path and passed on.
                resultPhotoPath(target, ImageUtils.getRealFilePath(this, data.getData()));
            }
        } else if (requestCode == CODE_ALBUM_CROP_REQUEST) {
            // Nothing from the crop's Intent is read here; the reported path is always the fixed
            // crop file.
            resultPhotoPath(target, cropFile.getPath());
        }
    }
}
