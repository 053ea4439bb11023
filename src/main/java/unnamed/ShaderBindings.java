package unnamed;

/**
 * The Direct3D set of shader programs read from one "dx" shader container, as ProgramSet is for
 * OpenGL. One program is selected; the device shaders are only set when the selection has to reach
 * the device, and the renderer's drawHook records the program the device holds.
 */
public class ShaderBindings extends WidgetGroup {
	ShaderProgram program;
	final D3dRenderer context;

	ShaderBindings(D3dRenderer context, IndexFile container) {
		super(context, container);
		this.context = context;
	}

	/**
	 * Selects surface. Reselecting the current program does nothing; an invalid surface is refused
	 * and leaves the selection unchanged. When this set was the active one, the new program goes to
	 * the device at once, otherwise later through update, reset or dispose.
	 */
	final boolean select(DrawSurface surface) {
		// Identity check: selecting the current program again returns true and leaves the device
		// alone.
		if(program == surface) return true;
		// Checked before any state changes, so a refused surface leaves program and index as they
		// were.
		if(!surface.isValid()) return false;
		// Read before program is replaced: it records whether this set was the active one.
		boolean active = isVisible();
		// The cast assumes a ShaderProgram; any other valid surface throws ClassCastException
		// here.
		program = (ShaderProgram)surface;
		// the index is stored encoded; -1 means the program is not part of this set
		if((index = indexOfChild(surface, 1245370817) * -674826183) * -363891191 == -1)
			throw new IllegalArgumentException();
		// Only a set that held the device rebinds now; any other set waits for apply.
		if(active) {
			bind();
		}
		return true;
	}

	/**
	 * Sets both shaders, then records the program so apply and isVisible see the device as holding
	 * it.
	 */
	final void bind() {
		context.setVertexShader(program.vertexShader);
		context.setPixelShader(program.pixelShader);
		context.drawHook = program;
	}

	/**
	 * Puts the selected program on the device unless it is there already; a set with no selected
	 * program throws.
	 */
	final void apply() {
		// Skips the device calls when the device already holds this program.
		if(context.drawHook != program) {
			if(program == null)
				throw new MissingProgramException();
			bind();
		}
	}

	/**
	 * Links every program of the set.
	 */
	final void linkAll() {
		// isVisible's result is not used; super.init runs once, after every child.
		for(int i = 0; i < getChildCount((byte)-51); i++)
			((ShaderProgram)getChild(i, (byte)48)).isVisible();
		super.init();
	}

	/**
	 * The selected program's position in the set, -1 when none is selected.
	 */
	final int getIndex(short unused) {
		return getIndexCopy();
	}

	@Override
	public boolean containsChild(DrawSurface surface) {
		// These three overrides select the surface rather than test it, so each call may change
		// the selection and bind.
		return select(surface);
	}

	@Override
	public boolean acceptsChild(DrawSurface surface) {
		return select(surface);
	}

	@Override
	public boolean canRemoveChild(DrawSurface surface) {
		return select(surface);
	}

	@Override
	public void dispose() {
		// dispose, update and reset only push the selection to the device.
		apply();
	}

	@Override
	public void update() {
		apply();
	}

	@Override
	public void reset() {
		apply();
	}

	/**
	 * True only when the device holds this set's program; both null also counts as true.
	 */
	@Override
	public boolean isVisible() {
		return context.drawHook == program;
	}

	@Override
	public boolean isActive() {
		// The same test as isVisible.
		return context.drawHook == program;
	}

	@Override
	DrawSurface buildChild(RenderContext context, ComponentDefinition2 shaderDefinition) {
		// All four builders make the same ShaderProgram; a context that is not a D3dRenderer fails
		// the cast.
		return new ShaderProgram((D3dRenderer)context, this, shaderDefinition);
	}

	@Override
	DrawSurface buildChildAlt(RenderContext context, ComponentDefinition2 shaderDefinition) {
		return new ShaderProgram((D3dRenderer)context, this, shaderDefinition);
	}

	@Override
	DrawSurface buildWidget(RenderContext context, ComponentDefinition2 shaderDefinition) {
		return new ShaderProgram((D3dRenderer)context, this, shaderDefinition);
	}

	@Override
	DrawSurface createChild(RenderContext context, ComponentDefinition2 shaderDefinition) {
		return new ShaderProgram((D3dRenderer)context, this, shaderDefinition);
	}

	@Override
	SettingDefinition createValue(FrameDefinition frameDefinition) {
		// Both value factories return an IndexedLookup bound to this set.
		return new IndexedLookup(this, frameDefinition);
	}

	@Override
	SettingDefinition createValueAlt(FrameDefinition frameDefinition) {
		return new IndexedLookup(this, frameDefinition);
	}

	@Override
	void init() {
		// init, onTick, onPaint and onSetup all run linkAll.
		linkAll();
	}

	@Override
	void onTick() {
		linkAll();
	}

	@Override
	void onPaint() {
		linkAll();
	}

	@Override
	void onSetup() {
		linkAll();
	}

	/**
	 * A shader set has no layout, prepare, start or stop work.
	 */
	@Override
	public void layout() {
	}

	@Override
	public void prepare() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
