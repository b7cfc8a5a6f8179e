/*
 * Checks an Activity's runtime permissions against a fixed list and reports the outcome through a
 * RequestCallback. checkPermissions and requestPermissions test that list with ContextCompat. As
 * declared the list is empty, so checkPermissions returns true and requestPermissions calls
 * onSuccess at once. The host Activity is expected to pass its permission results to
 * onRequestPermissionsResult, which looks only at storage entries under request code 100. It then
 * either calls onSuccess or shows a dialog and calls onFail, and the dialog's buttons exit the
 * process, request again or open the app's settings page.
 */
package com.cl.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionChecker {
    private Activity mActivity;
    /**
     * May be null; requestPermissions skips it in that case, while onRequestPermissionsResult
     * calls it directly.
     */
    private RequestCallback mRequestCallback;
    /**
     * onRequestPermissionsResult acts only on results carrying this code.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 100;
    /**
     * Joined with the package name to build the package URI that the settings screen is opened
     * for.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Empty as declared, so every loop over it runs zero times.
     */
    private static final String[] permissionArr = new String[]{
    };

    public PermissionChecker(Activity activity){
        mActivity = activity;
    }
    public PermissionChecker(Activity activity, RequestCallback callback){
        mActivity = activity;
        mRequestCallback = callback;
    }

    public void setRequestCallback(RequestCallback callback){
        mRequestCallback = callback;
    }

    /**
     * Stops at the first ungranted permission, and returns true for an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions){
        for(String permission: permissions){
            if(ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }
    
    /**
     * Keeps the input order and builds a new list on each call.
     */
    private ArrayList<String> getUngrantedPermissions(String[] permissions){
    	ArrayList<String> result = new ArrayList<>();
    	for(String permission: permissions){
            if(ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED){
                result.add(permission);
            }
        }
        
        return result;
    }

    /**
    * 外部调用入口
    * @return 是否获取了全部的权限
    */
    public boolean checkPermissions(){
        // Any exception here is printed and counted as all granted, so the method returns true.
        try{
            if(checkPermissionAllGranted(permissionArr)){
            	System.out.println("权限全都拥有");
            	return true;
            }
        	return false;
        }catch(Exception e){
        	e.printStackTrace();
        	return true;
        }
    }

    public void requestPermissions(){
    	ArrayList<String> ungrantedPermissions = getUngrantedPermissions(permissionArr);
    	// Nothing ungranted means there is nothing to ask for, so success is reported without a
    	// prompt.
    	if(ungrantedPermissions.size() == 0){
    		if(mRequestCallback != null){
    			mRequestCallback.onSuccess();
    		}
    		return;
    	}
    	
        String[] ungrantedPermissionArr = 
        	ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]);
    }
    
    public void onRequestPermissionsResult(
    	int requestCode,
    	String[] permissions,
    	int[] grantResults
    ) {
    	// Results under any other code fall through, and neither callback method runs.
    	if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            // 判断用户是否同意获取权限
            try{
                boolean isAllGranted = true;
                // Reads permissions at the same index as grantResults, so the two arrays must line
                // up.
                for(int i = 0; i < grantResults.length; i++){
                    // Only the two storage permissions count, so a result with no storage entries
                    // is treated as all granted.
                    if(!Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i]) &&
                            !Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])){
                        continue;
                    }
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // 不是所有的权限都授予了
                        isAllGranted = false;
                        System.out.println("isAllGranted : " + isAllGranted + "  : " + i);
                        // Stops at the first denied storage entry; for example, READ granted and
                        // WRITE denied leaves isAllGranted false.
                        break;
                    }
                }


                // isAllGranted stays true unless a storage permission was denied.
                if (isAllGranted) {
                    System.out.println("所有的权限都授予了");
                	mRequestCallback.onSuccess();
                } else {
                	System.out.println("弹出对话框告诉用户需要权限的原因");
                    // Passing false makes the continue button request again. onFail runs right
                    // away, without waiting for the user's choice.
                    showMissingPermissionDialog(false);
                	mRequestCallback.onFail();
                }
            }catch(Exception e){
        		e.printStackTrace();
        	}
        }
    }

    /**
     * isBanned picks what the continue button does: true opens the app's settings page, false
     * requests the permissions again.
     */
    private void showMissingPermissionDialog(boolean isBanned) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("权限获取");
        builder.setMessage("为了游戏正常的更新运行，请允许此游戏获取存储权限");

        // 拒绝, 退出应用
        builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the whole process with status 0, not just this Activity.
                System.exit(0);
            }
        });
        builder.setPositiveButton("继续设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(isBanned){
                    startAppSettings();
                }else{
                    requestPermissions();
                }
            }
        });
        builder.show();
    }

     /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens the system details page for this app, where the user can grant permissions by
        // hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }

    /**
     * onSuccess means nothing is left to grant; onFail follows a denied storage permission.
     */
    public interface RequestCallback{
        public void onSuccess();
        public void onFail();
    }
}
