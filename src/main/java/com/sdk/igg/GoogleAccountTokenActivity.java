package com.sdk.igg;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Started by IGGAccount with the picked Google account's name in extra "account": gets that
 * account's OAuth token from AccountManager and returns it in extra "token" with result code
 * IGGAccount.REQ_GOOGLE_ACCOUNT_TOKEN_RESULT, or RESULT_CANCELED when no token comes. No UI.
 */
public class GoogleAccountTokenActivity extends Activity {
    private static final String SCOPE = "oauth2:profile email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account account = new Account(getIntent().getStringExtra("account"), "com.google");
        AccountManager.get(this).getAuthToken(account, SCOPE, null, this, future -> {
            try {
                String token = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
                if (token != null) {
                    setResult(IGGAccount.REQ_GOOGLE_ACCOUNT_TOKEN_RESULT, new Intent().putExtra("token", token));
                }
            } catch (Exception e) {
                Log.e(IGGAccount.TAG, "no Google account token", e);
            }
            finish();
        }, null);
    }
}
