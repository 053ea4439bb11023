package unnamed;

import jaggl.OpenGL;

public class SphereMapPass extends BasePass {

	static final float[] planeParams = { 0.0F, 0.0F, 0.0F, 0.0F };
	static final char ENABLED_FLAG = '\u0001';

	@Override
	void endPass(boolean flag) {
		manager.setCombineModes(260, 8448);
	}

	@Override
	boolean isAlwaysOn() {
		return true;
	}

	void initStages() {
		textureStage = new DisplayList(manager, 2);
		textureStage.newList(0);
		manager.setActiveTexture(1);
		manager.setCombineModes(7681, 260);
		manager.setCombineSourceOperand(0, 34168, 768);
		OpenGL.glTexGeni(8192, 9472, 9216);
		OpenGL.glEnable(3168);
		manager.setActiveTexture(0);
		OpenGL.glTexEnvf(8960, 34163, 2.0F);

		if (config.legacyMode) {
			OpenGL.glTexGeni(8194, 9472, 9217);
			OpenGL.glTexGeni(8195, 9472, 9217);
			OpenGL.glTexGenfv(8195, 9473, new float[] { 0.0F, 0.0F, 0.0F, 1.0F }, 0);
			OpenGL.glEnable(3170);
			OpenGL.glEnable(3171);
		}
		textureStage.endList();
		textureStage.newList(1);
		manager.setActiveTexture(1);
		manager.setCombineModes(8448, 8448);
		manager.setCombineSourceOperand(0, 5890, 768);
		OpenGL.glDisable(3168);
		manager.setActiveTexture(0);
		OpenGL.glTexEnvf(8960, 34163, 1.0F);

		if (config.legacyMode) {
			OpenGL.glDisable(3170);
			OpenGL.glDisable(3171);
		}
		textureStage.endList();
	}

	@Override
	void beginPass(boolean flag) {
		manager.setCombineModes(260, 8448);
	}

	@Override
	void clearPass() {
		textureStage.callListIndex('\u0001');

		if (manager.fogMode > 0) {
			manager.setActiveTexture(1);
			manager.bindTexture(null);
			manager.setTexOffset(1.0F, 0.0F);
			manager.setActiveTexture(0);
		}
		manager.setCombineModes(8448, 8448);
		OpenGL.glMatrixMode(5890);
		OpenGL.glPopMatrix();
		OpenGL.glMatrixMode(5888);
	}

	@Override
	void applyTexGen(int baseAddr, int offset) {
		if ((baseAddr & 1) == 1) {
			if (config.legacyMode) {
				manager.bindTexture(config.bufferA);
				planeParams[0] = 0.0F;
				planeParams[1] = 0.0F;
				planeParams[2] = 0.0F;
				planeParams[3] = (manager.clock % 4000) / 4000.0F;
				OpenGL.glTexGenfv(8194, 9473, planeParams, 0);
			} else {
				int tileIndex = ((manager.clock % 4000) * 16) / 4000;
				manager.bindTexture(config.tileTexturesA[tileIndex]);
			}
		} else if (config.legacyMode) {
			manager.bindTexture(config.bufferA);
			planeParams[0] = 0.0F;
			planeParams[1] = 0.0F;
			planeParams[2] = 0.0F;
			planeParams[3] = 0.0F;
			OpenGL.glTexGenfv(8194, 9473, planeParams, 0);
		} else
			manager.bindTexture(config.tileTexturesA[0]);
	}

	@Override
	void bindNone(GlTexture texture, int index) {
	}

	@Override
	boolean requiresTexCoords() {
		return true;
	}

