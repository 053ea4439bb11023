package unnamed;

import jaclib.memory.heap.NativeHeap;
import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

import java.awt.Canvas;

/**
 * The OpenGL toolkit: a RenderContext that draws through the jaggl binding. It keeps the GL state that
 * the texture, buffer and shader classes share (active texture unit, the texture bound on each
 * unit, the combiner functions, fog, the bound program) and counts the memory textures and
 * buffers take.
 */
public class GlContext extends RenderContext {
	final OpenGL gl2;
	final Canvas canvas;
	final long handle;
	final RenderSettings definitions;
	final CollisionMap3 collisionMap;
	final int mode;
	/**
	 * Scratch for building 128 x 128 byte textures; shared, overwritten by each user.
	 */
	final byte[] scratchBytes=new byte[16384];
	/**
	 * Scratch for a matrix on its way to glLoadMatrixf (16 floats, column-major).
	 */
	final float[] matrixBuffer=new float[16];
	int textureUnitCount;
	int activeUnit;
	/**
	 * Texture bound on each unit (null when none), so a repeated bind of the same one is skipped.
	 */
	GlTexture[] boundTextures;
	ShaderProgram2 activeProgram;
	boolean bigEndian;
	// The value is not in this tree.
	boolean supportsNonPowerOfTwo;
	// The value is not in this tree.
	boolean supportsRectangleTextures;
	// The value is not in this tree.
	boolean supportsTexture3D;
	// The value is not in this tree.
	boolean supports3dTextures;
	boolean framebufferSupported;
	boolean bufferObjectsSupported;
	// The value is not in this tree.
	boolean flagGo;
	/**
	 * Pixel type for int[] uploads in GL_BGRA order: 8-8-8-8 reversed reads an int as ARGB on
	 * either byte order.
	 */
	int intPixelType=33639;
	/**
	 * Estimated bytes held by textures, and by buffer objects.
	 */
	int memoryUsage;
	int bufferMemory;
	// The value is not in this tree.
	int fogMode;
	// The value is not in this tree.
	float fogNear;
	int animationTime;
	/**
	 * Bound by the shaders for a sampler that is given no texture: one opaque white texel.
	 */
	Texture2D defaultTexture;
	/**
	 * The filter pass TileTextures renders its overlay with.
	 */
	final CapabilitySet shaderCache=new CapabilitySet();
	/**
	 * Heap that buffers without a GL buffer object keep their bytes in, and the bytes left in it; a
	 * new heap is started when a request does not fit.
	 */
	NativeHeap heap;
	int heapFree;

	GlContext(OpenGL gl, Canvas canvas, long handle, RenderSettings definitions, CollisionMap3 collisionMap, EntryLookup entryLookup, ObjectLookup objectLookup, ProjectileSource projectileSource, Archive archive, int mode) {
		super(definitions,collisionMap,entryLookup,objectLookup,projectileSource,archive,0,mode);
		this.gl2=gl;
		this.canvas=canvas;
		this.handle=handle;
		this.definitions=definitions;
		this.collisionMap=collisionMap;
		this.mode=mode;
		// The colour array reads R, G, B, A: the sprite batches put red first for colorOrder 1.
		this.colorOrder=1;
	}

	/**
	 * Reads the limits of the context that init made current and resets the texture state.
	 */
	void initialize() {
		int[] value=new int[1];
		OpenGL.glGetIntegerv(34018,value,0);
		this.textureUnitCount=Math.max(1,value[0]);
		this.maxTextureUnits=this.textureUnitCount;
		OpenGL.glGetIntegerv(3377,value,0);
		this.maxLights=value[0]>0?value[0]:8;
		OpenGL.glGetIntegerv(34921,value,0);
		this.shadersSupported=value[0]>0;
		// Buffer objects hold the sprite batch's vertices (BufferObject maps the bound buffer) and
		// framebuffer objects the layers a state fade draws into, where the extensions list them.
		String extensions=OpenGL.glGetString(7939);
		this.bufferObjectsSupported=extensions.contains("GL_ARB_vertex_buffer_object");
		this.framebufferSupported=extensions.contains("GL_EXT_framebuffer_object");
		this.boundTextures=new GlTexture[this.textureUnitCount];
		this.bigEndian=java.nio.ByteOrder.nativeOrder()==java.nio.ByteOrder.BIG_ENDIAN;
		this.activeUnit=0;
		OpenGL.glActiveTexture(33984);
		this.defaultTexture=new Texture2D(this,1,1,false,new int[] {0xffffffff},0,1);
		// The canvas the context was made on is the first surface, drawn to from the start.
		this.addSurface(this.canvas,new CanvasSurface(this,this.canvas,this.handle),0);
		this.selectSurface(this.canvas,(byte)0);
		this.initState();
	}

