/*
 * Loads a template ad through the ad mediation SDK into a FrameLayout placed at the bottom of the
 * activity, and shows it on request. Load_TemplateAd creates that container once, builds a new
 * MMAdTemplate on each call, and on success stores the ad in mAd and sets isLoad. Show_TemplateAd
 * consumes that flag, makes the container visible and shows the stored ad. Show, render failures,
 * show errors and Destroy_Show_TemplateAd all request the next load through the instance that
 * AdBeans returns. Load and Show return at once unless AdBeans reports that the SDK initialised.
 */
package com.dralaren.miad.initAd;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.dralaren.miad.adbeans.AdBeans;
import com.dralaren.miad.adbeans.IdBeans;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class NativeTemplate_Ad {

    private String TAG="dralaren_MiAd_NativeTemplate_Ad";
    /**
     * Replaced by every load, so it always refers to the template object of the most recent load.
     */
    private MMAdTemplate mAdTemplate;
    /**
     * Set by a successful load callback and cleared by Show_TemplateAd before showing, so one load
     * allows only one show.
     */
    private Boolean isLoad=false;
    /**
     * Created by the first load, hidden at first and reused by every later load and show.
     */
    private FrameLayout mTemplateContainer=null;


    /**
     * setValue must run on the main thread, so the SDK load callback that writes here has to
     * arrive on it; Show reads the ad back with getValue.
     */
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public void Load_TemplateAd(Activity activity){
        // Before the SDK is ready this returns without creating the container or loading, so
        // isLoad stays false.
        if (!new AdBeans().getSDKInitSuccess()){
            return;
        }
        // The check keeps repeated loads from adding another layout to the activity each time.
        if (mTemplateContainer == null){
            newViewContainer(activity);
        }
        //实例化
        mAdTemplate = new MMAdTemplate(activity.getApplication(),new IdBeans().getTEMPLATE_id());
        mAdTemplate.onCreate();
        //广告配置

        MMAdConfig adConfig = new MMAdConfig();
        // Requested image size is 1080 wide by 1920 high.
        adConfig.imageWidth=1080;
        adConfig.imageHeight=1920;
        //广告容器
        adConfig.setTemplateContainer(mTemplateContainer);
        // The result arrives later in the listener; until onTemplateAdLoaded runs, Show sees
        // isLoad false and only starts another load.
        mAdTemplate.load(adConfig ,new MMAdTemplate.TemplateAdListener() {
            //广告加载回调
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // Only the first ad of the list is kept. A show clears isLoad again.
                if (ads != null) {
                    mAd.setValue(ads.get(0));
                    isLoad=true;
                } else {
                    // A null list is recorded as error code -100 and isLoad keeps its old value.
                    mAdError.setValue(new MMAdError(-100));
                }
                Log.e(TAG,"onTemplateAdLoaded");
            }
            //加载失败
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // A failed load leaves isLoad and mAd as they were, so an earlier loaded ad that
                // was never shown can still be shown.
                mAdError.setValue(error);
                Log.e(TAG,"onTemplateAdLoadError:"+error);
            }
        });
    }

    /**
     * If no ad has loaded since the last show, this asks the instance held by AdBeans to load and
     * returns without showing anything. The caller has to call again to show.
     */
    public void Show_TemplateAd(Activity activity){
        if (!new AdBeans().getSDKInitSuccess()){
            return;
        }
        if (!isLoad){
            new AdBeans().getNativeTemplate_ad().Load_TemplateAd(activity);
            return;
        }
        // Cleared before showing, so a second call before the next load only starts a load and
        // does not show the same ad again.
        isLoad=false;

        // The container is created GONE and given to the SDK through the config, so it has to be
        // made visible for the ad to appear.
        mTemplateContainer.setVisibility(View.VISIBLE);

        mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {

            /**
             * 广告被成功加载事件
             */
            @Override
            public void onAdLoaded() {
                Log.e(TAG,"onAdLoaded");
            }
            //广告渲染失败
            @Override
            public void onAdRenderFailed() {
                Log.e(TAG,"onAdRenderFailed");
                // A render failure starts a fresh load so that a later Show has an ad.
                new AdBeans().getNativeTemplate_ad().Load_TemplateAd(activity);
            }

            /**
             * 广告加载失败
             * @param error 失败原因
             */
            @Override
            public void onError(MMAdError error) {
                Log.e(TAG,"onTemplateAdLoadError:"+error);
                new AdBeans().getNativeTemplate_ad().Load_TemplateAd(activity);
            }

            /**
             * 广告展示事件
             */
            @Override
            public void onAdShow() {
                Log.e(TAG,"onAdShow");
            }

            /**
             * 广告被点击事件
             */
            @Override
            public void onAdClicked() {
                Log.e(TAG,"onAdClicked");
            }

            /**
             * 广告被关闭事件
             */
            @Override
            public void onAdDismissed() {
                Log.e(TAG,"onAdDismissed");

            }

        });
    }

    /**
     * Hides and empties the container, then starts a load for the next show; if no load has
     * created the container yet, it does nothing.
     */
    public void Destroy_Show_TemplateAd(Activity activity){
        if (mTemplateContainer != null){
            mTemplateContainer.setVisibility(View.GONE);
            mTemplateContainer.removeAllViews();
            new AdBeans().getNativeTemplate_ad().Load_TemplateAd(activity);
        }
    }

    /**
     * A full-screen LinearLayout added with addContentView on top of the existing content keeps
     * the wrap-content container at bottom centre.
     */
    private void newViewContainer(Activity activity) {
        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams fillParent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTemplateContainer = new FrameLayout(activity);
        mTemplateContainer.setVisibility(View.GONE);
        linearLayout.addView(mTemplateContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        activity.addContentView(linearLayout, fillParent);
    }

}
