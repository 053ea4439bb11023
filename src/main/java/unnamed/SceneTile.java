/*
 * Represents an entry at a tile of a TileScene that stores its plane, flags and layer and places
 * itself with setPosition. Each query turns the x and z position into tile coordinates by
 * truncating to int and shifting right. The layer queries rebuild the four-slot tiles cache
 * through collectLayers only while dirty is set and then copy it out. The grid queries read the
 * camera-relative visibleTiles array, and the Canvas2 checks ask the occlusion test with this
 * entry's flags but, unlike FixedTile, no plane offset.
 */
package unnamed;

public abstract class SceneTile extends TileScene {

	/**
	 * Valid entries in tiles, written multiplied by 1709765187 and read multiplied by 296839787 at
	 * every site; new code must use the same pair.
	 */
	int count;
	public short layer;
	/**
	 * Up to four cached entries from collectLayers.
	 */
	Mover[] tiles;

	@Override
	int getCountAt(Mover[] layers) {
		if (this.dirty) {
			Vector3 location = this.getTransform().vector;
			// With a shift of 7, x = 1000 gives tile 7 and x = -5 gives tile -1, since >> rounds
			// toward negative infinity.
			this.count = this.collectLayers(
					(int) location.vx >> this.mapData.tileShift * -361780049,
					(int) location.vz >> this.mapData.tileShift * -361780049,
					this.tiles,
					957606000) * 1709765187;
			this.dirty = false;
		}
		for (int i = 0; i < this.count * 296839787; i++) {
			layers[i] = this.tiles[i];
		}
		return this.count * 296839787;
	}

	@Override
	int getLayerCount(Mover[] layers) {
		if (this.dirty) {
			Vector3 location = this.getTransform().vector;
			this.count = this.collectLayers(
					(int) location.vx >> this.mapData.tileShift * -361780049,
					(int) location.vz >> this.mapData.tileShift * -361780049,
					this.tiles,
					-568758941) * 1709765187;
			this.dirty = false;
		}
		for (int i = 0; i < this.count * 296839787; i++) {
			layers[i] = this.tiles[i];
		}
		return this.count * 296839787;
	}

