/*
 * Holds one GLSL program built from a vertex and a fragment source, and pushes uniform values and
 * texture bindings to it through the static OpenGL binding. The constructor only assembles source
 * text: "#define" lines followed by text loaded through the context. Compiling and linking happen
 * later, on the first call to isVisible, isValid, isSupported or isAlive, and are retried on each
 * call until one succeeds. After linking, the program registers its index in the ProgramSet with
 * each uniform definition. The slot-based setters cache the last value per uniform location and
 * skip repeat uploads, while the location-based setters write straight through. onCancel, onSelect
 * and finalize hand the GL objects back through the context.
 */
package unnamed;

import jaggl.OpenGL;

import java.util.HashMap;
import java.util.Map;

public class ShaderProgram2 extends DrawSurface {

   /**
    * GL object names; zero means none is held. Only the lazy link methods make them nonzero, and
    * onCancel and onSelect set them back to zero.
    */
   int programId;
   int vertexShaderId;
   int fragmentShaderId;
   /**
    * Full source text including the define prefix. Null when the definition names no file for that
    * stage, and cleared once linking succeeds, so a linked program no longer holds its text.
    */
   String vertexSource;
   String fragmentSource;
   /**
    * Set only after a successful link plus registry lookup; once true, the link methods return
    * immediately without touching GL.
    */
   boolean linked;
   /**
    * Thirteen entries, all set to -1 by the constructor.
    */
   int[] uniformSlots;
   /**
    * Assigned only by the three-argument constructor; every link, texture and release path
    * dereferences it, so the two-argument constructor alone leaves the object unusable.
    */
   GlContext context;
   ProgramSet registry;
   /**
    * Last uploaded components keyed by boxed uniform location, shared by the float, vec2, vec3 and
    * vec4 setters. A location's x entry is therefore reused whichever width of setter wrote it.
    */
   final Map xValues;
   final Map yValues;
   final Map zValues;
   final Map wValues;
   /**
    * Last texture unit written to each sampler location, so glUniform1i is issued only when the
    * unit changes.
    */
   final Map textureUnits;

   static final int FRAGMENT_SHADER_TYPE;
   static final int VERTEX_SHADER_TYPE;
   /**
    * Shared by every instance for both compile and link status queries; only index 0 is read after
    * each query.
    */
   static final int[] linkStatus;
   /**
    * One 16-float buffer shared by all instances; each matrix conversion overwrites it before the
    * upload that reads it, so the data is only valid until the next conversion.
    */
   static final float[] matrixScratch;
   static final int SLOT_COUNT = 13;

   @Override
   void bindMatrixAt(int loc, Matrix matrix) {
	  // Four vec4 values, 16 floats, filled into the shared scratch buffer and sent to the
	  // location with no caching or -1 check.
	  OpenGL.glUniform4fv(loc, 4, matrix.toMatrix4(matrixScratch), 0);
   }

   /**
    * Builds the source strings but makes no GL calls. The result depends on the definition: a null
    * label or action leaves that stage's source null, which later makes linking fail.
    */
   ShaderProgram2(GlContext context, ComponentDefinition2 vertexDef) {
	  this.programId = 0;
	  this.vertexShaderId = 0;
	  this.fragmentShaderId = 0;
	  this.linked = false;
	  this.uniformSlots = new int[13];
	  this.xValues = new HashMap();
	  this.yValues = new HashMap();
	  this.zValues = new HashMap();
	  this.wValues = new HashMap();
	  this.textureUnits = new HashMap();

	  this.label = vertexDef.identifier;

	  StringBuilder source = new StringBuilder();

	  // The label names the vertex source to load; the definition's child pairs become its
	  // defines.
	  if (vertexDef.label != null) {
		 this.nameA = vertexDef.label;

		 if (vertexDef.childDefs != null) {
			StringPair[] shaderDefs = vertexDef.childDefs;

			for(int i = 0; i < shaderDefs.length; ++i) {
			   StringPair define = shaderDefs[i];
			   // Each pair becomes one preprocessor line placed before the loaded text, e.g. first
			   // "LIGHTS" and second "4" yields "#define LIGHTS 4" plus a newline.
			   source.append("#define " + define.first + " " + define.second + '\n');
			}
		 }

		 // Loaded text is appended after the defines, so every define is visible to the whole
		 // shader body.
		 source.append(new String(context.loadSource(this.nameA)));
		 this.vertexSource = source.toString();
	  }

	  if (vertexDef.action != null) {
		 this.nameB = vertexDef.action;
		 // The builder is reused for the fragment stage; clearing it keeps the vertex defines and
		 // text out of the fragment source.
		 source.setLength(0);
		 if (vertexDef.eventDefs != null) {
			StringPair[] shaderDefs = vertexDef.eventDefs;

			for(int i = 0; i < shaderDefs.length; ++i) {
			   StringPair define = shaderDefs[i];
			   source.append("#define " + define.first + " " + define.second + '\n');
			}
		 }

		 source.append(new String(context.loadSource(this.nameB)));
		 this.fragmentSource = source.toString();
	  }

	  // Marks all thirteen slots as -1 before any lookup has filled them.
	  java.util.Arrays.fill((int[])this.uniformSlots, 0, this.uniformSlots.length, -1);

   }

