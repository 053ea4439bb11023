package unnamed;

/**
 * The kinds of camera projection that Camera.createProjection builds, each with the code that
 * FlagPreset.fromCode decodes (0 to 6, in createProjection's order).
 */
public class ProjectionKind {
	public static final ProjectionKind PERSPECTIVE = new ProjectionKind(0);
	public static final ProjectionKind HOLDER = new ProjectionKind(1);
	public static final ProjectionKind CHASE = new ProjectionKind(2);
	public static final ProjectionKind ISO = new ProjectionKind(3);
	public static final ProjectionKind FIXED = new ProjectionKind(4);
	public static final ProjectionKind ORBIT = new ProjectionKind(5);
	public static final ProjectionKind TOP_DOWN = new ProjectionKind(6);

	/**
	 * Stored multiplied by -698492449; read back as code * -1465048545.
	 */
	final int code;

	ProjectionKind(int code) {
		this.code = code * -698492449;
	}
}
