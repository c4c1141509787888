/*
 * At process start, initialises the game-centre SDK with an app id and key, then the ad SDK
 * through Init_Ad.Init_AdSDK. Both init callbacks only write log lines.
 */
package com.dralaren.mionlinely;

import android.app.Application;
import android.util.Log;

import com.dralaren.miad.initAd.Init_Ad;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiOnlineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_APP_ID");
        appInfo.setAppKey("YOUR_APP_KEY");
        //Application中初始化
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
                //初始化接⼝回调
            @Override
            public void finishInitProcess(List<String> manifestIssues, int code) {
                // This callback gets the manifest issues and a result code, and it logs the same
                // text whatever the code is.
                Log.i("Demo", "Init success");
            }
            //初始化结束回调，在Application中初始化的时候生效
            @Override
            public void onMiSplashEnd() {
                Log.i("Demo", "Init onMiSplashEnd");
            }
        });
        // The ad SDK init runs right after MiCommplatform.Init returns, without waiting for its
        // callback.
        Init_Ad.Init_AdSDK(this);
    }
}
