// Stand-in for the IGG account server (the SDK and its server are not here): the accounts it made,
// kept in memory, each with an IGG id, its binding profiles and a real-name state.
package com.igg.sdk.account;

import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserBindingProfile;
import com.igg.sdk.error.IGGException;
import com.igg.sdk.realname.bean.IGGRealNameVerificationState;

import java.util.ArrayList;
import java.util.List;

public final class IGGAccountServer {
    private static final List<Account> accounts = new ArrayList<>();

    public static final class Account {
        public final String iggId;
        public final List<IGGUserBindingProfile> bindings = new ArrayList<>();
        public IGGRealNameVerificationState realNameState = IGGRealNameVerificationState.IGGRealNameVerificationUnknow;

        Account(String iggId) {
            this.iggId = iggId;
        }
    }

    private IGGAccountServer() {
    }

    /** The latest account holding a binding of that type and key, or null. */
    public static Account findByBinding(String type, String key) {
        for (int i = accounts.size() - 1; i >= 0; i--) {
            for (IGGUserBindingProfile binding : accounts.get(i).bindings) {
                if (binding.getType().equals(type) && binding.getKey().equals(key)) {
                    return accounts.get(i);
                }
            }
        }
        return null;
    }

    /** A new account bound to that type and key. */
    public static Account create(String type, String key) {
        Account account = new Account(String.valueOf(10000001 + accounts.size()));
        account.bindings.add(new IGGUserBindingProfile(type, key));
        accounts.add(account);
        return account;
    }

    /** The account of the current valid session, or null. */
    public static Account current() {
        IGGSession session = IGGSession.currentSession;
        if (session == null || !session.isValid()) {
            return null;
        }
        for (Account account : accounts) {
            if (account.iggId.equals(session.getIGGId())) {
                return account;
            }
        }
        return null;
    }

    /** Logs the account in with that login type: a new valid session that the device keeps. */
    public static IGGSession login(Account account, IGGSDKConstant.IGGLoginType type) {
        IGGSession session = new IGGSession(account.iggId, type, true);
        session.keep();
        return session;
    }

    public static IGGException noSession() {
        return IGGException.exception("120", "401");
    }

    public static IGGException noAccount() {
        return IGGException.exception("120", "404");
    }

    public static IGGException boundToAnother() {
        return IGGException.exception("120", "409");
    }
}
