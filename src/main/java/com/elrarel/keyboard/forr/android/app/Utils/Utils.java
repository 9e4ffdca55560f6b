/*
 * Writes an error-level log entry with the exception's stack trace under the given tag.
 */
package com.elrarel.keyboard.forr.android.app.Utils;

import android.util.Log;

public class Utils {

    public static void LogError(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
