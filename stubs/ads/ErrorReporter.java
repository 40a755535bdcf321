// Stand-in for AdMob's internal error reporter (not served): only the members the app calls.
package ads;

public interface ErrorReporter {
    void reportError(Throwable th, String str, float sampleRate);

    void logError(String str, Throwable th);
}
