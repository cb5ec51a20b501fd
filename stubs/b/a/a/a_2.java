package b.a.a;

import android.util.Log;

import timber.log.Timber;

/**
 * Stand-in for the release log tree that the app plants (a crash-reporting tree from a library
 * that is not served, known only by its shrunk name): it writes messages at or above the given
 * priority to the log and sends nothing.
 */
public class a_2 extends Timber.Tree {
    private final int minPriority;

    public a_2(int minPriority) {
        this.minPriority = minPriority;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= minPriority;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag == null ? "Nalu" : tag, message);
    }
}
