/*
 * Drives one launch from start to end. It starts the stub and points the app at it, gives the
 * device an Android ID, and opens SplashScreen with the launcher's intent. It then waits for the
 * catalogue, the splash delay, and a hand-off or toast. Only waitFor's deadline can fail it; the
 * printed lines, from preferences to the player's stream and any update prompt, are the result.
 */
package com.seldetra.qezyplay.METROTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.seldetra.qezyplay.METROTV.BouquetChannels.SplashScreen;
import com.seldetra.qezyplay.METROTV.Player.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tvservice.TvServiceStub;

import static com.seldetra.qezyplay.METROTV.BouquetChannels.SplashScreenTest.waitFor;
import static com.seldetra.qezyplay.METROTV.Player.MainActivityTest.playing;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the launcher's part on a device with an Android ID, against the backend
 * stand-in on this machine, and prints what the user sees. Run with mvn -B test -Dtest=LaunchExample.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        TvServiceStub backend = TvServiceStub.start();
        System.setProperty("server_main_url", backend.url());
        Context context = RuntimeEnvironment.getApplication();
        // An Android ID is put so the splash has one to register with, as in SplashScreenTest's
        // new-device test.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60");

        // getLaunchIntentForPackage gives null when the manifest names no launcher activity, and
        // the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("Launcher starts " + launch.getComponent().getClassName() + " (backend stand-in at " + backend.url() + ")");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        waitFor(() -> !SplashScreen.DefaultChannelURL.isEmpty());
        System.out.println("Catalogue: " + SplashScreen.language_vs_channel2.keySet() + ", default channel "
                + SplashScreen.DefaultChannelName + " (" + SplashScreen.DefaultChannelID + ") " + SplashScreen.DefaultChannelURL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Finishing marks a hand-off and a toast marks a refused registration. Finishing without a
        // started activity falls into the null branch below.
        waitFor(() -> splash.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("Preferences com.ib.tv5: " + context.getSharedPreferences("com.ib.tv5", Context.MODE_PRIVATE).getAll());
        Intent opened = shadowOf(splash).getNextStartedActivity();
        if (opened == null) {
            System.out.println("The splash stays, toast: " + ShadowToast.getTextOfLatestToast());
        } else {
            System.out.println("Opened " + opened.getComponent().getClassName() + " with " + opened.getExtras());
            // The intent the splash recorded drives a real MainActivity, so its extras decide the
            // prompt as they would on a device.
            MainActivity player = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
            System.out.println("Player plays " + playing(player));
            // Null when no dialog has been shown during this test.
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println(update == null ? "No update prompt" : "Update prompt: " + shadowOf(update).getMessage());
        }
        backend.stop();
    }
}
