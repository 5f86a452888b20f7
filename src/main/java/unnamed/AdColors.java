package unnamed;

/**
 * Colours of a house native ad, taken from the promoted app's icon.
 */
final class AdColors {
    int backgroundColor;
    int buttonColor;
    int titleColor;
}
