package com.dralaren.miad.initAd;

import android.app.Application;
import android.util.Log;

import com.dralaren.miad.adbeans.AdBeans;
import com.dralaren.miad.adbeans.IdBeans;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;

/**
 * Initialises the ad mediation SDK once at start-up. Only a successful init lets the ad jobs run.
 */
public class Init_Ad {

    private static final String TAG = "dralaren_MiAd_Init_Ad";

    public static void Init_AdSDK(Application application) {
        MMAdSdk.init(application, new IdBeans().getAPP_id(), new MMAdSdk.InitListener() {
            @Override
            public void onSuccess() {
                new AdBeans().setSDKInitSuccess(true);
                Log.e(TAG, "onSuccess");
            }

            @Override
            public void onFailed(MMAdError error) {
                Log.e(TAG, "onFailed:" + error);
            }
        });
    }
}
