/*
 * Keeps a weight-bounded cache of values found by KeyLike. A PlayerState hash table answers
 * lookups by the key's span, while the EntryList2 order holds inserted nodes: eviction takes from
 * its front, and touched entries are re-appended. freeSpace starts at capacity, drops by each
 * stored weight and rises whenever a node is removed, so every removal path must credit the node's
 * priority back. Lookups and the aging sweeps replace a node with a FixedValueResult or
 * SoftValueEntity carrying the same weight, and the clear-style methods reset the table, the order
 * and freeSpace together.
 */
package unnamed;

public class ResourceCache6 {
   /**
    * Remaining weight budget; inside the put methods it can briefly go below zero until eviction
    * brings it back.
    */
   int freeSpace;
   EntryList2 order = new EntryList2();
   PlayerState table;
   /**
    * Fixed total weight; no single entry may weigh more than this.
    */
   int capacity;

   public ResourceCache6(int maxEntries) {
      this.capacity = maxEntries;
      this.freeSpace = maxEntries;

      // Bucket count: the largest power of two whose double does not exceed maxEntries.
      int tableSize;
      // Example: maxEntries 10 grows 1, 2, 4, 8 and stops because 8 + 8 is not below 10, giving 8
      // buckets; maxEntries 16 also gives 8, and any value of 2 or less leaves 1.
      for(tableSize = 1; tableSize + tableSize < maxEntries; tableSize += tableSize) {
         ;
      }

      this.table = new PlayerState(tableSize);
   }

   public final Object get(KeyLike key) {
      long keyHash = key.getSpan();

      // Only nodes chained under this span are visited, and the overlaps check on each node's
      // owner picks the match among them.
      for(TaskBase entry = (TaskBase)this.table.findEntry(keyHash); entry != null; entry = (TaskBase)this.table.nextMatchingNode(-2102172693)) {
         if(entry.owner.overlaps(key)) {
            Object val = entry.poll();
            // A null poll means the value is gone: the node is unlinked, released and its weight
            // credited back, and the search goes on with the next chained node.
            if(val != null) {
               // A done node is replaced by a new FixedValueResult with the same weight under the
               // old node's stored key, appended to the order with its stamp cleared; freeSpace is
               // untouched because the weight only moves to the new node.
               if(entry.isDone()) {
                  TaskBase nested = new FixedValueResult(key, val, entry.priority);
                  this.table.insertNode(nested, ((LinkedNode2) entry).key * 9213653822186543839L);
                  this.order.addLast(nested, -1108133908);
                  nested.stamp = 0L;
                  entry.markRemoved(-1746449744);
                  entry.release((byte)1);
               } else {
                  // A live node is re-appended to the order with its age reset, so front-first
                  // eviction reaches it after entries that were not touched.
                  this.order.addLast(entry, -602375010);
                  entry.stamp = 0L;
               }

               return val;
            }

            entry.markRemoved(-1745179314);
            entry.release((byte)1);
            this.freeSpace += entry.priority;
         }
      }

      return null;
   }

   /**
    * Removes at most the first matching node and credits its weight; an absent key changes
    * nothing.
    */
   final void removeKey(KeyLike key) {
      long keyHash = key.getSpan();

      for(TaskBase node = (TaskBase)this.table.findEntry(keyHash); node != null; node = (TaskBase)this.table.nextMatchingNode(-2105703588)) {
         if(node.owner.overlaps(key)) {
            this.evictEntry(node);
            break;
         }
      }

   }

   /**
    * Null is ignored, so callers can pass the result of removeFirst directly.
    */
   final void evictEntry(TaskBase node) {
      if(node != null) {
         node.markRemoved(-956839912);
         node.release((byte)1);
         this.freeSpace += node.priority;
      }

   }

   public final void put(Object value, KeyLike key) {
      this.putWeighted(value, key, 1);
   }

   /**
    * Example: with capacity 10 and freeSpace 2, adding weight 5 drops freeSpace to -3, so front
    * nodes are evicted one by one, each crediting its weight, until freeSpace is at least zero;
    * only then is the new node inserted.
    */
   final void putWeighted(Object value, KeyLike keyLike, int size) {
      // A weight above capacity could not fit even in an empty cache, so it is rejected before any
      // state changes.
      if(size > this.capacity) {
         throw new IllegalStateException();
      } else {
         // Any previous entry for the key is removed first, so its weight is credited before the
         // new weight is charged and the old node does not remain beside the new one.
         this.removeKey(keyLike);
         this.freeSpace -= size;

         while(this.freeSpace < 0) {
            this.evictEntry((TaskBase)this.order.removeFirst(-704896318));
         }

         TaskBase node = new FixedValueResult(keyLike, value, size);
         this.table.insertNode(node, keyLike.getSpan());
         this.order.addLast(node, -247244693);
         node.stamp = 0L;
      }
   }

