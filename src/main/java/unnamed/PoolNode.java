package unnamed;

public class PoolNode {

	public PoolNode next;
	public TileRegionEntity item;
	static int poolSize = 0;

	PoolNode() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("sc.<init>(").append(')').toString());
		}
	}

	// Puts the node back on the shared free list unless the pool is full
	void recycle(byte signedByteParam) {
		try {
			if(216431499 * poolSize >= 500)
				return;
			item = null;
			next = Buffer.freeNodes;
			Buffer.freeNodes = this;
			poolSize -= 129313757;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("sc.d(").append(')').toString());
		}
	}

	static int spareCountA;

	void returnToPool() {
		if(216431499 * poolSize >= 500)
			return;
		item = null;
		next = Buffer.freeNodes;
		Buffer.freeNodes = this;
		poolSize -= 129313757;
	}

	static PoolNode obtainNode(TileRegionEntity poolitem) {
		PoolNode node;
		if(null == Buffer.freeNodes)
			node = new PoolNode();
		else {
			node = Buffer.freeNodes;
			Buffer.freeNodes = Buffer.freeNodes.next;
			node.next = null;
			poolSize -= -129313757;
		}
		node.item = poolitem;
		return node;
	}

	void releaseNode() {
		if(216431499 * poolSize >= 500)
			return;
		item = null;
		next = Buffer.freeNodes;
		Buffer.freeNodes = this;
		poolSize -= 129313757;
	}

	static PoolNode borrowNode(TileRegionEntity poolitem) {
		PoolNode node;
		if(null == Buffer.freeNodes)
			node = new PoolNode();
		else {
			node = Buffer.freeNodes;
			Buffer.freeNodes = Buffer.freeNodes.next;
			node.next = null;
			poolSize -= -129313757;
		}
		node.item = poolitem;
		return node;
	}

	void freeNode() {
		if(216431499 * poolSize >= 500)
			return;
		item = null;
		next = Buffer.freeNodes;
		Buffer.freeNodes = this;
		poolSize -= 129313757;
	}

	static int spareCountB;
}
