/*
 * Shared constants used across the app: preference keys, request tags, category and view-type
 * codes, and thread request codes. The class holds no state and no logic. Some values are read by
 * the code shown here: the radio keys are written by FavoriteRadio when a station is tapped, and
 * STATE_CHECK_UPDATE controls cache clearing in AppContoller.addToRequestQueue.
 */
package com.app.AppConstant;

public class AppConstant {

    public static final String closed = "Close";
    public static final String MoreApp = "MoreApp";
    /**
     * FavoriteRadio also uses this value as the default for the GENDER key. A missing key, or a
     * stored value equal to it ignoring case, selects male ad targeting.
     */
    public static final String MEMORY="M";
    public static final String SETTING="Setting";

    public static final String RADIO_NAME = "RADIO_IMG";
    /**
     * FavoriteRadio stores a tap counter under this key. It shows a video when the count is 1 or
     * 7, then resets the count to 2.
     */
    public static final String RADIO_COUNTER = "TYPE_COUNTER";
    /**
     * Preference key for the last chosen stream URL. FavoriteRadio reads it with an empty default
     * to find the current station in its list.
     */
    public static final String RADIO_URL = "RADIO_URL";
    public static final String RADIO_NAME_LOGO = "RADIO_IMG_LOGO";
    /**
     * FavoriteRadio writes the literal "RADIO_BITRATE", which has the same value, so both
     * spellings address one key.
     */
    public static final String RADIO_BITRATE = "RADIO_BITRATE";
    public static final String RADIO_TYPE = "TYPE";

    public static final String DEEP_LINK_REGISTER_ACTION = "com.deeplink.BroadcastReceiver";


    public final static String GENDER="ME";
    public final static String LANG="HN";
    public final static String LANG_Eng="8";

    //-------Dashboard Category IDs---------
    public final static String RADIO="Radio";
    public final static String Background="Background";
    public final static String RECORD_ADUIO="Record";

    /**
     * FavoriteRadio uses this as an int preference key holding the list index of the tapped
     * station.
     */
    public final static String POSITION="deep_link_";
    public final static String LIVE_VIDEO="live_videos";
    public final static String BACKGROUND="BACKGROUND";
    public static final String MEMORY_PATH="M_PATH";
    public final static String MULTILAYOUT="20";
    public final static String RECORDING="100";
    public final static String RECORDING_Info="101";

    public final static String PUSH_SEND="requestId";
    public final static String PUSH_SEND_COUNT="requestId_count";
    public final static String PUSH_RECIEVED="3";

    public static final String OPENURL_LINK = "urlOpen";



    public final static int HOME=0;
    public final static String SOUND="4";
    public final static String VIBRATION="6";

    /**
     * These category codes follow HOME at 0 and run 1 to 10 with no gaps or repeats.
     */
    public final static int WORLD=1;
    public final static int SCIENCE=2;
    public final static int SPORT=3;
    public final static int ENVIRONMENT=4;
    public final static int SOCIETY=5;
    public final static int JOBS=6;
    public final static int BUSINESS=7;
    public final static int CULTURE=8;
    public final static int FASHION=9;
    public final static int TRAVELLING=10;

    public static final String ARG_REQUEST= "request";
    public static final String ARG_REQUEST_ID = "requestId";

    public static final String DEEP_LINK = "deep_link";

    // Recycler View Item Type
    public static final int ADS_ITEM = 111;
    public static final int MEDIUM_ADS_ITEM = 112;
    public static final int DATA_ITEM = 113;
    public static final int BOTTOM_ITEM = 114;
    public static final int FB_BANNER = 119;
    public static final int SAVEINSTANT=19;
    public static final int SPLASH=432;

    /**
     * These thread request codes run 1 to 5 and must stay distinct so a receiver can tell them
     * apart.
     */
    public static final int REQUEST_ADD_THREAD = 1;
    public static final int REQUEST_CANCEL_THREAD = 2;
    public static final int REQUEST_PAUSE_THREAD = 3;
    public static final int REQUEST_RESUME_THREAD = 4;
    public static final int REQUEST_CONNECT_SERVICE = 5;

    public static final String FAVORITE="Favorite";
    public static final String PODCAST="Podcast";
    public static final String MOVIE_SONGS="Tube";

    public final static int DEFAULT_NUMBER=0;

    public static final String STATE_RADIO_PAGE="STATE_DASHBOARD_PAGE_RADIO";
    public static final String STATE_RADIO_BOLLYWOOD="STATE_DASHBOARD_PAGE_RADIO_Boll";
    public static final String STATE_TUBE="TUBE";
    public static final String STATE_SPLASH_VIDEOS="SPLASH";
    public static final String STATE_SUGGEST_VIDEOS="STATE_SUGGEST_VIDEOS";

    public static final String STATE_DASHBOARD_PAGE="STATE_DASHBOARD_PAGE";
    public static final String STATE_LATEST_PAGE="STATE_LATEST_PAGE";
    public static final String STATE_DASHBOARD_NEXT_PAGE="STATE_DASHBOARD_NEXT_PAGE";
    public static final String STATE_LATEST_NEXT_PAGE="STATE_LATEST_NEXT_PAGE";
    public static final String STATE_LIVE="STATE_LIVE";
    public static final String STATE_LIVE_MOVIES="STATE_LIVE_MOVIES";
    public static final String STATE_MOVIES_NEXT_PAGE="STATE_MOVIES_NEXT_PAGE";
    public static final String STATE_MOVIES_PAGE="STATE_MOVIES_PAGE";

    public static final String STATE_BREAKING="BREAKING";
    /**
     * AppContoller clears the whole Volley cache before queueing any request whose tag ends with
     * this text, for example "app_UPDATE".
     */
    public static final String STATE_CHECK_UPDATE="UPDATE";
    public static final String STATE_PROMOTION="PROMOTION";

}
