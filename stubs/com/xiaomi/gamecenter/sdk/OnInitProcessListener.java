// Stand-in for the Xiaomi game SDK (a sign-in service): the init callbacks.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> manifestIssues, int code);

    void onMiSplashEnd();
}
