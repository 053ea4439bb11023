/*
 * An abstract drawing target whose subclasses implement a long list of setters. Each setter takes
 * either an int index or a SettingDefinition and pushes a scalar, a two- to four-float vector, a
 * float array with a count, a matrix, or a slot with a MenuHandler. The base class itself keeps
 * only a label, which starts null. Static helpers alongside work on shared client state:
 * refreshNode takes a node out of its list and its owning NodeQueue, loadArchive reads a
 * preference file into an ObjectCache with an empty fallback, drawLetterbox paints black strips
 * around the canvas, and pushClientName serves a script op from the friends array. Most methods
 * rethrow RuntimeException through ErrorWrapper.wrapError with a fixed context string.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.IOException;

/**
 * Implementations must supply every abstract method below; the setters all return void, so a
 * subclass can only report a failure by throwing.
 */
public abstract class DrawSurface implements Listener2 {
   protected String nameA;
   protected String nameB;
   /**
    * Set to null by the constructor; getLabel, getLabelAlt and getLabelShort each return it
    * unchanged, so all three always agree.
    */
   protected String label;

   /**
    * Setters come in two addressing forms, a plain int index or a SettingDefinition; no code in
    * this class calls them, so the caller and the subclass decide which form is used.
    */
   abstract void bindMatrixAt(int index, Matrix matrix);

   abstract void setMatrix4VertexAlt(int index, Matrix matrix);

   abstract void loadMatrixAt(int index, Matrix matrix);

   /**
    * The last two floats are named width and height here, unlike the z and w of the other
    * four-float setters; an implementation receives them positionally either way.
    */
   abstract void setVec4At(int index, float x, float y, float width, float height);

   abstract void setVec2(SettingDefinition setting, float x, float y);

   abstract void setVec3Register(SettingDefinition setting, float x, float y, float z);

   abstract void setVec4(SettingDefinition setting, float x, float y, float z, float w);

   /**
    * The array setters pass a separate count alongside the array; nothing here ties that count to
    * values.length.
    */
   abstract void setFloats(SettingDefinition setting, float[] values, int count);

   abstract void setFloatsAt(int index, float[] values, int count);

   abstract void bindMatrix(SettingDefinition setting, Matrix matrix);

   /**
    * Texture and menu-state setters take a slot number plus a MenuHandler rather than numeric
    * data.
    */
   abstract void bindTexture(SettingDefinition setting, int slot, MenuHandler handler);

   abstract void setVec3At(int index, float red, float green, float blue);

   abstract void setVec4Pixel(int index, float red, float green, float blue, float alpha);

   String getLabel() {
      return this.label;
   }

   abstract void setMatrix4Pixel(int index, Matrix matrix);

   abstract void uploadMatrixAt(int index, Matrix matrix);

   abstract void setVec2VertexAlt(int index, Matrix matrix);

   abstract void bindTextureAt(int index, int slot, MenuHandler handler);

   abstract void setMatrix4RegisterB(SettingDefinition setting, Matrix matrix);

   String getLabelAlt() {
      return this.label;
   }

   public abstract boolean isVisible();

   abstract void setFloatsPixel(int index, float[] values, int count);

   public abstract boolean isValid();

   abstract void setFloat(SettingDefinition setting, float value);

   abstract void setScalarVertex(SettingDefinition setting, float value);

   abstract void setVec2RegisterAlt(SettingDefinition setting, float x, float y);

   public abstract boolean isSupported();

   abstract void setVec4RegisterAlt(SettingDefinition setting, float x, float y, float z, float w);

   abstract void setFloatsVertexAlt(int index, float[] values, int count);

   abstract void setVec3(SettingDefinition setting, float x, float y, float z);