   /**
    * Same lookup, promotion and dead-entry handling as get.
    */
   public final Object getAndPromote(KeyLike keyLike) {
      long keyHash = keyLike.getSpan();

      for(TaskBase entry = (TaskBase)this.table.findEntry(keyHash); entry != null; entry = (TaskBase)this.table.nextMatchingNode(-2113047733)) {
         if(entry.owner.overlaps(keyLike)) {
            Object value = entry.poll();
            if(value != null) {
               if(entry.isDone()) {
                  TaskBase fresh = new FixedValueResult(keyLike, value, entry.priority);
                  this.table.insertNode(fresh, ((LinkedNode2) entry).key * 9213653822186543839L);
                  this.order.addLast(fresh, -2042645980);
                  fresh.stamp = 0L;
                  entry.markRemoved(-1190190093);
                  entry.release((byte)1);
               } else {
                  this.order.addLast(entry, -51677803);
                  entry.stamp = 0L;
               }

               return value;
            }

            entry.markRemoved(-1626475290);
            entry.release((byte)1);
            this.freeSpace += entry.priority;
         }
      }

      return null;
   }

   /**
    * Walks the whole order, removing each done node and crediting its weight; nodes that are not
    * done keep their place.
    */
   public final void expireStale() {
      for(TaskBase current = (TaskBase)this.order.first(-2134216312); current != null; current = (TaskBase)this.order.next(-1515004742)) {
         if(current.isDone()) {
            current.markRemoved(-59155246);
            current.release((byte)1);
            this.freeSpace += current.priority;
         }
      }

   }

   public final int getCapacity() {
      return this.capacity;
   }

   public final int getFreeSpace() {
      return this.freeSpace;
   }

   /**
    * Returns freeSpace, just like getFreeSpace and getBudget.
    */
   public final int getAvailableSpace() {
      return this.freeSpace;
   }

   /**
    * Clears the order and the table together and restores the full budget; clearing only one of
    * them would leave the two structures out of step.
    */
   public final void reset() {
      this.order.clear(-488839357);
      this.table.clearBuckets(65940442);
      this.freeSpace = this.capacity;
   }

   /**
    * Same capacity check, key removal, eviction and insertion steps as putWeighted.
    */
   final void insertWeighted(Object element, KeyLike keyLike, int weight) {
      if(weight > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.removeKey(keyLike);
         this.freeSpace -= weight;

         while(this.freeSpace < 0) {
            this.evictEntry((TaskBase)this.order.removeFirst(-887512173));
         }

         TaskBase node = new FixedValueResult(keyLike, element, weight);
         this.table.insertNode(node, keyLike.getSpan());
         this.order.addLast(node, -1137505250);
         node.stamp = 0L;
      }
   }

   /**
    * Same single-match removal as removeKey.
    */
   final void purgeKey(KeyLike keyLike) {
      long keyHash = keyLike.getSpan();

      for(TaskBase node = (TaskBase)this.table.findEntry(keyHash); node != null; node = (TaskBase)this.table.nextMatchingNode(-2092255246)) {
         if(node.owner.overlaps(keyLike)) {
            this.evictEntry(node);
            break;
         }
      }

   }

   /**
    * Same single-match removal as removeKey.
    */
   final void dropKey(KeyLike key) {
      long keyHash = key.getSpan();

      for(TaskBase node = (TaskBase)this.table.findEntry(keyHash); node != null; node = (TaskBase)this.table.nextMatchingNode(-2096540801)) {
         if(node.owner.overlaps(key)) {
            this.evictEntry(node);
            break;
         }
      }

   }

   /**
    * Same single-match removal as removeKey.
    */
   final void discardKey(KeyLike keyLike) {
      long keyHash = keyLike.getSpan();

      for(TaskBase entry = (TaskBase)this.table.findEntry(keyHash); entry != null; entry = (TaskBase)this.table.nextMatchingNode(-2126086959)) {
         if(entry.owner.overlaps(keyLike)) {
            this.evictEntry(entry);
            break;
         }
      }

   }

   /**
    * Same pass as expireStale.
    */
   public final void expireAll() {
      for(TaskBase entry = (TaskBase)this.order.first(-2090962284); entry != null; entry = (TaskBase)this.order.next(-1515004742)) {
         if(entry.isDone()) {
            entry.markRemoved(-1527142579);
            entry.release((byte)1);
            this.freeSpace += entry.priority;
         }
      }

   }

