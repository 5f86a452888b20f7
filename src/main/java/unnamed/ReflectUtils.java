/*
 * Reads a public static int field by class name and field name through reflection.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectUtils {

    public static int getStaticIntField(final String cls, final String field) {
        int rst = 0;
        try {
            Class<?> baseWnd = Class.forName(cls);
            Field btn = baseWnd.getField(field);
            rst = (Integer) btn.get(null);
        } catch (Throwable e) {
        }
        return rst;
    }

}
