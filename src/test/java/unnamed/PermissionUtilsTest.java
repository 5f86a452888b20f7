/*
 * Checks that PermissionUtils.hasPermissions holds only when every permission it is given is
 * granted.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    /** Every permission asked about counts, not only the first. */
    @Test
    public void allGivenPermissionsMustBeHeld() {
        Application app = RuntimeEnvironment.getApplication();
        // One permission is granted and the other denied, so only the mixed call can tell all from
        // any.
        shadowOf(app).grantPermissions(PHONE);
        shadowOf(app).denyPermissions(LOCATION);
        assertTrue(PermissionUtils.hasPermissions(app, PHONE));
        // The denied location permission alone makes the whole check false.
        assertFalse(PermissionUtils.hasPermissions(app, PHONE, LOCATION));

        shadowOf(app).grantPermissions(LOCATION);
        // Once both are granted the same call turns true.
        assertTrue(PermissionUtils.hasPermissions(app, PHONE, LOCATION));
    }
}