	/**
	 * Sets up drawing in pixels of the current target: an orthographic projection with y down and
	 * (0, 0) at the top left, the modelview matrix the identity, and no depth test, lighting or fog.
	 */
	final void begin2D() {
		// The sprites queued before the text are drawn first, as drawShape does before a fill.
		this.flushBatch();
		Batch target=this.getCurrentTarget((byte)5);
		float width=target.getWidth();
		float height=target.getHeight();
		OpenGL.glMatrixMode(5889);
		OpenGL.glLoadMatrixf(new float[] {2.0F/width,0.0F,0.0F,0.0F,0.0F,-2.0F/height,0.0F,0.0F,0.0F,0.0F,-1.0F,0.0F,-1.0F,1.0F,0.0F,1.0F},0);
		OpenGL.glMatrixMode(5888);
		OpenGL.glLoadIdentity();
		OpenGL.glDisable(2929);
		OpenGL.glDisable(2896);
		OpenGL.glDisable(2912);
	}

	final void selectTextureUnit(int unit) {
		if(unit!=this.activeUnit) {
			OpenGL.glActiveTexture(33984+unit);
			this.activeUnit=unit;
		}
	}

	final void setActiveTexture(int unit) {
		this.selectTextureUnit(unit);
	}

	/**
	 * The unit that the per-unit state refers to is also the GL's active unit.
	 */
	@Override final void setActiveUnit(int unit) {
		super.setActiveUnit(unit);
		this.selectTextureUnit(unit);
	}

	/**
	 * Binds texture on the active unit; null unbinds what is bound there.
	 */
	final void bindTexture(GlTexture texture) {
		GlTexture bound=this.boundTextures[this.activeUnit];
		if(bound==texture) {
			return;
		}
		if(texture==null) {
			OpenGL.glBindTexture(bound.target,0);
			OpenGL.glDisable(bound.target);
		} else {
			if(bound!=null&&bound.target!=texture.target) {
				OpenGL.glDisable(bound.target);
			}
			if(bound==null||bound.target!=texture.target) {
				OpenGL.glEnable(texture.target);
			}
			OpenGL.glBindTexture(texture.target,texture.textureId);
		}
		this.boundTextures[this.activeUnit]=texture;
	}

	/**
	 * As bindTexture, for a texture the shaders hold as a MenuHandler.
	 */
	@Override final void bind(MenuHandler texture) {
		this.bindTexture((GlTexture)texture);
	}

	/**
	 * GL_COMBINE functions of the active unit for the colour and the alpha channel.
	 */
	final void setCombineModes(int rgb, int alpha) {
		OpenGL.glTexEnvi(8960,34161,rgb);
		OpenGL.glTexEnvi(8960,34162,alpha);
	}

	/**
	 * Source and operand of colour argument arg on the active unit.
	 */
	final void setCombineSource(int arg, int source, int operand) {
		OpenGL.glTexEnvi(8960,34176+arg,source);
		OpenGL.glTexEnvi(8960,34192+arg,operand);
	}

	final void setCombineSourceOperand(int arg, int source, int operand) {
		this.setCombineSource(arg,source,operand);
	}

	/**
	 * Source and operand of alpha argument arg on the active unit.
	 */
	final void setTexEnvAlphaSource(int arg, int source, int operand) {
		OpenGL.glTexEnvi(8960,34184+arg,source);
		OpenGL.glTexEnvi(8960,34200+arg,operand);
	}

	/**
	 * GL_TEXTURE_ENV_COLOR of the active unit from an ARGB colour.
	 */
	final void setTexEnvColour(int argb) {
		float[] colour= {(argb>>16&0xff)/255.0F,(argb>>8&0xff)/255.0F,(argb&0xff)/255.0F,(argb>>>24)/255.0F};
		OpenGL.glTexEnvfv(8960,8705,colour,0);
	}

	final void releaseTexture(int id, int bytes) {
		OpenGL.glDeleteTextures(1,new int[] {id},0);
		this.memoryUsage-=bytes;
	}

	final void releaseRenderbuffer(int id, int bytes) {
		OpenGL.glDeleteRenderbuffersEXT(1,new int[] {id},0);
		this.memoryUsage-=bytes;
	}

	final void deleteBuffer(int id, int bytes) {
		OpenGL.glDeleteBuffersARB(1,new int[] {id},0);
		this.bufferMemory-=bytes;
	}

	/**
	 * Deletes a mesh buffer's GL object once; later calls find handle 0 and do nothing.
	 */
	final void releaseBuffer(GlBuffer buffer) {
		if(buffer.handle>0) {
			this.deleteBuffer(buffer.handle,buffer.elementSize);
			buffer.handle=0;
			buffer.elementSize=0;
		}
	}

	final void registerFramebuffer(int id) {
		OpenGL.glDeleteFramebuffersEXT(1,new int[] {id},0);
	}

	final void releaseArbProgram(int id) {
		OpenGL.glDeleteProgramsARB(1,new int[] {id},0);
	}

	final void deleteProgram(int id) {
		OpenGL.glDeleteProgram(id);
	}

