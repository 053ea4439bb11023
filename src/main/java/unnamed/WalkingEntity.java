/*
 * Moves and animates a single world entity that either travels toward a target point or is pinned
 * to an actor by followTarget. A move call sets a per-tick horizontal velocity and a vertical
 * slope, or a parabola, so the entity reaches its target after the remaining frames. stepAlong
 * then integrates that motion over an elapsed tick count and turns the transform to face along it.
 * The render entry points load the animated model, bind it to a renderer obtained on first need
 * through updateModel, and cache the model's busy state and frame count. Several tile-linking
 * hooks throw IllegalStateException, and most query hooks return fixed values.
 */
package unnamed;

public
class WalkingEntity extends TileRegionEntity {

    // Integer fields are stored encoded by constant multipliers and decoded where read.
    public final int    turnRate;
    /**
     * Decoded, this is the movement's total frame count; the move methods use it plus one, minus
     * the offset already spent, as the number of ticks left.
     */
    public final int    frameDuration;
    /**
     * Decoded, this is subtracted from every terrain height sampled for the entity.
     */
    final int           heightOffset;
    /**
     * A decoded value of -1 selects straight-line vertical motion; any other value makes the
     * vertical path a parabola whose starting slope comes from the tangent of this value times a
     * fixed factor.
     */
    final int           turnMode;
    /**
     * Decoded, zero means no actor to follow; negative values name a player slot and positive ones
     * an actor-list entry, both offset by one (see followTarget).
     */
    final int           targetIndex;
    public final int    seqIndex;
    public final int    speedBase;
    /**
     * When true, the height is re-sampled from the terrain on every move and step instead of
     * following slope and acceleration.
     */
    final boolean       followTerrain;
    /**
     * Decoded, this is the distance a move call advances the position straight toward its target
     * while the entity is not yet frozen.
     */
    final int           speed;
    /**
     * Encoded definition id; the constructor and loadAnimation decode it to look up the type's
     * definition.
     */
    final int           typeId;
    /**
     * Animation handler created in the constructor; it is passed to the definition to build the
     * drawn model and is advanced by stepAlong.
     */
    final ModelModifier       model;

    /**
     * Horizontal velocity per tick along x and z, set by the move methods so that the remaining
     * distance is covered in exactly the remaining ticks.
     */
    double              dirX;
    double              dirY;
    /**
     * Length of (dirX, dirY); stepAlong pairs it with slope to compute the pitch.
     */
    double              speedMagnitude;
    /**
     * Vertical velocity per tick; in parabola mode stepAlong adds acceleration times elapsed to it
     * on each step.
     */
    double              slope;
    /**
     * Constant vertical acceleration chosen so that the height reaches the target exactly after
     * ticksLeft ticks.
     */
    double              acceleration;

    int                 health;
    /**
     * Decoded, a negative value skips the slot offset in followTarget; otherwise it indexes the
     * actor config's offset arrays and faceTargets.
     */
    final int           slotIndex;

    /**
     * getHealth, readHealth and getHealthRaw all return the decoded health set from defaultHealth.
     */
    public int getHealth(){return 2016305223 * health;}

    /**
     * Encoded frame count of the last loaded model; getDepth, getHeight, getWidth and
     * getPlaneOffset all return it decoded.
     */
    int                 pathLength;

    @Override
    public int getDepth(){return 460528949 * pathLength;}

    @Override
    public int getHeight(){return 460528949 * pathLength;}

    @Override
    public int getWidth(){return 460528949 * pathLength;}

    /**
     * Set by the first stepAlong call. After that, the move methods stop repositioning the entity
     * and stop resetting the parabola's slope, and followTarget does nothing.
     */
    boolean             frozen = false;

    /**
     * Copied from model.isBusy() on each draw pass and returned by several of the query overrides
     * below.
     */
    boolean             busy;

