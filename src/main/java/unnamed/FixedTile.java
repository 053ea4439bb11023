/*
 * Represents an entry placed at a fixed tile position of a TileScene. The constructor narrows its
 * attributes and sets its position, and every query turns that position into tile coordinates by
 * shifting the x and z components right. The layer queries fill the four-slot tiles cache through
 * collectLayers only while dirty is set, then copy the cached entries out. The boolean queries
 * either read the camera-relative visibleTiles grid or ask the occlusion test with this entry's
 * flags and plane offset. The link, connect and setup overrides are final and always throw
 * IllegalStateException, so no subclass can make those calls succeed.
 */
package unnamed;

public abstract class FixedTile extends TileScene {

	protected short width;
	/**
	 * Number of valid entries in tiles, never used raw: each write multiplies by -441008851 and
	 * each read by -1846043995, so any new access must use the same pair.
	 */
	int count;
	protected short layer;
	/**
	 * Cache of up to four entries filled by collectLayers; only the first count entries are valid.
	 */
	Mover[] tiles;

	@Override
	final void updateEntry(int dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aod.gh(").append(')').toString());
		}
	}

	@Override
	final boolean canStep(int dummy) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aod.gw(").append(')').toString());
		}
	}

	@Override
	final void linkTiles(Canvas2 canvas, TileScene neighbor, int x, int y, int z, boolean flag, int dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aod.gs(").append(')').toString());
		}
	}

	@Override
	final boolean isReachable() {
		return false;
	}

	@Override
	final boolean isLocked() {
		return false;
	}

	@Override
	final void clearLinks() {
		throw new IllegalStateException();
	}

	@Override
	final void initTiles() {
		throw new IllegalStateException();
	}

	@Override
	final void resetTiles() {
		throw new IllegalStateException();
	}

	@Override
	boolean isBlocking() {
		Vector3 location = this.getTransform().vector;
		// Uses the same region-relative visibleTiles lookup as SceneTile, with the same
		// out-of-grid failure. isInBounds, isPassable and isClimbable return the same value.
		return this.mapData.visibleTiles[((int) location.vx >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileX * 1359413615 + -1354004927 * this.mapData.viewRadius][this.mapData.viewRadius * -1354004927 + (((int) location.vz >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileZ * 2113891197)];
	}

	@Override
	boolean isInBounds(int id) {
		try {
			Vector3 location = this.getTransform().vector;
			return this.mapData.visibleTiles[((int) location.vx >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileX * 1359413615 + -1354004927 * this.mapData.viewRadius][this.mapData.viewRadius * -1354004927 + (((int) location.vz >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileZ * 2113891197)];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aod.gu(").append(')').toString());
		}
	}

	@Override
	boolean isPassable() {
		Vector3 location = this.getTransform().vector;
		return this.mapData.visibleTiles[((int) location.vx >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileX * 1359413615 + -1354004927 * this.mapData.viewRadius][this.mapData.viewRadius * -1354004927 + (((int) location.vz >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileZ * 2113891197)];
	}

	/**
	 * id and flags are narrowed to byte, layer and width to short, so larger values wrap; the
	 * position vector is built from x, y and plane.
	 */
	FixedTile(World world, int x, int y, int plane, int id, int flags, int layer, int width) {
		super(world);
		try {
			// count starts at zero and the four slots as null, so nothing is copied out until
			// collectLayers has run once.
			this.count = 0;
			this.tiles = new Mover[4];

			this.plane = (byte) id;
			this.flags = (byte) flags;
			this.layer = (short) layer;
			this.width = (short) width;
			this.setPosition(new Vector3(x, y, plane));

			for (int i = 0; i < 4; i++) {
				this.tiles[i] = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aod.<init>(").append(')').toString());
		}
	}

	@Override
	int getCountAt(Mover[] layers) {
		if (this.dirty) {
			// The position is truncated to int and shifted arithmetically, so if the shift comes
			// to 7, x = 900 gives tile 7 and x = -1 gives tile -1.
			Vector3 location = this.getTransform().vector;
			this.count = this.collectLayers(
					(int) location.vx >> this.mapData.tileShift * -361780049,
					(int) location.vz >> this.mapData.tileShift * -361780049,
					this.tiles,
					-598652938) * -441008851;
			this.dirty = false;
		}
		// Copies only the first count entries; slots of layers past count keep whatever the caller
		// left there.
		for (int i = 0; i < this.count * -1846043995; i++) {
			layers[i] = this.tiles[i];
		}
		return this.count * -1846043995;
	}

	@Override
	final void connectTiles(Canvas2 canvas, TileScene neighbor, int x, int y, int z, boolean dummy) {
		throw new IllegalStateException();
	}

	@Override
	boolean isClimbable() {
		Vector3 location = this.getTransform().vector;
		return this.mapData.visibleTiles[((int) location.vx >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileX * 1359413615 + -1354004927 * this.mapData.viewRadius][this.mapData.viewRadius * -1354004927 + (((int) location.vz >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileZ * 2113891197)];
	}

	@Override
	boolean checkDoorAt(Canvas2 canvas, int depth) {
		try {
			Vector3 location = this.getTransform().vector;
			return this.mapData.occlusion.isTileVisible(
					this.flags,
					(int) location.vx >> this.mapData.tileShift * -361780049,
					(int) location.vz >> this.mapData.tileShift * -361780049,
					this.getPlaneOffset((byte) 0));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aod.gl(").append(')').toString());
		}
	}

	@Override
	int fillLayers(Mover[] layers, int depth) {
		try {
			if (this.dirty) {
				Vector3 location = this.getTransform().vector;
				this.count = this.collectLayers(
						(int) location.vx >> this.mapData.tileShift * -361780049,
						(int) location.vz >> this.mapData.tileShift * -361780049,
						this.tiles,
						443339466) * -441008851;
				this.dirty = false;
			}
			for (int i = 0; i < this.count * -1846043995; i++) {
				layers[i] = this.tiles[i];
			}
			return this.count * -1846043995;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aod.gx(").append(')').toString());
		}
	}

	@Override
	final void reconnectTiles(Canvas2 canvas, TileScene neighbor, int x, int y, int z, boolean dummy) {
		throw new IllegalStateException();
	}

	@Override
	boolean hasFlagAt(Canvas2 canvas) {
		Vector3 location = this.getTransform().vector;
		return this.mapData.occlusion.isTileVisible(
				this.flags,
				(int) location.vx >> this.mapData.tileShift * -361780049,
				(int) location.vz >> this.mapData.tileShift * -361780049,
				this.getPlaneOffset((byte) 0));
	}

	@Override
	boolean hasObjectAt(Canvas2 canvas) {
		Vector3 location = this.getTransform().vector;
		return this.mapData.occlusion.isTileVisible(
				this.flags,
				(int) location.vx >> this.mapData.tileShift * -361780049,
				(int) location.vz >> this.mapData.tileShift * -361780049,
				this.getPlaneOffset((byte) 0));
	}

	@Override
	boolean canRelease(Canvas2 canvas) {
		Vector3 location = this.getTransform().vector;
		return this.mapData.occlusion.isTileVisible(
				this.flags,
				(int) location.vx >> this.mapData.tileShift * -361780049,
				(int) location.vz >> this.mapData.tileShift * -361780049,
				this.getPlaneOffset((byte) 0));
	}

	@Override
	boolean canAccept(Canvas2 canvas) {
		Vector3 location = this.getTransform().vector;
		return this.mapData.occlusion.isTileVisible(
				this.flags,
				(int) location.vx >> this.mapData.tileShift * -361780049,
				(int) location.vz >> this.mapData.tileShift * -361780049,
				this.getPlaneOffset((byte) 0));
	}

	@Override
	int countLayers(Mover[] layers) {
		if (this.dirty) {
			Vector3 location = this.getTransform().vector;
			this.count = this.collectLayers(
					(int) location.vx >> this.mapData.tileShift * -361780049,
					(int) location.vz >> this.mapData.tileShift * -361780049,
					this.tiles,
					-582089831) * -441008851;
			this.dirty = false;
		}
		for (int i = 0; i < this.count * -1846043995; i++) {
			layers[i] = this.tiles[i];
		}
		return this.count * -1846043995;
	}

	@Override
	int getLayerCount(Mover[] layers) {
		if (this.dirty) {
			Vector3 location = this.getTransform().vector;
			this.count = this.collectLayers(
					(int) location.vx >> this.mapData.tileShift * -361780049,
					(int) location.vz >> this.mapData.tileShift * -361780049,
					this.tiles,
					721634552) * -441008851;
			this.dirty = false;
		}
		for (int i = 0; i < this.count * -1846043995; i++) {
			layers[i] = this.tiles[i];
		}
		return this.count * -1846043995;
	}
}
