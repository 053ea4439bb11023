package unnamed;

import java.awt.Canvas;

/**
 * Builds the toolkit that a display mode names: 0 the software toolkit, 1 OpenGL, 3 Direct3D. The
 * int after the archive is the multisample count the toolkit is asked for. A toolkit that cannot
 * be built throws, and the caller falls back to another mode.
 */
public class CanvasFactory {

	public static Canvas2 create(int mode, Canvas canvas, RenderSettings settings, CollisionMap3 textures, EntryLookup materials, ObjectLookup models, ProjectileSource fonts, Archive archive, int multisample, int dummy) {
		switch (mode) {
		case 0:
			return RenderFactory.createRenderer(canvas, settings, textures, materials, models, fonts, multisample);
		case 1:
			return GlContextFactory.createContext(canvas, settings, textures, materials, models, fonts, archive, multisample);
		case 3:
			return ClientLauncher.createToolkit(canvas, settings, textures, materials, models, fonts, archive, multisample);
		default:
			// Mode 2 and every other unlisted value throw IllegalArgumentException with an empty
			// message, and the caller then tries another mode.
			throw new IllegalArgumentException("");
		}
	}
}
