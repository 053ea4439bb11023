package unnamed;

import java.util.ArrayList;

/**
 * The particles a toolkit draws in one pass. ClientListener refills the list every frame and
 * SpriteBatcher walks it from head, sorting the entries into depth bins.
 */
public class RenderQueue {
	final SpriteList slots=new SpriteList();

	/**
	 * Circular list of SpriteEntry nodes with a sentinel head, empty when head.next is head. The
	 * entries are kept after reset and reused by the next adds.
	 */
	static final class SpriteList {
		final LinkNode head=new LinkNode();
		final ArrayList<SpriteEntry> entries=new ArrayList<>();
		int count;

		SpriteList() {
			this.head.next=this.head;
			this.head.prev=this.head;
		}

		/**
		 * Only unlinks the nodes. Entries stay in the list and are overwritten and relinked by
		 * later adds.
		 */
		void reset(int check) {
			this.head.next=this.head;
			this.head.prev=this.head;
			this.count=0;
		}

		/**
		 * Appends a copy of the particle's drawing state at the tail.
		 */
		void add(Projectile particle, int check) {
			// Grows only when every entry is in use and never shrinks, so it keeps the largest
			// count reached.
			if(this.count==this.entries.size()) {
				this.entries.add(new SpriteEntry());
			}

			SpriteEntry entry=this.entries.get(this.count++);
			entry.set(particle);
			entry.prev=this.head.prev;
			entry.next=this.head;
			entry.prev.next=entry;
			this.head.prev=entry;
		}
	}
}
