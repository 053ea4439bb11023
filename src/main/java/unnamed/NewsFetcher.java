/*
 * Downloads a plain-text news list over HTTP and keeps it as an array of Triple records, one per
 * three consecutive lines. A poller calls ensureStarted, isLoadedA or isLoadedB; the first call
 * finding loaded false starts a thread whose run performs the fetch, and each call returns the
 * volatile loaded flag. getNewsEntry and getEntry then read records by index. fetchNewsA and
 * fetchNewsB repeat the same fetch on the caller's thread. The static helpers are script handlers
 * that do not touch the instance state.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class NewsFetcher implements Runnable {

	/**
	 * Null until a fetch parses a line count divisible by three.
	 */
	Triple[] news;
	/**
	 * Set by the first poll that finds loaded false. While it is non-null no further thread is
	 * started, even if the earlier fetch returned without setting loaded.
	 */
	Thread thread;
	/**
	 * Volatile so the fetch thread's write is seen by the polling thread. Because news is assigned
	 * before this flag, a poller that sees true also sees the parsed array.
	 */
	volatile boolean loaded;
	public static SharedTable newsCache;
	static MenuType newsCacheHelper;

	public void fetchNewsA() {
		try {
			// Port 80 when the mode is live; otherwise 7000 plus a value scaled from the created
			// entry's id.
			int port = ModeBase.mode == ModeCompare.live ? 80 : 88559275 * Session3.createdEntry.id + 7000;
			BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + Session3.createdEntry.host + ":" + port + "/news.ws?game=" + -288771205 * client.mode.code)).openStream())));
			String line = reader.readLine();
			ArrayList lines = new ArrayList();

			while (null != line) {
				lines.add(line);
				line = reader.readLine();
			}

			String[] entries = new String[lines.size()];
			lines.toArray(entries);
			// entries come in groups of three lines
			if (0 != entries.length % 3) {
				// Returning here skips the loaded assignment: with 7 lines (7 % 3 = 1), news keeps
				// its previous value and loaded stays false.
				return;
			}

			this.news = new Triple[entries.length / 3];

			for (int index = 0; index < entries.length; index += 3) {
				this.news[index / 3] = new Triple(entries[index], entries[index + 1], entries[index + 2]);
			}
		} catch (IOException ignored) {
			;
		}

		// Reached after a full parse or after an IOException; in the latter case news may still be
		// null, so callers see loaded true but get no entries.
		this.loaded = true;
	}

	/**
	 * Returns null before any parse, for a negative index, or at or past the array length.
	 */
	Triple getNewsEntry(int index, short unused) {
		try {
			return null != this.news && index >= 0 && index < this.news.length ? this.news[index] : null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jc.p(" + ')');
		}
	}

	/**
	 * Can return false on the very call that starts the thread, since the fetch runs concurrently.
	 */
	boolean ensureStarted(int ignored) {
		try {
			if (this.loaded) {
				return true;
			} else {
				if (this.thread == null) {
					this.thread = new Thread(this);
					this.thread.start();
				}

				return this.loaded;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jc.d(" + ')');
		}
	}

	/**
	 * Same body as fetchNewsA.
	 */
	public void fetchNewsB() {
		try {
			int port = ModeBase.mode == ModeCompare.live ? 80 : 88559275 * Session3.createdEntry.id + 7000;
			BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + Session3.createdEntry.host + ":" + port + "/news.ws?game=" + -288771205 * client.mode.code)).openStream())));
			String line = reader.readLine();
			ArrayList lines = new ArrayList();

			while (null != line) {
				lines.add(line);
				line = reader.readLine();
			}

			String[] entries = new String[lines.size()];
			lines.toArray(entries);
			if (0 != entries.length % 3) {
				return;
			}

			this.news = new Triple[entries.length / 3];

			for (int index = 0; index < entries.length; index += 3) {
				this.news[index / 3] = new Triple(entries[index], entries[index + 1], entries[index + 2]);
			}
		} catch (IOException ignored) {
			;
		}

		this.loaded = true;
	}

	/**
	 * Same as ensureStarted without the exception wrapper.
	 */
	boolean isLoadedA() {
		if (this.loaded) {
			return true;
		} else {
			if (this.thread == null) {
				this.thread = new Thread(this);
				this.thread.start();
			}

			return this.loaded;
		}
	}

	/**
	 * Same as getNewsEntry without the wrapper.
	 */
	Triple getEntry(int index) {
		return null != this.news && index >= 0 && index < this.news.length ? this.news[index] : null;
	}

	NewsFetcher() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jc.<init>(" + ')');
		}
	}

	/**
	 * Thread body started by the polling methods; same fetch as fetchNewsA, with runtime
	 * exceptions wrapped under a run tag.
	 */
	@Override
	public void run() {
		try {
			try {
				int port = ModeBase.mode == ModeCompare.live ? 80 : 88559275 * Session3.createdEntry.id + 7000;
				BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + Session3.createdEntry.host + ":" + port + "/news.ws?game=" + -288771205 * client.mode.code)).openStream())));
				String line = reader.readLine();
				ArrayList lines = new ArrayList();

				while (null != line) {
					lines.add(line);
					line = reader.readLine();
				}

				String[] entries = new String[lines.size()];
				lines.toArray(entries);
				if (0 != entries.length % 3) {
					return;
				}

				this.news = new Triple[entries.length / 3];

				for (int index = 0; index < entries.length; index += 3) {
					this.news[index / 3] = new Triple(entries[index], entries[index + 1], entries[index + 2]);
				}
			} catch (IOException ignored) {
				;
			}

			this.loaded = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jc.run(" + ')');
		}
	}

	/**
	 * Same as isLoadedA.
	 */
	boolean isLoadedB() {
		if (this.loaded) {
			return true;
		} else {
			if (this.thread == null) {
				this.thread = new Thread(this);
				this.thread.start();
			}

			return this.loaded;
		}
	}

	static final void pushNewsValue(ScriptState scriptState, byte ignored) {
		try {
			// Writes the current language id into the int-stack slot just below the adjusted stack
			// pointer.
			scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = Language.current.getId(-1242102347);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jc.vc(" + ')');
		}
	}

	static final void sendNewsRequest(ScriptState scriptState, byte ignored) {
		try {
			// Reads the name from objectLocals after adjusting the counter; a non-String value
			// there fails the cast, and the ClassCastException is wrapped.
			String name = (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951];
			OutgoingPacket packet = PacketBuilder.create(PacketType.STRING_REQUEST, client.connection.cipher, 796028275);
			// A length byte from measureLength precedes the string itself, and the finished packet
			// is then queued on the connection.
			packet.buffer.writeByte(ModelCache2.measureLength(name, 1614207140), 1437884003);
			packet.buffer.writeString(name, (short) -12644);
			client.connection.queuePacket(packet, -506440246);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jc.xv(" + ')');
		}
	}

	static CircleBounds createNewsEntry(int x, int y, int z, Model model, byte ignored) {
		try {
			// A null model yields null; otherwise the position, the model's min and max on each
			// axis, and its radius form the CircleBounds.
			return null == model ? null : new CircleBounds(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jc.gr(" + ')');
		}
	}

	public static int getNewsValue(int key, int index, boolean useArgBase, int ignored) {
		try {
			PixelTable table = ViewMode.lookupCachedEntry(key, useArgBase, 1670931905);
			// 0 stands for both a missing table and an out-of-range index: with 4 values, index 4
			// or -1 returns 0.
			return table == null ? 0 : (index >= 0 && index < table.values.length ? table.values[index] : 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jc.d(" + ')');
		}
	}

}
