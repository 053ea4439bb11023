/*
 * Holds a camera's pose, lens and mode state, checks changes against the pairing of camera type
 * and orientation, and turns that state into per-frame update, render and draw calls. The checked
 * setters first pass isValidState. Positional setters also need cameraMode.trusted to be true,
 * while the up-vector and zoom setters need it false, so the chosen mode decides which group may
 * write. Each frame a caller can run an update method to advance the projection, controller and
 * scene nodes, then a render method to feed the current or previous pose to the mode's routine,
 * then a draw method once projection and controller both report ready. createProjection and
 * createController build those two helpers from an enum kind, and the reset methods drop them
 * along with the pose. Many methods repeat one body under several names, and some wrap runtime
 * failures through ErrorWrapper with a tag string.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * Camera state with two groups of setters: VIEW/CHASE-style modes whose
 * MemberResolver.trusted is true accept position, base offset, base target, layer and
 * scale, while other modes accept only the up vectors and zoom. Every setter first requires
 * isValidState, so a camera whose orientation does not match its type is effectively read-only.
 */
public class Camera {
	/**
	 * Written only as layer times a constant by the setLayerAndScale family, or 0 by reset and the
	 * constructor; render methods multiply it by a second constant before passing it on, and int
	 * multiplication wraps silently on overflow.
	 */
	int renderLayer;
	/**
	 * THIRD-mode up vector that render methods use when usePrev is true, paired with upBase for
	 * false; final, so setters write into it and any reference handed out keeps tracking it.
	 */
	final Vector3 upVector;
	/**
	 * drawFrame uses a perspective lens when this is TYPE_ONE and an orthographic one otherwise;
	 * reset sets it to TYPE_ONE.
	 */
	FlagEnum viewState;
	/**
	 * Kind most recently passed to createProjection, or null after reset.
	 */
	FlagEnum projectionKind;
	/**
	 * Built by createProjection; drawFrame needs it present and ready together with the
	 * controller, while updateAll advances it alone whenever it is non-null.
	 */
	BaseAnimation projection;
	/**
	 * Kind most recently passed to createController, or null after reset.
	 */
	SpawnMode controllerKind;
	/**
	 * Keyed table of SpriteEffect nodes that drawFrame and updateAll iterate; reset and the
	 * clearNodes methods empty it.
	 */
	PlayerState sceneNodes;
	/**
	 * Fixed at construction and only ever returned.
	 */
	final WidgetBuilder scene;
	/**
	 * Picks the routine in renderScene and its copies, and its trusted flag decides which setter
	 * group may write; reset sets CHASE.
	 */
	MemberResolver cameraMode;
	/**
	 * Multiplied by a constant and handed to setOrthographic when viewState is not TYPE_ONE.
	 */
	int lightingFlags;
	/**
	 * THIRD-mode zoom that render methods use when usePrev is true; zoomFactor is used when it is
	 * false.
	 */
	float lensRoll;
	/**
	 * Second vector passed to the VIEW and CHASE routines when usePrev is false; baseTarget takes
	 * its place when usePrev is true.
	 */
	final Vector3 baseOffset;
	/**
	 * Second vector passed to the VIEW and CHASE routines when usePrev is true; reset sets it to
	 * (100, 100, 100).
	 */
	final Vector3 baseTarget;
	/**
	 * THIRD-mode up vector used when usePrev is false.
	 */
	final Vector3 upBase;
	/**
	 * THIRD-mode zoom used when usePrev is false; 1.1 after reset.
	 */
	float zoomFactor;
	/**
	 * Pose vector passed to VIEW and CHASE when usePrev is true; reset sets every component to
	 * positive infinity.
	 */
	final Vector3 prevPosition;
	/**
	 * Same value offsetX gets in the constructor and in resetOffsets.
	 */
	final float nearDefault;
	/**
	 * Same value offsetY gets in the constructor and in resetOffsets.
	 */
	final float farDefault;
	/**
	 * Same value offsetZ gets in the constructor and in resetOffsets.
	 */
	final float unitDefault;
	/**
	 * Pose vector passed to VIEW and CHASE when usePrev is false; positive infinity after reset.
	 */
	final Vector3 position;
	/**
	 * Passed to all three render routines, whereas offsetY goes only to VIEW and CHASE and offsetZ
	 * only to THIRD; the reset methods leave all three untouched.
	 */
	float offsetX;
	/**
	 * Written by setHeight and setWidth with no range check; 0.05 after reset.
	 */
	float moveSpeed;
	/**
	 * Together with cameraType, decides isValidState; setOrientation and setOrientationOnly change
	 * it without any check.
	 */
	Orientation orientation;
	/**
	 * Built by createController and read by drawFrame, updateAll and the target and weight
	 * getters.
	 */
	SceneRenderer controller;
	float offsetY;
	/**
	 * Returned by isFlagA and written only by the setFlags family, or set true by reset.
	 */
	boolean flagA;
	/**
	 * The setFovRange family keeps it at least 1 and strictly below far; 50 after reset.
	 */
	float fov;
	/**
	 * In float arithmetic 1/0 is positive infinity, the same value reset writes into position and
	 * prevPosition.
	 */
	public static final float infinity = 1.0f / 0.0f;
	/**
	 * Equals the fov value that reset and setFovRange fall back to.
	 */
	static final int minFov = 50;
	/**
	 * Equals the far value that reset and setFovRange fall back to.
	 */
	static final int maxFov = 10000;
	/**
	 * Passed to setPerspective as given; pi/2 as a float after reset. computePitch derives an
	 * angle without reading or writing this field.
	 */
	float pitch;
	/**
	 * Passed to setPerspective after pitch; pi/2 as a float after reset.
	 */
	float heading;
	/**
	 * Fixed at construction; every isValidState call compares it with orientation.
	 */
	final CameraType cameraType;
	boolean flagB;
	/**
	 * Upper bound that fov must stay strictly below; 10000 after reset.
	 */
	float far;
	/**
	 * Passed to the VIEW and CHASE routines; 1.0 after construction and reset.
	 */
	float scale;
	/**
	 * Third offset, read only by the THIRD routine.
	 */
	float offsetZ;
	static GarbageCollectorMXBean garbageCollectorBean;
	static int gcCounter;
	
	public float getFov() {
		return this.fov;
	}
	
	/**
	 * Horizontal angle from the target node to the projected point, reflected about pi; both
	 * sources must be present and ready, or the result is exactly pi.
	 */
	public float getYawAngle() {
		// getTargetNode and getProjectedPoint each return null unless their helper exists and
		// reports itself enabled or ready.
		final Vector3 target = this.getTargetNode((byte)(-9));
		final Vector3 point = this.getProjectedPoint(2070488412);
		float angle = 0.0f;
		if (null != target && null != point) {
			final Vector3 delta = Vector3.difference(target, point);
			// Zeroing the vertical part makes the angle depend only on the horizontal plane.
			delta.vy = 0.0f;
			// atan2(vx, vz) is measured from +z toward +x: vx=1, vz=0 gives pi/2, and vx=0, vz=-1
			// gives pi.
			angle = (float)Math.atan2(delta.vx, delta.vz);
			// The vectors are released only on this path, after the difference has been taken from
			// them.
			target.release();
			point.release();
		}
		// The result is pi minus the angle: pi/2 stays pi/2, pi becomes 0, and 0 (no target or no
		// point) becomes pi.
		return (float)(1.5707963267948966 * 2.0 - angle);
	}
	
	public float getFovAlt() {
		return this.fov;
	}
	
	/**
	 * Moves eye, target and up for one pass by the current mode's routine; usePrev chooses the
	 * previous-pose fields over the current ones, and a mode other than VIEW, CHASE and THIRD
	 * leaves the outputs untouched.
	 */
	public void renderScene(final boolean usePrev, final float partialTick, final Vector3 eye, final Quaternion rotation, final Vector3 target, final Vector3 up, final int pass) {
		try {
			if (this.cameraMode == MemberResolver.VIEW) {
				// VIEW takes no rotation; with usePrev true it gets prevPosition and baseTarget,
				// otherwise position and baseOffset.
				TreeNode.moveWithCollision(partialTick, eye, target, up, usePrev ? this.prevPosition : this.position, usePrev ? this.baseTarget : this.baseOffset, -994503311 * this.renderLayer, this.scale, this.offsetX, this.offsetY, -992654544);
			}
			else if (this.cameraMode == MemberResolver.CHASE) {
				// CHASE gets the same inputs as VIEW plus the rotation quaternion.
				Physics.constrainVelocity(partialTick, eye, rotation, target, up, usePrev ? this.prevPosition : this.position, usePrev ? this.baseTarget : this.baseOffset, this.renderLayer * -994503311, this.scale, this.offsetX, this.offsetY, -513981346);
			}
			else if (this.cameraMode == MemberResolver.THIRD) {
				// THIRD ignores the position vectors and layer, and uses the up and zoom pair
				// together with offsetX and offsetZ instead of offsetY.
				ResourceCache2.applyLighting(partialTick, eye, rotation, target, up, usePrev ? this.upVector : this.upBase, usePrev ? this.lensRoll : this.zoomFactor, this.offsetX, this.offsetZ, 36160);
			}
		}
		catch (RuntimeException e) {
			// A RuntimeException from any routine is rethrown through ErrorWrapper with a tag
			// naming this method, so callers see the wrapper type.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.a(").append(')').toString());
		}
	}
	
