/*
 * A single-consumer event queue feeds a SceneManager. offerEvent and dispatchPacket append a
 * QueuedEvent to a shared list under its lock and notify a waiter, while run and the loop methods
 * repeatedly take one event and process it on the calling thread. Processing applies the event to
 * the handler, or syncs the handler when the event mode is CLEAR. It then calls loadScene until it
 * returns true, and finally resets load state on both the handler and client.worldView. The
 * volatile running flag is true only while an event is being processed. The methods that take an
 * ObjectLoader skip the queue and call setWorldDataWithFlag on the handler directly.
 */
package unnamed;

import java.awt.Frame;
import java.util.LinkedList;
import java.util.Map;

public class EventPump implements Runnable {

	/**
	 * Serves as both the FIFO queue and the monitor for wait/notify; every read or write of it
	 * here happens inside a block synchronized on it.
	 */
	LinkedList eventQueue;
	
	SceneManager handler;
	
	/**
	 * Volatile, so threads polling isRunning, isActive or isBusy see the consumer's updates
	 * without taking the queue lock.
	 */
	volatile boolean running = false;
	
	public static Map registry;
	
	public EventPump() {
		this.eventQueue = new LinkedList<>();
		this.handler = new SceneManager(true);
	}

	/**
	 * Never returns normally; a wrapped RuntimeException from takeAndProcess is the only way out
	 * of the loop.
	 */
	public void loopDispatch() {
		while(true) {
			this.takeAndProcess(1778549682);
		}
	}
	
	public void offerEvent(QueuedEvent event) {
		synchronized (this.eventQueue) {
			this.eventQueue.add(event);
			// The add and the notify happen under the same lock, so a consumer cannot find the
			// list empty and then miss the wakeup.
			this.eventQueue.notify();
		}
	}
	
	public void dispatchEvent(ObjectLoader loader) {
		this.handler.setWorldDataWithFlag(loader, 531969522);
	}
	
