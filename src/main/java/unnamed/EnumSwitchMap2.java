/*
 * A lookup table from IndicatorStyle ordinal to a case number: Triangle gives 1, Underline gives 2
 * and any other constant gives 0.
 */
package unnamed;

public final class EnumSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$IndicatorStyle = new int[IndicatorStyle.values().length];

    static {
        try {
            $SwitchMap$unnamed$IndicatorStyle[IndicatorStyle.Triangle.ordinal()] = 1;
        } catch (NoSuchFieldError var2) {
            ;
        }

        try {
            $SwitchMap$unnamed$IndicatorStyle[IndicatorStyle.Underline.ordinal()] = 2;
        } catch (NoSuchFieldError var1) {
            ;
        }

    }
}
