package freedom.bubble.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's default preferences. init must run before any read.
 */
public class SharedPreferncesManager
{
    private static SharedPreferences sPreferences;

    public static void init(Context context)
    {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns false when the key is absent.
     */
    public static boolean getBoolean(String key)
    {
        return sPreferences.getBoolean(key, false);
    }
}