   /**
    * Returns a compiled shader name or 0. Zero covers both a null source and a failed compile, and
    * in the failure case the shader object is deleted before returning. The third argument is not
    * read.
    */
   int compileShader(int slot, String source, String loader) {
	  if (source == null) {
		 return 0;
	  } else {
		 int shaderId = OpenGL.glCreateShader(slot);
		 OpenGL.glShaderSource(shaderId, source);
		 OpenGL.glCompileShader(shaderId);
		 // The status lands in linkStatus[0]; zero there means the compile failed.
		 OpenGL.glGetShaderiv(shaderId, 35713, linkStatus, 0);
		 if (linkStatus[0] == 0) {
			OpenGL.glDeleteShader(shaderId);
			shaderId = 0;
		 }

		 return shaderId;
	  }
   }

   @Override
   void setVec3(SettingDefinition slot, float x, float y, float z) {
	  // A location of -1 means the uniform has no location in this program, so the call does
	  // nothing at all, not even the kind check.
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 // Uploads only when any component is missing from the cache or differs. Unboxing compares
		 // the values, so setting (1,2,3) twice makes one GL call; a NaN component never compares
		 // equal and is re-sent each time.
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || this.zValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y || (Float)this.zValues.get(loc) != z) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			this.zValues.put(loc, z);
			// The slot must be declared as a vec3; any other kind raises BadArgumentException
			// before the GL call.
			if (slot.getKind(-258912399) != Token.VEC3) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform3f(loc, x, y, z);
		 }

	  }
   }

   @Override
   void setFloat(SettingDefinition slot, float value) {
	  // The same caching rule for one component. Calling twice with 0.5 for one location issues
	  // glUniform1f once. Either of the two float kinds is accepted.
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || (Float)this.xValues.get(loc) != value) {
			this.xValues.put(loc, value);
			if (slot.getKind(-258912399) != Token.FLOAT && slot.getKind(-258912399) != Token.FLOAT_ALT) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform1f(loc, value);
		 }

	  }
   }

   @Override
   void setVec3Register(SettingDefinition slot, float x, float y, float z) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || this.zValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y || (Float)this.zValues.get(loc) != z) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			this.zValues.put(loc, z);
			if (slot.getKind(-258912399) != Token.VEC3) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform3f(loc, x, y, z);
		 }

	  }
   }

   @Override
   void setVec4(SettingDefinition slot, float x, float y, float z, float w) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || this.zValues.get(loc) == null || this.wValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y || (Float)this.zValues.get(loc) != z || (Float)this.wValues.get(loc) != w) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			this.zValues.put(loc, z);
			this.wValues.put(loc, w);
			if (slot.getKind(-258912399) != Token.VEC4) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform4f(loc, x, y, z, w);
		 }

	  }
   }

   @Override
   void setVec2(SettingDefinition slot, float x, float y) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			if (slot.getKind(-258912399) != Token.VEC2) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform2f(loc, x, y);
		 }

	  }
   }

   @Override
   void uploadMatrix(SettingDefinition slot, Matrix data) {
	  // This check runs only with assertions enabled; otherwise the kind is not checked here.
	  assert slot.getKind(-258912399) == Token.TOKEN_71;

	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 // Four vec2 values, 8 floats, are taken from the scratch buffer. There is no value cache,
		 // so every call re-uploads.
		 OpenGL.glUniform2fv(loc, 4, data.toVec2Array(matrixScratch), 0);
	  }
   }

   @Override
   void bindMatrix(SettingDefinition slot, Matrix data) {
	  assert slot.getKind(-258912399) == Token.TOKEN_116;

	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 // Sixteen floats as four vec4 values, uploaded on every call for a valid location.
		 OpenGL.glUniform4fv(loc, 4, data.toMatrix4(matrixScratch), 0);
	  }
   }

   @Override
   void bindTexture(SettingDefinition slot, int unit, MenuHandler texture) {
	  // Binds the texture on every call, but updates the sampler uniform only when its unit
	  // changes.
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 // A null texture falls back to the context's default texture, so the unit is never left
		 // with nothing bound.
		 if (texture == null) {
			texture = this.context.defaultTexture;
		 }

		 // Units below the context's count go through the context's own select and bind. Higher
		 // units are set directly through GL, offsetting the unit from the first-unit enum, and
		 // the texture must then be a GlTexture.
		 if (unit < this.context.textureUnitCount) {
			this.context.selectTextureUnit(unit);
			this.context.bind(texture);
		 } else {
			OpenGL.glActiveTexture(33984 + unit);
			OpenGL.glBindTexture(((GlTexture)texture).target, ((GlTexture)texture).textureId);
		 }

		 // For example, binding unit 2 twice to one location rebinds the texture both times but
		 // issues glUniform1i(loc, 2) only once.
		 if (this.textureUnits.get(loc) == null || (Integer)this.textureUnits.get(loc) != unit) {
			this.textureUnits.put(loc, unit);
			OpenGL.glUniform1i(loc, unit);
		 }

	  }
   }

   @Override
   void setVec3At(int loc, float x, float y, float z) {
	  // Writes straight through with no cache or -1 check; the cached setters do not see values
	  // written here.
	  OpenGL.glUniform3f(loc, x, y, z);
   }

   @Override
   void setVec4At(int loc, float x, float y, float z, float w) {
	  OpenGL.glUniform4f(loc, x, y, z, w);
   }

   @Override
   void setFloatsAt(int loc, float[] xyzw, int count) {
	  // Reads count vec4 values, 4 * count floats from index 0, so count 3 needs at least 12
	  // floats in the array.
	  OpenGL.glUniform4fv(loc, count, xyzw, 0);
   }

   @Override
   void setMatrix3Vertex(int loc, Matrix matrix) {
	  // Three vec3 values, 9 floats of the 16-float scratch buffer.
	  OpenGL.glUniform3fv(loc, 3, matrix.toMatrix3(matrixScratch), 0);
   }

   @Override
   void uploadMatrixAt(int loc, Matrix matrix) {
	  OpenGL.glUniform2fv(loc, 4, matrix.toVec2Array(matrixScratch), 0);
   }

   @Override
   public boolean isVisible() {
	  if (this.linked) {
		 return true;
	  } else {
		 // glUseProgram below changes the current program, so the context's record of the active
		 // program is cleared first.
		 this.context.activeProgram = null;
		 this.vertexShaderId = compileShader(VERTEX_SHADER_TYPE, this.vertexSource, this.nameA);
		 this.fragmentShaderId = compileShader(FRAGMENT_SHADER_TYPE, this.fragmentSource, this.nameB);
		 // Both stages must compile; a single-stage program is never linked.
		 if (this.vertexShaderId != 0 && this.fragmentShaderId != 0) {
			this.programId = OpenGL.glCreateProgram();
			if (this.vertexShaderId != 0) {
			   OpenGL.glAttachShader(this.programId, this.vertexShaderId);
			}

			if (this.fragmentShaderId != 0) {
			   OpenGL.glAttachShader(this.programId, this.fragmentShaderId);
			}

			OpenGL.glLinkProgram(this.programId);
			OpenGL.glGetProgramiv(this.programId, 35714, linkStatus, 0);
			// On a failed link both shaders are detached and deleted and the program is deleted,
			// so no GL objects survive the failed attempt.
			if (linkStatus[0] == 0) {
			   if (this.vertexShaderId != 0) {
				  OpenGL.glDetachShader(this.programId, this.vertexShaderId);
				  OpenGL.glDeleteShader(this.vertexShaderId);
			   }

			   if (this.fragmentShaderId != 0) {
				  OpenGL.glDetachShader(this.programId, this.fragmentShaderId);
				  OpenGL.glDeleteShader(this.fragmentShaderId);
			   }

			   OpenGL.glDeleteProgram(this.programId);
			   this.programId = 0;
			   this.vertexShaderId = 0;
			   this.fragmentShaderId = 0;
			   return false;
			} else {
			   // The program is made current before the uniforms are visited in the loops below.
			   OpenGL.glUseProgram(this.programId);
			   int i = -1;

			   // The index is found by identity, not equality, and the first match wins.
			   for(int index = 0; index < this.registry.getChildCount((byte)-126); ++index) {
				  if (this.registry.getChild(index, (byte)106) == this) {
					 i = index;
					 break;
				  }
			   }

			   // An object absent from the registry reports false even though the link succeeded.
			   if (i == -1) {
				  return false;
			   } else {
				  int uniformIndex;
				  SettingDefinition uniform;
				  // Both registry collections are walked, skipping null entries, and each uniform
				  // is given this program's index.
				  for(uniformIndex = 0; uniformIndex < this.registry.getFieldCount(759462637); ++uniformIndex) {
					 uniform = this.registry.getFieldAt(uniformIndex, -2006556050);
					 if (uniform != null) {
						uniform.accepts(i);
					 }
				  }

				  for(uniformIndex = 0; uniformIndex < this.registry.getSlotCount((byte)43); ++uniformIndex) {
					 uniform = this.registry.getObjectAt(uniformIndex, 1165372389);
					 if (uniform != null) {
						uniform.accepts(i);
					 }
				  }

				  // The source text is released only here, after full success, which is why failed
				  // attempts can recompile.
				  this.vertexSource = null;
				  this.fragmentSource = null;
				  this.linked = true;
				  return true;
			   }
			}
		 } else {
			// When either stage fails, whichever one did compile is deleted before returning
			// false.
			if (this.vertexShaderId != 0) {
			   OpenGL.glDeleteShader(this.vertexShaderId);
			}

			if (this.fragmentShaderId != 0) {
			   OpenGL.glDeleteShader(this.fragmentShaderId);
			}

			return false;
		 }
	  }
   }

   @Override
   void bindTextureAt(int loc, int textureUnit, MenuHandler texture) {
	  this.context.selectTextureUnit(textureUnit);
	  this.context.bind(texture);
	  OpenGL.glUniform1i(loc, textureUnit);
   }

   @Override
   void setVec2RegisterAlt(SettingDefinition slot, float x, float y) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			if (slot.getKind(-258912399) != Token.VEC2) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform2f(loc, x, y);
		 }

	  }
   }

   @Override
   void setFloats(SettingDefinition slot, float[] xyzw, int count) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 OpenGL.glUniform4fv(loc, count, xyzw, 0);
	  }
   }

   /**
    * The constructor callers use: it builds the sources, then stores the registry and the context
    * that the link and release paths need.
    */
   ShaderProgram2(GlContext context, ProgramSet registry, ComponentDefinition2 componentDef) {
      this(context, componentDef);
      this.registry = registry;
      this.context = context;
   }

   @Override
   public void onSelect() {
	  if (this.programId != 0) {
		 this.context.deleteProgram(this.programId);
		 if (this.vertexShaderId != 0) {
			this.context.deleteShader(this.vertexShaderId);
		 }

		 if (this.fragmentShaderId != 0) {
			this.context.deleteShader(this.fragmentShaderId);
		 }

		 this.programId = 0;
		 this.vertexShaderId = 0;
		 this.fragmentShaderId = 0;
	  }

   }

   void deleteProgramNow() {
      // Delegates to onCancel.
      this.onCancel();
   }

   @Override
   public boolean isValid() {
	  if (this.linked) {
		 return true;
	  } else {
		 this.context.activeProgram = null;
		 this.vertexShaderId = compileShader(VERTEX_SHADER_TYPE, this.vertexSource, this.nameA);
		 this.fragmentShaderId = compileShader(FRAGMENT_SHADER_TYPE, this.fragmentSource, this.nameB);
		 if (this.vertexShaderId != 0 && this.fragmentShaderId != 0) {
			this.programId = OpenGL.glCreateProgram();
			if (this.vertexShaderId != 0) {
			   OpenGL.glAttachShader(this.programId, this.vertexShaderId);
			}

			if (this.fragmentShaderId != 0) {
			   OpenGL.glAttachShader(this.programId, this.fragmentShaderId);
			}

			OpenGL.glLinkProgram(this.programId);
			OpenGL.glGetProgramiv(this.programId, 35714, linkStatus, 0);
			if (linkStatus[0] == 0) {
			   if (this.vertexShaderId != 0) {
				  OpenGL.glDetachShader(this.programId, this.vertexShaderId);
				  OpenGL.glDeleteShader(this.vertexShaderId);
			   }

			   if (this.fragmentShaderId != 0) {
				  OpenGL.glDetachShader(this.programId, this.fragmentShaderId);
				  OpenGL.glDeleteShader(this.fragmentShaderId);
			   }

			   OpenGL.glDeleteProgram(this.programId);
			   this.programId = 0;
			   this.vertexShaderId = 0;
			   this.fragmentShaderId = 0;
			   return false;
			} else {
			   OpenGL.glUseProgram(this.programId);
			   int i = -1;

			   for(int index = 0; index < this.registry.getChildCount((byte)-48); ++index) {
				  if (this.registry.getChild(index, (byte)72) == this) {
					 i = index;
					 break;
				  }
			   }

			   if (i == -1) {
				  return false;
			   } else {
				  int uniformIndex;
				  SettingDefinition uniform;
				  for(uniformIndex = 0; uniformIndex < this.registry.getFieldCount(759462637); ++uniformIndex) {
					 uniform = this.registry.getFieldAt(uniformIndex, -2006556050);
					 if (uniform != null) {
						uniform.accepts(i);
					 }
				  }

				  for(uniformIndex = 0; uniformIndex < this.registry.getSlotCount((byte)122); ++uniformIndex) {
					 uniform = this.registry.getObjectAt(uniformIndex, 1165372389);
					 if (uniform != null) {
						uniform.accepts(i);
					 }
				  }

				  this.vertexSource = null;
				  this.fragmentSource = null;
				  this.linked = true;
				  return true;
			   }
			}
		 } else {
			if (this.vertexShaderId != 0) {
			   OpenGL.glDeleteShader(this.vertexShaderId);
			}

			if (this.fragmentShaderId != 0) {
			   OpenGL.glDeleteShader(this.fragmentShaderId);
			}

			return false;
		 }
	  }
   }

   @Override
   void setMatrix3VertexAlt(int loc, Matrix matrix) {
	  OpenGL.glUniform3fv(loc, 3, matrix.toMatrix3(matrixScratch), 0);
   }

   @Override
   public boolean isSupported() {
	  if (this.linked) {
		 return true;
	  } else {
		 this.context.activeProgram = null;
		 this.vertexShaderId = compileShader(VERTEX_SHADER_TYPE, this.vertexSource, this.nameA);
		 this.fragmentShaderId = compileShader(FRAGMENT_SHADER_TYPE, this.fragmentSource, this.nameB);
		 if (this.vertexShaderId != 0 && this.fragmentShaderId != 0) {
			this.programId = OpenGL.glCreateProgram();
			if (this.vertexShaderId != 0) {
			   OpenGL.glAttachShader(this.programId, this.vertexShaderId);
			}

			if (this.fragmentShaderId != 0) {
			   OpenGL.glAttachShader(this.programId, this.fragmentShaderId);
			}

			OpenGL.glLinkProgram(this.programId);
			OpenGL.glGetProgramiv(this.programId, 35714, linkStatus, 0);
			if (linkStatus[0] == 0) {
			   if (this.vertexShaderId != 0) {
				  OpenGL.glDetachShader(this.programId, this.vertexShaderId);
				  OpenGL.glDeleteShader(this.vertexShaderId);
			   }

			   if (this.fragmentShaderId != 0) {
				  OpenGL.glDetachShader(this.programId, this.fragmentShaderId);
				  OpenGL.glDeleteShader(this.fragmentShaderId);
			   }

			   OpenGL.glDeleteProgram(this.programId);
			   this.programId = 0;
			   this.vertexShaderId = 0;
			   this.fragmentShaderId = 0;
			   return false;
			} else {
			   OpenGL.glUseProgram(this.programId);
			   int i = -1;

			   for(int index = 0; index < this.registry.getChildCount((byte)-93); ++index) {
				  if (this.registry.getChild(index, (byte)71) == this) {
					 i = index;
					 break;
				  }
			   }

			   if (i == -1) {
				  return false;
			   } else {
				  int uniformIndex;
				  SettingDefinition uniform;
				  for(uniformIndex = 0; uniformIndex < this.registry.getFieldCount(759462637); ++uniformIndex) {
					 uniform = this.registry.getFieldAt(uniformIndex, -2006556050);
					 if (uniform != null) {
						uniform.accepts(i);
					 }
				  }

				  for(uniformIndex = 0; uniformIndex < this.registry.getSlotCount((byte)118); ++uniformIndex) {
					 uniform = this.registry.getObjectAt(uniformIndex, 1165372389);
					 if (uniform != null) {
						uniform.accepts(i);
					 }
				  }

				  this.vertexSource = null;
				  this.fragmentSource = null;
				  this.linked = true;
				  return true;
			   }
			}
		 } else {
			if (this.vertexShaderId != 0) {
			   OpenGL.glDeleteShader(this.vertexShaderId);
			}

			if (this.fragmentShaderId != 0) {
			   OpenGL.glDeleteShader(this.fragmentShaderId);
			}

			return false;
		 }
	  }
   }

   @Override
   void setScalarVertex(SettingDefinition slot, float value) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || (Float)this.xValues.get(loc) != value) {
			this.xValues.put(loc, value);
			if (slot.getKind(-258912399) != Token.FLOAT && slot.getKind(-258912399) != Token.FLOAT_ALT) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform1f(loc, value);
		 }

	  }
   }

   @Override
   void setScalarPixel(SettingDefinition slot, float value) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || (Float)this.xValues.get(loc) != value) {
			this.xValues.put(loc, value);
			if (slot.getKind(-258912399) != Token.FLOAT && slot.getKind(-258912399) != Token.FLOAT_ALT) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform1f(loc, value);
		 }

	  }
   }

   @Override
   void setVec2RegisterPixel(SettingDefinition slot, float x, float y) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			if (slot.getKind(-258912399) != Token.VEC2) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform2f(loc, x, y);
		 }

	  }
   }

   /**
    * Same compile steps and results as compileShader: 0 for a null source or a failed compile.
    */
   int compileShaderSecond(int slot, String source, String loader) {
      if (source == null) {
         return 0;
      } else {
		 int shaderId = OpenGL.glCreateShader(slot);
         OpenGL.glShaderSource(shaderId, source);
         OpenGL.glCompileShader(shaderId);
         OpenGL.glGetShaderiv(shaderId, 35713, linkStatus, 0);
         if (linkStatus[0] == 0) {
            OpenGL.glDeleteShader(shaderId);
            shaderId = 0;
         }

         return shaderId;
      }
   }

   @Override
   void setMatrix3Pixel(int loc, Matrix matrix) {
	  OpenGL.glUniform3fv(loc, 3, matrix.toMatrix3(matrixScratch), 0);
   }

   @Override
   void setVec3RegisterAlt(SettingDefinition slot, float x, float y, float z) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || this.zValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y || (Float)this.zValues.get(loc) != z) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			this.zValues.put(loc, z);
			if (slot.getKind(-258912399) != Token.VEC3) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform3f(loc, x, y, z);
		 }

	  }
   }

   @Override
   void setMatrix4VertexAlt(int loc, Matrix matrix) {
	  OpenGL.glUniform4fv(loc, 4, matrix.toMatrix4(matrixScratch), 0);
   }

   @Override
   void loadMatrixAt(int loc, Matrix matrix) {
	  OpenGL.glUniform4fv(loc, 4, matrix.toMatrix4(matrixScratch), 0);
   }

   @Override
   void setVec4RegisterAlt(SettingDefinition slot, float x, float y, float z, float w) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || this.zValues.get(loc) == null || this.wValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y || (Float)this.zValues.get(loc) != z || (Float)this.wValues.get(loc) != w) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			this.zValues.put(loc, z);
			this.wValues.put(loc, w);
			if (slot.getKind(-258912399) != Token.VEC4) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform4f(loc, x, y, z, w);
		 }

	  }
   }

   @Override
   protected void finalize() {
      this.onCancel();
   }

   @Override
   void setMenuStateSetting(SettingDefinition slot, int unit, MenuHandler texture) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (texture == null) {
			texture = this.context.defaultTexture;
		 }

		 if (unit < this.context.textureUnitCount) {
			this.context.selectTextureUnit(unit);
			this.context.bind(texture);
		 } else {
			OpenGL.glActiveTexture(33984 + unit);
			OpenGL.glBindTexture(((GlTexture)texture).target, ((GlTexture)texture).textureId);
		 }

		 if (this.textureUnits.get(loc) == null || (Integer)this.textureUnits.get(loc) != unit) {
			this.textureUnits.put(loc, unit);
			OpenGL.glUniform1i(loc, unit);
		 }

	  }
   }

   @Override
   void setVec4Pixel(int loc, float x, float y, float z, float w) {
	  OpenGL.glUniform4f(loc, x, y, z, w);
   }

   @Override
   void setVec4VertexAlt(int loc, float x, float y, float z, float w) {
	  OpenGL.glUniform4f(loc, x, y, z, w);
   }

   @Override
   void setMatrix4Pixel(int loc, Matrix matrix) {
	  OpenGL.glUniform4fv(loc, 4, matrix.toMatrix4(matrixScratch), 0);
   }

   @Override
   void setVec4RegisterVertex(SettingDefinition slot, float x, float y, float z, float w) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || this.zValues.get(loc) == null || this.wValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y || (Float)this.zValues.get(loc) != z || (Float)this.wValues.get(loc) != w) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			this.zValues.put(loc, z);
			this.wValues.put(loc, w);
			if (slot.getKind(-258912399) != Token.VEC4) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform4f(loc, x, y, z, w);
		 }

	  }
   }

   @Override
   void setFloatsPixel(int loc, float[] xyzw, int count) {
	  OpenGL.glUniform4fv(loc, count, xyzw, 0);
   }

   @Override
   void setMenuStateMode(int loc, int textureUnit, MenuHandler texture) {
	  this.context.selectTextureUnit(textureUnit);
	  this.context.bind(texture);
	  OpenGL.glUniform1i(loc, textureUnit);
   }

   @Override
   void setMatrix3PixelAlt(int loc, Matrix matrix) {
	  OpenGL.glUniform3fv(loc, 3, matrix.toMatrix3(matrixScratch), 0);
   }

   @Override
   void setFloatsVertexAlt(int loc, float[] xyzw, int count) {
	  OpenGL.glUniform4fv(loc, count, xyzw, 0);
   }

   @Override
   void setVec2VertexAlt(int loc, Matrix matrix) {
	  OpenGL.glUniform2fv(loc, 4, matrix.toVec2Array(matrixScratch), 0);
   }

   @Override
   void setVec2Pixel(int loc, Matrix matrix) {
	  OpenGL.glUniform2fv(loc, 4, matrix.toVec2Array(matrixScratch), 0);
   }

   @Override
   void setFloatsRegisterB(SettingDefinition slot, float[] xyzw, int count) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 OpenGL.glUniform4fv(loc, count, xyzw, 0);
	  }
   }

   @Override
   public boolean isAlive() {
	  if (this.linked) {
		 return true;
	  } else {
		 this.context.activeProgram = null;
		 this.vertexShaderId = compileShader(VERTEX_SHADER_TYPE, this.vertexSource, this.nameA);
		 this.fragmentShaderId = compileShader(FRAGMENT_SHADER_TYPE, this.fragmentSource, this.nameB);
		 if (this.vertexShaderId != 0 && this.fragmentShaderId != 0) {
			this.programId = OpenGL.glCreateProgram();
			if (this.vertexShaderId != 0) {
			   OpenGL.glAttachShader(this.programId, this.vertexShaderId);
			}

			if (this.fragmentShaderId != 0) {
			   OpenGL.glAttachShader(this.programId, this.fragmentShaderId);
			}

			OpenGL.glLinkProgram(this.programId);
			OpenGL.glGetProgramiv(this.programId, 35714, linkStatus, 0);
			if (linkStatus[0] == 0) {
			   if (this.vertexShaderId != 0) {
				  OpenGL.glDetachShader(this.programId, this.vertexShaderId);
				  OpenGL.glDeleteShader(this.vertexShaderId);
			   }

			   if (this.fragmentShaderId != 0) {
				  OpenGL.glDetachShader(this.programId, this.fragmentShaderId);
				  OpenGL.glDeleteShader(this.fragmentShaderId);
			   }

			   OpenGL.glDeleteProgram(this.programId);
			   this.programId = 0;
			   this.vertexShaderId = 0;
			   this.fragmentShaderId = 0;
			   return false;
			} else {
			   OpenGL.glUseProgram(this.programId);
			   int i = -1;

			   for(int index = 0; index < this.registry.getChildCount((byte)-35); ++index) {
				  if (this.registry.getChild(index, (byte)87) == this) {
					 i = index;
					 break;
				  }
			   }

			   if (i == -1) {
				  return false;
			   } else {
				  int uniformIndex;
				  SettingDefinition uniform;
				  for(uniformIndex = 0; uniformIndex < this.registry.getFieldCount(759462637); ++uniformIndex) {
					 uniform = this.registry.getFieldAt(uniformIndex, -2006556050);
					 if (uniform != null) {
						uniform.accepts(i);
					 }
				  }

				  for(uniformIndex = 0; uniformIndex < this.registry.getSlotCount((byte)122); ++uniformIndex) {
					 uniform = this.registry.getObjectAt(uniformIndex, 1165372389);
					 if (uniform != null) {
						uniform.accepts(i);
					 }
				  }

				  this.vertexSource = null;
				  this.fragmentSource = null;
				  this.linked = true;
				  return true;
			   }
			}
		 } else {
			if (this.vertexShaderId != 0) {
			   OpenGL.glDeleteShader(this.vertexShaderId);
			}

			if (this.fragmentShaderId != 0) {
			   OpenGL.glDeleteShader(this.fragmentShaderId);
			}

			return false;
		 }
	  }
   }

   @Override
   void setFloatsPixelAlt(int loc, float[] xyzw, int count) {
	  OpenGL.glUniform4fv(loc, count, xyzw, 0);
   }

   @Override
   void setMatrix2RegisterAlt(SettingDefinition slot, Matrix data) {
	  assert slot.getKind(-258912399) == Token.TOKEN_71;

	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 OpenGL.glUniform2fv(loc, 4, data.toVec2Array(matrixScratch), 0);
	  }
   }

   @Override
   void setVec3Pixel(int loc, float x, float y, float z) {
	  OpenGL.glUniform3f(loc, x, y, z);
   }

   @Override
   void setVec3RegisterVertex(SettingDefinition slot, float x, float y, float z) {
	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 if (this.xValues.get(loc) == null || this.yValues.get(loc) == null || this.zValues.get(loc) == null || (Float)this.xValues.get(loc) != x || (Float)this.yValues.get(loc) != y || (Float)this.zValues.get(loc) != z) {
			this.xValues.put(loc, x);
			this.yValues.put(loc, y);
			this.zValues.put(loc, z);
			if (slot.getKind(-258912399) != Token.VEC3) {
			   throw new BadArgumentException(slot, "");
			}

			OpenGL.glUniform3f(loc, x, y, z);
		 }

	  }
   }

   @Override
   void setMenuStateFlag(int loc, int textureUnit, MenuHandler texture) {
	  this.context.selectTextureUnit(textureUnit);
	  this.context.bind(texture);
	  OpenGL.glUniform1i(loc, textureUnit);
   }

   @Override
   void setMenuStateSlot(int loc, int textureUnit, MenuHandler texture) {
	  this.context.selectTextureUnit(textureUnit);
	  this.context.bind(texture);
	  OpenGL.glUniform1i(loc, textureUnit);
   }

   @Override
   public void onCancel() {
	  if (this.programId != 0) {
		 this.context.deleteProgram(this.programId);
		 if (this.vertexShaderId != 0) {
			this.context.deleteShader(this.vertexShaderId);
		 }

		 if (this.fragmentShaderId != 0) {
			this.context.deleteShader(this.fragmentShaderId);
		 }

		 this.programId = 0;
		 this.vertexShaderId = 0;
		 this.fragmentShaderId = 0;
	  }

   }

   @Override
   void setMatrix4RegisterB(SettingDefinition slot, Matrix data) {
	  assert slot.getKind(-258912399) == Token.TOKEN_116;

	  int loc = ((ShaderUniforms)slot).getDefaultLocation();
	  if (loc != -1) {
		 OpenGL.glUniform4fv(loc, 4, data.toMatrix4(matrixScratch), 0);
	  }
   }

   static {
	  // Shader type constants passed to glCreateShader by the link methods.
	  FRAGMENT_SHADER_TYPE = 35632;
	  VERTEX_SHADER_TYPE = 35633;
	  linkStatus = new int[2];
	  // Sixteen floats cover the largest conversion, a 4x4 matrix; 3x3 conversions use 9 and vec2
	  // arrays use 8.
	  matrixScratch = new float[16];
   }
}