	final void deleteShader(int id) {
		OpenGL.glDeleteShader(id);
	}

	/**
	 * Text of a shader file from the archive group "gl", as the Direct3D toolkit reads group "dx".
	 */
	final byte[] loadSource(String name) {
		return this.archive.getFileByName("gl",name);
	}

	/**
	 * Client-side pixel layout of a format.
	 */
	static final int getFormat(PixelFormat format) {
		if(format==PixelFormat.TYPE_EIGHT) {
			return 6406;
		}
		if(format==PixelFormat.TYPE_FOUR) {
			return 6409;
		}
		if(format==PixelFormat.TYPE_NINE) {
			return 6410;
		}
		if(format==PixelFormat.TYPE_FIVE) {
			return 6402;
		}
		if(format==PixelFormat.NONE_TYPE||format==PixelFormat.TYPE_ONE||format==PixelFormat.TYPE_TWO) {
			return 6407;
		}
		if(format==PixelFormat.TYPE_THREE||format==PixelFormat.TYPE_SIX||format==PixelFormat.TYPE_SEVEN) {
			return 6408;
		}
		throw new IllegalArgumentException("");
	}

	/**
	 * Storage format for a format and component size: bytes keep the client layout, 16-bit and
	 * float components take the float formats, and depth takes the sized depth formats.
	 */
	static final int getInternalFormat(PixelFormat format, TextureSize size) {
		if(size==TextureSize.UNSIGNED_BYTE) {
			return getFormat(format);
		}
		if(format==PixelFormat.TYPE_FIVE) {
			if(size==TextureSize.BITS_16) {
				return 33189;
			}
			if(size==TextureSize.BITS_24) {
				return 33190;
			}
		} else if(format==PixelFormat.TYPE_SIX||format==PixelFormat.TYPE_THREE) {
			if(size==TextureSize.BITS_16) {
				return 34842;
			}
			if(size==TextureSize.FLOAT) {
				return 34836;
			}
		}
		throw new IllegalArgumentException("");
	}

	static final int getGlType(TextureSize size) {
		if(size==TextureSize.UNSIGNED_BYTE) {
			return 5121;
		}
		if(size==TextureSize.BITS_16) {
			return 5123;
		}
		if(size==TextureSize.BITS_24) {
			return 5125;
		}
		if(size==TextureSize.FLOAT) {
			return 5126;
		}
		throw new IllegalArgumentException("");
	}

	/**
	 * Copies a width by height image into the top-left corner of a newWidth by newHeight one, for
	 * textures rounded up to a power of two (the rest stays 0; fillX and fillY cover the image).
	 * pitch is the source row length in pixels, 0 meaning width.
	 */
	int[] resizeIntPixels(int width, int height, int newWidth, int newHeight, int[] pixels, int offset, int pitch, int unused) {
		int[] out=new int[newWidth*newHeight];
		GlContext.copyRows(pixels,offset,pitch==0?width:pitch,out,newWidth,width,height,1);
		return out;
	}

	/**
	 * As resizeIntPixels, with channels floats a pixel.
	 */
	float[] resizeFloatPixels(int width, int height, int newWidth, int newHeight, float[] data, int offset, int pitch, int channels, int unused) {
		float[] out=new float[newWidth*newHeight*channels];
		GlContext.copyRows(data,offset,pitch==0?width:pitch,out,newWidth,width,height,channels);
		return out;
	}

	/**
	 * As resizeIntPixels, with channels bytes a pixel.
	 */
	byte[] resizeBytePixels(int width, int height, int newWidth, int newHeight, byte[] data, int offset, int pitch, int channels, int unused) {
		byte[] out=new byte[newWidth*newHeight*channels];
		GlContext.copyRows(data,offset,pitch==0?width:pitch,out,newWidth,width,height,channels);
		return out;
	}

	/**
	 * The environment cube map that the cube-map passes bind on unit 1; null while there is none.
	 */
	final TextureCube getCurrentSurface() {
		return this.environment==null?null:((AbstractLayerSet)this.environment).getLayerA();
	}

	@Override MenuHandler getEnvironmentMap() {
		return this.getCurrentSurface();
	}

	/**
	 * The environment of cube map id, as a GL cube texture.
	 */
	@Override public StackUtils getVertexB(int id) {
		return new LazyModelLoader(this,id);
	}

	/**
	 * GL_COMBINE colour function of the active unit.
	 */
	final void setCombineMode(int mode) {
		OpenGL.glTexEnvi(8960,34161,mode);
	}

	/**
	 * Loads a translation by (x, y) into the texture matrix of the active unit.
	 */
	final void setTexOffset(float x, float y) {
		OpenGL.glMatrixMode(5890);
		OpenGL.glLoadIdentity();
		OpenGL.glTranslatef(x,y,0.0F);
		OpenGL.glMatrixMode(5888);
	}

