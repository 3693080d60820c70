/*
 * Checks four dangerous permissions on the first onResume and requests only the ones not yet
 * granted, all in one system dialog.
 */
package com.lc.maihang.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks once, when the screen first shows, for the location and storage permissions not yet
 * granted (the location is read from the start; pictures are kept on external storage).
 */
public class CheckPermissionsActivity extends AppCompatActivity {
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The flag lives on the instance and is not saved, so a recreated screen, for example after
     * rotation, checks again.
     */
    private boolean asked;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after the permission dialog closes, and this flag keeps a denial from
        // reopening it.
        if (asked) {
            return;
        }
        asked = true;
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Uses request code 0. No result handler is defined here, so this class does not act
            // on the answer.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 0);
        }
    }
}
