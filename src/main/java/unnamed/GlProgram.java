/*
 * Links already compiled Shader objects into one GL program and wraps the result. linkProgram
 * rejects the whole set if any shader is null or has an id of zero or below. Otherwise it attaches
 * each shader and links. On failure it prints any info log, detaches the shaders, deletes the
 * program and returns null.
 */
package unnamed;

import jaggl.OpenGL;

/**
 * Wraps one linked GL program. Its id is passed to the context's deleteProgram on finalize,
 * unless releaseProgram has already passed it.
 */
public class GlProgram {
   final GlContext context;
   final int programId;
   /**
    * Slot 0 receives the link status and slot 1 the log length; shared by every linkProgram call.
    */
   static final int[] linkStatus = new int[2];
   private volatile boolean released;

   GlProgram(GlContext manager, int programId, Shader[] shaders) {
      this.context = manager;
      this.programId = programId;
   }

   @Override
   protected void finalize() throws Throwable {
      if(!this.released) {
         this.context.deleteProgram(this.programId);
      }
      super.finalize();
   }

   /**
    * Sets released first, so a later finalize skips the deletion.
    */
   void releaseProgram() throws Throwable {
      this.released = true;
      this.context.deleteProgram(this.programId);
      super.finalize();
   }

   static GlProgram linkProgram(GlContext manager, Shader[] shaders) {
      for(int i = 0; i < shaders.length; ++i) {
         if(shaders[i] == null || shaders[i].shaderId <= 0) {
            return null;
         }
      }

      int program = OpenGL.glCreateProgram();

      for(int i = 0; i < shaders.length; ++i) {
         OpenGL.glAttachShader(program, shaders[i].shaderId);
      }

      OpenGL.glLinkProgram(program);
      OpenGL.glGetProgramiv(program, 35714, linkStatus, 0);
      // Zero takes the failure path; only then is the log read and the program torn down.
      if(linkStatus[0] == 0) {
         OpenGL.glGetProgramiv(program, 35716, linkStatus, 1);
         if(linkStatus[1] > 1) {
            byte[] log = new byte[linkStatus[1]];
            OpenGL.glGetProgramInfoLog(program, linkStatus[1], linkStatus, 1, log, 0);
            System.out.println(new String(log));
         }

         if(linkStatus[0] == 0) {
            for(int i = 0; i < shaders.length; ++i) {
               OpenGL.glDetachShader(program, shaders[i].shaderId);
            }

            OpenGL.glDeleteProgram(program);
            return null;
         }
      }

      return new GlProgram(manager, program, shaders);
   }
}
