// Stand-in for the maker's base library settings (com.bafenyi.zh.bafenyilib.config.BFYConfig); reads a local file, never a server.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's identity given at start, and its settings read from assets/bfy_config.properties.
 * init runs on every Application start and replaces everything kept before.
 */
public class BFYConfig {
    /** Settings file shipped in the app's assets. */
    public static final String SETTINGS_FILE = "bfy_config.properties";

    public static Application app;
    public static String appName;
    public static String packageName;
    public static String appId;
    public static String appSecret;
    public static String versionName;
    public static String versionCode;
    public static String channel;
    public static Properties settings = new Properties();

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application app) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
        BFYConfig.versionName = versionName;
        BFYConfig.versionCode = versionCode;
        BFYConfig.channel = channel;
        BFYConfig.app = app;
        Properties loaded = new Properties();
        try (Reader reader = new InputStreamReader(app.getAssets().open(SETTINGS_FILE), StandardCharsets.UTF_8)) {
            loaded.load(reader);
        } catch (IOException e) {
            // No settings file: every key gives its default.
            Log.w("BFYConfig", "no " + SETTINGS_FILE, e);
        }
        settings = loaded;
    }

    /** A setting from the settings file, or def when the key is missing. */
    public static String getOtherParamsForKey(String key, String def) {
        return settings.getProperty(key, def);
    }

    /** The ad server setting handed to the ad library. */
    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /** The app id used for statistics and billing. */
    public static String getStaticticalAppid() {
        return appId;
    }

    /** The app secret used for statistics and billing. */
    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    /** The newest version code on offer; the app's own version code unless "updateVersion" is set. */
    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", versionCode);
    }

    /** The version code given to init. */
    public static String getAppVersionCode() {
        return versionCode;
    }
}
