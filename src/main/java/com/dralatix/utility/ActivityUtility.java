package com.dralatix.utility;

import android.content.Context;
import android.util.Log;

public final class ActivityUtility {
	/** A message for debugging only, logged at debug level. */
	public static void showDebugMessage(Context context, String message) {
		// The log tag is the calling context's simple class name.
		Log.d(context.getClass().getSimpleName(), message);
	}
}