	public FlagEnum getProjectionKind() {
		return this.projectionKind;
	}
	
	/**
	 * Yields the controller's layer vector only when a controller exists and reports enabled;
	 * otherwise null, which the angle methods treat as no target.
	 */
	public Vector3 getTargetNode(final byte x) {
		try {
			if (null != this.controller && this.controller.isEnabled((byte)66)) {
				return this.controller.getLayer(-1705687749);
			}
			return null;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ap(").append(')').toString());
		}
	}
	
	/**
	 * Stores into moveSpeed with no range check, but only when isValidState passes.
	 */
	public void setHeight(final float width) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.moveSpeed = width;
	}
	
	// Changes are only allowed while the orientation matches the camera type
	boolean isValidState(final byte x) {
		try {
			// A PRIMARY camera passes while its orientation stays PRIMARY, which reset guarantees
			// for that type.
			if (CameraType.PRIMARY == this.cameraType && this.orientation == Orientation.PRIMARY) {
				return true;
			}
			// A SECONDARY camera passes only after its orientation is SECONDARY, which reset gives
			// it only when direct3D is true.
			if (CameraType.SECONDARY == this.cameraType && this.orientation == Orientation.SECONDARY) {
				return true;
			}
			// Every other pairing fails, including a null orientation, and the checked setters
			// then throw ClientException.
			return false;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.u(").append(')').toString());
		}
	}
	
	/**
	 * Only performs the isValidState check and stores nothing; a caller can use it to learn
	 * whether the setters would throw.
	 */
	public void checkWidth(final float width, final int x) throws ClientException {
		try {
			if (!this.isValidState((byte)8)) {
				throw new ClientException();
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.w(").append(')').toString());
		}
	}
	
	/**
	 * Same effect as setHeight, with its runtime failures wrapped.
	 */
	public void setWidth(final float width, final int x) throws ClientException {
		try {
			if (!this.isValidState((byte)8)) {
				throw new ClientException();
			}
			this.moveSpeed = width;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.l(").append(')').toString());
		}
	}
	
	/**
	 * Puts the mode, pose, lens and flags back to their defaults and drops the projection,
	 * controller and scene nodes; the offsets, scene and cameraType are left as they are.
	 */
	public void reset(final boolean direct3D, final int _x) {
		try {
			this.viewState = FlagEnum.TYPE_ONE;
			// With projection and controller both null, hasProjectionAndController returns false
			// and the draw methods do nothing until both have been created again.
			this.projectionKind = null;
			this.projection = null;
			this.controllerKind = null;
			this.controller = null;
			// Example: a SECONDARY camera with direct3D true gets SECONDARY and stays writable,
			// but with direct3D false it gets PRIMARY, so isValidState fails until setOrientation
			// changes it. A PRIMARY camera gets PRIMARY either way.
			if (this.cameraType != CameraType.PRIMARY && direct3D) {
				this.orientation = Orientation.SECONDARY;
			}
			else {
				this.orientation = Orientation.PRIMARY;
			}
			// CHASE becomes the mode, so whether positional or up-vector setters may write next
			// depends on CHASE's trusted flag.
			this.cameraMode = MemberResolver.CHASE;
			this.baseOffset.set(100.0f, 100.0f, 100.0f);
			this.baseTarget.set(100.0f, 100.0f, 100.0f);
			this.moveSpeed = 0.05f;
			// Infinity marks the pose as not yet set; both the current and the previous pose start
			// there.
			this.position.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
			this.prevPosition.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
			this.upBase.set(1.0f, 1.0f, 1.0f);
			this.upVector.set(1.0f, 1.0f, 1.0f);
			// Both halves of the THIRD zoom pair are set, so usePrev makes no difference until a
			// setter writes only one of them.
			this.zoomFactor = 1.1f;
			this.lensRoll = 1.1f;
			this.fov = 50.0f;
			this.far = 10000.0f;
			this.heading = 1.5707964f;
			this.pitch = 1.5707964f;
			// Later multiplied by a constant in the orthographic draw branch.
			this.lightingFlags = -512110145;
			this.flagA = true;
			this.flagB = true;
			this.renderLayer = 0;
			this.scale = 1.0f;
			// sceneNodes must already exist, which is why the constructor builds it before it
			// calls reset.
			this.sceneNodes.clearBuckets(-1298504049);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.p(").append(')').toString());
		}
	}
	
	/**
	 * Writes the argument into position, the vector VIEW and CHASE read when usePrev is false; it
	 * needs a valid state and a mode whose trusted flag is set.
	 */
	public void setBaseTarget(final Vector3 target, final int _x) throws ClientException {
		try {
			// The && short-circuits, so trusted is read only in a valid state; setCameraMode
			// accepts null, and a null mode here raises a NullPointerException that the catch
			// wraps.
			if (this.isValidState((byte)8) && this.cameraMode.trusted) {
				this.position.copyFrom(target);
			}
			else {
				throw new ClientException();
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.h(").append(')').toString());
		}
	}
	
	/**
	 * Below 1, fov falls back to 50 and far to 10000, and then fov must be strictly less than far.
	 * Example: fov 0 with far 30 becomes 50 against 30 and throws; fov 60 with far 0.5 stores 60
	 * and 10000.
	 */
	public void setFovRange(final float fov, final float far) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		float newFov = fov;
		float newFar = far;
		// NaN is not less than 1 and not greater than or equal to anything, so a NaN argument gets
		// through both tests unchanged.
		if (newFov < 1.0f) {
			newFov = 50.0f;
		}
		if (newFar < 1.0f) {
			newFar = 10000.0f;
		}
		// The exception leaves fov and far exactly as they were, because nothing is assigned
		// before this test.
		if (newFov >= newFar) {
			throw new ClientException();
		}
		this.fov = newFov;
		this.far = newFar;
	}
	
	/**
	 * Builds every final vector and sceneNodes before calling reset, because reset writes into all
	 * of them.
	 */
	Camera(final CameraType cameraType, final WidgetBuilder scene) {
		try {
			this.baseOffset = new Vector3();
			this.baseTarget = new Vector3();
			this.position = new Vector3();
			this.prevPosition = new Vector3();
			this.nearDefault = 5120.0f;
			this.farDefault = 10.0f;
			this.unitDefault = 1.0f;
			// The offsets get their values only here, in resetOffsets and in the setOffsets
			// family; reset never touches them.
			this.offsetX = 5120.0f;
			this.offsetY = 10.0f;
			this.offsetZ = 1.0f;
			this.upBase = new Vector3();
			this.upVector = new Vector3();
			this.renderLayer = 0;
			this.scale = 1.0f;
			// Created before reset runs, since reset clears it.
			this.sceneNodes = new PlayerState(8);
			this.cameraType = cameraType;
			this.scene = scene;
			// Passing true lets the orientation follow the camera type, so a new PRIMARY or
			// SECONDARY camera starts with isValidState true.
			this.reset(true, -1780757460);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.<init>(").append(')').toString());
		}
	}
	
	/**
	 * The one-argument form SceneRenderer4 and IndexTable use: they set Orientation.SECONDARY
	 * straight after, and their setters need isValidState, which a SECONDARY type then passes.
	 */
	Camera(final WidgetBuilder scene) {
		// Delegates with CameraType.SECONDARY, so reset(true) sets the orientation to SECONDARY.
		this(CameraType.SECONDARY, scene);
	}

	// Called once per game tick after the actors update (ComponentCanvas.processFrame); nothing in
	// this tree queues camera changes for it, so there is nothing to process here.
	static void processPending(final int _x) {
	}
	
	/**
	 * Restores the three offsets to the constructor values, subject to isValidState.
	 */
	public void resetOffsets(final int _x) throws ClientException {
		try {
			if (!this.isValidState((byte)8)) {
				throw new ClientException();
			}
			this.offsetX = 5120.0f;
			this.offsetY = 10.0f;
			this.offsetZ = 1.0f;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.y(").append(')').toString());
		}
	}
	
	/**
	 * Writes into baseOffset, the VIEW and CHASE vector for usePrev false; needs a valid state and
	 * a trusted mode.
	 */
	public void setBaseOffset(final Vector3 baseOffset, final int _x) throws ClientException {
		try {
			if (this.isValidState((byte)8) && this.cameraMode.trusted) {
				this.baseOffset.copyFrom(baseOffset);
			}
			else {
				throw new ClientException();
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.c(").append(')').toString());
		}
	}
	
	/**
	 * Not gated by isValidState, so nodes can be added to a camera whose other setters throw.
	 */
	public void addSceneNode(final SpriteEffect node) {
		// The key is derived from node.slot, so it is what getNode and disposeNode expect to
		// receive.
		this.sceneNodes.insertNode(node, 627076313 * node.slot);
	}
	
	/**
	 * Writes the same up vector and zoom into both the current and the previous fields, so THIRD
	 * renders alike for either usePrev value; the mode must not be trusted.
	 */
	public void setUpAndOffset(final Vector3 up, final float zoom, final int _x) throws ClientException {
		try {
			if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
				this.upBase.copyFrom(up);
				this.upVector.copyFrom(up);
				this.zoomFactor = zoom;
				this.lensRoll = zoom;
			}
			else {
				throw new ClientException();
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.t(").append(')').toString());
		}
	}
	
	/**
	 * Writes only upBase and zoomFactor, the half THIRD uses when usePrev is false, and leaves the
	 * usePrev-true half as it was.
	 */
	public void setOffsetX(final Vector3 sideOffset, final float height, final byte x) throws ClientException {
		try {
			if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
				this.upBase.copyFrom(sideOffset);
				this.zoomFactor = height;
			}
			else {
				throw new ClientException();
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.g(").append(')').toString());
		}
	}
	
	/**
	 * Writes only upVector and lensRoll, the half THIRD uses when usePrev is true.
	 */
	public void setOffsetY(final Vector3 forwardVec, final float verticalOffset, final byte x) throws ClientException {
		try {
			if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
				this.upVector.copyFrom(forwardVec);
				this.lensRoll = verticalOffset;
			}
			else {
				throw new ClientException();
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.f(").append(')').toString());
		}
	}
	
	/**
	 * Same steps as reset, without the exception wrapping.
	 */
	public void resetDefaults(final boolean direct3D) {
		this.viewState = FlagEnum.TYPE_ONE;
		this.projectionKind = null;
		this.projection = null;
		this.controllerKind = null;
		this.controller = null;
		if (this.cameraType != CameraType.PRIMARY && direct3D) {
			this.orientation = Orientation.SECONDARY;
		}
		else {
			this.orientation = Orientation.PRIMARY;
		}
		this.cameraMode = MemberResolver.CHASE;
		this.baseOffset.set(100.0f, 100.0f, 100.0f);
		this.baseTarget.set(100.0f, 100.0f, 100.0f);
		this.moveSpeed = 0.05f;
		this.position.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		this.prevPosition.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		this.upBase.set(1.0f, 1.0f, 1.0f);
		this.upVector.set(1.0f, 1.0f, 1.0f);
		this.zoomFactor = 1.1f;
		this.lensRoll = 1.1f;
		this.fov = 50.0f;
		this.far = 10000.0f;
		this.heading = 1.5707964f;
		this.pitch = 1.5707964f;
		this.lightingFlags = -512110145;
		this.flagA = true;
		this.flagB = true;
		this.renderLayer = 0;
		this.scale = 1.0f;
		this.sceneNodes.clearBuckets(-1426057393);
	}
	
	/**
	 * No range check: the values reach setPerspective on the next draw exactly as given.
	 */
	public void setPitchHeading(final float pitch, final float heading, final short x) throws ClientException {
		try {
			if (!this.isValidState((byte)8)) {
				throw new ClientException();
			}
			this.pitch = pitch;
			this.heading = heading;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.k(").append(')').toString());
		}
	}
	
	/**
	 * Both flags are replaced together, and only when isValidState passes.
	 */
	public void setFlags(final boolean flagA, final boolean flagB, final int _x) throws ClientException {
		try {
			if (!this.isValidState((byte)8)) {
				throw new ClientException();
			}
			this.flagA = flagA;
			this.flagB = flagB;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.r(").append(')').toString());
		}
	}
	
	public float getMoveSpeed() {
		return this.moveSpeed;
	}
	
	/**
	 * Same insertion as addSceneNode, with its runtime failures wrapped.
	 */
	public void addNode(final SpriteEffect node, final int _x) {
		try {
			this.sceneNodes.insertNode(node, 627076313 * node.slot);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.m(").append(')').toString());
		}
	}
	
	/**
	 * A key with no node is ignored. Disposing unlinks the node from sceneNodes.
	 */
	public void disposeNode(final int key, final byte x) {
		try {
			// The key must be the stored key, the product that addSceneNode computed from the
			// slot, not the raw slot.
			final SpriteEffect node = (SpriteEffect)this.sceneNodes.findEntry(key);
			if (null != node) {
				// Unlinking through the node itself takes it out of sceneNodes, so later lookups
				// with this key return null.
				node.unlinkChecked(-415027832);
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.o(").append(')').toString());
		}
	}
	
	/**
	 * Yields null when no node has this key; the result is the stored node itself.
	 */
	public SpriteEffect getNode(final int key, final int _x) {
		try {
			return (SpriteEffect)this.sceneNodes.findEntry(key);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.s(").append(')').toString());
		}
	}
	
	/**
	 * Same dispatch as renderScene, without the wrapping.
	 */
	public void renderPass(final boolean usePrev, final float partialTick, final Vector3 eye, final Quaternion rotation, final Vector3 target, final Vector3 up) {
		if (this.cameraMode == MemberResolver.VIEW) {
			TreeNode.moveWithCollision(partialTick, eye, target, up, usePrev ? this.prevPosition : this.position, usePrev ? this.baseTarget : this.baseOffset, -994503311 * this.renderLayer, this.scale, this.offsetX, this.offsetY, -1745050469);
		}
		else if (this.cameraMode == MemberResolver.CHASE) {
			Physics.constrainVelocity(partialTick, eye, rotation, target, up, usePrev ? this.prevPosition : this.position, usePrev ? this.baseTarget : this.baseOffset, this.renderLayer * -994503311, this.scale, this.offsetX, this.offsetY, 1890911654);
		}
		else if (this.cameraMode == MemberResolver.THIRD) {
			ResourceCache2.applyLighting(partialTick, eye, rotation, target, up, usePrev ? this.upVector : this.upBase, usePrev ? this.lensRoll : this.zoomFactor, this.offsetX, this.offsetZ, 36160);
		}
	}
	
	/**
	 * Replaces all three offsets at once with no range check.
	 */
	public void setOffsets(final float x, final float y, final float z) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
	}
	
	/**
	 * Draws one frame only when both projection and controller exist and report ready; otherwise
	 * nothing is touched, including the lens and sink.
	 */
	public void drawFrame(final ScriptHelpers delta, final Matrix4 sink, final Lens lens, final int tileX, final int tileY) {
		if (this.hasProjectionAndController(1765949033)) {
			// The projection receives the controller's scale first, and only then does the
			// controller put its tile into delta.
			this.projection.applyProjection(delta, sink, tileX, tileY, this.controller.getScale((byte)74), -1921261575);
			this.controller.putTile(delta, tileX, tileY, (byte)40);
			// viewState picks perspective, which takes pitch and heading, or orthographic, which
			// takes the scaled lightingFlags instead.
			if (FlagEnum.TYPE_ONE == this.viewState) {
				lens.setPerspective(this.fov, this.far, this.pitch, this.heading);
			}
			else {
				lens.setOrthographic(this.fov, this.far, this.lightingFlags * -1794402501);
			}
			// Nodes are drawn last, after the lens has been set for this frame, so each draws
			// through the same lens.
			for (final SpriteEffect node : (Iterable<SpriteEffect>)this.sceneNodes) {
				node.draw(delta, sink, lens, -262653254);
			}
		}
	}
	
	/**
	 * Returned without a check; callers can compare it with the camera type to predict
	 * isValidState.
	 */
	public Orientation getOrientation(final int _x) {
		try {
			return this.orientation;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.au(").append(')').toString());
		}
	}
	
	/**
	 * Controller weights, or null when there is no controller or it reports disabled.
	 */
	public double[] getViewMatrixData() {
		if (null != this.controller && this.controller.isEnabled((byte)111)) {
			return this.controller.getWeights(167122136);
		}
		return null;
	}
	
	public boolean isFlagB() {
		return this.flagB;
	}
	
	/**
	 * Returns the scene given at construction, with runtime failures wrapped.
	 */
	public WidgetBuilder getScene(final int _x) {
		try {
			return this.scene;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.aj(").append(')').toString());
		}
	}
	
	/**
	 * Same value as getProjectionKind.
	 */
	public FlagEnum getProjectionKindCopy(final byte x) {
		try {
			return this.projectionKind;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ak(").append(')').toString());
		}
	}
	
	/**
	 * Kind last passed to createController, or null.
	 */
	public SpawnMode getControllerKindCopy(final short x) {
		try {
			return this.controllerKind;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.at(").append(')').toString());
		}
	}
	
	/**
	 * Applies no isValidState check; along with setOrientationOnly it is how a camera left
	 * read-only by reset becomes writable again.
	 */
	public void setOrientation(final Orientation orientation, final int _x) {
		try {
			this.orientation = orientation;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.i(").append(')').toString());
		}
	}
	
	public SpawnMode getControllerKindField() {
		return this.controllerKind;
	}
	
	/**
	 * Yields the projection's point only when a projection exists and reports ready; otherwise
	 * null.
	 */
	public Vector3 getProjectedPoint(final int _x) {
		try {
			if (this.projection != null && this.projection.isProjectionReady(-1678244676)) {
				return this.projection.getProjectionPoint((byte)(-23));
			}
			return null;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ah(").append(')').toString());
		}
	}
	
	/**
	 * Vertical angle between the projected point and the target node, positive when the negated
	 * height difference is positive; 0 when either is unavailable.
	 */
	public float computePitch(final short x) {
		try {
			final Vector3 target = this.getTargetNode((byte)(-55));
			final Vector3 point = this.getProjectedPoint(2070488412);
			float angle = 0.0f;
			if (null != target && null != point) {
				// The operands here are point then target, the reverse of the order the yaw
				// methods use.
				final Vector3 delta = Vector3.difference(point, target);
				// Horizontal distance over x and z only.
				final float dist = (float)Math.sqrt(delta.vx * delta.vx + delta.vz * delta.vz);
				// Example: vy=-3 and a horizontal distance of 4 give atan2(3, 4), about 0.6435
				// rad; a distance of 0 gives plus or minus pi/2.
				angle = (float)Math.atan2(-delta.vy, dist);
				target.release();
				point.release();
			}
			return angle;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ai(").append(')').toString());
		}
	}
	
	/**
	 * Same steps as getYawAngle with its failures wrapped; buildMatrix uses it for the heading.
	 */
	public float computeHeading(final int _x) {
		try {
			final Vector3 target = this.getTargetNode((byte)28);
			final Vector3 point = this.getProjectedPoint(2070488412);
			float angle = 0.0f;
			if (null != target && null != point) {
				final Vector3 delta = Vector3.difference(target, point);
				delta.vy = 0.0f;
				angle = (float)Math.atan2(delta.vx, delta.vz);
				target.release();
				point.release();
			}
			return (float)(1.5707963267948966 * 2.0 - angle);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ab(").append(')').toString());
		}
	}
	
	/**
	 * Yields 0 in every case, so buildMatrix never applies roll.
	 */
	float getRoll(final int x) {
		try {
			return 0.0f;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ac(").append(')').toString());
		}
	}
	
	/**
	 * Builds a rotation from computeHeading, computePitch and getRoll in that order; each angle
	 * call looks up the target and the point again, and the quaternion comes from
	 * Quaternion.acquire and is handed to the caller.
	 */
	public Quaternion buildMatrix(final int _x) {
		try {
			final Quaternion result = Quaternion.acquire();
			result.setEulerAngles(this.computeHeading(-417957583), this.computePitch((short)8192), this.getRoll(948444857));
			return result;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.am(").append(')').toString());
		}
	}
	
	/**
	 * Returns the live final field, so a caller that writes into it changes the camera's pose
	 * without passing isValidState.
	 */
	public Vector3 getPositionVector(final byte x) {
		try {
			return this.position;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ad(").append(')').toString());
		}
	}
	
	/**
	 * Returns the live prevPosition field.
	 */
	public Vector3 getPreviousPosition(final int _x) {
		try {
			return this.prevPosition;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ax(").append(')').toString());
		}
	}
	
	public float getMoveSpeedCopy(final int _x) {
		try {
			return this.moveSpeed;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ag(").append(')').toString());
		}
	}
	
	/**
	 * The current projection helper, or null after reset.
	 */
	public BaseAnimation getProjection(final int _x) {
		try {
			return this.projection;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ar(").append(')').toString());
		}
	}
	
	/**
	 * Returns the live baseTarget field.
	 */
	public Vector3 getBaseTarget(final byte x) {
		try {
			return this.baseTarget;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ay(").append(')').toString());
		}
	}
	
	/**
	 * Same value as getFov.
	 */
	public float getFovCopy(final int _x) {
		try {
			return this.fov;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.al(").append(')').toString());
		}
	}
	
	/**
	 * Same as setPitchHeading without the wrapping.
	 */
	public void setPitchAndHeading(final float pitch, final float heading) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.pitch = pitch;
		this.heading = heading;
	}
	
	/**
	 * Returns the stored pitch, not computePitch.
	 */
	public float getPitch(final int _x) {
		try {
			return this.pitch;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.af(").append(')').toString());
		}
	}
	
	public boolean isFlagA(final byte x) {
		try {
			return this.flagA;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.aa(").append(')').toString());
		}
	}
	
	public boolean isFlagBCopy(final int _x) {
		try {
			return this.flagB;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.aw(").append(')').toString());
		}
	}
	
	/**
	 * Changing the mode flips which setter group may write, so a caller must pick the mode before
	 * setting that mode's fields; null is accepted here.
	 */
	public void setCameraMode(final MemberResolver cameraMode, final int _x) throws ClientException {
		try {
			if (!this.isValidState((byte)8)) {
				throw new ClientException();
			}
			this.cameraMode = cameraMode;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.v(").append(')').toString());
		}
	}
	
	/**
	 * Same steps as reset, without the wrapping.
	 */
	public void resetAll(final boolean direct3D) {
		this.viewState = FlagEnum.TYPE_ONE;
		this.projectionKind = null;
		this.projection = null;
		this.controllerKind = null;
		this.controller = null;
		if (this.cameraType != CameraType.PRIMARY && direct3D) {
			this.orientation = Orientation.SECONDARY;
		}
		else {
			this.orientation = Orientation.PRIMARY;
		}
		this.cameraMode = MemberResolver.CHASE;
		this.baseOffset.set(100.0f, 100.0f, 100.0f);
		this.baseTarget.set(100.0f, 100.0f, 100.0f);
		this.moveSpeed = 0.05f;
		this.position.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		this.prevPosition.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		this.upBase.set(1.0f, 1.0f, 1.0f);
		this.upVector.set(1.0f, 1.0f, 1.0f);
		this.zoomFactor = 1.1f;
		this.lensRoll = 1.1f;
		this.fov = 50.0f;
		this.far = 10000.0f;
		this.heading = 1.5707964f;
		this.pitch = 1.5707964f;
		this.lightingFlags = -512110145;
		this.flagA = true;
		this.flagB = true;
		this.renderLayer = 0;
		this.scale = 1.0f;
		this.sceneNodes.clearBuckets(-1241168819);
	}
	
	/**
	 * True only when both helpers exist, the projection reports ready and the controller reports
	 * enabled, checked in that order.
	 */
	public boolean hasProjectionAndController(final int _x) {
		try {
			if (this.projection != null && this.controller != null) {
				if (!this.projection.isProjectionReady(983227809)) {
					return false;
				}
				if (!this.controller.isEnabled((byte)31)) {
					return false;
				}
				return true;
			}
			else {
				return false;
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ae(").append(')').toString());
		}
	}
	
	/**
	 * Writes into baseTarget; needs a valid state and a trusted mode.
	 */
	public void setTargetPosition(final Vector3 lookAtTarget) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.baseTarget.copyFrom(lookAtTarget);
		}
		else {
			throw new ClientException();
		}
	}
	
	/**
	 * Advances the projection, the controller and every node by partialTick; unlike drawFrame, a
	 * null projection or controller is just skipped, and the nodes still update.
	 */
	public void updateAll(final float partialTick, final int[][][] groundData, final CollisionMap collisionData, final int tileX, final int tileY) {
		if (this.projection != null) {
			this.projection.updateProjection(partialTick, (byte)(-5));
		}
		if (this.controller != null) {
			this.controller.drawWithLayers(partialTick, groundData, collisionData, tileX, tileY, 2096736519);
		}
		for (final SpriteEffect node : (Iterable<SpriteEffect>)this.sceneNodes) {
			node.setAlpha(partialTick, -1631068727);
		}
	}
	
	/**
	 * Writes into position; needs a valid state and a trusted mode.
	 */
	public void setPosition(final Vector3 position) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.position.copyFrom(position);
		}
		else {
			throw new ClientException();
		}
	}
	
	/**
	 * Same as setOffsets, with runtime failures wrapped.
	 */
	public void setOffsetsChecked(final float x, final float y, final float z, final int _x) throws ClientException {
		try {
			if (!this.isValidState((byte)8)) {
				throw new ClientException();
			}
			this.offsetX = x;
			this.offsetY = y;
			this.offsetZ = z;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.n(").append(')').toString());
		}
	}
	
	/**
	 * Same dispatch as renderScene.
	 */
	public void renderAlt(final boolean usePrev, final float partialTick, final Vector3 eye, final Quaternion rotation, final Vector3 target, final Vector3 up) {
		if (this.cameraMode == MemberResolver.VIEW) {
			TreeNode.moveWithCollision(partialTick, eye, target, up, usePrev ? this.prevPosition : this.position, usePrev ? this.baseTarget : this.baseOffset, -994503311 * this.renderLayer, this.scale, this.offsetX, this.offsetY, -1294599145);
		}
		else if (this.cameraMode == MemberResolver.CHASE) {
			Physics.constrainVelocity(partialTick, eye, rotation, target, up, usePrev ? this.prevPosition : this.position, usePrev ? this.baseTarget : this.baseOffset, this.renderLayer * -994503311, this.scale, this.offsetX, this.offsetY, 204781894);
		}
		else if (this.cameraMode == MemberResolver.THIRD) {
			ResourceCache2.applyLighting(partialTick, eye, rotation, target, up, usePrev ? this.upVector : this.upBase, usePrev ? this.lensRoll : this.zoomFactor, this.offsetX, this.offsetZ, 36160);
		}
	}
	
	/**
	 * Same unchecked assignment as setOrientation.
	 */
	public void setOrientationOnly(final Orientation orientation) {
		this.orientation = orientation;
	}
	
	/**
	 * Builds and stores a projection of the given kind, passing this camera to its constructor;
	 * with PRIMARY orientation the caller must pass strict true or get ClientException.
	 */
	public BaseAnimation createProjection(final FlagEnum kind, final boolean strict) throws ClientException {
		if (this.orientation == Orientation.PRIMARY && !strict) {
			throw new ClientException();
		}
		// The kind is stored before the match, so a kind outside the seven listed leaves the
		// previous projection in place while projectionKind shows the new value.
		this.projectionKind = kind;
		if (kind == FlagEnum.TYPE_ONE) {
			this.projection = new Entity3D(this);
		}
		else if (FlagEnum.TYPE_THREE == kind) {
			this.projection = new SceneActor(this);
		}
		else if (FlagEnum.TYPE_ZERO == kind) {
			this.projection = new ChaseProjection(this);
		}
		else if (kind == FlagEnum.TYPE_TWO) {
			this.projection = new IsoProjection(this);
		}
		else if (FlagEnum.TYPE_FOUR == kind) {
			this.projection = new FixedProjection(this);
		}
		else if (FlagEnum.TYPE_FIVE == kind) {
			this.projection = new OrbitProjection(this);
		}
		else if (FlagEnum.TYPE_SIX == kind) {
			this.projection = new TopDownProjection(this);
		}
		// May be the old projection, or null after reset, when the kind matched none of the
		// branches.
		return this.projection;
	}
	
	/**
	 * Builds and stores a controller of the given kind, under the same orientation and strict rule
	 * as createProjection.
	 */
	public SceneRenderer createController(final SpawnMode kind, final boolean strict) throws ClientException {
		if (Orientation.PRIMARY == this.orientation && !strict) {
			throw new ClientException();
		}
		// Stored before the match, so an unmatched kind keeps the old controller under the new
		// kind.
		this.controllerKind = kind;
		if (SpawnMode.ALTERNATE == kind) {
			this.controller = new SceneEntity(this);
		}
		else if (SpawnMode.FLAT == kind) {
			this.controller = new PositionTracker(this);
		}
		else if (SpawnMode.LOCKED == kind) {
			this.controller = new EasingCurve(this);
		}
		else if (kind == SpawnMode.HIDDEN) {
			this.controller = new SpeedAnimator(this);
		}
		else if (kind == SpawnMode.OVERLAY) {
			this.controller = new SplineAnimator(this);
		}
		// The new controller, or the previous value when the kind matched no branch.
		return this.controller;
	}
	
	/**
	 * Same test as isValidState, without the wrapping.
	 */
	boolean isValidStateCheck() {
		if (CameraType.PRIMARY == this.cameraType && this.orientation == Orientation.PRIMARY) {
			return true;
		}
		if (CameraType.SECONDARY == this.cameraType && this.orientation == Orientation.SECONDARY) {
			return true;
		}
		return false;
	}
	
	/**
	 * Same steps as reset, without the wrapping.
	 */
	public void resetAllAlt(final boolean direct3D) {
		this.viewState = FlagEnum.TYPE_ONE;
		this.projectionKind = null;
		this.projection = null;
		this.controllerKind = null;
		this.controller = null;
		if (this.cameraType != CameraType.PRIMARY && direct3D) {
			this.orientation = Orientation.SECONDARY;
		}
		else {
			this.orientation = Orientation.PRIMARY;
		}
		this.cameraMode = MemberResolver.CHASE;
		this.baseOffset.set(100.0f, 100.0f, 100.0f);
		this.baseTarget.set(100.0f, 100.0f, 100.0f);
		this.moveSpeed = 0.05f;
		this.position.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		this.prevPosition.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		this.upBase.set(1.0f, 1.0f, 1.0f);
		this.upVector.set(1.0f, 1.0f, 1.0f);
		this.zoomFactor = 1.1f;
		this.lensRoll = 1.1f;
		this.fov = 50.0f;
		this.far = 10000.0f;
		this.heading = 1.5707964f;
		this.pitch = 1.5707964f;
		this.lightingFlags = -512110145;
		this.flagA = true;
		this.flagB = true;
		this.renderLayer = 0;
		this.scale = 1.0f;
		this.sceneNodes.clearBuckets(-1918996002);
	}
	
	/**
	 * Same as setCameraMode without the wrapping.
	 */
	public void setModeChecked(final MemberResolver cameraMode) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.cameraMode = cameraMode;
	}
	
	public void setModeChecked2(final MemberResolver cameraMode) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.cameraMode = cameraMode;
	}
	
	/**
	 * Same fallbacks and ordering rule as setFovRange, with runtime failures wrapped.
	 */
	public void setFovChecked(final float fov, final float far, final byte x) throws ClientException {
		try {
			if (!this.isValidState((byte)8)) {
				throw new ClientException();
			}
			float newFov = fov;
			float newFar = far;
			if (newFov < 1.0f) {
				newFov = 50.0f;
			}
			if (newFar < 1.0f) {
				newFar = 10000.0f;
			}
			if (newFov >= newFar) {
				throw new ClientException();
			}
			this.fov = newFov;
			this.far = newFar;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.z(").append(')').toString());
		}
	}
	
	/**
	 * Same as setPosition.
	 */
	public void setPositionAlt(final Vector3 position) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.position.copyFrom(position);
		}
		else {
			throw new ClientException();
		}
	}
	
	/**
	 * Writes into prevPosition, which VIEW and CHASE read when usePrev is true.
	 */
	public void setPrevPosition(final Vector3 instant) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.prevPosition.copyFrom(instant);
		}
		else {
			throw new ClientException();
		}
	}
	
	public FlagEnum getProjectionKindAlt() {
		return this.projectionKind;
	}
	
	public void setOffsetsAlt(final float x, final float y, final float z) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
	}
	
	/**
	 * Same sequence as drawFrame.
	 */
	public void drawFrameAlt(final ScriptHelpers delta, final Matrix4 sink, final Lens lens, final int tileX, final int tileY) {
		if (this.hasProjectionAndController(-97122539)) {
			this.projection.applyProjection(delta, sink, tileX, tileY, this.controller.getScale((byte)(-13)), -1472340617);
			this.controller.putTile(delta, tileX, tileY, (byte)53);
			if (FlagEnum.TYPE_ONE == this.viewState) {
				lens.setPerspective(this.fov, this.far, this.pitch, this.heading);
			}
			else {
				lens.setOrthographic(this.fov, this.far, this.lightingFlags * -1794402501);
			}
			for (final SpriteEffect node : (Iterable<SpriteEffect>)this.sceneNodes) {
				node.draw(delta, sink, lens, -1224692623);
			}
		}
	}
	
	public void setOffsetsB(final float x, final float y, final float z) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
	}
	
	public void setOffsetsC(final float x, final float y, final float z) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
	}
	
	/**
	 * Restores the constructor offsets, subject to isValidState.
	 */
	public void resetOffsetsChecked() throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.offsetX = 5120.0f;
		this.offsetY = 10.0f;
		this.offsetZ = 1.0f;
	}
	
	public void resetOffsetsAlt() throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.offsetX = 5120.0f;
		this.offsetY = 10.0f;
		this.offsetZ = 1.0f;
	}
	
	/**
	 * Same as getViewMatrixData.
	 */
	public double[] getViewMatrixDataAlt() {
		if (null != this.controller && this.controller.isEnabled((byte)28)) {
			return this.controller.getWeights(167122136);
		}
		return null;
	}
	
	/**
	 * Same as setBaseOffset without the wrapping.
	 */
	public void setBaseOffsetAlt(final Vector3 baseOffset) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.baseOffset.copyFrom(baseOffset);
		}
		else {
			throw new ClientException();
		}
	}
	
	/**
	 * Same as setPrevPosition, with runtime failures wrapped.
	 */
	public void setPrevPositionChecked(final Vector3 pos, final int _x) throws ClientException {
		try {
			if (this.isValidState((byte)8) && this.cameraMode.trusted) {
				this.prevPosition.copyFrom(pos);
			}
			else {
				throw new ClientException();
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.j(").append(')').toString());
		}
	}
	
	/**
	 * Writes into baseTarget, the VIEW and CHASE vector for usePrev true.
	 */
	public void setBaseTargetAlt(final Vector3 target, final byte x) throws ClientException {
		try {
			if (this.isValidState((byte)8) && this.cameraMode.trusted) {
				this.baseTarget.copyFrom(target);
			}
			else {
				throw new ClientException();
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.b(").append(')').toString());
		}
	}
	
	public void setBaseTargetChecked(final Vector3 target) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.baseTarget.copyFrom(target);
		}
		else {
			throw new ClientException();
		}
	}
	
	/**
	 * Same as setUpAndOffset without the wrapping; the mode must not be trusted.
	 */
	public void setUpAndOffsetChecked(final Vector3 up, final float zoom) throws ClientException {
		if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
			this.upBase.copyFrom(up);
			this.upVector.copyFrom(up);
			this.zoomFactor = zoom;
			this.lensRoll = zoom;
		}
		else {
			throw new ClientException();
		}
	}
	
	public void setUpAndOffsetB(final Vector3 up, final float zoom) throws ClientException {
		if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
			this.upBase.copyFrom(up);
			this.upVector.copyFrom(up);
			this.zoomFactor = zoom;
			this.lensRoll = zoom;
		}
		else {
			throw new ClientException();
		}
	}
	
	public void setUpAndOffsetC(final Vector3 up, final float zoom) throws ClientException {
		if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
			this.upBase.copyFrom(up);
			this.upVector.copyFrom(up);
			this.zoomFactor = zoom;
			this.lensRoll = zoom;
		}
		else {
			throw new ClientException();
		}
	}
	
	public void setUpAndOffsetD(final Vector3 up, final float zoom) throws ClientException {
		if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
			this.upBase.copyFrom(up);
			this.upVector.copyFrom(up);
			this.zoomFactor = zoom;
			this.lensRoll = zoom;
		}
		else {
			throw new ClientException();
		}
	}
	
	/**
	 * Same as setOffsetX without the wrapping: only the usePrev-false half changes.
	 */
	public void setOffsetXAlt(final Vector3 sideOffset, final float height) throws ClientException {
		if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
			this.upBase.copyFrom(sideOffset);
			this.zoomFactor = height;
		}
		else {
			throw new ClientException();
		}
	}
	
	public void setOffsetXB(final Vector3 sideOffset, final float height) throws ClientException {
		if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
			this.upBase.copyFrom(sideOffset);
			this.zoomFactor = height;
		}
		else {
			throw new ClientException();
		}
	}
	
	public void setOffsetXC(final Vector3 sideOffset, final float height) throws ClientException {
		if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
			this.upBase.copyFrom(sideOffset);
			this.zoomFactor = height;
		}
		else {
			throw new ClientException();
		}
	}
	
	/**
	 * Writes only upVector and lensRoll, the usePrev-true half.
	 */
	public void setSideOffset(final Vector3 forwardVec, final float verticalOffset) throws ClientException {
		if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
			this.upVector.copyFrom(forwardVec);
			this.lensRoll = verticalOffset;
		}
		else {
			throw new ClientException();
		}
	}
	
	public SceneRenderer getController() {
		return this.controller;
	}
	
	public void setPrevPositionAlt(final Vector3 instant) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.prevPosition.copyFrom(instant);
		}
		else {
			throw new ClientException();
		}
	}
	
	/**
	 * Same fallbacks and ordering rule as setFovRange.
	 */
	public void setFovRangeAlt(final float fov, final float far) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		float newFov = fov;
		float newFar = far;
		if (newFov < 1.0f) {
			newFov = 50.0f;
		}
		if (newFar < 1.0f) {
			newFar = 10000.0f;
		}
		if (newFov >= newFar) {
			throw new ClientException();
		}
		this.fov = newFov;
		this.far = newFar;
	}
	
	/**
	 * Same as getTargetNode without the wrapping.
	 */
	public Vector3 getTargetNodeAlt() {
		if (null != this.controller && this.controller.isEnabled((byte)43)) {
			return this.controller.getLayer(-1211910450);
		}
		return null;
	}
	
	/**
	 * Same dispatch as renderScene.
	 */
	public void renderFinal(final boolean usePrev, final float partialTick, final Vector3 eye, final Quaternion rotation, final Vector3 target, final Vector3 up) {
		if (this.cameraMode == MemberResolver.VIEW) {
			TreeNode.moveWithCollision(partialTick, eye, target, up, usePrev ? this.prevPosition : this.position, usePrev ? this.baseTarget : this.baseOffset, -994503311 * this.renderLayer, this.scale, this.offsetX, this.offsetY, -940888019);
		}
		else if (this.cameraMode == MemberResolver.CHASE) {
			Physics.constrainVelocity(partialTick, eye, rotation, target, up, usePrev ? this.prevPosition : this.position, usePrev ? this.baseTarget : this.baseOffset, this.renderLayer * -994503311, this.scale, this.offsetX, this.offsetY, -1858942125);
		}
		else if (this.cameraMode == MemberResolver.THIRD) {
			ResourceCache2.applyLighting(partialTick, eye, rotation, target, up, usePrev ? this.upVector : this.upBase, usePrev ? this.lensRoll : this.zoomFactor, this.offsetX, this.offsetZ, 36160);
		}
	}
	
	public void setFlagsChecked(final boolean flagA, final boolean flagB) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.flagA = flagA;
		this.flagB = flagB;
	}
	
	public void setFlagsAlt(final boolean flagA, final boolean flagB) throws ClientException {
		if (!this.isValidState((byte)8)) {
			throw new ClientException();
		}
		this.flagA = flagA;
		this.flagB = flagB;
	}
	
	/**
	 * Stores layer times a constant, which wraps on overflow, together with scale; needs a valid
	 * state and a trusted mode.
	 */
	public void setLayerAndScale(final int layer, final float scale) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.renderLayer = -407958639 * layer;
			this.scale = scale;
		}
		else {
			throw new ClientException();
		}
	}
	
	public void setLayerAndScaleB(final int layer, final float scale) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.renderLayer = -407958639 * layer;
			this.scale = scale;
		}
		else {
			throw new ClientException();
		}
	}
	
	public Vector3 getTargetNodeB() {
		if (null != this.controller && this.controller.isEnabled((byte)51)) {
			return this.controller.getLayer(-533373602);
		}
		return null;
	}
	
	public void setLayerAndScaleC(final int layer, final float scale) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.renderLayer = -407958639 * layer;
			this.scale = scale;
		}
		else {
			throw new ClientException();
		}
	}
	
	public void setLayerAndScaleD(final int layer, final float scale) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.renderLayer = -407958639 * layer;
			this.scale = scale;
		}
		else {
			throw new ClientException();
		}
	}
	
	/**
	 * Same key derivation as addSceneNode: getNode and disposeNode need the product, not the slot.
	 */
	public void addSceneNodeB(final SpriteEffect node) {
		this.sceneNodes.insertNode(node, 627076313 * node.slot);
	}
	
	public void addSceneNodeC(final SpriteEffect node) {
		this.sceneNodes.insertNode(node, 627076313 * node.slot);
	}
	
	public WidgetBuilder getSceneAlt() {
		return this.scene;
	}
	
	/**
	 * A key with no node is ignored, as in disposeNode.
	 */
	public void disposeNodeAlt(final int key) {
		final SpriteEffect node = (SpriteEffect)this.sceneNodes.findEntry(key);
		if (null != node) {
			node.unlinkChecked(-1123756995);
		}
	}
	
	/**
	 * Null when no node has this key.
	 */
	public SpriteEffect getNodeAlt(final int key) {
		return (SpriteEffect)this.sceneNodes.findEntry(key);
	}
	
	public SpriteEffect getNodeB(final int key) {
		return (SpriteEffect)this.sceneNodes.findEntry(key);
	}
	
	/**
	 * Empties sceneNodes without a state check and leaves every other field unchanged.
	 */
	public void clearNodes() {
		this.sceneNodes.clearBuckets(386410959);
	}
	
	/**
	 * Same as getProjectedPoint without the wrapping.
	 */
	public Vector3 getProjectedPointAlt() {
		if (this.projection != null && this.projection.isProjectionReady(1031646905)) {
			return this.projection.getProjectionPoint((byte)(-93));
		}
		return null;
	}
	
	public void clearNodesAlt() {
		this.sceneNodes.clearBuckets(-919647380);
	}
	
	/**
	 * Same sequence as drawFrame.
	 */
	public void drawFrameB(final ScriptHelpers delta, final Matrix4 sink, final Lens lens, final int tileX, final int tileY) {
		if (this.hasProjectionAndController(1471520229)) {
			this.projection.applyProjection(delta, sink, tileX, tileY, this.controller.getScale((byte)(-59)), -1679220856);
			this.controller.putTile(delta, tileX, tileY, (byte)46);
			if (FlagEnum.TYPE_ONE == this.viewState) {
				lens.setPerspective(this.fov, this.far, this.pitch, this.heading);
			}
			else {
				lens.setOrthographic(this.fov, this.far, this.lightingFlags * -1794402501);
			}
			for (final SpriteEffect node : (Iterable<SpriteEffect>)this.sceneNodes) {
				node.draw(delta, sink, lens, 2096538320);
			}
		}
	}
	
	/**
	 * Writes into baseTarget, not baseOffset, with the same checks as setTargetPosition.
	 */
	public void setBaseOffsetB(final Vector3 target) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.baseTarget.copyFrom(target);
		}
		else {
			throw new ClientException();
		}
	}
	
	public void drawFrameC(final ScriptHelpers delta, final Matrix4 sink, final Lens lens, final int tileX, final int tileY) {
		if (this.hasProjectionAndController(1490695735)) {
			this.projection.applyProjection(delta, sink, tileX, tileY, this.controller.getScale((byte)(-58)), -1712164305);
			this.controller.putTile(delta, tileX, tileY, (byte)22);
			if (FlagEnum.TYPE_ONE == this.viewState) {
				lens.setPerspective(this.fov, this.far, this.pitch, this.heading);
			}
			else {
				lens.setOrthographic(this.fov, this.far, this.lightingFlags * -1794402501);
			}
			for (final SpriteEffect node : (Iterable<SpriteEffect>)this.sceneNodes) {
				node.draw(delta, sink, lens, 237756490);
			}
		}
	}
	
	/**
	 * The current controller, or null after reset.
	 */
	public SceneRenderer getControllerAlt(final int _x) {
		try {
			return this.controller;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.as(").append(')').toString());
		}
	}
	
	public void drawFrameD(final ScriptHelpers delta, final Matrix4 sink, final Lens lens, final int tileX, final int tileY) {
		if (this.hasProjectionAndController(129315351)) {
			this.projection.applyProjection(delta, sink, tileX, tileY, this.controller.getScale((byte)88), -1962818077);
			this.controller.putTile(delta, tileX, tileY, (byte)40);
			if (FlagEnum.TYPE_ONE == this.viewState) {
				lens.setPerspective(this.fov, this.far, this.pitch, this.heading);
			}
			else {
				lens.setOrthographic(this.fov, this.far, this.lightingFlags * -1794402501);
			}
			for (final SpriteEffect node : (Iterable<SpriteEffect>)this.sceneNodes) {
				node.draw(delta, sink, lens, 392366666);
			}
		}
	}
	
	/**
	 * Returns the live prevPosition field.
	 */
	public Vector3 getPreviousPositionAlt() {
		return this.prevPosition;
	}
	
	public SceneRenderer getControllerB() {
		return this.controller;
	}
	
	/**
	 * Same as setSideOffset: only the usePrev-true half.
	 */
	public void setSideOffsetAlt(final Vector3 forwardVec, final float verticalOffset) throws ClientException {
		if (this.isValidState((byte)8) && !this.cameraMode.trusted) {
			this.upVector.copyFrom(forwardVec);
			this.lensRoll = verticalOffset;
		}
		else {
			throw new ClientException();
		}
	}
	
	public BaseAnimation getProjectionAlt() {
		return this.projection;
	}
	
	public SceneRenderer getControllerC() {
		return this.controller;
	}
	
	public WidgetBuilder getSceneB() {
		return this.scene;
	}
	
	/**
	 * Same as updateAll, with runtime failures wrapped.
	 */
	public void updateAllAlt(final float partialTick, final int[][][] groundData, final CollisionMap collisionData, final int tileX, final int tileY, final int _x) {
		try {
			if (this.projection != null) {
				this.projection.updateProjection(partialTick, (byte)(-6));
			}
			if (this.controller != null) {
				this.controller.drawWithLayers(partialTick, groundData, collisionData, tileX, tileY, 1971644515);
			}
			for (final SpriteEffect node : (Iterable<SpriteEffect>)this.sceneNodes) {
				node.setAlpha(partialTick, -1235903300);
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.d(").append(')').toString());
		}
	}
	
	/**
	 * Same as setLayerAndScale.
	 */
	public void setLayerAndScaleF(final int layer, final float scale) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.renderLayer = -407958639 * layer;
			this.scale = scale;
		}
		else {
			throw new ClientException();
		}
	}
	
	public SpawnMode getControllerKindAlt() {
		return this.controllerKind;
	}
	
	/**
	 * Same as getViewMatrixData, with its failures wrapped.
	 */
	public double[] getViewMatrixDataB(final byte x) {
		try {
			if (null != this.controller && this.controller.isEnabled((byte)78)) {
				return this.controller.getWeights(167122136);
			}
			return null;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.aq(").append(')').toString());
		}
	}
	
	public Vector3 getProjectedPointB() {
		if (this.projection != null && this.projection.isProjectionReady(1008658772)) {
			return this.projection.getProjectionPoint((byte)22);
		}
		return null;
	}
	
	/**
	 * Returns far, which the setFovRange family keeps strictly above fov.
	 */
	public float getFarDistance() {
		return this.far;
	}
	
	public SpawnMode getControllerKindB() {
		return this.controllerKind;
	}
	
	/**
	 * Empties sceneNodes, with runtime failures wrapped.
	 */
	public void clearNodesB(final int _x) {
		try {
			this.sceneNodes.clearBuckets(-1609605359);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.az(").append(')').toString());
		}
	}
	
	public double[] getViewMatrixDataC() {
		if (null != this.controller && this.controller.isEnabled((byte)5)) {
			return this.controller.getWeights(167122136);
		}
		return null;
	}
	
	/**
	 * Same as createController, with runtime failures wrapped.
	 */
	public SceneRenderer createControllerChecked(final SpawnMode kind, final boolean strict, final int _x) throws ClientException {
		try {
			if (Orientation.PRIMARY == this.orientation && !strict) {
				throw new ClientException();
			}
			this.controllerKind = kind;
			if (SpawnMode.ALTERNATE == kind) {
				this.controller = new SceneEntity(this);
			}
			else if (SpawnMode.FLAT == kind) {
				this.controller = new PositionTracker(this);
			}
			else if (SpawnMode.LOCKED == kind) {
				this.controller = new EasingCurve(this);
			}
			else if (kind == SpawnMode.HIDDEN) {
				this.controller = new SpeedAnimator(this);
			}
			else if (kind == SpawnMode.OVERLAY) {
				this.controller = new SplineAnimator(this);
			}
			return this.controller;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ib.e(").append(')').toString());
		}
	}
	
	public BaseAnimation getProjectionB() {
		return this.projection;
	}
	
	/**
	 * Same value as getFarDistance.
	 */
	public float getFarDistanceAlt(final int _x) {
		try {
			return this.far;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ao(").append(')').toString());
		}
	}
	
	public Vector3 getProjectedPointC() {
		if (this.projection != null && this.projection.isProjectionReady(-756706483)) {
			return this.projection.getProjectionPoint((byte)(-54));
		}
		return null;
	}
	
	/**
	 * Returns the live baseOffset field.
	 */
	public Vector3 getBaseOffset(final int _x) {
		try {
			return this.baseOffset;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.an(").append(')').toString());
		}
	}
	
	/**
	 * Same computation as getYawAngle: pi when either input is unavailable.
	 */
	public float getYawAngleB() {
		final Vector3 target = this.getTargetNode((byte)(-37));
		final Vector3 point = this.getProjectedPoint(2070488412);
		float angle = 0.0f;
		if (null != target && null != point) {
			final Vector3 delta = Vector3.difference(target, point);
			delta.vy = 0.0f;
			angle = (float)Math.atan2(delta.vx, delta.vz);
			target.release();
			point.release();
		}
		return (float)(1.5707963267948966 * 2.0 - angle);
	}
	
	public float getYawAngleC() {
		final Vector3 target = this.getTargetNode((byte)(-63));
		final Vector3 point = this.getProjectedPoint(2070488412);
		float angle = 0.0f;
		if (null != target && null != point) {
			final Vector3 delta = Vector3.difference(target, point);
			delta.vy = 0.0f;
			angle = (float)Math.atan2(delta.vx, delta.vz);
			target.release();
			point.release();
		}
		return (float)(1.5707963267948966 * 2.0 - angle);
	}
	
	public float getYawAngleD() {
		final Vector3 target = this.getTargetNode((byte)37);
		final Vector3 point = this.getProjectedPoint(2070488412);
		float angle = 0.0f;
		if (null != target && null != point) {
			final Vector3 delta = Vector3.difference(target, point);
			delta.vy = 0.0f;
			angle = (float)Math.atan2(delta.vx, delta.vz);
			target.release();
			point.release();
		}
		return (float)(1.5707963267948966 * 2.0 - angle);
	}
	
	/**
	 * Yields 0 in every case, like getRoll.
	 */
	float getRollAlt() {
		return 0.0f;
	}
	
	/**
	 * Same as createProjection, with runtime failures wrapped.
	 */
	public BaseAnimation createProjectionChecked(final FlagEnum kind, final boolean strict, final byte x) throws ClientException {
		try {
			if (this.orientation == Orientation.PRIMARY && !strict) {
				throw new ClientException();
			}
			this.projectionKind = kind;
			if (kind == FlagEnum.TYPE_ONE) {
				this.projection = new Entity3D(this);
			}
			else if (FlagEnum.TYPE_THREE == kind) {
				this.projection = new SceneActor(this);
			}
			else if (FlagEnum.TYPE_ZERO == kind) {
				this.projection = new ChaseProjection(this);
			}
			else if (kind == FlagEnum.TYPE_TWO) {
				this.projection = new IsoProjection(this);
			}
			else if (FlagEnum.TYPE_FOUR == kind) {
				this.projection = new FixedProjection(this);
			}
			else if (FlagEnum.TYPE_FIVE == kind) {
				this.projection = new OrbitProjection(this);
			}
			else if (FlagEnum.TYPE_SIX == kind) {
				this.projection = new TopDownProjection(this);
			}
			return this.projection;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.q(").append(')').toString());
		}
	}
	
	/**
	 * Returns prevPosition, the usePrev-true pose.
	 */
	public Vector3 getPositionAlt() {
		return this.prevPosition;
	}
	
	/**
	 * Also returns prevPosition.
	 */
	public Vector3 getPositionB() {
		return this.prevPosition;
	}
	
	public void clearNodesC() {
		this.sceneNodes.clearBuckets(-167680307);
	}
	
	/**
	 * Returns the live baseOffset field.
	 */
	public Vector3 getBaseOffsetAlt() {
		return this.baseOffset;
	}
	
	/**
	 * Returns the live baseTarget field.
	 */
	public Vector3 getBaseTargetB() {
		return this.baseTarget;
	}
	
	public Vector3 getBaseTargetC() {
		return this.baseTarget;
	}
	
	public float getFovB() {
		return this.fov;
	}
	
	/**
	 * Same as setLayerAndScale, with runtime failures wrapped.
	 */
	public void setLayerAndScaleG(final int layer, final float scale, final byte x) throws ClientException {
		try {
			if (this.isValidState((byte)8) && this.cameraMode.trusted) {
				this.renderLayer = -407958639 * layer;
				this.scale = scale;
			}
			else {
				throw new ClientException();
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.x(").append(')').toString());
		}
	}
	
	public float getFovC() {
		return this.fov;
	}
	
	/**
	 * Same as updateAll.
	 */
	public void updateAllB(final float partialTick, final int[][][] groundData, final CollisionMap collisionData, final int tileX, final int tileY) {
		if (this.projection != null) {
			this.projection.updateProjection(partialTick, (byte)(-50));
		}
		if (this.controller != null) {
			this.controller.drawWithLayers(partialTick, groundData, collisionData, tileX, tileY, 1978088874);
		}
		for (final SpriteEffect node : (Iterable<SpriteEffect>)this.sceneNodes) {
			node.setAlpha(partialTick, -1198245203);
		}
	}
	
	/**
	 * Same as drawFrame, with runtime failures wrapped.
	 */
	public void drawFrameChecked(final ScriptHelpers delta, final Matrix4 sink, final Lens lens, final int tileX, final int tileY, final int _x) {
		try {
			if (this.hasProjectionAndController(516127036)) {
				this.projection.applyProjection(delta, sink, tileX, tileY, this.controller.getScale((byte)33), -1886184609);
				this.controller.putTile(delta, tileX, tileY, (byte)99);
				if (FlagEnum.TYPE_ONE == this.viewState) {
					lens.setPerspective(this.fov, this.far, this.pitch, this.heading);
				}
				else {
					lens.setOrthographic(this.fov, this.far, this.lightingFlags * -1794402501);
				}
				for (final SpriteEffect node : (Iterable<SpriteEffect>)this.sceneNodes) {
					node.draw(delta, sink, lens, -851694467);
				}
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.av(").append(')').toString());
		}
	}
	
	/**
	 * Returns pitch.
	 */
	public float getSpeedAlt() {
		return this.pitch;
	}
	
	public float getSpeedB() {
		return this.pitch;
	}
	
	public float getSpeedC() {
		return this.pitch;
	}
	
	public boolean isFlagAAlt() {
		return this.flagA;
	}
	
	/**
	 * Same as setBaseOffset without the wrapping.
	 */
	public void setBaseOffsetC(final Vector3 baseOffset) throws ClientException {
		if (this.isValidState((byte)8) && this.cameraMode.trusted) {
			this.baseOffset.copyFrom(baseOffset);
		}
		else {
			throw new ClientException();
		}
	}
	
	// Pops a node id and an angle (16384 steps a turn) from the script int stack
	static final void runScriptCommand(final ScriptState state, final int _x) {
		try {
			// stackPointer is stored in a scaled form: it is lowered first, and the two adjacent
			// ints at its scaled index are then read as the node key and the angle index.
			state.stackPointer -= -488956642;
			final int nodeType = state.intStack[state.stackPointer * -1658466193];
			// TrigTable.indexToRadians turns the stack int into radians before it reaches
			// setAngle.
			final float angle = TrigTable.indexToRadians(state.intStack[state.stackPointer * -1658466193 + 1]);
			// The node is looked up in the shared camera's sceneNodes (PlayerState.sharedContext).
			final SpriteEffect node = PlayerState.sharedContext.getNode(nodeType, 1937064693);
			// Missing nodes and nodes that are not AngleEffect both fail with an empty message,
			// which the catch block below wraps.
			if (null == node) {
				throw new RuntimeException("");
			}
			// Any other SpriteEffect under the key is rejected rather than cast, so the cast below
			// cannot fail.
			if (!(node instanceof AngleEffect)) {
				throw new RuntimeException("");
			}
			((AngleEffect)node).setAngle(angle, (byte)(-115));
		}
		catch (RuntimeException e) {
			// Both rejections above and any failure in setAngle leave through this wrapper.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.alb(").append(')').toString());
		}
	}
	
	static final void skipScriptCommand(final ScriptState state, final byte _x) {
		try {
			// Lowers the scaled stack pointer without reading anything, so the popped values are
			// discarded.
			state.stackPointer -= -244478321;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.aok(").append(')').toString());
		}
	}
	
	static final void flushScriptFrame(final ScriptState state, final byte _x) {
		try {
			// Forwards to FrameClock.flush; the script state is not read here.
			FrameClock.flush(164712697);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ib.ami(").append(')').toString());
		}
	}

	/**
	 * The lowest node id that no node in sceneNodes holds, for a node the caller is about to add.
	 */
	public int nextId(final byte x) {
		// Probes keys 0, 1, 2 and so on; example: with keys 0 and 1 present and 2 absent it
		// returns 2, and an empty table gives 0.
		int id = 0;
		// Each probe is a findEntry call, so the cost grows with the run of occupied keys that
		// start at 0.
		while (this.sceneNodes.findEntry(id) != null) {
			id++;
		}
		return id;
	}

	// One of setBaseTarget and setPrevPositionChecked (same shape, both vectors start at
	// infinity); the tree does not say which.
	public void addVector(final Vector3 limit, final int _x) throws ClientException {
		// Every call throws IllegalStateException and changes no camera state.
		throw new IllegalStateException("ib.addVector: not in this tree");
	}

	// One of setOffsetX and setOffsetY (same shape, no callers); the tree does not say which.
	public void moveTo(final Vector3 vector, final float seconds, final byte x) throws ClientException {
		// Every call throws IllegalStateException; no field is written.
		throw new IllegalStateException("ib.moveTo: not in this tree");
	}

	// The other of setOffsetX and setOffsetY.
	public void animateTo(final Vector3 vector, final float seconds, final byte x) throws ClientException {
		// Every call throws IllegalStateException; no field is written.
		throw new IllegalStateException("ib.animateTo: not in this tree");
	}

	// One of setBaseTarget (position) and setPrevPositionChecked (prevPosition), the two
	// vectors set to infinity; the tree does not say which.
	public void setTarget(final Vector3 target, final int _x) throws ClientException {
		// Every call throws IllegalStateException and changes no camera state.
		throw new IllegalStateException("ib.setTarget: not in this tree");
	}

	// Time setters (seconds): no field or setter in the tree stands for them.
	public void setTime(final float seconds, final int _x) throws ClientException {
		// Every call throws IllegalStateException; no field is written.
		throw new IllegalStateException("ib.setTime: not in this tree");
	}

	/**
	 * Every call throws IllegalStateException; no field is written.
	 */
	public void setTransitionTime(final float seconds, final int _x) throws ClientException {
		throw new IllegalStateException("ib.setTransitionTime: not in this tree");
	}

	/**
	 * Every call throws IllegalStateException; no field is written.
	 */
	public void setDuration(final float seconds, final int _x) throws ClientException {
		throw new IllegalStateException("ib.setDuration: not in this tree");
	}

	/**
	 * Every call throws IllegalStateException; no field is written.
	 */
	public void applySeconds(final float seconds, final int _x) throws ClientException {
		throw new IllegalStateException("ib.applySeconds: not in this tree");
	}
}
