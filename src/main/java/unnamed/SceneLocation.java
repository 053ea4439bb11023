/*
 * Represents one placed scene object. The constructor resolves its definition, stores key, type,
 * rotation and level, and builds a Model plus an optional StackOpcodes part through loadModel.
 * loadModel picks the height grids from the fixed flag and the level, then passes type, rotation
 * and position to ObjectDef.buildModel. The model backs the size, state, hit-test, render and
 * linking methods, which fall back to defaults when no model was built. The StackOpcodes part is
 * held in pendingModel until one of the attach/detach hand-off methods consumes it. Two static
 * helpers at the end run a script queue and look up a zone entry by id.
 */
package unnamed;

public class SceneLocation extends TileRegionEntity implements ItemRef {

   /**
    * Loader the definition is fetched from on every use, by getOrLoadObject in loadModel, the hit
    * tests and the layer renders; no ObjectDef reference is kept.
    */
   ObjectLoader sceneData;
   /**
    * Stored as def.id times -124089227 by the constructor, and every reader multiplies it by
    * -1871918583 before use; change both factors together or lookups get the wrong key.
    */
   final int locKey;
   /**
    * Cast from the constructor's int argument; loadModel passes it as is, or plus 4 for the CHILD
    * type.
    */
   final byte rotation;
   final boolean interactive;
   final byte type;
   /**
    * Null when loadModel returned no pair; the accessors below then answer 0, false or true
    * instead of touching it.
    */
   Model model;
   /**
    * Selects secondaryGrids over heightMaps in loadModel and forces both solid and visible to
    * false in the constructor.
    */
   final boolean fixed;
   /**
    * Secondary part of the constructor's build result; each hand-off method takes it at most once
    * and sets it to null.
    */
   StackOpcodes pendingModel;
   /**
    * Adds the 65536 load flag at construction; updateEntry, initTiles, clearLinks and resetTiles
    * clear this field together with that bit on the model.
    */
   boolean dirty;
   /**
    * Only passed to LoadingScreen.acquireBuffer by the layer render methods.
    */
   boolean solid;
   /**
    * Built lazily by the first of getTileInfo, getPathAt, findTileAt or getRouteAt and then
    * returned as is; this class never rebuilds it, so a later position change is not reflected.
    */
   CircleBounds renderable;
   /**
    * When true and pendingModel is empty, a hand-off method rebuilds the model with the entity
    * part to get a fresh StackOpcodes; when false, an empty pendingModel means nothing is handed
    * off.
    */
   boolean visible;


   // 0 for other types, else 1 or 2 depending on the low bit
   static byte kindFor(int type, int bits) {
      // For a type equal to SPECIAL's id times -307609735, bits 6 gives 1 and bits 7 gives 2;
      // kindForLevel and kindForMode compute the same value.
      return (byte)(type != Ranges.SPECIAL.id * -307609735?0:(0 == (bits & 1)?1:2));
   }

   @Override
   public int getWidth() {
      // Reports the model's getCount, as do getDepth, getHeight and getPlaneOffset; all four
      // answer 0 without a model.
      return null != this.model?this.model.getCount():0;
   }

