/*
 * Tracks one named file as a SlotIndex whose size is the file length reported by
 * Platform.fileSystem, and sets up the shared cache reader on a "random.dat" file. The finished
 * flag is the only instance state. Once it is set, by any of several setters or by a failed length
 * query, size and indexFor stop asking the platform and return 100. The static helpers read
 * operands from a ScriptState and pass them to other client code. Each helper rethrows
 * RuntimeExceptions through ErrorWrapper.wrap with a tag.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CacheFile implements SlotIndex {
   /**
    * Passed to Platform.fileSystem.fileLength on every size query made while the flag is still
    * false; it is fixed at construction.
    */
   final String name;
     /**
      * Starts false, and nothing in this class clears it, so after the first failure or setter
      * call the object reports 100 from then on.
      */
     boolean finished;

   @Override
   public Status peekLast() {
      return Status.READY;
   }

   @Override
   public int indexFor(byte dummy) {
      try {
         if(this.finished) {
            return 100;
         } else {
            try {
               // Same lookup as size(): each call asks the platform again, and no length is kept
               // between calls.
               return Platform.fileSystem.fileLength(this.name, -371062246);
            } catch (PlatformException exception) {
               // A failure is logged as a warning instead of thrown, and the flag set next makes
               // later calls skip the file system entirely.
               ErrorWrapper.report(LogLevel.WARNING, exception.source, exception.code * -181672435, exception.getCause(), 80142976);
               this.finished = true;
               return 100;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.p(" + ')');
      }
   }

     void markFinished() {
      this.finished = true;
   }

     void setFinished(int dummy) {
      try {
         this.finished = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.u(" + ')');
      }
   }

     boolean isFinished(int dummy) {
      try {
         return this.finished;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.e(" + ')');
      }
   }

   @Override
   public int size() {
      // For example, a file the platform reports with length 4096 gives 4096 until a
      // PlatformException occurs, and every call after that returns 100.
      if(this.finished) {
         return 100;
      } else {
         try {
            return Platform.fileSystem.fileLength(this.name, -887297362);
         } catch (PlatformException exception) {
            ErrorWrapper.report(LogLevel.WARNING, exception.source, exception.code * -181672435, exception.getCause(), 80142976);
            this.finished = true;
            return 100;
         }
      }
   }

   @Override
   public Status peekFirst() {
      return Status.READY;
   }

     CacheFile(String name) {
      try {
         this.name = name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.<init>(" + ')');
      }
   }

     boolean isClosed() {
      return this.finished;
   }

     boolean isOpen() {
      return this.finished;
   }

   @Override
   public Status getAt(int dummy) {
      try {
         return Status.READY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.d(" + ')');
      }
   }

     void reset() {
      this.finished = true;
   }

     void release() {
      this.finished = true;
   }

     void dispose() {
      this.finished = true;
   }

     void terminate() {
      this.finished = true;
   }

     static void openCacheFile(int dummy) {
      try {
         try {
            // The user directory is tried first, and the other locations are scanned only if no
            // file exists there.
            File file = new File(UserDirectory.directory, "random.dat");
            if(!file.exists()) {
               // The name loop is the outer one, so every root is tried for the first table name
               // before the second name is considered. The labeled break stops at the first
               // candidate that exists.
               search:
               for(int nameIndex = 0; nameIndex < ClientReset.tableNames.length; ++nameIndex) {
                  for(int rootIndex = 0; rootIndex < TileRotation.searchRoots.length; ++rootIndex) {
                     // Root and table name are joined by plain concatenation, with a separator
                     // only before the file name.
                     File candidate = new File(TileRotation.searchRoots[rootIndex] + ClientReset.tableNames[nameIndex] + File.separatorChar + "random.dat");
                     if(candidate.exists()) {
                        FrameTimer.reader = new CacheReader(new LimitedRandomAccessFile(candidate, "rw", 25L), 24, 0);
                        break search;
                     }
                  }
               }
            } else {
               FrameTimer.reader = new CacheReader(new LimitedRandomAccessFile(file, "rw", 25L), 24, 0);
            }

            // Reached when neither the user-directory file nor any candidate existed, and skipped
            // if the reader was already set by an earlier call.
            if(FrameTimer.reader == null) {
               // Rewrite the first byte in place before opening the file
               RandomAccessFile access = new RandomAccessFile(file, "rw");
               // Mode "rw" creates the file if it is absent. On an empty file read returns -1 and
               // RandomAccessFile.write keeps only the low eight bits, so the file then holds one
               // byte.
               int firstByte = access.read();
               access.seek(0L);
               access.write(firstByte);
               access.seek(0L);
               access.close();
               FrameTimer.reader = new CacheReader(new LimitedRandomAccessFile(file, "rw", 25L), 24, 0);
            }
         } catch (IOException ioException) {
            // An I/O failure leaves FrameTimer.reader as it was, possibly null.
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.l(" + ')');
      }
   }

     static final void executeCommand(ScriptState state, int dummy) {
      try {
         // The int operand is read at the adjusted stackPointer and the string at the adjusted
         // counter, and both go to sendPlayerActionByName.
         BoxHitFalloffEffect.sendPlayerActionByName(state.intStack[(state.stackPointer = state.stackPointer - -244478321) * -1658466193], (String)state.objectLocals[(state.counter = state.counter - 673486479) * 1858979951], -299842573);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.tc(" + ')');
      }
   }

     static final void openStream(ScriptState state, int dummy) {
      try {
         String text = (String)state.objectLocals[(state.counter = state.counter - 673486479) * 1858979951];
         // The new chooser task replaces whatever controlFlags held before.
         state.controlFlags = new FileChooserTask(text, true);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.ajr(" + ')');
      }
   }

     static final void pushConstant(ScriptState state, byte dummy) {
      try {
         // Writes into the slot just below the adjusted pointer position.
         state.intStack[(state.stackPointer = state.stackPointer - 244478321) * -1658466193 - 1] = Constants2.DEFAULT * 647605919;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.asu(" + ')');
      }
   }

   /**
    * Reuses the stored entry for id when there is one, otherwise creates it. Either way it
    * restarts the flash with MapScene's full repeat count and fade, and stores the entry back
    * under id.
    */
   public static void storeEntry(int id, int dummy) {
      try {
         CacheEntry entry = (CacheEntry)MapScene.objectMarkers.get(id);
         if(entry == null) {
            entry = new CacheEntry();
         }

         entry.index = MapScene.lifeTicks * -1365609461;
         entry.frame = MapScene.fadeTicks * -1766996693;
         // The put is needed when the entry is new; a reused entry is simply stored again under
         // the same id.
         MapScene.objectMarkers.put(id, entry);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.ep(" + ')');
      }
   }

     static final void dispatchCommand(ScriptState state, int dummy) {
      try {
         // The high 16 bits pick the ClientWorker.cache slot, while the whole value goes to
         // ComponentLookup.lookup. For example, 0x00050003 uses cache[5]. A value with the sign
         // bit set shifts to a negative index and throws.
         int packedId = state.intStack[(state.stackPointer = state.stackPointer - -244478321) * -1658466193];
         RequestWorker.resetPlayerState(ComponentLookup.lookup(packedId, -2052055806), ClientWorker.cache[packedId >> 16], state, (short)27061);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oi.iu(" + ')');
      }
   }
}
