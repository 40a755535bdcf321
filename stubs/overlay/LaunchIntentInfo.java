// Stand-in for AdMob's internal launch intent info (not served): only the members the app uses.
package overlay;

public class LaunchIntentInfo {
    public String url;
    public boolean useActivityContext;
    public Object listener;
}
