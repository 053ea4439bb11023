/*
 * Drives a water surface material. The constructor loads the EnvMappedWater program only when the
 * context supports both shaders and cube maps, and envMapped records the result. Each setup
 * override waits for the terrain normal map, then resolves twelve named shader variables and picks
 * the EnvMappedSea or EnvMappedWater child according to isSea; a bind method needs those handles
 * in place. The bind methods refresh wave and sun constants from renderContext, upload two
 * textures, two matrices, an eye position with a looping time phase, and the wave and fog vectors,
 * then issue an indexed triangle draw whose four arguments come from the view fields. The light
 * and texture-matrix overrides adjust their input before delegating to the superclass.
 */
package unnamed;

public class WaterShader extends ShaderMaterial
{

	/**
	 * Shader variable handles, null until a setup override resolves them by name; the bind methods
	 * read all twelve.
	 */
	SettingDefinition texCoordMatrix;

	SettingDefinition eyePosAndTime;
	/**
	 * viewX, viewY, viewZ and viewW are each multiplied by their own constant at draw time and
	 * passed in the order viewX, viewZ, viewY, viewW.
	 */
	public int viewX;
	SettingDefinition envMapSampler;
	SettingDefinition wvpMatrix;
	/**
	 * Uploaded to WVPMatrix on every bind; this class never writes it, so its contents are
	 * whatever the holder of this public field set.
	 */
	public final Matrix worldMatrix = new Matrix();
	public final Vector3 distanceFogColourVector;
	/**
	 * Overwritten by each wave-constant method as a uniform scale by waveScale on all four axes,
	 * then uploaded to TexCoordMatrix.
	 */
	public final Matrix texMatrix = new Matrix();
	/**
	 * fogParams and fogColourVector feed the height-fog variables, and distanceFogParams and
	 * distanceFogColourVector feed the distance-fog ones; each bind uploads them unchanged, and no
	 * method here assigns their components.
	 */
	public final Vector4 fogParams;
	SettingDefinition distanceFogPlane;
	/**
	 * Multiplied by -1589185989 and masked to its low two bits, giving a time multiplier of 1, 2,
	 * 4 or 8.
	 */
	public int sampleMode;
	SettingDefinition sunDirectionAndExponent;
	/**
	 * waveParamsA, waveParamsB and waveParamsC are rebuilt by every wave-constant method from
	 * renderContext and fixed values, so any value stored in them between binds is lost.
	 */
	final Vector4 waveParamsA;
	SettingDefinition sunColourAndWaveExponent;
	final Vector4 waveParamsB;
	SettingDefinition waveIntensityAndBreakWaterDepthOffset;
	final Vector4 waveParamsC;
	SettingDefinition normalSampler;
	SettingDefinition heightFogColour;
	public final Vector3 eyePosVector;
	public final Vector3 fogColourVector;
	/**
	 * Source of the normal map; every setup override returns false until ensureNormalMap succeeds.
	 */
	final TerrainMaps settings;
	SettingDefinition heightFogPlane;
	SettingDefinition distanceFogColour;
	final boolean envMapped;
	public final Vector4 distanceFogParams;
	public int viewY;
	public int viewZ;
	public int viewW;
	/**
	 * Zero from construction until a wave-constant method sets it to 1/4096, so a texture-matrix
	 * upload before that scales the first two axes to zero.
	 */
	float waveScale;
	boolean isSea;
	/**
	 * Child program chosen by isSea in the setup overrides and selected again at the start of each
	 * bind.
	 */
	DrawSurface waterShaderProgram;

