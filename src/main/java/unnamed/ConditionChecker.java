/*
 * Decides whether a step is allowed by comparing a source's priority and offset against stored
 * bounds and checking every id in a list against a target, and also holds unrelated static client
 * helpers. tryStep and canStep apply the same three tests in the same order and return on the
 * first failure; tryStep differs only in wrapping runtime failures through ErrorWrapper. The
 * static helpers drain a listener queue, build the opcode table, ease the camera zoom from nearby
 * terrain, turn calendar fields into epoch milliseconds and dispatch a script jump. They share
 * state only through static client fields, never through the instance fields.
 */
package unnamed;

public class ConditionChecker implements PathStrategy {

    /**
     * Every id must pass target.isAllowed for a step to succeed, so an empty array adds no
     * restriction. The constructor stores the caller's array as is, so later changes made by the
     * caller show through here.
     */
    final int[] ids;
    /**
     * Read back through a multiplier. A step fails when that value exceeds source.getOffset, so it
     * acts as the smallest offset accepted rather than an upper limit.
     */
    final int maxLevel;
    /**
     * Read back through a multiplier, it must equal source.getPriority exactly. With a null source
     * the step passes only when it reads as -1.
     */
    final int minLevel;
    static Archive2 sharedQueue;

    /**
     * Runs the same checks as canStep. A RuntimeException from the source or target calls, such as
     * a null target with a non-empty ids array, is rethrown through ErrorWrapper.
     */
    @Override
    public boolean tryStep(AbstractModeSource source, ValueSource2[] values, int index, RenderBase target, byte dummy) {
        try {
            // A null source skips the priority, offset and id checks entirely, so only the stored
            // level decides.
            if (source == null) {
                if (-1 != this.minLevel * 1016162081) {
                    return false;
                }
            } else {
                // The cheapest checks come first, so isAllowed is never called for a source whose
                // priority or offset already fails.
                if (1016162081 * this.minLevel != source.getPriority((byte) 15)) {
                    return false;
                }

                if (this.maxLevel * -494676013 > source.getOffset(-585645985)) {
                    return false;
                }

                // Example: ids {3, 7} calls isAllowed for 3 and then 7 and stops at the first
                // refusal; an empty array falls straight through to true.
                for (int i = 0; i < this.ids.length; i++) {
                    int id = this.ids[i];

                    if (!target.isAllowed(id, 2147077574)) {
                        return false;
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.p(" + ')');
        }
    }

    /**
     * Both bounds are multiplied by constants before they are stored. tryStep and canStep read
     * these fields only through their own multipliers, so a change here alters what those
     * comparisons see.
     */
    ConditionChecker(int minSize, int maxSize, int[] permissions) {
        try {
            this.minLevel = -1592468255 * minSize;
            this.maxLevel = 1475319899 * maxSize;
            this.ids = permissions;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.<init>(" + ')');
        }
    }

    /**
     * Returns true in two cases. The first is a null source with a level that reads -1. The second
     * is a source whose priority matches, whose offset is not below the scaled maxLevel and whose
     * target allows every id. Failures propagate without wrapping.
     */
    @Override
    public boolean canStep(AbstractModeSource source, ValueSource2[] values, int index, RenderBase target) {
        if (source == null) {
            if (-1 != this.minLevel * 1016162081) {
                return false;
            }
        } else {
            if (1016162081 * this.minLevel != source.getPriority((byte) 109)) {
                return false;
            }

            if (this.maxLevel * -494676013 > source.getOffset(-2145042417)) {
                return false;
            }

            for (int i = 0; i < this.ids.length; i++) {
                int id = this.ids[i];

                if (!target.isAllowed(id, 2146993904)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Drains EventQueue.pending only while the client is in one of two game states and has a
     * connection; in any other case the queue is left for a later call.
     */
    public static void runPendingTasks(int dummy) {
        try {
            if (2 == -1525874127 * client.gameState || 12 == -1525874127 * client.gameState) {
                if (client.connection == null) {
                    return;
                }

                // Polls until the queue is empty, so listeners queued by an onSelect call during
                // the loop also run in this same call. An element that is not an ActionListener
                // throws ClassCastException, which is wrapped.
                while (true) {
                    ActionListener listener = (ActionListener) EventQueue.pending.poll();

                    if (listener == null) {
                        break;
                    }

                    listener.onSelect(637525789);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.u(" + ')');
        }
    }

    /**
     * Builds a new 178-entry array on each call, OP_0 through OP_177 in order, so a caller
     * may modify it without affecting other callers.
     */
    public static ScriptOpcode[] allCodes(int dummy) {
        try {
            return (new ScriptOpcode[]{ScriptOpcode.OP_0, ScriptOpcode.OP_1, ScriptOpcode.OP_2, ScriptOpcode.OP_3, ScriptOpcode.OP_4, ScriptOpcode.OP_5, ScriptOpcode.OP_6, ScriptOpcode.OP_7, ScriptOpcode.OP_8, ScriptOpcode.OP_9, ScriptOpcode.OP_10, ScriptOpcode.OP_11, ScriptOpcode.OP_12, ScriptOpcode.OP_13, ScriptOpcode.OP_14, ScriptOpcode.OP_15, ScriptOpcode.OP_16, ScriptOpcode.OP_17, ScriptOpcode.OP_18, ScriptOpcode.OP_19, ScriptOpcode.OP_20, ScriptOpcode.OP_21, ScriptOpcode.OP_22, ScriptOpcode.OP_23, ScriptOpcode.OP_24, ScriptOpcode.OP_25, ScriptOpcode.OP_26, ScriptOpcode.OP_27, ScriptOpcode.OP_28, ScriptOpcode.OP_29, ScriptOpcode.OP_30, ScriptOpcode.OP_31, ScriptOpcode.OP_32, ScriptOpcode.OP_33, ScriptOpcode.OP_34, ScriptOpcode.OP_35, ScriptOpcode.OP_36, ScriptOpcode.OP_37, ScriptOpcode.OP_38, ScriptOpcode.OP_39, ScriptOpcode.OP_40, ScriptOpcode.OP_41, ScriptOpcode.OP_42, ScriptOpcode.OP_43, ScriptOpcode.OP_44, ScriptOpcode.OP_45, ScriptOpcode.OP_46, ScriptOpcode.OP_47, ScriptOpcode.OP_48, ScriptOpcode.OP_49, ScriptOpcode.OP_50, ScriptOpcode.OP_51, ScriptOpcode.OP_52, ScriptOpcode.OP_53, ScriptOpcode.OP_54, ScriptOpcode.OP_55, ScriptOpcode.OP_56, ScriptOpcode.OP_57, ScriptOpcode.OP_58, ScriptOpcode.OP_59, ScriptOpcode.OP_60, ScriptOpcode.OP_61, ScriptOpcode.OP_62, ScriptOpcode.OP_63, ScriptOpcode.OP_64, ScriptOpcode.OP_65, ScriptOpcode.OP_66, ScriptOpcode.OP_67, ScriptOpcode.OP_68, ScriptOpcode.OP_69, ScriptOpcode.OP_70, ScriptOpcode.OP_71, ScriptOpcode.OP_72, ScriptOpcode.OP_73, ScriptOpcode.OP_74, ScriptOpcode.OP_75, ScriptOpcode.OP_76, ScriptOpcode.OP_77, ScriptOpcode.OP_78, ScriptOpcode.OP_79, ScriptOpcode.OP_80, ScriptOpcode.OP_81, ScriptOpcode.OP_82, ScriptOpcode.OP_83, ScriptOpcode.OP_84, ScriptOpcode.OP_85, ScriptOpcode.OP_86, ScriptOpcode.OP_87, ScriptOpcode.OP_88, ScriptOpcode.OP_89, ScriptOpcode.OP_90, ScriptOpcode.OP_91, ScriptOpcode.OP_92, ScriptOpcode.OP_93, ScriptOpcode.OP_94, ScriptOpcode.OP_95, ScriptOpcode.OP_96, ScriptOpcode.OP_97, ScriptOpcode.OP_98, ScriptOpcode.OP_99, ScriptOpcode.OP_100, ScriptOpcode.OP_101, ScriptOpcode.OP_102, ScriptOpcode.OP_103, ScriptOpcode.OP_104, ScriptOpcode.OP_105, ScriptOpcode.OP_106, ScriptOpcode.OP_107, ScriptOpcode.OP_108, ScriptOpcode.OP_109, ScriptOpcode.OP_110, ScriptOpcode.OP_111, ScriptOpcode.OP_112, ScriptOpcode.OP_113, ScriptOpcode.OP_114, ScriptOpcode.OP_115, ScriptOpcode.OP_116, ScriptOpcode.OP_117, ScriptOpcode.OP_118, ScriptOpcode.OP_119, ScriptOpcode.OP_120, ScriptOpcode.OP_121, ScriptOpcode.OP_122, ScriptOpcode.OP_123, ScriptOpcode.OP_124, ScriptOpcode.OP_125, ScriptOpcode.OP_126, ScriptOpcode.OP_127, ScriptOpcode.OP_128, ScriptOpcode.OP_129, ScriptOpcode.OP_130, ScriptOpcode.OP_131, ScriptOpcode.OP_132, ScriptOpcode.OP_133, ScriptOpcode.OP_134, ScriptOpcode.OP_135, ScriptOpcode.OP_136, ScriptOpcode.OP_137, ScriptOpcode.OP_138, ScriptOpcode.OP_139, ScriptOpcode.OP_140, ScriptOpcode.OP_141, ScriptOpcode.OP_142, ScriptOpcode.OP_143, ScriptOpcode.OP_144, ScriptOpcode.OP_145, ScriptOpcode.OP_146, ScriptOpcode.OP_147, ScriptOpcode.OP_148, ScriptOpcode.OP_149, ScriptOpcode.OP_150, ScriptOpcode.OP_151, ScriptOpcode.OP_152, ScriptOpcode.OP_153, ScriptOpcode.OP_154, ScriptOpcode.OP_155, ScriptOpcode.OP_156, ScriptOpcode.OP_157, ScriptOpcode.OP_158, ScriptOpcode.OP_159, ScriptOpcode.OP_160, ScriptOpcode.OP_161, ScriptOpcode.OP_162, ScriptOpcode.OP_163, ScriptOpcode.OP_164, ScriptOpcode.OP_165, ScriptOpcode.OP_166, ScriptOpcode.OP_167, ScriptOpcode.OP_168, ScriptOpcode.OP_169, ScriptOpcode.OP_170, ScriptOpcode.OP_171, ScriptOpcode.OP_172, ScriptOpcode.OP_173, ScriptOpcode.OP_174, ScriptOpcode.OP_175, ScriptOpcode.OP_176, ScriptOpcode.OP_177});
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.p(" + ')');
        }
    }

    // Eases the camera distance toward a target derived from the terrain heights around the focus tile
    static final void adjustCamera(int dummy) {
        try {
            // Pitch is clamped to 1118..2843 before anything else, so the rest of the method and
            // later readers see a bounded value.
            if (client.cameraPitch < 1118.0F) {
                client.cameraPitch = 1118.0F;
            }

            if (client.cameraPitch > 2843.0F) {
                client.cameraPitch = 2843.0F;
            }

            // Yaw wraps into [0, 16384) in both directions, so 17000 becomes 616 and -100 becomes
            // 16284. The loops also handle values that are several turns out of range.
            while (client.cameraYaw >= 16384.0F) {
                client.cameraYaw -= 16384.0F;
            }

            while (client.cameraYaw < 0.0F) {
                client.cameraYaw += 16384.0F;
            }

            CollisionMap flags = client.worldView.getCollisionGrid(2054484688);
            World terrain = client.worldView.getSceneRendererWithFlag(-1522409321);
            // Tile coordinates are the focus position shifted right by 9 bits, so 5120 maps to
            // tile 10. focusHeight samples the exact position on the plane read from
            // SpriteLoader.nextHandle.
            int tileX = 821657291 * ObjectDefinition2.nextId >> 9;
            int tileY = -117982705 * Node.instanceCount >> 9;
            int focusHeight = World.sampleHeight(821657291 * ObjectDefinition2.nextId, -117982705 * Node.instanceCount, -627155893 * SpriteLoader.nextHandle, (byte) -25);
            // Starting at 0 means tiles with a negative rise never lower the result.
            int maxRise = 0;

            // The 9x9 scan runs only when the focus tile is at least 4 tiles inside every map
            // edge, which keeps x-4..x+4 and y-4..y+4 within the grid. Near an edge maxRise stays
            // 0, and the zoom target falls to its minimum.
            if (tileX > 3 && tileY > 3 && tileX < client.worldView.getMapWidth((short) 4678) - 4 && tileY < client.worldView.getMapHeight(1529318686) - 4) {
                for (int x = tileX - 4; x <= tileX + 4; ++x) {
                    for (int y = tileY - 4; y <= 4 + tileY; ++y) {
                        // The plane goes up by one for tiles where isWalkableChecked is true, but
                        // only from below 3, so it never exceeds 3.
                        int plane = -627155893 * SpriteLoader.nextHandle;
                        if (plane < 3 && flags.isWalkableChecked(x, y, (byte) 96)) {
                            ++plane;
                        }

                        int offset = 0;
                        byte[][] offsets = client.worldView.getSceneLayer(plane, -582186378);
                        if (offsets != null) {
                            // The layer byte is read unsigned and multiplied by 32 (times 8, then
                            // shifted left 2), so 0x05 gives 160. That amount is taken off the
                            // tile height before the rise is computed.
                            offset = (offsets[x][y] & 255) * 8 << 2;
                        }

                        // A plane without a height map adds nothing to the result instead of
                        // throwing.
                        if (null != terrain.heightMaps && terrain.heightMaps[plane] != null) {
                            int rise = focusHeight - (terrain.heightMaps[plane].getHeight(x, y, (byte) 104) - offset);
                            if (rise > maxRise) {
                                maxRise = rise;
                            }
                        }
                    }
                }
            }

            // Example: maxRise 800 gives 200 * 1536 = 307200, which is inside both limits. Any
            // maxRise below 684, including 0, is raised to the 262144 floor, and from 2052 up the
            // value is cut to 786432.
            int target = 1536 * (maxRise >> 2);

            if (target > 786432) {
                target = 786432;
            }

            if (target < 262144) {
                target = 262144;
            }

            // The zoom moves a twenty-fourth of the gap per call toward a larger target and an
            // eightieth toward a smaller one, so it grows faster than it shrinks. Integer division
            // stops it short once the gap is under 24 or 80 units.
            if (target > client.cameraZoom * -224073525) {
                client.cameraZoom += (target - client.cameraZoom * -224073525) / 24 * 1256340707;
            } else if (target < client.cameraZoom * -224073525) {
                client.cameraZoom += (target - -224073525 * client.cameraZoom) / 80 * 1256340707;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.gc(" + ')');
        }
    }

    /**
     * The shared static calendar is cleared first so no field left by an earlier call leaks into
     * the result. It is then set from the six fields and read back as epoch milliseconds. The
     * clear, set and read must not be interleaved with another caller's.
     */
    public static long calendarToMillis(int second, int minute, int hour, int day, int month, int year, int dummy) {
        try {
            Calendar2.calendar.clear();
            Calendar2.calendar.set(year, month, day, hour, minute, second);
            return Calendar2.calendar.getTime().getTime();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.l(" + ')');
        }
    }

    /**
     * Uses the secondary queue when state.debugMode is set and the primary one otherwise. It
     * passes that queue's node and source to SlotKind.runScriptJump with the fixed arguments true
     * and 1.
     */
    static final void runClientScript(ScriptState state, int dummy) {
        try {
            ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            SlotKind.runScriptJump(layer.node, layer.source, true, 1, state, 1429925391);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.hk(" + ')');
        }
    }
}
