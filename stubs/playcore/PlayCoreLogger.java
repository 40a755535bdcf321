// Stand-in for Play Core's internal logger (not served): only the members the app calls.
package playcore;

import android.util.Log;

public class PlayCoreLogger {
    public final String prefix;

    public PlayCoreLogger(String name) {
        prefix = name + " : ";
    }

    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(prefix, message, args));
        }
    }

    public static String format(String prefix, String message, Object[] args) {
        return prefix + String.format(message, args);
    }
}
