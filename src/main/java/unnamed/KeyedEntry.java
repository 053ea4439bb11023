/*
 * Holds a label, a key, a long sortKey and a stamp, and gives entries two separate kinds of
 * comparison: equality and hashing use only the key, while compareTo and the compare helpers use
 * only sortKey. Every equality-style method throws IllegalArgumentException for an argument that
 * is not a KeyedEntry rather than returning false. The static methods touch no instance state;
 * they pop or push ScriptState stacks or walk client-wide data such as the marker array, the
 * ignore list and component trees. Runtime failures in the wrapped methods go to
 * ErrorWrapper.wrapError with a tag string, and its result is thrown.
 */
package unnamed;

public final class KeyedEntry implements Comparable {

	Object label;

	/**
	 * sortKey and stamp keep their default 0 here, so two freshly constructed entries compare as
	 * equal whatever their keys.
	 */
	KeyedEntry(Object label, Object key) {
		try {
			this.label = label;
			this.key = key;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.<init>(" + ')');
		}
	}

	/**
	 * True when the keys are equal by the key's own equals; a null key in this entry raises
	 * NullPointerException, and an argument that is not a KeyedEntry, null included, raises
	 * IllegalArgumentException.
	 */
	public boolean matchesKey(Object other) {
		if (other instanceof KeyedEntry) {
			return key.equals(((KeyedEntry) other).key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same test and same exceptions as matchesKey.
	 */
	public boolean sameKeyAs(Object other) {
		if (other instanceof KeyedEntry) {
			return key.equals(((KeyedEntry) other).key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same test and same exceptions as matchesKey.
	 */
	public boolean equalsByKey(Object other) {
		if (other instanceof KeyedEntry) {
			return key.equals(((KeyedEntry) other).key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Agrees with equals and hashCode, since all three look only at the key.
	 */
	public int keyHash() {
		return key.hashCode();
	}

	/**
	 * Sole input to equals and hashCode, so it must be non-null for either to work.
	 */
	Object key;

	/**
	 * Returns -1, 0 or 1 by comparing the two sortKeys after each is multiplied by the same long
	 * constant in 64-bit arithmetic; key and stamp play no part.
	 */
	int compareSort(KeyedEntry other) {
		return sortKey * 5990147218943788129L
			< 5990147218943788129L * other.sortKey
			? -1
			: (sortKey * 5990147218943788129L
				> other.sortKey * 5990147218943788129L
				? 1
				: 0);
	}

	/**
	 * Despite the name, only sortKey is compared, exactly as in compareSort.
	 */
	int compareKey(KeyedEntry other) {
		return sortKey * 5990147218943788129L
			< 5990147218943788129L * other.sortKey
			? -1
			: (sortKey * 5990147218943788129L
				> 5990147218943788129L * other.sortKey
				? 1
				: 0);
	}

	/**
	 * Same test and same exceptions as matchesKey.
	 */
	public boolean isSameKey(Object other) {
		if (other instanceof KeyedEntry) {
			return key.equals(((KeyedEntry) other).key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Ordering value for compareTo and the compare helpers; equals and hashCode ignore it.
	 */
	long sortKey;

	/**
	 * Backs compareTo and compareWith with the same three-way result as compareSort; a null other
	 * raises NullPointerException, which is wrapped.
	 */
	int compareTimes(KeyedEntry other, int unused) {
		try {
			return sortKey * 5990147218943788129L
				< 5990147218943788129L * other.sortKey
				? -1
				: (sortKey * 5990147218943788129L
					> 5990147218943788129L * other.sortKey
					? 1
					: 0);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.p(" + ')');
		}
	}

	/**
	 * Casts without a type check, so an argument that is not a KeyedEntry raises
	 * ClassCastException here, not IllegalArgumentException.
	 */
	public int compareWith(Object other) {
		return compareTimes((KeyedEntry) other, -293556382);
	}

	/**
	 * The IllegalArgumentException for a foreign argument is thrown inside the try, so it too is
	 * caught and passed through ErrorWrapper.wrapError, as is a NullPointerException from a null
	 * key.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			if (other instanceof KeyedEntry) {
				return key.equals(((KeyedEntry) other).key);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.equals(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			return key.hashCode();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.hashCode(" + ')');
		}
	}

	long stamp;

	/**
	 * Pops the top object-stack entry as a String and hands it to RenderNode.openUrl with both
	 * flags false. The counter change mirrors the push in getPlayerName: the same amount is
	 * subtracted and the product is read without the -1, so this reads the slot the last push
	 * wrote. A non-String there raises ClassCastException.
	 */
	static final void runInterfaceOpen(ScriptState state, int unused) {
		try {
			String url = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			RenderNode.openUrl(url, false, false, 609176501);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.aio(" + ')');
		}
	}

	/**
	 * Orders by sortKey alone, so sorted collections treat entries with equal sortKeys as the same
	 * element even when their keys differ.
	 */
	@Override
	public int compareTo(Object other) {
		try {
			KeyedEntry entry = (KeyedEntry) other;
			return compareTimes(entry, -293556382);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.compareTo(" + ')');
		}
	}

	/**
	 * Walks client.hintArrows and draws each active entry through SceneFlag.drawMarker, with the
	 * position given relative to originX and originY. frameIndex picks where the position comes
	 * from: 1 looks up an NpcEntity in client.actorList by the width value, 2 uses coordinates
	 * stored on the marker, and 10 indexes client.players by the width value; any other nonzero
	 * value draws nothing.
	 */
	static void drawMapMarkers(int originX, int originY, ClientState component, IntervalTable table, int drawX, int drawY, byte unused) {
		try {
			ModelCache[] markers = client.hintArrows;
			for (int index = 0; index < markers.length; index++) {
				ModelCache marker = markers[index];
				// markers blink: drawn only during half of every 20 cycles
				if (null != marker && 0 != marker.frameIndex * 342115527 && client.cycle % 20 < 10) {
					if (1 == (marker.frameIndex * 342115527)) {
						ObjectHolder holder = (ObjectHolder) client.actorList.findByKey(marker.width * 1371768913);
						// An id with no entry in actorList is skipped without drawing.
						if (null != holder) {
							Vector3 position = ((NpcEntity) holder.value).getTransform().vector;
							// Each axis is divided by 128 before subtracting, so the result is a
							// difference of truncated quotients: position 300 with origin 130
							// gives 2 - 1 = 1. The fixed 360000 is 600 squared, matching the
							// squared form passed in the coordinate case.
							SceneFlag.drawMarker(component, table, drawX, drawY, (int) position.vx / 128 - originX / 128, (int) position.vz / 128 - originY / 128, marker.offsetY * 245290073, 360000L);
						}
					}
					if (2 == (marker.frameIndex * 342115527)) {
						int markerX = marker.padX * -771893561 / 128 - originX / 128;
						int markerY = marker.flags * -974478155 / 128 - originY / 128;
						// The shift multiplies the read radius by 128 and the drawer gets its
						// square: a read radius of 2 becomes 256 and is passed as 65536.
						long radius = marker.padY * 1098298997 << 7;
						SceneFlag.drawMarker(component, table, drawX, drawY, markerX, markerY, marker.offsetY * 245290073, radius
							* radius);
					}
					// The bounds test keeps a negative or too large index off client.players; an
					// empty slot is then skipped.
					if (10 == (marker.frameIndex * 342115527) && 1371768913 * marker.width >= 0 && 1371768913 * marker.width < client.players.length) {
						Player player = client.players[1371768913 * marker.width];
						if (player != null) {
							Vector3 position = player.getTransform().vector;
							SceneFlag.drawMarker(component, table, drawX, drawY, (int) position.vx / 128 - originX / 128, (int) position.vz / 128 - originY / 128, marker.offsetY * 245290073, 360000L);
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.t(" + ')');
		}
	}

	/**
	 * Visits a component array recursively. Components of layout type 0 first recurse into
	 * childDefinitionsB and then load any sub-interface registered under their uniqueSeed in
	 * client.subInterfaces, passing mode along, so descendants are handled before the component's
	 * own listener. Mode 0 queues primaryListener and mode 1 queues secondaryListener as a
	 * ScriptFrame through ObjectTable.requestLoad; any other mode only recurses and loads.
	 */
	static final void updateWidgets(ClientState[] components, int mode, byte unused) {
		try {

			for (int index = 0; index < components.length; index++) {
				ClientState component = components[index];
				if (component != null) {
					if (0 == (component.layoutType * 220203135)) {
						if (null != component.childDefinitionsB) {
							updateWidgets(component.childDefinitionsB, mode, (byte) -49);
						}
						IndexCount subInterface = (IndexCount) client.subInterfaces.findByKey(635282719 * (component.uniqueSeed));
						if (null != subInterface) {
							NetworkManager.loadInterface(-1223449959 * subInterface.index, mode, 2112565623);
						}
					}
					if (0 == mode && null != component.primaryListener) {
						ScriptFrame frame = new ScriptFrame();

						frame.argsStack = component;
						frame.stack = component.primaryListener;

						ObjectTable.requestLoad(frame, 1179077441);
					}
					if (mode == 1 && null != component.secondaryListener) {
						// attached starts true, so a component whose recolorHashSeed reads
						// negative is never checked against a parent and always fires.
						boolean attached = true;
						// a child component only fires while its parent still holds it at its slot
						if (component.recolorHashSeed * -757604573 >= 0) {
							ClientState parent = ComponentLookup.getComponent(635282719 * component.uniqueSeed, -314726512);
							// A missing parent, a parent without childDefinitions, a slot past its
							// end or a different object in that slot each suppress the listener;
							// the slot test is by identity.
							if (parent == null || null == parent.childDefinitions || component.recolorHashSeed * -757604573 >= parent.childDefinitions.length || (parent.childDefinitions[-757604573 * component.recolorHashSeed])
								!= component) {
								attached = false;
							}
						}

						if (attached) {
							ScriptFrame frame = new ScriptFrame();
							frame.argsStack = component;
							frame.stack = component.secondaryListener;
							ObjectTable.requestLoad(frame, -979487118);
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.kk(" + ')');
		}
	}

	/**
	 * Removes the first ignore entry that HuffmanCodec.matchesWithPrefix accepts, comparing raw
	 * and sanitized forms of both names, and queues a removeIgnore packet on the current
	 * connection. A null name, or one that sanitizes to null, returns with no change and no
	 * packet.
	 */
	public static final void removeFromIgnoreList(String name, int unused) {
		try {
			if (name == null) {
				return;
			}

			String sanitized = GameRenderer.sanitizeName(name, SpringSolver.resourcePool, -1703388167);
			if (sanitized == null) {
				return;
			}

			for (int index = 0; index < 1101385297 * client.ignoreCount; index++) {
				String entryName = client.ignores[index].title;
				if (HuffmanCodec.matchesWithPrefix(name, sanitized, entryName, GameRenderer.sanitizeName(entryName, SpringSolver.resourcePool, -1040083897), 415054797)) {
					// The count is lowered before the shift so the loop below stops at the new
					// end; each later entry moves down one slot, and the old last slot keeps its
					// reference.
					client.ignoreCount -= -734119247;

					for (int shift = index; shift < client.ignoreCount * 1101385297; shift++) {
						client.ignores[shift] = client.ignores[shift + 1];
					}

					// Stamps the change with the current client.cycle.
					client.friendsUpdateCycle = -1997005425 * client.cycle;
					Connection connection = NetworkManager.getConnection(714991365);
					OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.removeIgnore, connection.cipher, 1058319433);
					// The packet carries a length byte from ModelCache2.measureLength followed by
					// the name as passed in, not its sanitized form.
					packet.buffer.writeByte(ModelCache2.measureLength(name, 2044825472), 1834748203);
					packet.buffer.writeString(name, (short) -828);
					connection.enqueuePacket(packet, 1707900085);
					// Ending the scan here means only one matching entry is removed per call.
					break;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.lm(" + ')');
		}
	}

	/**
	 * Pops one int, a component id, and passes the component with ClientWorker.cache indexed by
	 * the id's upper bits to Priority2.clearTarget: id 327683 gives index 327683 >> 16 = 5.
	 */
	static final void runWidgetAction(ScriptState state, int unused) {
		try {
			int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			Priority2.clearTarget(ComponentLookup.getComponent(componentId, -1509944893), ClientWorker.cache[componentId >> 16], state, (byte) -10);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.jh(" + ')');
		}
	}

	/**
	 * Maps 198 and 338 to 'E', 230 and 339 to 'e', and 223 to 's'; every other char, plain letters
	 * included, yields char 0.
	 */
	static char foldLigatureChar(char c, int unused) {
		try {
			if (c == 198) {
				return 'E';
			} else if (230 == c) {
				return 'e';
			} else if (223 == c) {
				return 's';
			} else if (338 == c) {
				return 'E';
			} else {
				return c == 339 ? 'e' : 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pr.a(" + ')');
		}
	}

}
