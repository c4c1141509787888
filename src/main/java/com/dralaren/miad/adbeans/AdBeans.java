package com.dralaren.miad.adbeans;

import com.dralaren.miad.initAd.NativeTemplate_Ad;
import com.dralaren.miad.initAd.RewardVideo_Ad;

/**
 * Every caller makes a new AdBeans, so what it holds is shared by all of them: the ad SDK's init
 * result and the one template ad and one rewarded-video ad of the app.
 */
public class AdBeans {

    private static boolean SDKInitSuccess = false;
    private static NativeTemplate_Ad nativeTemplate_ad = new NativeTemplate_Ad();
    private static RewardVideo_Ad rewardVideo_ad = new RewardVideo_Ad();

    public boolean getSDKInitSuccess() {
        return SDKInitSuccess;
    }

    public void setSDKInitSuccess(boolean SDKInitSuccess) {
        AdBeans.SDKInitSuccess = SDKInitSuccess;
    }

    public NativeTemplate_Ad getNativeTemplate_ad() {
        return nativeTemplate_ad;
    }

    public RewardVideo_Ad getRewardVideo_ad() {
        return rewardVideo_ad;
    }
}
