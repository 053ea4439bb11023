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
	boolean supportsNonPowerOfTwo;
	boolean supportsRectangleTextures;
	boolean supportsTexture3D;
	boolean supports3dTextures;
	boolean framebufferSupported;
	boolean bufferObjectsSupported;
	boolean mipmapSupported;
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
	int fogMode;
	float fogNear;
	int animationTime;
	/**
	 * Bound by the shaders for a sampler that is given no texture: one opaque white texel.
	 */
	Texture2D defaultTexture;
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
	}

	/**
	 * Reads the limits of the context that init made current and resets the texture state.
	 */
	void initialize() {
		int[] value=new int[1];
		OpenGL.glGetIntegerv(34018,value,0);
		this.textureUnitCount=Math.max(1,value[0]);
		this.boundTextures=new GlTexture[this.textureUnitCount];
		this.bigEndian=java.nio.ByteOrder.nativeOrder()==java.nio.ByteOrder.BIG_ENDIAN;
		this.activeUnit=0;
		OpenGL.glActiveTexture(33984);
		this.defaultTexture=new Texture2D(this,1,1,false,new int[] {0xffffffff},0,1);
		// The canvas the context was made on is the first surface, drawn to from the start.
		this.addSurface(this.canvas,new CanvasSurface(this,this.canvas,this.handle),0);
		this.selectSurface(this.canvas,(byte)0);
	}

	/**
	 * Sets up drawing in pixels of the current target: an orthographic projection with y down and
	 * (0, 0) at the top left, the modelview matrix the identity, and no depth test, lighting or fog.
	 */
	final void begin2D() {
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

	final void setActiveUnit(int unit) {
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
	final void bindTextureObject(MenuHandler texture) {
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
			OpenGL.glVertexPointer(position.kind,position.tag&0xffff,position.owner.stride(),position.weight);
		}
		if(this.bindAttribute(32885,normal)) {
			OpenGL.glNormalPointer(normal.tag&0xffff,normal.owner.stride(),normal.weight);
		}
		if(this.bindAttribute(32886,colour)) {
			OpenGL.glColorPointer(colour.kind,colour.tag&0xffff,colour.owner.stride(),colour.weight);
		}
		if(this.bindAttribute(32888,texCoord)) {
			OpenGL.glTexCoordPointer(texCoord.kind,texCoord.tag&0xffff,texCoord.owner.stride(),texCoord.weight);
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
		((BufferObject)attribute.owner).bindBuffer();
		return true;
	}

	static void copyRows(Object src, int offset, int rowLength, Object dst, int newWidth, int width, int height, int channels) {
		for(int y=0;y<height;y++) {
			System.arraycopy(src,offset+y*rowLength*channels,dst,y*newWidth*channels,width*channels);
		}
	}
}
