// Stand-in for the IGG SDK's real-name panel (the SDK and its verification service are not here):
// a plain dialog; closing it calls onClose().
package com.igg.sdk.realname;

import android.app.Activity;
import android.app.AlertDialog;

public class IGGRealNameVerification {
    public void showPanel(Activity activity, final IGGVerificationPanelListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Real-name verification")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onClose())
                .show();
    }
}
