/*
 * Drives Sdk through its static entry points and checks two logs: what reached Lua, as "callbackId
 * JSON", and what the SDK log recorded. The start shows a privacy dialog, and until it is agreed
 * to, the gated calls only show a toast. After agree, the tests check login, logout, account
 * change, payment and role-info mapping, exit, manifest lookups, callback routing, the floating
 * badge and lifecycle forwarding. Each test begins from the fresh state set up in GameTestBase.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.cl.plugin.Sdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SdkTest extends GameTestBase {

    @Test
    public void startShowsPrivacyAndAgreeInitsTheSdk() {
        assertEquals("用户协议与隐私政策", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Nothing reaches Lua before the user agrees.
        assertTrue(lua().isEmpty());
        agree();
        assertEquals(List.of("0 {\"CALLBACK_TYPE\":\"CALLBACK_IS_INITED\",\"resultCode\":1}"), lua());
    }

    @Test
    public void refusingPrivacyEndsTheProcess() {
        assertEndsProcess(() -> click(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void isInitedReportsBeforeAndAfterInit() {
        Sdk.setCallback(7);
        // Asked before agree, isInited reports resultCode 0. After agree, the same callback id 7
        // receives resultCode 1.
        Sdk.isInited();
        idle();
        agree();
        assertEquals(List.of("7 {\"CALLBACK_TYPE\":\"CALLBACK_IS_INITED\",\"resultCode\":0}",
                "7 {\"CALLBACK_TYPE\":\"CALLBACK_IS_INITED\",\"resultCode\":1}"), lua());
    }

    @Test
    public void guardsBeforeInit() {
        Sdk.login();
        Sdk.logout();
        Sdk.pay("{\"productID\":\"gem60\"}");
        Sdk.uploadUserInfo("{\"type\":1}");
        idle();
        // Before init, all four calls end in the same toast. The SDK log holds only the two
        // lifecycle entries from setup.
        assertEquals("游戏尚未初始化", ShadowToast.getTextOfLatestToast());
        assertTrue(lua().isEmpty());
        assertEquals(List.of("onStart", "onResume"), sdk());
    }

    @Test
    public void loginSendsTheSignedInUser() throws Exception {
        agree();
        Sdk.login();
        idle();
        // substring(2) strips "0 " and works only while the callback id is one digit, as here with
        // 0.
        JSONObject login = new JSONObject(lastLua().substring(2));
        assertEquals("CALLBACK_LOGIN", login.getString("CALLBACK_TYPE"));
        assertEquals(1, login.getInt("resultCode"));
        assertTrue(login.getString("userId").startsWith("guest"));
        // The key spelling "platfortUserId" is kept as the Lua side receives it.
        assertEquals(login.getString("userId"), login.getString("platfortUserId"));
        for (String key : new String[]{"platformId", "statusCode", "desc", "timestamp", "sign"}) {
            assertTrue(key, login.has(key));
        }
        assertEquals("2", login.getString("channelID"));
        assertEquals("100018", login.getString("gameChannelID"));
    }

    @Test
    public void logoutAfterInit() {
        agree();
        Sdk.logout();
        idle();
        assertEquals("0 {\"CALLBACK_TYPE\":\"CALLBACK_LOGOUT\",\"resultCode\":1}", lastLua());
    }

    @Test
    public void changeAccountLogsOutThenIn() {
        agree();
        Sdk.changeAccount();
        idle();
        List<String> lua = lua();
        // The three entries are the init result from agree, then the logout, then the login.
        assertEquals(3, lua.size());
        assertTrue(lua.get(1).contains("CALLBACK_LOGOUT"));
        assertTrue(lua.get(2).contains("CALLBACK_LOGIN"));
    }

    @Test
    public void payHandsTheOrderToTheSdk() {
        agree();
        Sdk.pay("{\"roleUid\":\"r1\",\"roleName\":\"Hero\",\"productID\":\"gem60\",\"productName\":\"60 gems\","
                + "\"realPayMoney\":6,\"PayType\":2,\"MoreCharge\":1,\"Rate\":10,\"custom\":\"c\","
                + "\"GameGold\":\"60\",\"ext\":\"x\"}");
        idle();
        String order = sdk().get(sdk().size() - 1);
        // The order maps roleUid to roleId, custom to callBackStr, GameGold to gameGold and ext to
        // exStr. cpOrderId must be exactly 13 digits.
        assertTrue(order, order.matches("pay cpOrderId=\\d{13} roleId=r1 roleName=Hero callBackStr=c productId=gem60 "
                + "productName=60 gems money=6 payType=2 moreCharge=1 rate=10 gameGold=60 exStr=x"));
        assertEquals("0 {\"CALLBACK_TYPE\":\"CALLBACK_PAY\",\"resultCode\":1}", lastLua());
    }

    @Test
    public void payWithMalformedJsonSendsNothing() {
        agree();
        int before = lua().size();
        Sdk.pay("{not json");
        idle();
        // Malformed JSON adds nothing to the Lua log, not even a failure result.
        assertEquals(before, lua().size());
    }

    @Test
    public void uploadUserInfoMapsTypes() {
        agree();
        for (int type = 1; type <= 4; type++) {
            Sdk.uploadUserInfo("{\"type\":" + type + ",\"role_id\":\"r1\",\"role_name\":\"Hero\",\"role_level\":9,"
                    + "\"server_id\":\"s1\",\"server_name\":\"One\",\"create_time\":123456,\"update_time\":7,"
                    + "\"Balance\":\"50\",\"PartyName\":\"P\"}");
        }
        idle();
        String fields = " roleId=r1 roleName=Hero roleLevel=9 serverId=s1 serverName=One createRoleTime=123456"
                + " roleUpLevelTime=7 balance=50 partyName=P";
        List<String> sdk = sdk();
        // Only the last three SDK entries are checked, and their infoType values are 1, 0 and 2 in
        // that order.
        assertEquals(List.of("sdkRoleInfo infoType=1" + fields, "sdkRoleInfo infoType=0" + fields,
                "sdkRoleInfo infoType=2" + fields), sdk.subList(sdk.size() - 3, sdk.size()));
    }

    @Test
    public void exitGameDestroysSdkAndEndsTheProcess() {
        agree();
        Sdk.exitGame();
        idle();
        assertTrue(sdk().contains("sdkDestroy"));
        assertEquals("0 {\"CALLBACK_TYPE\":\"CALLBACK_EXIT\",\"resultCode\":1}", lastLua());
        assertTrue(activity.isFinishing());
        // The activity is finishing and the process was killed after the exit result reached Lua.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void getSdkPlayerInfo() {
        // No agree is needed: this call answers before init.
        Sdk.getSdkPlayerInfo();
        idle();
        assertEquals("0 {\"CALLBACK_TYPE\":\"CALLBACK_PLAYER_INFO\",\"resultCode\":1}", lastLua());
    }

    @Test
    public void manifestValues() {
        assertEquals("100018", Sdk.getApiInfor("gameChannelID"));
        // An unknown manifest name gives null, not "".
        assertNull(Sdk.getApiInfor("noSuchName"));
        assertEquals("C3D", Sdk.getAppName(activity));
    }

    @Test
    public void showTestViewFloatsOverTheGame() {
        Sdk.showTestView();
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The badge is the last child of the decor view, so it draws over the game.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof FloatView);
    }

    @Test
    public void setCallbackRoutesResultsAndValues() {
        Sdk.setCallback(42);
        Sdk.getSdkPlayerInfo();
        idle();
        assertTrue(lastLua().startsWith("42 "));
        assertEquals("android_yinghe", Sdk.getSdkType());
        assertTrue(Sdk.getSupportList().startsWith("initSdk|login|pay|"));
        // The game id is expected to be empty, while the two channel ids have values.
        assertEquals("", Sdk.getSdkGameId());
        assertEquals("2", Sdk.getSdkChannelId());
        assertEquals("100018", Sdk.getSdkGameChannelId());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        controller.pause().stop().restart().resume().destroy();
        // The SDK log spells the restart step "onReStart". A restart is followed by onStart and
        // onResume again, and destroy logs "sdkDestroy".
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onReStart", "onStart", "onResume",
                "sdkDestroy"), sdk());
    }

    /**
     * Throws if nothing has reached Lua yet.
     */
    private static String lastLua() {
        List<String> lua = lua();
        return lua.get(lua.size() - 1);
    }
}
