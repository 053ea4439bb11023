// Stand-in for the native OpenGL binding jaggl.OpenGL: keeps the names, ids, state and buffer storage that the callers set; draws nothing.
package jaggl;

import java.awt.Canvas;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OpenGL {

	private static int nextName=1;
	private static final Map<Integer,Integer> bindings=new HashMap<>();
	private static final Map<Integer,Integer> integers=new HashMap<>();
	private static final Map<Integer,String> sources=new HashMap<>();
	private static final Set<Integer> compiled=new HashSet<>();
	private static final Map<Integer,Set<Integer>> attached=new HashMap<>();
	private static final Set<Integer> linked=new HashSet<>();
	private static final Map<Integer,Set<Integer>> framebufferAttachments=new HashMap<>();
	private static final Map<Long,Canvas> surfaces=new HashMap<>();
	private static int activeTexture=33984;
	private static int clearColor;
	/** 34018, the texture units: four, as a multitexturing GL has (GlyphRenderer2 binds a page texture on unit 1). */
	static {
		integers.put(34018,4);
	}
	/** Storage of each buffer object: native address and size in bytes. */
	private static final Map<Integer,long[]> storage=new HashMap<>();
	private static final sun.misc.Unsafe UNSAFE=loadUnsafe();

	private static sun.misc.Unsafe loadUnsafe() {
		try {
			java.lang.reflect.Field field=sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			return (sun.misc.Unsafe)field.get(null);
		} catch(ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static synchronized int newName() {
		return nextName++;
	}

	private static void gen(int n, int[] ids, int offset) {
		for(int i=0;i<n;i++) {
			ids[offset+i]=newName();
		}
	}

	/** Makes a context on the canvas and returns its handle, 0 when the canvas can show nothing. */
	public long init(Canvas canvas, int red, int green, int blue, int depth, int stencil, int samples) {
		if(canvas==null) {
			return 0L;
		}
		long handle=newName();
		surfaces.put(handle,canvas);
		return handle;
	}

	/** Makes a surface on another canvas for the current context and returns its handle. */
	public long prepareSurface(Canvas canvas) {
		long handle=newName();
		surfaces.put(handle,canvas);
		return handle;
	}

	public boolean setSurface(long handle) {
		return surfaces.containsKey(handle);
	}

	public void releaseSurface(Canvas canvas, long handle) {
		surfaces.remove(handle);
	}

	public void surfaceResized(long handle) {
	}

	public void swapBuffers(long handle) {
	}

	public static void glEnable(int cap) {
	}

	public static void glDisable(int cap) {
	}

	public static void glGenTextures(int n, int[] ids, int offset) {
		gen(n,ids,offset);
	}

	public static void glGenBuffersARB(int n, int[] ids, int offset) {
		gen(n,ids,offset);
	}

	public static void glGenRenderbuffersEXT(int n, int[] ids, int offset) {
		gen(n,ids,offset);
	}

	public static void glGenFramebuffersEXT(int n, int[] ids, int offset) {
		gen(n,ids,offset);
	}

	public static int glGenProgramARB() {
		return newName();
	}

	public static int glCreateShader(int type) {
		return newName();
	}

	public static int glCreateProgram() {
		return newName();
	}

	public static synchronized int glGenLists(int range) {
		int base=nextName;
		nextName+=range;
		return base;
	}

	public static void glDeleteTextures(int n, int[] ids, int offset) {
	}

	public static void glDeleteRenderbuffersEXT(int n, int[] ids, int offset) {
	}

	public static void glDeleteShader(int shader) {
		sources.remove(shader);
		compiled.remove(shader);
	}

	public static void glDeleteProgram(int program) {
		attached.remove(program);
		linked.remove(program);
	}

	public static void glBindTexture(int target, int id) {
		bindings.put(target*8+activeTexture-33984,id);
	}

	public static void glActiveTexture(int unit) {
		activeTexture=unit;
	}

	public static void glBindFramebufferEXT(int target, int id) {
		bindings.put(target,id);
	}

	public static void glBindRenderbufferEXT(int target, int id) {
		bindings.put(target,id);
	}

	public static void glBindBufferARB(int target, int id) {
		bindings.put(target,id);
	}

	public static void glBindProgramARB(int target, int id) {
		bindings.put(target,id);
		integers.put(34379,-1);
	}

	public static void glUseProgram(int program) {
		bindings.put(35725,program);
	}

	public static void glProgramStringARB(int target, int format, String source) {
		integers.put(34379,source==null||source.isEmpty()?0:-1);
	}

	/** 7939, the extensions: the buffer and framebuffer objects this binding keeps. */
	public static String glGetString(int name) {
		return name==7939?"GL_ARB_vertex_buffer_object GL_EXT_framebuffer_object":"";
	}

	public static void glGetIntegerv(int name, int[] out, int offset) {
		Integer value=integers.get(name);
		out[offset]=value==null?0:value;
	}

	public static void glShaderSource(int shader, String source) {
		sources.put(shader,source);
	}

	public static void glCompileShader(int shader) {
		String source=sources.get(shader);
		if(source!=null&&!source.isEmpty()) {
			compiled.add(shader);
		}
	}

	/** 35713 is the compile status, 35716 the length of the log. */
	public static void glGetShaderiv(int shader, int name, int[] out, int offset) {
		out[offset]=name==35713?(compiled.contains(shader)?1:0):0;
	}

	public static void glGetShaderInfoLog(int shader, int max, int[] length, int lengthOffset, byte[] log, int logOffset) {
		length[lengthOffset]=0;
	}

	public static void glAttachShader(int program, int shader) {
		attached.computeIfAbsent(program,k -> new HashSet<>()).add(shader);
	}

	public static void glDetachShader(int program, int shader) {
		Set<Integer> shaders=attached.get(program);
		if(shaders!=null) {
			shaders.remove(shader);
		}
	}

	public static void glLinkProgram(int program) {
		Set<Integer> shaders=attached.get(program);
		if(shaders!=null&&!shaders.isEmpty()&&compiled.containsAll(shaders)) {
			linked.add(program);
		} else {
			linked.remove(program);
		}
	}

	/** 35714 is the link status, 35716 the length of the log. */
	public static void glGetProgramiv(int program, int name, int[] out, int offset) {
		out[offset]=name==35714?(linked.contains(program)?1:0):0;
	}

	public static void glGetProgramInfoLog(int program, int max, int[] length, int lengthOffset, byte[] log, int logOffset) {
		length[lengthOffset]=0;
	}

	public static int glGetUniformLocation(int program, String name) {
		return linked.contains(program)&&name!=null?name.hashCode()&0x7fffffff:-1;
	}

	public static void glUniform1i(int location, int x) {
	}

	public static void glUniform1f(int location, float x) {
	}

	public static void glUniform2f(int location, float x, float y) {
	}

	public static void glUniform3f(int location, float x, float y, float z) {
	}

	public static void glUniform4f(int location, float x, float y, float z, float w) {
	}

	public static void glUniform2fv(int location, int count, float[] values, int offset) {
	}

	public static void glUniform3fv(int location, int count, float[] values, int offset) {
	}

	public static void glUniform4fv(int location, int count, float[] values, int offset) {
	}

	public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbufferTarget, int renderbuffer) {
		attach(target,attachment,renderbuffer);
	}

	public static void glFramebufferTexture2DEXT(int target, int attachment, int textureTarget, int texture, int level) {
		attach(target,attachment,texture);
	}

	private static void attach(int target, int attachment, int id) {
		Integer framebuffer=bindings.get(target);
		if(framebuffer==null) {
			return;
		}
		Set<Integer> set=framebufferAttachments.computeIfAbsent(framebuffer,k -> new HashSet<>());
		if(id==0) {
			set.remove(attachment);
		} else {
			set.add(attachment);
		}
	}

	/** 36053 when the bound framebuffer has an attachment, else 36055 (missing attachment). */
	public static int glCheckFramebufferStatusEXT(int target) {
		Integer framebuffer=bindings.get(target);
		if(framebuffer==null||framebuffer==0) {
			return 36053;
		}
		Set<Integer> set=framebufferAttachments.get(framebuffer);
		return set!=null&&!set.isEmpty()?36053:36055;
	}

	public static void glRenderbufferStorageEXT(int target, int format, int width, int height) {
	}

	public static void glRenderbufferStorageMultisampleEXT(int target, int samples, int format, int width, int height) {
	}

	public static void glBlitFramebufferEXT(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
	}

	public static void glDrawBuffer(int buffer) {
		integers.put(3073,buffer);
	}

	public static void glTexParameteri(int target, int name, int value) {
	}

	public static void glPixelStorei(int name, int value) {
		integers.put(name,value);
	}

	public static void glTexEnvi(int target, int name, int value) {
		integers.put(name,value);
	}

	public static void glDeleteBuffersARB(int n, int[] ids, int offset) {
		for(int i=0;i<n;i++) {
			freeStorage(ids[offset+i]);
		}
	}

	private static void freeStorage(int id) {
		long[] buffer=storage.remove(id);
		if(buffer!=null) {
			UNSAFE.freeMemory(buffer[0]);
		}
	}

	public static void glDeleteFramebuffersEXT(int n, int[] ids, int offset) {
	}

	public static void glDeleteProgramsARB(int n, int[] ids, int offset) {
	}

	public static void glTexEnvfv(int target, int name, float[] values, int offset) {
	}

	public static void glTexEnvf(int target, int name, float value) {
	}

	public static void glTexGeni(int coord, int name, int value) {
	}

	public static void glTexGenfv(int coord, int name, float[] values, int offset) {
	}

	public static void glTexImage2Di(int target, int level, int internalFormat, int width, int height, int border, int format, int type, int[] pixels, int offset) {
	}

	public static void glTexImage2Df(int target, int level, int internalFormat, int width, int height, int border, int format, int type, float[] pixels, int offset) {
	}

	public static void glTexImage1Dub(int target, int level, int internalFormat, int width, int border, int format, int type, byte[] pixels, int offset) {
	}

	public static void glTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int format, int type, byte[] pixels, int offset) {
	}

	public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height, int depth, int border, int format, int type, byte[] pixels, int offset) {
	}

	public static void glCompressedTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int size, byte[] data, int offset) {
	}

	public static void glTexSubImage2Di(int target, int level, int x, int y, int width, int height, int format, int type, int[] pixels, int offset) {
	}

	public static void glTexSubImage2Dub(int target, int level, int x, int y, int width, int height, int format, int type, byte[] pixels, int offset) {
	}

	public static void glCopyTexSubImage3D(int target, int level, int x, int y, int z, int srcX, int srcY, int width, int height) {
	}

	public static void glGetTexImagei(int target, int level, int format, int type, int[] pixels, int offset) {
	}

	public static void glGenerateMipmapEXT(int target) {
	}

	/** Sizes the bound buffer's storage (native memory) and copies data into it when given. */
	public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
		Integer id=bindings.get(target);
		if(id==null||id==0) {
			return;
		}
		freeStorage(id);
		long address=UNSAFE.allocateMemory(Math.max(1,size));
		UNSAFE.setMemory(address,Math.max(1,size),(byte)0);
		storage.put(id,new long[] {address,size});
		if(data!=null) {
			UNSAFE.copyMemory(data,sun.misc.Unsafe.ARRAY_BYTE_BASE_OFFSET+offset,null,address,size);
		}
	}

	public static void glBufferSubDataARBa(int target, int offset, int size, long address) {
		long[] buffer=storage.get(bindings.get(target));
		if(buffer!=null&&offset>=0&&offset+size<=buffer[1]) {
			UNSAFE.copyMemory(address,buffer[0]+offset,size);
		}
	}

	/** The address of the bound buffer's storage; 0 when it has none. */
	public static long glMapBufferARB(int target, int access) {
		long[] buffer=storage.get(bindings.get(target));
		return buffer==null?0L:buffer[0];
	}

	public static boolean glUnmapBufferARB(int target) {
		return true;
	}

	public static void glMatrixMode(int mode) {
	}

	public static void glLoadIdentity() {
	}

	public static void glLoadMatrixf(float[] matrix, int offset) {
	}

	public static void glPushMatrix() {
	}

	public static void glPopMatrix() {
	}

	public static void glTranslatef(float x, float y, float z) {
	}

	public static void glScalef(float x, float y, float z) {
	}

	public static void glColor4ub(byte red, byte green, byte blue, byte alpha) {
	}

	public static void glBegin(int mode) {
	}

	public static void glEnd() {
	}

	public static void glVertex2i(int x, int y) {
	}

	public static void glTexCoord2f(float u, float v) {
	}

	public static void glNewList(int list, int mode) {
	}

	public static void glEndList() {
	}

	public static void glCallList(int list) {
	}

	public static void glFlush() {
	}

	public static void glDrawElements(int mode, int count, int type, long offset) {
	}

	public static void glEnableClientState(int array) {
	}

	public static void glDisableClientState(int array) {
	}

	public static void glVertexPointer(int size, int type, int stride, long offset) {
	}

	public static void glNormalPointer(int type, int stride, long offset) {
	}

	public static void glColorPointer(int size, int type, int stride, long offset) {
	}

	public static void glTexCoordPointer(int size, int type, int stride, long offset) {
	}

	public static void glClientActiveTexture(int unit) {
	}

	public static void glViewport(int x, int y, int width, int height) {
	}

	public static void glDepthRange(double near, double far) {
	}

	public static void glScissor(int x, int y, int width, int height) {
	}

	public static void glDepthMask(boolean flag) {
	}

	public static void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
	}

	public static void glBlendFunc(int source, int destination) {
	}

	public static void glAlphaFunc(int function, float reference) {
	}

	public static void glPolygonMode(int face, int mode) {
	}

	public static void glFogf(int name, float value) {
	}

	public static void glFogi(int name, int value) {
	}

	public static void glFogfv(int name, float[] values, int offset) {
	}

	public static void glLightfv(int light, int name, float[] values, int offset) {
	}

	public static void glLightf(int light, int name, float value) {
	}

	public static void glLightModelfv(int name, float[] values, int offset) {
	}

	public static void glMultMatrixf(float[] matrix, int offset) {
	}

	public static void glDrawArrays(int mode, int first, int count) {
	}

	public static void glFinish() {
	}

	public static void glClearColor(float red, float green, float blue, float alpha) {
		clearColor=(int)(alpha*255.0F+0.5F)<<24|(int)(red*255.0F+0.5F)<<16|(int)(green*255.0F+0.5F)<<8|(int)(blue*255.0F+0.5F);
	}

	public static void glClearDepth(double depth) {
	}

	public static void glClear(int mask) {
	}

	/** Nothing is drawn, so every pixel read holds the clear colour (as GL_BGRA ints). */
	public static void glReadPixelsi(int x, int y, int width, int height, int format, int type, int[] pixels, int offset) {
		java.util.Arrays.fill(pixels,offset,offset+width*height,clearColor);
	}
}
