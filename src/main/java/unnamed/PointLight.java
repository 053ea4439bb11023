package unnamed;

/**
 * A light at a point of the scene: colour (0xRRGGBB), intensity (0 to 255) and the range it
 * reaches.
 */
public class PointLight {
	int x;
	int y;
	int z;
	int range;
	int color;
	int intensity;

	PointLight(int x, int y, int z, int range, int color, int intensity) {
		this.x=x;
		this.y=y;
		this.z=z;
		this.range=range;
		this.color=color;
		this.intensity=intensity;
	}

	public int getX(int check) {
		return this.x;
	}

	public int getY(byte check) {
		return this.y;
	}

	public int getZ(short check) {
		return this.z;
	}

	public int getRange(int check) {
		return this.range;
	}

	public int getColor(int check) {
		return this.color;
	}

	public int getIntensity(byte check) {
		return this.intensity;
	}
}
