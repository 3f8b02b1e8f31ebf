/*
 * Runs SplashScreen under Robolectric against a TvServiceStub that each test starts on a free port
 * and names through "server_main_url", so the app's Volley requests reach it. SplashScreen keeps
 * the catalogue and its defaults in static fields, so setUp empties them and the helpers wait for
 * them to fill. The cases cover no network, a registered device, a new device registering, a
 * refused registration, and the catalogue load with its version check repeated on resume.
 */
package com.seldetra.qezyplay.METROTV.BouquetChannels;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.seldetra.qezyplay.METROTV.Player.MainActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import tvservice.TvServiceStub;

import static com.seldetra.qezyplay.METROTV.Constants.Constants.NO_INTERNET_MESSAGE;
import static com.seldetra.qezyplay.METROTV.Constants.Constants.PLAYSTOREURL1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private TvServiceStub stub;
    private Context context;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        stub = TvServiceStub.start();
        System.setProperty("server_main_url", stub.url());
        // These statics outlive a test. launchAndPassDelay ends its wait as soon as
        // DefaultChannelURL is non-empty, so a value left from an earlier test would let it go on
        // before this test's catalogue arrived.
        SplashScreen.language_vs_channel2.clear();
        SplashScreen.DefaultChannelURL = SplashScreen.DefaultChannelName = SplashScreen.DefaultChannelID = "";
        SplashScreen.playstoreURL = SplashScreen.sharingText = "";
        context = RuntimeEnvironment.getApplication();
        preferences = context.getSharedPreferences("com.ib.tv5", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Without this, each test would leave a server bound to its port.
        stub.stop();
    }

    /** Runs the main looper until the condition holds, as Volley answers on it from its own threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is tested right after each idle, so one already met returns at once. The
        // deadline turns a missing answer into a failed assertion after 10000 ms, about 500 rounds
        // of 20 ms.
        for (shadowOf(Looper.getMainLooper()).idle(); !condition.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            assertTrue("no answer from the server in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private SplashScreen launchAndPassDelay() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> !SplashScreen.DefaultChannelURL.isEmpty());
        // idleFor moves the paused main looper's clock 3 seconds on and runs the tasks due by
        // then, such as delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    private void assertPlayerOpened(SplashScreen splash) throws InterruptedException {
        // Finishing shows the splash has handed off, and getNextStartedActivity then returns the
        // intent it recorded. The expected extras match the statics that the catalogue load
        // leaves, as the last test asserts.
        waitFor(splash::isFinishing);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(new ComponentName(context, MainActivity.class), intent.getComponent());
        assertEquals("updateRequiredfalse", intent.getStringExtra("updateRequired"));
        assertEquals(PLAYSTOREURL1, intent.getStringExtra("playstoreURL"));
        assertEquals("Watch MetroTV live on your phone", intent.getStringExtra("sharingText"));
    }

    @Test
    public void noNetworkShowsAlertAndOkClosesTheSplash() {
        // A null active network makes ServiceManager.checkNetworkOn return false, as with no
        // connection at all.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Alert!", shadowOf(dialog).getTitle());
        assertEquals(NO_INTERNET_MESSAGE, shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running 3 seconds of delayed tasks after OK shows that the splash finishes without
        // starting the player, even once any delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(preferences.contains("phone"));
    }

    @Test
    public void registeredDeviceOpensThePlayerWithoutRegistering() throws Exception {
        // Presetting the key that a successful registration writes, as the next test asserts, must
        // skip registration, so no "phone" is stored.
        preferences.edit().putString("logging", "yes").commit();
        assertPlayerOpened(launchAndPassDelay());
        assertFalse(preferences.contains("phone"));
    }

    @Test
    public void newDeviceRegistersWithItsAndroidIdThenOpensThePlayer() throws Exception {
        // The stub gives the first new phone user id 1 and customer id 2. They come back here as
        // session_id "1" and user_id "2".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertPlayerOpened(launchAndPassDelay());
        assertEquals("a1b2c3d4", preferences.getString("phone", null));
        assertEquals("1", preferences.getString("session_id", null));
        assertEquals("2", preferences.getString("user_id", null));
        assertEquals("yes", preferences.getString("logging", null));
    }

    @Test
    public void refusedRegistrationShowsToastAndTheSplashStays() throws Exception {
        // Unlike the test above, no Android ID is put, and the registration that follows must
        // fail.
        SplashScreen splash = launchAndPassDelay();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Registration Failures, Please Try again!", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(preferences.contains("logging"));
    }

    @Test
    public void resumeLoadsTheCatalogueByLanguageAndComparesTheVersion() throws Exception {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        waitFor(() -> !SplashScreen.DefaultChannelURL.isEmpty());
        assertEquals(2, SplashScreen.language_vs_channel2.size());
        // The per-language maps key each field by a prefix and the channel name, as "id" with
        // "MetroSports" gives "102".
        Map<String, String> english = SplashScreen.language_vs_channel2.get("English");
        assertEquals("http://live.tvcdn.example/live/MetroNews/playlist.m3u8", english.get("stateMetroNews"));
        assertEquals("102", english.get("idMetroSports"));
        assertEquals("http://live.tvcdn.example/logos/MetroSports_xxxhdpi.png", english.get("imagexxxhdpiurl"));
        assertEquals("201", SplashScreen.language_vs_channel2.get("Hindi").get("idMetroHindi"));
        assertEquals("MetroNews", SplashScreen.DefaultChannelName);
        assertEquals("101", SplashScreen.DefaultChannelID);
        assertEquals(PLAYSTOREURL1, SplashScreen.playstoreURL);
        assertEquals("Watch MetroTV live on your phone", SplashScreen.sharingText);
        assertFalse(splash.updateRequired);

        // stub.data is the object that find() copies rows from on each request, so editing it
        // changes the next answer without a restart.
        JSONArray rows = stub.data.getJSONArray("bouquet_vs_channels");
        for (int i = 0; i < rows.length(); i++)
            rows.getJSONObject(i).put("Andriod_version", "2.0");
        // Pause then resume must fetch the catalogue again. The wait only passes once the splash
        // sees version 2.0 and sets updateRequired.
        controller.pause().resume();
        waitFor(() -> splash.updateRequired);
    }
}
