/*
 * Exposes static device queries and controls to a caller that has no Android context of its own:
 * network type, cellular and Wi-Fi signal, memory, storage, screen brightness, runtime permissions
 * and the app settings screen. Most calls reach the system through the Activity stored by
 * setActivity, so that must be set first; only getFreeMemory checks it for null. Cellular signal
 * arrives asynchronously: RegisterGsmSignalStrength attaches a listener that writes a shared
 * field, and getGSMSignal just reads that field. Total memory is read once from /proc/meminfo and
 * cached in a public field.
 */
package com.zenbevio.androidplugin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.RandomAccessFile;

public class DeviceInfo {
    
    /**
     * Shared context for the static methods; null until setActivity is called.
     */
    private static Activity activity = null;
	// Network type names returned by getNetworkType
	public static final String NETWORK_TYPE_UNKNOWN = "UNKNOWN";
	public static final String NETWORK_TYPE_NONE = "NONE";
	public static final String NETWORK_TYPE_WIFI = "WIFI";
	// only for cellular network
	public static final String NETWORK_TYPE_2G = "2G";
	public static final String NETWORK_TYPE_3G = "3G";
	public static final String NETWORK_TYPE_4G = "4G";
	private static TelephonyManager telephonyManager;
	private static MyPhoneStateListener myPhoneStateListener;
	/**
	 * Holds the last value the listener delivered; stays 100 until the first callback arrives and
	 * keeps its last value after unregistering.
	 */
	private static int m_SignalStrength = 100; // 默认信号强度
	

