package unnamed;

/** Gives the session that EntityDefinitionList marks active. */
public interface SessionHolder {
	Session getSessionByKey(int check);

	interface Session {
		void setActive(int check);
	}
}
