/*
 * Shows one enquiry loaded from the server by its id and, when the screen is not opened in sent
 * mode, lets the user send the enquiry's demand rows back as a reply. onCreate reads the intent
 * extras and init sets up the title bar, the demand table and a three-column photo grid.
 * shopEnquiryPost then loads the enquiry, and its callback fills in the VIN photo, the texts, the
 * photo grid, the voice button and the table. Tapping the voice area streams the voice URL through
 * one MediaPlayer while a Timer posts frame numbers to AudioAnimationHandler, which swaps the
 * speaker icon. The send button serializes the loaded demand list with Gson and closes the screen
 * on a 200 reply.
 */
package com.lc.maihang.activity.enquiry;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.GalleryActivity;
import com.lc.maihang.activity.enquiry.adapter.EnquiryInfoAdapter;
import com.lc.maihang.activity.enquiry.adapter.EnquiryInfoTableAdapter;
import com.lc.maihang.adapter.BaskAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.ShopEnquiryPost;
import com.lc.maihang.conn.ShopEnquiryReplySendPost;
import com.lc.maihang.model.ShopEnquiryModel;
import com.lc.maihang.utils.NoDoubleClickUtils;
import com.lc.maihang.utils.SpacesItemDecoration;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EnquiryInfoActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.enquiry_info_emptyimg_tv)//空
    private TextView emptyImgTv;
    @BoundView(R.id.tv_vin_code)
    private TextView tv_vin_code;
    @BoundView(R.id.tv_info)
    private TextView tv_info;
    @BoundView(R.id.tv_type_name)
    private TextView tv_type_name;
    @BoundView(R.id.rv_pic)
    private RecyclerView rv_pic;
    @BoundView(R.id.rv_table)
    private RecyclerView rv_table;
    @BoundView(value = R.id.vin_code_img, isClick = true)// VIN码照片
    private ImageView vinImg;
    @BoundView(R.id.vin_code_img_layout)//VIN码图片布局
    private LinearLayout vinImgLayout;

    private EnquiryInfoAdapter adapter;
    private EnquiryInfoTableAdapter tableAdapter;
    /**
     * The grid adapter is built on this same list, so it is cleared and refilled in place and then
     * redrawn with notifyDataSetChanged, never replaced.
     */
    private List<String> urls = new ArrayList<>();

    @BoundView(R.id.voice_time_tv)
    private TextView timeTv;
    @BoundView(R.id.iv_play)
    private ImageView recordPlayIv;
    private MediaPlayer mediaPlayer;
    @BoundView(R.id.voice_layout)
    private FrameLayout rl_btn;

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Animation frame counter, stepped on the timer thread and sent to the handler as the message
     * code; it cycles through 0, 1 and 2.
     */
    private int index = 1;
    private AudioAnimationHandler audioAnimationHandler = null;
    /**
     * Empty backing list for the table adapter until the server's demand list is set.
     */
    private List<ShopEnquiryModel.DemandBean> list;
    /**
     * Demand rows from the last successful load; sendEnquiry serializes this list, so sending
     * before a load has succeeded sends Gson's text for null.
     */
    private List<ShopEnquiryModel.DemandBean> demand;
    private String vinImgUrl = "";
    private ShopEnquiryModel.ShopEnquiryInfoData mData;
    private String enquiry_id;
    /**
     * True when the enquiry was opened as already sent; it hides the send button and is passed on
     * to the table adapter.
     */
    private boolean isSend;

    @Override
    public void onRightClick(View view) {
        sendEnquiry();
    }

    /**
     * Posts the reply for this enquiry id with the demand rows as a JSON array string;
     * shopEnquirySendPost's callback handles the answer.
     */
    private void sendEnquiry() {

        shopEnquirySendPost.enquiry_id = enquiry_id;
        shopEnquirySendPost.demand = new Gson().toJson(demand);
        shopEnquirySendPost.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_price);

        // The same enquiry_id is used for the load request and for the reply request.
        enquiry_id = getIntent().getStringExtra("enquiry_id");
        isSend = getIntent().getBooleanExtra("isSend", false);
        init();
        shopEnquiryPost.enquiry_id = enquiry_id;
        shopEnquiryPost.execute(true);
    }

    private void init() {
        setTitleName("询价单");
        // Only an unsent enquiry gets the right-hand send button, whose click reaches
        // onRightClick.
        if (!isSend) {
            setRightNameShow(true);
            setRightName("发送", R.color.main_color);
        } else {
            setRightNameShow(false);
        }
        // One player serves every voice playback and is released in onDestroy.
        mediaPlayer = new MediaPlayer();

        rv_table.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the table moves with the page instead of scrolling on its
        // own.
        rv_table.setNestedScrollingEnabled(false);
        rv_table.addItemDecoration(new SpacesItemDecoration(1));
        list = new ArrayList<>();
        tableAdapter = new EnquiryInfoTableAdapter(list);
        rv_table.setAdapter(tableAdapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_enquiry_table_recycler_layout, null);
        LinearLayout headLayout = headerView.findViewById(R.id.ll_head);
        tableAdapter.addHeaderView(headerView);
        ScaleScreenHelperFactory.getInstance().loadViewGroup(headLayout);

        // Photos are laid out three per row.
        rv_pic.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new EnquiryInfoAdapter(context, urls);
        rv_pic.setAdapter(adapter);
    }


    @Override
    protected void onDestroy() {
        // Stop the animation timer first so it no longer queries the released player
        stopTimer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        super.onDestroy();
    }


    /**
     * Restarts the icon animation: it cancels any running timer, tells the previous handler to
     * show its resting frame (code 3 falls to the default branch), then ticks every 500 ms
     * starting at once.
     */
    private void playAudioAnimation(ImageView mIcon_VA) {
        stopTimer();
        mTimer = new Timer();
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }

        audioAnimationHandler = new AudioAnimationHandler(mIcon_VA);
        mTimerTask = new TimerTask() {
            // Because prepareAsync buffers before playing, early ticks only show the resting
            // frame; the timer stops only after playback has been seen and has then ended.
            private boolean hasPlayed = false;

            @Override
            public void run() {
                if (mediaPlayer.isPlaying()) {
                    hasPlayed = true;
                    // Starting from index 1, the frames run 2, 0, 1, 2 and so on, so the icon
                    // shows f3 first, then f1 and f2, each for 500 ms.
                    index = (index + 1) % 3;
                    Message msg = new Message();
                    msg.what = index;
                    audioAnimationHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);
                    if (hasPlayed) {
                        // This runs on the timer thread; cancelling the Timer from inside its own
                        // task ends it after the current run.
                        stopTimer();
                    }
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 500);
    }

    /**
     * A 200 code shows a success toast and closes the screen; any other code shows the server's
     * message.
     */
    private ShopEnquiryReplySendPost shopEnquirySendPost = new ShopEnquiryReplySendPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel ho) throws Exception {
            if (ho.code == 200) {
                UtilToast.show("发送成功");
                finish();
            } else {
                UtilToast.show(ho.message);
            }
        }
    });

    /**
     * Fills the whole screen from the enquiry response; a non-200 code only shows the server's
     * message.
     */
    private ShopEnquiryPost shopEnquiryPost = new ShopEnquiryPost(new AsyCallBack<ShopEnquiryModel>() {
        @Override
        public void onSuccess(String toast, int type, ShopEnquiryModel ho) throws Exception {
            super.onSuccess(toast, type, ho);
            // The URLs are cleared before the code is checked, so a failed reload also empties the
            // list.
            urls.clear();
            if (ho.code == 200) {
                // An empty VIN image hides its whole block; otherwise the URL is kept in vinImgUrl
                // for the gallery and loaded into the thumbnail.
                if (!TextUtils.isEmpty(ho.data.vin_img)) {
                    vinImgUrl = ho.data.vin_img;
                    vinImgLayout.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(context, ho.data.vin_img, vinImg);
                } else {
                    vinImgLayout.setVisibility(View.GONE);
                }
                tv_type_name.setText(ho.data.title);
                tv_vin_code.setText(ho.data.VIN);
                tv_info.setText(ho.data.explain);
                String imagesPath = ho.data.img;
                // 添加图片
                if (!TextUtils.isEmpty(imagesPath)) {
                    // 添加图片
                    String[] split = imagesPath.split(",");
                    urls.addAll(Arrays.asList(split));
                    adapter.notifyDataSetChanged();
                }
                // Exactly one of the grid and the empty-photo text is visible.
                if (urls.size() > 0) {
                    emptyImgTv.setVisibility(View.GONE);
                    rv_pic.setVisibility(View.VISIBLE);
                } else {
                    rv_pic.setVisibility(View.GONE);
                    emptyImgTv.setVisibility(View.VISIBLE);
                }
                String voice = ho.data.voice;

                if (!TextUtils.isEmpty(voice)) {
                    timeTv.setText("");
                    recordPlayIv.setVisibility(View.VISIBLE);
                    // The listener captures this response's voice URL, and each new load replaces
                    // the listener.
                    rl_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Quick repeated taps are ignored so that prepare is not started
                            // twice.
                            if (NoDoubleClickUtils.isDoubleClick()) return;
                            // While audio is already playing, a tap does not restart it but still
                            // restarts the animation below.
                            if (!mediaPlayer.isPlaying()) {
                                try {
                                    // reset returns the player to idle so a new source can be set
                                    // after an earlier playback; prepareAsync returns at once and
                                    // playback starts in onPrepared.
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(voice);
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            mp.start();
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            playAudioAnimation(recordPlayIv);
                        }
                    });
                } else {
                    timeTv.setText("暂无语音消息");
                    recordPlayIv.setVisibility(View.GONE);
                }

                mData = ho.data;
                demand = ho.data.demand;
                // The table gets the demand rows, then the enquiry type, owner member_id, reply
                // flag and isSend through settype, and is then redrawn.
                tableAdapter.setNewData(demand);
                String member_id = ho.data.member_id;
                BaseApplication.BasePreferences.readUid();
                int is_reply = ho.data.is_reply;
                String enquiryType = ho.data.type;
                tableAdapter.settype(enquiryType,member_id,is_reply,isSend);
                tableAdapter.notifyDataSetChanged();
            } else {
                UtilToast.show(ho.message);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            UtilToast.show(toast);
        }
    });


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vin_code_img:
                ArrayList<BaskAdapter.BaskItem> images = new ArrayList<>();
                BaskAdapter.BaskItem item = new BaskAdapter.BaskItem();
                item.path = vinImgUrl;
                images.add(item);
                startActivity(new Intent(context, GalleryActivity.class).putExtra("images", images).putExtra("position", 0));
                break;
        }
    }

    /**
     * Created by playAudioAnimation, which is called from the voice click on the main thread, so
     * the timer thread's messages update the ImageView there. Codes 0, 1 and 2 pick the three
     * playing frames, and any other code, such as 3, shows f3 as the resting frame.
     */
    public class AudioAnimationHandler extends Handler {
        ImageView imageView;

        public AudioAnimationHandler(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
     * Cancels and clears both the timer and the task; it does nothing when neither is set, so it
     * can be called more than once, as onDestroy and playAudioAnimation do.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
