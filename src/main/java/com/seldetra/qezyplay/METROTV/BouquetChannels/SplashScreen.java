/*
 * Shows the splash layout, checks connectivity, and after a three-second delay either opens
 * MainActivity for a device already marked logged in or first registers the device with the
 * server. Separately, every onResume requests the channel catalogue. It fills the static
 * language-to-channel map and default-channel fields, and sets updateRequired from the server's
 * version string. Both paths pass updateRequired, playstoreURL and sharingText to MainActivity as
 * intent extras, so MainActivity receives whatever the catalogue reply had set before the delayed
 * task or the registration reply ran. Shared state lives in the "com.ib.tv5" SharedPreferences and
 * in the static fields.
 */
package com.seldetra.qezyplay.METROTV.BouquetChannels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.seldetra.qezyplay.METROTV.Player.MainActivity;
import com.seldetra.qezyplay.METROTV.R;
import com.seldetra.qezyplay.METROTV.Utils.ServiceManager;
import com.seldetra.qezyplay.METROTV.Volley.SendPayerStatusToServer;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.seldetra.qezyplay.METROTV.Constants.Constants.*;

public class SplashScreen extends Activity{
    /**
     * Delay in milliseconds given to Handler.postDelayed before the login check runs.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Instance flag, so each new SplashScreen starts at true. The first catalogue entry it parses
     * replaces the static default-channel fields, even if an earlier instance already set them.
     */
    public boolean DefaultFlag=true;
    private Timestamp ourTimestampObject;
    private Timestamp ourJavaTimestampObject;
    private String LOGTAG = "SplashScreen";
    private Runnable refresh;
    private final Handler handler = new Handler();
    private Calendar calendar=null;
    /**
     * Static, so these defaults outlive the activity and stay empty until a catalogue reply with
     * status "200" and at least one entry has been parsed.
     */
    public static String DefaultChannelURL="";
    public static String DefaultChannelName="";
    public static String DefaultChannelID="";
    /**
     * playstoreURL and sharingText keep their starting values until a catalogue entry carries the
     * matching key. When several entries carry it, the last one wins.
     */
    public static String playstoreURL="";
    public static String sharingText="Please update to the MetroTV app latest version";
    /**
     * Maps a channel language to one flat map. For each channel name N it holds "stateN" (stream
     * url) and "idN" (channel id), plus downloadUrl and six image keys that have no prefix. It is
     * static and never cleared here, so entries from earlier replies stay.
     */
    public static final Map<String, Map<String,String>> language_vs_channel2 = new HashMap<>();
    private SharedPreferences sharedPreferences;
    /**
     * Editor shared by successfulValidation and its callback. It is set before the request is
     * sent, so the callback can write the session and user ids to it.
     */
    private SharedPreferences.Editor ed;
    private String error;
    public static Context context;
    /**
     * Hides the String constant of the same name from Constants within this class. It is sent as
     * "updateRequiredtrue" or "updateRequiredfalse" in the intent extra.
     */
    public boolean updateRequired=false;
    private String TAG = "SplashScreen";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        sharedPreferences = getSharedPreferences("com.ib.tv5", Context.MODE_PRIVATE);
        ServiceManager sm=new ServiceManager(getApplicationContext());
        // Without network no task is posted, so neither the player nor registration starts, and
        // the dialog's Ok button closes the activity. onResume still runs and sends the catalogue
        // request.
        if(!sm.checkNetworkOn()) {
            showDialog(NO_INTERNET_MESSAGE);
        }
        else {
            // Keeping the Runnable in refresh lets onDestroy remove it.
            handler.postDelayed(refresh = new Runnable() {
                @Override
                public void run() {
                    // Already registered users go straight to the player, others register first
                    Log.e(TAG, "Logged or Not " + sharedPreferences.getString(LOGGED, ""));
                    if (sharedPreferences.getString(LOGGED, "").equals("yes")) {
                        Log.e(TAG, "updatedversion5 " + updateRequired);
                        Intent mainIntent = new Intent(getApplication(), MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Concatenation yields, for example, "updateRequiredtrue", which equals
                        // Constants.updateRequired when the flag is true. successfulValidation
                        // sends the same three extras.
                        mainIntent.putExtra("updateRequired", "updateRequired"+updateRequired);
                        mainIntent.putExtra("playstoreURL", playstoreURL);
                        mainIntent.putExtra("sharingText", sharingText);
                        SplashScreen.this.startActivity(mainIntent);
                        // Finishing means the splash is not returned to from the player.
                        SplashScreen.this.finish();
                    } else {
                        successfulValidation();
                    }
                }
            }, SPLASH_DISPLAY_LENGTH);
        }
    }


