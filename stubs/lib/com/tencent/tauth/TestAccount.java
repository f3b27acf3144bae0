// Stand-in for the Tencent QQ open SDK (com.tencent.*): a plain stand-in whose login completes for a local test account.
package com.tencent.tauth;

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
        defaults.setProperty("qq.openid", "8A3C1F0E5B7D4A2E9C6B0D1F3E5A7C9B");
        defaults.setProperty("qq.access_token", "QQTOKEN-TRYCENTER-0001");
        defaults.setProperty("qq.expires_in", "7776000");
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
