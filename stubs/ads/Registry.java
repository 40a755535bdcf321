// Stand-in for AdMob's internal registry (not served): only the members the app calls.
package ads;

public class Registry {
}
