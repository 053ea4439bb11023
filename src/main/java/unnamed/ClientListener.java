/*
 * Keeps a list of particle emitters and a list of scene anchors in step with the template and
 * tree-node arrays passed in on each frame, and advances the emitters over time. update is the
 * per-frame entry point. It reconciles emitters against NodeTemplate arrays and anchors against
 * TreeNode arrays, then stores the new clock in currentTime. step, tick and advance compare that
 * clock with lastTime to set the dirty flag and drive each emitter. They tear everything down once
 * the clock they are given runs more than 750 past currentTime. The static used-flag arrays are
 * scratch shared by every instance, and obtain hands out pooled instances from ClientState before
 * constructing new ones.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ClientListener {

	/**
	 * Fixed table of 8192 projectile slots. getPaint and prepareScene collect the non-null slots
	 * that have a world, and each teardown destroys and clears them.
	 */
	Projectile[] pages;
	/**
	 * Per-pass scratch flags, one per TreeNode index up to 16, marking which inputs already have
	 * an anchor. Being static, they are shared by every instance, so entry passes on different
	 * listeners must not interleave; each pass clears them first.
	 */
	static boolean[] cgUsed = new boolean[16];
	/**
	 * Per-pass scratch flags, one per template index up to 64, marking which templates already
	 * have an emitter. Like cgUsed, they are static and shared, and each layer pass clears them
	 * first.
	 */
	static boolean[] dlsUsed = new boolean[64];
	/**
	 * Set when currentTime differed from lastTime at the start of the last step; emitters receive
	 * its negation.
	 */
	boolean dirty;
	/**
	 * Only reset to 0 by the teardown methods in this class.
	 */
	int cursor;
	/**
	 * ParticleEmitter objects, one per matched template; itemCount tracks their number, and the
	 * add phase stops at 64.
	 */
	List items;
	int itemCount;
	/**
	 * SceneAnchor objects; activeCount is capped at 16 by the add phase of the entry passes.
	 */
	List entries;
	int activeCount;
	/**
	 * Set by every teardown; while it is true, update returns at once.
	 */
	public boolean released= false;
	/**
	 * Clock of the last completed step; the elapsed time passed to emitters is measured from it.
	 */
	long lastTime;
	/**
	 * Latest clock supplied through update or the setters. A step whose time is more than 750
	 * beyond it tears the listener down.
	 */
	long currentTime;
	boolean looping;
	int count;
	/**
	 * When true, the next step first primes each emitter with single-unit steps. The attach
	 * variants and requestRedraw set it.
	 */
	boolean firstFrame;
	RenderQueue scene;

	/**
	 * Only holds until the next step, which recomputes dirty from the two clocks.
	 */
	public void markDirty() {
		this.dirty = true;
	}

	/**
	 * Builds empty collections and a fresh RenderQueue, then attach registers the listener and
	 * sets both clocks to time. The first step therefore starts with equal clocks, which leaves
	 * dirty cleared.
	 */
	ClientListener(final int time, final boolean looping) {
		dirty = false;
		cursor = 0;
		items = new LinkedList();
		itemCount = 0;
		entries = new LinkedList();
		activeCount = 0;
		firstFrame = false;
		// Set to false here and then overwritten by attach with the argument.
		this.looping = false;
		scene = new RenderQueue();
		pages = new Projectile[8192];
		
		attach(time, looping);
	}

	public RenderQueue getPaint() {
		// Clears the queue's slots and refills them in index order with projectiles that have a
		// world. Projectiles without a world stay in pages but are left out.
		this.scene.slots.reset(459724957);
		for (int i = 0; i < this.pages.length; i++) {
			if (this.pages[i] != null) {
				if (this.pages[i].world != null) {
					scene.slots.add(pages[i], 1472355689);
				}
			}
		}
		return scene;
	}

	/**
	 * Layers are reconciled before entries, and currentTime changes only afterwards, so emitters
	 * created in this call start at the previous clock value. With readonly true, nothing existing
	 * is removed or disabled; only matching and additions happen.
	 */
	public void update(Canvas2 world, long time, NodeTemplate[] dls, TreeNode[] cgs, boolean readonly) {
		if (released) {
			return;
		}
		this.updateLayers(world, dls, readonly);
		this.updateEntries(cgs, readonly);
		currentTime = time;
		
	}

	/**
	 * Reconciles items with nodeTemplates in three phases: clear the shared flags, match each
	 * emitter to the first template it equals or whose parent it equals, then create emitters for
	 * unmatched templates. Example: with three templates and emitters matching indices 0 and 2,
	 * only index 1 gets a new emitter, and itemCount rises by one.
	 */
	void rebuildLayers(Canvas2 world, NodeTemplate[] nodeTemplates, boolean readonly) {
		for (var layerIdx = 0; layerIdx < 64; layerIdx++) {
			dlsUsed[layerIdx] = false;
		}

		var node = items.iterator();
		label114: while (node.hasNext()) {
			ParticleEmitter e = (ParticleEmitter) node.next();
			// A null array matches nothing, so every emitter falls through to the unmatched branch
			// below.
			if (nodeTemplates != null) {
				for (var layerID = 0; layerID < nodeTemplates.length; layerID++) {
					if (e.spawnParams == nodeTemplates[layerID]
							|| e.spawnParams == nodeTemplates[layerID].parent) {
						dlsUsed[layerID] = true;
						// A matched emitter reloads its config and is re-enabled. The labelled
						// continue moves on to the next emitter, so each emitter marks at most one
						// template.
						e.loadConfig((short) 11539);
						e.disabled = false;
						continue label114;
					}
				}
			}

			// Unmatched emitters whose budget check gives zero are dropped through the iterator,
			// and itemCount drops with them. Others are only disabled and stay in the list.
			if (!readonly) {
				if (e.budget * 1644157795 == 0) {
					node.remove();
					itemCount--;
				} else {
					e.disabled = true;
				}
			}
		}

		if (nodeTemplates != null) {
			// Creation stops at index 64 or once 64 emitters exist, whichever comes first;
			// templates past that point get no emitter in this pass.
			for (var layerIdx = 0; layerIdx < nodeTemplates.length && layerIdx != 64
					&& itemCount != 64; layerIdx++) {
				if (!dlsUsed[layerIdx]) {
					ParticleEmitter e = new ParticleEmitter(world, nodeTemplates[layerIdx], this, currentTime);
					items.add(e);
					itemCount++;
					dlsUsed[layerIdx] = true;
				}
			}
		}
	}

	/**
	 * The same three-phase reconciliation as rebuildLayers, applied to anchors and TreeNode inputs
	 * with a cap of 16. A match compares the anchor's parent with the input or with the input's
	 * parent.
	 */
	void rebuildEntries(TreeNode[] cgs, boolean readonly) {
		for (var i = 0; i < 16; i++) {
			cgUsed[i] = false;
		}

		var c = entries.iterator();
		label94: while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (cgs != null) {
				for (var i = 0; i < cgs.length; i++) {
					if (e.parent == cgs[i] || e.parent == cgs[i].parent) {
						cgUsed[i] = true;
						e.sync(973946870);
						continue label94;
					}
				}
			}

			// An unmatched anchor is invalidated and activeCount drops, while the anchor object
			// stays in entries. If shouldRelease then holds, it is invalidated again and liveCount
			// is lowered by the same step that registration adds.
			if (!readonly) {
				e.invalidate(-1861635063);
				activeCount--;
				if (e.shouldRelease(1870015755)) {
					e.invalidate(-455720801);
					ClientState.liveCount -= 1491550585;
				}
			}
		}

		if (cgs != null) {
			// Adds anchors for unmatched inputs until index 16 is reached or 16 anchors are
			// active.
			for (var i = 0; i < cgs.length && i != 16 && activeCount != 16; i++) {
				if (!cgUsed[i]) {
					var e = (SceneAnchor) null;
					// An anchor is registered in ClientState.pendingMap and counted in liveCount
					// only when the looked-up state check holds and the shared live count is below
					// 32. Otherwise it is created unregistered.
					if (cgs[i].lookup(Status.projectileSource, 1623564408).pitch * 1789906553 == 1
							&& ClientState.liveCount * 1682725065 < 32) {
						e = new SceneAnchor(cgs[i], this);
						ClientState.pendingMap.insertNode(e, cgs[i].originX * 1941853175);
						ClientState.liveCount += 1491550585;
					}

					// Either branch yields a new anchor bound to this listener; only the
					// registered one is also placed in pendingMap.
					if (e == null) {
						e = new SceneAnchor(cgs[i], this);
					}

					entries.add(e);
					activeCount++;
					cgUsed[i] = true;
				}
			}
		}
	}

	/**
	 * Identical to rebuildLayers except for the argument passed to loadConfig.
	 */
	void refreshLayers(Canvas2 world, NodeTemplate[] nodeTemplates, boolean readonly) {
		for (var layerIdx = 0; layerIdx < 64; layerIdx++) {
			dlsUsed[layerIdx] = false;
		}

		var node = items.iterator();
		label114: while (node.hasNext()) {
			ParticleEmitter e = (ParticleEmitter) node.next();
			if (nodeTemplates != null) {
				for (var layerID = 0; layerID < nodeTemplates.length; layerID++) {
					if (e.spawnParams == nodeTemplates[layerID]
							|| e.spawnParams == nodeTemplates[layerID].parent) {
						dlsUsed[layerID] = true;
						e.loadConfig((short) -3550);
						e.disabled = false;
						continue label114;
					}
				}
			}

			if (!readonly) {
				if (e.budget * 1644157795 == 0) {
					node.remove();
					itemCount--;
				} else {
					e.disabled = true;
				}
			}
		}

		if (nodeTemplates != null) {
			for (var layerIdx = 0; layerIdx < nodeTemplates.length && layerIdx != 64
					&& itemCount != 64; layerIdx++) {
				if (!dlsUsed[layerIdx]) {
					ParticleEmitter e = new ParticleEmitter(world, nodeTemplates[layerIdx], this, currentTime);
					items.add(e);
					itemCount++;
					dlsUsed[layerIdx] = true;
				}
			}
		}
	}

	/**
	 * Identical to rebuildEntries except for the arguments to sync, invalidate, shouldRelease and
	 * lookup. Anchors for new inputs follow the same registration rule.
	 */
	void refreshEntries(TreeNode[] cgs, boolean readonly) {
		for (var i = 0; i < 16; i++) {
			cgUsed[i] = false;
		}

		var c = entries.iterator();
		label94: while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (cgs != null) {
				for (var i = 0; i < cgs.length; i++) {
					if (e.parent == cgs[i] || e.parent == cgs[i].parent) {
						cgUsed[i] = true;
						e.sync(-1331358429);
						continue label94;
					}
				}
			}

			if (!readonly) {
				e.invalidate(-472559997);
				activeCount--;
				if (e.shouldRelease(1053679892)) {
					e.invalidate(-982505968);
					ClientState.liveCount -= 1491550585;
				}
			}
		}

		if (cgs != null) {
			for (var i = 0; i < cgs.length && i != 16 && activeCount != 16; i++) {
				if (!cgUsed[i]) {
					var e = (SceneAnchor) null;
					if (cgs[i].lookup(Status.projectileSource, 787976692).pitch * 1789906553 == 1
							&& ClientState.liveCount * 1682725065 < 32) {
						e = new SceneAnchor(cgs[i], this);
						ClientState.pendingMap.insertNode(e, cgs[i].originX * 1941853175);
						ClientState.liveCount += 1491550585;
					}

					if (e == null) {
						e = new SceneAnchor(cgs[i], this);
					}

					entries.add(e);
					activeCount++;
					cgUsed[i] = true;
				}
			}
		}
	}

	/**
	 * Registers in ClientState.listeners, sets both clocks to time and arms firstFrame. The
	 * collections and the released flag keep their current values.
	 */
	void attach(final int time, final boolean looping) {
		ClientState.listeners.add(this);
		currentTime = time;
		lastTime = time;
		firstFrame = true;
		this.looping = looping;
	}

	public void setCount(int count, final int count2, final int count3, final int count4, final int emitterCount) {
		this.count = count;
	}

	/**
	 * Another copy of the rebuildEntries pass, differing only in call arguments.
	 */
	void resyncEntries(TreeNode[] cgs, boolean readonly) {
		for (var i = 0; i < 16; i++) {
			cgUsed[i] = false;
		}

		var c = entries.iterator();
		label94: while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (cgs != null) {
				for (var i = 0; i < cgs.length; i++) {
					if (e.parent == cgs[i] || e.parent == cgs[i].parent) {
						cgUsed[i] = true;
						e.sync(-1566417925);
						continue label94;
					}
				}
			}

			if (!readonly) {
				e.invalidate(182102009);
				activeCount--;
				if (e.shouldRelease(1894382193)) {
					e.invalidate(-12162962);
					ClientState.liveCount -= 1491550585;
				}
			}
		}

		if (cgs != null) {
			for (var i = 0; i < cgs.length && i != 16 && activeCount != 16; i++) {
				if (!cgUsed[i]) {
					var e = (SceneAnchor) null;
					if (cgs[i].lookup(Status.projectileSource, 999406562).pitch * 1789906553 == 1
							&& ClientState.liveCount * 1682725065 < 32) {
						e = new SceneAnchor(cgs[i], this);
						ClientState.pendingMap.insertNode(e, cgs[i].originX * 1941853175);
						ClientState.liveCount += 1491550585;
					}

					if (e == null) {
						e = new SceneAnchor(cgs[i], this);
					}

					entries.add(e);
					activeCount++;
					cgUsed[i] = true;
				}
			}
		}
	}

	void clearDirty() {
		this.dirty = false;
	}

	/**
	 * Per-frame driver. dirty compares the clocks as they stood before this step. Example: with
	 * currentTime 1000, a time of 1751 gives a gap of 751, which tears down and returns false.
	 * With lastTime 1000 and time 1016, elapsed is 16.
	 */
	boolean step(Canvas2 graphics, final long time) {
		if (currentTime != lastTime) {
			markDirty();
		} else {
			clearDirty();
		}

		if (time - currentTime > 750L) {
			release();
			return false;
		} else {
			var elapsed = (int) (time - lastTime);

			// Priming runs once after attach or requestRedraw. Each emitter is stepped with an
			// elapsed of 1, as many times as the bound read from its config priority, before the
			// normal step.
			if (firstFrame) {
				var n = items.iterator();
				
				while (n.hasNext()) {
					
					ParticleEmitter e = (ParticleEmitter) n.next();
					
					for (var i = 0; i < e.config.priority * -1402360543; i++) {
						
						e.emitParticles(graphics, time, 1, !dirty, 1596427372);
						
						
					}
				}

				firstFrame = false;
			}

			var n = items.iterator();
			while (n.hasNext()) {
				
				ParticleEmitter e = (ParticleEmitter) n.next();
				
				// Every emitter gets the same elapsed time and the negated dirty flag; this loop
				// does not skip disabled emitters.
				e.emitParticles(graphics, time, elapsed, !dirty, 1738988648);
				
			}

			// Recording time here makes the next elapsed value the gap since this step.
			lastTime = time;
			return true;
		}
	}

	/**
	 * Moves currentTime without touching lastTime, so the next step sets dirty unless the two
	 * clocks happen to match.
	 */
	public void setClock(final long clock) {
		this.currentTime = clock;
	}

	/**
	 * Takes a listener from the ClientState ring when its head and tail positions differ,
	 * advancing head by one and wrapping it with the mask chosen by slotMode. Otherwise it
	 * constructs a new listener. Either way, the listener comes back registered through attach.
	 */
	public static ClientListener obtain(final int time, final boolean looping) {
		// reuse a pooled listener when one is available
		if (ClientState.tail * 712617505 != ClientState.head * -388344251) {
			final ClientListener r = ClientState.queue[ClientState.head * -388344251];
			ClientState.head = (ClientState.head * -388344251 + 1
					& TileMapUtil.SMALL_BIT_MASKS[ClientState.slotMode * -510294791]) * 1085951117;
			r.attach(time, looping);
			return r;
		} else {
			return new ClientListener(time, looping);
		}
	}

	/**
	 * Teardown: marks released, invalidates only anchors whose anchor check holds, then destroys
	 * and clears every page. The shared static flag arrays and liveCount are left as they are.
	 */
	void invalidate() {
		this.released = true;
		Iterator c = this.entries.iterator();

		while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (e.anchor.pitch * 1789906553 == 1) {
				e.invalidate(-8436096);
			}
		}
		for (int index = 0; index < this.pages.length; index++) {
			if (this.pages[index] != null) {
				this.pages[index].destroy();
				this.pages[index] = null;
			}
		}
		// Replacing the lists, rather than clearing them, drops every emitter and anchor, and the
		// counts go back to zero with them.
		this.cursor = 0;
		this.items = new LinkedList();
		this.itemCount = 0;
		this.entries = new LinkedList();
		this.activeCount = 0;
	}

	public void setSize(final int count, final int count2, final int count3, final int count4, final int emitterCount) {
		this.count = count;
	}

	/**
	 * Clears the scene slots, then has each emitter render at lastTime, the clock of the last
	 * step, rather than at currentTime.
	 */
	void renderItems(World world, Canvas2 graphics) {
		this.scene.slots.reset(967109946);
		Iterator i = this.items.iterator();
		while (i.hasNext()) {
			ParticleEmitter e = (ParticleEmitter) i.next();
			e.renderAll(world, graphics, this.lastTime);
		}
	}

	/**
	 * The same as renderItems apart from the reset argument.
	 */
	void drawItems(World world, Canvas2 graphics) {
		this.scene.slots.reset(1818671585);
		Iterator i = this.items.iterator();
		while (i.hasNext()) {
			ParticleEmitter e = (ParticleEmitter) i.next();
			e.renderAll(world, graphics, this.lastTime);
		}
	}

	/**
	 * Performs the same teardown as invalidate.
	 */
	void releaseEntries() {
		this.released = true;
		Iterator c = this.entries.iterator();

		while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (e.anchor.pitch * 1789906553 == 1) {
				e.invalidate(-1008464132);
			}
		}
		for (int index = 0; index < this.pages.length; index++) {
			if (this.pages[index] != null) {
				this.pages[index].destroy();
				this.pages[index] = null;
			}
		}
		this.cursor = 0;
		this.items = new LinkedList();
		this.itemCount = 0;
		this.entries = new LinkedList();
		this.activeCount = 0;
	}

	/**
	 * Performs the same teardown as invalidate.
	 */
	void releaseCache() {
		this.released = true;
		Iterator c = this.entries.iterator();

		while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (e.anchor.pitch * 1789906553 == 1) {
				e.invalidate(183810210);
			}
		}
		for (int index = 0; index < this.pages.length; index++) {
			if (this.pages[index] != null) {
				this.pages[index].destroy();
				this.pages[index] = null;
			}
		}
		this.cursor = 0;
		this.items = new LinkedList();
		this.itemCount = 0;
		this.entries = new LinkedList();
		this.activeCount = 0;
	}

	/**
	 * Same effect as markDirty; the next step recomputes dirty and overwrites it.
	 */
	public void flagDirty() {
		this.dirty = true;
	}

	/**
	 * Returns the queue without refilling it. Its slots hold whatever the last getPaint,
	 * prepareScene or render pass left there.
	 */
	public RenderQueue getSceneNode() {
		return this.scene;
	}

	public RenderQueue getRootScene() {
		return this.scene;
	}

	public void setLimit(int count, final int count_copy, final int count_copy1, final int count_copy2,
			final int emitterCount) {
		this.count = count;
	}

	public RenderQueue getSceneState() {
		return this.scene;
	}

	public RenderQueue getSceneData() {
		return this.scene;
	}

	/**
	 * The entry pass that update runs; it follows the same steps as rebuildEntries.
	 */
	void updateEntries(TreeNode[] cgs, boolean readonly) {
		for (var i = 0; i < 16; i++) {
			cgUsed[i] = false;
		}

		var c = entries.iterator();
		label94: while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (cgs != null) {
				for (var i = 0; i < cgs.length; i++) {
					if (e.parent == cgs[i] || e.parent == cgs[i].parent) {
						cgUsed[i] = true;
						e.sync(1201524597);
						continue label94;
					}
				}
			}

			if (!readonly) {
				e.invalidate(159326016);
				activeCount--;
				if (e.shouldRelease(1394404965)) {
					e.invalidate(-234676568);
					ClientState.liveCount -= 1491550585;
				}
			}
		}

		if (cgs != null) {
			for (var i = 0; i < cgs.length && i != 16 && activeCount != 16; i++) {
				if (!cgUsed[i]) {
					var e = (SceneAnchor) null;
					if (cgs[i].lookup(Status.projectileSource, 715405425).pitch * 1789906553 == 1
							&& ClientState.liveCount * 1682725065 < 32) {
						e = new SceneAnchor(cgs[i], this);
						ClientState.pendingMap.insertNode(e, cgs[i].originX * 1941853175);
						ClientState.liveCount += 1491550585;
					}

					if (e == null) {
						e = new SceneAnchor(cgs[i], this);
					}

					entries.add(e);
					activeCount++;
					cgUsed[i] = true;
				}
			}
		}
	}

	/**
	 * Another copy of the rebuildEntries pass with different call arguments.
	 */
	void syncEntries(TreeNode[] cgs, boolean readonly) {
		for (var i = 0; i < 16; i++) {
			cgUsed[i] = false;
		}

		var c = entries.iterator();
		label94: while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (cgs != null) {
				for (var i = 0; i < cgs.length; i++) {
					if (e.parent == cgs[i] || e.parent == cgs[i].parent) {
						cgUsed[i] = true;
						e.sync(-625752591);
						continue label94;
					}
				}
			}

			if (!readonly) {
				e.invalidate(-311316729);
				activeCount--;
				if (e.shouldRelease(890207825)) {
					e.invalidate(-459619034);
					ClientState.liveCount -= 1491550585;
				}
			}
		}

		if (cgs != null) {
			for (var i = 0; i < cgs.length && i != 16 && activeCount != 16; i++) {
				if (!cgUsed[i]) {
					var e = (SceneAnchor) null;
					if (cgs[i].lookup(Status.projectileSource, 1090328728).pitch * 1789906553 == 1
							&& ClientState.liveCount * 1682725065 < 32) {
						e = new SceneAnchor(cgs[i], this);
						ClientState.pendingMap.insertNode(e, cgs[i].originX * 1941853175);
						ClientState.liveCount += 1491550585;
					}

					if (e == null) {
						e = new SceneAnchor(cgs[i], this);
					}

					entries.add(e);
					activeCount++;
					cgUsed[i] = true;
				}
			}
		}
	}

	/**
	 * The same per-frame logic as step: timeout check, one-time priming, then one emitParticles
	 * call per emitter.
	 */
	boolean tick(Canvas2 world, final long time) {
		if (this.currentTime != this.lastTime) {
			markDirty();
		} else {
			clearDirty();
		}
		if (time - this.currentTime > 750L) {
			release();
			return false;
		} else {
			int delta = (int) (time - this.lastTime);
			if (this.firstFrame) {
				Iterator i = this.items.iterator();
				while (i.hasNext()) {
					ParticleEmitter e = (ParticleEmitter) i.next();
					for (var s = 0; s < e.config.priority * -1402360543; s++) {

						e.emitParticles(world, time, 1, !this.dirty, 2098974635);
					}
				}
				this.firstFrame = false;
			}
			Iterator i = this.items.iterator();
			while (i.hasNext()) {
				ParticleEmitter e = (ParticleEmitter) i.next();

				e.emitParticles(world, time, delta, !this.dirty, 1717785093);

			}
			this.lastTime = time;
			return true;
		}
	}

	/**
	 * The same registration and clock reset as attach.
	 */
	void attachTo(final int time, final boolean looping) {
		ClientState.listeners.add(this);
		currentTime = time;
		lastTime = time;
		firstFrame = true;
		this.looping = looping;
	}

	void attachNew(final int time, final boolean looping) {
		ClientState.listeners.add(this);
		currentTime = time;
		lastTime = time;
		firstFrame = true;
		this.looping = looping;
	}

	/**
	 * The same per-frame logic as step and tick.
	 */
	boolean advance(Canvas2 world, final long time) {
		if (this.currentTime != this.lastTime) {
			markDirty();
		} else {
			clearDirty();
		}
		if (time - this.currentTime > 750L) {
			release();
			return false;
		} else {
			int delta = (int) (time - this.lastTime);
			if (this.firstFrame) {
				Iterator i = this.items.iterator();
				while (i.hasNext()) {
					ParticleEmitter e = (ParticleEmitter) i.next();
					for (var s = 0; s < e.config.priority * -1402360543; s++) {

						e.emitParticles(world, time, 1, !this.dirty, 1932064535);
					}
				}
				this.firstFrame = false;
			}
			Iterator i = this.items.iterator();
			while (i.hasNext()) {
				ParticleEmitter e = (ParticleEmitter) i.next();

				e.emitParticles(world, time, delta, !this.dirty, 2041050503);

			}
			this.lastTime = time;
			return true;
		}
	}

	/**
	 * Performs the same teardown as invalidate. step, tick and advance call it on timeout,
	 * before returning false.
	 */
	void release() {
		this.released = true;
		Iterator c = this.entries.iterator();

		while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (e.anchor.pitch * 1789906553 == 1) {
				e.invalidate(-132232108);
			}
		}
		for (int index = 0; index < this.pages.length; index++) {
			if (this.pages[index] != null) {
				this.pages[index].destroy();
				this.pages[index] = null;
			}
		}
		this.cursor = 0;
		this.items = new LinkedList();
		this.itemCount = 0;
		this.entries = new LinkedList();
		this.activeCount = 0;
	}

	/**
	 * The same registration and clock reset as attach.
	 */
	void reattach(final int time, final boolean looping) {
		ClientState.listeners.add(this);
		currentTime = time;
		lastTime = time;
		firstFrame = true;
		this.looping = looping;
	}

	/**
	 * Identical to rebuildLayers except for the argument passed to loadConfig.
	 */
	void syncLayers(Canvas2 world, NodeTemplate[] nodeTemplates, boolean readonly) {
		for (var layerIdx = 0; layerIdx < 64; layerIdx++) {
			dlsUsed[layerIdx] = false;
		}

		var node = items.iterator();
		label114: while (node.hasNext()) {
			ParticleEmitter e = (ParticleEmitter) node.next();
			if (nodeTemplates != null) {
				for (var layerID = 0; layerID < nodeTemplates.length; layerID++) {
					if (e.spawnParams == nodeTemplates[layerID]
							|| e.spawnParams == nodeTemplates[layerID].parent) {
						dlsUsed[layerID] = true;
						e.loadConfig((short) -10940);
						e.disabled = false;
						continue label114;
					}
				}
			}

			if (!readonly) {
				if (e.budget * 1644157795 == 0) {
					node.remove();
					itemCount--;
				} else {
					e.disabled = true;
				}
			}
		}

		if (nodeTemplates != null) {
			for (var layerIdx = 0; layerIdx < nodeTemplates.length && layerIdx != 64
					&& itemCount != 64; layerIdx++) {
				if (!dlsUsed[layerIdx]) {
					ParticleEmitter e = new ParticleEmitter(world, nodeTemplates[layerIdx], this, currentTime);
					items.add(e);
					itemCount++;
					dlsUsed[layerIdx] = true;
				}
			}
		}
	}

	/**
	 * The same as renderItems apart from the reset argument.
	 */
	void paintItems(World world, Canvas2 graphics) {
		this.scene.slots.reset(423989853);
		Iterator i = this.items.iterator();
		while (i.hasNext()) {
			ParticleEmitter e = (ParticleEmitter) i.next();
			e.renderAll(world, graphics, this.lastTime);
		}
	}

	/**
	 * The same teardown as invalidate.
	 */
	void releaseLayers() {
		this.released = true;
		Iterator c = this.entries.iterator();

		while (c.hasNext()) {
			SceneAnchor e = (SceneAnchor) c.next();
			if (e.anchor.pitch * 1789906553 == 1) {
				e.invalidate(353466964);
			}
		}
		for (int index = 0; index < this.pages.length; index++) {
			if (this.pages[index] != null) {
				this.pages[index].destroy();
				this.pages[index] = null;
			}
		}
		this.cursor = 0;
		this.items = new LinkedList();
		this.itemCount = 0;
		this.entries = new LinkedList();
		this.activeCount = 0;
	}

	public RenderQueue getScene() {
		return this.scene;
	}

	/**
	 * Arms priming for the next step without touching the clocks.
	 */
	public void requestRedraw() {
		this.firstFrame = true;
	}

	/**
	 * Like setClock and setTime. A later step more than 750 past this value tears the listener
	 * down.
	 */
	public void setTimestamp(final long time) {
		this.currentTime = time;
	}

	void attachAt(final int time, final boolean looping) {
		ClientState.listeners.add(this);
		currentTime = time;
		lastTime = time;
		firstFrame = true;
		this.looping = looping;
	}

	/**
	 * Behaves the same as getPaint.
	 */
	public RenderQueue prepareScene() {
		this.scene.slots.reset(-209114910);
		for (int index = 0; index < this.pages.length; index++) {
			if (this.pages[index] != null) {
				if (this.pages[index].world != null) {
					scene.slots.add(pages[index], 1632953981);
				}
			}
		}
		return scene;
	}

	/**
	 * Moves currentTime only, as setClock does.
	 */
	public void setTime(final long time) {
		this.currentTime = time;
	}

	/**
	 * The layer pass that update runs; it follows the same steps as rebuildLayers.
	 */
	void updateLayers(Canvas2 world, NodeTemplate[] nodeTemplates, boolean readonly) {
		for (var layerIdx = 0; layerIdx < 64; layerIdx++) {
			dlsUsed[layerIdx] = false;
		}

		var node = items.iterator();
		label114: while (node.hasNext()) {
			ParticleEmitter e = (ParticleEmitter) node.next();
			if (nodeTemplates != null) {
				for (var layerID = 0; layerID < nodeTemplates.length; layerID++) {
					if (e.spawnParams == nodeTemplates[layerID]
							|| e.spawnParams == nodeTemplates[layerID].parent) {
						dlsUsed[layerID] = true;
						e.loadConfig((short) -12665);
						e.disabled = false;
						continue label114;
					}
				}
			}

			if (!readonly) {
				if (e.budget * 1644157795 == 0) {
					node.remove();
					itemCount--;
				} else {
					e.disabled = true;
				}
			}
		}

		if (nodeTemplates != null) {
			for (var layerIdx = 0; layerIdx < nodeTemplates.length && layerIdx != 64
					&& itemCount != 64; layerIdx++) {
				if (!dlsUsed[layerIdx]) {
					ParticleEmitter e = new ParticleEmitter(world, nodeTemplates[layerIdx], this, currentTime);
					items.add(e);
					itemCount++;
					dlsUsed[layerIdx] = true;
				}
			}
		}
	}

	/**
	 * The same registration and clock reset as attach.
	 */
	void attachFrom(final int time, final boolean looping) {
		ClientState.listeners.add(this);
		currentTime = time;
		lastTime = time;
		firstFrame = true;
		this.looping = looping;
	}
}
