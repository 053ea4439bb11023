/*
 * Three compression kinds, UNCOMPRESSED, BZIP2 and GZIP, created with ids 0, 1 and 2. The id is
 * stored as a product and every IntCoded getter returns the same product of it, so each getter
 * yields one value per kind. The value-array helpers list the kinds in the order UNCOMPRESSED,
 * GZIP, BZIP2, which is not id order. Static script operations share this class: they pop values
 * from a ScriptState's int stack or its object locals and push one result back. A free-camera
 * update and a menu layout routine also live here and work through shared static state.
 */
package unnamed;

public class CompressionType implements IntCoded {

	/**
	 * Kinds are compared by reference; the constructor is package-private, so these three are the
	 * only instances created in this file.
	 */
	static final CompressionType UNCOMPRESSED = new CompressionType("UNCOMPRESSED", 0);

	static final CompressionType BZIP2 = new CompressionType("BZIP2", 1);

	static final CompressionType GZIP = new CompressionType("GZIP", 2);

	/**
	 * Stored multiplied; read it through getId or the other getters, never directly.
	 */
	final int id;

	final String name;

	CompressionType(String name, int id) {
		try {
			this.name = name;
			this.id = 358917107 * id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.<init>(" + ')');
		}
	}

	@Override
	public int getOrdinal() {
		return 2092019003 * this.id;
	}

	@Override
	public int getId(int ignored) {
		try {
			return 2092019003 * this.id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.d(" + ')');
		}
	}

	@Override
	public int getCount() {
		return 2092019003 * this.id;
	}

	@Override
	public int getDepth() {
		return 2092019003 * this.id;
	}

	@Override
	public int getWidth() {
		return 2092019003 * this.id;
	}

	/**
	 * Each call builds a new array, so a caller may change it without affecting the others. The
	 * index is not the id: GZIP sits at index 1 but has id 2.
	 */
	static CompressionType[] cloneValues(byte ignored) {
		try {
			return new CompressionType[] { UNCOMPRESSED, GZIP, BZIP2 };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.p(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return 2092019003 * this.id;
	}

	static CompressionType[] valueArray() {
		return new CompressionType[] { UNCOMPRESSED, GZIP, BZIP2 };
	}

	static CompressionType[] listValues() {
		return new CompressionType[] { UNCOMPRESSED, GZIP, BZIP2 };
	}

	// Pops an id and pushes the length of the looked-up array (0 when absent).
	static void opArrayLength(ScriptState state, int ignored) {
		try {
			ByteUtils buffer = ClientUpdater.sharedFrame.getEntry(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -314547964);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = null == buffer.values ? 0 : buffer.values.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.u(" + ')');
		}
	}

	public static ConfigLoader loader;

	/**
	 * Two strings are popped from the object locals and one is pushed back: the second when
	 * options exist and useAlternate is set, and otherwise the first, including when options is
	 * null.
	 */
	static final void selectNameByMode(ScriptState state, int ignored) {
		try {
			state.counter -= 1346972958;
			String first = (String) state.objectLocals[state.counter * 1858979951];
			String second = (String) state.objectLocals[1 + state.counter * 1858979951];
			if (null != client.instance.options && client.instance.options.useAlternate) {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = second;
			} else {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = first;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.ach(" + ')');
		}
	}

	static final void selectStringByFlag(ScriptState state, int ignored) {
		try {
			state.counter -= 1346972958;
			String first = (String) state.objectLocals[state.counter * 1858979951];
			String second = (String) state.objectLocals[1 + state.counter * 1858979951];
			// The strings are popped before the int. Only exactly 1 picks the first string; 0 or
			// any other value picks the second.
			if (state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1) {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = first;
			} else {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = second;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.acq(" + ')');
		}
	}

	/**
	 * Builds a free camera from input: the field of view follows the game view's size, pointer
	 * movement turns the camera, allowed keys move it, and the result is pushed to the scene.
	 */
	static void updateCamera(int coldMS) {
		try {
			PositionTracker followTransform = (PositionTracker) SceneRenderer4.scene.getControllerAlt(-1106347597);
			SceneActor camera = (SceneActor) SceneRenderer4.scene.getProjection(-563986321);
			Vector3 position = followTransform.getLayer(-1573892034);
			Quaternion rotation = camera.cloneCurrent((short) 27445);
			if (null != client.gameView) {
				int width = client.gameView.width * 208508383;
				int height = client.gameView.height * 789625135;
				float side = 1000.0F;
				// The field of view is twice atan(half size / 1000); for a width of 1000 that
				// gives 2 * atan(0.5), about 0.93 radians.
				float xFov = (float) (2.0D * Math.atan(((float) width) / 2.0F / side));
				float yFov = (float) (2.0D * Math.atan(((float) height) / 2.0F / side));
				// A ClientException from setting the field of view is swallowed, so the rest of
				// the update still runs.
				try {
					SceneRenderer4.scene.setPitchHeading(xFov, yFov, (short) -18512);
				} catch (ClientException ignored) {
					/* empty */
				}
			}
			if (ScriptState.keyboard.hasPendingAt(-1397338311)) {
				Quaternion rotX = Quaternion.acquire();
				// The pitch comes from the vertical change since the last stored reading, divided
				// by 200; the yaw below turns around the y axis after that axis has been rotated
				// by the new pitch.
				rotX.setRotation(1.0F, 0.0F, 0.0F, (ScriptState.keyboard.getY(1472896730) - 1843082891 * SceneRenderer4.cameraYaw) / 200.0F);
				rotation.multiply(rotX);
				Vector3 y = Vector3.obtain(0.0F, 1.0F, 0.0F);
				y.rotate(rotation);
				Quaternion rotY = Quaternion.acquire();
				rotY.setAxisAngle(y, (1332039665 * ClientEvents.lastPointerX - ScriptState.keyboard.getX(-270357030)) / 200.0F);
				rotation.multiply(rotY);
				camera.setTransform(rotation, -1874958909);
			}
			// The current pointer readings are stored only after the deltas above have used the
			// previous ones; storing them first would make each delta zero.
			ClientEvents.lastPointerX = -1441677039 * ScriptState.keyboard.getX(-270357030);
			SceneRenderer4.cameraYaw = 714277155 * ScriptState.keyboard.getY(-1982637020);
			// After the conjugate, each move step below is turned into the camera's frame; its y
			// part is negated before the 25-unit step is added to the position.
			rotation.conjugate();
			if (PingWorker.sharedRk.isAllowed(98, 2147161315)) {
				Vector3 delta = Vector3.obtain(0.0F, 0.0F, 25.0F);
				delta.rotate(rotation);
				delta.vy *= -1.0F;
				position.add(delta);
			}
			if (PingWorker.sharedRk.isAllowed(99, 2145185630)) {
				Vector3 delta = Vector3.obtain(0.0F, 0.0F, -25.0F);
				delta.rotate(rotation);
				delta.vy *= -1.0F;
				position.add(delta);
			}
			if (PingWorker.sharedRk.isAllowed(96, 2145299867)) {
				Vector3 delta = Vector3.obtain(-25.0F, 0.0F, 0.0F);
				delta.rotate(rotation);
				delta.vy *= -1.0F;
				position.add(delta);
			}
			if (PingWorker.sharedRk.isAllowed(97, 2147277165)) {
				Vector3 delta = Vector3.obtain(25.0F, 0.0F, 0.0F);
				delta.rotate(rotation);
				delta.vy *= -1.0F;
				position.add(delta);
			}
			// The position is truncated to integers for the tile, so fractional movement is lost
			// here.
			WorldTile loc = new WorldTile(0, (int) position.vx, (int) position.vy, (int) position.vz);
			followTransform.applyLocation(loc, -1051144712);
			Tile mapPos = client.worldView.getOrigin(1715087815);
			// Shifting left by 9 multiplies by 512; a read origin x of 3 gives a center of 1536.
			int centerX = mapPos.x * 1173341559 << 9;
			int centerZ = mapPos.y * -2081556113 << 9;
			SceneRenderer4.scene.updateAllAlt(0.02F, client.worldView.getScene((byte) 56).heights, client.worldView.getCollisionGrid(2054484688), centerX, centerZ, 751027938);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.i(" + ')');
		}
	}

	static void setSourceName(String sourceName, int ignored) {
		try {
			SourceState.type = SettingsStore.defaultType;
			SourceState.name = sourceName;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.f(" + ')');
		}
	}

	// Sizes the menu to its widest entry and keeps it inside the canvas.
	static void layoutMenu(NodeQueue menu, int mouseY, int ignored) {
		try {
			if (ActionMenu.active) {
				Archive2 font = Packets.pickCurrentSettings(353004006);
				int width = 0;
				for (EntityDef entry = (EntityDef) menu.list.first(-2137080616); entry != null; entry = (EntityDef) menu.list.next(-1515004742)) {
					int entryWidth = CompressionMode.measureTextWidth(entry, font, 356598272);
					if (entryWidth > width) {
						width = entryWidth;
					}
				}
				width += 8;
				int height = 21 + menu.refCount * -1194292711 * (ActionMenu.rowHeight * -358083351);
				UiState.subMenuHeight = -249437573 * ((ActionMenu.compactLayout ? 26 : 22) + menu.refCount * -1194292711 * (-358083351 * ActionMenu.rowHeight));
				int x = -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId;
				// If the menu would overrun the right edge it opens to the left of the anchor
				// instead, and the clamp to 0 below wins if it still does not fit.
				if (x + width > -958661803 * client.canvasWidth) {
					x = ScriptOps4.stateCounter * -1297430053 - width;
				}
				if (x < 0) {
					x = 0;
				}
				int titleHeight = ActionMenu.compactLayout ? (20 + 720847107 * font.ascent + 1) : 31;
				int y = 720847107 * font.ascent + (mouseY - titleHeight) + 1;
				// Example: a canvas 500 tall, a menu 121 tall and y 450 moves y to 379. If the
				// menu is taller than the canvas, the clamp to 0 runs last, so the top stays
				// visible.
				if (height + y > client.canvasHeight * -2060788219) {
					y = -2060788219 * client.canvasHeight - height;
				}
				if (y < 0) {
					y = 0;
				}
				// The placed x, y and width are stored in shared static fields, and the menu
				// becomes the active channel only after they are set.
				IndexFile.readCount = x * 494719723;
				ParamConfig.counter = 1555806275 * y;
				StackUtils.frameCounter = width * 302074351;
				ActionMenu.activeChannel = menu;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.h(" + ')');
		}
	}

	static final void pushEvValue(ScriptState state, int ignored) {
		try {
			// Pushes the shared selected value without popping anything.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ScriptOps.selectedValue * 908142143;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.asy(" + ')');
		}
	}
}
