package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads a number from the first line of a system file such as /sys/class/...
 */
public final class SysFileReader {
    private SysFileReader() {
    }

    /**
     * @return the number, or defaultValue when the file is missing or holds no number
     */
    public static long readLong(String path, long defaultValue) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path), 64);
            String line = reader.readLine();
            return line == null ? defaultValue : Long.parseLong(line.trim());
        } catch (Exception e) {
            return defaultValue;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
