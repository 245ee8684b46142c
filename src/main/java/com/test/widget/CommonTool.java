/*
 * Static helpers for screen metrics, network state and the app language. The language is kept in
 * shared preferences under LANGUAGE_COOKIE_NAME. saveLanguage writes it, and loadCurLanguage reads
 * it back and pushes it into the context's resource configuration, so resources loaded afterwards
 * use that locale.
 */
package com.test.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.test.bo.ConstVar;

import java.util.Locale;

public class CommonTool {

	public static long getLocalTime() {
		return System.currentTimeMillis();
	}

	public static int getScreenWidth(Context context) {
		// These are pixel values of the current display metrics, so width and height follow the
		// current orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static boolean checkNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as offline here.
		return info != null && info.isConnected();
	}

	public static void saveLanguage(Context context, String language) {
		SharedPreferences.Editor editor = context.getSharedPreferences(ConstVar.COOKIE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(ConstVar.LANGUAGE_COOKIE_NAME, language);
		// commit is synchronous, so a loadCurLanguage call right after this sees the new value.
		editor.commit();
	}

	// 启动界面时使用保存的语言
	public static void loadCurLanguage(Context context) {
		SharedPreferences share = context.getSharedPreferences(ConstVar.COOKIE_NAME, Context.MODE_PRIVATE);
		String language = share.getString(ConstVar.LANGUAGE_COOKIE_NAME, ConstVar.DEFAULT_LANGUAGE);
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		// The stored string is used as a language code with no country. For example, "en" gives
		// Locale("en").
		config.locale = new Locale(language);
		// Views that are already inflated keep their old text. Only resources looked up afterwards
		// use the new locale.
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
