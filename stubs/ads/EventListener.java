// Stand-in for AdMob's internal event listener (not served): only the members the app calls.
package ads;

public interface EventListener {
}
