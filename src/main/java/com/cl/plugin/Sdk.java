/*
 * Connects a Cocos2d-x game's Lua scripts to a channel SDK reached through the QYManager
 * singleton, using only static methods and static state. Lua registers one function handle with
 * setCallback and then calls entry points such as login, pay or uploadUserInfo. Each hops to the
 * Android UI thread and forwards to QYManager. Results come back as JSON strings tagged with a
 * CALLBACK_TYPE key, sent to Lua on the GL thread through callbackLua. The required order is: init
 * stores the activity, then onCreate shows the SDK privacy dialog, and agreeing runs initSdk.
 * login, logout, pay and uploadUserInfo do nothing useful until the SDK's onInit has set
 * INIT_FLAG.
 */
package com.cl.plugin;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cl.c3d.FloatView;
import com.cry3d.player.CryPlayerNativeActivity;
import com.cry3d.player.ReflectionHelper;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.PrivacyCallback;
import com.pgame.sdkall.listener.SDKListener;
import com.pgame.sdkall.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Sdk {
    /**
     * Pipe-joined entry-point names, with no spaces, returned to Lua by getSupportList; the result
     * reads "initSdk|login|pay|...|showPrivacy".
     */
    private static final String SUPPORT_LIST = "initSdk" +
            "|login" +
            "|pay" +
            "|getSdkType" +
            "|userCenter" +
            "|share" +
            "|logout" +
            "|exitGame" +
            "|getSdkPlayerInfo" +
            "|uploadUserInfo" +
            "|getApiInfor" +
            "|getSdkGameId" +
            "|getSdkChannelId" +
            "|getSdkGameChannelId" +
            "|showPrivacy";

    private static final String TAG = "SDK";
    /**
     * Single Lua function handle that every callbackLua call targets, so results of all kinds
     * reach the same Lua function and are told apart by the CALLBACK_TYPE value.
     */
    private static int mLuaCallback;
    /**
     * Set by share and read nowhere else in this class; share results never go through
     * mLuaCallback.
     */
    private static int mShareCallback;
    /**
     * Set by init; runOnUI, runOnGL, showToast, getApiInfor, onCreate and onResume all dereference
     * it, so init must run before any of them.
     */
    private static Cocos2dxActivity mContext;
    /**
     * Set to true only when the SDK's onInit reports code 0, and set back to false for any other
     * code; login, logout, pay and uploadUserInfo check it first.
     */
    private static boolean INIT_FLAG = false;//Sdk初始化完成
    /**
     * Key that every JSON payload sent to Lua carries, holding one of the CALLBACK_TYPE_* values
     * so the single Lua callback can route the message.
     */
    private final static String CALLBACK_TYPE_KEY = "CALLBACK_TYPE";
    private final static String CALLBACK_TYPE_PAY = "CALLBACK_PAY";
    private final static String CALLBACK_TYPE_INIT = "CALLBACK_INIT";
    private final static String CALLBACK_TYPE_CHECK_PERMISSION = "CALLBACK_CHECK_PERMISSION";//检查权限
    private final static String CALLBACK_TYPE_LOGIN = "CALLBACK_LOGIN";
    private final static String CALLBACK_TYPE_PLAYER_INFO = "CALLBACK_PLAYER_INFO";
    private final static String CALLBACK_TYPE_LOGOUT = "CALLBACK_LOGOUT";
    private final static String CALLBACK_TYPE_EXIT = "CALLBACK_EXIT";
    /**
     * Used by isInited, which answers on the Lua callback instead of returning a value.
     */
    private final static String CALLBACK_TYPE_IS_INITED = "CALLBACK_IS_INITED";
    private final static String CALLBACK_TYPE_ON_KEY_BACK = "CALLBACK_TYPE_ON_KEY_BACK";
    public static NotificationManager notificationManager;
    public static String CHANNEL_1 = "channel1";
    /**
     * sdk类型
     */
    private final static String sdkType = "android_yinghe";
    /**
     * Returned by getSdkChannelId and also added to the login payload as "channelID".
     */
    private static final String channelID = "2";//渠道编号
    /**
     * Returned by getSdkGameChannelId and added to the login payload as "gameChannelID".
     */
    private static final String gameChannelID = "100018";//cp游戏多渠道区分id值

    private static void log(String s){
        Log.i(TAG,s);
    }
    /**
     * Queues the runnable on the activity's main thread and ignores null; Toasts, views and these
     * SDK calls are all started from there.
     */
    private static void runOnUI(Runnable runnable){
        if (runnable != null){
            mContext.runOnUiThread(runnable);
        }
    }

    /**
     * Queues the runnable on the Cocos2d-x GL thread, which is where the Lua state is driven; a
     * null runnable is ignored.
     */
    private static void runOnGL(Runnable runnable){
        if (runnable != null){
            mContext.runOnGLThread(runnable);
        }
    }

    /**
     * Routes the native Lua call through runOnGL so it never runs on the UI thread or an SDK
     * thread; jsonStr is final so the runnable can capture it.
     */
    private static void callbackLua(final String jsonStr) {
        runOnGL(new Runnable() {
            @Override
            public void run() {
                ReflectionHelper.nativeCallLuaFunctionWithString(mLuaCallback, jsonStr);
            }
        });
    }

    /**
     * Callable from any thread, because the Toast is built and shown inside runOnUI.
     */
    private static void showToast(final String msg){
        runOnUI(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only stores the activity and always returns true; it does not touch the SDK, which starts in
     * initSdk after privacy consent.
     */
    public static boolean init(Cocos2dxActivity context) {
        mContext = context;
        return true;
    }

    public static CryPlayerNativeActivity getContext() {
        return mContext;
    }

    /**
     * Reads a manifest meta-data value by name. toString turns a numeric value such as 100 into
     * "100". Returns null if the package lookup fails or the name is not in the manifest.
     */
    public static String getApiInfor(String id) {
        String _str = null;
        try {
            Object _obj = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(id);
            if (_obj != null)
                _str = _obj.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return _str;
    }

    public static void setCallback(int callback) {
        mLuaCallback = callback;
    }
    public interface OnSdkInited {
        void onSuccess();
    }

    private static OnSdkInited mOnSdkInited = null;

    /**
     * Answers asynchronously, for example {"CALLBACK_TYPE":"CALLBACK_IS_INITED","resultCode":0}
     * before onInit succeeds and resultCode 1 after it.
     */
    public static void isInited() {
        try {
            JSONObject jobj = new JSONObject();

            jobj.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_IS_INITED);
            jobj.put("resultCode", INIT_FLAG ? 1 : 0);
            callbackLua(jobj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description:初始化SDK并注册初始化、登录、登出、退出和支付回调
     * @return: void
     */
    public static void initSdk() {
        // The SDK is initialised on the UI thread, and the listener built here receives init,
        // login, logout, exit and pay events for the rest of the process.
        runOnUI(new Runnable() {
            @Override
            public void run() {
                System.out.println("M2 initSdk ");

                SDKListener listener = new SDKListener() {
                    /**
                     * 初始化回调 code=0 初始化成功
                     * @param code
                     */
                    @Override
                    public void onInit(int code) {
                        System.out.println("M2 sdk onInit CB ");
                        // INIT_FLAG is set before mOnSdkInited fires, so the hook can already call
                        // login or pay and pass their INIT_FLAG checks.
                        if (code == 0) {
                            System.out.println("M2 onInit ok ");
                            INIT_FLAG = true;
                            if (mOnSdkInited != null) {
                                mOnSdkInited.onSuccess();
                            }
                        } else {
                            INIT_FLAG = false;
                            System.out.println("M2 onInit fail");
                        }
                    }

                    /**
                     * 登录回调
                     * @param obj
                     * @param code 0表示成功
                     */
                    @Override
                    public void onLogin(Object obj, int code) {
                        System.out.println("M1 onLoginSuccess " + code);
                        // Only code 0 produces a Lua callback, so a failed or cancelled login
                        // sends nothing to Lua; obj is cast to CallbackInfo only on this path.
                        if (code == 0) {
                            CallbackInfo callbackInfo = (CallbackInfo) obj;
                            LogUtil.log("callbackInfo==>>" + callbackInfo.toString());
                            JSONObject json = new JSONObject();
                            try {
                                json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGIN);
                                LogUtil.log("callbackInfo==callbackInfo.platformId>>" + callbackInfo.platformId.toString());
                                LogUtil.log("callbackInfo==callbackInfo.userId>>" + callbackInfo.userId.toString());
                                LogUtil.log("callbackInfo==callbackInfo.platformUserId>>" + callbackInfo.platformUserId.toString());
                                // resultCode 1 is the success marker Lua sees; it maps from SDK
                                // code 0. The key is spelled platfortUserId, and Lua must read
                                // exactly that spelling.
                                json.put("resultCode", 1);//登陆成功
                                json.put("statusCode", callbackInfo.statusCode);//状态码
                                json.put("userId", callbackInfo.userId);// 用户id
                                json.put("platfortUserId", callbackInfo.platformUserId); //渠道uid
                                json.put("platformId", callbackInfo.platformId); //渠道Id
                                json.put("desc", callbackInfo.desc); //内容
                                json.put("timestamp", callbackInfo.timestamp); //时间戳
                                json.put("sign", callbackInfo.sign); //签名
                                json.put("channelID", channelID);//渠道编号
                                json.put("gameChannelID", gameChannelID);// cp游戏多渠道区分id值
                                callbackLua(json.toString());
                            } catch (JSONException e) {
                                // A JSON failure is rethrown unchecked, so it escapes the listener
                                // instead of being logged.
                                throw new RuntimeException(e);
                            }

                        }
                    }

                    /**
                     * 登出回调
                     * @param code 0表示成功
                     */
                    @Override
                    public void onLogout(int code) {
                        // Only a successful logout (code 0) is reported to Lua as CALLBACK_LOGOUT
                        // with resultCode 1; other codes are silent.
                        if (code == 0) {
                            System.out.println("M2 loginOutSuccess ");
                            try {
                                JSONObject jobj = new JSONObject();
                                jobj.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGOUT);
                                jobj.put("resultCode", 1);
                                callbackLua(jobj.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    /**
                     * 退出回调
                     * @param code
                     */
                    @Override
                    public void onExit(int code) {
                        LogUtil.log("exitcode:" + code);
                        // On code 0 the order is: destroy the SDK, queue CALLBACK_EXIT, finish the
                        // activity, then kill the process. Because callbackLua only queues work on
                        // the GL thread, Lua cannot rely on running that callback before the
                        // process dies.
                        if (code == 0) {//表示退出游戏
                            QYManager.getInstace().sdkDestroy(); //退出游戏的时候调用
                            System.out.println("M1 onExitFinish ");
                            try {
                                JSONObject jobj = new JSONObject();
                                jobj.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_EXIT);
                                jobj.put("resultCode", 1);
                                callbackLua(jobj.toString());
                            } catch (Exception e) {
                            }
                            mContext.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }

                    /**
                     * 支付回调
                     * @param code
                     */
                    @Override
                    public void onPay(int code) {

                    }
                };

                //初始化SDK
                SdkInitInfo info = new SdkInitInfo();
                // The SDK is handed the stored activity, which init must already have set.
                info.setmCtx(mContext);
                QYManager.getInstace().init(info, listener);
            }
        });
    }


    /**
     * Prefers the manifest's literal label and otherwise resolves the label string resource. It
     * returns "" when neither exists or the package lookup fails, so callers never get null.
     */
    public static String getAppName(Context context){
         System.out.println("getAppName ");
         try {
             PackageManager packageManager = context.getPackageManager();
             ApplicationInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo;
             String name = null;
             if(applicationInfo.nonLocalizedLabel!=null&&applicationInfo.nonLocalizedLabel.length()>0){
                 System.out.println("getAppName 1");

                 name = applicationInfo.nonLocalizedLabel.toString();
             } else{
                 int labelRes = applicationInfo.labelRes;
                 if(labelRes!=0){
                     System.out.println("getAppName 2");
                     name =context.getResources().getString(labelRes);
                 }
             }
             if(name==null){
                 name = "";
             }
             return name;
         } catch (PackageManager.NameNotFoundException e) {
             e.printStackTrace();
         }
         return "";
     }

    /**
     * Posts to the UI thread and then posts again onto the decor view's queue, so the view is
     * added after work already pending there. Each call adds another FloatView.
     */
    public static void showTestView(){
        System.out.println("M2 TEST showTestView 1");

            runOnUI(new Runnable() {
                @Override
                public void run() {
                    final ViewGroup contentview = (ViewGroup) mContext.getWindow().getDecorView();
                    contentview.post(new Runnable() {
                        @Override
                        public void run() {
                            FloatView floatView = new FloatView(mContext);
                            contentview.addView(floatView);
                            System.out.println("M2 TEST showTestView 2");
                        }
                    });
                }
            });
    }

    /**
     * @Description:管理用户登录态
     */
    public static void login() {
        System.out.println("login : ");
        // Before the SDK reports init success, this shows a toast instead of logging in. After
        // that, the login result arrives later through onLogin, not as a return value.
        if (!INIT_FLAG) {
            showToast("游戏尚未初始化");
        } else {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        QYManager.getInstace().login();
                    }
                });
        }
    }

    /**
     * 用户登录回调
     *
     * @param msg
     */
    public static void loginRsp(String msg) {
        try {

            runOnUI(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 账号登出
     */
    public static void logout() {
        System.out.println("logout : ");
        try {
            // Before init, the call is silently ignored. After init, the outcome is reported only
            // through the listener's onLogout.
            if (INIT_FLAG) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        //登出平台的账号 可以再次弹出登录页面
                        QYManager.getInstace().logout();


                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 个人中心
     */
    public static void userCenter() {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("userCenter = ysdk");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @Description:回调玩家信息
     */
    public static void getSdkPlayerInfo() {
        System.out.println("getSdkPlayerInfo");
        // Always reports resultCode 1 with no player fields. The work passes through the UI thread
        // and then to the GL thread via callbackLua.
        runOnUI(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_PLAYER_INFO);
                    jsonObject.put("resultCode", 1);
                    callbackLua(jsonObject.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static void showToolBar() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void enterPlatform() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }
    public static void pay(final String jsonStr) {
        log("pay");
        System.out.println("pay : " + jsonStr);

        try {
            // Before init, the call does nothing and no CALLBACK_PAY reaches Lua.
            if (INIT_FLAG) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Key names are case-sensitive and mixed, for example productID,
                            // PayMoney, Rate, PayType and MoreCharge. A missing key becomes 0 or
                            // "" through optInt and optString. Malformed JSON throws here, and the
                            // handler below returns without telling Lua.
                            JSONObject object = new JSONObject(jsonStr);
                            String orderId = object.optString("orderId");// 订单号
                            String roleUid = object.optString("roleUid");// 角色id
                            String roleName = object.optString("roleName");// 角色名称
                            String serverId = object.optString("serverId");// 服务器id
                            String productName = object.optString("productName");// 商品名
                            String productId = object.optString("productID");// 商品id或者标识符
                            String payInfo = object.optString("payInfo");// 支付信息
                            int productCount = object.optInt("productCount");// 购买商品的数量
                            // Only roleUid, roleName, custom, productID, realPayMoney, PayType,
                            // MoreCharge, productName, Rate, GameGold and ext reach QYPayInfo; the
                            // other fields are only logged.
                            int realPayMoney = object.optInt("realPayMoney");
                            int payMoney = object.optInt("PayMoney");
                            int rate = object.optInt("Rate");
                            int payType = object.optInt("PayType");
                            int moreCharge = object.optInt("MoreCharge");
                            String notifyUrl = object.optString("notifyUrl");
                            String roleLevel = object.optString("roleLevel");
                            String custom = object.optString("custom");
                            String GameGold = object.optString("GameGold");
                            String ext = object.optString("ext");

                            System.out.println("M2 pay orderId: " + orderId);
                            System.out.println("M2 pay roleID: " + roleUid);
                            System.out.println("M2 pay roleName: " + roleName);
                            System.out.println("M2 pay serverId: " + serverId);
                            System.out.println("M2 pay productName: " + productName);
                            System.out.println("M2 pay productID: " + productId);
                            System.out.println("M2 pay payInfo: " + payInfo);
                            System.out.println("M2 pay productCount: " + productCount);
                            System.out.println("M2 pay realPayMoney: " + realPayMoney);
                            System.out.println("M2 pay PayMoney: " + payMoney);
                            System.out.println("M2 pay roleLevel: " + roleLevel);
                            System.out.println("M2 pay custom: " + custom);
                            System.out.println("M2 pay notifyUrl: " + notifyUrl);
                            System.out.println("M2 pay GameGold: " + GameGold);
                            System.out.println("M2 pay ext: " + ext);
                            System.out.println("M2 pay Rate: " + rate);
                            System.out.println("M2 pay PayType: " + payType);
                            System.out.println("M2 pay MoreCharge: " + moreCharge);

                                QYPayInfo info = new QYPayInfo();
                                // The order id sent to the SDK is the decimal string of
                                // System.currentTimeMillis() at this moment, not the orderId from
                                // Lua. Lua data meant to come back with the order travels in
                                // custom through setCallBackStr.
                                info.setCpOrderId(String.valueOf(System.currentTimeMillis()));//订单id
                                info.setRoleId(roleUid);
                                info.setRoleName(roleName);
                                info.setCallBackStr(custom);//可传参数
                                info.setProductId(productId);//产品id 注意和后台对应
                                // The amount charged comes from realPayMoney; input
                                // {"realPayMoney":600} passes 600 to setMoney, while a missing key
                                // passes 0.
                                info.setMoney(realPayMoney);
                                info.setPayType(payType);//支付类型
                                info.setMoreCharge(moreCharge);
                                info.setProductName(productName);// 产品名称
                                info.setRate(rate);
                                info.setGameGold(GameGold);
                                info.setExStr(ext);
                                QYManager.getInstace().pay(info);

                            System.out.println("M2 pay finish: ");
                        } catch (Exception e) {
                            // Returning here skips CALLBACK_PAY, so Lua receives nothing when
                            // parsing or the SDK call throws.
                            e.printStackTrace();
                            return;
                        }

                        // CALLBACK_PAY with resultCode 1 is sent as soon as the order has been
                        // handed to the SDK. It marks submission, not a confirmed payment, since
                        // the listener's onPay sends nothing.
                        try {
                            JSONObject jobj = new JSONObject();
                            jobj.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_PAY);
                            jobj.put("resultCode", 1);
                            callbackLua(jobj.toString());
                        } catch (Exception e) {

                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @Description:上报玩家数据，用于基础平台的使用
     */
    public static void uploadUserInfo(final String jsonStr) {
        System.out.println("M1 uploadUserInfo : " + jsonStr);

        try {
            if (INIT_FLAG) {

                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        //上报玩家信息
                        try {
                            JSONObject object = new JSONObject(jsonStr);
                            // Lua's type maps to the SDK info type as follows: 1 (enter game)
                            // becomes 1, 2 (create role) becomes 0, and 3 (level up) becomes 2.
                            // Any other value builds RoleInfos but reports nothing.
                            int type = object.optInt("type");//当前角色上报类型 1:进入游戏，2:创建角色，3：角色更新
                            String serverId = object.optString("server_id");// 服务器id
                            String serverName = object.optString("server_name");// 服务器名
                            String roleId = object.optString("role_id");// 用户id/角色id
                            String roleName = object.optString("role_name");// 角色名
                            int roleLevel = object.optInt("role_level");// 角色等级
                            int roleVip = object.optInt("role_vip");// 当前角色vip等级
                            int roleDiamond = object.optInt("role_diamond");// 当前角色钻石数量
                            String roleGuild = object.optString("role_guild");// 当前角色所属帮派
                            // Times and level are read as ints and passed on as decimal strings;
                            // create_time 0 or missing becomes "0".
                            int createTime = object.optInt("create_time");// 角色创建时间
                            int updateTime = object.optInt("update_time");// 等级变更时间
                            String cbp = object.optString("cbp");// cp回调上报
                            String PartyName = object.optString("PartyName");//仙盟
                            // Balance and PartyName are passed as raw strings; role_vip,
                            // role_diamond, role_guild and cbp are read but not set on RoleInfos.
                            String Balance = object.optString("Balance");//元宝
                            Map<String, Object> customInfo = new HashMap<>();
                            customInfo.put("role_create_time", createTime);
                            RoleInfos info = new RoleInfos();
                            info.setRoleId(roleId);
                            info.setRoleLevel(String.valueOf(roleLevel));
                            info.setServerId(serverId);
                            info.setRoleName(roleName);
                            info.setServerName(serverName);
                            info.setCreateRoleTime(String.valueOf(createTime));
                            info.setBalance(Balance);
                            info.setPartyName(PartyName);
                            info.setRoleUpLevelTime(String.valueOf(updateTime));


                            System.out.println("M2 uploadUserInfo enter: " + type);

                                switch (type) {
                                    case 1:
                                        info.setInfoType(1);
                                        System.out.println("M2 uploadUserInfo REPORT_ENTER_GAME: 1");
                                        QYManager.getInstace().sdkRoleInfo(info);
                                        //用户进入游戏时调用
                                        break;
                                    case 2:
                                        info.setInfoType(0);
                                        System.out.println("M2 uploadUserInfo REPORT_CREATE_ROLE: 0");
                                        QYManager.getInstace().sdkRoleInfo(info);
                                        //用户点击创建角色后立即上传
                                        break;
                                    case 3:
                                        info.setInfoType(2);
                                        System.out.println("M2 uploadUserInfo REPORT_UPDATE_ROLE: 2");
                                        //角色升级后调用
                                        QYManager.getInstace().sdkRoleInfo(info);
                                        break;
                                    default:
                                        break;
                                }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadLibrary() {

    }
    public static void pushNotification(int id, String date, String info){

    }

    /**
     * Only logs on the UI thread; the SDK privacy dialog is actually shown from onCreate.
     */
    public static void showPrivacy(){
        System.out.println("M2 showPrivacy");
        runOnUI(new Runnable() {
            @Override
            public void run() {
                System.out.println("M2 showPrivacy 11 ");

                System.out.println("M2 showPrivacy 22 ");
            }
        });

    }
    public static void showPrivacy2(){
        System.out.println("M2 showPrivacy2");
        runOnUI(new Runnable() {
            @Override
            public void run() {
                System.out.println("M2 showPrivacy 11112 ");

                System.out.println("M2 showPrivacy 222222 ");
            }
        });
    }
    /**
     * Asks the SDK to switch accounts; any resulting logout or login reaches Lua through the
     * listener set up in initSdk.
     */
    public static void changeAccount(){
        System.out.println("M2 changeAccount");
        runOnUI(new Runnable() {
            @Override
            public void run() {
                QYManager.getInstace().sdkSwitchUser();
            }
        });
    }
    /**
     * 代码中退出游戏调用
     */
    public static void exitGame() {
        // Only asks the SDK to start its exit flow. Finishing the activity and killing the process
        // happen in the listener's onExit when it reports code 0.
        try {
            System.out.println("M2 exitGame ");
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    QYManager.getInstace().sdkExit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 检查权限
     *
     * @param callback
     * @param key
     */
    public static void checkPermission(final int callback, final String key) {
        System.out.println("checkPermission");
        try {
            runOnUI(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
        }


    }


    /*##################################系统函数#############################################*/

    public static void onCreate(Activity activity,OnSdkInited onInited) {
        // The dialog is shown with mContext rather than the activity argument, so init must
        // already have run. Agreeing starts initSdk; declining ends the JVM with System.exit(0)
        // without initialising the SDK.
        log("onCreate");
        mOnSdkInited = onInited;
        QYManager.getInstace().showPrivace(mContext, new PrivacyCallback() {
            @Override
            public void Agree(int resultCode, String resultMsg, String token) {
                initSdk();
            }

            @Override
            public void disAgree() {
                System.exit(0);
            }
        });
    }

    public static void onResume(Activity activity) {
        log("onResume");
        // Restores sensor-landscape orientation on every resume if something changed it; the
        // comparison skips a redundant set when it is already in that mode.
        if (mContext.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        }
        // This and the other lifecycle hooks below pass the activity straight to the matching
        // QYManager method; onRestart maps to onReStart.
        QYManager.getInstace().onResume(activity);
    }
    public static void onPause(Activity activity) {
        log("onPause");
        QYManager.getInstace().onPause(activity);
    }
    public static void onStop(Activity activity) {
        log("onStop");
        QYManager.getInstace().onStop(activity);
    }
    public static void onRestart(Activity activity) {
        log("onRestart");
        QYManager.getInstace().onReStart(activity);
    }
    public static void onDestroy(Activity activity) {
        log("onDestroy");
        // Destroys SDK state when the activity is destroyed; onExit also calls sdkDestroy on its
        // own exit path.
        QYManager.getInstace().sdkDestroy();
    }
    public static void onStart(Activity activity) {
        log("onStart");
        QYManager.getInstace().onStart(activity);
    }
    public static void doRestart() {

    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
        QYManager.getInstace().onNewIntent(activity,intent);
    }
    public static void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
        QYManager.getInstace().onActivityResult(activity,requestCode,resultCode,data);
    }
    /**
     * These hooks only log and forward nothing to the SDK.
     */
    public static void onWindowFocusChanged(Activity activity,boolean hasFocus){
        log("onWindowFocusChanged");
    }
    public static void onSaveInstanceState(Activity activity,Bundle arg0){
        log("onSaveInstanceState");
    }
    public static void onConfigurationChanged(Activity activity,Configuration newConfig){
        log("onConfigurationChanged");
    }
    public static void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults){
        log("onRequestPermissionsResult");

    }

    /**
     * Only stores the callback handle; no sharing happens and no result is sent back from here.
     */
    public static void share(String imagePath, String imageType, String webView, String url, String text,final int callback) {
        mShareCallback = callback;
    }
    /**
     * 获取sdk类型
     */
    public static String getSdkType() {
        return sdkType;
    }

    public static String getSupportList() {
        return SUPPORT_LIST;
    }

    /**
     * Always returns an empty string, unlike the channel getters, which return their constants.
     */
    public static String getSdkGameId() {
        return "";
    }

    /**
     * @return: String
     * @Description:getSdkChannelId 获取渠道编号
     */
    public static String getSdkChannelId() {
        return channelID;
    }

    public static String getSdkGameChannelId() {
        return gameChannelID;
    }
}
