// Stand-in for FirebaseUI Auth (not available here): builds the intent that opens the stand-in
// phone sign-in screen (SignInActivity). The provider settings are accepted and not used: the
// stand-in screen only asks for a phone number.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.List;

public class AuthUI {

    private static final AuthUI instance = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class SignInIntentBuilder {

        SignInIntentBuilder() {
        }

        /**
         * This stub ignores the flag, unlike FirebaseUI, which uses it to turn Smart Lock on or
         * off.
         */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        /**
         * The intent for SignInActivity. There is no Context here to name the app's package, so it
         * is reached through its action; the manifest declares that action on SignInActivity.
         */
        public Intent build() {
            return new Intent(SignInActivity.ACTION_SIGN_IN);
        }
    }

    public static class IdpConfig {

        IdpConfig() {
        }

        public static class PhoneBuilder {

            public PhoneBuilder() {
            }

            public PhoneBuilder setDefaultCountryIso(String iso) {
                return this;
            }

            public PhoneBuilder setWhitelistedCountries(List<String> countries) {
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
