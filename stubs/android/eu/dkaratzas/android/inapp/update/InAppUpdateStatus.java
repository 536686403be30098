// Stand-in for the in-app update library's update status (not available here): whether an update
// has been downloaded.
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {

    private final boolean downloaded;

    InAppUpdateStatus(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }
}
