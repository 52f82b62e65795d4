/*
 * Sets up process-wide state when the app starts. The static block picks the map provider and
 * registers default SmartRefreshLayout headers and footers. onCreate then starts the BLE manager
 * and Hawk storage, restores the token, fills the App singleton with defaults in initApp, and
 * configures OkHttpFinal and the recorder. Last, it overrides the base URL from a stored SaaS
 * domain. Static accessors share the context, a confirm dialog and a media player, and goLogin
 * sends the top activity to login.
 */
package com.dorronor.waimaibiz;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.GoLogin;
import com.common.bleutils.JHBleManager;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ActivityCollector;
import com.dorronor.waimaibiz.utils.Utils;
import com.leyish.mapwrapper.MapWrapper;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wmyun.biz.R;
import com.zlw.main.recorderlib.RecordManager;

import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends Application implements GoLogin {
    private static final String TAG = MyApplication.class.getName();
    public static String useAgent, cookieStore;
    public static String MAP;
    private static MediaPlayer mp;
    private static ConfirmDialog confirmDialog;
    private static MyApplication myApplication;
    public static boolean keepScreenLongLight = true;//是否长亮
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getContext() {
        return context;
    }

    static {
        MAP = Api.GAODE;

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_F5F5F5, R.color.color_666666);
                return new ClassicsHeader(context);
            }
        });


        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JHBleManager.getInstance().init(this);
        // Routes RxJava errors that have no subscriber to a stack trace, instead of the default
        // rethrow that crashes the app.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        myApplication = this;
        context = this;

        // Hawk must be built before the token read below. The log interceptor discards every
        // message.
        Hawk.init(this).setEncryption(new NoEncryption()).setLogInterceptor(message -> {
        }).build();

        try {
            Api.TOKEN = Hawk.get("token", "");
        } catch (Exception e) {
            e.printStackTrace();
            Hawk.deleteAll();
        }

        // Runs after the token restore so App receives the restored token.
        initApp();

        final OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        builder.setCookieJar(App.getInstance().getCookieJar());
        builder.setTimeout(1500);
        OkHttpFinal.getInstance().init(builder.build());

        RecordManager.getInstance().init(this, true);

        // Runs last so a stored domain can replace the base URL and app url that initApp set.
        initSaasDomainAndTitle();
    }

    /**
     * 初始化Saas域名和title
     */
    private void initSaasDomainAndTitle() {
        try {
            // If any of these three reads yields null, toString throws, and the catch skips
            // everything after it, including the title.
            final String domain = Hawk.get("app_domain").toString();
            final String title = Hawk.get("app_title").toString();
            final String bizUrl = Hawk.get("app_bizurl").toString();
            // For domain "shop.example.com" the base URL becomes Api.SCHEME +
            // "shop.example.com/api.php". An empty domain keeps initApp's defaults but still sets
            // the title.
            if (!TextUtils.isEmpty(domain)) {
                Api.BASE_URL = Api.SCHEME + domain + "/api.php";
                App.getInstance().setBaseUrl(Api.BASE_URL);
                App.getInstance().setApp_url(domain);
                App.getInstance().setTOKEN(Api.TOKEN);
                Api.appInfo("", bizUrl, "");
            }
            Api.title = title;

            Log.d(TAG, "initSaasDomainAndTitle:  " + Api.BASE_URL);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "initSaasDomainAndTitle: 初始化saas 信息异常");
        }
    }

    private void initApp() {
        new HttpRequestUtil(this);
        // Passes the instance that onCreate stored in myApplication.
        App.getInstance().setApplication(MyApplication.GetIntanse());
        App.getInstance().setBaseUrl(Api.BASE_URL);
        App.getInstance().setClientApi("BIZ");
        App.getInstance().setClientOs("ANDROID");
        App.getInstance().setCityId("0551");
        App.getInstance().setTOKEN(Api.TOKEN);
        App.getInstance().setUploadToken(Api.UPLOAD_TOKEN);
        App.getInstance().setUseAgent(MyApplication.useAgent);
        App.getInstance().setClient_ver(Utils.getVersion());
        App.getInstance().setApp_url(Api.BASE_URL_NOHTTP);
        App.getInstance().setScheme(Api.SCHEME);
        MapWrapper.init(this, 561);
    }

    public static MyApplication GetIntanse() {
        // Before onCreate has run, this builds and caches a plain instance, which onCreate later
        // replaces.
        if (myApplication == null) {
            myApplication = new MyApplication();
        }
        return myApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files in attachBaseContext so their classes can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    /**
     * 判断是否为null
     */
    public static ConfirmDialog InintConfirmDialog() {
        // Created lazily with the application as its context. The same dialog is returned until
        // IsNullInintConfirmDialog clears it, and the next call then builds a fresh one.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(myApplication);
        }
        return confirmDialog;
    }

    public static void IsNullInintConfirmDialog() {
        confirmDialog = null;
    }

    public static MediaPlayer inIntMediaPlayer() {
        // One MediaPlayer is created lazily and shared by every caller.
        if (mp == null) {
            mp = new MediaPlayer();
        }
        return mp;
    }

    @Override
    public void goLogin() {
        // GoLogin callback that opens the login flow from the activity currently on top.
        Utils.goLogin(ActivityCollector.getTopActivity());
    }

}
