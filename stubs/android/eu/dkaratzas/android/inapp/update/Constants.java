// Stand-in for the in-app update library's constants (not available here): the update mode its
// caller picks.
package eu.dkaratzas.android.inapp.update;

public class Constants {

    private Constants() {
    }

    public enum UpdateMode {
        FLEXIBLE
    }
}
