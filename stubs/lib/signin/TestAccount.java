// Part of the QQ (com.tencent.*) and Weibo (com.sina.weibo.sdk) sign-in stand-ins: their local test account.
package signin;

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
public final class TestAccount {

    static final String FILE = "stubs/signin.properties";

    private TestAccount() {
    }

    public static Properties load() {
        Properties defaults = new Properties();
        defaults.setProperty("qq.openid", "8A3C1F0E5B7D4A2E9C6B0D1F3E5A7C9B");
        defaults.setProperty("qq.access_token", "QQTOKEN-TRYCENTER-0001");
        defaults.setProperty("qq.expires_in", "7776000");
        defaults.setProperty("qq.nickname", "试客小Q");
        defaults.setProperty("qq.gender", "男");
        defaults.setProperty("qq.figureurl", "http://www.trycenter.example/img/avatar.png");
        defaults.setProperty("weibo.expires_in", "157679999");
        defaults.setProperty("weibo.uid", "5812345678");
        defaults.setProperty("weibo.access_token", "2.00WBTOKENTRYCENTER0001");
        defaults.setProperty("weibo.name", "试客微博");
        defaults.setProperty("weibo.gender", "m");
        defaults.setProperty("weibo.profile_image_url", "http://www.trycenter.example/img/avatar.png");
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
