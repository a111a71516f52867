/*
 * Asks at runtime for location, storage and phone-state permissions the first time an activity
 * built on this class resumes. It requests only the ones not yet granted, and sends them together
 * in one system request.
 */
package com.calvolor.mart.ui.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.calvolor.mart.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动时申请定位、存储、电话权限
 */
public abstract class CheckPermissionsActivity extends BaseActivity {

    private static final int PERMISSION_REQUEST_CODE = 0;

    private static final String[] NEED_PERMISSIONS = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Cleared before the request is sent, so the onResume that follows the permission dialog does
     * not ask again. A new activity instance starts with the flag true and checks again.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            isNeedCheck = false;
            checkPermissions(NEED_PERMISSIONS);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            // Collects each permission that is not granted. For example, if only storage is
            // missing, the two storage entries end up in deniedList.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        // When every permission is already granted, no request is made.
        if (!deniedList.isEmpty()) {
            ActivityCompat.requestPermissions(this, deniedList.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
