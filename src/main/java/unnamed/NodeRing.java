/*
 * Keeps nodes in a circular doubly linked ring around a sentinel node, and also holds a static
 * method that turns a chosen menu entry into outgoing client packets. The sentinel stays in the
 * ring: the head is sentinel.next, the tail is sentinel.prev, and the ring is empty when
 * sentinel.next points back to the sentinel. Every insert links at the tail and every single-node
 * removal takes the head, so enqueue followed by poll gives first-in first-out order. Walks share
 * the cursor field: a start method returns a first node and leaves cursor on its neighbour, and
 * poll calls step it until they land on the sentinel, which resets cursor to null. Splice methods
 * move a whole run of nodes onto another ring's tail in constant time.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public class NodeRing implements Iterable, Collection, FrameQueue {

   /**
    * Node the next cursor poll will return. Forward starts set it to the returned node's next and
    * backward starts to its prev, and it becomes null once a walk reaches the sentinel. There is
    * one cursor per ring, so two walks over the same ring interleaved would overwrite each other's
    * position.
    */
   LinkedNode2 cursor;
   /**
    * Placeholder node that holds no data; no method here unlinks it. Both of its links point to
    * itself when the ring is empty, which is what every emptiness check compares against.
    */
   public LinkedNode2 sentinel;
   public static Flags3 timers;
   static Clock clock;
   public static RequestWorker events;


   /**
    * Builds a fresh ListEntryIterator on each call, like iterator() but without the error
    * wrapping.
    */
   public Iterator newIterator() {
      return new ListEntryIterator(this);
   }

   public NodeRing() {
      // A RuntimeException is rethrown as whatever ErrorWrapper.wrapError builds from it and a
      // label string; every try-wrapped method below follows this pattern with its own label.
      try {
         // An empty ring is a sentinel linked to itself.
         this.sentinel = new LinkedNode2();
         this.sentinel.next = this.sentinel;
         this.sentinel.prev = this.sentinel;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.<init>(" + ')');
      }
   }

   public void clearNodes() {
      // Goes through unlinkAll, so each node is detached on its own with unlinkChecked rather than
      // the sentinel simply being relinked to itself.
      this.unlinkAll((byte)0);
   }

   /**
    * On an empty ring the head is the sentinel itself, which must not be unlinked, so null is
    * returned instead. Example: ring [A, B] returns A and leaves [B].
    */
   public LinkedNode2 removeHead(int guard) {
      try {
         LinkedNode2 head = this.sentinel.next;
         if(head == this.sentinel) {
            return null;
         } else {
            head.unlinkChecked(-1277191463);
            return head;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.u(" + ')');
      }
   }

   public boolean isEmptyRing() {
      return this.sentinel == this.sentinel.next;
   }

   /**
    * Moves every node, in order, to target's tail by splicing from the head, leaving this ring
    * empty. Example: this [A, B] and target [X] become this [] and target [X, A, B]. The early
    * return on an empty ring only skips work, since a splice starting at the sentinel moves
    * nothing.
    */
   public void moveAllTo(NodeRing target, int guard) {
      try {
         if(this.sentinel == this.sentinel.next) {
            return;
         }

         this.spliceAfter(target, this.sentinel.next, (byte)20);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.l(" + ')');
      }
   }

   public LinkedNode2 pollHeadCursor() {
      // Returns the cursor node and moves cursor to its next; on the sentinel it ends the walk by
      // nulling cursor and returning null. Needs a prior forward start such as firstNode so that
      // cursor is not null.
      LinkedNode2 node = this.cursor;
      if(this.sentinel == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * Detaches the current head until the sentinel links to itself. The loop ends only because
    * unlinkChecked takes the node out of the ring and makes its successor the new head; it costs
    * one unlink per node.
    */
   public void unlinkAll(byte guard) {
      try {
         while(this.sentinel.next != this.sentinel) {
            this.sentinel.next.unlinkChecked(-1571022210);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.p(" + ')');
      }
   }

   /**
    * Starts a backward walk at the tail: stepNode(null) returns sentinel.prev and leaves cursor on
    * the node before it, for stepCursorBack or pollCursorPrev. Returns null on an empty ring.
    */
   public LinkedNode2 nextNode(byte guard) {
      try {
         return this.stepNode((LinkedNode2)null, -445938540);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.j(" + ')');
      }
   }

   /**
    * Backward start: uses start, or the tail when start is null, and sets cursor to that node's
    * prev. Landing on the sentinel, either because the ring is empty or because start is the
    * sentinel, clears cursor and returns null. Example: ring [A, B, C] with null start returns C
    * and leaves cursor on B.
    */
   LinkedNode2 stepNode(LinkedNode2 start, int guard) {
      try {
         LinkedNode2 node;
         if(null == start) {
            node = this.sentinel.prev;
         } else {
            node = start;
         }

         if(node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.prev;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.n(" + ')');
      }
   }

   /**
    * Forward poll with error wrapping. Example: after firstNode on [A, B] returns A, calls give B
    * and then null, with cursor nulled at the end. Once it has returned null, cursor must be reset
    * by a start method before the next call.
    */
   public LinkedNode2 pollCursor(int guard) {
      try {
         LinkedNode2 node = this.cursor;
         if(this.sentinel == node) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.next;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.y(" + ')');
      }
   }

   /**
    * The same splice as spliceAfter without error wrapping: the run from from to the tail moves,
    * in order, onto target's tail.
    */
   void spliceBefore(NodeRing target, LinkedNode2 from) {
      LinkedNode2 last = this.sentinel.prev;
      this.sentinel.prev = from.prev;
      from.prev.next = this.sentinel;
      if(from != this.sentinel) {
         from.prev = target.sentinel.prev;
         from.prev.next = from;
         last.next = target.sentinel;
         target.sentinel.prev = last;
      }

   }

   /**
    * Walks head to sentinel on every call, so the cost grows with the ring length; no size is
    * cached. An empty ring gives 0.
    */
   public int countNodes(byte guard) {
      try {
         int count = 0;
         LinkedNode2 node = this.sentinel.next;

         for(; node != this.sentinel; node = node.next) {
            ++count;
         }

         return count;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.b(" + ')');
      }
   }

   /**
    * Appends without any presence check and returns true. A node that is already linked is
    * unlinked by appendNodeAlt first, so adding it again moves it to the tail instead of
    * duplicating it. The cast here sits outside any try, so a non-node argument throws an
    * unwrapped ClassCastException.
    */
   public boolean addIfAbsent(Object object) {
      return this.appendNode((LinkedNode2)object, (byte)58);
   }

   /**
    * Takes two passes: countNodes fixes the array length, then a head-to-tail walk fills it.
    * Example: [A, B, C] gives {A, B, C}, and an empty ring gives a zero-length array.
    */
   LinkedNode2[] nodesToArray(int guard) {
      try {
         LinkedNode2[] nodes = new LinkedNode2[this.countNodes((byte)-28)];
         int index = 0;
         LinkedNode2 node = this.sentinel.next;

         for(; node != this.sentinel; node = node.next) {
            nodes[index++] = node;
         }

         return nodes;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.g(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      try {
         return new ListEntryIterator(this);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.iterator(" + ')');
      }
   }

   /**
    * Linear-time count through countNodes, so a loop that calls size() each turn walks the ring
    * each time.
    */
   @Override
   public int size() {
      try {
         return this.countNodes((byte)-51);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.size(" + ')');
      }
   }

   /**
    * Same as removeHead without error wrapping: unlinks and returns the head, or null when empty.
    */
   public LinkedNode2 pollFirstNode() {
      LinkedNode2 first = this.sentinel.next;
      if(first == this.sentinel) {
         return null;
      } else {
         first.unlinkChecked(-1432406461);
         return first;
      }
   }

   /**
    * Forward start at the head through stepNodeFull(null): returns sentinel.next, or null when
    * empty, and leaves cursor on the following node for pollCursor.
    */
   public LinkedNode2 nextNodeOrNull(byte guard) {
      try {
         return this.stepNodeFull((LinkedNode2)null, (byte)-120);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.v(" + ')');
      }
   }

   /**
    * The result is a LinkedNode2[] typed as Object[], holding the nodes head to tail.
    */
   @Override
   public Object[] toArray() {
      try {
         return this.nodesToArray(1264229346);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.toArray(" + ')');
      }
   }

   /**
    * Writes into the caller's array from index 0 and returns that same array; no new array is
    * made. The array needs at least size() slots, and slots past the last node keep whatever they
    * held before.
    */
   @Override
   public Object[] toArray(Object[] array) {
      try {
         int index = 0;
         LinkedNode2 node = this.sentinel.next;

         for(; node != this.sentinel; node = node.next) {
            array[index++] = node;
         }

         return array;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.toArray(" + ')');
      }
   }

   /**
    * Delegates to appendNodeAlt and always reports true, as Collection.add expects when the
    * collection changed.
    */
   boolean appendNode(LinkedNode2 node, byte guard) {
      try {
         this.appendNodeAlt(node, (byte)-55);
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.f(" + ')');
      }
   }

   public boolean retainNothing(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * The exception is thrown inside this method's own try, so it leaves through
    * ErrorWrapper.wrapError with this label; removeAll, retainAll, contains, remove and addAll do
    * the same.
    */
   @Override
   public boolean containsAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.containsAll(" + ')');
      }
   }

   /**
    * Appends to the tail through appendNode; here the cast sits inside the try, so a non-node
    * argument is wrapped.
    */
   @Override
   public boolean add(Object object) {
      try {
         return this.appendNode((LinkedNode2)object, (byte)45);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.add(" + ')');
      }
   }

   @Override
   public boolean removeAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.removeAll(" + ')');
      }
   }

   @Override
   public boolean retainAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.retainAll(" + ')');
      }
   }

   /**
    * Same unlink loop as clearNodes, reached through the Collection interface and with error
    * wrapping.
    */
   @Override
   public void clear() {
      try {
         this.unlinkAll((byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.clear(" + ')');
      }
   }

   /**
    * NodeRing extends only Object, so super.equals is reference identity: two rings holding the
    * same nodes are still unequal. The numbered identityEquals variants do the same.
    */
   public boolean identityEquals(Object object) {
      return super.equals(object);
   }

   /**
    * Identity comparison that pairs with the identity hashCode below, so a ring stored in a
    * hash-based set is found only by itself.
    */
   @Override
   public boolean equals(Object object) {
      try {
         return super.equals(object);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.equals(" + ')');
      }
   }

   /**
    * Cuts the run from from to the tail out of this ring and links it, order kept, after target's
    * tail. last is saved first because the old tail is lost once sentinel.prev is overwritten. The
    * next two lines close this ring at from.prev, which becomes the new tail; the block then hangs
    * from and last onto target. Example: this [A, B, C], target [X], from B gives this [A] and
    * target [X, B, C]. With from equal to the sentinel those two lines relink the tail to itself
    * and nothing moves.
    */
   void spliceAfter(NodeRing target, LinkedNode2 from, byte guard) {
      try {
         LinkedNode2 last = this.sentinel.prev;
         this.sentinel.prev = from.prev;
         from.prev.next = this.sentinel;
         if(from != this.sentinel) {
            from.prev = target.sentinel.prev;
            from.prev.next = from;
            last.next = target.sentinel;
            target.sentinel.prev = last;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.w(" + ')');
      }
   }

   public boolean identityEquals2(Object object) {
      return super.equals(object);
   }

   /**
    * Forward start: returns the head, or null when empty, and sets cursor to the node after it.
    */
   public LinkedNode2 firstNode() {
      return this.stepNodeFull((LinkedNode2)null, (byte)-115);
   }

   public boolean identityEquals3(Object object) {
      return super.equals(object);
   }

   /**
    * Forward start, the same as stepNodeFull without wrapping: uses start or the head, and moves
    * cursor to that node's next.
    */
   LinkedNode2 stepBack(LinkedNode2 start) {
      LinkedNode2 node;
      if(start == null) {
         node = this.sentinel.next;
      } else {
         node = start;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * Object's identity hash, matching hashCode().
    */
   public int identityHash() {
      return super.hashCode();
   }

   public int sizeOf() {
      return this.countNodes((byte)-63);
   }

   /**
    * Backward start, the same as stepNode without error wrapping; prevNodeAlt and prevNodeOther
    * repeat it.
    */
   LinkedNode2 prevNode(LinkedNode2 start) {
      LinkedNode2 node;
      if(null == start) {
         node = this.sentinel.prev;
      } else {
         node = start;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.prev;
         return node;
      }
   }

   public int sizeOfRing() {
      return this.countNodes((byte)11);
   }

   /**
    * Throws a bare RuntimeException without the wrapper; the other unsupported* methods and the
    * single-Collection methods such as rejectCollection or bulkNotSupported do the same.
    */
   public boolean unsupportedContains(Object object) {
      throw new RuntimeException();
   }

   /**
    * Constant time: compares sentinel.next with the sentinel instead of counting nodes.
    */
   @Override
   public boolean isEmpty() {
      try {
         return this.checkEmpty((byte)2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.isEmpty(" + ')');
      }
   }

   public boolean unsupportedOffer(Object object) {
      throw new RuntimeException();
   }

   public boolean unsupportedPut(Object object) {
      throw new RuntimeException();
   }

   public boolean unsupportedSet(Object object) {
      throw new RuntimeException();
   }

   public boolean unsupportedReplace(Object object) {
      throw new RuntimeException();
   }

   /**
    * Returns a new array on each call, so later ring changes do not alter it, though the node
    * objects inside are the ring's own.
    */
   public Object[] snapshotNodes() {
      return this.nodesToArray(1801045651);
   }

   public Object[] snapshotNodesAlt() {
      return this.nodesToArray(1504030301);
   }

   @Override
   public boolean contains(Object object) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.contains(" + ')');
      }
   }

   public Iterator iteratorAlt() {
      return new ListEntryIterator(this);
   }

   public Iterator iteratorAlt2() {
      return new ListEntryIterator(this);
   }

   @Override
   public boolean addAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.addAll(" + ')');
      }
   }

   /**
    * Same unlink loop as unlinkAll, without error wrapping; clearAllNodesAlt repeats it.
    */
   public void clearAllNodes() {
      while(this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlinkChecked(-63214317);
      }

   }

   /**
    * Makes node the new tail by linking it just before the sentinel. A set prev marks a node that
    * is linked elsewhere, so it is unlinked first and never sits in two rings. node.prev must be
    * assigned before node.prev.next, which writes through it, and the last line updates
    * sentinel.prev. Example: [A] plus B gives [A, B].
    */
   public void linkLast(LinkedNode2 node) {
      if(null != node.prev) {
         node.unlinkChecked(-1279164105);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   public boolean unsupportedInsert(Object object) {
      throw new RuntimeException();
   }

   /**
    * Same head removal as pollFirstNode.
    */
   public LinkedNode2 pollFirstAlt() {
      LinkedNode2 first = this.sentinel.next;
      if(first == this.sentinel) {
         return null;
      } else {
         first.unlinkChecked(-1450269315);
         return first;
      }
   }

   public int countNodesAlt() {
      int count = 0;
      LinkedNode2 node = this.sentinel.next;

      for(; node != this.sentinel; node = node.next) {
         ++count;
      }

      return count;
   }

   public boolean rejectCollection(Collection collection) {
      throw new RuntimeException();
   }

   public boolean identityEquals4(Object object) {
      return super.equals(object);
   }

   /**
    * Splices from the head, so every node moves to the end of target, exactly as in moveAllTo.
    */
   public void moveTailTo(NodeRing target) {
      if(this.sentinel == this.sentinel.next) {
         return;
      }

      this.spliceAfter(target, this.sentinel.next, (byte)41);
   }

   /**
    * Forward cursor poll with the same steps as pollHeadCursor.
    */
   public LinkedNode2 pollCursorAlt() {
      LinkedNode2 node = this.cursor;
      if(this.sentinel == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   LinkedNode2 stepNodeAlt(LinkedNode2 start) {
      LinkedNode2 node;
      if(start == null) {
         node = this.sentinel.next;
      } else {
         node = start;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   LinkedNode2 stepNodeOther(LinkedNode2 start) {
      LinkedNode2 node;
      if(start == null) {
         node = this.sentinel.next;
      } else {
         node = start;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * Forward start used by firstNode, first and nextNodeOrNull: takes start or the head, returns
    * it, and sets cursor to its next, or clears cursor and returns null on the sentinel. Example:
    * [A, B] with null start returns A and leaves cursor on B; pollCursor then gives B, then null.
    */
   LinkedNode2 stepNodeFull(LinkedNode2 start, byte guard) {
      try {
         LinkedNode2 node;
         if(start == null) {
            node = this.sentinel.next;
         } else {
            node = start;
         }

         if(node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.next;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.h(" + ')');
      }
   }

   /**
    * Backward start at the tail, the same call as nextNode without error wrapping.
    */
   public LinkedNode2 nextNodeAlt() {
      return this.stepNode((LinkedNode2)null, -2032612621);
   }

   /**
    * Links at the tail with the same steps as linkLast, so nodes added here still come out in
    * insertion order.
    */
   public void linkFirst(LinkedNode2 node) {
      if(null != node.prev) {
         node.unlinkChecked(12049809);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   LinkedNode2 prevNodeAlt(LinkedNode2 start) {
      LinkedNode2 node;
      if(null == start) {
         node = this.sentinel.prev;
      } else {
         node = start;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.prev;
         return node;
      }
   }

   LinkedNode2 prevNodeOther(LinkedNode2 start) {
      LinkedNode2 node;
      if(null == start) {
         node = this.sentinel.prev;
      } else {
         node = start;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.prev;
         return node;
      }
   }

   @Override
   public boolean remove(Object object) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.remove(" + ')');
      }
   }

   /**
    * Another copy of the spliceAfter steps, without error wrapping.
    */
   void spliceAfterAlt(NodeRing target, LinkedNode2 from) {
      LinkedNode2 last = this.sentinel.prev;
      this.sentinel.prev = from.prev;
      from.prev.next = this.sentinel;
      if(from != this.sentinel) {
         from.prev = target.sentinel.prev;
         from.prev.next = from;
         last.next = target.sentinel;
         target.sentinel.prev = last;
      }

   }

   public LinkedNode2 pollCursorNext() {
      LinkedNode2 node = this.cursor;
      if(this.sentinel == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   public boolean isRingEmpty() {
      return this.sentinel == this.sentinel.next;
   }

   /**
    * Backward counterpart of pollCursor that pairs with tail starts such as nextNode. Example:
    * after nextNode on [A, B, C] returns C, calls give B, A, then null.
    */
   public LinkedNode2 pollCursorPrev() {
      LinkedNode2 node = this.cursor;
      if(this.sentinel == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.prev;
         return node;
      }
   }

   public int countLinked() {
      int count = 0;
      LinkedNode2 node = this.sentinel.next;

      for(; node != this.sentinel; node = node.next) {
         ++count;
      }

      return count;
   }

   public int sizeOfRingAlt() {
      return this.countNodes((byte)-29);
   }

   public int tallyNodes() {
      int count = 0;
      LinkedNode2 node = this.sentinel.next;

      for(; node != this.sentinel; node = node.next) {
         ++count;
      }

      return count;
   }

   public boolean isEmptyCheck() {
      return this.checkEmpty((byte)2);
   }

   /**
    * The tail insert behind appendNode, add, addIfAbsent and enqueue; it follows the same steps as
    * linkLast, with any failure wrapped.
    */
   public void appendNodeAlt(LinkedNode2 node, byte guard) {
      try {
         if(null != node.prev) {
            node.unlinkChecked(-664526172);
         }

         node.prev = this.sentinel.prev;
         node.next = this.sentinel;
         node.prev.next = node;
         node.next.prev = node;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.d(" + ')');
      }
   }

   /**
    * Same two-pass copy as nodesToArray, without error wrapping.
    */
   LinkedNode2[] nodesToArrayAlt() {
      LinkedNode2[] nodes = new LinkedNode2[this.countNodes((byte)66)];
      int index = 0;
      LinkedNode2 node = this.sentinel.next;

      for(; node != this.sentinel; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   public boolean isEmptyCheckAlt() {
      return this.checkEmpty((byte)2);
   }

   public LinkedNode2 nextNodeAlt2() {
      return this.stepNode((LinkedNode2)null, 1351170733);
   }

   public boolean isEmptyCheckB() {
      return this.checkEmpty((byte)2);
   }

   public boolean isEmptyCheckC() {
      return this.checkEmpty((byte)2);
   }

   public void clearAllNodesAlt() {
      while(this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlinkChecked(431554671);
      }

   }

   public boolean refuseCollection(Collection collection) {
      throw new RuntimeException();
   }

   public boolean denyCollection(Collection collection) {
      throw new RuntimeException();
   }

   public boolean failOnCollection(Collection collection) {
      throw new RuntimeException();
   }

   public boolean throwOnCollection(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Backward poll with error wrapping, the same steps as pollCursorPrev.
    */
   public LinkedNode2 stepCursorBack(int guard) {
      try {
         LinkedNode2 node = this.cursor;
         if(this.sentinel == node) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.prev;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.c(" + ')');
      }
   }

   public boolean blockCollection(Collection collection) {
      throw new RuntimeException();
   }

   public boolean bulkNotSupported(Collection collection) {
      throw new RuntimeException();
   }

   public boolean collectionUnsupported(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Backs isEmpty and the isEmptyCheck variants.
    */
   public boolean checkEmpty(byte guard) {
      try {
         return this.sentinel == this.sentinel.next;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.t(" + ')');
      }
   }

   @Override
   public int hashCode() {
      try {
         return super.hashCode();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.hashCode(" + ')');
      }
   }

   public boolean addIfAbsentAlt(Object object) {
      return this.appendNode((LinkedNode2)object, (byte)50);
   }

   // Sends the packet for a chosen menu entry; action codes from 2000 up are folded back into the base range.
   static void dispatchMenuAction(EntityDef entry, int mouseX, int mouseY, int guard) {
      try {
         // A null entry or the sentinel of ActionMenu.entryList is not a real entry, so nothing is
         // sent for it.
         if(null != entry && ActionMenu.entryList.sentinel != entry) {
            // target is the low 32 bits of the same long product that tag keeps whole, from the
            // int cast.
            int sceneX = -2009787019 * entry.count;
            int sceneY = entry.pageCount * -147825563;
            int action = 602645439 * entry.flags;
            int target = (int)(entry.stamp * 320680673629404209L);
            long tag = entry.stamp * 320680673629404209L;
            // Example: 2044 becomes 44 and takes the player-option path.
            if(action >= 2000) {
               action -= 2000;
            }

            // Every absolute tile sent below is the scene coordinate plus this origin tile's x or
            // y, each scaled first.
            Tile base = client.worldView.getOrigin(-1718293935);
            // When modeLevel is positive and isQuestOpen holds, action 23 sends a teleport command
            // to the absolute tile instead of a move packet, and then neither sends a move packet
            // nor marks a destination.
            if(23 == action) {
               if(-2009623703 * client.modeLevel > 0 && ScriptOpsC.isQuestOpen(-1396659982)) {
                  VideoElement.sendTeleportCommand(client.sharedBuffer.plane, sceneX + 1173341559 * base.x, sceneY + base.y * -2081556113, 1523711612);
               } else {
                  OutgoingPacket movePacket = Benchmarks.buildMoveTarget(sceneX, sceneY, target, -1397770658);
                  // With target 1 the move packet gets a trailer of constant bytes, camera yaw,
                  // yawOffset, zoomLevel and the x and z of the local transform. Any other target
                  // instead sets the click marker at the mouse position.
                  if(1 == target) {
                     movePacket.buffer.writeByte(-1, 1882495917);
                     movePacket.buffer.writeByte(-1, 1992881926);
                     movePacket.buffer.writeShort((int)client.cameraYaw, -462823682);
                     movePacket.buffer.writeByte(57, 1081968390);
                     movePacket.buffer.writeByte(client.yawOffset * 920752287, 1060486978);
                     movePacket.buffer.writeByte(client.zoomLevel * 1930878681, 1774349689);
                     movePacket.buffer.writeByte(89, 316466564);
                     Vector3 position = client.sharedBuffer.getTransform().vector;
                     movePacket.buffer.writeShort((int)position.vx, -971187145);
                     movePacket.buffer.writeShort((int)position.vz, -840699559);
                     movePacket.buffer.writeByte(63, 2004343897);
                  } else {
                     client.clickMarkerX = mouseX * -114241421;
                     client.clickMarkerY = mouseY * -593726741;
                     client.flashState = -1120707737;
                     client.flashTimer = 0;
                  }

                  client.connection.sendPacket(movePacket, -109746435);
                  ChatRenderer.markDestination(sceneX, sceneY, 2007866409);
               }
            }

            // Actions 44 to 53 map in order to the ten player-option packet types; any other
            // action leaves playerOption null and skips the next block.
            PacketType playerOption = null;
            if(action == 44) {
               playerOption = PacketType.playerOption1;
            } else if(action == 45) {
               playerOption = PacketType.playerOption2;
            } else if(46 == action) {
               playerOption = PacketType.playerOption3;
            } else if(47 == action) {
               playerOption = PacketType.playerOption4;
            } else if(action == 48) {
               playerOption = PacketType.playerOption5;
            } else if(49 == action) {
               playerOption = PacketType.playerOption6;
            } else if(action == 50) {
               playerOption = PacketType.playerOption7;
            } else if(action == 51) {
               playerOption = PacketType.playerOption8;
            } else if(52 == action) {
               playerOption = PacketType.playerOption9;
            } else if(53 == action) {
               playerOption = PacketType.playerOption10;
            }

            OutgoingPacket packet;
            Player player;
            if(playerOption != null) {
               // target indexes client.players; an empty slot sends nothing and leaves the click
               // marker unchanged.
               player = client.players[target];
               if(player != null) {
                  client.clickMarkerX = mouseX * -114241421;
                  client.clickMarkerY = mouseY * -593726741;
                  client.flashState = 2053551822;
                  client.flashTimer = 0;
                  // The payload is the player index as a short, then 1 or 0 from isFlagEnabled
                  // through writeByteAdd.
                  packet = PacketBuilder.createBuffer(playerOption, client.connection.cipher, 1409374737);
                  packet.buffer.writeShort(target, -753480188);
                  packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-2084625676)?1:0, -1191066349);
                  client.connection.sendPacket(packet, -282149209);
                  // The destination marker goes on the player's first path entry, not on the
                  // clicked tile.
                  ChatRenderer.markDestination(player.pathX[0], player.pathY[0], 1216006707);
               }
            }

            // Action 16 uses the same packet type as action 15, but writes the player index where action 15
            // writes target, and it marks no destination.
            if(16 == action) {
               client.clickMarkerX = mouseX * -114241421;
               client.clickMarkerY = mouseY * -593726741;
               client.flashState = 2053551822;
               client.flashTimer = 0;
               packet = PacketBuilder.createBuffer(PacketType.useOnPlayer, client.connection.cipher, 1093106384);
               packet.buffer.writeNegByte(ClientBootstrap.isFlagEnabled(-1042307445)?1:0, -1138501993);
               packet.buffer.writeShortLE(client.activeSpell * -1270826421, -1500795547);
               packet.buffer.writeShortLEOffset(-1525745155 * client.activeItem, -899361128);
               packet.buffer.writeShort(client.sharedBuffer.index * -1419426153, -1434729493);
               packet.buffer.writeIntMiddle(SceneBase2.objectCount * 1007365709, (byte)35);
               client.connection.sendPacket(packet, 1603668149);
            }

            // Actions 9 to 13 map to NPC options 1 to 5, and 1003 maps to option 6.
            PacketType npcOption = null;
            if(9 == action) {
               npcOption = PacketType.npcOption1;
            } else if(10 == action) {
               npcOption = PacketType.npcOption2;
            } else if(action == 11) {
               npcOption = PacketType.npcOption3;
            } else if(12 == action) {
               npcOption = PacketType.npcOption4;
            } else if(action == 13) {
               npcOption = PacketType.npcOption5;
            } else if(1003 == action) {
               npcOption = PacketType.npcOption6;
            }

            if(null != npcOption) {
               // target is a key into client.actorList, and a missing key sends nothing. The
               // holder's value is cast to NpcEntity, so that list must hold NPC entities under
               // these keys.
               ObjectHolder holder = (ObjectHolder)client.actorList.findByKey(target);
               if(null != holder) {
                  NpcEntity npc = (NpcEntity)holder.value;
                  client.clickMarkerX = -114241421 * mouseX;
                  client.clickMarkerY = -593726741 * mouseY;
                  client.flashState = 2053551822;
                  client.flashTimer = 0;
                  OutgoingPacket npcPacket = PacketBuilder.createBuffer(npcOption, client.connection.cipher, 481387864);
                  npcPacket.buffer.writeByteComplement(ClientBootstrap.isFlagEnabled(-727400099)?1:0, -1867258124);
                  npcPacket.buffer.writeShort(target, -1302066108);
                  client.connection.sendPacket(npcPacket, -146838998);
                  ChatRenderer.markDestination(npc.pathX[0], npc.pathY[0], -1622019848);
               }
            }

            // Action 25 sends no packet: it looks up the component by sceneY and sceneX, selects
            // it as target, and stores its displayed name, or the text Null when that is null,
            // plus a colour tag, as the selection label.
            if(25 == action) {
               ClientState state = BoxHitFalloffEffect.getChildComponent(sceneY, sceneX, (byte)83);
               if(null != state) {
                  ScriptNode.commitCachedFrame(-1390449812);
                  PackedFlags flags = client.getPackedFlags(state);
                  Display.selectTarget(state, flags.unpackA(2127971340), flags.extra * -1759241069, (byte)10);
                  client.selectedAction = ScriptOp2.getDisplayedName(state, 306773717);
                  if(null == client.selectedAction) {
                     client.selectedAction = "Null";
                  }

                  client.selectedName = state.name + HuffmanCodec.colorTag(16777215, 1690232790);
               }

               // Action 25 returns here, so the targetModeActive commit and the final focus step below
               // never run for it. It commits the cached frame itself above.
               return;
            }

            // Action 15 sends only when client.players[target] is filled, and it marks that
            // player's first path entry as destination.
            if(15 == action) {
               player = client.players[target];
               if(player != null) {
                  client.clickMarkerX = mouseX * -114241421;
                  client.clickMarkerY = -593726741 * mouseY;
                  client.flashState = 2053551822;
                  client.flashTimer = 0;
                  packet = PacketBuilder.createBuffer(PacketType.useOnPlayer, client.connection.cipher, 735455103);
                  packet.buffer.writeNegByte(ClientBootstrap.isFlagEnabled(-932967261)?1:0, 562532089);
                  packet.buffer.writeShortLE(-1270826421 * client.activeSpell, -499834683);
                  packet.buffer.writeShortLEOffset(client.activeItem * -1525745155, 1964115648);
                  packet.buffer.writeShort(target, -1025641490);
                  packet.buffer.writeIntMiddle(SceneBase2.objectCount * 1007365709, (byte)109);
                  client.connection.sendPacket(packet, 1334264282);
                  ChatRenderer.markDestination(player.pathX[0], player.pathY[0], 1554928058);
               }
            }

            // Actions 3 to 6 map to object options 1 to 4, and 1001 and 1002 map to options 5 and
            // 6.
            PacketType objectOption = null;
            if(3 == action) {
               objectOption = PacketType.objectOption1;
            } else if(action == 4) {
               objectOption = PacketType.objectOption2;
            } else if(action == 5) {
               objectOption = PacketType.objectOption3;
            } else if(6 == action) {
               objectOption = PacketType.objectOption4;
            } else if(1001 == action) {
               objectOption = PacketType.objectOption5;
            } else if(1002 == action) {
               objectOption = PacketType.objectOption6;
            }

            if(objectOption != null) {
               client.clickMarkerX = -114241421 * mouseX;
               client.clickMarkerY = mouseY * -593726741;
               client.flashState = 2053551822;
               client.flashTimer = 0;
               OutgoingPacket objectPacket = PacketBuilder.createBuffer(objectOption, client.connection.cipher, 727279876);
               // The high half of tag, with its sign bit cleared, is sent as an int. Example: tag
               // 0x8000000500000007 gives tag >>> 32 = 0x80000005, and the mask leaves 5. The
               // absolute y and x follow.
               objectPacket.buffer.writeIntLE((int)(tag >>> 32) & 0x7fffffff, 202038809);
               objectPacket.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-1214467463)?1:0, -720313824);
               objectPacket.buffer.writeShort(sceneY + base.y * -2081556113, -742822645);
               objectPacket.buffer.writeShortOffset(base.x * 1173341559 + sceneX, (byte)51);
               client.connection.sendPacket(objectPacket, 98300825);
               ChatRenderer.markDestination(sceneX, sceneY, 330246752);
            }

            // Action 17 writes the absolute x, the object count, active item, flag, absolute y,
            // target and active spell, in that order.
            if(17 == action) {
               client.clickMarkerX = -114241421 * mouseX;
               client.clickMarkerY = mouseY * -593726741;
               client.flashState = 2053551822;
               client.flashTimer = 0;
               OutgoingPacket groundPacket = PacketBuilder.createBuffer(PacketType.useOnGroundItem, client.connection.cipher, -220253047);
               groundPacket.buffer.writeShortOffset(sceneX + base.x * 1173341559, (byte)50);
               groundPacket.buffer.writeIntLE(1007365709 * SceneBase2.objectCount, -988479397);
               groundPacket.buffer.writeShort(-1525745155 * client.activeItem, -1859989984);
               groundPacket.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-585289979)?1:0, -631225991);
               groundPacket.buffer.writeShort(-2081556113 * base.y + sceneY, -577980499);
               groundPacket.buffer.writeShortLE(target, -195588546);
               groundPacket.buffer.writeShort(-1270826421 * client.activeSpell, -1222567574);
               client.connection.sendPacket(groundPacket, -406110159);
               ChatRenderer.markDestination(sceneX, sceneY, -1241350235);
            }

            // Action 59 uses the same flashState value as the walk and clickTile branches, where
            // all entity branches use the other one.
            if(action == 59) {
               client.clickMarkerX = -114241421 * mouseX;
               client.clickMarkerY = -593726741 * mouseY;
               client.flashState = -1120707737;
               client.flashTimer = 0;
               OutgoingPacket tilePacket = PacketBuilder.createBuffer(PacketType.useOnTile, client.connection.cipher, 1306107181);
               tilePacket.buffer.writeIntLE(SceneBase2.objectCount * 1007365709, -621613119);
               tilePacket.buffer.writeShort(sceneX + 1173341559 * base.x, -1484473467);
               tilePacket.buffer.writeShortLE(-2081556113 * base.y + sceneY, 1665231552);
               tilePacket.buffer.writeShortLEOffset(client.activeItem * -1525745155, 1887980896);
               tilePacket.buffer.writeShortLEOffset(-1270826421 * client.activeSpell, -1445207854);
               client.connection.sendPacket(tilePacket, 2028904577);
               ChatRenderer.markDestination(sceneX, sceneY, -1547145996);
            }

            // Action 2 also carries the masked high half of tag, like the object options.
            if(action == 2) {
               client.clickMarkerX = -114241421 * mouseX;
               client.clickMarkerY = mouseY * -593726741;
               client.flashState = 2053551822;
               client.flashTimer = 0;
               OutgoingPacket objectUsePacket = PacketBuilder.createBuffer(PacketType.useOnObject, client.connection.cipher, -992695844);
               objectUsePacket.buffer.writeShortLEOffset(-1525745155 * client.activeItem, 1960454491);
               objectUsePacket.buffer.writeIntMiddle(1007365709 * SceneBase2.objectCount, (byte)127);
               objectUsePacket.buffer.writeShortOffset(-2081556113 * base.y + sceneY, (byte)91);
               objectUsePacket.buffer.writeNegByte(ClientBootstrap.isFlagEnabled(-1767174292)?1:0, 2036132183);
               objectUsePacket.buffer.writeShortLEOffset(base.x * 1173341559 + sceneX, 1899986988);
               objectUsePacket.buffer.writeIntLE((int)(tag >>> 32) & 0x7fffffff, 1914001057);
               objectUsePacket.buffer.writeShort(-1270826421 * client.activeSpell, -1679368260);
               client.connection.sendPacket(objectUsePacket, 698752394);
               ChatRenderer.markDestination(sceneX, sceneY, -1726151197);
            }

            // Runs only while no widget is pending, so a further action 30 meanwhile does nothing.
            // Components are looked up with sceneY first and sceneX second, as in actions 25 and
            // 58.
            if(30 == action && null == client.pendingWidget) {
               LevelState.sendMessage(sceneY, sceneX, 416179615);
               client.pendingWidget = BoxHitFalloffEffect.getChildComponent(sceneY, sceneX, (byte)36);
               if(client.pendingWidget != null) {
                  Helper.invalidate(client.pendingWidget, 1101262898);
               }
            }

            if(58 == action) {
               ClientState clicked = BoxHitFalloffEffect.getChildComponent(sceneY, sceneX, (byte)5);
               if(clicked != null) {
                  RangeFadeEffect.sendObjectPacket(clicked, 491298607);
               }
            }

            // Actions 1008 to 1012, and 57 with 1007, are handed to other classes with the raw
            // action code, target and coordinates.
            if(action == 1008 || action == 1009 || 1010 == action || 1011 == action || 1012 == action) {
               ObjectPool.dispatchMenuAction(action, target, sceneX, -1705127609);
            }

            if(action == 57 || 1007 == action) {
               Packets.handleObjectAction(target, sceneY, sceneX, entry.category, -777184815);
            }

            // Action 60 makes the same teleport check as action 23; otherwise it sends a clickTile
            // packet with the absolute y, then x, and marks no destination.
            if(60 == action) {
               if(-2009623703 * client.modeLevel > 0 && ScriptOpsC.isQuestOpen(-1396659982)) {
                  VideoElement.sendTeleportCommand(client.sharedBuffer.plane, sceneX + 1173341559 * base.x, sceneY + base.y * -2081556113, 1358699928);
               } else {
                  client.clickMarkerX = mouseX * -114241421;
                  client.clickMarkerY = mouseY * -593726741;
                  client.flashState = -1120707737;
                  client.flashTimer = 0;
                  OutgoingPacket clickPacket = PacketBuilder.createBuffer(PacketType.clickTile, client.connection.cipher, 1196541924);
                  clickPacket.buffer.writeShortOffset(base.y * -2081556113 + sceneY, (byte)77);
                  clickPacket.buffer.writeShort(1173341559 * base.x + sceneX, -341691970);
                  client.connection.sendPacket(clickPacket, -54466848);
               }
            }

            if(8 == action) {
               // Action 8 resolves the NPC the same way as the NPC options and sends nothing for a
               // missing key.
               ObjectHolder npcHolder = (ObjectHolder)client.actorList.findByKey(target);
               if(npcHolder != null) {
                  NpcEntity npcTarget = (NpcEntity)npcHolder.value;
                  client.clickMarkerX = -114241421 * mouseX;
                  client.clickMarkerY = mouseY * -593726741;
                  client.flashState = 2053551822;
                  client.flashTimer = 0;
                  OutgoingPacket npcUsePacket = PacketBuilder.createBuffer(PacketType.useOnNpc, client.connection.cipher, 597883358);
                  npcUsePacket.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-1184143749)?1:0, -513432698);
                  npcUsePacket.buffer.writeIntMiddle(1007365709 * SceneBase2.objectCount, (byte)111);
                  npcUsePacket.buffer.writeShortOffset(client.activeSpell * -1270826421, (byte)21);
                  npcUsePacket.buffer.writeShortLE(target, 2094422640);
                  npcUsePacket.buffer.writeShort(client.activeItem * -1525745155, -484750945);
                  client.connection.sendPacket(npcUsePacket, -240657440);
                  ChatRenderer.markDestination(npcTarget.pathX[0], npcTarget.pathY[0], 975504019);
               }
            }

            // Actions 18 to 22 map to ground-item options 1 to 5, and 1004 maps to option 6; each
            // packet carries target and the absolute tile.
            PacketType groundItemOption = null;
            if(action == 18) {
               groundItemOption = PacketType.groundItemOption1;
            } else if(19 == action) {
               groundItemOption = PacketType.groundItemOption2;
            } else if(20 == action) {
               groundItemOption = PacketType.groundItemOption3;
            } else if(action == 21) {
               groundItemOption = PacketType.groundItemOption4;
            } else if(22 == action) {
               groundItemOption = PacketType.groundItemOption5;
            } else if(1004 == action) {
               groundItemOption = PacketType.groundItemOption6;
            }

            if(groundItemOption != null) {
               client.clickMarkerX = -114241421 * mouseX;
               client.clickMarkerY = mouseY * -593726741;
               client.flashState = 2053551822;
               client.flashTimer = 0;
               OutgoingPacket groundItemPacket = PacketBuilder.createBuffer(groundItemOption, client.connection.cipher, -1408917571);
               groundItemPacket.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-2084457704)?1:0, -910471098);
               groundItemPacket.buffer.writeShortLE(target, 63447993);
               groundItemPacket.buffer.writeShortLEOffset(-2081556113 * base.y + sceneY, -1784142981);
               groundItemPacket.buffer.writeShortOffset(sceneX + base.x * 1173341559, (byte)50);
               client.connection.sendPacket(groundItemPacket, 1582387235);
               ChatRenderer.markDestination(sceneX, sceneY, -567548682);
            }

            // Reached for every real entry except action 25, even when no branch matched: an
            // active target mode commits the cached frame.
            if(client.targetModeActive) {
               ScriptNode.commitCachedFrame(-2124082143);
            }

            // The current PriorityLevel state is invalidated only while the scaled stateTimer is
            // zero.
            if(PriorityLevel.currentState != null && client.stateTimer * -459674327 == 0) {
               Helper.invalidate(PriorityLevel.currentState, 618304586);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xx.bk(" + ')');
      }
   }

   /**
    * Forward start at the head, to be followed by next() to walk the ring.
    */
   public LinkedNode2 first(byte guard) {
      return this.nextNodeOrNull(guard);
   }

   /** The frame queues' add (client.queue, client.scriptQueue): appendNodeAlt. */
   @Override
   public void enqueue(LinkedNode2 node, byte guard) {
      this.appendNodeAlt(node, guard);
   }

   /** The frame queues' take (ComponentCanvas): removeHead. */
   @Override
   public LinkedNode2 poll(int guard) {
      // Nodes join at the tail and leave here from the head, so enqueue and poll give first-in
      // first-out order; an empty ring returns null.
      return this.removeHead(guard);
   }

   /**
    * Forward poll that pairs with first(): returns the cursor node and advances it, with null at
    * the end.
    */
   public LinkedNode2 next(int guard) {
      return this.pollCursor(guard);
   }
}
