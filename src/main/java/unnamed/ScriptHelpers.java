/*
 * Static script handlers that read operands from a ScriptState int stack and write results back to
 * it, plus lookups that turn packed ids into components or choose an NPC's ambient value. Stack
 * slots are always indexed by the encoded stackPointer times a fixed multiplier, and each stack
 * handler adjusts the pointer before indexing. Runtime exceptions are rethrown through
 * ErrorWrapper.wrapError with a per-method tag.
 */
package unnamed;

public class ScriptHelpers {

   public int primaryValue;
   public int secondaryValue;
   public int tertiaryValue;


   /**
    * True only when the decoded ActionMenu.entryCount is positive.
    */
   static boolean isSessionActive(int unused) {
      try {
         return ActionMenu.entryCount * 891295323 > 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ia.s(" + ')');
      }
   }

   /**
    * Adjusts the pointer by a larger step than the single-value handlers, then reads parentId and
    * childId from two adjacent slots. Only the pair -1, -1 clears parentDefinition; if just one of
    * them is -1, the child lookup still runs.
    */
   static final void applyIfTarget(ClientState clientState, ItemContainer container, ScriptState scriptState, byte unused) {
      try {
         scriptState.stackPointer -= -488956642;
         int parentId = scriptState.intStack[scriptState.stackPointer * -1658466193];
         int childId = scriptState.intStack[1 + -1658466193 * scriptState.stackPointer];
         if(parentId == -1 && -1 == childId) {
            clientState.parentDefinition = null;
         } else {
            clientState.parentDefinition = BoxHitFalloffEffect.getChildComponent(parentId, childId, (byte)60);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ia.if(" + ')');
      }
   }

   /**
    * The two adjustments cancel exactly, so the pointer ends where it began; the probe result for
    * the key read in between goes into the slot just below the decoded pointer.
    */
   static final void pushLookupResult(ScriptState scriptState, int unused) {
      try {
         scriptState.stackPointer -= -244478321;
         int key = scriptState.intStack[scriptState.stackPointer * -1658466193];
         scriptState.stackPointer -= 244478321;
         scriptState.intStack[scriptState.stackPointer * -1658466193 - 1] = ConfigDefinition.sharedCache.mappingSetting.probe(key, 16589577);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ia.auc(" + ')');
      }
   }

   /**
    * A decoded packedFlags other than -1 goes straight to the container. Otherwise, for a
    * container that is not mutable, the multiply binds before >>> 16, so the key is the high 16
    * bits of the decoded seed and is never negative; for example, 0x00050003 gives 5. The first
    * sub-interface whose decoded index matches wins, and its decoded key is narrowed to int.
    * Mutable containers, and containers with no match, return null.
    */
   public static final ClientState resolveParentComponent(ItemContainer container, ClientState clientState, int unused) {
      try {
         if(-1 != clientState.packedFlags * 743586699) {
            return container.getItemSafe(743586699 * clientState.packedFlags, (byte)-1);
         } else {
            if(!container.mutable) {
               int key = 635282719 * clientState.uniqueSeed >>> 16;
               NodeIterator2 iterator = new NodeIterator2(client.subInterfaces);

               for(IndexCount indexCount = (IndexCount)iterator.first(-988370175); indexCount != null; indexCount = (IndexCount)iterator.next()) {
                  if(key == -1223449959 * indexCount.index) {
                     return ComponentLookup.get((int)(9213653822186543839L * indexCount.key), -662507443);
                  }
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ia.kb(" + ')');
      }
   }

   /**
    * The two adjustments cancel, so -1 is written into the slot just below the unchanged decoded
    * pointer.
    */
   static final void pushNegativeOne(ScriptState scriptState, byte unused) {
      try {
         scriptState.stackPointer -= -244478321;
         scriptState.stackPointer -= 244478321;
         scriptState.intStack[scriptState.stackPointer * -1658466193 - 1] = -1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ia.agc(" + ')');
      }
   }

   /**
    * packed >> 16 selects the ClientWorker.cache entry, so 0x00120004 picks cache[18], while the
    * full value goes to ComponentLookup.get.
    */
   static final void applyItemDisplay(ScriptState scriptState, int unused) {
      try {
         int packed = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
         SlotKind.setSlotTarget(ComponentLookup.get(packed, -1347154514), ClientWorker.cache[packed >> 16], scriptState, -1525874127);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ia.cf(" + ')');
      }
   }

   /**
    * Starts from the decoded ambientBlue and returns -1 only when a multi-variant definition
    * resolves to null. While a sequence runs, a match on offsetY, soundId, colorA or priority
    * picks ambientAlpha. That check comes before colorB, ambient, colorD and colorC, which pick
    * ambientGreen. An unmatched sequence keeps ambientBlue. No sequence (-1) or a finished path
    * gives ambientRed.
    */
   static int computeTargetIndex(NpcEntity npc, byte unused) {
      try {
         ObjectDefinition3 definition = npc.definition;
         if(null != definition.multiChildIds) {
            definition = definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1728571194);
            if(definition == null) {
               return -1;
            }
         }

         int result = -1048503263 * definition.ambientBlue;
         ObjectDefinition4 def4 = npc.getConfig((short)20449);
         int value = npc.pathFinder.currentSequenceId(1875942380);
         if(-1 != value && !npc.pathFinder.finished) {
            if(value == 460556421 * def4.offsetY || 1533329737 * def4.soundId == value || def4.colorA * 1523923169 == value || 450910463 * def4.priority == value) {
               result = definition.ambientAlpha * -438809615;
            } else if(value == def4.colorB * -1118532863 || value == def4.ambient * -2001292653 || value == def4.colorD * 374134711 || def4.colorC * 2120303397 == value) {
               result = 1424989987 * definition.ambientGreen;
            }
         } else {
            result = -437917531 * definition.ambientRed;
         }

         return result;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ia.l(" + ')');
      }
   }
}
