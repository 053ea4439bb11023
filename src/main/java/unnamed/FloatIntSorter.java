/*
 * Holds static helpers: a seeded byte permutation cached per seed, fixed-point ratio tables, a
 * float-keyed quicksort that carries int values along, string joining, and client routines that
 * read script operands, rebuild the ground-item sprite on one tile, draw a debug text overlay and
 * clear map scene state. The three permutation builders share byteCache, so whichever runs first
 * for a seed fills the entry the others then read. The three ratio-table initialisers share
 * ratioTable, scaleTable and their stored sizes, and may leave both table fields pointing at one
 * array. Most methods rethrow a RuntimeException through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

import java.util.Random;

public class FloatIntSorter {

  /**
   * Shared by getPermutation, getPermutationSeeded and buildPermutation, each keyed by the boxed
   * seed, so a table built by one is found by the others for that seed.
   */
  static ExpiringCache byteCache = new ExpiringCache(16, TextLineType.TYPE_0);

  /**
   * Returns a 512-byte shuffled table for seed, built on a cache miss and then served from
   * byteCache.
   */
  public static byte[] getPermutation(int seed) {
    // A cache hit skips the whole build, so a Random is only created for a seed not yet cached.
    byte[] perm = (byte[]) byteCache.getIfPresent(Integer.valueOf(seed), (byte) 1);
    if (perm == null) {
      perm = new byte[512];
      Random random = new Random(seed);

      // Fills indices 0 to 254 with their own values; index 255 stays 0 until the shuffle writes
      // it.
      for (int i = 0; i < 255; ++i) {
        perm[i] = (byte) i;
      }

      // Walks last down from 255 to 1, swapping perm[last] with perm[swapIndex], both drawn from
      // the Random that seed starts.
      for (int i = 0; i < 255; ++i) {
        int last = 255 - i;
        int swapIndex = ObjectDecoder.randomBounded(random, last, -1398029501);
        byte value = perm[swapIndex];
        perm[swapIndex] = perm[last];
        // 511 - i equals 256 + last, so the value placed at last is copied into the upper half;
        // e.g. if swapIndex is 17 at i = 0, the old perm[17] lands at 255 and 511 and the old
        // perm[255], still 0, moves to 17.
        perm[511 - i] = value;
        perm[last] = value;
      }

      // Caches the finished table so later calls for the same seed reuse it.
      byteCache.putEntry(seed, perm, (byte) -69);
    }

    return perm;
  }



  /**
   * Bumps state.counter, then stores into objectLocals, at the index derived from the counter
   * minus one, the objectStack entry whose index is read from branchStack at the slot derived from
   * state.seed.
   */
  static final void pushOperand(ScriptState state, int unused) {
    try {
      state.objectLocals[(state.counter += 673486479) * 1858979951
          - 1] = state.objectStack[state.branchStack[state.seed * -1802477309]];
    } catch (RuntimeException e) {
      // Wraps the failure with a tag for this routine, as the other wrapped methods here do.
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.ap(").append(')').toString());
    }
  }

  /**
   * Same build as getPermutation with failures wrapped; it reads and fills the same byteCache
   * entry.
   */
  public static byte[] getPermutationSeeded(int seed, int unused) {
    try {
      byte[] perm = (byte[]) FloatIntSorter.byteCache.getIfPresent(Integer.valueOf(seed), (byte) 1);
      if (perm == null) {
        perm = new byte[512];
        Random random = new Random(seed);

        for (int i = 0; i < 255; ++i) {
          perm[i] = (byte) i;
        }

        for (int i = 0; i < 255; ++i) {
          int last = 255 - i;
          int swapIndex = ObjectDecoder.randomBounded(random, last, -2120834024);
          byte value = perm[swapIndex];
          perm[swapIndex] = perm[last];
          perm[511 - i] = value;
          perm[last] = value;
        }

        FloatIntSorter.byteCache.putEntry(seed, perm, (byte) -100);
      }

      return perm;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.d(").append(')').toString());
    }
  }

  /**
   * Same fraction layout as ratioTable, with scaleSize entries.
   */
  public static int[] scaleTable;

  /**
   * Entry i of each table holds i divided by its size as a 12-bit fixed-point fraction; each table
   * is rebuilt only when its requested size differs from the stored one.
   */
  public static void initRatioTables(int size, int scaleSize) {
    // Compares against the value stored by the assignment at the end of this block, so repeat
    // calls with the same size do nothing.
    if (size != -1632671509 * ratioTableSize) {
      FloatIntSorter.ratioTable = new int[size];

      for (int i = 0; i < size; ++i) {
        // Shifting first keeps the fraction: size 8, i 3 gives 12288 / 8 = 1536, which is 0.375 of
        // 4096, and entries stay below 4096. Size 0 yields an empty table; a negative size throws.
        FloatIntSorter.ratioTable[i] = (i << 12) / size;
      }

      ratioTableSize = size * 2086928323;
    }

    // Runs after the ratio block so it compares against the ratio size just recorded.
    if (scaleTableSize * 1060273985 != scaleSize) {
      // When scaleSize equals the ratio size the existing array is shared instead of rebuilt, so
      // both fields then refer to one array and a write through either shows in both.
      if (scaleSize != ratioTableSize * -1632671509) {
        scaleTable = new int[scaleSize];

        for (int i = 0; i < scaleSize; ++i) {
          scaleTable[i] = (i << 12) / scaleSize;
        }
      } else {
        scaleTable = FloatIntSorter.ratioTable;
      }

      scaleTableSize = scaleSize * 242880705;
    }
  }

  /**
   * Identical to initRatioTables; both read and write the same static tables and sizes.
   */
  public static void initRatioTablesAgain(int size, int scaleSize) {
    if (size != -1632671509 * ratioTableSize) {
      FloatIntSorter.ratioTable = new int[size];

      for (int i = 0; i < size; ++i) {
        FloatIntSorter.ratioTable[i] = (i << 12) / size;
      }

      ratioTableSize = size * 2086928323;
    }

    if (scaleTableSize * 1060273985 != scaleSize) {
      if (scaleSize != ratioTableSize * -1632671509) {
        scaleTable = new int[scaleSize];

        for (int i = 0; i < scaleSize; ++i) {
          scaleTable[i] = (i << 12) / scaleSize;
        }
      } else {
        scaleTable = FloatIntSorter.ratioTable;
      }

      scaleTableSize = scaleSize * 242880705;
    }
  }

  /**
   * Third copy of the permutation build, sharing byteCache with the other two.
   */
  public static byte[] buildPermutation(int seed) {
    byte[] perm = (byte[]) byteCache.getIfPresent(Integer.valueOf(seed), (byte) 1);
    if (perm == null) {
      perm = new byte[512];
      Random random = new Random(seed);

      for (int i = 0; i < 255; ++i) {
        perm[i] = (byte) i;
      }

      for (int i = 0; i < 255; ++i) {
        int last = 255 - i;
        int swapIndex = ObjectDecoder.randomBounded(random, last, -1794580582);
        byte value = perm[swapIndex];
        perm[swapIndex] = perm[last];
        perm[511 - i] = value;
        perm[last] = value;
      }

      byteCache.putEntry(seed, perm, (byte) -39);
    }

    return perm;
  }

  /**
   * Same as initRatioTables, with RuntimeExceptions such as a negative size wrapped by
   * ErrorWrapper.
   */
  public static void initRatioTablesChecked(int size, int scaleSize, int unused) {
    try {
      if (size != -1632671509 * ratioTableSize) {
        FloatIntSorter.ratioTable = new int[size];

        for (int i = 0; i < size; ++i) {
          FloatIntSorter.ratioTable[i] = (i << 12) / size;
        }

        ratioTableSize = size * 2086928323;
      }

      if (scaleTableSize * 1060273985 != scaleSize) {
        if (scaleSize != ratioTableSize * -1632671509) {
          scaleTable = new int[scaleSize];

          for (int i = 0; i < scaleSize; ++i) {
            scaleTable[i] = (i << 12) / scaleSize;
          }
        } else {
          scaleTable = FloatIntSorter.ratioTable;
        }

        scaleTableSize = scaleSize * 242880705;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.p(").append(')').toString());
    }
  }

  /**
   * Error is not a RuntimeException, so the catch never applies and every construction throws a
   * bare Error.
   */
  FloatIntSorter() throws Throwable {
    try {
      throw new Error();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.<init>(").append(')').toString());
    }
  }

  static final void resetInputState(ScriptState state, int unused) {
    try {
      // Moves stackPointer, reads the int at the resulting index, and stores 1 in the
      // scriptPreference setting only when it is exactly 1, otherwise 0.
      ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.scriptPreference,
          state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1 ? 1 : 0, 1675681276);
      Calendar2.refresh(-1621126682);
      // Cleared only after the setting and refresh succeed; a failure in either leaves the flag as
      // it was.
      client.settingsChanged = false;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.ant(").append(')').toString());
    }
  }

  /**
   * Concatenates count elements of parts from offset, writing each null as "null"; any element
   * that is not a CharSequence makes the cast fail and the error is wrapped.
   */
  public static String joinStrings(final Object[] parts, final int offset, final int count, final int unused) {
    try {
      // Returns before touching parts, so offset is not checked when count is 0.
      if (count == 0) {
        return "";
      } else if (1 == count) {
        // A single element skips the builder and returns its own toString().
        CharSequence single = (CharSequence) parts[offset];
        if (single == null) {
          return "null";
        } else {
          return single.toString();
        }
      } else {
        // A negative count puts end below offset, so both loops are skipped and the result is
        // empty.
        int end = offset + count;
        int length = 0;

        CharSequence sequence;
        // The first pass sizes the builder exactly, counting 4 for each null: "ab", null, "c"
        // gives 2 + 4 + 1 = 7 and the result "abnullc".
        for (int i = offset; i < end; ++i) {
          sequence = (CharSequence) parts[i];
          if (sequence == null) {
            length += 4;
          } else {
            length += sequence.length();
          }
        }

        StringBuilder builder = new StringBuilder(length);
        for (int i = offset; i < end; ++i) {
          sequence = (CharSequence) parts[i];
          if (null == sequence) {
            builder.append("null");
          } else {
            builder.append(sequence);
          }
        }

        return builder.toString();
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.d(").append(')').toString());
    }
  }

  /**
   * Hands out a reusable ScriptState from FrameCounter.scriptStatePool at the shared index,
   * creating one only when the index has reached the pool's size.
   */
  static final ScriptState obtainFrame(byte unused) {
    try {
      // Adding exactly one frame when the index equals the size keeps the get below in range.
      if (FrameCounter.scriptStateIndex * 1440833855 == FrameCounter.scriptStatePool.size()) {
        FrameCounter.scriptStatePool.add(new ScriptState());
      }

      ScriptState state = (ScriptState) FrameCounter.scriptStatePool.get(FrameCounter.scriptStateIndex * 1440833855);
      // Changes the shared index for the next call, so a second call gets a different pool slot.
      FrameCounter.scriptStateIndex -= 306639169;
      return state;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.p(").append(')').toString());
    }
  }
  /**
   * Fixed-point fractions of the ratio size scaled by 4096; may be the same array as scaleTable.
   */
  public static int[] ratioTable;
  /**
   * Size of ratioTable in the stored form written by the initialisers.
   */
  public static int ratioTableSize;
  /**
   * Matches the shift of 12 used when the tables are filled, a scale of 4096.
   */
  static final int fixedPointShift = 12;

  /**
   * Stored size of scaleTable, compared against scaleSize to skip rebuilding.
   */
  static int scaleTableSize;

  /**
   * Rebuilds the ground sprite for one scene tile from the item pile stored for it, removing the
   * sprite when there is no pile or the pile has no first entry.
   */
  public static void updateTile(int level, int x, int y, int unused) {
    try {
      // Local x and y are offset by the scene origin to form world coordinates for the pile
      // lookup.
      Tile base = client.worldView.getOrigin(-1792781126);
      int worldX = x + 1173341559 * base.x;
      int worldY = -2081556113 * base.y + y;
      // Only a present renderer, a mode other than FIRST and in-bounds local coordinates reach the
      // update; anything else returns with the tile untouched.
      if (client.worldView.getSceneRendererWithFlag(-1522409321) != null && client.worldView.getMode(1764036719) != FlagPreset.FIRST
          && x >= 0 && y >= 0 && x < client.worldView.getMapWidth((short) 15387)
          && y < client.worldView.getMapHeight(1529318686)) {
        // Shifts bind tighter than |, so x 3200, y 3210, level 1 gives 3200 | 52592640 | 268435456
        // = 321031296.
        LogoutHandler pile = (LogoutHandler) client.objectStacks.findEntry(worldX | worldY << 14 | level << 28);
        if (pile == null) {
          client.worldView.getSceneRendererWithFlag(-1522409321).removeGroundObject(level, x, y, 699519997);
        } else {
          // The first pile entry supplies the base model; later entries come from next.
          TileCoord top = (TileCoord) pile.cacheBuffer.first((byte) 67);
          if (top == null) {
            client.worldView.getSceneRendererWithFlag(-1522409321).removeGroundObject(level, x, y, 1783989193);
          } else {
            // Old ids and transforms are captured before the sprite is reset, so a model that only
            // changes slot can keep its transform.
            int oldBaseId = -1;
            int oldIdA = -1;
            int oldIdB = -1;
            Matrix4 oldBaseTransform = null;
            Matrix4 oldAltTransform = null;
            Matrix4 oldThirdTransform = null;
            // The removed sprite is reused; a new one is made only when the tile held none.
            SpawnedSprite sprite = (SpawnedSprite) client.worldView.getSceneRendererWithFlag(-1522409321).removeGroundObject(level, x, y,
                -90630339);
            if (null == sprite) {
              // x << 265 equals x << 9, since Java uses only the low five bits of an int shift
              // distance.
              sprite = new SpawnedSprite(client.worldView.getSceneRendererWithFlag(-1522409321), x << 265,
                  client.worldView.getSceneRendererWithFlag(-1522409321).heightMaps[level].getHeight(x, y, (byte) 48), y << 265, level,
                  level);
            } else {
              oldBaseId = 648493435 * sprite.baseModelId;
              oldIdA = sprite.modelIdA * 408550909;
              oldIdB = 837619317 * sprite.modelIdB;
              oldBaseTransform = sprite.baseTransform;
              oldAltTransform = sprite.altTransform;
              oldThirdTransform = sprite.thirdTransform;
              SpawnedSprite alias = sprite;
              sprite.modelIdB = 541470243;
              alias.modelIdA = 1675901099;
              sprite.mapData = client.worldView.getSceneRendererWithFlag(-1522409321);
            }

            sprite.baseModelId = -1804542359 * top.x;
            sprite.baseModelVariant = -1354676567 * top.y;

            // Pick up to two further distinct item ids from the pile
            while (true) {
              TileCoord entry = (TileCoord) pile.cacheBuffer.next(792338326);
              if (null == entry) {
                break;
              }

              // modelIdA takes the first entry whose id differs from the base.
              if (648493435 * sprite.baseModelId != entry.x * 541015411) {
                sprite.modelIdA = entry.x * 1826933807;
                sprite.modelVariantA = entry.y * 1060475881;

                while (true) {
                  entry = (TileCoord) pile.cacheBuffer.next(262452555);
                  if (null == entry) {
                    break;
                  }

                  // modelIdB is overwritten by each later entry differing from both, so it ends as
                  // the last such entry, not the first.
                  if (648493435 * sprite.baseModelId != 541015411 * entry.x
                      && 541015411 * entry.x != 408550909 * sprite.modelIdA) {
                    sprite.modelIdB = entry.x * 215871303;
                    sprite.modelVariantB = entry.y * -656775975;
                  }
                }
                // Leaves the outer loop once modelIdA is set, since the inner loop has already
                // consumed the rest.
                break;
              }
            }

            // Samples height at the tile centre, x << 9 plus 256: x 3 gives 1792.
            int height = World.sampleHeight(256 + (x << 9), (y << 9) + 256, level, (byte) -62);
            sprite.setPosition(x << 265, height, y << 265);
            // A slot's transform is recomputed only when its id changed; it is taken from
            // whichever old slot held that id, else randomised when the definition's mirror flag
            // is set, else cleared.
            if (648493435 * sprite.baseModelId != oldBaseId) {
              if (oldIdA == sprite.baseModelId * 648493435) {
                sprite.baseTransform = oldAltTransform;
              } else if (oldIdB == sprite.baseModelId * 648493435) {
                sprite.baseTransform = oldThirdTransform;
              } else if (WidgetRegistry.streamCache
                  .loadDefinition(sprite.baseModelId * 648493435, -203358563).mirror) {
                sprite.baseTransform = SpawnedSprite.createRandomTransform();
              } else {
                sprite.baseTransform = null;
              }
            }

            // An id of -1 means no model in that slot, so its transform is dropped.
            if (408550909 * sprite.modelIdA == -1) {
              sprite.altTransform = null;
            } else if (oldIdA != sprite.modelIdA * 408550909) {
              if (oldBaseId == 408550909 * sprite.modelIdA) {
                sprite.altTransform = oldBaseTransform;
              } else if (oldIdB == sprite.modelIdA * 408550909) {
                sprite.altTransform = oldThirdTransform;
              } else if (WidgetRegistry.streamCache
                  .loadDefinition(sprite.modelIdA * 408550909, 414948330).mirror) {
                sprite.altTransform = SpawnedSprite.createRandomTransform();
              } else {
                sprite.altTransform = null;
              }
            }

            if (837619317 * sprite.modelIdB == -1) {
              sprite.thirdTransform = null;
            } else if (oldIdB != sprite.modelIdB * 837619317) {
              if (oldBaseId == sprite.modelIdB * 837619317) {
                sprite.thirdTransform = oldBaseTransform;
              } else if (sprite.modelIdB * 837619317 == oldIdA) {
                sprite.thirdTransform = oldAltTransform;
              } else if (WidgetRegistry.streamCache
                  .loadDefinition(sprite.modelIdB * 837619317, -506723029).mirror) {
                sprite.thirdTransform = SpawnedSprite.createRandomTransform();
              } else {
                sprite.thirdTransform = null;
              }
            }

            sprite.branchSlot = 0;
            sprite.plane = (byte) level;
            // flags starts at the level and gains one on a walkable tile: level 2 walkable gives
            // 3.
            sprite.flags = (byte) level;
            if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(x, y, (byte) 96)) {
              ++sprite.flags;
            }

            // Re-adds the sprite at the sampled height so the renderer holds it again after the
            // removal above.
            client.worldView.getSceneRendererWithFlag(-1522409321).addGroundObject(level, x, y, height, sprite, (byte) 1);
          }
        }
      } else {
        return;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.jg(").append(')').toString());
    }
  }

  static void drawDebugOverlay(int baseX, int baseY, ClientState component, int unused) {
    try {
      // Lines start 15 below baseY, offset by the component's width, and step down 15 each.
      int drawX = baseX + component.width * 208508383;
      int drawY = baseY + 15;
      // Nothing is drawn and no archive is polled unless showDebugOverlay is set.
      if (client.showDebugOverlay) {
        int color = -256;
        // Frame rates under 20 switch the line to the warning colour.
        if (-1373138503 * client.fps < 20) {
          color = -65536;
        }

        FlagPreset.activeSlot
            .drawText("Fps:" + -1373138503 * client.fps + " (" + client.frameTimeMs * 365518731 + " ms)",
                drawX, drawY, color, -1, 226989312);
        drawY += 15;
        Runtime runtime = Runtime.getRuntime();
        // Total and free are divided by 1024 separately, so used is in whole kilobytes; above
        // 262144 it warns.
        long totalKb = runtime.totalMemory() / 1024L;
        long usedKb = totalKb - runtime.freeMemory() / 1024L;
        color = -256;
        if (usedKb > 262144L) {
          color = -65536;
        }

        FlagPreset.activeSlot.drawText("Mem:" + usedKb + "/" + totalKb + "k", drawX, drawY, color, -1,
            124403323);
        drawY += 15;
        long ping = client.connection.pingTask.getPing((byte) 0);
        String pingText = "N/A";
        // A ping of -1 shows N/A; above 500 ms the figure is wrapped in colour tags that switch
        // colour and back.
        if (-1L != ping) {
          pingText = ping + "ms";
          if (ping > 500L) {
            pingText = HuffmanCodec.colorTag(16711680, 1690232790) + pingText
                + HuffmanCodec.colorTag(16776960, 1690232790);
          }
        }

        FlagPreset.activeSlot
            .drawText(
                new StringBuilder().append("Game: In:")
                    .append(-417422315 * client.connection.lastPeriodCount).append("B/s ").append("Out:")
                    .append(329965175 * client.connection.lastBytesWritten).append("B/s ").append("Ping:")
                    .append(pingText).toString(),
                drawX, drawY, -256, -1, 865905614);
        drawY += 15;
        // The lobby line repeats the same ping handling for the lobby connection.
        ping = client.lobbyConnection.pingTask.getPing((byte) 0);
        pingText = "N/A";
        if (-1L != ping) {
          pingText = ping + "ms";
          if (ping > 500L) {
            pingText = HuffmanCodec.colorTag(16711680, 1690232790) + pingText
                + HuffmanCodec.colorTag(16776960, 1690232790);
          }
        }

        FlagPreset.activeSlot
            .drawText(
                new StringBuilder().append("Lobby: In:").append(client.lobbyConnection.lastPeriodCount * -417422315)
                    .append("B/s ").append("Out:").append(client.lobbyConnection.lastBytesWritten * 329965175)
                    .append("B/s ").append("Ping:").append(pingText).toString(),
                drawX, drawY, -256, -1, -797167008);
        drawY += 15;
        // Off-heap use above 65536 KB switches to the warning colour.
        int offheapKb = ChartElement.sharedBuffer.getSize() / 1024;
        FlagPreset.activeSlot.drawText("Offheap:" + offheapKb + "k", drawX, drawY,
            offheapKb > 65536 ? -65536 : -256, -1, -783114280);
        drawY += 15;
        int totalFiles = 0;
        int loadedFiles = 0;
        int cachedFiles = 0;

        // Only archives that exist and report ready add to the totals.
        for (int i = 0; i < ArchiveRegistry.archives.length; ++i) {
          if (ArchiveRegistry.archives[i] != null && ArchiveRegistry.archives[i].isReady(-1844604030)) {
            totalFiles += ArchiveRegistry.archives[i].getEntryCount((byte) -99);
            loadedFiles += ArchiveRegistry.archives[i].getPendingCount(-941629578);
            cachedFiles += ArchiveRegistry.archives[i].getNextId(1210777928);
          }
        }

        // Both percentages guard against division by zero; loadedPercent is in hundredths, e.g.
        // 1234 of 5000 gives 2468, and is formatted with 2 passed to formatLongWithSeparators.
        int cachedPercent = totalFiles == 0 ? 0 : 100 * cachedFiles / totalFiles;
        int loadedPercent = 0 == totalFiles ? 0 : loadedFiles * 10000 / totalFiles;
        String cacheText = "Cache:"
            + DefinitionHistory.formatLongWithSeparators(loadedPercent, 2, true, Language.current, -1528375440) + "%" + " ("
            + cachedPercent + "%)";
        // This last line is drawn through WidgetUtils.sharedHandler, not FlagPreset.activeSlot,
        // and advances only 12.
        WidgetUtils.sharedHandler.drawText(cacheText, drawX, drawY, -256, -1, -1101032252);
        drawY += 12;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.jr(").append(')').toString());
    }
  }

  static void clearSceneState(byte unused) {
    try {
      // Resets client state first, then drops the current area, registry, both hidden-location
      // tables and the map frame grids.
      StreamLoader.resetClientState((byte) -1);
      MapScene.currentArea = null;
      PacketBuffer.registry = null;
      MapScene.hiddenByLoc.clearBuckets(466370766);
      MapScene.hiddenById.clearBuckets(-1149020258);

      // Only planes 0 to 2 and slots 0 to 4 are cleared.
      for (int plane = 0; plane < 3; ++plane) {
        for (int slot = 0; slot < 5; ++slot) {
          MapScene.mapFrames[plane][slot] = null;
          MapScene.mapFrameSets[plane][slot] = null;
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.dr(").append(')').toString());
    }
  }

  // Quicksorts keys in descending order, moving values along with them
  public static void sortByKey(final float[] keys, final int[] values, final int low, final int high, final int unused) {
    try {
      if (low < high) {
        // The middle element is the pivot and is parked at high, so the partition loop never moves
        // it.
        int mid = (high + low) / 2;
        int store = low;
        float pivot = keys[mid];
        keys[mid] = keys[high];
        keys[high] = pivot;
        int pivotValue = values[mid];
        values[mid] = values[high];
        values[high] = pivotValue;

        for (int i = low; i < high; ++i) {
          // Strictly greater keys go left of store, giving descending order; equal keys and NaN
          // stay right, and equal keys may change order.
          if (keys[i] > pivot) {
            float tmpKey = keys[i];
            keys[i] = keys[store];
            keys[store] = tmpKey;
            int tmpValue = values[i];
            values[i] = values[store];
            values[store++] = tmpValue;
          }
        }

        // Puts the pivot at store, its final place: keys [1, 3, 2] with values [a, b, c] end as
        // [3, 2, 1] with [b, c, a].
        keys[high] = keys[store];
        keys[store] = pivot;
        values[high] = values[store];
        values[store] = pivotValue;
        // Both calls exclude store, so ranges shrink; a range of one or none stops at the low <
        // high check.
        sortByKey(keys, values, low, store - 1, -1224232221);
        sortByKey(keys, values, store + 1, high, -1980328546);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e,
          new StringBuilder().append("zj.w(").append(')').toString());
    }
  }
}
