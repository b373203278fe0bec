/*
 * Carries the name of a granted runtime permission, set once by the constructor and read back
 * through getPermission.
 */
package unnamed;

/**
 * A runtime permission was granted, e.g. android.permission.ACCESS_COARSE_LOCATION.
 */
public class PermissionEvent {
    private String permission;

    public PermissionEvent(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
