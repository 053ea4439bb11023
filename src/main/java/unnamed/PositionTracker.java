/*
 * Tracks one world position for a SceneRenderer and answers position queries from it. The three
 * vectors start out empty. The first location given through setLocation or applyLocation copies
 * serverPos into targetPos; later locations and every PacketBuffer read only overwrite serverPos.
 * Every tile, vector and coordinate-array getter derives its answer from targetPos, while each
 * draw method hands targetPos, serverPos and smoothPos together to context.renderScene. The static
 * helpers run once per client tick or frame: they advance actor animation timers, refresh tracked
 * NPCs in the scene, draw per-entity overlays with the overhead texts that follow them, and fill
 * minimap palette cells.
 */
package unnamed;

/**
 * The only sign of "no location yet" is a NaN in targetPos.vx. isDirty and isEnabled test it, and
 * only a setLocation or applyLocation seeds it, so the order in which they are called decides what
 * the getters return.
 */
public class PositionTracker extends SceneRenderer {
    /**
     * Starts as all NaN. In this class it is written only when the first location seeds it. It is
     * also passed by reference to renderScene in every draw method.
     */
    final Vector3 targetPos;
    /**
     * Overwritten on every location call and on every bind, release, unbind or attach read from a
     * PacketBuffer. It is never read back by the getters in this class.
     */
    final Vector3 serverPos;
    /**
     * Only reset here, when targetPos is first seeded. Otherwise it is passed along to
     * renderScene.
     */
    final Vector3 smoothPos;
    /**
     * Stored as location.level times 581787667 and read back as plane times -34106687 when a
     * WorldTile is built. Any new write or read must use these same constants to match the
     * existing code.
     */
    int plane;

    public PositionTracker(Camera camera) {
        super(camera);
        try {
            // Using NaN instead of zero lets a real location at 0,0,0 be told apart from "unset".
            // Only the vx component is ever tested.
            this.targetPos = new Vector3(Float.NaN, Float.NaN, Float.NaN);
            this.serverPos = new Vector3(Float.NaN, Float.NaN, Float.NaN);
            // setLocation and applyLocation call zero() on this vector explicitly when they seed
            // targetPos, so its starting value only matters before that.
            this.smoothPos = new Vector3();
        } catch (RuntimeException e) {
            // Any RuntimeException from building the vectors is rethrown as whatever
            // ErrorWrapper.wrap returns, tagged with this constructor's label.
            throw ErrorWrapper.wrap(e, "aeb.<init>(" + ')');
        }
    }

