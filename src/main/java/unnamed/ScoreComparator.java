package unnamed;

import java.util.Comparator;

class ScoreComparator implements Comparator {
   final AsyncResourceLoader loader;

   public int compareObjects(Object first, Object second) {
      return this.compareByGain((SoundPlayer)first, (SoundPlayer)second, -728428130);
   }

   int compareByGain(SoundPlayer first, SoundPlayer second, int unused) {
      try {
         float firstGain = first.getGain(-328141270);
         float secondGain = second.getGain(-851159710);
         return secondGain > firstGain?1:(secondGain < firstGain?-1:0);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.p(" + ')');
      }
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareByGain((SoundPlayer)first, (SoundPlayer)second, 1549938806);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.compare(" + ')');
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.equals(" + ')');
      }
   }

   int compareGain(SoundPlayer first, SoundPlayer second) {
      float firstGain = first.getGain(-1060658420);
      float secondGain = second.getGain(-1594611474);
      return secondGain > firstGain?1:(secondGain < firstGain?-1:0);
   }

   ScoreComparator(AsyncResourceLoader loader) {
      this.loader = loader;
   }

   public int compareItems(Object first, Object second) {
      return this.compareByGain((SoundPlayer)first, (SoundPlayer)second, 1822237884);
   }

   public int compareValues(Object first, Object second) {
      return this.compareByGain((SoundPlayer)first, (SoundPlayer)second, 524959038);
   }

   public boolean equalsObject(Object other) {
      return super.equals(other);
   }

   public boolean sameAs(Object other) {
      return super.equals(other);
   }

   public boolean isEqualTo(Object other) {
      return super.equals(other);
   }

   int compareGainValues(SoundPlayer first, SoundPlayer second) {
      float firstGain = first.getGain(-1588445368);
      float secondGain = second.getGain(-1419646036);
      return secondGain > firstGain?1:(secondGain < firstGain?-1:0);
   }

   public boolean matches(Object other) {
      return super.equals(other);
   }

   public static void resetDefinitions(int unused) {
      try {
         DefinitionLoader.cacheTable.clearBuckets(-1281821792);
         DefinitionLoader.pendingRequests.unlinkAll((byte)0);
         EffectFilter.sharedEffects = null;
         DefinitionLoader.spriteDefs = null;
         DefinitionLoader.overlayDefs = null;
         DefinitionLoader.tileDefs = null;
         DefinitionLoader.entityDefs = null;
         DefinitionLoader.stateKey = 1934820417;
         DefinitionLoader.lockedCount = 0;
         DefinitionLoader.pendingSize = 0;
         DefinitionLoader.loadState = null;
         DefinitionLoader.archiveVersion = -22536307;
         DefinitionLoader.fileIndex = 1338289089;
         if(DefinitionLoader.initialised) {
            client.zoomShortA = DefinitionLoader.shortStateB;
            client.zoomShortB = Lane.pendingShort;
            client.fixedShortA = DefinitionLoader.shortStateA;
            client.fixedShortB = DirectionOperation.lastDirection;
            DefinitionLoader.initialised = false;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.a(" + ')');
      }
   }

   static final void runComponentOp(ScriptState state, byte unused) {
      try {
         int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         ViewMode.loadRectangle(ComponentLookup.resolve(id, -575389504), ClientWorker.cache[id >> 16], state, -1358769626);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.du(" + ')');
      }
   }

   static final void runComponentScript(ScriptState state, int unused) {
      try {
         int id = state.intStack[-1658466193 * (state.stackPointer -= -244478321)];
         ScriptCanvasHandler.setAltListener(ComponentLookup.resolve(id, -1092184519), ClientWorker.cache[id >> 16], state, 1249605127);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.pc(" + ')');
      }
   }

   static final void pushNpcCount(ScriptState state, int unused) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1418494749 * state.source.count;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.zn(" + ')');
      }
   }

   static final void pushConfigValue(ScriptState state, int unused) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.settings.getValue(1722193816);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.aqq(" + ')');
      }
   }

   static final void pushOverlayValue(ScriptState state, byte unused) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1663916957 * Equality.overlayValue;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.asc(" + ')');
      }
   }

   // Bytes 128-159 are looked up in the Windows-1252 table; unmapped ones become '?'.
   public static char decodeCp1252Char(byte value, byte unused) {
      try {
         int code = value & 255;
         if(0 == code) {
            throw new IllegalArgumentException("" + Integer.toString(code, 16));
         } else {
            if(code >= 128 && code < 160) {
               char mapped = Cp1252.extendedChars[code - 128];
               if('\u0000' == mapped) {
                  mapped = 63;
               }

               code = mapped;
            }

            return (char)code;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.i(" + ')');
      }
   }

   static final void pushRandom(ScriptState state, int unused) {
      try {
         int bound = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (int)(Math.random() * (double)bound);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.abn(" + ')');
      }
   }

   static final void updateCaches(byte unused) {
      try {
         OpcodeHelper.sharedContext.update(5, (byte)-104);
         LoadState.underlays.removeEntry(5, (byte)-3);
         WorldLoader.sharedConfig.update(5, (byte)53);
         client.worldView.getWorldData(-48797578).evictFromCaches(5, 1258663719);
         ConfigEntry3.registryRef.update(5, 706090266);
         WidgetRegistry.streamCache.evictEntries(5, -1133232019);
         SceneRenderer.sharedHandle.removeEntry(5, 596022929);
         ImageSpec.resourceLoader.update(5, (byte)54);
         FieldCodec.sharedRegistry.removeEntry(5, -2008216636);
         LabelElement.sharedTracker.update(5, (byte)119);
         Picker.menuSlot.removeRange(5, 1984443797);
         ClientEvents.eventCache.removeRange(5, -431677110);
         Clock.store.removeRange(5, -993630825);
         SpriteTable2.spriteCache.removeRange(5, -403785846);
         WindowElement.cachedSound.removeEntry(5, -1906726791);
         MapScene.elementTypes.trimCachesPair(5, 277598511);
         LoadState.spriteTable.softEvict(5, 2141582292);
         StreamLoader.sharedLoader.touchEntry(5, -2003464788);
         SceneRenderer4.cameraState.update(5, (byte)120);
         Mode.sharedState.update(5, (byte)-118);
         WeakIdentityMap.cacheLoader.update(5, (byte)78);
         ScriptOpcode.cursorDefinitions.setEntry(5, 798370210);
         MonotonicClock.sharedStream.removeEntry(5, 1282654934);
         SampleFormat.soundQueue.removeEntry(5, (short)-14805);
         CacheFlusher.flushCaches(5, (byte)124);
         ScriptLinkedHandler.pruneCaches(50, (byte)-78);
         Events.eventQueue.update(50, (byte)-98);
         Config.update(5, 2106079003);
         ComponentDefinition3.update(5, -733876554);
         client.primaryPool.expireNodes(5, (short)12990);
         client.secondaryPool.expireNodes(5, (short)22083);
         ActionMenu.iconCache.expireNodes(5, (short)14243);
         FrameCounter.tickCounterB.expireNodes(5, (short)6881);
         client.auxiliaryPool.expireNodes(5, (short)-3121);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "cp.fa(" + ')');
      }
   }
}
