package unnamed;

/**
 * Passes only when the source's priority equals the stored level, its offset is not below the
 * stored bound, and the target allows every listed id. A null source passes only when the stored
 * level reads back as -1.
 */
public class ConditionChecker implements PathStrategy {

    final int[] ids;
    final int maxLevel;
    final int minLevel;
    static Archive2 sharedQueue;

    @Override
    public boolean meetsRequirements(AbstractModeSource source, ValueSource2[] values, int index, RenderBase target, byte dummy) {
        try {
            if (source == null) {
                // With no source, only a level of -1 matches, so a checker built for a concrete
                // level rejects a missing source.
                if (-1 != this.minLevel * 1016162081) {
                    return false;
                }
            } else {
                // The levels are stored scaled by the constructor and are only read back through
                // these products. Change the constructor's factor and these products together, or
                // every comparison shifts.
                if (1016162081 * this.minLevel != source.getPriority((byte) 15)) {
                    return false;
                }

                // A source offset equal to the bound passes. Only a strictly smaller offset
                // rejects.
                if (this.maxLevel * -494676013 > source.getOffset(-585645985)) {
                    return false;
                }

                // An empty ids array passes this step. The first refused id ends the check, and a
                // null array throws here.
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
     * The permissions array is kept by reference, so later writes to it by the caller change what
     * this checker requires.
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

    @Override
    public boolean checkRequirements(AbstractModeSource source, ValueSource2[] values, int index, RenderBase target) {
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
     * Listeners are drained only in game state 2 or 12 and only once client.id is set. Otherwise
     * they stay queued for a later call.
     */
    public static void runPendingTasks(int dummy) {
        try {
            if (2 == -1525874127 * client.gameState || 12 == -1525874127 * client.gameState) {
                if (client.connection == null) {
                    return;
                }

                // Polls until the queue returns null, so every listener queued before the call
                // runs in this one pass.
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
     * Builds a new 178-entry array on each call, OPCODE_0 through OPCODE_177 in order, so a caller
     * may modify it without affecting other callers.
     */
    public static ScriptOpcode[] allCodes(int dummy) {
        try {
            return (new ScriptOpcode[]{ScriptOpcode.OPCODE_0, ScriptOpcode.OPCODE_1, ScriptOpcode.OPCODE_2, ScriptOpcode.OPCODE_3, ScriptOpcode.OPCODE_4, ScriptOpcode.OPCODE_5, ScriptOpcode.OPCODE_6, ScriptOpcode.OPCODE_7, ScriptOpcode.OPCODE_8, ScriptOpcode.OPCODE_9, ScriptOpcode.OPCODE_10, ScriptOpcode.OPCODE_11, ScriptOpcode.OPCODE_12, ScriptOpcode.OPCODE_13, ScriptOpcode.OPCODE_14, ScriptOpcode.OPCODE_15, ScriptOpcode.OPCODE_16, ScriptOpcode.OPCODE_17, ScriptOpcode.OPCODE_18, ScriptOpcode.OPCODE_19, ScriptOpcode.OPCODE_20, ScriptOpcode.OPCODE_21, ScriptOpcode.OPCODE_22, ScriptOpcode.OPCODE_23, ScriptOpcode.OPCODE_24, ScriptOpcode.OPCODE_25, ScriptOpcode.OPCODE_26, ScriptOpcode.OPCODE_27, ScriptOpcode.OPCODE_28, ScriptOpcode.OPCODE_29, ScriptOpcode.OPCODE_30, ScriptOpcode.OPCODE_31, ScriptOpcode.OPCODE_32, ScriptOpcode.OPCODE_33, ScriptOpcode.OPCODE_34, ScriptOpcode.OPCODE_35, ScriptOpcode.OPCODE_36, ScriptOpcode.OPCODE_37, ScriptOpcode.OPCODE_38, ScriptOpcode.OPCODE_39, ScriptOpcode.OPCODE_40, ScriptOpcode.OPCODE_41, ScriptOpcode.OPCODE_42, ScriptOpcode.OPCODE_43, ScriptOpcode.OPCODE_44, ScriptOpcode.OPCODE_45, ScriptOpcode.OPCODE_46, ScriptOpcode.OPCODE_47, ScriptOpcode.OPCODE_48, ScriptOpcode.OPCODE_49, ScriptOpcode.OPCODE_50, ScriptOpcode.OPCODE_51, ScriptOpcode.OPCODE_52, ScriptOpcode.OPCODE_53, ScriptOpcode.OPCODE_54, ScriptOpcode.OPCODE_55, ScriptOpcode.OPCODE_56, ScriptOpcode.OPCODE_57, ScriptOpcode.OPCODE_58, ScriptOpcode.OPCODE_59, ScriptOpcode.OPCODE_60, ScriptOpcode.OPCODE_61, ScriptOpcode.OPCODE_62, ScriptOpcode.OPCODE_63, ScriptOpcode.OPCODE_64, ScriptOpcode.OPCODE_65, ScriptOpcode.OPCODE_66, ScriptOpcode.OPCODE_67, ScriptOpcode.OPCODE_68, ScriptOpcode.OPCODE_69, ScriptOpcode.OPCODE_70, ScriptOpcode.OPCODE_71, ScriptOpcode.OPCODE_72, ScriptOpcode.OPCODE_73, ScriptOpcode.OPCODE_74, ScriptOpcode.OPCODE_75, ScriptOpcode.OPCODE_76, ScriptOpcode.OPCODE_77, ScriptOpcode.OPCODE_78, ScriptOpcode.OPCODE_79, ScriptOpcode.OPCODE_80, ScriptOpcode.OPCODE_81, ScriptOpcode.OPCODE_82, ScriptOpcode.OPCODE_83, ScriptOpcode.OPCODE_84, ScriptOpcode.OPCODE_85, ScriptOpcode.OPCODE_86, ScriptOpcode.OPCODE_87, ScriptOpcode.OPCODE_88, ScriptOpcode.OPCODE_89, ScriptOpcode.OPCODE_90, ScriptOpcode.OPCODE_91, ScriptOpcode.OPCODE_92, ScriptOpcode.OPCODE_93, ScriptOpcode.OPCODE_94, ScriptOpcode.OPCODE_95, ScriptOpcode.OPCODE_96, ScriptOpcode.OPCODE_97, ScriptOpcode.OPCODE_98, ScriptOpcode.OPCODE_99, ScriptOpcode.OPCODE_100, ScriptOpcode.OPCODE_101, ScriptOpcode.OPCODE_102, ScriptOpcode.OPCODE_103, ScriptOpcode.OPCODE_104, ScriptOpcode.OPCODE_105, ScriptOpcode.OPCODE_106, ScriptOpcode.OPCODE_107, ScriptOpcode.OPCODE_108, ScriptOpcode.OPCODE_109, ScriptOpcode.OPCODE_110, ScriptOpcode.OPCODE_111, ScriptOpcode.OPCODE_112, ScriptOpcode.OPCODE_113, ScriptOpcode.OPCODE_114, ScriptOpcode.OPCODE_115, ScriptOpcode.OPCODE_116, ScriptOpcode.OPCODE_117, ScriptOpcode.OPCODE_118, ScriptOpcode.OPCODE_119, ScriptOpcode.OPCODE_120, ScriptOpcode.OPCODE_121, ScriptOpcode.OPCODE_122, ScriptOpcode.OPCODE_123, ScriptOpcode.OPCODE_124, ScriptOpcode.OPCODE_125, ScriptOpcode.OPCODE_126, ScriptOpcode.OPCODE_127, ScriptOpcode.OPCODE_128, ScriptOpcode.OPCODE_129, ScriptOpcode.OPCODE_130, ScriptOpcode.OPCODE_131, ScriptOpcode.OPCODE_132, ScriptOpcode.OPCODE_133, ScriptOpcode.OPCODE_134, ScriptOpcode.OPCODE_135, ScriptOpcode.OPCODE_136, ScriptOpcode.OPCODE_137, ScriptOpcode.OPCODE_138, ScriptOpcode.OPCODE_139, ScriptOpcode.OPCODE_140, ScriptOpcode.OPCODE_141, ScriptOpcode.OPCODE_142, ScriptOpcode.OPCODE_143, ScriptOpcode.OPCODE_144, ScriptOpcode.OPCODE_145, ScriptOpcode.OPCODE_146, ScriptOpcode.OPCODE_147, ScriptOpcode.OPCODE_148, ScriptOpcode.OPCODE_149, ScriptOpcode.OPCODE_150, ScriptOpcode.OPCODE_151, ScriptOpcode.OPCODE_152, ScriptOpcode.OPCODE_153, ScriptOpcode.OPCODE_154, ScriptOpcode.OPCODE_155, ScriptOpcode.OPCODE_156, ScriptOpcode.OPCODE_157, ScriptOpcode.OPCODE_158, ScriptOpcode.OPCODE_159, ScriptOpcode.OPCODE_160, ScriptOpcode.OPCODE_161, ScriptOpcode.OPCODE_162, ScriptOpcode.OPCODE_163, ScriptOpcode.OPCODE_164, ScriptOpcode.OPCODE_165, ScriptOpcode.OPCODE_166, ScriptOpcode.OPCODE_167, ScriptOpcode.OPCODE_168, ScriptOpcode.OPCODE_169, ScriptOpcode.OPCODE_170, ScriptOpcode.OPCODE_171, ScriptOpcode.OPCODE_172, ScriptOpcode.OPCODE_173, ScriptOpcode.OPCODE_174, ScriptOpcode.OPCODE_175, ScriptOpcode.OPCODE_176, ScriptOpcode.OPCODE_177});
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.p(" + ')');
        }
    }

    // Eases the camera distance toward a target derived from the terrain heights around the focus tile
    static final void adjustCamera(int dummy) {
        try {
            // Pitch is clamped to [1118, 2843] before the terrain pass so later reads see a
            // bounded value.
            if (client.cameraPitch < 1118.0F) {
                client.cameraPitch = 1118.0F;
            }

            if (client.cameraPitch > 2843.0F) {
                client.cameraPitch = 2843.0F;
            }

            // Yaw is wrapped into [0, 16384). The loops also handle values several turns out of
            // range, e.g. 35000 becomes 2232.
            while (client.cameraYaw >= 16384.0F) {
                client.cameraYaw -= 16384.0F;
            }

            while (client.cameraYaw < 0.0F) {
                client.cameraYaw += 16384.0F;
            }

            TileFlags flags = client.worldView.getTileFlags(2054484688);
            World terrain = client.worldView.getTerrain(-1522409321);
            // The shift by 9 turns a position into a tile index, so 512 units make one tile, e.g.
            // 2600 >> 9 = 5.
            int tileX = 821657291 * ObjectDefinition2.nextId >> 9;
            int tileY = -117982705 * Node.instanceCount >> 9;
            int focusHeight = Resources.computeHeight(821657291 * ObjectDefinition2.nextId, -117982705 * Node.instanceCount, -627155893 * SpriteLoader.nextHandle, (byte) -25);
            int maxRise = 0;

            // Heights are sampled only when the 9x9 window of focus ±4 tiles lies wholly inside
            // the scene. Near an edge, maxRise stays 0 and the target drops to its floor.
            if (tileX > 3 && tileY > 3 && tileX < client.worldView.getMapWidth((short) 4678) - 4 && tileY < client.worldView.getMapHeight(1529318686) - 4) {
                for (int x = tileX - 4; x <= tileX + 4; ++x) {
                    for (int y = tileY - 4; y <= 4 + tileY; ++y) {
                        // Each cell starts from the focus plane. A cell whose flag check passes
                        // below plane 3 is sampled one plane up.
                        int plane = -627155893 * SpriteLoader.nextHandle;
                        if (plane < 3 && flags.isWalkableChecked(x, y, (byte) 96)) {
                            ++plane;
                        }

                        int offset = 0;
                        byte[][] offsets = client.worldView.getTileOffsets(plane, -582186378);
                        if (offsets != null) {
                            // The offset byte is read unsigned and multiplied by 32 (×8, then
                            // <<2), e.g. 10 gives 320.
                            offset = (offsets[x][y] & 255) * 8 << 2;
                        }

                        // A missing height map for the plane skips the cell rather than failing.
                        if (null != terrain.heightMaps && terrain.heightMaps[plane] != null) {
                            // The rise is positive when the cell, with its offset removed, lies
                            // below the focus height. Since maxRise starts at 0, cells above the
                            // focus never count.
                            int rise = focusHeight - (terrain.heightMaps[plane].getHeight(x, y, (byte) 104) - offset);
                            if (rise > maxRise) {
                                maxRise = rise;
                            }
                        }
                    }
                }
            }

            // Example: a maxRise of 800 gives 200 × 1536 = 307200. A rise below 684 hits the
            // 262144 floor, and 2048 or more hits the 786432 ceiling.
            int target = 1536 * (maxRise >> 2);

            if (target > 786432) {
                target = 786432;
            }

            if (target < 262144) {
                target = 262144;
            }

            // A rising zoom closes 1/24 of the gap per call and a falling one 1/80, so zoom rises
            // faster than it falls. Integer division leaves zoom unchanged once the gap is under
            // 24 or 80.
            if (target > client.cameraZoom * -224073525) {
                client.cameraZoom += (target - client.cameraZoom * -224073525) / 24 * 1256340707;
            } else if (target < client.cameraZoom * -224073525) {
                client.cameraZoom += (target - -224073525 * client.cameraZoom) / 80 * 1256340707;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.gc(" + ')');
        }
    }

    public static long calendarToMillis(int second, int minute, int hour, int day, int month, int year, int dummy) {
        try {
            // Clearing first keeps fields not passed here, such as milliseconds, from carrying
            // over from an earlier call on the shared calendar.
            Calendar2.calendar.clear();
            // The arguments arrive from second up to year but are passed in year-down order.
            Calendar2.calendar.set(year, month, day, hour, minute, second);
            return Calendar2.calendar.getTime().getTime();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.l(" + ')');
        }
    }

    static final void runClientScript(ScriptState state, int dummy) {
        try {
            // debugMode selects the secondary queue. Otherwise the primary queue is run.
            Layer layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            SlotKind.runScriptJump(layer.node, layer.source, true, 1, state, 1429925391);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tx.hk(" + ')');
        }
    }
}
