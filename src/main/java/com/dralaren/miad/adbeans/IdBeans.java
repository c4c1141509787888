package com.dralaren.miad.adbeans;

/**
 * The ad app id, the ad unit ids and the Unity GameObject that gets "TestBackCall".
 */
public class IdBeans {

    private static String APP_id = "YOUR_AD_APP_ID";
    private static String TEMPLATE_id = "YOUR_TEMPLATE_ID";
    private static String HRewardVideo_id = "YOUR_HOR_REWARD_VIDEO_ID"; //横屏
    private static String VRewardVideo_id = "YOUR_VER_REWARD_VIDEO_ID"; //竖屏
    private static String GameObject = "YOUR_GAME_OBJECT";

    public String getAPP_id() {
        return APP_id;
    }

    public String getTEMPLATE_id() {
        return TEMPLATE_id;
    }

    public String getHRewardVideo_id() {
        return HRewardVideo_id;
    }

    public String getVRewardVideo_id() {
        return VRewardVideo_id;
    }

    public String getGameObject() {
        return GameObject;
    }
}