   @Override
   boolean isBlockedAt(byte guard) {
       try {
           // Same test as isWaterAt, isBridgeAt, isOpen, canFollow and isEmpty: the model's
           // isComplete, or false without a model.
           return null != this.model?this.model.isComplete():false;
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.bu(" + ')');
       }
   }

   @Override
   public int getPlaneOffset(byte state) {
       try {
           return null != this.model?this.model.getCount():0;
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.bd(" + ')');
       }
   }

   /**
    * Reuses the stored model only when canvas.compareLevel on its flags and the requested flags
    * returns 0; otherwise builds a model without the entity part and returns it without storing
    * it, so each mismatched call builds again. findCachedModel and findLoadedModel behave the
    * same.
    */
   Model findModel(Canvas2 canvas, int flags, int guard) {
	   try {
	        if (null != this.model && canvas.compareLevel(this.model.getFlags(), flags) == 0) {
	           return this.model;
	        } else {
	           ObjectPair result = this.loadModel(canvas, flags, false, (byte)-7);
	           // Only the model half of the pair is used; any StackOpcodes part built alongside is
	           // dropped.
	           return null != result?(Model)result.key:null;
	        }
	   } catch (RuntimeException ex) {
	       throw ErrorWrapper.wrap(ex, "agw.bw(" + ')');
	   }
   }

   /**
    * Rebuilds from the definition on every call and stores nothing; callers decide whether the
    * result replaces model or pendingModel.
    */
   ObjectPair loadModel(Canvas2 canvas, int flags, boolean withEntity, byte guard) {
	   try {
		   //load location
	        ObjectDef def = this.sceneData.getOrLoadObject(this.locKey * -1871918583, -1799462381);
	        TileGrid source = null;
	        TileGrid nextSource = null;
	        // Fixed objects read secondaryGrids at the level, with heightMaps[0] as the next grid.
	        // Others read heightMaps at the level and the one above it, e.g. level 2 reads maps 2
	        // and 3, while level 3 or higher gets a null next grid.
	        if(this.fixed) {
	           source = this.mapData.secondaryGrids[this.flags];
	           nextSource = this.mapData.heightMaps[0];
	        } else {
	           source = this.mapData.heightMaps[this.flags];
	           if(this.flags < 3) {
	              nextSource = this.mapData.heightMaps[1 + this.flags];
	           }
	        }
	
	        // The transform's vector is truncated to int for each axis before it is passed to
	        // buildModel.
	        Vector3 pos = this.getTransform().vector;
	        // When type equals the offset range value, the base range value is passed as the type
	        // and the rotation grows by 4, e.g. rotation 2 resolves as 6. Every other type passes
	        // type and rotation through unchanged.
	        return def.buildModel(canvas, flags, -307609735 * Ranges.CHILD.id != this.type?(int)this.type:-307609735 * Ranges.MENU.id, this.type != -307609735 * Ranges.CHILD.id?(int)this.rotation:this.rotation + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, -1260239867);
	   } catch (RuntimeException ex) {
	       throw ErrorWrapper.wrap(ex, "agw.br(" + ')');
	   }
   }

   @Override
   public CircleBounds getTileInfo(Canvas2 cullState, int bits) {
       try {
           Vector3 pos = this.getTransform().vector;
           if(null == this.renderable) {
              this.renderable = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.findModel(cullState, 0, 930941714), (byte)10);
           }
           return this.renderable;
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.fj(" + ')');
       }
   }

   @Override
   public void attachPendingAlt(Canvas2 cullState, int noteId) {
	   try
	    {
	        Object model;
	        // Example: visible with pendingModel already consumed leads to a rebuild; not visible
	        // with pendingModel null yields null and nothing is queued.
	        if(null == this.pendingModel && this.visible) {
	           ObjectPair pos = this.loadModel(cullState, 262144, true, (byte)-108);
	           model = null != pos?(StackOpcodes)pos.value:null;
	        } else {
	           model = this.pendingModel;
	           this.pendingModel = null;
	        }
	
	        Vector3 position = this.getTransform().vector;
	        if(model != null) {
	           // This path and attachPendingAlt(Canvas2) queue the effect. The other hand-off methods
	           // play it.
	           this.mapData.queueEffect((StackOpcodes)model, this.flags, (int)position.vx, (int)position.vz, null, 1187021616);
	        }
	    } catch(RuntimeException ex) {
	        throw ErrorWrapper.wrap(ex, "agw.u(" + ')');
	    }
   }

   @Override
   void setTileFlag(Canvas2 cullState, int noteId) {
	   try  {
       } catch(RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.gb(" + ')');
       }
    }

   @Override
   public boolean isDynamicLoad(){
       return this.visible;
   }

   @Override
   boolean canStep(int guard) {
       try{
           return this.dirty;
       } catch(RuntimeException ex){
           throw ErrorWrapper.wrap(ex, "agw.gw(" + ')');
       }
   }

   @Override
   public void detachPendingAlt(Canvas2 cullState, int noteId) {
       try{
           Object model;
    	    if((null == this.pendingModel) && this.visible) {
    	       ObjectPair pos = this.loadModel(cullState, 262144, true, (byte)-74);
    	       model = null != pos?(StackOpcodes)pos.value:null;
    	    } else {
    	       model = this.pendingModel;
    	       this.pendingModel = null;
    	    }

    	    Vector3 position = this.getTransform().vector;
    	    if(model != null) {
    	       this.mapData.playEffect((StackOpcodes)model, this.flags, (int)position.vx, (int)position.vz, null, -676896388);
    	    }
    	} catch(RuntimeException ex) {
    	    throw ErrorWrapper.wrap(ex, "agw.w(" + ')');
    	}
   }

   @Override
   void updateEntry(int guard) {
	   try {
		   this.dirty = false;
	       if(null != this.model) {
	          // Example: flags 67584 (2048 plus 65536) become 2048; a model without the bit keeps
	          // its flags.
	          this.model.setFlags(this.model.getFlags() & -65537);
	       }
	   } catch(RuntimeException ex) {
	       throw ErrorWrapper.wrap(ex, "agw.gh(" + ')');
	   }
    }

   @Override
   boolean canPlaceAt(Canvas2 canvas, int x, int y, int guard) {
       try {
    		ProjectedBounds2 overlay = this.sceneData.getOrLoadObject(-1871918583 * this.locKey, -1768493561).clipShape;
    	    if(null != overlay) {
    	       return canvas.intersects(x, y, this.getMatrix(), overlay, (byte)-16);
    	    } else {
    	       Model found = this.findModel(canvas, 131072, 930941714);
    	       return null != found?found.hitTest(x, y, this.getMatrix(), false, 0):false;
    	    } 
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.ge(" + ')');
       }
   }

   @Override
   boolean isWaterAt() {
       return null != this.model?this.model.isComplete():false;
   }

   @Override
   public int getRotation(byte guard) {
	   try {
		   return this.rotation;
	   } catch(RuntimeException ex){
	       throw ErrorWrapper.wrap(ex, "agw.a(" + ')');
	   }
   }

   @Override
   public void reset(int guard) {
	   try{
           if(null != this.model) {
        	   this.model.refreshModel();
           }
	   } catch(RuntimeException ex) {
		   throw ErrorWrapper.wrap(ex, "agw.i(" + ')');
	   }
   }

    @Override
    public boolean canInteract(int nodeId){
        try {
            return this.interactive;
        } catch(RuntimeException ex){
            throw ErrorWrapper.wrap(ex, "agw.e(" + ')');
        }
    }

    @Override
    public int getId(){
        // getId, getId(int) and getIdB all return the key with the reading multiplier applied.
        return -1871918583 * this.locKey;
    }

   static byte kindForLevel(int type, int bits) {
      return (byte)(type != Ranges.SPECIAL.id * -307609735?0:(0 == (bits & 1)?1:2));
   }

   /**
    * Same selection and playEffect hand-off as detachPendingAlt(Canvas2, int); detachPendingB
    * through detachPendingF differ only in the trailing argument passed to loadModel and
    * playEffect.
    */
   @Override
   public void detachPendingAlt(Canvas2 canvas) {
	    Object entity;
	    if(null == this.pendingModel && this.visible) {
	       ObjectPair result = this.loadModel(canvas, 262144, true, (byte)-21);
	       entity = null != result?(StackOpcodes)result.value:null;
	    } else {
	       entity = this.pendingModel;
	       this.pendingModel = null;
	    }
	
	    Vector3 pos = this.getTransform().vector;
	    if(null != entity) {
	       this.mapData.playEffect((StackOpcodes)entity, this.flags, (int)pos.vx, (int)pos.vz, null, -1927843143);
	    }
   }

    @Override
    public void detachPendingB(Canvas2 canvas) {
       Object entity;
       if(null == this.pendingModel && this.visible) {
          ObjectPair result = this.loadModel(canvas, 262144, true, (byte)-112);
          entity = null != result?(StackOpcodes)result.value:null;
       } else {
          entity = this.pendingModel;
          this.pendingModel = null;
       }

       Vector3 pos = this.getTransform().vector;
       if(null != entity) {
          this.mapData.playEffect((StackOpcodes)entity, this.flags, (int)pos.vx, (int)pos.vz, null, -531783779);
       }
   }

   @Override
   public int getType() {
      return this.type;
   }

    @Override
    public int getRotation(){
        return this.rotation;
    }

    @Override
    public void detachPendingC(Canvas2 canvas) {
       Object entity;
       if(null == this.pendingModel && this.visible) {
          ObjectPair result = this.loadModel(canvas, 262144, true, (byte)-61);
          entity = null != result?(StackOpcodes)result.value:null;
       } else {
          entity = this.pendingModel;
          this.pendingModel = null;
       }

       Vector3 pos = this.getTransform().vector;
       if(entity != null) {
          this.mapData.playEffect((StackOpcodes)entity, this.flags, (int)pos.vx, (int)pos.vz, null, -606243397);
       }
   }

    @Override
    public boolean canInteract(){
        return this.interactive;
    }

    @Override
    public boolean canInteractB(){
        // Reports the interactive flag, the same value canInteract returns, not the solid field.
        return this.interactive;
    }

    @Override
    public void attachPendingAlt(Canvas2 canvas) {
	    Object entity;
	    if(null == this.pendingModel && this.visible) {
	       ObjectPair result = this.loadModel(canvas, 262144, true, (byte)-4);
	       entity = null != result?(StackOpcodes)result.value:null;
	    } else {
	       entity = this.pendingModel;
	       this.pendingModel = null;
	    }
	
	    Vector3 pos = this.getTransform().vector;
	    if(entity != null) {
	       this.mapData.queueEffect((StackOpcodes)entity, this.flags, (int)pos.vx, (int)pos.vz, null, 1484092435);
	    }
    }

   @Override
   boolean canMoveHere() {
      return null != this.model?!this.model.isEmpty():true;
   }

   static byte kindForMode(int type, int bits) {
      return (byte)(type != Ranges.SPECIAL.id * -307609735?0:(0 == (bits & 1)?1:2));
   }

   @Override
   boolean isBridgeAt() {
      return null != this.model?this.model.isComplete():false;
   }

   public SceneLocation(World surface, Canvas2 canvas, ObjectLoader collection, ObjectDef def, int renderLevel, int level, int x, int y, int z, boolean fixed, int minX, int maxX, int minZ, int maxZ, int type, int rotation, boolean dirty, boolean interactive) {
	    // The superclass receives whether the definition's shadowMode is 1 and the opcode type
	    // derived from type and rotation.
	    super(surface, renderLevel, level, x, y, z, minX, maxX, minZ, maxZ, -1546969821 * def.shadowMode == 1, MessageHandler.getOpcodeType(type, rotation, 163425717));
	    try{
	        this.sceneData = collection;
	        this.locKey = -124089227 * def.id;
	        // All of these fields must be set before loadModel below, which reads sceneData,
	        // locKey, levelIndex, fixed, type and rotation.
	        this.flags = (byte)level;
	        this.fixed = fixed;
	        this.type = (byte)type;
	        this.rotation = (byte)rotation;
	        // Solid only when the definition's interactType is nonzero and the object is not
	        // fixed.
	        this.solid = 0 != def.interactType * 698353127 && !this.fixed;
	        this.dirty = dirty;
	        // Visible requires an enabled canvas, a definition with hasEffect, a non-fixed object
	        // and a nonzero shared option value; any one failing leaves it false.
	        this.visible = canvas.isEnabled() && def.hasEffect && !this.fixed && 0 != ConfigDefinition.sharedCache.options.getValue((byte)-1);
	        this.interactive = interactive;
	        // load flags: 0x10000 for dirty models, 0x80000 for models that get the default transform
	        int flags = 2048;
	        if(this.dirty) {
	           flags |= 65536;
	        }
	
	        if(def.usesScreenBounds) {
	           flags |= 524288;
	        }
	
	        // The visible flag doubles as withEntity, so the StackOpcodes part is requested only
	        // for visible objects.
	        ObjectPair result = this.loadModel(canvas, flags, this.visible, (byte)-116);
	        if(null != result) {
	           this.model = (Model)result.key;
	           this.pendingModel = (StackOpcodes)result.value;
	           // The stored model is replaced by copyWith using the same load flags before any
	           // bounds are applied; objects neither dirty nor using screen bounds keep
	           // buildModel's result.
	           if(this.dirty || def.usesScreenBounds) {
	              this.model = this.model.copyWith((byte)0, flags, false);
	              if(def.usesScreenBounds) {
	                 // Each field of the viewport box is multiplied by its own factor before it
	                 // becomes a model bound.
	                 ScreenBox defaults = client.viewport.getBox((byte)122);
	                 this.model.setBounds(defaults.width * -1632553051, defaults.height * 690320579, defaults.padding * -769731627, defaults.spacing * 1717687347);
	              }
	           }
	        }
	
	        // Called last, after model and the other fields have been set.
	        this.allocateTiles(1, (byte)-9);
    	} catch (RuntimeException ex){
    	    throw ErrorWrapper.wrap(ex, "agw.<init>(" + ')');
    	}
   }

   @Override
   boolean isOpen() {
      return null != this.model?this.model.isComplete():false;
   }

   @Override
   boolean canFollow() {
      return null != this.model?this.model.isComplete():false;
   }

   @Override
   void linkTiles(Canvas2 canvas, TileScene target, int x, int y, int z, boolean flag, int guard)  {
	   try{
		    if(target instanceof SceneObject) {
		       SceneObject table = (SceneObject)target;
		       if(null != this.model && null != table.model) {
		          this.model.linkModel(table.model, x, y, z, flag);
		       }
		    } else if(target instanceof SceneLocation) {
		       SceneLocation other = (SceneLocation)target;
		       if(null != this.model && null != other.model) {
		          this.model.linkModel(other.model, x, y, z, flag);
		       }
		    }
	   } catch(RuntimeException ex){
	       throw ErrorWrapper.wrap(ex, "agw.gs(" + ')');	   
	   }
   }

    @Override
    public int getDepth(){
        return null != this.model?this.model.getCount():0;
    }

    @Override
    public int getHeight(){
        return null != this.model?this.model.getCount():0;
    }

    @Override
    public CircleBounds getPathAt(Canvas2 canvas) {
       Vector3 pos = this.getTransform().vector;
       if(null == this.renderable) {
          this.renderable = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.findModel(canvas, 0, 930941714), (byte)10);
       }

       return this.renderable;
   }

    @Override
    public CircleBounds findTileAt(Canvas2 canvas) {
        Vector3 pos = this.getTransform().vector;
        if(null == this.renderable) {
           this.renderable = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.findModel(canvas, 0, 930941714), (byte)10);
        }
 
        return this.renderable;
    }

    @Override
    public CircleBounds getRouteAt(Canvas2 canvas) {
       Vector3 pos = this.getTransform().vector;
       if(null == this.renderable) {
          this.renderable = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.findModel(canvas, 0, 930941714), (byte)10);
       }

       return this.renderable;
   }

   @Override
   PathWalker getLayerAt(Canvas2 canvas) {
      if(null == this.model) {
         return null;
      } else {
         Matrix4 view = this.getMatrix();
         // The buffer is chosen by the solid flag and returned unchanged after rendering.
         PathWalker route = LoadingScreen.acquireBuffer(this.solid, (byte)-41);
         ProjectedBounds2 ov = this.sceneData.getOrLoadObject(this.locKey * -1871918583, -1659770925).clipShape;
         if(null != ov) {
            this.model.render(view, null, 0);
            canvas.sampleInto(view, this.slots[0], ov);
         } else {
            this.model.render(view, this.slots[0], 0);
         }

         return route;
      }
   }

   @Override
   PathWalker getSlotAt(Canvas2 canvas) {
      if(null == this.model) {
         return null;
      } else {
         Matrix4 view = this.getMatrix();
         PathWalker route = LoadingScreen.acquireBuffer(this.solid, (byte)-68);
         ProjectedBounds2 overlay = this.sceneData.getOrLoadObject(this.locKey * -1871918583, -2126033013).clipShape;
         if(null != overlay) {
            this.model.render(view, null, 0);
            canvas.sampleInto(view, this.slots[0], overlay);
         } else {
            this.model.render(view, this.slots[0], 0);
         }

         return route;
      }
   }

    @Override
    public int getType(int guard){
        try{        
            return this.type;
        } catch(RuntimeException ex){
            throw ErrorWrapper.wrap(ex, "agw.d(" + ')');        
        }
    }

    @Override
    boolean isEmpty() {
       return null != this.model?this.model.isComplete():false;
    }

    @Override
    public int getId(int guard)  {
        try {
            return this.locKey * -1871918583;
        } catch(RuntimeException ex){
            throw ErrorWrapper.wrap(ex, "agw.p(" + ')');            
        }
    }

   @Override
   boolean isLocked() {
      return this.dirty;
   }

    @Override
    void connectTiles(Canvas2 canvas, TileScene target, int x, int y, int z, boolean flag) {
     if(target instanceof SceneObject) {
        SceneObject ot = (SceneObject)target;
        if(null != this.model && null != ot.model) {
           this.model.linkModel(ot.model, x, y, z, flag);
        }

     } else if(target instanceof SceneLocation) {
        SceneLocation elm = (SceneLocation)target;
        if(null != this.model && null != elm.model) {
           this.model.linkModel(elm.model, x, y, z, flag);
        }
     }
  }

   @Override
   void reconnectTiles(Canvas2 canvas, TileScene target, int x, int y, int z, boolean flag) {
        if(target instanceof SceneObject) {
           SceneObject ot = (SceneObject)target;
           if(null != this.model && null != ot.model) {
              this.model.linkModel(ot.model, x, y, z, flag);
           }
        } else if(target instanceof SceneLocation) {
           SceneLocation elm = (SceneLocation)target;
           if(null != this.model && null != elm.model) {
              this.model.linkModel(elm.model, x, y, z, flag);
           }
        }
   }

    @Override
    PathWalker findLayerAt(Canvas2 canvas, byte guard){
	    try{
		     if(null == this.model) {
		        return null;
		     } else {
		        Matrix4 view = this.getMatrix();
		        PathWalker route = LoadingScreen.acquireBuffer(this.solid, (byte)-58);
		        ProjectedBounds2 ov = this.sceneData.getOrLoadObject(this.locKey * -1871918583, -1976923329).clipShape;
		        if(null != ov) {
		           this.model.render(view, null, 0);
		           canvas.sampleInto(view, this.slots[0], ov);
		        } else {
		           this.model.render(view, this.slots[0], 0);
		        }
		        return route;
		    }
    	} catch(RuntimeException ex){
	        throw ErrorWrapper.wrap(ex, "agw.fw(" + ')');
    	}
    }

   @Override
   void initTiles() {
      this.dirty = false;
      if(null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   void clearLinks() {
      this.dirty = false;
      if(null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   void unlinkTile(Canvas2 canvas) {
   }

   @Override
   public boolean isDynamicLoad(int guard){
        try{
            return this.visible;
        } catch(RuntimeException ex){
            throw ErrorWrapper.wrap(ex, "agw.q(" + ')');
        }
   }

   @Override
   public void reset() {
      if(null != this.model) {
         this.model.refreshModel();
      }
   }

    @Override
    public void detachPendingD(Canvas2 canvas){
	    Object entity;
	    if(null == this.pendingModel && this.visible) {
	       ObjectPair result = this.loadModel(canvas, 262144, true, (byte)-52);
	       entity = null != result?(StackOpcodes)result.value:null;
	    } else {
	       entity = this.pendingModel;
	       this.pendingModel = null;
	    }
	
	    Vector3 v = this.getTransform().vector;
	    if(null != entity) {
	       this.mapData.playEffect((StackOpcodes)entity, this.flags, (int)v.vx, (int)v.vz, null, -1561330016);
	    }
    }

   @Override
   boolean checkFlagsAt(Canvas2 canvas, int x, int y) {
      ProjectedBounds2 ov = this.sceneData.getOrLoadObject(-1871918583 * this.locKey, -2027831991).clipShape;
      if(null != ov) {
         return canvas.intersects(x, y, this.getMatrix(), ov, (byte)4);
      } else {
         Model model = this.findModel(canvas, 131072, 930941714);
         return null != model?model.hitTest(x, y, this.getMatrix(), false, 0):false;
      }
   }

   @Override
   public void detachPendingE(Canvas2 canvas) {
       Object entity;
	   if(null == this.pendingModel && this.visible) {
	       ObjectPair result = this.loadModel(canvas, 262144, true, (byte)-96);
	       entity = null != result?(StackOpcodes)result.value:null;
	   } else {
	       entity = this.pendingModel;
	       this.pendingModel = null;
	   }
	
	   Vector3 pos = this.getTransform().vector;
	   if(null != entity) {
	       this.mapData.playEffect((StackOpcodes)entity, this.flags, (int)pos.vx, (int)pos.vz, null, -329081608);
	   }
   }

    @Override
    public void detachPendingF(Canvas2 canvas){
        Object entity;
        if(null == this.pendingModel && this.visible) {
           ObjectPair result = this.loadModel(canvas, 262144, true, (byte)-40);
           entity = null != result?(StackOpcodes)result.value:null;
        } else {
           entity = this.pendingModel;
           this.pendingModel = null;
        }

        Vector3 pos = this.getTransform().vector;
        if(null != entity) {
           this.mapData.playEffect((StackOpcodes)entity, this.flags, (int)pos.vx, (int)pos.vz, null, -2011791560);
        }
    }

   @Override
   boolean isReachable() {
      return this.dirty;
   }

   @Override
   public int getIdB() {
      return this.locKey * -1871918583;
   }

   @Override
   void resetTiles() {
      this.dirty = false;
      if(null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }
   }

   public int getFrameCount() {
      // Integer division truncates, e.g. 100 height units give 25 and 7 give 1; without a model
      // the answer is 15. getShadeLevel computes the same.
      return null != this.model?this.model.getHeightUnits() / 4:15;
   }

   @Override
   boolean isSolidAt(int guard) {
	   try {
		   return null != this.model?!this.model.isEmpty():true;
	   } catch(RuntimeException ex){
		   throw ErrorWrapper.wrap(ex, "agw.bp(" + ')');
	   }
   }

   Model findCachedModel(Canvas2 canvas, int flags) {
      if(null != this.model && canvas.compareLevel(this.model.getFlags(), flags) == 0) {
         return this.model;
      } else {
         ObjectPair result = this.loadModel(canvas, flags, false, (byte)-34);
         return null != result?(Model)result.key:null;
      }
   }

   Model findLoadedModel(Canvas2 canvas, int flags) {
      if(null != this.model && canvas.compareLevel(this.model.getFlags(), flags) == 0) {
         return this.model;
      } else {
         ObjectPair result = this.loadModel(canvas, flags, false, (byte)-47);
         return null != result?(Model)result.key:null;
      }
   }

   /**
    * Same resolution as loadModel, including the rotation + 4 case and the level 3 cap on the next
    * source.
    */
   ObjectPair loadTile(Canvas2 canvas, int flags, boolean withEntity) {
      ObjectDef def = this.sceneData.getOrLoadObject(this.locKey * -1871918583, -1837099605);
      TileGrid source = null;
      TileGrid nextSource = null;
      if(this.fixed) {
         source = this.mapData.secondaryGrids[this.flags];
         nextSource = this.mapData.heightMaps[0];
      } else {
         source = this.mapData.heightMaps[this.flags];
         if(this.flags < 3) {
            nextSource = this.mapData.heightMaps[1 + this.flags];
         }
      }

      Vector3 pos = this.getTransform().vector;
      return def.buildModel(canvas, flags, -307609735 * Ranges.CHILD.id != this.type?(int)this.type:-307609735 * Ranges.MENU.id, this.type != -307609735 * Ranges.CHILD.id?(int)this.rotation:this.rotation + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, -333866926);
   }

   /**
    * Identical to loadModel apart from the trailing argument to getOrLoadObject and buildModel;
    * loadTileB and loadTileC likewise.
    */
   ObjectPair loadTileD(Canvas2 canvas, int flags, boolean withEntity) {
      ObjectDef def = this.sceneData.getOrLoadObject(this.locKey * -1871918583, -1698543007);
      TileGrid source = null;
      TileGrid nextSource = null;
      if(this.fixed) {
         source = this.mapData.secondaryGrids[this.flags];
         nextSource = this.mapData.heightMaps[0];
      } else {
         source = this.mapData.heightMaps[this.flags];
         if(this.flags < 3) {
            nextSource = this.mapData.heightMaps[1 + this.flags];
         }
      }

      Vector3 pos = this.getTransform().vector;
      return def.buildModel(canvas, flags, -307609735 * Ranges.CHILD.id != this.type?(int)this.type:-307609735 * Ranges.MENU.id, this.type != -307609735 * Ranges.CHILD.id?(int)this.rotation:this.rotation + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, 97853286);
   }

   ObjectPair loadTileB(Canvas2 canvas, int flags, boolean withEntity) {
      ObjectDef def = this.sceneData.getOrLoadObject(this.locKey * -1871918583, -1846566838);
      TileGrid source = null;
      TileGrid nextSource = null;
      if(this.fixed) {
         source = this.mapData.secondaryGrids[this.flags];
         nextSource = this.mapData.heightMaps[0];
      } else {
         source = this.mapData.heightMaps[this.flags];
         if(this.flags < 3) {
            nextSource = this.mapData.heightMaps[1 + this.flags];
         }
      }

      Vector3 pos = this.getTransform().vector;
      return def.buildModel(canvas, flags, -307609735 * Ranges.CHILD.id != this.type?(int)this.type:-307609735 * Ranges.MENU.id, this.type != -307609735 * Ranges.CHILD.id?(int)this.rotation:this.rotation + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, -909752591);
   }

   ObjectPair loadTileC(Canvas2 canvas, int flags, boolean withEntity) {
      ObjectDef def = this.sceneData.getOrLoadObject(this.locKey * -1871918583, -1840754292);
      TileGrid source = null;
      TileGrid nextSource = null;
      if(this.fixed) {
         source = this.mapData.secondaryGrids[this.flags];
         nextSource = this.mapData.heightMaps[0];
      } else {
         source = this.mapData.heightMaps[this.flags];
         if(this.flags < 3) {
            nextSource = this.mapData.heightMaps[1 + this.flags];
         }
      }

      Vector3 pos = this.getTransform().vector;
      return def.buildModel(canvas, flags, -307609735 * Ranges.CHILD.id != this.type?(int)this.type:-307609735 * Ranges.MENU.id, this.type != -307609735 * Ranges.CHILD.id?(int)this.rotation:this.rotation + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, 107657837);
   }

   public int getShadeLevel(int guard) {
      try {
         return null != this.model?this.model.getHeightUnits() / 4:15;
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "agw.bk(" + ')');
      }
   }

   /**
    * Runs the secondary queue's node and source when debugMode is set, and the primary queue's
    * otherwise.
    */
   static final void applyWorldUpdate(ScriptState scriptState, int guard) {
	      try {
	          ScriptBlock block = scriptState.debugMode ? scriptState.secondaryQueue : scriptState.primaryQueue;
	          ScriptRunner.execute(block.node, block.source, scriptState, 395957564);
	      } catch (RuntimeException ex) {
	          throw ErrorWrapper.wrap(ex, "agw.cw(" + ')');
	      }
   }

    /**
     * Scans ZoneRegistry.all in order and returns the first entry whose id times 1347120671 equals
     * id, so the earliest of any duplicates wins; returns null when none match or the array is
     * empty.
     */
    public static ZoneEntry findType(int id, int guard){
        try {
            ZoneEntry[] entries = ZoneRegistry.all((byte)-35);
            for(int i = 0; i < entries.length; ++i) {
               ZoneEntry entry = entries[i];
               if(id == 1347120671 * entry.id) {
                  return entry;
               }
            }
            return null;
        } catch(RuntimeException ex){
            throw ErrorWrapper.wrap(ex, "agw.d(" + ')');
        }
    }
}
