/*
 * Carries a login flag; the no-argument constructor sets it to true, unlike Java's false default.
 */
package com.calvolor.mart.event;

public class RefreshUserInfoEvent {

    private boolean isLogin;

    public RefreshUserInfoEvent() {
        isLogin = true;
    }

    public RefreshUserInfoEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
