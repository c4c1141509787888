// Stand-in for the Xiaomi ad mediation SDK (an ad service): its init, which succeeds for any app
// id that is not empty.
package com.xiaomi.ad.mediation;

import android.app.Application;

public class MMAdSdk {

    public interface InitListener {
        void onSuccess();

        void onFailed(MMAdError error);
    }

    public static void init(Application application, String appId, InitListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onFailed(new MMAdError(-1));
        } else {
            listener.onSuccess();
        }
    }
}
