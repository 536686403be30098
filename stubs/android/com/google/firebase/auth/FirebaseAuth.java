// Stand-in for Firebase Auth (not available here): a sign-in service that keeps the signed-in
// user of this process. Nobody is signed in at first; the stand-in sign-in screen
// (com.firebase.ui.auth.SignInActivity) signs a phone number in, signOut() signs it out.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    /** The signed-in user, or null; kept for the whole process (tests reset it with signOut()). */
    private static FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The signed-in user's uid, or null when nobody is signed in. */
    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * Signs the phone number in (stand-in only, called by SignInActivity); the uid is derived from
     * the number, so the same number always gets the same uid.
     */
    public FirebaseUser signIn(String phoneNumber) {
        String uid = UUID.nameUUIDFromBytes(phoneNumber.getBytes(StandardCharsets.UTF_8)).toString();
        currentUser = new FirebaseUser(uid, phoneNumber);
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
