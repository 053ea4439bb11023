/*
 * Pairs an index with a SceneObjectFinder: each of the three checks looks up the owner's scene
 * object and, when one exists, runs a script for it with this index and returns true, otherwise
 * false.
 */
package unnamed;

public class ObjectAction extends IndexCount {

	final SceneObjectFinder owner;

	@Override
	public boolean isValid(byte dummy) {
		try {
			SpawnedSprite renderable = this.owner.findSceneObject(-732787195);
			if (null != renderable) {
				StringIntSorter.runScript(VarType2.VAR_R, -1223449959 * this.index, -1, this.owner, renderable, (byte) 33);
				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aoc.p(").append(')').toString());
		}
	}

	@Override
	public boolean isVisible() {
		SpawnedSprite renderable = this.owner.findSceneObject(-157255073);
		if (null != renderable) {
			StringIntSorter.runScript(VarType2.VAR_R, -1223449959 * this.index, -1, this.owner, renderable, (byte) 19);
			return true;
		}

		return false;
	}

	@Override
	public boolean isEnabled() {
		SpawnedSprite renderable = this.owner.findSceneObject(334457469);
		if (null != renderable) {
			StringIntSorter.runScript(VarType2.VAR_R, -1223449959 * this.index, -1, this.owner, renderable, (byte) 113);
			return true;
		}

		return false;
	}

	public ObjectAction(int index, int count, SceneObjectFinder owner) {
		super(index, count);
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aoc.<init>(").append(')').toString());
		}
	}
}
