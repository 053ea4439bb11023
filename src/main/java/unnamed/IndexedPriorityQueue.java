/*
 * A growable binary min-heap that can also find any queued element through a hash map, so any
 * element, not just the head, can be removed in logarithmic time. Each element is wrapped in a
 * ScriptSlot that holds the element and its current heap position. The index map ties each element
 * to its slot, and every sift records the new position of each slot it moves, which keeps map and
 * heap in step. Order comes from the comparator when one is given, otherwise from the elements'
 * own compareTo, with the smallest at heap[0]. Elements equal by equals are refused on insert, and
 * the sorted views sort a copy rather than the heap.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndexedPriorityQueue extends AbstractQueue {

   /**
    * Null means natural ordering; then any sift that compares a non-Comparable element throws
    * ClassCastException, though a lone first element is never compared.
    */
   final Comparator comparator;
   // kept scrambled: each element adds 1389108261, and -581001299 * count is the real size
   int count;
   /**
    * Keys are exactly the queued elements, each mapped to its slot; membership is decided by
    * equals and hashCode, not by the comparator.
    */
   Map index;
   /**
    * Cells 0 up to the size minus one hold slots in heap order, each parent no greater than its
    * children; cells from the size onward are null.
    */
   ScriptSlot[] heap;
   /**
    * Stepped by the same fixed amount on each insert, poll and successful removal, and not
    * otherwise changed in this class.
    */
   int modCount;

   /**
    * size is only the starting capacity; zero works because grow turns a length of 0 into 1, while
    * a negative value fails in the array allocation.
    */
   public IndexedPriorityQueue(int size, Comparator cmp) {
      try {
         this.heap = new ScriptSlot[size];
         this.index = new HashMap();
         this.comparator = cmp;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.<init>(" + ')');
      }
   }

   /**
    * Natural ordering, as with a null comparator.
    */
   public IndexedPriorityQueue(int size) {
      this(size, null);
   }

   /**
    * containsItem, hasKey and hasItem all answer from the index map, the same way contains does.
    */
   public boolean containsItem(Object key) {
      return this.index.containsKey(key);
   }

   public boolean hasKey(Object key) {
      return this.index.containsKey(key);
   }

   public boolean hasItem(Object key) {
      return this.index.containsKey(key);
   }

   /**
    * insert, enqueue and offer share one body. The new element goes into the first free cell,
    * whose number is the size before insertion, and the array grows first when full. Cell 0 needs
    * no sift. Example: inserting 0 into [1, 3, 2] places it in cell 3, then siftUp moves 3 and 1
    * down one level each, ending with [0, 1, 2, 3].
    */
   public boolean insert(Object o) {
      // A duplicate by equals is refused with IllegalArgumentException, leaving the queue
      // untouched; every accepted element returns true.
      if(this.index.containsKey(o)) {
         throw new IllegalArgumentException("");
      } else {
         this.modCount -= 133681145;
         int i = count * -581001299;
         if(i >= this.heap.length) {
            this.grow((byte) -1);
         }

         this.count += 1389108261;
         if(0 == i) {
            this.heap[0] = new ScriptSlot(o, 0);
            this.index.put(o, this.heap[0]);
         } else {
            this.heap[i] = new ScriptSlot(o, i);
            this.index.put(o, this.heap[i]);
            this.siftUp(i, 964578961);
         }

         return true;
      }
   }

   /**
    * Same steps and duplicate rule as insert.
    */
   public boolean enqueue(Object o) {
      if(this.index.containsKey(o)) {
         throw new IllegalArgumentException("");
      } else {
         this.modCount -= 133681145;
         int i = count * -581001299;
         if(i >= this.heap.length) {
            this.grow((byte) -1);
         }

         this.count += 1389108261;
         if(0 == i) {
            this.heap[0] = new ScriptSlot(o, 0);
            this.index.put(o, this.heap[0]);
         } else {
            this.heap[i] = new ScriptSlot(o, i);
            this.index.put(o, this.heap[i]);
            this.siftUp(i, 964578961);
         }

         return true;
      }
   }

   /**
    * Same steps as insert, but the duplicate IllegalArgumentException is itself caught by the
    * handler below and leaves through ErrorWrapper.wrapError.
    */
   @Override
   public boolean offer(Object o) {
      try {
         if(this.index.containsKey(o)) {
            throw new IllegalArgumentException("");
         } else {
            this.modCount -= 133681145;
            int i = count * -581001299;
            if(i >= this.heap.length) {
               this.grow((byte) -1);
            }

            this.count += 1389108261;
            if(0 == i) {
               this.heap[0] = new ScriptSlot(o, 0);
               this.index.put(o, this.heap[0]);
            } else {
               this.heap[i] = new ScriptSlot(o, i);
               this.index.put(o, this.heap[i]);
               this.siftUp(i, 964578961);
            }

            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.offer(" + ')');
      }
   }

   /**
    * getSize, getCount, getLength and size all return the same value.
    */
   public int getSize() {
      return -581001299 * this.count;
   }

   public int getCount() {
      return -581001299 * this.count;
   }

   public int getLength() {
      return -581001299 * this.count;
   }

   @Override
   public int size() {
      try {
         return -581001299 * this.count;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.size(" + ')');
      }
   }

   /**
    * peekHead and peek return the smallest element without removing it, or null when empty; a
    * queued null element would look the same as an empty queue.
    */
   public Object peekHead() {
      return 0 == -581001299 * this.count?null:this.heap[0].target;
   }

   @Override
   public Object peek() {
      try {
         return 0 == -581001299 * this.count?null:this.heap[0].target;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.peek(" + ')');
      }
   }

   /**
    * Removes the root: the last slot moves into cell 0, its old cell is cleared so the array keeps
    * no stale reference, and siftDown restores order. Example: polling [1, 3, 2] returns 1; 2
    * moves to the root, only the left child 3 is in range, and 2 <= 3 stops the sift, leaving [2,
    * 3]. When the root was the only element, its cell is simply cleared.
    */
   @Override
   public Object poll() {
      try {
         if(-581001299 * this.count == 0) {
            return null;
         } else {
            this.modCount -= 133681145;
            Object head = this.heap[0].target;
            this.index.remove(head);
            this.count -= 1389108261;
            if(-581001299 * this.count == 0) {
               this.heap[-581001299 * this.count] = null;
            } else {
               this.heap[0] = this.heap[-581001299 * this.count];
               this.heap[0].index = 0;
               this.heap[-581001299 * this.count] = null;
               this.siftDown(0, -1000043638);
            }

            return head;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.poll(" + ')');
      }
   }

   /**
    * Finds the slot through the map, then fills the hole with the last slot. That slot is sifted
    * down first. If it did not move, it may still be smaller than the hole's parent, since it came
    * from another subtree, so it is sifted up. Example: removing 11 from [1, 10, 2, 11, 12, 3, 4]
    * drops 4 into cell 3, which has no children in the six-element heap. siftUp then passes 10 and
    * stops under 1, giving [1, 4, 2, 10, 12, 3].
    */
   @Override
   public boolean remove(Object o) {
      try {
         ScriptSlot slot = (ScriptSlot)this.index.remove(o);
         if(slot == null) {
            return false;
         } else {
            this.modCount -= 133681145;
            this.count -= 1389108261;
            // When the removed slot sat in the last cell, clearing that cell is enough and no sift
            // is needed.
            if(-173873177 * slot.index == -581001299 * this.count) {
               this.heap[-581001299 * this.count] = null;
               return true;
            } else {
               ScriptSlot last = this.heap[-581001299 * this.count];
               this.heap[-581001299 * this.count] = null;
               this.heap[-173873177 * slot.index] = last;
               // The moved slot takes the removed slot's position value as stored, since both hold
               // it in the same form.
               this.heap[-173873177 * slot.index].index = 1 * slot.index;
               this.siftDown(slot.index * -173873177, -362525145);
               if(last == this.heap[-173873177 * slot.index]) {
                  this.siftUp(-173873177 * slot.index, 964578961);
               }

               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.remove(" + ')');
      }
   }

   /**
    * removeItem, deleteEntry and discard repeat remove without error wrapping and differ only in
    * the int passed to siftDown.
    */
   public boolean removeItem(Object o) {
      ScriptSlot slot = (ScriptSlot)this.index.remove(o);
      if(slot == null) {
         return false;
      } else {
         this.modCount -= 133681145;
         this.count -= 1389108261;
         if(-173873177 * slot.index == -581001299 * this.count) {
            this.heap[-581001299 * this.count] = null;
            return true;
         } else {
            ScriptSlot last = this.heap[-581001299 * this.count];
            this.heap[-581001299 * this.count] = null;
            this.heap[-173873177 * slot.index] = last;
            this.heap[-173873177 * slot.index].index = 1 * slot.index;
            this.siftDown(slot.index * -173873177, 1461513552);
            if(last == this.heap[-173873177 * slot.index]) {
               this.siftUp(-173873177 * slot.index, 964578961);
            }

            return true;
         }
      }
   }

   public boolean deleteEntry(Object o) {
      ScriptSlot slot = (ScriptSlot)this.index.remove(o);
      if(slot == null) {
         return false;
      } else {
         this.modCount -= 133681145;
         this.count -= 1389108261;
         if(-173873177 * slot.index == -581001299 * this.count) {
            this.heap[-581001299 * this.count] = null;
            return true;
         } else {
            ScriptSlot last = this.heap[-581001299 * this.count];
            this.heap[-581001299 * this.count] = null;
            this.heap[-173873177 * slot.index] = last;
            this.heap[-173873177 * slot.index].index = 1 * slot.index;
            this.siftDown(slot.index * -173873177, 48228752);
            if(last == this.heap[-173873177 * slot.index]) {
               this.siftUp(-173873177 * slot.index, 964578961);
            }

            return true;
         }
      }
   }

   public boolean discard(Object o) {
      ScriptSlot slot = (ScriptSlot)this.index.remove(o);
      if(slot == null) {
         return false;
      } else {
         this.modCount -= 133681145;
         this.count -= 1389108261;
         if(-173873177 * slot.index == -581001299 * this.count) {
            this.heap[-581001299 * this.count] = null;
            return true;
         } else {
            ScriptSlot last = this.heap[-581001299 * this.count];
            this.heap[-581001299 * this.count] = null;
            this.heap[-173873177 * slot.index] = last;
            this.heap[-173873177 * slot.index].index = 1 * slot.index;
            this.siftDown(slot.index * -173873177, -1981530899);
            if(last == this.heap[-173873177 * slot.index]) {
               this.siftUp(-173873177 * slot.index, 964578961);
            }

            return true;
         }
      }
   }

   /**
    * New capacity is twice the old plus one, so 0 becomes 1, 4 becomes 9 and 10 becomes 21;
    * Arrays.copyOf keeps the existing slots and pads the rest with null.
    */
   void growArray() {
      int newLength = 1 + (this.heap.length << 1);
      this.heap = (ScriptSlot[])((ScriptSlot[])Arrays.copyOf(this.heap, newLength));
   }

   /**
    * Same growth as growArray, with failures rethrown through ErrorWrapper.wrapError; the insert
    * paths call this one.
    */
   void grow(byte marker) {
      try {
         int newLength = 1 + (this.heap.length << 1);
         this.heap = (ScriptSlot[])((ScriptSlot[])Arrays.copyOf(this.heap, newLength));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.p(" + ')');
      }
   }

   /**
    * Holds the element at pos aside and shifts each larger parent down one level, writing the held
    * slot once where the climb stops. The parent of cell p is (p - 1) >>> 1. A tie stops the loop,
    * so an element never climbs past an equal one. Every slot written gets its new position
    * recorded, which keeps remove's map-to-cell lookups correct.
    */
   void siftUp(int pos, int marker) {
      try {
         ScriptSlot item = this.heap[pos];

         while(pos > 0) {
            int parent = pos - 1 >>> 1;
            ScriptSlot parentSlot = this.heap[parent];
            if((null != this.comparator?this.comparator.compare(item.target, parentSlot.target):((Comparable)item.target).compareTo(parentSlot.target)) >= 0) {
               break;
            }

            this.heap[pos] = parentSlot;
            this.heap[pos].index = pos * -977585193;
            pos = parent;
         }

         this.heap[pos] = item;
         this.heap[pos].index = pos * -977585193;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.d(" + ')');
      }
   }

   /**
    * siftUpAt and siftUpFrom repeat siftUp step for step, without error wrapping.
    */
   void siftUpAt(int pos) {
      ScriptSlot item = this.heap[pos];

      while(pos > 0) {
         int parent = pos - 1 >>> 1;
         ScriptSlot parentSlot = this.heap[parent];
         if((null != this.comparator?this.comparator.compare(item.target, parentSlot.target):((Comparable)item.target).compareTo(parentSlot.target)) >= 0) {
            break;
         }

         this.heap[pos] = parentSlot;
         this.heap[pos].index = pos * -977585193;
         pos = parent;
      }

      this.heap[pos] = item;
      this.heap[pos].index = pos * -977585193;
   }

   void siftUpFrom(int pos) {
      ScriptSlot item = this.heap[pos];

      while(pos > 0) {
         int parent = pos - 1 >>> 1;
         ScriptSlot parentSlot = this.heap[parent];
         if((null != this.comparator?this.comparator.compare(item.target, parentSlot.target):((Comparable)item.target).compareTo(parentSlot.target)) >= 0) {
            break;
         }

         this.heap[pos] = parentSlot;
         this.heap[pos].index = pos * -977585193;
         pos = parent;
      }

      this.heap[pos] = item;
      this.heap[pos].index = pos * -977585193;
   }

   /**
    * Cells at or beyond half the size are leaves, so the loop runs only while pos is below that.
    * It picks the smaller child, taking the right one only when it exists and is strictly smaller.
    * It stops once the held element is no greater than that child, so ties stay above. The right
    * cell is fetched before its bound is checked but is compared only when right is below the
    * size.
    */
   void siftDown(int pos, int marker) {
      try {
         ScriptSlot item = this.heap[pos];
         int half = -581001299 * this.count >>> 1;

         while(pos < half) {
            int left = (pos << 1) + 1;
            ScriptSlot leftSlot = this.heap[left];
            int right = (pos << 1) + 2;
            ScriptSlot rightSlot = this.heap[right];
            int child;
            if(null != this.comparator) {
               if(right < this.count * -581001299 && this.comparator.compare(leftSlot.target, rightSlot.target) > 0) {
                  child = right;
               } else {
                  child = left;
               }
            } else if(right < -581001299 * this.count && ((Comparable)leftSlot.target).compareTo(rightSlot.target) > 0) {
               child = right;
            } else {
               child = left;
            }

            if((this.comparator != null?this.comparator.compare(item.target, this.heap[child].target):((Comparable)item.target).compareTo(this.heap[child].target)) <= 0) {
               break;
            }

            this.heap[pos] = this.heap[child];
            this.heap[pos].index = -977585193 * pos;
            pos = child;
         }

         this.heap[pos] = item;
         this.heap[pos].index = pos * -977585193;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.a(" + ')');
      }
   }

   /**
    * Same steps as siftDown, without error wrapping.
    */
   void siftDownAt(int pos) {
      ScriptSlot item = this.heap[pos];
      int half = -581001299 * this.count >>> 1;

      while(pos < half) {
         int left = (pos << 1) + 1;
         ScriptSlot leftSlot = this.heap[left];
         int right = (pos << 1) + 2;
         ScriptSlot rightSlot = this.heap[right];
         int child;
         if(null != this.comparator) {
            if(right < this.count * -581001299 && this.comparator.compare(leftSlot.target, rightSlot.target) > 0) {
               child = right;
            } else {
               child = left;
            }
         } else if(right < -581001299 * this.count && ((Comparable)leftSlot.target).compareTo(rightSlot.target) > 0) {
            child = right;
         } else {
            child = left;
         }

         if((this.comparator != null?this.comparator.compare(item.target, this.heap[child].target):((Comparable)item.target).compareTo(this.heap[child].target)) <= 0) {
            break;
         }

         this.heap[pos] = this.heap[child];
         this.heap[pos].index = -977585193 * pos;
         pos = child;
      }

      this.heap[pos] = item;
      this.heap[pos].index = pos * -977585193;
   }

   /**
    * snapshotSorted, toSortedArray and toArray collect the elements through
    * AbstractCollection.toArray, which walks iterator(), then sort that new array by the queue's
    * ordering. The result runs from head to tail and the heap itself is untouched.
    */
   public Object[] snapshotSorted() {
      Object[] items = super.toArray();
      if(this.comparator != null) {
         Arrays.sort(items, this.comparator);
      } else {
         Arrays.sort(items);
      }

      return items;
   }

   public Object[] toSortedArray() {
      Object[] items = super.toArray();
      if(this.comparator != null) {
         Arrays.sort(items, this.comparator);
      } else {
         Arrays.sort(items);
      }

      return items;
   }

   /**
    * Same as snapshotSorted, with failures, including ClassCastException from sorting
    * non-Comparable elements without a comparator, rethrown through ErrorWrapper.wrapError.
    */
   @Override
   public Object[] toArray() {
      try {
         Object[] items = super.toArray();
         if(this.comparator != null) {
            Arrays.sort(items, this.comparator);
         } else {
            Arrays.sort(items);
         }

         return items;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.toArray(" + ')');
      }
   }

   /**
    * Matches through the map by equals and hashCode, so an element the comparator ranks equal but
    * equals rejects counts as absent.
    */
   @Override
   public boolean contains(Object o) {
      try {
         return this.index.containsKey(o);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.contains(" + ')');
      }
   }

   /**
    * Each call builds a new NodeIterator over this queue; heapIterator, orderIterator and
    * arrayIterator return the same kind of object, and the sorted array views depend on what it
    * yields.
    */
   @Override
   public Iterator iterator() {
      try {
         return new NodeIterator(this);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aof.iterator(" + ')');
      }
   }

   public Iterator heapIterator() {
      return new NodeIterator(this);
   }

   public Iterator orderIterator() {
      return new NodeIterator(this);
   }

   public Iterator arrayIterator() {
      return new NodeIterator(this);
   }

}
