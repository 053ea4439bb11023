/*
 * Holds one node of a scene tree: a parent link, primary, secondary and animation tiles with their
 * frame data, and a layer byte set at construction. The static methods are unrelated helpers:
 * script stack operations, conversion of a BufferedImage to ARGB ints, label formatting, and a
 * cached lookup of script method data.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class SceneNode {
	public PoolNode scene;
	public SceneNode parent;
	public SceneTile primary;
	short frameOffset;
	public FixedTile primaryFrames;
	public SceneTile secondary;
	public FixedTile secondaryFrames;
	AbstractTileMover frameState;
	public byte layer;
	short originX;
	public SceneTile anim;
	short originY;
	short flags;
	static boolean dirty;
	static Pixmap cache;
	public static Archive renderer;

	public SceneNode(int i) {
		try {
			// The int is narrowed to a byte, so 300 is stored as 44.
			layer = (byte) i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.<init>(" + ')');
		}
	}

	static final void setScriptString(ClientState clientState, ItemContainer itemContainer, ScriptState scriptState, int unused) {
		try {
			// The popped int is 1-based, so inputs 1 to 10 select action slots 0 to 9.
			int deltaIndex = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193] - 1;
			if (deltaIndex >= 0 && deltaIndex <= 9) {
				clientState.setActionAt(deltaIndex, (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951],
						-1844946588);
			} else {
				// An out-of-range slot still pops the string, so the object stack stays balanced.
				scriptState.counter -= 673486479;
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.io(" + ')');
		}
	}

	/**
	 * Pops the value first and then the index, so the index was pushed before the value. Only
	 * model types 6 and 2 are accepted. The copy is created on first use and gets a new hash on
	 * every call. When the definition has a slotMap, the index is range-checked and remapped
	 * through it. Whatever slot results must fall inside slotValues, or the call throws.
	 */
	static final void setArrayElement(ClientState clientState, ScriptState state, int unused) {
		try {
			int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193] - 1;
			int slot = index;
			if (6 != -1058525189 * clientState.modelType && 2 != -1058525189 * clientState.modelType) {
				throw new RuntimeException("");
			}
			ObjectDefinition3 node = ConfigEntry3.registryRef.getDefinition(clientState.modelId * 2012772731, (byte) 7);
			if (clientState.modelCopy == null) {
				clientState.modelCopy = new ModelCopy(node, 6 == -1058525189 * clientState.modelType);
			}

			clientState.modelCopy.hash = PacketCodec.nextLongKey(1935812022) * 9078330572112385281L;
			if (null != node.slotMap) {

				if (index < 0 || index >= node.slotMap.length) {
					throw new RuntimeException("");
				}

				slot = node.slotMap[index];
			}

			if (node.slotValues != null && slot >= 0 && slot < node.slotValues.length) {
				// The value is narrowed to a short, so 70000 is stored as 4464.
				clientState.modelCopy.overrides[slot] = (short) value;
				Helper.invalidate(clientState, 681638074);
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.ry(" + ')');
		}
	}

	/**
	 * Type 10 (TYPE_BYTE_GRAY) and type 0 (TYPE_CUSTOM) are converted from raw raster samples;
	 * every other type goes through getRGB, which already yields packed ARGB.
	 */
	public static int[] toPixelArray(BufferedImage image, short s) {
		try {
			if (image.getType() == 10 || image.getType() == 0) {
				int[] pixels = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
				int[] color = new int[image.getWidth() * image.getHeight()];
				if (image.getType() == 10) {
					// grey samples expanded to opaque RGB
					for (int i = 0; i < color.length; ++i) {
						// For example, a grey sample of 0x80 becomes 0xff808080.
						color[i] = 0xff000000 + (pixels[i] << 16) + (pixels[i] << 8) + pixels[i];
					}
				} else {
					// grey and alpha sample pairs
					for (int i = 0; i < color.length; ++i) {
						// Each pixel is assumed to hold two samples, grey then alpha; a grey of
						// 0x40 with an alpha of 0x80 becomes 0x80404040.
						color[i] = (pixels[2 * i + 1] << 24) + pixels[2 * i] + (pixels[2 * i] << 8) + (pixels[2 * i] << 16);
					}
				}

				return color;
			} else {
				int[] colorData = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
				return colorData;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.v(" + ')');
		}
	}

	static String formatLabel(NodeQueue node, byte unused) {
		try {
			// Appends the colour tag for 0xFFFFFF, then " >", to the queue name.
			return node.queueName + HuffmanCodec.colorTag(16777215, 1690232790) + " >";
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.bb(" + ')');
		}
	}

	static final void pushArrayValue(ScriptState state, int unused) {
		try {
			// Pops two ints, array id then element index; an index outside the array throws and is
			// wrapped.
			state.stackPointer -= -488956642;
			int arrayId = state.intStack[state.stackPointer * -1658466193];
			int arrayIndex = state.intStack[1 + -1658466193 * state.stackPointer];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Locale.arrays.get(arrayId, 2143688076).values[arrayIndex];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.afz(" + ')');
		}
	}

	/**
	 * Returns the cached entry when present. Otherwise it reads file 0 of the id's group. Null
	 * data, or data of one byte or less, returns null without caching, so a later call tries
	 * again. A parse failure is rethrown with the id appended to its message, and a successful
	 * parse is cached under the id.
	 */
	static MethodInfo lookupMethodInfo(int id, int unused) {
		try {
			MethodInfo cached = (MethodInfo) CacheLoader2.cache.findNode(id);
			if (null != cached) {
				return cached;
			} else {
				MethodInfo loaded = null;
				byte[] data = WorldTable.scripts.getData(id, 0, (byte) 64);
				if (null != data && data.length > 1) {
					try {
						loaded = ConfigEntry2.openArchive(data, -1118704732);
					} catch (Exception e) {
						throw new RuntimeException(e.getMessage() + " " + id);
					}

					CacheLoader2.cache.addNode(loaded, id);
				}

				return loaded;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "so.d(" + ')');
		}
	}
}
