package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class MyPrefs {
    public Context context;
    public SharedPreferences preferences;

    /**
     * Opens the private "my_pref" file once. The constructor throws if context is null.
     */
    public MyPrefs(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        this.context = context;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("my_pref", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "mContext.getSharedPrefer…f\", Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences.edit(), "sharedPreferences.edit()");
    }
}
