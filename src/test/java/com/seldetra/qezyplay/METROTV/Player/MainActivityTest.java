/*
 * Starts MainActivity straight from an intent carrying the splash's extras, to check which URI its
 * VideoView gets and when the update prompt shows. The player reads the channel from
 * SplashScreen's static field, so the tests set it by hand. playing() is also used by
 * LaunchExample.
 */
package com.seldetra.qezyplay.METROTV.Player;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.seldetra.qezyplay.METROTV.BouquetChannels.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.seldetra.qezyplay.METROTV.Constants.Constants.DEFAULT_URL;
import static com.seldetra.qezyplay.METROTV.Constants.Constants.FORCEUPDATE_MESSAGE;
import static com.seldetra.qezyplay.METROTV.Constants.Constants.PLAYSTOREURL1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the player as the splash does, with its extras. */
    private MainActivity startPlayer(String updateRequired) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("updateRequired", updateRequired)
                .putExtra("playstoreURL", PLAYSTOREURL1)
                .putExtra("sharingText", "Watch MetroTV");
        // setup() runs create through resume, so a prompt from onCreate is already showing on
        // return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The URI that the player's VideoView plays. */
    public static String playing(MainActivity player) {
        // setContentView puts the VideoView in the android.R.id.content frame as its only child,
        // so child 0 is the VideoView.
        ViewGroup content = player.findViewById(android.R.id.content);
        return shadowOf((VideoView) content.getChildAt(0)).getVideoURIString();
    }

    @Test
    public void playsTheDefaultChannelOrDefaultUrlWhileThereIsNone() {
        // The empty string, not null, means no channel, since the player calls isEmpty on it.
        SplashScreen.DefaultChannelURL = "";
        assertEquals(DEFAULT_URL, playing(startPlayer("updateRequiredfalse")));
        SplashScreen.DefaultChannelURL = "http://live.tvcdn.example/live/MetroNews/playlist.m3u8";
        assertEquals(SplashScreen.DefaultChannelURL, playing(startPlayer("updateRequiredfalse")));
    }

    @Test
    public void requiredUpdatePromptsAndOpensTheStorePage() {
        startPlayer("updateRequiredfalse");
        // Null only because nothing earlier in this test has shown a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity player = startPlayer("updateRequiredtrue");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(FORCEUPDATE_MESSAGE, shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper must run
        // before the store intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(PLAYSTOREURL1, store.getDataString());
    }
}