   /**
    * Same null-tolerant removal and credit as evictEntry.
    */
   final void evictOne(TaskBase node) {
      if(node != null) {
         node.markRemoved(-2118956487);
         node.release((byte)1);
         this.freeSpace += node.priority;
      }

   }

   /**
    * Stores with weight 1, exactly as put.
    */
   public final void store(Object val, KeyLike key) {
      this.putWeighted(val, key, 1);
   }

   /**
    * Stores with weight 1, exactly as put.
    */
   public final void cache(Object object, KeyLike keyLike) {
      this.putWeighted(object, keyLike, 1);
   }

   /**
    * Stores with weight 1, exactly as put.
    */
   public final void offer(Object object, KeyLike keyLike) {
      this.putWeighted(object, keyLike, 1);
   }

   /**
    * Same capacity check, key removal, eviction and insertion steps as putWeighted.
    */
   final void addWeighted(Object value, KeyLike key, int cost) {
      if(cost > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.removeKey(key);
         this.freeSpace -= cost;

         while(this.freeSpace < 0) {
            this.evictEntry((TaskBase)this.order.removeFirst(-1575582953));
         }

         TaskBase node = new FixedValueResult(key, value, cost);
         this.table.insertNode(node, key.getSpan());
         this.order.addLast(node, -240714537);
         node.stamp = 0L;
      }
   }

   /**
    * Same full reset as reset.
    */
   public final void clearAll() {
      this.order.clear(-488839357);
      this.table.clearBuckets(-1583659900);
      this.freeSpace = this.capacity;
   }

   /**
    * One aging pass over the order. Done nodes whose value is already gone are dropped with their
    * weight credited. Every other node has its stamp advanced, and once the scaled stamp passes
    * maxAge it is swapped for a SoftValueEntity holding the same owner, current value and weight.
    */
   public final void ageEntries(int maxAge) {
      for(TaskBase node = (TaskBase)this.order.first(-2081376081); node != null; node = (TaskBase)this.order.next(-1515004742)) {
         if(node.isDone()) {
            // A done node that still yields a value stays as it is and is not aged.
            if(node.poll() == null) {
               node.markRemoved(-1720948001);
               node.release((byte)1);
               this.freeSpace += node.priority;
            }
         } else {
            node.stamp += -3571761144534650495L;
            if(node.stamp * 281202903362440833L > maxAge) {
               SoftValueEntity softEntry = new SoftValueEntity(node.owner, node.poll(), node.priority);
               // The replacement goes into the table under the old node's stored key before the
               // old node is unlinked, so a lookup never finds the key missing midway.
               this.table.insertNode(softEntry, ((LinkedNode2) node).key * 9213653822186543839L);
               // The replacement is placed into the order through XpTable.linkAfter relative to
               // the old node. freeSpace stays unchanged because the weight carries over.
               XpTable.linkAfter(softEntry, node, (byte)5);
               node.markRemoved(258628208);
               node.release((byte)1);
            }
         }
      }

   }

   /**
    * Same aging pass as ageEntries.
    */
   public final void ageAndTrim(int maxAge) {
      for(TaskBase node = (TaskBase)this.order.first(-2138659813); node != null; node = (TaskBase)this.order.next(-1515004742)) {
         if(node.isDone()) {
            if(node.poll() == null) {
               node.markRemoved(-1557782482);
               node.release((byte)1);
               this.freeSpace += node.priority;
            }
         } else {
            node.stamp += -3571761144534650495L;
            if(node.stamp * 281202903362440833L > maxAge) {
               SoftValueEntity softEntry = new SoftValueEntity(node.owner, node.poll(), node.priority);
               this.table.insertNode(softEntry, ((LinkedNode2) node).key * 9213653822186543839L);
               XpTable.linkAfter(softEntry, node, (byte)-89);
               node.markRemoved(-1094897192);
               node.release((byte)1);
            }
         }
      }

   }

   /**
    * Same aging pass as ageEntries.
    */
   public final void ageAndDrain(int maxAge) {
      for(TaskBase node = (TaskBase)this.order.first(-2122025467); node != null; node = (TaskBase)this.order.next(-1515004742)) {
         if(node.isDone()) {
            if(node.poll() == null) {
               node.markRemoved(-1507367456);
               node.release((byte)1);
               this.freeSpace += node.priority;
            }
         } else {
            node.stamp += -3571761144534650495L;
            if(node.stamp * 281202903362440833L > maxAge) {
               SoftValueEntity softEntry = new SoftValueEntity(node.owner, node.poll(), node.priority);
               this.table.insertNode(softEntry, ((LinkedNode2) node).key * 9213653822186543839L);
               XpTable.linkAfter(softEntry, node, (byte)-126);
               node.markRemoved(-742005028);
               node.release((byte)1);
            }
         }
      }

   }

