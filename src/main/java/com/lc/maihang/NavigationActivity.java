/*
 * Hosts the main screen, where a radio-button bar switches four fragments inside one content
 * container and a separate SOS image opens SosActivity. Tabs two to four show their fragment only
 * from a login-check callback. The last chosen tab is kept in pos, so a later LoginEvent can
 * restore it. EventBus events can also switch tabs from other code, and the subscription lasts
 * from layout init until onDestroy. Back presses go through a two-press exit, guarded by a
 * class-wide flag that a timer resets.
 */
package com.lc.maihang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.map.SosActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.eventbus.LoginEvent;
import com.lc.maihang.fragment.AccessoriesFragment;
import com.lc.maihang.fragment.CarFragment;
import com.lc.maihang.fragment.HomeFragment;
import com.lc.maihang.fragment.MyFragment;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.navigation.NavigationManager;
import com.fenrilio.helper.fragment.navigation.NavigationManagerFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onAsyLayoutInit and null until then, so the event handlers and callbacks below
     * assume layout init has already run.
     */
    public NavigationManager navigationManager;
    /**
     * Bound with isClick set, and onClick below handles this id.
     */
    @BoundView(isClick = true, value = R.id.main_tab_sos)
    private ImageView tabSosIv;
    @BoundView(R.id.main_radio1)
    private RadioButton radio1;
    @BoundView(R.id.main_radio2)
    private RadioButton radio2;
    @BoundView(R.id.main_radio3)
    private RadioButton radio3;
    @BoundView(R.id.main_radio4)
    private RadioButton radio4;
    @BoundView(R.id.main_radiogroup)
    private RadioGroup radioGroup;
    /**
     * Tab last chosen by the user, where 1 to 4 match radio1 to radio4. It defaults to the home
     * tab and is read by onLoginEvent.
     */
    private int pos = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_navigation);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so both @Subscribe methods below receive events
        // only while registered.
        EventBus.getDefault().register(this);
        setAppCallBack(new NavigationCallBack());
        Log.e("定位", BaseApplication.BasePreferences.readCity());
        // The manager adds all four fragment classes to the content_layout container and switches
        // between them by class, showing home first.
        navigationManager = NavigationManagerFactory.createV4(this, R.id.content_layout);
        navigationManager.addFragment(HomeFragment.class, AccessoriesFragment.class, CarFragment.class, MyFragment.class);
        navigationManager.show(HomeFragment.class);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // pos is set before the login check. If the user is sent to log in first,
                // onLoginEvent later reopens the tab they tapped. Unknown ids fall through and
                // change nothing.
                switch (checkedId) {
                    case R.id.main_radio1:
                        pos = 1;
                        navigationManager.show(HomeFragment.class);
                        break;
                    case R.id.main_radio2:
                        pos = 2;
                        // The fragment is shown only from this callback, while the radio button is
                        // already checked whether or not the callback runs.
                        LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String userId, String username, String avatar, String identity_id) {
                                navigationManager.show(AccessoriesFragment.class);
                            }
                        });
                        break;
                    case R.id.main_radio3:
                        pos = 3;
                        LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String userId, String username, String avatar, String identity_id) {
                                navigationManager.show(CarFragment.class);
                            }
                        });
                        break;
                    case R.id.main_radio4:
                        pos = 4;
                        LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String userId, String username, String avatar, String identity_id) {
                                navigationManager.show(MyFragment.class);
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_sos:
                startActivity(new Intent(context, SosActivity.class));
                break;
        }
    }

    /**
     * Restores the tab stored in pos after a login. For example, tapping radio3 sets pos to 3, and
     * the LoginEvent then checks radio3 and shows CarFragment. It runs on the posting thread,
     * which must be the UI thread for these view calls.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginEvent(LoginEvent event) {
        Log.e("LoginEvent", event.user_id);
        if (pos == 1) {
            radio1.setChecked(true);
            navigationManager.show(HomeFragment.class);
        } else if (pos == 2) {
            radio2.setChecked(true);
            navigationManager.show(AccessoriesFragment.class);
        } else if (pos == 3) {
            radio3.setChecked(true);
            navigationManager.show(CarFragment.class);
        } else if (pos == 4) {
            radio4.setChecked(true);
            navigationManager.show(MyFragment.class);
        }

    }

    /**
     * Switches tabs on request from other code. Checking a button inside the group also fires the
     * group listener, which updates pos and runs the login check for tabs 2 to 4, besides the
     * direct show call here. A tabPos outside 1 to 4 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangeTabEvent(ChangeTabEvent event) {
        Log.e("ChangeTabEvent切换tab", event.tabPos + "-----");
        if (event.tabPos == 1) {
            radio1.setChecked(true);
            radio2.setChecked(false);
            radio3.setChecked(false);
            radio4.setChecked(false);
            navigationManager.show(HomeFragment.class);
        } else if (event.tabPos == 2) {
            radio2.setChecked(true);
            radio1.setChecked(false);
            radio3.setChecked(false);
            radio4.setChecked(false);
            navigationManager.show(AccessoriesFragment.class);
        } else if (event.tabPos == 3) {
            radio3.setChecked(true);
            radio2.setChecked(false);
            radio1.setChecked(false);
            radio4.setChecked(false);
            // The car tab is shown after a 500 ms delay. new Handler() binds to the current
            // thread's Looper, so this event must be posted from a thread that has one, such as
            // the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigationManager.show(CarFragment.class);
                }
            }, 500);
        } else if (event.tabPos == 4) {
            radio4.setChecked(true);
            radio2.setChecked(false);
            radio3.setChecked(false);
            radio1.setChecked(false);
            navigationManager.show(MyFragment.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so the armed state is shared by every instance of this activity. It is true for 2000
     * ms after the first back press.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called and false is returned for every key, so the only
        // back-key action here is exitBy2Click.
        if (keyCode == event.KEYCODE_BACK) {
            exitBy2Click();      //调用双击退出函数
        }
        return false;
    }

    /**
     * The first press arms isExit, shows a toast and schedules a Timer that disarms it after 2000
     * ms on the Timer's own thread. A second press while armed exits the app. For example, presses
     * at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast twice.
     */
    private void exitBy2Click() {
        if (isExit != null) {


            if (!isExit) {
                isExit = true; // 准备退出
                UtilToast.show("再按一次退出" + context.getResources().getString(R.string.app_name));
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false; // 取消退出
                    }
                }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

            } else {
                BaseApplication.INSTANCE.appExit();
            }
        } else {
            BaseApplication.INSTANCE.appExit();
        }

    }

    /**
     * Set as the app callback in onAsyLayoutInit. Checking radio4 fires the group listener, so the
     * My tab still goes through the login check.
     */
    public class NavigationCallBack implements AppCallBack {
        public void onMy() {
            radio4.setChecked(true);
        }
    }
}