	@Override
	boolean setupLightPass() throws NamedResource {
		if (!settings.ensureNormalMap()) {
			return false;
		} else {
			normalSampler = shader.getVariableOrThrow("NormalSampler", 1882030449);
			envMapSampler = shader.getVariableOrThrow("EnvMapSampler", 1796492451);
			wvpMatrix = shader.getVariableOrThrow("WVPMatrix", 1619290543);
			texCoordMatrix = shader.getVariableOrThrow("TexCoordMatrix", 1761872805);
			eyePosAndTime = shader.getVariableOrThrow("EyePosAndTime", 1384414107);
			sunDirectionAndExponent = shader.getVariableOrThrow("SunDirectionAndExponent", 1493079440);
			sunColourAndWaveExponent = shader.getVariableOrThrow("SunColourAndWaveExponent", 1915721628);
			waveIntensityAndBreakWaterDepthOffset = shader.getVariableOrThrow("WaveIntensityAndBreakWaterDepthAndOffset", 1545902175);
			heightFogPlane = shader.getVariableOrThrow("HeightFogPlane", 2127338954);
			heightFogColour = shader.getVariableOrThrow("HeightFogColour", 1476678059);
			distanceFogPlane = shader.getVariableOrThrow("DistanceFogPlane", 2101804866);
			distanceFogColour = shader.getVariableOrThrow("DistanceFogColour", 1858501255);
			// Only the child name depends on isSea; the twelve variable names are the same for
			// both cases.
			waterShaderProgram = shader.findChildByName(isSea ? "EnvMappedSea" : "EnvMappedWater", -1291144583);
			shader.containsChild(waterShaderProgram);
			return true;
		}
	}

