// Stand-in for FirebaseUI Auth's sign-in response (not available here): the result of the stand-in
// sign-in screen; its caller reads nothing from it.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    private IdpResponse() {
    }

    /** Null when the sign-in screen returned no data (cancelled), as a cancelled sign-in does. */
    public static IdpResponse fromResultIntent(Intent data) {
        return data == null ? null : new IdpResponse();
    }
}
