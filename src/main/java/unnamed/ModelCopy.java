/*
 * Holds per-model arrays, either copied from an ObjectDefinition3 or adopted from the caller,
 * along with two static helpers. The first constructor sizes indices, weights and the two
 * three-column tables from one of the definition's id arrays, then copies the ids and any recolor
 * or retexture arrays. The second constructor takes its arrays as given. handleOpcode pops a
 * component id and applies item state, and applyGraphics chooses a detail level from a benchmark
 * and records it in a ClientSettings.
 */
package unnamed;

public class ModelCopy {

	public int[] indices;
	/**
	 * Set only by the second constructor, as the argument times 9078330572112385281L. The first
	 * constructor leaves it at 0.
	 */
	public long hash;
	float[] weights;
	int[][] triangles;
	int[][] normals;
	public short[] faceSkins;
	public short[] faceColors;
	// SceneNode's per-slot values. The value is not in this tree.
	public short[] overrides;

	public ModelCopy(ObjectDefinition3 definition, boolean useAlternate) {
		try {
			// useAlternate selects modelIds, and otherwise conditionIds supplies both the length
			// and the ids. For example, three ids give weights of length 3 and 3x3 triangles and
			// normals tables, all zero-filled.
			if (useAlternate) {
				this.indices = new int[definition.modelIds.length];
				this.weights = new float[definition.modelIds.length];
				this.triangles = new int[definition.modelIds.length][3];
				this.normals = new int[definition.modelIds.length][3];
				System.arraycopy(definition.modelIds, 0, this.indices, 0, this.indices.length);
			} else {
				this.indices = new int[definition.conditionIds.length];
				this.weights = new float[definition.conditionIds.length];
				this.triangles = new int[definition.conditionIds.length][3];
				this.normals = new int[definition.conditionIds.length][3];
				System.arraycopy(definition.conditionIds, 0, this.indices, 0, this.indices.length);
			}

			// retextureTo fills faceColors and recolorTo fills faceSkins. Each stays null when the
			// definition lacks it.
			if (null != definition.retextureTo) {
				this.faceColors = new short[definition.retextureTo.length];
				System.arraycopy(definition.retextureTo, 0, this.faceColors, 0, this.faceColors.length);
			}

			if (null != definition.recolorTo) {
				this.faceSkins = new short[definition.recolorTo.length];
				System.arraycopy(definition.recolorTo, 0, this.faceSkins, 0, this.faceSkins.length);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yp.<init>(" + ')');
		}
	}

	public ModelCopy(long hash, int[] indices, float[] weights, int[][] triangles, int[][] normals, short[] faceSkins, short[] faceColors) {
		try {
			this.hash = hash * 9078330572112385281L;
			// The arrays are kept by reference, so the caller and this object share them.
			this.indices = indices;
			this.weights = weights;
			this.triangles = triangles;
			this.normals = normals;
			this.faceColors = faceColors;
			this.faceSkins = faceSkins;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yp.<init>(" + ')');
		}
	}

	static final void handleOpcode(ScriptState state, byte dummy) {
		try {
			// Pops one int: the pointer moves first, and then the slot at the new top is read.
			int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// The upper 16 bits select the group.
			ItemContainer.setItemState(ComponentLookup.get(id, -1309511658), ClientWorker.cache[id >> 16], state, -1101273528);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yp.ht(" + ')');
		}
	}

	static void applyGraphics(ClientSettings report, int dummy) {
		try {
			// The filter is reset to 0 before a level is chosen.
			report.setFilter(0, 643683871);
			int level;
			// With enough samples, pick the detail level from the measured value.
			if (-1605991467 * FrameTimer.sampleCount >= 96) {
				int measured = ModelLoader4.benchmarkRender(1960985909);
				// Lower measured values give higher levels. For example, 90 gives 4, 300 gives 3,
				// 800 gives 2 and 1200 gives 1, and each band also calls its own settings routine.
				if (measured <= 104) {
					level = 4;
					IndexTable.refreshCacheFlags(1265322390);
				} else if (measured <= 503) {
					level = 3;
					SettingsDecoder.applySettings((byte) 0);
				} else if (measured <= 1004) {
					level = 2;
					EntityDefinitionList.configureDatabase(-2077365953);
				} else {
					level = 1;
					OutgoingPacket.resetSettings(true, 1094228475);
				}

				// Only this path records the measured value. The fallback path adds flag 64
				// instead.
				report.setSlots(0, measured, 1284000604);
			} else {
				level = 1;
				OutgoingPacket.resetSettings(true, -440244264);
				report.addFlags(64, 278699174);
			}

			// A nonzero pathSettingsAlt state resets pathSettings to 0 and applies the toggle;
			// otherwise pathSettingsAlt is set to true.
			if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(67139844) != 0) {
				ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, 0, 298315245);
				StackUtils.applyToggle(0, false, (byte) 2);
			} else {
				ConfigDefinition.sharedCache.setFlag(ConfigDefinition.sharedCache.pathSettingsAlt, true, 1066070238);
			}

			ClientUtil.refresh(-619952326);
			// The chosen level is applied last, after the refresh.
			report.setModeWide(level, -437917472);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yp.q(" + ')');
		}
	}
}