	/**
	 * Get Network type the same as unity
	 * @return unity type
	 */
	public static String getNetworkType() {
		// Reports NONE when there is no active network or it is not connected, WIFI for Wi-Fi, a
		// generation bucket for mobile subtypes, and UNKNOWN for any other connected network type.
		ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return NETWORK_TYPE_WIFI;
			}
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// Subtypes are grouped by generation, e.g. EDGE gives 2G, HSPAP gives 3G and LTE
				// gives 4G; any subtype not listed here falls through to UNKNOWN.
				switch (networkInfo.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						return NETWORK_TYPE_2G;
					case TelephonyManager.NETWORK_TYPE_CDMA:
						return NETWORK_TYPE_2G;
					case TelephonyManager.NETWORK_TYPE_EDGE:
						return NETWORK_TYPE_2G;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_GPRS:
						return NETWORK_TYPE_2G;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_UMTS:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_EHRPD:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_IDEN:
						return NETWORK_TYPE_2G;
					case TelephonyManager.NETWORK_TYPE_LTE:
						return NETWORK_TYPE_4G;
						// Unknown
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					default:
						return NETWORK_TYPE_UNKNOWN;
				}
			}
			return NETWORK_TYPE_UNKNOWN;
		} else {
			return NETWORK_TYPE_NONE;
		}
		
	}

	public static void RegisterGsmSignalStrength(){
		// The listener field doubles as the registered flag, so repeated calls register only once.
		if (null == myPhoneStateListener)// 第一次
		{
			myPhoneStateListener = new MyPhoneStateListener();
			//
			telephonyManager = (TelephonyManager) getActivity()
					.getSystemService(Context.TELEPHONY_SERVICE);

			// From here the system calls the listener with signal updates, which land in
			// m_SignalStrength.
			telephonyManager.listen(myPhoneStateListener,
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		}
	}

	public static void UnregisterGsmSignalStrength(){
		if (null != myPhoneStateListener)
		{
			// Stops callbacks and clears both fields so a later RegisterGsmSignalStrength
			// registers afresh.
			telephonyManager.listen(myPhoneStateListener,
					PhoneStateListener.LISTEN_NONE);
			telephonyManager = null;
			myPhoneStateListener = null;
		}
	}

	public static int getGSMSignal() {
		// Returns the cached value only; without a prior RegisterGsmSignalStrength it stays at
		// 100.
		return m_SignalStrength;
	}

	public static int getWifiSignal() {
		try{
			WifiManager wifiManager = (WifiManager)getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Maps the RSSI onto 100 levels, so the result lies in 0 to 99.
			int level = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 100);
			return level;
		}
		catch (Exception e) {
			// Any failure, such as no Activity or no connection info, is logged and reported as 0,
			// the same value as the lowest signal level.
			Log.d("UnityPlus", e.getMessage());
		}
		return 0;
	}

	/**
	 * Get available memory size
	 * @return free memory in kB
	 */
	public static long getFreeMemory() {
		long length = 0;
		if(getActivity() != null)
		{
			Log.d("UnityPlus", "read free memory from MemoryInfo api");
			ActivityManager manager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo meminfo = new ActivityManager.MemoryInfo();
			manager.getMemoryInfo(meminfo);
			// availMem is in bytes, so dividing by 1024 gives kB: 2,147,483,648 bytes becomes
			// 2,097,152.
			length = meminfo.availMem / 1024;
			Log.d("UnityPlus", "finish read free memory from MemoryInfo " + length);
		}
		else // no activity, fall back to /proc/meminfo
		{
			Log.d("UnityPlus", "read free memory from /proc/meminfo");
			RandomAccessFile reader = null;
			
			try {
				reader = new RandomAccessFile("/proc/meminfo", "r");
				// The first line is MemTotal and is only logged; the second line, normally
				// MemFree, supplies the value.
				Log.d("UnityPlus", "line1: " + reader.readLine());
				String line = reader.readLine();
				if (line != null) {
					// A line like "MemFree:   123456 kB" splits into three tokens, so splits[1] is
					// the number in kB.
					String[] splits = line.split("\\s+");
					if (splits.length > 2) {
						// a value that can't be parsed leaves length at 0 without logging
						try {
							Log.d("UnityPlus", "src: " + line);
							length = Long.valueOf(splits[1]);
						} catch (Exception e) {
						}
					}
				}
			} catch (Exception e) {
				Log.e("UnityPlus", "read /proc/meminfo", e);
			} finally {
				// Closing is attempted whether or not reading succeeded; errors on close are
				// ignored.
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {
					
					}
				}
			}
			Log.d("UnityPlus", "finish read /proc/meminfo " + length);
		}
		return length;
	}
	/**
	 * Total memory in kB, read lazily via checkAndGetMemoryInfo.
	 */
	public static long getTotalMemory() {
		checkAndGetMemoryInfo();
		return totalMemory;
	}
	/**
	 * Cache for getTotalMemory; 0 means not yet read or the read failed, so the next call tries
	 * again. Being public, a write from outside also changes what is returned.
	 */
	public static long totalMemory = 0;
	
	/**
	 * no matter how many sdcard, we only return the first one
	 * @return total sizes in kB as "sdcard|local"
	 */
	public static String getStorageInfos() {
		String state = Environment.getExternalStorageState();
		boolean status = Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
		StringBuilder sb = new StringBuilder(128);
		if (status) {
			File dir = Environment.getExternalStorageDirectory();
			StatFs statFs = new StatFs(dir.getPath());
			long size = getTotalKB(statFs);
			sb.append(size);
			Log.d("UnityPlus", "get sdcard " + dir.getPath() + ": " + size);
		} else {
			// Missing or unmounted external storage reports 0, giving a result like "0|25165824".
			sb.append('0');
		}
		sb.append('|');
		File dir = Environment.getDataDirectory();
		StatFs statFs = new StatFs(dir.getPath());
		long size = getTotalKB(statFs);
		sb.append(size);
		Log.d("UnityPlus", "get local " + dir.getPath() + ": " + size);
		Log.d("UnityPlus", "get sizes sdcard|local " + sb);
		return sb.toString();
	}
	private static long getTotalKB(StatFs statFs) {
		// The cast to long comes before the multiply so large volumes don't overflow int:
		// 6,291,456 blocks of 4096 bytes is 25,769,803,776 bytes, or 25,165,824 kB.
		return (long)statFs.getBlockCount() * statFs.getBlockSize() / 1024;
	}
	private static void checkAndGetMemoryInfo() {
		// Only the first successful read counts; later calls return at once.
		if (totalMemory > 0) {
			return;
		}
		Log.d("UnityPlus", "calling checkAndGetMemoryInfo...");
		RandomAccessFile reader = null;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			String line = reader.readLine();
			if (line != null) {
				String[] splits = line.split("\\s+");
				if (splits.length > 2) {
					// a value that can't be parsed is ignored without logging
					try {
						// The first line of /proc/meminfo is MemTotal, so splits[1] is total RAM
						// in kB.
						totalMemory = Long.valueOf(splits[1]);
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
			Log.e("UnityPlus", "read /proc/meminfo", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					
				}
			}
		}
		Log.d("UnityPlus", "finish checkAndGetMemoryInfo " + totalMemory);
	}

	public static boolean isAutoBrightness(){
		 boolean isAutoBrightness = false;
		try {
			// Returns false when the setting is missing as well as when the mode is manual.
			isAutoBrightness = Settings.System.getInt( getActivity().getContentResolver() , Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

		return isAutoBrightness;
	}

	public static void stopAutoBrightness(){
  	    // Writes the system-wide setting, so the change outlasts this Activity.
  	    Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
 	}

 	public static void startAutoBrightness(){
   	    Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
   	}

	public static int getScreenBrightness() {
    	int value = 0;
    
    	try {
			// Reads the system-wide brightness setting; any failure yields 0. This is independent
			// of the per-window value set by setBrightness.
			value = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
			} 
		catch (Exception e) 
			{
      		  e.printStackTrace();
			}
    
		return value;
	}

	public static void setBrightness(final int brightness) {
       // Window attributes are changed on the UI thread, so the work is posted there and runs
       // after this call returns.
       getActivity().runOnUiThread(new Runnable() 
       	{
            @Override
            public void run() 
    		{
             Log.d("UnityPlus","setBrightness " + brightness);
    	        WindowManager.LayoutParams lps = activity.getWindow().getAttributes();
    	        // Scales a 0 to 255 input to the window's 0.0 to 1.0 range: 128 gives about 0.502.
    	        // Only this Activity's window is affected.
    	        lps.screenBrightness = brightness*(1f/255f);
    	        activity.getWindow().setAttributes(lps);
     		}
     	});
    }


	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity activity) {
		DeviceInfo.activity = activity;
	}
	
	/**
	 * Reports 1 to the receiver at once if the permission is held, and 0 if it is not held and
	 * asking is 0; otherwise it passes the name to a GamePermissionFragment under the argument key
	 * "PermissionName", together with the receiver.
	 */
	@TargetApi(23)
	public static void RequestPermission(String permitName, GamePermissionReceiver receiver, int asking)
	{
		if(isPermitted(permitName)){
			receiver.OnPermissionResult(1);
			return;
		}

		if(asking == 0){
			receiver.OnPermissionResult(0);
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("PermissionName", permitName);
		Fragment fragment = new GamePermissionFragment(receiver);
		fragment.setArguments(bundle);
		// Container id 0 adds the fragment without placing it in any view.
		getActivity().getFragmentManager().beginTransaction().add(0, fragment).commit();
	}

	public static boolean isPermitted(String permitName){
		// Below API 23 there are no runtime grants, so every permission counts as held.
		if (Build.VERSION.SDK_INT < 23)
			return true;

		return (getActivity().getApplicationContext().checkCallingOrSelfPermission(permitName) == PackageManager.PERMISSION_GRANTED);
	}

	public static void OpenAppSetting() {
		Intent intent = new Intent();
		intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// A "package:" URI naming this app opens its details page in the system settings.
		intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
		activity.startActivity(intent);
	}
	
	/**
	 * Called by the system on signal changes; it only writes the shared m_SignalStrength that
	 * getGSMSignal reads.
	 */
	private static class MyPhoneStateListener extends PhoneStateListener {

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {

			super.onSignalStrengthsChanged(signalStrength);
			// Stores the GSM reading unchanged; no conversion to the 0 to 99 scale of
			// getWifiSignal is done.
			m_SignalStrength = signalStrength.getGsmSignalStrength();
		}
	}

}
