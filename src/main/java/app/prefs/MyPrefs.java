/*
 * Opens the private preferences file named my_pref when constructed, and keeps both the context
 * and the preferences for callers.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class MyPrefs {
    public Context context;
    public SharedPreferences preferences;

    public MyPrefs(Context context) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
    }
}
