package app.util;

import android.util.Log;

public class Log2 {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
