/*
 * Extends the Unity player activity with a game-centre login, a one-time user-agreement dialog,
 * exit handling on the back key and a web page overlay. alertUserAgreement checks a stored flag;
 * if the flag is not set it shows a dialog that cannot be cancelled. Accepting stores the flag,
 * notifies Unity and logs in, and declining kills the process. onCreate builds a hidden overlay
 * with a WebView and a close button, openWebView shows it and loads a URL, and the button hides it
 * again. The back key calls exit, which kills the process when the SDK reports code 10001.
 */
package com.dralaren.mionlinely;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MainActivity extends UnityPlayerActivity {

    //创建LinearLayout布局
    private LinearLayout linearLayout;
    /**
     * Created by newWebView and reused for every openWebView call.
     */
    private WebView webView;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unity's own setup must run first, because the overlay is added on top of the content
        // that super.onCreate sets.
        super.onCreate(savedInstanceState);
        // Builds the hidden overlay during creation, so linearLayout and webView exist before
        // openWebView uses them.
        newWebView();
    }

    public void Login() {
        //自动登录
        MiCommplatform.getInstance().onUserAgreed(this);
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // Only code 0 reads the account uid; the listed codes and any others take no
                // action.
                switch (code) {
                    case -18006:
                    case -102:
                    case -12:
                        break;
                    case 0: {
                        String uid = accountInfo.getUid();
                    }
                    break;
                }
            }
        });
    }

    public void alertUserAgreement(String gameObject) {
        final Activity activity = this;
        // The work runs on the UI thread, because dialogs and views must be built there even when
        // this is called from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The preferences file and the key are both named userAgreementResult; the default
                // false makes the dialog appear on first run.
                SharedPreferences preferences = activity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
                boolean isAgree = preferences.getBoolean("userAgreementResult", false);
                // If the user has already agreed, only the SDK is told: Unity gets no message and
                // Login is not called.
                if (isAgree) {
                    MiCommplatform.getInstance().onUserAgreed(activity);
                    return;
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                // With cancelling turned off, the only way out of the dialog is one of its two
                // buttons.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle("重要提示");
                dialogBuilder.setView(setClickSpan(activity, "《⼩⽶游戏服务隐私政策》"));
                dialogBuilder.setPositiveButton("同意", (dialog, which) -> {
                    MiCommplatform.getInstance().onUserAgreed(activity);
                    // 保存是否同意的结果到本地，避免用户每次进游戏都需要再次同意用户协议
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("userAgreementResult", true);
                    editor.apply();

                    dialog.dismiss();

                    // Unity gets this message only after the user agrees in the dialog, with
                    // method userAgreementResult and an empty argument, and login starts after it.
                    UnityPlayer.UnitySendMessage(gameObject, "userAgreementResult", "");
                    Login();

                });
                dialogBuilder.setNegativeButton("拒绝", (dialog, which) -> {
                    dialog.dismiss();
                    // Declining ends the whole process, so the app cannot run without agreement.
                    android.os.Process.killProcess(android.os.Process.myPid());
                });
                dialogBuilder.create().show();
            }
        });

    }

    /**
     * The TextView shows bold notice text, a link whose visible text is content, a line break and
     * a closing line; LinkMovementMethod makes the link tappable.
     */
    private TextView setClickSpan(Activity activity, String content) {
        TextView textView = new TextView(activity);
        String text = "<font><b>本游戏接⼊了⼩⽶游戏服务SDK，提供登录和⽀付以及实名制服务，所收集信息请阅读</b></font>"
                + "<a href = 'https://privacy.mi.com/xiaomigame-sdk/zh_CN/' >" + content + "</a>" + "<br>"
                + "<font><b>请同意用户协议</b></font>";
        textView.setText(Html.fromHtml(text));
        textView.setPadding(20, 10, 20, 0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    /**
     * Depends on linearLayout and webView from newWebView; the same URL can be loaded again over
     * the previous page.
     */
    public void openWebView(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearLayout.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
            }
        });
    }

    public void exit() {
        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 ends the process; any other code leaves the app running.
                if (code == 10001) {
                    // 这里确保当游戏的应用进程没有运行的时候，不会被重新启动,调用杀死当前的应用进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        // The back event still goes to super after exit is called, so the default back handling
        // runs as well.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When called from onCreate on the UI thread, runOnUiThread runs the block at once, so the
     * overlay exists before any later openWebView call.
     */
    private void newWebView(){
        final Activity activity = this; //此为unity的主activity
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取手机屏幕尺寸
                Display display = getWindowManager().getDefaultDisplay();
                Point outSize = new Point();
                display.getSize(outSize);
                //实例化LinearLayout布局
                linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setVisibility(View.GONE);
                //实例化WebView
                webView = new WebView(activity);
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                //添加WebView控件
                linearLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(outSize.y*0.8)));
                //实例化Button
                button = new Button(activity);
                button.setText("关闭");
                //添加button 对button进行监听事件
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only hides the overlay; the page stays loaded in the WebView.
                        linearLayout.setVisibility(View.GONE);
                    }
                });
                //添加关闭按钮
                linearLayout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                //铺满屏幕的布局参数
                LinearLayout.LayoutParams fillParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                //设置线性布局的重力居中对齐
                linearLayout.setGravity(Gravity.CENTER);
                //添加线性布局
                activity.addContentView(linearLayout, fillParent);
            }
        });
    }
}
