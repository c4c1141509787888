/*
 * Robolectric tests of MainActivity as the Unity game calls it: the app and activity start-up, the
 * user agreement dialog, login, the web overlay and exit. Each test builds a new activity, so the
 * start-up has already logged by the time a test body runs, which is why the MiCommplatform lists
 * begin with Init. Results are read from log lines under fixed tags, the agreement preferences
 * file, the shadowed dialog and ShadowProcess's record of killed processes.
 */
package com.dralaren.mionlinely;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The overlay is child 0 of the content view: a LinearLayout holding a WebView, then a close
     * Button.
     */
    private LinearLayout overlay() {
        return (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The preferences file and the key inside it share one name.
     */
    private SharedPreferences agreement() {
        return activity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
    }

    @Test
    public void appStartInitialisesTheGameSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiOnlineApplication);
        // MiCommplatform.Init calls finishInitProcess before onMiSplashEnd, matching the order of
        // the two Demo lines.
        assertEquals(List.of("Init success", "Init onMiSplashEnd"), logs("Demo"));
    }

    @Test
    public void activityStartAddsTheHiddenWebOverlay() {
        assertEquals(View.GONE, overlay().getVisibility());
        assertTrue(overlay().getChildAt(0) instanceof WebView);
        assertEquals("关闭", ((Button) overlay().getChildAt(1)).getText().toString());
    }

    @Test
    public void agreeingStoresTellsUnityAndLogsIn() {
        activity.alertUserAgreement("GameManager");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重要提示", shadowOf(dialog).getTitle().toString());
        // Not cancelable, so the player can only leave the dialog through one of its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("拒绝", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the click posted, such as the dialog's dismissal,
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreement().getBoolean("userAgreementResult", false));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("GameManager.userAgreementResult()"), logs("UnityPlayer"));
        // Init comes from app start; one onUserAgreed comes from agreeing, and onUserAgreed then
        // miLogin: 0 is exactly what Login alone logs in loginTellsTheSdkThenLogsIn.
        assertEquals(List.of("Init", "onUserAgreed", "onUserAgreed", "miLogin: 0"), logs("MiCommplatform"));
    }

    @Test
    public void refusingKillsTheProcessAndStoresNothing() {
        activity.alertUserAgreement("GameManager");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // contains rather than getBoolean: a refusal must not write the key at all, not even as
        // false.
        assertFalse(agreement().contains("userAgreementResult"));
    }

    @Test
    public void storedAgreementOnlyTellsTheSdk() {
        agreement().edit().putBoolean("userAgreementResult", true).apply();
        activity.alertUserAgreement("GameManager");
        // With the key already true the dialog is never built, Unity gets no message and login is
        // not started.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(logs("UnityPlayer").isEmpty());
        assertEquals(List.of("Init", "onUserAgreed"), logs("MiCommplatform"));
    }

    @Test
    public void loginTellsTheSdkThenLogsIn() {
        activity.Login();
        // Login reports the agreement to the SDK before miLogin; the 0 is the result code that
        // miLogin answers.
        assertEquals(List.of("Init", "onUserAgreed", "miLogin: 0"), logs("MiCommplatform"));
    }

    @Test
    public void webViewOpensTheUrlAndCloses() {
        activity.openWebView("https://example.com/");
        assertEquals(View.VISIBLE, overlay().getVisibility());
        // The shadow records the URL passed to loadUrl.
        assertEquals("https://example.com/", shadowOf((WebView) overlay().getChildAt(0)).getLastLoadedUrl());
        // Child 1 is the close button; clicking it hides the overlay again.
        overlay().getChildAt(1).performClick();
        assertEquals(View.GONE, overlay().getVisibility());
    }

    @Test
    public void exitAndBackKeyKillTheProcessOnConfirmedExit() {
        // MiCommplatform.miAppExit answers 10001, the confirmed exit, at once, so exit is expected
        // to end in a process kill.
        activity.exit();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Reset, so the next check proves the back key kills the process by itself and is not
        // seeing the earlier exit.
        ShadowProcess.reset();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // KeyEvent.startTracking sets this flag, so the handler is expected to start tracking the
        // back press as well as consume it.
        assertTrue((back.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
