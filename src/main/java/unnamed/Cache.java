/*
 * Keeps a scroll-like position that chases a target by one step per call. Each advance method adds
 * a fixed step to the velocity while the braking distance still falls short of the target, and
 * otherwise takes a step off the velocity. It then moves the position by the mean of the old and
 * new velocity. Both instance fields are read through one multiplier and written through another,
 * so every access goes through that pair. The static methods are script handlers working on a
 * ScriptState int stack, plus helpers that register a listener and clear shared static references.
 */
package unnamed;

/**
 * Position that moves towards a target with a velocity that speeds up and
 * slows down; both fields are stored multiplied by encoding constants.
 */
public class Cache {

    /**
     * Current speed in position units per call, positive towards larger values; zero means at
     * rest, the only state in which an advance may snap straight onto the target.
     */
    int velocity;
    /**
     * Current position, read through the read multiplier; the advance methods move it gradually,
     * while setPosition and its twins set it outright.
     */
    public int position;
    public static int stateValue;
    public static Archive archive;
    public static int stateCount;
    /**
     * Sprite id of the corner tile of the border drawn by ActionMenu.drawBorderTiles, set from the
     * script stack with the other border sprite ids. Stored times -1810184785, read times 1788981583.
     */
    public static int sharedCounter;
    // Fade alpha kept from before ClientStateHandler sets a new one; stored times -1749311857.
    public static int previousFadeAlpha;

    /**
     * Moves one step towards currentPos and returns true only when it sped up towards it this
     * call. maxVelocity is the per-call velocity step and also the deceleration used for the
     * braking distance; maxAccel caps the speed, with 0 meaning no cap. Example: position 0,
     * velocity 0, target 100, step 10, no cap gives velocity 10, braking distance 100/20 = 5,
     * position (0+10)>>1 = 5, and it returns true.
     */
    public boolean advanceScroll(int currentPos, int maxVelocity
				 , int maxAccel) {
	// Velocity before this step, kept both to undo a speed-up that would overshoot and to average
	// the movement at the end.
	int savedVeloc = velocity * -1733148639;
	// Already resting on the target, so nothing moves.
	if (position * 477269945 == currentPos
	    && velocity * -1733148639 == 0)
	    return false;
	boolean bool;
	// From rest, a target within one step is reached by a direct snap: position 95, target 100,
	// step 10 lands on 100 and returns false. Any farther target starts an acceleration.
	if (0 == velocity * -1733148639) {
	    if ((currentPos > position * 477269945
		 && currentPos <= position * 477269945 + maxVelocity)
		|| (currentPos < position * 477269945
		    && currentPos >= position * 477269945 - maxVelocity)) {
		position = currentPos * 2076755593;
		return false;
	    }
	    bool = true;
	} else if (velocity * -1733148639 > 0
		   && currentPos > position * 477269945) {
	    // Braking distance v*v/(2*step): how far the position would still travel if it slowed by
	    // one step per call from now on. A zero step throws ArithmeticException here.
	    int decDistance
		= (velocity * -1733148639 * (velocity * -1733148639)
		   / (2 * maxVelocity));
	    int predictedPos = position * 477269945 + decDistance;
	    // Keep accelerating only while stopping now would still leave it short of the target; the
	    // lower bound rejects a distance that came out negative.
	    if (predictedPos < currentPos
		&& predictedPos >= position * 477269945)
		bool = true;
	    else
		bool = false;
	} else if (velocity * -1733148639 < 0
		   && currentPos < position * 477269945) {
	    // Same test mirrored for a negative velocity heading to a smaller target; a velocity
	    // pointing away from the target falls to the final else and brakes.
	    int decDistance
		= (velocity * -1733148639 * (velocity * -1733148639)
		   / (2 * maxVelocity));
	    int predictedPos = position * 477269945 - decDistance;
	    if (predictedPos > currentPos
		&& predictedPos <= position * 477269945)
		bool = true;
	    else
		bool = false;
	} else
	    bool = false;
	// Speed up towards the target, then clamp to plus or minus maxAccel when a cap is given; the
	// clamp also pulls back a speed already above the cap.
	if (bool) {
	    if (currentPos > position * 477269945) {
		velocity += maxVelocity * 116212705;
		if (0 != maxAccel
		    && velocity * -1733148639 > maxAccel)
		    velocity = maxAccel * 116212705;
	    } else {
		velocity -= maxVelocity * 116212705;
		if (0 != maxAccel
		    && velocity * -1733148639 < -maxAccel)
		    velocity = -maxAccel * 116212705;
	    }
	    // If the new speed's braking distance would carry the position past the target, the old
	    // velocity is restored, so it coasts this call instead. Example: position 85, velocity 10,
	    // target 100, step 10 gives a new velocity of 20 and a distance of 400/20 = 20; since 85 +
	    // 20 > 100, the velocity goes back to 10.
	    if (savedVeloc != velocity * -1733148639) {
		int overshootDist
		    = (velocity * -1733148639 * (velocity * -1733148639)
		       / (maxVelocity * 2));
		if (currentPos > position * 477269945) {
		    if (overshootDist + position * 477269945 > currentPos)
			velocity = savedVeloc * 116212705;
		} else if (currentPos < position * 477269945
			   && position * 477269945 - overshootDist < currentPos)
		    velocity = savedVeloc * 116212705;
	    }
	} else if (velocity * -1733148639 > 0) {
	    // Not accelerating, so one step comes off the speed, stopping at zero rather than
	    // reversing; a velocity moving away from the target is braked this way before the position
	    // can turn back.
	    velocity -= maxVelocity * 116212705;
	    if (velocity * -1733148639 < 0)
		velocity = 0;
	} else {
	    velocity += maxVelocity * 116212705;
	    if (velocity * -1733148639 > 0)
		velocity = 0;
	}
	// Moves by the mean of the old and new velocity. The >> 1 rounds towards negative infinity, so
	// (0 + -5) >> 1 gives -3 while (0 + 5) >> 1 gives 2.
	position += ((savedVeloc + velocity * -1733148639) >> 1) * 2076755593;
	return bool;
    }

