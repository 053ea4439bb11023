package unnamed;

/**
 * Holds the position and extent of a map square and translates coordinates between its grids.
 */
public class TileBounds extends LinkedNode2
{
	// Plane the map square is on.
	int plane;

	// Lower x bound of the square.
	int minX;
	
	// Lower z bound of the square.
	int minY;

	// Upper x bound of the square.
	int maxX;
	
	// Upper z bound of the square.
	int maxY;

	// Base x position of the square.
	int baseX;
	
	// Base z position of the square.
	int baseY;

	// Upper x bound of the area starting at baseX.
	int limitX;
	
	// Upper z bound of the area starting at baseY.
	int limitY;

	/**
	 * @param plane Plane of the map square.
	 * @param minX Lower x bound.
	 * @param minY Lower z bound.
	 * @param maxX Upper x bound.
	 * @param maxY Upper z bound.
	 * @param baseX Base x position.
	 * @param baseY Base z position.
	 * @param limitX Upper x bound of the area starting at baseX.
	 * @param limitY Upper z bound of the area starting at baseY.
	 */
	TileBounds(int plane, int minX, int minY, int maxX, int maxY, int baseX, int baseY, int limitX, int limitY)
	{
		super();
		try
		{
			// Each field is stored multiplied by a constant, and every read applies the same fixed
			// constant for that field. New code must use the constants the existing reads use.
			this.plane = plane * 1744690299;
			this.minX = minX * -1456491975;
			this.minY = minY * -347035079;
			this.maxX = 1183316529 * maxX;
			this.maxY = maxY * -204671123;
			this.baseX = baseX * 810238475;
			this.baseY = baseY * 89454885;
			this.limitX = -1261467937 * limitX;
			this.limitY = limitY * 45612713;
		}
		catch (RuntimeException localRuntimeException)
		{
			// A runtime failure is rethrown wrapped, with a tag naming the method.
			throw ErrorWrapper.wrapError(localRuntimeException, "ahl.<init>(" + ')');
		}
	}

	/**
	 * Translates coordinates from the base grid to the min grid.
	 * @param localX The x coordinate.
	 * @param localZ The z coordinate.
	 * @param target Receives the plane at index 0, x at index 1 and z at index 2.
	 * @param unused
	 */
	void toAbsolute(int localX, int localZ, int[] target, int unused)
	{
		// target needs at least three elements. This adds (min - base) on each axis, which undoes
		// toRelative. For example, min x 3200 and base x 64 turn local 10 into 3146.
		try
		{
			target[0] = plane * 958112435;
			target[1] = localX + (minX * 41458697 - baseX * -1276003933);
			target[2] = localZ + (minY * -1677057015 - baseY * -268928339);
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapError(localRuntimeException, "ahl.i(" + ')');
		}
	}

	/**
	 * Checks whether coordinates lie on this square's plane and within its min and max bounds.
	 * @param plane Plane of the coordinates.
	 * @param absoluteX The x coordinate.
	 * @param absoluteY The z coordinate.
	 * @param unused
	 * @return Whether the coordinates lie on the same plane and within the bounds.
	 */
	boolean inColumnBounds(int plane, int absoluteX, int absoluteY, int unused)
	{
		try
		{
			// Both bounds are inclusive, and the plane must match exactly.
			if ((plane == this.plane * 958112435) && (absoluteX >= 41458697 * this.minX) && (absoluteX <= 10165969 * this.maxX)
					&& (absoluteY >= -1677057015 * this.minY) && (absoluteY <= -1163613595 * this.maxY))
				return true;
			return false;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapError(localRuntimeException, "ahl.d(" + ')');
		}
	}

	/**
	 * Reads an entry index from the script stack and stores that entry's value, or 0 when the
	 * entries are missing or the index is out of range, back on the stack.
	 * @param state The script state whose stack is used.
	 * @param unused
	 */
	static final void pushVarpValue(ScriptState state, int unused)
	{
		try
		{
			// The two stack pointer updates use opposite steps, so the pointer ends where it
			// started and the result fills a slot below it.
			int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// 0 is pushed instead when the member list is null or the index is not below the count.
			if ((null != ClanMemberList.members) && (index < ClanChat.memberCount * 945743223))
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ClanMemberList.members[index].rank;
			else
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapError(localRuntimeException, "ahl.xl(" + ')');
		}
	}