   /**
    * Package-private, so only subclasses declared in package unnamed can call it; label is cleared
    * before any subclass constructor body runs.
    */
   DrawSurface() {
      try {
         this.label = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gx.<init>(" + ')');
      }
   }

   abstract void setMenuStateMode(int index, int slot, MenuHandler handler);

   abstract void uploadMatrix(SettingDefinition setting, Matrix matrix);

   abstract void setMenuStateSetting(SettingDefinition setting, int slot, MenuHandler handler);

   String getLabelShort(short dummy) {
      try {
         return this.label;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gx.p(" + ')');
      }
   }

   abstract void setVec4RegisterVertex(SettingDefinition setting, float x, float y, float z, float w);

   abstract void setVec3RegisterAlt(SettingDefinition setting, float x, float y, float z);

   abstract void setFloatsPixelAlt(int index, float[] values, int count);

   abstract void setVec3RegisterVertex(SettingDefinition setting, float x, float y, float z);

   abstract void setVec2Pixel(int index, Matrix matrix);

   abstract void setMatrix3Vertex(int index, Matrix matrix);

   abstract void setMatrix3VertexAlt(int index, Matrix matrix);

   abstract void setScalarPixel(SettingDefinition setting, float value);

   abstract void setVec2RegisterPixel(SettingDefinition setting, float x, float y);

   public abstract boolean isAlive();

   abstract void setMatrix3Pixel(int index, Matrix matrix);

   abstract void setMatrix3PixelAlt(int index, Matrix matrix);

   abstract void setMatrix2RegisterAlt(SettingDefinition setting, Matrix matrix);

   abstract void setVec3Pixel(int index, float red, float green, float blue);

   abstract void setMenuStateFlag(int index, int slot, MenuHandler handler);

   abstract void setVec4VertexAlt(int index, float x, float y, float z, float w);

   abstract void setMenuStateSlot(int index, int slot, MenuHandler handler);

   abstract void setFloatsRegisterB(SettingDefinition setting, float[] values, int count);

   /**
    * Returns at once while ActionMenu.active is set, leaving the node linked. Otherwise it unlinks
    * the node, adjusts ActionMenu.entryCount, and then finds the NodeQueue holding the node.
    * Unlocked nodes are found by a keyed lookup in channelTable and locked nodes by a scan of
    * channelList. When removeNode on that queue reports true, the queue is passed to
    * ActionMenu.insertChannel.
    */
   static void refreshNode(EntityDef node, int dummy) {
      try {
         if(ActionMenu.active) {
            return;
         }

         node.unlink(-539439570);
         ActionMenu.entryCount -= -2076497453;
         NodeQueue queue;
         if(!node.locked) {
            // The lookup key is derived from node.duration alone, so several queues can share a
            // key; the loop below filters them by name.
            long key = node.duration * -3528506571256460869L;

            // The body is empty: the header walks entries with this key until one's queueName
            // equals node.category, and leaves queue null if the chain ends first.
            for(queue = (NodeQueue)ActionMenu.channelTable.findEntry(key); null != queue && !queue.queueName.equals(node.category); queue = (NodeQueue)ActionMenu.channelTable.nextMatchingNode(-2088961792)) {
               ;
            }

            if(queue != null && queue.removeNode(node, (short)-2600)) {
               ActionMenu.insertChannel(queue, 1643167558);
            }
         } else {
            // Locked nodes are not looked up by key, so every queue in channelList whose name
            // matches the category is searched for the node.
            for(queue = (NodeQueue)ActionMenu.channelList.getFirst(-2074870248); queue != null; queue = (NodeQueue)ActionMenu.channelList.getNext(-1515004742)) {
               if(queue.queueName.equals(node.category)) {
                  boolean found = false;

                  for(EntityDef entry = (EntityDef)queue.list.getFirst(-2129440183); null != entry; entry = (EntityDef)queue.list.getNext(-1515004742)) {
                     // Compared with == rather than equals, so only this exact object counts as a
                     // match.
                     if(entry == node) {
                        if(queue.removeNode(node, (short)1090)) {
                           ActionMenu.insertChannel(queue, 1681047442);
                        }

                        found = true;
                        break;
                     }
                  }

                  // The search stops at the first queue that held the node; a queue with the right
                  // name but without the node lets the scan continue to later queues.
                  if(found) {
                     return;
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gx.x(" + ')');
      }
   }

   /**
    * Starts from an empty ObjectCache built for client.mode and replaces it only if the whole file
    * is read and parsed; any failure on the way leaves that fallback as the result.
    */
   static ObjectCache loadArchive(int dummy) {
      try {
         LimitedRandomAccessFile file = null;
         ObjectCache cache = new ObjectCache(client.mode, 0);

         try {
            // If opening throws, file stays null, the catch below swallows the exception and the
            // close step is skipped.
            file = PreferenceSlotType.openPreferenceFile("", client.mode.name, false, 1780365252);
            byte[] data = new byte[(int)file.getLengthChecked(862426904)];

            int read;
            // readChecked may return fewer bytes than requested, so offset advances by each count
            // until the buffer is full; for a 10-byte file read as 6 then 4 bytes, offset goes 0,
            // 6, 10 and the loop ends.
            for(int offset = 0; offset < data.length; offset += read) {
               read = file.readChecked(data, offset, data.length - offset, (byte)0);
               // A -1 before the buffer fills means the file ended early; the IOException is
               // caught just below, so the fallback cache is returned.
               if(read == -1) {
                  throw new IOException();
               }
            }

            PacketBuffer reader = new PacketBuffer(data);
            // Assigned only after the constructor returns, so a parse error thrown here keeps the
            // empty cache.
            cache = new ObjectCache(reader, client.mode, 0);
         } catch (Exception ex) {
            ;
         }

         // Closing sits in its own try so that a failure to close cannot discard a cache that was
         // already read.
         try {
            if(null != file) {
               file.closeFile(1178107900);
            }
         } catch (Exception ex) {
            ;
         }

         return cache;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gx.p(" + ')');
      }
   }

   /**
    * Paints black over any part of the container that the canvas does not cover, and is skipped
    * entirely while Registry.frame is set.
    */
   public static void drawLetterbox(int dummy) {
      try {
         if(null != Registry.frame) {
            return;
         }

         int left = -1464692975 * client.canvasX;
         int top = client.canvasY * -1183862279;
         // right and bottom are the space left once the canvas size and its left or top offset are
         // taken from the container size; for example, if the width terms come out as 800 and 765
         // and left as 10, right is 800 - 765 - 10 = 25.
         int right = 510617201 * client.containerWidth - -958661803 * client.canvasWidth - left;
         int bottom = client.containerHeight * 707913343 - client.canvasHeight * -2060788219 - top;
         // When the canvas fills the container exactly, all four values are zero and nothing is
         // drawn; a negative value also draws nothing on that side.
         if(left > 0 || right > 0 || top > 0 || bottom > 0) {
            try {
               Container container = SoundPlayer.getFrameContainer((byte)113);
               int offsetX = 0;
               int offsetY = 0;
               // Only GameShell.frame gets the inset shift, because a frame's Graphics origin
               // includes its border and title bar; other containers draw from 0,0.
               if(container == GameShell.frame) {
                  Insets insets = GameShell.frame.getInsets();
                  offsetX = insets.left;
                  offsetY = insets.top;
               }

               Graphics graphics = container.getGraphics();
               graphics.setColor(Color.black);
               if(left > 0) {
                  graphics.fillRect(offsetX, offsetY, left, client.containerHeight * 707913343);
               }

               if(top > 0) {
                  graphics.fillRect(offsetX, offsetY, client.containerWidth * 510617201, top);
               }

               if(right > 0) {
                  // The right strip starts at the container width minus its own width, and the
                  // bottom strip below does the same vertically, so each hugs the far edge;
                  // corners where two strips meet are painted twice.
                  graphics.fillRect(offsetX + 510617201 * client.containerWidth - right, offsetY, right, 707913343 * client.containerHeight);
               }

               if(bottom > 0) {
                  graphics.fillRect(offsetX, offsetY + 707913343 * client.containerHeight - bottom, 510617201 * client.containerWidth, bottom);
               }
            } catch (Exception ex) {
               ;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gx.fb(" + ')');
      }
   }

   /**
    * Script op that takes the int at the adjusted stack pointer as an index and pushes a string
    * onto objectLocals. It pushes the friend's name when the list state reads as 2 and the index
    * is below friendCount, and an empty string otherwise.
    */
   static final void pushClientName(ScriptState state, int dummy) {
      try {
         int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         if(2 == client.entryListState * -215015291 && index < client.friendCount * 961736107) {
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = client.friends[index].name;
         } else {
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gx.xe(" + ')');
      }
   }
}
