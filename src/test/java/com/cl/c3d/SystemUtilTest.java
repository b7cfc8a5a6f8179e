/*
 * Checks SystemUtil's device readings against Robolectric's shadows. Many getters return values
 * computed in SystemUtil's constructor or by its receivers, so the tests change a shadow and then
 * either build a new SystemUtil or send a broadcast before reading. getSystemInfo is a '|'-joined
 * snapshot with fixed field positions. The tests pin several of those positions to the matching
 * getters.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import org.cocos2dx.lib.DeviceIdUtil;
import org.cocos2dx.lib.SystemUtil;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class SystemUtilTest extends GameTestBase {

    @Test
    public void systemInfoHoldsTheSnapshotInOrder() {
        // The -1 limit keeps trailing empty fields. The 18th field is empty, so the snapshot ends
        // with '|'.
        String[] fields = SystemUtil.getSystemInfo().split("\\|", -1);
        assertEquals(18, fields.length);
        assertEquals("", fields[17]);
        assertEquals(SystemUtil.getDeviceId(), fields[5]);
        assertEquals(SystemUtil.getCpuName(), fields[6]);
        assertEquals(SystemUtil.getRamInfo(), fields[8]);
        // Field positions: 3 width, 4 height, 5 device id, 6 CPU, 8 RAM, 10 package, 11 brand and
        // model, 12 SDK level, 14 model, 16 unique id.
        assertEquals("com.cl.c3d", fields[10]);
        assertEquals(SystemUtil.getBrandModel(), fields[11]);
        assertEquals("35", fields[12]);
        assertEquals(Build.MODEL, fields[14]);
        assertEquals(SystemUtil.getDeviceUniqueId(activity), fields[16]);
    }

    @Test
    public void deviceIdFallbacks() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setDeviceId(1, "867530900000001");
        telephony.setDeviceId("867530900000002");
        // The fallback order, traced below: the numeric main device id wins. "a1b2" is not
        // numeric, so slot 1 is used. With slot 1 empty, Build.SERIAL is used, unless it is
        // "unknown", in which case the DeviceIdUtil hash is used. Without phone-state permission
        // the result is "".
        assertEquals("867530900000002", imei());
        telephony.setDeviceId("a1b2");
        assertEquals("867530900000001", imei());
        telephony.setDeviceId(1, "");
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SER42");
        assertEquals("SER42", imei());
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "unknown");
        assertEquals(DeviceIdUtil.getDeviceId(activity), imei());
        telephony.setReadPhoneStatePermission(false);
        assertEquals("", imei());
    }

    private String imei() {
        // getDeviceId returns what the constructor computed, so the helper rebuilds SystemUtil
        // after each change.
        new SystemUtil(activity);
        return SystemUtil.getDeviceId();
    }

    @Test
    public void deviceUniqueIdIsStable() {
        String id = SystemUtil.getDeviceUniqueId(activity);
        // Forty lowercase hex digits, matching DeviceIdUtil's SHA-1 form, and unchanged by
        // rebuilding SystemUtil.
        assertTrue(id.matches("[0-9a-f]{40}"));
        new SystemUtil(activity);
        assertEquals(id, SystemUtil.getDeviceUniqueId(activity));
    }

    @Test
    public void batteryBroadcastSetsLevelAndCharging() {
        battery(55, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(55, SystemUtil.getBatteryNum());
        assertEquals(1, SystemUtil.getBatteryCharging());
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        // FULL counts as not charging, even though the device is plugged in.
        assertEquals(0, SystemUtil.getBatteryCharging());
        SystemUtil.unregisterBatteryReceiver(activity);
        battery(10, BatteryManager.BATTERY_STATUS_CHARGING);
        // Once the receiver is unregistered, later broadcasts are ignored and the level stays at
        // 100.
        assertEquals(100, SystemUtil.getBatteryNum());
    }

    private void battery(int level, int status) {
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("status", status));
    }

    @Test
    public void networkTypeReachesLua() {
        SystemUtil.setNetCallback(5);
        connect(ConnectivityManager.TYPE_WIFI, 0);
        SystemUtil.setNetCallback(0);
        assertEquals(1, SystemUtil.getNetType());
        assertEquals(ConnectivityManager.TYPE_WIFI, SystemUtil.getConnectedType(activity));
        // With callback id 5, the network change reaches Lua as "5 1", the id followed by the net
        // type.
        assertEquals(List.of("5 1"), lua());
    }

    @Test
    public void networkTypeRules() {
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // Net types traced below: Wi-Fi 1, LTE 4, UMTS 3 and GPRS 2. Roaming forces 2 even on LTE.
        // No active network gives 0, and a Wi-Fi enabled broadcast gives 1.
        assertEquals(4, SystemUtil.getNetType());
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        assertEquals(3, SystemUtil.getNetType());
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS);
        assertEquals(2, SystemUtil.getNetType());
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(true);
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(2, SystemUtil.getNetType());
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0, SystemUtil.getNetType());
        broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        assertEquals(1, SystemUtil.getNetType());
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void connect(int type, int subtype) {
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void broadcast(Intent intent) {
        activity.sendBroadcast(intent);
        idle();
    }

    @Test
    public void cpuInfo() {
        assertFalse(SystemUtil.getCpuName().isEmpty());
        assertTrue(SystemUtil.getNumCpuCores() >= 1);
        ShadowBuild.setHardware("msm8998");
        assertEquals("msm8998", SystemUtil.getHareware());
        // Hardware "msm8998" falls in level 1.
        assertEquals(1, SystemUtil.getPhoneLevel());
    }

    @Test
    public void phoneLevelTiers() {
        String[] hardware = {"kirin955", "kirin960", "msm8953", "msm8976", "sdm845", "mt6765", "exynos7870",
                "exynos8890", "dimensity1200", "helio_p60", "robolectric"};
        // Each level belongs to the hardware name at the same index. For example, kirin955 gives 0
        // and kirin960 gives 1, and names in no tier, such as robolectric, give -1.
        int[] level = {0, 1, 0, 1, 1, 0, 0, 1, -1, 0, -1};
        for (int i = 0; i < hardware.length; i++) {
            ShadowBuild.setHardware(hardware[i]);
            assertEquals(hardware[i], level[i], SystemUtil.getPhoneLevel());
        }
    }

    @Test
    public void memoryAndStorageScaled() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 999;
        memory.totalMem = 2_500_000_000L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 2,500,000,000 bytes divided by 1,000,000 gives 2500MB. The available memory is printed
        // as the raw 999.
        assertEquals("999/2500MB", SystemUtil.getRamInfo());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 100);
        // Robolectric's ShadowStatFs uses 4096-byte blocks, and 100 available blocks is 409,600
        // bytes, shown as 409KB. The 1000 total blocks are 4,096,000 bytes, shown as 4MB.
        assertEquals("409KB/4MB", SystemUtil.getRomInfo());
    }

    @Test
    public void brandAndOs() {
        assertEquals(Build.BRAND + " " + Build.MODEL, SystemUtil.getBrandModel());
        assertEquals(Build.MODEL, SystemUtil.getPhoneName());
        assertEquals(Build.MANUFACTURER, SystemUtil.getManufacturer());
        assertEquals("35", SystemUtil.getSDKINT());
        assertEquals(Build.VERSION.RELEASE, SystemUtil.getOSRelease());
        assertEquals(Build.VERSION.RELEASE, SystemUtil.getAndroidVersion());
        assertEquals("com.cl.c3d", SystemUtil.getPackageName(activity));
        assertEquals("1546672058", SystemUtil.getPackageTime());
    }

    @Test
    public void emulatorCheck() throws Exception {
        assertFalse(SystemUtil.isEmulator());
        // The status JSON reports Robolectric's own hardware name.
        assertEquals("robolectric", new JSONObject(SystemUtil.getEmulatorStatus()).getString("hardware"));
        for (String hardware : new String[]{"ranchu", "goldfish", "vbox86"}) {
            ShadowBuild.setHardware(hardware);
            // Rebuilt so the emulator check runs again against the new hardware.
            new SystemUtil(activity);
            assertTrue(hardware, SystemUtil.isEmulator());
        }
        assertEquals(1, SystemUtil.isEmulatorInt());
        assertEquals("Emulator", SystemUtil.getBrandModel());
        // On an emulator, the brand and model become "Emulator", both from the getter and in
        // snapshot field 11.
        assertEquals("Emulator", SystemUtil.getSystemInfo().split("\\|")[11]);
        ShadowBuild.setHardware("qcom");
        // A fingerprint starting with "generic" is enough, even with real-looking hardware.
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:10/QSR1/1:userdebug/test-keys");
        new SystemUtil(activity);
        assertTrue(SystemUtil.isEmulator());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xlarge-round")
    public void screen() {
        String[] fields = SystemUtil.getSystemInfo().split("\\|");
        assertEquals("640", fields[3]);
        assertEquals("360", fields[4]);
        assertTrue(SystemUtil.isPad(activity));
        assertEquals(1, SystemUtil.getScreenRound());
    }

    @Test
    public void notchFromTheWindowsCutout() {
        List<Rect> rects = List.of(new Rect(0, 300, 40, 400), new Rect(500, 0, 600, 80));
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(new Rect(40, 80, 0, 0), rects)).build());
        // The cutout's safe top inset of 80 becomes the status bar height.
        assertEquals(80, SystemUtil.getStatusBarHeight());
        // The rects become a Lua table in the reverse of the list's order, so the rect with top 0
        // comes first. The spacing of "bottom = " is part of the expected text.
        assertEquals("return { [1]={bottom = 80,left=500,right=600,top=0},[2]={bottom = 400,left=0,right=40,top=300},} ",
                SystemUtil.getNotchRects());
    }

    @Test
    public void supportListAndIsNumeric() {
        assertEquals("getDeviceId|getBatteryNum|getNetLevel|getSystemInfo|getConnectedType|getBrandModel|getRamInfo|getRomInfo",
                SystemUtil.getSupportList());
        assertTrue(SystemUtil.isNumeric("0123"));
        // Only non-empty strings made of digits pass, so "", null and "-1" all fail.
        assertFalse(SystemUtil.isNumeric(""));
        assertFalse(SystemUtil.isNumeric(null));
        assertFalse(SystemUtil.isNumeric("-1"));
    }

    @Test
    public void restartAppRelaunchesAndEndsTheProcess() {
        SystemUtil.restartApp();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        // The relaunch targets AppActivity with CLEAR_TASK set, and the process is killed.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