	/**
	 * Sets the life tick limit, using the default when the given limit is below 1.
	 * @param limit The new limit.
	 * @param unused
	 */
	public static void setActiveLimit(int limit, byte unused)
	{
		try
		{
			// Zero or a negative limit selects the default.
			if (limit < 1)
				MapScene.lifeTicks = MapScene.defaultLifeTicks * -1227901903;
			else
				MapScene.lifeTicks = limit * 357441377;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapError(localRuntimeException, "ahl.ev(" + ')');
		}
	}

	/**
	 * Translates coordinates from the min grid to the base grid.
	 * @param absoluteX The x coordinate.
	 * @param absoluteZ The z coordinate.
	 * @param target Receives 0 at index 0, x at index 1 and z at index 2.
	 */
	void toRelative(int absoluteX, int absoluteZ, int[] target)
	{
		// The plane slot is always 0 here, whereas the toAbsolute methods copy the stored plane.
		target[0] = 0;
		target[1] = absoluteX + (baseX * -1276003933 - minX * 41458697);
		target[2] = absoluteZ + (baseY * -268928339 - minY * -1677057015);
	}

	/**
	 * Translates coordinates from the min grid to the base grid.
	 * @param absoluteX The x coordinate.
	 * @param absoluteZ The z coordinate.
	 * @param target Receives 0 at index 0, x at index 1 and z at index 2.
	 * @param unused
	 */
	void toRelativeChecked(int absoluteX, int absoluteZ, int[] target, byte unused)
	{
		try
		{
			target[0] = 0;
			target[1] = absoluteX + (baseX * -1276003933 - minX * 41458697);
			target[2] = absoluteZ + (baseY * -268928339 - minY * -1677057015);
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapError(localRuntimeException, "ahl.q(" + ')');
		}
	}

	/**
	 * Checks whether coordinates lie within the min and max bounds of this square.
	 * @param relativeX The x coordinate.
	 * @param relativeZ The z coordinate.
	 * @return Whether the coordinates lie within the bounds.
	 */
	boolean inBoundsSimple(int relativeX, int relativeZ)
	{
		// Inclusive min and max box. The limits methods test a separate box built from base and
		// limit.
		if ((relativeX < 41458697 * minX) || (relativeX > 10165969 * maxX) || (relativeZ < -1677057015 * minY)
				|| (relativeZ > -1163613595 * maxY))
			return false;
		return true;
	}

	/**
	 * Translates coordinates from the min grid to the base grid.
	 * @param sceneLocalX The x coordinate.
	 * @param sceneLocalZ The z coordinate.
	 * @param target Receives 0 at index 0, x at index 1 and z at index 2.
	 */
	void toRelativeCoords(int sceneLocalX, int sceneLocalZ, int[] target)
	{
		target[0] = 0;
		target[1] = sceneLocalX + (baseX * -1276003933 - minX * 41458697);
		target[2] = sceneLocalZ + (baseY * -268928339 - minY * -1677057015);
	}

	/**
	 * Checks whether coordinates lie within the min and max bounds of this square.
	 * @param relativeX The x coordinate.
	 * @param relativeZ The z coordinate.
	 * @param unused
	 * @return Whether the coordinates lie within the bounds.
	 */
	boolean inBoundsChecked(int relativeX, int relativeZ, int unused)
	{
		try
		{
			if ((relativeX < minX * 41458697) || (relativeX > 10165969 * maxX) || (relativeZ < minY * -1677057015)
					|| (relativeZ > -1163613595 * maxY))
				return false;
			return true;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapError(localRuntimeException, "ahl.p(" + ')');
		}
	}

	/**
	 * Checks whether coordinates lie within the min and max bounds of this square.
	 * @param relativeX The x coordinate.
	 * @param relativeZ The z coordinate.
	 * @return Whether the coordinates lie within the bounds.
	 */
	boolean inOuterBounds(int relativeX, int relativeZ)
	{
		if ((relativeX < 41458697 * minX) || (relativeX > 10165969 * maxX) || (relativeZ < -1677057015 * minY)
				|| (relativeZ > -1163613595 * maxY))
			return false;
		return true;
	}

	/**
	 * Checks whether coordinates lie between the base position and the limits of this square.
	 * @param relativeX The x coordinate.
	 * @param relativeZ The z coordinate.
	 * @return Whether the coordinates lie within the limits.
	 */
	boolean inLimits(int relativeX, int relativeZ)
	{
		// Inclusive box from the base position up to the limit fields.
		if ((relativeX < baseX * -1276003933) || (relativeX > limitX * 1323152671) || (relativeZ < baseY * -268928339)
				|| (relativeZ > limitY * 516130201))
			return false;
		return true;
	}