    @Override
    public WorldTile getMaterial(byte unused) {
        try {
            // Each call builds a new WorldTile from plane and targetPos, with every float cut to
            // int by the cast. For example, vx 3200.7 becomes 3200. Before any location is set,
            // Java casts NaN to 0, so the tile has 0 in all three coordinates.
            return new WorldTile(this.plane * -34106687, (int)this.targetPos.vx, (int)this.targetPos.vy, (int)this.targetPos.vz);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.q(" + ')');
        }
    }

    @Override
    public WorldTile getSecondary() {
        // Same tile as getMaterial, built fresh on each call, without the error wrapping.
        return new WorldTile(this.plane * -34106687, (int)this.targetPos.vx, (int)this.targetPos.vy, (int)this.targetPos.vz);
    }

    @Override
    public WorldTile getAlternate() {
        // Same result as getSecondary. Nothing in this class makes the two differ.
        return new WorldTile(this.plane * -34106687, (int)this.targetPos.vx, (int)this.targetPos.vy, (int)this.targetPos.vz);
    }

    /**
     * The first call fixes targetPos. Later calls move only serverPos and plane, so targetPos does
     * not follow them here.
     */
    public void setLocation(WorldTile location) {
        // Each product is computed in int arithmetic, wrapping on overflow, and only then widened
        // to float on assignment.
        this.serverPos.vx = location.coordX * 950175855;
        this.serverPos.vy = location.coordY * 1540680107;
        this.serverPos.vz = -1266772003 * location.coordZ;
        // Seeding happens once. After it, vx is a real number, so this branch is skipped, unless
        // some other code writes NaN back into targetPos.
        if(Float.isNaN(this.targetPos.vx)) {
            this.targetPos.set(this.serverPos);
            this.smoothPos.zero();
        }

        // Updated on every call, including calls after seeding, so the level can change while
        // targetPos stays put.
        this.plane = location.level * 581787667;
    }

    /**
     * Same steps as setLocation. A null location raises a NullPointerException, which is a
     * RuntimeException and so comes out wrapped with this method's label.
     */
    public void applyLocation(WorldTile location, int unused) {
        try {
            this.serverPos.vx = location.coordX * 950175855;
            this.serverPos.vy = location.coordY * 1540680107;
            this.serverPos.vz = -1266772003 * location.coordZ;
            if(Float.isNaN(this.targetPos.vx)) {
                this.targetPos.set(this.serverPos);
                this.smoothPos.zero();
            }

            this.plane = location.level * 581787667;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.ak(" + ')');
        }
    }

    @Override
    public WorldTile getCurrent() {
        // Same tile as the other WorldTile getters.
        return new WorldTile(this.plane * -34106687, (int)this.targetPos.vx, (int)this.targetPos.vy, (int)this.targetPos.vz);
    }

    @Override
    public boolean isDirty() {
        // Becomes true after the first setLocation or applyLocation and stays true while vx holds
        // a number. Reads from a PacketBuffer alone never make it true, because they touch only
        // serverPos.
        return !Float.isNaN(this.targetPos.vx);
    }

    @Override
    public boolean isEnabled(byte unused) {
        try {
            // Same test as isDirty, with the error wrapping added.
            return !Float.isNaN(this.targetPos.vx);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.d(" + ')');
        }
    }

    @Override
    public float getAlpha() {
        // A fixed 0.0F whatever the state, as are getOpacity, getSpeed and getScale.
        return 0.0F;
    }

    @Override
    public float getOpacity() {
        return 0.0F;
    }

    @Override
    public float getSpeed() {
        return 0.0F;
    }

    @Override
    public float getScale(byte unused) {
        try {
            return 0.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.e(" + ')');
        }
    }

    @Override
    public void bindInputAt(PacketBuffer reader, byte unused) {
        try {
            // Fills serverPos from the reader. Unlike the location methods, this never seeds
            // targetPos.
            this.serverPos.read(reader);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.w(" + ')');
        }

    }

    @Override
    public Vector3 getLayer(int unused) {
        try {
            // Returns whatever Vector3.obtainCopy gives for targetPos, not the field itself.
            // Before seeding, its components are NaN.
            return Vector3.obtainCopy(this.targetPos);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.a(" + ')');
        }
    }

    @Override
    public Vector3 getPrimary() {
        // Same source as getLayer, without the error wrapping.
        return Vector3.obtainCopy(this.targetPos);
    }

    @Override
    public Vector3 getFallback() {
        // Same source as getLayer.
        return Vector3.obtainCopy(this.targetPos);
    }

    @Override
    public Vector3 getMain() {
        // Same source as getLayer.
        return Vector3.obtainCopy(this.targetPos);
    }

    @Override
    public double[] getBounds() {
        // The three float components are widened to double exactly. NaN stays NaN when no location
        // has been set.
        double[] coords = new double[3];
        // The int passed to getLayer has no effect on the vector returned, so this array equals
        // the one built by the other coordinate-array getters.
        Vector3 target = this.getLayer(-1821653089);
        coords[0] = target.vx;
        coords[1] = target.vy;
        coords[2] = target.vz;
        return coords;
    }

    @Override
    public double[] getOffsets() {
        double[] coords = new double[3];
        // Same array as getBounds.
        Vector3 target = this.getLayer(1761438285);
        coords[0] = target.vx;
        coords[1] = target.vy;
        coords[2] = target.vz;
        return coords;
    }

    @Override
    public double[] getDeltas() {
        double[] coords = new double[3];
        // Same array as getBounds.
        Vector3 target = this.getLayer(-1530653281);
        coords[0] = target.vx;
        coords[1] = target.vy;
        coords[2] = target.vz;
        return coords;
    }

    @Override
    public double[] getWeights(int unused) {
        try {
            // Same array as getBounds, with the error wrapping added.
            double[] coords = new double[3];
            Vector3 target = this.getLayer(1029117721);
            coords[0] = target.vx;
            coords[1] = target.vy;
            coords[2] = target.vz;
            return coords;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.i(" + ')');
        }
    }

    @Override
    public double[] getTimes() {
        double[] coords = new double[3];
        // Same array as getBounds.
        Vector3 target = this.getLayer(-1546937120);
        coords[0] = target.vx;
        coords[1] = target.vy;
        coords[2] = target.vz;
        return coords;
    }

    @Override
    public void drawWithLayers(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY, int unused) {
        try {
            // The render call is the same in all five draw methods, except for the final int
            // argument. frameDelta goes through unchanged, and the three vectors are passed as
            // live fields.
            this.context.renderScene(true, frameDelta, this.targetPos, this.context.buildMatrix(-1584676143), this.serverPos, this.smoothPos, -1274789136);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.p(" + ')');
        }

    }

    @Override
    public void drawBase(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY) {
        // Same call as drawWithLayers, with its own final argument.
        this.context.renderScene(true, frameDelta, this.targetPos, this.context.buildMatrix(-1584676143), this.serverPos, this.smoothPos, -271512448);
    }

    @Override
    public void drawOverlay(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY) {
        // Same call as drawWithLayers, with its own final argument.
        this.context.renderScene(true, frameDelta, this.targetPos, this.context.buildMatrix(-1584676143), this.serverPos, this.smoothPos, -1973405839);
    }

    @Override
    public void drawDetail(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY) {
        // Same call as drawWithLayers, with its own final argument.
        this.context.renderScene(true, frameDelta, this.targetPos, this.context.buildMatrix(-1584676143), this.serverPos, this.smoothPos, -1409568356);
    }

    @Override
    public void drawFog(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY) {
        // Same call as drawWithLayers, with its own final argument.
        this.context.renderScene(true, frameDelta, this.targetPos, this.context.buildMatrix(-1584676143), this.serverPos, this.smoothPos, -99324750);
    }

    @Override
    public void putTile(ScriptHelpers delta, int baseX, int baseZ, byte unused) {
        try {
            // Writes the vx and vz offsets from the base, and the negated vy, into delta, each
            // times a constant. For example, vx 3210.4 with baseX 3200 gives (3210 - 3200) = 10
            // before scaling.
            delta.primaryValue = 474239123 * ((int)this.targetPos.vx - baseX);
            // The cast binds to -vy before the multiply. So vy 12.6 becomes (int)(-12.6) = -12,
            // then times the constant. vy is not offset by any base.
            delta.secondaryValue = (int) -this.targetPos.vy * 1916051833;
            delta.tertiaryValue = -2075939557 * ((int)this.targetPos.vz - baseZ);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.u(" + ')');
        }
    }

    @Override
    public void fillTile(ScriptHelpers delta, int baseX, int baseZ) {
        // Same three writes as putTile, without the error wrapping.
        delta.primaryValue = 474239123 * ((int)this.targetPos.vx - baseX);
        delta.secondaryValue = (int) -this.targetPos.vy * 1916051833;
        delta.tertiaryValue = -2075939557 * ((int)this.targetPos.vz - baseZ);
    }

    @Override
    public void clearTile(ScriptHelpers delta, int baseX, int baseZ) {
        // Same three writes as putTile.
        delta.primaryValue = 474239123 * ((int)this.targetPos.vx - baseX);
        delta.secondaryValue = (int) -this.targetPos.vy * 1916051833;
        delta.tertiaryValue = -2075939557 * ((int)this.targetPos.vz - baseZ);
    }

    @Override
    public void resetTile(ScriptHelpers delta, int baseX, int baseZ) {
        // Same three writes as putTile.
        delta.primaryValue = 474239123 * ((int)this.targetPos.vx - baseX);
        delta.secondaryValue = (int) -this.targetPos.vy * 1916051833;
        delta.tertiaryValue = -2075939557 * ((int)this.targetPos.vz - baseZ);
    }

    @Override
    public void bindInput(PacketBuffer reader) {
        // Overwrites serverPos from the reader, the same as bindInputAt.
        this.serverPos.read(reader);
    }

    @Override
    public void releaseInput(PacketBuffer reader) {
        // Same read into serverPos as bindInput.
        this.serverPos.read(reader);
    }

    @Override
    public void unbindInput(PacketBuffer reader) {
        // Same read into serverPos as bindInput.
        this.serverPos.read(reader);
    }

    @Override
    public void attachInput(PacketBuffer reader) {
        // Same read into serverPos as bindInput.
        this.serverPos.read(reader);
    }

    /**
     * Advances one actor's animation state by one step, in a fixed order: the pathFinder sequence,
     * then each part slot's animator, then movementHandler, then each bone effect. The same
     * movement test recurs throughout: pathCounter above 0, stepCounter no later than
     * client.cycle, and deltaTicks before client.cycle. It decides which sequences stop or hold
     * still.
     */
    static final void updateEntityTimers(Actor actor, int unused) {
        try {
            OverlayComponent movement = actor.pathFinder;
            // All three calls must succeed. Because of short-circuit evaluation, advance runs only
            // when a sequence exists, and isFinished runs only when advance returned true.
            if(movement.hasSequence(1485256226) && movement.advance(1, 16711935) && movement.isFinished((byte) -73)) {
                if(movement.enabled) {
                    // Replays the id picked from the actor's config. enabled then stays true only
                    // if the replay left a sequence in place.
                    movement.playSequenceFull(actor.getConfig((short) 28723).pickIdChecked((short) 256), false, true, 586172156);
                    movement.enabled = movement.hasSequence(-1245604);
                }

                // Runs after any finished sequence, whether or not a replay happened.
                movement.rewind(870485807);
            }

            for(int slot = 0; slot < actor.partSlots.length; ++slot) {
                // A spriteId product of -1 marks an empty slot. Such a slot is skipped without
                // advancing its animator.
                if(-1 != actor.partSlots[slot].spriteId * 180471803) {
                    ModelModifier slotAnimation = actor.partSlots[slot].animator;
                    if(slotAnimation.hasSequence(1719053520)) {
                        SceneObjectType spotAnim = ImageSpec.resourceLoader.lookup(actor.partSlots[slot].spriteId * 180471803, 1792072388);
                        LocDefinition sequence = slotAnimation.getSequenceRef((byte) -4);
                        if(spotAnim.interactive) {
                            // For interactive spot animations whose sequence cacheC product is 3,
                            // the movement test stops the animation, clears the slot's sprite and
                            // skips its advance for this tick.
                            if(3 == 1989836141 * sequence.cacheC) {
                                if(actor.pathCounter * -215514975 > 0 && actor.stepCounter * 424656557 <= client.cycle && 23932725 * actor.deltaTicks < client.cycle) {
                                    slotAnimation.playAt(-1, (byte) 1);
                                    actor.partSlots[slot].spriteId = -1292512051;
                                    continue;
                                }
                            } else if(1 == sequence.cacheC * 1989836141 && actor.pathCounter * -215514975 > 0 && 424656557 * actor.stepCounter <= client.cycle && actor.deltaTicks * 23932725 < client.cycle) {
                                continue;
                            }
                        }
                    }

                    // Reached when neither special case applied. A finished animation is stopped
                    // and its slot's spriteId is reset.
                    if(slotAnimation.advance(1, 16711935) && slotAnimation.isFinished((byte) -53)) {
                        slotAnimation.playAt(-1, (byte) 1);
                        actor.partSlots[slot].spriteId = -1292512051;
                    }
                }
            }

            ModelModifier animation = actor.movementHandler;
            // The labelled block lets each special case break out and skip the advance at its end.
            animationUpdate: {
                if(animation.hasSequence(1783579483)) {
                    LocDefinition sequence = animation.getSequenceRef((byte) -104);
                    // With a cacheC product of 3, the movement test drops targetOffsets and stops
                    // the animation before it can advance.
                    if(sequence.cacheC * 1989836141 == 3) {
                        if(actor.pathCounter * -215514975 > 0 && 424656557 * actor.stepCounter <= client.cycle && 23932725 * actor.deltaTicks < client.cycle) {
                            actor.targetOffsets = null;
                            animation.playAt(-1, (byte) 1);
                            break animationUpdate;
                        }
                    } else if(1 == sequence.cacheC * 1989836141) {
                        if(actor.pathCounter * -215514975 > 0 && actor.stepCounter * 424656557 <= client.cycle && 23932725 * actor.deltaTicks < client.cycle) {
                            // With a cacheC product of 1 while moving, the pad is set to 1 and the
                            // advance is skipped. When not moving, the pad goes back to 0 and the
                            // advance below runs.
                            animation.setDelayWithPad(1, -731402525);
                            break animationUpdate;
                        }

                        animation.setDelayWithPad(0, -731402525);
                    }

                    // A finished sequence also clears targetOffsets, just as the forced stop above
                    // does.
                    if(animation.advance(1, 16711935) && animation.isFinished((byte) -114)) {
                        actor.targetOffsets = null;
                        animation.playAt(-1, (byte) 1);
                    }
                }
            }

            for(int slot = 0; slot < actor.bones.length; ++slot) {
                ActorEffect effect = actor.bones[slot];
                if(null != effect) {
                    // While the effect's delay product is positive, only the delay changes. The
                    // effect starts advancing once it reaches zero, and its slot is set to null
                    // after it finishes.
                    if(effect.delay * -40010015 > 0) {
                        effect.delay -= -880786143;
                    } else if(effect.advance(1, 16711935) && effect.isFinished((byte) -98)) {
                        actor.bones[slot] = null;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.hw(" + ')');
        }
    }

    static final void drawVisibleNpcs(int unused) {
        try {
            // Walks the first trackedCount entries (the field times its constant) of
            // client.trackedIndices. Indices with no actorList entry are skipped without error.
            for(int index = 0; index < 830902889 * client.trackedCount; ++index) {
                int npcIndex = client.trackedIndices[index];
                ObjectHolder node = (ObjectHolder)client.actorList.findEntry(npcIndex);
                if(null != node) {
                    VideoElement.updateSceneEntity((NpcEntity)node.value, false, (byte)3);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.gv(" + ')');
        }
    }

    /**
     * Draws the 2D overlays of one frame. For each player, NPC or spriteDefs entry it projects a
     * point into client.screenPos and then stacks health bars, head icons and hint arrows upward
     * from there. It also draws that entity's hitsplats and collects its overhead text. After the
     * loop it draws actor links, then places the collected texts so they do not overlap and draws
     * them. client.screenPos is shared output from SceneProjection.project, so each read must come
     * after the projection it belongs to.
     */
    static final void drawEntities(int viewX, int viewY, int viewWidth, int viewHeight, int cameraX, int cameraY, int cameraZ) {
        try {
            int playerCount = PlayerSync.updatedCount * 49142585;
            int[] playerIndices = PlayerSync.updatedIndices;
            // The overhead text arrays are filled during the entity loop and read after it, so the
            // count must restart at zero each frame.
            client.overheadCount = 0;
            int entityCount;
            if(4 == -1733889747 * client.clientMode) {
                entityCount = DefinitionLoader.spriteDefs.length;
            } else {
                // For example, 3 updated players and 5 tracked NPCs give 8 passes. Passes 0 to 2
                // are players, and passes 3 to 7 are NPCs at trackedIndices[index - 3].
                entityCount = playerCount + 830902889 * client.trackedCount;
            }

            for(int index = 0; index < entityCount; ++index) {
                Actor actor;
                ObjectDefinition3 npcDefinition = null;
                if(4 == -1733889747 * client.clientMode) {
                    AnimationSlot entry = DefinitionLoader.spriteDefs[index];
                    // Entries not built yet (not ready) or on another plane are skipped before any
                    // projection.
                    if(!entry.ready) {
                        continue;
                    }

                    actor = entry.getActive(1367750452);
                    if(1105087307 * actor.plane != -1217238501 * client.plane) {
                        continue;
                    }

                    // A non-negative typeId product makes the entry count as an NPC. A non-null
                    // npcDefinition later sends it to the NPC icon branch instead of the player
                    // one.
                    if(1184016055 * entry.typeId >= 0) {
                        npcDefinition = ((NpcEntity)actor).definition;
                        if(null != npcDefinition.multiChildIds) {
                            // Definitions with multiChildIds are swapped for the resolved variant.
                            // A null result means the entity is skipped for the whole frame.
                            npcDefinition = npcDefinition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1427471792);
                            if(null == npcDefinition) {
                                continue;
                            }
                        }
                    }
                } else {
                    // Indices below playerCount are players, and the rest index
                    // client.trackedIndices after subtracting playerCount.
                    if(index < playerCount) {
                        actor = client.players[playerIndices[index]];
                    } else {
                        actor = (Actor)((ObjectHolder)client.actorList.findEntry(client.trackedIndices[index - playerCount])).value;
                        npcDefinition = ((NpcEntity)actor).definition;
                        if(npcDefinition.multiChildIds != null) {
                            npcDefinition = npcDefinition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 565850383);
                            if(npcDefinition == null) {
                                continue;
                            }
                        }
                    }

                    // Skips actors with a negative ticksRemaining (the interface preview actors, read
                    // with that field's pair). It also skips actors on another plane unless they
                    // share the local player's group.
                    if(1818975329 * actor.ticksRemaining < 0 || -1217238501 * client.plane != 1105087307 * actor.plane && client.sharedBuffer.groupId != actor.groupId) {
                        continue;
                    }
                }

                // Projects at the height given by getNegatedOffset. A negative screen x means the
                // entity is skipped completely, including its text, bars and hitsplats.
                SceneProjection.project(actor, actor.getNegatedOffset((byte)1), false, (byte) -43);
                if(client.screenPos[0] < 0.0F) {
                    continue;
                }

                if(actor.canMove(-2137312413)) {
                    RecordHeader2 overheadText = actor.getAnimationAt(-1396722285);
                    // Text is collected only while the count is below overheadLimit (both through
                    // their constants). Any further text this frame is dropped.
                    if(null != overheadText && client.overheadCount * -1367353781 < 1246695427 * client.overheadLimit) {
                        // Half of the measured width is stored, so the overlap test after the loop
                        // can work from the centre.
                        client.overheadHalfWidths[-1367353781 * client.overheadCount] = GraphicElement.loader.measureText(overheadText.getLabel(129694053), (byte) -126) / 2;
                        client.overheadX[-1367353781 * client.overheadCount] = (int)client.screenPos[0];
                        client.overheadY[-1367353781 * client.overheadCount] = (int)client.screenPos[1];
                        client.overheadTexts[-1367353781 * client.overheadCount] = overheadText;
                        // Advances the overhead count through its constant, so the next text lands
                        // in the next array slot.
                        client.overheadCount -= 874527901;
                    }
                }

                // drawY starts one font ascent above the projected point. Every bar, icon and gap
                // after this subtracts from it, so the elements stack upward in the order they are
                // drawn.
                int drawY = (int)(viewY + client.screenPos[1]) - 720847107 * GraphicElement.loader.ascent;
                boolean barDrawn = false;
                // statusFlag hides health bars here and head icons further down.
                if(!actor.statusFlag && !actor.projectiles.isEmptyChecked(-897982258)) {
                    for(SpanList healthBar = (SpanList)actor.projectiles.first(660792499); null != healthBar; healthBar = (SpanList)actor.projectiles.next(119120964)) {
                        // A bar with no span active at this cycle is unlinked once it has no spans
                        // at all. Otherwise it is kept for later cycles.
                        Rect update = healthBar.findActiveSpan(client.cycle, (byte) 3);
                        if(update != null) {
                            EquipmentSet definition = healthBar.owner;
                            Player player = client.sharedBuffer;
                            Pixmap frontSprite;
                            Pixmap backSprite;
                            // The local player's moveType picks the sprite pair. Without a player,
                            // or with moveType NONE, bodySlot and headSlot are used.
                            if(player != null && player.moveType != ScriptValue.NONE) {
                                if(PlayerMode.ALTERNATE == player.moveType) {
                                    frontSprite = definition.fetchOrLoad(ChartElement.sharedBuffer, definition.handsSlot * -1945349805, (byte) 16);
                                    backSprite = definition.fetchOrLoad(ChartElement.sharedBuffer, -87265201 * definition.legsSlot, (byte) 16);
                                } else {
                                    frontSprite = definition.fetchOrLoad(ChartElement.sharedBuffer, definition.nameIndex * 1992090167, (byte) 16);
                                    backSprite = definition.fetchOrLoad(ChartElement.sharedBuffer, definition.feetSlot * 2097952937, (byte) 16);
                                }
                            } else {
                                frontSprite = definition.fetchOrLoad(ChartElement.sharedBuffer, definition.bodySlot * -1254795997, (byte) 16);
                                backSprite = definition.fetchOrLoad(ChartElement.sharedBuffer, definition.headSlot * -1156199177, (byte) 16);
                            }

                            // Both sprites must be available. If either is missing, the bar is
                            // skipped and drawY is left unchanged for it.
                            if(null != frontSprite && backSprite != null) {
                                int alpha = 255;
                                int elapsed = client.cycle - -1616006935 * update.width;
                                // The back sprite's width is scaled by update.y out of 255. For
                                // example, width 30 with a y product of 128 gives 30 * 128 / 255 =
                                // 15.
                                int fullWidth = backSprite.getWidth() * (368054171 * update.y) / 255;
                                int barWidth;
                                if(update.height * 1378484667 > elapsed) {
                                    // Interpolate from the previous health in steps of the definition's step length.
                                    int stepped = 0 == definition.paletteIndex * 1364579747 ? 0 : 1364579747 * definition.paletteIndex * (elapsed / (definition.paletteIndex * 1364579747));
                                    int startWidth = backSprite.getWidth() * (update.x * 683267629) / 255;
                                    // Linear move from the start width to the full width. With
                                    // fullWidth 15, startWidth 30, stepped 10 and duration 20: (15
                                    // - 30) * 10 / 20 = -7 (Java rounds toward zero), plus 30
                                    // gives 23.
                                    barWidth = (fullWidth - startWidth) * stepped / (1378484667 * update.height) + startWidth;
                                } else {
                                    barWidth = fullWidth;
                                    int remaining = 1378484667 * update.height + definition.animIndex * 762744089 - elapsed;
                                    if(definition.transformFlags * -307452085 >= 0) {
                                        // The fade alpha is remaining * 256 divided by the length
                                        // of the fade. For example, 10 cycles left of a 20-cycle
                                        // fade gives 128. Values outside 0 to 254 fall through to
                                        // the opaque draw below.
                                        alpha = (remaining << 8) / (762744089 * definition.animIndex - definition.transformFlags * -307452085);
                                    }
                                }

                                // A positive health value never draws narrower than 2 pixels, so
                                // an almost-empty bar stays visible.
                                if(368054171 * update.y > 0 && barWidth < 2) {
                                    barWidth = 2;
                                }

                                int height = frontSprite.getHeight();
                                // Centres the bar on the projected screen x using the front
                                // sprite's width.
                                int barX = (int)(client.screenPos[0] + viewX - (frontSprite.getWidth() >> 1));
                                drawY -= height;
                                if(alpha >= 0 && alpha < 255) {
                                    int color = alpha << 24 | 0xffffff;
                                    frontSprite.draw(barX, drawY, 0, color, 1);
                                    // The front sprite is drawn at full width. The clip then
                                    // limits the back sprite to its leftmost barWidth pixels.
                                    ChartElement.sharedBuffer.setClip(barX, drawY, barWidth + barX, drawY + height);
                                    backSprite.draw(barX, drawY, 0, color, 1);
                                } else {
                                    frontSprite.draw(barX, drawY);
                                    ChartElement.sharedBuffer.setClip(barX, drawY, barX + barWidth, drawY + height);
                                    backSprite.draw(barX, drawY);
                                }

                                // Puts back the viewport clip that the rest of the frame relies
                                // on.
                                ChartElement.sharedBuffer.setClip(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
                                drawY -= 2;
                                barDrawn = true;
                            }
                        } else if(healthBar.hasNoSpans(-392517024)) {
                            healthBar.unlink(1161350828);
                        }
                    }
                }

                if(!barDrawn) {
                    // With no bar drawn, the icons still start higher up by 2 plus the
                    // animationFrame product.
                    drawY -= 2 + LoadState.defaults.animationFrame * 707683461;
                }

                if(!actor.statusFlag) {
                    // Without an NPC definition, the actor is cast to Player. That includes
                    // entries reached through clientMode 4 whose typeId is negative.
                    if(npcDefinition == null) {
                        Player player = (Player)actor;
                        for(int slot = 0; slot < player.effectIds.length; ++slot) {
                            if(player.effectIds[slot] >= 0) {
                                int iconIndex = player.effectIds[slot];
                                int iconGroup = player.effectDurations[slot];
                                // The group is shifted in int arithmetic and then widened. Group 3
                                // with index 5 gives 773. An index above 255 would run into the
                                // group bits.
                                long key = iconGroup << 8 | iconIndex;
                                Pixmap icon = (Pixmap)client.iconCache.findEntry(key);
                                if(icon == null) {
                                    // On a cache miss the group is loaded. A null load skips this
                                    // icon for this frame only, and the next frame tries again.
                                    Raster[] sprites = RasterLoader.loadAll(SpriteArchives.sprites, iconGroup, 0);
                                    if(null == sprites) {
                                        continue;
                                    }

                                    icon = ChartElement.sharedBuffer.createSprite(sprites[iconIndex], true);
                                    client.iconCache.insertNode(icon, key);
                                }

                                if(icon != null) {
                                    drawY -= icon.getHeight();
                                    // Player icons sit a fixed 12 pixels left of the projected x.
                                    // NPC icons are centred on half their own width.
                                    icon.draw((int)(viewX + client.screenPos[0] - 12.0F), drawY);
                                    drawY -= 2;
                                }
                            }
                        }
                    } else {
                        NpcEntity npc = (NpcEntity)actor;
                        // Arrays from interactionTarget take priority over those of the
                        // definition. Both arrays must exist for any icon to be drawn.
                        int[] groups = npc.interactionTarget != null ? npc.interactionTarget.slotIds : npc.definition.animFrameIds;
                        short[] indices = npc.interactionTarget != null ? npc.interactionTarget.slotValues : npc.definition.animFrameShorts;
                        if(indices != null && null != groups) {
                            for(int slot = 0; slot < indices.length; ++slot) {
                                if(indices[slot] >= 0 && groups[slot] >= 0) {
                                    long key = groups[slot] << 8 | indices[slot];
                                    Pixmap icon = (Pixmap)client.iconCache.findEntry(key);
                                    if(icon == null) {
                                        Raster[] sprites = RasterLoader.loadAll(SpriteArchives.sprites, groups[slot], 0);
                                        if(sprites == null) {
                                            continue;
                                        }

                                        icon = ChartElement.sharedBuffer.createSprite(sprites[indices[slot]], true);
                                        client.iconCache.insertNode(icon, key);
                                    }

                                    if(null != icon) {
                                        drawY -= icon.getHeight();
                                        icon.draw((int)(viewX + client.screenPos[0] - (icon.getWidth() >> 1)), drawY);
                                        drawY -= 2;
                                    }
                                }
                            }
                        }
                    }
                }

                if(actor instanceof Player) {
                    if(index >= 0) {
                        int maxHeight = 0;
                        ModelCache[] arrows = client.hintArrows;
                        for(int arrowIndex = 0; arrowIndex < arrows.length; ++arrowIndex) {
                            ModelCache arrow = arrows[arrowIndex];
                            // A player arrow must have a frameIndex product of 10 and a width
                            // product equal to this player's index.
                            if(arrow != null && 10 == 342115527 * arrow.frameIndex && arrow.width * 1371768913 == playerIndices[index]) {
                                Pixmap icon = CameraPitch.entries[245290073 * arrow.offsetY];
                                if(icon.getHeight() > maxHeight) {
                                    maxHeight = icon.getHeight();
                                }

                                icon.draw((int)(viewX + client.screenPos[0] - 12.0F), drawY - icon.getHeight());
                            }
                        }

                        if(maxHeight > 0) {
                            int arrowTop = drawY - (maxHeight + 2);
                        }
                    }
                } else {
                    int maxHeight = 0;
                    ModelCache[] arrows = client.hintArrows;
                    for(int arrowIndex = 0; arrowIndex < arrows.length; ++arrowIndex) {
                        ModelCache arrow = arrows[arrowIndex];
                        // An NPC arrow must have a frameIndex product of 1 and point at this NPC's
                        // tracked index.
                        if(arrow != null && 1 == 342115527 * arrow.frameIndex && 1371768913 * arrow.width == client.trackedIndices[index - playerCount]) {
                            Pixmap icon = CameraPitch.entries[arrow.offsetY * 245290073];
                            if(icon.getHeight() > maxHeight) {
                                maxHeight = icon.getHeight();
                            }

                            // A non-zero flash rate toggles the icon on and off.
                            boolean visible;
                            if(0 == 1856402955 * arrow.flashRate) {
                                visible = true;
                            } else {
                                // For example, a frame duration of 20 with a flashRate product of
                                // 4 gives 20 * 1000 / 4 / 2 = 2500. The arrow then shows while
                                // cycle % 5000 is below 2500.
                                int halfPeriod = SpringSolver.getFrameDuration(-574729988) * 1000 / (arrow.flashRate * 1856402955) / 2;
                                visible = client.cycle % (halfPeriod * 2) < halfPeriod;
                            }

                            if(visible) {
                                icon.draw((int)(client.screenPos[0] + viewX - 12.0F), drawY - icon.getHeight());
                            }
                        }
                    }

                    if(maxHeight > 0) {
                        int arrowTop = drawY - (maxHeight + 2);
                    }
                }

                // One pass per hitsplat slot in LoadState.defaults. Each slot keeps parallel
                // entries in queuedTimes, queuedIds, queuedArgs, queuedPriorities and
                // queuedExtras.
                for(int slot = 0; slot < -350132049 * LoadState.defaults.slotCount; ++slot) {
                    int hitCycle = actor.queuedTimes[slot];
                    int type = actor.queuedIds[slot];
                    ComponentDefinition3 hitsplat = null;
                    int duration = 0;
                    if(type >= 0) {
                        // A loaded splat whose cycle has been reached is skipped here, without
                        // changing its slot.
                        if(hitCycle <= client.cycle) {
                            continue;
                        }

                        hitsplat = MonotonicClock.sharedStream.loadSprite(actor.queuedIds[slot], (byte) -15);
                        duration = hitsplat.duration * -2083615781;
                        if(null != hitsplat && null != hitsplat.transformIds) {
                            hitsplat = hitsplat.resolveChildWithIndex(NodeCache.sharedAzone, NodeCache.sharedAzone, 369579919);
                            // A variant that does not resolve empties the slot by setting its time
                            // to -1.
                            if(hitsplat == null) {
                                actor.queuedTimes[slot] = -1;
                                continue;
                            }
                        }
                    } else if(hitCycle < 0) {
                        continue;
                    }

                    int secondaryType = actor.queuedArgs[slot];
                    ComponentDefinition3 secondary = null;
                    if(secondaryType >= 0) {
                        secondary = MonotonicClock.sharedStream.loadSprite(secondaryType, (byte) 76);
                        if(null != secondary && secondary.transformIds != null) {
                            secondary = secondary.resolveChildWithIndex(NodeCache.sharedAzone, NodeCache.sharedAzone, 369579919);
                        }
                    }

                    // A splat shows only from hitCycle - duration up to hitCycle. For example,
                    // hitCycle 100 with duration 30 covers cycles 70 to 99. With no hitsplat,
                    // duration stays 0, so such a slot is cleared once the cycle reaches it.
                    if(hitCycle - duration <= client.cycle) {
                        if(hitsplat == null) {
                            actor.queuedTimes[slot] = -1;
                        } else {
                            // Projects again at half the entity's height. This overwrites
                            // client.screenPos, which then gets this slot's fixed x and y offsets.
                            SceneProjection.project(actor, actor.getNegatedOffset((byte)1) / 2, false, (byte) -81);
                            if(client.screenPos[0] > -1.0F) {
                                client.screenPos[0] += (float)LoadState.defaults.slotIds[slot];
                                client.screenPos[1] += (float)LoadState.defaults.slotOffsets[slot];
                                int iconWidth = 0;
                                int middleWidth = 0;
                                int leftWidth = 0;
                                int rightWidth = 0;
                                int iconOffset = 0;
                                int middleOffset = 0;
                                int leftOffset = 0;
                                int rightOffset = 0;
                                Pixmap secondaryIcon = null;
                                Pixmap secondaryMiddle = null;
                                Pixmap secondaryLeft = null;
                                Pixmap secondaryRight = null;
                                int secondaryIconWidth = 0;
                                int secondaryMiddleWidth = 0;
                                int secondaryLeftWidth = 0;
                                int secondaryRightWidth = 0;
                                int secondaryIconOffset = 0;
                                int secondaryMiddleOffset = 0;
                                int secondaryLeftOffset = 0;
                                int secondaryRightOffset = 0;
                                // Each piece's width and x offset default to 0 when the piece is
                                // missing. The offsets pass through the shared
                                // client.spriteOffsets array, one piece at a time.
                                Pixmap icon = hitsplat.getIconSprite(ChartElement.sharedBuffer, 287567020);
                                if(null != icon) {
                                    iconWidth = icon.getWidth();
                                    icon.getOffsets(client.spriteOffsets);
                                    iconOffset = client.spriteOffsets[0];
                                }

                                Pixmap middle = hitsplat.getMiddleSprite(ChartElement.sharedBuffer, -1771256845);
                                if(null != middle) {
                                    middleWidth = middle.getWidth();
                                    middle.getOffsets(client.spriteOffsets);
                                    middleOffset = client.spriteOffsets[0];
                                }

                                Pixmap left = hitsplat.getLeftSprite(ChartElement.sharedBuffer, -2071641464);
                                if(null != left) {
                                    leftWidth = left.getWidth();
                                    left.getOffsets(client.spriteOffsets);
                                    leftOffset = client.spriteOffsets[0];
                                }

                                Pixmap right = hitsplat.getSpriteD(ChartElement.sharedBuffer, (byte) 6);
                                if(right != null) {
                                    rightWidth = right.getWidth();
                                    right.getOffsets(client.spriteOffsets);
                                    rightOffset = client.spriteOffsets[0];
                                }

                                if(secondary != null) {
                                    secondaryIcon = secondary.getIconSprite(ChartElement.sharedBuffer, 287567020);
                                    if(secondaryIcon != null) {
                                        secondaryIconWidth = secondaryIcon.getWidth();
                                        secondaryIcon.getOffsets(client.spriteOffsets);
                                        secondaryIconOffset = client.spriteOffsets[0];
                                    }

                                    secondaryMiddle = secondary.getMiddleSprite(ChartElement.sharedBuffer, 791241508);
                                    if(null != secondaryMiddle) {
                                        secondaryMiddleWidth = secondaryMiddle.getWidth();
                                        secondaryMiddle.getOffsets(client.spriteOffsets);
                                        secondaryMiddleOffset = client.spriteOffsets[0];
                                    }

                                    secondaryLeft = secondary.getLeftSprite(ChartElement.sharedBuffer, -2071641464);
                                    if(secondaryLeft != null) {
                                        secondaryLeftWidth = secondaryLeft.getWidth();
                                        secondaryLeft.getOffsets(client.spriteOffsets);
                                        secondaryLeftOffset = client.spriteOffsets[0];
                                    }

                                    secondaryRight = secondary.getSpriteD(ChartElement.sharedBuffer, (byte) 6);
                                    if(null != secondaryRight) {
                                        secondaryRightWidth = secondaryRight.getWidth();
                                        secondaryRight.getOffsets(client.spriteOffsets);
                                        secondaryRightOffset = client.spriteOffsets[0];
                                    }
                                }

                                TextRenderer font = WidgetUtils.sharedHandler;
                                TextRenderer secondaryFont = WidgetUtils.sharedHandler;
                                Archive2 metrics = ConfigEntry2.sharedCache;
                                Archive2 secondaryMetrics = ConfigEntry2.sharedCache;
                                int fontId = -463190563 * hitsplat.fontId;
                                // The shared default font and metrics are replaced only if both
                                // loaded parts are non-null, so the text is never measured with
                                // one font and drawn with another.
                                if(fontId >= 0) {
                                    TextRenderer loadedFont = (TextRenderer)DataStores.assetLoader.getEntryObject(client.screen, fontId, true, hitsplat.fontParams, 980459883);
                                    Archive2 loadedMetrics = DataStores.assetLoader.getMetaEntry(client.screen, fontId, (byte) -100);
                                    if(null != loadedFont && null != loadedMetrics) {
                                        font = loadedFont;
                                        metrics = loadedMetrics;
                                    }
                                }

                                if(null != secondary) {
                                    int secondaryFontId = -463190563 * secondary.fontId;
                                    if(secondaryFontId >= 0) {
                                        TextRenderer loadedFont = (TextRenderer)DataStores.assetLoader.getEntryObject(client.screen, secondaryFontId, true, secondary.fontParams, 1461182242);
                                        Archive2 loadedMetrics = DataStores.assetLoader.getMetaEntry(client.screen, secondaryFontId, (byte) -59);
                                        if(null != loadedFont && null != loadedMetrics) {
                                            secondaryFont = loadedFont;
                                            secondaryMetrics = loadedMetrics;
                                        }
                                    }
                                }

                                String secondaryText = null;
                                int secondaryTextWidth = 0;
                                String text = hitsplat.formatTextWithValue(actor.queuedPriorities[slot], (byte) -42);
                                int textWidth = metrics.measureText(text, (byte) -27);
                                if(secondary != null) {
                                    secondaryText = secondary.formatTextWithValue(actor.queuedExtras[slot], (byte) -99);
                                    secondaryTextWidth = secondaryMetrics.measureText(secondaryText, (byte) -29);
                                }

                                int middleRepeats = 0;
                                int secondaryMiddleRepeats = 0;
                                if(middleWidth > 0) {
                                    // One tile more than the text fits into whole. Text width 23
                                    // with a tile of 8 gives 3 tiles, covering 24 pixels.
                                    middleRepeats = 1 + textWidth / middleWidth;
                                }

                                if(null != secondary && secondaryMiddleWidth > 0) {
                                    secondaryMiddleRepeats = secondaryTextWidth / secondaryMiddleWidth + 1;
                                }

                                // Lay out icon, left border, repeated middle and right border from left to right.
                                int width = 0;
                                int iconX = width;
                                if(iconWidth > 0) {
                                    width += iconWidth;
                                }

                                // This 2-pixel gap is added even when there is no icon.
                                width += 2;
                                int leftX = width;
                                if(leftWidth > 0) {
                                    width += leftWidth;
                                }

                                int middleX = width;
                                int textX = width;
                                int totalWidth;
                                if(middleWidth > 0) {
                                    int middleSpan = middleRepeats * middleWidth;
                                    totalWidth = width + middleSpan;
                                    // The text is centred within the tiled span. A span of 24 with
                                    // text of 23 gives (24 - 23) / 2 = 0.
                                    textX += (middleSpan - textWidth) / 2;
                                } else {
                                    totalWidth = width + textWidth;
                                }

                                int rightX = totalWidth;
                                if(rightWidth > 0) {
                                    totalWidth += rightWidth;
                                }

                                int secondaryIconX = 0;
                                int secondaryLeftX = 0;
                                int secondaryMiddleX = 0;
                                int secondaryRightX = 0;
                                int secondaryTextX = 0;
                                if(null != secondary) {
                                    // The secondary splat is laid out the same way, to the right
                                    // of the first, after another 2-pixel gap. totalWidth covers
                                    // both.
                                    totalWidth += 2;
                                    secondaryIconX = totalWidth;
                                    if(secondaryIconWidth > 0) {
                                        totalWidth += secondaryIconWidth;
                                    }

                                    totalWidth += 2;
                                    secondaryLeftX = totalWidth;
                                    if(secondaryLeftWidth > 0) {
                                        totalWidth += secondaryLeftWidth;
                                    }

                                    secondaryMiddleX = totalWidth;
                                    secondaryTextX = totalWidth;
                                    if(secondaryMiddleWidth > 0) {
                                        int middleSpan = secondaryMiddleWidth * secondaryMiddleRepeats;
                                        totalWidth += middleSpan;
                                        secondaryTextX += (middleSpan - secondaryTextWidth) / 2;
                                    } else {
                                        totalWidth += secondaryTextWidth;
                                    }

                                    secondaryRightX = totalWidth;
                                    if(secondaryRightWidth > 0) {
                                        totalWidth += secondaryRightWidth;
                                    }
                                }

                                int remaining = actor.queuedTimes[slot] - client.cycle;
                                // Moves from 0 when the splat appears to the full horizontal
                                // offset at hitCycle. For example, with offset 10 and duration 30,
                                // remaining 30 gives 0 and remaining 0 gives 10.
                                int scrollX = hitsplat.horizontalOffset * 1906139233 - remaining * (1906139233 * hitsplat.horizontalOffset) / (-2083615781 * hitsplat.duration);
                                // Starts at 0 and ends at minus the vertical offset, so the splat
                                // moves by that amount over its lifetime.
                                int scrollY = -(914064119 * hitsplat.verticalOffset) + remaining * (hitsplat.verticalOffset * 914064119) / (-2083615781 * hitsplat.duration);
                                // The combined splat is centred on the shifted screen x and placed
                                // 12 pixels above the shifted screen y.
                                int splatX = (int)(scrollX + (client.screenPos[0] + viewX - (totalWidth >> 1)));
                                int splatY = (int)(viewY + client.screenPos[1] - 12.0F + scrollY);
                                int textY = hitsplat.textOffset * -1053195307 + (splatY + 15);
                                int secondaryTextY = 0;
                                if(secondary != null) {
                                    secondaryTextY = 15 + splatY + -1053195307 * secondary.textOffset;
                                }

                                int hitsplatAlpha = 255;
                                if(-1953672511 * hitsplat.fadeStartTime >= 0) {
                                    // The same fade rule as the health bar, counted from
                                    // fadeStartTime. Out-of-range results draw the splat fully
                                    // opaque.
                                    hitsplatAlpha = (remaining << 8) / (hitsplat.duration * -2083615781 - hitsplat.fadeStartTime * -1953672511);
                                }

                                if(hitsplatAlpha >= 0 && hitsplatAlpha < 255) {
                                    // The alpha becomes the top byte. It tints the sprites through
                                    // blendColor, and it is ORed into the text colour so the text
                                    // fades as well.
                                    int alphaBits = hitsplatAlpha << 24;
                                    int blendColor = alphaBits | 0xffffff;
                                    if(null != icon) {
                                        icon.draw(iconX + splatX - iconOffset, splatY, 0, blendColor, 1);
                                    }

                                    if(left != null) {
                                        left.draw(1010913933 * hitsplat.secondaryOffsetX + (leftX + splatX - leftOffset), splatY + -526209163 * hitsplat.secondaryOffsetY, 0, blendColor, 1);
                                    }

                                    if(null != middle) {
                                        for(int repeat = 0; repeat < middleRepeats; ++repeat) {
                                            middle.draw(splatX + middleX - middleOffset + repeat * middleWidth + hitsplat.secondaryOffsetX * 1010913933, splatY + hitsplat.secondaryOffsetY * -526209163, 0, blendColor, 1);
                                        }
                                    }

                                    if(right != null) {
                                        right.draw(splatX + rightX - rightOffset + 1010913933 * hitsplat.secondaryOffsetX, -526209163 * hitsplat.secondaryOffsetY + splatY, 0, blendColor, 1);
                                    }

                                    font.drawString(text, splatX + textX, textY, hitsplat.textColor * -567800759 | alphaBits, 0, (byte) 94);
                                    if(secondary != null) {
                                        if(secondaryIcon != null) {
                                            secondaryIcon.draw(secondaryIconX + splatX - secondaryIconOffset, splatY, 0, blendColor, 1);
                                        }

                                        if(null != secondaryLeft) {
                                            secondaryLeft.draw(1010913933 * secondary.secondaryOffsetX + (splatX + secondaryLeftX - secondaryLeftOffset), -526209163 * secondary.secondaryOffsetY + splatY, 0, blendColor, 1);
                                        }

                                        if(null != secondaryMiddle) {
                                            for(int repeat = 0; repeat < secondaryMiddleRepeats; ++repeat) {
                                                secondaryMiddle.draw(splatX + secondaryMiddleX - secondaryMiddleOffset + secondaryMiddleWidth * repeat + secondary.secondaryOffsetX * 1010913933, splatY + secondary.secondaryOffsetY * -526209163, 0, blendColor, 1);
                                            }
                                        }

                                        if(null != secondaryRight) {
                                            secondaryRight.draw(1010913933 * secondary.secondaryOffsetX + (secondaryRightX + splatX - secondaryRightOffset), -526209163 * secondary.secondaryOffsetY + splatY, 0, blendColor, 1);
                                        }

                                        secondaryFont.drawString(secondaryText, secondaryTextX + splatX, secondaryTextY, -567800759 * secondary.textColor | alphaBits, 0, (byte) 104);
                                    }
                                } else {
                                    if(null != icon) {
                                        icon.draw(iconX + splatX - iconOffset, splatY);
                                    }

                                    if(null != left) {
                                        left.draw(hitsplat.secondaryOffsetX * 1010913933 + (leftX + splatX - leftOffset), hitsplat.secondaryOffsetY * -526209163 + splatY);
                                    }

                                    if(middle != null) {
                                        for(int repeat = 0; repeat < middleRepeats; ++repeat) {
                                            middle.draw(hitsplat.secondaryOffsetX * 1010913933 + (middleWidth * repeat + (middleX + splatX - middleOffset)), splatY + hitsplat.secondaryOffsetY * -526209163);
                                        }
                                    }

                                    if(right != null) {
                                        right.draw(hitsplat.secondaryOffsetX * 1010913933 + (splatX + rightX - rightOffset), splatY + hitsplat.secondaryOffsetY * -526209163);
                                    }

                                    // The opaque branch sets the text's top byte to full with
                                    // 0xff000000 instead of a computed alpha.
                                    font.drawString(text, splatX + textX, textY, hitsplat.textColor * -567800759 | 0xff000000, 0, (byte) 98);
                                    if(null != secondary) {
                                        if(null != secondaryIcon) {
                                            secondaryIcon.draw(secondaryIconX + splatX - secondaryIconOffset, splatY);
                                        }

                                        if(null != secondaryLeft) {
                                            secondaryLeft.draw(secondaryLeftX + splatX - secondaryLeftOffset + secondary.secondaryOffsetX * 1010913933, splatY + secondary.secondaryOffsetY * -526209163);
                                        }

                                        if(null != secondaryMiddle) {
                                            for(int repeat = 0; repeat < secondaryMiddleRepeats; ++repeat) {
                                                secondaryMiddle.draw(secondaryMiddleWidth * repeat + (secondaryMiddleX + splatX - secondaryMiddleOffset) + 1010913933 * secondary.secondaryOffsetX, splatY + secondary.secondaryOffsetY * -526209163);
                                            }
                                        }

                                        if(null != secondaryRight) {
                                            secondaryRight.draw(secondaryRightX + splatX - secondaryRightOffset + secondary.secondaryOffsetX * 1010913933, splatY + secondary.secondaryOffsetY * -526209163);
                                        }

                                        secondaryFont.drawString(secondaryText, secondaryTextX + splatX, secondaryTextY, -567800759 * secondary.textColor | 0xff000000, 0, (byte) 123);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            for(int linkIndex = 0; linkIndex < -1575649141 * client.linkCount; ++linkIndex) {
                int sourceId = client.linkSources[linkIndex];
                Actor source;
                // Ids below 2048 index client.players. Larger ids point into actorList after 2048
                // is subtracted, so 2050 looks up key 2.
                if(sourceId < 2048) {
                    source = client.players[sourceId];
                } else {
                    source = (Actor)((ObjectHolder)client.actorList.findEntry(sourceId - 2048)).value;
                }

                int targetId = client.linkTargets[linkIndex];
                Actor target;
                if(targetId < 2048) {
                    target = client.players[targetId];
                } else {
                    target = (Actor)((ObjectHolder)client.actorList.findEntry(targetId - 2048)).value;
                }

                // The source's linkCounter is changed before it is passed, so each call updates
                // it.
                LinkRenderer.draw(source, target, (source.linkCounter -= -1705021299) * 1417663045, viewX, viewY, viewWidth, viewHeight, cameraX, cameraY, cameraZ, (short) -15573);
            }

            // The spacing used by the overlap test: ascent plus descent plus 2 pixels.
            int lineHeight = 1181388821 * GraphicElement.loader.descent + 720847107 * GraphicElement.loader.ascent + 2;

            for(int textIndex = 0; textIndex < client.overheadCount * -1367353781; ++textIndex) {
                int textX = client.overheadX[textIndex];
                int textY = client.overheadY[textIndex];
                int halfWidth = client.overheadHalfWidths[textIndex];
                boolean moved = true;

                // Push the text up until it no longer overlaps an earlier one.
                while(moved) {
                    moved = false;

                    for(int other = 0; other < textIndex; ++other) {
                        // Compares this text against every text placed before it. When both boxes
                        // overlap and the other's raised line is still above textY, the text jumps
                        // to one lineHeight above the other. Since the text only ever moves up,
                        // the loop ends.
                        if(textY + 2 > client.overheadY[other] - lineHeight && textY - lineHeight < client.overheadY[other] + 2 && textX - halfWidth < client.overheadX[other] + client.overheadHalfWidths[other] && textX + halfWidth > client.overheadX[other] - client.overheadHalfWidths[other] && client.overheadY[other] - lineHeight < textY) {
                            textY = client.overheadY[other] - lineHeight;
                            moved = true;
                        }
                    }
                }

                // The adjusted y is written back so that later texts test against where this one
                // is actually drawn.
                client.overheadY[textIndex] = textY;
                String text = client.overheadTexts[textIndex].getLabel(129694053);
                // Colour and motion effects apply only when the chatEffectsMode product is 0.
                // Otherwise every text is drawn centred in the single colour -256.
                if(-1232890579 * client.chatEffectsMode == 0) {
                    int color = 16776960;
                    int colorEffect = client.overheadTexts[textIndex].getSize(-1667656231);
                    if(colorEffect < 6) {
                        color = client.overheadColors[colorEffect];
                    }

                    if(6 == colorEffect) {
                        // Effects 6 to 8 switch between two colours depending on whether the plane
                        // product modulo 20 is below 10.
                        color = -1217238501 * client.plane % 20 < 10?16711680:16776960;
                    }

                    if(7 == colorEffect) {
                        color = -1217238501 * client.plane % 20 < 10?255:65535;
                    }

                    if(colorEffect == 8) {
                        color = -1217238501 * client.plane % 20 < 10?45056:8454016;
                    }

                    if(9 == colorEffect) {
                        // progress rises from 0 to 150 as getStateValue falls from getIndexValue
                        // to 0. For example, state 30 of 60 gives 150 - 75 = 75.
                        int progress = 150 - client.overheadTexts[textIndex].getStateValue((byte)2) * 150 / client.overheadTexts[textIndex].getIndexValue(-2072217632);
                        if(progress < 50) {
                            // With progress 10, the colour is 16711680 + 12800 = 16724480. A
                            // progress of 150 or more leaves the colour as it was before this
                            // step.
                            color = 16711680 + 1280 * progress;
                        } else if(progress < 100) {
                            color = 16776960 - 327680 * (progress - 50);
                        } else if(progress < 150) {
                            color = 65280 + 5 * (progress - 100);
                        }
                    }

                    if(10 == colorEffect) {
                        int progress = 150 - client.overheadTexts[textIndex].getStateValue((byte)2) * 150 / client.overheadTexts[textIndex].getIndexValue(-1756843793);
                        if(progress < 50) {
                            color = 16711680 + 5 * progress;
                        } else if(progress < 100) {
                            color = 16711935 - 327680 * (progress - 50);
                        } else if(progress < 150) {
                            color = (progress - 100) * 327680 + 255 - (progress - 100) * 5;
                        }
                    }

                    if(colorEffect == 11) {
                        int progress = 150 - client.overheadTexts[textIndex].getStateValue((byte)2) * 150 / client.overheadTexts[textIndex].getIndexValue(-1708088966);
                        if(progress < 50) {
                            color = 16777215 - 327685 * progress;
                        } else if(progress < 100) {
                            color = 65280 + 327685 * (progress - 50);
                        } else if(progress < 150) {
                            color = 16777215 - 327680 * (progress - 100);
                        }
                    }

                    // ORing with -16777216 sets the top byte, whatever the colour effect produced.
                    color |= -16777216;
                    int moveEffect = client.overheadTexts[textIndex].getFlagsValue((byte) 16);
                    if(0 == moveEffect) {
                        FontHolder.fontB12.drawStringCentered(text, viewX + textX, viewY + textY, color, -16777216, (byte) 62);
                    }

                    if(moveEffect == 1) {
                        // The sine and wave motions get the plane product as their phase argument.
                        FontHolder.fontB12.drawSineText(text, viewX + textX, viewY + textY, color, -16777216, -1217238501 * client.plane, -643835838);
                    }

                    if(2 == moveEffect) {
                        FontHolder.fontB12.drawWaveText(text, viewX + textX, viewY + textY, color, -16777216, -1217238501 * client.plane, -973478229);
                    }

                    if(3 == moveEffect) {
                        int progress = 150 - client.overheadTexts[textIndex].getStateValue((byte)2) * 150 / client.overheadTexts[textIndex].getIndexValue(-1787417473);
                        FontHolder.fontB12.drawSineAmplitudeText(text, viewX + textX, viewY + textY, color, -16777216, -1217238501 * client.plane, progress, -1877458772);
                    }

                    if(4 == moveEffect) {
                        // scroll grows from 0 to the text width plus 100 as progress goes from 0
                        // to 150. With width 50 and progress 75, that gives 75 * 150 / 150 = 75.
                        int scroll = (150 - client.overheadTexts[textIndex].getStateValue((byte)2) * 150 / client.overheadTexts[textIndex].getIndexValue(-1996724516)) * (GraphicElement.loader.measureText(text, (byte) -107) + 100) / 150;
                        // Clips to a 100-pixel window centred on textX, so the text slides through
                        // it. The viewport clip is put back afterwards.
                        ChartElement.sharedBuffer.setClip(viewX + textX - 50, viewY, viewX + textX + 50, viewY + viewHeight);
                        FontHolder.fontB12.drawString(text, viewX + textX + 50 - scroll, viewY + textY, color, -16777216, (byte) 123);
                        ChartElement.sharedBuffer.setClip(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
                    }

                    if(moveEffect == 5) {
                        int progress = 150 - client.overheadTexts[textIndex].getStateValue((byte)2) * 150 / client.overheadTexts[textIndex].getIndexValue(-1952300950);
                        int shift = 0;
                        // The text comes in from above during the first 25 units and sinks out
                        // during the last 25. Progress 0 gives -25, and progress 130 gives 5.
                        if(progress < 25) {
                            shift = progress - 25;
                        } else if(progress > 125) {
                            shift = progress - 125;
                        }

                        int textHeight = 720847107 * GraphicElement.loader.ascent + 1181388821 * GraphicElement.loader.descent;
                        // Limits drawing to the text's own band, so any part shifted out of it is
                        // hidden.
                        ChartElement.sharedBuffer.setClip(viewX, viewY + textY - textHeight - 1, viewX + viewWidth, viewY + textY + 5);
                        FontHolder.fontB12.drawStringCentered(text, viewX + textX, viewY + textY + shift, color, -16777216, (byte) 116);
                        ChartElement.sharedBuffer.setClip(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
                    }
                } else {
                    FontHolder.fontB12.drawStringCentered(text, viewX + textX, viewY + textY, -256, -16777216, (byte) 124);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.iv(" + ')');
        }
    }

    /**
     * Fills an 8 by 128 grid of rectangles on the canvas, each coloured from
     * LifecycleHandler.values. The grid spans the width and height products of state from baseX
     * and baseY. Row x is drawn at vertical slot 7 - x, so x = 7 ends up at the top.
     */
    static void drawMinimapTile(Canvas2 canvas, int baseX, int baseY, ClientState state, int hue, byte unused) {
        try {
            for(int x = 7; x >= 0; --x) {
                for(int y = 127; y >= 0; --y) {
                    // Palette index packed from hue (6 bits), row (3 bits) and column (7 bits).
                    int paletteIndex = (hue & 63) << 10 | (x & 7) << 7 | y & 127;
                    // The palette lookup is bracketed by a hold on the second shared colour
                    // table and its release (as MinimapDrawer does), so it reads that table.
                    ChunkedResource.resetCounters(false, true, 1729319264);
                    int rgb = LifecycleHandler.values[paletteIndex];
                    PriorityLevel.clearPendingFlags(false, true, -1493599496);
                    // For a width product of 256, column y starts at y * 256 >> 7 = 2y, and the
                    // cell is 256 >> 7 = 2 wide plus 1. Each cell overlaps its neighbour by a
                    // pixel, so rounding leaves no gaps. OR-ing in 255 << 24 makes every cell
                    // opaque.
                    canvas.fillRect((y * (state.width * 208508383) >> 7) + baseX, baseY + ((7 - x) * (state.height * 789625135) >> 3), 1 + (208508383 * state.width >> 7), (789625135 * state.height >> 3) + 1, 255 << 24 | rgb, 0);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeb.d(" + ')');
        }
    }
}
