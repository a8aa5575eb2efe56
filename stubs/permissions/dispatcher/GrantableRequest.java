// Stand-in for PermissionsDispatcher's GrantableRequest (library not served here): a PermissionRequest resumed after a grant.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
