// Stand-in for AdMob's internal listener executor (not served): only the members the app calls.
package ads;

public interface ListenerExecutor {
}
