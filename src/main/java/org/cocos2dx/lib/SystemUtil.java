/*
 * Gathers device facts (screen size, identifiers, CPU, memory, storage and build fields) into
 * static fields when constructed. It also tracks battery and network state through two broadcast
 * receivers once they are registered. The constructor fills shared static state that getSystemInfo
 * joins into one pipe-separated string. Several static methods read mActivity, so they depend on
 * the constructor having run first. When a callback handle has been set, the network receiver
 * forwards each new network type to a script function on the GL thread, and getPhoneLevel rates
 * the chip named by the hardware string.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.cry3d.player.CryPlayerNativeActivity;
import com.cry3d.player.ReflectionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtil {

	/**
	 * The activity is stored first because getScreenSize, getImeiOrMeid and getRamInfo read
	 * mActivity. isEmulator is assigned before getBrandModel runs, so the cached brand becomes
	 * "Emulator" on emulators.
	 */
	public SystemUtil(CryPlayerNativeActivity activity) {
		mActivity = activity;
		getScreenSize();
		_imei = getImeiOrMeid(mActivity);
		cpuName = initGetCpuName();
		cpuAmount = "" + getNumCpuCores();
		ramInfo = getRamInfo();
		romInfo = getRomInfo();
		isEmulator = EmulatorCheckUtil.getSingleInstance().isEmulator(
				activity);
		packageName = getPackageName(activity);
		phoneBrand = getBrandModel();
		sdkVersion = getSDKINT();
		osVersion = getOSRelease();
		phoneName = getPhoneName();
		hardware = getHareware();
		deviceUniqueId = DeviceIdUtil.getDeviceId(activity);
	}

	public void destroy() {
	}

	/**
	 * Prefers the id cached by the constructor and otherwise asks DeviceIdUtil directly, so it
	 * still returns a value before any instance exists.
	 */
	public static String getDeviceUniqueId(Context cont) {
		if (deviceUniqueId != null && deviceUniqueId != "") {
			return deviceUniqueId;
		}
		return DeviceIdUtil.getDeviceId(cont);
	}

	public static String getPhoneName() {
		try {
			return Build.MODEL;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Reads /proc/cpuinfo to the end but keeps only its last line. If that line contains
	 * "Hardware", the text after the first colon and its whitespace is returned, so "Hardware\t:
	 * abc123" gives "abc123". In any other case, including read errors, it falls back to
	 * Build.HARDWARE.
	 */
	public static String getHareware() {
		try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			String text = "";
			String line = "";
			while (line != null) {
				line = br.readLine();
				if (line == null) {
					break;
				}
				text = line;
			}
			br.close();
			if (text.contains("Hardware")) {
				// A split limit of 2 keeps any later colons inside the returned value.
				String[] array = text.split(":\\s+", 2);
				return array[1];
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return android.os.Build.HARDWARE;
	}

	public static String getManufacturer() {
		try {
			return Build.MANUFACTURER;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPackageName(Activity activity) {
		try {
			return activity.getPackageName();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns a fixed string constant; nothing is read from the installed package.
	 */
	public static String getPackageTime() {
		return "1546672058";
	}

	public static String getSDKINT() {
		try {
			return "" + Build.VERSION.SDK_INT;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getOSRelease() {
		try {
			return Build.VERSION.RELEASE;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Appends the cached fields in a fixed order, each followed by "|", including a trailing one.
	 * Network and battery values stay 0 until the receivers have fired. Readers split by position,
	 * so adding or reordering fields changes the format they see.
	 */
	public static String getSystemInfo() {
		StringBuilder code = new StringBuilder();
		code.append(netType + "|");
		code.append(netLevel + "|");
		code.append(batteryLevel + "|");
		code.append(screenWidth + "|");
		code.append(screenHeight + "|");
		code.append(_imei + "|");
		code.append(cpuName + "|");
		code.append(cpuAmount + "|");
		code.append(ramInfo + "|");
		code.append(romInfo + "|");
		code.append(packageName + "|");
		code.append(phoneBrand + "|");
		code.append(sdkVersion + "|");
		code.append(osVersion + "|");
		code.append(phoneName + "|");
		code.append(hardware + "|");
		code.append(deviceUniqueId + "|");
		System.out.println(code.toString());

		return code.toString();
	}

	/**
	 * Unlike getSystemInfo, the last name has no trailing separator.
	 */
	public static String getSupportList() {
		StringBuilder code = new StringBuilder();
		code.append("getDeviceId|");
		code.append("getBatteryNum|");
		code.append("getNetLevel|");
		code.append("getSystemInfo|");
		code.append("getConnectedType|");

		code.append("getBrandModel|");
		code.append("getRamInfo|");
		code.append("getRomInfo");

		return code.toString();
	}

	/**
	 * Only the first line of /proc/cpuinfo is parsed, and the text after its first colon is kept.
	 * If there is no colon, the earlier cpuName (initially "") is returned. As a side effect, the
	 * static field is written as well as returned.
	 */
	public static String initGetCpuName() {
		try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			String text = br.readLine();
			br.close();
			String[] array = text.split(":\\s+", 2);
			if (array.length > 1)
				cpuName = array[1];
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return cpuName;
	}

	/**
	 * Counts entries under /sys/devices/system/cpu whose whole name is "cpu" plus digits, so cpu0
	 * to cpu7 give 8, while cpufreq or cpuidle are excluded. Any exception, including a null
	 * listing, yields 1.
	 */
	public static int getNumCpuCores() {
		try {
			class CpuFilter implements FileFilter {
				@Override
				public boolean accept(File pathname) {
					// Check if filename is "cpu", followed by one or more digits
					if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
						return true;
					}
					return false;
				}
			}

			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new CpuFilter());
			return files.length;
		} catch (Exception e) {
			return 1;
		}
	}

	/**
	 * Null and empty input are rejected first because "[0-9]*" also matches "". Only ASCII digits
	 * pass, so "0123" is true while "-1" and "1.5" are false.
	 */
	public static boolean isNumeric(String str) {
		if (str == null) {
			return false;
		}
		if ("".equals(str)) {
			return false;
		}
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * Tries the default device id first. If that id is not all digits (null included), API 21 and
	 * above ask for slot index 1. An empty result falls back to Build.SERIAL, and null or
	 * "unknown" then falls back to DeviceIdUtil. A SecurityException returns whatever was gathered
	 * before it, often "". The telephony service comes from mActivity rather than the context
	 * argument.
	 */
	public String getImeiOrMeid(Context context) {
		String imeiOrMeid = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(
					Context.TELEPHONY_SERVICE);
			if (telephonyManager != null)
			{
				imeiOrMeid = telephonyManager.getDeviceId();
				if (!SystemUtil.isNumeric(imeiOrMeid))
				{
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						try {
							imeiOrMeid = telephonyManager.getDeviceId(1); // 卡槽索引 1 的 IMEI
						} catch (Exception e) {
							imeiOrMeid = telephonyManager.getDeviceId();
						}
					}
				}
			}

			if (imeiOrMeid == null || "".equals(imeiOrMeid))
			{
				imeiOrMeid = android.os.Build.SERIAL;
			}

			if (imeiOrMeid == null || "unknown".equals(imeiOrMeid)){
				return DeviceIdUtil.getDeviceId(context);
			}
		} catch (java.lang.SecurityException e)
		{
			return imeiOrMeid;
		}
		return imeiOrMeid;
	}

	/**
	 * Registers both receivers on the given context; unregisterBatteryReceiver must later be
	 * called on the same context. ACTION_BATTERY_CHANGED is sticky, so the battery receiver gets
	 * the current state right after registering.
	 */
	public static void registerBatteryReceiver(Context context) {
		IntentFilter filter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		context.registerReceiver(batteryReceiver, filter, null, null);
		IntentFilter iF = new IntentFilter();
		iF.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		iF.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); 
		iF.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(networkReceiver, iF, null, null);
	}

	/**
	 * Any value above 0 makes the network receiver call this script function after each broadcast;
	 * 0 turns that off.
	 */
	public static void setNetCallback(int func)
	{
		_netCallback = func;
	}

	/**
	 * Unregistering a receiver that is not registered on this context throws
	 * IllegalArgumentException.
	 */
	public static void unregisterBatteryReceiver(Context context) {
		context.unregisterReceiver(batteryReceiver);
		context.unregisterReceiver(networkReceiver);
	}

	/**
	 * Keeps the raw "level" extra (0 if absent) without scaling. Only BATTERY_STATUS_CHARGING
	 * counts as charging, so a full battery reports 0 from getBatteryCharging.
	 */
	private static BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 当前余电量
			batteryLevel = intent.getIntExtra("level", 0);
			// 判断它是否在充电
			int status = intent.getIntExtra("status", -1);
			batteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
			System.out.print("Current battery level:" + batteryLevel);
			System.out.print("Current battery status:" + batteryCharging);
		}
	};

	/**
	 * Each action is checked on its own, and every broadcast ends with the optional callback.
	 * netType codes are 0 for none, 1 for Wi-Fi, 2 for 2G or other mobile, 3 for 3G and 4 for
	 * non-roaming LTE.
	 */
	private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int rssi = wifiInfo.getRssi();

				switch (wifiState) {
				case WifiManager.WIFI_STATE_DISABLED:
					// WIFI 断开
					break;
				case WifiManager.WIFI_STATE_DISABLING:
					// WIFI 正在关闭
					break;
				// Only the enabled state changes fields; the other states leave netType and
				// netLevel as they were. calculateSignalLevel with 100 levels gives 0 to 99.
				case WifiManager.WIFI_STATE_ENABLED:
					// WIFI 已经打开
					netType = 1;  // wifi
					netLevel = WifiManager.calculateSignalLevel(rssi, 100);  // level
					break;
				case WifiManager.WIFI_STATE_ENABLING:
					// WIFI 正在打开
					break;
				}
			}


			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction()))
			{
				Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra)
				{
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					NetworkInfo.State state = networkInfo.getState();
					// A disconnected state does not reset netType here; only the connectivity
					// branch below sets 0.
					boolean isConnected = state == NetworkInfo.State.CONNECTED; 
					if (isConnected)
					{
						netType = 1;
					}
				}
			}


			if (android.net.ConnectivityManager.CONNECTIVITY_ACTION
					.equals(intent.getAction())) {

				int type = 0;
				int subtype = 0;
				ConnectivityManager mManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				Log.d("systemutil", "CONNECTIVITY_ACTION");
				NetworkInfo info = mManager.getActiveNetworkInfo();
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int rssi = wifiInfo.getRssi();
				// The level is always computed from the Wi-Fi RSSI, even when a mobile network is
				// the active one.
				netLevel = WifiManager.calculateSignalLevel(rssi, 100);
				if (info != null) {
					if (info.isConnected()) {
						type = info.getType();
						if (type == ConnectivityManager.TYPE_WIFI) {
							netType = 1;  // wifi
						} else if (type == ConnectivityManager.TYPE_MOBILE) {
							subtype = info.getSubtype();
							TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);  
							// Roaming changes the class: roaming LTE or roaming CDMA falls to the
							// final else and reports 2, and roaming EVDO_0 also ends as 2.
							if (subtype == TelephonyManager.NETWORK_TYPE_LTE
									&& !telephonyManager.isNetworkRoaming()) {  
								netType = 4;  // 4g
							} else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
									|| subtype == TelephonyManager.NETWORK_TYPE_HSDPA
									|| (subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
								netType = 3;  // 3g
							} else if (subtype == TelephonyManager.NETWORK_TYPE_GPRS  
									|| subtype == TelephonyManager.NETWORK_TYPE_EDGE
									|| (subtype == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming())) {
								netType = 2;   // 2g
							} else {
								netType = 2;  // others
							}
						}
					} else { 
						netType = 0;  // no network
					}
				} else { 
					netType = 0;  // no network
				}
			}
			// The GL thread receives netType as a decimal string, for example "4" for LTE.
			if (_netCallback > 0)
				mActivity.runOnGLThread(new Runnable()
                   {
                        @Override
                        public void run()
                        {
                            ReflectionHelper.nativeCallLuaFunctionWithString(_netCallback, Integer.toString(netType));
                        }
                    });
		}
	};

	/**
	 * Returns the ConnectivityManager type constant of the active network only if it is available.
	 * A null context, no such network, or any exception gives -1.
	 */
	public static int getConnectedType(Context context) {
		if (context != null) {
			try
			{
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
				if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
					return mNetworkInfo.getType();
				}
			}
			catch (Exception e)
			{
			}
		}
		return -1;
	}

	public static int getBatteryNum()
	{
		return batteryLevel;
	}

	public static int getBatteryCharging()
	{
		return batteryCharging ? 1 : 0;
	}

	public static int getNetLevel()
	{
		return netLevel;
	}

	public static int getNetType()
	{
		return netType;
	}

	public static String getDeviceId()
	{
		return _imei;
	}

	public static String getCpuName()
	{
		return cpuName;
	}

	public static String getAndroidVersion()
	{
		try {
			return Build.VERSION.RELEASE;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Reads isEmulator, so it reports the real brand if called before the constructor has set that
	 * flag.
	 */
	public static String getBrandModel()
	{
		try {
			if (isEmulator)
				return "Emulator";
			return Build.BRAND+" "+Build.MODEL;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Formats as "available/total" through fileSize, for example "1500MB/3800MB"; any failure
	 * gives "0/0".
	 */
	public static String getRamInfo()
	{
		try {
			ActivityManager am = (ActivityManager)mActivity.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			String ram = fileSize(mi.availMem) + "/" + fileSize(mi.totalMem);
			return ram;
		} catch (Exception e) {
			return "0/0";
		}
	}

	/**
	 * Measures the data partition, multiplying block counts by block size as longs, and formats as
	 * "available/total" or "0/0" on failure.
	 */
	public static String getRomInfo()
	{
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			long availableBlocks = stat.getAvailableBlocks();
			String aRomTotal = fileSize(totalBlocks * blockSize);
			String aRomAvailable = fileSize(availableBlocks * blockSize);
			String rom = aRomAvailable + "/" + aRomTotal;
			return rom;
		} catch (Exception e) {
			return "0/0";
		}
	}

	/**
	 * Uses decimal units and at most two integer divisions, truncating each time. For example,
	 * 3999999999 becomes 3999999KB and then "3999MB", 999 stays "999", and values of 1000 MB or
	 * more remain in MB.
	 */
	private static String fileSize(long longvalue)
	{
		String tail = "";
		long iscale = 1000;
		if (longvalue >= iscale) {
			longvalue = longvalue/iscale;
			tail = "KB";
			if (longvalue >= iscale) {
				longvalue = longvalue/iscale;
				tail = "MB";
			}
		}
		return longvalue+tail;
	}

	/**
	 * Starts the app's launch activity again in a fresh task, then ends this process.
	 */
	public static void restartApp() {
		Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(mActivity.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mActivity.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Stores pixel sizes as strings; on any failure both fields become "0".
	 */
	public static void getScreenSize() {
		try {
			Display display = ((WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			screenWidth = "" + display.getWidth();
			screenHeight = "" + display.getHeight();
		} catch (Exception e) {
			screenWidth = "0";
			screenHeight = "0";
		}
	}

	/**
	 * Returns "{}" when reading the system properties throws.
	 */
	public static String getEmulatorStatus()
	{
		String emulator = "{}";
		try
		{
			emulator = EmulatorCheckUtil.getSingleInstance().readSysProperty(mActivity);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return emulator;
	}

	/**
	 * Lower-cases the hardware string and tries the patterns in order. The first pattern found
	 * anywhere stops the search, and the first digit run in the matched text becomes the model.
	 * The result is 0 for the lower tier, 1 for the higher tier and -1 when unknown. For example,
	 * "mt6765" gives index 3 and 0, and "msm8953" gives 8953, which is below 8976, so 0.
	 */
	public static int getPhoneLevel() {
		String[] array = {
				"kirin.+",   // 华为
				"msm.+",    // 高通
				"sdm.+",    // 高通 
				"mt.+",     // 联发科
				"exynos.+", // 三星
				"dimensity", // mtk 天玑系列
				"helio.+"   // mtk helio
		};

		String hd = getHareware().toLowerCase();
		int index = -1;
		int model = -1;
		for (int i = 0; i < array.length; i++)
		{
			String regex = array[i];
			Pattern r = Pattern.compile(regex);
			Matcher m = r.matcher(hd);

			if (m.find())
			{
				String val = m.group();  // 得到整个匹配字符
				Pattern r1 = Pattern.compile("(\\d+)");
				Matcher m1 = r1.matcher(val);
				if (m1.find())
				{
					String g = m1.group(1);   // 匹配第一个括号
					if (isNumeric(g))
					{
						model = Integer.parseInt(g);
						index = i;
					}
				}
				// The loop stops at the first pattern match even without digits, so "dimensity"
				// leaves model at -1 and returns -1 before the switch.
				break;
			}

		}

		if (model == -1)
		{
			return -1;
		}

		System.out.println("cpu model : " + model);

		switch (index)
		{
		case 0:
		{
			// 华为 kirin 901~955 的机型为中低端
			if (model > 900 && model <= 955)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}
		case 1:
		{
			// 8976之前的机型为中低端
			if (model < 8976)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}
		case 2:
		{
			// sdm 系列
			return 1;
		}
		case 3:
		{
			// 联发科 mt 系列均为中低端
			return 0;
		}
		case 4:
		{
			// Exynos 4000~8890 之间为中低端
			if (model > 4000 && model < 8890)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}
		case 5:
		{
			// 天玑系列不分级
			return -1;
		}
		case 6:
		{
			// Helio系列均为中低端
			return 0;
		}
		default:
		{
			return -1;
		}
		}
	}

	/**
	 * True for the large and xlarge screen size classes.
	 */
	public static boolean isPad(Context env) {
		return ((env.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

	public static boolean isEmulator() {
		return isEmulator;
	}

	public static int isEmulatorInt() {
		return isEmulator ? 1 : 0;
	}
	
	/**
	 * Returns the public notchHeight field, which stays 0 until a caller assigns it.
	 */
	public static int getStatusBarHeight()
	{
		return notchHeight;
	}
	
	/**
	 * Builds a Lua table literal with 1-based keys and a trailing comma. For example, one rect
	 * gives "return { [1]={bottom = 80,left=0,right=300,top=0},} ". A null list gives "{}" without
	 * "return", and an empty list gives "return { } ".
	 */
	public static String getNotchRects()
	{
		if (notchRects == null)
			return "{}";
		
		String data = "return { ";
		
		int index = 0;
		for (Rect rect : notchRects) {
			data += String.format("[%d]={bottom = %d,left=%d,right=%d,top=%d},", ++index, rect.bottom, rect.left, rect.right , rect.top);
		}
		data += "} ";
		return data;
	}

	/**
	 * Returns 1 for a round screen, and 0 otherwise or when the call throws a RuntimeException,
	 * which is logged.
	 */
	public static int getScreenRound() {
		try {
			return mActivity.getResources().getConfiguration().isScreenRound() ? 1 : 0;
		} catch (RuntimeException ex) {
			Log.d("sdk", ex.toString());
		}
		
		return 0;
	}

	/**
	 * Cached strings filled by the constructor and joined in order by getSystemInfo.
	 */
	private static String _imei = "";
	private static String cpuName = "";
	private static String packageName = "";
	private static String cpuAmount = "1";
	private static String ramInfo = "";
	private static String romInfo = "";
	private static String phoneBrand = "";
	private static String sdkVersion = "";
	private static String deviceUniqueId = "";
	private static String osVersion = "";
	private static String phoneName = "";
	private static String hardware = "";
	private static String screenWidth = "0";
	private static String screenHeight = "0";

	/**
	 * Written only by the broadcast receivers; each stays 0 or false until the first matching
	 * broadcast.
	 */
	private static int netType;
	private static int netLevel;
	private static int batteryLevel;
	private static boolean batteryCharging;

	private static int _netCallback;

	private static boolean isEmulator = false;
	
	/**
	 * Public; getNotchRects reads it, and null means no notch data.
	 */
	public static List<Rect> notchRects;
	public static int notchHeight = 0;
	
	/**
	 * Set only by the constructor and shared by every static method that needs a Context or the GL
	 * thread.
	 */
	private static CryPlayerNativeActivity mActivity;
}
