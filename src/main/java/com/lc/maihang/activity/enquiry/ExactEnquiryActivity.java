/*
 * Builds and sends a parts enquiry to one shop, from a car type, a table of parts with offered
 * prices, up to three vehicle photos, an optional frame-number (VIN) photo and an optional voice
 * note. The car type arrives as an EventBus event after CarTypeChooseActivity is opened. The VIN
 * photo and the voice recording are uploaded as soon as they are captured, and their returned URLs
 * are kept in vin_img and voiceUrl. Publishing validates the form, then uploads the vehicle photos
 * through multiFilePost, whose success callback joins their URLs into img and only then calls
 * sendEnquiry. A Timer and a main-thread Handler animate the play icon while the recording plays.
 */
package com.lc.maihang.activity.enquiry;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.CarTypeChooseActivity;
import com.lc.maihang.adapter.EnquiryTableAdapter;
import com.lc.maihang.adapter.PictureAdapter;
import com.lc.maihang.adapter.item.EnquiryTableItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MultiFilePost;
import com.lc.maihang.conn.ShopEnquirySendPost;
import com.lc.maihang.conn.UpLoadImagePost;
import com.lc.maihang.conn.UpLoadVoicePost;
import com.lc.maihang.model.CarTypeItemData;
import com.lc.maihang.model.ShopEnquiryModel;
import com.lc.maihang.model.UpLoadImgModel;
import com.lc.maihang.model.UpLoadVoiceModel;
import com.lc.maihang.model.UploadMultiModel;
import com.lc.maihang.utils.Mp3Utils;
import com.lc.maihang.utils.PermissionHelper;
import com.lc.maihang.utils.SpacesItemDecoration;
import com.lc.maihang.view.AudioRecordButton;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionGen;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精准询价activity
 */

