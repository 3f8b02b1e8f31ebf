/*
 * Holds shared compile-time constants: server endpoints built on SERVER_MAIN_URL, JSON and
 * SharedPreferences keys, user messages and validation regexes. SplashScreen pulls them in by
 * static import. As interface fields they are implicitly public, static and final. Several names
 * share one value, for example PHONE_REG and FACEBOOK_PHONE, or USER_ID and PROFILE_USER_ID, so
 * changing the value under one name leaves the others unchanged.
 */
package com.seldetra.qezyplay.METROTV.Constants;

public interface Constants {
    String DEFAULT_URL = "http://live.tvcdn.example/live/Feed26_3000k/playlist.m3u8";
    String INDIANOWDEFAULTURL = "http://live.tvcdn.example/live/Feed25_2000k/playlist.m3u8";
    String VERSION = "version";
    String GETPUBLICIP = "http://checkip.amazonaws.com";
    String IP2 = "203.0.113.185";
    String IP = "ip";
    String URL_TO_GET_PUBLIC_IP = "https://ifcfg.me/ip";
    String VOD_UPLOAD_URL = "http://vod.tvservice.example/api-upload-file";
    String SUB_2_SERVER_MAIN_URL  = "http://admin.tvservice.example";
    /**
     * Every URL below that is concatenated with SERVER_MAIN_URL follows a change to it, including
     * the static-app pages.
     */
    String SERVER_MAIN_URL = "https://api.tvservice.example";
    String NO_MEDIA_MESSAGE = "We are experiencing temporary network issues. Please try again after some time";
    /**
     * Shown by SplashScreen.showDialog when the network check fails.
     */
    String NO_INTERNET_MESSAGE = "Please check your internet and try again";
    String GETPROFILEIMAGE = SERVER_MAIN_URL+"/api/LocalStorages/profiles/download/";
    String GETPROFILEMETAVALUE1 = SERVER_MAIN_URL+"/api/wp_usermeta/findOne?filter=%7B%22fields%22%3A%7B%22meta_value%22%3A%22true%22%7D%2C%22where%22%3A%7B%22user_id%22%3A%22";
    String GETPROFILEMETAVALUE2 = "%22%2C%22meta_key%22%3A%22user_pic%22%7D%7D";
     String LOGIN_SESSION_UPDATING = SERVER_MAIN_URL+"/api/wp_usermeta/upsertWithWhere?where=";
    String LOGIN_SESSION_GETTING = SERVER_MAIN_URL+"/api/wp_usermeta/usermetaGet";
    String SESSION_KEY_SERVICES = SERVER_MAIN_URL+"/api/wp_usermeta/findOne?";
    /**
     * Holds exactly the same text as SERVER_URL_TO_GET_LANGUAGE_VS_CHANNEL, yet editing one does
     * not change the other.
     */
    String SERVER_URL_TO_GET_BOUQET_VS_CHANNEL = SERVER_MAIN_URL+"/api/bouquet_vs_channels?filter=%7B%22where%22%3A%7B%22status%22%3A%221%22%2C%22bouquet_id%22%3A%2214%22%7D%2C%20%22include%22%3A%7B%22relation%22%3A%22channels%22%7D%7D";
    String SERVER_URL_TO_GET_BOUQUET_LIST = SERVER_MAIN_URL+"/api/Bouquets?filter=%7B%22where%22%3A%7B%22status%22%3A%221%22%7D%2C%22order%22%3A%22priority%20ASC%22%7D";
    String SERVER_URL_TO_GET_LANGUAGE_VS_CHANNEL = SERVER_MAIN_URL+"/api/bouquet_vs_channels?filter=%7B%22where%22%3A%7B%22status%22%3A%221%22%2C%22bouquet_id%22%3A%2214%22%7D%2C%20%22include%22%3A%7B%22relation%22%3A%22channels%22%7D%7D";
    String SERVER_URL_TO_GET_PROFILE_IMAGES = SERVER_MAIN_URL+"/api/profile_images";
    String SERVER_URL_TO_DELETE_PROFILES = SERVER_MAIN_URL+"/api/profiles";
    String SERVER_URL_TO_ADD_PROFILES = SERVER_MAIN_URL+"/api/profiles";
    String SERVER_URL_TO_ADD_CHANNELS = SERVER_MAIN_URL+"/api/profile_vs_channels";
    String SERVRE_URL_TO_GET_DAILY_SYNC = SERVER_MAIN_URL+"/api/DataSyncs/checkUpdates";
    String UPLOADIMAGEURL =SERVER_MAIN_URL+"/api/LocalStorages/profiles/upload";
    String SERVER_URL_TO_SEND_FCM_TOKEN = SUB_2_SERVER_MAIN_URL+"/webservices/api.php?request=registerdevices";
    String PROFILES_CHANNEL_ID = "channel_id";
    String PROFILE_S_ID = "profile_id";
    String P_USER_ID = "pUserId";
    String PROFILE_NAME = "name";
    String FCMTOKEN_FCM = "device_id";
    String UNIQUEID_FCM = "unique_id";
    String USERID_FCM = "user_id";
    String APPSTATUS_FCM = "app";
    String PROFILEMETA = "meta_value";
    String PROFILENAME = "pName";
    String PROFILEEMAIL = "pEmail";
    String PROFILEPIC = "pPic";
    String PROFILE_RENMAE = "name";
    String PROFILE_IMAGE_DOWNLOAD = SERVER_MAIN_URL+"/api/LocalStorages/profiles/download/";
    String PROFILE_USER_ID = "user_id";
    String PROFILE_IMAGE_SOURCE = "image";
    String SERVER_URL_TO_POST_ANALYTICS  = SERVER_MAIN_URL+"/api/visitors_infos/analytics";
    String OLDID = "oldId";
    String USERID = "userId";
    int LOGIN_OTP_SECS = 10000;
    String DIALOG_BUTTON = "OK";
    String REGISTERED_IP = "ipaddress";
    String APP_NAME_vod = "browser_name";
    String APP_VERSION_vod = "browser_version";
    String CHANNEL_ID_vod = "page_id";
    String CHANNEL_META_vod = "page_name";
    String CHANNEL_NAME_vod = "page_title";
    String USER_ID_VOD = "user_id";
    String IP_TO_vod = "ip_address";
    String LATITUDE_vod = ""; //location
    String LONGITUDE_vod = "";
    String COUNTRY_CODE = "countryCode";
    String STATE_vod = "state"; //location
    String CITY_vod = "city";  //location
    String PLAY_vod = "play";
    String PAGE_REFERENCE_vod = "page_referer";
    String GEO_INFO_STATUS_vod = "geo_info_status";
    String USER_NAME_VOD = "user_name";
    String DEVICE_vod = "device";
    String OS_NAME_vod = "os_name";
    String OS_VERSION_vod = "os_version";
    String SESSION_ID_vod = "session_id";
    String ACCESS_TOKEN = "id";
    String USER_ID_SESSION = "user_id";
    String KEYS_SESSION = "keysArray";
    String META_KEY_SESSION = "meta_key";
    String META_VALUE = "meta_value";
    String CHANNEL_ID_STREAM = "channel_id";
    String BITRATE = "bitrate";
    String BANDWIDTH = "bandwidth";
    String SERVER_URL_TO_MY_SUBSCRIPTION = SERVER_MAIN_URL+"/api/wp_pmpro_memberships_users";
    String SEVER_URL_TO_FACE_BOOK  = SERVER_MAIN_URL+"/api/Customers/facebookAuth";
    String FACEBOOK_EMAIL = "email";
    String FACEBOOK_USERNMAE = "username";
    String FACEBOOK_PHONE = "phone";
    String FACEBOOK_PASSWORD = "password";
    String FACEBOOK_TYPE = "type";
    String ERROR_MESSAGE = "Due to slow network, cannot play ,Please try again later";
    String STREAM_NOTAVILABLE = "STREAM_NOTAVILABLE";
    String STREAM_NOTAVILABLE2 = "Stream Not Avilable At The Moment";
    String NO_STREAM_MESSAGE = "Stream not available, Please try again later";
    String NO_SUBSCRIPTION_MESSAGE = "Please subscribe to view this Channel LIVE";
    /**
     * A full literal rather than one built from SERVER_MAIN_URL, so it does not follow a change to
     * the base address.
     */
    String FORCE_UPDATE = "https://api.tvservice.example/api/app_parameters?filter=%7B%22where%22%3A%7B%22or%22%3A%5B%7B%22device%22%3A0%7D%2C%7B%22device%22%3A2%7D%5D%7D%7D";
    /**
     * Registration sends this key with the value "2"; the constant's name differs from the key it
     * holds.
     */
    String APP = "user_status";
    String APPKEY = "appkey";
    String APPVALUE = "metro";
    String ID = "id";
    String ACCESS_TOKEN_VOD = "access_token";
    /**
     * SplashScreen uses it both as a JSON key in the registration body and as the
     * SharedPreferences key for the Android ID.
     */
    String PHONE_REG ="phone";
    String PASSWORD ="password";
    String USER_NAME_REG = "username";
    String EMAIL_REG = "email";
    String USER_ID ="user_id";
    String COUNTRY_NAME_REG = "country";
    String PASSWORD_REG = "otp";
    String RESET_PASS = "password";
    String PHONE_REG_2 = "ph";
    String BOUNUS_CODE_REG = "promocode";
    String COUNTRY_CODE_REG = "countryCode";
    String EMAIL_FORGOT_PASS = "email";
    String CHANNEL_STREAM_STATUS = "status";
    String PIC = "pic";
    String NAME = "name";
    /**
     * SplashScreen reads this key from both server replies and compares the value as a string, not
     * as a number.
     */
    String STATUS = "status";
    String PARENT = "parent";
    String ALERT_MESSAGE = "Alert Message";
    String USER_NAME = "email";
    String EMAIL_KEYWORD = "Metro";
    String ACTION = "action";
    String SERVER_URL_TO_FEEDBACK  = SERVER_MAIN_URL+"/api/user_feedbacks";
    String SERVER_URL_TO_POST_REG_DATA  = SERVER_MAIN_URL+"/api/Customers/register2";
    String SERVER_URL_TO_POST_ADD_CUSTOMER_DATA  = SERVER_MAIN_URL+"/api/Customers/register1";
    String SERVER_URL_TO_POST_OTP_DATA  = SERVER_MAIN_URL+"/api/Customers/validateotp";
    String SERVER_URL_TO_POST_FORGOT_DATA  = SERVER_MAIN_URL+"/api/Customers/reset";
    String SERVER_URL_TO_RESET_PASS  = SERVER_MAIN_URL+"/api/Customers";
    /**
     * Ends with the query parameter name, so a token is appended directly to it.
     */
    String SERVER_URL_TO_LOGOUT  = SERVER_MAIN_URL+"/api/Customers/logout?access_token=";
    String SERVER_URL_TO_CONTACT_US  = SERVER_MAIN_URL+"/api/user_contacts";
    String SERVER_URL_TO_GET_ABOUTUS  = SERVER_MAIN_URL+"/static-app/aboutusnew.html";
    String SERVER_URL_TO_GET_PRIVACY_POLICY  = SERVER_MAIN_URL+"/static-app/Privacy_Policy.htm";
    String SERVER_URL_TO_GET_TERMS_OF_SERVICE  = SERVER_MAIN_URL+"/static-app/Terms_of_Service.htm";
    String SERVER_URL_TO_GET_USER_ID    = SERVER_MAIN_URL+"/api/Customers";
    String SERVER_URL_TO_EditProfile    = SERVER_MAIN_URL+"/api/Customers/";


