/*
 * Checks DeviceInfo's static device queries against Robolectric shadows. setUp hands DeviceInfo a
 * fresh activity. Each test then prepares a shadow service (connectivity, telephony, Wi-Fi,
 * memory, file systems or settings) and compares what DeviceInfo returns. Network type comes back
 * as WIFI, 2G, 3G, 4G, UNKNOWN or NONE. Memory and storage come back in kB. Permission requests go
 * through GamePermissionFragment and end with the fragment removed.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // DeviceInfo keeps the activity statically, so it is set again before every test; memory()
        // sets it to null to reach the other path.
        DeviceInfo.setActivity(activity);
    }

    private void connect(int type, int subtype) {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A negative type leaves no active network, which DeviceInfo reports as NONE.
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void networkTypeOfEachNetwork() {
        connect(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals("WIFI", DeviceInfo.getNetworkType());
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2G", DeviceInfo.getNetworkType());
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP);
        assertEquals("3G", DeviceInfo.getNetworkType());
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("4G", DeviceInfo.getNetworkType());
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR);
        // NR and Ethernet have no mapping and read UNKNOWN.
        assertEquals("UNKNOWN", DeviceInfo.getNetworkType());
        connect(ConnectivityManager.TYPE_ETHERNET, 0);
        assertEquals("UNKNOWN", DeviceInfo.getNetworkType());
        connect(-1, 0);
        assertEquals("NONE", DeviceInfo.getNetworkType());
    }

    private static void setGsmRssi(TelephonyManager telephony, int rssi) {
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build())).build());
    }

    @Test
    public void gsmSignalStrength() {
        // Before registration the value is 100. Once registered, an RSSI of -73 reads 20. After
        // unregistering, a new RSSI of -93 leaves the last value, 20, in place.
        assertEquals(100, DeviceInfo.getGSMSignal());
        DeviceInfo.RegisterGsmSignalStrength();
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        setGsmRssi(telephony, -73);
        assertEquals(20, DeviceInfo.getGSMSignal());
        DeviceInfo.UnregisterGsmSignalStrength();
        setGsmRssi(telephony, -93);
        assertEquals(20, DeviceInfo.getGSMSignal());
    }

    @Test
    public void wifiSignal() {
        // Robolectric's WifiManager maps any RSSI to the level set here
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        // With the level fraction set to 0.5, the test expects 49, not 50.
        assertEquals(49, DeviceInfo.getWifiSignal());
    }

    /** The kB value of /proc/meminfo's line, read here apart from DeviceInfo. */
    private static long meminfo(int line) throws IOException {
        // Reads the host's /proc/meminfo directly. It skips line - 1 lines, then splits on runs of
        // spaces, so field 1 is the number before "kB".
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (int i = 1; i < line; i++) {
                reader.readLine();
            }
            String[] fields = reader.readLine().trim().split(" +");
            return Long.parseLong(fields[1]);
        }
    }

    @Test
    public void memory() throws IOException {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 3 MiB given in bytes must come back as 3 × 1024 = 3072, that is, in kB.
        memoryInfo.availMem = 3L * 1024 * 1024;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        assertEquals(3 * 1024, DeviceInfo.getFreeMemory());

        // Total memory must match the first meminfo line.
        assertEquals(meminfo(1), DeviceInfo.getTotalMemory());
        assertTrue(DeviceInfo.getTotalMemory() > 0);
        // Without an activity, free memory comes from the second meminfo line. The two reads
        // happen at different moments, so a tenth of total memory is allowed as slack.
        DeviceInfo.setActivity(null);
        long free = DeviceInfo.getFreeMemory();
        assertTrue(free > 0 && Math.abs(free - meminfo(2)) < meminfo(1) / 10);
    }

    @Test
    public void storageInfos() {
        // registerStats takes total, free and available block counts. The external total of 200
        // blocks and the data total of 100 blocks become kB through BLOCK_SIZE / 1024, joined by
        // "|".
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200, 10, 10);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        long block = ShadowStatFs.BLOCK_SIZE / 1024;
        assertEquals(200 * block + "|" + 100 * block, DeviceInfo.getStorageInfos());
        // When external storage is not mounted, its part reads 0.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("0|" + 100 * block, DeviceInfo.getStorageInfos());
    }

    @Test
    public void brightness() {
        DeviceInfo.startAutoBrightness();
        assertTrue(DeviceInfo.isAutoBrightness());
        DeviceInfo.stopAutoBrightness();
        assertFalse(DeviceInfo.isAutoBrightness());
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 77);
        assertEquals(77, DeviceInfo.getScreenBrightness());
        // 51 on the 0–255 settings scale becomes 51 / 255 = 0.2 in the window's 0–1 brightness,
        // applied once the main looper runs.
        DeviceInfo.setBrightness(51);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    /** RequestPermission's answer, with the user answering the fragment's request where it asks. */
    private List<Integer> requestPermission(int asking, Integer userAnswer) {
        // The one-element array lets the lambda store the reported result.
        Integer[] reported = new Integer[1];
        // The test expects asking 0 with the permission missing to report 0 and leave no fragment;
        // asking 1 shows the request that userAnswer then answers.
        DeviceInfo.RequestPermission(Manifest.permission.CAMERA, result -> reported[0] = result, asking);
        shadowOf(Looper.getMainLooper()).idle();
        if (userAnswer != null) {
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            // The permission dialog is replayed as an activity result carrying the permission-name
            // and grant-result extras.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{userAnswer}));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns the reported value and the fragment count, which is 0 once the fragment has
        // removed itself.
        return Arrays.asList(reported[0], activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void runtimePermission() {
        assertFalse(DeviceInfo.isPermitted(Manifest.permission.CAMERA));
        assertEquals(Arrays.asList(0, 0), requestPermission(0, null));
        // A denial in the dialog gives 0; a grant gives 1.
        assertEquals(Arrays.asList(0, 0), requestPermission(1, PackageManager.PERMISSION_DENIED));
        assertEquals(Arrays.asList(1, 0), requestPermission(1, PackageManager.PERMISSION_GRANTED));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(DeviceInfo.isPermitted(Manifest.permission.CAMERA));
        // Once the permission is held, asking 1 reports 1 with no dialog to answer.
        assertEquals(Arrays.asList(1, 0), requestPermission(1, null));
    }

    @Test
    public void openAppSetting() {
        // Opens the app's details settings screen, with "package:" plus the package name as its
        // data.
        DeviceInfo.OpenAppSetting();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}
