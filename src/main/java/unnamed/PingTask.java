/*
 * Pings one resolved host over and over as a Runnable and keeps the latest result for other
 * threads to read. A host method stores the name, resets address and result, then resolves the
 * name; run loops while running is set, pinging when an address exists and calling
 * ScriptEngine.flushTicks(1000L) each round. Several methods repeat these same steps under other
 * names, some inside the ErrorWrapper catch.
 */
package unnamed;

import jaclib.ping.Ping;

public class PingTask implements java.lang.Runnable {

	/**
	 * Volatile so readers on other threads see the loop's last write; the constructor and each
	 * host change reset it to the same starting value.
	 */
	volatile long pingResult;
	String hostName;
	/**
	 * Null until a host resolves; while null, each round skips the ping and only calls flushTicks.
	 */
	java.net.InetAddress address;
	/**
	 * Volatile so stopPinging, disable or cancel from another thread ends the loop after its
	 * current round.
	 */
	volatile boolean running;
	static long pingCounter;
	static boolean pingEnabled;

	void stopPinging() {
		running = false;
	}
	PingTask() {
		try {
			pingResult = -3839566753835951139L;
			running = true;
		} catch (RuntimeException error) {
			throw ErrorWrapper.wrapError(error, new StringBuilder().append("p.<init>(").append(')').toString());
		}
	}

	long getPing(byte dummy) {
		try {
			return pingResult * -7564630651640665205L;
		} catch (RuntimeException error) {
			throw ErrorWrapper.wrapError(error, new StringBuilder().append("p.d(").append(')').toString());
		}
	}

	/**
	 * Clears the address and result before resolving, so an UnknownHostException or a null host
	 * leaves no address and no result from the previous host.
	 */
	void resolveHost(String host) {
		hostName = host;
		address = null;
		pingResult = -3839566753835951139L;
		if (hostName != null) {
			try {
				address = java.net.InetAddress.getByName(hostName);
			} catch (java.net.UnknownHostException ignored) {
			}
		}
	}

	@Override
	public void run() {
		try {
			while (running) {
				pingOnce(2117584987);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("p.run(").append(')').toString());
		}
	}

	void pingOnce(int dummy) {
		try {
			if (address != null) {
				try {
					byte[] addressBytes = address.getAddress();
					// Any Throwable from the ping is swallowed, leaving pingResult as it was.
					pingResult = Ping.p(addressBytes[0], addressBytes[1], addressBytes[2], addressBytes[3], 10000L) * 3839566753835951139L;
				} catch (Throwable ignored) {
				}
			}
			// Runs every round, whether or not an address is set.
			ScriptEngine.flushTicks(1000L);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("p.i(").append(')').toString());
		}
	}

	/**
	 * Same steps as resolveHost, as are updateHost and configure.
	 */
	void resetHost(String host) {
		hostName = host;
		address = null;
		pingResult = -3839566753835951139L;
		if (hostName != null) {
			try {
				address = java.net.InetAddress.getByName(hostName);
			} catch (java.net.UnknownHostException ignored) {
			}
		}
	}

	void disable(byte dummy) {
		try {
			running = false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("p.a(").append(')').toString());
		}
	}

	void updateHost(String host) {
		hostName = host;
		address = null;
		pingResult = -3839566753835951139L;
		if (hostName != null) {
			try {
				address = java.net.InetAddress.getByName(hostName);
			} catch (java.net.UnknownHostException ignored) {
			}
		}
	}

	/**
	 * Same read as getPing, as is getLatencyCopy.
	 */
	long getLatency() {
		return pingResult * -7564630651640665205L;
	}

	long getLatencyCopy() {
		return pingResult * -7564630651640665205L;
	}

	void cancel() {
		running = false;
	}

	/**
	 * Same steps as pingOnce without the catch, as are pingAndSleep and pingAndPause.
	 */
	void pingAndWait() {
		if (address != null) {
			try {
				byte[] addressBytes = address.getAddress();
				pingResult = Ping.p(addressBytes[0], addressBytes[1], addressBytes[2], addressBytes[3], 10000L) * 3839566753835951139L;
			} catch (Throwable ignored) {
			}
		}
		ScriptEngine.flushTicks(1000L);
	}

	public void runLoop() {
		while (running) {
			pingOnce(-767895248);
		}
	}

	void configure(String host, int dummy) {
		try {
			hostName = host;
			address = null;
			pingResult = -3839566753835951139L;
			if (hostName != null) {
				try {
					address = java.net.InetAddress.getByName(hostName);
				} catch (java.net.UnknownHostException ignored) {
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("p.p(").append(')').toString());
		}
	}

	void pingAndSleep() {
		if (address != null) {
			try {
				byte[] addressBytes = address.getAddress();
				pingResult = Ping.p(addressBytes[0], addressBytes[1], addressBytes[2], addressBytes[3], 10000L) * 3839566753835951139L;
			} catch (Throwable ignored) {
			}
		}
		ScriptEngine.flushTicks(1000L);
	}

	void pingAndPause() {
		if (address != null) {
			try {
				byte[] addressBytes = address.getAddress();
				pingResult = Ping.p(addressBytes[0], addressBytes[1], addressBytes[2], addressBytes[3], 10000L) * 3839566753835951139L;
			} catch (Throwable ignored) {
			}
		}
		ScriptEngine.flushTicks(1000L);
	}

	public void loopPing() {
		while (running) {
			pingOnce(939444356);
		}
	}

	static final void pushIntField(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (state.eventHandler.count * 1825381759);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("p.aab(").append(')').toString());
		}
	}

	/**
	 * Returns a new three-element array each call, ordered DEFAULT, SECONDARY, TERTIARY, so a
	 * caller may change it without affecting later calls.
	 */
	static LocShape[] buildTypes(byte dummy) {
		try {
			return new LocShape[]{LocShape.DEFAULT, LocShape.SECONDARY, LocShape.TERTIARY};
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("p.p(").append(')').toString());
		}
	}
}
