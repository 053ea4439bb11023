/*
 * Reads system properties once in the static initializer and keeps the lowercased OS name,
 * architecture and version plus a combined description. The same initializer points
 * UserDirectory.directory and RenderNode.jsTarget at the user's home directory. The class also
 * holds script handlers and a WorldTile factory that reuses pooled tiles.
 */
package unnamed;

import java.io.File;

public class SystemInfo {
	public static final String OS_NAME;
	static final String OS_VERSION;
	public static final String OS_ARCH;
	public static final String SYSTEM_DESCRIPTION;

	SystemInfo() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qq.<init>(" + ')');
		}
	}

	static final void applyWidgetState(final ClientState clientState, final ItemContainer container, final ScriptState state, final int i) {
		try {
			int groupToLoad = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// Work happens only when the group read from intStack differs from the current
			// minimapFlag value. A group of -1 drops the animator; any other value creates one if
			// needed and plays that group, and then minimapFlag is updated and the state
			// invalidated.
			if(groupToLoad != clientState.minimapFlag * 920080067) {
				if(groupToLoad != -1) {
					if(null == clientState.animator) {
						clientState.animator = new LightProvider();
					}

					clientState.animator.playAt(groupToLoad, (byte)1);
				} else {
					clientState.animator = null;
				}

				clientState.minimapFlag = 1558532587 * groupToLoad;
				Helper.invalidate(clientState, -188948511);
			}

			// This check runs whether or not the group changed.
			if(clientState.recolorHashSeed * -757604573 == -1) {
				if(!container.mutable) {
					RotatingSprite.openFrame(635282719 * clientState.uniqueSeed, -762615685);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qq.de(" + ')');
		}
	}

	static final void pushLocalName(final ScriptState state, final int i) {
		try {
			String playerName;
			// Falls back to an empty string when either the shared buffer or its name is null.
			if(null != client.sharedBuffer && client.sharedBuffer.name != null) {
				playerName = client.sharedBuffer.selectName(true, -1984288088);
			} else {
				playerName = "";
			}

			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = playerName;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qq.aea(" + ')');
		}
	}

	static final void pushDisplayName(final ScriptState state, final byte b) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.displayOption.getValue((short)255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qq.aop(" + ')');
		}
	}

	public static WorldTile obtainPooled(WorldTile source, int i) {
		try {
			// The pool is locked on the array itself. When frameCounter reads zero a fresh
			// WorldTile copies source; otherwise the counter is stepped, and the tile at the new
			// index is overwritten from source and returned.
			synchronized(WorldTile.pool) {
				if(0 == CacheManager.frameCounter * -429817305) {
					return new WorldTile(source);
				} else {
					WorldTile.pool[(CacheManager.frameCounter -= -276443753) * -429817305].copyFrom(source, 1559526302);
					return WorldTile.pool[-429817305 * CacheManager.frameCounter];
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qq.l(" + ')');
		}
	}

	static {
		String java_vendor = "Unknown";
		// A missing property makes toLowerCase throw, so each value falls back to "Unknown"; a
		// missing home directory falls back to "~/".
		try {
			java_vendor = System.getProperty("java.vendor").toLowerCase();
		} catch (Exception exception) { }
		String JAVA_VENDOR = java_vendor.toLowerCase();
		String java_version = "Unknown";
		try {
			java_version = System.getProperty("java.version").toLowerCase();
		} catch (Exception exception) { }
		String JAVA_VERSION = java_version.toLowerCase();
		String os_name = "Unknown";
		try {
			os_name = System.getProperty("os.name").toLowerCase();
		} catch (Exception exception) { }
		OS_NAME = os_name.toLowerCase();
		String os_arch = "Unknown";
		try {
			os_arch = System.getProperty("os.arch").toLowerCase();
		} catch (Exception exception) { }
		OS_ARCH = os_arch.toLowerCase();
		String os_version = "Unknown";
		try {
			os_version = System.getProperty("os.version").toLowerCase();
		} catch (Exception exception) { }
		OS_VERSION = os_version.toLowerCase();
		// Example: name "linux", arch "x86" and version "a.b" give "linux (x86) [a.b]".
		SYSTEM_DESCRIPTION = String.format("%s (%s) [%s]", new Object[] { OS_NAME, OS_ARCH, OS_VERSION});
		String homeDir = "~/";
		try {
			// The two-argument getProperty returns "~/" when the property is absent, and the catch
			// covers a SecurityException.
			homeDir = System.getProperty("user.home", "~/");
		} catch (Exception exception) { }

		// The File is built from the raw string, so a "~/" fallback is taken literally; Java does
		// not expand the tilde.
		File homeDirFile = new File(homeDir);
		UserDirectory.directory = homeDirFile;
		// The older preferences files stand directly in the home directory.
		RenderNode.jsTarget = homeDir;
	}

}
