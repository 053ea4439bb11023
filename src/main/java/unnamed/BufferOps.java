package unnamed;

/**
 * The operations DataBuffer implements.
 */
interface BufferOps {

	void setFromBytes(int position, byte[] data, int offset);

	int getStride();

	void setFromArray(int position, byte[] data, int offset);

	int getPosition();

	int getCapacity();

	int getFlags();

	int getMode();

	int getCount();

	int getType();

	/**
	 * Time readings come from System.nanoTime, so only differences between them mean anything.
	 */
	long getTimestamp();

	void updateFromBytes(int position, byte[] data, int offset);

	long getDuration();
}
