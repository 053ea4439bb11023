/*
 * Holds one slot that builds a scene actor when first needed and then places and turns it on the
 * map. When the decoded type id is non-negative the actor is an NpcEntity set up from a
 * ConfigEntry3 definition; otherwise it is a Player filled from a shared loader. The constructor
 * reads the type from a PacketBuffer. The first call to drawAt, drawSprite or drawCentered builds
 * the actor, and later calls only move it. reset drops the actor so the next of those calls builds
 * a new one, while isReady and isVisible report whether the models it needs are loaded. The static
 * helpers pop and push values on a ScriptState's stacks for script operations, or walk scene
 * object lists.
 */
package unnamed;

public final class AnimationSlot {

	/**
	 * Equals the 25 passed to each NpcEntity and Player constructor below, although those calls
	 * use the literal and not this field.
	 */
	static final int SIZE = 25;

	final int index;
	/**
	 * Set to true when a building draw starts and cleared only by reset; while true, the draw
	 * methods skip construction and reuse the existing actor.
	 */
	public boolean ready = false;
	/**
	 * At most one of bitmapModel and rawModel is set by a building draw, chosen by the sign of the
	 * decoded typeId; getActive and getModel return whichever one is present.
	 */
	NpcEntity bitmapModel = null;
	Player rawModel = null;
	public final int typeId;
	/**
	 * Filled lazily by isReady or isVisible from the definition's animation entry and then reused;
	 * reset leaves it in place, so it survives actor rebuilds.
	 */
	int[] subIds;

