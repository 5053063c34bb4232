/*
 * Drives IGGAccount inside a Robolectric activity the way a game script does. Each login stage is
 * chosen by writing CHANNEL and STEP_INFO into the other-info map and calling login. Outcomes are
 * read back two ways: the "kind:arguments" strings RecordingListener collects, and the other-info
 * keys the account fills in. Google sign-in is replayed end to end by seeding AccountManager and
 * answering the picker and token activities. Facebook is replayed by answering its login activity
 * with token extras. Each test starts from a fresh activity and a prepared account, and session
 * state carries over from one step to the next within a test.
 */
package com.sdk.igg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.igg.sdk.account.IGGSession;
import com.nb.lib.SDKConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The account jobs, driven as a game script drives IGGAccount; results come through its listener. */
@RunWith(RobolectricTestRunner.class)
public class IGGAccountTest {
    /**
     * The text the tests expect as the info argument of a failed binding, paired with
     * SDKConst.FAIL.
     */
    private static final String FAILED = "Operation failed, please try again.";
    /**
     * Shared with RecordingListener, which appends each callback as it happens, so last() and
     * subList read the most recent results.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private IGGAccount account;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can start activities
        // for result and show dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        account = new IGGAccount(activity);
        account.setListener(new RecordingListener(results));
        account.onCreate(null, activity);
        // prepareSDK runs after onCreate; IGGAccountBeforeSetUpTest shows initConfig reporting
        // GAME_CONFIG_ERROR without it.
        account.prepareSDK();
    }

    /**
     * login reads both keys when it is called, so they must be written first. An empty channel is
     * the auto-login case, after which the account writes GUEST into CHANNEL itself.
     */
    private void step(String channel, String step) {
        account.setOtherInfo(SDKConst.CHANNEL, channel);
        account.setOtherInfo(SDKConst.STEP_INFO, step);
        account.login();
    }

    private String last() {
        return results.get(results.size() - 1);
    }

    private String info(String key) {
        return account.getOtherInfo(key);
    }

    /** A first run's guest login; returns the new IGG id. */
    private String guestLogin() {
        // With no session kept, the auto-login step answers with an empty id and code 2 instead of
        // logging in. GUEST_1 then creates the guest account, and the last two results must be
        // login:null followed by logout.
        step("", SDKConst.GUEST_9);
        assertEquals("info::2", last());
        step(IGGAccount.GUEST, SDKConst.GUEST_1);
        assertEquals(Arrays.asList("login:null", "logout"), results.subList(results.size() - 2, results.size()));
        return account.getAppId();
    }

    private void installPlayServices() {
        // Makes Robolectric's package manager report the Play services package as installed, which
        // is what IsGoogleServiceAvailable follows in publicCalls.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
    }

