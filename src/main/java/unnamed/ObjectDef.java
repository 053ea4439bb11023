package unnamed;

/**
 * A loc (scenery object) definition, as ObjectLoader caches it and the scene code places it. Int
 * fields are stored scaled and read back through the factor their callers use (noted on each).
 */
public class ObjectDef {
	/**
	 * Read as id * -2138861515 is written; the loader sets it from the requested id.
	 */
	public int id;
	public ObjectLoader loader;
	/**
	 * A per-def copy of the loader's default options; null for a members def while members are
	 * not allowed.
	 */
	public String[] options;
	/**
	 * Set by the loader for a dynamic def, which is cached in slot 0.
	 */
	public boolean dynamic;
	public int cacheSlot;
	public boolean membersOnly;

	/**
	 * Footprint in tiles along x (read as * -1777135567) and along y (read as * -416286443);
	 * quarter turns 1 and 3 swap them.
	 */
	public int sizeX;
	public int sizeY;
	/**
	 * The placement kind (read as * 1736663361).
	 */
	public int kind;
	/**
	 * Read as * -488839357; -1 is tested for apart from the other values.
	 */
	public int solidType;
	/**
	 * Read as * 698353127; 0 means the loc takes no interaction.
	 */
	public int interactType;
	/**
	 * Read as * 371036207.
	 */
	public int clipType;
	/**
	 * The wall occluder's height (read as * 1862199005) and depth (read as * 308923519).
	 */
	public int occluderHeight;
	public int occluderDepth;
	public boolean castsShadow;
	public boolean alwaysVisible;
	public boolean lowDetailHidden;
	public boolean blendsGround;
	public boolean animationOptional;
	public boolean dynamicModel;
	public boolean alwaysDynamic;
	/**
	 * The variant ids of a loc that changes with a var; null for a loc that never transforms.
	 */
	public int[] transformIds;

	/**
	 * The ambient sound: the looping sound id (read as * -1441601755, -1 for none), the ids of the
	 * sounds picked at random every delayMin (* -1482329591) to delayMax (* 666315939), the
	 * sound's range above the loc (elevation, * 219317227), delay (* 1027918649), the volume
	 * bounds volumeMin (* 1797962139) and volumeMax (* -385085439) and the height (* 912758897).
	 */
	public int animationId;
	public int[] modelIds;
	public int elevation;
	public int delay;
	public int delayMin;
	public int delayMax;
	public int volumeMin;
	public int volumeMax;
	public int height;

	/**
	 * True when the loc plays a looping sound or random sounds: an emitter with neither plays
	 * nothing.
	 */
	public boolean hasAmbientSound(byte dummy) {
		return -1441601755 * animationId != -1 || modelIds != null;
	}
}
