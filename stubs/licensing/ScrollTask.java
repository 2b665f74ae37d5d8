package licensing;

import app.fetch.CacheHelper;

import com.google.android.gms.oss.licenses.OssLicensesActivity;

/**
 * Stand-in for play-services-oss-licenses' posted scroll of the licence screen: brings the text
 * back to the scroll position saved before the screen was re-created. Kind 0 is the only kind.
 */
public class ScrollTask implements Runnable {
    public final CacheHelper helper;
    public final int kind;

    public ScrollTask(CacheHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        OssLicensesActivity activity = (OssLicensesActivity) helper.source;
        activity.scrollView.scrollTo(0, activity.scrollPosition);
    }
}
