// Stand-in for AdMob's internal mode (not served): only the members the app calls.
package ads;

public class Mode {
    public Mode(int mode) {
    }
}
