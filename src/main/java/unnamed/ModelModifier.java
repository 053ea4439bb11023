/*
 * Tracks playback of one sequence definition, loaded by id from the shared provider in
 * Selection.sharedState, and keeps one or two Cleanup layer objects in step with the current
 * frame. The play methods all end in setSequence (or its twin resetState), which picks the
 * definition and the start frame, delay, loop mode and repeat flag. The advance methods use up
 * ticks: first the start delay, then each frame's weight, wrapping over trailing loop frames and
 * setting finished when playback may go no further. When the frame changes they reset both layers
 * through syncLayers. Each draw method first calls checkFrameReady so the layers resolve the
 * current and next frame, then hands layer data, sub-frame progress and frame weight to a Model.
 * Static helpers at the end read script stacks and set camera rotation and position state.
 */
package unnamed;

// Integer fields are stored multiplied by a constant; reads multiply by its inverse.
public class ModelModifier {

	/**
	 * Layer state for the main frame list; it is resolved against definition.childIds and is
	 * created in every constructor call.
	 */
	final Cleanup primary;

	public static final int FLAG_LOOPED = 1;

	public static final int FLAG_STOPPED = 2;

	/**
	 * Null means no sequence. Methods that read childIds without checking this field first need it
	 * to be non-null.
	 */
	LocDefinition definition;

	/**
	 * Selects whether the secondary layer is resolved and drawn. It is also overwritten by
	 * copyFrom and copyState.
	 */
	boolean hasSecondary;

	/**
	 * Start delay in ticks, in stored form. While it reads positive, advance counts it down before
	 * any frame moves, and the first onFrameChanged is held back until it reaches zero.
	 */
	int delay;

	/**
	 * Loop pass counter, in stored form. It is raised for each wrap when the loop mode reads 0,
	 * and advance compares it with definition.priority to decide when playback is finished.
	 */
	int elapsed;

	/**
	 * Ticks already spent in the current frame, carried from one advance call to the next. The
	 * draw calls pass it together with the frame weight.
	 */
	int subFrame;

	/**
	 * Index into definition.childIds and definition.weights, in stored form.
	 */
	int frameIndex;

	/**
	 * Set by advance when a step runs past the last frame and may not loop again. It is cleared by
	 * every restart.
	 */
	boolean finished;

	/**
	 * Frame the layers resolve as the following frame. When the derived index falls outside [0,
	 * childIds.length), the stored sentinel 1942664981 is written instead.
	 */
	int nextFrame;

	/**
	 * When it reads 0, wraps are counted in elapsed. When it reads 2, advance never wraps back
	 * into the loop. Any other value wraps without counting.
	 */
	int loopMode;

	public static final int PRIORITY_NONE = 0;

	/**
	 * Used only when the definition's rotation reads -1: nextFrame then wraps to frame 0 instead
	 * of getting the sentinel.
	 */
	boolean repeat;

	/**
	 * Exists only when the constructor got withSecondary true. It is resolved against
	 * definition.colors rather than childIds.
	 */
	final Cleanup secondary;

	static int instanceCount;

	/**
	 * Starts the sequence with no delay, loop mode 0, frame 0 and repeat off, through
	 * playInternal.
	 */
	public final void playSequence(int sequenceId) {
		this.playInternal(sequenceId, 0, 0, false, -110826062);
	}