	final NativeHeapBuffer allocateHeap(int size, boolean unused) {
		if(this.heap==null||size>this.heapFree) {
			this.heapFree=Math.max(size,1048576);
			this.heap=new NativeHeap(this.heapFree);
		}
		this.heapFree-=size;
		return this.heap.allocate(size);
	}

	/**
	 * An array buffer of length bytes from data, stride bytes a vertex.
	 */
	final VertexBufferObject createVertexBuffer(int stride, byte[] data, int length, boolean dynamic) {
		return new VertexBufferObject(this,stride,data,length,dynamic);
	}

	/**
	 * An index buffer of length bytes from data, whose indices are of GL type type.
	 */
	final BufferAccess createIndexBuffer(int type, byte[] data, int length, boolean dynamic) {
		return new ByteArrayVertexBuffer(this,type,data,length);
	}

	final BufferAccess createBuffer(int type, byte[] data, int length, boolean dynamic) {
		return this.createIndexBuffer(type,data,length,dynamic);
	}

	/**
	 * Draws count 16-bit indices of indices from index first as primitives of mode.
	 */
	final void drawElements(BufferAccess indices, int mode, int first, int count) {
		if(indices instanceof BufferObject) {
			((BufferObject)indices).bindBuffer();
		}
		OpenGL.glDrawElements(mode,count,5123,first*2L);
	}

	/**
	 * Points the vertex, normal, colour and texture-coordinate arrays at the attributes given (GL
	 * type, component count and byte offset in the owner's vertices); a null attribute turns its
	 * array off.
	 */
	final void bindBuffers(Glyph position, Glyph normal, Glyph colour, Glyph texCoord) {
		if(this.bindAttribute(32884,position)) {
			OpenGL.glVertexPointer(position.kind,position.tag&0xffff,position.owner.size(),position.weight);
		}
		if(this.bindAttribute(32885,normal)) {
			OpenGL.glNormalPointer(normal.tag&0xffff,normal.owner.size(),normal.weight);
		}
		if(this.bindAttribute(32886,colour)) {
			OpenGL.glColorPointer(colour.kind,colour.tag&0xffff,colour.owner.size(),colour.weight);
		}
		if(this.bindAttribute(32888,texCoord)) {
			OpenGL.glTexCoordPointer(texCoord.kind,texCoord.tag&0xffff,texCoord.owner.size(),texCoord.weight);
		}
	}

	/**
	 * Turns the client array on and binds the attribute's buffer, or turns it off for null.
	 */
	final boolean bindAttribute(int array, Glyph attribute) {
		if(attribute==null) {
			OpenGL.glDisableClientState(array);
			return false;
		}
		OpenGL.glEnableClientState(array);
		OpenGL.glBindBufferARB(34962,((GlBuffer)attribute.owner).handle);
		return true;
	}

	static void copyRows(Object src, int offset, int rowLength, Object dst, int newWidth, int width, int height, int channels) {
		for(int y=0;y<height;y++) {
			System.arraycopy(src,offset+y*rowLength*channels,dst,y*newWidth*channels,width*channels);
		}
	}

	/**
	 * The vertex streams by index (setVertexDeclaration points the client arrays at each stream's
	 * attributes in its buffer) and the bound index buffer.
	 */
	final VertexBuffer[] streams=new VertexBuffer[2];
	GlIndexBuffer indices;
	boolean shadersSupported;

