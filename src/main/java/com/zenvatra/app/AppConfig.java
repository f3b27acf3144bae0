package com.zenvatra.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 应用程序配置: 以属性文件的形式保存在应用私有目录(app_config/config)中的键值对,
 * 例如登录的 token 和 user.* 用户信息。
 * <p>
 * Every call reads the file again, and every change writes the whole file back, so the values
 * survive a new instance and a new process. get() hands back a new Properties each time, so a
 * caller may change the store while it iterates over the copy.
 */
public class AppConfig {

    private final static String APP_CONFIG = "config";

    private static AppConfig appConfig;

    private Context mContext;

    private AppConfig(Context context) {
        this.mContext = context;
    }

    /**
     * The instance is kept for the application context it was made with; another application
     * context (a new Application object) gets a new instance.
     */
    public static synchronized AppConfig getAppConfig(Context context) {
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (appConfig == null || appConfig.mContext != appContext) {
            appConfig = new AppConfig(appContext);
        }
        return appConfig;
    }

    /**
     * @return the stored value, or null when the key is not set
     */
    public String get(String key) {
        return get().getProperty(key);
    }

    /**
     * @return a copy of every stored key and value, read from the file
     */
    public synchronized Properties get() {
        Properties props = new Properties();
        File file = getConfigFile();
        if (!file.exists()) {
            return props;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            props.load(fis);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return props;
    }

    /**
     * 合并保存: keys of ps replace the stored ones, other stored keys stay.
     */
    public synchronized void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    public synchronized void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    public synchronized void remove(String... key) {
        Properties props = get();
        for (String k : key) {
            props.remove(k);
        }
        setProps(props);
    }

    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(getConfigFile());
            p.store(fos, null);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File getConfigFile() {
        // getDir creates the private directory app_config when it is missing.
        File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
        return new File(dirConf, APP_CONFIG);
    }
}
