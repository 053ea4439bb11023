/*
 * Provides a slot type whose value is the id of a node's target, or -1 when the target is the NONE
 * sentinel. It also has a static loader that refreshes child widgets once an indexed resource is
 * available. A static opener finds the preferences file, limited to 10000 bytes, in a fixed order.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

final class PreferenceSlotType extends SlotType2 {

	@Override
	Object readChecked(ScriptNode node, int dummy) {
		try {
			return node.target == OffsetHelperB.NONE ? -1 : node.target.getId(165169034);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "age.v(" + ')');
		}
	}

	PreferenceSlotType(Constants constants, int index, boolean enabled, boolean stored) {
		super(constants, index, enabled, stored, null);
	}

	@Override
	Object readRaw(ScriptNode node) {
		return node.target == OffsetHelperB.NONE ? -1 : node.target.getId(-259739413);
	}

	static final void tryLoadPreference(int id, int dummy) {
		try {
			// If the resource is not available, nothing happens. Otherwise the cached entry's
			// items are pushed to updateChildWidgets.
			if (!TextRenderer.loadIndexedResource(id, null, (short) 31205)) {
				return;
			}

			ActorCheckOp.updateChildWidgets(ClientWorker.cache[id].items, -1, 1445946812);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "age.kj(" + ')');
		}
	}

	/**
	 * Tries three files in order: the existing cache-directory file, then the existing legacy file
	 * unless skipLegacy is set, then creating the cache-directory file. An IOException on either
	 * of the first two falls through to the next step.
	 */
	public static LimitedRandomAccessFile openPreferenceFile(String suffix, String gameName, boolean skipLegacy, int dummy) {
		try {
			// An empty suffix gives "preferences.dat"; suffix "2" gives "preferences2.dat".
			File file = new File(ScreenType.cacheDirectory, "preferences" + suffix + ".dat");
			if (file.exists()) {
				try {
					return new LimitedRandomAccessFile(file, "rw", 10000L);
				} catch (IOException e) {
				}
			}

			String variant = "";
			// Decoded instanceCount 33 adds "_rc" and 34 adds "_wip". Any other value leaves the
			// legacy name without a variant, ending in gameName, "_preferences", suffix and
			// ".dat".
			if (-1051570675 * ModelModifier.instanceCount == 33) {
				variant = "_rc";
			} else if (-1051570675 * ModelModifier.instanceCount == 34) {
				variant = "_wip";
			}

			File legacyFile = new File(RenderNode.jsTarget, "jagex_" + gameName + "_preferences" + suffix + variant + ".dat");
			if (!skipLegacy && legacyFile.exists()) {
				try {
					return new LimitedRandomAccessFile(legacyFile, "rw", 10000L);
				} catch (IOException e) {
				}
			}

			// Neither file could be opened; create the one in the cache directory.
			try {
				return new LimitedRandomAccessFile(file, "rw", 10000L);
			} catch (IOException e) {
				// The message-less exception is wrapped with this method's tag by the outer catch.
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "age.w(" + ')');
		}
	}
}
