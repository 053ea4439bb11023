/*
 * Compiles GLSL source of a given type into a GL shader object and wraps its id. Each of the three
 * factories creates the shader, sets the source, compiles it and reads the compile status into
 * statusBuffer[0]. On zero it prints an empty line and reads the log length into statusBuffer[1].
 * It prints the log when that length exceeds 1, then deletes the shader and returns null. A live
 * Shader passes its id to context.deleteShader once, through whichever of releaseShader or
 * finalize runs first.
 */
package unnamed;

import jaggl.OpenGL;

/**
 * Wraps one compiled GL shader object. Its id is handed to the context's deleteShader when the
 * object is finalized.
 */
public class Shader {
   static final int VERTEX_SHADER = 35633;
   static final int FRAGMENT_SHADER = 35632;
   final int shaderId;
   final GlContext context;
   private volatile boolean released;
   /**
    * Shared by every factory call; slot 0 holds the compile status and slot 1 the log length.
    */
   static final int[] statusBuffer = new int[2];

   /**
    * Returns null when compilation fails; GlProgram.linkProgram rejects a null entry.
    */
   static Shader compileShader(GlContext manager, int type, String sourceText) {
      int shader = OpenGL.glCreateShader(type);
      OpenGL.glShaderSource(shader, sourceText);
      OpenGL.glCompileShader(shader);
      OpenGL.glGetShaderiv(shader, 35713, statusBuffer, 0);
      if(statusBuffer[0] == 0) {
         boolean failed = false;
         if(statusBuffer[0] == 0) {
            failed = true;
            System.out.println("");
         }

         OpenGL.glGetShaderiv(shader, 35716, statusBuffer, 1);
         if(statusBuffer[1] > 1) {
            byte[] log = new byte[statusBuffer[1]];
            OpenGL.glGetShaderInfoLog(shader, statusBuffer[1], statusBuffer, 0, log, 0);
            System.out.println(new String(log));
         }

         // A failed shader is deleted here directly through OpenGL, not through
         // context.deleteShader.
         if(failed) {
            OpenGL.glDeleteShader(shader);
            return null;
         }
      }

      return new Shader(manager, shader, type);
   }

   /**
    * type is not stored.
    */
   Shader(GlContext manager, int shaderId, int type) {
      this.context = manager;
      this.shaderId = shaderId;
   }

   /**
    * Same steps and result as compileShader.
    */
   static Shader createShader(GlContext manager, int type, String sourceText) {
      int shader = OpenGL.glCreateShader(type);
      OpenGL.glShaderSource(shader, sourceText);
      OpenGL.glCompileShader(shader);
      OpenGL.glGetShaderiv(shader, 35713, statusBuffer, 0);
      if(statusBuffer[0] == 0) {
         boolean failed = false;
         if(statusBuffer[0] == 0) {
            failed = true;
            System.out.println("");
         }

         OpenGL.glGetShaderiv(shader, 35716, statusBuffer, 1);
         if(statusBuffer[1] > 1) {
            byte[] log = new byte[statusBuffer[1]];
            OpenGL.glGetShaderInfoLog(shader, statusBuffer[1], statusBuffer, 0, log, 0);
            System.out.println(new String(log));
         }

         if(failed) {
            OpenGL.glDeleteShader(shader);
            return null;
         }
      }

      return new Shader(manager, shader, type);
   }

   /**
    * released makes repeat calls and a later finalize skip the deletion.
    */
   void releaseShader() throws Throwable {
      if(!this.released) {
         this.released = true;
         this.context.deleteShader(this.shaderId);
      }
      super.finalize();
   }

   @Override
   protected void finalize() throws Throwable {
      if(!this.released) {
         this.released = true;
         this.context.deleteShader(this.shaderId);
      }
      super.finalize();
   }

   /**
    * Same steps and result as compileShader.
    */
   static Shader buildShader(GlContext manager, int type, String sourceText) {
      int shader = OpenGL.glCreateShader(type);
      OpenGL.glShaderSource(shader, sourceText);
      OpenGL.glCompileShader(shader);
      OpenGL.glGetShaderiv(shader, 35713, statusBuffer, 0);
      if(statusBuffer[0] == 0) {
         boolean failed = false;
         if(statusBuffer[0] == 0) {
            failed = true;
            System.out.println("");
         }

         OpenGL.glGetShaderiv(shader, 35716, statusBuffer, 1);
         if(statusBuffer[1] > 1) {
            byte[] log = new byte[statusBuffer[1]];
            OpenGL.glGetShaderInfoLog(shader, statusBuffer[1], statusBuffer, 0, log, 0);
            System.out.println(new String(log));
         }

         if(failed) {
            OpenGL.glDeleteShader(shader);
            return null;
         }
      }

      return new Shader(manager, shader, type);
   }
}
