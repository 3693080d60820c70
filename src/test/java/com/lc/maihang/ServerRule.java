package com.lc.maihang;

import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.fenrilio.helper.http.AsyRequest;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.conn.Conn;
import com.lc.maihang.server.ApiServer;
import com.lc.maihang.utils.NoDoubleClickUtils;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs the backend replacement for one test and points the app's fixed host at it through the
 * JVM's HTTP proxy setting. Also what every screen test does around it: start the app's screens
 * (destroyed after the test), wait for the app's requests, read the next started screen, log in
 * through the login screen, and the user's steps that wait for the requests they make.
 */
public class ServerRule extends ExternalResource {
    /** The member seeded in seed.json. */
    public static final String USERNAME = "13800000000", PASSWORD = "123456";

    public ApiServer server;

    /** The screens the test started. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Starts the backend; and as a new process has seen no click yet, forgets the app's last click
     * (Robolectric keeps the app's statics from test to test).
     */
    @Override
    protected void before() throws Throwable {
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        server = new ApiServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
    }

    /**
     * Destroys the screens the test started; also clears what outlives a test in the JVM's static
     * state: screens still subscribed to the app's events (they would hear the next test's), and the
     * city chosen last.
     */
    @Override
    protected void after() {
        try {
            closeAll();
        } finally {
            stop();
        }
    }

    private void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BaseApplication.city_id = "0";
        BaseApplication.city_name = "全国";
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

    /** Destroys the screens the test started that are not destroyed yet, as leaving them does. */
    public void closeAll() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        screens.clear();
    }

    /** Creates and shows the screen as Android does for that Intent (null: none). */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Brings a started screen back to the front after another one covered it, and waits for its requests. */
    public void comeBack(Activity screen) {
        for (ActivityController<?> started : screens) {
            if (started.get() == screen) {
                started.pause().resume();
            }
        }
        idle();
    }

    /** Starts the screen with the Intent its callers put and waits for its requests. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = start(type, intent);
        idle();
        return screen;
    }

    public <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** Starts the screen the Intent names, with its extras, and waits for its requests. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent) {
        try {
            return open((Class<T>) Class.forName(screen(intent)), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the activity started last, which must be that one, as the system does. */
    public <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), screen(intent));
        return open(type, intent);
    }

    /** The main shell, as the launcher starts it, with its requests back. */
    public NavigationActivity home() {
        return open(NavigationActivity.class);
    }

    /** Opens the main shell on that tab and taps the entry there; the screen it starts, or null. */
    public Intent fromTab(int tab, int entry) {
        NavigationActivity main = home();
        click(main, tab);
        main.findViewById(entry).performClick();
        return next(main);
    }

    /** Taps the view with that id under root and waits for the requests it makes. */
    public void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public void click(Activity screen, int id) {
        click(root(screen), id);
    }

    /** Confirms the dialog shown last and waits. */
    public void affirm() {
        click(root(ShadowDialog.getLatestDialog()), R.id.affirm_affirm);
    }

    /** Types the keyword and presses the keyboard's search key. */
    public void search(EditText keyword, String text) {
        keyword.setText(text);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Types the pay password on the payment keyboard shown last; returns the keyboard. */
    public Dialog typePassword(String password) {
        Dialog keyboard = ShadowDialog.getLatestDialog();
        GridView keys = keyboard.findViewById(R.id.gv_keybord);
        for (char digit : password.toCharArray()) {
            int position = digit == '0' ? 10 : digit - '1';
            keys.performItemClick(null, position, position);
        }
        idle();
        return keyboard;
    }

    /** Answers the picture picker the screen just opened with new pictures of these names (each holds its name). */
    public void pick(Activity activity, String... names) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(activity.getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            paths.add(file.getPath());
        }
        shadowOf(activity).receiveResult(next(activity), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        idle();
    }

    /** Calls a route where someone outside the app acts (a payment service, the seller, the platform's staff). */
    public static void call(String route, String... keysAndValues) throws Exception {
        StringBuilder url = new StringBuilder(Conn.SERVICE + route);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        new URL(url.toString()).openStream().close();
    }

    /** Logs in through the login screen as a user does and waits for its requests; returns the screen. */
    public LoginRegisterActivity login(String username, String password) {
        return login(start(LoginRegisterActivity.class, null), username, password);
    }

    /** Logs in on that open login screen (a login gate's) as a user does and waits for its requests. */
    public LoginRegisterActivity login(LoginRegisterActivity login, String username, String password) {
        type(login, R.id.login_username_et, username);
        type(login, R.id.login_password_et, password);
        click(login, R.id.login_login_btn);
        return login;
    }

    /** Logs the seeded member in. */
    public LoginRegisterActivity login() {
        return login(USERNAME, PASSWORD);
    }
}
