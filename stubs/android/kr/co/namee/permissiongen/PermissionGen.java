package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PermissionGen (kr.co.namee:permissiongen, not served): asks the system for the
 * permissions the activity lacks; when all are granted (at once or in onRequestPermissionsResult)
 * it calls the activity's @PermissionSuccess(requestCode) method.
 */
public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        needPermission(activity, requestCode, permissions);
    }

    public static void needPermission(Activity activity, int requestCode, String permission) {
        needPermission(activity, requestCode, new String[]{permission});
    }

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            executeSuccess(activity, requestCode);
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
        }
        if (denied.isEmpty()) {
            executeSuccess(activity, requestCode);
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) return;
        for (int result : grantResults) {
            // A denied permission returns here and calls nothing, while PermissionGen calls the
            // activity's @PermissionFail method for that request code.
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        executeSuccess(activity, requestCode);
    }

    private static void executeSuccess(Activity activity, int requestCode) {
        for (Method method : activity.getClass().getDeclaredMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            if (success != null && success.requestCode() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(activity);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