	/**
	 * Delegates to reset; any RuntimeException is rethrown through ErrorWrapper with a method tag,
	 * as in the other wrapped methods here.
	 */
	void clearState(int flag) {
		try {
			this.reset();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.d(" + ')');
		}
	}

	/**
	 * Builds the actor on the first call, then on every call places it at depth, x and y and turns
	 * it toward dir; id is not read.
	 */
	void drawAt(int x, int y, int depth, int dir, int id) {
		try {
		    if(!this.ready) {
		        // The flag is set before the actor is created, so a second call made during the
		        // same frame will not build a second actor.
		        this.ready = true;
		        // a non-negative type id is backed by an NPC model, otherwise by a player model
		        if(1184016055 * this.typeId >= 0) {
		            // The actor is attached to the scene renderer of client.worldView, and its
		            // index is derived from this slot's index.
		            this.bitmapModel = new NpcEntity(client.worldView.getSceneRendererWithFlag(-1522409321), 25);
		            this.bitmapModel.index = -80746589 * this.index;
		            this.bitmapModel.hitSplatCount = -1813028811 * client.cycle;
		            this.bitmapModel.applyDefinition(ConfigEntry3.registryRef.getDefinition(this.typeId * 1184016055, (byte) 7), (short) 11316);
		            // The NPC's size and facingTarget come from its definition's fields, so they
		            // follow the definition that applyDefinition has just installed.
		            this.bitmapModel.setSize(this.bitmapModel.definition.mapIcon * 1064386295, (byte) -52);
		            this.bitmapModel.facingTarget = -939293935 * (-1580894947 * this.bitmapModel.definition.animRate << 3);
		            // Each creation advances the shared DefinitionLoader.stateKey counter and
		            // derives ticksRemaining from its new value, so the order in which slots are
		            // built changes the values they receive.
		            this.bitmapModel.ticksRemaining = ((DefinitionLoader.stateKey += 1934820417) * -226817087 - 1) * 928794529;
		        } else {
		            this.rawModel = new Player(client.worldView.getSceneRendererWithFlag(-1522409321), 25);
		            // A Player gets its appearance from ItemContainer.sharedLoader, not from this
		            // slot's packet data.
		            this.rawModel.readFullUpdate(ItemContainer.sharedLoader, (byte) -52);
		            this.rawModel.index = this.index * -80746589;
		            this.rawModel.hitSplatCount = client.cycle * -1813028811;
		            this.rawModel.ticksRemaining = ((DefinitionLoader.stateKey += 1934820417) * -226817087 - 1) * 928794529;
		        }
		    }

		    // typeId is final, so this repeated test always selects the same branch as the one
		    // that built the actor above, and the field it dereferences is non-null.
		    if(1184016055 * this.typeId >= 0) {
		        this.bitmapModel.teleportToTileLayered(depth, x, y, true, this.bitmapModel.getSizeCode((byte) 1), 150300885);
		        this.bitmapModel.faceTowardsFlagged(dir, true, (byte) 0);
		    } else {
		        // The player's plane and flags both take depth cast to a byte; for example, 3
		        // stays 3 and 300 becomes 44.
		        this.rawModel.plane = this.rawModel.flags = (byte)depth;
		        this.rawModel.resetPosition(x, y, -1886506415);
		        this.rawModel.faceTowardsFlagged(dir, true, (byte) 0);
		    }

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.p(" + ')');
		}
	}

	/**
	 * Clears both actors and the ready flag but keeps subIds, so the next building draw creates a
	 * fresh actor without reloading the id list.
	 */
	void reset() {
		this.bitmapModel = null;
		this.rawModel = null;
		this.ready = false;
	}

	/**
	 * The slot index is stored in scaled form and is multiplied back on every read.
	 */
	AnimationSlot(PacketBuffer reader, int slotIndex) {
		try {
		    this.ready = false;
		    this.bitmapModel = null;
		    this.rawModel = null;
		    this.index = 1365618861 * slotIndex;
		    // A leading tag byte of 0 means a smart-minus-one id follows; any other tag value
		    // falls through to case 1 and uses a fixed constant without reading any more bytes.
		    switch (reader.readUnsignedByte(824304567)) {
		        case 0:
		            this.typeId = reader.readSmartMinusOne(-2053506899) * -2011883769;
		            break;
		        default:
		        case 1:
		            this.typeId = 2011883769;
		    }

		    // The string is read and discarded only to advance the reader past it, so the next
		    // field is read from the right offset.
		    reader.readCString(2007858539);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.<init>(" + ')');
		}
	}

	/**
	 * Returns the NPC actor if present, else the player actor, and null before any building draw
	 * or after reset; flag is not read.
	 */
	public Actor getActive(int flag) {
		try {
			return this.bitmapModel != null?this.bitmapModel:this.rawModel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "en.i(" + ')');
		}
	}

	/**
	 * For a non-negative type, the result is the AND of the definition's model check and the
	 * isLoaded check of each entry in subIds. Because &= does not short-circuit, loadEntry still
	 * runs for every id after an earlier check fails. An empty subIds leaves only the definition
	 * check, and a negative type returns true without loading anything.
	 */
	boolean isReady(byte flag) {
		try {
		    if(this.typeId * 1184016055 >= 0) {
		        ObjectDefinition3 definition = ConfigEntry3.registryRef.getDefinition(1184016055 * this.typeId, (byte) 7);
		        boolean loaded = definition.allModelsLoaded(1778396342);
		        if(null == this.subIds) {
		            // The id list comes from the sound cache entry that the definition's
		            // animationId selects, and it is cached here for later calls.
		            this.subIds = WindowElement.cachedSound.getEntry(definition.animationId * 1178287697, (byte) 98).encodeValues((byte) 5);
		        }

		        int[] ids = this.subIds;

		        for(int i = 0; i < ids.length; ++i) {
		            int id = ids[i];
		            loaded &= SceneRenderer.sharedHandle.loadEntry(id, (byte) 45).isLoaded();
		        }

		        return loaded;
		    } else {
		        return true;
		    }
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.q(" + ')');
		}
	}

	/**
	 * Same effect as reset.
	 */
	void discardState() {
		this.reset();
	}

	/**
	 * Same effect as reset.
	 */
	void clear() {
		this.reset();
	}

	/**
	 * Moves an already built actor without building one. The first argument becomes the NPC's
	 * first teleport argument or the player's plane, so the argument order differs from drawAt. If
	 * no actor has been built, the else branch dereferences a null rawModel.
	 */
	void drawLeft(int x, int y, int depth) {
		if(this.bitmapModel != null) {
			this.bitmapModel.teleportToTileLayered(x, y, depth, true, this.bitmapModel.getSizeCode((byte) 1), 349351606);
		} else {
			this.rawModel.plane = this.rawModel.flags = (byte)x;
			this.rawModel.resetPosition(y, depth, 207035777);
		}
	}

	/**
	 * Behaves the same as drawLeft; only the trailing constant passed to the teleport call
	 * differs.
	 */
	void drawRight(int x, int y, int depth) {
		if(this.bitmapModel != null) {
			this.bitmapModel.teleportToTileLayered(x, y, depth, true, this.bitmapModel.getSizeCode((byte) 1), -1961811465);
		} else {
			this.rawModel.plane = this.rawModel.flags = (byte)x;
			this.rawModel.resetPosition(y, depth, -203967141);
		}
	}

	/**
	 * Behaves the same as drawLeft; only the trailing constant passed to the teleport call
	 * differs.
	 */
	void drawBottom(int x, int y, int depth) {
		if(this.bitmapModel != null) {
			this.bitmapModel.teleportToTileLayered(x, y, depth, true, this.bitmapModel.getSizeCode((byte) 1), -55742345);
		} else {
			this.rawModel.plane = this.rawModel.flags = (byte)x;
			this.rawModel.resetPosition(y, depth, -546505348);
		}
	}

	/**
	 * Same selection as getActive, without the error wrapping.
	 */
	public Actor getModel() {
		return this.bitmapModel != null?this.bitmapModel:this.rawModel;
	}

	public Actor getModelAlt() {
		return this.bitmapModel != null?this.bitmapModel:this.rawModel;
	}

	/**
	 * Same positioning as drawLeft, with exceptions wrapped by ErrorWrapper; code is not read.
	 */
	void drawAt2(int x, int y, int depth, int code) {
		try {
		    if(null != this.bitmapModel) {
		        this.bitmapModel.teleportToTileLayered(x, y, depth, true, this.bitmapModel.getSizeCode((byte) 1), 1104635176);
		    } else {
		        this.rawModel.plane = this.rawModel.flags = (byte)x;
		        this.rawModel.resetPosition(y, depth, -1303353112);
		    }

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.a(" + ')');
		}
	}

	/**
	 * Same build-then-place sequence as drawAt, without the error wrapping.
	 */
	void drawSprite(int x, int y, int depth, int dir) {
		if(!this.ready) {
			this.ready = true;
			if(this.typeId * 1184016055 >= 0) {
				this.bitmapModel = new NpcEntity(client.worldView.getSceneRendererWithFlag(-1522409321), 25);
				this.bitmapModel.index = this.index * -80746589;
				this.bitmapModel.hitSplatCount = client.cycle * -1813028811;
				this.bitmapModel.applyDefinition(ConfigEntry3.registryRef.getDefinition(this.typeId * 1184016055, (byte) 7), (short) 17642);
				this.bitmapModel.setSize(this.bitmapModel.definition.mapIcon * 1064386295, (byte) -55);
				this.bitmapModel.facingTarget = -939293935 * (-1580894947 * this.bitmapModel.definition.animRate << 3);
				this.bitmapModel.ticksRemaining = ((DefinitionLoader.stateKey += 1934820417) * -226817087 - 1) * 928794529;
			} else {
				this.rawModel = new Player(client.worldView.getSceneRendererWithFlag(-1522409321), 25);
				this.rawModel.readFullUpdate(ItemContainer.sharedLoader, (byte) -64);
				this.rawModel.index = this.index * -80746589;
				this.rawModel.hitSplatCount = client.cycle * -1813028811;
				this.rawModel.ticksRemaining = ((DefinitionLoader.stateKey += 1934820417) * -226817087 - 1) * 928794529;
			}
		}

		if(this.typeId * 1184016055 >= 0) {
			this.bitmapModel.teleportToTileLayered(depth, x, y, true, this.bitmapModel.getSizeCode((byte) 1), -966083063);
			this.bitmapModel.faceTowardsFlagged(dir, true, (byte) 0);
		} else {
			this.rawModel.plane = this.rawModel.flags = (byte)depth;
			this.rawModel.resetPosition(x, y, 442072929);
			this.rawModel.faceTowardsFlagged(dir, true, (byte) 0);
		}
	}

	/**
	 * Same as drawLeft, except that the parameter named dir is passed as the third coordinate and
	 * is not used as a facing direction.
	 */
	void drawSimple(int x, int y, int dir) {
		if(this.bitmapModel != null) {
			this.bitmapModel.teleportToTileLayered(x, y, dir, true, this.bitmapModel.getSizeCode((byte) 1), 2020534272);
		} else {
			this.rawModel.plane = this.rawModel.flags = (byte)x;
			this.rawModel.resetPosition(y, dir, -592332772);
		}
	}

	/**
	 * Same build-then-place sequence as drawAt, without the error wrapping.
	 */
	void drawCentered(int x, int y, int depth, int dir) {
		if(!this.ready) {
			this.ready = true;
			if(this.typeId * 1184016055 >= 0) {
				this.bitmapModel = new NpcEntity(client.worldView.getSceneRendererWithFlag(-1522409321), 25);
				this.bitmapModel.index = this.index * -80746589;
				this.bitmapModel.hitSplatCount = client.cycle * -1813028811;
				this.bitmapModel.applyDefinition(ConfigEntry3.registryRef.getDefinition(this.typeId * 1184016055, (byte) 7), (short) 5031);
				this.bitmapModel.setSize(this.bitmapModel.definition.mapIcon * 1064386295, (byte) -60);
				this.bitmapModel.facingTarget = -939293935 * (-1580894947 * this.bitmapModel.definition.animRate << 3);
				this.bitmapModel.ticksRemaining = ((DefinitionLoader.stateKey += 1934820417) * -226817087 - 1) * 928794529;
			} else {
				this.rawModel = new Player(client.worldView.getSceneRendererWithFlag(-1522409321), 25);
				this.rawModel.readFullUpdate(ItemContainer.sharedLoader, (byte) -10);
				this.rawModel.index = this.index * -80746589;
				this.rawModel.hitSplatCount = client.cycle * -1813028811;
				this.rawModel.ticksRemaining = ((DefinitionLoader.stateKey += 1934820417) * -226817087 - 1) * 928794529;
			}
		}

		if(this.typeId * 1184016055 >= 0) {
			this.bitmapModel.teleportToTileLayered(depth, x, y, true, this.bitmapModel.getSizeCode((byte) 1), 327130558);
			this.bitmapModel.faceTowardsFlagged(dir, true, (byte) 0);
		} else {
			this.rawModel.plane = this.rawModel.flags = (byte)depth;
			this.rawModel.resetPosition(x, y, -559698737);
			this.rawModel.faceTowardsFlagged(dir, true, (byte) 0);
		}
	}

	/**
	 * Same load check as isReady, without the error wrapping.
	 */
	boolean isVisible() {
		if(this.typeId * 1184016055 >= 0) {
			ObjectDefinition3 definition = ConfigEntry3.registryRef.getDefinition(1184016055 * this.typeId, (byte) 7);
			boolean loaded = definition.allModelsLoaded(-237927962);
			if(null == this.subIds) {
				this.subIds = WindowElement.cachedSound.getEntry(definition.animationId * 1178287697, (byte) 115).encodeValues((byte) -105);
			}

			int[] ids = this.subIds;

			for(int i = 0; i < ids.length; ++i) {
				int id = ids[i];
				loaded &= SceneRenderer.sharedHandle.loadEntry(id, (byte) 67).isLoaded();
			}

			return loaded;
		} else {
			return true;
		}
	}

	/**
	 * Pops one int and sets toggleState only when it equals 1, so 0 and 2 both give false; the
	 * state is then invalidated.
	 */
	static final void setToggleState(ClientState state, ItemContainer container, ScriptState script, int flag) {
		try {
		    state.toggleState = script.intStack[-1658466193 * (script.stackPointer -= -244478321)] == 1;
		    Helper.invalidate(state, 1664244211);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.el(" + ')');
		}
	}

	/**
	 * Pops a table id from the int stack and a key from the object stack. A table id of -1, or a
	 * table whose secondChar is not 's', throws. Otherwise it pushes the number of indices
	 * findIndicesChecked returns, or 0 when it returns null.
	 */
	static final void countTableMatches(ScriptState script, int flag) {
		try {
		    int tableId = script.intStack[-1658466193 * (script.stackPointer -= -244478321)];
		    String key = (String) script.objectLocals[(script.counter -= 673486479) * 1858979951];
		    if(-1 == tableId) {
		        throw new RuntimeException();
		    }

		    ConfigTable table = IndexTables.pendingBuffer.getDefinitionSized(tableId, 1052533017);
		    // only tables with string values can be searched by text
		    if(table.secondChar != 's') {
		        throw new RuntimeException();
		    }

		    int[] matches = table.findIndicesChecked(key, (byte) -30);
		    int count = 0;
		    if(matches != null) {
		        count = matches.length;
		    }

		    // The push subtracts the opposite constant to the pop above, so the result goes into
		    // the slot the table id was taken from.
		    script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = count;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.wm(" + ')');
		}
	}

	/**
	 * Pops an int and pushes onto the object stack the string that HuffmanCodec.colorTag builds
	 * from it.
	 */
	static final void pushNumberText(ScriptState script, int flag) {
		try {
		    int value = script.intStack[-1658466193 * (script.stackPointer -= -244478321)];
		    script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = HuffmanCodec.colorTag(value, 1690232790);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.acd(" + ')');
		}
	}

	static final void dispatchLayerScript(ScriptState script, byte flag) {
		try {
		    // Selects the secondary queue in debug mode and the primary queue otherwise; that
		    // block's node and source are handed to the target handler.
		    ScriptBlock layer = script.debugMode?script.secondaryQueue:script.primaryQueue;
		    ScriptHelpers.applyIfTarget(layer.node, layer.source, script, (byte) 65);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.id(" + ')');
		}
	}

	/**
	 * Looks up the ObjectTable entry for the id of Session3.createdEntry; flag is not read.
	 */
	public static NamedDefinition getInterface(int flag) {
		try {
			return ObjectTable.getEntry(Session3.createdEntry.id * 88559275, (byte) -28);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.l(" + ')');
		}
	}

	public static final void flushPending(short flag) {
		try {

			SceneObject3 entry;
			// Removed objects are unlinked during the walk. Objects still present are marked
			// changed, and their animation state is updated only when their tile is inside the
			// map.
			for(entry = (SceneObject3)SceneObject3.storedObjects.first((byte) 40); entry != null; entry = (SceneObject3)SceneObject3.storedObjects.next(998041185)) {
				if(!entry.removed) {
					entry.changed = true;
					// Both coordinates must be non-negative and strictly below the map size; with
					// a width of 104, tileX 103 is updated and tileX 104 is skipped.
					if(-375532855 * entry.tileX >= 0 && entry.tileY * 822421721 >= 0 && -375532855 * entry.tileX < client.worldView.getMapWidth((short) 19463) && entry.tileY * 822421721 < client.worldView.getMapHeight(1529318686)) {
						SceneObject3.updateAnimationState(entry, -62335879);
					}
				} else {
					entry.unlink(-1660961061);
				}
			}

			// Temporary objects are only marked changed or unlinked; no bounds check or animation
			// update is done for them.
			for(entry = (SceneObject3)SceneObject3.temporaryObjects.first((byte) 85); entry != null; entry = (SceneObject3)SceneObject3.temporaryObjects.next(442617309)) {
				if(!entry.removed) {
					entry.changed = true;
				} else {
					entry.unlink(-1070752335);
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.a(" + ')');
		}
	}

	public static NamedDefinition popPending(int flag) {
		try {
			// Only when Session3.cursor is below entries.length does it move the cursor and return
			// the entry the cursor selects; otherwise it returns null and leaves the cursor as it
			// is.
			return 1795040783 * Session3.cursor < Session3.entries.length?Session3.entries[(Session3.cursor -= 170522385) * 1795040783 - 1]:null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.w(" + ')');
		}
	}

	public static final void sendToBuffer(TileScene scene, int value, boolean enabled, int flag) {
		try {
		    // Forwards to PlayerState2.placeEntity with its third argument fixed to true; flag is
		    // not read.
		    PlayerState2.placeEntity(scene, value, true, enabled, (byte) 19);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "en.ig(" + ')');
		}
	}

	static void calculatePosition(Actor actor, int value, boolean flag, int check) {
		// Not in this tree.
		throw new IllegalStateException("AnimationSlot.calculatePosition: not in this tree");
	}
}
