/*
 * Checks the provider's battery icon URIs. Opening a level's URI yields a PNG and leaves
 * dc_<level>.png in the cache directory. A level out of range, or the battery-state URI, opens to
 * null. After clearCache, the icon is drawn again on the next open.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String head(ParcelFileDescriptor pfd) throws Exception {
        // read without closing: Robolectric's ParcelFileDescriptor.close needs java.io opened to it
        byte[] b = new byte[4];
        new FileInputStream(pfd.getFileDescriptor()).read(b);
        return new String(b, "ISO-8859-1");
    }

    @Test
    public void batteryIconUriGivesAPngForTheLevel() throws Exception {
        ContentResolver cr = app.getContentResolver();
        ParcelFileDescriptor pfd = cr.openFileDescriptor(DataProvider.getBatteryIconUri(app, 42), "r");
        assertEquals("\u0089PNG", head(pfd));
        // Level 42 is cached as dc_42.png.
        assertTrue(new File(app.getCacheDir(), "dc_42.png").exists());
    }

    @Test
    public void levelsOutsideZeroToHundredAndOtherPathsGiveNothing() throws Exception {
        ContentResolver cr = app.getContentResolver();
        // 101 is one past the top of the range and gives no descriptor.
        assertNull(cr.openFileDescriptor(DataProvider.getBatteryIconUri(app, 101), "r"));
        // The state URI is initialised before it is read.
        DataProvider.initBatteryStateUri(app);
        assertNull(cr.openFileDescriptor(DataProvider.getBatteryStateUri(), "r"));
        // a deleted cache file is drawn again
        cr.openFileDescriptor(DataProvider.getBatteryIconUri(app, 100), "r");
        DataProvider.clearCache(app);
        assertEquals("\u0089PNG", head(cr.openFileDescriptor(DataProvider.getBatteryIconUri(app, 100), "r")));
    }
}
