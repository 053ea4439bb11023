/*
 * Resolves integer values for script nodes and field codecs by first checking
 * DefinitionLoader.cacheTable for a ValueHolder override and falling back to NodeCache.sharedAzone
 * when none is stored. Script nodes are keyed by their node index, while codecs are keyed with bit
 * 32 ORed in. The static helpers move values between a ScriptState's stacks for script operations.
 */
package unnamed;

final class CountResolver implements Evaluator {
	@Override
	public int evaluateFirst(ScriptNode node) {
		ValueHolder valueHolderWrapper = (ValueHolder) DefinitionLoader.cacheTable.findByKey((long) (-1086992919 * node.nodeIndex));
		// A stored holder wins over the fallback; a missing key, which gives null, defers to the
		// shared evaluator.
		return valueHolderWrapper == null?NodeCache.sharedAzone.evaluateSecond(node, -1868753918):-1823829055 * valueHolderWrapper.value;
	}

	@Override
	public int evaluateSecond(ScriptNode script, int flag) {
		try {
		    ValueHolder valueHolderWrapper = (ValueHolder) DefinitionLoader.cacheTable.findByKey((long) (-1086992919 * script.nodeIndex));
		    return valueHolderWrapper == null?NodeCache.sharedAzone.evaluateSecond(script, -1868753918):-1823829055 * valueHolderWrapper.value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "em.w(" + ')');
		}
	}

	@Override
	public int evaluateWithOffset(FieldCodec codec, int offset) {
		try {
		    // For a non-negative codec value v the key is v + 2^32, which is above every key a
		    // non-negative node index can produce.
		    ValueHolder valueHolderWrapper = (ValueHolder) DefinitionLoader.cacheTable.findByKey(0x100000000L | (long) (-129786629 * codec.value));
		    return valueHolderWrapper == null?NodeCache.sharedAzone.evaluateWithOffset(codec, -2137176858):-1823829055 * valueHolderWrapper.value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "em.l(" + ')');
		}
	}

	@Override
	public int evaluateLast(FieldCodec codec) {
		ValueHolder valueHolderWrapper = (ValueHolder) DefinitionLoader.cacheTable.findByKey(0x100000000L | (long) (-129786629 * codec.value));
		return valueHolderWrapper == null?NodeCache.sharedAzone.evaluateWithOffset(codec, -1885842246):-1823829055 * valueHolderWrapper.value;
	}

	/**
	 * Pops an id and pushes the displayName of the matching ClientUpdater.sharedFrame entry onto
	 * the object stack.
	 */
	static void pushDisplayName(ScriptState script, int flag) {
		try {
		    script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = ClientUpdater.sharedFrame.getEntry(script.intStack[-1658466193 * (script.stackPointer -= -244478321)], -1140624595).displayName;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "em.p(" + ')');
		}
	}

	static final void dispatchNewWindow(ScriptState script, int flag) {
		try {
		    ScriptBlock layer = script.debugMode?script.secondaryQueue:script.primaryQueue;
		    // Uses the secondary queue in debug mode and the primary queue otherwise.
		    LoadingScreen.setStringVar(layer.node, layer.source, script, (byte) 10);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "em.nl(" + ')');
		}
	}

	static final void pushVarbitFlag(ScriptState script, int flag) {
		try {
		    int value = ConfigDefinition.sharedCache.toggleSetting.getValue(-43643050);
		    // Pushes 1 only when toggleSetting is exactly 1; any other value, such as 2, pushes 0.
		    script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = 1 == value?1:0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "em.aoo(" + ')');
		}
	}

	/**
	 * Returns null when the source has no data for archiveId and fileId; volumeId is not read.
	 */
	public static Archive2 loadArchive(Archive source, int archiveId, int fileId, int volumeId) {
		try {
		    byte[] data = source.getData(archiveId, fileId, (byte) 64);
		    return data == null?null:new Archive2(data);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "em.p(" + ')');
		}
	}

}
