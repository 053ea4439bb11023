/*
 * Holds one configuration definition and fills it from a PacketBuffer as a stream of one-byte
 * opcodes, each followed by its payload, until a zero opcode ends the record. decodeAll drives the
 * loop and hands each opcode to decodeField; decodeOpcode and decodeSecondaryOpcode apply the same
 * opcode table without the error wrapping. Fields start at the constructor's defaults and only
 * opcodes present in the stream overwrite them, so field order in the stream does not matter
 * except when an opcode repeats, where the last one wins. The static methods are script operations
 * that pop and push values on a ScriptState's int stack or object locals and forward them to
 * client-wide services.
 */
package unnamed;

public class ConfigDef {
   public int hue;
   int scratch;
   public int nameHash;
   public int bodyId;
   public boolean visible;
   public int labelId;
   public int maxLevel;
   public int shade;
   public int stateHash;
   public boolean castsShadow;
   public int modelId;
   public int mapOffset;
   static final int OPCODE_SEED = 1190717;
   public int sizeX;
   public int colorSet;
   public boolean solid;

   /**
    * Applies one opcode's payload to this definition. Opcode 8 and any opcode not listed read no
    * bytes, so the next byte in the buffer is taken as the next opcode.
    */
   void decodeOpcode(PacketBuffer buffer, int opcode) {
      if (1 == opcode) {
         // Opcodes 1 and 7 read a three-byte RGB value through decodeColor, so 16711935 is kept as
         // -1 and any other colour is stored in packed HSL form.
         this.modelId = decodeColor(buffer.readMedium(1797443475)) * -76600179;
      } else if (2 == opcode) {
         this.shade = buffer.readUnsignedByte(-674008786) * -1393998665;
      } else if (opcode == 3) {
         this.shade = buffer.readUnsignedShort(-1207314256) * -1393998665;
         // A raw two-byte value of 65535 puts shade back to the same value the constructor gives
         // it, instead of keeping 65535.
         if (65535 == this.shade * 681629959) {
            this.shade = 1393998665;
         }
      } else if (opcode == 5) {
         this.solid = false;
      } else if (7 == opcode) {
         this.labelId = decodeColor(buffer.readMedium(1304725694)) * 710236989;
      } else if (opcode != 8) {
         if (opcode == 9) {
            // The two-byte value is shifted left by two before scaling, so a raw 10 becomes 40.
            this.maxLevel = (buffer.readUnsignedShort(-1207314256) << 2) * 1018359651;
         } else if (10 == opcode) {
            this.visible = false;
         } else if (11 == opcode) {
            this.stateHash = buffer.readUnsignedByte(-563021808) * -198040871;
         } else if (opcode == 12) {
            this.castsShadow = true;
         } else if (13 == opcode) {
            this.hue = buffer.readMedium(1593050660) * -2145301687;
         } else if (14 == opcode) {
            // One byte shifted left by two spans 0 to 1020 in steps of four, for example 255 gives
            // 1020.
            this.mapOffset = (buffer.readUnsignedByte(71197490) << 2) * -1476832743;
         } else if (opcode == 16) {
            this.nameHash = buffer.readUnsignedByte(-435521354) * 637188599;
         } else if (20 == opcode) {
            this.sizeX = buffer.readUnsignedShort(-1207314256) * 930611415;
         } else if (opcode == 21) {
            this.colorSet = buffer.readUnsignedByte(-1045977821) * 750266005;
         } else if (22 == opcode) {
            this.bodyId = buffer.readUnsignedShort(-1207314256) * -1735543985;
         }
      }

   }

   /**
    * Reads opcode bytes until a zero and passes each other opcode to decodeField, which reads that
    * opcode's payload before the next opcode byte is read. The buffer must be positioned at the
    * first opcode; on return it sits just past the terminating zero.
    */
   void decodeAll(PacketBuffer buffer, byte dummy) {
      try {
         // Opcode 0 terminates the definition
         while(true) {
            int opcode = buffer.readUnsignedByte(2012750846);
            if (0 == opcode) {
               return;
            }

            this.decodeField(buffer, opcode, -1124127722);
         }
      } catch (RuntimeException ex) {
         // Any runtime failure, including reading past the end of the buffer, is rethrown wrapped
         // with this method's tag.
         throw ErrorWrapper.wrapError(ex, "vo.p(" + ')');
      }
   }

