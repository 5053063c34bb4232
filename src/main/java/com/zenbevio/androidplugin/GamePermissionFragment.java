package com.zenbevio.androidplugin;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Added by DeviceInfo.RequestPermission: asks the user for the permission named in its
 * "PermissionName" argument, reports 1 or 0 to the receiver and removes itself.
 */
@TargetApi(23)
public class GamePermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1;
    private final GamePermissionReceiver receiver;

    public GamePermissionFragment(GamePermissionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[]{getArguments().getString("PermissionName")}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        receiver.OnPermissionResult(granted ? 1 : 0);
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
