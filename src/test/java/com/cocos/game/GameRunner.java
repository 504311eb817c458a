package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as a device does, under Robolectric: the activity that the manifest names as
 * launcher, then the main looper runs. Prints each script call that the engine received.
 * Surefire leaves it out unless asked: mvn -q test -Dtest=GameRunner
 */
@RunWith(RobolectricTestRunner.class)
public class GameRunner {

    @Test
    public void start() {
        startGame();
        for (String script : scriptCalls()) {
            System.out.println("script <- " + script);
        }
    }

    /** The launcher activity, created and resumed, with the main looper run since. */
    public static Activity startGame() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each script that the engine was given, in order, after the main looper has run. */
    public static List<String> scriptCalls() {
        ShadowLooper.idleMainLooper();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CocosJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
