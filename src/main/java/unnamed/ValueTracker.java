/*
 * Keeps one integer amount together with a cached figure that an XpTable derives from it, and
 * answers reads of both, optionally limited by the table. setValue clamps the amount and then
 * calls refreshCache, so after each set the cache follows the clamped amount. The capped flag is
 * fixed at construction and picks both the clamping ceiling and which table computation runs. The
 * getCapped* readers and getLimitFor lower their result to a table-supplied limit only for
 * Mode.LOW while the table reports itself active and limited. The class also carries a few
 * separate static helpers: a fixed series of calls on shared objects, a settings-store list and a
 * script stack push.
 */
package unnamed;

public class ValueTracker {
	public ValueTracker(XpTable source, boolean capped) {
		try {
			// value starts at zero, but cache is not derived from source here; it keeps this
			// starting constant until setValue or a refresh runs.
			value = 0;
			cache = 1154054597;
			limit = 84351123;
			this.source = source;
			this.capped = capped;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.<init>()");
		}
	}

	public int initialize(int ignored) {
		try {
			// Every read of value, here and in the other getters, goes through this same
			// multiplication, while setValue writes through a different multiplier, so assigning a
			// plain number to the field would not read back as that number.
			return value * 1559343587;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.p()");
		}
	}

	void refreshCache(int ignored) {
		try {
			if (capped) {
				// The amount passed to the table is read through the usual multiplication, and the
				// table's answer is stored through the cache multiplier.
				cache = source.computeCapped(value * 1559343587, (byte) -57) * 1154054597;
			} else {
				cache = source.computeUncapped(value * 1559343587, -898006472) * 1154054597;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.w()");
		}

	}

	public void setValue(int amount, int ignored) {
		try {
			this.value = -2027480117 * amount;
			// clamps to zero and to the upper bound that depends on capped
			if (this.value * 1559343587 < 0) {
				this.value = 0;
			} else if (capped && 1559343587 * value > LIMIT_HIGH) {
				value = -1172808704;
			} else if (!capped && 1559343587 * value > 200000000) {
				value = -546777600;
			}

			// This runs after clamping, so the cached figure is computed from the stored, clamped
			// amount rather than from the raw argument.
			refreshCache(1070970347);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.a()");
		}
	}

	public int getCache(int ignored) {
		try {
			return cache * 1714134285;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.i()");
		}
	}

	public int getLimitFor(Mode kind, int ignored) {
		try {
			// Returns the smaller of the cache and the table's cache limit, but only when all
			// three conditions hold. For example, a cache of 900 with a limit of 600 gives 600,
			// while for any other mode 900 is returned unchanged.
			if (kind == Mode.LOW && source.isActive(-804500648) && source.isLimited(135073757)) {
				int sourceLimit = source.getCacheLimit((byte) 3);
				if (cache * 1714134285 > sourceLimit) {
					return sourceLimit;
				}
			}

			return cache * 1714134285;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.q()");
		}
	}

	public void setLimit(int amount, int ignored) {
		try {
			this.limit = amount * 84351123;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.u()");
		}
	}

	public int getLimit(byte ignored) {
		try {
			return -68565605 * this.limit;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.e()");
		}
	}

	public int getRaw() {
		return value * 1559343587;
	}

	public int getCurrent() {
		return value * 1559343587;
	}

	public int getCappedValue(Mode kind, int ignored) {
		try {
			// This uses the same check as getLimitFor, but against the value limit, which is
			// divided by ten for an uncapped tracker. For example, a limit of 5000 becomes 500, so
			// an amount of 800 reads as 500; integer division turns a limit of 55 into 5.
			if (kind == Mode.LOW && source.isActive(-804500648) && source.isLimited(251797030)) {
				int sourceLimit = source.getValueLimit(1237961002);
				if (!capped) {
					sourceLimit /= 10;
				}

				if (value * 1559343587 > sourceLimit) {
					return sourceLimit;
				}
			}

			return value * 1559343587;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.d()");
		}
	}

	public int getCappedAmount(Mode kind) {
		// This repeats getCappedValue's rule without the exception wrapper, so a RuntimeException
		// from the table propagates unwrapped.
		if (kind == Mode.LOW && source.isActive(-804500648) && source.isLimited(49458999)) {
			int sourceLimit = source.getValueLimit(1148256685);
			if (!capped) {
				sourceLimit /= 10;
			}

			if (value * 1559343587 > sourceLimit) {
				return sourceLimit;
			}
		}

		return value * 1559343587;
	}

	public int getCappedCount(Mode kind) {
		if (kind == Mode.LOW && source.isActive(-804500648) && source.isLimited(-785174117)) {
			int sourceLimit = source.getValueLimit(1354327349);
			if (!capped) {
				sourceLimit /= 10;
			}

			if (value * 1559343587 > sourceLimit) {
				return sourceLimit;
			}
		}

		return value * 1559343587;
	}

	public int getCappedTotal(Mode kind) {
		if (kind == Mode.LOW && source.isActive(-804500648) && source.isLimited(-1820956380)) {
			int sourceLimit = source.getValueLimit(1850535539);
			if (!capped) {
				sourceLimit /= 10;
			}

			if (value * 1559343587 > sourceLimit) {
				return sourceLimit;
			}
		}

		return value * 1559343587;
	}

	public int getCappedLimit(Mode kind) {
		// This repeats getLimitFor's rule on the cache without the exception wrapper.
		if (kind == Mode.LOW && source.isActive(-804500648) && source.isLimited(16526879)) {
			int sourceLimit = source.getCacheLimit((byte) 3);
			if (cache * 1714134285 > sourceLimit) {
				return sourceLimit;
			}
		}

		return cache * 1714134285;
	}

	public int getCappedLimitCache(Mode kind) {
		if (kind == Mode.LOW && source.isActive(-804500648) && source.isLimited(696787737)) {
			int sourceLimit = source.getCacheLimit((byte) 3);
			if (cache * 1714134285 > sourceLimit) {
				return sourceLimit;
			}
		}

		return cache * 1714134285;
	}

	public int getCurrentValue() {
		return 1559343587 * value;
	}

	public void setLimitValue(int amount) {
		limit = amount * 84351123;
	}

	/**
	 * Recomputes cache exactly as refreshCache does; it writes cache, not limit.
	 */
	void refreshLimit() {
		if (capped) {
			cache = source.computeCapped(value * 1559343587, (byte) -73) * 1154054597;
		} else {
			cache = source.computeUncapped(value * 1559343587, 1201090759) * 1154054597;
		}

	}

	static void doNothing(int ignored) {
	}

	final boolean capped;
	final XpTable source;
	/**
	 * Written by setLimit and setLimitValue and read by getLimit, each through its own multiplier;
	 * nothing else in this class reads it.
	 */
	int limit;
	int value;
	/**
	 * Derived from value by the table; only refreshCache and refreshLimit recompute it.
	 */
	int cache;
	/**
	 * The ceiling checked for a capped tracker; an uncapped one is checked against 200000000
	 * instead.
	 */
	static final int LIMIT_HIGH = 2000000000;

	static final void resetGlobalState(byte ignored) {
		try {
			// Calls a fixed series of methods on shared static objects in this order; a
			// RuntimeException from any of them stops the rest and is rethrown wrapped.
			OpcodeHelper.sharedContext.trimCache(1394538255);
			LoadState.underlays.flush(1535511484);
			WorldLoader.sharedConfig.clear(-1353693675);
			client.worldView.getWorldData(-250515513).softFlush(-1155764543);
			ConfigEntry3.registryRef.resetAll((byte) -30);
			WidgetRegistry.streamCache.resetAllCaches(1440657131);
			SceneRenderer.sharedHandle.flushBoth((byte) -113);
			ImageSpec.resourceLoader.discardAll(1990497558);
			FieldCodec.sharedRegistry.touch((byte) 85);
			LabelElement.sharedTracker.clearEntries(-1248990522);
			Picker.menuSlot.trimIdle((byte) 10);
			ClientEvents.eventCache.trimIdle((byte) 19);
			Clock.store.trimIdle((byte) 33);
			SpriteTable2.spriteCache.trimIdle((byte) 1);
			WindowElement.cachedSound.clearEntries(655358224);
			LoadState.spriteTable.resetEntry(-2131254926);
			MapScene.elementTypes.clearCachesSlot(-948458246);
			StreamLoader.sharedLoader.flushEntry(861751210);
			SceneRenderer4.cameraState.clearEntries(1904855793);
			Mode.sharedState.dropAll((short) 21925);
			WeakIdentityMap.cacheLoader.compact(-787854839);
			ScriptOpcode.cursorDefinitions.flushWithByte((byte) 1);
			MonotonicClock.sharedStream.flushCache(1236997962);
			SampleFormat.soundQueue.sweep(-879450739);
			LayerType.clearCaches(1655432477);
			PriorityLevel2.resetModes(1034526409);
			Events.eventQueue.trim(-539110861);
			SplineAnimator.flushState(0);
			PlayerSync.flushSyncQueue(-190992266);
			client.primaryPool.expireAll(-1797657919);
			client.secondaryPool.expireAll(-1813732809);
			ActionMenu.iconCache.expireAll(-1933474150);
			FrameCounter.tickCounterB.expireAll(-1530857342);
			client.auxiliaryPool.expireAll(-1562041312);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.fn()");
		}
	}

	public static SettingsStore[] getTypes(int ignored) {
		try {
			// Builds a new array on each call, so a caller may change it without affecting later
			// callers; the order of the five entries is fixed.
			return new SettingsStore[] { SettingsStore.local, SettingsStore.session, SettingsStore.account, SettingsStore.world, SettingsStore.global };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.p()");
		}
	}

	static final void pushFlag(ScriptState state, byte ignored) {
		try {
			// Reads from the secondary queue's node when the state is in debug mode, and from the
			// primary one otherwise.
			ClientState entityState = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
			// Moves the stack pointer and stores the flag as 1 or 0 in the slot just below the new
			// pointer position.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = entityState.primaryFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vn.pj()");
		}
	}
}
