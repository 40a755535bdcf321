/*
 * Inflates activity_details and keeps typed references to its root, its web view, and the
 * topBanner and bottomBanner containers.
 */
package h5;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.R;

/**
 * View binding for activity_details, written as the generated ones are.
 */
public final class ActivityDetailsBinding {
    private final LinearLayout rootView;
    public final WebView webView;
    public final RelativeLayout topBanner;
    public final RelativeLayout bottomBanner;

    private ActivityDetailsBinding(LinearLayout rootView, WebView webView, RelativeLayout topBanner, RelativeLayout bottomBanner) {
        this.rootView = rootView;
        this.webView = webView;
        this.topBanner = topBanner;
        this.bottomBanner = bottomBanner;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root without attaching it.
        View root = inflater.inflate(R.layout.activity_details, null, false);
        // A missing id leaves its field null, and the root cast expects a LinearLayout.
        return new ActivityDetailsBinding((LinearLayout) root, root.findViewById(R.id.webView),
                root.findViewById(R.id.topBanner), root.findViewById(R.id.bottomBanner));
    }
}