	/**
	 * Takes the definition, the frame position, the delay, the loop count, finished and
	 * hasSecondary from other, but keeps this object's loopMode, repeat and Cleanup objects.
	 */
	public final void copyFrom(ModelModifier other, byte guard) {
		try {
			this.definition = other.definition;
			this.finished = other.finished;
			this.hasSecondary = other.hasSecondary;
			// Both objects store their fields the same way, so copying the stored values directly
			// keeps them correct; the * 1 changes nothing.
			this.delay = other.delay * 1;
			this.elapsed = 1 * other.elapsed;
			this.frameIndex = 1 * other.frameIndex;
			this.nextFrame = other.nextFrame * 1;
			this.subFrame = 1 * other.subFrame;
			// The layers still hold data resolved for the old position, so they are reset to
			// resolve again for the copied frame.
			this.syncLayers(-830932949);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.d(" + ')');
		}
	}

	/**
	 * True while a definition is loaded, whether or not playback has finished.
	 */
	public final boolean hasSequence(int guard) {
		try {
			return this.definition != null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.a(" + ')');
		}
	}

	/**
	 * Applies only each layer's component and packedId, with no frame progress. The precondition
	 * is a non-null definition, because childIds is read before any check.
	 */
	public final void drawPrimary(Model model, int guard) {
		try {
			// A definition without childIds is skipped before any layer resolution happens.
			if (null != this.definition.childIds && this.checkFrameReady((byte) 95)) {
				model.applyLayer(this.primary.primaryComponent, -2075292059 * this.primary.packedId);
				// The secondary layer is applied only when it exists, the definition has colors
				// and that layer reports itself initialized.
				if (this.hasSecondary && null != this.definition.colors && this.secondary.initialized) {
					model.applyLayer(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.g(" + ')');
		}
	}

	/**
	 * Gives the decoded cacheFlagA of the loaded definition as its id, or -1 when none is loaded.
	 * setSequence compares requests against this value.
	 */
	public final int currentSequenceId(int guard) {
		try {
			return null != this.definition ? -875791713 * this.definition.cacheFlagA : -1;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.q(" + ')');
		}
	}

	/**
	 * Same start as playSequence: frame 0, no delay, mode 0, repeat off. Any RuntimeException is
	 * rethrown wrapped with a context tag.
	 */
	public final void playAt(int sequenceId, byte guard) {
		try {
			this.playInternal(sequenceId, 0, 0, false, -916248460);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.e(" + ')');
		}
	}

	/**
	 * Starts at frame 0 but holds the first frame back for startDelay ticks.
	 */
	public final void playWithOffset(int sequenceId, int startDelay, int guard) {
		try {
			this.playInternal(sequenceId, startDelay, 0, false, 696692031);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.u(" + ')');
		}
	}

	/**
	 * Plays without a delay; with randomStart the start frame and the ticks into it are random.
	 */
	public final void playLooped(int sequenceId, boolean randomStart, byte guard) {
		try {
			this.playInternal(sequenceId, 0, 0, randomStart, 723066106);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.w(" + ')');
		}
	}

	/**
	 * One of the public entry points that can turn repeat on; playInternal always passes false.
	 */
	public final void playSequenceFull(int sequenceId, boolean randomStart, boolean repeat, int guard) {
		try {
			this.setSequence(sequenceId, 0, 0, randomStart, repeat, -1790906319);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.l(" + ')');
		}
	}

	/**
	 * Common path for the play methods: it forwards to setSequence with repeat off.
	 */
	public final void playInternal(int sequenceId, int startDelay, int mode, boolean randomStart, int guard) {
		try {
			this.setSequence(sequenceId, startDelay, mode, randomStart, false, -1741387771);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.v(" + ')');
		}
	}

	/**
	 * Requests that match the current id return at once. Id -1 clears the definition. Any other id
	 * loads its definition, sets delay, mode and repeat, chooses the start frame, derives
	 * nextFrame, fires onFrameChanged if there is no delay, and finally resets the layers.
	 */
	final void setSequence(int sequenceId, int startDelay, int mode, boolean randomStart, boolean repeat, int guard) {
		try {
			// Asking for the id that is already playing keeps the position, delay and mode. Id -1
			// with nothing loaded equals the -1 returned here, so it also does nothing.
			if (sequenceId != this.currentSequenceId(1469692631)) {
				if (-1 != sequenceId) {
					if (null != this.definition && sequenceId == -875791713 * this.definition.cacheFlagA) {
						if (0 == this.definition.yaw * -940494607) {
							return;
						}
					} else {
						// A changed id is looked up in the shared provider, so setProvider must
						// have run before any real id is played.
						this.definition = Selection.sharedState.loadEntry(sequenceId, (byte) 46);
					}

					// A new start clears the loop count, so priority is measured from this start.
					this.elapsed = 0;
					// Example: startDelay 3 stores a delay that reads 3, so the check further down
					// skips onFrameChanged and advance fires it once 3 ticks are used up.
					this.delay = startDelay * 1747073853;
					this.loopMode = mode * -794692075;
					this.repeat = repeat;
					if (randomStart) {
						// Math.random is below 1, so the frame lands in [0, length) and subFrame
						// lands in [0, weight). Example: 4 frames and a random value of 0.6 give
						// frame 2; a weight of 5 and 0.5 give subFrame 2.
						this.frameIndex = (int) (Math.random() * this.definition.childIds.length) * -1502796687;
						this.subFrame = (int) (Math.random() * this.definition.weights[this.frameIndex * 542252177]) * -1619148869;
					} else {
						this.frameIndex = 0;
						this.subFrame = 0;
					}

					// nextFrame is derived from the new frameIndex and then range-checked. A value
					// of length or more is rejected, so a 3-frame sequence never keeps a nextFrame
					// of 3.
					this.nextFrame = -1942664981 + frameIndex * -110231269;
					if (this.nextFrame * -109109309 < 0 || -109109309 * this.nextFrame >= this.definition.childIds.length) {
						this.nextFrame = 1942664981;
					}

					// With no start delay the first frame is reported now; otherwise advance
					// reports it once the delay runs out.
					if (0 == this.delay * -1353190379) {
						this.onFrameChanged(this.definition, 542252177 * this.frameIndex, 574239864);
					}

					// Clears a finished flag left over from the previous sequence.
					this.finished = false;
				} else {
					// Id -1 drops the definition. Later isActive and hasSequence calls return
					// false, and currentSequenceId returns -1.
					this.definition = null;
				}

				// Runs after both a load and a clear, so the layers never keep data resolved for a
				// definition that is gone.
				this.syncLayers(515123137);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.h(" + ')');
		}
	}

	/**
	 * Overwrites the remaining start delay; onFrameChanged is not called here even when ticks is
	 * 0.
	 */
	public final void setDelay(int ticks) {
		this.delay = 1747073853 * ticks;
	}

	/**
	 * Returns the remaining start delay in ticks.
	 */
	public final int delayFor(int guard) {
		try {
			return this.delay * -1353190379;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.n(" + ')');
		}
	}

	/**
	 * Both layer fields are final, so whether a secondary layer exists is fixed for the object's
	 * lifetime.
	 */
	ModelModifier(boolean withSecondary) {
		try {
			this.finished = false;
			this.hasSecondary = false;
			this.loopMode = 0;
			this.repeat = false;
			this.hasSecondary = withSecondary;
			this.primary = new Cleanup();
			if (this.hasSecondary) {
				this.secondary = new Cleanup();
			} else {
				this.secondary = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.<init>(" + ')');
		}
	}

	/**
	 * Returns primary.flags, ORed with secondary.flags when the secondary exists and the
	 * definition has colors, or 0 when the current frame does not resolve. Unlike the draw methods
	 * it does not require secondary.initialized.
	 */
	public final int getDrawFlags(int guard) {
		try {
			if (this.checkFrameReady((byte) 77)) {
				int flags = 0;
				if (this.checkFrameReady((byte) 103)) {
					flags |= 2136494345 * this.primary.flags;
					if (this.hasSecondary && null != this.definition.colors) {
						flags |= this.secondary.flags * 2136494345;
					}
				}

				return flags;
			} else {
				return 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.c(" + ')');
		}
	}

	/**
	 * Empty overridable hook; this class gives it no behaviour.
	 */
	void onSequenceReset(LocDefinition def, int guard) {
	}

	/**
	 * Draws each layer with its two components, the ticks into the frame, the frame's weight, the
	 * x and y values and definition.visible. The definition must be non-null because childIds is
	 * read first.
	 */
	public final void drawPrimaryFrame(Model model, int x, int y, int guard) {
		try {
			if (null != this.definition.childIds && this.checkFrameReady((byte) 3)) {
				model.drawLayer(this.primary.primaryComponent, -2075292059 * this.primary.packedId, this.primary.secondaryComponent, 538112761 * this.primary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[this.frameIndex * 542252177], x, y, this.definition.visible, null);
				if (this.hasSecondary && null != this.definition.colors && this.secondary.initialized) {
					model.drawLayer(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId, this.secondary.secondaryComponent, 538112761 * this.secondary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[this.frameIndex * 542252177], x, y, this.definition.visible, null);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.t(" + ')');
		}
	}

	/**
	 * Same layer drawing as drawPrimaryFrame, without wrapping exceptions.
	 */
	public final void drawFrameAt(Model model, int x, int y) {
		if (null != this.definition.childIds && this.checkFrameReady((byte) 91)) {
			model.drawLayer(this.primary.primaryComponent, -2075292059 * this.primary.packedId, this.primary.secondaryComponent, 538112761 * this.primary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[this.frameIndex * 542252177], x, y, this.definition.visible, null);
			if (this.hasSecondary && null != this.definition.colors && this.secondary.initialized) {
				model.drawLayer(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId, this.secondary.secondaryComponent, 538112761 * this.secondary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[this.frameIndex * 542252177], x, y, this.definition.visible, null);
			}

		}
	}

	/**
	 * Reports the flag set by advance once the sequence may not step further.
	 */
	public final boolean isFinished(byte guard) {
		try {
			return this.finished;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.z(" + ')');
		}
	}

	/**
	 * Restarts loop counting, so a looping sequence gets a full priority's worth of passes again.
	 */
	public final void clearElapsed(int guard) {
		try {
			this.elapsed = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.k(" + ')');
		}
	}

	/**
	 * Restarts the loaded definition at frame 0 with no delay. It needs a non-null definition.
	 */
	public final void rewind(int guard) {
		try {
			this.resetToSequence(0, (byte) -34);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.r(" + ')');
		}
	}

	/**
	 * Decoded remaining start delay in ticks.
	 */
	public final int getDelay() {
		return this.delay * -1353190379;
	}

	/**
	 * Hook called with the frame playback has just reached: at an undelayed start, when a delay
	 * runs out, after resets and on each frame step in advance.
	 */
	void onFrameChanged(LocDefinition def, int frame, int guard) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.s(" + ')');
		}
	}

	/**
	 * False when nothing is loaded or when ticks does not get past the delay. Otherwise it is true
	 * if the definition is clickable or if the ticks left plus subFrame exceed the current frame's
	 * weight. Example: delay 2 and ticks 5 leave 3; with subFrame 1 and weight 4, 4 > 4 is false.
	 */
	public final boolean canAdvanceTo(int ticks, byte guard) {
		try {
			int remaining;
			return ((this.definition == null ? 1 : 0)
					| ((remaining = ticks - this.delay * -1353190379) <= 0 ? 1 : 0)) != 0 ? false
							: (this.definition.clickable
									| remaining + this.subFrame * 217918835 > this.definition.weights[this.frameIndex * 542252177]);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.o(" + ')');
		}
	}

	/**
	 * Same layer drawing as drawPrimaryFrame, unwrapped.
	 */
	public final void drawSelf(Model model, int x, int y) {
		if (null != this.definition.childIds && this.checkFrameReady((byte) 83)) {
			model.drawLayer(this.primary.primaryComponent, -2075292059 * this.primary.packedId, this.primary.secondaryComponent, 538112761 * this.primary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[this.frameIndex * 542252177], x, y, this.definition.visible, null);
			if (this.hasSecondary && null != this.definition.colors && this.secondary.initialized) {
				model.drawLayer(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId, this.secondary.secondaryComponent, 538112761 * this.secondary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[this.frameIndex * 542252177], x, y, this.definition.visible, null);
			}

		}
	}

	/**
	 * Returns quietly when nothing is loaded. It then draws both layers through drawLayerShort,
	 * with a single offset in place of x and y.
	 */
	public final void drawWithOffset(Model model, int offset) {
		if (null == this.definition) {
			return;
		}
		if (this.definition.childIds != null) {
			if (this.checkFrameReady((byte) 89)) {
				model.drawLayerShort(this.primary.primaryComponent, this.primary.packedId * -2075292059, this.primary.secondaryComponent, this.primary.secondaryIndex * 538112761, 217918835 * this.subFrame, this.definition.weights[this.frameIndex * 542252177], offset, this.definition.visible);
				if (this.hasSecondary && this.definition.colors != null && this.secondary.initialized) {
					model.drawLayerShort(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId, this.secondary.secondaryComponent, 538112761 * this.secondary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[542252177 * this.frameIndex], offset, this.definition.visible);
				}
			}
		}
	}

	/**
	 * Resets each existing layer so the next checkFrameReady resolves them again. It is called
	 * after every change of frame or definition.
	 */
	final void syncLayers(int guard) {
		try {
			this.primary.resetStateChecked((byte) -41);
			if (this.hasSecondary) {
				this.secondary.resetStateChecked((byte) -15);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.ae(" + ')');
		}
	}

	/**
	 * Resolves the primary layer for the current and next frame from childIds. The secondary is
	 * resolved only after the primary succeeds and when colors exist, and only the primary's
	 * result is returned. It is false when nothing is loaded.
	 */
	final boolean checkFrameReady(byte guard) {
		try {
			if (this.definition != null) {
				boolean ready = this.primary.resolveOptionsSafe(Selection.sharedState, this.definition,
						542252177 * this.frameIndex, this.nextFrame * -109109309, this.definition.childIds, 126114525);
				if (ready && this.hasSecondary && null != this.definition.colors) {
					this.secondary.resolveOptionsSafe(Selection.sharedState, this.definition,
							542252177 * this.frameIndex, -109109309 * this.nextFrame, this.definition.colors, 461070859);
				}

				return ready;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.az(" + ')');
		}
	}

	/**
	 * True while a start delay remains, positive or negative.
	 */
	public final boolean hasDelay(int guard) {
		try {
			return this.delay * -1353190379 != 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.j(" + ')');
		}
	}

	/**
	 * Empty overridable hook with no behaviour in this class.
	 */
	void onSequenceStep(LocDefinition def, int guard) {
	}

	/**
	 * One static provider serves all instances, both for loading definitions and for resolving
	 * layers; replacing it affects every modifier.
	 */
	public static void setProvider(ArchiveCache2 provider) {
		Selection.sharedState = provider;
	}

	/**
	 * Same field copy and layer reset as copyFrom, without wrapping exceptions.
	 */
	public final void copyState(ModelModifier other) {
		this.definition = other.definition;
		this.finished = other.finished;
		this.hasSecondary = other.hasSecondary;
		this.delay = other.delay * 1;
		this.elapsed = 1 * other.elapsed;
		this.frameIndex = 1 * other.frameIndex;
		this.nextFrame = other.nextFrame * 1;
		this.subFrame = 1 * other.subFrame;
		this.syncLayers(-1023302019);
	}

	/**
	 * True whenever a definition is loaded, even after playback has finished.
	 */
	public final boolean isActive() {
		return definition != null;
	}

	public final boolean isAttached() {
		return definition != null;
	}

	/**
	 * Same offset drawing as drawWithOffset.
	 */
	public final void drawOverlayAt(Model model, int offset) {
		if (null == this.definition) {
			return;
		}
		if (this.definition.childIds != null) {
			if (this.checkFrameReady((byte) 91)) {
				model.drawLayerShort(this.primary.primaryComponent, this.primary.packedId * -2075292059, this.primary.secondaryComponent, this.primary.secondaryIndex * 538112761, 217918835 * this.subFrame, this.definition.weights[this.frameIndex * 542252177], offset, this.definition.visible);
				if (this.hasSecondary && this.definition.colors != null && this.secondary.initialized) {
					model.drawLayerShort(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId, this.secondary.secondaryComponent, 538112761 * this.secondary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[542252177 * this.frameIndex], offset, this.definition.visible);
				}
			}
		}
	}

	/**
	 * Decoded id of the loaded definition, or -1 when none is loaded.
	 */
	public final int sequenceId() {
		return null != this.definition ? this.definition.cacheFlagA * -875791713 : -1;
	}

	public final int activeSequenceId() {
		return null != this.definition ? this.definition.cacheFlagA * -875791713 : -1;
	}

	public final void resetElapsed() {
		this.elapsed = 0;
	}

	/**
	 * Returns the definition reference itself, so changes made through it reach this modifier and
	 * anything else holding it.
	 */
	public final LocDefinition getSequence() {
		return this.definition;
	}

	public final LocDefinition getSequenceRef(byte guard) {
		try {
			return this.definition;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.i(" + ')');
		}
	}

	/**
	 * Play with no delay; randomStart picks a random frame and a random point inside it.
	 */
	public final void playWithFlag(int sequenceId, boolean randomStart) {
		this.playInternal(sequenceId, 0, 0, randomStart, 1489855638);
	}

	/**
	 * Forwards to setSequence with repeat passed through, no delay and mode 0.
	 */
	public final void setSequenceFlags(int sequenceId, boolean randomStart, boolean repeat) {
		this.setSequence(sequenceId, 0, 0, randomStart, repeat, -1716704913);
	}

	public final void restartSequence(int sequenceId, boolean randomStart, boolean repeat) {
		this.setSequence(sequenceId, 0, 0, randomStart, repeat, -1710502530);
	}

	/**
	 * Allows a custom start delay and loop mode, with repeat off.
	 */
	public final void setSequenceOffset(int sequenceId, int startDelay, int mode, boolean randomStart) {
		this.setSequence(sequenceId, startDelay, mode, randomStart, false, -2047105901);
	}

	public final void drawAllLayers(Model model, int x, int y) {
		if (null != this.definition.childIds && this.checkFrameReady((byte) 25)) {
			model.drawLayer(this.primary.primaryComponent, -2075292059 * this.primary.packedId, this.primary.secondaryComponent, 538112761 * this.primary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[this.frameIndex * 542252177], x, y, this.definition.visible, null);
			if (this.hasSecondary && null != this.definition.colors && this.secondary.initialized) {
				model.drawLayer(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId, this.secondary.secondaryComponent, 538112761 * this.secondary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[this.frameIndex * 542252177], x, y, this.definition.visible, null);
			}

		}
	}

	/**
	 * True while the stored delay is not zero.
	 */
	public final boolean hasDelayPending() {
		return this.delay * -1353190379 != 0;
	}

	public final int getDelayTicks() {
		return this.delay * -1353190379;
	}

	public final int getDelayCount() {
		return this.delay * -1353190379;
	}

	/**
	 * Empty overridable hook with no behaviour in this class.
	 */
	void onSequenceEnd(LocDefinition def, int guard) {
	}

	public final int getDelayValue() {
		return this.delay * -1353190379;
	}

	public final void assignDelay(int ticks) {
		this.delay = 1747073853 * ticks;
	}

	/**
	 * Same layer resolution as checkFrameReady, unwrapped.
	 */
	final boolean isFrameReady() {
		if (this.definition != null) {
			boolean ready = this.primary.resolveOptionsSafe(Selection.sharedState, this.definition, 542252177 * this.frameIndex, this.nextFrame * -109109309, this.definition.childIds, 1214394152);
			if (ready && this.hasSecondary && null != this.definition.colors) {
				this.secondary.resolveOptionsSafe(Selection.sharedState, this.definition, 542252177 * this.frameIndex, -109109309 * this.nextFrame, this.definition.colors, -954667823);
			}

			return ready;
		}
		return false;
	}

	/**
	 * Overwrites the remaining delay without firing onFrameChanged.
	 */
	public final void updateDelay(int ticks) {
		this.delay = 1747073853 * ticks;
	}

	/**
	 * Uses up ticks and returns true when the layers were reset, either because the frame changed
	 * or because the definition is clickable or LocDefinition.verbose is set. Nothing happens with
	 * no definition or zero ticks.
	 */
	public final boolean advance(int ticks, int guard) {
		try {
			if (null != this.definition && ticks != 0) {
				// Example: a delay of 5 and 3 ticks leave a delay of 2 and return false. With 7
				// ticks the delay ends, 2 ticks remain for frames, and the waiting frame is
				// reported first.
				if (-1353190379 * this.delay > 0) {
					if (this.delay * -1353190379 > ticks) {
						this.delay -= ticks * 1747073853;
						return false;
					}

					ticks -= -1353190379 * this.delay;
					this.delay = 0;
					this.onFrameChanged(this.definition, 542252177 * this.frameIndex, -519837296);
				}

				// Total ticks to place from the start of the current frame.
				int progress = ticks + this.subFrame * 217918835;
				// These flags force a layer reset even when no frame boundary is crossed.
				boolean changed = this.definition.clickable | LocDefinition.verbose;
				// Long steps skip whole loop cycles at once
				if (progress > 100 && this.definition.rotation * -239132379 > 0) {
					// definition.rotation is the count of trailing frames that loop. Example: 6
					// frames and rotation 2 give a loop over frames 4 and 5.
					int loopStart = this.definition.childIds.length - this.definition.rotation * -239132379;

					int loopLength;
					// Walks through the frames before the loop, one weight at a time. The update
					// moves the stored index on by one frame.
					for (; this.frameIndex * 542252177 < loopStart
							&& progress > this.definition.weights[542252177 * this.frameIndex]; this.frameIndex -= 1502796687) {
						progress -= this.definition.weights[542252177 * this.frameIndex];
					}

					// Example: weights 3,3,3,3,5,5, progress 137 and frame 0. The walk above
					// removes 12 and stops at frame 4 with 125 left. The loop length is 10, so 12
					// passes are counted and 5 ticks remain.
					if (this.frameIndex * 542252177 >= loopStart) {
						loopLength = 0;

						for (int index = loopStart; index < this.definition.childIds.length; ++index) {
							loopLength += this.definition.weights[index];
						}

						if (0 == 197339453 * this.loopMode) {
							// The number of whole loop passes is added in stored form, and only in
							// loop mode 0.
							this.elapsed += progress / loopLength * -1397672737;
						}

						progress %= loopLength;
					}

					// nextFrame is derived again from the frame reached by the skip. A value past
					// the end is pulled back by the loop length, or set to the sentinel if it is
					// still out of range.
					this.nextFrame = this.frameIndex * -110231269 - 1942664981;
					if (-109109309 * this.nextFrame >= this.definition.childIds.length) {
						if (this.definition.rotation * -239132379 == -1 && this.repeat) {
							this.nextFrame = 0;
						} else {
							this.nextFrame -= this.definition.rotation * -999369481;
						}

						if (this.nextFrame * -109109309 < 0 || -109109309 * this.nextFrame >= this.definition.childIds.length) {
							this.nextFrame = 1942664981;
						}
					}

					changed = true;
				}

				// Ordinary stepping: for each frame whose weight the progress exceeds, move on and
				// subtract that weight. In the example, 5 is not above 5, so the frame stays and
				// subFrame becomes 5.
				while (progress > this.definition.weights[this.frameIndex * 542252177]) {
					changed = true;
					// The compound assignment moves the index on first, so the - 1 reads the
					// weight of the frame just left.
					progress -= this.definition.weights[542252177 * (this.frameIndex -= 1502796687) - 1];
					if (this.frameIndex * 542252177 >= this.definition.childIds.length) {
						// Past the end, the index is pulled back by the loop length unless
						// rotation reads -1 or the loop mode reads 2. If neither pull-back nor
						// count applies, the index stays at length and the range test below ends
						// playback.
						if (-239132379 * this.definition.rotation != -1 && 197339453 * this.loopMode != 2) {
							this.frameIndex -= this.definition.rotation * -1329081003;
							if (0 == 197339453 * this.loopMode) {
								// Counts one loop pass in stored form, only in loop mode 0.
								this.elapsed -= 1397672737;
							}
						}

						// Playback continues only while the loop count is below
						// definition.priority and the index is valid. Example: with priority 3,
						// the third counted wrap sets finished and stops stepping.
						if (this.elapsed * -260602081 < -546839261 * this.definition.priority
								&& 542252177 * this.frameIndex >= 0 && 542252177 * this.frameIndex < this.definition.childIds.length) {
							this.onFrameChanged(this.definition, this.frameIndex * 542252177, 1672044437);
						} else {
							this.finished = true;
							break;
						}
					} else {
						this.onFrameChanged(this.definition, this.frameIndex * 542252177, 1672044437);
					}

					// The same nextFrame rule as after the skip, applied after every single step.
					this.nextFrame = this.frameIndex * -110231269 - 1942664981;
					if (this.nextFrame * -109109309 >= this.definition.childIds.length) {
						if (-1 == this.definition.rotation * -239132379 && this.repeat) {
							this.nextFrame = 0;
						} else {
							this.nextFrame -= this.definition.rotation * -999369481;
						}

						if (-109109309 * this.nextFrame < 0
								|| this.nextFrame * -109109309 >= this.definition.childIds.length) {
							this.nextFrame = 1942664981;
						}
					}
				}

				// Leftover ticks stay in the current frame for the next call.
				this.subFrame = -1619148869 * progress;
				if (changed) {
					// Layer data depends on the frame, so it is reset only when something changed.
					this.syncLayers(-337249957);
				}

				return changed;
			}
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.m(" + ')');
		}
	}

	/**
	 * Same flag merge as getDrawFlags, unwrapped.
	 */
	public final int drawFlags() {
		if (this.checkFrameReady((byte) 21)) {
			int flags = 0;
			if (this.checkFrameReady((byte) 108)) {
				flags |= 2136494345 * this.primary.flags;
				if (this.hasSecondary && null != this.definition.colors) {
					flags |= this.secondary.flags * 2136494345;
				}
			}

			return flags;
		}
		return 0;
	}

	/**
	 * Starts at frame 0 after startDelay ticks, with mode 0 and repeat off.
	 */
	public final void playAtOffset(int sequenceId, int startDelay) {
		this.playInternal(sequenceId, startDelay, 0, false, -1387383012);
	}

	/**
	 * Same offset drawing as drawWithOffset.
	 */
	public final void drawPrimaryOverlay(Model model, int offset) {
		if (null == this.definition) {
			return;
		}
		if (this.definition.childIds != null) {
			if (this.checkFrameReady((byte) 50)) {
				model.drawLayerShort(this.primary.primaryComponent, this.primary.packedId * -2075292059, this.primary.secondaryComponent, this.primary.secondaryIndex * 538112761, 217918835 * this.subFrame, this.definition.weights[this.frameIndex * 542252177], offset, this.definition.visible);
				if (this.hasSecondary && this.definition.colors != null && this.secondary.initialized) {
					model.drawLayerShort(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId, this.secondary.secondaryComponent, 538112761 * this.secondary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[542252177 * this.frameIndex], offset, this.definition.visible);
				}
			}
		}
	}

	/**
	 * Restarts the loaded definition at frame 0 with the given delay and clears finished and the
	 * loop count, keeping loopMode and repeat. Unlike setSequence, it reports frame 0 and resets
	 * the layers even when a delay is set.
	 */
	public final void resetToSequence(int startDelay, byte guard) {
		try {
			this.frameIndex = 0;
			// With only one frame, nextFrame gets the sentinel, the same stored value the range
			// checks in setSequence and advance write.
			this.nextFrame = -1942664981 * (this.definition.childIds.length > 1 ? 1 : -1);
			this.subFrame = 0;
			this.finished = false;
			this.delay = 1747073853 * startDelay;
			this.elapsed = 0;
			// The non-short-circuit & evaluates both tests; childIds has already been read above,
			// so the definition must be non-null on entry.
			if (((null != this.definition ? 1 : 0)
					& (null != this.definition.childIds ? 1 : 0)) != 0) {
				this.onFrameChanged(this.definition, 542252177 * this.frameIndex, -671222660);
				this.syncLayers(262109608);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.x(" + ')');
		}
	}

	/**
	 * Same offset drawing as drawWithOffset.
	 */
	public final void drawSecondaryOverlay(Model model, int offset) {
		if (null == this.definition) {
			return;
		}
		if (this.definition.childIds != null) {
			if (this.checkFrameReady((byte) 32)) {
				model.drawLayerShort(this.primary.primaryComponent, this.primary.packedId * -2075292059, this.primary.secondaryComponent, this.primary.secondaryIndex * 538112761, 217918835 * this.subFrame, this.definition.weights[this.frameIndex * 542252177], offset, this.definition.visible);
				if (this.hasSecondary && this.definition.colors != null && this.secondary.initialized) {
					model.drawLayerShort(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId, this.secondary.secondaryComponent, 538112761 * this.secondary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[542252177 * this.frameIndex], offset, this.definition.visible);
				}
			}
		}

	}

	/**
	 * Play with no delay and an optional random start point.
	 */
	public final void playCycle(int sequenceId, boolean randomStart) {
		this.playInternal(sequenceId, 0, 0, randomStart, 257814421);
	}

	/**
	 * The names the model builders call drawPrimary, drawSelfChecked and getDrawFlags by.
	 */
	public final void apply(Model model, int guard) {
		// Forwards unchanged; any RuntimeException is wrapped inside drawPrimary.
		this.drawPrimary(model, guard);
	}

	/**
	 * Overload with an offset, drawing through drawSelfChecked.
	 */
	public final void apply(Model model, int offset, int guard) {
		this.drawSelfChecked(model, offset, guard);
	}

	public final void applyToModel(Model model, int offset, int guard) {
		this.drawSelfChecked(model, offset, guard);
	}

	/**
	 * Same value as getDrawFlags, including 0 when the frame does not resolve.
	 */
	public final int getFlags(int guard) {
		return this.getDrawFlags(guard);
	}

	public final int getRequiredFlags(int guard) {
		return this.getDrawFlags(guard);
	}

	/**
	 * Offset drawing as in drawWithOffset, with RuntimeExceptions rethrown wrapped with a context
	 * tag.
	 */
	public final void drawSelfChecked(Model model, int offset, int guard) {
		try {
			if (null == this.definition) {
				return;
			}
			if (this.definition.childIds != null) {
				if (this.checkFrameReady((byte) 48)) {
					model.drawLayerShort(this.primary.primaryComponent, this.primary.packedId * -2075292059, this.primary.secondaryComponent, this.primary.secondaryIndex * 538112761, 217918835 * this.subFrame, this.definition.weights[this.frameIndex * 542252177], offset, this.definition.visible);
					if (this.hasSecondary && this.definition.colors != null && this.secondary.initialized) {
						model.drawLayerShort(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId, this.secondary.secondaryComponent, 538112761 * this.secondary.secondaryIndex, this.subFrame * 217918835, this.definition.weights[542252177 * this.frameIndex], offset, this.definition.visible);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.b(" + ')');
		}
	}

	/**
	 * Same steps as setSequence: same-id no-op, -1 clears, otherwise load, choose the start frame,
	 * derive nextFrame, report the frame if undelayed, then reset the layers. Exceptions are not
	 * wrapped.
	 */
	final void resetState(int sequenceId, int startDelay, int mode, boolean randomStart, boolean repeat) {
		if (sequenceId != this.currentSequenceId(1207539410)) {
			if (-1 != sequenceId) {
				if (null != this.definition && sequenceId == -875791713 * this.definition.cacheFlagA) {
					if (0 == this.definition.yaw * -940494607) {
						return;
					}
				} else {
					this.definition = Selection.sharedState.loadEntry(sequenceId, (byte) 9);
				}

				this.elapsed = 0;
				this.delay = startDelay * 1747073853;
				this.loopMode = mode * -794692075;
				this.repeat = repeat;
				if (randomStart) {
					this.frameIndex = (int) (Math.random() * this.definition.childIds.length) * -1502796687;
					this.subFrame = (int) (Math.random() * this.definition.weights[this.frameIndex * 542252177]) * -1619148869;
				} else {
					this.frameIndex = 0;
					this.subFrame = 0;
				}

				this.nextFrame = -1942664981 + frameIndex * -110231269;
				if (this.nextFrame * -109109309 < 0 || -109109309 * this.nextFrame >= this.definition.childIds.length) {
					this.nextFrame = 1942664981;
				}

				if (0 == this.delay * -1353190379) {
					this.onFrameChanged(this.definition, 542252177 * this.frameIndex, -1033458288);
				}

				this.finished = false;
			} else {
				this.definition = null;
			}

			this.syncLayers(-1536731780);
		}
	}

	/**
	 * Applies layer components without frame progress, like drawPrimary.
	 */
	public final void applySequenceOverlay(Model model) {
		if (null != this.definition.childIds && this.checkFrameReady((byte) 90)) {
			model.applyLayer(this.primary.primaryComponent, -2075292059 * this.primary.packedId);
			if (this.hasSecondary && null != this.definition.colors && this.secondary.initialized) {
				model.applyLayer(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId);
			}

		}
	}

	/**
	 * Same component-only apply as drawPrimary.
	 */
	public final void drawNoOffsetAlt(Model model) {
		if (null != this.definition.childIds && this.checkFrameReady((byte) 27)) {
			model.applyLayer(this.primary.primaryComponent, -2075292059 * this.primary.packedId);
			if (this.hasSecondary && null != this.definition.colors && this.secondary.initialized) {
				model.applyLayer(this.secondary.primaryComponent, -2075292059 * this.secondary.packedId);
			}

		}
	}

	/**
	 * Draws the primary layers of two modifiers in one drawLayerPair call; secondary layers take
	 * no part. The second modifier is resolved only when the first succeeds, and either modifier
	 * failing skips the draw.
	 */
	public static final void blend(Model model, ModelModifier first, ModelModifier second, int dummy) {
		if (first.checkFrameReady((byte) 2) && second.checkFrameReady((byte) 27)) {
			LocDefinition firstDef = first.definition;
			LocDefinition secondDef = second.definition;
			// The visible flags of both definitions are ORed. The first definition's model flags
			// are passed when it has a model, and null otherwise.
			model.drawLayerPair(first.primary.primaryComponent, first.primary.packedId * -2075292059, first.primary.secondaryComponent, 538112761 * first.primary.secondaryIndex, first.subFrame * 217918835, firstDef.weights[first.frameIndex * 542252177], second.primary.primaryComponent, -2075292059 * second.primary.packedId, second.primary.secondaryComponent, 538112761 * second.primary.secondaryIndex, 217918835 * second.subFrame, secondDef.weights[542252177 * second.frameIndex], null != firstDef.model ? firstDef.model.flags : null, firstDef.visible | secondDef.visible);
		}
	}

	/**
	 * Same flag as isFinished, unwrapped.
	 */
	public final boolean hasFinished() {
		return this.finished;
	}

	/**
	 * Overwrites the remaining delay in stored form.
	 */
	public final void setDelayCount(int ticks) {
		this.delay = 1747073853 * ticks;
	}

	/**
	 * Same restart as resetToSequence, without wrapping exceptions. The definition must be
	 * non-null.
	 */
	public final void resetStateNow(int startDelay) {
		this.frameIndex = 0;
		this.nextFrame = -1942664981 * (this.definition.childIds.length > 1 ? 1 : -1);
		this.subFrame = 0;
		this.finished = false;
		this.delay = 1747073853 * startDelay;
		this.elapsed = 0;
		if (((null != this.definition ? 1 : 0) & (null != this.definition.childIds ? 1 : 0)) != 0) {
			this.onFrameChanged(this.definition, 542252177 * this.frameIndex, 763995078);
			this.syncLayers(687569308);
		}
	}

	/**
	 * Same delay, loop-skip and stepping rules as advance, without wrapping exceptions.
	 */
	public final boolean advanceBy(int ticks) {
		if (null != this.definition && ticks != 0) {
			if (-1353190379 * this.delay > 0) {
				if (this.delay * -1353190379 > ticks) {
					this.delay -= ticks * 1747073853;
					return false;
				}

				ticks -= -1353190379 * this.delay;
				this.delay = 0;
				this.onFrameChanged(this.definition, 542252177 * this.frameIndex, -1079117198);
			}

			int progress = ticks + this.subFrame * 217918835;
			boolean changed = this.definition.clickable | LocDefinition.verbose;
			// Long steps skip whole loop cycles at once
			if (progress > 100 && this.definition.rotation * -239132379 > 0) {
				int loopStart = this.definition.childIds.length - this.definition.rotation * -239132379;

				int loopLength;
				for (; this.frameIndex * 542252177 < loopStart
						&& progress > this.definition.weights[542252177 * this.frameIndex]; this.frameIndex -= 1502796687) {
					progress -= this.definition.weights[542252177 * this.frameIndex];
				}

				if (this.frameIndex * 542252177 >= loopStart) {
					loopLength = 0;

					for (int index = loopStart; index < this.definition.childIds.length; ++index) {
						loopLength += this.definition.weights[index];
					}

					if (0 == 197339453 * this.loopMode) {
						this.elapsed += progress / loopLength * -1397672737;
					}

					progress %= loopLength;
				}

				this.nextFrame = this.frameIndex * -110231269 - 1942664981;
				if (-109109309 * this.nextFrame >= this.definition.childIds.length) {
					if (this.definition.rotation * -239132379 == -1 && this.repeat) {
						this.nextFrame = 0;
					} else {
						this.nextFrame -= this.definition.rotation * -999369481;
					}

					if (this.nextFrame * -109109309 < 0 || -109109309 * this.nextFrame >= this.definition.childIds.length) {
						this.nextFrame = 1942664981;
					}
				}

				changed = true;
			}

			// Stops at the first frame whose weight is not exceeded, or when the end test marks
			// the sequence finished.
			while (progress > this.definition.weights[this.frameIndex * 542252177]) {
				changed = true;
				progress -= this.definition.weights[542252177 * (this.frameIndex -= 1502796687) - 1];
				if (this.frameIndex * 542252177 >= this.definition.childIds.length) {
					if (-239132379 * this.definition.rotation != -1 && 197339453 * this.loopMode != 2) {
						this.frameIndex -= this.definition.rotation * -1329081003;
						if (0 == 197339453 * this.loopMode) {
							this.elapsed -= 1397672737;
						}
					}

					if (this.elapsed * -260602081 < -546839261 * this.definition.priority
							&& 542252177 * this.frameIndex >= 0 && 542252177 * this.frameIndex < this.definition.childIds.length) {
						this.onFrameChanged(this.definition, this.frameIndex * 542252177, 1892589319);
					} else {
						this.finished = true;
						break;
					}
				} else {
					this.onFrameChanged(this.definition, this.frameIndex * 542252177, 1892589319);
				}

				this.nextFrame = this.frameIndex * -110231269 - 1942664981;
				if (this.nextFrame * -109109309 >= this.definition.childIds.length) {
					if (-1 == this.definition.rotation * -239132379 && this.repeat) {
						this.nextFrame = 0;
					} else {
						this.nextFrame -= this.definition.rotation * -999369481;
					}

					if (-109109309 * this.nextFrame < 0
							|| this.nextFrame * -109109309 >= this.definition.childIds.length) {
						this.nextFrame = 1942664981;
					}
				}
			}

			// Keeps the leftover ticks, even after finished is set by the break above.
			this.subFrame = -1619148869 * progress;
			if (changed) {
				this.syncLayers(442657458);
			}

			return changed;
		}
		return false;
	}

	/**
	 * Same rules as advance, unwrapped; returns false and changes nothing with no definition or
	 * zero ticks.
	 */
	public final boolean advanceByAlt(int ticks) {
		if (null != this.definition && ticks != 0) {
			if (-1353190379 * this.delay > 0) {
				if (this.delay * -1353190379 > ticks) {
					this.delay -= ticks * 1747073853;
					return false;
				}

				ticks -= -1353190379 * this.delay;
				this.delay = 0;
				this.onFrameChanged(this.definition, 542252177 * this.frameIndex, -1211738393);
			}

			int progress = ticks + this.subFrame * 217918835;
			boolean changed = this.definition.clickable | LocDefinition.verbose;
			// Long steps skip whole loop cycles at once
			if (progress > 100 && this.definition.rotation * -239132379 > 0) {
				int loopStart = this.definition.childIds.length - this.definition.rotation * -239132379;

				int loopLength;
				for (; this.frameIndex * 542252177 < loopStart
						&& progress > this.definition.weights[542252177 * this.frameIndex]; this.frameIndex -= 1502796687) {
					progress -= this.definition.weights[542252177 * this.frameIndex];
				}

				if (this.frameIndex * 542252177 >= loopStart) {
					loopLength = 0;

					for (int index = loopStart; index < this.definition.childIds.length; ++index) {
						loopLength += this.definition.weights[index];
					}

					if (0 == 197339453 * this.loopMode) {
						this.elapsed += progress / loopLength * -1397672737;
					}

					progress %= loopLength;
				}

				this.nextFrame = this.frameIndex * -110231269 - 1942664981;
				if (-109109309 * this.nextFrame >= this.definition.childIds.length) {
					if (this.definition.rotation * -239132379 == -1 && this.repeat) {
						this.nextFrame = 0;
					} else {
						this.nextFrame -= this.definition.rotation * -999369481;
					}

					if (this.nextFrame * -109109309 < 0 || -109109309 * this.nextFrame >= this.definition.childIds.length) {
						this.nextFrame = 1942664981;
					}
				}

				changed = true;
			}

			// Each pass that crosses a boundary reports the new frame through onFrameChanged,
			// unless the end test finishes playback.
			while (progress > this.definition.weights[this.frameIndex * 542252177]) {
				changed = true;
				progress -= this.definition.weights[542252177 * (this.frameIndex -= 1502796687) - 1];
				if (this.frameIndex * 542252177 >= this.definition.childIds.length) {
					if (-239132379 * this.definition.rotation != -1 && 197339453 * this.loopMode != 2) {
						this.frameIndex -= this.definition.rotation * -1329081003;
						if (0 == 197339453 * this.loopMode) {
							this.elapsed -= 1397672737;
						}
					}

					if (this.elapsed * -260602081 < -546839261 * this.definition.priority
							&& 542252177 * this.frameIndex >= 0 && 542252177 * this.frameIndex < this.definition.childIds.length) {
						this.onFrameChanged(this.definition, this.frameIndex * 542252177, 1021585211);
					} else {
						this.finished = true;
						break;
					}
				} else {
					this.onFrameChanged(this.definition, this.frameIndex * 542252177, 1021585211);
				}

				this.nextFrame = this.frameIndex * -110231269 - 1942664981;
				if (this.nextFrame * -109109309 >= this.definition.childIds.length) {
					if (-1 == this.definition.rotation * -239132379 && this.repeat) {
						this.nextFrame = 0;
					} else {
						this.nextFrame -= this.definition.rotation * -999369481;
					}

					if (-109109309 * this.nextFrame < 0 || this.nextFrame * -109109309 >= this.definition.childIds.length) {
						this.nextFrame = 1942664981;
					}
				}
			}

			this.subFrame = -1619148869 * progress;
			if (changed) {
				this.syncLayers(-1890144577);
			}

			return changed;
		}
		return false;
	}

	/**
	 * Resolves both layers for the current and next frame, like checkFrameReady; no playback field
	 * changes.
	 */
	final boolean tryAdvanceNext() {
		if (this.definition != null) {
			boolean ready = this.primary.resolveOptionsSafe(Selection.sharedState, this.definition, 542252177 * this.frameIndex, this.nextFrame * -109109309, this.definition.childIds, -422496905);
			if (ready && this.hasSecondary && null != this.definition.colors) {
				this.secondary.resolveOptionsSafe(Selection.sharedState, this.definition, 542252177 * this.frameIndex, -109109309 * this.nextFrame, this.definition.colors, -665810475);
			}

			return ready;
		}
		return false;
	}

	/**
	 * Overwrites the remaining delay; any RuntimeException is rethrown wrapped.
	 */
	public final void setDelayWithPad(int ticks, int guard) {
		try {
			this.delay = 1747073853 * ticks;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.y(" + ')');
		}
	}

	/**
	 * Same layer reset as syncLayers, unwrapped.
	 */
	final void syncAllLayers() {
		this.primary.resetStateChecked((byte) -14);
		if (this.hasSecondary) {
			this.secondary.resetStateChecked((byte) -102);
		}

	}

	/**
	 * Pops four ints (x, y, z and a flag that is true only for 1), then attaches the actor to the
	 * current projection entity at that offset. It needs the projection kind to be TYPE_ONE; any
	 * other kind throws, and the exception is rethrown wrapped.
	 */
	static final void runSequenceScript(ScriptState state, Actor actor, int guard) {
		try {
			// Moves the stack pointer back so that the four popped values sit at the new pointer
			// position plus 0 to 3.
			state.stackPointer -= -977913284;
			int x = state.intStack[-1658466193 * state.stackPointer];
			int y = state.intStack[(-1658466193 * state.stackPointer) + 1];
			int z = state.intStack[2 + -1658466193 * state.stackPointer];
			boolean attachFlag = state.intStack[3 + -1658466193 * state.stackPointer] == 1;
			if (PlayerState.sharedContext.getProjectionKindCopy((byte) -60) != FlagEnum.TYPE_ONE) {
				throw new RuntimeException();
			}
			Entity3D entity = (Entity3D) PlayerState.sharedContext.getProjection(1984824438);
			// A null actor skips the attach, but the camera is still marked moved.
			if (null != actor) {
				entity.attachWithFlag(actor, new Vector3(x, y, z), attachFlag, -695969654);
			}

			client.cameraMoved = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.akv(" + ')');
		}
	}

	/**
	 * Scales each angle by 8 with a left shift of 3. At tick count 6 it rotates an ALTERNATE
	 * controller's transform; otherwise it stores the camera angles and calls adjustCamera. In
	 * both cases the camera is marked as moved.
	 */
	public static void applyCameraRotation(int pitch, int yaw, int roll, int guard) {
		try {
			// Example: pitch 256 becomes 2048; in the conversions below, 16384 units make a full
			// turn.
			int scaledPitch = pitch << 3;
			int scaledYaw = yaw << 3;
			int scaledRoll = roll << 3;
			if (6 == 387947611 * VarpCondition.tickCount) {
				if (PlayerState.sharedContext.getControllerKindCopy((short) 255) == SpawnMode.ALTERNATE) {
					SceneEntity entity = (SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597);
					Quaternion yawRotation = new Quaternion();
					Quaternion pitchRotation = new Quaternion();
					// The yaw turns about the Y axis by π minus the angle. Example: scaledYaw 4096
					// gives π - π/2 = π/2.
					yawRotation.setRotation(0.0F, 1.0F, 0.0F, 3.1415927F - (float) (2.0D * (double) scaledYaw * 3.141592653589793D / 16384.0D));
					Vector3 axis = new Vector3(1.0F, 0.0F, 0.0F);
					// The pitch axis is the X axis turned by the yaw and then negated, so pitch
					// tilts about the rotated right-hand direction.
					axis.rotateAround(yawRotation);
					axis.negate();
					pitchRotation.setAxisAngle(axis, (float) (2.0D * 3.141592653589793D * (double) scaledPitch) / 16384.0F);
					// The product of yaw and then pitch replaces the entity's whole transform;
					// roll is not applied in this branch.
					yawRotation.multiply(pitchRotation);
					entity.transform.copyFrom(yawRotation);
				}
			} else {
				// Outside tick count 6, the camera angles are set. Tick count 5 also stores pitch,
				// yaw and roll directly.
				client.cameraPitch = scaledPitch;
				client.cameraYaw = scaledYaw;
				if (5 == VarpCondition.tickCount * 387947611) {
					ObjectDefinition2.loadCounter = -1057356211 * scaledPitch;
					EventQueue.tickCount = 564092739 * scaledYaw;
					CameraPitch.lastTime = scaledRoll * 1867367577;
				}

				ConditionChecker.adjustCamera(-1942863121);
			}

			client.cameraMoved = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.gz(" + ')');
		}
	}

	static final void applyCameraPosition(int x, int y, int z, int pitch, int yaw, int zoomScale, int zoomLevel, int guard) {
		try {
			// The zoom level is mapped to a percentage clamped to [0, 100]. Example: 384 gives 50,
			// 300 gives 0 and 500 gives 100.
			int zoomPercent = zoomLevel - 334;
			if (zoomPercent < 0) {
				zoomPercent = 0;
			} else if (zoomPercent > 100) {
				zoomPercent = 100;
			}

			// Interpolates between minZoom and maxZoom, then scales by zoomScale/256. Example: min
			// 200, max 600 and 50% give 400; zoomScale 256 keeps it at 400.
			int distance = zoomScale * ((client.maxZoom - client.minZoom) * zoomPercent / 100 + client.minZoom) >> 8;
			// Subtraction binds tighter than &, so this is (16384 - pitch) masked into the table
			// range 0..16383. Example: pitch 4096 gives 12288.
			int pitchAngle = 16384 - pitch & 16383;
			int yawAngle = 16384 - yaw & 16383;
			int offsetX = 0;
			int offsetY = 0;
			int offsetZ = distance;
			// At zero pitch the whole distance stays on Z. Otherwise it splits into Y and Z parts,
			// with products shifted right by 14 to scale the table entries.
			if (0 != pitchAngle) {
				offsetY = TrigTable.sinTable[pitchAngle] * -distance >> 14;
				offsetZ = distance * TrigTable.cosTable[pitchAngle] >> 14;
			}

			// The yaw then splits the Z part into X and Z.
			if (0 != yawAngle) {
				offsetX = TrigTable.sinTable[yawAngle] * offsetZ >> 14;
				offsetZ = TrigTable.cosTable[yawAngle] * offsetZ >> 14;
			}

			// The camera sits at the target minus the computed offset. These fields and the angle
			// statics below use the same stored form as their other writers.
			ScriptOpcodes.keyWord = (x - offsetX) * -802966441;
			ObjectDefinition5.cacheKey = 952618495 * (y - offsetY);
			NodeHandler.sharedLimit = (z - offsetZ) * -1719414651;
			ObjectDefinition2.loadCounter = pitch * -1057356211;
			EventQueue.tickCount = yaw * 564092739;
			// Roll is reset to 0; applyCameraRotation writes the same three statics at tick count
			// 5.
			CameraPitch.lastTime = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.ix(" + ')');
		}
	}

	static final void pushPlayerIndex(ScriptState state, int guard) {
		try {
			// The compound assignment moves the stack pointer on first, and the - 1 writes the
			// decoded client.weight into the slot just claimed.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1053534973 * client.weight;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ys.vw(" + ')');
		}
	}

}
