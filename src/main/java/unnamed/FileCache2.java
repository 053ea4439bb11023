/*
 * Keeps a static map from relative paths to files under one base directory, which must first be
 * set through initBaseDirectory or setBaseDirectory. resolveCacheFile and openCacheFile follow the
 * same steps. Each rejects calls made before setup and returns a File already in the map.
 * Otherwise it builds the File under the base directory, checks that the parent exists, opens the
 * file read-write and caches it on success. The class also holds three static script handlers that
 * read or write ScriptState.intStack.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class FileCache2 {
	static boolean initialized = false;
	static File baseDirectory;
	/**
	 * Both lookup methods share this map and nothing here clears it, so a path checked once is
	 * returned later without touching the disk again.
	 */
	static Hashtable cache = new Hashtable(16);
	public static boolean debugEnabled;
	public static RecentLongIntMap currentDisplay;

	public static File resolveCacheFile(String relativePath) {
		// Only the two base-directory setters set this flag, so every lookup throws until one of
		// them has succeeded.
		if(!initialized) {
			throw new RuntimeException("");
		} else {
			File cachedFile = (File)cache.get(relativePath);
			if(null != cachedFile) {
				return cachedFile;
			} else {
				File file = new File(baseDirectory, relativePath);
				RandomAccessFile raf = null;

				try {
					File parentDir = new File(file.getParent());
					if(!parentDir.exists()) {
						throw new RuntimeException("");
					} else {
						// check the file is writable by rewriting its first byte
						raf = new RandomAccessFile(file, "rw");
						int testByte = raf.read();
						raf.seek(0L);
						raf.write(testByte);
						raf.seek(0L);
						raf.close();
						// A file is cached only after the open, read and write steps pass; a
						// failure leaves the map unchanged, so the next call tries again.
						cache.put(relativePath, file);
						return file;
					}
				} catch (Exception e) {
					// Any failure, including a missing parent directory, closes the file if it was
					// opened and surfaces as a bare RuntimeException that carries no cause.
					try {
						if (raf != null) {
							raf.close();
							raf = null;
						}
					} catch (Exception e1) {
						;
					}

					throw new RuntimeException();
				}
			}
		}
	}

	static void initBaseDirectory(File file) {
		baseDirectory = file;
		// baseDirectory is assigned before the check, so a missing directory still replaces it but
		// leaves initialized as it was.
		if(!baseDirectory.exists()) {
			throw new RuntimeException("");
		} else {
			initialized = true;
		}
	}

	static void setBaseDirectory(File file) {
		baseDirectory = file;
		if(!baseDirectory.exists()) {
			throw new RuntimeException("");
		} else {
			initialized = true;
		}
	}

	FileCache2() throws Throwable {
		try {
			// Constructing always throws an Error, which the RuntimeException catch does not
			// intercept.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qt.<init>(" + ')');
		}
	}

	public static File openCacheFile(String relativePath) {
		if(!initialized) {
			throw new RuntimeException("");
		} else {
			File cachedFile = (File)cache.get(relativePath);
			if(null != cachedFile) {
				return cachedFile;
			} else {
				File file = new File(baseDirectory, relativePath);
				RandomAccessFile raf = null;

				try {
					File parentDir = new File(file.getParent());
					if(!parentDir.exists()) {
						throw new RuntimeException("");
					} else {
						// check the file is writable by rewriting its first byte
						raf = new RandomAccessFile(file, "rw");
						int testByte = raf.read();
						raf.seek(0L);
						raf.write(testByte);
						raf.seek(0L);
						raf.close();
						cache.put(relativePath, file);
						return file;
					}
				} catch (Exception e) {
					try {
						if (raf != null) {
							raf.close();
							raf = null;
						}
					} catch (Exception e1) {
						;
					}

					throw new RuntimeException();
				}
			}
		}
	}

	static final void pushConfigString(final ScriptState state, final short s) {
		try {
			// The compound assignment changes stackPointer first, and the new value then picks the
			// intStack slot that receives the modelSettingsAlt value.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.modelSettingsAlt.getValue(-1556802363);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qt.apj(" + ')');
		}
	}

	static final void pushTrue(final ScriptState state, final int i) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qt.avx(" + ')');
		}
	}

	static final void dispatchScript(final ScriptState state, final int i) {
		try {
			// The id read from intStack selects a component through ComponentLookup and the
			// ClientWorker.cache entry at id >> 16; for example id 0x00050003 selects cache entry
			// 5.
			int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			LoadingScreen.setStringVar(ComponentLookup.get(id, -818573451), ClientWorker.cache[id >> 16], state, (byte)10);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qt.ns(" + ')');
		}
	}
}