    /**
     * Same steps and result as advanceScroll. Any RuntimeException, such as the
     * ArithmeticException from a zero step, is rethrown wrapped by ErrorWrapper with a short
     * location tag, as in the other try blocks here.
     */
    public boolean advanceScrollChecked(int currentPos, int maxVelocity
					, int maxAccel, int dummy) {
	try {
	    int savedVeloc = velocity * -1733148639;
	    if (position * 477269945 == currentPos
		&& velocity * -1733148639 == 0)
		return false;
	    boolean bool;
	    if (0 == velocity * -1733148639) {
		if ((currentPos > position * 477269945
		     && currentPos <= position * 477269945 + maxVelocity)
		    || (currentPos < position * 477269945
			&& currentPos >= position * 477269945 - maxVelocity)) {
		    position = currentPos * 2076755593;
		    return false;
		}
		bool = true;
	    } else if (velocity * -1733148639 > 0
		       && currentPos > position * 477269945) {
		int decDistance
		    = (velocity * -1733148639 * (velocity * -1733148639)
		       / (2 * maxVelocity));
		int predictedPos = position * 477269945 + decDistance;
		if (predictedPos < currentPos
		    && predictedPos >= position * 477269945)
		    bool = true;
		else
		    bool = false;
	    } else if (velocity * -1733148639 < 0
		       && currentPos < position * 477269945) {
		int decDistance
		    = (velocity * -1733148639 * (velocity * -1733148639)
		       / (2 * maxVelocity));
		int predictedPos = position * 477269945 - decDistance;
		if (predictedPos > currentPos
		    && predictedPos <= position * 477269945)
		    bool = true;
		else
		    bool = false;
	    } else
		bool = false;
	    if (bool) {
		if (currentPos > position * 477269945) {
		    velocity += maxVelocity * 116212705;
		    if (0 != maxAccel
			&& velocity * -1733148639 > maxAccel)
			velocity = maxAccel * 116212705;
		} else {
		    velocity -= maxVelocity * 116212705;
		    if (0 != maxAccel
			&& velocity * -1733148639 < -maxAccel)
			velocity = -maxAccel * 116212705;
		}
		if (savedVeloc != velocity * -1733148639) {
		    int overshootDist
			= (velocity * -1733148639 * (velocity * -1733148639)
			   / (maxVelocity * 2));
		    if (currentPos > position * 477269945) {
			if (overshootDist + position * 477269945 > currentPos)
			    velocity = savedVeloc * 116212705;
		    } else if (currentPos < position * 477269945
			       && position * 477269945 - overshootDist < currentPos)
			velocity = savedVeloc * 116212705;
		}
	    } else if (velocity * -1733148639 > 0) {
		velocity -= maxVelocity * 116212705;
		if (velocity * -1733148639 < 0)
		    velocity = 0;
	    } else {
		velocity += maxVelocity * 116212705;
		if (velocity * -1733148639 > 0)
		    velocity = 0;
	    }
	    position += ((savedVeloc + velocity * -1733148639) >> 1) * 2076755593;
	    return bool;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "h.p(" + ')');
	}
    }

    /**
     * Places the position at newPos and stops all motion, so the next advance starts from rest and
     * may snap.
     */
    public void setPosition(int newPos, byte dummy) {
	try {
	    position = newPos * 2076755593;
	    velocity = 0;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "h.d(" + ')');
	}
    }

    /**
     * Same algorithm and result as advanceScroll, without the exception wrapping.
     */
    public boolean advanceScrollBounded(int currentPos, int maxVelocity
					, int maxAccel) {
	int savedVeloc = velocity * -1733148639;
	if (position * 477269945 == currentPos
	    && velocity * -1733148639 == 0)
	    return false;
	boolean bool;
	if (0 == velocity * -1733148639) {
	    if ((currentPos > position * 477269945
		 && currentPos <= position * 477269945 + maxVelocity)
		|| (currentPos < position * 477269945
		    && currentPos >= position * 477269945 - maxVelocity)) {
		position = currentPos * 2076755593;
		return false;
	    }
	    bool = true;
	} else if (velocity * -1733148639 > 0
		   && currentPos > position * 477269945) {
	    int decDistance
		= (velocity * -1733148639 * (velocity * -1733148639)
		   / (2 * maxVelocity));
	    int predictedPos = position * 477269945 + decDistance;
	    if (predictedPos < currentPos
		&& predictedPos >= position * 477269945)
		bool = true;
	    else
		bool = false;
	} else if (velocity * -1733148639 < 0
		   && currentPos < position * 477269945) {
	    int decDistance
		= (velocity * -1733148639 * (velocity * -1733148639)
		   / (2 * maxVelocity));
	    int predictedPos = position * 477269945 - decDistance;
	    if (predictedPos > currentPos
		&& predictedPos <= position * 477269945)
		bool = true;
	    else
		bool = false;
	} else
	    bool = false;
	if (bool) {
	    if (currentPos > position * 477269945) {
		velocity += maxVelocity * 116212705;
		if (0 != maxAccel
		    && velocity * -1733148639 > maxAccel)
		    velocity = maxAccel * 116212705;
	    } else {
		velocity -= maxVelocity * 116212705;
		if (0 != maxAccel
		    && velocity * -1733148639 < -maxAccel)
		    velocity = -maxAccel * 116212705;
	    }
	    if (savedVeloc != velocity * -1733148639) {
		int overshootDist
		    = (velocity * -1733148639 * (velocity * -1733148639)
		       / (maxVelocity * 2));
		if (currentPos > position * 477269945) {
		    if (overshootDist + position * 477269945 > currentPos)
			velocity = savedVeloc * 116212705;
		} else if (currentPos < position * 477269945
			   && position * 477269945 - overshootDist < currentPos)
		    velocity = savedVeloc * 116212705;
	    }
	} else if (velocity * -1733148639 > 0) {
	    velocity -= maxVelocity * 116212705;
	    if (velocity * -1733148639 < 0)
		velocity = 0;
	} else {
	    velocity += maxVelocity * 116212705;
	    if (velocity * -1733148639 > 0)
		velocity = 0;
	}
	position += ((savedVeloc + velocity * -1733148639) >> 1) * 2076755593;
	return bool;
    }

    /**
     * Keeps the low 14 bits of the position, giving 0 to 16383; a negative position wraps, so -1
     * gives 16383 and 16385 gives 1.
     */
    public int maskPosition(int dummy) {
	try {
	    return (position * 477269945 & 16383);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "h.a(" + ')');
	}
    }

    /**
     * Same algorithm and result as advanceScroll.
     */
    public boolean advanceScrollClamped(int currentPos, int maxVelocity
					, int maxAccel) {
	int savedVeloc = velocity * -1733148639;
	if (position * 477269945 == currentPos
	    && velocity * -1733148639 == 0)
	    return false;
	boolean bool;
	if (0 == velocity * -1733148639) {
	    if ((currentPos > position * 477269945
		 && currentPos <= position * 477269945 + maxVelocity)
		|| (currentPos < position * 477269945
		    && currentPos >= position * 477269945 - maxVelocity)) {
		position = currentPos * 2076755593;
		return false;
	    }
	    bool = true;
	} else if (velocity * -1733148639 > 0
		   && currentPos > position * 477269945) {
	    int decDistance
		= (velocity * -1733148639 * (velocity * -1733148639)
		   / (2 * maxVelocity));
	    int predictedPos = position * 477269945 + decDistance;
	    if (predictedPos < currentPos
		&& predictedPos >= position * 477269945)
		bool = true;
	    else
		bool = false;
	} else if (velocity * -1733148639 < 0
		   && currentPos < position * 477269945) {
	    int decDistance
		= (velocity * -1733148639 * (velocity * -1733148639)
		   / (2 * maxVelocity));
	    int predictedPos = position * 477269945 - decDistance;
	    if (predictedPos > currentPos
		&& predictedPos <= position * 477269945)
		bool = true;
	    else
		bool = false;
	} else
	    bool = false;
	if (bool) {
	    if (currentPos > position * 477269945) {
		velocity += maxVelocity * 116212705;
		if (0 != maxAccel
		    && velocity * -1733148639 > maxAccel)
		    velocity = maxAccel * 116212705;
	    } else {
		velocity -= maxVelocity * 116212705;
		if (0 != maxAccel
		    && velocity * -1733148639 < -maxAccel)
		    velocity = -maxAccel * 116212705;
	    }
	    if (savedVeloc != velocity * -1733148639) {
		int overshootDist
		    = (velocity * -1733148639 * (velocity * -1733148639)
		       / (maxVelocity * 2));
		if (currentPos > position * 477269945) {
		    if (overshootDist + position * 477269945 > currentPos)
			velocity = savedVeloc * 116212705;
		} else if (currentPos < position * 477269945
			   && position * 477269945 - overshootDist < currentPos)
		    velocity = savedVeloc * 116212705;
	    }
	} else if (velocity * -1733148639 > 0) {
	    velocity -= maxVelocity * 116212705;
	    if (velocity * -1733148639 < 0)
		velocity = 0;
	} else {
	    velocity += maxVelocity * 116212705;
	    if (velocity * -1733148639 > 0)
		velocity = 0;
	}
	position += ((savedVeloc + velocity * -1733148639) >> 1) * 2076755593;
	return bool;
    }

    /**
     * Stores the masked position back, bringing it into 0 to 16383 without touching the velocity.
     */
    public void wrapPositionAt(int dummy) {
	try {
	    position = (position * 477269945 & 16383) * 2076755593;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "h.i(" + ')');
	}
    }

    /**
     * Same effect as wrapPositionAt, without the exception wrapping.
     */
    public void wrapPosition() {
	position = (position * 477269945 & 16383) * 2076755593;
    }

    /**
     * Same effect as setPosition.
     */
    public void jumpTo(int newPos) {
	position = newPos * 2076755593;
	velocity = 0;
    }

    /**
     * Same value as maskPosition.
     */
    public int getMaskedPosition() {
	return position * 477269945 & 16383;
    }

    /**
     * Same effect as setPosition.
     */
    public void snapTo(int newPos) {
	position = newPos * 2076755593;
	velocity = 0;
    }

    /**
     * Same value as maskPosition.
     */
    public int getWrappedPosition() {
	return position * 477269945 & 16383;
    }

    /**
     * Same effect as setPosition.
     */
    public void placeAt(int newPos) {
	position = newPos * 2076755593;
	velocity = 0;
    }

    /**
     * Same effect as wrapPositionAt.
     */
    public void wrapPositionNow() {
	position = (position * 477269945 & 16383) * 2076755593;
    }

    /**
     * Same algorithm and result as advanceScroll.
     */
    public boolean advanceScrollSmooth(int currentPos, int maxVelocity
				       , int maxAccel) {
	int savedVeloc = velocity * -1733148639;
	if (position * 477269945 == currentPos
	    && velocity * -1733148639 == 0)
	    return false;
	boolean bool;
	if (0 == velocity * -1733148639) {
	    if ((currentPos > position * 477269945
		 && currentPos <= position * 477269945 + maxVelocity)
		|| (currentPos < position * 477269945
		    && currentPos >= position * 477269945 - maxVelocity)) {
		position = currentPos * 2076755593;
		return false;
	    }
	    bool = true;
	} else if (velocity * -1733148639 > 0
		   && currentPos > position * 477269945) {
	    int decDistance
		= (velocity * -1733148639 * (velocity * -1733148639)
		   / (2 * maxVelocity));
	    int predictedPos = position * 477269945 + decDistance;
	    if (predictedPos < currentPos
		&& predictedPos >= position * 477269945)
		bool = true;
	    else
		bool = false;
	} else if (velocity * -1733148639 < 0
		   && currentPos < position * 477269945) {
	    int decDistance
		= (velocity * -1733148639 * (velocity * -1733148639)
		   / (2 * maxVelocity));
	    int predictedPos = position * 477269945 - decDistance;
	    if (predictedPos > currentPos
		&& predictedPos <= position * 477269945)
		bool = true;
	    else
		bool = false;
	} else
	    bool = false;
	if (bool) {
	    if (currentPos > position * 477269945) {
		velocity += maxVelocity * 116212705;
		if (0 != maxAccel
		    && velocity * -1733148639 > maxAccel)
		    velocity = maxAccel * 116212705;
	    } else {
		velocity -= maxVelocity * 116212705;
		if (0 != maxAccel
		    && velocity * -1733148639 < -maxAccel)
		    velocity = -maxAccel * 116212705;
	    }
	    if (savedVeloc != velocity * -1733148639) {
		int overshootDist
		    = (velocity * -1733148639 * (velocity * -1733148639)
		       / (maxVelocity * 2));
		if (currentPos > position * 477269945) {
		    if (overshootDist + position * 477269945 > currentPos)
			velocity = savedVeloc * 116212705;
		} else if (currentPos < position * 477269945
			   && position * 477269945 - overshootDist < currentPos)
		    velocity = savedVeloc * 116212705;
	    }
	} else if (velocity * -1733148639 > 0) {
	    velocity -= maxVelocity * 116212705;
	    if (velocity * -1733148639 < 0)
		velocity = 0;
	} else {
	    velocity += maxVelocity * 116212705;
	    if (velocity * -1733148639 > 0)
		velocity = 0;
	}
	position += ((savedVeloc + velocity * -1733148639) >> 1) * 2076755593;
	return bool;
    }

    /**
     * Pops a component id from the script's int stack and looks the component up. It passes that
     * component, the ClientWorker.cache entry chosen by the id shifted right 16 bits, and the
     * script to MoveMode.updateMovement.
     */
    static final void opBinary
	(ScriptState script, int dummy) {
	try {
	    int i
		= script.intStack[(script.stackPointer -= -244478321)
				 * -1658466193];
	    MoveMode.updateMovement(ComponentLookup.forId(i, -1904410158),
			       ClientWorker.cache[i >> 16]
						   , script, -983729020);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "h.cr(" + ')');
	}
    }

    /**
     * Pops the top int into clientstate.brightness, stored through its encoding multiplier, and
     * only then calls Helper.invalidate on that state.
     */
    static final void setBrightness(ClientState clientstate
			    , ItemContainer container, ScriptState script
			    , int dummy) {
	try {
	    clientstate.brightness = ((script.intStack[(script.stackPointer -= -244478321)
						       * -1658466193])
				      * 1575998449);
	    Helper.invalidate(clientstate, 1039531257);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "h.ep(" + ')');
	}
    }

    // Drops two values from the int stack
    static final void discardTwoInts(ScriptState script, int dummy) {
	try {
	    // The constant subtracted is twice the one a single pop uses in this file, and neither
	    // value is read.
	    script.stackPointer -= -488956642;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "h.agl(" + ')');
	}
    }

    /**
     * Adds listener to WatcherStarter.instance.listeners, so that instance must exist first.
     * Otherwise the IllegalStateException thrown here is caught by the same handler and leaves
     * wrapped by ErrorWrapper.
     */
    public static void registerListener(Layout listener
					, int dummy) {
	try {
	    if (null == WatcherStarter.instance)
		throw new IllegalStateException("");
	    WatcherStarter.instance.listeners.add(listener);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "h.q(" + ')');
	}
    }

    /**
     * Clears static references held by ActionMenu, ResourceCache4, Status, GameRenderer,
     * ComponentDef and SimplePanel; any later read of them sees null until something assigns them
     * again.
     */
    public static void resetCaches(byte dummy) {
	try {
	    ActionMenu.titleLeft = null;
	    ResourceCache4.sharedInstance = null;
	    ActionMenu.titleMiddle = null;
	    ActionMenu.cachedLayer = null;
	    Status.sharedHandle = null;
	    GameRenderer.lastWidget = null;
	    ActionMenu.bottomLeft = null;
	    ComponentDef.cache = null;
	    ActionMenu.cachedSprite = null;
	    SimplePanel.spriteCache = null;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "h.au(" + ')');
	}
    }
}