    /**
     * Registers this device with its Android ID as phone number and as the local part of a
     * generated email, and stores that ID under PHONE_REG. On an accepted reply it stores the
     * session and customer ids, marks the device logged in and opens MainActivity. It is called
     * only from the delayed task when LOGGED is not "yes".
     */
    public void successfulValidation(){
        JSONObject parameters = new JSONObject();
        try
        {
            // The device's Android ID is used as the registration phone number
            String Phone_registration_num = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
            parameters.put(EMAIL_REG, Phone_registration_num+"@gmail.com");
            parameters.put(PHONE_REG,Phone_registration_num);
            parameters.put(COUNTRY_NAME_REG, "india");
            parameters.put(PHONE_REG_2, Phone_registration_num);
            parameters.put(COUNTRY_CODE_REG, "+91");
            // The text "null" is sent as the promo code, not a JSON null.
            parameters.put(BOUNUS_CODE_REG,"null" );
            parameters.put(APP, "2");
            parameters.put(APPKEY,"metro");
            parameters.put(PARENT,"");
            ed = sharedPreferences.edit();
            ed.putString(PHONE_REG,Phone_registration_num);
            // Committed before the request, so the ID stays stored even when registration fails.
            ed.commit();
            Log.d(TAG, "email" + Phone_registration_num);
            Log.d(TAG, "phone" + Phone_registration_num);
            Log.d(TAG, "country" + "india");
            Log.d(TAG, "ph" + Phone_registration_num);
            Log.d(TAG, "countryCode" + "+91");
            Log.d(TAG, ""+ "promocode" + "null");
            Log.d(TAG, ""+ "user_status" + "2");
            Log.d(TAG, ""+ "appkey" + "tv5");
            Log.e(TAG,"testing .."+parameters.toString());

            SendPayerStatusToServer registrationSender = new SendPayerStatusToServer(getApplicationContext());

            registrationSender.postRegistrationRequest(new SendPayerStatusToServer.VolleyCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        Log.e(TAG, "onSuccess" + result.toString());

                        String status = result.getString(STATUS);
                        // Both "200" and "1" count as success. Any other status does nothing: no
                        // toast, no navigation, and the splash stays on screen.
                        if (status.equals("200") || status.equals("1")) {
                            if (result.has("data")) {
                                JSONObject data = result.getJSONObject("data");
                                if (data.has("user")) {
                                    JSONObject user = data.getJSONObject("user");

                                    String id = user.getString("id");
                                    // session_id takes the user object's id and is committed
                                    // together with user_id at the commit below.
                                    ed.putString("session_id",id);
                                    if(user.has("customer")){
                                        JSONArray custJsonArray = user.getJSONArray("customer");
                                        // Only the first customer entry is used. An empty array
                                        // throws JSONException, which skips marking the device
                                        // logged in and reports the registration as failed.
                                        JSONObject custObject = custJsonArray.getJSONObject(0);
                                        String user_id = custObject.getString("id");
                                        ed.putString("user_id",user_id);
                                    }

                                    ed.commit();
                                }

                            }
                            // Only logged. The device is marked logged in even when the reply has
                            // no data or user object.
                            String successMessage = REGISTRATION_SUCCESS_MESSAGE + Phone_registration_num;
                            Log.v(TAG, "onSuccess" + successMessage);
                            // From now on the delayed task in onCreate skips registration and
                            // opens the player directly.
                            ed.putString(LOGGED, "yes");
                            ed.commit();

                            Intent mainIntent = new Intent(getApplication(), MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mainIntent.putExtra("updateRequired", "updateRequired"+updateRequired);
                            mainIntent.putExtra("playstoreURL", playstoreURL);
                            mainIntent.putExtra("sharingText", sharingText);
                            SplashScreen.this.startActivity(mainIntent);
                            SplashScreen.this.finish();


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply, such as a missing id, is reported through the same
                        // toast as a server failure.
                        onFailure(result);
                    }

                }

                @Override
                public void onFailure(JSONObject result) {
                    Log.v(TAG, "onFailure" + result.toString());

                        error = "Registration Failures, Please Try again!";
                        Toast toast= Toast.makeText(getApplicationContext(),error, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        Log.e(TAG,"Server not responding(404),just keep calm");

                }

            }, parameters);
        }
        catch(Exception e)
        {
            // Catches failures while building the parameters or starting the request, and shows
            // nothing to the user.
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // A splash closed within the delay must not open the player or register afterwards.
        handler.removeCallbacks(refresh);
        super.onDestroy();
    }

    /**
     * Ok cancels the dialog and finishes the activity. Because the dialog is cancelable, the back
     * key dismisses it without finishing.
     */
    public void showDialog(String message)
    {
        final AlertDialog.Builder alertDialogBuilder= new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Network Alert!");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                finish();
            }
        });
        AlertDialog alertDialog= alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Runs on every resume, including right after onCreate and whether or not the network check
     * passed. Each resume therefore re-requests the catalogue and merges it into
     * language_vs_channel2.
     */
    protected void onResume() {
        super.onResume();
        Log.e(TAG,"loggin check "+sharedPreferences.getString(LOGGED,""));

            SendPayerStatusToServer catalogueSender = new SendPayerStatusToServer(getApplicationContext());
            catalogueSender.getChannelVsLanguageRequest(new SendPayerStatusToServer.VolleyCallback() {

                @Override
                public void onSuccess(JSONObject result) {

                    Log.e(TAG, "onSuccess language " + result);

                    try {

                        String status = result.getString(STATUS);
                        Log.e(TAG, "onSuccess channel status" + status);
                        String channelUrl;
                        String id,imageLdpiUrl,imageMdpiUrl,imageHdpiUrl,imageXhdpiUrl,imageXxhdpiUrl,imageXxxhdpiUrl;
                        String downloadUrl ;
                        // Only status "200" is parsed. Any other status, and onFailure, leave the
                        // map and the defaults as they were.
                        if (status.equals("200")) {
                            JSONArray data = result.getJSONArray("data");

                            for(int i=0;i<data.length();i++) {
                            Map<String,String> map;
                                String Andriod_version="";
                                JSONObject jsonObject = data.getJSONObject(i);
                                if (jsonObject.has("Andriod_version"))
                                    Andriod_version = jsonObject.getString("Andriod_version");
                                if (jsonObject.has(PLAYSTOREURL))
                                    playstoreURL = jsonObject.getString(PLAYSTOREURL);
                                if (jsonObject.has("sharingText"))
                                    sharingText = jsonObject.getString("sharingText");
                                Log.e(TAG,"playstoreURL"+playstoreURL);
                                String versionName = getString(R.string.ver);
                                Log.e(TAG, "updatedversion1 " + Andriod_version + " __ " + versionName);
                                Log.e(TAG, "updatedversion2 " + (Andriod_version.trim().equals(versionName)));
                            // An update is required when the server reports a different version than this build
                            if(Andriod_version.trim().length() != 0 ) {
                                if (!Andriod_version.trim().equals(versionName)) {
                                    updateRequired=true;
                                }
                                else{
                                    updateRequired=false;
                                }
                            }
                                // getInt throws on a non-numeric id and ends parsing. The outer
                                // catch keeps the entries already put in the map.
                                id = jsonObject.getInt("id")+"";
                                JSONObject channel = jsonObject.getJSONObject("channels");
                                String channelLanguage = channel.getString("language");
                                // Reusing the existing map groups all channels of one language
                                // together. A channel name seen again overwrites its stateN and
                                // idN values.
                                if(language_vs_channel2.containsKey(channelLanguage))
                                     map = language_vs_channel2.get(channelLanguage);
                                else
                                    map = new HashMap<String, String>();
                                 downloadUrl = channel.getString("downloadUrl");
                                channelUrl = channel.getString("url");
                                String channelName = channel.getString("name");
                                String channelId = channel.getString("id");
                                Log.e(TAG,"chaneName-ID"+channelName+"-- "+channelId);
                                 imageLdpiUrl = channel.getString("imageldpiurl");
                                 imageMdpiUrl = channel.getString("imagemdpiurl");
                                 imageHdpiUrl = channel.getString("imagehdpiurl");
                                 imageXhdpiUrl = channel.getString("imagexhdpiurl");
                                 imageXxhdpiUrl = channel.getString("imagexxhdpiurl");
                                 imageXxxhdpiUrl = channel.getString("imagexxxhdpiurl");

                                map.put("state"+channelName,channelUrl);
                                map.put("id"+channelName,channelId);

                                // The first channel received becomes the default channel
                                if(DefaultFlag) {
                                    DefaultFlag = false;
                                    DefaultChannelURL = channelUrl;
                                    DefaultChannelName = channelName;
                                    DefaultChannelID = channelId;
                                }
                                // These keys carry no channel name, so in a language with several
                                // channels they hold the last parsed channel's values.
                                map.put("downloadUrl",downloadUrl);
                                map.put("imageldpiurl",imageLdpiUrl);
                                map.put("imagemdpiurl",imageMdpiUrl);
                                map.put("imagehdpiurl",imageHdpiUrl);
                                map.put("imagexhdpiurl",imageXhdpiUrl);
                                map.put("imagexxhdpiurl",imageXxhdpiUrl);
                                map.put("imagexxxhdpiurl",imageXxxhdpiUrl);
                                Log.e(TAG,"channel ID"+id+" "+channelLanguage);
                                Log.e(TAG,"channel ID"+downloadUrl);
                                Log.e(TAG,"channel ID"+channelUrl);


                                // Putting an existing map back changes nothing, because it is the
                                // same instance.
                                language_vs_channel2.put(channelLanguage,map);
                            }

                            // Logs every language and its key/value pairs without changing any
                            // state.
                            for (Map.Entry<String,Map<String,String>> entry : language_vs_channel2.entrySet()) {

                                String key = entry.getKey();
                                Log.e(TAG,"Key = " + key);
                                Map<String,String> value = entry.getValue();
                                for (Map.Entry<String,String> entry1 : value.entrySet())
                                {
                                    String key1 = entry1.getKey();
                                    Log.e(TAG, "1Key = " + key1);
                                    String value1 = value.get(key1);
                                    Log.e(TAG, "1Values = " + value1);
                                }


                            }
                            }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
                @Override
                public void onFailure(JSONObject result) {

                }
            });
        }


}
