/*
 * Tests PermissionChecker both through AppActivity and on its own. The callback appends "success"
 * or "fail" to results, so the tests can check the order of outcomes. Request code 100 is the one
 * the checker acts on, storage is the permission that decides the outcome, and a refusal leads to
 * a retry dialog whose negative button ends the process.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.cl.plugin.PermissionChecker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckerTest extends GameTestBase {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};
    private final List<String> results = new ArrayList<>();
    private final PermissionChecker.RequestCallback callback = new PermissionChecker.RequestCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFail() {
            results.add("fail");
        }
    };

    @Test
    public void activityHandsPermissionResultsToTheChecker() {
        activity.onRequestPermissionsResult(100, STORAGE, DENIED);
        // A denied result sent through the activity still reaches the checker and shows its
        // dialog.
        assertEquals("权限获取", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void checkAndRequestWithNothingToGrant() {
        PermissionChecker checker = new PermissionChecker(activity, callback);
        // With nothing to ask for under Robolectric, the check passes. The request then calls
        // onSuccess at once without showing a dialog.
        assertTrue(checker.checkPermissions());
        checker.requestPermissions();
        assertEquals(List.of("success"), results);
    }

    @Test
    public void resultBranches() {
        PermissionChecker checker = new PermissionChecker(activity, callback);
        // Kept so the test can prove that the next two results show no new dialog.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        // A request code other than 100 is ignored and produces no callback.
        checker.onRequestPermissionsResult(101, STORAGE, DENIED);
        // Storage is granted even though camera is denied, and the test expects onSuccess.
        checker.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA, STORAGE[0]},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("success"), results);

        // A storage denial shows the explanation dialog and calls onFail. Pressing the positive
        // button leads to onSuccess again.
        checker.onRequestPermissionsResult(100, STORAGE, DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("为了游戏正常的更新运行，请允许此游戏获取存储权限", shadowOf(dialog).getMessage());
        assertEquals(List.of("success", "fail"), results);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("success", "fail", "success"), results);

        checker.onRequestPermissionsResult(100, STORAGE, DENIED);
        // After a further denial, the negative button ends the process.
        assertEndsProcess(() -> click(AlertDialog.BUTTON_NEGATIVE));
    }
}
