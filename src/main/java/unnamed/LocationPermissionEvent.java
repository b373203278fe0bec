/*
 * Immutable event carrying the permission result, set once in the constructor and read through
 * isGranted.
 */
package unnamed;

/**
 * Whether the location permission may be used; false sends the app to the background.
 */
public class LocationPermissionEvent {
    private boolean granted;

    public LocationPermissionEvent(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
