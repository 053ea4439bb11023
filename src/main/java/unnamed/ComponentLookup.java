package unnamed;

/**
 * Finds an interface component by its packed id: the high 16 bits pick the group in
 * ClientWorker.cache, and the full id is looked up inside it (ClientState.lookupObject). Each
 * name below is the same lookup as callers name it; the last argument is a check value.
 */
public class ComponentLookup {

	/**
	 * In every alias below the check argument is ignored. All ten give the same component for the
	 * same id, so any one may be used.
	 */
	public static ClientState lookup(int id, int check) {
		return ClientState.lookupObject(id);
	}

	public static ClientState get(int id, int check) {
		return ClientState.lookupObject(id);
	}

	public static ClientState getComponent(int id, int check) {
		return ClientState.lookupObject(id);
	}

	public static ClientState find(int id, int check) {
		return ClientState.lookupObject(id);
	}

	public static ClientState findComponent(int id, int check) {
		return ClientState.lookupObject(id);
	}

	public static ClientState lookupComponent(int id, int check) {
		return ClientState.lookupObject(id);
	}

	public static ClientState resolve(int id, int check) {
		return ClientState.lookupObject(id);
	}

	public static ClientState forId(int id, int check) {
		return ClientState.lookupObject(id);
	}

	public static ClientState getDefinition(int id, int check) {
		return ClientState.lookupObject(id);
	}

	public static ClientState getWidget(int id, int check) {
		return ClientState.lookupObject(id);
	}

	/**
	 * Always throws IllegalStateException. None of the arguments is read.
	 */
	static void addProjectile(int graphicId, int source, int target, int direction, int startHeight, int endHeight, int startX, int startY, int endX, int endY, int startCycle, int endCycle, int slope, int distance, boolean flagged, int extra, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentLookup.addProjectile: not in this tree");
	}
}
