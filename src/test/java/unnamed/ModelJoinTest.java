package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ModelJoinTest {

	private static void pushInt(ScriptState state, int value) {
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
	}

	// Outside game state 13 nothing is sent. In state 13 the int goes through the int-check
	// writer (the first commit's int literal), whose byte order is not in this tree.
	@Test
	void theHintOpSendsNothingOutsideGameState13() {
		Connection connection = client.connection;
		ObjectDecoder cipher = connection.cipher;
		int state = client.gameState;
		connection.cipher = new ObjectDecoder(new int[4]);
		connection.packetQueue.unlinkAll((byte) 0);
		try {
			ScriptState script = new ScriptState();
			client.gameState = 536942289 * 10;
			pushInt(script, 0x01020304);
			ParticleEmitter.readPacket(script, (byte) 0);
			assertEquals(0, script.stackPointer * -1658466193);
			assertNull(connection.packetQueue.removeHead(0));
		} finally {
			connection.packetQueue.unlinkAll((byte) 0);
			connection.cipher = cipher;
			client.gameState = state;
		}
	}

	@Test
	void theEmitterSwapsItsTriangleBuffersOnlyWhenTheCentroidMoves() throws Exception {
		ParticleEmitter emitter = EntityPathQueueTest.bare(ParticleEmitter.class);
		java.lang.reflect.Field params = ParticleEmitter.class.getDeclaredField("spawnParams");
		params.setAccessible(true);
		params.set(emitter, EntityPathQueueTest.bare(NodeTemplate.class));
		emitter.disabled = true;
		emitter.particles = new LinkedNodeList();
		Coordinate current = new Coordinate();
		Coordinate previous = new Coordinate();
		emitter.currentState = current;
		emitter.previousState = previous;
		// Other vertices, the same centroid: the buffers stay.
		current.x1 = 5;
		emitter.emitParticles(null, 0L, 0, false, 0);
		assertSame(current, emitter.currentState);
		// A moved centroid: the buffers swap and the centroid is carried over.
		current.centerX = 7;
		emitter.emitParticles(null, 0L, 0, false, 0);
		assertSame(previous, emitter.currentState);
		assertSame(current, emitter.previousState);
		assertEquals(7, previous.centerX);
	}

	// The ground quad's template is built through the toolkit's createModel, and each call fits a
	// copy onto the reference's footprint and turns it; the cached template stays as built, so
	// the second call (a cache hit) fits from the same square.
	@Test
	void theQuadModelFitsTheReferenceFootprintThroughTheToolkitsModel() throws Exception {
		Canvas2 toolkit = EntityPathQueueTest.bare(SoftwareToolkit.class);
		MeshBuilder mesh = new MeshBuilder(2, 0, 0);
		mesh.findOrAddVertex(100, -40, -50);
		mesh.findOrAddVertex(300, 0, 70);
		Model reference = toolkit.createModel(mesh, 0, 64, 64, 768);
		Model quad = ModelFactory.buildQuadModel(toolkit, 0, 0, 0, 0, reference, (short) 4321, (byte) 0, null, 0);
		assertArrayEquals(new int[] {100, 300, 0, 0, -50, 70}, new int[] {quad.getMinX(), quad.getMaxX(), quad.getMinY(), quad.getMaxY(), quad.getMinZ(), quad.getMaxZ()});
		// A quarter turn of yaw takes (x, z) to (z, -x); then the quad is lifted by 20.
		Model turned = ModelFactory.buildQuadModel(toolkit, 0, 4096, 0, -20, reference, (short) 4321, (byte) 0, null, 0);
		assertArrayEquals(new int[] {-50, 70, -20, -20, -300, -100}, new int[] {turned.getMinX(), turned.getMaxX(), turned.getMinY(), turned.getMaxY(), turned.getMinZ(), turned.getMaxZ()});
	}

	private static void setField(Class<?> owner, Object target, String name, Object value) throws Exception {
		java.lang.reflect.Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	// A projectile from an actor starts on the actor's plane: the spawn passes anchorId where the
	// zone projectile twin passes the plane (twice), and the tile case reads it as a plane byte.
	@Test
	void anActorLaunchedProjectileStartsOnTheActorsPlane() throws Exception {
		ClientContext savedLoader = ImageSpec.resourceLoader;
		AnimationSlot[] savedDefs = DefinitionLoader.spriteDefs;
		World savedWorld = client.worldView.sceneRenderer;
		try {
			SceneObjectType type = EntityPathQueueTest.bare(SceneObjectType.class);
			type.modelColor = -1537994353; // decodes to -1: no animation
			ImageSpec.resourceLoader = new ClientContext() {
				@Override
				SceneObjectType lookup(int id, int ignored) {
					return type;
				}
			};
			client.worldView.sceneRenderer = null;
			NpcEntity actor = EntityPathQueueTest.bare(NpcEntity.class);
			setField(SceneBase.class, actor, "transform", new Transform2());
			actor.index = 7 * -1527867097; // index 7
			actor.plane = 1;
			AnimationSlot slot = EntityPathQueueTest.bare(AnimationSlot.class);
			slot.bitmapModel = actor;
			DefinitionLoader.spriteDefs = new AnimationSlot[] {slot};
			SpriteElement spawn = EntityPathQueueTest.bare(SpriteElement.class);
			setField(SpriteElement.class, spawn, "spawnX", 2125671785); // decodes to -1: from an actor
			client.projectiles.clear(0);
			spawn.execute((byte) 0);
			WalkingEntity projectile = ((SourceRef) client.projectiles.getFirst(0)).source;
			assertEquals(1, projectile.plane);
		} finally {
			client.projectiles.clear(0);
			ImageSpec.resourceLoader = savedLoader;
			DefinitionLoader.spriteDefs = savedDefs;
			client.worldView.sceneRenderer = savedWorld;
		}
	}

	// Building one type for two renderers finds each renderer's own cached model: the renderer
	// id goes into bits 29 and up of the key only, not into the type's stored key.
	@Test
	void aTypeBuiltForTwoRenderersFindsEachRenderersCachedModel() throws Exception {
		SceneObjectType type = EntityPathQueueTest.bare(SceneObjectType.class);
		type.context = new ClientContext();
		type.cacheKey = 5 * 1178381259; // 5
		type.sizeX = 128 * 429949441; // 128
		type.sizeY = 128 * -1532931125; // 128
		Model[] models = new Model[3];
		for (int id = 1; id <= 2; id++) {
			models[id] = new PlainModel(new MeshBuilder(0, 0, 0), -1, 0, 0, 0) {
				@Override public Model copy(byte slot, int flags, boolean shared) { return this; }
			};
			type.context.modelCache.put(models[id], 5 | id << 29);
		}
		SoftwareToolkit first = EntityPathQueueTest.bare(SoftwareToolkit.class);
		first.id = -1437454083; // 1
		SoftwareToolkit second = EntityPathQueueTest.bare(SoftwareToolkit.class);
		second.id = 2 * -1437454083; // 2
		assertSame(models[1], type.getModel(first, 0, 0, 0, 0, 0, null, (byte) 0, (byte) 0));
		assertSame(models[2], type.getModel(second, 0, 0, 0, 0, 0, null, (byte) 0, (byte) 0));
	}
}