	@Override
	boolean isBlocking() {
		Vector3 location = this.getTransform().vector;
		// Looks up visibleTiles at the tile position relative to the camera tile, offset by
		// viewRadius. A position outside the grid throws ArrayIndexOutOfBoundsException.
		// isPassable, isClimbable and isInBounds return this same lookup.
		return this.mapData.visibleTiles[((int) location.vx >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileX * 1359413615 + -1354004927 * this.mapData.viewRadius][this.mapData.viewRadius * -1354004927 + (((int) location.vz >> this.mapData.tileShift * -361780049) - 2113891197 * this.mapData.cameraTileZ)];
	}

	@Override
	boolean isPassable() {
		Vector3 location = this.getTransform().vector;
		// Example: if the products come to tile 10, camera tile 8 and radius 25, the row index is
		// 10 - 8 + 25 = 27.
		return this.mapData.visibleTiles[((int) location.vx >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileX * 1359413615 + -1354004927 * this.mapData.viewRadius][this.mapData.viewRadius * -1354004927 + (((int) location.vz >> this.mapData.tileShift * -361780049) - 2113891197 * this.mapData.cameraTileZ)];
	}

	/**
	 * plane, flags and layer are narrowed to byte, byte and short, so larger values wrap.
	 */
	SceneTile(World world, int x, int y, int z, int plane, int flags, int layer) {
		super(world);
		try {
			// count starts at zero, so tiles holds no valid entries until the first refresh while
			// dirty.
			this.count = 0;
			this.tiles = new Mover[4];

			this.plane = (byte) plane;
			this.flags = (byte) flags;
			this.layer = (short) layer;
			// Every tile lookup later reads this position's x and z back through getTransform.
			this.setPosition(new Vector3(x, y, z));

			for (int i = 0; i < 4; i++) {
				this.tiles[i] = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aob.<init>(").append(')').toString());
		}
	}

	@Override
	int countLayers(Mover[] layers) {
		if (this.dirty) {
			Vector3 location = this.getTransform().vector;
			this.count = this.collectLayers(
					(int) location.vx >> this.mapData.tileShift * -361780049,
					(int) location.vz >> this.mapData.tileShift * -361780049,
					this.tiles,
					590834845) * 1709765187;
			this.dirty = false;
		}
		for (int i = 0; i < this.count * 296839787; i++) {
			layers[i] = this.tiles[i];
		}
		return this.count * 296839787;
	}

	@Override
	boolean isClimbable() {
		Vector3 location = this.getTransform().vector;
		return this.mapData.visibleTiles[((int) location.vx >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileX * 1359413615 + -1354004927 * this.mapData.viewRadius][this.mapData.viewRadius * -1354004927 + (((int) location.vz >> this.mapData.tileShift * -361780049) - 2113891197 * this.mapData.cameraTileZ)];
	}

	@Override
	boolean isInBounds(int id) {
		try {
			Vector3 location = this.getTransform().vector;
			return this.mapData.visibleTiles[((int) location.vx >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileX * 1359413615 + -1354004927 * this.mapData.viewRadius][this.mapData.viewRadius * -1354004927 + (((int) location.vz >> this.mapData.tileShift * -361780049) - 2113891197 * this.mapData.cameraTileZ)];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aob.gu(").append(')').toString());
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
						-773741898) * 1709765187;
				this.dirty = false;
			}
			for (int i = 0; i < this.count * 296839787; i++) {
				layers[i] = this.tiles[i];
			}
			return this.count * 296839787;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aob.gx(").append(')').toString());
		}
	}

	@Override
	boolean hasFlagAt(Canvas2 canvas) {
		Vector3 location = this.getTransform().vector;
		// The canvas is not read. All the Canvas2 checks ask the occlusion test about this entry
		// at its tile and return the same answer.
		return this.mapData.occlusion.computeTileVisibility(this.flags,
				(int) location.vx >> this.mapData.tileShift * -361780049,
				(int) location.vz >> this.mapData.tileShift * -361780049);
	}

	@Override
	boolean checkDoorAt(Canvas2 canvas, int depth) {
		try {
			Vector3 location = this.getTransform().vector;
			return this.mapData.occlusion.computeTileVisibility(this.flags,
					(int) location.vx >> this.mapData.tileShift * -361780049,
					(int) location.vz >> this.mapData.tileShift * -361780049);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aob.gl(").append(')').toString());
		}
	}

	@Override
	boolean hasObjectAt(Canvas2 canvas) {
		Vector3 location = this.getTransform().vector;
		return this.mapData.occlusion.computeTileVisibility(this.flags,
				(int) location.vx >> this.mapData.tileShift * -361780049,
				(int) location.vz >> this.mapData.tileShift * -361780049);
	}

	@Override
	boolean canRelease(Canvas2 canvas) {
		Vector3 location = this.getTransform().vector;
		return this.mapData.occlusion.computeTileVisibility(this.flags,
				(int) location.vx >> this.mapData.tileShift * -361780049,
				(int) location.vz >> this.mapData.tileShift * -361780049);
	}

	@Override
	boolean canAccept(Canvas2 canvas) {
		Vector3 location = this.getTransform().vector;
		return this.mapData.occlusion.computeTileVisibility(this.flags,
				(int) location.vx >> this.mapData.tileShift * -361780049,
				(int) location.vz >> this.mapData.tileShift * -361780049);
	}

	/**
	 * Sets client.settingsChanged to true on every call; val is not read.
	 */
	public static final void resetClientFlag(int val) {
		try {
			client.settingsChanged = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aob.kl(").append(')').toString());
		}
	}
}
