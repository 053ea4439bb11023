package unnamed;

/**
 * A placed scene location. Its model is loaded once in the constructor and reloaded on demand
 * whenever a caller asks for flags the cached model does not match.
 */
public class SceneLocation extends SceneEntity implements LocationObject {

   SceneTable sceneData;
   final int locKey;
   final byte size;
   final boolean interactive;
   final byte plane;
   Model model;
   final boolean fixed;
   MinimapEntity pendingModel;
   boolean dirty;
   boolean solid;
   CircleBounds renderable;
   boolean visible;


   // 0 for other types, else 1 or 2 depending on the low bit
   static byte kindFor(int type, int bits) {
      // Yields 0, 1 or 2 only: 0 unless type matches the alternating range value, then 1 when bits
      // is even and 2 when it is odd, e.g. bits 6 gives 1 and bits 7 gives 2.
      return (byte)(type != Ranges.alternatingRange.value * -307609735?0:(0 == (bits & 1)?1:2));
   }

   @Override
   public int getTileCount() {
      return null != this.model?this.model.getCount():0;
   }

   @Override
   boolean isLoaded(byte guard) {
       try {
           return null != this.model?this.model.isComplete():false;
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.bu(" + ')');
       }
   }

   @Override
   public int getCellCount(byte state) {
       try {
           return null != this.model?this.model.getCount():0;
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.bd(" + ')');
       }
   }

   Model findModel(Canvas2 canvas, int flags, int guard) {
	   try {
	        // The cached model is reused only when compareLevel reports 0 for its flags against
	        // the requested ones. Any other result goes to a fresh load, which is not stored back
	        // into this.model.
	        if (null != this.model && canvas.compareLevel(this.model.getFlags(), flags) == 0) {
	           return this.model;
	        } else {
	           LoadResult result = this.loadModel(canvas, flags, false, (byte)-7);
	           // A null load result gives null, so callers must handle a location that has no
	           // model at these flags.
	           return null != result?(Model)result.first:null;
	        }
	   } catch (RuntimeException ex) {
	       throw ErrorWrapper.wrap(ex, "agw.bw(" + ')');
	   }
   }

   LoadResult loadModel(Canvas2 canvas, int flags, boolean withEntity, byte guard) {
	   try {
		   //load location
	        LocationDef def = this.sceneData.lookup(this.locKey * -1871918583, -1799462381);
	        TileGrid source = null;
	        TileGrid nextSource = null;
	        // A fixed location pairs its own level's fixed source with level 0's regular source.
	        // Other locations pair their level with the level above.
	        if(this.fixed) {
	           source = MinimapDrawer.fixedSources[this.levelIndex];
	           nextSource = MinimapDrawer.sources[0];
	        } else {
	           source = MinimapDrawer.sources[this.levelIndex];
	           // Levels 3 and up get no next source, so the sources array is never indexed past 1
	           // + 2.
	           if(this.levelIndex < 3) {
	              nextSource = MinimapDrawer.sources[1 + this.levelIndex];
	           }
	        }
	
	        Vector3 pos = this.getTransform().translation;
	        // When plane equals the offset range value, the base range value is passed as the type
	        // and the size grows by 4, e.g. size 2 resolves as 6. Every other plane passes plane
	        // and size through unchanged.
	        return def.resolve(canvas, flags, -307609735 * Ranges.offsetRange.value != this.plane?(int)this.plane:-307609735 * Ranges.baseRange.value, this.plane != -307609735 * Ranges.offsetRange.value?(int)this.size:this.size + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, -1260239867);
	   } catch (RuntimeException ex) {
	       throw ErrorWrapper.wrap(ex, "agw.br(" + ')');
	   }
   }

   @Override
   public CircleBounds getCachedRenderable(Canvas2 cullState, int bits) {
       try {
           Vector3 pos = this.getTransform().translation;
           // Built once and then reused. Later model reloads or dirty resets do not rebuild it
           // until the field is cleared.
           if(null == this.renderable) {
              this.renderable = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.findModel(cullState, 0, 930941714), (byte)10);
           }
           return this.renderable;
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.fj(" + ')');
       }
   }

   @Override
   public void attachModel(Canvas2 cullState, int noteId) {
	   try
	    {
	        Object model;
	        // A model handed over by the constructor is used exactly once and then cleared. Later
	        // calls reload with the 0x40000 flag, and only while visible.
	        if(null == this.pendingModel && this.visible) {
	           LoadResult pos = this.loadModel(cullState, 262144, true, (byte)-108);
	           model = null != pos?(MinimapEntity)pos.second:null;
	        } else {
	           model = this.pendingModel;
	           this.pendingModel = null;
	        }
	
	        Vector3 position = this.getTransform().translation;
	        if(model != null) {
	           // This path and flushModel use insertEntity. The other hand-off methods use
	           // addEntity.
	           MinimapDrawer.insertEntity((MinimapEntity)model, this.levelIndex, (int)position.vx, (int)position.vz, null, 1187021616);
	        }
	    } catch(RuntimeException ex) {
	        throw ErrorWrapper.wrap(ex, "agw.u(" + ')');
	    }
   }

   @Override
   void onIdle(Canvas2 cullState, int noteId) {
	   try  {
       } catch(RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.gb(" + ')');
       }
    }

   @Override
   public boolean isLoading(){
       return this.visible;
   }

   @Override
   boolean isDirty(int guard) {
       try{
           return this.dirty;
       } catch(RuntimeException ex){
           throw ErrorWrapper.wrap(ex, "agw.gw(" + ')');
       }
   }

   @Override
   public void placeModel(Canvas2 cullState, int noteId) {
       try{
           Object model;
    	    if((null == this.pendingModel) && this.visible) {
    	       LoadResult pos = this.loadModel(cullState, 262144, true, (byte)-74);
    	       model = null != pos?(MinimapEntity)pos.second:null;
    	    } else {
    	       model = this.pendingModel;
    	       this.pendingModel = null;
    	    }

    	    Vector3 position = this.getTransform().translation;
    	    if(model != null) {
    	       MinimapDrawer.addEntity((MinimapEntity)model, this.levelIndex, (int)position.vx, (int)position.vz, null, -676896388);
    	    }
    	} catch(RuntimeException ex) {
    	    throw ErrorWrapper.wrap(ex, "agw.w(" + ')');
    	}
   }

   @Override
   void resetDirty(int guard) {
	   try {
		   this.dirty = false;
	       if(null != this.model) {
	          // -65537 clears only the 0x10000 bit, the one the constructor sets for dirty
	          // locations, and leaves every other flag bit as it was.
	          this.model.setFlags(this.model.getFlags() & -65537);
	       }
	   } catch(RuntimeException ex) {
	       throw ErrorWrapper.wrap(ex, "agw.gh(" + ')');
	   }
    }

   @Override
   boolean isWithinBounds(Canvas2 canvas, int x, int y, int guard) {
       try {
    		// An overlay, when present, decides the hit test by itself and the model is not
    		// consulted. Without one, the model loaded at 0x20000 is tested, and a missing model
    		// means no hit.
    		OverlayDef overlay = this.sceneData.lookup(-1871918583 * this.locKey, -1768493561).overlay;
    	    if(null != overlay) {
    	       return canvas.testOverlay(x, y, this.getCanvas(), overlay, (byte)-16);
    	    } else {
    	       Model found = this.findModel(canvas, 131072, 930941714);
    	       return null != found?found.containsAt(x, y, this.getCanvas(), false, 0):false;
    	    } 
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrap(ex, "agw.ge(" + ')');
       }
   }

   @Override
   boolean isReady() {
       return null != this.model?this.model.isComplete():false;
   }

   @Override
   public int getWidth(byte guard) {
	   try {
		   return this.size;
	   } catch(RuntimeException ex){
	       throw ErrorWrapper.wrap(ex, "agw.a(" + ')');
	   }
   }

   @Override
   public void refresh(int guard) {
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
    public int getLocKey(){
        return -1871918583 * this.locKey;
    }

   static byte kindForLevel(int type, int bits) {
      return (byte)(type != Ranges.alternatingRange.value * -307609735?0:(0 == (bits & 1)?1:2));
   }

   @Override
   public void pushModel(Canvas2 canvas) {
	    Object entity;
	    if(null == this.pendingModel && this.visible) {
	       LoadResult result = this.loadModel(canvas, 262144, true, (byte)-21);
	       entity = null != result?(MinimapEntity)result.second:null;
	    } else {
	       entity = this.pendingModel;
	       this.pendingModel = null;
	    }
	
	    Vector3 pos = this.getTransform().translation;
	    if(null != entity) {
	       MinimapDrawer.addEntity((MinimapEntity)entity, this.levelIndex, (int)pos.vx, (int)pos.vz, null, -1927843143);
	    }
   }

    @Override
    public void applyModel(Canvas2 canvas) {
       Object entity;
       if(null == this.pendingModel && this.visible) {
          LoadResult result = this.loadModel(canvas, 262144, true, (byte)-112);
          entity = null != result?(MinimapEntity)result.second:null;
       } else {
          entity = this.pendingModel;
          this.pendingModel = null;
       }

       Vector3 pos = this.getTransform().translation;
       if(null != entity) {
          MinimapDrawer.addEntity((MinimapEntity)entity, this.levelIndex, (int)pos.vx, (int)pos.vz, null, -531783779);
       }
   }

   @Override
   public int getLevel() {
      return this.plane;
   }

    @Override
    public int getHeight(){
        return this.size;
    }

    @Override
    public void commitModel(Canvas2 canvas) {
       Object entity;
       if(null == this.pendingModel && this.visible) {
          LoadResult result = this.loadModel(canvas, 262144, true, (byte)-61);
          entity = null != result?(MinimapEntity)result.second:null;
       } else {
          entity = this.pendingModel;
          this.pendingModel = null;
       }

       Vector3 pos = this.getTransform().translation;
       if(entity != null) {
          MinimapDrawer.addEntity((MinimapEntity)entity, this.levelIndex, (int)pos.vx, (int)pos.vz, null, -606243397);
       }
   }

    @Override
    public boolean isInteractive(){
        return this.interactive;
    }

    @Override
    public boolean isSolid(){
        // Reports the interactive flag, the same value isInteractive returns, not the solid field.
        return this.interactive;
    }

    @Override
    public void flushModel(Canvas2 canvas) {
	    Object entity;
	    if(null == this.pendingModel && this.visible) {
	       LoadResult result = this.loadModel(canvas, 262144, true, (byte)-4);
	       entity = null != result?(MinimapEntity)result.second:null;
	    } else {
	       entity = this.pendingModel;
	       this.pendingModel = null;
	    }
	
	    Vector3 pos = this.getTransform().translation;
	    if(entity != null) {
	       MinimapDrawer.insertEntity((MinimapEntity)entity, this.levelIndex, (int)pos.vx, (int)pos.vz, null, 1484092435);
	    }
    }

   @Override
   boolean isEmpty() {
      // True when there is no model at all, and also when the model reports it is not empty.
      return null != this.model?!this.model.isEmpty():true;
   }

   static byte kindForMode(int type, int bits) {
      return (byte)(type != Ranges.alternatingRange.value * -307609735?0:(0 == (bits & 1)?1:2));
   }

   @Override
   boolean isAvailable() {
      return null != this.model?this.model.isComplete():false;
   }

   public SceneLocation(Surface surface, Canvas2 canvas, SceneTable collection, LocationDef def, int renderLevel, int level, int x, int y, int z, boolean fixed, int minX, int maxX, int minZ, int maxZ, int type, int size, boolean dirty, boolean interactive) {
	    super(surface, renderLevel, level, x, y, z, minX, maxX, minZ, maxZ, -1546969821 * def.blockMode == 1, MessageHandler.getOpcodeType(type, size, 163425717));
	    try{
	        this.sceneData = collection;
	        // Stored already multiplied. Every reader multiplies it back with -1871918583 before
	        // use.
	        this.locKey = -124089227 * def.key;
	        // All of these fields must be set before loadModel below, which reads sceneData,
	        // locKey, levelIndex, fixed, plane and size.
	        this.levelIndex = (byte)level;
	        this.fixed = fixed;
	        this.plane = (byte)type;
	        this.size = (byte)size;
	        // A fixed location is never solid, whatever the definition says.
	        this.solid = 0 != def.solidFlag * 698353127 && !this.fixed;
	        this.dirty = dirty;
	        // Visibility needs all four conditions at once: canvas enabled, definition loadable,
	        // not fixed, and a non-zero store counter. Only a visible location asks the load for
	        // the entity part.
	        this.visible = canvas.isEnabled() && def.canLoad && !this.fixed && 0 != ClientStore.store.counter.read((byte)-1);
	        this.interactive = interactive;
	        // load flags: 0x10000 for dirty models, 0x80000 for models that get the default transform
	        int flags = 2048;
	        if(this.dirty) {
	           flags |= 65536;
	        }
	
	        if(def.hasExtra) {
	           flags |= 524288;
	        }
	
	        // A null result leaves both model and pendingModel null. The many model accessors then
	        // fall back to 0, false or 15.
	        LoadResult result = this.loadModel(canvas, flags, this.visible, (byte)-116);
	        if(null != result) {
	           this.model = (Model)result.first;
	           this.pendingModel = (MinimapEntity)result.second;
	           if(this.dirty || def.hasExtra) {
	              // The copy carries the extra flags, and the default transform below is applied
	              // to that copy, not to the model returned by the load.
	              this.model = this.model.copyWith((byte)0, flags, false);
	              if(def.hasExtra) {
	                 ScreenBox defaults = client.defaults.current((byte)122);
	                 // Each default component is decoded by its own multiplier before being
	                 // applied.
	                 this.model.applyTransform(defaults.offsetX * -1632553051, defaults.offsetY * 690320579, defaults.offsetZ * -769731627, defaults.scale * 1717687347);
	              }
	           }
	        }
	
	        // This runs after loading and even when the load returned nothing.
	        this.markDirty(1, (byte)-9);
    	} catch (RuntimeException ex){
    	    throw ErrorWrapper.wrap(ex, "agw.<init>(" + ')');
    	}
   }

   @Override
   boolean isPrepared() {
      return null != this.model?this.model.isComplete():false;
   }

   @Override
   boolean isComplete() {
      return null != this.model?this.model.isComplete():false;
   }

   @Override
   void linkEntity(Canvas2 canvas, LinkTarget target, int x, int y, int z, boolean flag, int guard)  {
	   try{
		    // Linking needs a model on both sides. If either is missing nothing happens, and
		    // targets of any other type are ignored.
		    if(target instanceof OffsetTable) {
		       OffsetTable table = (OffsetTable)target;
		       if(null != this.model && null != table.renderable) {
		          this.model.linkModel(table.renderable, x, y, z, flag);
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
    public int getCellCountAlt(){
        return null != this.model?this.model.getCount():0;
    }

    @Override
    public int getRowCount(){
        return null != this.model?this.model.getCount():0;
    }

    @Override
    public CircleBounds buildRenderable(Canvas2 canvas) {
       Vector3 pos = this.getTransform().translation;
       if(null == this.renderable) {
          this.renderable = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.findModel(canvas, 0, 930941714), (byte)10);
       }

       return this.renderable;
   }

    @Override
    public CircleBounds buildRenderableAlt(Canvas2 canvas) {
        Vector3 pos = this.getTransform().translation;
        if(null == this.renderable) {
           this.renderable = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.findModel(canvas, 0, 930941714), (byte)10);
        }
 
        return this.renderable;
    }

    @Override
    public CircleBounds buildRenderableFallback(Canvas2 canvas) {
       Vector3 pos = this.getTransform().translation;
       if(null == this.renderable) {
          this.renderable = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.findModel(canvas, 0, 930941714), (byte)10);
       }

       return this.renderable;
   }

   @Override
   Route preparePath(Canvas2 canvas) {
      if(null == this.model) {
         return null;
      } else {
         Matrix4 view = this.getCanvas();
         // The route buffer is taken before rendering and is returned even though the render calls
         // do not fill it here.
         Route route = LoadingScreen.acquireBuffer(this.solid, (byte)-41);
         OverlayDef ov = this.sceneData.lookup(this.locKey * -1871918583, -1659770925).overlay;
         // With an overlay, the model renders without a source and the overlay then applies
         // renderSources[0]. Without one, the model renders straight from renderSources[0].
         if(null != ov) {
            this.model.render(view, null, 0);
            canvas.applyOverlay(view, this.renderSources[0], ov);
         } else {
            this.model.render(view, this.renderSources[0], 0);
         }

         return route;
      }
   }

   @Override
   Route prepareRoute(Canvas2 canvas) {
      if(null == this.model) {
         return null;
      } else {
         Matrix4 view = this.getCanvas();
         Route route = LoadingScreen.acquireBuffer(this.solid, (byte)-68);
         OverlayDef overlay = this.sceneData.lookup(this.locKey * -1871918583, -2126033013).overlay;
         if(null != overlay) {
            this.model.render(view, null, 0);
            canvas.applyOverlay(view, this.renderSources[0], overlay);
         } else {
            this.model.render(view, this.renderSources[0], 0);
         }

         return route;
      }
   }

    @Override
    public int getPlane(int guard){
        try{        
            return this.plane;
        } catch(RuntimeException ex){
            throw ErrorWrapper.wrap(ex, "agw.d(" + ')');        
        }
    }

    @Override
    boolean isReadyFlag() {
       return null != this.model?this.model.isComplete():false;
    }

    @Override
    public int getBaseKey(int guard)  {
        try {
            return this.locKey * -1871918583;
        } catch(RuntimeException ex){
            throw ErrorWrapper.wrap(ex, "agw.p(" + ')');            
        }
    }

   @Override
   boolean hasDirty() {
      return this.dirty;
   }

    @Override
    void linkEntityA(Canvas2 canvas, LinkTarget target, int x, int y, int z, boolean flag) {
     if(target instanceof OffsetTable) {
        OffsetTable ot = (OffsetTable)target;
        if(null != this.model && null != ot.renderable) {
           this.model.linkModel(ot.renderable, x, y, z, flag);
        }

     } else if(target instanceof SceneLocation) {
        SceneLocation elm = (SceneLocation)target;
        if(null != this.model && null != elm.model) {
           this.model.linkModel(elm.model, x, y, z, flag);
        }
     }
  }

   @Override
   void linkEntityB(Canvas2 canvas, LinkTarget target, int x, int y, int z, boolean flag) {
        if(target instanceof OffsetTable) {
           OffsetTable ot = (OffsetTable)target;
           if(null != this.model && null != ot.renderable) {
              this.model.linkModel(ot.renderable, x, y, z, flag);
           }
        } else if(target instanceof SceneLocation) {
           SceneLocation elm = (SceneLocation)target;
           if(null != this.model && null != elm.model) {
              this.model.linkModel(elm.model, x, y, z, flag);
           }
        }
   }

    @Override
    Route prepareRouteByte(Canvas2 canvas, byte guard){
	    try{
		     if(null == this.model) {
		        return null;
		     } else {
		        Matrix4 view = this.getCanvas();
		        Route route = LoadingScreen.acquireBuffer(this.solid, (byte)-58);
		        OverlayDef ov = this.sceneData.lookup(this.locKey * -1871918583, -1976923329).overlay;
		        if(null != ov) {
		           this.model.render(view, null, 0);
		           canvas.applyOverlay(view, this.renderSources[0], ov);
		        } else {
		           this.model.render(view, this.renderSources[0], 0);
		        }
		        return route;
		    }
    	} catch(RuntimeException ex){
	        throw ErrorWrapper.wrap(ex, "agw.fw(" + ')');
    	}
    }

   @Override
   void resetDirtyFlag() {
      this.dirty = false;
      if(null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   void clearDirtyMask() {
      this.dirty = false;
      if(null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   void onEnter(Canvas2 canvas) {
   }

   @Override
   public boolean isVisible(int guard){
        try{
            return this.visible;
        } catch(RuntimeException ex){
            throw ErrorWrapper.wrap(ex, "agw.q(" + ')');
        }
   }

   @Override
   public void refreshNow() {
      if(null != this.model) {
         this.model.refreshModel();
      }
   }

    @Override
    public void drawModel(Canvas2 canvas){
	    Object entity;
	    if(null == this.pendingModel && this.visible) {
	       LoadResult result = this.loadModel(canvas, 262144, true, (byte)-52);
	       entity = null != result?(MinimapEntity)result.second:null;
	    } else {
	       entity = this.pendingModel;
	       this.pendingModel = null;
	    }
	
	    Vector3 v = this.getTransform().translation;
	    if(null != entity) {
	       MinimapDrawer.addEntity((MinimapEntity)entity, this.levelIndex, (int)v.vx, (int)v.vz, null, -1561330016);
	    }
    }

   @Override
   boolean checkBounds(Canvas2 canvas, int x, int y) {
      OverlayDef ov = this.sceneData.lookup(-1871918583 * this.locKey, -2027831991).overlay;
      if(null != ov) {
         return canvas.testOverlay(x, y, this.getCanvas(), ov, (byte)4);
      } else {
         Model model = this.findModel(canvas, 131072, 930941714);
         return null != model?model.containsAt(x, y, this.getCanvas(), false, 0):false;
      }
   }

   @Override
   public void renderModel(Canvas2 canvas) {
       Object entity;
	   if(null == this.pendingModel && this.visible) {
	       LoadResult result = this.loadModel(canvas, 262144, true, (byte)-96);
	       entity = null != result?(MinimapEntity)result.second:null;
	   } else {
	       entity = this.pendingModel;
	       this.pendingModel = null;
	   }
	
	   Vector3 pos = this.getTransform().translation;
	   if(null != entity) {
	       MinimapDrawer.addEntity((MinimapEntity)entity, this.levelIndex, (int)pos.vx, (int)pos.vz, null, -329081608);
	   }
   }

    @Override
    public void updateModel(Canvas2 canvas){
        Object entity;
        if(null == this.pendingModel && this.visible) {
           LoadResult result = this.loadModel(canvas, 262144, true, (byte)-40);
           entity = null != result?(MinimapEntity)result.second:null;
        } else {
           entity = this.pendingModel;
           this.pendingModel = null;
        }

        Vector3 pos = this.getTransform().translation;
        if(null != entity) {
           MinimapDrawer.addEntity((MinimapEntity)entity, this.levelIndex, (int)pos.vx, (int)pos.vz, null, -2011791560);
        }
    }

   @Override
   boolean checkDirty() {
      return this.dirty;
   }

   @Override
   public int getKey() {
      return this.locKey * -1871918583;
   }

   @Override
   void clearDirtyBits() {
      this.dirty = false;
      if(null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }
   }

   public int getFrameCount() {
      // Integer division truncates, e.g. 42 height units give 10 and 3 give 0. A missing model
      // always reports 15.
      return null != this.model?this.model.getHeightUnits() / 4:15;
   }

   @Override
   boolean isBlocked(int guard) {
	   try {
		   return null != this.model?!this.model.isEmpty():true;
	   } catch(RuntimeException ex){
		   throw ErrorWrapper.wrap(ex, "agw.bp(" + ')');
	   }
   }

   Model findCachedModel(Canvas2 canvas, int flags) {
      // Same reuse rule as findModel: only a compareLevel result of 0 keeps the cached model.
      if(null != this.model && canvas.compareLevel(this.model.getFlags(), flags) == 0) {
         return this.model;
      } else {
         LoadResult result = this.loadModel(canvas, flags, false, (byte)-34);
         return null != result?(Model)result.first:null;
      }
   }

   Model findLoadedModel(Canvas2 canvas, int flags) {
      if(null != this.model && canvas.compareLevel(this.model.getFlags(), flags) == 0) {
         return this.model;
      } else {
         LoadResult result = this.loadModel(canvas, flags, false, (byte)-47);
         return null != result?(Model)result.first:null;
      }
   }

   /**
    * Same resolution as loadModel, including the size + 4 case and the level 3 cap on the next
    * source.
    */
   LoadResult loadTile(Canvas2 canvas, int flags, boolean withEntity) {
      LocationDef def = this.sceneData.lookup(this.locKey * -1871918583, -1837099605);
      TileGrid source = null;
      TileGrid nextSource = null;
      if(this.fixed) {
         source = MinimapDrawer.fixedSources[this.levelIndex];
         nextSource = MinimapDrawer.sources[0];
      } else {
         source = MinimapDrawer.sources[this.levelIndex];
         if(this.levelIndex < 3) {
            nextSource = MinimapDrawer.sources[1 + this.levelIndex];
         }
      }

      Vector3 pos = this.getTransform().translation;
      return def.resolve(canvas, flags, -307609735 * Ranges.offsetRange.value != this.plane?(int)this.plane:-307609735 * Ranges.baseRange.value, this.plane != -307609735 * Ranges.offsetRange.value?(int)this.size:this.size + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, -333866926);
   }

   LoadResult loadTileD(Canvas2 canvas, int flags, boolean withEntity) {
      LocationDef def = this.sceneData.lookup(this.locKey * -1871918583, -1698543007);
      TileGrid source = null;
      TileGrid nextSource = null;
      if(this.fixed) {
         source = MinimapDrawer.fixedSources[this.levelIndex];
         nextSource = MinimapDrawer.sources[0];
      } else {
         source = MinimapDrawer.sources[this.levelIndex];
         if(this.levelIndex < 3) {
            nextSource = MinimapDrawer.sources[1 + this.levelIndex];
         }
      }

      Vector3 pos = this.getTransform().translation;
      return def.resolve(canvas, flags, -307609735 * Ranges.offsetRange.value != this.plane?(int)this.plane:-307609735 * Ranges.baseRange.value, this.plane != -307609735 * Ranges.offsetRange.value?(int)this.size:this.size + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, 97853286);
   }

   LoadResult loadTileB(Canvas2 canvas, int flags, boolean withEntity) {
      LocationDef def = this.sceneData.lookup(this.locKey * -1871918583, -1846566838);
      TileGrid source = null;
      TileGrid nextSource = null;
      if(this.fixed) {
         source = MinimapDrawer.fixedSources[this.levelIndex];
         nextSource = MinimapDrawer.sources[0];
      } else {
         source = MinimapDrawer.sources[this.levelIndex];
         if(this.levelIndex < 3) {
            nextSource = MinimapDrawer.sources[1 + this.levelIndex];
         }
      }

      Vector3 pos = this.getTransform().translation;
      return def.resolve(canvas, flags, -307609735 * Ranges.offsetRange.value != this.plane?(int)this.plane:-307609735 * Ranges.baseRange.value, this.plane != -307609735 * Ranges.offsetRange.value?(int)this.size:this.size + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, -909752591);
   }

   LoadResult loadTileC(Canvas2 canvas, int flags, boolean withEntity) {
      LocationDef def = this.sceneData.lookup(this.locKey * -1871918583, -1840754292);
      TileGrid source = null;
      TileGrid nextSource = null;
      if(this.fixed) {
         source = MinimapDrawer.fixedSources[this.levelIndex];
         nextSource = MinimapDrawer.sources[0];
      } else {
         source = MinimapDrawer.sources[this.levelIndex];
         if(this.levelIndex < 3) {
            nextSource = MinimapDrawer.sources[1 + this.levelIndex];
         }
      }

      Vector3 pos = this.getTransform().translation;
      return def.resolve(canvas, flags, -307609735 * Ranges.offsetRange.value != this.plane?(int)this.plane:-307609735 * Ranges.baseRange.value, this.plane != -307609735 * Ranges.offsetRange.value?(int)this.size:this.size + 4, source, nextSource, (int)pos.vx, (int)pos.vy, (int)pos.vz, withEntity, null, 107657837);
   }

   public int getFrameCountAt(int guard) {
      try {
         return null != this.model?this.model.getHeightUnits() / 4:15;
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "agw.bk(" + ')');
      }
   }

   static final void applyWorldUpdate(ScriptState scriptState, int guard) {
	      try {
	          // When useFallback is set, primaryBlock is the one chosen. Otherwise fallbackBlock
	          // is chosen.
	          ScriptBlock block = scriptState.debugMode ? scriptState.primaryBlock : scriptState.primaryQueue;
	          ScriptRunner.execute(block.scriptId, block.data, scriptState, 395957564);
	      } catch (RuntimeException ex) {
	          throw ErrorWrapper.wrap(ex, "agw.cw(" + ')');
	      }
   }

    public static ZoneEntry findType(int id, int guard){
        try {
            // A linear scan that returns the first entry whose decoded id matches. It returns null
            // when nothing matches or the registry is empty.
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
