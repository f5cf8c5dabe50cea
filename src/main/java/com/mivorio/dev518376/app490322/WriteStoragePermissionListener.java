/*
 * Links the rationale dialog that Gallery64765 shows back to the permission request. Only the
 * positive button issues the request, with the activity's stored request code, so the grant result
 * reaches its onRequestPermissionsResult; Cancel does nothing.
 */
package com.mivorio.dev518376.app490322;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Requests write access to external storage when the dialog's
 * positive button is pressed.
 */
final class WriteStoragePermissionListener implements DialogInterface.OnClickListener {
    final Gallery64765 activity;

    WriteStoragePermissionListener(Gallery64765 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
      if (index == DialogInterface.BUTTON_POSITIVE) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.permissionRequestCode);
      }
    }
}
