package android.databinding;

/**
 * Replacement for the data binding runtime's DynamicUtil, which the served runtime (1.3.1) lacks:
 * the one member the kept bindings call.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
