// Stand-in for the Xiaomi game SDK (a sign-in service): the exit callback.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
