package com.nb.lib;

/**
 * What the game hands to {@link AccountSDK#setListener} (Unity implements it with a proxy): one
 * method for each notify call, each getting the notify call's arguments.
 */
public interface AccountSDKListener {
    void onLoginFinished(String error);

    void onLoginCancel();

    void onLogout();

    void onBindingFinished(String info, int code);

    void onGetInfoFinished(String info, int code);

    void onTranslateFinished(String text, int code);

    void onInitConfigFinished(String error);
}