   /**
    * Sets every decoded field to its default before any stream is applied. solid and visible start
    * true and castsShadow false, which is why opcodes 5 and 10 can only clear the first two and
    * opcode 12 can only set the third.
    */
   ConfigDef() {
      try {
         this.modelId = 0;
         this.shade = 1393998665;
         this.solid = true;
         this.labelId = -710236989;
         this.maxLevel = 1709098496;
         this.visible = true;
         this.stateHash = -1584326968;
         this.castsShadow = false;
         this.hue = 1790325605;
         this.mapOffset = -28015040;
         this.nameHash = -725664503;
         this.sizeX = -1501022999;
         this.colorSet = 0;
         this.bodyId = 594334656;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.<init>(" + ')');
      }
   }

   /**
    * Same opcode table as decodeOpcode, with failures rethrown wrapped under this method's tag;
    * this is the variant decodeAll calls.
    */
   void decodeField(PacketBuffer buffer, int opcode, int dummy) {
      try {
         if (1 == opcode) {
            this.modelId = decodeColor(buffer.readMedium(1628271126)) * -76600179;
         } else if (2 == opcode) {
            this.shade = buffer.readUnsignedByte(-492671601) * -1393998665;
         } else if (opcode == 3) {
            this.shade = buffer.readUnsignedShort(-1207314256) * -1393998665;
            if (65535 == this.shade * 681629959) {
               this.shade = 1393998665;
            }
         } else if (opcode == 5) {
            this.solid = false;
         } else if (7 == opcode) {
            this.labelId = decodeColor(buffer.readMedium(1499298930)) * 710236989;
         } else if (opcode != 8) {
            if (opcode == 9) {
               this.maxLevel = (buffer.readUnsignedShort(-1207314256) << 2) * 1018359651;
            } else if (10 == opcode) {
               this.visible = false;
            } else if (11 == opcode) {
               this.stateHash = buffer.readUnsignedByte(-1051558796) * -198040871;
            } else if (opcode == 12) {
               this.castsShadow = true;
            } else if (13 == opcode) {
               this.hue = buffer.readMedium(530720069) * -2145301687;
            } else if (14 == opcode) {
               this.mapOffset = (buffer.readUnsignedByte(2131890923) << 2) * -1476832743;
            } else if (opcode == 16) {
               this.nameHash = buffer.readUnsignedByte(1449925380) * 637188599;
            } else if (20 == opcode) {
               this.sizeX = buffer.readUnsignedShort(-1207314256) * 930611415;
            } else if (opcode == 21) {
               this.colorSet = buffer.readUnsignedByte(2046353135) * 750266005;
            } else if (22 == opcode) {
               this.bodyId = buffer.readUnsignedShort(-1207314256) * -1735543985;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.d(" + ')');
      }
   }

   /**
    * Same opcode table again, without error wrapping.
    */
   void decodeSecondaryOpcode(PacketBuffer buffer, int opcode) {
      if (1 == opcode) {
         this.modelId = decodeColor(buffer.readMedium(-1326651552)) * -76600179;
      } else if (2 == opcode) {
         this.shade = buffer.readUnsignedByte(579110271) * -1393998665;
      } else if (opcode == 3) {
         this.shade = buffer.readUnsignedShort(-1207314256) * -1393998665;
         if (65535 == this.shade * 681629959) {
            this.shade = 1393998665;
         }
      } else if (opcode == 5) {
         this.solid = false;
      } else if (7 == opcode) {
         this.labelId = decodeColor(buffer.readMedium(-115994836)) * 710236989;
      } else if (opcode != 8) {
         if (opcode == 9) {
            this.maxLevel = (buffer.readUnsignedShort(-1207314256) << 2) * 1018359651;
         } else if (10 == opcode) {
            this.visible = false;
         } else if (11 == opcode) {
            this.stateHash = buffer.readUnsignedByte(-1381701276) * -198040871;
         } else if (opcode == 12) {
            this.castsShadow = true;
         } else if (13 == opcode) {
            this.hue = buffer.readMedium(981451786) * -2145301687;
         } else if (14 == opcode) {
            this.mapOffset = (buffer.readUnsignedByte(-1392028981) << 2) * -1476832743;
         } else if (opcode == 16) {
            this.nameHash = buffer.readUnsignedByte(360838155) * 637188599;
         } else if (20 == opcode) {
            this.sizeX = buffer.readUnsignedShort(-1207314256) * 930611415;
         } else if (opcode == 21) {
            this.colorSet = buffer.readUnsignedByte(210668265) * 750266005;
         } else if (22 == opcode) {
            this.bodyId = buffer.readUnsignedShort(-1207314256) * -1735543985;
         }
      }

   }

   /**
    * Shifts the scaled stateHash left by eight bits, ORs the scaled scratch value into the low
    * bits, and stores the result with the multiplier opcode 11 uses. Calling it repeatedly pushes
    * older bits out of the top of the int.
    */
   void mixState(int dummy) {
      try {
         this.stateHash = (this.stateHash * 351419753 << 8 | this.scratch * 507511027) * -198040871;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.a(" + ')');
      }
   }

   /**
    * Same combination as mixState, without the error wrapping.
    */
   void updateState() {
      this.stateHash = (this.stateHash * 351419753 << 8 | this.scratch * 507511027) * -198040871;
   }

   /**
    * Same combination as updateState.
    */
   void refreshState() {
      this.stateHash = (this.stateHash * 351419753 << 8 | this.scratch * 507511027) * -198040871;
   }

   /**
    * 16711935 is kept apart as -1; every other input goes through
    * PaletteActionHandler.rgbToHslPacked.
    */
   static int decodeColor(int rgb) {
      return 16711935 == rgb ? -1 : PaletteActionHandler.rgbToHslPacked(rgb, (byte)13);
   }

   /**
    * Uses the secondary queue when the state is in debug mode and the primary queue otherwise,
    * then queues that block's node.
    */
   static final void queueNodeOp(ScriptState state, int dummy) {
      try {
         RenderBase.queueEntry((state.debugMode ? state.secondaryQueue : state.primaryQueue).node, state, 1562926807);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.qu(" + ')');
      }
   }

   /**
    * Pops a height offset and works only when the shared context has the ALTERNATE controller kind
    * and the TYPE_ONE projection kind; any other combination throws. It casts a line from the
    * target's projection point toward the entity's position raised by the offset. It intersects
    * that line with a circle centred on the entity, whose radius is the length of the entity's
    * offset vector, and pushes 0 followed by the heading from the entity to the chosen hit point.
    */
   static final void computeAngleOp(ScriptState state, int dummy) {
      try {
         int offset = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         if (PlayerState.sharedContext.getControllerKindCopy((short)255) == SpawnMode.ALTERNATE && PlayerState.sharedContext.getProjectionKindCopy((byte)-49) == FlagEnum.TYPE_ONE) {
            SceneEntity entity = (SceneEntity)PlayerState.sharedContext.getControllerAlt(-1106347597);
            Entity3D target = (Entity3D)PlayerState.sharedContext.getProjection(-663047259);
            Vector3 position = entity.getPosition((short)-22494);
            Vector3 raised = Vector3.obtainCopy(position);
            raised.vy += (float)offset;
            Vector3 direction = Vector3.differenceOf(target.getProjectionPoint((byte)-103), raised);
            direction.unitize();
            float radius = entity.getOffset(1715795347).length();
            // Results go into the shared FrameCounter.intersections array, so slot 0 empty means
            // no hit and slot 1 empty means exactly one.
            LineCircleIntersect.intersectLineCircleB(target.getProjectionPoint((byte)-10), direction, position, radius, FrameCounter.intersections);
            Object unused = null;
            if (FrameCounter.intersections[0] == null) {
               // A line that misses the circle fails the whole operation, which the outer catch
               // wraps.
               throw new RuntimeException("");
            } else {
               Vector3 nearest;
               if (null == FrameCounter.intersections[1]) {
                  nearest = FrameCounter.intersections[0];
               } else {
                  // Of two intersections, take the farther one from the target
                  Vector3 origin = target.getProjectionPoint((byte)-80);
                  Vector3 hit = FrameCounter.intersections[0];
                  float firstDistance = Vector3.differenceOf(origin, hit).length();
                  origin = target.getProjectionPoint((byte)14);
                  hit = FrameCounter.intersections[1];
                  float secondDistance = Vector3.differenceOf(origin, hit).length();
                  if (firstDistance < secondDistance) {
                     nearest = FrameCounter.intersections[1];
                  } else {
                     nearest = FrameCounter.intersections[0];
                  }
               }

               // Only x and z feed the angle, so the entity's height and the offset do not change
               // the heading.
               float angle = PingWorker.angle(position.vx - nearest.vx, position.vz - nearest.vz, (byte)-34);
               state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
               // 2607.5945876176133 is 16384 divided by two pi, so a quarter turn of about 1.5708
               // radians gives 4096; the 16383 mask wraps the result into 0 to 16383.
               state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (int)(2607.5945876176133 * (double)angle) & 16383;
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.ala(" + ')');
      }
   }

   /**
    * Steps the object-local counter back one slot and sends the string found there; the slot must
    * hold a String or the cast fails.
    */
   static final void sendStringOp(ScriptState state, byte dummy) {
      try {
         ServerAddress.sendStringCommand((String)state.objectLocals[(state.counter -= 673486479) * 1858979951], 1522683109);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.ame(" + ')');
      }
   }

   /**
    * Builds a new array on each call, so callers may change it without affecting later calls, and
    * the element order is fixed.
    */
   public static Token2[] getValueKinds(int dummy) {
      try {
         return new Token2[]{Token2.SEVEN, Token2.FOUR, Token2.FIVE, Token2.SIX, Token2.EIGHT, Token2.THREE, Token2.TWO, Token2.MINUS_THREE, Token2.MINUS_TWO};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.p(" + ')');
      }
   }

   /**
    * Pops two ints in one step; the lower slot gives the first flag and the next slot the second,
    * and each flag is true only when its value is exactly 1.
    */
   static final void setFlagPairOp(ScriptState state, byte dummy) throws ClientException {
      try {
         state.stackPointer -= -488956642;
         boolean first = 1 == state.intStack[state.stackPointer * -1658466193];
         boolean second = 1 == state.intStack[state.stackPointer * -1658466193 + 1];
         PlayerState.sharedContext.setFlags(first, second, -2072031269);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.alo(" + ')');
      }
   }

   /**
    * Pushes the client's affiliate id as one int on the stack.
    */
   static final void pushBaseValueOp(ScriptState state, int dummy) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.affiliateId * 1779481039;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.wy(" + ')');
      }
   }

   /**
    * Fresh array on each call, in the fixed order shown.
    */
   public static ValueEnum[] getTypeKinds(byte dummy) {
      try {
         return new ValueEnum[]{ValueEnum.TWO, ValueEnum.MINUS_TWO, ValueEnum.TWENTY_ONE, ValueEnum.MINUS_THREE, ValueEnum.THREE, ValueEnum.TWENTY};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.p(" + ')');
      }
   }

   static final void setVarOp(ScriptState state, byte dummy) {
      try {
         // Pops the requested value before it is compared with the cache's current value.
         int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         // Nothing is refreshed when the popped value matches the current index. settingsChanged is
         // cleared only after a real change.
         if (ConfigDefinition.sharedCache.cache.getValue(189733762) != value) {
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.cache, value, -1550294811);
            Calendar2.refresh(-442492482);
            client.settingsChanged = false;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.aou(" + ')');
      }
   }

   static void flushCacheQueue(int dummy) {
      try {
         // Walks every entry in the list and refreshes only those whose flags pass ActionMenu.isNpcActionOp.
         for(EntityDef entry = (EntityDef)ActionMenu.entryList.first((byte)112); entry != null; entry = (EntityDef)ActionMenu.entryList.next(1294322841)) {
            if (ActionMenu.isNpcActionOp(entry.flags * 602645439)) {
               DrawSurface.refreshNode(entry, 25264261);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.m(" + ')');
      }
   }

   /**
    * Picks the block the same way queueNodeOp does and passes both its node and its source to
    * ScriptOps2.popIntoField.
    */
   static final void popFieldOp(ScriptState state, int dummy) {
      try {
         ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
         ScriptOps2.popIntoField(block.node, block.source, state, -1562946089);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vo.ix(" + ')');
      }
   }
}
