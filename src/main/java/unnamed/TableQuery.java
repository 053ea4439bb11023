package unnamed;

/**
 * A query built by QueryFactory.create and added to SceneConfig.index.
 */
public class TableQuery {
}
