package unnamed;

/**
 * A chat rank as sent with a channel or public chat message: its id on the wire, the icon drawn
 * before the sender's name (-1 for none), whether the sender is a moderator (chat type 1 rather
 * than 2) and whether the sender's messages are subject to the ignore list and the chat
 * filter. Found by id through Keyed.
 */
public class PlayerRank implements Keyed {

	final int id;
	/** Stored times 1078827969; callers read it back times 1337488449. */
	public int iconId;
	public boolean moderator;
	public boolean filterable;

	PlayerRank(int id, int iconId, boolean moderator, boolean filterable) {
		this.id = id;
		this.iconId = iconId * 1078827969;
		this.moderator = moderator;
		this.filterable = filterable;
	}

	@Override
	public int getId(int dummy) {
		return id;
	}

	@Override
	public int getOrdinal() {
		return id;
	}

	@Override
	public int getWidth() {
		return id;
	}

	@Override
	public int getHeight() {
		return id;
	}

	@Override
	public int getDepth() {
		return id;
	}

	@Override
	public int getCount() {
		return id;
	}
}
