/*
 * Keeps one archive's index table and its entries in step with a provider, an optional service and
 * optional local stores, and checks each entry before handing it out. getEntry lazily fetches and
 * parses the index table, and when a store exists it also builds the per-slot states table. The
 * loadEntry family then resolves a slot in a fixed order: the in-memory map, then the local store,
 * then the service, then the provider. It checks the slot's CRC, optional 64-byte digest and
 * two-byte trailer, and records the outcome in states. The tick methods run background sweeps that
 * first check local copies, then re-fetch failed ones, and about once a second age out idle open
 * entries.
 */
package unnamed;

import java.awt.Color;
import java.util.zip.CRC32;

/**
 元数据缓存主管，负责管理多级缓存系统的请求调度和数据检索
 */
public class DataLoader extends OpcodeHelper {
   /**
    * One CRC32 shared by every instance. Each check resets it before updating, so state left by an
    * earlier check never leaks into the next value.
    */
   static CRC32 crc32;
   /**
    * Archive number. Every use multiplies it by the same constant before passing it on, and table
    * requests pair it with 255 as their first argument.
    */
   int archiveIndex;
   /**
    * Local store for slot bytes. When it is null no states table is built, no sweep runs, and
    * loads with mode 1 or 2 throw.
    */
   CacheIndexFile store;
   /**
    * Second store that holds the raw index table bytes. It seeds current in the constructor and
    * receives freshly fetched table bytes from getEntry.
    */
   CacheIndexFile extraStore;
   /**
    * Source of new requests. Its hasEnoughQueued and hasEnoughPrimary checks decide whether a
    * request may be made now or must wait.
    */
   SceneBase2 provider;
   /**
    * Set by the refresh scheduling methods. Once the first sweep phase is over, it makes the tick
    * sweep re-fetch every counted slot not yet at state 1.
    */
   boolean pendingRefresh;
   /**
    * In-flight request for the index table. It is null once the table is parsed, and also when a
    * request could not be made because the provider was full.
    */
   ArchiveSource current;
   /**
    * Parsed index table. It stays null until getEntry succeeds, and is cleared again when
    * replaceData or setData receive a different id, signature or crc.
    */
   IndexTable definition;
   /**
    * Ring of slot indexes still waiting in the current sweep. Setting it to null ends sweeping and
    * also stops processPrefetch from serving queued ids.
    */
   NodeRing pendingRequests;
   /**
    * Pending count read back through getPendingCount. It is reset to zero whenever a new states
    * table is made, and adjusted once each time a slot first reaches state 1.
    */
   int pendingCount;
   /**
    * True while the first sweep phase is running, the one that asks the local store about each
    * counted slot. It starts true whenever a store is given.
    */
   boolean sequential;
   /**
    * Sweep position in definition.keyCounts, read through its multiplier. It persists between
    * ticks so a paused walk resumes where it stopped, and is reset to 0 when a phase completes.
    */
   int cursor;
   /**
    * Local request worker that reads and writes store entries. Its pendingCount caps how far the
    * first sweep phase walks in one tick.
    */
   RequestWorker cache;
   /**
    * Optional service. When it is set, mode 0 opens slots through it, mode 2 returns null, and the
    * refresh scheduling methods do nothing.
    */
   ClientInit service;
   /**
    * When true, the tick methods run the aging pass over entryMap about once per 1000 ms.
    */
   boolean persistent;
   /**
    * Returned by isReady. Within this class it is only ever set to true, together with
    * pendingRefresh.
    */
   boolean available;
   /**
    * Slot ids queued by setFlagValue, setCounter or writeIndex. processPrefetch drains it as each
    * slot reaches state 1 or turns out to be out of range.
    */
   NodeRing requests;
   /**
    * Per-slot state: 0 means not yet checked, 1 means verified, and -1 means the local copy failed
    * its checks. These values match STAGE_IDLE, STAGE_LOAD and STAGE_NONE below.
    */
   byte[] states;
   int archiveId;
   /**
    * Expected signature bytes. matchesSignature compares a caller's array against them, and
    * IndexTable receives them whenever the table is parsed.
    */
   byte[] signature;
   /**
    * Expected revision, read through its multiplier. It is compared with definition.revision when
    * the table comes from a BufferSource.
    */
   int crc;
   /**
    * Sources currently open, keyed by slot index, so repeated loads of a slot reuse one request.
    * The constructor passes 16 as its size argument.
    */
   PlayerState entryMap;
   /**
    * Time, stored through its multiplier, at which the next aging pass may run. Its initial 0 lets
    * the first persistent tick age entries at once.
    */
   long nextRefreshTime;

   /**
    * Wires the loader to its stores, provider, service and worker. A non-null store starts the
    * instance in the first sweep phase with a fresh work ring. A non-null extraStore starts an
    * immediate read of the stored index table into current. The signature array is kept by
    * reference, not copied.
    */
   DataLoader(int index, CacheIndexFile store, CacheIndexFile extraStore, SceneBase2 provider, ClientInit service, RequestWorker cache, int archiveId, byte[] signature, int crc, boolean persistent, int extra) {
      try {
         this.pendingCount = 0;
         this.entryMap = new PlayerState(16);
         this.cursor = 0;
         this.requests = new NodeRing();
         this.nextRefreshTime = 0L;
         this.archiveIndex = index * 1367364005;
         this.store = store;
         // Without a store there is no states table to walk, so the first sweep phase is skipped
         // entirely.
         if(null == this.store) {
            this.sequential = false;
         } else {
            this.sequential = true;
            this.pendingRequests = new NodeRing();
         }

         this.extraStore = extraStore;
         this.provider = provider;
         this.service = service;
         this.cache = cache;
         this.archiveId = archiveId * 634011179;
         this.signature = signature;
         this.crc = crc * -602400075;
         this.persistent = persistent;
         // Starting from extraStore lets getEntry use a locally held table before any provider
         // request is made.
         if(this.extraStore != null) {
            this.current = this.cache.readEntry(1338912301 * this.archiveIndex, this.extraStore, (byte)-81);
         }

      } catch (RuntimeException ex) {
         // Runtime errors are rethrown wrapped with a label naming the method, the same pattern
         // most methods here follow.
         throw ErrorWrapper.wrapError(ex, "afg.<init>(" + ')');
      }
   }

   /**
    * 标记需要刷新
    */
   public void scheduleRefresh() {
      // Only a loader with a store and no service can schedule a refresh. It flags the refresh
      // phase, marks the loader available, and recreates the work ring if a finished sweep had
      // dropped it, so the next tick sweeps again.
      if(null != this.service) {
      } else if(this.store == null) {

      } else {
         this.pendingRefresh = true;
         this.available = true;
         if(null == this.pendingRequests) {
            this.pendingRequests = new NodeRing();
         }

      }
   }

