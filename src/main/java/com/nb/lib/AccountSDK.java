package com.nb.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The game-facing account SDK. Each account SDK extends it; the game calls it and gets its results
 * through the {@link AccountSDKListener} it hands in and through the info keys of {@link SDKConst}.
 */
public abstract class AccountSDK {
    protected String mGameID;
    protected String mSecretKey;
    private Activity gameActivity;
    private AccountSDKListener listener;
    private String appId = "";
    private final Map<String, String> otherInfo = new HashMap<>();

    public void setListener(AccountSDKListener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle bundle, Activity activity) {
        gameActivity = activity;
    }

    public Activity getGameActivity() {
        return gameActivity;
    }

    public void prepareSDK() {
    }

    public void onDestroy(Activity activity) {
    }

    public void setOtherInfo(String key, String value) {
        otherInfo.put(key, value);
    }

    /** A key never set reads as "". */
    public String getOtherInfo(String key) {
        String value = otherInfo.get(key);
        return value == null ? "" : value;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public abstract void initGameIDAndKey(String GameID, String SecretKey);

    public abstract void initConfig();

    public abstract void login();

    public void logout() {
    }

    public abstract void bindingAccount();

    public abstract void realNameAuth();

    public abstract void translate(String TranslateText, String language);

    public abstract void gotoBBS();

    /** Hooks for an SDK with a toolbar; without one there is nothing to show. */
    public void showToolbar(boolean show) {
    }

    public void showToolbar(boolean show, int iFlag) {
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    protected void notifyLoginFinished(String error) {
        listener.onLoginFinished(error);
    }

    protected void notifyLoginCancel() {
        listener.onLoginCancel();
    }

    protected void notifyLogout() {
        listener.onLogout();
    }

    protected void notifyBindingFinished(String info, int code) {
        listener.onBindingFinished(info, code);
    }

    protected void notifyGetInfoFinished(String info, int code) {
        listener.onGetInfoFinished(info, code);
    }

    protected void notifyTranslateFinished(String text, int code) {
        listener.onTranslateFinished(text, code);
    }

    protected void notifyInitConfigFinished(String error) {
        listener.onInitConfigFinished(error);
    }
}
