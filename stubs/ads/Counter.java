// Stand-in for AdMob's internal counter (not served): only the members the app calls.
package ads;

public class Counter extends java.util.concurrent.atomic.AtomicInteger {
    public Counter(int value) {
        super(value);
    }
}