	public boolean isRunning(int unused) {
		try {
			return this.running;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.a(" + ')');
		}
	}
	
	public SceneManager getHandler() {
		return this.handler;
	}
	
	void processEvent(QueuedEvent event, int unused) {
		try {
			// A CLEAR event carries no update to apply, so the handler is synced instead of being
			// given the event.
			if (FlagPreset.CLEAR == event.mode) {
				this.handler.syncFromClientOrNotify(-696577503);
			} else {
				this.handler.dispatchUpdateWithFlag(event, (byte) -117);
			}

			// Polls loadScene with no pause until it reports true, so the pump thread stays here
			// until the scene finishes loading.
			for (boolean loaded = this.handler.loadScene(2074881399); !loaded; loaded = this.handler.loadScene(2081429386)) {

			}

			// Load state is reset only after loading completes, first on this handler and then on
			// the shared world view.
			this.handler.resetLoadState(-1187714630);
			client.worldView.resetLoadState(-1187714630);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.u(" + ')');
		}
	}
	
	public void dispatchPacket(QueuedEvent event, byte unused) {
		try {
			synchronized (this.eventQueue) {
				this.eventQueue.add(event);
				this.eventQueue.notify();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.d(" + ')');
		}
	}
	
	/**
	 * Waits for a notify only when the queue is empty, then takes at most one event per call. Events
	 * already queued are polled without waiting.
	 */
	void takeAndProcess(int unused) {
		try {
			QueuedEvent event = null;

			synchronized(this.eventQueue) {
				try {
					if (this.eventQueue.isEmpty()) {
						// A single wait with no loop around it; if the thread wakes and the list
						// is still empty, pollFirst below returns null and the call does nothing.
						this.eventQueue.wait();
					}
				} catch (InterruptedException e) {
					// An interrupt is ignored and falls through to the poll, which may yield null.
					;
				}

				// Taken while the lock is still held, so two consumers cannot receive the same
				// event.
				event = (QueuedEvent)this.eventQueue.pollFirst();
			}

			try {
				if(null != event) {
					// Set just before processing and cleared in the finally, even when
					// processEvent throws.
					this.running = true;
					this.processEvent(event, 1790931940);
				}
			} catch (Exception e) {
				// Any Exception from processing is discarded, so one failing event does not end
				// the caller's loop. Only failures outside this inner try reach the wrapping
				// catch.
				;
			} finally {
				this.running = false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.e(" + ')');
		}
	}
	
	public void forwardEvent(ObjectLoader loader) {
		this.handler.setWorldDataWithFlag(loader, -987428469);
	}
	
	public void loopProcess() {
		while(true) {
			this.takeAndProcess(1341173772);
		}
	}
	
	public SceneManager fetchHandler(int unused) {
		try {
			return this.handler;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.i(" + ')');
		}
	}
	
	public void submitEvent(ObjectLoader loader) {
		this.handler.setWorldDataWithFlag(loader, 342880748);
	}
	
	void setHandler(SceneManager handler, int unused) {
		try {
			this.handler = handler;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.q(" + ')');
		}
	}
	
	public void dispatchMessage(ObjectLoader loader, int unused) {
		try {
			this.handler.setWorldDataWithFlag(loader, 2138677983);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.p(" + ')');
		}
	}
	
	public boolean isActive() {
		return this.running;
	}
	
	public boolean isBusy() {
		return this.running;
	}
	
	public SceneManager getHandlerB() {
		return this.handler;
	}
	
	public SceneManager getHandlerCopy() {
		return this.handler;
	}

	@Override
	public void run() {
		try {
			while(true) {
				this.takeAndProcess(1388236805);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.run(" + ')');
		}
	}
	
	void setHandlerDirect(SceneManager handler) {
		this.handler = handler;
	}

	/**
	 * Same steps as takeAndProcess, but without the outer RuntimeException wrapping.
	 */
	void pollAndProcess() {
		QueuedEvent event = null;

		synchronized(this.eventQueue) {
			try {
				if (this.eventQueue.isEmpty()) {
					this.eventQueue.wait();
				}
			} catch (InterruptedException e) {
				;
			}

			event = (QueuedEvent)this.eventQueue.pollFirst();
		}

		try {
			if(null != event) {
				this.running = true;
				this.processEvent(event, 1790931940);
			}
		} catch (Exception e) {
			;
		} finally {
			this.running = false;
		}

	}
	
	void pollAndProcessAgain() {
		QueuedEvent event = null;

		synchronized(this.eventQueue) {
			try {
				if (this.eventQueue.isEmpty()) {
					this.eventQueue.wait();
				}
			} catch (InterruptedException e) {
				;
			}

			event = (QueuedEvent)this.eventQueue.pollFirst();
		}

		try {
			if(null != event) {
				this.running = true;
				this.processEvent(event, 1790931940);
			}
		} catch (Exception e) {
			;
		} finally {
			this.running = false;
		}

	}
	
	static final void pushConfigValue(ScriptState script, byte unused) {
		try {
			ClientState current = (script.debugMode ? script.secondaryQueue : script.primaryQueue).node;
			// Reads layoutY from the node of the queue picked by debugMode. It adjusts
			// stackPointer first, then writes to the slot one below the scaled pointer, the push
			// pattern the other script helpers share.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = -1829693699 * current.layoutY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.pt(" + ')');
		}
	}
	
	static final void pushFeatureFlag(ScriptState script, int unused) {
		try {
			// Pushes client.featureFlag as 1 or 0.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = client.featureFlag?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.we(" + ')');
		}
	}
	
	public static void setSharedState(ArchiveCache2 archive, short unused) {
		try {
			Selection.sharedState = archive;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.p(" + ')');
		}
	}
	
	/**
	 * A refreshRate of 0 asks for the best matching mode, and a bitDepth of 0 matches any depth.
	 * For a request of 800x600 at depth 0, with modes (800x600, 60), (800x600, 75) and (1024x768,
	 * 85), the first match sets 60 and the second raises it to 75. Returns null when there is no
	 * mode list or no mode matches.
	 */
	public static Frame createFullScreenFrame(FullScreenDevice display, int width, int height, int refreshRate, int bitDepth, int unused) {
		try {
			if (refreshRate == 0) {
				ClientReset[] modes = FullScreen.readEntries(display);
				if (modes == null) {
					return null;
				}

				boolean found = false;

				// Pick the highest refresh rate among modes matching the requested size and depth
				for (int index = 0; index < modes.length; ++index) {
					if (modes[index].pendingA * 462084707 == width && -106879565 * modes[index].pendingD == height && (bitDepth == 0 || bitDepth == -1853643419 * modes[index].pendingC) && (!found || modes[index].pendingB * 53503787 > refreshRate)) {
						found = true;
						refreshRate = modes[index].pendingB * 53503787;
					}
				}

				if (!found) {
					return null;
				}
			}
			
			Frame frame = new Frame("Fablewood Full Screen");
			// The frame is fixed-size and is passed to setupFrame with the resolved refresh rate.
			frame.setResizable(false);
			display.setupFrame(frame, width, height, refreshRate, bitDepth, -115291920);
			return frame;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.d(" + ')');
		}
	}
	
	static final void loadCurrentSelection(ScriptState script, int unused) {
		try {
			// Passes the node of the queue picked by debugMode, together with the script, to
			// PingWorker.loadSelectedItem.
			PingWorker.loadSelectedItem((script.debugMode ? script.secondaryQueue : script.primaryQueue).node, script, (short) -32160);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.bf(" + ')');
		}
	}
	
	static final void pushPendingWorld(ScriptState script, byte unused) {
		try {
			// Pushes the scaled client.pendingWorld onto the int stack.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = -736604431 * client.pendingWorld;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qc.vz(" + ')');
		}
	}
	
}
