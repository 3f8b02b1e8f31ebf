/*
 * Plays a stream in a VideoView that fills the screen. When the launching intent marks an update
 * as required, it also shows a prompt that opens the store URL carried in the same intent.
 */
package com.seldetra.qezyplay.METROTV.Player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.seldetra.qezyplay.METROTV.BouquetChannels.SplashScreen;

import static com.seldetra.qezyplay.METROTV.Constants.Constants.*;

/**
 * Plays the default channel that the splash left, and asks for the update that the splash found
 * required.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // DEFAULT_URL plays while the catalogue has given no default channel
        String url = SplashScreen.DefaultChannelURL.isEmpty() ? DEFAULT_URL : SplashScreen.DefaultChannelURL;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        // Calling equals on the constant makes a launch without the extra, which gives null, count
        // as no update. The tests pass "updateRequiredtrue" to get the prompt and
        // "updateRequiredfalse" to skip it.
        if (updateRequired.equals(getIntent().getStringExtra("updateRequired"))) {
            final String playstoreURL = getIntent().getStringExtra("playstoreURL");
            // The video is started first, so it keeps playing behind the prompt. With
            // setCancelable(false), back presses and outside taps don't close it.
            new AlertDialog.Builder(this)
                    .setMessage(FORCEUPDATE_MESSAGE)
                    .setCancelable(false)
                    .setPositiveButton(DIALOG_BUTTON, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playstoreURL)));
                        }
                    })
                    .show();
        }
    }
}
