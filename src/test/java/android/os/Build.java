package android.os;

/**
 * Seen only by the JVM's system class loader, never inside Robolectric's sandbox (which prefers
 * its own android-all). RxJava 1.0.x asks that loader for Build.VERSION.SDK_INT and catches only
 * an Exception, while android-all's own class fails with an Error outside the sandbox.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}
