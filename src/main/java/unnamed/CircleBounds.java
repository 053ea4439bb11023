/*
 * Tests whether a point lies inside an axis-aligned box and also within a circle around the center
 * in the x-z plane. The box check runs first on all three axes and is inclusive at both ends. Only
 * after it passes is the squared x-z distance compared, strictly, with the squared radius. Box
 * offsets are given relative to the center and stored as absolute coordinates. The constructor,
 * setBounds and resetBounds fill the fields identically, and the five test methods share one body.
 */
package unnamed;

public class CircleBounds {
	int centerX;
	int centerY;
	int centerZ;
	/**
	 * Stored squared so that tests compare squares and never take a root; a radius above 46340
	 * overflows int.
	 */
	int radiusSq;
	/**
	 * These six bounds hold absolute coordinates, already offset by the center.
	 */
	int minX;
	int maxX;
	int minY;
	int maxY;
	int minZ;
	int maxZ;

	/**
	 * Example: center (10,0,10), radius 5 and all offsets -5 and 5 give x and z bounds 5 to 15 and
	 * y bounds -5 to 5. Point (13,0,14) passes the box, but 3*3 + 4*4 = 25 is not below 25, so the
	 * result is false.
	 */
	public boolean containsPoint(final int pointX, final int pointY, final int pointZ) {
		if (pointX >= this.minX && pointX <= this.maxX) {
			if (pointY >= this.minY && pointY <= this.maxY) {
				if (pointZ >= this.minZ && pointZ <= this.maxZ) {
					final int distX = pointX - this.centerX;
					final int distZ = pointZ - this.centerZ;

					// Only x and z count for the radius; y is limited by the box
					return distX * distX + distZ * distZ < this.radiusSq;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * minX to maxZ are offsets from the center passed in, so a box around the center uses negative
	 * mins and positive maxes.
	 */
	void setBounds(final int centerX, final int centerY, final int centerZ, final int radius, final int minX, final int maxX,
			final int minY, final int maxY, final int minZ, final int maxZ) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;
		this.radiusSq = radius * radius;
		this.minX = this.centerX + minX;
		this.maxX = this.centerX + maxX;
		this.minY = this.centerY + minY;
		this.maxY = this.centerY + maxY;
		this.minZ = this.centerZ + minZ;
		this.maxZ = this.centerZ + maxZ;
	}

	public boolean isInside(final int pointX, final int pointY, final int pointZ) {
		if (pointX >= this.minX && pointX <= this.maxX) {
			if (pointY >= this.minY && pointY <= this.maxY) {
				if (pointZ >= this.minZ && pointZ <= this.maxZ) {
					final int distX = pointX - this.centerX;
					final int distZ = pointZ - this.centerZ;

					return distX * distX + distZ * distZ < this.radiusSq;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public boolean hasPoint(final int pointX, final int pointY, final int pointZ) {
		if (pointX >= this.minX && pointX <= this.maxX) {
			if (pointY >= this.minY && pointY <= this.maxY) {
				if (pointZ >= this.minZ && pointZ <= this.maxZ) {
					final int distX = pointX - this.centerX;
					final int distZ = pointZ - this.centerZ;

					return distX * distX + distZ * distZ < this.radiusSq;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public boolean covers(final int pointX, final int pointY, final int pointZ) {
		if (pointX >= this.minX && pointX <= this.maxX) {
			if (pointY >= this.minY && pointY <= this.maxY) {
				if (pointZ >= this.minZ && pointZ <= this.maxZ) {
					final int distX = pointX - this.centerX;
					final int distZ = pointZ - this.centerZ;

					return distX * distX + distZ * distZ < this.radiusSq;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	void resetBounds(final int centerX, final int centerY, final int centerZ, final int radius, final int minX, final int maxX,
						final int minY, final int maxY, final int minZ, final int maxZ) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;
		this.radiusSq = radius * radius;
		this.minX = this.centerX + minX;
		this.maxX = this.centerX + maxX;
		this.minY = this.centerY + minY;
		this.maxY = this.centerY + maxY;
		this.minZ = this.centerZ + minZ;
		this.maxZ = this.centerZ + maxZ;
	}

	public boolean encloses(final int pointX, final int pointY, final int pointZ) {
		if (pointX >= this.minX && pointX <= this.maxX) {
			if (pointY >= this.minY && pointY <= this.maxY) {
				if (pointZ >= this.minZ && pointZ <= this.maxZ) {
					final int distX = pointX - this.centerX;
					final int distZ = pointZ - this.centerZ;

					return distX * distX + distZ * distZ < this.radiusSq;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	CircleBounds(final int centerX, final int centerY, final int centerZ, final int radius, final int minX,
					final int maxX, final int minY, final int maxY, final int minZ, final int maxZ) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;
		this.radiusSq = radius * radius;
		this.minX = this.centerX + minX;
		this.maxX = this.centerX + maxX;
		this.minY = this.centerY + minY;
		this.maxY = this.centerY + maxY;
		this.minZ = this.centerZ + minZ;
		this.maxZ = this.centerZ + maxZ;
	}
}
