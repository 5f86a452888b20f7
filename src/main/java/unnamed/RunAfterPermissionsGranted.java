package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a PermissionRequest's caller that runs once all its permissions are held;
 * requestCode -1 runs for any request.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RunAfterPermissionsGranted {
	int requestCode();
}
