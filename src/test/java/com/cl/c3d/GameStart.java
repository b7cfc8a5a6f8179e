/*
 * Replays a script of engine calls and host events against a running AppActivity and prints what
 * each one caused. Every line is sent to one of four places: a dialog click, a broadcast with int
 * extras, a lifecycle step, or a reflective call to a static method. report runs once before the
 * script and again after every line. The fields luaSeen, lastToast and lastDialog remember what
 * was already printed, so each report prints only what is new.
 */
package com.cl.c3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start: launches AppActivity under Robolectric and plays the engine's Lua side from the file
 * named by -Dcalls, one call a line ("Sdk login", "SystemUtil getSystemInfo", "Sdk setCallback 7",
 * "Sdk pay {json}"), plus host lines: "click positive|negative", "broadcast ACTION [name=int ...]",
 * "lifecycle pause|resume|stop|restart|destroy". Lines starting with # are skipped.
 * Run: mvn -q test -Dtest=GameStart -Dcalls=examples/calls.txt
 */
public class GameStart extends GameTestBase {
    /**
     * Index of the first Lua message not yet printed. This relies on the log list only growing.
     */
    private int luaSeen;
    private Toast lastToast;
    private AlertDialog lastDialog;

    @Test
    public void run() throws Exception {
        report();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 3 keeps spaces inside the third part. For example, "Sdk pay {\"a\": 1}"
            // gives Sdk, pay and the whole JSON text.
            String[] words = line.split(" ", 3);
            String rest = words.length > 2 ? words[2] : "";
            switch (words[0]) {
                case "click":
                    // Any word but "positive" presses the negative button.
                    click(words[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
                    break;
                case "broadcast":
                    Intent intent = new Intent(words[1]);
                    // Only name=int tokens become extras, and tokens without '=' are skipped. For
                    // example, "level=55 status=2" puts two int extras.
                    for (String extra : rest.split(" ")) {
                        if (extra.contains("=")) {
                            String[] kv = extra.split("=", 2);
                            intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                        }
                    }
                    activity.sendBroadcast(intent);
                    break;
                case "lifecycle":
                    lifecycle(words[1]);
                    break;
                default:
                    // Any first word other than "Sdk" is sent to SystemUtil.
                    call(words[0].equals("Sdk") ? "com.cl.plugin.Sdk" : "org.cocos2dx.lib.SystemUtil", words[1], rest);
            }
            report();
        }
    }

    private void call(String className, String name, String rest) throws Exception {
        // The first public method with the name wins. With overloads, which one comes first
        // depends on the order getMethods returns, which is not fixed.
        for (Method method : Class.forName(className).getMethods()) {
            if (!method.getName().equals(name)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            // Context parameters are filled with the activity. rest is split into as many pieces
            // as there are other parameters, so the last piece keeps its spaces. For example,
            // pay(String) receives the whole JSON, and setCallback(int) with "7" receives 7.
            long words = java.util.Arrays.stream(types).filter(t -> !Context.class.isAssignableFrom(t)).count();
            String[] values = words == 0 ? new String[0] : rest.split(" ", (int) words);
            Object[] args = new Object[types.length];
            for (int i = 0, v = 0; i < types.length; i++) {
                if (Context.class.isAssignableFrom(types[i])) {
                    args[i] = activity;
                } else {
                    // A missing value becomes "". For an int parameter, that "" makes parseInt
                    // throw. Parameter types other than int are given a String.
                    String value = v < values.length ? values[v++] : "";
                    args[i] = types[i] == int.class ? Integer.parseInt(value) : value;
                }
            }
            // The null receiver means only static methods can be called this way.
            Object result = method.invoke(null, args);
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
            return;
        }
        throw new NoSuchMethodException(className + "." + name);
    }

    private void lifecycle(String step) {
        switch (step) {
            case "pause": controller.pause(); break;
            case "resume": controller.resume(); break;
            case "stop": controller.stop(); break;
            case "restart": controller.restart(); break;
            case "destroy": controller.destroy(); break;
            default: throw new IllegalArgumentException(step);
        }
    }

    /** Runs what the call posted, then prints what reached Lua, a new toast and a new dialog. */
    private void report() {
        // Runs the main looper's queued work first, so that messages posted by the last line are
        // already in the logs.
        idle();
        List<String> lua = lua();
        for (; luaSeen < lua.size(); luaSeen++) {
            System.out.println("  Lua <- " + lua.get(luaSeen));
        }
        // Compared by identity, so a new toast with the same text is still printed.
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog ever shown, both values are null and nothing is printed.
        if (dialog != lastDialog) {
            lastDialog = dialog;
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
    }
}
