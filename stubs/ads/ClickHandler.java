// Stand-in for AdMob's internal click handler (not served): only the members the app calls.
package ads;

public interface ClickHandler {
    void handleClick();
}