   /**
    * Same aging pass as ageEntries.
    */
   public final void ageAndEvict(int maxAge) {
      for(TaskBase node = (TaskBase)this.order.first(-2127994499); node != null; node = (TaskBase)this.order.next(-1515004742)) {
         if(node.isDone()) {
            if(node.poll() == null) {
               node.markRemoved(-2106935461);
               node.release((byte)1);
               this.freeSpace += node.priority;
            }
         } else {
            node.stamp += -3571761144534650495L;
            if(node.stamp * 281202903362440833L > maxAge) {
               SoftValueEntity softEntry = new SoftValueEntity(node.owner, node.poll(), node.priority);
               this.table.insertNode(softEntry, ((LinkedNode2) node).key * 9213653822186543839L);
               XpTable.linkAfter(softEntry, node, (byte)50);
               node.markRemoved(-23563617);
               node.release((byte)1);
            }
         }
      }

   }

   /**
    * Same full reset as reset.
    */
   public final void flush() {
      this.order.clear(-488839357);
      this.table.clearBuckets(-722854869);
      this.freeSpace = this.capacity;
   }

   /**
    * Same full reset as reset.
    */
   public final void clearEntries() {
      this.order.clear(-488839357);
      this.table.clearBuckets(-140778355);
      this.freeSpace = this.capacity;
   }

   /**
    * Returns capacity, like getCapacity and getTotalSize.
    */
   public final int getLimit() {
      return this.capacity;
   }

   public final int getTotalSize() {
      return this.capacity;
   }

   /**
    * Same pass as expireStale.
    */
   public final void sweepAll() {
      for(TaskBase current = (TaskBase)this.order.first(-2135588031); current != null; current = (TaskBase)this.order.next(-1515004742)) {
         if(current.isDone()) {
            current.markRemoved(-1750603867);
            current.release((byte)1);
            this.freeSpace += current.priority;
         }
      }

   }

   public final int getBudget() {
      return this.freeSpace;
   }

   /**
    * Same lookup, promotion and dead-entry handling as get; the replacement for a done node is
    * built with lookupKey, not with the old node's owner.
    */
   public final Object lookup(KeyLike lookupKey) {
      long keyHash = lookupKey.getSpan();

      for(TaskBase node = (TaskBase)this.table.findEntry(keyHash); node != null; node = (TaskBase)this.table.nextMatchingNode(-2096595109)) {
         if(node.owner.overlaps(lookupKey)) {
            Object value = node.poll();
            if(value != null) {
               if(node.isDone()) {
                  TaskBase copy = new FixedValueResult(lookupKey, value, node.priority);
                  this.table.insertNode(copy, ((LinkedNode2) node).key * 9213653822186543839L);
                  this.order.addLast(copy, -1841903403);
                  copy.stamp = 0L;
                  node.markRemoved(-73160356);
                  node.release((byte)1);
               } else {
                  this.order.addLast(node, -1141789204);
                  node.stamp = 0L;
               }

               return value;
            }

            node.markRemoved(-1308297765);
            node.release((byte)1);
            this.freeSpace += node.priority;
         }
      }

      return null;
   }

   /**
    * Same pass as expireStale.
    */
   public final void sweepStale() {
      for(TaskBase current = (TaskBase)this.order.first(-2127120636); current != null; current = (TaskBase)this.order.next(-1515004742)) {
         if(current.isDone()) {
            current.markRemoved(-1451390042);
            current.release((byte)1);
            this.freeSpace += current.priority;
         }
      }

   }

   /**
    * Same single-match removal as removeKey.
    */
   final void removeByKey(KeyLike keyLike) {
      long keyHash = keyLike.getSpan();

      for(TaskBase current = (TaskBase)this.table.findEntry(keyHash); current != null; current = (TaskBase)this.table.nextMatchingNode(-2096734327)) {
         if(current.owner.overlaps(keyLike)) {
            this.evictEntry(current);
            break;
         }
      }

   }

   /**
    * Same pass as expireStale.
    */
   public final void sweepExpired() {
      for(TaskBase current = (TaskBase)this.order.first(-2118500725); current != null; current = (TaskBase)this.order.next(-1515004742)) {
         if(current.isDone()) {
            current.markRemoved(-2054228273);
            current.release((byte)1);
            this.freeSpace += current.priority;
         }
      }

   }
}
