/*
 * Builds the OpenGL renderer for an AWT canvas. It checks native support, loads the jaggl library,
 * turns off repaint on the canvas, and initializes an OpenGL object on it. It then constructs a
 * GlContext and runs its initialize before handing it back.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class GlContextFactory {

    public static Canvas2 createContext(Canvas canvas, RenderSettings definitions, CollisionMap3 collisionMap, EntryLookup entryLookup, ObjectLookup objectLookup, ProjectileSource projectileSource, Archive archive, int mode) {
        try {
            NativeSupport.check();
            EntryCache2.getPrimaryStore(886172768).loadLibrary("jaggl", -906502740);
            ScreenMode.disableRepaint(canvas, 1602149695);
            OpenGL gl = new OpenGL();
            long handle = gl.init(canvas, 8, 8, 8, 24, 0, mode);
            // A zero handle means init failed; this is raised as a RuntimeException with an empty
            // message.
            if(handle == 0L) {
                throw new RuntimeException("");
            } else {
                GlContext context = new GlContext(gl, canvas, handle, definitions, collisionMap, entryLookup, objectLookup, projectileSource, archive, mode);
                context.initialize();
                return context;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException("");
        }
    }

    /**
     * Throws at once, so the class is never instantiated.
     */
    GlContextFactory() throws Throwable {
        throw new Error();
    }
}
