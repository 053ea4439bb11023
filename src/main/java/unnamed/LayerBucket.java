package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The sprites EffectManager keeps under one layer id, in the order they were added.
 */
public class LayerBucket {
    EffectManager owner;
    List animators = new ArrayList();

    public LayerBucket(EffectManager owner) {
        this.owner = owner;
    }

    public List getAnimators(byte dummy) {
        return this.animators;
    }

    public boolean containsSprite(Animator sprite, byte dummy) {
        return this.animators.contains(sprite);
    }

    public void addSprite(Animator sprite, short dummy) {
        this.animators.add(sprite);
    }

    public void removeSprite(Animator sprite, int dummy) {
        this.animators.remove(sprite);
    }
}
