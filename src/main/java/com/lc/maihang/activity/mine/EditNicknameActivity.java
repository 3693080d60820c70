/*
 * Edits the user's nickname, prefilled from the "nickname" intent extra. The save button checks
 * that the text is non-empty, at least 4 characters and made only of Latin letters, digits,
 * hyphens and CJK ideographs before posting it. On success the trimmed name goes to
 * PersonalInfoActivity's registered callback and to stored preferences, then the screen closes.
 * Clicks routed to onClick clear the field, and back closes the keyboard before finishing.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberNicknameUpdatePost;
import com.lc.maihang.model.BaseStringModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilKeyBoard;
import com.fenrilio.helper.util.UtilToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改用户昵称
 */

public class EditNicknameActivity extends BaseActivity implements View.OnClickListener{

    @BoundView(R.id.edit_nickname_name)
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_edit_nickname);
    }
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改昵称");
        setRightName("保存",0);
        name.setText(getIntent().getStringExtra("nickname"));
    }

    @Override
    public void onRightClick(View v) {
        // The untrimmed text is sent, so leading or trailing spaces make the pattern check below
        // fail.
        memberNicknameUpdatePost.nickname = name.getText().toString();
        if(memberNicknameUpdatePost.nickname.equals("")){
            UtilToast.show("请输入昵称");
            return;
        }
        // Length counts characters, so "张三李四" passes with 4 and "ab1" fails with 3.
        if(memberNicknameUpdatePost.nickname.length() < 4){
            UtilToast.show("昵称长度有误");
            return;
        }

        // matches() requires the whole string to fit, so "abc d" fails on its space and "ab_cd"
        // fails on its underscore.
        Pattern pattern = Pattern.compile("[A-Za-z0-9\\-\\u4e00-\\u9fa5]+");
        Matcher matcher = pattern.matcher(memberNicknameUpdatePost.nickname);
        if (!matcher.matches()) {
            UtilToast.show("昵称格式有误");
            return;
        }
        memberNicknameUpdatePost.execute(context);
    }

    @Override
    public void onClick(View v) {
        name.setText("");
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed before finish so it does not stay open over the previous screen;
        // onBack uses the same path.
        UtilKeyBoard.closeKeybord(name);
        finish();
    }

    @Override
    public void onBack(View v) {
        this.onBackPressed();
    }

    private MemberNicknameUpdatePost memberNicknameUpdatePost = new MemberNicknameUpdatePost(new AsyCallBack<BaseStringModel>() {
        // The callback and stored value read the field again and trim it rather than reusing the
        // sent string.
        @Override
        public void onSuccess(String toast, int what, BaseStringModel baseStringModel) throws Exception {
            ((PersonalInfoActivity.CallBakc) getAppCallBack(PersonalInfoActivity.class)).onNickname(name.getEditableText().toString().trim());

            UtilKeyBoard.closeKeybord(name);
            //存储nickname
            BaseApplication.BasePreferences.saveNickName(name.getEditableText().toString().trim());
            finish();
        }
        @Override
        public void onEnd(String toast, int what) throws Exception {
            // The server message is shown on every outcome, including failure.
            UtilToast.show(toast);
        }
    });

}
