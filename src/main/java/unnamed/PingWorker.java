/*
 * Resolves host names and pings them with jaclib's Ping on one background daemon thread, which the
 * constructor starts. Callers submit a name through queueHost, submitHost or queueHostWithFlag;
 * each wraps the name in a Flags3, appends it to the shared queue and returns it at once, and the
 * worker later stores the result in its hash field. The queue's monitor guards every add and poll,
 * and the worker waits on it while the queue is empty. Shutdown appends the sentinel and joins the
 * thread, and after that any submit throws IllegalStateException.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class PingWorker implements Runnable {
	/**
	 * The sentinel goes in behind any pending hosts, so the worker finishes those before it
	 * returns. An interrupt during the join is ignored, and the thread reference is cleared either
	 * way, so a second call does nothing.
	 */
	public void close() {
		if (this.thread != null) {
			this.addToQueue(this.sentinel, 789926370);
			try {
				this.thread.join();
			} catch (InterruptedException e) {
			}
			this.thread = null;
		}
	}

	/**
	 * Does the same as addToQueue but without the error wrapping; notify wakes the worker if it is
	 * waiting on the empty queue.
	 */
	void enqueue(Object obj) {
		synchronized (this.queue) {
			this.queue.add(obj);
			this.queue.notify();
		}
	}

	public void terminate() {
		if (this.thread != null) {
			this.addToQueue(this.sentinel, 789926370);
			try {
				this.thread.join();
			} catch (InterruptedException e) {
			}
			this.thread = null;
		}
	}

	/**
	 * Needs a running worker and a non-null name. The worker thread fills in the returned Flags3
	 * later, so its hash is not ready when this returns.
	 */
	public Flags3 queueHost(String s) {
		if (this.thread == null)
			throw new IllegalStateException("");
		else if (s == null)
			throw new IllegalArgumentException("");
		else {
			Flags3 e = new Flags3(s);
			this.addToQueue(e, 789926370);
			return e;
		}
	}

	/**
	 * Runs the same consumer loop as run and returns only when it takes the sentinel.
	 */
	public void processQueueLoop() {
		while (true) {
			Flags3 e;
			synchronized (queue) {
				Object obj;
				// poll returns null on an empty queue, so this waits on the monitor until an add
				// notifies it; an interrupt just leads to another poll.
				for (obj = queue.poll(); obj == null; obj = queue.poll()) {
					try {
						queue.wait();
					} catch (InterruptedException ex) {
					}
				}
				if (obj == sentinel)
					return;
				e = (Flags3) obj;
			}
			int time;
			try {
				byte[] address = InetAddress.getByName(e.name).getAddress();
				// Only the first four address bytes are passed, and any failure, including a name
				// that cannot be resolved, is recorded as 1000.
				time = Ping.p(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable ex) {
				time = 1000;
			}
			e.hash = 983178847 * time;
		}
	}

	/**
	 * sentinel and queue are set before the thread starts, so the worker sees both; daemon status
	 * keeps the thread from holding the JVM open.
	 */
	public PingWorker() {
		try {
			this.sentinel = new Object();
			this.queue = new LinkedList();
			this.thread = new Thread(this);
			this.thread.setDaemon(true);
			this.thread.start();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.<init>(" + ')');
		}
	}

	/**
	 * Non-null while the worker runs; the shutdown methods clear it and the submit methods check
	 * it.
	 */
	Thread thread;
	final Object sentinel;
	public static RenderBase sharedRk;
	final Queue queue;

	/**
	 * The worker body. It stores each result outside the lock, so new hosts can be queued while a
	 * ping is in progress.
	 */
	@Override
	public void run() {
		try {
			while (true) {
				Flags3 e;
				synchronized (queue) {
					Object obj;
					for (obj = queue.poll(); obj == null; obj = queue.poll()) {
						try {
							queue.wait();
						} catch (InterruptedException ex) {
						}
					}
					if (obj == sentinel)
						return;
					e = (Flags3) obj;
				}
				int time;
				try {
					byte[] address = InetAddress.getByName(e.name).getAddress();
					time = Ping.p(address[0], address[1], address[2], address[3], 1000L);
				} catch (Throwable ignored) {
					time = 1000;
				}
				e.hash = 983178847 * time;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.run(" + ')');
		}
	}

	/**
	 * Shuts down the same way as close.
	 */
	public void halt() {
		if (this.thread != null) {
			this.addToQueue(this.sentinel, 789926370);
			try {
				this.thread.join();
			} catch (InterruptedException e) {
			}
			this.thread = null;
		}
	}

	/**
	 * Pops one value, and only 1 counts as true. The component is invalidated only when the flag
	 * changes. The k call depends only on recolorHashSeed decoding to -1 and the container not
	 * being mutable.
	 */
	static final void updateMoveFlag(ClientState player, ItemContainer e, ScriptState v, int arg3) {
		try {
			boolean x = v.intStack[(v.stackPointer -= -244478321) * -1658466193] == 1;
			if (x != player.primaryFlag) {
				player.primaryFlag = x;
				Helper.invalidate(player, -1625400134);
			}
			if (-757604573 * player.recolorHashSeed == -1 && !e.mutable)
				ScriptOpcodes2.k(635282719 * player.uniqueSeed, -1292610113);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.ba(" + ')');
		}
	}

	/**
	 * Reads nothing from the script stack; it passes the decoded MapScene.defaultLifeTicks to
	 * TileBounds.setActiveLimit.
	 */
	static final void stopSound(ScriptState ctx, int ignored) {
		try {
			TileBounds.setActiveLimit(1475204817 * MapScene.defaultLifeTicks, (byte) -47);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.awg(" + ')');
		}
	}

	/**
	 * add and notify run under the queue's monitor, which notify requires and which keeps them
	 * atomic with respect to the worker's poll.
	 */
	void addToQueue(Object obj, int arg1) {
		try {
			synchronized (queue) {
				queue.add(obj);
				queue.notify();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.a(" + ')');
		}
	}

	/**
	 * x is passed to Math.atan2 as its first argument, so the angle is measured from the +y axis
	 * toward +x. Negative results are shifted by 2π into [0, 2π): angle(-1, 0) gets -π/2 from
	 * atan2 and returns 3π/2, about 4.712.
	 */
	public static float angle(float x, float y, byte ignored) {
		try {
			double r = Math.atan2(x, y);
			if (r < 0.0) {
				r = Math.PI + r + Math.PI;
			}
			return (float) r;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wq.a(" + ')');
		}
	}

	/**
	 * True only for the codes 1, 7, 14 and 18.
	 */
	public static boolean isTargetType(int targetType, int arg) {
		try {
			return 1 == targetType || 18 == targetType || 14 == targetType || 7 == targetType;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.eg(" + ')');
		}
	}

	void enqueueItem(Object obj) {
		synchronized (this.queue) {
			this.queue.add(obj);
			this.queue.notify();
		}
	}

	/**
	 * The hover test is strict on every side: the mouse must be inside x to x + width and inside y
	 * minus ascent minus 1 to y plus descent, bounds excluded. The label is drawn 3 pixels right
	 * of x.
	 */
	static void drawEntry(int mouseX, int mouseY, int x, int arg3, int width, int arg5, int y, NodeQueue o,
			TextRenderer font, Archive2 state, int defColor, int hoverColor, int arg11) {
		try {
			if (mouseX > x && mouseX < x + width && mouseY > y - 720847107 * state.ascent - 1
					&& mouseY < y + state.descent * 1181388821)
				defColor = hoverColor;
			font.drawRandomizedText(SceneNode.formatLabel(o, (byte) 56), x + 3, y, defColor, 0, client.textRandom,
					XpTable.keyCounter, Settings.iconSprites, IconMetrics.widths, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.af(" + ')');
		}
	}

	/**
	 * Acts only when the player is selectable and no pendingWidget is set, so an existing pending
	 * widget is never replaced.
	 */
	static final void loadSelectedItem(ClientState player, ScriptState ctx, short arg2) {
		try {
			if (client.getPackedFlags(player).isSelectable(479263107) && client.pendingWidget == null) {
				LevelState.sendMessage(635282719 * player.uniqueSeed, -757604573 * player.recolorHashSeed, 416179615);
				client.pendingWidget = BoxHitFalloffEffect.getChildComponent(player.uniqueSeed * 635282719,
						player.recolorHashSeed * -757604573, (byte) 11);
				Helper.invalidate(client.pendingWidget, -553775499);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.bw(" + ')');
		}

	}

	public Flags3 submitHost(String s) {
		if (this.thread == null)
			throw new IllegalStateException("");
		else if (s == null)
			throw new IllegalArgumentException("");
		else {
			Flags3 e = new Flags3(s);
			this.addToQueue(e, 789926370);
			return e;
		}
	}

	/**
	 * Levels below 2 are pushed as 0; for example 1 gives 0 and 3 gives 3.
	 */
	static final void pushPlayerCount(ScriptState ctx, int ignored) {
		try {
			if (-2009623703 * client.modeLevel >= 2)
				ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = client.modeLevel * -2009623703;
			else
				ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.vj(" + ')');
		}

	}

	public void stopThread() {
		if (this.thread != null) {
			this.addToQueue(this.sentinel, 789926370);
			try {
				this.thread.join();
			} catch (InterruptedException e) {
			}
			this.thread = null;
		}
	}

	public void processQueue() {
		while (true) {
			Flags3 e;
			synchronized (queue) {
				Object obj;
				for (obj = queue.poll(); obj == null; obj = queue.poll()) {
					try {
						queue.wait();
					} catch (InterruptedException ex) {
					}
				}
				if (obj == sentinel)
					return;
				e = (Flags3) obj;
			}
			int time;
			try {
				byte[] address = InetAddress.getByName(e.name).getAddress();
				time = Ping.p(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable ex) {
				time = 1000;
			}
			e.hash = 983178847 * time;
		}
	}

	/**
	 * Works like queueHost, except that its IllegalStateException and IllegalArgumentException are
	 * caught and passed through ErrorWrapper.wrapError.
	 */
	public Flags3 queueHostWithFlag(String s, int arg1) {
		try {
			if (this.thread == null)
				throw new IllegalStateException("");
			else if (s == null)
				throw new IllegalArgumentException("");
			else {
				Flags3 e = new Flags3(s);
				this.addToQueue(e, 789926370);
				return e;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.p(" + ')');
		}
	}

	public void stop(int i) {
		try {
			if (this.thread != null) {
				this.addToQueue(this.sentinel, 789926370);
				try {
					this.thread.join();
				} catch (InterruptedException e) {
				}
				this.thread = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wq.d(" + ')');
		}
	}

	/**
	 * Ignores the script state and calls LogoutHandler.logout with false.
	 */
	static final void closeInterface(ScriptState ctx, int ignored) {
		try {
			LogoutHandler.logout(false, 1032455185);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.amn(" + ')');
		}
	}

	static final void lookupSetting(ScriptState v, byte arg1) {
		try {
			// Pops a key, probes ConfigDefinition.sharedCache.values with it and stores the result
			// just below the adjusted pointer.
			int x = v.intStack[(v.stackPointer -= -244478321) * -1658466193];
			v.intStack[(v.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.values.probe(x, -1313894629);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.aul(" + ')');
		}

	}

	static final void lookupArrayElement(ScriptState v, byte arg1) {
		try {
			// Replaces the top value with the element of getSortedOrder() at that index. An index
			// out of range raises ArrayIndexOutOfBoundsException, which is wrapped like other
			// runtime errors.
			v.intStack[-1658466193 * v.stackPointer - 1] = v.eventHandler.getSortedOrder(-1053447872)[v.intStack[-1658466193
					* v.stackPointer - 1]];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wq.aan(" + ')');
		}
	}

}
