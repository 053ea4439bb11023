/*
 * Keeps a shader program's matrix, lighting and object-space uniforms in step with the shared
 * render context. A loadProgram variant loads the program by name, looks up each uniform handle,
 * lets the subclass finish setup through setupPrograms, and sizes stateFlags to one entry per
 * child of the shader. Lifecycle callbacks such as onWake mark every bit of the current entry
 * dirty and call refreshUniforms, which uploads lighting and the texture matrix and then runs
 * flushDirtyUniforms to send each dirty matrix and zero the entry. applyTransform uploads
 * per-object matrices directly and clears their bits so a later flush does not resend them. A load
 * must succeed before any callback that indexes stateFlags or calls the shader without a null
 * check.
 */
package unnamed;

/**
 * Subclasses supply the four abstract setup hooks; setupPrograms alone decides, inside every load
 * variant, whether the load succeeds or is rolled back.
 */
public abstract class ShaderMaterial extends LifecycleHandler2 {
   // per-pass dirty bits of the matrix uniforms, see the *Flag constants
   int[] stateFlags;
   /**
    * Number of entries in stateFlags, taken from the shader's child count at load; it stays zero
    * until a load succeeds, so markTextureDirty loops zero times before then.
    */
   int stateCount;
   /**
    * Bit values in stateFlags: model 1, view 2, projection 4, eye 8, model-view 16,
    * model-view-projection 32, view-projection 64, texture 128. The masks -2, -17, -33 and -129
    * used below are the complements of 1, 16, 32 and 128, so each clears exactly one bit and keeps
    * the rest.
    */
   static final int viewFlag = 2;
   static final int eyeFlag = 8;
   static final int modelViewFlag = 16;
   static final int projectionFlag = 4;
   static final int modelViewProjectionFlag = 32;
   static final int viewProjectionFlag = 64;
   static final int textureFlag = 128;
   /**
    * Program set by the loadProgram variants; it is null before any load and is set back to null
    * when setupPrograms returns false.
    */
   protected WidgetGroup shader;
   /**
    * One matrix per texture unit, sized from maxTextureUnits in the constructor; resetMatrixState
    * only resets index 0, so the context needs at least one texture unit or that index is out of
    * bounds.
    */
   Matrix[] matrixStack;
   /**
    * Static, so every instance shares this one matrix; each product written into it is passed to
    * renderChild before the next multiply overwrites it, and that order has to be kept.
    */
   static final Matrix scratchMatrix = new Matrix();
   /**
    * Per-instance buffer for the eye position in the flush methods, refilled with zeros on every
    * use instead of allocating a new array.
    */
   float[] scratchVector = new float[3];
   /**
    * Uniform handles looked up by name in the loadProgram variants; each upload tests its handle
    * for null and skips that uniform, so a program may lack any of them.
    */
   SettingDefinition modelMatrix;
   SettingDefinition viewMatrix;
   SettingDefinition projectionMatrix;
   SettingDefinition eyeMatrix;
   SettingDefinition modelViewMatrix;
   SettingDefinition modelViewProjectionMatrix;
   SettingDefinition viewProjectionMatrix;
   SettingDefinition textureMatrix;
   SettingDefinition ambientColour;
   SettingDefinition sunDirection;
   SettingDefinition sunColour;
   SettingDefinition antiSunColour;
   SettingDefinition sunExponent;
   SettingDefinition eyePosition;
   SettingDefinition eyePositionOs;
   SettingDefinition sunDirectionOs;
   /**
    * Lowest flag bit; applyTransform clears it with the -2 mask after sending the model matrix.
    */
   static final int modelFlag = 1;

   void flushDirtyUniforms() {
      // With no shader or an invisible one nothing is uploaded and no bits are cleared, so the
      // dirty state waits for the next call.
      if (this.shader != null && this.shader.isVisible()) {
         // The index the shader reports as current selects which pass's entry is read and cleared;
         // it has to be below stateCount.
         int passIndex = this.shader.getCurrentIndex((short)255);
         // Snapshot of the entry that the matrix checks below test. Example: after onWake sets the
         // entry to -1, every test passes and each non-null handle is uploaded.
         int dirty = this.stateFlags[passIndex];
         if ((dirty & modelFlag) != 0 && this.modelMatrix != null) {
            // The model matrix comes from the context's getModelTransform, which applyTransform
            // fills with the object's transform.
            this.shader.renderChild(this.modelMatrix, renderContext.getModelTransform(), -1603745390);
         }

         // The view bit drives two uploads: the view matrix and the world-space eye position, so
         // both refresh together whenever the view changes.
         if ((dirty & viewFlag) != 0) {
            if (this.viewMatrix != null) {
               this.shader.renderChild(this.viewMatrix, renderContext.getViewMatrix(), 1300730302);
            }

            if (this.eyePosition != null) {
               // The zero vector is passed through the camera transform with scratchVector as the
               // output, so the uploaded value is where the camera maps the origin.
               this.scratchVector[0] = 0.0F;
               this.scratchVector[1] = 0.0F;
               this.scratchVector[2] = 0.0F;
               renderContext.getCamera().transformPoint(this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], this.scratchVector);
               this.shader.applyVec3(this.eyePosition, this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], -1055963967);
            }
         }

         // Model-view is taken ready-made from the context here, unlike applyTransform, which
         // multiplies the new model by the view itself.
         if ((dirty & modelViewFlag) != 0 && this.modelViewMatrix != null) {
            this.shader.renderChild(this.modelViewMatrix, renderContext.getModelViewMatrix(), -1594884633);
         }

         if ((dirty & eyeFlag) != 0 && this.eyeMatrix != null) {
            this.shader.renderChild(this.eyeMatrix, renderContext.getEyeMatrix(), 1991544099);
         }

         // Projection is sent on its own bit; the two combined products below read it again, so
         // they need no separate projection upload.
         if ((dirty & projectionFlag) != 0 && this.projectionMatrix != null) {
            this.shader.renderChild(this.projectionMatrix, renderContext.getProjectionMatrix(), -497278062);
         }

         if ((dirty & modelViewProjectionFlag) != 0 && this.modelViewProjectionMatrix != null) {
            // Model-view-projection is built on each flush from model-view and projection rather
            // than stored; the shared scratchMatrix is overwritten again by the view-projection
            // step below.
            scratchMatrix.multiply(renderContext.getModelViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.modelViewProjectionMatrix, scratchMatrix, 1494434256);
         }

         // View-projection uses the same scratch matrix, which is safe only because the
         // model-view-projection product was already handed to renderChild above.
         if ((dirty & viewProjectionFlag) != 0 && this.viewProjectionMatrix != null) {
            scratchMatrix.multiply(renderContext.getViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.viewProjectionMatrix, scratchMatrix, -604598469);
         }

         // The texture matrix is only sent while texture unit 0 is active; this test reads
         // stateFlags directly rather than the snapshot, then clears bit 128.
         if (renderContext.getActiveTextureUnit() == 0 && (this.stateFlags[passIndex] & textureFlag) != 0 && this.textureMatrix != null) {
            this.shader.applyState(this.textureMatrix, renderContext.getTextureMatrix(), -1351947091);
            this.stateFlags[passIndex] &= -129;
         }