public class ExactEnquiryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views marked isClick are exactly the ones whose ids onClick handles; the others are only
     * read or shown and hidden.
     */
    @BoundView(R.id.rv_table)
    private RecyclerView rv_table;
    @BoundView(R.id.btn_record)
    private AudioRecordButton btn_record;
    @BoundView(R.id.rv_pic)
    private RecyclerView rv_pic;
    @BoundView(R.id.rl_car_type)
    private RelativeLayout rl_car_type;
    @BoundView(R.id.tv_type_name)
    private TextView tv_type_name;
    @BoundView(R.id.enquiry_info_et)
    private EditText et_info;
    @BoundView(R.id.et_vin_code)
    private EditText et_vin_code;
    @BoundView(isClick = true, value = R.id.record_play_layout)
    private FrameLayout recordPlayLayout;
    @BoundView(isClick = true, value = R.id.record_delete_img)
    private ImageView recordDeleteIv;
    @BoundView(R.id.record_play_time_tv)
    private TextView recordTimeTv;
    @BoundView(R.id.record_play_iv)
    private ImageView recordPlayIv;
    @BoundView(R.id.vin_img_tv2)
    private TextView vinTv2;
    @BoundView(R.id.vin_tv1)
    private TextView vinTv1;
    @BoundView(isClick = true, value = R.id.vin_img_delete_iv)
    private ImageView vinDeleteImg;
    @BoundView(isClick = true, value = R.id.vin_img)
    private ImageView vinImg;
    private EnquiryTableAdapter tableAdapter;
    private PictureAdapter pictureAdapter;
    /**
     * Local path of the last recording, used only for playback; voiceUrl below is the server copy
     * that goes into the enquiry. Deleting the recording clears both.
     */
    private String voice = "";
    private String voiceUrl = "";
    /**
     * Local paths of the chosen vehicle photos; stays null until the first selection and is kept
     * in step with deletions from pictureAdapter.
     */
    private List<String> path;
    /**
     * One request code serves both the VIN photo and the vehicle photos; imgType tells
     * onActivityResult which one the result belongs to.
     */
    private static final int REQUEST_IMAGE = 200;
    private PermissionHelper mHelper;
    /**
     * Set only by onEvent; while it is null, uploadImage refuses to publish.
     */
    private CarTypeItemData mItemData;
    private MediaPlayer mediaPlayer;
    private File mp3File;
    /**
     * Comma-joined URLs of the uploaded vehicle photos, rebuilt by multiFilePost on each
     * successful upload.
     */
    String img = "";
    /**
     * "vin" means the next image result is the VIN photo; an empty value means it is for the
     * vehicle photo grid.
     */
    private String imgType = "";
    private String vin_img = "";
    /**
     * True while a VIN photo is shown; it blocks picking another one until the delete icon resets
     * it.
     */
    private boolean isDelete = false;

    /**
     * Length in seconds of the last recording, as reported by the record button.
     */
    private float record_second = 0;

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Animation frame counter; the timer task keeps it in the range 0 to 2.
     */
    private int index = 1;
    private ExactEnquiryActivity.AudioAnimationHandler audioAnimationHandler = null;


    private String shop_id = "";
    private String title = "";

    /**
     * Entry point: title chooses between the precise and quick modes, and shop_id is sent with the
     * enquiry.
     */
    public static void goExactEnquiry(Context context, String title, String shop_id) {
        Intent intent = new Intent(context, ExactEnquiryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("shop_id", shop_id);
        context.startActivity(intent);
    }


    /**
     * Shows the server message either way, but closes the screen only on code 200, so any other
     * code leaves the form filled for another try.
     */
    private ShopEnquirySendPost shopEnquirySendPost = new ShopEnquirySendPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            super.onSuccess(toast, type, model);
            UtilToast.show(model.message);
            if (model.code == 200) {
                finish();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            UtilToast.show(toast);
        }
    });

    //多图上传
    private MultiFilePost multiFilePost = new MultiFilePost(new AsyCallBack<UploadMultiModel>() {
        @Override
        public void onSuccess(String toast, int type, UploadMultiModel model) throws Exception {
            super.onSuccess(toast, type, model);
            // Rebuilds img from the returned URLs: ["a","b"] first gives ",a,b", and replaceFirst
            // then drops the leading comma to give "a,b". The enquiry is sent only from here, so a
            // failed photo upload shows a toast and sends nothing.
            if (model.getCode() == 200) {
                img = "";
                for (String str : model.getData()) {
                    img += "," + str;
                }

                img = img.replaceFirst(",", "");

                sendEnquiry();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            UtilToast.show(toast);
        }
    });
    //车架号图片上传
    private UpLoadImagePost upLoadImagePost = new UpLoadImagePost(new AsyCallBack<UpLoadImgModel>() {
        @Override
        public void onSuccess(String toast, int type, UpLoadImgModel model) throws Exception {
            // Stores the VIN photo URL; on any other code vin_img keeps its previous value, which
            // is empty after a delete.
            if (model.code == 200) {
                vin_img = model.message.url;
            }
        }
    });
    //录音上传
    private UpLoadVoicePost upLoadVoicePost = new UpLoadVoicePost(new AsyCallBack<UpLoadVoiceModel>() {
        @Override
        public void onSuccess(String toast, int type, UpLoadVoiceModel model) throws Exception {
            // Stores the uploaded voice URL; on any other code voiceUrl keeps its previous value.
            if (model.code == 200) {
                voiceUrl = model.message;
            }
        }
    });

    /**
     * The right title button, labelled by setRightName in onCreate, is the publish action.
     */
    @Override
    public void onRightClick(View v) {
        uploadImage();
    }

    /**
     * 上传图片
     */
    private void uploadImage() {

        // Checks run in a fixed order and the first failure shows a toast and returns: car type,
        // then the VIN photo (precise mode only), then VIN length, then the description.
        String desc = et_info.getText().toString().trim();
        String vin = et_vin_code.getText().toString().trim();

        if (mItemData == null) {
            UtilToast.show("请选择车型");
            return;
        }

        if (title.equals("精准询价")) {
            if (TextUtils.isEmpty(vin_img)) {
                UtilToast.show("请添加车架号照片");
                return;
            }


        }

        // Only non-empty lengths below 17 are rejected, so an empty VIN passes.
        if (!TextUtils.isEmpty(vin) && vin.length() < 17) {
            UtilToast.show("请输入17位车架号");
            return;

        }
        if (TextUtils.isEmpty(desc)){
            UtilToast.show("请简单说明您的诉求");
            return;
        }

        // With photos, sending is deferred until multiFilePost succeeds. Without photos, the
        // enquiry goes out at once with img still at its current value, which starts empty.
        if (path != null && !path.isEmpty()) {
            List<File> list = new ArrayList<>();
            for (String s : path) {
                list.add(new File(s));
            }
            multiFilePost.file = list;
            multiFilePost.execute();


        } else {
            sendEnquiry();
        }

    }

    /**
     * 询价发布
     */
    private void sendEnquiry() {
        // Form fields are read again here rather than passed in, so edits made while the photos
        // were uploading are included.
        String member_id = BaseApplication.BasePreferences.readUid();
        String vin = et_vin_code.getText().toString().trim();
        String desc = et_info.getText().toString().trim();

        //询价信息
        List<ShopEnquiryModel.DemandBean> picePostList = new ArrayList<>();
        // Each table row becomes one DemandBean of part name and offered price, and the whole list
        // is sent as a single JSON string in demand.
        for (EnquiryTableItem item : tableAdapter.getData()) {
            String parts = item.getName();
            String offer = item.getPrice();
            ShopEnquiryModel.DemandBean demandBean = new ShopEnquiryModel.DemandBean();
            demandBean.parts = parts;
            demandBean.offer = offer;
            picePostList.add(demandBean);
        }

        shopEnquirySendPost.member_id = member_id;
        shopEnquirySendPost.shop_id = shop_id;
        // The parent id of the chosen car type goes to car_id, and its own id goes to car_two_id.
        shopEnquirySendPost.car_id = mItemData.parenTid;
        shopEnquirySendPost.car_two_id = mItemData.id;
        shopEnquirySendPost.explain = desc;
        shopEnquirySendPost.demand = new Gson().toJson(picePostList);
        shopEnquirySendPost.VIN = vin;//车架号
        shopEnquirySendPost.voice = voiceUrl;//语音描述
        shopEnquirySendPost.img = img;//车辆图像
        shopEnquirySendPost.vin_img = vin_img;//车架号图片
        shopEnquirySendPost.execute();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_enquiry_layout);

        //判断权限
        Mp3Utils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        Mp3Utils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // title must be present, because it is compared with equals below and in uploadImage;
        // goExactEnquiry always puts both extras.
        shop_id = getIntent().getStringExtra("shop_id");
        title = getIntent().getStringExtra("title");

        // Registers for the CarTypeItemData events handled by onEvent; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);

        setTitleName(title);

        // vinTv2 is visible only in precise mode, the same mode in which uploadImage requires a
        // VIN photo.
        if (title.equals("精准询价")) {
            vinTv2.setVisibility(View.VISIBLE);
        } else if (title.equals("快速询价")) {
            vinTv2.setVisibility(View.INVISIBLE);
        }
        setRightName("发布", 0);

        ((TextView) findViewById(R.id.base_right_name)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.base_right_name)).setBackgroundResource(R.drawable.btn_red_bg);
        ((TextView) findViewById(R.id.base_right_name)).setPadding(15, 5, 15, 5);

        rl_car_type.setOnClickListener(this);

        //图片选择
        rv_pic.setAdapter(pictureAdapter = new PictureAdapter(this) {
            // Tapping the add cell clears imgType so the result is treated as vehicle photos, asks
            // for the camera permission, then opens the selector with a limit of 4.
            @Override
            public void onPhone() {
                imgType = "";
                PermissionGen.needPermission(ExactEnquiryActivity.this, 100, Manifest.permission.CAMERA);
                pictureAdapter.getItem(new GetItemCallBack<PictureAdapter.PhoneItem>() {
                    @Override
                    public void onItemList(List<PictureAdapter.PhoneItem> list) {
                        onMultiImage(4, true);
                    }
                });
            }

            // Caps the grid at three cells, including the trailing add button.
            @Override
            public int getItemCount() {
                int i = super.getItemCount();
                return i > 3 ? 3 : i;
            }
        });
        rv_pic.setLayoutManager(pictureAdapter.gridLayoutManager(this, 3));
        // Removes the photo from both the adapter and path, so a deleted photo is no longer
        // uploaded; List.remove(Object) drops the first matching path.
        pictureAdapter.setOnItemDeleteListener(new PictureAdapter.onItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                imgType = "";
                Object removed = pictureAdapter.getList().remove(position);
                if (path != null && removed instanceof PictureAdapter.PhoneItem) {
                    path.remove(((PictureAdapter.PhoneItem) removed).path);
                }
                pictureAdapter.notifyDataSetChanged();
            }
        });
        initTable();
        initListener();

        // A single player is reused for every playback and is reset before each new data source.
        mediaPlayer = new MediaPlayer();

        et_vin_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * 录音
     */
    private void initListener() {
        // Recording stays disabled until the permission callback below grants it.
        btn_record.setHasRecordPromission(false);
        mHelper = new PermissionHelper(this);

        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {

            @Override
            public void doAfterGrand(String... permission) {
                btn_record.setHasRecordPromission(true);
                // A finished recording is kept for playback, converted to MP3 in the background
                // into mp3File, shown in the play bar, and uploaded.
                btn_record.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                    @Override
                    public void onFinished(float seconds, String filePath) {
                        Log.i("body", seconds + "s" + filePath);
                        record_second = seconds;
                        voice = filePath;
                        File sourceFile = new File(filePath);
                        IConvertCallback callback = new IConvertCallback() {
                            @Override
                            public void onSuccess(File convertedFile) {
                                Log.e("SUCCESS: ", convertedFile.getPath());
                                mp3File = convertedFile;

                            }

                            @Override
                            public void onFailure(Exception error) {
                                Log.e("ERROR: ", error.getMessage());
                            }
                        };


                        UtilToast.show("Converting audio file...");
                        AndroidAudioConverter.with(context).setFile(sourceFile).setFormat(AudioFormat.MP3).setCallback(callback).convert();
                        UtilToast.show("录制成功");
                        recordPlayLayout.setVisibility(View.VISIBLE);
                        recordDeleteIv.setVisibility(View.VISIBLE);
                        recordTimeTv.setVisibility(View.VISIBLE);
                        recordPlayIv.setVisibility(View.VISIBLE);
                        // Keeps only the whole seconds: 3.7f gives "3.7", and cutting at the dot
                        // gives "3", shown as 3".
                        String ss = String.valueOf(seconds).substring(0, String.valueOf(seconds).indexOf("."));
                        recordTimeTv.setText(ss + "\"");
                        // The record button is hidden, so only one recording exists until it is
                        // deleted.
                        btn_record.setVisibility(View.GONE);
                        // The upload sends the file at filePath as recorded, not the converted
                        // mp3File.
                        upLoadVoicePost.voi = new File(filePath);
                        upLoadVoicePost.execute();
                    }

                });
            }

            @Override
            public void doAfterDenied(String... permission) {
                // On denial the button stays disabled and only a toast is shown.
                btn_record.setHasRecordPromission(false);
                UtilToast.show("否则无法录音");

            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 询价表格
     */
    private void initTable() {
        // The table starts with one empty row numbered "1", with a header above and an add-row
        // footer below.
        rv_table.setLayoutManager(new LinearLayoutManager(this));
        rv_table.setNestedScrollingEnabled(false);
        rv_table.addItemDecoration(new SpacesItemDecoration(1));
        List<EnquiryTableItem> list = new ArrayList<>();
        list.add(new EnquiryTableItem("1", "", ""));
        tableAdapter = new EnquiryTableAdapter(list);
        rv_table.setAdapter(tableAdapter);

        //添加header
        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_enquiry_table_recycler_layout, null);
        LinearLayout ll_head = (LinearLayout) mHeaderView.findViewById(R.id.ll_head);
        tableAdapter.addHeaderView(mHeaderView);
        ScaleScreenHelperFactory.getInstance().loadViewGroup(ll_head);
        //添加foot
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_enquiry_table_recycler_layout, null);
        RelativeLayout rl_foot = (RelativeLayout) footView.findViewById(R.id.rl_foot);
        tableAdapter.addFooterView(footView);
        ScaleScreenHelperFactory.getInstance().loadViewGroup(rl_foot);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new row's number is list.size() plus one; with the single initial row the
                // first tap gives "2".
                tableAdapter.addData(new EnquiryTableItem((list.size() + 1) + "", "", ""));
                tableAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_car_type: //车型选择
                // The chosen car type does not come back through onActivityResult; it arrives as
                // an EventBus event in onEvent.
                startActivity(new Intent(context, CarTypeChooseActivity.class).putExtra("rightClick", true));
                break;
            case R.id.record_play_layout:
                //播放语音
                FileInputStream fis;
                try {
                    // Plays the local recording. If voice is empty or missing, the FileInputStream
                    // constructor throws, and the catch only prints the error.
                    fis = new FileInputStream(voice);
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(fis.getFD());
                    mediaPlayer.prepare();
                    mediaPlayer.start();

                    playAudioAnimation(recordPlayIv);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Clearing both fields makes sendEnquiry send an empty voice value, and showing the
            // record button again allows a new recording.
            case R.id.record_delete_img:
                //删除录音
                voice = "";
                voiceUrl = "";
                recordPlayLayout.setVisibility(View.GONE);
                recordDeleteIv.setVisibility(View.GONE);
                btn_record.setVisibility(View.VISIBLE);

                break;
            // Opens the selector only while no VIN photo is shown. Because imgType is "vin",
            // onMultiImage limits the pick to one image and ignores the 2 passed here.
            case R.id.vin_img://车架号拍照
                imgType = "vin";
                if (!isDelete) {
                    PermissionGen.needPermission(this, 100, Manifest.permission.CAMERA);
                    onMultiImage(2, true);
                }
                break;
            // Restores the placeholder and clears the URL, so precise mode again requires a new
            // VIN photo before publishing.
            case R.id.vin_img_delete_iv:
                vinImg.setImageResource(R.mipmap.img_picture_add);
                isDelete = false;
                vinDeleteImg.setVisibility(View.GONE);
                vin_img = "";
                break;


        }

    }

    /**
     * Converts the file at path to MP3 with the same converter used after recording; the result is
     * stored in mp3File, and toasts report progress and the outcome.
     */
    public void convertAudio(String path) {
        File sourceFile = new File(path);
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                UtilToast.show("SUCCESS: " + convertedFile.getPath());
                mp3File = convertedFile;

            }

            @Override
            public void onFailure(Exception error) {
                UtilToast.show("ERROR: " + error.getMessage());
            }
        };

        Toast.makeText(this, "Converting audio file...", Toast.LENGTH_SHORT).show();
        AndroidAudioConverter.with(this)
                .setFile(sourceFile)
                .setFormat(AudioFormat.MP3)
                .setCallback(callback)
                .convert();
    }

    /**
     * 播放动画
     */
    private void playAudioAnimation(final ImageView image) {
        // 停止计时器
        stopTimer();
        // 开启计时器
        mTimer = new Timer();

        // Before a previous handler is replaced, it is sent 3 so its icon returns to the resting
        // frame.
        if (audioAnimationHandler != null) {//初始化
            Message m = new Message();
            m.what = 3;
            audioAnimationHandler.sendMessage(m);
        }
        audioAnimationHandler = new ExactEnquiryActivity.AudioAnimationHandler(image);

        // Runs every 500 ms on the Timer thread. While the player is playing it advances the
        // frame; once playback has started and then stopped, it shows the resting frame and
        // cancels itself. hasPlayed keeps the task from stopping before playback has begun.
        mTimerTask = new TimerTask() {
            public boolean hasPlayed = false;

            @Override
            public void run() {
                if (mediaPlayer.isPlaying()) {
                    hasPlayed = true;
                    // Starting from 1, the ticks give 2, 0, 1, …, which show frames f3, f1, f2 and
                    // so on.
                    index = (index + 1) % 3;
                    Message m = new Message();
                    m.what = index;
                    audioAnimationHandler.sendMessage(m);
                } else {
                    Message m = new Message();
                    m.what = 3;
                    audioAnimationHandler.sendMessage(m);
                    if (hasPlayed) {
                        stopTimer();
                    }
                }
            }
        };
        // No initial delay, then one tick every 500 ms.
        mTimer.schedule(mTimerTask, 0, 500);
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        // The null checks make repeated calls harmless; it is called from onClick, onDestroy and
        // the timer task itself.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Created inside playAudioAnimation, which runs on the main thread from onClick, so
     * handleMessage runs there even though the timer sends from its own thread.
     */
    public class AudioAnimationHandler extends Handler {

        ImageView imageView;

        public AudioAnimationHandler(ImageView imageView) {
            super();
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values 0 to 2 select the three animation frames; 3 and any other value show the last
            // frame as the resting image.
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(R.drawable.chat_in_voice_playing_f1);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.chat_in_voice_playing_f2);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.chat_in_voice_playing_f3);
                    break;
                default:
                    imageView.setImageResource(R.drawable.chat_in_voice_playing_f3);
                    break;
            }
        }
    }


    /**
     * 选择图片
     *
     * @param maxNum
     * @param isShow
     */
    private void onMultiImage(int maxNum, boolean isShow) {
        // 打开多选界面
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);

        // 设置是否显示拍摄图片
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, isShow);
        // A VIN pick allows exactly one image. Otherwise the limit is maxNum minus the current
        // grid list size: with two photos and the add button the list size is 3, so 4 - 3 leaves
        // one more pick.
        if (imgType.equals("vin")) {
            // 设置最大选择图片数目
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);

        } else {
            // 设置最大选择图片数目
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxNum - pictureAdapter.getList().size());
        }
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);

        // The result comes back to onActivityResult under REQUEST_IMAGE.
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表

                if (imgType.equals("vin")) {

                    // The first selected image is shown, uploaded at once, and imgType is reset so
                    // the next pick goes to the vehicle photos.
                    List<String> carImg = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    isDelete = true;
                    if (isDelete) {
                        vinDeleteImg.setVisibility(View.VISIBLE);
                        GlideLoader.getInstance().get(context, carImg.get(0), vinImg);
                        upLoadImagePost.img = new File(carImg.get(0));
                        upLoadImagePost.execute(true);
                        imgType = "";

                    } else {

                        vinDeleteImg.setVisibility(View.GONE);
                        vinImg.setImageResource(R.mipmap.img_picture_add);
                    }

                } else {
                    // Adds the new selection to the earlier one, so every picture shown is uploaded.
                    final List<String> selected = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    // path is created on the first selection, and later selections are appended to
                    // it.
                    if (path == null) {
                        path = new ArrayList<>();
                    }
                    path.addAll(selected);
                    // Keeps the existing PhoneItem entries and supplies the new photos followed by
                    // a fresh add button.
                    pictureAdapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                        @Override
                        public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                            return new Class[]{PictureAdapter.PhoneItem.class};
                        }

                        @Override
                        public List<AppRecyclerAdapter.Item> getNewList() {
                            List<AppRecyclerAdapter.Item> list = new ArrayList<>();
                            for (int i = 0; i < selected.size(); i++) {
                                PictureAdapter.PhoneItem item = new PictureAdapter.PhoneItem();
                                item.path = selected.get(i);
                                list.add(item);

                            }

                            //添加ButtonItem 按钮
                            list.add(new PictureAdapter.ButtonItem());

                            return list;
                        }
                    });
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first, so no more frame messages are posted while the screen is
        // torn down.
        stopTimer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the label can be set directly; the stored item supplies
     * car_id and car_two_id and unblocks publishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarTypeItemData itemData) {
        Log.e("车型", itemData.title);
        mItemData = itemData;
        Log.e("车型选择=car_tow_id=", itemData.parenTid + "====");
        Log.e("车型选择=id=", itemData.id + "====");
        tv_type_name.setText(itemData.title);
    }
}
