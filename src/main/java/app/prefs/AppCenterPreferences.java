package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton. Every call reopens the "app_center" file.
 */
public final class AppCenterPreferences {
    public static final AppCenterPreferences INSTANCE = new AppCenterPreferences();

    /**
     * Returns defaultValue when the key has not been stored.
     */
    public final boolean readBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Mode 0 is MODE_PRIVATE. A null context throws NullPointerException instead of returning.
     */
    public final SharedPreferences getPreferences(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_center", 0);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context!!.getSharedPrefe…xt.MODE_PRIVATE\n        )");
            return sharedPreferences;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
