/*
 * Runs the membership purchase screen: it loads the user's membership status and the gold and
 * silver plan lists, shows them as single-price cards or as term radio buttons, and forwards the
 * chosen plan to a checkout screen. The plan lists must arrive before any button or radio is used,
 * because those handlers read them. The choice lives in shared string fields (cardType, price,
 * level, id). The info callback gives them defaults, onClick and onOpenMember overwrite them, and
 * the balance callback reads them when it opens checkout. A success event on the EventBus shows a
 * dialog that reloads the membership info.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberInfoPost;
import com.lc.maihang.conn.MyBalanceGet;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.eventbus.MyMemberStatus;
import com.lc.maihang.model.MyBalanceModel;
import com.lc.maihang.model.MyShopMemberInfoModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.member1_gold_layout)
    private FrameLayout memberGoldLayout1;
    @BoundView(R.id.member1_silver_layout)
    private FrameLayout memberSilverLayout1;
    @BoundView(R.id.member_layout1)
    private LinearLayout memberLayout1;
    @BoundView(R.id.member_layout2)
    private LinearLayout memberLayout2;
    @BoundView(R.id.member2_gold_layout)
    private FrameLayout memberGoldLayout2;
    @BoundView(R.id.member2_silver_layout)
    private FrameLayout memberSilverLayout2;
    @BoundView(isClick = true, value = R.id.memner2_silver_radio1)
    private RadioButton silverRadio1;
    @BoundView(isClick = true, value = R.id.memner2_silver_radio2)
    private RadioButton silverRadio2;
    @BoundView(isClick = true, value = R.id.memner2_silver_radio3)
    private RadioButton silverRadio3;
    @BoundView(isClick = true, value = R.id.memner2_gold_radio1)
    private RadioButton goldRadio1;
    @BoundView(isClick = true, value = R.id.memner2_gold_radio2)
    private RadioButton goldRadio2;
    @BoundView(isClick = true, value = R.id.memner2_gold_radio3)
    private RadioButton goldRadio3;
    @BoundView(R.id.month_original_price_gold_tv)
    private TextView monthGoldPriceTv;
    @BoundView(R.id.season_original_price_gold_tv)
    private TextView seasonGoldPriceTv;
    @BoundView(R.id.year_original_price_gold_tv)
    private TextView yearGoldPriceTv;
    @BoundView(R.id.month_original_price_gold_tv)
    private TextView monthSilverPriceTv;
    @BoundView(R.id.season_original_price_silver_tv)
    private TextView seasonSilverPriceTv;
    @BoundView(R.id.year_original_price_silver_tv)
    private TextView yearSilverPriceTv;
    @BoundView(R.id.memer1_gold_price_tv)
    private TextView memberGoldPriceTv;
    @BoundView(R.id.memer1_silver_price_tv)
    private TextView memberSilverPriceTv;
    @BoundView(R.id.member_avatar)
    private RoundedImageView avatarIv;
    @BoundView(R.id.member_identity_tv)
    private TextView identityIv;
    @BoundView(R.id.member_stop_time_tv)
    private TextView stopTimeIv;
    /**
     * Only a radio click in onClick overwrites this, so the single-price layout reaches checkout
     * with this default of "1".
     */
    private String cardType = "1";
    /**
     * Null until the member-info request succeeds; onMembership, onOpenMember and onClick all
     * index into it without a null check.
     */
    private MyShopMemberInfoModel.MyShopMemberGrade dataGrade;
    /**
     * All of these are forwarded to the checkout or details screen, so the defaults "0" and "" are
     * what gets sent if nothing overwrites them first.
     */
    private String identity_id, level, balance = "0", price = "0", id = "";
    private String avatar;
    /**
     * Starts empty, so the "already a member" check in onOpenMember passes until the member info
     * has been loaded.
     */
    private String stop_stats = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are set up later, in onAsyLayoutInit, once the layout is ready, not here.
        setContentViewAsy(R.layout.activity_member_layout);
        // Registration lets onEvent receive MyMemberStatus events while the screen is alive.
        EventBus.getDefault().register(context);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("开通会员");
        // The stored identity decides which layout the info callback shows, and it is sent as the
        // request type and to checkout.
        identity_id = BaseApplication.BasePreferences.readIdentityId();
        GlideLoader.getInstance().get(context, BaseApplication.BasePreferences.readAvatar(), avatarIv);
        // setFlags replaces every paint flag, which clears anti-aliasing, so each strike-through
        // is followed by setAntiAlias(true) to restore smooth text.
        try {
            monthGoldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            monthGoldPriceTv.getPaint().setAntiAlias(true);
            seasonGoldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            seasonGoldPriceTv.getPaint().setAntiAlias(true);
            yearGoldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            yearGoldPriceTv.getPaint().setAntiAlias(true);

            monthSilverPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            monthSilverPriceTv.getPaint().setAntiAlias(true);
            seasonSilverPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            seasonSilverPriceTv.getPaint().setAntiAlias(true);
            yearSilverPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            yearSilverPriceTv.getPaint().setAntiAlias(true);

        } catch (Exception e) {
        }
        // type_id must be set before execute; the result is handled in memberInfoPost's onSuccess.
        memberInfoPost.type_id = identity_id;
        memberInfoPost.execute();
    }

    /**
     * Opens the benefits details for id. Single-price cards take the first entry of their tier.
     * Radio cards reuse whatever id the last radio click (or the gold default from the info
     * callback) stored, e.g. tapping gold radio 2 sets id to gold_medal[1].id.
     */
    public void onMembership(View v) {
        switch (v.getId()) {
            case R.id.member1_gold:
                id = dataGrade.gold_medal.get(0).id;
                break;
            case R.id.member2_gold:
                // Only the three gold radios count here; since onClick unchecks the other tier, a
                // checked silver radio still triggers this toast.
                if (!goldRadio1.isChecked() && !goldRadio2.isChecked() && !goldRadio3.isChecked()) {
                    UtilToast.show("请选择金牌会员");
                    return;
                }
                break;
            case R.id.member1_silver:
                id = dataGrade.silver_medal.get(0).id;
                break;
            case R.id.member2_silver:
                if (!silverRadio1.isChecked() && !silverRadio2.isChecked() && !silverRadio3.isChecked()) {
                    UtilToast.show("请选择银牌会员");
                    return;
                }
                break;
        }
        // The same extra key "id" is used for every branch; only the value of id differs.
        startActivity(new Intent(context, MemberBenefitsDetailsActivity.class).putExtra("id", id));
    }


    /**
     * Prepares level and price for the chosen card, then fetches the balance; checkout is opened
     * from the balance callback, not here.
     */
    public void onOpenMember(View v) {
        // "1" comes from the member-info response and blocks a second purchase.
        if (stop_stats.equals("1")) {
            UtilToast.show("亲已经开通会员啦~");
            return;
        }
        switch (v.getId()) {
            case R.id.member_open_gold_btn1:
                // Single-price card: price and level come from the tier's first entry, while
                // cardType keeps its current value.
                price = dataGrade.gold_medal.get(0).price;
                level = dataGrade.gold_medal.get(0).level;
                break;
            case R.id.member_open_gold_btn2:
                // Radio card: level is taken from the tier's first entry whatever term is picked;
                // price was already set by the radio click in onClick.
                level = dataGrade.gold_medal.get(0).level;
                if (!goldRadio1.isChecked() && !goldRadio2.isChecked() && !goldRadio3.isChecked()) {
                    UtilToast.show("请选择金牌会员");
                    return;
                }
                break;
            case R.id.member_open_silver_btn1:
                price = dataGrade.silver_medal.get(0).price;
                level = dataGrade.silver_medal.get(0).level;
                break;
            case R.id.member_open_silver_btn2:
                level = dataGrade.silver_medal.get(0).level;
                if (!silverRadio1.isChecked() && !silverRadio2.isChecked() && !silverRadio3.isChecked()) {
                    UtilToast.show("请选择银牌会员");
                    return;
                }
                break;
        }
        // The result is handled in myBalanceGet's onSuccess, which needs level and price to be set
        // first.
        myBalanceGet.execute();
    }

    /**
     * Handles the member-info response. It stores the status and plan lists, fills the header, and
     * builds whichever plan layout the identity selects. Responses without code 200 are ignored.
     */
    private MemberInfoPost memberInfoPost = new MemberInfoPost(new AsyCallBack<MyShopMemberInfoModel>() {
        @Override
        public void onSuccess(String toast, int type, MyShopMemberInfoModel model) throws Exception {
            if (model.code == 200) {
                stop_stats = model.data.info.stop_stats;
                identityIv.setText("会员类型:" + model.data.info.identity); //会员身份
                // A null or empty expiry date is shown as "not yet a member" instead of the date.
                if (model.data.info.stop_time == null || model.data.info.stop_time.equals("")) {
                    stopTimeIv.setText("亲，暂未开通会员哦~"); //会员到期时间
                } else {
                    stopTimeIv.setText("有效期至:" + model.data.info.stop_time);
                }
                // Stored before any layout is made visible, so the handlers that index into
                // dataGrade can run once the cards appear.
                dataGrade = model.data.grade;
                // Identity "1" gets the single-price cards: each tier that has entries becomes
                // visible, showing its first entry's price.
                if (identity_id.equals("1")) {
                    memberLayout1.setVisibility(View.VISIBLE);
                    if (model.data.grade.gold_medal.size() > 0) {
                        memberGoldLayout1.setVisibility(View.VISIBLE);
                        memberGoldPriceTv.setText("¥" + model.data.grade.gold_medal.get(0).price);
                    }
                    if (model.data.grade.silver_medal.size() > 0) {
                        memberSilverLayout1.setVisibility(View.VISIBLE);
                        memberSilverPriceTv.setText("¥" + model.data.grade.silver_medal.get(0).price);
                    }
                } else {
                    // Any other identity gets the radio layout, with up to three terms per tier.
                    memberLayout2.setVisibility(View.VISIBLE);
                    if (model.data.grade.gold_medal.size() > 0) {
                        // Presets price and id to the first gold term so they hold valid values
                        // before any radio is clicked; cardType stays at its default.
                        price = dataGrade.gold_medal.get(0).price; //默认选中金牌会员的价格
                        id = dataGrade.gold_medal.get(0).id;
                        memberGoldLayout2.setVisibility(View.VISIBLE);
                        // The branch is chosen by list size. With 1 entry only radio 1 is labelled
                        // and radios 2 and 3 are hidden. With 2, radios 1 and 2 get text like
                        // "times_name ¥price". With 3, all three are labelled. A list longer than
                        // 3 matches no branch, so the radios keep their layout text.
                        if (model.data.grade.gold_medal.size() == 1) {
                            goldRadio1.setText(model.data.grade.gold_medal.get(0).times_name + " ¥" + model.data.grade.gold_medal.get(0).price);
                            goldRadio2.setVisibility(View.GONE);
                            goldRadio3.setVisibility(View.GONE);
                        } else if (model.data.grade.gold_medal.size() == 2) {
                            goldRadio1.setText(model.data.grade.gold_medal.get(0).times_name + " ¥" + model.data.grade.gold_medal.get(0).price);
                            goldRadio2.setText(model.data.grade.gold_medal.get(1).times_name + " ¥" + model.data.grade.gold_medal.get(1).price);
                            // Struck-through original prices are filled only for the second and
                            // third terms; the first term's original-price view is not set here.
                            seasonGoldPriceTv.setText("原价 ¥" + model.data.grade.gold_medal.get(1).old_price);
                        } else if (model.data.grade.gold_medal.size() == 3) {
                            goldRadio1.setText(model.data.grade.gold_medal.get(0).times_name + " ¥" + model.data.grade.gold_medal.get(0).price);
                            goldRadio2.setText(model.data.grade.gold_medal.get(1).times_name + " ¥" + model.data.grade.gold_medal.get(1).price);
                            goldRadio3.setText(model.data.grade.gold_medal.get(2).times_name + " ¥" + model.data.grade.gold_medal.get(2).price);
                            seasonGoldPriceTv.setText("原价 ¥" + model.data.grade.gold_medal.get(1).old_price);
                            yearGoldPriceTv.setText("原价 ¥" + model.data.grade.gold_medal.get(2).old_price);
                        }
                    }
                    // Silver follows the same size rules as gold, except that no default price or
                    // id is preset from it.
                    if (model.data.grade.silver_medal.size() > 0) {
                        memberSilverLayout2.setVisibility(View.VISIBLE);
                        if (model.data.grade.silver_medal.size() == 1) {
                            silverRadio1.setText(model.data.grade.silver_medal.get(0).times_name + " ¥" + model.data.grade.silver_medal.get(0).price);
                            silverRadio2.setVisibility(View.GONE);
                            silverRadio3.setVisibility(View.GONE);
                        } else if (model.data.grade.silver_medal.size() == 2) {
                            silverRadio1.setText(model.data.grade.silver_medal.get(0).times_name + " ¥" + model.data.grade.silver_medal.get(0).price);
                            silverRadio2.setText(model.data.grade.silver_medal.get(1).times_name + " ¥" + model.data.grade.silver_medal.get(1).price);
                            seasonSilverPriceTv.setText("原价 ¥" + model.data.grade.silver_medal.get(1).old_price);
                            silverRadio3.setVisibility(View.GONE);
                        } else if (model.data.grade.silver_medal.size() == 3) {
                            silverRadio1.setText(model.data.grade.silver_medal.get(0).times_name + " ¥" + model.data.grade.silver_medal.get(0).price);
                            silverRadio2.setText(model.data.grade.silver_medal.get(1).times_name + " ¥" + model.data.grade.silver_medal.get(1).price);
                            silverRadio3.setText(model.data.grade.silver_medal.get(2).times_name + " ¥" + model.data.grade.silver_medal.get(2).price);
                            seasonSilverPriceTv.setText("原价 ¥" + model.data.grade.silver_medal.get(1).old_price);
                            yearSilverPriceTv.setText("原价 ¥" + model.data.grade.silver_medal.get(2).old_price);
                        }
                    }
                }
            }
        }
    });

    /**
     * Handles the balance response needed for checkout. It stores the balance and the pay-password
     * flag, then hands the current selection to the checkout screen.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceModel>() {
        @Override
        public void onSuccess(String toast, int type, MyBalanceModel model) throws Exception {
            if (model.code == 200) {
                balance = model.data.balance;
                // Any pay_pass value other than "1" is stored as false.
                if (model.data.pay_pass.equals("1"))
                    BaseApplication.BasePreferences.saveIsPayPass(true);
                else
                    BaseApplication.BasePreferences.saveIsPayPass(false);
                Log.e("identity_id", identity_id + "----");
                Log.e("level", level + "----");
                Log.e("cardType", cardType + "----");
                Log.e("balance", balance + "----");
                Log.e("price", price + "----");
                // Passes identity, level, term, balance and price in that order, then closes this
                // screen, so it is no longer shown once the user is in checkout.
                MyMemberShouYinActivity.StartActivity(context, identity_id, level, cardType, balance, price);
                finish();
            } else {
                // Non-200 responses only show the server message and stay on this screen.
                UtilToast.show(model.message);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    /**
     * Each radio copies cardType, price and id from the same index of its tier's list. It then
     * unchecks the other five radios, so at most one is checked across both tiers. For example,
     * silver radio 2 takes silver_medal[1] and clears all three gold radios and silver radios 1
     * and 3. A radio whose index exceeds the list size would fail, which is why the info callback
     * hides radios for short lists.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //金牌会员
            case R.id.memner2_gold_radio1:
                cardType = dataGrade.gold_medal.get(0).times;
                goldRadio2.setChecked(false);
                goldRadio3.setChecked(false);
                silverRadio1.setChecked(false);
                silverRadio2.setChecked(false);
                silverRadio3.setChecked(false);
                id = dataGrade.gold_medal.get(0).id;
                price = dataGrade.gold_medal.get(0).price;
                break;
            case R.id.memner2_gold_radio2:
                cardType = dataGrade.gold_medal.get(1).times;
                goldRadio1.setChecked(false);
                goldRadio3.setChecked(false);
                silverRadio1.setChecked(false);
                silverRadio2.setChecked(false);
                silverRadio3.setChecked(false);
                price = dataGrade.gold_medal.get(1).price;
                id = dataGrade.gold_medal.get(1).id;
                break;
            case R.id.memner2_gold_radio3:
                cardType = dataGrade.gold_medal.get(2).times;
                goldRadio1.setChecked(false);
                goldRadio2.setChecked(false);
                silverRadio1.setChecked(false);
                silverRadio2.setChecked(false);
                silverRadio3.setChecked(false);
                price = dataGrade.gold_medal.get(2).price;
                id = dataGrade.gold_medal.get(2).id;
                break;
            //银牌会员
            case R.id.memner2_silver_radio1:
                cardType = dataGrade.silver_medal.get(0).times;
                goldRadio1.setChecked(false);
                goldRadio2.setChecked(false);
                goldRadio3.setChecked(false);
                silverRadio2.setChecked(false);
                silverRadio3.setChecked(false);
                price = dataGrade.silver_medal.get(0).price;
                id = dataGrade.silver_medal.get(0).id;
                break;
            case R.id.memner2_silver_radio2:
                cardType = dataGrade.silver_medal.get(1).times;
                goldRadio1.setChecked(false);
                goldRadio2.setChecked(false);
                goldRadio3.setChecked(false);
                silverRadio1.setChecked(false);
                silverRadio3.setChecked(false);
                price = dataGrade.silver_medal.get(1).price;
                id = dataGrade.silver_medal.get(1).id;
                break;
            case R.id.memner2_silver_radio3:
                cardType = dataGrade.silver_medal.get(2).times;
                goldRadio1.setChecked(false);
                goldRadio2.setChecked(false);
                goldRadio3.setChecked(false);
                silverRadio1.setChecked(false);
                silverRadio2.setChecked(false);
                price = dataGrade.silver_medal.get(2).price;
                id = dataGrade.silver_medal.get(2).id;
                break;
        }
    }

    /**
     * POSTING runs this on the poster's thread. Only the status "success" shows the dialog; any
     * other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final MyMemberStatus info) {
        if (info.status.equals("success")) {
            AffirmDialog dialog = new AffirmDialog(context, "恭喜您开通会员成功") {
                @Override
                public void onAffirm() {
                    // Confirming reloads the member info, so stop_stats, the expiry text and the
                    // plan layout reflect the newly opened membership.
                    memberInfoPost.type_id = identity_id;
                    memberInfoPost.execute();
                }
            };
            dialog.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this screen after it has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
