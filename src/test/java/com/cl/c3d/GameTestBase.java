/*
 * Gives each test a freshly started AppActivity and helpers to drive and observe it. startGame
 * clears Sdk's static state before building the activity, because the activity's create calls into
 * Sdk. idle drains the main looper, and click and agree press dialog buttons and then idle. lua
 * and sdk read messages by log tag, in the order they were written. assertEndsProcess turns
 * System.exit into an exception, so a test can check that an action ends the process.
 */
package com.cl.c3d;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.cl.plugin.Sdk;
import com.cry3d.player.ReflectionHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as the launcher does and reads what reached Lua and the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startGame() {
        // Sdk keeps its state in statics, which outlive one test in the same sandbox.
        ReflectionHelpers.setStaticField(Sdk.class, "INIT_FLAG", false);
        // Callback id 0 is why the tests expect Lua messages to start with "0 ".
        Sdk.setCallback(0);
        // setup() creates, starts and resumes the activity. The tests therefore see "onStart" and
        // "onResume" in the SDK log and find the privacy dialog already shown.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog on top, then runs what that posted. */
    protected static void click(int button) {
        // Needs a dialog to be showing. With none, getLatestAlertDialog gives null and this line
        // throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** Agrees to the privacy dialog that the start shows, so the SDK gets initialised. */
    protected static void agree() {
        click(AlertDialog.BUTTON_POSITIVE);
    }

    protected static List<String> logs(String tag) {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            result.add(item.msg);
        }
        return result;
    }

    protected static List<String> lua() {
        // Messages logged under ReflectionHelper.TAG are read as what reached Lua, each as
        // "callbackId payload".
        return logs(ReflectionHelper.TAG);
    }

    protected static List<String> sdk() {
        return logs("QYSdk");
    }

    /**
     * Every permission check is allowed except exit, which throws, so only System.exit is trapped.
     * fail throws an AssertionError, which is not caught here, so an action that returns normally
     * fails the test. The previous manager is restored even when the test fails.
     */
    protected static void assertEndsProcess(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("the process did not end");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
