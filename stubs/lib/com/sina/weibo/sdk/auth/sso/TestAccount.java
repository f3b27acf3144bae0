// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): a plain stand-in whose login completes for a local test account.
package com.sina.weibo.sdk.auth.sso;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The local test account the stand-in signs in: read from stubs/signin.properties (relative to
 * the working directory, UTF-8), built-in values for keys the file lacks or when it is absent.
 */
final class TestAccount {

    static final String FILE = "stubs/signin.properties";

    private TestAccount() {
    }

    static Properties load() {
        Properties defaults = new Properties();
        defaults.setProperty("weibo.uid", "5812345678");
        defaults.setProperty("weibo.access_token", "2.00WBTOKENTRYCENTER0001");
        defaults.setProperty("weibo.expires_in", "157679999");
        Properties props = new Properties(defaults);
        File file = new File(FILE);
        if (file.isFile()) {
            Reader reader = null;
            try {
                reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                props.load(reader);
            } catch (IOException e) {
                Log.w("TestAccount", "cannot read " + file.getAbsolutePath() + ", using built-in account", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return props;
    }
}