   /**
    * Adopts a new expected id, signature and crc, unless they already match. On a change it drops
    * the parsed table and any in-flight table request. It then requests the table again at once
    * when the provider has room; otherwise the next getEntry call makes the request.
    */
   void replaceData(int id, byte[] sig, int crcValue, int extra1, int extra2) {
      try {
         // Matching values leave the parsed table and its states untouched, so repeated calls with
         // the same values cost nothing.
         if(matchesSignature(id, sig, crcValue, extra1, -726125225)) {
         } else {
            this.archiveId = 634011179 * id;
            this.signature = sig;
            this.crc = crcValue * -602400075;
            this.definition = null;
            this.current = null;
            // When the provider is full, current stays null, and getEntry tries the request again
            // later.
            if(!this.provider.hasEnoughQueued(1767293936)) {
               this.current = this.provider.createNode(255, 1338912301 * this.archiveIndex, (byte)0, true, -1799295296);
            }

         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.v(" + ')');
      }
   }

   /**
    * 判断签名是否匹配
    */
   boolean matchesSignature(int id, byte[] bytes, int crcValue, int extra1, int extra2) {
      try {
         // The cheap integer comparisons run first, so the byte loop runs only when both already
         // agree.
         if(id == -1734438781 * this.archiveId && crcValue == -797342819 * this.crc) {
            boolean matches = true;

            for(int idx = 0; idx < this.signature.length; ++idx) {
               if(bytes[idx] != this.signature[idx]) {
                  matches = false;
                  break;
               }
            }

            if(matches) {
               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.h(" + ')');
      }
   }

   /**
    * Calling this also drives getEntry, so it may start the table request. Until the table is
    * parsed it returns the in-flight request's getSize value, or 0 when no request exists;
    * afterwards it returns 100.
    */
   public int percent(byte unused) {
      try {
         if(this.getEntry((short)-16925) == null) {
            return this.current == null?0:this.current.getSize(-393045939);
         } else {
            return 100;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.j(" + ')');
      }
   }

   /**
    * 处理待处理请求
    */
   void processRequests() {
      int index;
      LinkedNode2 node;
      // Without a work ring there is nothing to sweep, and only the aging pass below runs.
      if(null != this.pendingRequests) {
         // Slots cannot be swept before the index table and states exist. This early return also
         // skips the aging pass for this call.
         if(this.getEntry((short)-2805) == null) {
            return;
         }

         if(this.sequential) {
            boolean complete = true;

            // Revisits slots queued on earlier calls. Each one still at state 0 is asked of the
            // local store with mode 1, and its node is dropped once the slot holds any nonzero
            // state.
            for(node = this.pendingRequests.nextNodeOrNull((byte)123); null != node; node = this.pendingRequests.pollCursor(849329343)) {
               index = (int)(9213653822186543839L * node.key);
               if(0 == this.states[index]) {
                  this.loadEntry(index, 1, (byte)11);
               }

               if(0 != this.states[index]) {
                  node.unlinkChecked(-2144843686);
               } else {
                  complete = false;
               }
            }

            // Walks the cursor over keyCounts and skips slots whose count is 0. The walk pauses as
            // soon as the worker already has 250 pending requests, and the cursor stays where it
            // stopped for the next call.
            while(1919638249 * this.cursor < this.definition.keyCounts.length) {
               if(this.definition.keyCounts[1919638249 * this.cursor] == 0) {
                  this.cursor += 1438195033;
               } else {
                  if(this.cache.pendingCount * 113848757 >= 250) {
                     complete = false;
                     break;
                  }

                  if(0 == this.states[this.cursor * 1919638249]) {
                     this.loadEntry(this.cursor * 1919638249, 1, (byte)11);
                  }

                  // A slot still at 0 after the call is queued on the ring, so the loop above
                  // retries it on the next call instead of the cursor going back.
                  if(this.states[this.cursor * 1919638249] == 0) {
                     node = new LinkedNode2();
                     node.key = -8586736821535847625L * (long)this.cursor;
                     this.pendingRequests.appendNodeAlt(node, (byte)-85);
                     complete = false;
                  }

                  this.cursor += 1438195033;
               }
            }

            // The phase ends only when no ring node and no walked slot was left waiting. The
            // cursor then returns to 0 so the refresh phase starts from the first slot.
            if(complete) {
               this.sequential = false;
               this.cursor = 0;
            }
         } else if(this.pendingRefresh) {
            boolean complete = true;

            for(node = this.pendingRequests.nextNodeOrNull((byte)61); null != node; node = this.pendingRequests.pollCursor(1805789624)) {
               index = (int)(node.key * 9213653822186543839L);
               if(this.states[index] != 1) {
                  this.loadEntry(index, 2, (byte)11);
               }

               if(this.states[index] == 1) {
                  node.unlinkChecked(-93032963);
               } else {
                  complete = false;
               }
            }

            while(1919638249 * this.cursor < this.definition.keyCounts.length) {
               if(this.definition.keyCounts[1919638249 * this.cursor] == 0) {
                  this.cursor += 1438195033;
               } else {
                  // Here the pause comes from the provider's own limit instead of the worker's
                  // count, because mode 2 requests go to the provider.
                  if(this.provider.hasEnoughPrimary(-697876478)) {
                     complete = false;
                     break;
                  }

                  if(1 != this.states[1919638249 * this.cursor]) {
                     this.loadEntry(1919638249 * this.cursor, 2, (byte)11);
                  }

                  if(1 != this.states[this.cursor * 1919638249]) {
                     node = new LinkedNode2();
                     node.key = -8586736821535847625L * (long)this.cursor;
                     this.pendingRequests.appendNodeAlt(node, (byte)-3);
                     complete = false;
                  }

                  this.cursor += 1438195033;
               }
            }

            // Clearing pendingRefresh makes the next call drop the ring. A later refresh request
            // recreates the ring and starts the phase again from slot 0.
            if(complete) {
               this.pendingRefresh = false;
               this.cursor = 0;
            }
         } else {
            // Both phases are done, so dropping the ring stops sweeping until a refresh is
            // scheduled again.
            this.pendingRequests = null;
         }
      }

      // Aging pass, run when the clock reaches nextRefreshTime. An idle entry is marked with flagA
      // on one pass and released on a later pass if it is still marked. A marked idle entry
      // without flagB throws instead.
      if(this.persistent && MonotonicClock.currentTime(-1426873751) >= -3247958516532806301L * this.nextRefreshTime) {
         for(ArchiveSource archive = (ArchiveSource)this.entryMap.rewindNext((byte)-33); archive != null; archive = (ArchiveSource)this.entryMap.nextFromCursor(-1067412623)) {
            if(!archive.active) {
               if(archive.flagA) {
                  if(!archive.flagB) {
                     throw new RuntimeException();
                  }

                  archive.release(-1873276313);
               } else {
                  archive.flagA = true;
               }
            }
         }

         // The next pass falls due 1000 ms after the current time, stored through its multiplier.
         this.nextRefreshTime = (MonotonicClock.currentTime(331336695) + 1000L) * -8293493262259721141L;
      }

   }

   @Override
   IndexTable getEntry(short unused) {
      try {
         if(this.definition != null) {
            return this.definition;
         } else {
            if(this.current == null) {
               // If the provider's queue is full no request is made, and a later call tries again.
               if(this.provider.hasEnoughQueued(-2073927228)) {
                  return null;
               }

               this.current = this.provider.createNode(255, 1338912301 * this.archiveIndex, (byte)0, true, 1503954947);
            }

            // An active request is still loading, so there is nothing to parse yet.
            if(this.current.active) {
               return null;
            } else {
               byte[] bytes = this.current.getDataRange((byte)-6);
               // A table from a BufferSource must also carry the expected revision. Any failure
               // clears the table and re-requests it, or leaves current null when the provider is
               // full, and then reports not ready.
               if(this.current instanceof BufferSource) {
                  try {
                     if(bytes == null) {
                        throw new RuntimeException();
                     }

                     this.definition = new IndexTable(bytes, this.archiveId * -1734438781, this.signature);
                     if(1340678501 * this.definition.revision != this.crc * -797342819) {
                        throw new RuntimeException();
                     }
                  } catch (RuntimeException ex) {
                     this.definition = null;
                     if(this.provider.hasEnoughQueued(364607788)) {
                        this.current = null;
                     } else {
                        this.current = this.provider.createNode(255, 1338912301 * this.archiveIndex, (byte)0, true, 1418972398);
                     }

                     return null;
                  }
               } else {
                  // For other sources a parse failure is first reported to the provider through
                  // applyOffset, with the same 255 and archive arguments as the request, before
                  // the table is requested again.
                  try {
                     if(bytes == null) {
                        throw new RuntimeException();
                     }

                     this.definition = new IndexTable(bytes, -1734438781 * this.archiveId, this.signature);
                  } catch (RuntimeException ex) {
                     this.provider.applyOffset(255, 1338912301 * this.archiveIndex, 376813445);
                     this.definition = null;
                     if(this.provider.hasEnoughQueued(-631451929)) {
                        this.current = null;
                     } else {
                        this.current = this.provider.createNode(255, this.archiveIndex * 1338912301, (byte)0, true, 1289212056);
                     }

                     return null;
                  }

                  // Only table bytes from other sources are written to extraStore, which keeps the
                  // local copy current after each fresh fetch.
                  if(this.extraStore != null) {
                     this.cache.writeEntry(1338912301 * this.archiveIndex, bytes, this.extraStore, -1453961095);
                  }
               }

               // Dropping current marks the request as finished. The new states table is sized
               // from slotCount, so every slot begins at 0, and the pending count restarts at 0.
               this.current = null;
               if(this.store != null) {
                  this.states = new byte[266934555 * this.definition.slotCount];
                  this.pendingCount = 0;
               }

               return this.definition;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.p(" + ')');
      }
   }

   /**
    * 核心条目加载逻辑
    */
   ArchiveSource loadEntry(int index, int mode, byte unused) {
      try {
         ArchiveSource archive = (ArchiveSource)this.entryMap.findEntry(index);
         // A mode 0 call discards a map entry that is still active and lacks flagB, so a fresh
         // source is chosen below.
         if(archive != null && mode == 0 && !archive.flagB && archive.active) {
            archive.release(-255217046);
            archive = null;
         }

         if(null == archive) {
            if(0 == mode) {
               // A slot at -1 is known to be bad locally, so mode 0 skips the store for it.
               if(null != this.store && this.states[index] != -1) {
                  archive = this.cache.readEntry(index, this.store, (byte)-66);
               } else if(null != this.service) {
                  // The service is given the expected CRC and trailer value. A null result means
                  // it took no request now, and nothing is added to the map.
                  archive = this.service.openEntry(1338912301 * this.archiveIndex, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-14441);
                  if(null == archive) {
                     return null;
                  }
               } else {
                  if(this.provider.hasEnoughQueued(-1266243018)) {
                     return null;
                  }

                  archive = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, true, 1574975694);
               }
            } else if(1 == mode) {
               // Mode 1 is a local check, so calling it on a loader without a store throws.
               if(this.store == null) {
                  throw new RuntimeException();
               }

               archive = this.cache.requestEntry(index, this.store, -891620949);
            } else {
               if(mode != 2) {
                  throw new RuntimeException();
               }

               if(null == this.store) {
                  throw new RuntimeException();
               }

               // Mode 2 is only for slots whose local copy failed. Calling it on a slot at 0 or 1
               // throws.
               if(this.states[index] != -1) {
                  throw new RuntimeException();
               }

               // When a service is set, mode 2 returns null and the provider is not asked.
               if(this.service != null) {
                  return null;
               }

               // Returns null without a request when the provider's limit is reached, so the
               // refresh sweep retries the slot later.
               if(this.provider.hasEnoughPrimary(-503010625)) {
                  return null;
               }

               archive = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, false, 1489999600);
            }

            // The new source is kept in the map, so later calls for this slot reuse it instead of
            // making another request.
            this.entryMap.addNode(archive, index);
         }

         // An active source has not finished, so the caller gets null and should ask again.
         if(archive.active) {
            return null;
         } else {
            byte[] bytes = archive.getDataRange((byte)113);
            int checksum;
            // BufferSource data must pass three checks. The CRC32 of all but the last two bytes
            // must equal primaryValues. The 64-byte digest of the same range must equal blockData
            // when the table provides one. The last two bytes, read big-endian, must equal the low
            // 16 bits of valueCounts.
            if(archive instanceof BufferSource) {
               try {
                  if(bytes == null || bytes.length <= 2) {
                     throw new RuntimeException();
                  }

                  crc32.reset();
                  // The last two bytes are left out of both the CRC and the digest, because they
                  // hold the trailer value checked below.
                  crc32.update(bytes, 0, bytes.length - 2);
                  checksum = (int)crc32.getValue();
                  if(checksum != this.definition.primaryValues[index]) {
                     throw new RuntimeException();
                  }

                  if(this.definition.blockData != null && null != this.definition.blockData[index]) {
                     byte[] expected = this.definition.blockData[index];
                     byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, -296364273);

                     // Only the first 64 bytes of the expected and computed digests are compared.
                     for(int idx = 0; idx < 64; ++idx) {
                        if(expected[idx] != digest[idx]) {
                           throw new RuntimeException();
                        }
                     }
                  }

                  // Example: trailer bytes 0x01 and 0x2C give (1 << 8) + 44 = 300, which must
                  // equal valueCounts[index] & 0xFFFF.
                  checksum = (bytes[bytes.length - 1] & 255) + ((bytes[bytes.length - 2] & 255) << 8);
                  if((this.definition.valueCounts[index] & '\uffff') != checksum) {
                     throw new RuntimeException();
                  }

                  // The first success moves the slot to state 1 and adjusts the pending count
                  // once. Later successes leave both alone.
                  if(this.states[index] != 1) {
                     if(0 == this.states[index]) {
                        ;
                     }

                     this.pendingCount -= 1263256059;
                     this.states[index] = 1;
                  }

                  // A source without flagB is released before it is returned, while a flagB source
                  // keeps its place in the map.
                  if(!archive.flagB) {
                     archive.release(-2128584088);
                  }

                  return archive;
               } catch (Exception ex) {
                  this.states[index] = -1;
                  archive.release(-2110893261);
                  if(archive.flagB) {
                     if(this.service != null) {
                        if(!this.service.isBusy((byte)-77)) {
                           ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-5582);
                           if(null != retry) {
                              this.entryMap.addNode(retry, index);
                           }
                        }
                     } else if(!this.provider.hasEnoughQueued(-1866375150)) {
                        ByteBufferView fallback = this.provider.createNode(this.archiveIndex * 1338912301, index, (byte)2, true, 1307914962);
                        this.entryMap.addNode(fallback, index);
                     }
                  }

                  return null;
               }
            } else {
               try {
                  // A missing buffer with a service set is not treated as bad data. The source is
                  // released, the slot state is left unchanged, and null is returned.
                  if(bytes == null || bytes.length <= 2) {
                     if(this.service != null) {
                        archive.release(68396220);
                        return null;
                     }

                     throw new RuntimeException();
                  }

                  crc32.reset();
                  crc32.update(bytes, 0, bytes.length - 2);
                  checksum = (int)crc32.getValue();
                  if(checksum != this.definition.primaryValues[index]) {
                     throw new RuntimeException();
                  }

                  if(this.definition.blockData != null && this.definition.blockData[index] != null) {
                     byte[] expected = this.definition.blockData[index];
                     byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, -1503499138);

                     for(int idx = 0; idx < 64; ++idx) {
                        if(expected[idx] != digest[idx]) {
                           throw new RuntimeException();
                        }
                     }
                  }

                  // After a verified fetch with a service set, the provider's pendingMode and
                  // busyFlag are cleared.
                  if(this.service != null) {
                     this.provider.pendingMode = 0;
                     this.provider.busyFlag = 0;
                  }
               } catch (RuntimeException ex) {
                  // A failed fetch from other sources is reported to the provider and retried as
                  // above. Unlike the BufferSource path, the slot state is not changed.
                  this.provider.applyOffset(1338912301 * this.archiveIndex, index, 920635747);
                  archive.release(-1412500794);
                  if(archive.flagB) {
                     if(this.service != null) {
                        if(!this.service.isBusy((byte)-73)) {
                           ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-2268);
                           if(retry != null) {
                              this.entryMap.addNode(retry, index);
                           }
                        }
                     } else if(!this.provider.hasEnoughQueued(237688487)) {
                        ByteBufferView fallback = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, true, -1029868535);
                        this.entryMap.addNode(fallback, index);
                     }
                  }

                  return null;
               }

               // The last two bytes are overwritten with the high and then the low byte of
               // valueCounts, so the copy written to the store passes the BufferSource trailer
               // check later. Example: valueCounts 300 writes 0x01 then 0x2C.
               bytes[bytes.length - 2] = (byte)(this.definition.valueCounts[index] >>> 8);
               bytes[bytes.length - 1] = (byte)this.definition.valueCounts[index];
               // Only a loader with a store keeps the bytes and marks the slot 1. Without a store
               // the verified source is still returned.
               if(this.store != null) {
                  this.cache.writeEntry(index, bytes, this.store, -1453961095);
                  if(this.states[index] != 1) {
                     this.pendingCount -= 1263256059;
                     this.states[index] = 1;
                  }
               }

               if(!archive.flagB) {
                  archive.release(-1414771536);
               }

               return archive;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.n(" + ')');
      }
   }

   /**
    * 条目获取
    */
   ArchiveSource fetchEntry(int index, int mode) {
      ArchiveSource archive = (ArchiveSource)this.entryMap.findEntry(index);
      if(archive != null && mode == 0 && !archive.flagB && archive.active) {
         archive.release(-495056946);
         archive = null;
      }

      if(null == archive) {
         if(0 == mode) {
            // The states table exists only when a store exists, so this test reads states only
            // when store is non-null.
            if(null != this.store && this.states[index] != -1) {
               archive = this.cache.readEntry(index, this.store, (byte)-13);
            } else if(null != this.service) {
               archive = this.service.openEntry(1338912301 * this.archiveIndex, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-13347);
               if(null == archive) {
                  return null;
               }
            } else {
               if(this.provider.hasEnoughQueued(-1784754051)) {
                  return null;
               }

               archive = this.provider.createNode(this.archiveIndex * 1338912301, index, (byte)2, true, 1296071183);
            }
         } else if(1 == mode) {
            if(this.store == null) {
               throw new RuntimeException();
            }

            archive = this.cache.requestEntry(index, this.store, 287433916);
         } else {
            if(mode != 2) {
               throw new RuntimeException();
            }

            if(null == this.store) {
               throw new RuntimeException();
            }

            // As in loadEntry, mode 2 on a slot not at -1 throws instead of returning null.
            if(this.states[index] != -1) {
               throw new RuntimeException();
            }

            if(this.service != null) {
               return null;
            }

            if(this.provider.hasEnoughPrimary(1625306203)) {
               return null;
            }

            archive = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, false, -951339266);
         }

         this.entryMap.addNode(archive, index);
      }

      if(archive.active) {
         return null;
      } else {
         byte[] bytes = archive.getDataRange((byte)-99);
         int checksum;
         if(archive instanceof BufferSource) {
            try {
               if(bytes == null || bytes.length <= 2) {
                  throw new RuntimeException();
               }

               crc32.reset();
               crc32.update(bytes, 0, bytes.length - 2);
               checksum = (int)crc32.getValue();
               if(checksum != this.definition.primaryValues[index]) {
                  throw new RuntimeException();
               }

               if(this.definition.blockData != null && null != this.definition.blockData[index]) {
                  byte[] expected = this.definition.blockData[index];
                  byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, 50955040);

                  for(int idx = 0; idx < 64; ++idx) {
                     if(expected[idx] != digest[idx]) {
                        throw new RuntimeException();
                     }
                  }
               }

               // The trailer is read big-endian: the byte before last is the high byte.
               checksum = (bytes[bytes.length - 1] & 255) + ((bytes[bytes.length - 2] & 255) << 8);
               if((this.definition.valueCounts[index] & '\uffff') != checksum) {
                  throw new RuntimeException();
               }

               if(this.states[index] != 1) {
                  if(0 == this.states[index]) {
                     ;
                  }

                  this.pendingCount -= 1263256059;
                  this.states[index] = 1;
               }

               if(!archive.flagB) {
                  archive.release(-1733610859);
               }

               return archive;
            } catch (Exception ex) {
               // The slot is marked -1 before any replacement is asked for, so a later mode 0 call
               // goes past the local store.
               this.states[index] = -1;
               archive.release(-523331790);
               if(archive.flagB) {
                  if(this.service != null) {
                     if(!this.service.isBusy((byte)-57)) {
                        ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)148);
                        if(null != retry) {
                           this.entryMap.addNode(retry, index);
                        }
                     }
                  } else if(!this.provider.hasEnoughQueued(-1201524551)) {
                     ByteBufferView fallback = this.provider.createNode(this.archiveIndex * 1338912301, index, (byte)2, true, -1661722364);
                     this.entryMap.addNode(fallback, index);
                  }
               }

               return null;
            }
         } else {
            try {
               if(bytes == null || bytes.length <= 2) {
                  if(this.service != null) {
                     archive.release(-2057615321);
                     return null;
                  }

                  throw new RuntimeException();
               }

               crc32.reset();
               crc32.update(bytes, 0, bytes.length - 2);
               checksum = (int)crc32.getValue();
               if(checksum != this.definition.primaryValues[index]) {
                  throw new RuntimeException();
               }

               if(this.definition.blockData != null && this.definition.blockData[index] != null) {
                  byte[] expected = this.definition.blockData[index];
                  byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, 729402793);

                  for(int idx = 0; idx < 64; ++idx) {
                     if(expected[idx] != digest[idx]) {
                        throw new RuntimeException();
                     }
                  }
               }

               if(this.service != null) {
                  this.provider.pendingMode = 0;
                  this.provider.busyFlag = 0;
               }
            } catch (RuntimeException ex) {
               this.provider.applyOffset(1338912301 * this.archiveIndex, index, 634022808);
               archive.release(243785365);
               if(archive.flagB) {
                  if(this.service != null) {
                     if(!this.service.isBusy((byte)-20)) {
                        ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-4450);
                        if(retry != null) {
                           this.entryMap.addNode(retry, index);
                        }
                     }
                  } else if(!this.provider.hasEnoughQueued(-657306994)) {
                     ByteBufferView fallback = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, true, -1366189935);
                     this.entryMap.addNode(fallback, index);
                  }
               }

               return null;
            }

            // Writing valueCounts into the trailer keeps the stored copy consistent with the
            // BufferSource check.
            bytes[bytes.length - 2] = (byte)(this.definition.valueCounts[index] >>> 8);
            bytes[bytes.length - 1] = (byte)this.definition.valueCounts[index];
            if(this.store != null) {
               this.cache.writeEntry(index, bytes, this.store, -1453961095);
               if(this.states[index] != 1) {
                  this.pendingCount -= 1263256059;
                  this.states[index] = 1;
               }
            }

            if(!archive.flagB) {
               archive.release(-913433394);
            }

            return archive;
         }
      }
   }

   /**
    * Runs the same two-phase sweep and aging pass as processRequests, but rethrows any runtime
    * error wrapped with a label.
    */
   void tick(int unused) {
      try {
         int index;
         LinkedNode2 node;
         if(null != this.pendingRequests) {
            // As in processRequests, a missing table also skips the aging pass on this call.
            if(this.getEntry((short)-25677) == null) {
               return;
            }

            if(this.sequential) {
               boolean complete = true;

               for(node = this.pendingRequests.nextNodeOrNull((byte)16); null != node; node = this.pendingRequests.pollCursor(322311340)) {
                  index = (int)(9213653822186543839L * node.key);
                  if(0 == this.states[index]) {
                     this.loadEntry(index, 1, (byte)11);
                  }

                  if(0 != this.states[index]) {
                     node.unlinkChecked(-1551116581);
                  } else {
                     complete = false;
                  }
               }

               while(1919638249 * this.cursor < this.definition.keyCounts.length) {
                  if(this.definition.keyCounts[1919638249 * this.cursor] == 0) {
                     this.cursor += 1438195033;
                  } else {
                     // The worker's limit of 250 pending requests pauses the walk, and the cursor
                     // keeps its place for the next call.
                     if(this.cache.pendingCount * 113848757 >= 250) {
                        complete = false;
                        break;
                     }

                     if(0 == this.states[this.cursor * 1919638249]) {
                        this.loadEntry(this.cursor * 1919638249, 1, (byte)11);
                     }

                     if(this.states[this.cursor * 1919638249] == 0) {
                        node = new LinkedNode2();
                        node.key = -8586736821535847625L * (long)this.cursor;
                        this.pendingRequests.appendNodeAlt(node, (byte)-50);
                        complete = false;
                     }

                     this.cursor += 1438195033;
                  }
               }

               if(complete) {
                  this.sequential = false;
                  this.cursor = 0;
               }
            } else if(this.pendingRefresh) {
               boolean complete = true;

               for(node = this.pendingRequests.nextNodeOrNull((byte)75); null != node; node = this.pendingRequests.pollCursor(952350346)) {
                  index = (int)(node.key * 9213653822186543839L);
                  if(this.states[index] != 1) {
                     this.loadEntry(index, 2, (byte)11);
                  }

                  if(this.states[index] == 1) {
                     node.unlinkChecked(-1249570686);
                  } else {
                     complete = false;
                  }
               }

               while(1919638249 * this.cursor < this.definition.keyCounts.length) {
                  if(this.definition.keyCounts[1919638249 * this.cursor] == 0) {
                     this.cursor += 1438195033;
                  } else {
                     // The provider's limit pauses the refresh walk the same way.
                     if(this.provider.hasEnoughPrimary(-1517966650)) {
                        complete = false;
                        break;
                     }

                     if(1 != this.states[1919638249 * this.cursor]) {
                        this.loadEntry(1919638249 * this.cursor, 2, (byte)11);
                     }

                     if(1 != this.states[this.cursor * 1919638249]) {
                        node = new LinkedNode2();
                        node.key = -8586736821535847625L * (long)this.cursor;
                        this.pendingRequests.appendNodeAlt(node, (byte)-53);
                        complete = false;
                     }

                     this.cursor += 1438195033;
                  }
               }

               if(complete) {
                  this.pendingRefresh = false;
                  this.cursor = 0;
               }
            } else {
               this.pendingRequests = null;
            }
         }

         // The aging pass runs only for persistent loaders, and only when nextRefreshTime has
         // passed.
         if(this.persistent && MonotonicClock.currentTime(-674167193) >= -3247958516532806301L * this.nextRefreshTime) {
            for(ArchiveSource archive = (ArchiveSource)this.entryMap.rewindNext((byte)-34); archive != null; archive = (ArchiveSource)this.entryMap.nextFromCursor(519890125)) {
               if(!archive.active) {
                  if(archive.flagA) {
                     if(!archive.flagB) {
                        throw new RuntimeException();
                     }

                     archive.release(-1659331332);
                  } else {
                     archive.flagA = true;
                  }
               }
            }

            this.nextRefreshTime = (MonotonicClock.currentTime(-82076466) + 1000L) * -8293493262259721141L;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.c(" + ')');
      }
   }

   /**
    * Returns the parsed table's entry count, or 0 before it is parsed. Unlike percent, this does
    * not start a request.
    */
   public int getEntryCount(byte unused) {
      try {
         return this.definition == null?0:-1323383749 * this.definition.entryCount;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.b(" + ')');
      }
   }

   /**
    * Returns the pending count as the loaders keep it. It is not recounted from states.
    */
   public int getPendingCount(int unused) {
      try {
         return 1241177805 * this.pendingCount;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.t(" + ')');
      }
   }

   /**
    * Returns 0 before the table exists. During the first sweep phase it returns the slot index at
    * the head of the work ring, or 0 when the ring is empty. After that phase it returns the
    * table's entry count.
    */
   public int getNextId(int unused) {
      try {
         if(this.definition == null) {
            return 0;
         } else if(!this.sequential) {
            return -1323383749 * this.definition.entryCount;
         } else {
            LinkedNode2 node = this.pendingRequests.nextNodeOrNull((byte)9);
            return node == null?0:(int)(9213653822186543839L * node.key);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.g(" + ')');
      }
   }

   /**
    * Performs the same test as matchesSignature, but without wrapping errors.
    */
   boolean checkSignature(int id, byte[] bytes, int crcValue, int extra) {
      if(id == -1734438781 * this.archiveId && crcValue == -797342819 * this.crc) {
         boolean matches = true;

         for(int idx = 0; idx < this.signature.length; ++idx) {
            if(bytes[idx] != this.signature[idx]) {
               matches = false;
               break;
            }
         }

         if(matches) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   void setFlagValue(int id, short unused) {
      try {
         if(this.store == null) {
            return;
         }

         for(LinkedNode2 node = this.requests.nextNodeOrNull((byte)42); node != null; node = this.requests.pollCursor(1661463578)) {
            if(node.key * 9213653822186543839L == (long)id) {
               return;
            }
         }

         LinkedNode2 node = new LinkedNode2();
         // The key is stored through one multiplier and compared through another. Both steps must
         // change together, or the duplicate test above stops matching.
         node.key = 923883784606114079L * (long)id;
         this.requests.appendNodeAlt(node, (byte)-49);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.a(" + ')');
      }
   }

   /**
    * Returns the same entry count as getEntryCount, without error wrapping.
    */
   public int getSize() {
      return this.definition == null?0:-1323383749 * this.definition.entryCount;
   }

   /**
    * Returns true once any refresh has been scheduled on a loader that has a store and no service.
    */
   public boolean isReady(int unused) {
      try {
         return this.available;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.z(" + ')');
      }
   }

   /**
    * Forwards the flag to the service. A loader without a service fails here with a wrapped error.
    */
   void setSuspended(boolean suspended, int unused) {
      try {
         this.service.applyState(suspended, 1896295266);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.k(" + ')');
      }
   }

   /**
    * Takes the same steps and runs the same checks as loadEntry, with unwrapped errors.
    */
   ArchiveSource loadEntryAlt(int index, int mode) {
      ArchiveSource archive = (ArchiveSource)this.entryMap.findEntry(index);
      if(archive != null && mode == 0 && !archive.flagB && archive.active) {
         archive.release(53772924);
         archive = null;
      }

      if(null == archive) {
         if(0 == mode) {
            if(null != this.store && this.states[index] != -1) {
               archive = this.cache.readEntry(index, this.store, (byte)-32);
            } else if(null != this.service) {
               archive = this.service.openEntry(1338912301 * this.archiveIndex, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-8312);
               if(null == archive) {
                  return null;
               }
            } else {
               if(this.provider.hasEnoughQueued(292672984)) {
                  return null;
               }

               archive = this.provider.createNode(this.archiveIndex * 1338912301, index, (byte)2, true, -1074050971);
            }
         } else if(1 == mode) {
            if(this.store == null) {
               throw new RuntimeException();
            }

            archive = this.cache.requestEntry(index, this.store, 1980406141);
         } else {
            if(mode != 2) {
               throw new RuntimeException();
            }

            if(null == this.store) {
               throw new RuntimeException();
            }

            // Mode 2 keeps the same rule: it applies only to slots at -1.
            if(this.states[index] != -1) {
               throw new RuntimeException();
            }

            if(this.service != null) {
               return null;
            }

            if(this.provider.hasEnoughPrimary(-432363642)) {
               return null;
            }

            archive = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, false, -1681512298);
         }

         this.entryMap.addNode(archive, index);
      }

      if(archive.active) {
         return null;
      } else {
         byte[] bytes = archive.getDataRange((byte)-122);
         int checksum;
         if(archive instanceof BufferSource) {
            try {
               if(bytes == null || bytes.length <= 2) {
                  throw new RuntimeException();
               }

               crc32.reset();
               crc32.update(bytes, 0, bytes.length - 2);
               checksum = (int)crc32.getValue();
               if(checksum != this.definition.primaryValues[index]) {
                  throw new RuntimeException();
               }

               if(this.definition.blockData != null && null != this.definition.blockData[index]) {
                  byte[] expected = this.definition.blockData[index];
                  byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, -454473710);

                  for(int idx = 0; idx < 64; ++idx) {
                     if(expected[idx] != digest[idx]) {
                        throw new RuntimeException();
                     }
                  }
               }

               checksum = (bytes[bytes.length - 1] & 255) + ((bytes[bytes.length - 2] & 255) << 8);
               if((this.definition.valueCounts[index] & '\uffff') != checksum) {
                  throw new RuntimeException();
               }

               if(this.states[index] != 1) {
                  if(0 == this.states[index]) {
                     ;
                  }

                  this.pendingCount -= 1263256059;
                  this.states[index] = 1;
               }

               if(!archive.flagB) {
                  archive.release(-119432801);
               }

               return archive;
            } catch (Exception ex) {
               // A failed check always leaves the slot at -1, even when no replacement could be
               // requested.
               this.states[index] = -1;
               archive.release(-500746425);
               if(archive.flagB) {
                  if(this.service != null) {
                     if(!this.service.isBusy((byte)-53)) {
                        ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-14726);
                        if(null != retry) {
                           this.entryMap.addNode(retry, index);
                        }
                     }
                  } else if(!this.provider.hasEnoughQueued(-338870318)) {
                     ByteBufferView fallback = this.provider.createNode(this.archiveIndex * 1338912301, index, (byte)2, true, -50316249);
                     this.entryMap.addNode(fallback, index);
                  }
               }

               return null;
            }
         } else {
            try {
               if(bytes == null || bytes.length <= 2) {
                  if(this.service != null) {
                     archive.release(-811174433);
                     return null;
                  }

                  throw new RuntimeException();
               }

               crc32.reset();
               crc32.update(bytes, 0, bytes.length - 2);
               checksum = (int)crc32.getValue();
               if(checksum != this.definition.primaryValues[index]) {
                  throw new RuntimeException();
               }

               if(this.definition.blockData != null && this.definition.blockData[index] != null) {
                  byte[] expected = this.definition.blockData[index];
                  byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, -597904296);

                  for(int idx = 0; idx < 64; ++idx) {
                     if(expected[idx] != digest[idx]) {
                        throw new RuntimeException();
                     }
                  }
               }

               if(this.service != null) {
                  this.provider.pendingMode = 0;
                  this.provider.busyFlag = 0;
               }
            } catch (RuntimeException ex) {
               this.provider.applyOffset(1338912301 * this.archiveIndex, index, 961158735);
               archive.release(-1510630271);
               if(archive.flagB) {
                  if(this.service != null) {
                     if(!this.service.isBusy((byte)-91)) {
                        ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-23007);
                        if(retry != null) {
                           this.entryMap.addNode(retry, index);
                        }
                     }
                  } else if(!this.provider.hasEnoughQueued(1240442623)) {
                     ByteBufferView fallback = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, true, 1916258369);
                     this.entryMap.addNode(fallback, index);
                  }
               }

               return null;
            }

            bytes[bytes.length - 2] = (byte)(this.definition.valueCounts[index] >>> 8);
            bytes[bytes.length - 1] = (byte)this.definition.valueCounts[index];
            if(this.store != null) {
               this.cache.writeEntry(index, bytes, this.store, -1453961095);
               if(this.states[index] != 1) {
                  this.pendingCount -= 1263256059;
                  this.states[index] = 1;
               }
            }

            if(!archive.flagB) {
               archive.release(-1202496357);
            }

            return archive;
         }
      }
   }

   @Override
   IndexTable getCurrentEntry() {
      if(this.definition != null) {
         return this.definition;
      } else {
         if(this.current == null) {
            if(this.provider.hasEnoughQueued(-2128733710)) {
               return null;
            }

            this.current = this.provider.createNode(255, 1338912301 * this.archiveIndex, (byte)0, true, 974813036);
         }

         if(this.current.active) {
            return null;
         } else {
            byte[] bytes = this.current.getDataRange((byte)-45);
            if(this.current instanceof BufferSource) {
               try {
                  if(bytes == null) {
                     throw new RuntimeException();
                  }

                  this.definition = new IndexTable(bytes, this.archiveId * -1734438781, this.signature);
                  if(1340678501 * this.definition.revision != this.crc * -797342819) {
                     throw new RuntimeException();
                  }
               } catch (RuntimeException ex) {
                  this.definition = null;
                  if(this.provider.hasEnoughQueued(731922006)) {
                     this.current = null;
                  } else {
                     this.current = this.provider.createNode(255, 1338912301 * this.archiveIndex, (byte)0, true, -267376818);
                  }

                  return null;
               }
            } else {
               try {
                  if(bytes == null) {
                     throw new RuntimeException();
                  }

                  this.definition = new IndexTable(bytes, -1734438781 * this.archiveId, this.signature);
               } catch (RuntimeException ex) {
                  this.provider.applyOffset(255, 1338912301 * this.archiveIndex, 1202591353);
                  this.definition = null;
                  if(this.provider.hasEnoughQueued(-2040401872)) {
                     this.current = null;
                  } else {
                     this.current = this.provider.createNode(255, this.archiveIndex * 1338912301, (byte)0, true, 1141677601);
                  }

                  return null;
               }

               if(this.extraStore != null) {
                  this.cache.writeEntry(1338912301 * this.archiveIndex, bytes, this.extraStore, -1453961095);
               }
            }

            this.current = null;
            if(this.store != null) {
               this.states = new byte[266934555 * this.definition.slotCount];
               this.pendingCount = 0;
            }

            return this.definition;
         }
      }
   }

   @Override
   byte[] readBytesA(int index) {
      ArchiveSource archive = this.loadEntry(index, 0, (byte)11);
      if(null == archive) {
         return null;
      } else {
         byte[] bytes = archive.getDataRange((byte)-15);
         archive.release(-1329490677);
         return bytes;
      }
   }

   /**
    * Applies the same rule as scheduleRefresh: only a loader with a store and no service sets the
    * refresh phase and makes sure a work ring exists.
    */
   public void preload(int unused) {
      try {
         if(null != this.service) {
            ;
         } else if(this.store == null) {
            ;
         } else {
            this.pendingRefresh = true;
            this.available = true;
            if(null == this.pendingRequests) {
               this.pendingRequests = new NodeRing();
            }

         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.f(" + ')');
      }
   }

   @Override
   int readCounter(int index) {
      ArchiveSource source = (ArchiveSource)this.entryMap.findEntry(index);
      return source != null?source.getSize(810954746):0;
   }

   /**
    * Performs the same change-on-mismatch update as replaceData, without error wrapping.
    */
   void setData(int id, byte[] sig, int crcValue, int extra) {
      if(this.matchesSignature(id, sig, crcValue, extra, -726125225)) {
      } else {
         this.archiveId = 634011179 * id;
         this.signature = sig;
         this.crc = crcValue * -602400075;
         this.definition = null;
         this.current = null;
         if(!this.provider.hasEnoughQueued(-397453189)) {
            this.current = this.provider.createNode(255, 1338912301 * this.archiveIndex, (byte)0, true, 231928862);
         }

      }
   }

   /**
    * Performs the same change-on-mismatch update as replaceData, without error wrapping.
    */
   void setDataCopy(int id, byte[] sig, int crcValue, int extra) {
      if(this.matchesSignature(id, sig, crcValue, extra, -726125225)) {
      } else {
         this.archiveId = 634011179 * id;
         this.signature = sig;
         this.crc = crcValue * -602400075;
         this.definition = null;
         this.current = null;
         if(!this.provider.hasEnoughQueued(-21969579)) {
            this.current = this.provider.createNode(255, 1338912301 * this.archiveIndex, (byte)0, true, 1283594642);
         }

      }
   }

   /**
    * Returns true when a service is set. With a service, mode 0 goes through it and refresh
    * scheduling is disabled.
    */
   boolean hasHandler(int unused) {
      try {
         return this.service != null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.r(" + ')');
      }
   }

   /**
    * Performs the same id, crc and signature test as matchesSignature.
    */
   boolean checkSignatureAlt(int id, byte[] bytes, int crcValue, int extra) {
      if(id == -1734438781 * this.archiveId && crcValue == -797342819 * this.crc) {
         boolean matches = true;

         for(int idx = 0; idx < this.signature.length; ++idx) {
            if(bytes[idx] != this.signature[idx]) {
               matches = false;
               break;
            }
         }

         if(matches) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Performs the same id, crc and signature test as matchesSignature.
    */
   boolean verifySignature(int id, byte[] bytes, int crcValue, int extra) {
      if(id == -1734438781 * this.archiveId && crcValue == -797342819 * this.crc) {
         boolean matches = true;

         for(int idx = 0; idx < this.signature.length; ++idx) {
            if(bytes[idx] != this.signature[idx]) {
               matches = false;
               break;
            }
         }

         if(matches) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   void setCounter(int id) {
      if(this.store == null) {
         ;
      } else {
         for(LinkedNode2 node = this.requests.nextNodeOrNull((byte)80); node != null; node = this.requests.pollCursor(395782171)) {
            if(node.key * 9213653822186543839L == (long)id) {
               return;
            }
         }

         LinkedNode2 node = new LinkedNode2();
         node.key = 923883784606114079L * (long)id;
         this.requests.appendNodeAlt(node, (byte)-25);
      }
   }

   @Override
   int readIndex(int index, byte unused) {
      try {
         ArchiveSource archive = (ArchiveSource)this.entryMap.findEntry(index);
         return archive != null?archive.getSize(-1687701729):0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.i(" + ')');
      }
   }

   /**
    * Runs the same sweep and aging pass as processRequests, without error wrapping.
    */
   void processPendingRequests() {
      int index;
      LinkedNode2 node;
      if(null != this.pendingRequests) {
         if(this.getEntry((short)-8060) == null) {
            return;
         }

         if(this.sequential) {
            boolean complete = true;

            for(node = this.pendingRequests.nextNodeOrNull((byte)4); null != node; node = this.pendingRequests.pollCursor(2019933117)) {
               index = (int)(9213653822186543839L * node.key);
               if(0 == this.states[index]) {
                  this.loadEntry(index, 1, (byte)11);
               }

               if(0 != this.states[index]) {
                  node.unlinkChecked(-1092337475);
               } else {
                  complete = false;
               }
            }

            while(1919638249 * this.cursor < this.definition.keyCounts.length) {
               if(this.definition.keyCounts[1919638249 * this.cursor] == 0) {
                  this.cursor += 1438195033;
               } else {
                  if(this.cache.pendingCount * 113848757 >= 250) {
                     complete = false;
                     break;
                  }

                  if(0 == this.states[this.cursor * 1919638249]) {
                     this.loadEntry(this.cursor * 1919638249, 1, (byte)11);
                  }

                  if(this.states[this.cursor * 1919638249] == 0) {
                     node = new LinkedNode2();
                     node.key = -8586736821535847625L * (long)this.cursor;
                     this.pendingRequests.appendNodeAlt(node, (byte)91);
                     complete = false;
                  }

                  this.cursor += 1438195033;
               }
            }

            if(complete) {
               this.sequential = false;
               this.cursor = 0;
            }
         } else if(this.pendingRefresh) {
            // The refresh phase again depends on the first phase having moved every counted slot
            // off 0.
            boolean complete = true;

            for(node = this.pendingRequests.nextNodeOrNull((byte)100); null != node; node = this.pendingRequests.pollCursor(1168133581)) {
               index = (int)(node.key * 9213653822186543839L);
               if(this.states[index] != 1) {
                  this.loadEntry(index, 2, (byte)11);
               }

               if(this.states[index] == 1) {
                  node.unlinkChecked(-1412631617);
               } else {
                  complete = false;
               }
            }

            while(1919638249 * this.cursor < this.definition.keyCounts.length) {
               if(this.definition.keyCounts[1919638249 * this.cursor] == 0) {
                  this.cursor += 1438195033;
               } else {
                  if(this.provider.hasEnoughPrimary(-1517418647)) {
                     complete = false;
                     break;
                  }

                  if(1 != this.states[1919638249 * this.cursor]) {
                     this.loadEntry(1919638249 * this.cursor, 2, (byte)11);
                  }

                  if(1 != this.states[this.cursor * 1919638249]) {
                     node = new LinkedNode2();
                     node.key = -8586736821535847625L * (long)this.cursor;
                     this.pendingRequests.appendNodeAlt(node, (byte)56);
                     complete = false;
                  }

                  this.cursor += 1438195033;
               }
            }

            if(complete) {
               this.pendingRefresh = false;
               this.cursor = 0;
            }
         } else {
            this.pendingRequests = null;
         }
      }

      // Entries are aged only when no table wait returned early above.
      if(this.persistent && MonotonicClock.currentTime(-18118140) >= -3247958516532806301L * this.nextRefreshTime) {
         for(ArchiveSource archive = (ArchiveSource)this.entryMap.rewindNext((byte)-7); archive != null; archive = (ArchiveSource)this.entryMap.nextFromCursor(351194740)) {
            if(!archive.active) {
               if(archive.flagA) {
                  if(!archive.flagB) {
                     throw new RuntimeException();
                  }

                  archive.release(67729549);
               } else {
                  archive.flagA = true;
               }
            }
         }

         this.nextRefreshTime = (MonotonicClock.currentTime(77782899) + 1000L) * -8293493262259721141L;
      }

   }

   @Override
   byte[] readBytesB(int index, int unused) {
      try {
         ArchiveSource archive = this.loadEntry(index, 0, (byte)11);
         if(null == archive) {
            return null;
         } else {
            byte[] bytes = archive.getDataRange((byte)20);
            archive.release(-1839832124);
            return bytes;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.d(" + ')');
      }
   }

   /**
    * Takes the same steps and runs the same checks as loadEntry, with unwrapped errors.
    */
   ArchiveSource fetchEntryAlt(int index, int mode) {
      ArchiveSource archive = (ArchiveSource)this.entryMap.findEntry(index);
      if(archive != null && mode == 0 && !archive.flagB && archive.active) {
         archive.release(-357605262);
         archive = null;
      }

      if(null == archive) {
         if(0 == mode) {
            if(null != this.store && this.states[index] != -1) {
               archive = this.cache.readEntry(index, this.store, (byte)-121);
            } else if(null != this.service) {
               archive = this.service.openEntry(1338912301 * this.archiveIndex, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-18874);
               if(null == archive) {
                  return null;
               }
            } else {
               if(this.provider.hasEnoughQueued(-14073195)) {
                  return null;
               }

               archive = this.provider.createNode(this.archiveIndex * 1338912301, index, (byte)2, true, -1531892044);
            }
         } else if(1 == mode) {
            if(this.store == null) {
               throw new RuntimeException();
            }

            archive = this.cache.requestEntry(index, this.store, 2144706837);
         } else {
            if(mode != 2) {
               throw new RuntimeException();
            }

            if(null == this.store) {
               throw new RuntimeException();
            }

            if(this.states[index] != -1) {
               throw new RuntimeException();
            }

            if(this.service != null) {
               return null;
            }

            if(this.provider.hasEnoughPrimary(-180668909)) {
               return null;
            }

            archive = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, false, -1741862091);
         }

         this.entryMap.addNode(archive, index);
      }

      if(archive.active) {
         return null;
      } else {
         byte[] bytes = archive.getDataRange((byte)-71);
         int checksum;
         if(archive instanceof BufferSource) {
            try {
               if(bytes == null || bytes.length <= 2) {
                  throw new RuntimeException();
               }

               crc32.reset();
               crc32.update(bytes, 0, bytes.length - 2);
               checksum = (int)crc32.getValue();
               if(checksum != this.definition.primaryValues[index]) {
                  throw new RuntimeException();
               }

               if(this.definition.blockData != null && null != this.definition.blockData[index]) {
                  byte[] expected = this.definition.blockData[index];
                  byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, 724736759);

                  for(int idx = 0; idx < 64; ++idx) {
                     if(expected[idx] != digest[idx]) {
                        throw new RuntimeException();
                     }
                  }
               }

               checksum = (bytes[bytes.length - 1] & 255) + ((bytes[bytes.length - 2] & 255) << 8);
               if((this.definition.valueCounts[index] & '\uffff') != checksum) {
                  throw new RuntimeException();
               }

               if(this.states[index] != 1) {
                  if(0 == this.states[index]) {
                     ;
                  }

                  this.pendingCount -= 1263256059;
                  this.states[index] = 1;
               }

               if(!archive.flagB) {
                  archive.release(-1859993836);
               }

               return archive;
            } catch (Exception ex) {
               this.states[index] = -1;
               archive.release(-1567316160);
               if(archive.flagB) {
                  if(this.service != null) {
                     if(!this.service.isBusy((byte)-103)) {
                        ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-26902);
                        if(null != retry) {
                           this.entryMap.addNode(retry, index);
                        }
                     }
                  } else if(!this.provider.hasEnoughQueued(1271050992)) {
                     ByteBufferView fallback = this.provider.createNode(this.archiveIndex * 1338912301, index, (byte)2, true, 1048707879);
                     this.entryMap.addNode(fallback, index);
                  }
               }

               return null;
            }
         } else {
            try {
               if(bytes == null || bytes.length <= 2) {
                  if(this.service != null) {
                     archive.release(-1758765252);
                     return null;
                  }

                  throw new RuntimeException();
               }

               crc32.reset();
               crc32.update(bytes, 0, bytes.length - 2);
               checksum = (int)crc32.getValue();
               if(checksum != this.definition.primaryValues[index]) {
                  throw new RuntimeException();
               }

               if(this.definition.blockData != null && this.definition.blockData[index] != null) {
                  byte[] expected = this.definition.blockData[index];
                  byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, 82179200);

                  for(int idx = 0; idx < 64; ++idx) {
                     if(expected[idx] != digest[idx]) {
                        throw new RuntimeException();
                     }
                  }
               }

               if(this.service != null) {
                  this.provider.pendingMode = 0;
                  this.provider.busyFlag = 0;
               }
            } catch (RuntimeException ex) {
               this.provider.applyOffset(1338912301 * this.archiveIndex, index, 1379084867);
               archive.release(222323846);
               if(archive.flagB) {
                  if(this.service != null) {
                     if(!this.service.isBusy((byte)-92)) {
                        ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-26241);
                        if(retry != null) {
                           this.entryMap.addNode(retry, index);
                        }
                     }
                  } else if(!this.provider.hasEnoughQueued(-1803071703)) {
                     ByteBufferView fallback = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, true, -1372160605);
                     this.entryMap.addNode(fallback, index);
                  }
               }

               return null;
            }

            bytes[bytes.length - 2] = (byte)(this.definition.valueCounts[index] >>> 8);
            bytes[bytes.length - 1] = (byte)this.definition.valueCounts[index];
            if(this.store != null) {
               this.cache.writeEntry(index, bytes, this.store, -1453961095);
               if(this.states[index] != 1) {
                  this.pendingCount -= 1263256059;
                  this.states[index] = 1;
               }
            }

            if(!archive.flagB) {
               archive.release(-227066141);
            }

            return archive;
         }
      }
   }

   /**
    * Serves ids queued in requests once the table is parsed. Ids outside 0 to slotCount - 1, or
    * with a zero key count, are dropped. Any other id is checked locally with mode 1 if it is at 0
    * and re-fetched with mode 2 if it is at -1, and it is dropped once it reaches 1. The work ring
    * must still exist, so nothing is served after sweeping has ended.
    */
   void processPrefetch(int unused) {
      try {
         if(this.pendingRequests == null) {
            return;
         }

         if(this.getEntry((short)-20709) == null) {
            return;
         }

         for(LinkedNode2 node = this.requests.nextNodeOrNull((byte)63); node != null; node = this.requests.pollCursor(1813635862)) {
            int index = (int)(9213653822186543839L * node.key);
            // The range test runs before keyCounts is indexed, so a bad id is dropped instead of
            // throwing.
            if(index >= 0 && index < 266934555 * this.definition.slotCount && this.definition.keyCounts[index] != 0) {
               if(0 == this.states[index]) {
                  this.loadEntry(index, 1, (byte)11);
               }

               // This test runs after the mode 1 call, so a slot that call moved to -1 is
               // re-fetched in the same pass.
               if(this.states[index] == -1) {
                  this.loadEntry(index, 2, (byte)11);
               }

               if(1 == this.states[index]) {
                  node.unlinkChecked(-1568540094);
               }
            } else {
               node.unlinkChecked(347811664);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.y(" + ')');
      }
   }

   /**
    * Serves the queued ids the same way as processPrefetch, without error wrapping.
    */
   void processPrefetchNoArg() {
      if(this.pendingRequests == null) {
         ;
      } else if(this.getEntry((short)-5050) == null) {
         ;
      } else {
         for(LinkedNode2 node = this.requests.nextNodeOrNull((byte)82); node != null; node = this.requests.pollCursor(1593242426)) {
            int index = (int)(9213653822186543839L * node.key);
            // An id that is negative, at least slotCount, or has no keys is unlinked at once.
            if(index >= 0 && index < this.definition.slotCount * 266934555 && this.definition.keyCounts[index] != 0) {
               if(0 == this.states[index]) {
                  this.loadEntry(index, 1, (byte)11);
               }

               if(this.states[index] == -1) {
                  this.loadEntry(index, 2, (byte)11);
               }

               if(1 == this.states[index]) {
                  node.unlinkChecked(-1889648794);
               }
            } else {
               node.unlinkChecked(80065503);
            }
         }

      }
   }

   /**
    * Takes the same steps and runs the same checks as loadEntry, with unwrapped errors.
    */
   ArchiveSource loadEntryCached(int index, int mode) {
      ArchiveSource archive = (ArchiveSource)this.entryMap.findEntry(index);
      if(archive != null && mode == 0 && !archive.flagB && archive.active) {
         archive.release(-1033814365);
         archive = null;
      }

      if(null == archive) {
         if(0 == mode) {
            if(null != this.store && this.states[index] != -1) {
               archive = this.cache.readEntry(index, this.store, (byte)-11);
            } else if(null != this.service) {
               archive = this.service.openEntry(1338912301 * this.archiveIndex, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-28233);
               if(null == archive) {
                  return null;
               }
            } else {
               if(this.provider.hasEnoughQueued(498246408)) {
                  return null;
               }

               archive = this.provider.createNode(this.archiveIndex * 1338912301, index, (byte)2, true, -201945780);
            }
         } else if(1 == mode) {
            if(this.store == null) {
               throw new RuntimeException();
            }

            archive = this.cache.requestEntry(index, this.store, -71349506);
         } else {
            if(mode != 2) {
               throw new RuntimeException();
            }

            if(null == this.store) {
               throw new RuntimeException();
            }

            if(this.states[index] != -1) {
               throw new RuntimeException();
            }

            if(this.service != null) {
               return null;
            }

            if(this.provider.hasEnoughPrimary(-444190204)) {
               return null;
            }

            archive = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, false, -1149135320);
         }

         this.entryMap.addNode(archive, index);
      }

      if(archive.active) {
         return null;
      } else {
         byte[] bytes = archive.getDataRange((byte)54);
         int checksum;
         if(archive instanceof BufferSource) {
            try {
               if(bytes == null || bytes.length <= 2) {
                  throw new RuntimeException();
               }

               crc32.reset();
               crc32.update(bytes, 0, bytes.length - 2);
               checksum = (int)crc32.getValue();
               if(checksum != this.definition.primaryValues[index]) {
                  throw new RuntimeException();
               }

               if(this.definition.blockData != null && null != this.definition.blockData[index]) {
                  byte[] expected = this.definition.blockData[index];
                  byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, -2093280877);

                  for(int idx = 0; idx < 64; ++idx) {
                     if(expected[idx] != digest[idx]) {
                        throw new RuntimeException();
                     }
                  }
               }

               // Example: trailer bytes 0x00 and 0xFF give 255, so valueCounts must have 255 in
               // its low 16 bits.
               checksum = (bytes[bytes.length - 1] & 255) + ((bytes[bytes.length - 2] & 255) << 8);
               if((this.definition.valueCounts[index] & '\uffff') != checksum) {
                  throw new RuntimeException();
               }

               if(this.states[index] != 1) {
                  if(0 == this.states[index]) {
                     ;
                  }

                  this.pendingCount -= 1263256059;
                  this.states[index] = 1;
               }

               if(!archive.flagB) {
                  archive.release(-1236112564);
               }

               return archive;
            } catch (Exception ex) {
               this.states[index] = -1;
               archive.release(25123279);
               if(archive.flagB) {
                  if(this.service != null) {
                     if(!this.service.isBusy((byte)-87)) {
                        ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-23955);
                        if(null != retry) {
                           this.entryMap.addNode(retry, index);
                        }
                     }
                  } else if(!this.provider.hasEnoughQueued(-1022965134)) {
                     ByteBufferView fallback = this.provider.createNode(this.archiveIndex * 1338912301, index, (byte)2, true, 1704046735);
                     this.entryMap.addNode(fallback, index);
                  }
               }

               return null;
            }
         } else {
            try {
               if(bytes == null || bytes.length <= 2) {
                  if(this.service != null) {
                     archive.release(-648039948);
                     return null;
                  }

                  throw new RuntimeException();
               }

               crc32.reset();
               crc32.update(bytes, 0, bytes.length - 2);
               checksum = (int)crc32.getValue();
               if(checksum != this.definition.primaryValues[index]) {
                  throw new RuntimeException();
               }

               if(this.definition.blockData != null && this.definition.blockData[index] != null) {
                  byte[] expected = this.definition.blockData[index];
                  byte[] digest = Checker.digestRange(bytes, 0, bytes.length - 2, 152581544);

                  for(int idx = 0; idx < 64; ++idx) {
                     if(expected[idx] != digest[idx]) {
                        throw new RuntimeException();
                     }
                  }
               }

               if(this.service != null) {
                  this.provider.pendingMode = 0;
                  this.provider.busyFlag = 0;
               }
            } catch (RuntimeException ex) {
               this.provider.applyOffset(1338912301 * this.archiveIndex, index, 1173966666);
               archive.release(-811945956);
               if(archive.flagB) {
                  if(this.service != null) {
                     if(!this.service.isBusy((byte)-71)) {
                        ArchiveSource retry = this.service.openEntry(this.archiveIndex * 1338912301, index, (byte)2, true, this.definition.primaryValues[index], this.definition.valueCounts[index], (short)-16352);
                        if(retry != null) {
                           this.entryMap.addNode(retry, index);
                        }
                     }
                  } else if(!this.provider.hasEnoughQueued(630925001)) {
                     ByteBufferView fallback = this.provider.createNode(1338912301 * this.archiveIndex, index, (byte)2, true, 863369903);
                     this.entryMap.addNode(fallback, index);
                  }
               }

               return null;
            }

            // The stored trailer is rebuilt from valueCounts no matter what the fetched bytes held
            // there.
            bytes[bytes.length - 2] = (byte)(this.definition.valueCounts[index] >>> 8);
            bytes[bytes.length - 1] = (byte)this.definition.valueCounts[index];
            if(this.store != null) {
               this.cache.writeEntry(index, bytes, this.store, -1453961095);
               if(this.states[index] != 1) {
                  this.pendingCount -= 1263256059;
                  this.states[index] = 1;
               }
            }

            if(!archive.flagB) {
               archive.release(-293469792);
            }

            return archive;
         }
      }
   }

   /**
    * Forwards to the service, like setSuspended, and throws without one.
    */
   void setPaused(boolean paused) {
      this.service.applyState(paused, 1843376895);
   }

   /**
    * Returns the same progress value as percent, which also drives getEntry.
    */
   public int getProgressPercent() {
      if(this.getEntry((short)-18164) == null) {
         return this.current == null?0:this.current.getSize(642723459);
      } else {
         return 100;
      }
   }

   /**
    * Returns the entry count of the parsed table, or 0.
    */
   public int getTotalCount() {
      return this.definition == null?0:-1323383749 * this.definition.entryCount;
   }

   /**
    * Returns the entry count of the parsed table, or 0.
    */
   public int getEntryTotal() {
      return this.definition == null?0:-1323383749 * this.definition.entryCount;
   }

   /**
    * Returns the pending count, like getPendingCount.
    */
   public int getNeedCount() {
      return 1241177805 * this.pendingCount;
   }

   /**
    * Returns the pending count, like getPendingCount.
    */
   public int getPendingTotal() {
      return 1241177805 * this.pendingCount;
   }

   /**
    * Returns the same value as getNextId.
    */
   public int getNextPendingId() {
      if(this.definition == null) {
         return 0;
      } else if(!this.sequential) {
         return -1323383749 * this.definition.entryCount;
      } else {
         LinkedNode2 node = this.pendingRequests.nextNodeOrNull((byte)78);
         return node == null?0:(int)(9213653822186543839L * node.key);
      }
   }

   /**
    * Returns the same value as getNextId.
    */
   public int getFirstPendingId() {
      if(this.definition == null) {
         return 0;
      } else if(!this.sequential) {
         return -1323383749 * this.definition.entryCount;
      } else {
         LinkedNode2 node = this.pendingRequests.nextNodeOrNull((byte)110);
         return node == null?0:(int)(9213653822186543839L * node.key);
      }
   }

   /**
    * Applies the same refresh rule as scheduleRefresh.
    */
   public void scheduleRefreshNow() {
      if(null != this.service) {
         ;
      } else if(this.store == null) {
         ;
      } else {
         this.pendingRefresh = true;
         this.available = true;
         if(null == this.pendingRequests) {
            this.pendingRequests = new NodeRing();
         }

      }
   }

   /**
    * Returns the same progress value as percent: 100 once the table is parsed.
    */
   public int getPercentLoaded() {
      if(this.getEntry((short)-23076) == null) {
         return this.current == null?0:this.current.getSize(557368404);
      } else {
         return 100;
      }
   }

   /**
    * Applies the same refresh rule as scheduleRefresh.
    */
   public void scheduleRefreshAgain() {
      if(null != this.service) {
         ;
      } else if(this.store == null) {
         ;
      } else {
         this.pendingRefresh = true;
         this.available = true;
         if(null == this.pendingRequests) {
            this.pendingRequests = new NodeRing();
         }

      }
   }

   /**
    * Forwards to the service, like setSuspended, and throws without one.
    */
   void setPausedFlag(boolean paused) {
      this.service.applyState(paused, 1337358154);
   }

   @Override
   void writeIndex(int id) {
      if(this.store == null) {
         ;
      } else {
         for(LinkedNode2 node = this.requests.nextNodeOrNull((byte)6); node != null; node = this.requests.pollCursor(333603376)) {
            if(node.key * 9213653822186543839L == (long)id) {
               return;
            }
         }

         LinkedNode2 node = new LinkedNode2();
         node.key = 923883784606114079L * (long)id;
         this.requests.appendNodeAlt(node, (byte)8);
      }
   }

   /**
    * Returns the same result as hasHandler, without wrapping.
    */
   boolean isHandlerSet() {
      return this.service != null;
   }

   /**
    * Rebuilds the canvas rendering objects. The old renderer and the object held in
    * ScriptState.keyboard are released first. The client then refreshes, the canvas gets a black
    * background and cursorId is set. Finally both objects are recreated on the same canvas, so
    * nothing keeps a reference to a released one.
    */
   static void initWindow(int unused) {
      try {
         PingWorker.sharedRk.release();
         ScriptState.keyboard.detach((short)255);
         client.instance.refresh(-335751248);
         ScriptCanvasHandler.canvas.setBackground(Color.black);
         client.cursorId = 309661989;
         PingWorker.sharedRk = ClientBootstrap.createRenderer(ScriptCanvasHandler.canvas, (byte)-62);
         ScriptState.keyboard = CanvasBuffer.createRenderTarget(ScriptCanvasHandler.canvas, true, -608193288);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.fg(" + ')');
      }
   }

   /**
    * Eases two tile positions toward their targets and turns the camera, scaled by elapsed time.
    * Each axis moves by delta * elapsed / 320, at least one unit toward the target and never past
    * it. Example: delta 100 with elapsed 20 gives 6; delta 5 with elapsed 20 gives 0, raised to 1;
    * delta 10 with elapsed 640 gives 20, clamped to 10.
    */
   static final void updateCamera(long elapsed) {
      try {
         int targetFirst = 1813992605 * client.targetTileX;
         int targetSecond = 379092111 * client.targetTileY;
         int delta;
         int step;
         if(targetFirst != 821657291 * ObjectDefinition2.nextId) {
            delta = targetFirst - 821657291 * ObjectDefinition2.nextId;
            // The product is formed as a long, so a large delta times elapsed cannot overflow int
            // before the division.
            step = (int)((long)delta * elapsed / 320L);
            if(delta > 0) {
               if(step == 0) {
                  step = 1;
               } else if(step > delta) {
                  step = delta;
               }
            } else if(0 == step) {
               step = -1;
            } else if(step < delta) {
               step = delta;
            }

            ObjectDefinition2.nextId += 26834659 * step;
         }

         // The second axis uses the same easing as the first, and an axis already at its target is
         // not touched.
         if(targetSecond != -117982705 * Node.instanceCount) {
            delta = targetSecond - Node.instanceCount * -117982705;
            step = (int)((long)delta * elapsed / 320L);
            if(delta > 0) {
               if(step == 0) {
                  step = 1;
               } else if(step > delta) {
                  step = delta;
               }
            } else if(step == 0) {
               step = -1;
            } else if(step < delta) {
               step = delta;
            }

            Node.instanceCount += 359527663 * step;
         }

         // Pitch and yaw change by elapsed * speed / 40 * 8. For example, elapsed 40 with speed 1
         // adds 8.
         client.cameraPitch += (float)elapsed * client.cameraOrbitSpeedX / 40.0F * 8.0F;
         client.cameraYaw += (float)elapsed * client.cameraOrbitSpeedY / 40.0F * 8.0F;
         // Runs after both angles change, so the adjustment sees this frame's values.
         ConditionChecker.adjustCamera(-701335646);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.gt(" + ')');
      }
   }

   /**
    * Returns true for 0 and 2, and false for every other value, including 1.
    */
   public static boolean isModeSpecial(int mode, int unused) {
      try {
         return mode == 0 || 2 == mode;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "afg.i(" + ')');
      }
   }

   static {
      // Creates the shared checksum once, when the class loads.
      crc32 = new CRC32();
   }

   /**
    * Slot state for a slot not yet checked. A freshly built states table holds only this value.
    */
   static final byte STAGE_IDLE = 0;
   /**
    * Slot state for a slot that passed every check.
    */
   static final byte STAGE_LOAD = 1;
   /**
    * Slot state for a slot whose local copy failed. It is the only state that mode 2 accepts.
    */
   static final byte STAGE_NONE = -1;

   //请求缓存
   static final int MAX_PENDING = 250;

   /**
    * Milliseconds between aging passes, the same value the tick methods add to the clock.
    */
   static final int REFRESH_INTERVAL = 1000;
   /**
    * Mode argument for a read for use, which may fall back to the service or the provider.
    */
   static final int MODE_DEFAULT = 0;
   /**
    * Mode argument that asks only the local store.
    */
   static final int MODE_LOCAL = 1;
   /**
    * Mode argument that re-fetches a failed slot from the provider.
    */
   static final int MODE_REMOTE = 2;
}
