/*
 * Holds definition data read from an opcode stream: model ids, recolor and retexture pairs, two
 * slot-index tables built from bit masks, and five equipment model ids that start at -1. The read
 * loops take unsigned bytes until a zero and hand each opcode to decodeOpcode, which reads that
 * opcode's payload and fills the matching fields. The readiness methods ask the backup archive of
 * modelLoader whether each referenced file is ready. The model builders load the same files while
 * holding a lock on that archive, call shiftLeft(2) on meshes below version 13, combine them, and
 * apply the recolor and retexture pairs. Static helpers at the end sort two arrays, run one script
 * operation and copy bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class EntityDefinition implements Definable {

   /**
    * Set by opcode 2, one smart-minus-one read per entry; while null, the base model getters
    * return null and the model readiness checks return true.
    */
   int[] modelIds;
   /**
    * Paired by index with recolorReplace; opcode 40 allocates both arrays with one count, so index
    * i of one always matches index i of the other.
    */
   short[] recolorFind;
   /**
    * Paired by index with textureReplace; opcode 41 allocates both with one count.
    */
   short[] textureFind;
   short[] recolorReplace;
   short[] textureReplace;
   /**
    * The static initializer fills this with 0 to 6 and 14, and secondarySlotIds with 7 to 13 and
    * 15, so the two arrays together cover 0 to 15 with no overlap.
    */
   public static final int[] primarySlotIds;
   public static final int[] secondarySlotIds;
   /**
    * Built from the opcode 44 mask: entry b holds the rank of bit b among the set bits, or -1 when
    * bit b is clear, and the length is the position of the highest set bit plus one.
    */
   byte[] slotIndexes;
   /**
    * Same layout as slotIndexes, built from the opcode 45 mask.
    */
   byte[] altSlotIndexes;
   /**
    * Five equipment model ids, each -1 until an opcode in the 60s range writes slot opcode - 60;
    * loaders and readiness checks skip every -1 entry.
    */
   int[] equipmentIds;
   /**
    * Its backupArchive is both the store that meshes are loaded from and the object that every
    * loader and readiness check here locks.
    */
   CacheLoader modelLoader;


   /**
    * Returns null when no model ids were decoded; otherwise it loads each id, calls shiftLeft(2)
    * on meshes below version 13, combines them, and applies the recolor and retexture pairs in
    * array order. Runtime errors are rethrown through ErrorWrapper with a tag.
    */
   public MeshBuilder getModel(byte var1) {
      try {
         if(null == this.modelIds) {
            return null;
         } else {
            MeshBuilder[] var2 = new MeshBuilder[this.modelIds.length];
            // Loads run while holding the archive lock, so they are serialized with the readiness
            // checks and the other loaders that lock the same object.
            synchronized(this.modelLoader.backupArchive) {
               for(int var3 = 0; var3 < this.modelIds.length; ++var3) {
                  var2[var3] = MeshBuilder.loadFromStore(this.modelLoader.backupArchive, this.modelIds[var3], 0);
               }
            }

            // The version fix-up runs after the lock is released because it touches only the
            // loaded meshes, not the archive.
            for(int var8 = 0; var8 < this.modelIds.length; ++var8) {
               if(var2[var8].modelVersion < 13) {
                  var2[var8].shiftLeft(2);
               }
            }

            MeshBuilder var9;
            // With a single id the loaded mesh itself is returned, so no combined mesh is built;
            // for example modelIds {7} yields the mesh for file 7 after recoloring.
            if(1 == var2.length) {
               var9 = var2[0];
            } else {
               var9 = new MeshBuilder(var2, var2.length);
            }

            if(var9 == null) {
               return null;
            } else {
               // Each find entry has its replacement at the same index, because opcode 40 sizes
               // both arrays from one count.
               if(null != this.recolorFind) {
                  for(int var10 = 0; var10 < this.recolorFind.length; ++var10) {
                     var9.replaceFaceColors(this.recolorFind[var10], this.recolorReplace[var10]);
                  }
               }

               if(null != this.textureFind) {
                  for(int var11 = 0; var11 < this.textureFind.length; ++var11) {
                     var9.replaceTextures(this.textureFind[var11], this.textureReplace[var11]);
                  }
               }

               return var9;
            }
         }
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrapError(var7, "ir.i(" + ')');
      }
   }

   /**
    * Returns true when no model ids were decoded. The loop does not stop at the first miss, so
    * every id is still passed to isFileReady.
    */
   public boolean isReady() {
      if(null == this.modelIds) {
         return true;
      } else {
         boolean var1 = true;
         synchronized(this.modelLoader.backupArchive) {
            for(int var3 = 0; var3 < this.modelIds.length; ++var3) {
               if(!this.modelLoader.backupArchive.isFileReady(this.modelIds[var3], 0, -1364358596)) {
                  var1 = false;
               }
            }

            return var1;
         }
      }
   }

   /**
    * Only ids other than -1 are loaded, packed to the front of the five-slot array with var2
    * counting them. For example ids {-1, 12, -1, 30, -1} put 12 and 30 in slots 0 and 1 with a
    * count of 2. The null test in the fix-up loop skips the unused tail. Unlike getModel, this
    * always builds a new combined MeshBuilder, even for a count of 0 or 1.
    */
   public MeshBuilder getEquipmentModel() {
      MeshBuilder[] var1 = new MeshBuilder[5];
      int var2 = 0;
      synchronized(this.modelLoader.backupArchive) {
         for(int var4 = 0; var4 < 5; ++var4) {
            if(-1 != this.equipmentIds[var4]) {
               var1[var2++] = MeshBuilder.loadFromStore(this.modelLoader.backupArchive, this.equipmentIds[var4], 0);
            }
         }
      }

      for(int var7 = 0; var7 < 5; ++var7) {
         if(null != var1[var7] && var1[var7].modelVersion < 13) {
            var1[var7].shiftLeft(2);
         }
      }

      MeshBuilder var8 = new MeshBuilder(var1, var2);
      if(this.recolorFind != null) {
         for(int var9 = 0; var9 < this.recolorFind.length; ++var9) {
            var8.replaceFaceColors(this.recolorFind[var9], this.recolorReplace[var9]);
         }
      }

      if(this.textureFind != null) {
         for(int var10 = 0; var10 < this.textureFind.length; ++var10) {
            var8.replaceTextures(this.textureFind[var10], this.textureReplace[var10]);
         }
      }

      return var8;
   }

   /**
    * Same check as isReady, but runtime errors are rethrown through ErrorWrapper.
    */
   public boolean isModelLoaded(byte var1) {
      try {
         if(null == this.modelIds) {
            return true;
         } else {
            boolean var2 = true;
            synchronized(this.modelLoader.backupArchive) {
               for(int var4 = 0; var4 < this.modelIds.length; ++var4) {
                  if(!this.modelLoader.backupArchive.isFileReady(this.modelIds[var4], 0, -217024202)) {
                     var2 = false;
                  }
               }

               return var2;
            }
         }
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrapError(var7, "ir.a(" + ')');
      }
   }

   /**
    * Reads opcode bytes until a zero terminator and passes each non-zero one to decodeOpcode,
    * which consumes its payload from the same buffer; the buffer must be positioned at the first
    * opcode.
    */
   void decodeOpcodes(PacketBuffer var1) {
      while(true) {
         int var2 = var1.readUnsignedByte(2025309465);
         if(0 == var2) {
            return;
         }

         this.decodeOpcode(var1, var2, (byte)0);
      }
   }

   /**
    * True when every equipment id other than -1 is ready; if all five are -1 it returns true
    * without asking the archive.
    */
   public boolean isEquipmentLoaded(int var1) {
      try {
         boolean var2 = true;
         synchronized(this.modelLoader.backupArchive) {
            for(int var4 = 0; var4 < 5; ++var4) {
               if(-1 != this.equipmentIds[var4] && !this.modelLoader.backupArchive.isFileReady(this.equipmentIds[var4], 0, -1963911036)) {
                  var2 = false;
               }
            }

            return var2;
         }
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrapError(var7, "ir.q(" + ')');
      }
   }

   /**
    * Opcode 1 reads and drops one byte, 2 reads a count byte and that many model ids, 3 reads
    * nothing, 40 and 41 read a count byte and that many short pairs, 44 and 45 read a 16-bit mask,
    * and 60 upward set one equipment id. Any other opcode consumes nothing.
    */
   void decodeOpcode(PacketBuffer var1, int var2, byte var3) {
      try {
         if(var2 == 1) {
            // The byte is read only to move the buffer past it.
            var1.readUnsignedByte(-645072354);
         } else if(2 == var2) {
            int var4 = var1.readUnsignedByte(1774277538);
            this.modelIds = new int[var4];

            for(int var5 = 0; var5 < var4; ++var5) {
               this.modelIds[var5] = var1.readSmartMinusOne(-1735681871);
            }
         } else if(3 != var2) {
            if(var2 == 40) {
               int var11 = var1.readUnsignedByte(1454917496);
               this.recolorFind = new short[var11];
               this.recolorReplace = new short[var11];

               for(int var13 = 0; var13 < var11; ++var13) {
                  // The cast keeps the low 16 bits, so values above 32767 are stored as negative
                  // shorts; for example 40000 becomes -25536.
                  this.recolorFind[var13] = (short)var1.readUnsignedShort(-1207314256);
                  this.recolorReplace[var13] = (short)var1.readUnsignedShort(-1207314256);
               }
            } else if(var2 == 41) {
               int var10 = var1.readUnsignedByte(-530422776);
               this.textureFind = new short[var10];
               this.textureReplace = new short[var10];

               for(int var12 = 0; var12 < var10; ++var12) {
                  this.textureFind[var12] = (short)var1.readUnsignedShort(-1207314256);
                  this.textureReplace[var12] = (short)var1.readUnsignedShort(-1207314256);
               }
            } else if(44 == var2) {
               // Read as an unsigned short, so the mask is 0 to 65535.
               int var6 = var1.readUnsignedShort(-1207314256);
               int var7 = 0;

               // Counts the bits up to the highest set one: mask 11 (binary 1011) shifts through
               // 11, 5, 2, 1, so var7 is 4. A zero mask gives an empty array.
               for(int var8 = var6; var8 > 0; var8 >>= 1) {
                  ++var7;
               }

               // each set bit of the mask gets the next running index, unset bits get -1
               this.slotIndexes = new byte[var7];
               byte var9 = 0;

               // For mask 11, bits 0, 1 and 3 are set, so slotIndexes becomes {0, 1, -1, 2}.
               for(int var14 = 0; var14 < var7; ++var14) {
                  if((var6 & 1 << var14) > 0) {
                     this.slotIndexes[var14] = var9;
                     ++var9;
                  } else {
                     this.slotIndexes[var14] = -1;
                  }
               }
            } else if(45 == var2) {
               // Same mask decoding as opcode 44, stored in altSlotIndexes instead.
               int var15 = var1.readUnsignedShort(-1207314256);
               int var16 = 0;

               for(int var17 = var15; var17 > 0; var17 >>= 1) {
                  ++var16;
               }

               this.altSlotIndexes = new byte[var16];
               byte var18 = 0;

               for(int var19 = 0; var19 < var16; ++var19) {
                  if((var15 & 1 << var19) > 0) {
                     this.altSlotIndexes[var19] = var18;
                     ++var18;
                  } else {
                     this.altSlotIndexes[var19] = -1;
                  }
               }
            } else if(var2 >= 60 && var2 < 70) {
               // For example, opcode 62 writes equipmentIds[2].
               this.equipmentIds[var2 - 60] = var1.readSmartMinusOne(-1879158146);
            }

         }
      } catch (RuntimeException var20) {
         throw ErrorWrapper.wrapError(var20, "ir.d(" + ')');
      }
   }

   /**
    * Same steps as getEquipmentModel, but runtime errors are rethrown through ErrorWrapper.
    */
   public MeshBuilder getEquipmentModelScaled(byte var1) {
      try {
         MeshBuilder[] var2 = new MeshBuilder[5];
         int var3 = 0;
         synchronized(this.modelLoader.backupArchive) {
            for(int var5 = 0; var5 < 5; ++var5) {
               if(-1 != this.equipmentIds[var5]) {
                  var2[var3++] = MeshBuilder.loadFromStore(this.modelLoader.backupArchive, this.equipmentIds[var5], 0);
               }
            }
         }

         for(int var8 = 0; var8 < 5; ++var8) {
            if(null != var2[var8] && var2[var8].modelVersion < 13) {
               var2[var8].shiftLeft(2);
            }
         }

         MeshBuilder var9 = new MeshBuilder(var2, var3);
         if(this.recolorFind != null) {
            for(int var10 = 0; var10 < this.recolorFind.length; ++var10) {
               var9.replaceFaceColors(this.recolorFind[var10], this.recolorReplace[var10]);
            }
         }

         if(this.textureFind != null) {
            for(int var11 = 0; var11 < this.textureFind.length; ++var11) {
               var9.replaceTextures(this.textureFind[var11], this.textureReplace[var11]);
            }
         }

         return var9;
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrapError(var7, "ir.e(" + ')');
      }
   }

   /**
    * Same steps as getEquipmentModel, with no error wrapping.
    */
   public MeshBuilder getEquipmentModelPlain() {
      MeshBuilder[] var1 = new MeshBuilder[5];
      int var2 = 0;
      synchronized(this.modelLoader.backupArchive) {
         for(int var4 = 0; var4 < 5; ++var4) {
            if(-1 != this.equipmentIds[var4]) {
               var1[var2++] = MeshBuilder.loadFromStore(this.modelLoader.backupArchive, this.equipmentIds[var4], 0);
            }
         }
      }

      for(int var7 = 0; var7 < 5; ++var7) {
         if(null != var1[var7] && var1[var7].modelVersion < 13) {
            var1[var7].shiftLeft(2);
         }
      }

      MeshBuilder var8 = new MeshBuilder(var1, var2);
      if(this.recolorFind != null) {
         for(int var9 = 0; var9 < this.recolorFind.length; ++var9) {
            var8.replaceFaceColors(this.recolorFind[var9], this.recolorReplace[var9]);
         }
      }

      if(this.textureFind != null) {
         for(int var10 = 0; var10 < this.textureFind.length; ++var10) {
            var8.replaceTextures(this.textureFind[var10], this.textureReplace[var10]);
         }
      }

      return var8;
   }

   /**
    * Same terminator loop as decodeOpcodes.
    */
   void readOpcodes(PacketBuffer var1) {
      while(true) {
         int var2 = var1.readUnsignedByte(-551723064);
         if(0 == var2) {
            return;
         }

         this.decodeOpcode(var1, var2, (byte)0);
      }
   }

   /**
    * Reads the same payloads and sets the same fields as decodeOpcode, but a RuntimeException
    * passes through unwrapped.
    */
   void applyOpcodeDirect(PacketBuffer var1, int var2) {
      if(var2 == 1) {
         var1.readUnsignedByte(1165641924);
      } else if(2 == var2) {
         int var3 = var1.readUnsignedByte(-273375433);
         this.modelIds = new int[var3];

         for(int var4 = 0; var4 < var3; ++var4) {
            this.modelIds[var4] = var1.readSmartMinusOne(-2097155609);
         }
      } else if(3 != var2) {
         if(var2 == 40) {
            int var10 = var1.readUnsignedByte(828281760);
            this.recolorFind = new short[var10];
            this.recolorReplace = new short[var10];

            for(int var12 = 0; var12 < var10; ++var12) {
               this.recolorFind[var12] = (short)var1.readUnsignedShort(-1207314256);
               this.recolorReplace[var12] = (short)var1.readUnsignedShort(-1207314256);
            }
         } else if(var2 == 41) {
            int var9 = var1.readUnsignedByte(-1985688691);
            this.textureFind = new short[var9];
            this.textureReplace = new short[var9];

            for(int var11 = 0; var11 < var9; ++var11) {
               this.textureFind[var11] = (short)var1.readUnsignedShort(-1207314256);
               this.textureReplace[var11] = (short)var1.readUnsignedShort(-1207314256);
            }
         } else if(44 == var2) {
            int var5 = var1.readUnsignedShort(-1207314256);
            int var6 = 0;

            for(int var7 = var5; var7 > 0; var7 >>= 1) {
               ++var6;
            }

            this.slotIndexes = new byte[var6];
            byte var8 = 0;

            for(int var13 = 0; var13 < var6; ++var13) {
               if((var5 & 1 << var13) > 0) {
                  this.slotIndexes[var13] = var8;
                  ++var8;
               } else {
                  this.slotIndexes[var13] = -1;
               }
            }
         } else if(45 == var2) {
            int var14 = var1.readUnsignedShort(-1207314256);
            int var15 = 0;

            for(int var16 = var14; var16 > 0; var16 >>= 1) {
               ++var15;
            }

            this.altSlotIndexes = new byte[var15];
            byte var17 = 0;

            for(int var18 = 0; var18 < var15; ++var18) {
               if((var14 & 1 << var18) > 0) {
                  this.altSlotIndexes[var18] = var17;
                  ++var17;
               } else {
                  this.altSlotIndexes[var18] = -1;
               }
            }
         } else if(var2 >= 60 && var2 < 70) {
            this.equipmentIds[var2 - 60] = var1.readSmartMinusOne(-1178437135);
         }

      }
   }

   /**
    * Every equipment slot starts at -1, the value the loaders and checks skip, so a definition
    * with no opcodes in the 60s loads no equipment files.
    */
   EntityDefinition() {
      try {
         this.equipmentIds = new int[]{-1, -1, -1, -1, -1};
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapError(var2, "ir.<init>(" + ')');
      }
   }

   /**
    * Same terminator loop as decodeOpcodes, with read errors rethrown through ErrorWrapper.
    */
   void readOpcodesWithCheck(PacketBuffer var1, int var2) {
      try {
         while(true) {
            int var3 = var1.readUnsignedByte(-1994372673);
            if(0 == var3) {
               return;
            }

            this.decodeOpcode(var1, var3, (byte)0);
         }
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "ir.p(" + ')');
      }
   }

   /**
    * Same steps as getModel, with no error wrapping.
    */
   public MeshBuilder getBaseModel() {
      if(null == this.modelIds) {
         return null;
      } else {
         MeshBuilder[] var1 = new MeshBuilder[this.modelIds.length];
         synchronized(this.modelLoader.backupArchive) {
            for(int var2 = 0; var2 < this.modelIds.length; ++var2) {
               var1[var2] = MeshBuilder.loadFromStore(this.modelLoader.backupArchive, this.modelIds[var2], 0);
            }
         }

         for(int var7 = 0; var7 < this.modelIds.length; ++var7) {
            if(var1[var7].modelVersion < 13) {
               var1[var7].shiftLeft(2);
            }
         }

         MeshBuilder var8;
         if(1 == var1.length) {
            var8 = var1[0];
         } else {
            var8 = new MeshBuilder(var1, var1.length);
         }

         if(var8 == null) {
            return null;
         } else {
            if(null != this.recolorFind) {
               for(int var9 = 0; var9 < this.recolorFind.length; ++var9) {
                  var8.replaceFaceColors(this.recolorFind[var9], this.recolorReplace[var9]);
               }
            }

            if(null != this.textureFind) {
               for(int var10 = 0; var10 < this.textureFind.length; ++var10) {
                  var8.replaceTextures(this.textureFind[var10], this.textureReplace[var10]);
               }
            }

            return var8;
         }
      }
   }

   /**
    * Same steps as getBaseModel.
    */
   public MeshBuilder getBaseModelCopy() {
      if(null == this.modelIds) {
         return null;
      } else {
         MeshBuilder[] var1 = new MeshBuilder[this.modelIds.length];
         synchronized(this.modelLoader.backupArchive) {
            for(int var2 = 0; var2 < this.modelIds.length; ++var2) {
               var1[var2] = MeshBuilder.loadFromStore(this.modelLoader.backupArchive, this.modelIds[var2], 0);
            }
         }

         for(int var7 = 0; var7 < this.modelIds.length; ++var7) {
            if(var1[var7].modelVersion < 13) {
               var1[var7].shiftLeft(2);
            }
         }

         MeshBuilder var8;
         if(1 == var1.length) {
            var8 = var1[0];
         } else {
            var8 = new MeshBuilder(var1, var1.length);
         }

         if(var8 == null) {
            return null;
         } else {
            if(null != this.recolorFind) {
               for(int var9 = 0; var9 < this.recolorFind.length; ++var9) {
                  var8.replaceFaceColors(this.recolorFind[var9], this.recolorReplace[var9]);
               }
            }

            if(null != this.textureFind) {
               for(int var10 = 0; var10 < this.textureFind.length; ++var10) {
                  var8.replaceTextures(this.textureFind[var10], this.textureReplace[var10]);
               }
            }

            return var8;
         }
      }
   }

   /**
    * Same test as isEquipmentLoaded; only the third argument passed to isFileReady differs.
    */
   public boolean isEquipmentReady() {
      boolean var1 = true;
      synchronized(this.modelLoader.backupArchive) {
         for(int var3 = 0; var3 < 5; ++var3) {
            if(-1 != this.equipmentIds[var3] && !this.modelLoader.backupArchive.isFileReady(this.equipmentIds[var3], 0, -1925728050)) {
               var1 = false;
            }
         }

         return var1;
      }
   }

   /**
    * Same test as isEquipmentLoaded; only the third argument passed to isFileReady differs.
    */
   public boolean isEquipmentCached() {
      boolean var1 = true;
      synchronized(this.modelLoader.backupArchive) {
         for(int var3 = 0; var3 < 5; ++var3) {
            if(-1 != this.equipmentIds[var3] && !this.modelLoader.backupArchive.isFileReady(this.equipmentIds[var3], 0, -1295719656)) {
               var1 = false;
            }
         }

         return var1;
      }
   }

   /**
    * Same test as isEquipmentLoaded; only the third argument passed to isFileReady differs.
    */
   public boolean isEquipmentDecoded() {
      boolean var1 = true;
      synchronized(this.modelLoader.backupArchive) {
         for(int var3 = 0; var3 < 5; ++var3) {
            if(-1 != this.equipmentIds[var3] && !this.modelLoader.backupArchive.isFileReady(this.equipmentIds[var3], 0, -359183651)) {
               var1 = false;
            }
         }

         return var1;
      }
   }

   /**
    * Same payload handling as applyOpcodeDirect.
    */
   void applyOpcodeFull(PacketBuffer var1, int var2) {
      if(var2 == 1) {
         var1.readUnsignedByte(-2057928408);
      } else if(2 == var2) {
         int var3 = var1.readUnsignedByte(-77210624);
         this.modelIds = new int[var3];

         for(int var4 = 0; var4 < var3; ++var4) {
            this.modelIds[var4] = var1.readSmartMinusOne(-1169606059);
         }
      } else if(3 != var2) {
         if(var2 == 40) {
            int var10 = var1.readUnsignedByte(1618243261);
            this.recolorFind = new short[var10];
            this.recolorReplace = new short[var10];

            for(int var12 = 0; var12 < var10; ++var12) {
               this.recolorFind[var12] = (short)var1.readUnsignedShort(-1207314256);
               this.recolorReplace[var12] = (short)var1.readUnsignedShort(-1207314256);
            }
         } else if(var2 == 41) {
            int var9 = var1.readUnsignedByte(759938650);
            this.textureFind = new short[var9];
            this.textureReplace = new short[var9];

            for(int var11 = 0; var11 < var9; ++var11) {
               this.textureFind[var11] = (short)var1.readUnsignedShort(-1207314256);
               this.textureReplace[var11] = (short)var1.readUnsignedShort(-1207314256);
            }
         } else if(44 == var2) {
            int var5 = var1.readUnsignedShort(-1207314256);
            int var6 = 0;

            for(int var7 = var5; var7 > 0; var7 >>= 1) {
               ++var6;
            }

            this.slotIndexes = new byte[var6];
            byte var8 = 0;

            for(int var13 = 0; var13 < var6; ++var13) {
               if((var5 & 1 << var13) > 0) {
                  this.slotIndexes[var13] = var8;
                  ++var8;
               } else {
                  this.slotIndexes[var13] = -1;
               }
            }
         } else if(45 == var2) {
            int var14 = var1.readUnsignedShort(-1207314256);
            int var15 = 0;

            for(int var16 = var14; var16 > 0; var16 >>= 1) {
               ++var15;
            }

            this.altSlotIndexes = new byte[var15];
            byte var17 = 0;

            for(int var18 = 0; var18 < var15; ++var18) {
               if((var14 & 1 << var18) > 0) {
                  this.altSlotIndexes[var18] = var17;
                  ++var17;
               } else {
                  this.altSlotIndexes[var18] = -1;
               }
            }
         } else if(var2 >= 60 && var2 < 70) {
            this.equipmentIds[var2 - 60] = var1.readSmartMinusOne(-1757547177);
         }

      }
   }

   /**
    * Same terminator loop as decodeOpcodes.
    */
   void readAllOpcodes(PacketBuffer var1) {
      while(true) {
         int var2 = var1.readUnsignedByte(1759864811);
         if(0 == var2) {
            return;
         }

         this.decodeOpcode(var1, var2, (byte)0);
      }
   }

   static {
      primarySlotIds = new int[]{0, 1, 2, 3, 4, 5, 6, 14};
      secondarySlotIds = new int[]{7, 8, 9, 10, 11, 12, 13, 15};
   }

   /**
    * Passes both arrays with the full index range 0 to var0.length - 1 to
    * StringIntSorter.sortByKey, so an empty array gives an upper bound of -1. A null var0 throws
    * before the call, and that error is wrapped.
    */
   public static void sortKeyedStrings(String[] var0, int[] var1, int var2) {
      try {
         StringIntSorter.sortByKey(var0, var1, 0, var0.length - 1, 433570212);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "ir.a(" + ')');
      }
   }

   /**
    * Takes an int from the script stack as an index. The value written back comes from
    * client.friends[index].rank only when the list-state test equals 2 and the index is below the
    * friend count; otherwise it is 0.
    */
   static final void scriptGetObjectParam(ScriptState var0, byte var1) {
      try {
         int var2 = var0.intStack[(var0.stackPointer -= -244478321) * -1658466193];
         if(-215015291 * client.entryListState == 2 && var2 < 961736107 * client.friendCount) {
            var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = client.friends[var2].rank * 730267379;
         } else {
            var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         }
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "ir.xa(" + ')');
      }
   }

   /**
    * Returns a new array of var2 bytes starting at var1, or null for null input. Any other source
    * type throws IllegalArgumentException, which the catch wraps.
    */
   public static byte[] copyBytes(Object var0, int var1, int var2, int var3) {
      try {
         if(null == var0) {
            return null;
         } else if(var0 instanceof byte[]) {
            // copyOfRange pads with zeros past the end; for example offset 4 and length 3 on a
            // 5-byte array gives bytes 4, then 0, then 0.
            return Arrays.copyOfRange((byte[])((byte[])var0), var1, var1 + var2);
         } else if(var0 instanceof ByteBuffer) {
            ByteBuffer var5 = (ByteBuffer)var0;
            byte[] var4 = new byte[var2];
            // This moves the caller's buffer position, which is left at var1 + var2 afterwards. A
            // BufferUnderflowException is thrown if fewer than var2 bytes remain.
            var5.position(var1);
            var5.get(var4, 0, var2);
            return var4;
         } else {
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapError(var6, "ir.a(" + ')');
      }
   }
}
