/*
 * Reads a keyed, versioned list of ops from a packet buffer and replays them against a
 * PacketRecord. The constructor reads a long key and an int version, then subopcode bytes until it
 * reads 0. Each subopcode resolves to a ComponentOpcode whose index chooses the op class, and that
 * class reads its own operands from the same buffer. runOps and runOpsChecked reject a record
 * whose uid or pending value does not match, call onUpdate on each op in list order, then
 * decrement the record's pending count. Static helpers count UTF-8 bytes, sort paired arrays,
 * reorder children and build keys.
 */
package unnamed;

import java.util.LinkedList;

public class PacketCodec {
	/**
	 * Compared with the record's uid in runOps, each side multiplied by its own constant before
	 * the comparison.
	 */
	final long baseKey;
	/**
	 * Holds a preset value until the constructor overwrites it with the version read from the
	 * buffer; runOps compares it with the record's pending value.
	 */
	int version = -963590535;
	final DefinitionSource owner;
	/**
	 * Ops in the order they were read; runOps casts each to ListenerCallbacks.
	 */
	LinkedList ops = new LinkedList();
	public static Archive sharedBuffer;

	public void runOps(PacketRecord buffer) {
		// A mismatch in either the key or the version throws IllegalStateException before any op
		// runs, so no op touches a mismatched record.
		if (421765696419855835L * buffer.uid != -3841127060008255215L * this.baseKey
			  || buffer.getPendingValue((byte) -19) != this.version * -685163465) {
			throw new IllegalStateException("");
		} else {

			for (Object op : this.ops) {
				ListenerCallbacks callbacks = (ListenerCallbacks) op;
				callbacks.onUpdate(buffer, -815575687);
			}

			// Reached only after every onUpdate returned, so an exception from an op leaves the
			// pending count undecremented.
			buffer.decrementPendingFor(-1718658462);
		}
	}

