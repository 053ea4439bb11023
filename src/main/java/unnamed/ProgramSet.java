/*
 * Tracks one selected program out of a group of ShaderProgram2 children and keeps the OpenGL
 * program binding in step with the activeProgram field shared through the GlContext. The selecting
 * methods swap the chosen program and its cached id, and rebind with glUseProgram only if the
 * previous choice was the one bound. update, reset and dispose bind the chosen program on demand.
 * Children are built as ShaderProgram2 objects and value definitions as ShaderUniforms, both given
 * this set as owner. The init-style hooks visit every child before calling the superclass init,
 * and finalization runs that same init path.
 */
package unnamed;

import jaggl.OpenGL;

public class ProgramSet extends WidgetGroup {
	/**
	 * Currently selected program; it stays null until a select call gets past the validity check,
	 * and the binding methods throw MissingProgramException while it is null.
	 */
	ShaderProgram2 program;
	final GlContext context;
	/**
	 * GL name of program, copied when it is selected and passed to glUseProgram.
	 */
	int programid;

	@Override
	public boolean containsChild(DrawSurface surface) {
		if(program == surface) return true;
		if(!surface.isValid()) return false;
		// This must be read before program is replaced, because isVisible compares activeProgram
		// against program.
		boolean flag = isVisible();
		// program is assigned before the lookup, so if the lookup throws, the new surface stays
		// selected while programid keeps the old id.
		program = (ShaderProgram2)surface;
		// the index is stored encoded; -1 means the program is not part of this set
		if((index = indexOfChild(surface, 262021748) * -674826183) * -363891191 == -1)
			throw new IllegalArgumentException();
		programid = program.programId;
		// Rebinds only when the previous selection was the bound one; if another program is
		// active, selecting here changes no GL state until update, reset or dispose runs.
		if(flag) {
			OpenGL.glUseProgram(programid);
			context.activeProgram = program;
		}
		return true;
	}

	@Override
	public void dispose() {
		// glUseProgram is called only when the selection differs from context.activeProgram, so
		// repeated calls with the same program issue no GL call.
		if(context.activeProgram != program) {
			if(program == null)
				throw new MissingProgramException();
			OpenGL.glUseProgram(programid);
			context.activeProgram = program;
		}
	}

	@Override
	DrawSurface buildChild(RenderContext context, ComponentDefinition2 shaderDefinition) {
		return new ShaderProgram2((GlContext)context, this, shaderDefinition);
	}

	@Override
	SettingDefinition createValue(FrameDefinition frameDefinition) {
		return new ShaderUniforms(this, frameDefinition);
	}

	@Override
	protected void finalize() throws Throwable {
		init();
		super.finalize();
	}

	@Override
	public void layout() {
		
	}

	@Override
	public boolean isVisible() {
		return context.activeProgram == program;
	}

	@Override
	void init() {
		// Each child is cast to ShaderProgram2, so a child of any other type throws
		// ClassCastException before super.init runs.
		for(int i = 0; i < getChildCount((byte)-51); i++)
			((ShaderProgram2)getChild(i, (byte)48)).isVisible();
		super.init();
	}

	@Override
	public boolean acceptsChild(DrawSurface surface) {
		// Same selection steps as containsChild.
		if(program == surface) return true;
		if(!surface.isValid()) return false;
		boolean flag = isVisible();
		program = (ShaderProgram2)surface;
		if((index = indexOfChild(surface, -156304669) * -674826183) * -363891191 == -1)
			throw new IllegalArgumentException();
		programid = program.programId;
		if(flag) {
			OpenGL.glUseProgram(programid);
			context.activeProgram = program;
		}
		return true;
	}

	void disposeResources() throws Throwable {
		init();
		super.finalize();
	}

    ProgramSet(GlContext context, IndexFile indexFile) {
    	super(context, indexFile);
    	this.context = context;
    }

	@Override
	public void update() {
		// Same on-demand binding as dispose.
		if(context.activeProgram != program) {
			if(program == null)
				throw new MissingProgramException();
			OpenGL.glUseProgram(programid);
			context.activeProgram = program;
		}
	}

	@Override
	public void prepare() {

	}

	@Override
	public boolean isActive() {
		return context.activeProgram == program;
	}

	@Override
	public void onStop() {

	}

	@Override
	DrawSurface buildWidget(RenderContext context, ComponentDefinition2 shaderDefinition) {
		return new ShaderProgram2((GlContext)context, this, shaderDefinition);
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void reset() {
		if(context.activeProgram != program) {
			if(program == null)
				throw new MissingProgramException();
			OpenGL.glUseProgram(programid);
			context.activeProgram = program;
		}
	}

	@Override
	DrawSurface createChild(RenderContext context, ComponentDefinition2 shaderDefinition) {
		return new ShaderProgram2((GlContext)context, this, shaderDefinition);
	}

	@Override
	SettingDefinition createValueAlt(FrameDefinition frameDefinition) {
		return new ShaderUniforms(this, frameDefinition);
	}

	@Override
	public boolean canRemoveChild(DrawSurface surface) {
		if(program == surface) return true;
		if(!surface.isValid()) return false;
		boolean flag = isVisible();
		program = (ShaderProgram2)surface;
		if((index = indexOfChild(surface, 1850710293) * -674826183) * -363891191 == -1)
			throw new IllegalArgumentException();
		programid = program.programId;
		if(flag) {
			OpenGL.glUseProgram(programid);
			context.activeProgram = program;
		}
		return true;
	}

	@Override
	void onTick() {
		for(int i = 0; i < getChildCount((byte)-111); i++)
			((ShaderProgram2)getChild(i, (byte)82)).isVisible();
		super.init();
	}

	@Override
	DrawSurface buildChildAlt(RenderContext context, ComponentDefinition2 shaderDefinition) {
		return new ShaderProgram2((GlContext)context, this, shaderDefinition);
	}

	@Override
	void onPaint() {
		for(int i = 0; i < getChildCount((byte)-9); i++)
			((ShaderProgram2)getChild(i, (byte)125)).isVisible();
		super.init();
	}

	@Override
	void onSetup() {
		for(int i = 0; i < getChildCount((byte)-39); i++)
			((ShaderProgram2)getChild(i, (byte)16)).isVisible();
		super.init();
	}
}
