/*
 * Runs the plug-in end to end under Robolectric, with GameActivity acting as Unity's activity.
 * runTheGame builds an IGGAccount with a RecordingListener and calls onCreate and prepareSDK. It
 * then runs initConfig and a first guest login. The strings the listener collects decide whether a
 * second guest login follows. Last, it prints account, device and audio values.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nb.lib.SDKConst;
import com.sdk.igg.IGGAccount;
import com.sdk.igg.RecordingListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: plays Unity's part (Unity is not here, Robolectric is the Android host) and then calls
 * the plug-in as a game script would. Left out of the plain test run; the README runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /** The game's activity, doing what Unity's own activity does for the plug-in. */
    public static class GameActivity extends Activity {
        IGGAccount account;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Code that reads UnityPlayer.currentActivity sees this activity from creation on.
            UnityPlayer.currentActivity = this;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Every activity result goes to the account, so account has to be assigned before any
            // result arrives, or this line throws a NullPointerException.
            account.onActivityResult(requestCode, resultCode, data, this);
        }
    }

    @Test
    public void runTheGame() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        DeviceInfo.setActivity(activity);
        List<String> results = new ArrayList<>();
        activity.account = new IGGAccount(activity);
        activity.account.setListener(new RecordingListener(results));
        activity.account.onCreate(null, activity);
        activity.account.prepareSDK();

        activity.account.initConfig();
        activity.account.setOtherInfo(SDKConst.STEP_INFO, SDKConst.GUEST_9);
        activity.account.login();
        // An info entry with HAS_NO_BIND_DEVICE_CODE after the GUEST_9 step leads to a retry on
        // the guest channel with step GUEST_1. Without that entry, only the first login runs.
        if (results.contains("info::" + SDKConst.HAS_NO_BIND_DEVICE_CODE)) {
            activity.account.setOtherInfo(SDKConst.CHANNEL, IGGAccount.GUEST);
            activity.account.setOtherInfo(SDKConst.STEP_INFO, SDKConst.GUEST_1);
            activity.account.login();
        }
        System.out.println("app id: " + activity.account.getAppId());
        System.out.println("LOGIN_TYPE: " + activity.account.getOtherInfo(SDKConst.LOGIN_TYPE));
        System.out.println("HasBindDevice: " + activity.account.getOtherInfo(SDKConst.HAS_BIND_DEVICE));
        System.out.println("network type: " + DeviceInfo.getNetworkType());
        System.out.println("total memory: " + DeviceInfo.getTotalMemory() + " kB");
        System.out.println("storage sdcard|local: " + DeviceInfo.getStorageInfos());
        System.out.println("music muted: " + MusicController.MuteAudio(true));
    }
}