	@Override
	boolean setupPrograms() throws NamedResource {
		try {
			if (!settings.ensureNormalMap()) {
				return false;
			} else {
				normalSampler = shader.getVariableOrThrow("NormalSampler", 1742438441);
				envMapSampler = shader.getVariableOrThrow("EnvMapSampler", 2079236024);
				wvpMatrix = shader.getVariableOrThrow("WVPMatrix", 1529018363);
				texCoordMatrix = shader.getVariableOrThrow("TexCoordMatrix", 1811643172);
				eyePosAndTime = shader.getVariableOrThrow("EyePosAndTime", 1394718796);
				sunDirectionAndExponent = shader.getVariableOrThrow("SunDirectionAndExponent", 1387057058);
				sunColourAndWaveExponent = shader.getVariableOrThrow("SunColourAndWaveExponent", 1837819868);
				waveIntensityAndBreakWaterDepthOffset = shader.getVariableOrThrow("WaveIntensityAndBreakWaterDepthAndOffset", 1498286382);
				heightFogPlane = shader.getVariableOrThrow("HeightFogPlane", 1731360403);
				heightFogColour = shader.getVariableOrThrow("HeightFogColour", 1680362263);
				distanceFogPlane = shader.getVariableOrThrow("DistanceFogPlane", 1680806974);
				distanceFogColour = shader.getVariableOrThrow("DistanceFogColour", 1690586383);
				waterShaderProgram = shader.findChildByName(isSea ? "EnvMappedSea" : "EnvMappedWater", -1204508772);
				shader.containsChild(waterShaderProgram);
				return true;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alm.r(" + ")");
		}
	}

	/**
	 * Reports the constructor's load result, which is false whenever shaders or cube maps are
	 * unsupported; the int argument is ignored.
	 */
	public boolean isEnvMapped(int unused) {
		try {
			return this.envMapped;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alm.bp(" + ')');
		}
	}

	@Override
	void uploadTextureMatrixFast(Matrix matrix) {
		try {
			Matrix scaled = new Matrix();
			scaled.setScale(this.waveScale, this.waveScale, 1.0F, 1.0F);
			scaled.multiply(matrix, scaled);
			super.uploadTextureMatrixFast(scaled);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alm.m(" + ')');
		}
	}

	@Override
	void uploadLightsThird(boolean flag) {
		try {
			// scale the light intensity up the further the sun direction is from vertical, restore afterwards
			float factor = 1.0F + (1.0F - Math.abs(renderContext.sunDirection[1])) * 2.0F;
			float savedIntensity = renderContext.sunIntensity;
			renderContext.sunIntensity *= factor;
			super.uploadLightsThird(flag);
			// renderContext.sunIntensity is shared state; leaving it multiplied would compound the
			// boost on every call.
			renderContext.sunIntensity = savedIntensity;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alm.ae(" + ')');
		}
	}

	@Override
	void uploadLightsFourth(boolean flag) {
		float factor = 1.0F + (1.0F - Math.abs(renderContext.sunDirection[1])) * 2.0F;
		float savedIntensity = renderContext.sunIntensity;
		renderContext.sunIntensity *= factor;
		super.uploadLightsThird(flag);
		renderContext.sunIntensity = savedIntensity;
	}

	@Override
	void uploadLightsSecond(boolean flag) {
		float factor = 1.0F + (1.0F - Math.abs(renderContext.sunDirection[1])) * 2.0F;
		float savedIntensity = renderContext.sunIntensity;
		renderContext.sunIntensity *= factor;
		super.uploadLightsThird(flag);
		renderContext.sunIntensity = savedIntensity;
	}

	/**
	 * Needs a setup override to have returned true first, because every handle and
	 * waterShaderProgram used here come from it. The wave constants are refreshed before any
	 * upload so the sun vectors match the current renderContext.
	 */
	public void bindShaderParams(byte unused) {
		try {
			this.setWaveConstants(1997763435);
			this.shader.containsChild(this.waterShaderProgram);
			this.shader.update();
			// The normal map is bound to texture unit 0 and the environment map to unit 1.
			this.shader.applyKuAt(this.normalSampler, 0, this.settings.normalMap, (byte) 39);
			this.shader.applyKuAt(this.envMapSampler, 1, renderContext.getEnvironmentMap(), (byte) 88);
			this.shader.renderChild(this.wvpMatrix, this.worldMatrix, -1534082660);
			this.shader.applyState(this.texCoordMatrix, this.texMatrix, -1351947091);
			// With a multiplier of 2 and clock 50000, 100000 % 40000 is 20000, so the w component
			// is 0.5; the phase wraps to 0 every 40000 divided by the multiplier clock units.
			int speedMultiplier = 1 << (this.sampleMode * -1589185989 & 3);
			this.shader.applyRectF(this.eyePosAndTime, this.eyePosVector.vx, this.eyePosVector.vy, this.eyePosVector.vz, (float) (speedMultiplier * renderContext.clock % 40000) / 40000.0F, 2046035942);
			this.shader.setVector4(this.sunDirectionAndExponent, this.waveParamsA, (byte) 32);
			this.shader.setVector4(this.sunColourAndWaveExponent, this.waveParamsB, (byte) 122);
			this.shader.setVector4(this.waveIntensityAndBreakWaterDepthOffset, this.waveParamsC, (byte) 103);
			this.shader.setVector4(this.heightFogPlane, this.fogParams, (byte) 96);
			this.shader.applyNv(this.heightFogColour, this.fogColourVector, (byte) 121);
			this.shader.setVector4(this.distanceFogPlane, this.distanceFogParams, (byte) 124);
			this.shader.applyNv(this.distanceFogColour, this.distanceFogColourVector, (byte) 92);
			// The primitive arguments go in the order viewX, viewZ, viewY, viewW, each multiplied
			// by its own constant.
			renderContext.drawIndexedPrimitive(PrimitiveType.Triangles, this.viewX * -1071192097, this.viewZ * 202452231, this.viewY * -2003193563, -1180327689 * this.viewW);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alm.bu(" + ')');
		}
	}

	@Override
	boolean setupSunPass() throws NamedResource {
		if (!settings.ensureNormalMap()) {
			return false;
		} else {
			normalSampler = shader.getVariableOrThrow("NormalSampler", 1867856493);
			envMapSampler = shader.getVariableOrThrow("EnvMapSampler", 1853647003);
			wvpMatrix = shader.getVariableOrThrow("WVPMatrix", 1420086002);
			texCoordMatrix = shader.getVariableOrThrow("TexCoordMatrix", 1967282339);
			eyePosAndTime = shader.getVariableOrThrow("EyePosAndTime", 1634995332);
			sunDirectionAndExponent = shader.getVariableOrThrow("SunDirectionAndExponent", 1525102166);
			sunColourAndWaveExponent = shader.getVariableOrThrow("SunColourAndWaveExponent", 1849253566);
			waveIntensityAndBreakWaterDepthOffset = shader.getVariableOrThrow("WaveIntensityAndBreakWaterDepthAndOffset", 1765778476);
			heightFogPlane = shader.getVariableOrThrow("HeightFogPlane", 1665142671);
			heightFogColour = shader.getVariableOrThrow("HeightFogColour", 1344077901);
			distanceFogPlane = shader.getVariableOrThrow("DistanceFogPlane", 1691783552);
			distanceFogColour = shader.getVariableOrThrow("DistanceFogColour", 1954291936);
			waterShaderProgram = shader.findChildByName(isSea ? "EnvMappedSea" : "EnvMappedWater", -729323510);
			shader.containsChild(waterShaderProgram);
			return true;
		}
	}

	@Override
	boolean setupFinalPass() throws NamedResource {
		if (!settings.ensureNormalMap()) {
			return false;
		} else {
			normalSampler = shader.getVariableOrThrow("NormalSampler", 1657653163);
			envMapSampler = shader.getVariableOrThrow("EnvMapSampler", 1626826905);
			wvpMatrix = shader.getVariableOrThrow("WVPMatrix", 1389236235);
			texCoordMatrix = shader.getVariableOrThrow("TexCoordMatrix", 1546794008);
			eyePosAndTime = shader.getVariableOrThrow("EyePosAndTime", 2042999240);
			sunDirectionAndExponent = shader.getVariableOrThrow("SunDirectionAndExponent", 1950453185);
			sunColourAndWaveExponent = shader.getVariableOrThrow("SunColourAndWaveExponent", 1376114252);
			waveIntensityAndBreakWaterDepthOffset = shader.getVariableOrThrow("WaveIntensityAndBreakWaterDepthAndOffset", 1979615088);
			heightFogPlane = shader.getVariableOrThrow("HeightFogPlane", 1411489091);
			heightFogColour = shader.getVariableOrThrow("HeightFogColour", 2144952968);
			distanceFogPlane = shader.getVariableOrThrow("DistanceFogPlane", 1995357215);
			distanceFogColour = shader.getVariableOrThrow("DistanceFogColour", 1635423912);
			waterShaderProgram = shader.findChildByName(isSea ? "EnvMappedSea" : "EnvMappedWater", -592516969);
			shader.containsChild(waterShaderProgram);
			return true;
		}
	}

	/**
	 * Reads the sun direction and light colour from renderContext on every call. waveParamsA gets
	 * the negated sun direction with 32 in w, waveParamsB the light colour with 5 in w, and
	 * waveParamsC the values 0.1, 0.4, 256 and 0.3 in the component order of the combined
	 * intensity, break-water depth and offset variable. The int argument is ignored.
	 */
	void setWaveConstants(int unused) {
		try {
			this.waveScale = 0.00024414062F;
			int waveParamZ = 256;
			float waveParamW = 0.3F;
			float breakWaterDepth = 0.4F;
			float waveIntensity = 0.1F;
			int waveExponent = 5;
			// Unlike the texture-matrix overrides, which scale two axes, this scales all four axes
			// by waveScale.
			this.texMatrix.setScale(this.waveScale, this.waveScale, this.waveScale, this.waveScale);
			this.waveParamsA.set(-renderContext.sunDirection[0], -renderContext.sunDirection[1], -renderContext.sunDirection[2], 32.0F);
			this.waveParamsB.set(renderContext.lightRed, renderContext.lightGreen, renderContext.lightBlue, waveExponent);
			this.waveParamsC.set(waveIntensity, breakWaterDepth, waveParamZ, waveParamW);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alm.bf(" + ')');
		}
	}

	@Override
	void uploadTextureMatrixFastAlt(Matrix matrix) {
		Matrix scaled = new Matrix();
		scaled.setScale(this.waveScale, this.waveScale, 1.0F, 1.0F);
		scaled.multiply(matrix, scaled);
		super.uploadTextureMatrixFast(scaled);
	}

	@Override
	void uploadTextureMatrix(Matrix matrix) {
		Matrix scaled = new Matrix();
		scaled.setScale(this.waveScale, this.waveScale, 1.0F, 1.0F);
		scaled.multiply(matrix, scaled);
		super.uploadTextureMatrixFast(scaled);
	}

	@Override
	void uploadTextureMatrixAlt(Matrix matrix) {
		Matrix scaled = new Matrix();
		scaled.setScale(this.waveScale, this.waveScale, 1.0F, 1.0F);
		scaled.multiply(matrix, scaled);
		super.uploadTextureMatrixFast(scaled);
	}

	/**
	 * All vectors are created before the capability check, so they exist even when loading is
	 * skipped. envMapped is false without shader or cube-map support and otherwise holds
	 * loadProgram's result.
	 */
	public WaterShader(RenderContext context, TerrainMaps settings, boolean isSea) throws NamedResource {
		super(context);
		try {
			this.eyePosVector = new Vector3();
			this.waveParamsA = new Vector4();
			this.waveParamsB = new Vector4();
			this.waveParamsC = new Vector4();
			this.fogParams = new Vector4();
			this.fogColourVector = new Vector3();
			this.distanceFogParams = new Vector4();
			this.distanceFogColourVector = new Vector3();
			this.waveScale = 0.0F;
			new Matrix();

			this.settings = settings;
			this.isSea = isSea;
			if (context.supportsShaders() && context.supportsCubeMaps()) {
				this.envMapped = this.loadProgram("EnvMappedWater");
			} else {
				this.envMapped = false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alm.<init>(" + ')');
		}
	}

	@Override
	void uploadLightsFirst(boolean flag) {
		float factor = 1.0F + (1.0F - Math.abs(renderContext.sunDirection[1])) * 2.0F;
		float savedIntensity = renderContext.sunIntensity;
		renderContext.sunIntensity *= factor;
		super.uploadLightsThird(flag);
		renderContext.sunIntensity = savedIntensity;
	}

	/**
	 * Same sequence as bindShaderParams without the exception wrapping; bindUniformsAlt repeats it
	 * as well.
	 */
	public void bindUniforms() {
		this.setWaveConstants(1215858305);
		this.shader.containsChild(this.waterShaderProgram);
		this.shader.update();
		this.shader.applyKuAt(this.normalSampler, 0, this.settings.normalMap, (byte) 97);
		this.shader.applyKuAt(this.envMapSampler, 1, renderContext.getEnvironmentMap(), (byte) 88);
		this.shader.renderChild(this.wvpMatrix, this.worldMatrix, -614642461);
		this.shader.applyState(this.texCoordMatrix, this.texMatrix, -1351947091);
		int speedMultiplier = 1 << (this.sampleMode * -1589185989 & 3);
		this.shader.applyRectF(this.eyePosAndTime, this.eyePosVector.vx, this.eyePosVector.vy, this.eyePosVector.vz, (float) (speedMultiplier * renderContext.clock % 40000) / 40000.0F, 2097633904);
		this.shader.setVector4(this.sunDirectionAndExponent, this.waveParamsA, (byte) 79);
		this.shader.setVector4(this.sunColourAndWaveExponent, this.waveParamsB, (byte) 119);
		this.shader.setVector4(this.waveIntensityAndBreakWaterDepthOffset, this.waveParamsC, (byte) 108);
		this.shader.setVector4(this.heightFogPlane, this.fogParams, (byte) 123);
		this.shader.applyNv(this.heightFogColour, this.fogColourVector, (byte) 82);
		this.shader.setVector4(this.distanceFogPlane, this.distanceFogParams, (byte) 104);
		this.shader.applyNv(this.distanceFogColour, this.distanceFogColourVector, (byte) 96);
		renderContext.drawIndexedPrimitive(PrimitiveType.Triangles, this.viewX * -1071192097, this.viewZ * 202452231, this.viewY * -2003193563, -1180327689 * this.viewW);
	}

	public void bindUniformsAlt() {
		this.setWaveConstants(1527506966);
		this.shader.containsChild(this.waterShaderProgram);
		this.shader.update();
		this.shader.applyKuAt(this.normalSampler, 0, this.settings.normalMap, (byte) 57);
		this.shader.applyKuAt(this.envMapSampler, 1, renderContext.getEnvironmentMap(), (byte) 34);
		this.shader.renderChild(this.wvpMatrix, this.worldMatrix, -332307126);
		this.shader.applyState(this.texCoordMatrix, this.texMatrix, -1351947091);
		int speedMultiplier = 1 << (this.sampleMode * -1589185989 & 3);
		this.shader.applyRectF(this.eyePosAndTime, this.eyePosVector.vx, this.eyePosVector.vy, this.eyePosVector.vz, (float) (speedMultiplier * renderContext.clock % 40000) / 40000.0F, 2038596920);
		this.shader.setVector4(this.sunDirectionAndExponent, this.waveParamsA, (byte) 4);
		this.shader.setVector4(this.sunColourAndWaveExponent, this.waveParamsB, (byte) 18);
		this.shader.setVector4(this.waveIntensityAndBreakWaterDepthOffset, this.waveParamsC, (byte) 33);
		this.shader.setVector4(this.heightFogPlane, this.fogParams, (byte) 82);
		this.shader.applyNv(this.heightFogColour, this.fogColourVector, (byte) 72);
		this.shader.setVector4(this.distanceFogPlane, this.distanceFogParams, (byte) 11);
		this.shader.applyNv(this.distanceFogColour, this.distanceFogColourVector, (byte) 60);
		renderContext.drawIndexedPrimitive(PrimitiveType.Triangles, this.viewX * -1071192097, this.viewZ * 202452231, this.viewY * -2003193563, -1180327689 * this.viewW);
	}

	/**
	 * Identical to setWaveConstants without the exception wrapping, as is resetWaveConstants.
	 */
	void setDefaultWaveConstants() {
		this.waveScale = 0.00024414062F;
		int waveParamZ = 256;
		float waveParamW = 0.3F;
		float breakWaterDepth = 0.4F;
		float waveIntensity = 0.1F;
		int waveExponent = 5;
		this.texMatrix.setScale(this.waveScale, this.waveScale, this.waveScale, this.waveScale);
		this.waveParamsA.set(-renderContext.sunDirection[0], -renderContext.sunDirection[1], -renderContext.sunDirection[2], 32.0F);
		this.waveParamsB.set(renderContext.lightRed, renderContext.lightGreen, renderContext.lightBlue, waveExponent);
		this.waveParamsC.set(waveIntensity, breakWaterDepth, waveParamZ, waveParamW);
	}

	void resetWaveConstants() {
		this.waveScale = 0.00024414062F;
		int waveParamZ = 256;
		float waveParamW = 0.3F;
		float breakWaterDepth = 0.4F;
		float waveIntensity = 0.1F;
		int waveExponent = 5;
		this.texMatrix.setScale(this.waveScale, this.waveScale, this.waveScale, this.waveScale);
		this.waveParamsA.set(-renderContext.sunDirection[0], -renderContext.sunDirection[1], -renderContext.sunDirection[2], 32.0F);
		this.waveParamsB.set(renderContext.lightRed, renderContext.lightGreen, renderContext.lightBlue, waveExponent);
		this.waveParamsC.set(waveIntensity, breakWaterDepth, waveParamZ, waveParamW);
	}

	/**
	 * Script operation that pops an int from intStack, resolves it with ComponentLookup.lookup and
	 * pushes the entity's name onto objectLocals. Both counters are adjusted first and then used
	 * as the index, and the push writes one below the adjusted value.
	 */
	static final void getObjectName(ScriptState state, int unused) {
		try {
			ClientState entity = ComponentLookup.lookup(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -972556081);
			// A null name is pushed as an empty string, so this operation never leaves null on the
			// object stack.
			if (entity.name == null) {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
			} else {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = entity.name;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alm.sk(" + ')');
		}
	}

	/**
	 * Pops a String and pushes its lowercase form, which uses the default locale. The counter is
	 * lowered and raised by the same amount, so the stack depth is unchanged. A non-String entry
	 * throws ClassCastException and a null one NullPointerException, and either is wrapped through
	 * ErrorWrapper.
	 */
	static final void toLowerCaseOp(ScriptState state, int unused) {
		try {
			String text = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = text.toLowerCase();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alm.acj(" + ')');
		}
	}
}
