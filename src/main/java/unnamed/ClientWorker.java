/*
 * Runs the loading-screen render loop on its own thread and holds the state other threads feed it.
 * run, runLoop and pump each repeat the same frame body until the volatile stop flag is set,
 * redrawing the current LoadingScreenElement and cross-fading from the element that submit or
 * setState replaced. Other threads swap elements through submit or setState and update stage text,
 * level and MenuType through reset, configure, setup or apply, all synchronized on the instance
 * like the frame body. The progress getters work out the next percentage from the current MenuType
 * and level. Static helpers cover script int-stack operations, PathWalker pooling and decoding of
 * per-definition model, recolour and retexture overrides.
 */
package unnamed;

/**
 * Loading-screen render thread state: the current LoadingScreenElement, the one it replaced (kept for a
 * cross-fade), and loading progress fields. Numeric fields are stored multiplied by a constant and
 * read back through the matching multiplier, so write them only through the setters shown.
 */
public class ClientWorker implements Runnable {
    /**
     * Clock reading taken when the current element was submitted, stored scaled; isReady and the
     * fade test decode it.
     */
    long startTime;
    /**
     * Forces a full redraw, and a buffer clear outside the LoadingScreen path, on the next frame;
     * wake sets it, and the frame body clears it once a frame finishes.
     */
    boolean skipFrame;
    LoadingScreenElement state;
    String name;
    /**
     * Element shown before the current one, kept only while the cross-fade lasts and then disposed
     * by the frame loop.
     */
    LoadingScreenElement previousState;
    /**
     * Frame counter, stepped once per frame under the monitor and read through progress or
     * tickValue.
     */
    int tick;
    long time;
    /**
     * Volatile so the loop sees a stop request without taking the monitor; the current frame still
     * finishes before the loop exits.
     */
    volatile boolean stopped;
    String label;
    int level;
    MenuType config;
    public static ItemContainer[] cache;
	
