/*
 * Builds ARB programs from source text and links their ids to a GlContext so they can be released.
 * Each factory generates an id, binds it to the given target, loads the text, reads a status
 * integer into the shared statusBuffer and unbinds the target before it returns. Any status other
 * than -1 gives null. A live ArbProgram hands its id to context.releaseArbProgram once, through
 * whichever of finalize or releaseProgram runs first.
 */
package unnamed;

import jaggl.OpenGL;

public class ArbProgram {
   final int programId;
   final GlContext context;
   private boolean released;
   static final int targetConstant = 34336;
   /**
    * Shared by every factory call, so a status read here is valid only until the next query.
    */
   static final int[] statusBuffer = new int[1];

   /**
    * target is not stored; only the context and the id are kept.
    */
   ArbProgram(GlContext manager, int target, int programId) {
      this.context = manager;
      this.programId = programId;
   }

   /**
    * Returns null when the loaded text is rejected, so callers must check the result before use.
    */
   static ArbProgram createProgram(GlContext manager, int target, String sourceText) {
      int program = OpenGL.glGenProgramARB();
      OpenGL.glBindProgramARB(target, program);
      OpenGL.glProgramStringARB(target, 34933, sourceText);
      OpenGL.glGetIntegerv(34379, statusBuffer, 0);
      // -1 is the only status accepted; any other value takes the failure path.
      if(statusBuffer[0] != -1) {
         OpenGL.glBindProgramARB(target, 0);
         return null;
      } else {
         // Unbinding in both branches means no program stays bound to target after the call.
         OpenGL.glBindProgramARB(target, 0);
         return new ArbProgram(manager, target, program);
      }
   }

   @Override
   protected void finalize() throws Throwable {
      // Locking on this makes the check and set of released atomic, so finalize and releaseProgram
      // together release the id at most once.
      synchronized(this) {
         if(!this.released) {
            this.released = true;
            this.context.releaseArbProgram(this.programId);
         }
      }
      super.finalize();
   }

   /**
    * Explicit release that shares finalize's guard, so repeat calls or a later finalize release
    * nothing more.
    */
   void releaseProgram() throws Throwable {
      synchronized(this) {
         if(!this.released) {
            this.released = true;
            this.context.releaseArbProgram(this.programId);
         }
      }
      super.finalize();
   }

   /**
    * Same steps and result as createProgram.
    */
   static ArbProgram loadProgram(GlContext manager, int target, String sourceText) {
      int program = OpenGL.glGenProgramARB();
      OpenGL.glBindProgramARB(target, program);
      OpenGL.glProgramStringARB(target, 34933, sourceText);
      OpenGL.glGetIntegerv(34379, statusBuffer, 0);
      if(statusBuffer[0] != -1) {
         OpenGL.glBindProgramARB(target, 0);
         return null;
      } else {
         OpenGL.glBindProgramARB(target, 0);
         return new ArbProgram(manager, target, program);
      }
   }

   /**
    * Same steps and result as createProgram.
    */
   static ArbProgram buildProgram(GlContext manager, int target, String sourceText) {
      int program = OpenGL.glGenProgramARB();
      OpenGL.glBindProgramARB(target, program);
      OpenGL.glProgramStringARB(target, 34933, sourceText);
      OpenGL.glGetIntegerv(34379, statusBuffer, 0);
      if(statusBuffer[0] != -1) {
         OpenGL.glBindProgramARB(target, 0);
         return null;
      } else {
         OpenGL.glBindProgramARB(target, 0);
         return new ArbProgram(manager, target, program);
      }
   }

   /**
    * Same steps and result as createProgram.
    */
   static ArbProgram makeProgram(GlContext manager, int target, String sourceText) {
      int program = OpenGL.glGenProgramARB();
      OpenGL.glBindProgramARB(target, program);
      OpenGL.glProgramStringARB(target, 34933, sourceText);
      OpenGL.glGetIntegerv(34379, statusBuffer, 0);
      if(statusBuffer[0] != -1) {
         OpenGL.glBindProgramARB(target, 0);
         return null;
      } else {
         OpenGL.glBindProgramARB(target, 0);
         return new ArbProgram(manager, target, program);
      }
   }

   /**
    * Same steps and result as createProgram.
    */
   static ArbProgram compileProgram(GlContext manager, int target, String sourceText) {
      int program = OpenGL.glGenProgramARB();
      OpenGL.glBindProgramARB(target, program);
      OpenGL.glProgramStringARB(target, 34933, sourceText);
      OpenGL.glGetIntegerv(34379, statusBuffer, 0);
      if(statusBuffer[0] != -1) {
         OpenGL.glBindProgramARB(target, 0);
         return null;
      } else {
         OpenGL.glBindProgramARB(target, 0);
         return new ArbProgram(manager, target, program);
      }
   }
}
