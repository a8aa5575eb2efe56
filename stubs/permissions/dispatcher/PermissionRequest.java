// Stand-in for PermissionsDispatcher's PermissionRequest (library not served here): a pending request to go on with or drop.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
