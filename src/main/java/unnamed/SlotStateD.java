/*
 * Keeps a mode in stackIndex, kept in 0 to 2 with a fallback of 2, where a mode of 2 is first
 * lowered to 1 whenever particleSettings.readIndex reports 2; every lookup override returns 1 and
 * size is 2. The static readPlayerUpdate decodes one player's entry from a bit buffer: an optional
 * removal mark, then a 2-bit update type. Type 0 drops the player from client.players and saves
 * its packed position and movement into PlayerSync.pendingStates. Types 1 and 2 step or run from
 * the head of the player's path, and type 3 makes a relative or absolute jump that also changes
 * the plane and recomputes player.flags.
 */
package unnamed;

public class SlotStateD extends RenderTarget2 {
    public static final int MODE_TWO = 2;
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;

    public void clampStateB(byte b) {
        try {
            // The step-down runs before the range check, so under particle setting 2 a mode of 2
            // ends as 1; the constant stored is 1 times the write multiplier.
            if (source.particleSettings.readIndex(2031537837) == 2) {
                if (-204165047 * stackIndex == 2) {
                    stackIndex = 1718501881;
                }
            }
            // An out-of-range value such as 5 becomes getKind's 2 here, even under particle
            // setting 2, since the step-down has already run.
            if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
                stackIndex = getKind(2056464656) * 1718501881;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajv.j(" + ')');
        }
    }

    public SlotStateD(int value, ObjectCache source) {
        super(value, source);
    }

    public void normalizeState() {
        // Same steps as clampStateB, in the same order; clampState and clampStateAlt repeat them.
        if (source.particleSettings.readIndex(-1736390916) == 2) if (-204165047 * stackIndex == 2) stackIndex = 1718501881;
        if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
            stackIndex = getKind(1916094519) * 1718501881;
        }
    }