	public MenuType getStage(int dummy) {
		try {
			return config;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.h(").append(')').toString());
		}
	}
	
	int progress(int dummy) {
		try {
			// Decodes the frame counter kept by the render loop.
			return tick * 177563453;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.p(").append(')').toString());
		}
	}
	
	ClientWorker()
	{
		try {
			// Starting with a LoadingScreen and no previous element means early frames take the
			// plain LoadingScreen branch with no fade.
			state = new LoadingScreen();
			previousState = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.<init>(").append(')').toString());
		}
	}

	synchronized boolean isReady(int dummy) {
		try {
			// The element decides completion from the time it was submitted, decoded from
			// startTime.
			return state.isDone(startTime * 7508925944340124025L);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.a(").append(')').toString());
		}
	}
	
	synchronized void submit(LoadingScreenElement nextState, byte dummy)
	{
		try {
			// The old element is kept rather than disposed so the next frames can fade out of it.
			previousState = state;
			state = nextState;
			// Resets the fade clock, so the cross-fade timing starts from this swap.
			startTime = MonotonicClock.currentTime(-612417677) * 1635017201793042633L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.i(").append(')').toString());
		}
	}
	
	synchronized void reset(long timeNanos, String label, String name, int level, MenuType config, byte dummy)
	{
		try {
			// Each scaled field pairs with the multiplier in its getter: time with getStageTime, level
			// with getLevel.
			this.time = timeNanos * -8592473328264321315L;
			this.label = label;
			this.name = name;
			this.level = level * -2019454723;
			this.config = config;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.q(").append(')').toString());
		}
	}
	
	int tickValue() {
		return tick * 177563453;
	}
	
	void requestStop()
	{
		// Only sets the flag; the loop checks it at the top of each pass.
		stopped = true;
	}

	public String getStatusText(int dummy) {
		try {
			return name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.w(").append(')').toString());
		}
	}

	public String getLabel(int dummy) {
		try {
			return label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.l(").append(')').toString());
		}
	}

	synchronized void configure(long timeNanos, String label, String name, int level, MenuType config) {
		this.time = timeNanos * -8592473328264321315L;
		this.label = label;
		this.name = name;
		this.level = level * -2019454723;
		this.config = config;
	}

	void requestHalt() {
		stopped = true;
	}
	
	void stop(int dummy)
	{
		try {
			stopped = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.y(").append(')').toString());
		}
	}

	public void run()
	{
		try {
			// Each pass draws one frame under the monitor, then spends whatever is left of a
			// 20-unit clock budget in ScriptEngine.flushTicks.
			while (!stopped)
			{
				long startTime = MonotonicClock.currentTime(-600450011);
				
				// Drawing holds the monitor so submit and reset cannot swap state or config
				// in the middle of a frame.
				synchronized (this) {
					try
					{
						tick += 299968533;
						// A LoadingScreen draws itself directly and is never presented through the
						// shared buffer.
						if(state instanceof LoadingScreen) {
							state.draw(skipFrame, (byte)29);
						} else {
							long currentTime = MonotonicClock.currentTime(2090802367);
							// cross-fade from the previous state into the current one
							if(ChartElement.sharedBuffer != null && previousState != null && previousState.getFadeDuration((byte)0) != 0 && 7508925944340124025L * this.startTime >= currentTime - previousState.getFadeDuration((byte)0)) {
								// Alpha grows with time since the swap; for example a 500-unit
								// fade checked 250 units in gives 255*250/500 = 127, so the new
								// element is drawn at alpha 127 and the old one at 128.
								int fadeIn = (int)((255L * (currentTime - 7508925944340124025L * this.startTime)) / previousState.getFadeDuration((byte)0));
								int fadeOut = 255 - fadeIn;
								// Alpha goes in the top byte over white in the low 24 bits, so
								// drawTinted only changes opacity.
								int fadeInColour = fadeIn << 24 | 16777215;
								int fadeOutColour = fadeOut << 24 | 16777215;
								Timer.beginFrame(673955202);
								ChartElement.sharedBuffer.clear(1, 0);
								// Both elements render into this one canvas-sized pixmap in turn;
								// each is drawn into the layer and composited with its own alpha
								// before the next is drawn.
								Pixmap frame = ChartElement.sharedBuffer.createPixmap(-958661803 * client.canvasWidth, -2060788219 * client.canvasHeight, true, 1082949597);
								Batch target = ChartElement.sharedBuffer.newLayer();
								target.attachColour(0, frame.getSurface());
								ChartElement.sharedBuffer.pushLayer(target, -1357726434);
								previousState.draw(true, (byte)29);
								ChartElement.sharedBuffer.popLayer(target, (byte)-15);
								frame.drawTinted(0, 0, 0, fadeOutColour, 1);
								ChartElement.sharedBuffer.pushLayer(target, -2068374722);
								// Clearing again keeps the previous element's pixels from showing
								// through under the new one in the shared pixmap.
								ChartElement.sharedBuffer.clear(1, 0);
								state.draw(true, (byte)29);
								ChartElement.sharedBuffer.popLayer(target, (byte)-97);
								frame.drawTinted(0, 0, 0, fadeInColour, 1);
							} else {
								// Reached once the fade has run out or cannot happen; the old
								// element is disposed and a full redraw forced so nothing of it
								// stays on screen.
								if(null != previousState) {
									skipFrame = true;
									previousState.dispose((byte)1);
									previousState = null;
								}
								if(skipFrame) {
									Timer.beginFrame(-1887096497);
									if(null != ChartElement.sharedBuffer) {
										ChartElement.sharedBuffer.clear(1, 0);
									}
								}
								// Requests a full draw after a swap or wake, or when the buffer
								// itself reports it needs one.
								state.draw(skipFrame || null != ChartElement.sharedBuffer && ChartElement.sharedBuffer.needsRedraw(), (byte)29);
							}

							try {
								if(ChartElement.sharedBuffer != null && !(state instanceof LoadingScreen)) {
									ChartElement.sharedBuffer.present(1748044833);
								}
							} catch (RenderException gle) {
								// A RenderException from present is reported and passed to
								// StackUtils.applyToggle; the loop keeps running.
								ErrorWrapper.report(gle.getMessage() + client.instance.getText(365413625), gle, -140237824);
								StackUtils.applyToggle(0, true, (byte)48);
							}
						}
						// Cleared only after a frame completes; an exception before this point
						// leaves it set for the retry.
						skipFrame = false;

						// While the MenuType's decoded id is below that of MenuType.readyStage,
						// each buffered frame also calls CollisionMap.refreshLoading.
						if(ChartElement.sharedBuffer != null && !(state instanceof LoadingScreen) && config.id * -2001385417 < -2001385417 * MenuType.readyStage.id) {
							CollisionMap.refreshLoading(-169326959);
						}
					} catch (Exception ex) {
						// Any frame failure skips the sleep and starts the next pass at once.
						continue;
					}
				}

				long endTime = MonotonicClock.currentTime(-2139889173);
				// For example, a frame taking 7 units leaves 13 to flush; a frame over budget
				// gives zero or less and no flush.
				int sleepTime = (int)(20L - (endTime - startTime));
				if(sleepTime > 0) {
					ScriptEngine.flushTicks(sleepTime);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.run(").append(')').toString());
		}
	}
	
	public void runLoop()
	{
		// Same frame body as run, without the outer RuntimeException wrapping.
		while (!stopped)
		{
			long startTime = MonotonicClock.currentTime(1831708287);
			
			synchronized (this) {
				try
				{
					tick += 299968533;
					if(state instanceof LoadingScreen) {
						state.draw(skipFrame, (byte)29);
					} else {
						long currentTime = MonotonicClock.currentTime(-599196708);
						// cross-fade from the previous state into the current one
						if(ChartElement.sharedBuffer != null && previousState != null && previousState.getFadeDuration((byte)0) != 0 && 7508925944340124025L * this.startTime >= currentTime - previousState.getFadeDuration((byte)0)) {
							int fadeIn = (int)((255L * (currentTime - 7508925944340124025L * this.startTime)) / previousState.getFadeDuration((byte)0));
							int fadeOut = 255 - fadeIn;
							int fadeInColour = fadeIn << 24 | 16777215;
							int fadeOutColour = fadeOut << 24 | 16777215;
							Timer.beginFrame(-842046923);
							ChartElement.sharedBuffer.clear(1, 0);
							Pixmap frame = ChartElement.sharedBuffer.createPixmap(-958661803 * client.canvasWidth, -2060788219 * client.canvasHeight, true, -746954395);
							Batch target = ChartElement.sharedBuffer.newLayer();
							target.attachColour(0, frame.getSurface());
							ChartElement.sharedBuffer.pushLayer(target, -1948600009);
							previousState.draw(true, (byte)29);
							ChartElement.sharedBuffer.popLayer(target, (byte)-125);
							frame.drawTinted(0, 0, 0, fadeOutColour, 1);
							ChartElement.sharedBuffer.pushLayer(target, -1013977115);
							ChartElement.sharedBuffer.clear(1, 0);
							state.draw(true, (byte)29);
							ChartElement.sharedBuffer.popLayer(target, (byte)-60);
							frame.drawTinted(0, 0, 0, fadeInColour, 1);
						} else {
							if(null != previousState) {
								skipFrame = true;
								previousState.dispose((byte)1);
								previousState = null;
							}
							if(skipFrame) {
								Timer.beginFrame(1762606126);
								if(null != ChartElement.sharedBuffer) {
									ChartElement.sharedBuffer.clear(1, 0);
								}
							}
							state.draw(skipFrame || null != ChartElement.sharedBuffer && ChartElement.sharedBuffer.needsRedraw(), (byte)29);
						}

						try {
							if(ChartElement.sharedBuffer != null && !(state instanceof LoadingScreen)) {
								ChartElement.sharedBuffer.present(-1373161967);
							}
						} catch (RenderException gle) {
							ErrorWrapper.report(gle.getMessage() + client.instance.getText(616137632), gle, -1078401834);
							StackUtils.applyToggle(0, true, (byte)54);
						}
					}
					skipFrame = false;

					if(ChartElement.sharedBuffer != null && !(state instanceof LoadingScreen) && config.id * -2001385417 < -2001385417 * MenuType.readyStage.id) {
						CollisionMap.refreshLoading(-169326959);
					}
				} catch (Exception ex) {
					continue;
				}
			}

			long endTime = MonotonicClock.currentTime(-1399455947);
			int sleepTime = (int)(20L - (endTime - startTime));
			if(sleepTime > 0) {
				ScriptEngine.flushTicks(sleepTime);
			}
		}
	}
	
	synchronized void wake(int dummy)
	{
		try {
			// Makes the next frame a full redraw without changing the element.
			skipFrame = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.d(").append(')').toString());
		}
	}

	int tickValueSync() {
		return tick * 177563453;
	}

	synchronized boolean isIdle() {
		return state.isDone(startTime * 7508925944340124025L);
	}

	public int getNextProgress(byte dummy) {
		try {
			// With no MenuType set there is no stage to report, so progress is 0.
			if(null == config)
			{
				return 0;
			}

			int idx = -2001385417 * config.id;
			// Interpolated stages count up by one until the end percentage; for example level 25
			// with end 40 returns 26.
			if(config.interpolated && level * 393940053 < -339080419 * config.endPercent)
			{
				return 1 + 393940053 * level;
			}
			// Stages before the last in LoadingManager.stateSequence alternate: at the start
			// percentage they return the end percentage, otherwise the start percentage; with
			// start 10 and end 30, level 10 gives 30 and level 5 gives 10. The last stage or an id
			// out of range gives 100.
			return idx >= 0 && idx < LoadingManager.stateSequence.length - 1? (1827063437 * config.startPercent == 393940053 * level? -339080419 * config.endPercent : 1827063437 * config.startPercent) : 100;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.e(").append(')').toString());
		}
	}

	synchronized boolean isComplete() {
		return state.isDone(startTime * 7508925944340124025L);
	}

	synchronized void setState(LoadingScreenElement nextState) {
		previousState = state;
		state = nextState;
		startTime = MonotonicClock.currentTime(-51970217) * 1635017201793042633L;
	}

	synchronized void setup(long timeNanos, String label, String name, int level, MenuType config) {
		time = timeNanos * -8592473328264321315L;
		this.label = label;
		this.name = name;
		this.level = level * -2019454723;
		this.config = config;
	}

	public long getStageTime(int dummy) {
		try {
			return time * 5147631009795121525L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.v(").append(')').toString());
		}
	}

	public long getTimeNanos() {
		return time * 5147631009795121525L;
	}

	public int computeDelta() {
		// Same result as getNextProgress.
		if(null == config)
		{
			return 0;
		}

		int idx = -2001385417 * config.id;
		if(config.interpolated && level * 393940053 < -339080419 * config.endPercent)
		{
			return 1 + 393940053 * level;
		}
		return idx >= 0 && idx < LoadingManager.stateSequence.length - 1? (1827063437 * config.startPercent == 393940053 * level? -339080419 * config.endPercent : 1827063437 * config.startPercent) : 100;
	}

	public int computeRemaining() {
		if(null == config)
		{
			return 0;
		}

		int idx = -2001385417 * config.id;
		if(config.interpolated && level * 393940053 < -339080419 * config.endPercent)
		{
			return 1 + 393940053 * level;
		}
		return idx >= 0 && idx < LoadingManager.stateSequence.length - 1? (1827063437 * config.startPercent == 393940053 * level? -339080419 * config.endPercent : 1827063437 * config.startPercent) : 100;
	}

	public int getLevel() {
		return 393940053 * level;
	}

	public int getProgress(int dummy) {
		try {
			return 393940053 * level;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.u(").append(')').toString());
		}
	}

	public int getLevelSafe() {
		return 393940053 * level;
	}

	public String getLabelText() {
		return label;
	}

	public String getLabelValue() {
		return label;
	}

	public int getLevelRaw() {
		return 393940053 * level;
	}

	public MenuType getConfigRef() {
		return config;
	}

	public MenuType getConfigAlt() {
		return config;
	}

	public MenuType getConfigCopy() {
		return config;
	}

	public MenuType getConfigView() {
		return config;
	}

	public void pump()
	{
		// Same frame body as run, without the outer RuntimeException wrapping.
		while (!stopped)
		{
			long startTime = MonotonicClock.currentTime(662532851);

			synchronized (this) {
				try
				{
					tick += 299968533;
					if(state instanceof LoadingScreen) {
						state.draw(skipFrame, (byte)29);
					} else {
						long currentTime = MonotonicClock.currentTime(1535503432);
						// cross-fade from the previous state into the current one
						if(ChartElement.sharedBuffer != null && previousState != null && previousState.getFadeDuration((byte)0) != 0 && 7508925944340124025L * this.startTime >= currentTime - previousState.getFadeDuration((byte)0)) {
							int fadeIn = (int)((255L * (currentTime - 7508925944340124025L * this.startTime)) / previousState.getFadeDuration((byte)0));
							int fadeOut = 255 - fadeIn;
							int fadeInColour = fadeIn << 24 | 16777215;
							int fadeOutColour = fadeOut << 24 | 16777215;
							Timer.beginFrame(335740469);
							ChartElement.sharedBuffer.clear(1, 0);
							Pixmap frame = ChartElement.sharedBuffer.createPixmap(-958661803 * client.canvasWidth, -2060788219 * client.canvasHeight, true, 2042611242);
							Batch target = ChartElement.sharedBuffer.newLayer();
							target.attachColour(0, frame.getSurface());
							ChartElement.sharedBuffer.pushLayer(target, -1688866623);
							previousState.draw(true, (byte)29);
							ChartElement.sharedBuffer.popLayer(target, (byte)-84);
							frame.drawTinted(0, 0, 0, fadeOutColour, 1);
							ChartElement.sharedBuffer.pushLayer(target, -1141154778);
							ChartElement.sharedBuffer.clear(1, 0);
							state.draw(true, (byte)29);
							ChartElement.sharedBuffer.popLayer(target, (byte)-110);
							frame.drawTinted(0, 0, 0, fadeInColour, 1);
						} else {
							if(null != previousState) {
								skipFrame = true;
								previousState.dispose((byte)1);
								previousState = null;
							}
							if(skipFrame) {
								Timer.beginFrame(81792242);
								if(null != ChartElement.sharedBuffer) {
									ChartElement.sharedBuffer.clear(1, 0);
								}
							}
							state.draw(skipFrame || null != ChartElement.sharedBuffer && ChartElement.sharedBuffer.needsRedraw(), (byte)29);
						}

						try {
							if(ChartElement.sharedBuffer != null && !(state instanceof LoadingScreen)) {
								ChartElement.sharedBuffer.present(1397486503);
							}
						} catch (RenderException gle) {
							ErrorWrapper.report(gle.getMessage() + client.instance.getText(-1367733272), gle, 985485337);
							StackUtils.applyToggle(0, true, (byte)-80);
						}
					}
					skipFrame = false;

					if(ChartElement.sharedBuffer != null && !(state instanceof LoadingScreen) && config.id * -2001385417 < -2001385417 * MenuType.readyStage.id) {
						CollisionMap.refreshLoading(-169326959);
					}
				} catch (Exception ex) {
					continue;
				}
			}

			long endTime = MonotonicClock.currentTime(-227847655);
			int sleepTime = (int)(20L - (endTime - startTime));
			if(sleepTime > 0) {
				ScriptEngine.flushTicks(sleepTime);
			}
		}
	}

	synchronized void apply(long timeNanos, String label, String name, int level, MenuType config) {
		this.time = timeNanos * -8592473328264321315L;
		this.label = label;
		this.name = name;
		this.level = level * -2019454723;
		this.config = config;
	}

	public static void flushPending(int dummy, byte dummy2)
	{
		try {
			// Hands both arguments through to PendingTasks.flush.
			PendingTasks.flush(dummy, -1864559832);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.d(").append(')').toString());
		}
	}
	
	static void recycle(PathWalker entry, byte dummy) {
		try {
			// Dropping the grid reference before pooling keeps a pooled walker from holding its
			// old grid.
			entry.grid = null;
			// Locks the shared pool so other threads can push and pop safely, and caps it at 200
			// walkers; once full, the entry is simply not kept.
			synchronized (PathWalker.pool) {
				if (PathWalker.pool.size() < 200) {
					PathWalker.pool.push(entry);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.d(").append(')').toString());
		}
	}
	
	static final void isSpecialType(ScriptState state, byte dummy) {
		try {
			int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			EntityDef definition = WidgetRegistry.streamCache.loadDefinition(id, 393204248);
			// Writes 1 to the int stack when the loaded definition's decoded interactType equals
			// 2, otherwise 0.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = definition.interactType * -620888305 == 2?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.aeq(").append(')').toString());
		}
	}
	
	public static DecodedLayout decodeData(EntityDef definition, PacketBuffer reader, int dummy) {
		try {
			DecodedLayout overrides = new DecodedLayout(definition);
			// Flag bits select the optional sections, which are then read in a fixed order: bit 1
			// models, bit 2 head models, bit 4 recolours, bit 8 retextures. The stream is
			// sequential, so the reads must stay in this order.
			int flags = reader.readUnsignedByte(1920961617);
			int hasModels = flags & 1;
			int hasHeadModels = 0 != (flags & 2)?1:0;
			int hasRecolours = flags & 4;
			int hasRetextures = flags & 8;
			// Slot 0 is always read when the section is present; slots 1 and 2 only when the
			// definition has either of the matching values set, so reader and writer must agree on
			// the definition.
			if(hasModels != 0) {
				overrides.offsetsA[0] = reader.readId(-1769177448);
				overrides.offsetsB[0] = reader.readId(-2133353601);
				if(-1 != definition.alt1 * 764699677 || definition.base1 * -1956745933 != -1) {
					overrides.offsetsA[1] = reader.readId(-1704451833);
					overrides.offsetsB[1] = reader.readId(-1409043626);
				}

				if(definition.alt2 * -384944965 != -1 || 1016305825 * definition.base2 != -1) {
					overrides.offsetsA[2] = reader.readId(-1262670721);
					overrides.offsetsB[2] = reader.readId(-2141503132);
				}
			}

			if(hasHeadModels != 0) {
				overrides.rangesA[0] = reader.readId(-1488409352);
				overrides.rangesB[0] = reader.readId(-1954074835);
				if(definition.underlayB * -525537435 != -1 || 1786364433 * definition.overlayB != -1) {
					overrides.rangesA[1] = reader.readId(-1591248639);
					overrides.rangesB[1] = reader.readId(-1503606346);
				}
			}

			int mask;
			if(hasRecolours != 0) {
				// For example, mask 0xFF21 yields slots 1, 2, 15, 15, so two shorts follow, stored
				// into recolorTable[1] and [2].
				mask = reader.readUnsignedShort(-1207314256);
				// four 4-bit slot indices, 15 marks an unused slot
				int[] slots = new int[]{mask & 15, mask >> 4 & 15, mask >> 8 & 15, mask >> 12 & 15};

				for(int index = 0; index < 4; ++index) {
					if(slots[index] != 15) {
						overrides.recolorTable[slots[index]] = (short)reader.readUnsignedShort(-1207314256);
					}
				}
			}

			if(hasRetextures != 0) {
				// A single byte carries two 4-bit slot indices, with 15 marking an unused slot as
				// for recolours.
				mask = reader.readUnsignedByte(1050318897);
				int[] slots = new int[]{mask & 15, mask >> 4 & 15};

				for(int index = 0; index < 2; ++index) {
					if(slots[index] != 15) {
						overrides.textureTable[slots[index]] = (short)reader.readUnsignedShort(-1207314256);
					}
				}
			}

			return overrides;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.p(").append(')').toString());
		}
	}
	
	static final void opCombine(ScriptState state, int dummy) {
		try {
			state.stackPointer -= -488956642;
			int first = state.intStack[state.stackPointer * -1658466193];
			int second = state.intStack[1 + -1658466193 * state.stackPointer];
			// Reads two values from the int stack and writes back Graphics2.combine of them.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Graphics2.combine(first, second, false, -1268757391);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.ut(").append(')').toString());
		}
	}
	
	static final void pushZero(ScriptState state, int dummy) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.aqz(").append(')').toString());
		}
	}

	static final void resetClient(ScriptState state, int dummy) {
		try {
			// Sets the cache's active key to 0, refreshes through ClientUtil, then clears the
			// settings-changed flag.
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.activeKey, 0, 1158123133);
			ClientUtil.refresh(-1532252363);
			client.settingsChanged = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.atn(").append(')').toString());
		}
	}
	
	static final void opEqualsTier(ScriptState state, int dummy) {
		try {
			int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// Writes 1 when Clock.current's value equals the value read from the stack, otherwise
			// 0.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Clock.current.getValue(-1579583018) == value?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iy.zx(").append(')').toString());
		}
	}
}
