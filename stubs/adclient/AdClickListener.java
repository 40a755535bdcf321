// Stand-in for AdMob's internal ad click listener (not served): only the members the app calls.
package adclient;

public interface AdClickListener {
    void onAdClicked();
}