	/**
	 * The GL mode of a type id, as the Direct3D toolkit's mapPrimitiveType draws it (whatever the
	 * constant's name): 0 points, 1 lines, 2 a triangle strip, 3 a triangle fan, 4 triangles, 5 a
	 * line strip.
	 */
	static int glPrimitive(PrimitiveType type) {
		switch(type.id) {
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 5;
		case 3:
			return 6;
		case 4:
			return 4;
		case 5:
			return 3;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * The vertices that count primitives of a type take.
	 */
	static int vertexCount(PrimitiveType type, int count) {
		switch(type.id) {
		case 1:
			return count*2;
		case 2:
		case 3:
			return count+2;
		case 4:
			return count*3;
		case 5:
			return count+1;
		default:
			return count;
		}
	}

	/**
	 * GL_COMBINE function of a unit operation (the Direct3D toolkit's mapTextureOp).
	 */
	static int combineFunction(BlendMode3 op) {
		switch(op.code) {
		case 0:
			return 34023;
		case 1:
			return 7681;
		case 2:
			return 34165;
		case 3:
			return 8448;
		case 4:
			return 260;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * GL_COMBINE source of an argument (the Direct3D toolkit's mapTextureArg).
	 */
	static int combineSource(ScreenKind source) {
		switch(source.code) {
		case 0:
			return 34166;
		case 1:
			return 34168;
		case 2:
			return 34167;
		case 3:
			return 5890;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * The argument index as the Direct3D toolkit's setColorArg takes it: 0 its first argument, 1
	 * its second, 2 the interpolation factor; GL arguments 0, 1 and 2.
	 */
	static int combineArgument(int argIndex) {
		return argIndex==1?1:argIndex==2?2:0;
	}

	static void setEnabled(int cap, boolean enabled) {
		if(enabled) {
			OpenGL.glEnable(cap);
		} else {
			OpenGL.glDisable(cap);
		}
	}

	@Override public void clear(int flags, int color) {
		OpenGL.glClearColor((color>>16&0xff)/255.0F,(color>>8&0xff)/255.0F,(color&0xff)/255.0F,(color>>>24)/255.0F);
		OpenGL.glClearDepth(1.0D);
		OpenGL.glClear(((flags&1)!=0?16384:0)|((flags&2)!=0?256:0)|((flags&4)!=0?1024:0));
	}

	/**
	 * Reads the area (y down from the target's top) as ARGB ints, top row first.
	 */
	@Override public int[] readPixels(int x, int y, int width, int height) {
		this.flushBatch();
		int[] pixels=new int[width*height];
		int[] row=new int[width];
		int top=this.renderTarget.getHeight()-y-height;
		for(int i=0;i<height;i++) {
			OpenGL.glReadPixelsi(x,top+i,width,1,32993,this.intPixelType,row,0);
			System.arraycopy(row,0,pixels,(height-1-i)*width,width);
		}
		return pixels;
	}

	/**
	 * The GL toolkit's own text renderer.
	 */
	@Override public TextRenderer create(Archive2 metrics, Raster[] glyphs, boolean alpha) {
		return new GlyphRenderer2(this,metrics,glyphs,alpha);
	}

	@Override public StackUtils interpolate(StackUtils from, StackUtils to, float t, StackUtils out) {
		return t<0.5F?from:to;
	}

	@Override public Batch newLayer() {
		return new Framebuffer(this);
	}

	@Override public Renderable2 createFilter(int width, int height) {
		return new RenderBuffer(this,PixelFormat.TYPE_FIVE,TextureSize.BITS_24,width,height);
	}

	@Override public ConfigEntry2 currentEntry() {
		return new ConfigEntry2(0,this.usesFixedFunction()?"OpenGL FF":"OpenGL",2,this.describeCaps(),0L,this.usesFixedFunction());
	}

	@Override AbstractPixelCanvas createSurface(Canvas canvas, int width, int height) {
		return new CanvasSurface(this,canvas);
	}

	@Override public String describeCaps() {
		String separator=":";
		return "Caps: 2:"+this.multisampleCount+separator+this.maxTextureUnits+separator+this.maxLights+separator+(this.supportsMultisample?1:0)+separator+(this.shadersSupported?1:0)+separator+(this.supportsTexture3D?1:0)+separator+(this.supportsNonPowerOfTwo?1:0)+separator+(this.framebufferSupported?1:0)+separator+(this.bufferObjectsSupported?1:0);
	}

	@Override public boolean isPixelShaderSupported() {
		return this.shadersSupported;
	}

	@Override public boolean isVertexShaderSupported() {
		return this.shadersSupported;
	}

	@Override public boolean supportsVertexShader() {
		return this.shadersSupported;
	}

	/**
	 * GL's pixel centres lie half a pixel in, where the projection puts them: no offset.
	 */
	@Override public float getTexelOffset() {
		return 0.0F;
	}

	/**
	 * GL clip space already runs from -1 to 1 in depth, as the projections are made: no
	 * adjustment.
	 */
	@Override public void copyProjectionAdjust(Matrix matrix) {
		matrix.setIdentity();
	}

	@Override boolean isTextureFormatSupported(PixelFormat format, TextureSize type) {
		try {
			getInternalFormat(format,type);
			return true;
		} catch(IllegalArgumentException e) {
			return false;
		}
	}

	@Override boolean isVolumeTextureFormatSupported(PixelFormat format, TextureSize type) {
		return this.supportsTexture3D&&this.isTextureFormatSupported(format,type);
	}

	@Override public WidgetGroup loadShader(String name) {
		byte[] data=this.loadSource(name);
		return data==null?null:new ProgramSet(this,this.parseShaderContainer(data));
	}

	@Override ItemContainerSource newArgbTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int scanWidth) {
		return new Texture2D(this,width,height,mipmaps,pixels,offset,scanWidth);
	}

	@Override ItemContainerSource newByteTexture(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth) {
		return new Texture2D(this,format,width,height,mipmaps,data,offset,scanWidth);
	}

	@Override ItemContainerSource newFloatTexture(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth) {
		return new Texture2D(this,format,width,height,mipmaps,data,offset,scanWidth);
	}

	@Override ItemContainerSource newEmptyTexture(PixelFormat format, TextureSize type, int width, int height) {
		return new Texture2D(this,format,type,width,height);
	}

	@Override ItemContainerSource newRenderTexture(PixelFormat format, TextureSize type, int width, int height) {
		return new Texture2D(this,format,type,width,height);
	}

	@Override AdvancedMenuHandler newCubeTexture(int size, boolean mipmaps, int[][] faces) {
		return new TextureCube(this,size,mipmaps,faces);
	}

	@Override Selectable newVolumeTexture(PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return new Texture3D(this,format,TextureSize.UNSIGNED_BYTE,width,height,depth,data,format);
	}

	@Override public Renderable2 newMultisampleDepthStencil(int width, int height, int samples) {
		return new RenderBuffer(this,PixelFormat.TYPE_FIVE,TextureSize.BITS_24,width,height,samples);
	}

	@Override public Advanceable newRenderBuffer(int width, int height, PixelFormat format, TextureSize type, int samples) {
		return new RenderBuffer(this,format,type,width,height,samples);
	}

	@Override Interactable newVertexBuffer(boolean dynamic) {
		return new VertexBuffer(this,dynamic);
	}

	@Override InputChannelSet newIndexBuffer(boolean dynamic) {
		return new GlIndexBuffer(this,dynamic);
	}

	@Override VertexLayout newVertexDeclaration(NibblePacker[] elements) {
		return new GlVertexLayout(elements);
	}

	@Override public void setStreamSource(int streamIndex, Interactable stream) {
		this.streams[streamIndex]=(VertexBuffer)stream;
	}

	@Override void setIndexBuffer(InputChannelSet ibo) {
		this.indices=(GlIndexBuffer)ibo;
		this.indices.bindOnly();
	}

	@Override void bindIndexBuffer(InputChannelSet ibo) {
		this.setIndexBuffer(ibo);
	}

	/**
	 * Points the client arrays at the attributes of each stream (position, normal, colour and up to
	 * four texture coordinates) at their offsets within each vertex of the stream's buffer.
	 */
	@Override public void setVertexDeclaration(VertexLayout declaration) {
		OpenGL.glDisableClientState(32885);
		OpenGL.glDisableClientState(32886);
		for(int u=this.textureUnitCount-1;u>=0;u--) {
			OpenGL.glClientActiveTexture(33984+u);
			OpenGL.glDisableClientState(32888);
		}
		int unit=0;
		for(int s=0;s<declaration.attributes.length;s++) {
			NibblePacker format=declaration.attributes[s];
			if(this.streams[s]!=null) {
				this.streams[s].bindOnly();
			}
			int stride=0;
			for(int i=0;i<format.getCount();i++) {
				stride+=format.getValueAt(i).hashScale;
			}
			int offset=0;
			for(int i=0;i<format.getCount();i++) {
				Category category=format.getValueAt(i);
				if(category==Category.kindZero) {
					OpenGL.glEnableClientState(32884);
					OpenGL.glVertexPointer(3,5126,stride,offset);
				} else if(category==Category.kindOne) {
					OpenGL.glEnableClientState(32885);
					OpenGL.glNormalPointer(5126,stride,offset);
				} else if(category==Category.kindTwo) {
					OpenGL.glEnableClientState(32886);
					OpenGL.glColorPointer(4,5121,stride,offset);
				} else if(category==Category.kindThree||category==Category.kindFour||category==Category.kindFive||category==Category.kindSix) {
					this.selectTextureUnit(unit);
					OpenGL.glClientActiveTexture(33984+unit);
					unit++;
					OpenGL.glEnableClientState(32888);
					OpenGL.glTexCoordPointer(category.hashScale/4,5126,stride,offset);
				}
				offset+=category.hashScale;
			}
		}
		OpenGL.glClientActiveTexture(33984);
		this.selectTextureUnit(this.textureUnit);
	}

	@Override public void drawPrimitive(PrimitiveType type, int startVertex, int primitiveCount) {
		OpenGL.glDrawArrays(glPrimitive(type),startVertex,vertexCount(type,primitiveCount));
	}

	@Override public void drawIndexedPrimitive(PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		OpenGL.glDrawElements(glPrimitive(type),vertexCount(type,primitiveCount),5123,(long)startIndex*2L);
	}

	@Override void drawIndexed(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		this.setIndexBuffer(ibo);
		this.drawIndexedPrimitive(type,minIndex,numVertices,startIndex,primitiveCount);
	}

	/**
	 * World, view and projection as Direct3D lays them out (row vectors, rows in order), which is
	 * GL's column-major layout of the same transform.
	 */
	@Override public void setMatrices(Matrix world, Matrix view, Matrix projection) {
		OpenGL.glMatrixMode(5889);
		OpenGL.glLoadMatrixf(projection.values,0);
		OpenGL.glMatrixMode(5888);
		OpenGL.glLoadMatrixf(view.values,0);
		OpenGL.glMultMatrixf(world.values,0);
	}

	@Override void present(int x, int y) throws RenderException {
		OpenGL.glFlush();
		if(this.mainSurface.present()!=0) {
			throw new RenderException("present");
		}
	}

	@Override public void finish() {
		OpenGL.glFinish();
	}

	@Override public void waitForGpu() {
		OpenGL.glFinish();
	}

	@Override void disposeNative() {
		if(this.defaultTexture!=null) {
			this.defaultTexture.onClose();
			this.defaultTexture=null;
		}
	}

	@Override void refreshRenderState() {
		if(this.fixedFunctionEnabled) {
			this.setTexEnvColour(this.textureFactor);
		}
	}

	@Override void setColorArg(int argIndex, ScreenKind source, boolean alphaReplicate, boolean complement) {
		if(this.fixedFunctionEnabled) {
			int operand=alphaReplicate?(complement?771:770):(complement?769:768);
			this.setCombineSource(combineArgument(argIndex),combineSource(source),operand);
		}
	}

	@Override void setAlphaArg(int argIndex, ScreenKind source, boolean complement) {
		if(this.fixedFunctionEnabled) {
			this.setTexEnvAlphaSource(combineArgument(argIndex),combineSource(source),complement?771:770);
		}
	}

	@Override void updateColorOp() {
		if(this.fixedFunctionEnabled) {
			OpenGL.glTexEnvi(8960,8704,34160);
			OpenGL.glTexEnvi(8960,34161,combineFunction(this.colorOps[this.textureUnit]));
		}
	}

	@Override void updateAlphaOp() {
		if(this.fixedFunctionEnabled) {
			OpenGL.glTexEnvi(8960,8704,34160);
			OpenGL.glTexEnvi(8960,34162,combineFunction(this.alphaOps[this.textureUnit]));
		}
	}

	@Override void setColorWriteMask(int mask) {
		OpenGL.glColorMask((mask&4)!=0,(mask&2)!=0,(mask&1)!=0,(mask&8)!=0);
	}

	/**
	 * Flag 2 draws the outlines of polygons only.
	 */
	@Override void setFillMode(int flags) {
		OpenGL.glPolygonMode(1032,(flags&2)!=0?6913:6914);
	}

	@Override void setMultisample(boolean enabled) {
		setEnabled(32925,enabled);
	}

	/**
	 * As in the Direct3D toolkit, the option has no device state of its own.
	 */
	@Override public void setOption(boolean enabled) {
	}

	@Override void syncState() {
	}

	@Override public void unbindTexture() {
		this.selectTextureUnit(this.textureUnit);
		if(this.boundTextures[this.textureUnit]!=null) {
			this.bindTexture(null);
		}
	}

	@Override void updateAlphaBlend() {
		setEnabled(3042,this.alphaBlendEnabled);
	}

	@Override void updateBlendMode() {
		switch(this.blendMode.id) {
		case 0:
			OpenGL.glBlendFunc(1,1);
			break;
		case 1:
			OpenGL.glBlendFunc(774,1);
			break;
		case 2:
			OpenGL.glBlendFunc(770,771);
			break;
		case 3:
			OpenGL.glBlendFunc(1,0);
			break;
		default:
			break;
		}
	}

	@Override void updateAlphaTest() {
		setEnabled(3008,this.alphaTestEnabled);
		OpenGL.glAlphaFunc(516,(this.alphaTestRef&0xff)/255.0F);
	}

	@Override void updateDepthTest() {
		setEnabled(2929,this.depthTestEnabled);
	}

	@Override void updateDepthWrite() {
		OpenGL.glDepthMask(this.depthWriteEnabled&&this.depthWriteAllowed);
	}

	@Override void updateFog() {
		this.fogEnd=this.fogDistance-this.fogOffset;
		this.fogStart=this.fogEnd-this.fogRange;
		if(this.fogStart<this.fogMinimum) {
			this.fogStart=this.fogMinimum;
		}
		if(this.fixedFunctionEnabled) {
			OpenGL.glFogi(2917,9729);
			OpenGL.glFogf(2915,this.fogStart);
			OpenGL.glFogf(2916,this.fogEnd);
			OpenGL.glFogfv(2918,new float[] {(this.fogColor>>16&0xff)/255.0F,(this.fogColor>>8&0xff)/255.0F,(this.fogColor&0xff)/255.0F,(this.fogColor>>>24)/255.0F},0);
		}
	}

	@Override void updateFogEnable() {
		if(this.fixedFunctionEnabled) {
			setEnabled(2912,this.fogEnabled&&this.fogAllowed&&this.fogRange>=0);
		}
	}

	@Override void updateLighting() {
		if(this.fixedFunctionEnabled) {
			setEnabled(2896,this.lightingEnabled&&!this.unlit);
		}
	}

	@Override void updateLightAmbient() {
		if(this.fixedFunctionEnabled) {
			OpenGL.glLightModelfv(2899,new float[] {this.lightRed*this.ambientIntensity,this.lightGreen*this.ambientIntensity,this.lightBlue*this.ambientIntensity,1.0F},0);
		}
	}

	/**
	 * Light 0 is the sun, light 1 the back light shining the other way.
	 */
	@Override void updateLightDiffuse() {
		if(this.fixedFunctionEnabled) {
			float sun=this.sunEnabled?this.sunIntensity:0.0F;
			float back=this.sunEnabled?-this.backLightIntensity:0.0F;
			OpenGL.glLightfv(16384,4609,new float[] {sun*this.lightRed,sun*this.lightGreen,sun*this.lightBlue,1.0F},0);
			OpenGL.glLightfv(16385,4609,new float[] {back*this.lightRed,back*this.lightGreen,back*this.lightBlue,1.0F},0);
		}
	}

	/**
	 * A GL directional light is given the direction towards the light, w 0.
	 */
	@Override void updateLightDirections() {
		if(this.fixedFunctionEnabled) {
			OpenGL.glLightfv(16384,4611,new float[] {this.sunDirection[0],this.sunDirection[1],this.sunDirection[2],0.0F},0);
			OpenGL.glLightfv(16385,4611,new float[] {this.backLightDirection[0],this.backLightDirection[1],this.backLightDirection[2],0.0F},0);
		}
	}

	@Override void updateLightState() {
		this.updateLightDiffuse();
		this.updateLights();
	}

	@Override void updateLights() {
		if(this.fixedFunctionEnabled) {
			OpenGL.glEnable(16384);
			OpenGL.glEnable(16385);
		}
	}

	/**
	 * Point lights take the slots after the two directional ones, fading with the square of the
	 * distance over their range; slots used before and not now are switched off.
	 */
	@Override void updatePointLights() {
		int i;
		for(i=0;i<this.pointLightCount;i++) {
			Mover light=this.pointLights[i];
			int slot=16384+i+2;
			int color=light.getPosition(815272441);
			float intensity=light.getAlpha((byte)-8)/255.0F;
			float range=light.getDuration(1735155213);
			OpenGL.glLightfv(slot,4611,new float[] {light.getTrackStart(17388487),light.getTrackEnd((byte)67),light.getTrackSpan((short)16264),1.0F},0);
			OpenGL.glLightfv(slot,4609,new float[] {(color>>16&0xff)*intensity,(color>>8&0xff)*intensity,(color&0xff)*intensity,1.0F},0);
			OpenGL.glLightf(slot,4615,0.0F);
			OpenGL.glLightf(slot,4616,0.0F);
			OpenGL.glLightf(slot,4617,1.0F/(range*range));
			OpenGL.glEnable(slot);
		}
		for(;i<this.pointLightSlots;i++) {
			OpenGL.glDisable(16384+i+2);
		}
		this.pointLightSlots=this.pointLightCount;
	}

	@Override void updateScissorEnable() {
		setEnabled(3089,this.scissorEnabled);
	}

	/**
	 * GL counts rows from the bottom of the target.
	 */
	@Override void updateScissorRect() {
		int height=this.renderTarget==null?0:this.renderTarget.getHeight();
		OpenGL.glScissor(this.targetOffsetX+this.scissorX,height-this.targetOffsetY-this.scissorY-this.scissorHeight,this.scissorWidth,this.scissorHeight);
	}

	@Override void updateViewport() {
		if(this.renderTarget!=null) {
			int height=this.renderTarget.getHeight();
			OpenGL.glViewport(this.targetOffsetX+this.viewportX,height-this.targetOffsetY-this.viewportY-this.viewportHeight,this.viewportWidth,this.viewportHeight);
			OpenGL.glDepthRange(this.viewportMinZ,this.viewportMaxZ);
		}
	}

	/**
	 * The selected unit's texture matrix, or the identity when its coordinates pass untouched.
	 */
	@Override void updateTextureTransform() {
		this.selectTextureUnit(this.textureUnit);
		OpenGL.glMatrixMode(5890);
		if(this.texCoordModes[this.textureUnit]==PriorityLevel3.LEVEL_ZERO) {
			OpenGL.glLoadIdentity();
		} else {
			OpenGL.glLoadMatrixf(this.textureMatrices[this.textureUnit].values,0);
		}
		OpenGL.glMatrixMode(5888);
	}

	/**
	 * GlyphRenderer2 reads a clip mask as a BitmapSprite (its texture); the hardware pixmaps and
	 * the clipped lines read its rows.
	 */
	@Override public CharUtil createClipMask(int width, int height, int[] rowStarts, int[] rowWidths) {
		return new ClipSprite(this,new SoftwareToolkit.ClipMask(width,height,rowStarts,rowWidths));
	}

	static class ClipSprite extends BitmapSprite {
		final SoftwareToolkit.ClipMask rows;

		ClipSprite(GlContext context, SoftwareToolkit.ClipMask rows) {
			super(context,rows.width,rows.height,bytes(rows));
			this.rows=rows;
		}

		/** 0xFF inside the rows, 0 elsewhere, as BitmapSprite.createBitmapSprite fills it. */
		static byte[] bytes(SoftwareToolkit.ClipMask rows) {
			byte[] data=new byte[rows.width*rows.height];
			for(int i=0;i<data.length;i++) {
				data[i]=(byte)(rows.contains(i%rows.width,i/rows.width)?-1:0);
			}
			return data;
		}
	}
}
