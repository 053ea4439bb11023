/*
 * Creates a Canvas2 rendering toolkit backed by D3dRenderer for an AWT canvas and its resource
 * sources. Each of the four public factory methods runs the same three steps in order:
 * NativeSupport.check, loading "jagdx" through the primary store, and then passing every argument
 * unchanged to D3dRenderer.create. RuntimeExceptions are rethrown as they are, and any other
 * Throwable becomes a RuntimeException with an empty message, so callers only ever have to handle
 * unchecked exceptions.
 */
package unnamed;

import java.awt.Canvas;

public class ClientLauncher {

	public static Canvas2 createToolkit(Canvas canvas, RenderSettings config, CollisionMap3 textures, EntryLookup materials, ObjectLookup models, ProjectileSource fonts, Archive archive, int flags) {
		try {
			// If this check throws, neither the library load nor the renderer creation happens,
			// because the steps run in this order.
			NativeSupport.check();
			EntryCache2.getPrimaryStore(1581090197).loadLibrary("jagdx", 198565972);
			return D3dRenderer.create(canvas, config, textures, materials, models, fonts, archive, flags);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	public static Canvas2 newToolkit(Canvas canvas, RenderSettings config, CollisionMap3 textures, EntryLookup materials, ObjectLookup models, ProjectileSource fonts, Archive archive, int flags) {
		try {
			NativeSupport.check();
			EntryCache2.getPrimaryStore(579575563).loadLibrary("jagdx", -761061230);
			return D3dRenderer.create(canvas, config, textures, materials, models, fonts, archive, flags);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Throws on every call, so the class is only used through its static methods.
	 */
	ClientLauncher() throws Throwable {
		throw new Error();
	}

	public static Canvas2 openToolkit(Canvas canvas, RenderSettings config, CollisionMap3 textures, EntryLookup materials, ObjectLookup models, ProjectileSource fonts, Archive archive, int flags) {
		try {
			NativeSupport.check();
			EntryCache2.getPrimaryStore(1051547640).loadLibrary("jagdx", 373933327);
			return D3dRenderer.create(canvas, config, textures, materials, models, fonts, archive, flags);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	public static Canvas2 buildToolkit(Canvas canvas, RenderSettings config, CollisionMap3 textures, EntryLookup materials, ObjectLookup models, ProjectileSource fonts, Archive archive, int flags) {
		try {
			NativeSupport.check();
			EntryCache2.getPrimaryStore(1949587820).loadLibrary("jagdx", 1357843419);
			return D3dRenderer.create(canvas, config, textures, materials, models, fonts, archive, flags);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}
}