         // Zeroing the entry clears every bit, including bits whose handle was null and the
         // texture bit when unit 0 was not active, so those uniforms are only sent again after
         // something sets their bit anew.
         this.stateFlags[passIndex] = 0;
      }
   }

   /**
    * Same steps as flushDirtyUniforms: read the current pass's bits, upload each dirty matrix with
    * a handle, then zero the entry.
    */
   void flushDirtyUniformsB() {
      if (this.shader != null && this.shader.isVisible()) {
         int passIndex = this.shader.getCurrentIndex((short)255);
         int dirty = this.stateFlags[passIndex];
         if ((dirty & modelFlag) != 0 && this.modelMatrix != null) {
            this.shader.renderChild(this.modelMatrix, renderContext.getModelTransform(), 1731028524);
         }

         if ((dirty & viewFlag) != 0) {
            if (this.viewMatrix != null) {
               this.shader.renderChild(this.viewMatrix, renderContext.getViewMatrix(), 761533284);
            }

            if (this.eyePosition != null) {
               this.scratchVector[0] = 0.0F;
               this.scratchVector[1] = 0.0F;
               this.scratchVector[2] = 0.0F;
               renderContext.getCamera().transformPoint(this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], this.scratchVector);
               this.shader.applyVec3(this.eyePosition, this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], -1055963967);
            }
         }

         if ((dirty & modelViewFlag) != 0 && this.modelViewMatrix != null) {
            this.shader.renderChild(this.modelViewMatrix, renderContext.getModelViewMatrix(), -475301168);
         }

         if ((dirty & eyeFlag) != 0 && this.eyeMatrix != null) {
            this.shader.renderChild(this.eyeMatrix, renderContext.getEyeMatrix(), 379261448);
         }

         if ((dirty & projectionFlag) != 0 && this.projectionMatrix != null) {
            this.shader.renderChild(this.projectionMatrix, renderContext.getProjectionMatrix(), -71702542);
         }

         if ((dirty & modelViewProjectionFlag) != 0 && this.modelViewProjectionMatrix != null) {
            scratchMatrix.multiply(renderContext.getModelViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.modelViewProjectionMatrix, scratchMatrix, -524832717);
         }

         if ((dirty & viewProjectionFlag) != 0 && this.viewProjectionMatrix != null) {
            scratchMatrix.multiply(renderContext.getViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.viewProjectionMatrix, scratchMatrix, 1169517341);
         }

         if (renderContext.getActiveTextureUnit() == 0 && (this.stateFlags[passIndex] & textureFlag) != 0 && this.textureMatrix != null) {
            this.shader.applyState(this.textureMatrix, renderContext.getTextureMatrix(), -1351947091);
            this.stateFlags[passIndex] &= -129;
         }

         this.stateFlags[passIndex] = 0;
      }
   }

   /**
    * Same steps as flushDirtyUniforms, for the pass the shader reports as current.
    */
   void flushDirtyUniformsC() {
      if (this.shader != null && this.shader.isVisible()) {
         int passIndex = this.shader.getCurrentIndex((short)255);
         int dirty = this.stateFlags[passIndex];
         if ((dirty & modelFlag) != 0 && this.modelMatrix != null) {
            this.shader.renderChild(this.modelMatrix, renderContext.getModelTransform(), -1299113329);
         }

         if ((dirty & viewFlag) != 0) {
            if (this.viewMatrix != null) {
               this.shader.renderChild(this.viewMatrix, renderContext.getViewMatrix(), 276034943);
            }

            if (this.eyePosition != null) {
               this.scratchVector[0] = 0.0F;
               this.scratchVector[1] = 0.0F;
               this.scratchVector[2] = 0.0F;
               renderContext.getCamera().transformPoint(this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], this.scratchVector);
               this.shader.applyVec3(this.eyePosition, this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], -1055963967);
            }
         }

         if ((dirty & modelViewFlag) != 0 && this.modelViewMatrix != null) {
            this.shader.renderChild(this.modelViewMatrix, renderContext.getModelViewMatrix(), -1457982258);
         }

         if ((dirty & eyeFlag) != 0 && this.eyeMatrix != null) {
            this.shader.renderChild(this.eyeMatrix, renderContext.getEyeMatrix(), -1683184396);
         }

         if ((dirty & projectionFlag) != 0 && this.projectionMatrix != null) {
            this.shader.renderChild(this.projectionMatrix, renderContext.getProjectionMatrix(), -1346690756);
         }

         if ((dirty & modelViewProjectionFlag) != 0 && this.modelViewProjectionMatrix != null) {
            scratchMatrix.multiply(renderContext.getModelViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.modelViewProjectionMatrix, scratchMatrix, -1425261030);
         }

         if ((dirty & viewProjectionFlag) != 0 && this.viewProjectionMatrix != null) {
            scratchMatrix.multiply(renderContext.getViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.viewProjectionMatrix, scratchMatrix, -1501007539);
         }

         if (renderContext.getActiveTextureUnit() == 0 && (this.stateFlags[passIndex] & textureFlag) != 0 && this.textureMatrix != null) {
            this.shader.applyState(this.textureMatrix, renderContext.getTextureMatrix(), -1351947091);
            this.stateFlags[passIndex] &= -129;
         }

         this.stateFlags[passIndex] = 0;
      }
   }

   /**
    * Same steps as flushDirtyUniforms; the texture matrix still depends on texture unit 0 being
    * active.
    */
   void flushDirtyUniformsD() {
      if (this.shader != null && this.shader.isVisible()) {
         int passIndex = this.shader.getCurrentIndex((short)255);
         int dirty = this.stateFlags[passIndex];
         if ((dirty & modelFlag) != 0 && this.modelMatrix != null) {
            this.shader.renderChild(this.modelMatrix, renderContext.getModelTransform(), 2189720);
         }

         if ((dirty & viewFlag) != 0) {
            if (this.viewMatrix != null) {
               this.shader.renderChild(this.viewMatrix, renderContext.getViewMatrix(), 1929725931);
            }

            if (this.eyePosition != null) {
               this.scratchVector[0] = 0.0F;
               this.scratchVector[1] = 0.0F;
               this.scratchVector[2] = 0.0F;
               renderContext.getCamera().transformPoint(this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], this.scratchVector);
               this.shader.applyVec3(this.eyePosition, this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], -1055963967);
            }
         }

         if ((dirty & modelViewFlag) != 0 && this.modelViewMatrix != null) {
            this.shader.renderChild(this.modelViewMatrix, renderContext.getModelViewMatrix(), 314109115);
         }

         if ((dirty & eyeFlag) != 0 && this.eyeMatrix != null) {
            this.shader.renderChild(this.eyeMatrix, renderContext.getEyeMatrix(), -1046117638);
         }

         if ((dirty & projectionFlag) != 0 && this.projectionMatrix != null) {
            this.shader.renderChild(this.projectionMatrix, renderContext.getProjectionMatrix(), -1906260263);
         }

         if ((dirty & modelViewProjectionFlag) != 0 && this.modelViewProjectionMatrix != null) {
            scratchMatrix.multiply(renderContext.getModelViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.modelViewProjectionMatrix, scratchMatrix, -179660786);
         }

         if ((dirty & viewProjectionFlag) != 0 && this.viewProjectionMatrix != null) {
            scratchMatrix.multiply(renderContext.getViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.viewProjectionMatrix, scratchMatrix, -1932226537);
         }

         if (renderContext.getActiveTextureUnit() == 0 && (this.stateFlags[passIndex] & textureFlag) != 0 && this.textureMatrix != null) {
            this.shader.applyState(this.textureMatrix, renderContext.getTextureMatrix(), -1351947091);
            this.stateFlags[passIndex] &= -129;
         }

         this.stateFlags[passIndex] = 0;
      }
   }

   /**
    * Same steps as flushDirtyUniforms; a hidden or missing shader leaves the bits untouched.
    */
   void flushDirtyUniformsE() {
      if (this.shader != null && this.shader.isVisible()) {
         int passIndex = this.shader.getCurrentIndex((short)255);
         int dirty = this.stateFlags[passIndex];
         if ((dirty & modelFlag) != 0 && this.modelMatrix != null) {
            this.shader.renderChild(this.modelMatrix, renderContext.getModelTransform(), 1318926176);
         }

         if ((dirty & viewFlag) != 0) {
            if (this.viewMatrix != null) {
               this.shader.renderChild(this.viewMatrix, renderContext.getViewMatrix(), 189910831);
            }

            if (this.eyePosition != null) {
               this.scratchVector[0] = 0.0F;
               this.scratchVector[1] = 0.0F;
               this.scratchVector[2] = 0.0F;
               renderContext.getCamera().transformPoint(this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], this.scratchVector);
               this.shader.applyVec3(this.eyePosition, this.scratchVector[0], this.scratchVector[1], this.scratchVector[2], -1055963967);
            }
         }

         if ((dirty & modelViewFlag) != 0 && this.modelViewMatrix != null) {
            this.shader.renderChild(this.modelViewMatrix, renderContext.getModelViewMatrix(), 613115158);
         }

         if ((dirty & eyeFlag) != 0 && this.eyeMatrix != null) {
            this.shader.renderChild(this.eyeMatrix, renderContext.getEyeMatrix(), 1570926681);
         }

         if ((dirty & projectionFlag) != 0 && this.projectionMatrix != null) {
            this.shader.renderChild(this.projectionMatrix, renderContext.getProjectionMatrix(), 1455183484);
         }

         if ((dirty & modelViewProjectionFlag) != 0 && this.modelViewProjectionMatrix != null) {
            scratchMatrix.multiply(renderContext.getModelViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.modelViewProjectionMatrix, scratchMatrix, 1004577050);
         }

         if ((dirty & viewProjectionFlag) != 0 && this.viewProjectionMatrix != null) {
            scratchMatrix.multiply(renderContext.getViewMatrix(), renderContext.getProjectionMatrix());
            this.shader.renderChild(this.viewProjectionMatrix, scratchMatrix, 1798730711);
         }

         if (renderContext.getActiveTextureUnit() == 0 && (this.stateFlags[passIndex] & textureFlag) != 0 && this.textureMatrix != null) {
            this.shader.applyState(this.textureMatrix, renderContext.getTextureMatrix(), -1351947091);
            this.stateFlags[passIndex] &= -129;
         }

         this.stateFlags[passIndex] = 0;
      }
   }

   /**
    * Allocates matrixStack with one Matrix per texture unit, reading maxTextureUnits through
    * renderContext; shader, handles and stateFlags stay null until a load variant runs.
    */
   ShaderMaterial(RenderContext context) {
      super(context);
      new Matrix4();
      this.matrixStack = new Matrix[renderContext.maxTextureUnits];

      for(int index = 0; index < renderContext.maxTextureUnits; ++index) {
         this.matrixStack[index] = new Matrix();
      }

   }

   @Override
   void onWake() {
      // The shader is updated before its current index is read, so the flags below are set for the
      // pass that index then reports.
      this.shader.update();
      // -1 sets every bit, so the flush inside refreshUniforms uploads every matrix whose handle
      // exists; this applies to the current pass only, other entries keep their bits.
      this.stateFlags[this.shader.getCurrentIndex((short)255)] = -1;
      // Resets matrixStack[0] to identity and sets the texture bit in every pass's entry, not just
      // the current one.
      this.resetMatrixState(0);
      // Sends lights and the texture matrix, then flushes the matrices marked dirty just above.
      this.refreshUniforms();
   }

   /**
    * Same steps and results as loadProgram: throws when the program can't be loaded, returns false
    * when setupPrograms refuses, true once stateFlags is sized.
    */
   boolean loadProgramThird(String name) throws NamedResource {
      this.shader = renderContext.loadShader(name);
      if (this.shader == null) {
         throw new NamedResource("");
      } else {
         this.textureMatrix = this.shader.findVariable("textureMatrix", (byte)-58);
         this.modelMatrix = this.shader.findVariable("modelMatrix", (byte)38);
         this.viewMatrix = this.shader.findVariable("viewMatrix", (byte)-17);
         this.projectionMatrix = this.shader.findVariable("projectionMatrix", (byte)78);
         this.modelViewMatrix = this.shader.findVariable("modelViewMatrix", (byte)30);
         this.modelViewProjectionMatrix = this.shader.findVariable("modelViewProjectionMatrix", (byte)37);
         this.viewProjectionMatrix = this.shader.findVariable("viewProjectionMatrix", (byte)52);
         this.ambientColour = this.shader.findVariable("ambientColour", (byte)-53);
         this.sunDirection = this.shader.findVariable("sunDirection", (byte)67);
         this.sunColour = this.shader.findVariable("sunColour", (byte)-93);
         this.antiSunColour = this.shader.findVariable("antiSunColour", (byte)27);
         this.sunExponent = this.shader.findVariable("sunExponent", (byte)-47);
         this.eyePosition = this.shader.findVariable("eyePosition", (byte)70);
         this.eyePositionOs = this.shader.findVariable("eyePositionOS", (byte)-44);
         this.sunDirectionOs = this.shader.findVariable("sunDirectionOS", (byte)-13);
         if (!this.setupPrograms()) {
            this.shader = null;
            this.textureMatrix = null;
            this.modelMatrix = null;
            this.viewMatrix = null;
            this.projectionMatrix = null;
            this.modelViewMatrix = null;
            this.modelViewProjectionMatrix = null;
            this.viewProjectionMatrix = null;
            this.ambientColour = null;
            this.sunDirection = null;
            this.sunColour = null;
            this.antiSunColour = null;
            this.sunExponent = null;
            this.eyePosition = null;
            this.eyePositionOs = null;
            this.sunDirectionOs = null;
            return false;
         } else {
            if (this.shader.getCurrentChild(-815864180) == null) {
               DrawSurface surface = this.shader.findFirstVisibleChild();
               if (surface == null) {
                  throw new NamedResource(this.shader.getName(988322021) + "");
               }

               this.shader.containsChild(surface);
            }

            this.stateCount = this.shader.getChildCount((byte)-40);
            this.stateFlags = new int[this.stateCount];
            return true;
         }
      }
   }

   /**
    * Same steps and results as loadProgram.
    */
   boolean loadProgramOther(String name) throws NamedResource {
      this.shader = renderContext.loadShader(name);
      if (this.shader == null) {
         throw new NamedResource("");
      } else {
         this.textureMatrix = this.shader.findVariable("textureMatrix", (byte)-33);
         this.modelMatrix = this.shader.findVariable("modelMatrix", (byte)-22);
         this.viewMatrix = this.shader.findVariable("viewMatrix", (byte)31);
         this.projectionMatrix = this.shader.findVariable("projectionMatrix", (byte)-100);
         this.modelViewMatrix = this.shader.findVariable("modelViewMatrix", (byte)87);
         this.modelViewProjectionMatrix = this.shader.findVariable("modelViewProjectionMatrix", (byte)56);
         this.viewProjectionMatrix = this.shader.findVariable("viewProjectionMatrix", (byte)-98);
         this.ambientColour = this.shader.findVariable("ambientColour", (byte)-23);
         this.sunDirection = this.shader.findVariable("sunDirection", (byte)53);
         this.sunColour = this.shader.findVariable("sunColour", (byte)15);
         this.antiSunColour = this.shader.findVariable("antiSunColour", (byte)25);
         this.sunExponent = this.shader.findVariable("sunExponent", (byte)-13);
         this.eyePosition = this.shader.findVariable("eyePosition", (byte)-77);
         this.eyePositionOs = this.shader.findVariable("eyePositionOS", (byte)97);
         this.sunDirectionOs = this.shader.findVariable("sunDirectionOS", (byte)30);
         if (!this.setupPrograms()) {
            this.shader = null;
            this.textureMatrix = null;
            this.modelMatrix = null;
            this.viewMatrix = null;
            this.projectionMatrix = null;
            this.modelViewMatrix = null;
            this.modelViewProjectionMatrix = null;
            this.viewProjectionMatrix = null;
            this.ambientColour = null;
            this.sunDirection = null;
            this.sunColour = null;
            this.antiSunColour = null;
            this.sunExponent = null;
            this.eyePosition = null;
            this.eyePositionOs = null;
            this.sunDirectionOs = null;
            return false;
         } else {
            if (this.shader.getCurrentChild(-1507036097) == null) {
               DrawSurface surface = this.shader.findFirstVisibleChild();
               if (surface == null) {
                  throw new NamedResource(this.shader.getName(988322021) + "");
               }

               this.shader.containsChild(surface);
            }

            this.stateCount = this.shader.getChildCount((byte)-115);
            this.stateFlags = new int[this.stateCount];
            return true;
         }
      }
   }

   /**
    * Loads the named program and binds it to this material; on success every entry of the new
    * stateFlags is zero, so a lifecycle callback must mark the pass dirty before anything is
    * flushed.
    */
   boolean loadProgram(String name) throws NamedResource {
      // The loaded program becomes the shader even if setup later fails; the failure branch sets
      // it back to null.
      this.shader = renderContext.loadShader(name);
      if (this.shader == null) {
         // A program that can't be loaded is reported by throwing, while false is kept for a
         // setupPrograms refusal.
         throw new NamedResource("");
      } else {
         // All fifteen handles are in place before setupPrograms runs, so the subclass setup can
         // read them.
         this.textureMatrix = this.shader.findVariable("textureMatrix", (byte)112);
         this.modelMatrix = this.shader.findVariable("modelMatrix", (byte)-69);
         this.viewMatrix = this.shader.findVariable("viewMatrix", (byte)-35);
         this.projectionMatrix = this.shader.findVariable("projectionMatrix", (byte)43);
         this.modelViewMatrix = this.shader.findVariable("modelViewMatrix", (byte)5);
         this.modelViewProjectionMatrix = this.shader.findVariable("modelViewProjectionMatrix", (byte)55);
         this.viewProjectionMatrix = this.shader.findVariable("viewProjectionMatrix", (byte)106);
         this.ambientColour = this.shader.findVariable("ambientColour", (byte)77);
         this.sunDirection = this.shader.findVariable("sunDirection", (byte)-42);
         this.sunColour = this.shader.findVariable("sunColour", (byte)-64);
         this.antiSunColour = this.shader.findVariable("antiSunColour", (byte)-35);
         this.sunExponent = this.shader.findVariable("sunExponent", (byte)37);
         this.eyePosition = this.shader.findVariable("eyePosition", (byte)-11);
         this.eyePositionOs = this.shader.findVariable("eyePositionOS", (byte)77);
         this.sunDirectionOs = this.shader.findVariable("sunDirectionOS", (byte)-46);
         // On a false result the shader and all fifteen handles are cleared, while stateFlags and
         // stateCount keep whatever an earlier load left.
         if (!this.setupPrograms()) {
            this.shader = null;
            this.textureMatrix = null;
            this.modelMatrix = null;
            this.viewMatrix = null;
            this.projectionMatrix = null;
            this.modelViewMatrix = null;
            this.modelViewProjectionMatrix = null;
            this.viewProjectionMatrix = null;
            this.ambientColour = null;
            this.sunDirection = null;
            this.sunColour = null;
            this.antiSunColour = null;
            this.sunExponent = null;
            this.eyePosition = null;
            this.eyePositionOs = null;
            this.sunDirectionOs = null;
            return false;
         } else {
            // When the shader has no current child, the first visible child is passed to
            // containsChild; with no visible child the load throws, its message built from the
            // shader's name.
            if (this.shader.getCurrentChild(-490205603) == null) {
               DrawSurface surface = this.shader.findFirstVisibleChild();
               if (surface == null) {
                  throw new NamedResource(this.shader.getName(988322021) + "");
               }

               this.shader.containsChild(surface);
            }

            // One flag word per child of the shader; the fresh array is all zeros, so no matrix
            // counts as dirty until a callback such as onWake sets the current entry to -1.
            this.stateCount = this.shader.getChildCount((byte)-65);
            this.stateFlags = new int[this.stateCount];
            return true;
         }
      }
   }

   /**
    * Same steps and results as loadProgram.
    */
   boolean loadProgramAlt(String name) throws NamedResource {
      this.shader = renderContext.loadShader(name);
      if (this.shader == null) {
         throw new NamedResource("");
      } else {
         this.textureMatrix = this.shader.findVariable("textureMatrix", (byte)-15);
         this.modelMatrix = this.shader.findVariable("modelMatrix", (byte)32);
         this.viewMatrix = this.shader.findVariable("viewMatrix", (byte)19);
         this.projectionMatrix = this.shader.findVariable("projectionMatrix", (byte)43);
         this.modelViewMatrix = this.shader.findVariable("modelViewMatrix", (byte)-75);
         this.modelViewProjectionMatrix = this.shader.findVariable("modelViewProjectionMatrix", (byte)92);
         this.viewProjectionMatrix = this.shader.findVariable("viewProjectionMatrix", (byte)-37);
         this.ambientColour = this.shader.findVariable("ambientColour", (byte)17);
         this.sunDirection = this.shader.findVariable("sunDirection", (byte)-26);
         this.sunColour = this.shader.findVariable("sunColour", (byte)47);
         this.antiSunColour = this.shader.findVariable("antiSunColour", (byte)8);
         this.sunExponent = this.shader.findVariable("sunExponent", (byte)-69);
         this.eyePosition = this.shader.findVariable("eyePosition", (byte)28);
         this.eyePositionOs = this.shader.findVariable("eyePositionOS", (byte)-52);
         this.sunDirectionOs = this.shader.findVariable("sunDirectionOS", (byte)10);
         if (!this.setupPrograms()) {
            this.shader = null;
            this.textureMatrix = null;
            this.modelMatrix = null;
            this.viewMatrix = null;
            this.projectionMatrix = null;
            this.modelViewMatrix = null;
            this.modelViewProjectionMatrix = null;
            this.viewProjectionMatrix = null;
            this.ambientColour = null;
            this.sunDirection = null;
            this.sunColour = null;
            this.antiSunColour = null;
            this.sunExponent = null;
            this.eyePosition = null;
            this.eyePositionOs = null;
            this.sunDirectionOs = null;
            return false;
         } else {
            if (this.shader.getCurrentChild(1316206361) == null) {
               DrawSurface surface = this.shader.findFirstVisibleChild();
               if (surface == null) {
                  throw new NamedResource(this.shader.getName(988322021) + "");
               }

               this.shader.containsChild(surface);
            }

            this.stateCount = this.shader.getChildCount((byte)-114);
            this.stateFlags = new int[this.stateCount];
            return true;
         }
      }
   }

   /**
    * Same steps and results as loadProgram; a load replaces stateFlags, so bits set before it are
    * lost.
    */
   boolean loadProgramFourth(String name) throws NamedResource {
      this.shader = renderContext.loadShader(name);
      if (this.shader == null) {
         throw new NamedResource("");
      } else {
         this.textureMatrix = this.shader.findVariable("textureMatrix", (byte)9);
         this.modelMatrix = this.shader.findVariable("modelMatrix", (byte)1);
         this.viewMatrix = this.shader.findVariable("viewMatrix", (byte)75);
         this.projectionMatrix = this.shader.findVariable("projectionMatrix", (byte)-10);
         this.modelViewMatrix = this.shader.findVariable("modelViewMatrix", (byte)29);
         this.modelViewProjectionMatrix = this.shader.findVariable("modelViewProjectionMatrix", (byte)-27);
         this.viewProjectionMatrix = this.shader.findVariable("viewProjectionMatrix", (byte)15);
         this.ambientColour = this.shader.findVariable("ambientColour", (byte)40);
         this.sunDirection = this.shader.findVariable("sunDirection", (byte)-12);
         this.sunColour = this.shader.findVariable("sunColour", (byte)-49);
         this.antiSunColour = this.shader.findVariable("antiSunColour", (byte)104);
         this.sunExponent = this.shader.findVariable("sunExponent", (byte)-52);
         this.eyePosition = this.shader.findVariable("eyePosition", (byte)-15);
         this.eyePositionOs = this.shader.findVariable("eyePositionOS", (byte)99);
         this.sunDirectionOs = this.shader.findVariable("sunDirectionOS", (byte)2);
         if (!this.setupPrograms()) {
            this.shader = null;
            this.textureMatrix = null;
            this.modelMatrix = null;
            this.viewMatrix = null;
            this.projectionMatrix = null;
            this.modelViewMatrix = null;
            this.modelViewProjectionMatrix = null;
            this.viewProjectionMatrix = null;
            this.ambientColour = null;
            this.sunDirection = null;
            this.sunColour = null;
            this.antiSunColour = null;
            this.sunExponent = null;
            this.eyePosition = null;
            this.eyePositionOs = null;
            this.sunDirectionOs = null;
            return false;
         } else {
            if (this.shader.getCurrentChild(-630739649) == null) {
               DrawSurface surface = this.shader.findFirstVisibleChild();
               if (surface == null) {
                  throw new NamedResource(this.shader.getName(988322021) + "");
               }

               this.shader.containsChild(surface);
            }

            this.stateCount = this.shader.getChildCount((byte)-9);
            this.stateFlags = new int[this.stateCount];
            return true;
         }
      }
   }

   /**
    * Called by every load variant after the handles are found; returning false makes the load
    * clear its state and return false, and an exception thrown here propagates out of the load
    * unchanged.
    */
   abstract boolean setupPrograms() throws NamedResource;

   abstract boolean setupSunPass() throws NamedResource;

   abstract boolean setupLightPass() throws NamedResource;

   abstract boolean setupFinalPass() throws NamedResource;

   @Override
   void onInitialize() {
      // Same sequence as onWake: bind, mark all bits of the current pass, reset the matrix state,
      // refresh.
      this.shader.update();
      this.stateFlags[this.shader.getCurrentIndex((short)255)] = -1;
      this.resetMatrixState(0);
      this.refreshUniforms();
   }

   @Override
   void onFlush() {
      // Same sequence as onWake.
      this.shader.update();
      this.stateFlags[this.shader.getCurrentIndex((short)255)] = -1;
      this.resetMatrixState(0);
      this.refreshUniforms();
   }

   @Override
   void onPause() {
   }

   @Override
   void onStop() {
      // Same sequence as onWake.
      this.shader.update();
      this.stateFlags[this.shader.getCurrentIndex((short)255)] = -1;
      this.resetMatrixState(0);
      this.refreshUniforms();
   }

   /**
    * Calls onStop on the shader only when a program is loaded; handles and stateFlags are kept.
    */
   @Override
   void onFinish() {
      if (this.shader != null) {
         this.shader.onStop();
      }

   }

   /**
    * Resets the per-object uniforms to the identity transform; it needs a loaded shader, since
    * applyTransform reads its current index without a null check.
    */
   @Override
   void onFocus() {
      this.applyTransform(Matrix4.IDENTITY);
   }

   @Override
   void onGrow() {
   }

   /**
    * Sets the first texture unit's matrix back to identity and marks the texture matrix dirty in
    * every pass; shift moves the marked bit, so 0 sets 128 and 1 would set 256.
    */
   void resetMatrixState(int shift) {
      this.matrixStack[0].setIdentity();
      this.markTextureDirty(shift);
   }

   /**
    * Same as resetMatrixState.
    */
   void resetMatrixStateA(int shift) {
      this.matrixStack[0].setIdentity();
      this.markTextureDirty(shift);
   }

   /**
    * Same as resetMatrixState.
    */
   void resetMatrixStateB(int shift) {
      this.matrixStack[0].setIdentity();
      this.markTextureDirty(shift);
   }

   /**
    * Same as resetMatrixState.
    */
   void resetMatrixStateC(int shift) {
      this.matrixStack[0].setIdentity();
      this.markTextureDirty(shift);
   }

   /**
    * Same as onFocus: the model, model-view and model-view-projection uniforms are sent for the
    * identity transform.
    */
   @Override
   void onDestroy() {
      this.applyTransform(Matrix4.IDENTITY);
   }

   /**
    * Same as onFocus.
    */
   @Override
   void onRelease() {
      this.applyTransform(Matrix4.IDENTITY);
   }

   /**
    * Same as onFinish: the shader's onStop runs only when a program is loaded.
    */
   @Override
   void onResume() {
      if (this.shader != null) {
         this.shader.onStop();
      }

   }

   /**
    * Same as onFinish.
    */
   @Override
   void onDispose() {
      if (this.shader != null) {
         this.shader.onStop();
      }

   }

   /**
    * Empty hook that refreshUniforms calls last; a subclass can override it to send its own
    * uniforms after the shared ones.
    */
   @Override
   void onReset() {
   }

   /**
    * ORs the bit into every entry and leaves the other bits as they are; with stateCount 0 the
    * loop does nothing.
    */
   void markTextureDirty(int shift) {
      for(int index = 0; index < this.stateCount; ++index) {
         this.stateFlags[index] |= textureFlag << shift;
      }

   }

   /**
    * Same as markTextureDirty.
    */
   void markTextureDirtyCopy(int shift) {
      for(int index = 0; index < this.stateCount; ++index) {
         this.stateFlags[index] |= textureFlag << shift;
      }

   }

   void applyTransform(Matrix4 objectTransform) {
      // The context's modelTransform is overwritten with the object transform, so the context
      // holds this object's model matrix for later reads.
      Matrix model = renderContext.modelTransform;
      model.copyFrom(objectTransform);
      // Bits are cleared only for uniforms actually sent; a null handle leaves its bit for a later
      // flush to handle.
      int passIndex = this.shader.getCurrentIndex((short)255);
      if (this.modelMatrix != null) {
         this.shader.renderChild(this.modelMatrix, model, 58457739);
         // Clearing the model bit keeps flushDirtyUniforms from resending it for this pass.
         this.stateFlags[passIndex] &= -2;
      }

      if (this.modelViewMatrix != null) {
         // Model-view is recomputed from the new model and the current view; the scratch product
         // is passed on before the next multiply reuses it.
         scratchMatrix.multiply(model, renderContext.getViewMatrix());
         this.shader.renderChild(this.modelViewMatrix, scratchMatrix, -940495483);
         this.stateFlags[passIndex] &= -17;
      }

      if (this.modelViewProjectionMatrix != null) {
         // Model-view-projection uses the context's stored view-projection, so one multiply is
         // needed instead of two.
         scratchMatrix.multiply(model, renderContext.getViewProjectionMatrix());
         this.shader.renderChild(this.modelViewProjectionMatrix, scratchMatrix, -1652743880);
         this.stateFlags[passIndex] &= -33;
      }

      // Object-space eye position and sun direction have no dirty bit and are sent on every call.
      this.uploadEyePositionOs(passIndex, objectTransform);
      this.uploadSunDirectionOs(passIndex, objectTransform);
   }

   /**
    * Same steps as applyTransform.
    */
   void applyTransformA(Matrix4 objectTransform) {
      Matrix model = renderContext.modelTransform;
      model.copyFrom(objectTransform);
      int passIndex = this.shader.getCurrentIndex((short)255);
      if (this.modelMatrix != null) {
         this.shader.renderChild(this.modelMatrix, model, -1433251482);
         this.stateFlags[passIndex] &= -2;
      }

      if (this.modelViewMatrix != null) {
         scratchMatrix.multiply(model, renderContext.getViewMatrix());
         this.shader.renderChild(this.modelViewMatrix, scratchMatrix, 2004539533);
         this.stateFlags[passIndex] &= -17;
      }

      if (this.modelViewProjectionMatrix != null) {
         scratchMatrix.multiply(model, renderContext.getViewProjectionMatrix());
         this.shader.renderChild(this.modelViewProjectionMatrix, scratchMatrix, 675020751);
         this.stateFlags[passIndex] &= -33;
      }

      this.uploadEyePositionOs(passIndex, objectTransform);
      this.uploadSunDirectionOs(passIndex, objectTransform);
   }

   /**
    * Same steps as applyTransform.
    */
   void applyTransformB(Matrix4 objectTransform) {
      Matrix model = renderContext.modelTransform;
      model.copyFrom(objectTransform);
      int passIndex = this.shader.getCurrentIndex((short)255);
      if (this.modelMatrix != null) {
         this.shader.renderChild(this.modelMatrix, model, 1791342891);
         this.stateFlags[passIndex] &= -2;
      }

      if (this.modelViewMatrix != null) {
         scratchMatrix.multiply(model, renderContext.getViewMatrix());
         this.shader.renderChild(this.modelViewMatrix, scratchMatrix, -102634120);
         this.stateFlags[passIndex] &= -17;
      }

      if (this.modelViewProjectionMatrix != null) {
         scratchMatrix.multiply(model, renderContext.getViewProjectionMatrix());
         this.shader.renderChild(this.modelViewProjectionMatrix, scratchMatrix, -791230148);
         this.stateFlags[passIndex] &= -33;
      }

      this.uploadEyePositionOs(passIndex, objectTransform);
      this.uploadSunDirectionOs(passIndex, objectTransform);
   }

   /**
    * Same steps as applyTransform.
    */
   void applyTransformC(Matrix4 objectTransform) {
      Matrix model = renderContext.modelTransform;
      model.copyFrom(objectTransform);
      int passIndex = this.shader.getCurrentIndex((short)255);
      if (this.modelMatrix != null) {
         this.shader.renderChild(this.modelMatrix, model, -573600813);
         this.stateFlags[passIndex] &= -2;
      }

      if (this.modelViewMatrix != null) {
         scratchMatrix.multiply(model, renderContext.getViewMatrix());
         this.shader.renderChild(this.modelViewMatrix, scratchMatrix, -1232039542);
         this.stateFlags[passIndex] &= -17;
      }

      if (this.modelViewProjectionMatrix != null) {
         scratchMatrix.multiply(model, renderContext.getViewProjectionMatrix());
         this.shader.renderChild(this.modelViewProjectionMatrix, scratchMatrix, -186486642);
         this.stateFlags[passIndex] &= -33;
      }

      this.uploadEyePositionOs(passIndex, objectTransform);
      this.uploadSunDirectionOs(passIndex, objectTransform);
   }

   /**
    * Sends the eye position mapped through the object transform; skipped when the program has no
    * eyePositionOS uniform.
    */
   void uploadEyePositionOs(int passIndex, Matrix4 objectTransform) {
      if (this.eyePositionOs != null) {
         // Works on the matrix that getEyeMatrix returns, which the following lines change.
         Matrix eye = renderContext.getEyeMatrix();
         // Elements 12, 13 and 14 are copied before setTranslation runs, so the position is
         // captured before the matrix is changed.
         float[] position = new float[]{eye.values[12], eye.values[13], eye.values[14]};
         eye.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
         float[] origin = new float[]{0.0F, 0.0F, 0.0F};
         renderContext.getCamera().transformVector(0.0F, 0.0F, 0.0F, origin);
         // The copied position is transformed in place and then uploaded. Example: with the
         // identity transform the uploaded value is the three copied elements unchanged.
         objectTransform.transformPoint(position);
         this.shader.applyVec3(this.eyePositionOs, position[0], position[1], position[2], -1055963967);
      }

   }

   /**
    * Same steps as uploadEyePositionOs.
    */
   void uploadEyePositionOsA(int passIndex, Matrix4 objectTransform) {
      if (this.eyePositionOs != null) {
         Matrix eye = renderContext.getEyeMatrix();
         float[] position = new float[]{eye.values[12], eye.values[13], eye.values[14]};
         eye.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
         float[] origin = new float[]{0.0F, 0.0F, 0.0F};
         renderContext.getCamera().transformVector(0.0F, 0.0F, 0.0F, origin);
         objectTransform.transformPoint(position);
         this.shader.applyVec3(this.eyePositionOs, position[0], position[1], position[2], -1055963967);
      }

   }

   /**
    * Same steps as uploadEyePositionOs.
    */
   void uploadEyePositionOsB(int passIndex, Matrix4 objectTransform) {
      if (this.eyePositionOs != null) {
         Matrix eye = renderContext.getEyeMatrix();
         float[] position = new float[]{eye.values[12], eye.values[13], eye.values[14]};
         eye.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
         float[] origin = new float[]{0.0F, 0.0F, 0.0F};
         renderContext.getCamera().transformVector(0.0F, 0.0F, 0.0F, origin);
         objectTransform.transformPoint(position);
         this.shader.applyVec3(this.eyePositionOs, position[0], position[1], position[2], -1055963967);
      }

   }

   /**
    * Same steps as uploadEyePositionOs.
    */
   void uploadEyePositionOsC(int passIndex, Matrix4 objectTransform) {
      if (this.eyePositionOs != null) {
         Matrix eye = renderContext.getEyeMatrix();
         float[] position = new float[]{eye.values[12], eye.values[13], eye.values[14]};
         eye.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
         float[] origin = new float[]{0.0F, 0.0F, 0.0F};
         renderContext.getCamera().transformVector(0.0F, 0.0F, 0.0F, origin);
         objectTransform.transformPoint(position);
         this.shader.applyVec3(this.eyePositionOs, position[0], position[1], position[2], -1055963967);
      }

   }

   /**
    * Sends the context's sun direction passed through the object transform's transformDirection;
    * skipped when the program has no sunDirectionOS uniform.
    */
   void uploadSunDirectionOs(int passIndex, Matrix4 objectTransform) {
      if (this.sunDirectionOs != null) {
         // Copied into a new array because transformDirection writes its result in place; passing
         // sunDirection itself would change the direction that later uploads read.
         float[] direction = new float[]{renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2]};
         objectTransform.transformDirection(direction);
         this.shader.applyVec3(this.sunDirectionOs, direction[0], direction[1], direction[2], -1055963967);
      }

   }

   /**
    * Same as uploadSunDirectionOs, including the copy that keeps the context's direction
    * unchanged.
    */
   void uploadSunDirectionOsA(int passIndex, Matrix4 objectTransform) {
      if (this.sunDirectionOs != null) {
         float[] direction = new float[]{renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2]};
         objectTransform.transformDirection(direction);
         this.shader.applyVec3(this.sunDirectionOs, direction[0], direction[1], direction[2], -1055963967);
      }

   }

   /**
    * Same as uploadSunDirectionOs.
    */
   void uploadSunDirectionOsB(int passIndex, Matrix4 objectTransform) {
      if (this.sunDirectionOs != null) {
         float[] direction = new float[]{renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2]};
         objectTransform.transformDirection(direction);
         this.shader.applyVec3(this.sunDirectionOs, direction[0], direction[1], direction[2], -1055963967);
      }

   }

   /**
    * Same as uploadSunDirectionOs.
    */
   void uploadSunDirectionOsC(int passIndex, Matrix4 objectTransform) {
      if (this.sunDirectionOs != null) {
         float[] direction = new float[]{renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2]};
         objectTransform.transformDirection(direction);
         this.shader.applyVec3(this.sunDirectionOs, direction[0], direction[1], direction[2], -1055963967);
      }

   }

   void uploadLightsFirst(boolean enabled) {
      // Skipped when there is no visible shader; lighting has no dirty bit, so every present
      // lighting uniform is sent in full on each call.
      if (this.shader != null && this.shader.isVisible()) {
         if (this.ambientColour != null) {
            // Ambient is the sun colour scaled by ambientIntensity, e.g. lightRed 0.8 with
            // ambientIntensity 0.5 gives 0.4.
            this.shader.applyVec3(this.ambientColour, renderContext.lightRed * renderContext.ambientIntensity, renderContext.lightGreen * renderContext.ambientIntensity, renderContext.lightBlue * renderContext.ambientIntensity, -1055963967);
         }

         if (this.sunDirection != null) {
            // The sun direction is sent as stored in the context, the same for every object; the
            // per-object copy comes from uploadSunDirectionOs.
            this.shader.applyVec3(this.sunDirection, renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2], -1055963967);
         }

         if (this.sunColour != null) {
            // Sun colour scales the same light colour by sunIntensity; for example lightGreen 0.6
            // with sunIntensity 1.5 gives 0.9.
            this.shader.applyVec3(this.sunColour, renderContext.lightRed * renderContext.sunIntensity, renderContext.lightGreen * renderContext.sunIntensity, renderContext.lightBlue * renderContext.sunIntensity, -1055963967);
         }

         if (this.antiSunColour != null) {
            // Each channel is negated before scaling, e.g. lightRed 0.8 with backLightIntensity 0.25
            // gives -0.2.
            this.shader.applyVec3(this.antiSunColour, -renderContext.lightRed * renderContext.backLightIntensity, -renderContext.lightGreen * renderContext.backLightIntensity, -renderContext.lightBlue * renderContext.backLightIntensity, -1055963967);
         }

         if (this.sunExponent != null) {
            // The exponent rises with the absolute second component of the sun direction: 64 when
            // it is 0, 528 at 0.5 or -0.5, 992 at 1 or -1; Math.abs gives opposite signs the same
            // value.
            this.shader.applyFloat(this.sunExponent, 64.0F + Math.abs(renderContext.sunDirection[1]) * 928.0F, 1723338607);
         }
      }

   }

   /**
    * Same uploads and values as uploadLightsFirst.
    */
   void uploadLightsSecond(boolean enabled) {
      if (this.shader != null && this.shader.isVisible()) {
         if (this.ambientColour != null) {
            this.shader.applyVec3(this.ambientColour, renderContext.lightRed * renderContext.ambientIntensity, renderContext.lightGreen * renderContext.ambientIntensity, renderContext.lightBlue * renderContext.ambientIntensity, -1055963967);
         }

         if (this.sunDirection != null) {
            this.shader.applyVec3(this.sunDirection, renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2], -1055963967);
         }

         if (this.sunColour != null) {
            this.shader.applyVec3(this.sunColour, renderContext.lightRed * renderContext.sunIntensity, renderContext.lightGreen * renderContext.sunIntensity, renderContext.lightBlue * renderContext.sunIntensity, -1055963967);
         }

         if (this.antiSunColour != null) {
            this.shader.applyVec3(this.antiSunColour, -renderContext.lightRed * renderContext.backLightIntensity, -renderContext.lightGreen * renderContext.backLightIntensity, -renderContext.lightBlue * renderContext.backLightIntensity, -1055963967);
         }

         if (this.sunExponent != null) {
            this.shader.applyFloat(this.sunExponent, 64.0F + Math.abs(renderContext.sunDirection[1]) * 928.0F, -1147181067);
         }
      }

   }

   /**
    * Same uploads as uploadLightsFirst; this is the variant each refreshUniforms method calls.
    */
   void uploadLightsThird(boolean enabled) {
      if (this.shader != null && this.shader.isVisible()) {
         if (this.ambientColour != null) {
            this.shader.applyVec3(this.ambientColour, renderContext.lightRed * renderContext.ambientIntensity, renderContext.lightGreen * renderContext.ambientIntensity, renderContext.lightBlue * renderContext.ambientIntensity, -1055963967);
         }

         if (this.sunDirection != null) {
            this.shader.applyVec3(this.sunDirection, renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2], -1055963967);
         }

         if (this.sunColour != null) {
            this.shader.applyVec3(this.sunColour, renderContext.lightRed * renderContext.sunIntensity, renderContext.lightGreen * renderContext.sunIntensity, renderContext.lightBlue * renderContext.sunIntensity, -1055963967);
         }

         if (this.antiSunColour != null) {
            this.shader.applyVec3(this.antiSunColour, -renderContext.lightRed * renderContext.backLightIntensity, -renderContext.lightGreen * renderContext.backLightIntensity, -renderContext.lightBlue * renderContext.backLightIntensity, -1055963967);
         }

         if (this.sunExponent != null) {
            this.shader.applyFloat(this.sunExponent, 64.0F + Math.abs(renderContext.sunDirection[1]) * 928.0F, 919485398);
         }
      }

   }

   /**
    * Same uploads and values as uploadLightsFirst.
    */
   void uploadLightsFourth(boolean enabled) {
      if (this.shader != null && this.shader.isVisible()) {
         if (this.ambientColour != null) {
            this.shader.applyVec3(this.ambientColour, renderContext.lightRed * renderContext.ambientIntensity, renderContext.lightGreen * renderContext.ambientIntensity, renderContext.lightBlue * renderContext.ambientIntensity, -1055963967);
         }

         if (this.sunDirection != null) {
            this.shader.applyVec3(this.sunDirection, renderContext.sunDirection[0], renderContext.sunDirection[1], renderContext.sunDirection[2], -1055963967);
         }

         if (this.sunColour != null) {
            this.shader.applyVec3(this.sunColour, renderContext.lightRed * renderContext.sunIntensity, renderContext.lightGreen * renderContext.sunIntensity, renderContext.lightBlue * renderContext.sunIntensity, -1055963967);
         }

         if (this.antiSunColour != null) {
            this.shader.applyVec3(this.antiSunColour, -renderContext.lightRed * renderContext.backLightIntensity, -renderContext.lightGreen * renderContext.backLightIntensity, -renderContext.lightBlue * renderContext.backLightIntensity, -1055963967);
         }

         if (this.sunExponent != null) {
            this.shader.applyFloat(this.sunExponent, 64.0F + Math.abs(renderContext.sunDirection[1]) * 928.0F, -269134659);
         }
      }

   }

   void refreshUniforms() {
      // Lighting goes first because it has no flag state that the later steps could clear.
      this.uploadLightsThird(renderContext.lightingEnabled);
      // Uploading the texture matrix here clears its bit, so the flush that follows does not send
      // it twice.
      this.uploadTextureMatrixFastAlt(renderContext.getTextureMatrix());
      // Sends every dirty matrix for the current pass and zeros that pass's entry.
      this.flushDirtyUniforms();
      // onReset runs last, once the shared uniforms for this pass are sent.
      this.onReset();
   }

   /**
    * Same steps as refreshUniforms.
    */
   void refreshUniformsSecond() {
      this.uploadLightsThird(renderContext.lightingEnabled);
      this.uploadTextureMatrixFastAlt(renderContext.getTextureMatrix());
      this.flushDirtyUniforms();
      this.onReset();
   }

   /**
    * Same steps as refreshUniforms.
    */
   void refreshUniformsThird() {
      this.uploadLightsThird(renderContext.lightingEnabled);
      this.uploadTextureMatrixFastAlt(renderContext.getTextureMatrix());
      this.flushDirtyUniforms();
      this.onReset();
   }

   /**
    * Sends the given matrix only when a visible shader exists, texture unit 0 is active and the
    * current pass has bit 128 set; clearing that bit makes a repeat call send nothing until
    * markTextureDirty sets it again.
    */
   void uploadTextureMatrix(Matrix matrix) {
      if (this.shader != null && this.shader.isVisible() && renderContext.getActiveTextureUnit() == 0) {
         int passIndex = this.shader.getCurrentIndex((short)255);
         if ((this.stateFlags[passIndex] & textureFlag) != 0 && this.textureMatrix != null) {
            this.shader.applyState(this.textureMatrix, matrix, -1351947091);
            this.stateFlags[passIndex] &= -129;
         }
      }

   }

   /**
    * Same as uploadTextureMatrix.
    */
   void uploadTextureMatrixAlt(Matrix matrix) {
      if (this.shader != null && this.shader.isVisible() && renderContext.getActiveTextureUnit() == 0) {
         int passIndex = this.shader.getCurrentIndex((short)255);
         if ((this.stateFlags[passIndex] & textureFlag) != 0 && this.textureMatrix != null) {
            this.shader.applyState(this.textureMatrix, matrix, -1351947091);
            this.stateFlags[passIndex] &= -129;
         }
      }

   }

   /**
    * Same as uploadTextureMatrix.
    */
   void uploadTextureMatrixFast(Matrix matrix) {
      if (this.shader != null && this.shader.isVisible() && renderContext.getActiveTextureUnit() == 0) {
         int passIndex = this.shader.getCurrentIndex((short)255);
         if ((this.stateFlags[passIndex] & textureFlag) != 0 && this.textureMatrix != null) {
            this.shader.applyState(this.textureMatrix, matrix, -1351947091);
            this.stateFlags[passIndex] &= -129;
         }
      }

   }

   /**
    * Same as uploadTextureMatrix; refreshUniforms calls this one with the context's texture
    * matrix.
    */
   void uploadTextureMatrixFastAlt(Matrix matrix) {
      if (this.shader != null && this.shader.isVisible() && renderContext.getActiveTextureUnit() == 0) {
         int passIndex = this.shader.getCurrentIndex((short)255);
         if ((this.stateFlags[passIndex] & textureFlag) != 0 && this.textureMatrix != null) {
            this.shader.applyState(this.textureMatrix, matrix, -1351947091);
            this.stateFlags[passIndex] &= -129;
         }
      }

   }
}
