/*
 * Records each AccountSDKListener callback into the list it is given, as a kind prefix followed by
 * the arguments joined with colons. Tests can then compare plain strings in arrival order; a null
 * argument appears as "null".
 */
package com.sdk.igg;

import com.nb.lib.AccountSDKListener;

import java.util.List;

/** The game's side of AccountSDK: keeps (and prints) every result as "kind:arguments". */
public class RecordingListener implements AccountSDKListener {
    private final List<String> results;

    public RecordingListener(List<String> results) {
        this.results = results;
    }

    /**
     * Printing as well as storing puts the sequence in the test output when an assertion fails.
     */
    private void add(String result) {
        System.out.println("AccountSDK result " + result);
        results.add(result);
    }

    public void onLoginFinished(String error) { add("login:" + error); }
    public void onLoginCancel() { add("cancel"); }
    public void onLogout() { add("logout"); }
    public void onBindingFinished(String info, int code) { add("binding:" + info + ":" + code); }
    public void onGetInfoFinished(String info, int code) { add("info:" + info + ":" + code); }
    public void onTranslateFinished(String text, int code) { add("translate:" + text + ":" + code); }
    public void onInitConfigFinished(String error) { add("config:" + error); }
}
