package unnamed;

/**
 * One model layer of a RenderNode (a body in the sky such as a sun or a cloud band). It stands at
 * x, y, z around the viewer, turned by its own rotations and scaled by scaleX/Y/Z (128 = 1.0).
 * isActive places it under the node's rotation and sets sortKey to its depth, so the node can draw
 * its layers from the farthest to the nearest. The node's primary layer is the light source of
 * the others.
 */
public class RenderLayer {
   final int modelId;
   final int x;
   final int y;
   final int z;
   final int rotationX;
   final int rotationY;
   final int rotationZ;
   final boolean flags;
   final int scaleX;
   final int scaleY;
   final int scaleZ;
   int sortKey;
   Model model;
   byte[] alphas;
   RenderLayer light;

   RenderLayer(int modelId, int x, int y, int z, int rotationX, int rotationY, int rotationZ, boolean flags, int scaleX, int scaleY, int scaleZ) {
      this.modelId = modelId;
      this.x = x;
      this.y = y;
      this.z = z;
      this.rotationX = rotationX;
      this.rotationY = rotationY;
      this.rotationZ = rotationZ;
      this.flags = flags;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.scaleZ = scaleZ;
   }

   /**
    * Turns the layer's position by the node's angles (14-bit, as RenderNode.applyTransform) and
    * keeps the depth as sortKey. A layer is active while it lies in front of the viewer and its
    * size at this width is at least one pixel.
    */
   boolean isActive(int angleX, int angleY, int angleZ, int width) {
      float[] point = this.place(angleX, angleY, angleZ);
      this.sortKey = (int)point[2];
      if (point[2] <= 0.0F) {
         return false;
      }
      int size = Math.max(this.scaleX, Math.max(this.scaleY, this.scaleZ));
      return (long)size * width >= (long)point[2];
   }

   float[] place(int angleX, int angleY, int angleZ) {
      Matrix4 rotation = new Matrix4();
      rotation.rotate(0.0F, -1.0F, 0.0F, TrigTable.indexToRadians(-angleY & 16383));
      rotation.rotate(-1.0F, 0.0F, 0.0F, TrigTable.indexToRadians(-angleX & 16383));
      rotation.rotate(0.0F, 0.0F, -1.0F, TrigTable.indexToRadians(-angleZ & 16383));
      float[] point = { (float)this.x, (float)this.y, (float)this.z };
      rotation.transformPoint(point);
      return point;
   }

   /**
    * Builds the model once the archive holds it, scaled and turned to the layer's own rotation,
    * and remembers the light layer. Returns false while the model is not loaded yet.
    */
   boolean prepare(Canvas2 canvas, RenderLayer light) {
      this.light = light;
      if (this.model == null) {
         if (this.modelId < 0 || !RenderNode.engine.isEntryCached(this.modelId, (byte)-4)) {
            return false;
         }
         MeshBuilder mesh = MeshBuilder.loadFromStore(RenderNode.engine, this.modelId, 0);
         if (mesh == null) {
            return false;
         }
         this.model = canvas.createGlyphCache(mesh, 1099776, 0, 255, 1);
         if (this.scaleX != 128 || this.scaleY != 128 || this.scaleZ != 128) {
            this.model.scale(this.scaleX, this.scaleY, this.scaleZ);
         }
         this.model.rotateX(this.rotationX);
         this.model.rotateY(this.rotationY);
         this.model.rotateZ(this.rotationZ);
         byte[] modelAlphas = this.model.getAlphas();
         this.alphas = modelAlphas == null ? null : modelAlphas.clone();
      }
      return true;
   }

   /**
    * Draws the model at its place under the node's angles and the camera's pitch and yaw, lit
    * from the light layer's direction, with the node's opacity.
    */
   void draw(Canvas2 canvas, int x, int y, int width, int height, int pitch, int yaw, int angleX, int angleY, int angleZ, int opacity) {
      if (this.model == null) {
         return;
      }
      if (this.light != null && this.light != this) {
         canvas.setLightDirection(-this.light.x, -this.light.y, -this.light.z);
      }
      Matrix4 saved = canvas.getTransform();
      Matrix4 camera = new Matrix4();
      camera.rotate(0.0F, -1.0F, 0.0F, TrigTable.indexToRadians(-yaw & 16383));
      camera.rotate(-1.0F, 0.0F, 0.0F, TrigTable.indexToRadians(-pitch & 16383));
      canvas.setTransform(camera);
      float[] point = this.place(angleX, angleY, angleZ);
      Matrix4 placement = new Matrix4();
      placement.setTranslation(point[0], point[1], point[2]);
      this.model.applyAlpha((byte)(255 - opacity), this.alphas);
      this.model.render(placement, null, 0);
      canvas.setTransform(saved);
   }
}
