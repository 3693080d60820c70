/*
 * Checks each permission and calls back at once when all are held. Otherwise it may show a
 * rationale dialog, then adds a RequestFragment to the activity that asks the system for the
 * missing permissions only. The fragment maps the results back onto its missing array and removes
 * itself. It then calls doAfterGrand with the full original list, or doAfterDenied with only the
 * refused permissions. The listener lives only in fields, so a fragment the system re-creates has
 * none and removes itself without calling back.
 */
package com.lc.maihang.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions with a callback. Held permissions are answered at once; missing ones are
 * asked for through a headless fragment, which receives the result, so the activity needs no
 * onRequestPermissionsResult of its own.
 */
public class PermissionHelper {

    public interface PermissionListener {
        /**
         * Receives the full requested list, including permissions that were already held.
         */
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }

    private static final String TAG = "PermissionHelper";
    private FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * When the system says the user should be told why, rationale is shown first and the request
     * follows on 确定.
     */
    public void requestPermissions(String rationale, final PermissionListener listener, final String... permissions) {
        final List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // The dialog is shown if any one missing permission asks for a rationale.
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            listener.doAfterGrand(permissions);
        } else if (explain) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the missing permissions are asked for, but success reports the
                            // whole original list.
                            request(listener, permissions, missing);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel reports every missing permission as denied without asking the
                            // system.
                            listener.doAfterDenied(missing.toArray(new String[0]));
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            request(listener, permissions, missing);
        }
    }

    private void request(PermissionListener listener, String[] permissions, List<String> missing) {
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        fragment.missing = missing.toArray(new String[0]);
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing. The
        // fragment has no view and is added under TAG.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Asks once when attached and removes itself with the answer.
     */
    public static class RequestFragment extends Fragment {

        private PermissionListener listener;
        private String[] permissions;
        private String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system after the activity was: the caller is gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Fragment.requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult; request code 1 is not checked there.
            requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The answer lists the asked permissions in order; an interrupted request has none.
            List<String> denied = new ArrayList<>();
            // Indexes missing rather than the permissions argument, since those are what was asked
            // for. For example, missing [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED]
            // reports RECORD_AUDIO as denied.
            for (int i = 0; i < missing.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(missing[i]);
                }
            }
            // Removed before calling back, so each fragment answers only once.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                listener.doAfterGrand(this.permissions);
            } else {
                listener.doAfterDenied(denied.toArray(new String[0]));
            }
        }
    }
}
