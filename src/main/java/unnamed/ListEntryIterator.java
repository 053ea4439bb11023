package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

/**
 * Walks a NodeRing forwards along next links, starting after the sentinel and stopping when it
 * comes back round to it. Many methods repeat next, hasNext, remove and rewind with identical
 * behaviour.
 */
public class ListEntryIterator implements Iterator {

	NodeRing owner;
	LinkedNode2 next;
	LinkedNode2 current;

	/**
	 * Rebinds this iterator to another ring, starting at that ring's first node with nothing
	 * removable yet.
	 */
	public void attach(NodeRing var1, int var2) {
		try {
			this.owner = var1;
			this.next = this.owner.sentinel.next;
			this.current = null;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4, "xo.v(" + ')');
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return this.owner.sentinel != this.next;
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "xo.hasNext(" + ')');
		}
	}

	void resetCursor(int var1) {
		try {
			this.next = this.owner.sentinel.next;
			this.current = null;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xo.h(" + ')');
		}
	}

	public LinkedNode2 nextEntry(byte var1) {
		try {
			this.resetCursor(-446898856);
			return (LinkedNode2) this.next();
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xo.j(" + ')');
		}
	}

	@Override
	public Object next() {
		try {
			LinkedNode2 var1 = this.next;
			// At the sentinel, returns null and sets next to null. From then on hasNext reports
			// true, so stop on the null return and rewind before reusing the iterator.
			if (this.owner.sentinel == var1) {
				var1 = null;
				this.next = null;
			} else {
				this.next = var1.next;
			}

			this.current = var1;
			return var1;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xo.next(" + ')');
		}
	}

	public LinkedNode2 first() {
		this.resetCursor(-446898856);
		return (LinkedNode2) this.next();
	}

	public boolean hasMore() {
		return this.owner.sentinel != this.next;
	}

	public LinkedNode2 firstAlt() {
		this.resetCursor(-446898856);
		return (LinkedNode2) this.next();
	}

	public boolean hasMoreP() {
		return this.owner.sentinel != this.next;
	}

	public Object advanceE() {
		LinkedNode2 var1 = this.next;
		if (this.owner.sentinel == var1) {
			var1 = null;
			this.next = null;
		} else {
			this.next = var1.next;
		}

		this.current = var1;
		return var1;
	}

	public Object advanceI() {
		LinkedNode2 var1 = this.next;
		if (this.owner.sentinel == var1) {
			var1 = null;
			this.next = null;
		} else {
			this.next = var1.next;
		}

		this.current = var1;
		return var1;
	}

	public Object advanceQ() {
		LinkedNode2 var1 = this.next;
		if (this.owner.sentinel == var1) {
			var1 = null;
			this.next = null;
		} else {
			this.next = var1.next;
		}

		this.current = var1;
		return var1;
	}

	@Override
	public void remove() {
		try {
			// Only the node last returned can be removed, and only once. current is cleared after
			// unlinking, so a repeat call throws IllegalStateException.
			if (null == this.current) {
				throw new IllegalStateException();
			} else {
				this.current.unlinkChecked(-517262445);
				this.current = null;
			}
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "xo.remove(" + ')');
		}
	}

	public Object advanceU() {
		LinkedNode2 var1 = this.next;
		if (this.owner.sentinel == var1) {
			var1 = null;
			this.next = null;
		} else {
			this.next = var1.next;
		}

		this.current = var1;
		return var1;
	}

	public void removeCurrent() {
		if (null == this.current) {
			throw new IllegalStateException();
		} else {
			this.current.unlinkChecked(-116690111);
			this.current = null;
		}
	}

	public void removeCurrentAlt() {
		if (null == this.current) {
			throw new IllegalStateException();
		} else {
			this.current.unlinkChecked(46270912);
			this.current = null;
		}
	}

	void rewind() {
		this.next = this.owner.sentinel.next;
		this.current = null;
	}

	public boolean hasMoreA() {
		return this.owner.sentinel != this.next;
	}

	public LinkedNode2 start() {
		this.resetCursor(-446898856);
		return (LinkedNode2) this.next();
	}

	public LinkedNode2 begin() {
		this.resetCursor(-446898856);
		return (LinkedNode2) this.next();
	}

	public ListEntryIterator(NodeRing var1) {
		try {
			this.current = null;
			this.owner = var1;
			this.next = this.owner.sentinel.next;
			this.current = null;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xo.<init>(" + ')');
		}
	}

	/**
	 * Posts a fixed request and buffers the reply, then returns the long read from the start of
	 * the buffer. Any exception returns 0, and so does a reply that fills the buffer, so 0 is also
	 * the failure value.
	 */
	public static long fetchLoginToken(int var0) {
		try {
			try {
				URL var1 = new URL(Packets.buildUrl("services", false, -1658466193) + "m=accountappeal/login.ws");
				URLConnection var2 = var1.openConnection();
				// Asks the server to close after replying, so that the read loop ends at end of
				// stream.
				var2.setRequestProperty("connection", "close");
				var2.setDoInput(true);
				var2.setDoOutput(true);
				// Only the connect is limited, to 5000 ms. No read timeout is set here, so a
				// stalled reply blocks the calling thread.
				var2.setConnectTimeout(5000);
				OutputStreamWriter var3 = new OutputStreamWriter(var2.getOutputStream());
				var3.write("data1=req");
				var3.flush();
				InputStream var4 = var2.getInputStream();
				PacketBuffer var5 = new PacketBuffer(new byte[1000]);
				while (true) {
					// Reads only into the space left in the 1000-byte buffer. position counts the
					// bytes received so far.
					int var6 = var4.read(var5.data, var5.position * -108120125, 1000 - var5.position * -108120125);
					if (-1 == var6) {
						// Rewinds so the long is read from the first bytes of the reply.
						var5.position = 0;
						long var8 = var5.readLongA(-1948590563);
						return var8;
					}

					var5.position += var6 * 442822891;
					// A full buffer counts as failure. A reply of exactly 1000 bytes returns 0
					// before end of stream is ever seen.
					if (var5.position * -108120125 >= 1000) {
						return 0L;
					}
				}
			} catch (Exception var10) {
				return 0L;
			}
		} catch (RuntimeException var11) {
			throw ErrorWrapper.wrapError(var11, "xo.p(" + ')');
		}
	}

	/**
	 * Applies the shared buffer settings before any drawing. Then the three entity passes, each
	 * given 256 and 256, and the overlay are drawn with the same four coordinates in this fixed
	 * order.
	 */
	static final void drawTileGrid(int var0, int var1, int var2, int var3, int var4) {
		try {
			ReadAheadBuffer.applySettings(ChartElement.sharedBuffer, -858999645);
			Benchmarks.drawEntities(var0, var1, var2, var3, 256, 256, 1836889552);
			PositionTracker.drawEntities(var0, var1, var2, var3, 256, 256, -1310420126);
			SlotAccessor.drawTargetMarkers(var0, var1, var2, var3, 256, 256, -2014580202);
			UrlLauncher.drawOverlay(var0, var1, var2, var3, 1992502339);
		} catch (RuntimeException var6) {
			throw ErrorWrapper.wrapError(var6, "xo.ie(" + ')');
		}
	}
}
