/*
 * Walks a NodeRing forwards, starting at the node after its sentinel and following next links, one
 * LinkedNode2 per call, until the cursor reaches the sentinel again. The next field is the cursor,
 * and current is the node last returned, which the remove methods need and then clear. attach
 * binds the iterator to another ring and restarts the walk there. A static helper posts a fixed
 * request to a web service and reads a long back from the reply, and another applies settings and
 * then draws the view layers in a fixed order.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

public class ListEntryIterator implements Iterator {

	NodeRing owner;
	LinkedNode2 next;
	LinkedNode2 current;

	public void attach(NodeRing ring, int dummy) {
		try {
			// Rebinding also resets the cursor, so a walk never continues from a node of the
			// previous ring.
			this.owner = ring;
			this.next = this.owner.sentinel.next;
			this.current = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xo.v(" + ')');
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return this.owner.sentinel != this.next;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xo.hasNext(" + ')');
		}
	}

	void resetCursor(int dummy) {
		try {
			this.next = this.owner.sentinel.next;
			this.current = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xo.h(" + ')');
		}
	}

	public LinkedNode2 nextEntry(byte dummy) {
		try {
			this.resetCursor(-446898856);
			return (LinkedNode2) this.next();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xo.j(" + ')');
		}
	}

	@Override
	public Object next() {
		try {
			LinkedNode2 node = this.next;
			// At the sentinel, null is returned and the cursor is set to null, so resetCursor or
			// attach must run before the next walk.
			if (this.owner.sentinel == node) {
				node = null;
				this.next = null;
			} else {
				// The cursor advances before current is set, so unlinking the returned node does
				// not break the walk.
				this.next = node.next;
			}

			this.current = node;
			return node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xo.next(" + ')');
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
		LinkedNode2 node = this.next;
		if (this.owner.sentinel == node) {
			node = null;
			this.next = null;
		} else {
			this.next = node.next;
		}

		this.current = node;
		return node;
	}

	public Object advanceI() {
		LinkedNode2 node = this.next;
		if (this.owner.sentinel == node) {
			node = null;
			this.next = null;
		} else {
			this.next = node.next;
		}

		this.current = node;
		return node;
	}

	public Object advanceQ() {
		LinkedNode2 node = this.next;
		if (this.owner.sentinel == node) {
			node = null;
			this.next = null;
		} else {
			this.next = node.next;
		}

		this.current = node;
		return node;
	}

	@Override
	public void remove() {
		try {
			if (null == this.current) {
				throw new IllegalStateException();
			} else {
				// current must come from a successful advance since the last removal or reset. It
				// is cleared after unlinking, so a repeat call throws.
				this.current.unlinkChecked(-517262445);
				this.current = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xo.remove(" + ')');
		}
	}

	public Object advanceU() {
		LinkedNode2 node = this.next;
		if (this.owner.sentinel == node) {
			node = null;
			this.next = null;
		} else {
			this.next = node.next;
		}

		this.current = node;
		return node;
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

	public ListEntryIterator(NodeRing ring) {
		try {
			this.current = null;
			this.owner = ring;
			this.next = this.owner.sentinel.next;
			this.current = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xo.<init>(" + ')');
		}
	}

	public static long fetchLoginToken(int dummy) {
		try {
			try {
				// The service address comes from Packets.buildUrl with the path appended, and the
				// request body is the fixed form field data1=req.
				URL url = new URL(Packets.buildUrl("services", false, -1658466193) + "m=accountappeal/login.ws");
				URLConnection connection = url.openConnection();
				connection.setRequestProperty("connection", "close");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				// A connection attempt gives up after 5000 ms, and that failure, like any other
				// exception in this block, yields 0.
				connection.setConnectTimeout(5000);
				OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
				writer.write("data1=req");
				writer.flush();
				InputStream input = connection.getInputStream();
				PacketBuffer buffer = new PacketBuffer(new byte[1000]);
				while (true) {
					// Each read appends at the current offset, which is held through the buffer's
					// position multiplier, into whatever space is left of the 1000 bytes.
					int read = input.read(buffer.data, buffer.position * -108120125, 1000 - buffer.position * -108120125);
					// End of stream means the whole reply is in, so the position goes back to 0
					// and the long is read from the start of the buffer.
					if (-1 == read) {
						buffer.position = 0;
						return buffer.readLongA(-1948590563);
					}

					buffer.position += read * 442822891;
					// A reply that fills all 1000 bytes before the stream ends is rejected with 0.
					// For example, a read of 600 bytes leaves the offset at 600 and the loop goes
					// on, then a read of 400 bytes brings it to 1000 and the method returns 0.
					if (buffer.position * -108120125 >= 1000) {
						return 0L;
					}
				}
			} catch (Exception ex) {
				return 0L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xo.p(" + ')');
		}
	}

	static final void drawTileGrid(int viewX, int viewY, int viewWidth, int viewHeight, int dummy) {
		try {
			// Settings are applied to the shared buffer before any drawing. The three entity and
			// marker passes then take the same rectangle plus 256 and 256, and the overlay comes
			// last.
			ReadAheadBuffer.applySettings(ChartElement.sharedBuffer, -858999645);
			Benchmarks.drawEntities(viewX, viewY, viewWidth, viewHeight, 256, 256, 1836889552);
			PositionTracker.drawEntities(viewX, viewY, viewWidth, viewHeight, 256, 256, -1310420126);
			SlotAccessor.drawTargetMarkers(viewX, viewY, viewWidth, viewHeight, 256, 256, -2014580202);
			UrlLauncher.drawOverlay(viewX, viewY, viewWidth, viewHeight, 1992502339);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xo.ie(" + ')');
		}
	}
}
