/*
 * Profile editor for avatar, nickname and sex, where each change goes to the server through its
 * own request object, and the replies update the labels. Loading starts with memberInfoAsyGet. An
 * avatar can come from the album route of the base class, which returns through resultPhotoPath,
 * or from the camera route. That route first asks for permission (code 100), then runs
 * onStartCamera, and onActivityResult takes the picture through cropping and upload. Both routes
 * end at memberAvatarUpdatePost. A successful upload also saves the avatar, refreshes the RongIM
 * user cache and notifies MyFragment's callback. Nickname changes arrive through the registered
 * CallBakc and are forwarded the same way.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BasePictureActivity;
import com.lc.maihang.conn.MemberAvatarUpdatePost;
import com.lc.maihang.conn.MemberInfoAsyGet;
import com.lc.maihang.conn.MemberSexUpdatePost;
import com.lc.maihang.dialog.HeadDialog;
import com.lc.maihang.dialog.SexDialog;
import com.lc.maihang.fragment.MyFragment;
import com.lc.maihang.model.BaseStringModel;
import com.lc.maihang.model.MemberInfoModel;
import com.lc.maihang.utils.ImageUtils;
import com.lc.maihang.utils.PhotoUtils;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.entity.AppCrop;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PersonalInfoActivity extends BasePictureActivity {


    @BoundView(R.id.personal_info_avatar)
    private ImageView avatar;
    @BoundView(R.id.personal_info_nickname)
    private TextView nickname;
    @BoundView(R.id.personal_info_sex)
    private TextView sex;

    /**
     * Holds the camera's output target from onStartCamera until the camera result, where it is
     * used as the crop source.
     */
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Fixed file names in the app folder, so each new capture or crop overwrites the last one.
     */
    private File fileUri = new File(BaseApplication.FILE_FOLDER_NAME + "photo.jpg");
    private File fileCropUri = new File(BaseApplication.FILE_FOLDER_NAME + "crop_photo.jpg");

    /**
     * Two different codes let onActivityResult tell the camera step from the crop step.
     */
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_personal_info);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("个人资料");
        // Registered so that onNickname on this callback can update the label later.
        setAppCallBack(new CallBakc());
        memberInfoAsyGet.execute(context);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_info_set_head:
                // The album choice goes straight to the base class picker. The camera choice only
                // asks for permission, and capture starts in onStartCamera once it is granted.
                new HeadDialog(this) {

                    @Override
                    protected void onAlbum() {
                        startAlbum(null);
                    }

                    @Override
                    protected void onCamera() {
                        // Request code 100 must match the @PermissionSuccess(requestCode = 100)
                        // method below, or capture never starts.
                        PermissionGen.needPermission(PersonalInfoActivity.this, 100, "android.permission.CAMERA");
                    }
                }.show();
                break;
            case R.id.personal_info_edit_nickname:
                // The label's current text is handed over as the starting value.
                startActivity(new Intent(context, EditNicknameActivity.class)
                        .putExtra("nickname", nickname.getText().toString()));
                break;
            case R.id.personal_info_edit_sex:

                new SexDialog(this) {

                    @Override
                    protected void onMen() {
                        // Sex codes sent to the server: "1" for men, "2" for women; the label is
                        // updated only from the reply.
                        memberSexUpdatePost.sex = "1";
                        memberSexUpdatePost.execute(PersonalInfoActivity.this.context);
                    }

                    @Override
                    protected void onWoman() {
                        memberSexUpdatePost.sex = "2";
                        memberSexUpdatePost.execute(PersonalInfoActivity.this.context);
                    }
                }.show();
                break;
        }
    }

    @Override
    protected AppCrop getCrop() {
        // Turns on cropping for the album route of the base class.
        return new AppCrop().setCrop(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to PermissionGen is what lets it call the annotated method when
        // permission is granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onStartCamera() {

        Log.e("onCamera: ", "xxxxxx");

        if (PhotoUtils.hasSdcard()) {
            imageUri = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(this, "com.lc.maihang.fileprovider", fileUri);
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        } else {
            UtilToast.show("设备没有SD卡");
        }
    }


    /**
     * Path of the picture picked through the album route; it is uploaded as the new avatar.
     */
    @Override
    protected void resultPhotoPath(ImageView imageView, String photoPath) {
        Log.e("resultPhotoPath: ", photoPath);
        memberAvatarUpdatePost.picUrl = new File(photoPath);
        memberAvatarUpdatePost.execute(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class can still handle its own album results.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_CAMERA_REQUEST && resultCode == RESULT_OK) {

            cropImageUri = Uri.fromFile(fileCropUri);
            // Crops the captured photo to a 1:1 aspect at 480x480 and writes it to crop_photo.jpg,
            // returning with CODE_RESULT_REQUEST.
            PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);
        } else if (requestCode == CODE_RESULT_REQUEST && resultCode == RESULT_OK) {
            String path = ImageUtils.getRealFilePath(this, cropImageUri);

            Log.e("resultPhotoPath: ", path);
            memberAvatarUpdatePost.picUrl = new File(path);
            memberAvatarUpdatePost.execute(this);
        }
    }


    private MemberInfoAsyGet memberInfoAsyGet = new MemberInfoAsyGet(new AsyCallBack<MemberInfoModel>() {

        @Override
        public void onSuccess(String toast, int what, MemberInfoModel data) throws Exception {
            GlideLoader.getInstance().get(context, data.data.avatar, avatar);
            // An empty server nickname falls back to the one saved in preferences.
            if (data.data.nickname.equals("")) {
                nickname.setText(BaseApplication.BasePreferences.readNickName());
            } else {
                nickname.setText(data.data.nickname);
            }
            sex.setText(SexDialog.switchSex(data.data.sex));
            // The chat cache is refreshed only when an avatar exists; any exception it throws is
            // ignored so the screen still fills.
            if (!data.data.avatar.equals("")) {
                try {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(BaseApplication.BasePreferences.readUid(), data.data.nickname,
                            Uri.parse(data.data.avatar)));
                } catch (Exception e1) {
                }
            }

        }
    });

    private MemberAvatarUpdatePost memberAvatarUpdatePost = new MemberAvatarUpdatePost(new AsyCallBack<BaseStringModel>() {

        @Override
        public void onSuccess(String toast, int what, BaseStringModel data) throws Exception {
            // On success, data.data is the new avatar URL, used for display, preferences and the
            // chat profile.
            if (data.code == 200) {
                GlideLoader.getInstance().get(context, data.data, avatar);
                BaseApplication.BasePreferences.saveAvatar(data.data);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(BaseApplication.BasePreferences.readUid(), nickname.getText().toString(),
                        Uri.parse(data.data)));
                // The cast and the lookup may fail when MyFragment has no callback registered, so
                // the exception is swallowed.
                try {
                    ((MyFragment.CallBack) getAppCallBack(MyFragment.class)).onAvatar(data.data);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onProgress(long curLen, long totalLen, int progress) throws Exception {
            // Upload progress as bytes sent, total bytes and a percentage.
            Log.e("aaa", curLen + " " + totalLen + " " + progress + "%");
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // The server toast is shown for every outcome of the upload.
            UtilToast.show(toast);
        }
    });

    private MemberSexUpdatePost memberSexUpdatePost = new MemberSexUpdatePost(new AsyCallBack<BaseStringModel>() {

        @Override
        public void onSuccess(String toast, int what, BaseStringModel data) throws Exception {
            // data.data carries the stored sex code, turned into a label by SexDialog.switchSex.
            sex.setText(SexDialog.switchSex(data.data));
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * When onNickname is called, the label changes locally and the new name is passed to
     * MyFragment's callback, if one is registered.
     */
    public class CallBakc implements AppCallBack {
        void onNickname(String nickname) {
            PersonalInfoActivity.this.nickname.setText(nickname);
            try {
                ((MyFragment.CallBack) getAppCallBack(MyFragment.class)).onNickname(nickname);
            } catch (Exception e) {
            }
        }
    }

}
