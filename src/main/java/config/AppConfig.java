package config;

/**
 * App-wide state that the home screen's pickers share.
 */
public final class AppConfig {
    /** The picker that a granted permission opens: 1 the gallery, 2 the camera. */
    public static int pickerMode = 0;

    /**
     * Holds only static state; no instances.
     */
    private AppConfig() {
    }
}
