package unnamed;

/** The host the client builds its site addresses on: domain is the name before ".com". */
public class HostInfo {
	// The value is not in this tree.
	public String domain;
}
