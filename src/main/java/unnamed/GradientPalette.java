/*
 * Defines six shared gradient presets for button states. Each is built from the constructor's
 * defaults, and then one stop helper and one offset helper overwrite some of its array entries.
 * Entries a helper does not touch keep the defaults 0, 0.5 and 1.
 */
package unnamed;

public final class GradientPalette {
	public static final GradientPalette NORMAL;
	public static final GradientPalette PRESSED;
	public static final GradientPalette FOCUSED;
	public static final GradientPalette DISABLED;
	public static final GradientPalette CHECKED;
	public static final GradientPalette CHECKED_DISABLED;
	/**
	 * These arrays are public and the presets are shared instances, so writing into them changes
	 * every user of that preset.
	 */
	public final float[] offsets = new float[3];
	public final float[] stops = new float[3];
	public final float[] weights = new float[3];
	public boolean enabled = true;

	static {
		// Example: NORMAL's stops start as {0, 0.5, 1}. setLowStops makes them {0.55, 0.74, 1},
		// and setLightOffsets makes the offsets {0.35, 1, 1}.
		NORMAL = new GradientPalette();
		setLowStops(NORMAL);
		setLightOffsets(NORMAL);
		PRESSED = new GradientPalette();
		setMidStops(PRESSED);
		setLightOffsets(PRESSED);
		FOCUSED = new GradientPalette();
		setHighStops(FOCUSED);
		setLightOffsets(FOCUSED);
		DISABLED = new GradientPalette();
		setLowStops(DISABLED);
		setDarkOffsets(DISABLED);
		CHECKED = new GradientPalette();
		setMidStops(CHECKED);
		setDarkOffsets(CHECKED);
		CHECKED_DISABLED = new GradientPalette();
		setHighStops(CHECKED_DISABLED);
		setDarkOffsets(CHECKED_DISABLED);
	}

	/**
	 * The weights 0.24, 0.52 and 0.24 add up to 1.
	 */
	GradientPalette() {
		setLinearStops(this.offsets);
		setLinearStops(this.stops);
		this.weights[0] = 0.24F;
		this.weights[1] = 0.52F;
		this.weights[2] = 0.24F;
	}

	private static void setLinearStops(float[] values) {
		values[0] = 0.0F;
		values[1] = 0.5F;
		values[2] = 1.0F;
	}

	private static void setHighStops(GradientPalette palette) {
		palette.stops[1] = 0.26F;
		palette.stops[2] = 0.45F;
	}

	private static void setMidStops(GradientPalette palette) {
		palette.stops[0] = 0.3F;
		palette.stops[1] = 0.5F;
		palette.stops[2] = 0.7F;
	}

	private static void setLowStops(GradientPalette palette) {
		palette.stops[0] = 0.55F;
		palette.stops[1] = 0.74F;
	}

	private static void setLightOffsets(GradientPalette palette) {
		palette.offsets[0] = 0.35F;
		palette.offsets[1] = 1.0F;
	}

	/**
	 * Leaves offsets[0] alone, so DISABLED ends with offsets {0, 0.3, 0.4}.
	 */
	private static void setDarkOffsets(GradientPalette palette) {
		palette.offsets[1] = 0.3F;
		palette.offsets[2] = 0.4F;
	}
}
