package unnamed;

/**
 * The colour table that OverlayComponent.initColorTable builds once: 64 hues by 8 saturations by
 * 128 brightness levels as ARGB, indexed hue << 10 | saturation << 7 | brightness.
 */
public class ColorPalette {

	/**
	 * Length is 64 * 8 * 128 = 65536. Hue 3, saturation 5, brightness 70 sits at 3 << 10 | 5 << 7
	 * | 70 = 3782.
	 */
	static int[] hsvTable;
}
