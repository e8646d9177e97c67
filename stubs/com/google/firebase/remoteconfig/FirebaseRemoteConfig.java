/*
 * Stand-in for Firebase Remote Config, not the SDK. Its server is a properties file named by the
 * system property "remoteconfig.file": a fetch reads and activates it, and fails when none is named
 * or it can't be read. getString answers from the activated values, then from the defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String SERVER_PROPERTY = "remoteconfig.file";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> mDefaults = new HashMap<>();
    private final Properties mActivated = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public void setDefaults(Map<String, Object> defaults) {
        mDefaults.putAll(defaults);
    }

    /** Completes with true when the fetched values differ from those activated before. */
    public Task<Boolean> fetchAndActivate() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return Tasks.forException(new IOException("no remote config server: " + SERVER_PROPERTY + " is not set"));
        }
        Properties fetched = new Properties();
        try (Reader reader = new FileReader(server)) {
            fetched.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        boolean changed = !fetched.equals(mActivated);
        mActivated.clear();
        mActivated.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        Object value = mActivated.getProperty(key);
        if (value == null) {
            value = mDefaults.get(key);
        }
        return value == null ? "" : value.toString();
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