    /**
     * Obtained in updateModel and its copies; stays null until the model first yields templates or
     * trees.
     */
    ClientListener              renderer;

/**
 *  Creates the entity at the given position, at the terrain height less
 *  the height offset, and sets up its animation model.
 */
    public WalkingEntity(World scene, int typeId, int plane, int x, int y, int z,
	    int heightOffset, int turnRate, int duration, int turnMode,
	    int speed, int targetIndex, int seqIndex, int speedBase,
	    boolean followTerrain, int slotIndex, int defaultHealth)
    {
	// The start height is the terrain height sampled at (y, z) less the offset. The initial bounds
	// are y and z shifted right by 9, the same cell size as the division by 512 in the tick hooks.
	super(scene, plane, x, y, World.sampleHeight(y, z, plane, (byte) -105) - heightOffset, z,
	    y >> 9, y >> 9, z >> 9, z >> 9, false, (byte) 0);
	// Any RuntimeException in the body is rethrown through ErrorWrapper.wrapError with a tag
	// naming this method; the other tagged methods follow the same pattern.
	try {
	    this.typeId = 30771489 * typeId;
	    this.turnRate = 669879921 * turnRate;
	    this.frameDuration = -1126873373 * duration;
	    this.turnMode = turnMode * 2062534731;
	    this.speed = -1782007547 * speed;
	    this.targetIndex = -1994410317 * targetIndex;
	    this.seqIndex = seqIndex * 1637139403;
	    this.heightOffset = heightOffset * -923535549;
	    this.speedBase = -1450986019 * speedBase;
	    this.followTerrain = followTerrain;
	    frozen = false;
	    this.slotIndex = 682972655 * slotIndex;
	    health = 1922779511 * defaultHealth;
	    // The animation index comes from the type's definition, looked up with the decoded type
	    // id, so typeId must be assigned before this line.
	    int index = ImageSpec.resourceLoader.lookup(this.typeId * -1256113439, 1865834584).modelColor * -1954934127;
	    model = new ForwardingHandler(this, false);
	    // Starts the type's animation on the new handler at the looked-up index.
	    model.playAt(index, (byte)1 );
	    allocateTiles(1, (byte) -28);
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.<init>(" + ')');
	}
    }

    /**
     * Like canFollow, isOpen, isBridgeAt, isEmpty and isWaterAt, this reports the busy flag from
     * the last draw pass.
     */
    @Override
    boolean isBlockedAt(byte epoch)
    {
	try {
	    return busy;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.bu(" + ')');
	}
    }

    @Override
    public int getPlaneOffset(byte dummy)
    {
	try {
	    return 460528949 * pathLength;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.bd(" + ')');
	}
    }

    public int readHealth(short dummy)
    {
	try {
	    return health * 2016305223;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.p(" + ')');
	}
    }

    /**
     * Loads the model with flag 2048 and applies the transform and renderer update. It then
     * attaches the model under slots[0] to a pooled group, records busy and the frame count, and
     * returns the group. A null model returns null before anything is touched.
     */
    @Override
    PathWalker getSlotAt(Canvas2 scene)
    {
	Model model = loadAnimation(scene, 2048, 133528352);
	if(null == model) return null;

	Matrix4 transform = getMatrix();

	updateModel(scene, model, transform, -1738365337);

	PathWalker group = LoadingScreen.acquireBuffer(false, (byte) -93);
	// Attaches the model to the same transform that updateModel has just set on it.
	model.attachTo(transform, slots[0], 0);

	if(null != renderer)
	    scene.setPaint(renderer.getRootScene());

	// busy is read before release, while the frame count below is read after it.
	busy = model.isBusy();
	model.release();

	pathLength = model.getFrameCount() * 2127695133;
	return group;
    }

    /**
     * Returns false, as do canMoveHere, canPlaceAt, isSolidAt, isReachable and isLocked.
     */
    @Override
    final boolean canStep(int dummy)
    {
	try {
	    return false;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.gw(" + ')');
	}
    }

    /**
     * Same steps as getSlotAt.
     */
    @Override
    PathWalker getLayerAt(Canvas2 scene)
    {
	Model model = loadAnimation(scene, 2048, 690522408);
	if(null == model) return null;

	Matrix4 transform = getMatrix();

	updateModel(scene, model, transform, 1776969580);

	PathWalker group = LoadingScreen.acquireBuffer(false, (byte) -64);
	model.attachTo(transform, slots[0], 0);

	if(null != renderer)
	    scene.setPaint(renderer.getRootScene());

	busy = model.isBusy();
	model.release();

	pathLength = model.getFrameCount() * 2127695133;
	return group;
    }

    /**
     * Collapses the x and z bounds to the single cell holding the current position. The cast
     * truncates toward zero, so vx 1300 gives cell 2 and vx -100 gives cell 0.
     */
    @Override
    void onUpdate()
    {
	Vector3 position = getTransform().vector;
	minX = maxX = (short) (int) (position.vx / 512.0F);
	minY = maxY = (short) (int) (position.vz / 512.0F);
    }

    public int getHealthRaw(){return health * 2016305223;}

    @Override
    boolean canFollow(){return busy;}

    /**
     * Same bounds update as onUpdate.
     */
    @Override
    void onStop()
    {
	Vector3 position = getTransform().vector;
	minX = maxX = (short) (int) (position.vx / 512.0F);
	minY = maxY = (short) (int) (position.vz / 512.0F);
    }

    @Override
    boolean canMoveHere(){return false;}

    @Override
    boolean isOpen(){return busy;}

    /**
     * Same bounds update as onUpdate.
     */
    @Override
    void onStart()
    {
	Vector3 position = getTransform().vector;
	minX = maxX = (short) (int) (position.vx / 512.0F);
	minY = maxY = (short) (int) (position.vz / 512.0F);
    }

    /**
     * This hook, like resetTiles, clearLinks, connectTiles, reconnectTiles, linkTiles and
     * updateEntry, throws IllegalStateException, so callers must not invoke it on this entity.
     */
    @Override
    final void initTiles(){throw new IllegalStateException();}

    /**
     * Returns no bounds, as do findTileAt, getPathAt and getRouteAt.
     */
    @Override
    public CircleBounds getTileInfo(Canvas2 scene,int dummy)
    {
	try {
	    return null;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.fj(" + ')');
	}
    }

    /**
     * Refreshes the model without drawing it: loads it with flag 0, stores its frame count,
     * releases it, then applies the transform and renderer update.
     */
    @Override
    void setTileFlag(Canvas2 scene, int dummy)
    {
	try {
	    Model model = loadAnimation(scene, 0, -1331997689);
	    if(model == null) return;
	    Matrix4 transform = getMatrix();
	    pathLength = model.getFrameCount() * 2127695133;
	    model.release();
	    updateModel(scene, model, transform, 300982620);
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.gb(" + ')');
	}
    }

    /**
     * Sets the transform on the model. It obtains a renderer when none is held, or the held one is
     * released, and the model has templates or trees. It then feeds the renderer the model parts
     * with client.cycle and the bounds as the tick hooks last set them.
     */
    void updateModel(Canvas2 scene, Model model, Matrix4 transform, int dummy)
    {
	try {
	    model.setMatrix(transform);
	    NodeTemplate[] pieces = model.getTemplates();
	    TreeNode[] faces = model.getTrees();
	    if((null == renderer || renderer.released) && (pieces != null || null != faces))
		renderer = ClientListener.obtain(client.cycle, true);
	    if(renderer != null) {
		renderer.update(scene, client.cycle, pieces, faces, false);
		renderer.setCount(plane, minX, maxX, minY, maxY);
	    }
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.e(" + ')');
	}
    }

    /**
     * Same bounds update as onUpdate, with error wrapping.
     */
    @Override
    void tick(int cycle)
    {
	try {
	    Vector3 position = getTransform().vector;
	    minX = maxX = (short) (int) (position.vx / 512.0F);
	    minY = maxY = (short) (int) (position.vz / 512.0F);
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.bg(" + ')');
	}
    }

    @Override
    final void resetTiles(){throw new IllegalStateException();}

    @Override
    final void updateEntry(int dummy)
    {
	try {
	    throw new IllegalStateException();
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.gh(" + ')');
	}
    }

    @Override
    final void clearLinks(){throw new IllegalStateException();}

    /**
     * Reports no flags at any cell.
     */
    @Override
    boolean checkFlagsAt(Canvas2 scene, int x, int y)
    {
	return false;
    }

    @Override
    boolean canPlaceAt(Canvas2 scene, int x, int y, int dummy)
    {
	try {
	    return false;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.ge(" + ')');
	}
    }

    @Override
    boolean isBridgeAt()
    {
	return busy;
    }

    @Override
    final void connectTiles(Canvas2 scene, TileScene scheme, int index, 
	int x, int y, boolean flag)
    {
	throw new IllegalStateException();
    }

    @Override
    final void reconnectTiles(Canvas2 scene, TileScene scheme, int index, 
	int x, int y, boolean flag)
    {
	throw new IllegalStateException();
    }

    @Override
    public CircleBounds findTileAt(Canvas2 scene)
    {
	return null;
    }

    @Override
    public CircleBounds getPathAt(Canvas2 scene)
    {
	return null;
    }

    @Override
    public CircleBounds getRouteAt(Canvas2 scene)
    {
	return null;
    }

    @Override
    boolean isEmpty()
    {
	return busy;
    }

    /**
     * Same steps as getSlotAt, with error wrapping.
     */
    @Override
    PathWalker findLayerAt(Canvas2 scene, byte dummy)
    {
	try {
	    Model model = loadAnimation(scene, 2048, -1350024485);
	    if(null == model) return null;

	    Matrix4 transform = getMatrix();

	    updateModel(scene, model, transform, -1632528389);

	    PathWalker group = LoadingScreen.acquireBuffer(false, (byte) -118);
	    model.attachTo(transform, slots[0], 0);

	    if(null != renderer)
		scene.setPaint(renderer.getRootScene());

	    busy = model.isBusy();
	    model.release();

	    pathLength = model.getFrameCount() * 2127695133;
	    return group;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.fw(" + ')');
	}
    }

    /**
     * Same steps as setTileFlag, without error wrapping.
     */
    @Override
    void unlinkTile(Canvas2 scene)
    {
	Model model = loadAnimation(scene, 0, 861966348);
	if(model == null) return;
	Matrix4 transform = getMatrix();
	pathLength = model.getFrameCount() * 2127695133;
	model.release();
	updateModel(scene, model, transform, 673946092);
    }

    @Override
    final boolean isLocked()
    {
	return false;
    }

    @Override
    boolean isWaterAt()
    {
	return busy;
    }

    @Override
    boolean isSolidAt(int dummy)
    {
	try {
	    return false;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.bp(" + ')');
	}
    }

    @Override
    final boolean isReachable()
    {
	return false;
    }

    /**
     * Same lookup as loadAnimation, without error wrapping.
     */
    Model loadSequenceAt(Canvas2 scene, int flags)
    {
	return ImageSpec.resourceLoader.lookup(-1256113439 * typeId, 1128031182).getModelSimple(scene, flags, model, (byte)2, -483250106);
    }

    /**
     * refreshModel, rebuildModel and applyModel repeat updateModel's body without error wrapping.
     */
    void refreshModel(Canvas2 scene, Model model, Matrix4 transform)
    {
	model.setMatrix(transform);
	NodeTemplate[] pieces = model.getTemplates();
	TreeNode[] faces = model.getTrees();
	if((null == renderer || renderer.released) && (pieces != null || null != faces))
	    renderer = ClientListener.obtain(client.cycle, true);
	if(renderer != null) {
	    renderer.update(scene, client.cycle, pieces, faces, false);
	    renderer.setCount(plane, minX, maxX, minY, maxY);
	}
    }

    void rebuildModel(Canvas2 scene, Model model, Matrix4 transform)
    {
	model.setMatrix(transform);
	NodeTemplate[] pieces = model.getTemplates();
	TreeNode[] faces = model.getTrees();
	if((null == renderer || renderer.released) && (pieces != null || null != faces))
	    renderer = ClientListener.obtain(client.cycle, true);
	if(renderer != null) {
	    renderer.update(scene, client.cycle, pieces, faces, false);
	    renderer.setCount(plane, minX, maxX, minY, maxY);
	}
    }

    void applyModel(Canvas2 scene, Model model, Matrix4 transform)
    {
	model.setMatrix(transform);
	NodeTemplate[] pieces = model.getTemplates();
	TreeNode[] faces = model.getTrees();
	if((null == renderer || renderer.released) && (pieces != null || null != faces))
	    renderer = ClientListener.obtain(client.cycle, true);
	if(renderer != null) {
	    renderer.update(scene, client.cycle, pieces, faces, false);
	    renderer.setCount(plane, minX, maxX, minY, maxY);
	}
    }

    /**
     * Finds the type's definition by the decoded type id and asks it for a model built with the
     * given flags and the animation handler; every caller treats a null result as nothing to draw
     * or update.
     */
    Model loadAnimation(Canvas2 scene, int flags, int dummy)
    {
	try {
	    return ImageSpec.resourceLoader.lookup(-1256113439 * typeId, 1367234794).getModelSimple(scene, flags, model, (byte)2, -483250106);
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.q(" + ')');
	}
    }

    @Override
    final void linkTiles(Canvas2 scene, TileScene scheme, int index, 
	int x, int y, boolean flag, int dummy)
    {
	try {
	    throw new IllegalStateException();
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.gs(" + ')');
	}
    }

    /**
     * Aims the entity at (xTarget, yTarget) with target height deltaZ, where offset counts the
     * ticks already spent. While not frozen, it first steps speed units straight toward the target
     * and re-samples the terrain if followTerrain is set. It then sets dirX and dirY so the rest
     * is covered in ticksLeft ticks: decoded duration 30 and offset 10 give ticksLeft 21, and a
     * target 210 units away on x gives dirX 10.
     */
    public final void moveTo(int xTarget, int yTarget, int deltaZ, int offset,
	byte dummy)
    {
	try {
	    Vector3 position = Vector3.obtainCopy(getTransform().vector);

	    if(!frozen) {
		float distX = xTarget - position.vx;
		float distZ = yTarget - position.vz;
		float dist = (float) Math.sqrt(distX * distX + distZ * distZ);
		// A zero distance skips the step and avoids dividing by zero.
		if(dist != 0.0F) {
		    position.vx += (distX * (speed * -512742451)) / dist;
		    position.vz += (distZ * (-512742451 * speed)) / dist;
		}
		if(followTerrain)
		    position.vy = World.sampleHeight((int) position.vx, (int) position.vz, plane, (byte) -39)
			- -1796354709 * heightOffset;
		setPosition(position);
	    }
	    // Spread the remaining distance over the ticks left; with a turn mode
	    // the vertical motion follows a parabola.
	    double ticksLeft = -460575029 * frameDuration + 1 - offset;
	    // When offset equals the duration plus one, ticksLeft is zero and these double divisions
	    // give infinity or NaN rather than throwing.
	    dirX = (xTarget - position.vx) / ticksLeft;
	    dirY = (yTarget - position.vz) / ticksLeft;
	    speedMagnitude = Math.sqrt(dirY * dirY + dirX * dirX);
	    // A decoded turnMode of -1 means straight-line vertical motion, where slope is just the
	    // height difference divided by ticksLeft.
	    if(-1 != turnMode * -860896925) {
		// Once frozen, the slope reached so far is kept and only the acceleration is recomputed,
		// so the path still ends at deltaZ.
		if(!frozen)
		    slope = -speedMagnitude * Math.tan(-860896925 * turnMode * 0.02454369);
		// Solves vy + slope*t + acceleration*t*t/2 = deltaZ for t = ticksLeft, the same motion
		// stepAlong integrates; vy 0, deltaZ 100, slope 0 and t 10 give acceleration 2.
		acceleration = 2.0 * (deltaZ - position.vy - slope * ticksLeft) / (ticksLeft * ticksLeft);
	    } else slope = (deltaZ - position.vy) / ticksLeft;
	    // Returns the pooled copy obtained from Vector3.obtainCopy.
	    position.recycle();
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.d(" + ')');
	}
    }

    /**
     * Same steps as moveTo without error wrapping; moveAlong, moveTowards and moveSmooth repeat
     * them too.
     */
    public final void moveBy(int xTarget, int yTarget, int deltaZ, int offset)
    {
	Vector3 position = Vector3.obtainCopy(getTransform().vector);

	if(!frozen) {
	    float distX = xTarget - position.vx;
	    float distZ = yTarget - position.vz;
	    float dist = (float) Math.sqrt(distX * distX + distZ * distZ);
	    if(dist != 0.0F) {
		position.vx += (distX * (speed * -512742451)) / dist;
		position.vz += (distZ * (-512742451 * speed)) / dist;
	    }
	    if(followTerrain)
		position.vy = World.sampleHeight((int) position.vx, (int) position.vz, plane, (byte) -74)
		    - -1796354709 * heightOffset;
	    setPosition(position);
	}
	double ticksLeft = -460575029 * frameDuration + 1 - offset;
	dirX = (xTarget - position.vx) / ticksLeft;
	dirY = (yTarget - position.vz) / ticksLeft;
	speedMagnitude = Math.sqrt(dirY * dirY + dirX * dirX);
	if(-1 != turnMode * -860896925) {
	    if(!frozen)
		slope = -speedMagnitude * Math.tan(-860896925 * turnMode * 0.02454369);
	    acceleration = 2.0 * (deltaZ - position.vy - slope * ticksLeft) / (ticksLeft * ticksLeft);
	} else slope = (deltaZ - position.vy) / ticksLeft;
	position.recycle();
    }

    /**
     * Same steps as moveTo.
     */
    public final void moveAlong(int xTarget, int yTarget, int deltaZ, int offset)
    {
	Vector3 position = Vector3.obtainCopy(getTransform().vector);

	if(!frozen) {
	    float distX = xTarget - position.vx;
	    float distZ = yTarget - position.vz;
	    float dist = (float) Math.sqrt(distX * distX + distZ * distZ);
	    if(dist != 0.0F) {
		position.vx += (distX * (speed * -512742451)) / dist;
		position.vz += (distZ * (-512742451 * speed)) / dist;
	    }
	    if(followTerrain)
		position.vy = World.sampleHeight((int) position.vx, (int) position.vz, plane, (byte) -68)
		    - -1796354709 * heightOffset;
	    setPosition(position);
	}
	double ticksLeft = -460575029 * frameDuration + 1 - offset;
	dirX = (xTarget - position.vx) / ticksLeft;
	dirY = (yTarget - position.vz) / ticksLeft;
	speedMagnitude = Math.sqrt(dirY * dirY + dirX * dirX);
	if(-1 != turnMode * -860896925) {
	    if(!frozen)
		slope = -speedMagnitude * Math.tan(-860896925 * turnMode * 0.02454369);
	    acceleration = 2.0 * (deltaZ - position.vy - slope * ticksLeft) / (ticksLeft * ticksLeft);
	} else slope = (deltaZ - position.vy) / ticksLeft;
	position.recycle();
    }

    /**
     * Same steps as moveTo; check is not read.
     */
    public final void moveTowards(int xTarget, int yTarget, int deltaZ, int offset, byte check)
    {
	Vector3 position = Vector3.obtainCopy(getTransform().vector);

	if(!frozen) {
	    float distX = xTarget - position.vx;
	    float distZ = yTarget - position.vz;
	    float dist = (float) Math.sqrt(distX * distX + distZ * distZ);
	    if(dist != 0.0F) {
		position.vx += (distX * (speed * -512742451)) / dist;
		position.vz += (distZ * (-512742451 * speed)) / dist;
	    }
	    if(followTerrain)
		position.vy = World.sampleHeight((int) position.vx, (int) position.vz, plane, (byte) -126)
		    - -1796354709 * heightOffset;
	    setPosition(position);
	}
	double ticksLeft = -460575029 * frameDuration + 1 - offset;
	dirX = (xTarget - position.vx) / ticksLeft;
	dirY = (yTarget - position.vz) / ticksLeft;
	speedMagnitude = Math.sqrt(dirY * dirY + dirX * dirX);
	if(-1 != turnMode * -860896925) {
	    if(!frozen)
		slope = -speedMagnitude * Math.tan(-860896925 * turnMode * 0.02454369);
	    acceleration = 2.0 * (deltaZ - position.vy - slope * ticksLeft) / (ticksLeft * ticksLeft);
	} else slope = (deltaZ - position.vy) / ticksLeft;
	position.recycle();
    }

    /**
     * Same steps as moveTo.
     */
    public final void moveSmooth(int xTarget, int yTarget, int deltaZ, int offset)
    {
	Vector3 position = Vector3.obtainCopy(getTransform().vector);

	if(!frozen) {
	    float distX = xTarget - position.vx;
	    float distZ = yTarget - position.vz;
	    float dist = (float) Math.sqrt(distX * distX + distZ * distZ);
	    if(dist != 0.0F) {
		position.vx += (distX * (speed * -512742451)) / dist;
		position.vz += (distZ * (-512742451 * speed)) / dist;
	    }
	    if(followTerrain)
		position.vy = World.sampleHeight((int) position.vx, (int) position.vz, plane, (byte) -37)
		    - -1796354709 * heightOffset;
	    setPosition(position);
	}
	double ticksLeft = -460575029 * frameDuration + 1 - offset;
	dirX = (xTarget - position.vx) / ticksLeft;
	dirY = (yTarget - position.vz) / ticksLeft;
	speedMagnitude = Math.sqrt(dirY * dirY + dirX * dirX);
	if(-1 != turnMode * -860896925) {
	    if(!frozen)
		slope = -speedMagnitude * Math.tan(-860896925 * turnMode * 0.02454369);
	    acceleration = 2.0 * (deltaZ - position.vy - slope * ticksLeft) / (ticksLeft * ticksLeft);
	} else slope = (deltaZ - position.vy) / ticksLeft;
	position.recycle();
    }

    /**
     * Advances the motion set by a move call by elapsed ticks and marks the entity frozen. It
     * edits a Transform2 built from the current transform and writes it back with setTransform.
     */
    public final void stepAlong(int elapsed, int dummy)
    {
	try {
	    frozen = true;

	    Transform2 transform = new Transform2(getTransform());
	    Vector3 position = transform.vector;

	    position.vx = (float) (position.vx + dirX * elapsed);
	    position = transform.vector;
	    position.vz = (float) (position.vz + dirY * elapsed);

	    // followTerrain takes priority over both vertical modes.
	    if(followTerrain)
		transform.vector.vy = World.sampleHeight((int) transform.vector.vx, (int) transform.vector.vz, plane, (byte) -82)
		    - heightOffset * -1796354709;
	    else if(-1 != -860896925 * turnMode) {
		position = transform.vector;
		// Exact integration under constant acceleration: slope 0, acceleration 2 and elapsed 10
		// raise vy by 100 and leave slope at 20.
		position.vy = (float) (position.vy + (slope * elapsed
		    + elapsed * (acceleration * 0.5 * elapsed)));
		slope += acceleration * elapsed;
	    } else {
		position = transform.vector;
		position.vy = (float) (position.vy + elapsed * slope);
	    }
	    // Pitch about x comes from the vertical speed against the horizontal speed; yaw about y
	    // comes from the heading, turned by pi.
	    transform.matrix.setRotation(1.0F, 0.0F, 0.0F, (float) Math.atan2(slope, speedMagnitude));

	    Quaternion rotation = Quaternion.acquire();
	    rotation.setRotation(0.0F, 1.0F, 0.0F, (float) Math.atan2(dirX, dirY) - 3.1415927F);
	    transform.matrix.multiply(rotation);
	    rotation.recycle();
	    setTransform(transform);

	    // Advances the animation one step and rewinds it when it finishes, so it loops.
	    if(model.advance(1, 16711935) && model.isFinished((byte) -76))
		model.rewind(1022048101);
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.i(" + ')');
	}
    }

    /**
     * Pins the entity to an actor until the first stepAlong freezes it. Outside client mode 4, a
     * negative decoded index t gives player -t - 1, so t = -3 gives players[2], or sharedBuffer
     * when 2 is the local player index. A positive t gives actor-list entry t - 1. If no actor is
     * found, the position is left unchanged.
     */
    public void followTarget(int passes)
    {
	try {
	    if(frozen)
		return;

	    if(-1618220933 * targetIndex != 0) {
		Actor actor = null;

		// When clientMode decodes to 4, targetIndex minus one selects an entry of
		// DefinitionLoader.spriteDefs, whose actor is used.
		if(client.clientMode * -1733889747 == 4) {
		    actor = DefinitionLoader.spriteDefs[-1618220933 * targetIndex - 1].getActive(1412910854);
		} else if(targetIndex * -1618220933 < 0) {
		    int index = -(-1618220933 * targetIndex) - 1;
		    if(client.localPlayerIndex * -1170901053 == index)
			actor = client.sharedBuffer;
		    else actor = client.players[index];
		} else {
		    int index = -1618220933 * targetIndex - 1;
		    ObjectHolder node = (ObjectHolder) client.actorList.findEntry(index);
		    if(node != null)
			actor = (Actor) node.value;
		}
		if(actor != null) {
		    Vector3 position = actor.getTransform().vector;
		    // Places the entity on the actor's x and z, at the terrain height there less the
		    // height offset.
		    setPosition(position.vx, World.sampleHeight((int) position.vx, (int) position.vz, plane, (byte)-101)
			- heightOffset * -1796354709, position.vz);
		    if(slotIndex * 1180596495 >= 0) {
			ObjectDefinition4 config = actor.getConfig((short)27094);
			// Offsets for this slot from modelIds and textureSets are summed, x from element 0 and
			// z from element 2.
			int x = 0;
			int z = 0;
			if(null != config.modelIds && config.modelIds[slotIndex * 1180596495] != null) {
			    x += config.modelIds[slotIndex * 1180596495][0];
			    z += config.modelIds[slotIndex * 1180596495][2];
			}
			if(config.textureSets != null && config.textureSets[slotIndex * 1180596495] != null) {
			    x += config.textureSets[1180596495 * slotIndex][0];
			    z += config.textureSets[1180596495 * slotIndex][2];
			}
			if(x != 0 || z != 0) {
			    // Rotate the slot offset by the actor's turn away from its base facing.
			    int baseAngle = actor.facingInterp.maskPosition(646127904);
			    int endAngle = baseAngle;
			    if(actor.faceTargets != null && -1 != actor.faceTargets[1180596495 * slotIndex])
				endAngle = actor.faceTargets[slotIndex * 1180596495];
			    // The mask keeps the angle difference within 0..16383 before it indexes the
			    // tables, so base 100 and end 50 give 16334; the rotated products are then shifted
			    // right by 14.
			    int d = endAngle - baseAngle & 0x3fff;
			    int sin = TrigTable.sinTable[d];
			    int cos = TrigTable.cosTable[d];
			    int rotatedX = z * sin + cos * x >> 14;
			    int rotatedZ = z * cos - sin * x >> 14;
			    Vector3 offset = Vector3.obtainCopy(getTransform().vector);
			    offset.vx += rotatedX;
			    offset.vz += rotatedZ;
			    setPosition(offset);
			    offset.recycle();
			}
		    }
		}
	    }
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.a(" + ')');
	}
    }

    /**
     * stopRendering, resetRenderer and disposeRenderer each only mark the held renderer dirty, and
     * do nothing when none has been obtained.
     */
    public void stopRendering(int passes)
    {
	try {
	    if(null != renderer)
		renderer.markDirty();
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apn.u(" + ')');
	}
    }

    public void resetRenderer()
    {
	if(null != renderer)
	    renderer.markDirty();
    }

    public void disposeRenderer()
    {
	if(null != renderer)
	    renderer.markDirty();
    }
}
