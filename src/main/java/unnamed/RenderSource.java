/*
 * Read-only contract for render data: indexed and unindexed getters for WorldTile, Quaternion,
 * Vector3 and ToggleMode values, plus frame counts and two dimensions.
 */
package unnamed;

public interface RenderSource {

    WorldTile getSprite(int index);

    int getFrameCount(int index);

    Vector3 getBounds();

    Quaternion getModel(int index);

    Vector3 getOffset(int index);

    ToggleMode getAnimator();

    ToggleMode getSkeleton();

    ToggleMode getPose(int index);

    int getWidth2();

    int getHeight2();

    WorldTile getIcon();

    Vector3 getPivot();

    WorldTile getOverlay();

    Quaternion getMesh();

    ToggleMode getMotion();

    Quaternion getFrame();

    WorldTile getPreview();
}
