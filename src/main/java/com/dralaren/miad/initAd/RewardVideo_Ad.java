/*
 * Loads and shows rewarded video ads, with separate SDK objects for a landscape slot and a
 * portrait slot. Load_VideoAd creates the object for the requested orientation, loads it with the
 * config from getDefaultConfig, and on success stores the ad in mAd and sets isLoad. Show_VideoAd
 * consumes isLoad, attaches an interaction listener and plays the ad. Completion sends a Unity
 * message to the game object named by IdBeans, while errors and closing request a new load for the
 * same orientation. Both orientations share one mAd and one isLoad, so Show plays whichever ad
 * loaded last, whatever isHor it is given.
 */
package com.dralaren.miad.initAd;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.dralaren.miad.adbeans.AdBeans;
import com.dralaren.miad.adbeans.IdBeans;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideo_Ad {

    private String TAG="dralaren_MiAd_RewardVideo_Ad";
    //激励视频广告对象
    private  MMAdRewardVideo mAdHorRewardVideo; //横屏
    private  MMAdRewardVideo mAdVRewardVideo; //竖屏

    /**
     * Set by a successful load and cleared at the start of each show, so one load allows one show.
     */
    private Boolean isLoad=false;


    /**
     * Written by the load callback on the main thread, as setValue requires, and read by
     * Show_VideoAd with getValue.
     */
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public void Load_VideoAd(Activity activity,Boolean isHor){
        if (!new AdBeans().getSDKInitSuccess()){
            return;
        }
        // isHor picks both the slot id and the field; only that orientation's object is recreated,
        // and the other one is left as it was.
        if (isHor) {
            //横屏广告对象
            mAdHorRewardVideo = new MMAdRewardVideo(activity.getApplication(), new IdBeans().getHRewardVideo_id());
            mAdHorRewardVideo.onCreate();
        }else {
            //竖屏广告对象
            mAdVRewardVideo = new MMAdRewardVideo(activity.getApplication(), new IdBeans().getVRewardVideo_id());
            mAdVRewardVideo.onCreate();
        }
        //创建广告回调
        MMAdRewardVideo.RewardVideoAdListener videoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            /**
             * 广告加载成功回调
             *
             * @param rewardVideoAd 广告类
             */
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                // A null ad is recorded as error code -100 and isLoad is left unchanged.
                if (rewardVideoAd != null) {
                    mAd.setValue(rewardVideoAd);
                    isLoad = true;
                } else {
                    mAdError.setValue(new MMAdError(-100));
                }
                Log.e(TAG,"onRewardVideoAdLoaded");
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                // A failed load keeps any earlier loaded, unshown ad available to Show.
                mAdError.setValue(error);
                Log.e(TAG,"onRewardVideoAdLoadError:"+error);
            }
        };
        //创建广告配置
        MMAdConfig adConfig = getDefaultConfig(activity);
        // The load must go to the object just created for the same isHor; calling the other field
        // could reach one that was never created.
        if (isHor){
            //加载广告
            mAdHorRewardVideo.load(adConfig, videoAdListener);
        }else{
            //加载广告
            mAdVRewardVideo.load(adConfig, videoAdListener);
        }
    }

    public void Show_VideoAd(Activity activity ,Boolean isHor){
        if (!new AdBeans().getSDKInitSuccess()){
            return;
        }
        // When nothing is loaded, or the loaded ad was shown already, the user gets a toast, a
        // load for the same orientation is started, and nothing is shown this time.
        if (!isLoad){
            Toast.makeText(activity,"广告暂未准备好，请稍后再试~", Toast.LENGTH_SHORT).show();
            new AdBeans().getRewardVideo_ad().Load_VideoAd(activity,isHor);
            return;
        }
        // Cleared before showing, so repeated calls cannot replay the same ad object.
        isLoad=false;
        //准备成功后，设置广告的交互回调
        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                Log.e(TAG,"onAdShown");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                Log.e(TAG,"onAdClicked");
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.e(TAG,"onAdError:"+error);
                // After a playback error, a load for the same orientation starts so a later show
                // has an ad.
                new AdBeans().getRewardVideo_ad().Load_VideoAd(activity,isHor);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                Log.e(TAG,"onAdVideoComplete");
                // The game callback fires here, when the video completes, and not in onAdReward,
                // which only logs.
                UnityPlayer.UnitySendMessage(new IdBeans().getGameObject(), "TestBackCall", "");
            }

            /**
             * 广告关闭回调，收到后重新加载广告。
             *
             * @param ad 激励视频广告实例
             */
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Log.e(TAG,"onAdClosed");
                // Closing the ad starts the next load right away for the same orientation.
                new AdBeans().getRewardVideo_ad().Load_VideoAd(activity,isHor);
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward){
                Log.e(TAG,"onAdReward");
            }

            /**
             * 广告跳过事件
             */
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad){
                Log.e(TAG,"onAdVideoSkipped");
            }

        });
        // The listener is attached first so its callbacks are in place before playback starts in
        // the given activity.
        mAd.getValue().showAd(activity);

    }

    /**
     * A new config is built for each load: deeplinks on, a 1080 by 1920 image and view size, a
     * reward of 5 with a named currency, a fixed user id, and the activity that hosts the video.
     */
    private MMAdConfig getDefaultConfig(Activity activity) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth=1080;
        adConfig.imageHeight=1920;
        adConfig.viewWidth=1080;
        adConfig.viewHeight=1920;

        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";

        adConfig.userId = "test1234";

        adConfig.setRewardVideoActivity(activity);
        return adConfig;
    }
}