    /**
     * SplashScreen appends the registered phone value to this message and only logs the result.
     */
    String REGISTRATION_SUCCESS_MESSAGE = "OTP Sent to ";
    String BODY1 = "OTP is:";
    String BODY2 = "for login into MetroTv.";
    String SMSSENDERADDRESS2 = "TESTIN";
    String SMSSENDERADDRESS1 = "QP-TESTIN";
    /**
     * Fixed store page for this package. SplashScreen instead forwards the playstoreurl value
     * taken from the catalogue.
     */
    String PLAYSTOREURL1= "https://play.google.com/store/apps/details?id=com.seldetra.qezyplay.METROTV";

    String PAGE_URL = "page_url";
    /**
     * JSON key that SplashScreen looks for and reads in catalogue entries.
     */
    String PLAYSTOREURL = "playstoreurl";
    /**
     * SharedPreferences key whose value "yes" marks the device as registered. SplashScreen checks
     * for that exact text.
     */
    String LOGGED = "logging";
 /**
  * Accepts an optional plus (optionally followed by a dash or whitespace), an optional 0, an
  * optional 91, then 7, 8 or 9 and nine more digits. For example, "+919876543210" matches as "+",
  * "91", "9", "876543210".
  */
 String pattern_phone1 = "^(\\+[\\-\\s]?)?[0]?(91)?[789]\\d{9}$";
 /**
  * Requires a leading plus and 7 to 15 digits, each but the last optionally followed by one space.
  * For example, "+91 98765" has 7 digits and matches.
  */
 String pattern_phone = "^\\+(?:[0-9] ?){6,14}[0-9]$";
    String pattern_email = "^[A-Za-z0-9._%+!#$%&\u00c2\u2019*+/=?^_`{|}~\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]*$";
    String pattern_email1 = "^[a-zA-Z0-9.!#$%&\u00c2\u2019*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9]+(?:\\.[a-zA-Z0-9-]+)*$";
    /**
     * Any 8 to 16 characters other than line terminators.
     */
    String pattern_password = "^.{8,16}$";
    /**
     * Allows 4 to 15 characters: a letter or digit first, then 3 to 14 letters, digits or
     * underscores. "ab_1" is a shortest accepted example.
     */
    String pattern_username = "^[A-Za-z0-9][A-Za-z0-9_]{3,14}$";
     /**
      * Evaluates to "updateRequiredtrue", the same text SplashScreen puts in its updateRequired
      * extra when an update is needed.
      */
     String updateRequired = "updateRequired"+true;
    String FORCEUPDATE_MESSAGE = "Please update to the Metro TV app latest version";
}