	/**
	 * Same checks, loop and decrement as runOps, except that failures are wrapped through
	 * ErrorWrapper.
	 */
	public void runOpsChecked(PacketRecord buffer, int dummy) {
		try {
			if (421765696419855835L * buffer.uid != -3841127060008255215L * this.baseKey
				  || buffer.getPendingValue((byte) -75)
				  != this.version * -685163465) {
				throw new IllegalStateException("");
			} else {

				for (Object op : this.ops) {
					ListenerCallbacks descendantUpdateCallback = (ListenerCallbacks) op;
					descendantUpdateCallback.onUpdate(buffer, 1407219934);
				}

				buffer.decrementPendingFor(-1950169482);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fl.p(" + ')');
		}
	}

	public PacketCodec(PacketBuffer record, DefinitionSource owner) {
		try {
			this.owner = owner;
			this.baseKey = record.readLongA(-1725581303) * 3880700264458866673L;
			this.version = record.readIntAC((byte) -35) * 963590535;

			// Each op constructor reads its own operands from the record, so the byte read at the
			// bottom of the loop must be the next subopcode; an op that reads too few or too many
			// bytes shifts everything after it.
			int subopcode = record.readUnsignedByte(-811639689);
			while (0 != subopcode) {
				Object op;
				// The case is chosen by the index of the constant that findByKey returns, not by
				// the subopcode byte itself. Cases 6 and 13 build ops that read nothing from the
				// record.
				switch (((ComponentOpcode) SceneRenderer
					  .findByKey(ComponentOpcode.values(
							(byte) -50),
						subopcode,
						-1299361373)).index * 864094373) {
					case 0:
						op = new RangeActionHandler(this, record);
						break;
					case 1:
						op = new ScriptOpsB(this, record);
						break;
					case 2:
						op = new ConfirmDialogAction(this, record);
						break;
					case 3:
						op = new FieldSetOp(this, record);
						break;
					case 4:
						op = new ScriptTimedHandler(this, record);
						break;
					case 5:
						op = new ScriptEngine(this, record);
						break;
					case 6:
						op = new ScriptHandlerB(this);
						break;
					case 7:
						op = new ScriptLinkedHandler(this, record);
						break;
					case 8:
						op = new ScriptOpsA(this, record);
						break;
					case 9:
						op = new ScriptCanvasHandler(this, record);
						break;
					case 10:
						op = new PaletteActionHandler(this, record);
						break;
					case 11:
						op = new BufferedActionWrapper(this, record);
						break;
					case 12:
						op = new SimpleOp(this, record);
						break;
					case 13:
						op = new ScriptHandlerA(this);
						break;
					default:
						// An index outside 0 to 13 stops parsing with IllegalStateException, which
						// is then wrapped.
						throw new IllegalStateException("");
				}

				this.ops.add(op);

				subopcode = record.readUnsignedByte(-1200865547);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fl.<init>(" + ')');
		}
	}

	/**
	 * Counts 1 byte for chars up to 127, 2 up to 2047 and 3 otherwise, so "aé€" gives 1 + 2 + 3 =
	 * 6. Each half of a surrogate pair counts 3 on its own.
	 */
	public static int utf8Length(CharSequence sequence, @SuppressWarnings("unused") int dummy) {
		try {
			int length = sequence.length();
			int byteCount = 0;

			for(int i = 0; i < length; ++i) {
				char ch = sequence.charAt(i);
				if (ch <= 127) {
					++byteCount;
				} else if (ch <= 2047) {
					byteCount += 2;
				} else {
					byteCount += 3;
				}
			}

			return byteCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fl.p(" + ')');
		}
	}

	// Quicksort of arr1 that applies every swap to arr2 as well
	public static void sortParallel(	int[] arr1, int[] arr2
			, int left, int right, int dummy) {
		try {
			if(left < right) {
				int store = left;
				// The middle element becomes the pivot and is swapped to the right end in both
				// arrays, keeping each pair aligned.
				int pivotIndex = (right + left) / 2;
				int pivot = arr1[pivotIndex];
				arr1[pivotIndex] = arr1[right];
				arr1[right] = pivot;
				int pivotPartner = arr2[pivotIndex];
				arr2[pivotIndex] = arr2[right];
				arr2[right] = pivotPartner;
				// Elements equal to the pivot go left only at odd positions, which splits runs of
				// equal keys between both sides. tieBreak is 0 when the pivot is Integer.MAX_VALUE
				// because pivot + 1 would overflow.
				int tieBreak = 1;
				if (2147483647 == pivot) tieBreak = 0;

				for(int i = left; i < right; ++i) {
					if (arr1[i] < (i & tieBreak) + pivot) {
						int tmp = arr1[i];
						arr1[i] = arr1[store];
						arr1[store] = tmp;
						int tmpPartner = arr2[i];
						arr2[i] = arr2[store];
						arr2[store++] = tmpPartner;
					}
				}

				// Places the pivot and its partner at store, their final position; each side is
				// then sorted without it. Bounds are inclusive, so a whole array is sorted with
				// left 0 and right length - 1.
				arr1[right] = arr1[store];
				arr1[store] = pivot;
				arr2[right] = arr2[store];
				arr2[store] = pivotPartner;
				sortParallel(arr1, arr2, left, store - 1, -1793951815);
				sortParallel(arr1, arr2, store + 1, right, -333469705);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fl.q(" + ')');
		}
	}

	static void moveToFront(	ItemContainer container, ClientState component
			, @SuppressWarnings("unused") int dummy) {
		try {
			if (null != component) {
				// When recolorHashSeed reads anything other than -1, it is used as the component's
				// position among its parent's children. The parent is container.items at the low
				// 16 bits of packedFlags. Otherwise the component is moved within the container's
				// own item array.
				if (component.recolorHashSeed * -757604573 != -1) {
					ClientState parent = container.items[
						  743586699 * component.packedFlags & 65535];
					if (null != parent) {
						// First reorder: make a separate copy instead of editing the shared array
						if (parent.childDefinitionsB == parent.childDefinitions) {
							parent.childDefinitionsB = new ClientState[parent
								  .childDefinitions.length];
							parent.childDefinitionsB[0] = component;
							System.arraycopy(parent.childDefinitions, 0,
								  parent.childDefinitionsB, 1,
								  -757604573 * component.recolorHashSeed
							);
							System.arraycopy(parent.childDefinitions, -757604573 *
										component.recolorHashSeed + 1, parent.childDefinitionsB,
								  1 + component.recolorHashSeed * -757604573,
								  parent.childDefinitions.length
										- component.recolorHashSeed * -757604573 - 1
							);
						} else {
							int index;
							// Linear search by identity; a component not found in
							// childDefinitionsB leaves the order unchanged.
							for(index = 0; index < parent.childDefinitionsB.length && parent
								  .childDefinitionsB[index] != component; ++index) {
							}

							if (index >= parent.childDefinitionsB.length) {
								return;
							}

							// Shifts the entries before the component right by one, overwriting
							// its old slot, and then puts it at index 0.
							System.arraycopy(parent.childDefinitionsB, 0, parent.childDefinitionsB, 1,
								  index);
							parent.childDefinitionsB[0] = component;
						}
					}
				} else {
					// Same search and shift on the array returned by copyItemsIfNeeded; a
					// component not found returns without change.
					ClientState[] items = container.copyItemsIfNeeded(740861254);

					int itemIndex;
					for(itemIndex = 0; itemIndex < items.length && items[itemIndex] != component; ++itemIndex) {
					}

					if (itemIndex >= items.length) {
						return;
					}

					System.arraycopy(items, 0, items, 1, itemIndex);
					items[0] = component;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fl.b(" + ')');
		}
	}

	static final void pushFieldOo(	ScriptState tsk
			, @SuppressWarnings("unused") int dummy) {
		try {
			// Uses the secondary queue in debugMode and the primary otherwise, passing its node
			// and source to ComponentHandler.handle.
			ScriptBlock layer = tsk.debugMode ? tsk.secondaryQueue : tsk.primaryQueue;
			ComponentHandler.handle(layer.node, layer.source, tsk
			, -2079608020);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fl.oo(" + ')');
		}
	}

	// Decremented counter in the high 32 bits, all low bits set
	static final long nextLongKey(@SuppressWarnings("unused") int dummy) {
		try {
			// Changes the shared FrameCounter.keyCounter on every call, so two calls do not return
			// the same key unless the counter wraps back.
			return (long) ((FrameCounter.keyCounter -= 1514603513) * -1096437321 - 1) << 32 | 0xffffffffL;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fl.qn(" + ')');
		}
	}
}