	@Override
	void beginSphereMap(boolean flag) {
		if (manager.fogMode > 0) {
			float fogParam = -0.5F / manager.fogMode;
			manager.setActiveTexture(1);
			planeParams[0] = 0.0F;
			planeParams[1] = 0.0F;
			planeParams[2] = fogParam;
			planeParams[3] = manager.fogNear * fogParam + 0.25F;
			OpenGL.glPushMatrix();
			OpenGL.glLoadIdentity();
			OpenGL.glTexGenfv(8192, 9474, planeParams, 0);
			OpenGL.glPopMatrix();
			manager.setTexOffset(0.5F, manager.fogMode);
			manager.bindTexture(fallbackTexture);
			manager.setActiveTexture(0);
		}
		textureStage.callListIndex('\0');
		OpenGL.glMatrixMode(5890);
		OpenGL.glPushMatrix();
		OpenGL.glScalef(0.25F, 0.25F, 1.0F);
		OpenGL.glMatrixMode(5888);
	}

	@Override
	void restoreBlend(boolean flag) {
		manager.setCombineModes(260, 8448);
	}

	@Override
	void unbindStage(GlTexture texture, int index) {
	}

	@Override
	void endGeometry() {
		textureStage.callListIndex('\u0001');

		if (manager.fogMode > 0) {
			manager.setActiveTexture(1);
			manager.bindTexture(null);
			manager.setTexOffset(1.0F, 0.0F);
			manager.setActiveTexture(0);
		}
		manager.setCombineModes(8448, 8448);
		OpenGL.glMatrixMode(5890);
		OpenGL.glPopMatrix();
		OpenGL.glMatrixMode(5888);
	}

	@Override
	void finishSphereMap(boolean flag) {
		if (manager.fogMode > 0) {
			float fogParam = -0.5F / manager.fogMode;
			manager.setActiveTexture(1);
			planeParams[0] = 0.0F;
			planeParams[1] = 0.0F;
			planeParams[2] = fogParam;
			planeParams[3] = manager.fogNear * fogParam + 0.25F;
			OpenGL.glPushMatrix();
			OpenGL.glLoadIdentity();
			OpenGL.glTexGenfv(8192, 9474, planeParams, 0);
			OpenGL.glPopMatrix();
			manager.setTexOffset(0.5F, manager.fogMode);
			manager.bindTexture(fallbackTexture);
			manager.setActiveTexture(0);
		}

		textureStage.callListIndex('\0');
		OpenGL.glMatrixMode(5890);
		OpenGL.glPushMatrix();
		OpenGL.glScalef(0.25F, 0.25F, 1.0F);
		OpenGL.glMatrixMode(5888);
	}

	@Override
	void applyTexCoords(int baseAddr, int offset) {
		if ((baseAddr & 1) == 1) {
			if (config.legacyMode) {
				manager.bindTexture(config.bufferA);
				planeParams[0] = 0.0F;
				planeParams[1] = 0.0F;
				planeParams[2] = 0.0F;
				planeParams[3] = (manager.clock % 4000) / 4000.0F;
				OpenGL.glTexGenfv(8194, 9473, planeParams, 0);
			} else {
				int tileIndex = ((manager.clock % 4000) * 16) / 4000;
				manager.bindTexture(config.tileTexturesA[tileIndex]);
			}
		} else if (config.legacyMode) {
			manager.bindTexture(config.bufferA);
			planeParams[0] = 0.0F;
			planeParams[1] = 0.0F;
			planeParams[2] = 0.0F;
			planeParams[3] = 0.0F;
			OpenGL.glTexGenfv(8194, 9473, planeParams, 0);
		} else
			manager.bindTexture(config.tileTexturesA[0]);
	}

	void buildStages() {
		textureStage = new DisplayList(manager, 2);
		textureStage.newList(0);
		manager.setActiveTexture(1);
		manager.setCombineModes(7681, 260);
		manager.setCombineSourceOperand(0, 34168, 768);
		OpenGL.glTexGeni(8192, 9472, 9216);
		OpenGL.glEnable(3168);
		manager.setActiveTexture(0);
		OpenGL.glTexEnvf(8960, 34163, 2.0F);

		if (config.legacyMode) {
			OpenGL.glTexGeni(8194, 9472, 9217);
			OpenGL.glTexGeni(8195, 9472, 9217);
			OpenGL.glTexGenfv(8195, 9473, new float[] { 0.0F, 0.0F, 0.0F, 1.0F }, 0);
			OpenGL.glEnable(3170);
			OpenGL.glEnable(3171);
		}
		textureStage.endList();
		textureStage.newList(1);
		manager.setActiveTexture(1);
		manager.setCombineModes(8448, 8448);
		manager.setCombineSourceOperand(0, 5890, 768);
		OpenGL.glDisable(3168);
		manager.setActiveTexture(0);
		OpenGL.glTexEnvf(8960, 34163, 1.0F);

		if (config.legacyMode) {
			OpenGL.glDisable(3170);
			OpenGL.glDisable(3171);
		}
		textureStage.endList();
	}

