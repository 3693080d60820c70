package com.lc.maihang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenrilio.helper.http.AsyRequest;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.server.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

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
     * Runs the main looper until the app's requests have come back: no request is running on the
     * request engine's workers (they post their answer to the main looper) and the looper is empty,
     * ten times in a row 10 ms apart (a worker that has not started yet counts as none).
     */
    public void idle() {
        ThreadPoolExecutor workers = requestWorkers();
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            quiet = workers.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AsyRequest's worker pool, where every request of the app runs. */
    private static ThreadPoolExecutor requestWorkers() {
        try {
            Field field = AsyRequest.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            return (ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
