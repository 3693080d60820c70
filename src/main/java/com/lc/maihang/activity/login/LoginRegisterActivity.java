/*
 * Drives the login screen. The login button, or an auto-login handed over from registration, fills
 * MemberLoginPost. Its success saves the user's id, name, avatar and identity fields to
 * preferences, sets the push alias, copies profile data onto RongYunToketGet and runs it. When the
 * token request ends with userId set, login() hides the keyboard, posts a LoginEvent and closes
 * the screen. CheckLoginStartActivity is the static entry point other screens use: it either
 * reports stored credentials at once or opens this screen and parks the caller's callback in a
 * static field, which onDestroy clears.
 */
package com.lc.maihang.activity.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberLoginPost;
import com.lc.maihang.conn.RongYunToketGet;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.eventbus.LoginEvent;
import com.lc.maihang.model.LoginModel;
import com.lc.maihang.model.RongYunTokenModel;
import com.lc.maihang.utils.RongYunUtils;
import com.lc.maihang.view.VisibleView;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilKeyBoard;
import com.fenrilio.helper.util.UtilToast;
import com.fenrilio.helper.view.AppCheck;
import com.fenrilio.helper.view.AppPassword;
import com.fenrilio.helper.view.AppUsername;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.login_username_et)
    private AppUsername usernameEt;
    @BoundView(R.id.login_password_et)
    private AppPassword passwordEt;
    @BoundView(value = R.id.login_forget_psd_tv, isClick = true)
    private TextView forgetPsdTv;
    @BoundView(value = R.id.login_login_btn, isClick = true)
    private Button loginBtn;

    @BoundView(value = R.id.login_regist_tv, isClick = true)
    private TextView registTv;

    @BoundView(R.id.login_visible1)
    private VisibleView visible;

    /**
     * Empty until a login response arrives; the token request's onEnd and setClickStatus both
     * compare it with "" to tell a finished login from a plain dismissal.
     */
    private String userId = "";
    private String identityId = "";
    /**
     * Stays "1" unless a login response overwrote it, and goes out in the LoginEvent either way.
     */
    private String vip_identity = "1";

    /**
     * Second step of login; the public user_id, username and portraitUri fields must be set before
     * execute(), because onSuccess reads them back to build the chat user entry.
     */
    private RongYunToketGet rongYunToketGet = new RongYunToketGet(new AsyCallBack<RongYunTokenModel>() {
        @Override
        public void onSuccess(String toast, int type, Object Obj, RongYunTokenModel model) throws Exception {
            // Only code 200 counts as success; the saved token matters because
            // CheckLoginStartActivity treats a stored uid plus a non-empty token as already logged
            // in.
            if (model.code == 200) {
                BaseApplication.BasePreferences.saveToken(model.token);

                RongYunUtils.loginConnect(context, model.token);
                try {
                    // The portrait Uri is parsed from the avatar string; any exception here, such
                    // as a null avatar, is caught so the alias step below still runs.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(rongYunToketGet.user_id, rongYunToketGet.username, Uri.parse(rongYunToketGet.portraitUri)));
                } catch (Exception ex) {
                }

                // Sets the push alias again, this time from the token response's userId rather
                // than the login response.
                JPushInterface.setAlias(context, 0, model.userId);
            } else {
                Log.e("融云连接", model.message + "==========");
            }
        }

        // The screen is closed from onEnd, not onSuccess, so finishing depends only on userId
        // having been set by the login callback, not on model.code being 200.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            Log.e("融云获取token", "=====onEnd====");
            if (!userId.equals("")) {
                UtilToast.show("登录成功");
                login(userId);
            }
        }
    });

    /**
     * First step of login; onClick or CallBack.onLogin set username and password on it just before
     * execute(true).
     */
    private MemberLoginPost memberLoginPost = new MemberLoginPost(new AsyCallBack<LoginModel>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, LoginModel m) throws Exception {
            // Saves the username sent in the request rather than m.data.username, so
            // onAsyLayoutInit later prefills exactly what the user typed.
            BaseApplication.BasePreferences.saveUid(String.valueOf(m.data.user_id));
            BaseApplication.BasePreferences.saveUsername(memberLoginPost.username);
            BaseApplication.BasePreferences.saveAvatar(m.data.avatar);
            BaseApplication.BasePreferences.saveIdentityId(m.data.identity_id);
            BaseApplication.BasePreferences.saveVipIdentity(m.data.vip_identity);

            JPushInterface.setAlias(context, 0, m.data.user_id);



            // Must be written before the token request starts, because its onEnd tests userId and
            // login() reads identityId and vip_identity.
            userId = m.data.user_id;
            identityId = m.data.identity_id;
            vip_identity = m.data.vip_identity;


            // Profile data is copied onto the token request so its onSuccess can refresh the chat
            // user cache with the same id, name and avatar.
            rongYunToketGet.portraitUri = m.data.avatar;
            rongYunToketGet.user_id = m.data.user_id;
            rongYunToketGet.username = m.data.username;
            rongYunToketGet.execute();


        }
    });

    /**
     * Final step after the token request: the LoginEvent carries the given id plus the identity
     * fields captured from the login response, and finish() closes this screen.
     */
    public void login(String userId) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        LoginEvent loginEvent = new LoginEvent(userId, identityId, vip_identity);
        EventBus.getDefault().post(loginEvent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set asynchronously; the bound views are first used in onAsyLayoutInit, not
        // here.
        setContentViewAsy(R.layout.activity_login_register);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers CallBack with the application, so RegistActivity and ResetPasswordActivity can
        // look it up by this class and push credentials back into this screen.
        setAppCallBack(new CallBack());

        setTitleName("登录");
        // Prefills the username saved by the last successful login.
        usernameEt.setText(BaseApplication.BasePreferences.readUsername());
        visible.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View appCheck, boolean isChecked) {
                // Checked means visible, so masking is the inverse of the check state.
                passwordEt.isPassword(!isChecked);
            }
        });
        // Caps the password at 16 characters and rejects any inserted chunk that is not wholly
        // ASCII letters or digits; typing "a" passes, while pasting "ab c" returns "" so nothing
        // is inserted.
        passwordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //这里添加这行代码，限制输入汉字等
                Pattern p = Pattern.compile("[0-9a-zA-Z]+");
                Matcher matcher = p.matcher(source.toString());
                // A deletion arrives as an empty source, which fails the pattern; returning ""
                // still leaves it a deletion.
                if (!matcher.matches()) return "";
                return source;
            }
        }});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_forget_psd_tv:
                startVerifyActivity(RetrievePasswordActivity.class);
                break;
            case R.id.login_login_btn:
                try {

                    // The username is trimmed before it is sent; an exception from reading the
                    // fields or starting the request is caught, and then no request goes out.
                    memberLoginPost.username = usernameEt.getEditableText().toString().trim();
                    memberLoginPost.password = passwordEt.getTextString(null);
                    memberLoginPost.execute(true);
                } catch (Exception e) {
                }
                break;
            case R.id.login_regist_tv:
                startVerifyActivity(RegistActivity.class);
                break;
        }

    }

    /**
     * If both a uid and a chat token are stored, calls loginCallBack.login at once and returns
     * true. Otherwise it keeps the callback in the static field, starts this screen with
     * FLAG_ACTIVITY_NEW_TASK so a non-activity context also works, and returns false. Callers get
     * either the immediate call or this screen.
     */
    public static boolean CheckLoginStartActivity(Context context, LoginCallBack loginCallBack) {
        if (!BaseApplication.BasePreferences.readUid().equals("") && !BaseApplication.BasePreferences.getToken().equals("")) {
            loginCallBack.login(BaseApplication.BasePreferences.readUid(), BaseApplication.BasePreferences.readUsername(), BaseApplication.BasePreferences.readAvatar(), BaseApplication.BasePreferences.readIdentityId());
            return true;
        } else {
            LoginRegisterActivity.loginCallBack = loginCallBack;
            Intent intent = new Intent(context, LoginRegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
    }


    /**
     * Hooks other screens reach through the application's registry: onUserName only fills the two
     * fields, while onLogin fills them and then runs the same login request as the button.
     */
    public class CallBack implements AppCallBack {
        public void onUserName(String username, String password) {
            usernameEt.setText(username);
            passwordEt.setText(password);
        }

        public void onLogin(String username, String us, String password) {
            usernameEt.setText(username);
            passwordEt.setText(password);

            memberLoginPost.username = username;
            memberLoginPost.password = password;
            memberLoginPost.execute(true);
        }
    }

    /**
     * Shared dismissal path for the title back button and the system back key. When no login has
     * set userId, it posts ChangeTabEvent(1) before finishing.
     */
    public void setClickStatus() {
        try {
            // Closing the keyboard is best effort; any exception is ignored so finish() still
            // runs.
            EditText view = (EditText) findViewById(R.id.login_username_et);
            UtilKeyBoard.closeKeybord(view);
        } catch (Exception ex) {
        }
        if (userId.equals("")) {
            EventBus.getDefault().post(new ChangeTabEvent(1));
        }
        finish();
    }

    @Override
    public void onLeftClick(View v) {
        setClickStatus();
        super.onLeftClick(v);
    }

    @Override
    public void onBackPressed() {
        Log.e("onBackPressed: ", "111111111");
        setClickStatus();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            UtilKeyBoard.closeKeybord(usernameEt);
        } catch (Exception ex) {
        }
        // Clears the static callback so it holds no reference after this screen is gone.
        loginCallBack = null;
    }

    /**
     * Static so CheckLoginStartActivity can hand it over before the activity exists; it is null
     * again after onDestroy.
     */
    public static LoginCallBack loginCallBack;

    /**
     * Arguments come in the order uid, username, avatar, identity id, matching the preference
     * reads in CheckLoginStartActivity.
     */
    public interface LoginCallBack {
        void login(String userId, String username, String avatar, String identity_id);
    }
}
