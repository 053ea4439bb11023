/*
 * Orders SoundPlayer objects by gain, highest first, and also holds static script, camera and
 * network routines. compare casts both arguments and delegates to compareScoresChecked, and the
 * other compare and compareScores variants run the same gain test, with or without exception
 * wrapping. updateCameraSmoothing eases the camera position toward a point on the terrain, then
 * eases pitch and yaw toward the angles that aim at a focus point, working only on static fields
 * of other classes. The script helpers read from or write to the int stack of a ScriptState, and
 * sendClientPacket builds and sends one packet on the current connection.
 */
package unnamed;

import java.util.Comparator;

class ValueComparator implements Comparator {
   final SoundEngine soundEngine;

   ValueComparator(SoundEngine engine) {
      this.soundEngine = engine;
   }

   int compareScoresPlain(SoundPlayer first, SoundPlayer second) {
      float firstGain = first.getGain(-1362388184);
      float secondGain = second.getGain(-2104631199);
      // A larger second gain returns 1, so higher gain sorts earlier; equal gains, or a NaN on
      // either side, return 0.
      if (secondGain > firstGain) {
         return 1;
      } else {
         return secondGain < firstGain?-1:0;
      }
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         // Arguments that are not SoundPlayer fail the cast, and the ClassCastException is wrapped
         // under the tag rs.compare.
         return this.compareScoresChecked((SoundPlayer)first, (SoundPlayer)second, 1957598254);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rs.compare(" + ')');
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         // Object identity comparison, with any failure wrapped for tagging.
         return super.equals(other);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rs.equals(" + ')');
      }
   }

   /**
    * Sorts by descending gain through compareScoresChecked, the same order as compare.
    */
   public int compareAscending(Object first, Object second) {
      return this.compareScoresChecked((SoundPlayer)first, (SoundPlayer)second, 1843866477);
   }

   /**
    * Sorts by descending gain through compareScoresChecked, the same order as compare.
    */
   public int compareDescending(Object first, Object second) {
      return this.compareScoresChecked((SoundPlayer)first, (SoundPlayer)second, 2019420078);
   }

   /**
    * Sorts by descending gain through compareScoresChecked, the same order as compare.
    */
   public int compareByScore(Object first, Object second) {
      return this.compareScoresChecked((SoundPlayer)first, (SoundPlayer)second, 1771874578);
   }

   public boolean equalsIdentity(Object other) {
      // Object identity check: true only when other is this same instance.
      return super.equals(other);
   }

   // Orders players by descending gain.
   int compareScoresChecked(SoundPlayer first, SoundPlayer second, int guard) {
      // Failures inside getGain are wrapped under the tag rs.p; equal or NaN gains give 0.
      try {
         float firstGain = first.getGain(-1987830770);
         float secondGain = second.getGain(-1431371251);
         if (secondGain > firstGain) {
            return 1;
         } else {
            return secondGain < firstGain?-1:0;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rs.p(" + ')');
      }
   }

   public boolean equalsSelf(Object other) {
      return super.equals(other);
   }

   public boolean equalsOther(Object other) {
      return super.equals(other);
   }

   public boolean equalsBase(Object other) {
      return super.equals(other);
   }

   int compareScoresSimple(SoundPlayer first, SoundPlayer second) {
      // Unwrapped form of the same descending gain test.
      float firstGain = first.getGain(-748683545);
      float secondGain = second.getGain(-703413753);
      if (secondGain > firstGain) {
         return 1;
      } else {
         return secondGain < firstGain?-1:0;
      }
   }

   static final void executeOp(ScriptState state, int guard) {
      try {
         // Updates the stack pointer and reads the int at the resulting slot.
         int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         // The same int is both resolved to a component and shifted right by 16 to choose a cache
         // entry: 0x00050003 selects ClientWorker.cache[5].
         RangeFadeEffect.setLocationFromStack(ComponentLookup.resolve(value, -1047098647), ClientWorker.cache[value >> 16], state, 348489618);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rs.fg(" + ')');
      }
   }

   static final void updateCameraSmoothing(int guard) {
      try {
         // The target position comes from two stored values with 256 added; its height is the
         // terrain height sampled there, using SpriteLoader.nextHandle, minus a configured offset.
         int targetX = 256 + 566690304 * EffectManager.tickCounter;
         int targetZ = 256 + 1219580416 * SceneType.lastIndex;
         int targetY = World.sampleHeight(targetX, targetZ, SpriteLoader.nextHandle * -627155893, (byte)-89) - -2078525573 * Config2.heightOffset;
         // At full smoothing the camera jumps straight to its target.
         if (-1697676695 * Category.counter >= 100) {
            // The snap sets the position from the stored values directly and samples the terrain
            // height again at that point.
            ScriptOpcodes.keyWord = 599021312 + -1375097344 * EffectManager.tickCounter;
            NodeHandler.sharedLimit = -2083486464 + -859858432 * SceneType.lastIndex;
            ObjectDefinition5.cacheKey = (World.sampleHeight(-1394444441 * ScriptOpcodes.keyWord, -915953587 * NodeHandler.sharedLimit, SpriteLoader.nextHandle * -627155893, (byte)-50) - -2078525573 * Config2.heightOffset) * 952618495;
         } else {
            int step;
            if (-1394444441 * ScriptOpcodes.keyWord < targetX) {
               // Each axis moves by a base step plus factor/1000 of the remaining distance, then
               // clamps so it never passes the target: base 2, factor 50 and distance 400 give 2 +
               // 400*50/1000 = 22.
               ScriptOpcodes.keyWord += (TileScene.tileCounter * 938172289 + (targetX - ScriptOpcodes.keyWord * -1394444441) * (-1697676695 * Category.counter) / 1000) * -802966441;
               if (-1394444441 * ScriptOpcodes.keyWord > targetX) {
                  ScriptOpcodes.keyWord = targetX * -802966441;
               }
            }

            // After the increase branch the value is at most the target, so this branch fires only
            // for a value that started above it.
            if (-1394444441 * ScriptOpcodes.keyWord > targetX) {
               ScriptOpcodes.keyWord -= (TileScene.tileCounter * 938172289 + (ScriptOpcodes.keyWord * -1394444441 - targetX) * (Category.counter * -1697676695) / 1000) * -802966441;
               if (-1394444441 * ScriptOpcodes.keyWord < targetX) {
                  ScriptOpcodes.keyWord = targetX * -802966441;
               }
            }

            if (ObjectDefinition5.cacheKey * 628371967 < targetY) {
               ObjectDefinition5.cacheKey += 952618495 * (TileScene.tileCounter * 938172289 + (targetY - ObjectDefinition5.cacheKey * 628371967) * (-1697676695 * Category.counter) / 1000);
               if (ObjectDefinition5.cacheKey * 628371967 > targetY) {
                  ObjectDefinition5.cacheKey = targetY * 952618495;
               }
            }

            if (628371967 * ObjectDefinition5.cacheKey > targetY) {
               step = Category.counter * -1697676695 * (628371967 * ObjectDefinition5.cacheKey - targetY) / 1000 + TileScene.tileCounter * 938172289;
               ObjectDefinition5.cacheKey -= 952618495 * step;
               if (628371967 * ObjectDefinition5.cacheKey < targetY) {
                  ObjectDefinition5.cacheKey = targetY * 952618495;
               }
            }

            if (-915953587 * NodeHandler.sharedLimit < targetZ) {
               NodeHandler.sharedLimit += (938172289 * TileScene.tileCounter + -1697676695 * Category.counter * (targetZ - -915953587 * NodeHandler.sharedLimit) / 1000) * -1719414651;
               if (-915953587 * NodeHandler.sharedLimit > targetZ) {
                  NodeHandler.sharedLimit = targetZ * -1719414651;
               }
            }

            if (-915953587 * NodeHandler.sharedLimit > targetZ) {
               NodeHandler.sharedLimit -= -1719414651 * (938172289 * TileScene.tileCounter + Category.counter * -1697676695 * (-915953587 * NodeHandler.sharedLimit - targetZ) / 1000);
               if (-915953587 * NodeHandler.sharedLimit < targetZ) {
                  NodeHandler.sharedLimit = targetZ * -1719414651;
               }
            }
         }

         // The camera aims at a second point built the same way from other stored values, with its
         // own height offset.
         int focusX = 256 + -810327552 * StateHolderC.panX;
         int focusZ = 256 + 1419855360 * DateFormats.sequence;
         int focusY = World.sampleHeight(focusX, focusZ, -627155893 * SpriteLoader.nextHandle, (byte)-89) - 1372151907 * ResultSink.pendingCount;
         int dx = focusX - ScriptOpcodes.keyWord * -1394444441;
         int dy = focusY - 628371967 * ObjectDefinition5.cacheKey;
         int dz = focusZ - -915953587 * NodeHandler.sharedLimit;
         // Angles are in 1/16384 of a full turn.
         int pitch = (int)(Math.atan2((double)dy, (double)((int)Math.sqrt((double)(dx * dx + dz * dz)))) * 2607.5945876176133D) & 16383;
         int yaw = (int)(Math.atan2((double)dx, (double)dz) * -2607.5945876176133D) & 16383;
         // Pitch is held between 1024 and 3072, which is 22.5 to 67.5 degrees.
         if (pitch < 1024) {
            pitch = 1024;
         }

         if (pitch > 3072) {
            pitch = 3072;
         }

         if (-1449745787 * ObjectDefinition2.loadCounter < pitch) {
            // Pitch eases by an eighth of the gap scaled by rate/1000, plus a base step, shifted
            // back left by 3; a gap of 800, rate 500 and base 1 give (100*500/1000 + 1) << 3 =
            // 408.
            ObjectDefinition2.loadCounter += (1401992993 * SceneBase2.tickDelay * (pitch - -1449745787 * ObjectDefinition2.loadCounter >> 3) / 1000 + -1861886735 * ArraySorter.sortCount << 3) * -1057356211;
            if (-1449745787 * ObjectDefinition2.loadCounter > pitch) {
               ObjectDefinition2.loadCounter = pitch * -1057356211;
            }
         }

         if (ObjectDefinition2.loadCounter * -1449745787 > pitch) {
            ObjectDefinition2.loadCounter -= -1057356211 * (-1861886735 * ArraySorter.sortCount + (-1449745787 * ObjectDefinition2.loadCounter - pitch >> 3) * (1401992993 * SceneBase2.tickDelay) / 1000 << 3);
            if (-1449745787 * ObjectDefinition2.loadCounter < pitch) {
               ObjectDefinition2.loadCounter = pitch * -1057356211;
            }
         }

         // Take the shortest way round the circle.
         int yawDelta = yaw - 1304405355 * EventQueue.tickCount;
         // For yaw 100 and current 16300 the raw gap of -16200 becomes 184, so the camera turns
         // forward through 0.
         if (yawDelta > 8192) {
            yawDelta -= 16384;
         }

         if (yawDelta < -8192) {
            yawDelta += 16384;
         }

         // The arithmetic shift makes a positive gap under 8 give step 0 and no turn, while any
         // negative gap gives a step of at least -1.
         int yawStep = yawDelta >> 3;
         if (yawStep > 0) {
            EventQueue.tickCount += 564092739 * (-1861886735 * ArraySorter.sortCount + yawStep * (SceneBase2.tickDelay * 1401992993) / 1000 << 3);
            // Masking with 16383 wraps the angle back into range after a step across 0 or 16384.
            EventQueue.tickCount = 564092739 * (EventQueue.tickCount * 1304405355 & 16383);
         }

         if (yawStep < 0) {
            EventQueue.tickCount -= 564092739 * (-yawStep * (SceneBase2.tickDelay * 1401992993) / 1000 + -1861886735 * ArraySorter.sortCount << 3);
            EventQueue.tickCount = 564092739 * (1304405355 * EventQueue.tickCount & 16383);
         }

         // The gap is measured again after the step, with the same wrap, so an overshoot shows as
         // a sign change.
         int remaining = yaw - 1304405355 * EventQueue.tickCount;
         if (remaining > 8192) {
            remaining -= 16384;
         }

         if (remaining < -8192) {
            remaining += 16384;
         }

         // The step overshot the target yaw, so snap to it.
         if (remaining < 0 && yawStep > 0 || remaining > 0 && yawStep < 0) {
            EventQueue.tickCount = 564092739 * yaw;
         }

         // Cleared only once position, pitch and yaw have all been updated.
         CameraFlags.dirty = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rs.gg(" + ')');
      }
   }

   static void sendClientPacket(int guard) {
      try {
         // Builds one packet of type INDEX with the connection's cipher, writes the client tick
         // counter value into it, and sends it on the same connection.
         Connection connection = NetworkManager.getConnection(714991365);
         OutgoingPacket packet = PacketBuilder.build(PacketType.INDEX, connection.cipher, -324329158);
         packet.buffer.writeValue(-125781191 * client.tickCounter, (byte)83);
         connection.send(packet, 1206558968);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rs.me(" + ')');
      }
   }

   static final void handleStackOp(ScriptState state, byte guard) {
      try {
         // Reads the int at the stack slot selected after updating the pointer, and passes it to
         // StackHandler.handle.
         int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         StackHandler.handle(value, (byte)68);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rs.agk(" + ')');
      }
   }

   static final void pushDefault(ScriptState state, byte guard) {
      try {
         // Moves the stack pointer with the opposite sign to the read helpers, then stores
         // getVersion's result in the slot just below the new position.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ValueNode.getVersion(-826297712);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rs.app(" + ')');
      }
   }
}
