package unnamed;

import java.util.ArrayDeque;

/**
 * The reflection checks the server asked for: MemberResolver queues each table it reads, and the
 * reply writer takes them from the front in the same order.
 */
public class ReflectionLoader {

	static final Queue reflectCache = new Queue();

	static final class Queue {

		/**
		 * ArrayDeque is unsynchronised and refuses null. Register non-null tables only, and keep
		 * all access on one thread or under one lock.
		 */
		private final ArrayDeque<Object> entries = new ArrayDeque<>();

		void register(Object table, byte check) {
			this.entries.addLast(table);
		}

		/**
		 * The check byte is not read. peek and poll give null when the queue is empty.
		 */
		Object peek(byte check) {
			return this.entries.peekFirst();
		}

		Object poll(byte check) {
			return this.entries.pollFirst();
		}
	}
}
