/*
 * Static factory methods that turn an AWT Canvas, rendering settings, a texture source, two
 * lookups, a projectile source and a mode into a Canvas2, in every case by constructing a
 * SoftwareToolkit with the arguments passed straight through.
 */
package unnamed;

import java.awt.Canvas;

public class RenderFactory {
   /**
    * Instantiation always throws Error, so the class is only usable through its static methods.
    */
   RenderFactory() throws Throwable {
      throw new Error();
   }

   /**
    * All four factories build the same SoftwareToolkit from the same arguments. Their names differ,
    * but the renderer they return does not.
    */
   public static Canvas2 createRenderer(Canvas canvas, RenderSettings definitions, CollisionMap3 textures, EntryLookup entryLookup, ObjectLookup objectLookup, ProjectileSource projectileSource, int mode) {
      // Nothing is validated or cached here: each call builds a new SoftwareToolkit, and the
      // caller owns the returned instance.
      return new SoftwareToolkit(canvas, definitions, textures, entryLookup, objectLookup, projectileSource, mode);
   }

   public static Canvas2 createFrameRenderer(Canvas canvas, RenderSettings definitions, CollisionMap3 textures, EntryLookup entryLookup, ObjectLookup objectLookup, ProjectileSource projectileSource, int mode) {
      return new SoftwareToolkit(canvas, definitions, textures, entryLookup, objectLookup, projectileSource, mode);
   }

   public static Canvas2 createTileRenderer(Canvas canvas, RenderSettings definitions, CollisionMap3 textures, EntryLookup entryLookup, ObjectLookup objectLookup, ProjectileSource projectileSource, int mode) {
      return new SoftwareToolkit(canvas, definitions, textures, entryLookup, objectLookup, projectileSource, mode);
   }

   public static Canvas2 createImageRenderer(Canvas canvas, RenderSettings definitions, CollisionMap3 textures, EntryLookup entryLookup, ObjectLookup objectLookup, ProjectileSource projectileSource, int mode) {
      return new SoftwareToolkit(canvas, definitions, textures, entryLookup, objectLookup, projectileSource, mode);
   }
}
