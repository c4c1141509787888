/*
 * Robolectric tests of the ad jobs that AdBeans holds: each test launches MainActivity, drives
 * NativeTemplate_Ad, RewardVideo_Ad or Init_Ad, and checks the log lines under their tags, the
 * toasts and the template container's views. Static ids and ads are swapped through reflection
 * with setStatic, which records each field's first value in saved so restore can put it back after
 * the test; without that, an emptied id or a cleared init flag would carry into later tests in the
 * same JVM. The expected log lists follow from the ad SDK classes here, which answer a load at
 * once and report an empty ad unit id as error code -1.
 */
package com.dralaren.miad.initAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dralaren.miad.adbeans.AdBeans;
import com.dralaren.miad.adbeans.IdBeans;
import com.dralaren.mionlinely.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private static final String NOT_READY = "广告暂未准备好，请稍后再试~";
    /**
     * Built from the listener's label plus MMAdError.toString for the -1 code that a load with an
     * empty ad unit id reports.
     */
    private static final String LOAD_ERROR = "onRewardVideoAdLoadError:MMAdError{errorCode=-1}";
    /**
     * Original value of each field changed through setStatic, keyed by field; it starts empty for
     * each test because JUnit makes a new test object for every test method.
     */
    private final Map<Field, Object> saved = new HashMap<>();
    private MainActivity activity;

    /** AdBeans' statics outlive one app start under Robolectric: each test starts with fresh ads. */
    @Before
    public void launch() throws Exception {
        setStatic(AdBeans.class, "nativeTemplate_ad", new NativeTemplate_Ad());
        setStatic(AdBeans.class, "rewardVideo_ad", new RewardVideo_Ad());
        // Built after the swap, so the activity's start already works with the fresh ads.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restore() throws Exception {
        // Writes each saved original back with a null receiver, since every field put here is
        // static; fields no test touched keep their value.
        for (Map.Entry<Field, Object> entry : saved.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }

    private void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // putIfAbsent keeps the value from before the test's first change, so a second setStatic
        // on the same field cannot make restore bring back an in-test value.
        saved.putIfAbsent(field, field.get(null));
        field.set(null, value);
    }

    private static List<String> logs(String tag) {
        // Messages only, in the order they were logged under the tag during the current test.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private FrameLayout templateContainer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content view is the web overlay; exactly two children means the template
        // layout was added once, and its first child is the FrameLayout the template ad goes into.
        assertEquals(2, content.getChildCount());
        return (FrameLayout) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void templateAdLoadsShowsAndDestroys() {
        // A new NativeTemplate_Ad, not the one AdBeans holds, is expected only to load: one
        // onTemplateAdLoaded and a hidden container.
        new NativeTemplate_Ad().Show_TemplateAd(activity);
        assertEquals(List.of("onTemplateAdLoaded"), logs("dralaren_MiAd_NativeTemplate_Ad"));
        assertEquals(View.GONE, templateContainer().getVisibility());

        NativeTemplate_Ad held = new AdBeans().getNativeTemplate_ad();
        // Showing the held instance is expected to make the container visible with one child,
        // matching the single view that MMTemplateAd.showAd adds.
        held.Show_TemplateAd(activity);
        assertEquals(View.VISIBLE, templateContainer().getVisibility());
        assertEquals(1, templateContainer().getChildCount());

        held.Destroy_Show_TemplateAd(activity);
        assertEquals(View.GONE, templateContainer().getVisibility());
        assertEquals(0, templateContainer().getChildCount());
        // onAdLoaded then onAdShow come from showAd in that order; the trailing onTemplateAdLoaded
        // means destroying also starts a new load.
        assertEquals(List.of("onTemplateAdLoaded", "onAdLoaded", "onAdShow", "onTemplateAdLoaded"),
                logs("dralaren_MiAd_NativeTemplate_Ad"));
    }

    @Test
    public void videoAdIsNotReadyBeforeALoadThenShowsRewardsAndReloads() throws Exception {
        RewardVideo_Ad held = new AdBeans().getRewardVideo_ad();
        // The held video has not been loaded yet, so the first request toasts NOT_READY and the
        // expected log shows that it starts a load instead.
        held.Show_VideoAd(activity, true);
        assertEquals(NOT_READY, ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("onRewardVideoAdLoaded"), logs("dralaren_MiAd_RewardVideo_Ad"));

        held.Show_VideoAd(activity, true);
        // Shown, reward, complete and closed is the order MMRewardVideoAd.showAd reports; the last
        // onRewardVideoAdLoaded is the reload after the close.
        assertEquals(List.of("onRewardVideoAdLoaded", "onAdShown", "onAdReward", "onAdVideoComplete", "onAdClosed",
                "onRewardVideoAdLoaded"), logs("dralaren_MiAd_RewardVideo_Ad"));
        // UnitySendMessage logs object.method(message), so this is the GameObject from IdBeans,
        // method TestBackCall and an empty message.
        assertEquals(List.of("YOUR_GAME_OBJECT.TestBackCall()"), logs("UnityPlayer"));

        // A shown video is used up: while the reload after its close has not brought a new one,
        // the next request is not ready instead of showing the old video again.
        setStatic(IdBeans.class, "HRewardVideo_id", "");
        // Worked count: this third request shows the video reloaded after the last close, giving
        // the second Unity message; its own reload fails on the emptied horizontal id, so the
        // fourth request gives the second toast.
        held.Show_VideoAd(activity, true);
        held.Show_VideoAd(activity, true);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(2, logs("UnityPlayer").size());
    }

    @Test
    public void emptyAdUnitIdTakesTheLoadErrorPathAndStaysNotReady() throws Exception {
        // Emptying these ids makes the loads report error -1; this test expects the false flag to
        // pick the vertical id and true the horizontal one.
        setStatic(IdBeans.class, "VRewardVideo_id", "");
        setStatic(IdBeans.class, "TEMPLATE_id", "");
        RewardVideo_Ad held = new AdBeans().getRewardVideo_ad();
        held.Load_VideoAd(activity, false);
        // Showing with nothing loaded toasts and, by the second LOAD_ERROR, tries the load again,
        // which fails again.
        held.Show_VideoAd(activity, false);
        assertEquals(NOT_READY, ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(LOAD_ERROR, LOAD_ERROR), logs("dralaren_MiAd_RewardVideo_Ad"));
        // The horizontal id is untouched, so a load with true succeeds right after the failures.
        held.Load_VideoAd(activity, true);
        assertEquals(List.of(LOAD_ERROR, LOAD_ERROR, "onRewardVideoAdLoaded"), logs("dralaren_MiAd_RewardVideo_Ad"));

        NativeTemplate_Ad template = new AdBeans().getNativeTemplate_ad();
        template.Load_TemplateAd(activity);
        // Show after a failed load keeps the container hidden; the second error shows that Show
        // also tries a load.
        template.Show_TemplateAd(activity);
        assertEquals(View.GONE, templateContainer().getVisibility());
        assertEquals(List.of("onTemplateAdLoadError:MMAdError{errorCode=-1}", "onTemplateAdLoadError:MMAdError{errorCode=-1}"),
                logs("dralaren_MiAd_NativeTemplate_Ad"));
    }

    @Test
    public void failedSdkInitKeepsEveryAdJobOff() throws Exception {
        // The app's start has already set the flag, as the first onSuccess below shows, so it is
        // cleared here; restore puts the saved value back.
        setStatic(AdBeans.class, "SDKInitSuccess", false);
        setStatic(IdBeans.class, "APP_id", "");
        Init_Ad.Init_AdSDK(RuntimeEnvironment.getApplication());
        assertFalse(new AdBeans().getSDKInitSuccess());
        // The first onSuccess was logged by the init made during app start, before this body ran;
        // only onFailed, from the empty app id, comes from this call, and it leaves the flag
        // false.
        assertEquals(List.of("onSuccess", "onFailed:MMAdError{errorCode=-1}"), logs("dralaren_MiAd_Init_Ad"));

        new AdBeans().getRewardVideo_ad().Show_VideoAd(activity, true);
        new AdBeans().getNativeTemplate_ad().Load_TemplateAd(activity);
        // With the flag off neither job is expected to act: no NOT_READY toast and no template
        // layout, so content keeps only the web overlay.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
