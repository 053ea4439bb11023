/*
 * Static helpers: sleeps that end quietly on interruption, pauses that split multiples of ten
 * milliseconds, a URL syntax check, a LayerRef reader, and small script and scene handlers that
 * act on shared client state. The constructor always throws Error, so the class is used only
 * through its static members.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class MiscUtils {

	public static Archive fxHandler;

	/**
	 * An interruption ends the sleep early with no error, and Thread.sleep clears the thread's
	 * interrupt flag when it throws.
	 */
	static final void sleepA(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException interrupted) {
		}
	}

	/**
	 * Zero or negative durations return without sleeping. A multiple of ten is split, so 20
	 * becomes sleepMillis(19) then sleepMillis(1), while 15 is passed as one call.
	 */
	public static final void pauseA(final long millis) {
		if (millis <= 0L) {
			return;
		}
	
		if (millis % 10L == 0L) {
			ChunkedResource.sleepMillis(millis - 1L);
			ChunkedResource.sleepMillis(1L);
		} else {
			ChunkedResource.sleepMillis(millis);
		}
	}

	public static final void pauseB(final long millis) {
		if (millis <= 0L) {
			return;
		}
	
		if (millis % 10L == 0L) {
			ChunkedResource.sleepMillis(millis - 1L);
			ChunkedResource.sleepMillis(1L);
		} else {
			ChunkedResource.sleepMillis(millis);
		}
	}

	static final void sleepB(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException interrupted) {
		}
	}

	public static final void pauseC(final long millis) {
		if (millis <= 0L) {
			return;
		}
	
		if (millis % 10L == 0L) {
			ChunkedResource.sleepMillis(millis - 1L);
			ChunkedResource.sleepMillis(1L);
		} else {
			ChunkedResource.sleepMillis(millis);
		}
	}
	
	public static final void pauseD(final long millis) {
		if (millis <= 0L) {
			return;
		}
	
		if (millis % 10L == 0L) {
			ChunkedResource.sleepMillis(millis - 1L);
			ChunkedResource.sleepMillis(1L);
		} else {
			ChunkedResource.sleepMillis(millis);
		}
	}

	static final void sleepC(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException interrupted) {
		}
	}

	MiscUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * True means java.net.URL accepted the text, that is, a known protocol and a parseable form;
	 * no connection is made, and null gives false.
	 */
	static boolean isUrl(final String text, final byte unused) {
		try {
			if (text == null) {
				return false;
			} else {
				try {
					new URL(text);
					return true;
				} catch (MalformedURLException malformed) {
					return false;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gs.a(" + ')');
		}
	}

	public static LayerRef readLayerRef(final PacketBuffer reader, final int unused) {
		try {
			int value = reader.readSmartMinusOne(-1216201903);
			return new LayerRef(value);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gs.p(" + ')');
		}
	}

	static final void runWidgetAction(final ScriptState script, final int unused) {
		try {
			ScriptBlock block = script.debugMode ? script.secondaryQueue : script.primaryQueue;
			LocRenderState.setTrimmedString(block.node, block.source, script, -1227198881);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gs.nt(" + ')');
		}
	}

	static final void refreshNearby(final byte unused) {
		try {
			// Only the first count entries of updatedIndices are visited, and slots whose player
			// is null are skipped.
			final int count = PlayerSync.updatedCount * 49142585;
			final int[] indices = PlayerSync.updatedIndices;
	
			for (int i = 0; i < count; ++i) {
				final Player player = client.players[indices[i]];
	
				if (null != player) {
					VideoElement.updateSceneEntity(player, false, (byte) 3);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gs.gu(" + ')');
		}
	}

	static void openWelcome(final int unused) {
		try {
			// Opens the preference file for the current client mode and writes the texture cache's
			// state into it.
			final LimitedRandomAccessFile file = PreferenceSlotType.openPreferenceFile("2", client.mode.name, false, -209123003);
			BoxElement.textureCache.writeState(file, (byte) 10);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gs.j(" + ')');
		}
	}
}
