// Stand-in for AdMob's internal listener action (not served): only the members the app calls.
package ads;

public interface ListenerAction {
    void apply(Object obj);
}
