package unnamed;

/**
 * The 41 kinds TileSpawn.getKindTable lists; each is its own instance, compared by identity.
 */
public class EntryKind {

	/**
	 * Kinds are told apart by identity only, so TileSpawn.getKindTable has to list these exact 41
	 * instances.
	 */
	static final EntryKind KIND_M = new EntryKind();
	static final EntryKind KIND_AP = new EntryKind();
	static final EntryKind KIND_AQ = new EntryKind();
	static final EntryKind KIND_S = new EntryKind();
	static final EntryKind KIND_Q = new EntryKind();
	static final EntryKind KIND_B = new EntryKind();
	static final EntryKind KIND_G = new EntryKind();
	static final EntryKind KIND_AU = new EntryKind();
	static final EntryKind KIND_D = new EntryKind();
	static final EntryKind KIND_J = new EntryKind();
	static final EntryKind KIND_AH = new EntryKind();
	static final EntryKind KIND_N = new EntryKind();
	static final EntryKind KIND_AE = new EntryKind();
	static final EntryKind KIND_C = new EntryKind();
	static final EntryKind KIND_O = new EntryKind();
	static final EntryKind KIND_V = new EntryKind();
	static final EntryKind KIND_AT = new EntryKind();
	static final EntryKind KIND_W = new EntryKind();
	static final EntryKind KIND_AS = new EntryKind();
	static final EntryKind KIND_T = new EntryKind();
	static final EntryKind KIND_R = new EntryKind();
	static final EntryKind KIND_Y = new EntryKind();
	static final EntryKind KIND_P = new EntryKind();
	static final EntryKind KIND_A = new EntryKind();
	static final EntryKind KIND_F = new EntryKind();
	static final EntryKind KIND_AB = new EntryKind();
	static final EntryKind KIND_AI = new EntryKind();
	static final EntryKind KIND_Z = new EntryKind();
	static final EntryKind KIND_X = new EntryKind();
	static final EntryKind KIND_U = new EntryKind();
	static final EntryKind KIND_E = new EntryKind();
	static final EntryKind KIND_AZ = new EntryKind();
	static final EntryKind KIND_AC = new EntryKind();
	static final EntryKind KIND_H = new EntryKind();
	static final EntryKind KIND_AV = new EntryKind();
	static final EntryKind KIND_AJ = new EntryKind();
	static final EntryKind KIND_L = new EntryKind();
	static final EntryKind KIND_I = new EntryKind();
	static final EntryKind KIND_K = new EntryKind();
	static final EntryKind KIND_AK = new EntryKind();
	static final EntryKind KIND_AR = new EntryKind();

	/**
	 * With no fields, an instance is nothing but its identity, so a newly built one equals none of
	 * the listed kinds.
	 */
	EntryKind() {
	}
}
