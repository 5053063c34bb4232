/*
 * Connects the game's account layer (the AccountSDK base) to the IGG SDK, Facebook login and the
 * Google account picker, and returns every outcome through the base's notify methods. prepareSDK
 * configures the shared IGGSDK, and login() then dispatches on the "StepInfo" and "Channel" info
 * values to auto-login, a guest scene or a third-party scene. The field bindOrLogin is shared
 * state: 0 means bind and 1 means login. It decides whether a Facebook or Google token that
 * arrives later is bound to the account or used to switch login, and whether updateLoginInfo
 * reports a binding or a login. A check step ("_0", through guestAccountGateLogin or
 * switchLoginByThirdAccount) saves the scene fields that the "_1" and "_2" steps then use, so it
 * has to succeed first.
 */
package com.sdk.igg;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.igg.sdk.IGGDevicePermissionsDelegate;
import com.igg.sdk.IGGGameDelegate;
import com.igg.sdk.IGGSDK;
import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.IGGURLBundle;
import com.igg.sdk.account.IGGLogin;
import com.igg.sdk.account.IGGLoginDelegate;
import com.igg.sdk.account.IGGLoginListener;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.account.IGGThirdPartyAuthorizationProfile;
import com.igg.sdk.accountmanagementguideline.IGGAccountManagementGuideline;
import com.igg.sdk.accountmanagementguideline.bindscene.IGGThirdPartyAccountBindingScene;
import com.igg.sdk.accountmanagementguideline.loginscene.IGGGuestLoginScene;
import com.igg.sdk.accountmanagementguideline.loginscene.IGGThirdPartyAccountLoginScene;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserBindingProfile;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserProfile;
import com.igg.sdk.bean.IGGAppConfig;
import com.igg.sdk.bean.IGGCharacter;
import com.igg.sdk.bean.IGGServerInfo;
import com.igg.sdk.error.IGGException;
import com.igg.sdk.marketing.IGGAdwordsEventReporter;
import com.igg.sdk.push.IGGFCMPushNotification;
import com.igg.sdk.realname.IGGRealNameVerification;
import com.igg.sdk.realname.IGGVerificationPanelListener;
import com.igg.sdk.realname.bean.IGGRealNameVerificationState;
import com.igg.sdk.service.IGGAppConfigService;
import com.igg.sdk.translate.IGGTranslation;
import com.igg.sdk.translate.IGGTranslationSet;
import com.igg.sdk.translate.IGGTranslationSource;
import com.igg.sdk.translate.IGGTranslator;
import com.igg.sdk.translate.IGGTranslatorListener;
import com.igg.util.LocalStorage;
import com.nb.lib.AccountSDK;
import com.nb.lib.SDKConst;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IGGAccount extends AccountSDK {
	/**
	 * Set by getLoginType from the "Channel" info value to GOOGLE_PLAY, FACEBOOK or GUEST, and
	 * left unchanged when the channel matches none of them. It starts out empty. onActivityResult
	 * reads it to decide whether a result belongs to Facebook.
	 */
	public String loginType="";
	/**
	 * Copied from IGGConfigure's platform value in prepareSDK. "Foreign" selects
	 * setupForIGGPlatform and enables the one-time install report in autoLogin.
	 */
	private String plateform;
	private IGGSDK iggsdk;
	/**
	 * Holds IGGConfigure.isAllowLogin() as read in prepareSDK. When it is true, autoLogin takes
	 * the branch that invalidates the stored session, and it resets the flag to false so that
	 * branch runs only once per instance.
	 */
	private boolean notAllowLogin;
	/**
	 * Data center passed to every IGGTranslator that translate() creates.
	 */
	private IGGSDKConstant.IGGIDC translationIDC = IGGSDKConstant.IGGIDC.TW;
	/**
	 * Values written to the "LOGIN_TYPE" and "Channel" info entries and compared against them by
	 * getLoginType.
	 */
	public static final	String GUEST 		=	"GUEST";
	public static final String GOOGLE_PLAY  =	"GOOGLE_PLAY";
	public static final	String FACEBOOK		=	"FACEBOOK";
	public static final	String Email 	    =	"Email";
	public static final	String REALNAME     =	"RealName";
	/**
	 * 0 = bind, 1 = login. bindingAccount and realNameAuth set it to 0. login() (outside the
	 * first-call step) and the second autoLogin branch set it to 1. It is read in updateLoginInfo,
	 * in fbInit's success path and in onActivityResult.
	 */
	public int bindOrLogin=0;

	public static final String TAG = "IGGAccount";

	/**
	 * Request code passed to requestPermissions by GamePermissionsDelegate.
	 */
	private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 10;
	/**
	 * Runnable handed over by the SDK in requestDeviceIdPermissions and kept while the permission
	 * request is pending.
	 */
	private Runnable permissionRunnable;

	/**
	 * Context used for the Google Play services availability check.
	 */
	public Context GameContext;

	public IGGAccount(Context context){
		GameContext=context;
	}
	/**
	 * Created by fbInit. It stays null until fbInit runs, which is why bindingAccount and
	 * fbBindOrLogin create it on first use before starting a Facebook login.
	 */
	private CallbackManager callbackManager;

	/**
	 * Returns the session's login type as a string. Both autoLogin branches and the login
	 * listeners store this string as the "Channel" info value.
	 */
	public String GetLoginedChanel(IGGSession session){
		return session.getLoginType().toString();
	}

	//判断谷歌服务是否能连接
	public boolean IsGoogleServiceAvailable(){
		// Returns true only when the status equals ConnectionResult.SUCCESS. Any other status
		// code, such as missing or outdated services, gives false.
		GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
		int googleStatus = gApi.isGooglePlayServicesAvailable(GameContext);
		Log.i("iggsdk","google service status:"+googleStatus);
		//判断google play服务是否连接状态
		if(googleStatus!= ConnectionResult.SUCCESS) {
			Log.e("iggsdk","GooglePlayServices service is Not available");
			return false;
		}else{
			Log.e("iggsdk","GooglePlayServices service is available");
			return true;
		}
	}
	@Override
	public void onCreate(Bundle bundle, Activity activity) {
		super.onCreate(bundle, activity);
	}

	@Override
	public void prepareSDK() {
		// The "Sdk" info value is set before super.prepareSDK runs.
		setOtherInfo("Sdk", "IGG");//设置sdk 名字
		super.prepareSDK();
		iggsdk = IGGSDK.sharedInstance();
		// The values are written to the shared IGGConfigure and then read back on the lines below,
		// so notAllowLogin and plateform follow what is set here. With "Foreign", the IGG platform
		// setup runs.
		IGGConfigure iggConfigure=IGGConfigure.sharedInstance();
		iggConfigure.setPlatformValue("Foreign");
		iggConfigure.setPushTypeValue("GCM");
		iggConfigure.setPayTypeValue("GooglePlay");
		iggConfigure.setAllowLogin(false);
		iggConfigure.setThirdPayTypeValue("MyCard");
		iggConfigure.setCrmSence(1);
		iggConfigure.setUMSTransportSecurityEnabled(true);
		this.notAllowLogin=IGGConfigure.sharedInstance().isAllowLogin();
		plateform=IGGConfigure.sharedInstance().getPlatformValue();
		// Both setup methods set this flag again (false for "Foreign", true otherwise), so their
		// value is the one that stays.
		iggsdk.setChinaMainland(true);
		if(plateform.equals("Foreign")){
			setupForIGGPlatform();
		}else{
			setupForMChinaMainlandPlatform();
		}
	}

	/**
	 * 更新用户登录的相关信息
	 */
	private void updateLoginInfo(){
		// Loads the user profile, then fills the info map. It sets AppId, LOGIN_TYPE, the
		// real-name state, the guest device binding and the Google, Facebook and email bindings,
		// starts push with the id, and finally reports either a binding or a login depending on
		// bindOrLogin. It is called after a valid session from autoLogin, after a successful bind,
		// when the real-name panel closes, and after the scene logins.
		IGGAccountManagementGuideline.sharedInstance().loadUser(new IGGAccountManagementGuideline.IGGAccountManagementGuidelineListener() {
			@Override
			public void onComplete(final IGGException ex, IGGUserProfile iggUserProfile) {
				if(ex.isNone()){
					Log.e(TAG,"iggUserProfile.getIGGID():"+iggUserProfile.getIGGID());
					Log.e(TAG,"iggUserProfile.getLoginType():"+iggUserProfile.getLoginType());
					Log.e(TAG,"IGGSDKConstant.IGGLoginType.GUEST.toString().toLowerCase():"+IGGSDKConstant.IGGLoginType.GUEST.toString());
					setAppId(iggUserProfile.getIGGID());
					// Maps the profile's login type: "email" to Email, "facebook" to FACEBOOK,
					// "googleplus" to GOOGLE_PLAY, and the lowercased GUEST name to GUEST. Any
					// other type leaves LOGIN_TYPE at its earlier value.
					if(iggUserProfile.getLoginType().equals("email")){
						setOtherInfo("LOGIN_TYPE", Email);
					}else if(iggUserProfile.getLoginType().equals("facebook")){
						setOtherInfo("LOGIN_TYPE", FACEBOOK);
					}else if(iggUserProfile.getLoginType().equals("googleplus")){
						setOtherInfo("LOGIN_TYPE", GOOGLE_PLAY);
					}else if(iggUserProfile.getLoginType().equals(IGGSDKConstant.IGGLoginType.GUEST.toString().toLowerCase())){
						setOtherInfo("LOGIN_TYPE", GUEST);
					}
					Log.i(TAG, "updateLoginInfo: LOGIN_TYPE:"+getOtherInfo("LOGIN_TYPE"));
					IGGFCMPushNotification.sharedInstance().initialize(iggUserProfile.getIGGID());
					Log.i(TAG, "updateLoginInfo: onComplete:"+iggUserProfile.getIGGID());
					// Only the Authorized state maps to "HasBindCurrentDevice". Denied,
					// Unauthorized, Submitted, Unknow and any other value all map to "NoBindInfo".
					if(IGGSDK.sharedInstance().isChinaMainland()){
						IGGRealNameVerificationState realNameVerificationState = iggUserProfile.getRealNameVerificationState();
						switch (realNameVerificationState) {
							case IGGRealNameVerificationDenied:
								setOtherInfo("HasRealNameAuth", "NoBindInfo");
								break;
							case IGGRealNameVerificationUnauthorized:
								setOtherInfo("HasRealNameAuth", "NoBindInfo");
								break;
							case IGGRealNameVerificationAuthorized:
								setOtherInfo("HasRealNameAuth", "HasBindCurrentDevice");
								break;
							case IGGRealNameVerificationSumbitted:
								setOtherInfo("HasRealNameAuth", "NoBindInfo");
								break;
							case IGGRealNameVerificationUnknow:
								setOtherInfo("HasRealNameAuth", "NoBindInfo");
								break;
							default:
								setOtherInfo("HasRealNameAuth", "NoBindInfo");
								break;
						}
					}
					//获取绑定信息 设置状态
					List<IGGUserBindingProfile> bindingProfiles = iggUserProfile.getBindingProfiles();
					// This is a two-pass check. The first pass looks for a guest binding whose key
					// matches this device. The second pass runs only if none matched, and marks
					// BIND_NO_CURRENT_DEVICE if any guest binding exists. For example, a single
					// guest binding whose key matches neither id leaves the state at NONE after
					// pass one, and pass two turns it into "HasBindNotCurrentDevice".
					IGGUserBindingProfile bindingGuestProfile = null;
					GuestBindState guestBindState = GuestBindState.NONE;
					for(int i = 0; i < bindingProfiles.size();i++){
						IGGUserBindingProfile  iggUserBindingProfile =  bindingProfiles.get(i);
						if(iggUserBindingProfile.getType().equals(IGGSDKConstant.IGGLoginType.GUEST.toString().toLowerCase())){
							bindingGuestProfile = iggUserBindingProfile;
							String key = bindingGuestProfile.getKey();
							IGGSDK.IGGDeviceIdInfo deviceIdInfo = IGGSDK.sharedInstance().getDeviceRegisterId();
							// The advertising id (gaid) must equal the key exactly, while the uuid
							// only needs to appear inside the key. Null ids are skipped. Once a
							// binding has matched, later guest bindings cannot lower the state.
							if((deviceIdInfo.gaid != null && (key.equals(deviceIdInfo.gaid)))||(deviceIdInfo.uuid != null && (key.contains(deviceIdInfo.uuid)))){
								guestBindState = GuestBindState.BIND_CURRENT_DEVICE;//绑定上当前设备
							}
						}
					}
					if(guestBindState == GuestBindState.NONE){
						for(int i = 0; i < bindingProfiles.size();i++){
							IGGUserBindingProfile  iggUserBindingProfile =  bindingProfiles.get(i);
							if(iggUserBindingProfile.getType().equals(IGGSDKConstant.IGGLoginType.GUEST.toString().toLowerCase())){
								guestBindState = GuestBindState.BIND_NO_CURRENT_DEVICE;
							}
						}
					}
					switch (guestBindState) {
						case NONE:
							setOtherInfo("HasBindDevice", "NoBindInfo");
							break;
						case BIND_NO_CURRENT_DEVICE:
							setOtherInfo("HasBindDevice", "HasBindNotCurrentDevice");
							break;
						case BIND_CURRENT_DEVICE:
							setOtherInfo("HasBindDevice", "HasBindCurrentDevice");
							break;
					}
					//google play账号绑定显示
					Log.i(TAG, "updateLoginInfo: get google bind status");
					// getBindMessage returns the last "googleplus" binding. Its display name
					// becomes HasBindGooglePlay, and "NoBindInfo" is written when there is none.
					IGGUserBindingProfile 	profile=getBindMessage(bindingProfiles,"googleplus");
					if(profile!=null){
						Log.i(TAG, "updateLoginInfo: google is bind");
						Log.e(TAG,"profile.getAccount():"+profile.getDisplayName());
						String account=profile.getDisplayName();
						setOtherInfo("HasBindGooglePlay",account);
					}else {
						Log.i(TAG, "updateLoginInfo: google no bind");
						setOtherInfo("HasBindGooglePlay", "NoBindInfo");
					}

					//Facebook账号绑定显示
					profile=getBindMessage(bindingProfiles,"facebook");
					// If a Facebook binding exists but has no display name, HasBindFacebook is not
					// written and keeps its previous value.
					if(profile!=null){
						String account=profile.getDisplayName();
						if(account!=null){
							setOtherInfo("HasBindFacebook",account);
						}
					}else {
						setOtherInfo("HasBindFacebook", "NoBindInfo");
					}

					//邮箱绑定
					profile=getBindMessage(bindingProfiles,"email");
					if(profile!=null){
						Log.e(TAG,"profile.getAccount():"+profile.getDisplayName());
						setOtherInfo("HasBindEmail",profile.getDisplayName());
					}else {
						setOtherInfo("HasBindEmail", "NoBindInfo");
					}
					//如果bindorLogin ==0 绑定成功 反之登录成功
					if(bindOrLogin==0){
						// bindOrLogin == 0 reports a finished binding, and any other value reports
						// a finished login. The null argument is the success case; failures pass
						// an error string instead.
						notifyBindingFinished(null,0);
					}else {
						notifyLoginFinished(null);
					}

				}else {
					Log.e("本地session","ss");
					// A profile load failure is always reported as a login failure with the
					// underlying code, even in bind mode.
					notifyLoginFinished(ex.getUnderlyingException().getCode());
				}
			}
		});
	}


	/**
	 * Configures the shared IGGSDK for the "Foreign" platform. It sets the game delegate,
	 * transport security taken from IGGConfigure, the game id and keys read from string resources,
	 * EU regional and data centers, external storage and HTTPS. initialize is called last, so it
	 * runs with every setting above applied; its InitFinish callback does nothing.
	 */
	private void setupForIGGPlatform() {
		GameDelegate gamedelegate=new GameDelegate();
		IGGSDK.sharedInstance().setGameDelegate(gamedelegate);
		Log.e("IGGAccount", "IGGSDKDemoConfigure.sharedInstance().isUMSTransportSecurityEnabled():"+IGGConfigure.sharedInstance().isUMSTransportSecurityEnabled());
        IGGSDK.sharedInstance().setUMSTransportSecurityEnabled(IGGConfigure.sharedInstance().isUMSTransportSecurityEnabled());
		IGGSDK.sharedInstance().setFamily(IGGSDKConstant.IGGFamily.IGG);
		IGGSDK.sharedInstance().setGameId(getGameActivity().getString(R.string.Game_Id));
		IGGSDK.sharedInstance().setSecretKey(getGameActivity().getString(R.string.Secret_Key));
		IGGSDK.sharedInstance().setEnhancedSecretKey(getGameActivity().getString(R.string.Secret_Key));
		IGGSDK.sharedInstance().setPaymentKey(getGameActivity().getString(R.string.Payment_Key));
		IGGSDK.sharedInstance().setGCMSenderId("YOUR_GCM_SENDER_ID");
		IGGSDK.sharedInstance().setPushMessageCustomHandle(getGameActivity().getApplication(), false);

		IGGSDK.sharedInstance().setRegionalCenter(IGGSDKConstant.IGGIDC.EU);
		IGGSDK.sharedInstance().setDataCenter(IGGSDKConstant.IGGIDC.EU);
		IGGSDK.sharedInstance().setChinaMainland(false);
		IGGSDK.sharedInstance().setUseExternalStorage(true);
		IGGSDK.sharedInstance().setSwitchHttps(true);

		IGGSDK.sharedInstance().setApplication(getGameActivity().getApplication());
		IGGSDK.sharedInstance().initialize(new InitFinish());
	}

	/**
	 * Same sequence as setupForIGGPlatform, except that it sets no game id or secret key
	 * (initGameIDAndKey sets those), marks China mainland as true and turns external storage off.
	 */
	private void setupForMChinaMainlandPlatform() {

		GameDelegate gamedelegate=new GameDelegate();
		IGGSDK.sharedInstance().setGameDelegate(gamedelegate);
		Log.e("IGGAccount", "IGGSDKDemoConfigure.sharedInstance().isUMSTransportSecurityEnabled():"+IGGConfigure.sharedInstance().isUMSTransportSecurityEnabled());
        IGGSDK.sharedInstance().setUMSTransportSecurityEnabled(IGGConfigure.sharedInstance().isUMSTransportSecurityEnabled());
		IGGSDK.sharedInstance().setFamily(IGGSDKConstant.IGGFamily.IGG);
		IGGSDK.sharedInstance().setPaymentKey(getGameActivity().getString(R.string.Payment_Key));

		IGGSDK.sharedInstance().setRegionalCenter(IGGSDKConstant.IGGIDC.EU);
		IGGSDK.sharedInstance().setDataCenter(IGGSDKConstant.IGGIDC.EU);
		IGGSDK.sharedInstance().setChinaMainland(true);
		IGGSDK.sharedInstance().setUseExternalStorage(false);
		IGGSDK.sharedInstance().setSwitchHttps(true);

		IGGSDK.sharedInstance().setApplication(getGameActivity().getApplication());
		IGGSDK.sharedInstance().initialize(new InitFinish());
	}

	/**
	 * Reached from login() when StepInfo is "GUEST_9". It installs a session-expiry delegate and a
	 * login listener, then starts IGGLogin. The two branches differ in how an expired session with
	 * a known id is handled.
	 */
	private void autoLogin() {
		Log.i(TAG, "SDKInitFinish");
        if(plateform.equals("Foreign")){
			//application installation 上报
			LocalStorage localStorage = new LocalStorage(iggsdk.getApplication(), "ad_event_file");
			boolean installFlag = localStorage.readBoolean("installFlag");
			if (!installFlag) {
				localStorage.writeBoolean("installFlag", true);
				IGGAdwordsEventReporter adwordsEventReporter = new IGGAdwordsEventReporter(IGGSDKConstant.IGGIDC.SND);
				adwordsEventReporter.reportInstallation(new IGGAdwordsEventReporter.IGGAdwordsEventReportListener() {
					@Override
					public void onFinished(IGGException e) {
						e.isNone();
					}

				});
			}
		}
		// In this branch the stored session is invalidated first. If the expired session carries
		// an id, it is used as AppId and login() runs again; otherwise the guest check starts.
		if (notAllowLogin) {
			notAllowLogin = false;
			//注销当前账号
			IGGSession.invalidateCurrentSession();
			IGGLogin.sharedInstance().setLoginDelegate(new IGGLoginDelegate() {
				@Override
				public void onSessionExpired(IGGSession session) {
					String channel=GetLoginedChanel(session);
					setOtherInfo("Channel",channel);
					//如果之前登录过至少一次
					if(!session.getIGGId().isEmpty())
					{
						setAppId(session.getIGGId());
						login();

					}else{
						//如果从来没有登录过就用设备号登录
						Log.e("IGGAccount", " 如果从来没有登录过就用设备号登录");
						guestAccountGateLogin();
					}
				}
			});
			IGGLoginListener igglogin = new IGGLoginListener() {
				@Override
				public void onLoginFinished(IGGException ex, IGGSession iggSession) {
					if(ex.isOccurred()){
						Log.e("IGGAccount:onLoginFinished2", ex.getCode());
						Log.e("IGGAccount:onLoginFinished","ex.getUnderlyingException().getCode():2"+ex.getUnderlyingException().getCode());
						//错误码911直接回传
						if(TextUtils.equals(ex.getUnderlyingException().getCode(),"911")){
							notifyLoginFinished(ex.getUnderlyingException().getCode());
						}else {
							notifyLoginFinished(ex.getCode());
						}
					}else{
						// A null session is reported as the localized failure prompt. A session
						// that is present but not valid is only logged here.
						if (iggSession == null)
						{
							Log.e("IGGAccount:onLoginFinished:iggSession2", getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed));
							notifyLoginFinished(getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed));

						}else{
							// After AppId and Channel are set, updateLoginInfo sends the final
							// notification. In this branch bindOrLogin is not set, so whatever
							// value it already holds picks between a binding and a login report.
							if(iggSession.isValid()==true){
								Log.e("IGGAccount:onLoginFinished:iggSessionIsValid", "ss2");
								setAppId(iggSession.getIGGId());
								setOtherInfo("Channel",GetLoginedChanel(iggSession));
								updateLoginInfo();

							}else {
								Log.e("IGGAccount:onLoginFinished end", "ss2");
							}
						}
					}
				}

		};

			// Exceptions thrown by start are reported as login failures carrying their message.
			try {
				IGGLogin.sharedInstance().start(igglogin);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				notifyLoginFinished(e.getMessage());
			}
		} else {

			// Here an expired session with an id is not logged in again. The session is
			// invalidated and LOGIN_EXPIRED is reported through notifyGetInfoFinished with that
			// id.
			IGGLogin.sharedInstance().setLoginDelegate(new IGGLoginDelegate() {
				@Override
				public void onSessionExpired(IGGSession session) {
					String channel=GetLoginedChanel(session);
					setOtherInfo("Channel",channel);
					//如果之前登录过至少一次
					if(!session.getIGGId().isEmpty())
					{
						setAppId(session.getIGGId());
						IGGSession.invalidateCurrentSession();
						notifyGetInfoFinished(session.getIGGId(),SDKConst.LOGIN_EXPIRED);
					}else{
						//如果从来没有登录过就用设备号登录
						Log.e("IGGAccount:onLoginFinished", "如果从来没有登录过就用设备号登录");
						guestAccountGateLogin();
					}
				}
			});
			IGGLoginListener iggLoginListener = new IGGLoginListener() {
				@Override
				public void onLoginFinished(IGGException ex, IGGSession iggSession) {
					if(ex.isOccurred()){
						Log.e("IGGAccount:onLoginFinished", ex.getCode());
						Log.e("IGGAccount:onLoginFinished","ex.getUnderlyingException().getCode():"+ex.getUnderlyingException().getCode());
						//错误码911直接回传
						if(TextUtils.equals(ex.getUnderlyingException().getCode(),"911")){
							notifyLoginFinished(ex.getUnderlyingException().getCode());
						}else {
							notifyLoginFinished(ex.getCode());
						}
					}else{
						if (iggSession == null)
						{
							Log.e("IGGAccount:onLoginFinished:iggSession", getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed));
							notifyLoginFinished(getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed));
						}else{
							if(iggSession.isValid()==true){
								Log.e("IGGAccount:onLoginFinished:iggSessionIsValid", "ss");
								setAppId(iggSession.getIGGId());
								setOtherInfo("Channel",GetLoginedChanel(iggSession));
								updateLoginInfo();

							}else {
								Log.e("IGGAccount:onLoginFinished end", "ss");
							}
						}

					}
				}
			};
			try {
				// Set before start so that updateLoginInfo reports a finished login rather than a
				// binding.
				bindOrLogin=1;
				IGGLogin.sharedInstance().start(iggLoginListener);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				notifyLoginFinished(e.getMessage());
			}
		}
	}
	/**
	 * Scans the whole list and returns the last profile whose type equals iggPlatform exactly. It
	 * returns null for an empty list or when nothing matches.
	 */
	private IGGUserBindingProfile getBindMessage(List<IGGUserBindingProfile> profileList,String iggPlatform){
		IGGUserBindingProfile profile=null;
		for(int i=0;i<profileList.size();i++){
			IGGUserBindingProfile 	  iggUserBindingProfile=profileList.get(i);
			if(iggUserBindingProfile.getType().equals(iggPlatform)){
				profile=iggUserBindingProfile;
			}
		}
		return profile;
	}

	//实名认证的面板
	@Override
	public void realNameAuth() {
		// When the panel closes, the profile is reloaded with bindOrLogin set to 0, so the outcome
		// comes back as a binding-finished notification with the updated HasRealNameAuth.
		new IGGRealNameVerification().showPanel(getGameActivity(),new IGGVerificationPanelListener() {
			@Override
			public void onClose(){
				bindOrLogin=0;
				updateLoginInfo();
			}
		});
	}

	@Override
	public void translate(String TranslateText, String language)
	{
		// The translator uses translationIDC and the game id currently set on the shared IGGSDK.
		new IGGTranslator(translationIDC, IGGSDK.sharedInstance().getGameId(), "", language).translateText(new IGGTranslationSource(TranslateText),new IGGTranslatorListener() {
			@Override
			public void onTranslated(IGGTranslationSet iggTranslationSet) {
				// Only NORMAL results report the first translation with OK. Other result types
				// produce no notification. Failures report the exception code with FAIL.
				if (iggTranslationSet.getType() == IGGSDKConstant.IGGTranslationType.NORMAL) {
					IGGTranslation   iggTranslation =  iggTranslationSet.getByIndex(0);
					notifyTranslateFinished(iggTranslation.getText(),SDKConst.OK);
				}
			}
			@Override
			public void onFailed(IGGException e, List<IGGTranslationSource> list) {
				notifyTranslateFinished(e.getCode(),SDKConst.FAIL);
			}
		});
	}

	//绑定第三方账号的调用接口
	@Override
	public void bindingAccount() {
		// Sets bind mode and refreshes loginType from Channel. For Google it checks Play services,
		// then asks whether "googleplus" is already bound; if not, it opens the account picker,
		// and onActivityResult continues to the token activity and bindByGoogleAccount. For
		// Facebook it starts the Facebook login, and fbInit's callback calls bindByFacebookAccount
		// because bindOrLogin is 0.
		bindOrLogin = 0;
		getLoginType();
		IGGSession iggSession = IGGSession.currentSession;
		// getLoginType assigns string literals equal to these constants, and Java interns equal
		// literals, so == compares the same string objects.
		if(loginType == GOOGLE_PLAY) {
			final IGGSession session = iggSession;
			/**
			 * 当前是否支持谷歌登录
			 */
			if(!IsGoogleServiceAvailable()){
				notifyBindingFinished(session.getIGGId(),SDKConst.GOOGLE_NOT_AVAILABLE);
				return;
			}
			//查询这个登录方式是否被绑定过
			IGGSession.currentSession.requestBindingProfile("googleplus",new IGGSession.CheckBoundResultListener() {
				@Override
				public void onComplete(IGGException ex, List<String> list) {
					if(ex.isNone()){
						if(list==null||list.size()==0) {//没有绑定
							Log.e("IGGAccount", "no Bound");
							// The picker opens only if a current session still exists when the
							// answer arrives; otherwise the method returns without notifying.
							if (IGGSession.currentSession == null)
								return;

							Intent intent = AccountPicker.newChooseAccountIntent(null, null,
									new String[]{"com.google"},
									false, null, null, null, null);
							getGameActivity().startActivityForResult(intent, REQ_SELECT_GOOGLE_ACCOUNT_REQUIRED);
						}else { //已经 绑定
							Log.e("IGGAccount", "has Bound");
							notifyBindingFinished(session.getIGGId(),SDKConst.HAS_BIND_THIRD_PARTY);
						}
					}else{
						// A failed binding query reports the localized failure prompt with FAIL.
						notifyBindingFinished(getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed),SDKConst.FAIL);
					}
				}
			});
		}else if(loginType == FACEBOOK){
			if(callbackManager == null){
				fbInit();
			}
			LoginManager.getInstance().logInWithReadPermissions(getGameActivity(),Arrays.asList("public_profile","email","user_friends"));
		}
	}
	/**
	 * Request code for the Google account picker, matched in onActivityResult.
	 */
	public static final int REQ_SELECT_GOOGLE_ACCOUNT_REQUIRED = 55665;
	/**
	 * Request code for GoogleAccountTokenActivity.
	 */
	public static final int REQ_GET_GOOGLE_ACCOUNT_TOKEN_REQUIRED = 55666;
	/**
	 * Result code that GoogleAccountTokenActivity must return for its "token" extra to be used.
	 */
	public static final int REQ_GOOGLE_ACCOUNT_TOKEN_RESULT = 3;

	//获取当前登录方式
	private void getLoginType(){
		// A Channel value other than the three constants leaves loginType unchanged.
		String channel = getOtherInfo("Channel");
		if(channel.equals(GOOGLE_PLAY)){
			loginType = "GOOGLE_PLAY";
		}else if (channel.equals(FACEBOOK)){
			loginType = "FACEBOOK";
		}else if(channel.equals(GUEST)){
			loginType = "GUEST";
		}
	}

	@Override
	public void initGameIDAndKey(String GameID, String SecretKey) {
		// Stores the values in the inherited fields and pushes them to the shared IGGSDK. SDK
		// calls made after this use the new id and key.
		this.mGameID=GameID;
		this.mSecretKey=SecretKey;
		IGGSDK.sharedInstance().setGameId(mGameID);
		IGGSDK.sharedInstance().setSecretKey(mSecretKey);
		Log.i(TAG,"gameID:"+mGameID);
	}
	@Override
	public void initConfig() {
		// Loads the "server_config" app config. All three outcomes set ServiceUrl from the URL
		// bundle. Only a successful non-null load also runs fbInit and reports success with null;
		// a null config and a load error each report an error message.
		IGGAppConfigService iggAppConfigService = new IGGAppConfigService();

		iggAppConfigService.load("server_config", IGGSDKConstant.IGGAppConfigContentFormat.DEFAULT, new IGGAppConfigService.AppConfigListener() {

			@Override
			public void onAppConfigLoadFinished(IGGException ex, IGGAppConfig iggAppConfig) {

				//异步拉服务器的游戏配置参数
				if (ex.isNone()){
					if (iggAppConfig != null) {
						Log.e("GameConfig", iggAppConfig.getRawString());
						Log.e("GameConfig", iggAppConfig.getId() + "");
						Log.e("GameConfig", iggAppConfig.getClientIp());
						Log.e("GameConfig", iggAppConfig.getProtocolNumber());
						Log.e("GameConfig", iggAppConfig.getNode());
						Log.e("GameConfig", iggAppConfig.getSource().name());
						Log.e("GameConfig", iggAppConfig.getServerTimestamp() + "");
						Log.e("GameConfig UpdateAt", iggAppConfig.getUpdateAt());
						fbInit();
						setOtherInfo("ServiceUrl",IGGURLBundle.sharedInstance().serviceURL());
						notifyInitConfigFinished(null);
					} else {
						Log.e("Game configuration", "Game configuration is null");
						setOtherInfo("ServiceUrl",IGGURLBundle.sharedInstance().serviceURL());
						notifyInitConfigFinished("Game configuration is null");
					}
				}else{
					Log.e("Game configuration", "Game configuration error , Please retry the configuration");
					setOtherInfo("ServiceUrl",IGGURLBundle.sharedInstance().serviceURL());
					notifyInitConfigFinished("Game configuration error");
				}
			}
		});
	}


	@Override
	public void login() {
		// "GUEST_9" starts autoLogin. Any other step switches to login mode and dispatches on
		// loginType and the step suffix: "_0" runs the check or picker, "_1" creates and logs in,
		// and "_2" logs in. Unmatched steps do nothing. For example, with Channel GUEST and
		// StepInfo "GUEST_1", guestAccountFirstLogin uses the scene saved by an earlier "GUEST_0".
		String steps = getOtherInfo("StepInfo");
		/**
		 * 首次登录
		 */
		if(steps.equals("GUEST_9")){
			Log.e(TAG,"首次调用登录接口");
			autoLogin();
		}else{
			bindOrLogin = 1 ;
			getLoginType();
			if (loginType.equals(GOOGLE_PLAY)) {
				// For Google, "THIRD_PARTY_0" opens the picker. The token then reaches
				// switchLoginByGoogleAccount through onActivityResult (bindOrLogin is 1), and its
				// check saves the scene and profile that "THIRD_PARTY_1" and "THIRD_PARTY_2" need.
				if (steps.equals("THIRD_PARTY_0")) {
					if (!IsGoogleServiceAvailable()) {
						notifyLoginFinished("GooglePlayServices service is Not available");
						return;
					}
					//Google 账号登录
					Intent intent = AccountPicker.newChooseAccountIntent(null, null,
							new String[]{"com.google"},
							false, null, null, null, null);
					getGameActivity().startActivityForResult(intent, REQ_SELECT_GOOGLE_ACCOUNT_REQUIRED);
				} else if(steps.equals("THIRD_PARTY_1")){
					//通过third account登录
					thirdAccountFirstLogin();
				} else if(steps.equals("THIRD_PARTY_2")){
					//通过third account登录
					thirdAccountLogin();
				}
			} else if (loginType.equals(FACEBOOK)) {
				if (steps.equals("THIRD_PARTY_0")) {
					//FB 账号登录
					fbBindOrLogin();
				} else if(steps.equals("THIRD_PARTY_1")){
					//通过third account登录
					thirdAccountFirstLogin();
				} else if(steps.equals("THIRD_PARTY_2")){
					//通过third account登录
					thirdAccountLogin();
				}
			} else if(loginType.equals(GUEST)){
				if (steps.equals("GUEST_0")) {
					guestAccountGateLogin();
				} else if(steps.equals("GUEST_1")){
					guestAccountFirstLogin();
				} else if(steps.equals("GUEST_2")){
					guestAccountLogin();
				}
			}

		}
	}


	/**
	 * Registers the Facebook login callback. On success it fetches the user's "me" record. If
	 * there is no error and the HTTP status is 200, it stores the token and user id in local
	 * storage, logs out of Facebook, wraps the token in a "facebook" profile, and binds or
	 * switches login according to bindOrLogin. Cancel reports a login cancel. Errors and
	 * exceptions are reported as login failures.
	 */
	private void fbInit(){
		FacebookSdk.sdkInitialize(getGameActivity().getApplicationContext());
		FacebookSdk.setIsDebugEnabled(true);
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						final String token = loginResult.getAccessToken().getToken(); //OAuth token
						GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
								new GraphRequest.GraphJSONObjectCallback() {
									@Override
									public void onCompleted(JSONObject object, GraphResponse response) {

										try {
											if (response.getError() != null) {
												Log.e(TAG, "getErrorMessage: "+response.getError().getErrorMessage());
												notifyLoginFinished("getErrorMessage: "+response.getError().getErrorMessage());
												return;
											}
											if(response.getConnection().getResponseCode() == 200){
												String userId = object.getString("id");
												LocalStorage localStorage = new LocalStorage(IGGSDK.sharedInstance().getApplication(), "FACEBOOK_ACCOUNT_FILE");
												localStorage.writeString("facebook_token", token);
												localStorage.writeString("facebook_user_id", userId);
												//取消 FB授权
												LoginManager.getInstance().logOut();
												IGGThirdPartyAuthorizationProfile profile = new IGGThirdPartyAuthorizationProfile();
												profile.setPlatform("facebook");
												profile.setToken(token);
												if(bindOrLogin==0){
													bindByFacebookAccount(profile);
												}else {
													switchLoginByFacebookAccount(profile);
												}
												return;
											}
										}catch (Exception e){
											e.printStackTrace();
											notifyLoginFinished(e.getMessage());
										}
									}
								});
						request.executeAsync();
					}

					@Override
					public void onCancel() {
						Log.e(TAG, "FacebookCancel ");
						notifyLoginCancel();
					}

					@Override
					public void onError(FacebookException error) {
						Log.e(TAG, "FacebookException: "+error);
						notifyLoginFinished(error.toString());
					}
				});
	}

	/**
	 * Creates the callback manager on first use, then starts a Facebook login with three read
	 * permissions. The result comes back through onActivityResult into fbInit's callback.
	 */
	private void fbBindOrLogin(){
		if(callbackManager == null) {
			fbInit();
		}
		LoginManager.getInstance().
				logInWithReadPermissions(getGameActivity(), Arrays.asList(
						"public_profile", "email", "user_friends"));
	}

	@Override
	public void gotoBBS() {
		// Only changes the shared SDK's regional center to SND.
		iggsdk.setRegionalCenter(IGGSDKConstant.IGGIDC.SND);
	}

	@Override
	public void logout() {
		// Runs the base logout, then sends the logout notification. The scene login methods call
		// this right after updateLoginInfo.
		super.logout();
		notifyLogout();
	}

	@Override
	public void showToolbar(boolean show) {
		super.showToolbar(show);
	}

	@Override
	public void showToolbar(boolean show,int iFlag){
		super.showToolbar(show,iFlag);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
		// While loginType is FACEBOOK, every activity result goes to the Facebook callback
		// manager, which fbInit must already have created. The Google request codes below are
		// handled only for other login types.
		if(loginType ==FACEBOOK){
			callbackManager.onActivityResult(requestCode, resultCode, data);
			return;
		}
		Log.i(TAG,"onActivityResult requestCode:"+requestCode +"  resultCode:"+resultCode);
		if (requestCode == REQ_SELECT_GOOGLE_ACCOUNT_REQUIRED) {//选择Google账号返回状态
			if (resultCode == Activity.RESULT_OK){
				//拿到account后处理Google授权
				Log.e(TAG, "onActivityResult bind accountName=>" + data.getStringExtra("authAccount"));
				Intent intent = new Intent();
				intent.setClass(getGameActivity(), GoogleAccountTokenActivity.class);
				intent.putExtra("account", data.getStringExtra("authAccount"));
				getGameActivity().startActivityForResult(intent, REQ_GET_GOOGLE_ACCOUNT_TOKEN_REQUIRED);
			}else if(resultCode ==Activity.RESULT_CANCELED){
				//取消选择谷歌账号
				notifyLoginCancel();
			}
		} else if (requestCode == REQ_GET_GOOGLE_ACCOUNT_TOKEN_REQUIRED && resultCode == REQ_GOOGLE_ACCOUNT_TOKEN_RESULT) {
			// The token is used only when the token activity returned
			// REQ_GOOGLE_ACCOUNT_TOKEN_RESULT. Bind mode (0) binds it, and login mode switches
			// login with it.
			String token = data.getStringExtra("token");
			//拿到Google account token后执行绑定或登录操作
			if(bindOrLogin==0){
				bindByGoogleAccount(token);
			}else {
				switchLoginByGoogleAccount(token);
			}
		}
	}

	/**
	 * 根据Fb账号绑定
	 */
	private void bindByFacebookAccount(IGGThirdPartyAuthorizationProfile profile){
		// If the bind fails with a non-empty id, that account is already bound elsewhere, and
		// THIRD_PARTY_HAS_BIND_OTHER_IGGID is reported with that id. Other failures report the
		// localized prompt with FAIL. Success reloads the profile, and updateLoginInfo reports the
		// binding.
		IGGThirdPartyAccountBindingScene bindingScene = IGGAccountManagementGuideline.sharedInstance()
				.getAccountBindScene(getGameActivity()).getThirdPartyAccountBindingScene();
		bindingScene.bind(profile, new IGGThirdPartyAccountBindingScene.IGGThirdPartyAccountBindListener() {
			@Override
			public void onComplete(IGGException ex, String iggid) {
				Log.e(TAG,"bindByFacebookAccount");
				//如果当前轮换账号信息不为空，提示已绑定其他IGGID账户
				if (ex.isOccurred() &&!iggid.equals("")) {
					Log.e(TAG, String.format(getGameActivity().getResources().getString(com.igg.sdk.R.string.BindingScene_ThirdPartyAccount_Prompt_AlreadyBind), iggid) );
					notifyBindingFinished(iggid,SDKConst.THIRD_PARTY_HAS_BIND_OTHER_IGGID);
				} else if(ex.isOccurred()){
					//提示绑定Facebook失败
					String msg = getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed);
					Log.e(TAG, msg);
					notifyBindingFinished(msg,SDKConst.FAIL);
				}else{
					updateLoginInfo();
				}
			}
		});
	}

	/**
	 * 根据Google account token账号绑定
	 */
	private void bindByGoogleAccount(String token){
		// Checks Play services again before binding, because the token may arrive later than the
		// check made in bindingAccount. It then follows the same outcome rules as the Facebook
		// bind.
		if(!IsGoogleServiceAvailable()){
			notifyBindingFinished("GooglePlayServices service is Not available",SDKConst.GOOGLE_NOT_AVAILABLE);
			return;
		}

		IGGThirdPartyAccountBindingScene bindingScene = IGGAccountManagementGuideline.sharedInstance()
				.getAccountBindScene(getGameActivity()).getThirdPartyAccountBindingScene();
		IGGThirdPartyAuthorizationProfile profile = new IGGThirdPartyAuthorizationProfile();
		profile.setPlatform("googleplus");
		profile.setToken(token);
		bindingScene.bind(profile, new IGGThirdPartyAccountBindingScene.IGGThirdPartyAccountBindListener() {
			@Override
			public void onComplete(IGGException ex, String currentIGGId) {
				Log.e(TAG,"bindByGoogleAccount");
						//如果当前轮换账号信息不为空，提示已绑定其他IGGID账户
						if (ex.isOccurred() &&!currentIGGId.equals("")) {
							Log.e(TAG, String.format(getGameActivity().getResources().getString(com.igg.sdk.R.string.BindingScene_ThirdPartyAccount_Prompt_AlreadyBind), currentIGGId) );
							notifyBindingFinished(currentIGGId,SDKConst.THIRD_PARTY_HAS_BIND_OTHER_IGGID);
						} else if(ex.isOccurred()){
							//提示绑定Google失败
							String msg = getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed);
							Log.e(TAG, msg);
							notifyBindingFinished(msg,SDKConst.FAIL);
						}else{
							updateLoginInfo();
						}

			}
		});
	}

	/**
	 * 切换到Google账号的登录状态
	 */
	private void switchLoginByGoogleAccount(String token){
		// The "Channel" value is set right after the candidate check has been started, without
		// waiting for its result, so a later login() routes by GOOGLE_PLAY.
		IGGThirdPartyAuthorizationProfile profile = new IGGThirdPartyAuthorizationProfile();
		profile.setPlatform("googleplus");
		profile.setToken(token);
		switchLoginByThirdAccount(profile, "googleplus");
		setOtherInfo("Channel",GOOGLE_PLAY);
	}

	/**
	 * 切换到Facebook账号的登录状态
	 */
	private void switchLoginByFacebookAccount(IGGThirdPartyAuthorizationProfile profile){

		// Sets Channel to FACEBOOK after starting the check, just as the Google variant does.
		switchLoginByThirdAccount(profile, "facebook");
		setOtherInfo("Channel",FACEBOOK);
	}



	//==================================================登录场景==============================================================
	private IGGThirdPartyAccountLoginScene m_thirdPartyAccountLoginScene = null;
	/**
	 * Scene and profile saved by switchLoginByThirdAccount after a successful check, and read by
	 * thirdAccountFirstLogin and thirdAccountLogin.
	 */
	private IGGThirdPartyAuthorizationProfile m_thirdPartyAuthorProfile = null;
	/**
	 * Guest scene saved by guestAccountGateLogin after a successful check.
	 */
	private IGGGuestLoginScene m_guestLoginScene = null;
	/**
	 * 第三方登录场景
	 * 执行创建托管和登录流程
	 */
	private void thirdAccountFirstLogin(){
		// Returns without any notification unless an earlier check saved both fields. On a valid
		// session it sets AppId, reloads the profile and then calls logout(). A failure reports
		// "911" unchanged, or otherwise the localized prompt with the readable and underlying
		// codes.
		if(m_thirdPartyAccountLoginScene == null ||m_thirdPartyAuthorProfile == null){
			return;
		}

		m_thirdPartyAccountLoginScene.createAndLogin(m_thirdPartyAuthorProfile, new IGGThirdPartyAccountLoginScene.IGGThirdPartyAccountCreateAndLoginListener() {
			@Override
			public void onComplete(IGGException ex, IGGSession iggSession) {
				if (ex.isNone()) {
					if (iggSession.isValid()){
						Log.e(TAG, iggSession.getIGGId()+"===>"+iggSession.getLoginType());
		    			setAppId(iggSession.getIGGId());
						updateLoginInfo();
						logout();
					}
				} else{
					Log.e(TAG, getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed)  + " error code: " + ex.getReadableUniqueCode() + " " + ex.getUnderlyingException().getCode());
					//错误码911直接回传
					if(TextUtils.equals(ex.getUnderlyingException().getCode(),"911")){
						notifyLoginFinished(ex.getUnderlyingException().getCode());
					}else {
						notifyLoginFinished(getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed)  + " error code: " + ex.getReadableUniqueCode() + " " + ex.getUnderlyingException().getCode());
					}
				}
			}
		});
	}
	/**
	 * 第三方 登录场景
	 * 执行登录流程
	 */
	private void thirdAccountLogin(){
		// This has no guard on the saved fields, so it relies on a successful check having run
		// first. Unlike the first-login path, it does not call logout() after updateLoginInfo.
		m_thirdPartyAccountLoginScene.login(m_thirdPartyAuthorProfile, new IGGThirdPartyAccountLoginScene.IGGThirdPartyAccountLoginListener() {
			@Override
			public void onComplete(IGGException ex, IGGSession iggSession) {
				if (ex.isNone()) {
					if (iggSession.isValid()){
						Log.e(TAG,iggSession.getIGGId()+"===>"+iggSession.getLoginType());
						setAppId(iggSession.getIGGId());
						updateLoginInfo();
					}
				} else {
					Log.e(TAG,getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed)  + " error code: " + ex.getReadableUniqueCode() + " " + ex.getUnderlyingException().getCode());
					//错误码911直接回传
					if(TextUtils.equals(ex.getUnderlyingException().getCode(),"911")){
						notifyLoginFinished(ex.getUnderlyingException().getCode());
					}else {
						notifyLoginFinished(getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed)  + " error code: " + ex.getReadableUniqueCode() + " " + ex.getUnderlyingException().getCode());
					}
				}
			}
		});
	}

	/**
	 * 切换到第三方账号登录状态
	 * @param profile 第三方登录所需的参数，包含方式、accesstokn
	 */
	private void switchLoginByThirdAccount(final IGGThirdPartyAuthorizationProfile profile, final String platform){
		// Checks which account the third-party profile maps to. On success it saves the scene and
		// profile for the "_1" and "_2" login steps, then classifies the result.
		IGGThirdPartyAccountLoginScene thirdAccountLoginScene = IGGAccountManagementGuideline.sharedInstance()
				.getAccountLoginScene(getGameActivity()).getThirdPartyAccountLoginScene();
		thirdAccountLoginScene.checkCandidate(profile, new IGGThirdPartyAccountLoginScene.IGGThirdPartyAccountLoginCheckListener(){
			@Override
			public void onComplete(IGGException ex, boolean after_check_first, String iggid) {
				if (ex.isOccurred()) {
					//错误码911直接回传
					if(TextUtils.equals(ex.getUnderlyingException().getCode(),"911")){
						notifyLoginFinished(ex.getUnderlyingException().getCode());
					}else {
						String msg = getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed);
						Log.e(TAG, msg);
						notifyLoginFinished(msg);
					}

				} else{
					//保存参数，等待调用接口
					m_thirdPartyAccountLoginScene = thirdAccountLoginScene;
					m_thirdPartyAuthorProfile = profile;
					// The classification runs in this order: never bound gives
					// THIRD_PARTY_NEVER_BIND. An id that differs from the current profile's id
					// gives IGGID_NOT_EQUAL. The same id with a current login type other than the
					// platform string ("googleplus" or "facebook") gives EQUAL_PLATFORM_NOT_EQUAL.
					// Otherwise the result is EQUAL_PLATFORM_EQUAL.
					IGGUserProfile userProfile = IGGAccountManagementGuideline.sharedInstance().getUserProfile();
					if(!after_check_first){
						//将要执行登录操作
						notifyGetInfoFinished(iggid,SDKConst.THIRD_PARTY_NEVER_BIND);
					}else if(!iggid.equals(userProfile.getIGGID())){
						//第三方账户托管过，切换托管账号
						notifyGetInfoFinished(iggid,SDKConst.THIRD_PARTY_IGGID_NOT_EQUAL);
					}else if(!userProfile.getLoginType().equals(platform)){
						//先前登录方式与之前登录游戏方式不匹配
						notifyGetInfoFinished(iggid,SDKConst.THIRD_PARTY_IGGID_EQUAL_PLATFORM_NOT_EQUAL);
					}else{
						notifyGetInfoFinished(iggid,SDKConst.THIRD_PARTY_IGGID_EQUAL_PLATFORM_EQUAL);
					}
				}
			}
		});
	}

	/**
	 * 游客 首次登录场景
	 * 执行创建托管和登录流程
	 */
	private void guestAccountFirstLogin(){
		// Returns silently unless guestAccountGateLogin has saved a scene. On a valid session it
		// sets Channel to GUEST and AppId, reloads the profile and logs out, with any exception
		// from those steps only printed.
		if(m_guestLoginScene == null){
			return;
		}
		m_guestLoginScene.createAndLogin(new IGGGuestLoginScene.IGGGuestCreateAndLoginListener() {
			@Override
			public void onComplete(IGGException ex, IGGSession iggSession) {
				if (ex.isNone()) {
					if (iggSession.isValid()){
						try {
							Log.e(TAG,iggSession.getIGGId()+"===>"+iggSession.getLoginType());
							setOtherInfo("Channel",GUEST);
							setAppId(iggSession.getIGGId());
							updateLoginInfo();
							logout();
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				} else {
					Log.e(TAG,getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed) + " error code: " + ex.getReadableUniqueCode() + " " + ex.getUnderlyingException().getCode());
					//错误码911直接回传
					if(TextUtils.equals(ex.getUnderlyingException().getCode(),"911")){
						notifyLoginFinished(ex.getUnderlyingException().getCode());
					}else {
						notifyLoginFinished(getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed) + " error code: " + ex.getReadableUniqueCode() + " " + ex.getUnderlyingException().getCode());
					}
				}
			}
		});
	}

	/**
	 * 游客 登录场景
	 * 执行登录流程
	 */
	private void guestAccountLogin(){
		// This has no guard on m_guestLoginScene, so it relies on guestAccountGateLogin having
		// succeeded first. Otherwise it handles outcomes just as the first-login path does.
		m_guestLoginScene.login(new IGGGuestLoginScene.IGGGuestLoginListener() {
			@Override
			public void onComplete(IGGException ex, IGGSession iggSession) {
					if (ex.isNone()) {
						if (iggSession.isValid()){
							Log.e(TAG,iggSession.getIGGId()+"===>"+iggSession.getLoginType());
							setOtherInfo("Channel",GUEST);
							setAppId(iggSession.getIGGId());
							updateLoginInfo();
							logout();
						}
					} else {
						Log.e(TAG,getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed)  + " error code: " + ex.getReadableUniqueCode() + " " + ex.getUnderlyingException().getCode());
						//错误码911直接回传
						if(TextUtils.equals(ex.getUnderlyingException().getCode(),"911")){
							notifyLoginFinished(ex.getUnderlyingException().getCode());
						}else {
							notifyLoginFinished(getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed)  + " error code: " + ex.getReadableUniqueCode() + " " + ex.getUnderlyingException().getCode());
						}
					}
			}
		});
	}

	/**
	 * 检查游客账号，保存游客登录场景
	 */
	private void guestAccountGateLogin(){

		//游客登录场景
		final IGGGuestLoginScene guestLoginScene = IGGAccountManagementGuideline.sharedInstance()
				.getAccountLoginScene(getGameActivity()).getGuestLoginScene();
		//检查该guest是否登陆过
		guestLoginScene.checkCandidate(new IGGGuestLoginScene.IGGGuestLoginCheckingListener() {
			// The guest scene is kept only when the check succeeds. An unbound device reports
			// HAS_NO_BIND_DEVICE_CODE and a bound one reports HAS_BIND_DEVICE_CODE, both with the
			// returned id, so the caller can choose the "GUEST_1" or "GUEST_2" step.
			@Override
			public void onComplete(IGGException ex, boolean after_check_first, String iggid) {
				Log.e(TAG+":onLoginFinished","guestAccountGateLogin");
				if (ex.isNone()) {
					m_guestLoginScene = guestLoginScene;
					if(!after_check_first){
						notifyGetInfoFinished(iggid,SDKConst.HAS_NO_BIND_DEVICE_CODE);
					}else{
						notifyGetInfoFinished(iggid,SDKConst.HAS_BIND_DEVICE_CODE);
					}
				}else{
					//错误码911直接回传
					if(TextUtils.equals(ex.getUnderlyingException().getCode(),"911")){
						notifyLoginFinished(ex.getUnderlyingException().getCode());
					}else {
						notifyLoginFinished(getGameActivity().getResources().getString(com.igg.sdk.R.string.Common_Prompt_Failed)  + " error code: " + ex.getReadableUniqueCode() + " " + ex.getUnderlyingException().getCode());
					}
				}

			}
		});
	}

	/**
	 * Result of updateLoginInfo's two-pass guest binding scan. It maps to HasBindDevice values
	 * "NoBindInfo", "HasBindCurrentDevice" and "HasBindNotCurrentDevice".
	 */
	public enum GuestBindState {
		NONE,
		BIND_CURRENT_DEVICE,//绑定上当前设备
		BIND_NO_CURRENT_DEVICE;//绑定上其它设备
	}
	public class GamePermissionsDelegate implements IGGDevicePermissionsDelegate {

		@TargetApi(23)
		@Override
		public void requestDeviceIdPermissions(Runnable r) {
			// Below API 23 it returns without storing or running r. Otherwise it keeps r and
			// requests WRITE_EXTERNAL_STORAGE with REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS.
			if (Build.VERSION.SDK_INT < 23) {
				return;
			}

			permissionRunnable = r;
			String[] permsArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
			getGameActivity().requestPermissions(permsArray, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
		}
	}
	/**
	 * Passed to initialize by both setup methods. Its finish callback does nothing.
	 */
	public class InitFinish implements IGGSDK.IGGSDKinitFinishListener {
		@Override
		public void finish() {
		}
	}
	/**
	 * Game delegate set by both setup methods. It returns a fixed character with id "1" and name
	 * "name", server id "1", and null for the custom info.
	 */
	public class GameDelegate implements IGGGameDelegate{
		@Override
		public IGGCharacter getCharacter() {
			IGGCharacter iggCharacter = new IGGCharacter();
			iggCharacter.setCharId("1");
			iggCharacter.setCharName("name");
			return iggCharacter;
		}

		@Override
		public IGGServerInfo getServerInfo() {
			IGGServerInfo iggServerInfo = new IGGServerInfo();
			iggServerInfo.setServerId("1");
			return iggServerInfo;
		}

		@Override
		public Map<String, String> getCustomInfo() {
			return null;
		}
	}
}
