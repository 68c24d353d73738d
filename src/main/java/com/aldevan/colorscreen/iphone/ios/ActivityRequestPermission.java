/*
 * A single button asks for PermissionUtil.PERMISSIONS. After the answer, the splash starts again
 * only when nothing is still missing; otherwise this screen stays for another try.
 */
package com.aldevan.colorscreen.iphone.ios;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import base.BaseActivity;
import utils.PermissionUtil;

// Once the permissions are granted, the splash runs again.
public class ActivityRequestPermission extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button allow = new Button(this);
        allow.setText(R.string.allow_permission);
        allow.setOnClickListener(v -> requestPermissions(PermissionUtil.PERMISSIONS, 1));
        setContentView(allow);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The check reads the real grant state rather than grantResults, so the request code and
        // the arrays are never read.
        if (!PermissionUtil.needsPermissions(this)) {
            startActivity(new Intent(this, ActivitySplash.class));
            finish();
        }
    }
}