	@Override
	void resetPass() {
		textureStage.callListIndex('\u0001');

		if (manager.fogMode > 0) {
			manager.setActiveTexture(1);
			manager.bindTexture(null);
			manager.setTexOffset(1.0F, 0.0F);
			manager.setActiveTexture(0);
		}
		manager.setCombineModes(8448, 8448);
		OpenGL.glMatrixMode(5890);
		OpenGL.glPopMatrix();
		OpenGL.glMatrixMode(5888);
	}

	@Override
	void releaseStage(GlTexture texture, int index) {
	}

	@Override
	void detachStage(GlTexture texture, int index) {
	}

	@Override
	void applyTexMatrix(int baseAddr, int offset) {
		if ((baseAddr & 1) == 1) {
			if (config.legacyMode) {
				manager.bindTexture(config.bufferA);
				planeParams[0] = 0.0F;
				planeParams[1] = 0.0F;
				planeParams[2] = 0.0F;
				planeParams[3] = (manager.clock % 4000) / 4000.0F;
				OpenGL.glTexGenfv(8194, 9473, planeParams, 0);
			} else {
				int tileIndex = ((manager.clock % 4000) * 16) / 4000;
				manager.bindTexture(config.tileTexturesA[tileIndex]);
			}
		} else if (config.legacyMode) {
			manager.bindTexture(config.bufferA);
			planeParams[0] = 0.0F;
			planeParams[1] = 0.0F;
			planeParams[2] = 0.0F;
			planeParams[3] = 0.0F;
			OpenGL.glTexGenfv(8194, 9473, planeParams, 0);
		} else
			manager.bindTexture(config.tileTexturesA[0]);
	}

	@Override
	boolean requiresNormals() {
		return true;
	}

	@Override
	boolean usesSphereMap() {
		return true;
	}

	@Override
	void endSphereMap(boolean flag) {
		if (manager.fogMode > 0) {
			float fogParam = -0.5F / manager.fogMode;
			manager.setActiveTexture(1);
			planeParams[0] = 0.0F;
			planeParams[1] = 0.0F;
			planeParams[2] = fogParam;
			planeParams[3] = manager.fogNear * fogParam + 0.25F;
			OpenGL.glPushMatrix();
			OpenGL.glLoadIdentity();
			OpenGL.glTexGenfv(8192, 9474, planeParams, 0);
			OpenGL.glPopMatrix();
			manager.setTexOffset(0.5F, manager.fogMode);
			manager.bindTexture(fallbackTexture);
			manager.setActiveTexture(0);
		}
		textureStage.callListIndex('\0');
		OpenGL.glMatrixMode(5890);
		OpenGL.glPushMatrix();
		OpenGL.glScalef(0.25F, 0.25F, 1.0F);
		OpenGL.glMatrixMode(5888);
	}

	static final char DISABLED_FLAG = '\0';
	final TileTextures config;
	DisplayList textureStage;
	FallbackTexture fallbackTexture;

	SphereMapPass(GlContext manager, TileTextures config) {
		super(manager);
		this.config = config;
		initStages();
		fallbackTexture = new FallbackTexture(this.manager, PixelFormat.TYPE_EIGHT, TextureSize.DEFAULT_SIZE, 2,
				new byte[] { 0, -1 }, PixelFormat.TYPE_EIGHT);
		fallbackTexture.setEnabled(false);
	}
}
