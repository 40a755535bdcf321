// Stand-in for AdMob's internal callback (not served): only the members the app calls.
package ads;

public interface Callback {
    void invoke();
}
