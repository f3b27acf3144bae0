/*
 * Application subclass that stores itself in a static singleton when created, then starts
 * ShareSDK, JPush in debug mode and Universal Image Loader. The login flag and the
 * user-info-changed flag live only in memory. The user profile is stored as "user.*" keys through
 * AppConfig, and every property method delegates to it. saveUserInfo writes those keys and
 * getLoginUser reads them back. cleanLoginInfo and logout remove them, and logout also removes the
 * token and sends a broadcast. clearAppCache wipes the databases, the internal and external
 * caches, and every property whose key starts with "temp".
 */
package com.zenvatra.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.leakcanary.RefWatcher;
import com.zenvatra.app.base.BaseApplication;
import com.zenvatra.app.bean.UserInfoEntity;
import com.zenvatra.app.cache.DataCleanManager;
import com.zenvatra.app.utils.CacheFileUtil;
import com.zenvatra.app.utils.MethodsCompat;

import java.util.Properties;

/**
 * 全局应用程序类: 用于保存和调用全局应用配置
 *
 */
public class AppContext extends BaseApplication {
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set after super.onCreate and before init, so getInstance returns null until
        // the application's onCreate has run.
        instance = this;
        init();

    }

    private static AppContext instance;//单例模式
    /**
     * Held only in memory and false at each process start, even when user.* keys remain stored
     * from an earlier session.
     */
    private boolean login;    //登录状态
    /**
     * Set by callers when profile data changes, so screens can decide whether to reload the user;
     * starts false.
     */
    private boolean isUserInfChanged; //个人信息是否发生变化

    /**
     * App初始化
     */
    private void init() {
        // ShareSDK介入应用
        ShareSDK.initSDK(this);
        // 初始化推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Universal Image Loader must be initialised before any displayImage call, such as the one
        // in MyTryoutItemStatusAdapter.getView.
        initImageLoader();
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * 获取内存中保存的登录状态
     * @return
     */
    public boolean isLogin() {
        return login;
    }

    /**
     * 登录接口时设置登录状态 login为true
     */
    public void saveLoginInfo() {
        // Only flips the in-memory flag; the profile itself is persisted separately through
        // saveUserInfo.
        login = true;
    }


    /**
     * 获取获取是否修改个人信息状态 来确定是否需要刷新用户数据
     * @return
     */
    public boolean isUserInfChanged() {
        return isUserInfChanged;
    }

    /**
     * 设置个人信息状态 在需要修改信息发生点进行判断是否修改
     * @param isUserInfChanged
     */
    public void setUserInfChanged(boolean isUserInfChanged) {
        this.isUserInfChanged = isUserInfChanged;
    }



    /**
     * 将用户信息转以map的数据结构的形式进行本地保存
     * @param userInfoEntity 用户信息对象
     */
    public void saveUserInfo(final UserInfoEntity userInfoEntity) {
        // An anonymous Properties subclass fills its entries in an instance initializer and is
        // passed to AppConfig in one set call. Each null field is stored as "" because Properties,
        // a Hashtable, rejects null values: a null nick becomes user.nick = "". The login flag is
        // not changed here.
        this.setProperties(new Properties() {
            {
                //对象内容判空处理添加
                setProperty("user.avatar", userInfoEntity.getAvatar() == null ? "" : userInfoEntity.getAvatar());
                setProperty("user.birthday", userInfoEntity.getBirthday() ==null ? "" : userInfoEntity.getBirthday());
                setProperty("user.mobile", userInfoEntity.getMobile() == null ? "" : userInfoEntity.getMobile());
                setProperty("user.money", userInfoEntity.getMoney() == null ? "" : userInfoEntity.getMoney());
                setProperty("user.nick", userInfoEntity.getNick() == null ? "" : userInfoEntity.getNick());
                setProperty("user.qq", userInfoEntity.getQq() == null ? "" : userInfoEntity.getQq());
                setProperty("user.score", userInfoEntity.getScore() == null ? "" : userInfoEntity.getScore());
                setProperty("user.sex", userInfoEntity.getSex() == null ? "" : userInfoEntity.getSex());
                setProperty("user.signed", userInfoEntity.getSigned() == null ? "" : userInfoEntity.getSigned());
                setProperty("user.tb_account", userInfoEntity.getTb_account() == null ? "" : userInfoEntity.getTb_account());
                setProperty("user.uid", userInfoEntity.getUid() == null ? "": userInfoEntity.getUid());
            }
        });
    }

    /**
     * 将本地保存的用户信息进行取出操作
     * @return 保存的用户登录信息
     */
    public UserInfoEntity getLoginUser() {
        // Reads back the same eleven user.* keys that saveUserInfo writes, so a key renamed in one
        // place must be renamed in both, and in cleanLoginInfo.
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setAvatar(getProperty("user.avatar"));
        userInfoEntity.setBirthday(getProperty("user.birthday"));
        userInfoEntity.setMobile(getProperty("user.mobile"));
        userInfoEntity.setMoney(getProperty("user.money"));
        userInfoEntity.setNick(getProperty("user.nick"));
        userInfoEntity.setQq(getProperty("user.qq"));
        userInfoEntity.setScore(getProperty("user.score"));
        userInfoEntity.setSex(getProperty("user.sex"));
        userInfoEntity.setSigned(getProperty("user.signed"));
        userInfoEntity.setTb_account(getProperty("user.tb_account"));
        userInfoEntity.setUid(getProperty("user.uid"));
        return userInfoEntity;
    }

    /**
     * This and the other property accessors all go through AppConfig.getAppConfig(this), so values
     * are shared by every caller of these methods.
     */
    public void setProperties(Properties ps) {
        AppConfig.getAppConfig(this).set(ps);
    }

    public Properties getProperties() {
        return AppConfig.getAppConfig(this).get();
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }

    public String getImageCachePath() {
        // The image cache path is the "ImageCache" subdirectory resolved by CacheFileUtil for this
        // context.
        return CacheFileUtil.getCachePath(this, "ImageCache");
    }


    /**
     * 配置获取进行属性查询返回
     *
     * @param key key值
     * @return 返回查询获取到的值
     */
    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    /**
     * 清除应用缓存内容
     */
    public void clearAppCache() {
        // 清除数据库
        DataCleanManager.cleanDatabases(this);
        // 清除内部缓存
        DataCleanManager.cleanInternalCache(this);
        // 清除外部缓存
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            // The external cache is cleared only on SDK level 8 (FROYO) or later, because
            // getExternalCacheDir was added in that level.
            DataCleanManager.cleanCustomCache(MethodsCompat
                    .getExternalCacheDir(this));
        }
        // 清除以temp开头的临时配置项
        Properties props = getProperties();
        for (Object key : props.keySet()) {
            String _key = key.toString();
            // Only keys with the "temp" prefix are removed, one call each; "temp.x" goes, while
            // "token" and the user.* keys stay.
            if (_key.startsWith("temp")) {
                removeProperty(_key);
            }
        }
    }


    public void logout() {
        // cleanLoginInfo removes the profile keys and clears the flag, the token key is then
        // removed, and the broadcast goes out last so receivers see the cleared state.
        this.cleanLoginInfo();
        this.cleanToken();
        this.login = false;
        Intent intent = new Intent("com.zenvatra.app.bean.action.LOGOUT");
        // Receivers registered for this action string are told that the user has logged out.
        sendBroadcast(intent);
    }

    private void cleanToken() {
        this.removeProperty("token");
    }

    /**
     * 清除登录信息
     */
    public void cleanLoginInfo() {
        this.login = false;
        // Removes exactly the eleven keys written by saveUserInfo; the token is removed only by
        // logout.
        this.removeProperty("user.avatar", "user.birthday", "user.mobile", "user.money",
                "user.nick", "user.qq", "user.score", "user.sex", "user.signed", "user.tb_account", "user.uid");
    }

    /**
     * 判断当前版本是否兼容目标版本的方法
     *
     * @param versionCode 传入比较的参照版本
     * @return
     */
    public static boolean isMethodsCompat(int versionCode) {
        // True when the running SDK level is at least versionCode. For example, SDK 21 against
        // FROYO (8) gives true.
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        return currentVersion >= versionCode;
    }

    /**
     * 清除配置项
     */
    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }


    /**
     * 初始化图片加载工具
     */
    private void initImageLoader() {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and IN_SAMPLE_INT
        // downsamples by integer factors; an empty URI shows the given drawable.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.user_input_rect_bg_middle) // 设置图片Uri为空的时候显示的图片
                .cacheInMemory(true) // 是否緩存都內存中
                .cacheOnDisk(true) // 是否緩存到sd卡上
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // The configuration used by ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .threadPoolSize(3)
                .memoryCache(new WeakMemoryCache())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        ImageLoader.getInstance().init(config);
    }
}