    /** The player picks a Google account in the picker; its token comes from GoogleAccountTokenActivity. */
    private void pickGoogleAccount(String token) {
        // The token doubles as the account-name prefix, so each token gives a distinct Google
        // account. The token is stored under the same scope GoogleAccountTokenActivity asks for;
        // otherwise it would get no token and return RESULT_CANCELED.
        Account google = new Account(token + "@gmail.com", "com.google");
        AccountManager accountManager = AccountManager.get(activity);
        accountManager.addAccountExplicitly(google, null, null);
        accountManager.setAuthToken(google, "oauth2:profile email", token);
        // Request codes are taken from the intents IGGAccount started, so the test does not depend
        // on their values.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        account.onActivityResult(picker.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, google.name), activity);
        ShadowActivity.IntentForResult tokenRequest = shadowOf(activity).getNextStartedActivityForResult();
        // The token activity is built from the intent IGGAccount sent, so it sees the picked name
        // in extra "account". Idling the main looper lets the AccountManager callback set the
        // result and finish before that result is handed back.
        Activity tokenActivity = Robolectric.buildActivity(GoogleAccountTokenActivity.class, tokenRequest.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        account.onActivityResult(tokenRequest.requestCode, shadowOf(tokenActivity).getResultCode(),
                shadowOf(tokenActivity).getResultIntent(), activity);
    }

    /**
     * The player makes a second account with that Google account, then logs back in to the device's
     * guest account; returns the second account's IGG id.
     */
    private String accountOfAnotherPlayer(String googleToken) {
        // THIRD_PARTY_0 opens the picker and THIRD_PARTY_1 creates a new IGG account for the
        // picked Google account. The id is read before GUEST_2 logs back in to the guest account,
        // because getAppId then returns the guest id.
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_0);
        pickGoogleAccount(googleToken);
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_1);
        String otherId = account.getAppId();
        step(IGGAccount.GUEST, SDKConst.GUEST_2);
        return otherId;
    }

    /** The Facebook login screen answers. */
    private void facebookResult(int resultCode, String token, String userId) {
        // The Facebook answer is replayed through the extras access_token and user_id; a null user
        // id is the failing case in facebookCancelAndError.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        account.onActivityResult(login.requestCode, resultCode,
                new Intent().putExtra("access_token", token).putExtra("user_id", userId), activity);
    }

    @Test
    public void prepareSdkAndInitConfig() {
        // prepareSDK alone records the SDK name. initConfig then reports null on success and fills
        // SERVICE_URL with the regional address.
        assertEquals("IGG", info(SDKConst.SDK));
        account.initConfig();
        assertEquals("config:null", last());
        assertEquals("https://localhost/eu/", info(SDKConst.SERVICE_URL));

        // An empty game id makes the next initConfig report NO_GAME_CONFIG, even with a secret key
        // set.
        account.initGameIDAndKey("", "key");
        account.initConfig();
        assertEquals("config:" + SDKConst.NO_GAME_CONFIG, last());
    }

    @Test
    public void autoLoginResumesTheKeptSession() {
        // On first launch there is no kept session. The auto-login step reports an empty id with
        // code 2, sets the channel to GUEST and stores installFlag in the ad_event_file
        // preferences.
        step("", SDKConst.GUEST_9);
        assertEquals(Arrays.asList("info::2"), results);
        assertEquals(IGGAccount.GUEST, info(SDKConst.CHANNEL));
        assertTrue(activity.getSharedPreferences("ad_event_file", 0).getBoolean("installFlag", false));
        step(IGGAccount.GUEST, SDKConst.GUEST_1);
        String iggId = account.getAppId();

        results.clear();
        // With the guest session kept, the same step logs straight in and reports nothing else.
        step("", SDKConst.GUEST_9);
        assertEquals(Arrays.asList("login:null"), results);

        // After the session is invalidated, auto-login reports the kept IGG id with LOGIN_EXPIRED
        // instead of logging in.
        IGGSession.invalidateCurrentSession();
        results.clear();
        step("", SDKConst.GUEST_9);
        assertEquals(Arrays.asList("info:" + iggId + ":" + SDKConst.LOGIN_EXPIRED), results);
    }

    @Test
    public void guestLoginPublishesTheProfile() {
        // Before any account exists, GUEST_0 answers like the first auto-login.
        step(IGGAccount.GUEST, SDKConst.GUEST_0);
        assertEquals("info::2", last());
        step(IGGAccount.GUEST, SDKConst.GUEST_1);
        String iggId = account.getAppId();
        assertFalse(iggId.isEmpty());
        assertEquals(IGGAccount.GUEST, info(SDKConst.LOGIN_TYPE));
        // A guest account is bound to this device only, so the three third-party keys read
        // NO_BIND_INFO.
        assertEquals(SDKConst.BIND_CURRENT_DEVICE, info(SDKConst.HAS_BIND_DEVICE));
        assertEquals(SDKConst.NO_BIND_INFO, info(SDKConst.HAS_BIND_GOOGLE_PLAY));
        assertEquals(SDKConst.NO_BIND_INFO, info(SDKConst.HAS_BIND_FACEBOOK));
        assertEquals(SDKConst.NO_BIND_INFO, info(SDKConst.HAS_BIND_EMAIL));

        // Asked again, GUEST_0 reports the existing id with HAS_BIND_DEVICE_CODE, and GUEST_2 logs
        // in to that same account.
        step(IGGAccount.GUEST, SDKConst.GUEST_0);
        assertEquals("info:" + iggId + ":" + SDKConst.HAS_BIND_DEVICE_CODE, last());
        results.clear();
        step(IGGAccount.GUEST, SDKConst.GUEST_2);
        assertEquals("login:null", results.get(0));
        assertEquals(iggId, account.getAppId());
    }

    @Test
    public void googlePlayLogin() {
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_0);
        // With no Play services package installed, login reports this text as its error.
        assertEquals("login:GooglePlayServices service is Not available", last());

        installPlayServices();
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_0);
        pickGoogleAccount("google-login");
        // A Google account bound to nothing gives an empty id with THIRD_PARTY_NEVER_BIND.
        // THIRD_PARTY_1 then creates the account, whose profile records the Google binding and no
        // device binding.
        assertEquals("info::" + SDKConst.THIRD_PARTY_NEVER_BIND, last());
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_1);
        assertTrue(results.contains("login:null"));
        String iggId = account.getAppId();
        assertEquals(IGGAccount.GOOGLE_PLAY, info(SDKConst.LOGIN_TYPE));
        assertEquals(SDKConst.NO_BIND_INFO, info(SDKConst.HAS_BIND_DEVICE));
        assertEquals("google-login", info(SDKConst.HAS_BIND_GOOGLE_PLAY));

        // Picking the same Google account while logged in with it gives the same id with
        // IGGID_EQUAL_PLATFORM_EQUAL, and THIRD_PARTY_2 then yields only login:null.
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_0);
        pickGoogleAccount("google-login");
        assertEquals("info:" + iggId + ":" + SDKConst.THIRD_PARTY_IGGID_EQUAL_PLATFORM_EQUAL, last());
        results.clear();
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_2);
        assertEquals(Arrays.asList("login:null"), results);
    }

    @Test
    public void googlePlayCandidateOfAnotherAccountOrAnotherLoginType() {
        String guestId = guestLogin();
        installPlayServices();
        // Binding takes its login type from CHANNEL; no step is involved.
        account.setOtherInfo(SDKConst.CHANNEL, IGGAccount.GOOGLE_PLAY);
        account.bindingAccount();
        pickGoogleAccount("google-bound");
        assertEquals("binding:null:0", last());
        // While logged in as guest, picking the Google account bound to that guest gives the same
        // id but a different platform.
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_0);
        pickGoogleAccount("google-bound");
        assertEquals("info:" + guestId + ":" + SDKConst.THIRD_PARTY_IGGID_EQUAL_PLATFORM_NOT_EQUAL, last());

        // A Google account bound to another IGG id reports that other id with IGGID_NOT_EQUAL.
        String otherId = accountOfAnotherPlayer("google-other");
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_0);
        pickGoogleAccount("google-other");
        assertEquals("info:" + otherId + ":" + SDKConst.THIRD_PARTY_IGGID_NOT_EQUAL, last());

        // the player moves to a new device and logs in to the guest account with its Google account
        activity.getSharedPreferences("igg_device", 0).edit().clear().commit();
        // After the device data is cleared, THIRD_PARTY_2 reaches the guest account through
        // Google, and its device binding then reads BIND_NOT_CURRENT_DEVICE.
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_0);
        pickGoogleAccount("google-bound");
        step(IGGAccount.GOOGLE_PLAY, SDKConst.THIRD_PARTY_2);
        assertEquals(guestId, account.getAppId());
        assertEquals(IGGAccount.GOOGLE_PLAY, info(SDKConst.LOGIN_TYPE));
        assertEquals(SDKConst.BIND_NOT_CURRENT_DEVICE, info(SDKConst.HAS_BIND_DEVICE));
    }

    @Test
    public void facebookLogin() {
        step(IGGAccount.FACEBOOK, SDKConst.THIRD_PARTY_0);
        facebookResult(Activity.RESULT_OK, "fb-login", "fb-user");
        assertEquals("info::" + SDKConst.THIRD_PARTY_NEVER_BIND, last());
        step(IGGAccount.FACEBOOK, SDKConst.THIRD_PARTY_1);
        assertTrue(results.contains("login:null"));
        assertEquals(IGGAccount.FACEBOOK, info(SDKConst.LOGIN_TYPE));
        assertEquals("fb-login", info(SDKConst.HAS_BIND_FACEBOOK));
    }

    @Test
    public void facebookCancelAndError() {
        step(IGGAccount.FACEBOOK, SDKConst.THIRD_PARTY_0);
        facebookResult(Activity.RESULT_CANCELED, null, null);
        assertEquals("cancel", last());
        step(IGGAccount.FACEBOOK, SDKConst.THIRD_PARTY_0);
        facebookResult(Activity.RESULT_OK, "fb-no-user", null);
        assertEquals("login:getErrorMessage: the token has no user", last());
    }

    @Test
    public void bindGooglePlay() {
        String iggId = guestLogin();
        account.setOtherInfo(SDKConst.CHANNEL, IGGAccount.GOOGLE_PLAY);
        account.bindingAccount();
        // Without Play services, binding fails with the current id and GOOGLE_NOT_AVAILABLE.
        assertEquals("binding:" + iggId + ":" + SDKConst.GOOGLE_NOT_AVAILABLE, last());

        installPlayServices();
        account.bindingAccount();
        pickGoogleAccount("google-bind");
        // Success is null info with code 0, and the profile gains the Google binding.
        assertEquals("binding:null:0", last());
        assertEquals("google-bind", info(SDKConst.HAS_BIND_GOOGLE_PLAY));
        account.bindingAccount();
        // A second attempt is refused with the current id and HAS_BIND_THIRD_PARTY, and the test
        // answers no picker.
        assertEquals("binding:" + iggId + ":" + SDKConst.HAS_BIND_THIRD_PARTY, last());

        // the session expires before the query for the Google binding
        IGGSession.invalidateCurrentSession();
        // The expired session makes the binding fail with the FAILED text and SDKConst.FAIL.
        account.bindingAccount();
        assertEquals("binding:" + FAILED + ":" + SDKConst.FAIL, last());
    }

    @Test
    public void bindGooglePlayOfAnotherAccount() {
        guestLogin();
        installPlayServices();
        String otherId = accountOfAnotherPlayer("google-taken");
        account.setOtherInfo(SDKConst.CHANNEL, IGGAccount.GOOGLE_PLAY);
        account.bindingAccount();
        pickGoogleAccount("google-taken");
        // The other account's id comes back with THIRD_PARTY_HAS_BIND_OTHER_IGGID.
        assertEquals("binding:" + otherId + ":" + SDKConst.THIRD_PARTY_HAS_BIND_OTHER_IGGID, last());
    }

    @Test
    public void bindFacebook() {
        guestLogin();
        account.setOtherInfo(SDKConst.CHANNEL, IGGAccount.FACEBOOK);
        account.bindingAccount();
        facebookResult(Activity.RESULT_OK, "fb-bind", "fb-user-2");
        assertEquals("binding:null:0", last());
        assertEquals("fb-bind", info(SDKConst.HAS_BIND_FACEBOOK));
    }

    @Test
    public void bindWithoutSessionFails() {
        // Only the auto-login step runs, so no account is logged in, and the Facebook binding
        // fails the same way an expired session does.
        step("", SDKConst.GUEST_9);
        account.setOtherInfo(SDKConst.CHANNEL, IGGAccount.FACEBOOK);
        account.bindingAccount();
        facebookResult(Activity.RESULT_OK, "fb-lone", "fb-user-3");
        assertEquals("binding:" + FAILED + ":" + SDKConst.FAIL, last());
    }

    @Test
    public void realNameAuthRefreshesTheProfileWhenClosed() {
        guestLogin();
        results.clear();
        account.realNameAuth();
        // Closing the real-name dialog triggers the profile refresh; once the looper idles,
        // binding:null:0 is the only result.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("binding:null:0"), results);
    }

    @Test
    public void translate() {
        // The test expects the language tag prefixed to the text with code 200, and empty text to
        // give 130 with code 500.
        account.translate("hello", "fr");
        assertEquals("translate:[fr] hello:200", last());
        account.translate("", "fr");
        assertEquals("translate:130:500", last());
    }

    @Test
    public void gotoBbsSwitchesToSnd() {
        // After gotoBBS, the next initConfig uses the other regional address.
        account.gotoBBS();
        account.initConfig();
        assertEquals("https://localhost/snd/", info(SDKConst.SERVICE_URL));
    }

    @Test
    public void logout() {
        // logout reports the logout callback alone, even with no login first.
        account.logout();
        assertEquals(Arrays.asList("logout"), results);
    }

    @Test
    public void publicCalls() {
        // The result follows whether the Play services package is installed.
        assertFalse(account.IsGoogleServiceAvailable());
        installPlayServices();
        assertTrue(account.IsGoogleServiceAvailable());

        guestLogin();
        assertEquals(IGGAccount.GUEST, account.GetLoginedChanel(IGGSession.currentSession));

        // GamePermissionsDelegate is an inner class, hence account.new; the request must name
        // exactly the storage permission.
        account.new GamePermissionsDelegate().requestDeviceIdPermissions(() -> { });
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void loginWithUnsetOrUnknownStepDoesNothing() {
        // An unset channel and step, an Email channel and an unknown step all produce no callback.
        account.login();
        step("Email", SDKConst.GUEST_0);
        step(IGGAccount.GUEST, "GUEST_7");
        assertEquals(new ArrayList<String>(), results);
    }
}
