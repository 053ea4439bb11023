/*
 * Keeps a fixed-size byte ring buffer that callers fill and a daemon thread, started in the
 * constructor, drains to an OutputStream. Producers copy bytes in under the object lock, advance
 * writePos and call notifyAll. The writer thread (run, and the identical drainLoop and flushLoop)
 * works out the pending bytes under the lock, writes them outside it, and then advances readPos.
 * The stop methods set closed, wake the writer and join it. The writer closes the stream only
 * after the buffer is empty, and leaves an IOException in error so that later appends fail.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

// Positions and capacity are stored encoded; every read multiplies by its decoding constant.
public class CircularOutputBuffer implements Runnable {
	/**
	 * Daemon thread started by the constructor with run() as its body; the stop methods join it.
	 */
	Thread writerThread;
	/**
	 * Encoded index of the next byte a producer fills; only appendBytes and queueBytes change it.
	 */
	int writePos;
	/**
	 * Encoded index of the next byte the writer sends; only the drain loops change it, which is
	 * why they can read it outside the lock.
	 */
	int readPos;
	/**
	 * Encoded array length, one more than the constructor's size; one slot stays empty so that
	 * equal positions mean empty and never full.
	 */
	int capacity;
	byte[] buffer;
	/**
	 * First failure seen, or the marker set on close; once it is non-null, producers throw and the
	 * drain loops exit.
	 */
	IOException error;
	boolean closed;
	OutputStream output;
	void appendBytes(byte[] data, int offset, int length) throws IOException {
		// The argument check runs before locking; a negative offset or length, or a range past the
		// array end, throws an IOException with no message.
		if(length >= 0 && offset >= 0 && length + offset <= data.length) {
			synchronized(this) {
				if(null != this.error) {
					throw new IOException(this.error.toString());
				} else {
					int free;
					// Free space is the gap from writePos forward to readPos, minus the spare
					// slot. Example with decoded capacity 8, readPos 2, writePos 5: 8 - 5 + 2 - 1
					// = 4 free bytes.
					if(readPos * -636399547 <= this.writePos * -559955151)
						free = capacity * 1859353103 - -559955151 * writePos + readPos * -636399547 - 1;
					else
						free = -636399547 * readPos - -559955151 * writePos - 1;

					// All or nothing: a write that does not fit is refused whole and nothing is
					// copied.
					if(free < length) {
						throw new IOException("");
					} else {
						if(writePos * -559955151 + length <= 1859353103 * capacity) {
							System.arraycopy(data, offset, this.buffer, -559955151 * writePos, length);
						} else {
							// Wrap case: fill to the array end, then continue at index 0. Example:
							// capacity 8, writePos 6, length 4 copies 2 bytes to 6..7 and 2 to
							// 0..1.
							int firstPart = 1859353103 * capacity - -559955151 * writePos;
							System.arraycopy(data, offset, this.buffer, writePos * -559955151, firstPart);
							System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
						}

						// Advances modulo the capacity and stores the result re-encoded; the
						// example above leaves writePos at (6 + 4) % 8 = 2, and notifyAll then
						// wakes a waiting writer.
						writePos = (writePos * -559955151 + length) % (1859353103 * capacity) * -1349470767;
						this.notifyAll();
					}
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same copy as appendBytes, but a RuntimeException is rethrown through ErrorWrapper with an
	 * identifying tag.
	 */
	void queueBytes(byte[] data, int offset, int length, int unused) throws IOException {
		try {
			if(length >= 0 && offset >= 0 && length + offset <= data.length) {
				synchronized(this) {
					if(null != this.error) {
						throw new IOException(this.error.toString());
					} else {
						int free;
						if(readPos * -636399547 <= this.writePos * -559955151)
							free = readPos * -636399547 + (1859353103 * capacity - -559955151 * writePos) - 1;
						else
							free = -636399547 * readPos - -559955151 * writePos - 1;

						if(free < length) {
							throw new IOException("");
						} else {
							if(writePos * -559955151 + length <= 1859353103 * capacity) {
								System.arraycopy(data, offset, this.buffer, -559955151 * writePos, length);
							} else {
								int firstPart = 1859353103 * capacity - -559955151 * writePos;
								System.arraycopy(data, offset, this.buffer, writePos * -559955151, firstPart);
								System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
							}

							writePos = (length + writePos * -559955151) % (1859353103 * capacity) * -1349470767;
							this.notifyAll();
						}
					}
				}
			} else {
				throw new IOException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rl.d(").append(')').toString());
		}
	}

	void resetOutput() {
		this.output = new NullOutputStream();
	}

	static final void pushZero(ScriptState state, int unused) {
		try {
			// Adjusts the encoded stack pointer in place, then stores 0 at the decoded pointer
			// minus one.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rl.aqr(").append(')').toString());
		}
	}

	static final void pushHashLookup(ScriptState state, byte unused) {
		try {
			// Adjusts the encoded counter first, then reads objectLocals at the decoded counter; a
			// non-String there raises ClassCastException, which is wrapped.
			String name = (String)state.objectLocals[((state.counter -= 673486479) * 1858979951)];
			long key = AccountLookup.currentKey(-2009417885);
			// With a zero key the constant 5 is stored and HashKey.login is not called.
			if(0L == key) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 5;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = HashKey.login(key, name, (short)-20488);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rl.anw(").append(')').toString());
		}
	}

	public void drainLoop() {
		boolean stop;
		do {
			int pending;
			synchronized(this) {
				// Waits under the lock until bytes are pending. While idle it flushes and checks
				// closed, so a close takes effect only once everything queued has been sent.
				while(true) {
					if(error != null) {
						return;
					}

					// Pending is the distance from readPos forward to writePos. Example with
					// capacity 8: readPos 6, writePos 2 gives 2 + (8 - 6) = 4.
					if(readPos * -636399547 <= writePos * -559955151)
						pending = writePos * -559955151 - -636399547 * readPos;
					else
						pending = writePos * -559955151 + (capacity * 1859353103 - -636399547 * readPos);

					if(pending > 0)
						break;

					try {
						output.flush();
					} catch (IOException flushError) {
						error = flushError;
						return;
					}

					if(this.closeOutputIfStoppedSafe((byte)91))
						return;

					try {
						// Woken by notifyAll from producers and stop methods; an interrupt is
						// ignored and the loop re-checks.
						this.wait();
					} catch (InterruptedException interrupted) {
						;
					}
				}
			}

			// Writes outside the lock so producers can keep appending; they cannot overwrite the
			// pending range because free space ends one slot before readPos.
			try {
				if(-636399547 * readPos + pending <= 1859353103 * capacity) {
					output.write(buffer, readPos * -636399547, pending);
				} else {
					int firstPart = 1859353103 * capacity - readPos * -636399547;
					output.write(buffer, readPos * -636399547, firstPart);
					output.write(buffer, 0, pending - firstPart);
				}
			} catch (IOException writeError) {
				synchronized(this) {
					error = writeError;
				}

				return;
			}

			synchronized(this) {
				// Bytes are released only after the write succeeds; readPos 6 plus 4 pending at
				// capacity 8 becomes 2.
				readPos = (readPos * -636399547 + pending) % (capacity * 1859353103) * 1065435789;
				// Stops only when the buffer is empty and closed is set, in which case
				// closeOutputIfStoppedSafe has closed the stream.
				stop = readPos * -636399547 == writePos * -559955151 && this.closeOutputIfStoppedSafe((byte)4);
			}
		} while(!stop);
	}

	/**
	 * Sets closed and wakes the writer, then joins it so queued bytes are sent and the stream is
	 * closed first; an interrupt during join is swallowed and the method returns early.
	 */
	void shutdownWriter(byte unused) {
		try {
			synchronized(this) {
				closed = true;
				this.notifyAll();
			}

			try {
				writerThread.join();
			} catch (InterruptedException interrupted) {
				;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rl.a(").append(')').toString());
		}
	}

	/**
	 * Swaps the writer's destination for a new NullOutputStream.
	 */
	void initOutput(int unused) {
		try {
			output = new NullOutputStream();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rl.i(").append(')').toString());
		}
	}

	/**
	 * When closed is set, closes the stream and makes error non-null: a messageless IOException,
	 * or one wrapping the close failure; an earlier error is kept. The drain loops call it with
	 * the lock held.
	 */
	boolean closeOutputIfStoppedSafe(byte unused) {
		try {
			if(closed) {
				try {
					output.close();
					if(null == error)
						error = new IOException("");
				} catch (IOException closeError) {
					if(null == error) {
						error = new IOException(closeError);
					}
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rl.p(").append(')').toString());
		}
	}

	public void flushLoop() {
		boolean stop;
		do {
			int pending;
			synchronized(this) {
				while(true) {
					if(error != null) {
						return;
					}

					if(readPos * -636399547 <= this.writePos * -559955151)
						pending = writePos * -559955151 - -636399547 * readPos;
					else
						pending = this.writePos * -559955151 + (capacity * 1859353103 - -636399547 * readPos);

					if(pending > 0)
						break;

					try {
						output.flush();
					} catch (IOException flushError) {
						error = flushError;
						return;
					}

					if(this.closeOutputIfStoppedSafe((byte)-12))
						return;

					try {
						this.wait();
					} catch (InterruptedException interrupted) {
						;
					}
				}
			}

			try {
				if(-636399547 * readPos + pending <= 1859353103 * capacity) {
					output.write(buffer, readPos * -636399547, pending);
				} else {
					int firstPart = 1859353103 * capacity - readPos * -636399547;
					output.write(buffer, readPos * -636399547, firstPart);
					output.write(buffer, 0, pending - firstPart);
				}
			} catch (IOException writeError) {
				synchronized(this) {
					error = writeError;
				}

				return;
			}

			synchronized(this) {
				readPos = (readPos * -636399547 + pending) % (capacity * 1859353103) * 1065435789;
				stop = readPos * -636399547 == writePos * -559955151 && this.closeOutputIfStoppedSafe((byte)-16);
			}
		} while(!stop);
	}

	/**
	 * Same shutdown sequence as shutdownWriter, without the wrapper.
	 */
	void stopWriter() {
		synchronized(this) {
			closed = true;
			this.notifyAll();
		}

		try {
			writerThread.join();
		} catch (InterruptedException interrupted) {
			;
		}

	}

	/**
	 * Same close step as closeOutputIfStoppedSafe, unwrapped.
	 */
	boolean checkClosed() {
		if(closed) {
			try {
				output.close();
				if(null == error)
					error = new IOException("");
			} catch (IOException closeError) {
				if(null == error) {
					error = new IOException(closeError);
				}
			}

			return true;
		} else {
			return false;
		}
	}

	boolean finishClose() {
		if(closed) {
			try {
				output.close();
				if(null == error)
					error = new IOException("");
			} catch (IOException closeError) {
				if(null == error) {
					error = new IOException(closeError);
				}
			}

			return true;
		} else {
			return false;
		}
	}

	void terminateWriter() {
		synchronized(this) {
			closed = true;
			this.notifyAll();
		}

		try {
			writerThread.join();
		} catch (InterruptedException interrupted) {
			;
		}

	}

	/**
	 * The array holds size + 1 bytes, so at most size bytes can be queued; for example, size 7
	 * gives 8 slots and 7 usable bytes.
	 */
	CircularOutputBuffer(OutputStream output, int size) {
		try {
			readPos = 0;
			writePos = 0;
			this.output = output;
			capacity = (size + 1) * 769275119;
			buffer = new byte[capacity * 1859353103];
			// Fields are set before start(), so the new thread sees them; as a daemon it does not
			// keep the JVM alive.
			writerThread = new Thread(this);
			writerThread.setDaemon(true);
			writerThread.start();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rl.<init>(").append(')').toString());
		}
	}

	/**
	 * Thread body: sends pending bytes until error is set, a write or flush fails, or the stream
	 * is closed after draining.
	 */
	public void run() {
		try {
			boolean stop;
			do {
				int pending;
				synchronized(this) {
					while(true) {
						if(error != null) {
							return;
						}

						if(readPos * -636399547 <= writePos * -559955151)
							pending = writePos * -559955151 - -636399547 * readPos;
						else
							pending = -559955151 * writePos + (capacity * 1859353103 - -636399547 * readPos);

						if(pending > 0)
							break;

						try {
							output.flush();
						} catch (IOException flushError) {
							error = flushError;
							return;
						}

						if(closeOutputIfStoppedSafe((byte)3))
							return;

						try {
							this.wait();
						} catch (InterruptedException interrupted) {
							;
						}
					}
				}

				try {
					if(-636399547 * readPos + pending <= 1859353103 * capacity) {
						output.write(buffer, readPos * -636399547, pending);
					} else {
						int firstPart = 1859353103 * capacity - readPos * -636399547;
						output.write(buffer, readPos * -636399547, firstPart);
						output.write(buffer, 0, pending - firstPart);
					}
				} catch (IOException writeError) {
					synchronized(this) {
						error = writeError;
					}

					return;
				}

				synchronized(this) {
					readPos = (readPos * -636399547 + pending) % (capacity * 1859353103) * 1065435789;
					stop = readPos * -636399547 == writePos * -559955151 && closeOutputIfStoppedSafe((byte)89);
				}
			} while(!stop);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rl.run(").append(')').toString());
		}
	}
}