	/**
	 * Translates coordinates from the base grid to the min grid.
	 * @param sceneLocalX The x coordinate.
	 * @param sceneLocalZ The z coordinate.
	 * @param target Receives the plane at index 0, x at index 1 and z at index 2.
	 */
	void toAbsoluteCoords(int sceneLocalX, int sceneLocalZ, int[] target)
	{
		// Same mapping as toAbsolute, without the exception wrapping.
		target[0] = plane * 958112435;
		target[1] = sceneLocalX + (minX * 41458697 - baseX * -1276003933);
		target[2] = sceneLocalZ + (minY * -1677057015 - baseY * -268928339);
	}

	/**
	 * Checks whether coordinates lie between the base position and the limits of this square.
	 * @param absoluteX The x coordinate.
	 * @param absoluteZ The z coordinate.
	 * @param unused
	 * @return Whether the coordinates lie within the limits.
	 */
	boolean inLimitsChecked(int absoluteX, int absoluteZ, int unused)
	{
		try
		{
			if ((absoluteX < baseX * -1276003933) || (absoluteX > limitX * 1323152671) || (absoluteZ < baseY * -268928339)
					|| (absoluteZ > limitY * 516130201))
				return false;
			return true;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapError(localRuntimeException, "ahl.a(" + ')');
		}
	}

	/**
	 * Translates coordinates from the base grid to the min grid.
	 * @param sceneLocalX The x coordinate.
	 * @param sceneLocalZ The z coordinate.
	 * @param target Receives the plane at index 0, x at index 1 and z at index 2.
	 */
	void toAbsoluteUnchecked(int sceneLocalX, int sceneLocalZ, int[] target)
	{
		target[0] = plane * 958112435;
		target[1] = sceneLocalX + (minX * 41458697 - baseX * -1276003933);
		target[2] = sceneLocalZ + (minY * -1677057015 - baseY * -268928339);
	}

	/**
	 * Translates coordinates from the base grid to the min grid.
	 * @param sceneLocalX The x coordinate.
	 * @param sceneLocalZ The z coordinate.
	 * @param target Receives the plane at index 0, x at index 1 and z at index 2.
	 */
	void toAbsoluteRaw(int sceneLocalX, int sceneLocalZ, int[] target)
	{
		target[0] = plane * 958112435;
		target[1] = sceneLocalX + (minX * 41458697 - baseX * -1276003933);
		target[2] = sceneLocalZ + (minY * -1677057015 - baseY * -268928339);
	}

	/**
	 * Checks whether coordinates lie between the base position and the limits of this square.
	 * @param relativeX The x coordinate.
	 * @param relativeZ The z coordinate.
	 * @return Whether the coordinates lie within the limits.
	 */
	boolean inLimitsAlt(int relativeX, int relativeZ)
	{
		if ((relativeX < -1276003933 * baseX) || (relativeX > limitX * 1323152671) || (relativeZ < baseY * -268928339)
				|| (relativeZ > limitY * 516130201))
			return false;
		return true;
	}

	/**
	 * Translates coordinates from the min grid to the base grid.
	 * @param absoluteX The x coordinate.
	 * @param absoluteZ The z coordinate.
	 * @param target Receives 0 at index 0, x at index 1 and z at index 2.
	 */
	void toRelativeOffset(int absoluteX, int absoluteZ, int[] target)
	{
		// Same mapping as toRelative.
		target[0] = 0;
		target[1] = absoluteX + (baseX * -1276003933 - minX * 41458697);
		target[2] = absoluteZ + (baseY * -268928339 - minY * -1677057015);
	}

	/**
	 * Translates coordinates from the min grid to the base grid.
	 * @param absoluteX The x coordinate.
	 * @param absoluteZ The z coordinate.
	 * @param target Receives 0 at index 0, x at index 1 and z at index 2.
	 */
	void toRelativeShifted(int absoluteX, int absoluteZ, int[] target)
	{
		target[0] = 0;
		target[1] = absoluteX + (baseX * -1276003933 - minX * 41458697);
		target[2] = absoluteZ + (baseY * -268928339 - minY * -1677057015);
	}

	/**
	 * Checks whether coordinates lie between the base position and the limits of this square.
	 * @param relativeX The x coordinate.
	 * @param relativeZ The z coordinate.
	 * @return Whether the coordinates lie within the limits.
	 */
	boolean inLimitsLocal(int relativeX, int relativeZ)
	{
		if ((relativeX < baseX * -1276003933) || (relativeX > limitX * 1323152671) || (relativeZ < baseY * -268928339)
				|| (relativeZ > limitY * 516130201))
			return false;
		return true;
	}
}
