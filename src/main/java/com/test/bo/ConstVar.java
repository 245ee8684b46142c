/*
 * Holds shared string and numeric constants. Among them are the preferences file name and the
 * begin and end time keys that the application writes on each start; both sides must use these
 * same names.
 */
package com.test.bo;

import android.os.Environment;

public class ConstVar {
    public final static String PARENT_LOCK_PWD  = "000000";
    public final static String PARENT_LOCK_NAME = "Adult_lock";
    public final static String GROUP_LOCK_NAME = "Adult";
    public final static String GROUP_FAV_NAME = "FAV IPTV";
    public final static String GROUP_EXIT_FAV = "Return to Group";
    
    public final static String LANGUAGE_COOKIE_NAME = "lang_pos";
    public final static String PIN_COOKIE_NAME = "pin_pwd";
    public final static String HARD_DECODE_NAME = "hard_decode_flag";
    public final static String USER_NAME = "user_name";
    public final static String USER_PWD = "user_pwd";
    
    public final static String SERVER_CONFIG_PATH = "http://config.example/newapk/freetry/freetry.xml";
    public final static String DEFAULT_LANGUAGE = "en";
    public final static String PIN_DEFAULT = "";
    
    /**
     * Name of the private preferences file that holds the begin and end launch timestamps.
     */
    public final static String COOKIE_NAME = "cook_file";
    //首次安装后，cookie存储起始时间字段
    public final static String BEGIN_TIME_NAME = "begin_time";
    //下次启动后，cookie存储结束时间字段
    public final static String END_TIME_NAME   = "end_time";
    
    public final static int    VERSION_DAY_COUNT = 30;
    public final static String ROOT_PWD = "609699";
    
    public final static String BACKGROUND_IMAGE_NAME = "Background";
    public final static String SPASH_IMAGE_NAME = "Splash";
    /**
     * Built once when the class loads, from whatever external storage path the platform reports at
     * that moment.
     */
    public final static String IMAGE_NAME = Environment.getExternalStorageDirectory().getPath() + "/logo.png";
    
    /**
     * The three aspect modes use the distinct values 0, 1 and 2, so they can be compared as plain
     * ints.
     */
    public static final int VIDEO_RATE_16_9 = 0;
    public static final int VIDEO_RATE_4_3  = 1;
    public static final int VIDEO_RATE_AUTO = 2;
    
    public final static int DISPLAY_PROGRAM_NUMBER = 15;
    public final static int Hide_CONTROL_TIME = 2000;
    public final static float DEFAULT_PLAY_SPEED = 1.0f;
    public final static float FAST_PLAY_SPEED = 2.0f;
    public final static float LOW_PLAY_SPEED = 0.5f;
    
	public static final int CONNECT_TIME_OUT = 30000;
	/**
	 * The two network states are the distinct codes 0 and 1.
	 */
	public static final int NETWORK_AVAIL = 0;
	public static final int NETWORK_EXCEPT = 1;
	
	/**
	 * 2048 * 1024 gives 2,097,152.
	 */
	public static final int VIDEO_BUFF_SIZE = 2048 * 1024;
	public static final int LOGIN_TIME_OUT = 2000;
}
