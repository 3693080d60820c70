package com.lc.maihang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.server.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * Runs the backend replacement for one test and points the app's fixed host at it through the
 * JVM's HTTP proxy setting. Also what every screen test does around it: wait for the app's
 * requests, read the next started screen, log in through the login screen.
 */
public class ServerRule extends ExternalResource {
    /** The member seeded in seed.json. */
    public static final String USERNAME = "13800000000", PASSWORD = "123456";

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /**
     * Runs the main looper until the app's requests have come back: the server answered nothing new
     * for 150 ms and the looper is empty (requests run on worker threads and post their answer).
     */
    public void idle() {
        int quiet = 0;
        int seen = server.answered.get();
        for (int i = 0; i < 500 && quiet < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            int now = server.answered.get();
            quiet = now == seen && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            seen = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in through the login screen as a user does and waits for its requests; returns the screen. */
    public LoginRegisterActivity login(String username, String password) {
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.login_username_et)).setText(username);
        ((android.widget.EditText) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_login_btn).performClick();
        idle();
        return login;
    }

    /** Logs the seeded member in. */
    public LoginRegisterActivity login() {
        return login(USERNAME, PASSWORD);
    }
}
