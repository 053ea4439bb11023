/*
 * Abstract camera base that owns its vector, matrix and quaternion state and leaves all movement
 * and setter behaviour to subclasses. The constructor allocates every final math object and both
 * 16-float arrays. target, sceneHandler, dirtyFlags and the index fields keep their default values
 * until something else sets them. The concrete preset methods change only targetZoom and
 * zoomOffset.
 */
package unnamed;

public abstract class SceneCamera {

   public final Vector3 velocity;
   protected RenderContext context;
   public float[] modelMatrix;
   public int dirtyFlags;
   public PixelSurface target;
   public AdvancedMenuHandler sceneHandler;
   public final Matrix position;
   public final Vector3 offset;
   protected float targetZoom;
   protected float zoomOffset;
   public final Quaternion angle;
   public final Vector3 orbitVector;
   public int minIndex;
   public int maxIndex;
   public final Vector3 pivot;
   public final Vector3 focus;
   public float[] viewMatrix;
   public final Vector3 lookAt;
   public final Matrix scale;
   public final Quaternion rotationAngles;
   public int activeIndex;
   public final Vector3 upVector;
   static final int DEFAULT_LAYERS = 4;


   public abstract void setDepth(int value);

   /**
    * Presets 1, 2 and 3 set targetZoom to 32, 4 and 1 and clear zoomOffset; any other byte matches
    * no case and leaves both fields unchanged.
    */
   public void applyPreset(byte preset) {
      switch(preset) {
      case 1:
         this.targetZoom = 32.0F;
         this.zoomOffset = 0.0F;
         break;
      case 2:
         this.targetZoom = 4.0F;
         this.zoomOffset = 0.0F;
         break;
      case 3:
         this.targetZoom = 1.0F;
         this.zoomOffset = 0.0F;
      }

   }

   public abstract void setLevel(int value);

   public abstract void setLocked(boolean locked);

   public abstract void setSpeed(int value);

   public abstract void setHeight(int value);

   public abstract void setWidth(int value);

   public abstract void resetView();

   public abstract void clearState();

   public abstract void setPositionVector(Matrix matrix);

   public abstract void setTargetVector(Matrix matrix);

   public abstract void setEnabled(boolean enabled);

   public abstract void setStep(int value);

   public abstract void setCount(int value);

   public abstract void setOffset(int value);

   public abstract void setRotation(Matrix matrix);

   public abstract void setAngle(int value);

   /**
    * Same mapping as applyPreset; editing one of the three preset methods does not change the
    * others.
    */
   public void applyPresetAlt(byte preset) {
      switch(preset) {
      case 1:
         this.targetZoom = 32.0F;
         this.zoomOffset = 0.0F;
         break;
      case 2:
         this.targetZoom = 4.0F;
         this.zoomOffset = 0.0F;
         break;
      case 3:
         this.targetZoom = 1.0F;
         this.zoomOffset = 0.0F;
      }

   }

   public abstract void setColumn(int value);

   public abstract void setBlend(int value);

   public abstract void setZoom(int value);

   public abstract void setRange(int value);

   public abstract void stepForward();

   public abstract void stepBackward();

   public abstract void stepLeft();

   public abstract void stepRight();

   public abstract void stepUp();

   public abstract void stepDown();

   /**
    * Every final field is allocated here, so subclasses can rely on non-null vectors, matrices and
    * arrays as soon as this constructor returns.
    */
   SceneCamera(RenderContext context) {
      modelMatrix = new float[16];
      position = new Matrix();
      offset = new Vector3();
      angle = new Quaternion();
      velocity = new Vector3();
      rotationAngles = new Quaternion();
      upVector = new Vector3();
      pivot = new Vector3();
      orbitVector = new Vector3();
      focus = new Vector3();
      lookAt = new Vector3();
      scale = new Matrix();
      viewMatrix = new float[16];
      this.context = context;
   }

   /**
    * Third copy of the preset mapping; a preset of 0 or anything above 3 does nothing.
    */
   public void applyPresetBasic(byte preset) {
      switch(preset) {
      case 1:
         this.targetZoom = 32.0F;
         this.zoomOffset = 0.0F;
         break;
      case 2:
         this.targetZoom = 4.0F;
         this.zoomOffset = 0.0F;
         break;
      case 3:
         this.targetZoom = 1.0F;
         this.zoomOffset = 0.0F;
      }

   }
}