    @Override
    int probe(int i, int b) {
        try {
            // Fixed at 1, as are readAt, lengthOf, peek and countAt.
            return 1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajv.d(" + ')');
        }
    }

    @Override
    int readAt(int i) {
        return 1;
    }

    @Override
    int size() {
        return 2;
    }

    @Override
    int getKind(int i) {
        try {
            // Fallback mode used by every clamp method in this class.
            return 2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajv.p(" + ')');
        }
    }

    static void readPlayerUpdate(BitBuffer buffer, int index, byte b) {
        try {
            // World origin, added to the path coordinates to form absolute coordinates when saving
            // a departing player and when applying an absolute move.
            Tile base = client.worldView.getOrigin(1801055861);
            boolean marked = buffer.readBitsChecked(1, -390201055) == 1;
            // The counter is updated first, and the slot written is the updated count, read
            // through its multiplier, minus one.
            if (marked) PlayerSync.removedIndices[(PlayerSync.removedCount -= 1004963311) * -1216563471 - 1] = index;
            int updateType = buffer.readBitsChecked(2, -390201055);
            // Every branch except the marked type-0 return reads this player's fields, so
            // client.players[index] must hold a player.
            Player player = client.players[index];
            if (updateType == 0) {
                // The player leaves the local list and its state is kept for later
                if (marked) return;
                if (index == client.localPlayerIndex * -1170901053) {
                    // The local player may not leave through this path; the bare exception is
                    // wrapped by the catch below.
                    throw new RuntimeException();
                } else {
                    // The new record replaces any earlier one saved for this index.
                    Packets state = PlayerSync.pendingStates[index] = new Packets();
                    RecordHeader2.getDefaultModes(798614795);
                    // Plane goes into bits 28 and up, absolute x shifted right by 6 into bits from
                    // 14, and absolute y shifted right by 6 into the low bits; for example plane
                    // 1, x 3200 and y 3264 pack to (1 << 28) + (50 << 14) + 51 before the field
                    // multiplier.
                    state.pendingCount = 1002525973 * ((player.plane << 28) + (1173341559 * base.x + player.pathX[0] >> 6 << 14)
                            + (player.pathY[0] + base.y * -2081556113 >> 6));
                    // A lastMoveTick of -1 means none, so the facing angle is stored instead.
                    if (-669777681 * player.lastMoveTick != -1) state.pendingDelay = -992026947 * player.lastMoveTick;
                    else state.pendingDelay = player.facingInterp.maskPosition(646127904) * -1231027437;
                    state.activeIndex = -1516003323 * player.animationId;
                    state.source = player.moveType;
                    state.enabled = player.pendingRemoval;
                    // Only players whose extra-info value is positive pass through
                    // clearCurrentWidget before their slot is nulled.
                    if (1416584505 * player.extraInfoFlag > 0) BoxElement.clearCurrentWidget(player, (byte) 0);
                    client.players[index] = null;
                    // One more bit says whether a movement block for this index follows in the
                    // same buffer; ScriptOps4.decodeMovement reads it from there.
                    if (buffer.readBitsChecked(1, -390201055) != 0) ScriptOps4.decodeMovement(buffer, index, -530320990);
                }
            } else if (1 == updateType) {
                // One step, optionally preceded by a face step
                int direction = buffer.readBitsChecked(3, -390201055);
                int hasStep = buffer.readBitsChecked(1, -390201055);
                // x and y hold the path head before any step, and the main step below starts from
                // this same point even when the extra step ran.
                int x = player.pathX[0];
                int y = player.pathY[0];
                if (1 == hasStep) {
                    // The extra step goes from the path head: 0 is y + 1, 1 is x - 1, 2 is x + 1,
                    // 3 is y - 1.
                    switch(buffer.readBitsChecked(2, -390201055)) {
                        case 0:
                            player.moveAlong(x, 1 + y, PlayerSync.orientations[index], 438762865);
                            break;
                        case 1:
                            player.moveAlong(x - 1, y, PlayerSync.orientations[index], 1879732504);
                            break;
                        case 2:
                            player.moveAlong(x + 1, y, PlayerSync.orientations[index], 1794560860);
                            break;
                        case 3:
                            player.moveAlong(x, y - 1, PlayerSync.orientations[index], 550097415);
                    }
                }
                // Directions 0 to 7 walk the eight neighbours row by row from (-1,-1) to (+1,+1),
                // skipping the centre; for example 3 is (-1,0) and 4 is (+1,0).
                if (direction == 0) {
                    x--;
                    y--;
                } else if (1 == direction) {
                    y--;
                } else if (direction == 2) {
                    x++;
                    y--;
                } else if (direction == 3) {
                    x--;
                } else if (direction == 4) {
                    x++;
                } else if (5 == direction) {
                    x--;
                    y++;
                } else if (direction == 6) {
                    y++;
                } else if (direction == 7) {
                    x++;
                    y++;
                }
                player.moveAlong(x, y, PlayerSync.orientations[index], 945893247);
            } else if (updateType == 2) {
                // A move of up to two tiles in each direction
                int runDirection = buffer.readBitsChecked(4, -390201055);
                int runX = player.pathX[0];
                int runY = player.pathY[0];
                // The 16 codes cover the ring of tiles two away from the head, in the same row
                // order from (-2,-2) to (+2,+2); for example code 5 is (-2,-1) and code 12 is
                // (-1,+2).
                if (0 == runDirection) {
                    runX -= 2;
                    runY -= 2;
                } else if (runDirection == 1) {
                    runX--;
                    runY -= 2;
                } else if (2 == runDirection) {
                    runY -= 2;
                } else if (3 == runDirection) {
                    runX++;
                    runY -= 2;
                } else if (runDirection == 4) {
                    runX += 2;
                    runY -= 2;
                } else if (runDirection == 5) {
                    runX -= 2;
                    runY--;
                } else if (6 == runDirection) {
                    runX += 2;
                    runY--;
                } else if (7 == runDirection) {
                    runX -= 2;
                } else if (runDirection == 8) {
                    runX += 2;
                } else if (9 == runDirection) {
                    runX -= 2;
                    runY++;
                } else if (10 == runDirection) {
                    runX += 2;
                    runY++;
                } else if (11 == runDirection) {
                    runX -= 2;
                    runY += 2;
                } else if (12 == runDirection) {
                    runX--;
                    runY += 2;
                } else if (13 == runDirection) {
                    runY += 2;
                } else if (14 == runDirection) {
                    runX++;
                    runY += 2;
                } else if (15 == runDirection) {
                    runX += 2;
                    runY += 2;
                }
                player.moveAlong(runX, runY, PlayerSync.orientations[index], 1064291061);
            } else if (0 == buffer.readBitsChecked(1, -390201055)) {
                // Relative move within 15 tiles, with plane change
                int packed = buffer.readBitsChecked(15, -390201055);
                // Bit layout: step type in bits 12 to 14, plane delta in bits 10 to 11, dx in bits
                // 5 to 9 and dy in bits 0 to 4.
                int stepType = packed >> 12 & 7;
                int planeDelta = (byte) (packed >> 10);
                planeDelta &= 3;
                int dx = packed >> 5 & 31;
                // The 5-bit offsets are two's complement, so raw values 16 to 31 map to -16 to -1;
                // for example a raw dx of 30 becomes -2.
                if (dx > 15) dx -= 32;
                int dy = packed & 31;
                if (dy > 15) dy -= 32;
                int newX = player.pathX[0] + dx;
                int newY = dy + player.pathY[0];
                // A step type equal to the teleport type id places the player directly. Any other
                // type walks there, facing stepType - 1.
                if (AttackStyle.teleport.id * 2095445171 == stepType) player.resetPosition(newX, newY, -2008813271);
                else {
                    // Stored per index, so the later type 1 and type 2 moves of this player reuse
                    // this facing.
                    PlayerSync.orientations[index] = (byte) (stepType - 1);
                    player.moveAlong(newX, newY, PlayerSync.orientations[index], 1313650197);
                }
                // The plane wraps within 0 to 3; for example plane 3 plus delta 2 gives 1.
                player.plane = (byte) (player.plane + planeDelta & 3);
                // flags starts as the new plane and gains one when the collision grid reports the
                // destination as walkable.
                player.flags = player.plane;
                if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(newX, newY, (byte) 96)) player.flags++;
                // For the local player, SpriteLoader.nextHandle is rewritten only when it differs
                // from the new plane, whereas the absolute form below writes it every time.
                if (-1170901053 * client.localPlayerIndex == index && -627155893 * SpriteLoader.nextHandle != player.plane) SpriteLoader.nextHandle = -1247310493 * player.plane;
            } else {
                // Absolute move, wrapped to the 14-bit coordinate space
                int stepType = buffer.readBitsChecked(3, -390201055);
                // Bit layout: plane delta in bits 28 to 29, dx in bits 14 to 27 and dy in bits 0
                // to 13, each taken as unsigned.
                int packed = buffer.readBitsChecked(30, -390201055);
                int planeDelta = packed >> 28 & 3;
                int dx = packed >> 14 & 16383;
                int dy = packed & 16383;
                // The offset is added to the absolute coordinate and masked to 14 bits, so it
                // wraps within 0 to 16383; the origin is then subtracted to get a path coordinate
                // again. For example, absolute x 16380 plus dx 10 wraps to 6.
                int newX = (dx + (1173341559 * base.x + player.pathX[0]) & 16383) - base.x * 1173341559;
                int newY = (player.pathY[0] + base.y * -2081556113 + dy & 16383) - -2081556113 * base.y;
                if (stepType == AttackStyle.teleport.id * 2095445171) player.resetPosition(newX, newY, -1535912082);
                else {
                    PlayerSync.orientations[index] = (byte) (stepType - 1);
                    player.moveAlong(newX, newY, PlayerSync.orientations[index], 1305075421);
                }
                player.plane = (byte) (player.plane + planeDelta & 3);
                player.flags = player.plane;
                if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(newX, newY, (byte) 96)) player.flags++;
                if (-1170901053 * client.localPlayerIndex == index) SpriteLoader.nextHandle = -1247310493 * player.plane;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajv.q(" + ')');
        }
    }

    @Override
    void setAt(int index, byte b) {
        try {
            // Stores without a range check; the clamp methods bring the value back into 0 to 2.
            stackIndex = index * 1718501881;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajv.i(" + ')');
        }
    }

    public int getValue() {
        // getCount computes this same value from stackIndex.
        return stackIndex * -204165047;
    }

    @Override
    void reset(int index) {
        stackIndex = index * 1718501881;
    }

    public void clampState() {
        if (source.particleSettings.readIndex(-388931707) == 2) if (-204165047 * stackIndex == 2) stackIndex = 1718501881;
        if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
            stackIndex = getKind(1891347883) * 1718501881;
        }
    }

    public void clampStateAlt() {
        if (source.particleSettings.readIndex(-933220601) == 2) if (-204165047 * stackIndex == 2) stackIndex = 1718501881;
        if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
            stackIndex = getKind(2131167838) * 1718501881;
        }
    }

    @Override
    int lengthOf(int i) {
        return 1;
    }

    @Override
    int peek(int i) {
        return 1;
    }

    public int getCount(int i) {
        try {
            return stackIndex * -204165047;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajv.n(" + ')');
        }
    }

    @Override
    int countAt(int i) {
        return 1;
    }

    public SlotStateD(ObjectCache source) {
        super(source);
    }
}
