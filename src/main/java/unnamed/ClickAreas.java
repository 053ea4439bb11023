package unnamed;

/** Where ItemInfo adds the 16x16 click areas of icons. */
public interface ClickAreas {
	/**
	 * ItemInfo adds one 16x16 area per icon through this.
	 */
	void add(ObjectPool area, int check);
}
