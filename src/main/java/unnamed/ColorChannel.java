/*
 * Supplies FloatSource readings taken from shared config values, each divided by 255 so that
 * stored values of 0 to 255 come out as 0.0 to 1.0, alongside static helpers that read client and
 * script state. The helpers cover a provider-readiness check, a script step that stores parsed
 * input text, name-to-Class resolution, a renderer factory, startup argument handling, a scan of
 * an object-location stream and a placement check on scene entries. Every method that catches
 * RuntimeException rethrows it through ErrorWrapper with a short tag string.
 */
package unnamed;

class ColorChannel implements FloatSource {
	final EffectManager manager;

	@Override
	public float getMin() {
		// A stored value of 255 gives 1.0F and 51 gives 0.2F; the other getters scale their values
		// the same way.
		return ConfigDefinition.sharedCache.store.getValue(1675288752) / 255.0F;
	}

	@Override
	public float sample(byte b) {
		// The result does not depend on b: it is one config value scaled by 1/255, like the other
		// getters.
		try {
			return ConfigDefinition.sharedCache.store.getValue(875868818) / 255.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "es.p(" + ')');
		}
	}

	@Override
	public float getCurrent() {
		return ConfigDefinition.sharedCache.store.getValue(741192901) / 255.0F;
	}

	ColorChannel(EffectManager manager) {
		this.manager = manager;
	}

	@Override
	public float getAverage() {
		return ConfigDefinition.sharedCache.store.getValue(-66804886) / 255.0F;
	}

	@Override
	public float getMax() {
		return ConfigDefinition.sharedCache.store.getValue(4693231) / 255.0F;
	}

	public static boolean isClientReady(short s) {
		try {
			// True once ProviderHolder.provider has been set.
			return ProviderHolder.provider != null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "es.a(" + ')');
		}
	}

	static final void setInputText(ClientState state, ItemContainer container, ScriptState scriptState, int tag) {
		try {
			// The counter is lowered before the read, so this pops the top object slot of the
			// script stack.
			String text = (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951];
			if (ScriptArgs.popIntArray(text, scriptState, (byte) -13) != null) {
				// On this path an empty text would make substring throw, which the catch below
				// wraps.
				text = text.substring(0, text.length() - 1);
			}
			// Stores the parsed arguments on the client state and marks it as having script hooks.
			state.cachedArrayEd = SlotStateA.readArgs(text, scriptState, 1416036148);
			state.hasScriptHooks = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "es.la(" + ')');
		}
	}

	/**
	 * Single-letter type descriptors map to primitive Class objects. The void type is matched only
	 * by the word "void", so "V" falls through to Class.forName, which throws
	 * ClassNotFoundException for an unknown name.
	 */
	static Class primitiveOrClass(String name, byte b) throws ClassNotFoundException {
		try {
			if (name.equals("B")) {
				return Byte.TYPE;
			} else if (name.equals("I")) {
				return Integer.TYPE;
			} else if (name.equals("S")) {
				return Short.TYPE;
			} else if (name.equals("J")) {
				return Long.TYPE;
			} else if (name.equals("Z")) {
				return Boolean.TYPE;
			} else if (name.equals("F")) {
				return Float.TYPE;
			} else if (name.equals("D")) {
				return Double.TYPE;
			} else if (name.equals("C")) {
				return Character.TYPE;
			} else {
				return name.equals("void") ? Void.TYPE : Class.forName(name);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "es.q(" + ')');
		}
	}

	public static ItemEntry createRenderer(Archive archive, int id, ItemListener listener, boolean members, LruCache cache, int tag) {
		try {
			// Returns null while Client2.implementation is unset. members picks a Console,
			// otherwise a ChunkedResource that also receives the cache.
			if (null != Client2.implementation) {
				if (members) {
					return new Console(archive, id, Client2.implementation, listener);
				} else {
					return new ChunkedResource(archive, id, Client2.implementation, listener, cache);
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "es.i(" + ')');
		}
	}

	/**
	 * With two or more arguments, each is submitted in turn as input text until one starting with
	 * "pause" stops the loop. With one argument it is appended to the input text and the cursor
	 * advances by its length; an empty array fails at args[0] and is rethrown wrapped.
	 */
	static void processArgs(String[] args, int tag) {
		try {
			if (args.length > 1) {
				for (int index = 0; index < args.length; index++) {
					if (args[index].startsWith("pause")) {
						int seconds = 5;
						try {
							// substring(6) skips "pause" and one separator, so "pause 10" gives
							// 10. A bare "pause" or a non-number leaves the default of 5.
							seconds = Integer.parseInt(args[index].substring(6));
						} catch (Exception e) {
						}
						DebugConsole.addLine("Pausing for " + seconds + " seconds...", 1457256127);
						MonotonicClock.names = args;
						// Records the position just past the pause argument, next to the full
						// array kept in MonotonicClock.names.
						ClientCounters.pauseIndex = 1911384457 * (index + 1);
						// The deadline adds seconds * 1000 to the current time, so 5 seconds adds
						// 5000.
						ClientCounters.pauseDeadline = (MonotonicClock.currentTime(-1588272856) + seconds * 1000) * 4770157193252997577L;
						return;
					}
					ClientCounters.inputText = args[index];
					AnimationCache.submitInput(false, -904400247);
				}
			} else {
				ClientCounters.inputText = ClientCounters.inputText + args[0];
				ClientCounters.cursor += args[0].length() * -1657766131;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "es.u(" + ')');
		}
	}

	/**
	 * The stream holds object ids as increments from -1; an increment of 0 ends it. Returns how
	 * many ids had a location for which isReady returned false.
	 */
	public static final int paintShadowTiles(ObjectLoader loader, byte[] bytes, int baseX, int baseY, int limitX, int limitY, LoadTracker primaryEvents,
			LoadTracker secondaryEvents, int tag) {
		try {
			int count = 0;
			PacketBuffer reader = new PacketBuffer(bytes);
			int id = -1;
			while (true) {
				// Each id is the previous id plus this increment, so increments 5 then 3 give ids
				// 4 and 7.
				int skip = reader.readBigSmartB((byte) 47);
				if (0 == skip) {
					return count;
				}
				id += skip;
				int packed = 0;
				boolean flagged = false;
				while (true) {
					// Once one location of this id has passed the filters, its remaining entries
					// are only read, to keep the stream aligned.
					if (flagged) {
						if (0 == reader.readSmartE((byte) 14)) {
							break;
						}
						reader.readUnsignedByte(840923134);
					} else {
						int step = reader.readSmartE((byte) 14);
						if (0 == step) {
							break;
						}
						// Packed location: the low 6 bits are the y offset and the next 6 bits the
						// x offset. A packed value of 130 gives x offset 2 and y offset 2.
						packed += step - 1;
						int lowBits = packed & 0x3F;
						int highBits = packed >> 6 & 0x3F;
						int orient = reader.readUnsignedByte(-951772536);
						int rotation = orient & 3;
						int type = orient >> 2;
						int tileX = highBits + baseX;
						int tileY = baseY + lowBits;
						ObjectDef def = loader.getOrLoadObject(id, -1591458273);
						int spanX;
						int spanY;
						// An odd rotation turns the object a quarter turn, so width and height
						// swap.
						if ((rotation & 1) == 0) {
							spanX = def.sizeX * -1777135567;
							spanY = -416286443 * def.sizeY;
						} else {
							spanX = def.sizeY * -416286443;
							spanY = def.sizeX * -1777135567;
						}
						// Keeps objects that start before the limits and whose footprint reaches
						// coordinates 0 or above.
						if (tileX < limitX && tileY < limitY && spanX + tileX >= 0 && tileY + spanY >= 0) {
							// Objects of MAX_TYPE are skipped unless the ground-decoration setting
							// is nonzero, the definition is interactive, has clip type 1, or is
							// always visible.
							if (Ranges.MAX_TYPE.id * -307609735 != type || 0 != ConfigDefinition.sharedCache.groundDecorSetting.getValue((byte) 3) || def.interactType * 698353127 != 0
									|| def.clipType * 371036207 == 1 || def.alwaysVisible) {
								if (!def.isReady(secondaryEvents, (short) -23337)) {
									primaryEvents.lastPendingId = -421146125 * id;
									count++;
								}
								flagged = true;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "es.bg(" + ')');
		}
	}

	/**
	 * Entries of all three kinds are looked up. The result stays true only if every entry found
	 * passes FontStyle.isInvalidEntry, and with no entries it is true.
	 */
	static boolean canPlaceAt(int x, int y, int plane, byte b) {
		try {
			World world = client.worldView.getSceneRendererWithFlag(-1522409321);
			boolean result = true;
			ItemRef entry1 = (ItemRef) world.findObjectA(x, y, plane, 1414369875);
			if (null != entry1) {
				result &= FontStyle.isInvalidEntry(entry1, -1208050739);
			}
			ItemRef entry2 = (ItemRef) world.findSceneryObject(x, y, plane, client.worldFlags, -154936985);
			if (null != entry2) {
				result &= FontStyle.isInvalidEntry(entry2, 1450108096);
			}
			ItemRef entry3 = (ItemRef) world.findGroundDecoration(x, y, plane, 728502567);
			if (null != entry3) {
				result &= FontStyle.isInvalidEntry(entry3, -698027419);
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "es.v(" + ')');
		}
	}
}
