/*
 * Stand-in for Vitamio's io.vov.vitamio.Vitamio (a native video player library that no registry
 * serves). Only the member that MainActivity calls. There are no native decoders to load.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

	public static boolean isInitialized(Context context) {
		return true;
	}
}
