package com.dralaren.mionlinely;

import com.dralaren.miad.adbeans.AdBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric creates the manifest's Application, this launches MainActivity and then
 * plays the Unity game's part, calling what its scripts call. Its name keeps it out of the test
 * run; start it with: mvn -q test -Dtest=UnityHostExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.alertUserAgreement("GameManager");
        activity.Login();
        activity.openWebView("https://example.com/");
        AdBeans adBeans = new AdBeans();
        adBeans.getNativeTemplate_ad().Load_TemplateAd(activity);
        adBeans.getNativeTemplate_ad().Show_TemplateAd(activity);
        adBeans.getNativeTemplate_ad().Destroy_Show_TemplateAd(activity);
        adBeans.getRewardVideo_ad().Load_VideoAd(activity, true);
        adBeans.getRewardVideo_ad().Show_VideoAd(activity, true);
        activity.exit();
    }
}
