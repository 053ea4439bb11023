/*
 * Shows a loading screen built from layers described in client.loadingScreenConfig. The first draw
 * call splits the config on '|' into key=value entries, loads images from the classpath, adds
 * ImageLayer, RotatingSprite and ProgressLayer objects to layers, and waits on a MediaTracker
 * until the images are ready. Each later frame refreshes the percent and status text from
 * LoadingManager.loadRunner, paints every layer onto an off-screen image shared through
 * ClientHelper and copies it to the canvas. After any failure, frames fall back to the plain
 * loading bar through sendMessage. The class also holds static script-stack and pooling helpers
 * that do not touch the screen state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingScreen implements LoadingScreenElement {
	/**
	 * Layers in config order; each frame paints them in this order onto one buffer, so later
	 * entries cover earlier ones.
	 */
	List layers;
	AffineTransform transform;
	/**
	 * Both text fields are set at the start of each successful frame, before any layer is painted.
	 */
	String statusText;
	String progressText;
	/**
	 * Set before parsing starts, so the config is parsed at most once, even when parsing throws.
	 */
	boolean loadStarted;
	/**
	 * Only ever set to true here; once set, every later frame draws the plain loading bar instead
	 * of the layers.
	 */
	boolean failed;
	/**
	 * Set from the halign and valign entries; left false, the offset helpers return 0.
	 */
	boolean centerHorizontally;
	boolean centerVertically;

	@Override
	public void onInit() {
	}

	/**
	 * The status queries below return fixed values that do not depend on any field of this screen.
	 */
	@Override
	public int getFlags() {
		return 0;
	}

	@Override
	public boolean isActive(long time) {
		return true;
	}

	@Override
	public boolean isVisible(long time) {
		return true;
	}

	@Override
	public boolean isDone(long time) {
		return true;
	}

	@Override
	public int getState() {
		return 0;
	}

	/**
	 * Stops the shared load runner, rewrapping any RuntimeException with ErrorWrapper.
	 */
	@Override
	public void dispose(byte guard) {
		try {
			LoadingManager.loadRunner.stop(904980192);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.e(" + ')');
		}
	}

	@Override
	public void onDestroy() {
		LoadingManager.loadRunner.stop(309779361);
	}

	@Override
	public void start(int guard) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onReset() {
		LoadingManager.loadRunner.stop(1377073586);
	}

	@Override
	public void onStart() {
	}

	@Override
	public int getFadeDuration(byte guard) {
		return 0;
	}

	@Override
	public int progress(int guard) {
		return 100;
	}

	@Override
	public int getPriority() {
		return 100;
	}

	/**
	 * Runs the one-time setup if it has not run yet, then draws one frame. Unknown keys are
	 * ignored. An image that fails to load only drops its own layer, but any other parse error,
	 * such as a missing comma field or a bad number, sets failed and ends setup.
	 */
	@Override
	public void draw(boolean flag, byte mode) {
		try {
			// loadStarted is set before the try, so a setup that throws is not retried on the next
			// frame.
			if (!this.failed && !this.loadStarted) {
				this.loadStarted = true;

				try {
					// The config holds '|'-separated key=value entries describing the screen layers
					String[] args = SceneRenderer.splitString(client.loadingScreenConfig, '|', (byte)12);
					// A config with fewer than three entries, for example
					// "halign=true|valign=true", counts as broken and switches to the fallback
					// bar.
					if (args.length < 3) {
						this.failed = true;
					} else {
						// The tracker makes waitForAll block until each queued image has finished
						// loading, before the first frame is painted.
						MediaTracker tracker = new MediaTracker(GameShell.canvas);
						
						// Tracker IDs advance only for images that loaded, so a skipped image
						// leaves no gap.
						int imageIndex = 0;
						for (int i = 0; i < args.length; i++) {
							String[] parts = SceneRenderer.splitString(args[i].trim(), '=', (byte)65);
							if (parts[0].equals("halign")) {
								this.centerHorizontally = Boolean.parseBoolean(parts[1]);
							} else if (parts[0].equals("valign")) {
								this.centerVertically = Boolean.parseBoolean(parts[1]);
							} else if (parts[0].equals("image")) {
								// The value is a resource path followed by two fields that are
								// each parsed with ScriptNode.parseIntSequence.
								String[] imageParts = SceneRenderer.splitString(parts[1], ',', (byte)119);
								Image image;
								// Load errors are swallowed here so that one missing image removes
								// only its own layer.
								try {
									image = this.loadImage(imageParts[0], (byte)0);
								} catch (Exception e) {
									image = null;
								}

								if (null != image) {
									tracker.addImage(image, imageIndex++);
									this.layers.add(new ImageLayer(this, image,
											ScriptNode.parseIntSequence(imageParts[1], -505184417),
											ScriptNode.parseIntSequence(imageParts[2], 374516298)));
								}
							} else if (parts[0].equals("rotatingimage")) {
								// Same layout as image plus a fourth field parsed as a float and
								// passed to RotatingSprite.
								String[] imageParts = SceneRenderer.splitString(parts[1], ',', (byte)53);
								Image image;
								try {
									image = this.loadImage(imageParts[0], (byte)0);
								} catch (Exception e) {
									image = null;
								}

								if (null != image) {
									tracker.addImage(image, imageIndex++);
									this.layers.add(new RotatingSprite(this, image,
											ScriptNode.parseIntSequence(imageParts[1], 1841033752),
											ScriptNode.parseIntSequence(imageParts[2], 713101867),
											Float.parseFloat(imageParts[3])));
								}
							} else if (parts[0].equals("progress")) {
								// Six comma fields are needed: a boolean, a raw string, an int
								// sequence, an Integer.decode value (so "0x" or "#" hex and
								// leading-zero octal are accepted), then two more sequences. No
								// image is loaded, so nothing is added to the tracker.
								String[] imageParts = SceneRenderer.splitString(parts[1], ',', (byte)11);
								this.layers.add(new ProgressLayer(this,
										Boolean.parseBoolean(imageParts[0]), imageParts[1],
										ScriptNode.parseIntSequence(imageParts[2], 5746458),
										Integer.decode(imageParts[3]).intValue(),
										ScriptNode.parseIntSequence(imageParts[4], 529342068),
										ScriptNode.parseIntSequence(imageParts[5], -406899531)));
							}
						}

						// Blocks the calling thread until every tracked image is done; with no
						// images it returns at once.
						tracker.waitForAll();
					}
				} catch (Exception e) {
					// Missing fields or bad numbers in any entry end up here.
					this.failed = true;
				}
			}

			// Tested after setup, so the same frame that detects a parse failure already draws the
			// fallback bar.
			if (this.failed) {
				this.sendMessage(-2114788585);
			} else {
				// Component.getGraphics returns null while the canvas is not displayable; in that
				// case only a repaint is requested and nothing is drawn this frame.
				Graphics graphics = GameShell.canvas.getGraphics();
				if (null != graphics) {
					try {
						// A progress of 42 gives the text "42%".
						this.progressText = "" + LoadingManager.loadRunner.getProgress(-1295340051) + "%";
						this.statusText = LoadingManager.loadRunner.getStatusText(-45118748);
						// Created once and shared, so the buffer keeps the canvas size that held
						// when it was first made.
						if (ClientHelper.cachedImage == null) {
							ClientHelper.cachedImage = GameShell.canvas.createImage(-958661803 * client.canvasWidth,
									client.canvasHeight * -2060788219);
						}

						// Layers are drawn to an off-screen image first, then copied in one step
						Graphics buffer = ClientHelper.cachedImage.getGraphics();
						// Clearing to black first removes the previous frame before the layers are
						// painted again.
						buffer.setColor(Color.BLACK);
						buffer.fillRect(0, 0, client.canvasWidth * -958661803, -2060788219 * client.canvasHeight);
						Iterator iterator = this.layers.iterator();

						while (iterator.hasNext()) {
							WidgetBase layer = (WidgetBase) iterator.next();
							layer.drawAt(buffer, -2024654422);
						}

						graphics.drawImage(ClientHelper.cachedImage, 0, 0, null);
					} catch (Exception e) {
						// Any error while painting switches every later frame to the fallback bar.
						this.failed = true;
					}
				} else {
					GameShell.canvas.repaint();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.a(" + ')');
		}

	}

	/**
	 * Same steps as draw, but without the outer RuntimeException wrapping, so errors outside the
	 * inner catches reach the caller as they are.
	 */
	@Override
	public void drawFrame(boolean flag) {
		// Same one-time parse and per-frame draw as draw.
		if (!this.failed && !this.loadStarted) {
			this.loadStarted = true;

			try {
				String[] args = SceneRenderer.splitString(client.loadingScreenConfig, '|', (byte)7);
				if (args.length < 3) {
					this.failed = true;
				} else {
					MediaTracker tracker = new MediaTracker(GameShell.canvas);
					
					int imageIndex = 0;
					for (int i = 0; i < args.length; i++) {
						String[] parts = SceneRenderer.splitString(args[i].trim(), '=', (byte)52);
						if (parts[0].equals("halign")) {
							this.centerHorizontally = Boolean.parseBoolean(parts[1]);
						} else if (parts[0].equals("valign")) {
							this.centerVertically = Boolean.parseBoolean(parts[1]);
						} else if (parts[0].equals("image")) {
							String[] imageParts = SceneRenderer.splitString(parts[1], ',', (byte)93);
							Image image;
							try {
								image = this.loadImage(imageParts[0], (byte)0);
							} catch (Exception e) {
								image = null;
							}

							if (null != image) {
								tracker.addImage(image, imageIndex++);
								this.layers.add(new ImageLayer(this, image,
										ScriptNode.parseIntSequence(imageParts[1], 1022861852),
										ScriptNode.parseIntSequence(imageParts[2], -356703742)));
							}
						} else if (parts[0].equals("rotatingimage")) {
							String[] imageParts = SceneRenderer.splitString(parts[1], ',', (byte)52);
							Image image;
							try {
								image = this.loadImage(imageParts[0], (byte)0);
							} catch (Exception e) {
								image = null;
							}

							if (null != image) {
								tracker.addImage(image, imageIndex++);
								this.layers.add(new RotatingSprite(this, image,
										ScriptNode.parseIntSequence(imageParts[1], 1113890130),
										ScriptNode.parseIntSequence(imageParts[2], -85084627),
										Float.parseFloat(imageParts[3])));
							}
						} else if (parts[0].equals("progress")) {
							String[] imageParts = SceneRenderer.splitString(parts[1], ',', (byte)74);
							this.layers.add(new ProgressLayer(this,
									Boolean.parseBoolean(imageParts[0]), imageParts[1],
									ScriptNode.parseIntSequence(imageParts[2], 123900670),
									Integer.decode(imageParts[3]).intValue(),
									ScriptNode.parseIntSequence(imageParts[4], -678844722),
									ScriptNode.parseIntSequence(imageParts[5], -85212749)));
						}
					}

					tracker.waitForAll();
				}
			} catch (Exception e) {
				this.failed = true;
			}
		}

		if (this.failed) {
			this.sendMessage(-2062107182);
		} else {
			Graphics graphics = GameShell.canvas.getGraphics();
			if (null != graphics) {
				try {
					this.progressText = "" + LoadingManager.loadRunner.getProgress(935055843) + "%";
					this.statusText = LoadingManager.loadRunner.getStatusText(1314574006);
					if (ClientHelper.cachedImage == null) {
						ClientHelper.cachedImage = GameShell.canvas.createImage(-958661803 * client.canvasWidth,
								client.canvasHeight * -2060788219);
					}

					Graphics buffer = ClientHelper.cachedImage.getGraphics();
					buffer.setColor(Color.BLACK);
					buffer.fillRect(0, 0, client.canvasWidth * -958661803, -2060788219 * client.canvasHeight);
					Iterator iterator = this.layers.iterator();

					while (iterator.hasNext()) {
						WidgetBase layer = (WidgetBase) iterator.next();
						layer.drawAt(buffer, 1417822647);
					}

					graphics.drawImage(ClientHelper.cachedImage, 0, 0, null);
				} catch (Exception e) {
					this.failed = true;
				}
			} else {
				GameShell.canvas.repaint();
			}
		}

	}

	/**
	 * Same steps as drawFrame, differing only in the argument values passed to helper calls.
	 */
	@Override
	public void drawFrameAlt(boolean flag) {
		// Same one-time parse and per-frame draw as draw.
		if (!this.failed && !this.loadStarted) {
			this.loadStarted = true;

			try {
				String[] args = SceneRenderer.splitString(client.loadingScreenConfig, '|', (byte)123);
				if (args.length < 3) {
					this.failed = true;
				} else {
					MediaTracker tracker = new MediaTracker(GameShell.canvas);
					
					int imageIndex = 0;
					for (int i = 0; i < args.length; i++) {
						String[] parts = SceneRenderer.splitString(args[i].trim(), '=', (byte)19);
						if (parts[0].equals("halign")) {
							this.centerHorizontally = Boolean.parseBoolean(parts[1]);
						} else if (parts[0].equals("valign")) {
							this.centerVertically = Boolean.parseBoolean(parts[1]);
						} else if (parts[0].equals("image")) {
							String[] imageParts = SceneRenderer.splitString(parts[1], ',', (byte)19);
							Image image;
							try {
								image = this.loadImage(imageParts[0], (byte)0);
							} catch (Exception e) {
								image = null;
							}

							if (null != image) {
								tracker.addImage(image, imageIndex++);
								this.layers.add(new ImageLayer(this, image,
										ScriptNode.parseIntSequence(imageParts[1], -393106018),
										ScriptNode.parseIntSequence(imageParts[2], 1382990645)));
							}
						} else if (parts[0].equals("rotatingimage")) {
							String[] imageParts = SceneRenderer.splitString(parts[1], ',', (byte)69);
							Image image;
							try {
								image = this.loadImage(imageParts[0], (byte)0);
							} catch (Exception e) {
								image = null;
							}

							if (null != image) {
								tracker.addImage(image, imageIndex++);
								this.layers.add(new RotatingSprite(this, image,
										ScriptNode.parseIntSequence(imageParts[1], 1968896493),
										ScriptNode.parseIntSequence(imageParts[2], 285068465),
										Float.parseFloat(imageParts[3])));
							}
						} else if (parts[0].equals("progress")) {
							String[] imageParts = SceneRenderer.splitString(parts[1], ',', (byte)69);
							this.layers.add(new ProgressLayer(this,
									Boolean.parseBoolean(imageParts[0]), imageParts[1],
									ScriptNode.parseIntSequence(imageParts[2], 271964384),
									Integer.decode(imageParts[3]).intValue(),
									ScriptNode.parseIntSequence(imageParts[4], -722780702),
									ScriptNode.parseIntSequence(imageParts[5], 1327954937)));
						}
					}

					tracker.waitForAll();
				}
			} catch (Exception e) {
				this.failed = true;
			}
		}

		if (this.failed) {
			this.sendMessage(-1957093147);
		} else {
			Graphics graphics = GameShell.canvas.getGraphics();
			if (null != graphics) {
				try {
					this.progressText = "" + LoadingManager.loadRunner.getProgress(1690105621) + "%";
					this.statusText = LoadingManager.loadRunner.getStatusText(1252430376);
					if (ClientHelper.cachedImage == null) {
						ClientHelper.cachedImage = GameShell.canvas.createImage(-958661803 * client.canvasWidth,
								client.canvasHeight * -2060788219);
					}

					Graphics buffer = ClientHelper.cachedImage.getGraphics();
					buffer.setColor(Color.BLACK);
					buffer.fillRect(0, 0, client.canvasWidth * -958661803, -2060788219 * client.canvasHeight);
					Iterator iterator = this.layers.iterator();

					while (iterator.hasNext()) {
						WidgetBase layer = (WidgetBase) iterator.next();
						layer.drawAt(buffer, 758745920);
					}

					graphics.drawImage(ClientHelper.cachedImage, 0, 0, null);
				} catch (Exception e) {
					this.failed = true;
				}
			} else {
				GameShell.canvas.repaint();
			}
		}

	}

	/**
	 * Reads the classpath resource one byte at a time into a fixed 12000-byte array and passes the
	 * whole array to Toolkit.createImage. A missing resource gives a null stream whose read
	 * throws, and every exception is turned into a bare IOException. The stream is closed in
	 * finally whether or not reading succeeds.
	 */
	Image loadImage(String path, byte mode) throws IOException {
		InputStream stream = null;

		try {
			stream = client.instance.getClass().getClassLoader().getResourceAsStream(path);
			byte[] data = new byte[12000];
			int offset = 0;

			int n;
			for (int read = 0; (n = stream.read()) != -1; data[offset++] = (byte) read) {
				read = n;
			}

			return Toolkit.getDefaultToolkit().createImage(data);
		} catch (Exception e) {
			throw new IOException();
		} finally {
			if (stream != null) {
				stream.close();
			}

		}
	}

	/**
	 * Same body as loadImage, without the mode argument.
	 */
	Image loadImageResource(String path) throws IOException {
		InputStream stream = null;

		try {
			stream = client.instance.getClass().getClassLoader().getResourceAsStream(path);
			byte[] data = new byte[12000];
			int offset = 0;

			int n;
			for (int read = 0; (n = stream.read()) != -1; data[offset++] = (byte) read) {
				read = n;
			}

			return Toolkit.getDefaultToolkit().createImage(data);
		} catch (Exception e) {
			throw new IOException();
		} finally {
			if (stream != null) {
				stream.close();
			}

		}
	}

	/**
	 * Same body as loadImage, without the mode argument.
	 */
	Image loadImageResourceAlt(String path) throws IOException {
		InputStream stream = null;

		try {
			stream = client.instance.getClass().getClassLoader().getResourceAsStream(path);
			byte[] data = new byte[12000];
			int offset = 0;

			int n;
			for (int read = 0; (n = stream.read()) != -1; data[offset++] = (byte) read) {
				read = n;
			}

			return Toolkit.getDefaultToolkit().createImage(data);
		} catch (Exception e) {
			throw new IOException();
		} finally {
			if (stream != null) {
				stream.close();
			}

		}
	}

	/**
	 * Same loading-bar call as sendMessage, but without the error wrapping.
	 */
	void sendDefaultMessage() {
		ProgressPainter.drawLoadingBar(
				LoadingManager.loadRunner.getProgress(-1479446893), LoadingManager.loadRunner.getStatusText(-1015530773),
				client.loadingBarFillColours[client.textIndex * -659889623],
				client.loadingBarOutlineColours[-659889623 * client.textIndex], client.loadingTextColours[-659889623 * client.textIndex],
				1421360372);
	}

	/**
	 * Shows the current percent and message in the loading bar, with the fill, outline and text
	 * colours picked by client.textIndex (the same index for all three colour arrays).
	 */
	void sendMessage(int guard) {
		try {
			ProgressPainter.drawLoadingBar(
					LoadingManager.loadRunner.getProgress(19119362), LoadingManager.loadRunner.getStatusText(29972482),
					client.loadingBarFillColours[client.textIndex * -659889623],
					client.loadingBarOutlineColours[-659889623 * client.textIndex], client.loadingTextColours[-659889623 * client.textIndex],
					983497151);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.q(" + ')');
		}
	}

	/**
	 * Returns the left offset that centres content of the given width when halign was true,
	 * otherwise 0. For example an 800-wide frame and a 200-wide image give (800 - 200) / 2 = 300;
	 * content wider than the frame gives a negative offset.
	 */
	final int computeXOffset(int width, int guard) {
		try {
			int offset = 0;
			if (this.centerHorizontally) {
				offset = (-958661803 * client.canvasWidth - width) / 2;
			}

			return offset;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.p(" + ')');
		}
	}

	/**
	 * Vertical counterpart of computeXOffset(int, int), driven by valign; a 600-high frame and a 100-high
	 * image give 250.
	 */
	final int computeYOffset(int height, int guard) {
		try {
			int offset = 0;
			if (this.centerVertically) {
				offset = (-2060788219 * client.canvasHeight - height) / 2;
			}

			return offset;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.d(" + ')');
		}
	}

	/**
	 * Same result as computeXOffset(int, int), without the error wrapping.
	 */
	final int computeXOffset(int width) {
		int offset = 0;
		if (this.centerHorizontally) {
			offset = (-958661803 * client.canvasWidth - width) / 2;
		}

		return offset;
	}

	/**
	 * Same result as computeYOffset(int, int), without the error wrapping.
	 */
	final int computeYOffsetAlt(int height) {
		int offset = 0;
		if (this.centerVertically) {
			offset = (-2060788219 * client.canvasHeight - height) / 2;
		}

		return offset;
	}

	/**
	 * Same result as computeYOffset(int, int), without the error wrapping.
	 */
	final int computeYOffsetAlt2(int height) {
		int offset = 0;
		if (this.centerVertically) {
			offset = (-2060788219 * client.canvasHeight - height) / 2;
		}

		return offset;
	}

	/**
	 * Same result as computeYOffset(int, int), without the error wrapping.
	 */
	final int computeYOffset(int height) {
		int offset = 0;
		if (this.centerVertically) {
			offset = (-2060788219 * client.canvasHeight - height) / 2;
		}

		return offset;
	}

	/**
	 * True for every event type except 1 and 7; for example 3 gives true and 7 gives false.
	 */
	public static boolean isSpecialMode(int eventType, byte guard) {
		try {
			return eventType != 1 && 7 != eventType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.p(" + ')');
		}
	}

	/**
	 * Starts with an empty layer list; layers are only added by the first call to a draw method.
	 */
	LoadingScreen() {
		try {
			this.layers = new ArrayList();
			this.transform = new AffineTransform();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.<init>(" + ')');
		}
	}

	/**
	 * Returns a PathWalker, pooled if available, with enabled set to flag; the caller owns it
	 * until returned to the pool.
	 */
	public static PathWalker acquireBuffer(boolean flag, byte guard) {
		try {
			// Reuses a pooled instance when one is available
			synchronized (PathWalker.pool) {
				PathWalker result;
				// Checking and popping under one lock keeps concurrent callers of this method from
				// taking the same instance.
				if (PathWalker.pool.isEmpty()) {
					result = new PathWalker();
				} else {
					result = (PathWalker) PathWalker.pool.pop();
				}

				// active is set whether the instance is new or taken from the pool.
				result.active = flag;
				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.p(" + ')');
		}
	}

	/**
	 * Lowers the depth counter, compares the two longStack entries at the new depth, and when the
	 * first is smaller adds to seed the scaled branchStack entry that seed currently selects.
	 */
	static final void advanceStack(ScriptState script, int guard) {
		try {
			script.depth -= -610933742;
			if (script.longStack[script.depth * -2115617735] < script.longStack[1 + script.depth * -2115617735]) {
				script.seed += 554308011 * script.branchStack[script.seed * -1802477309];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.aw(" + ')');
		}
	}

	/**
	 * debugMode picks secondaryQueue over primaryQueue; the chosen block's node and source are
	 * passed on to WidgetOps.dispatch.
	 */
	static final void dispatchWidget(ScriptState script, int guard) {
		try {
			ScriptBlock block = script.debugMode ? script.secondaryQueue : script.primaryQueue;
			WidgetOps.dispatch(block.node, block.source, script, (byte) 40);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.lg(" + ')');
		}
	}

	/**
	 * Pops one int from intStack and uses it twice: the whole value goes to ComponentLookup.lookup
	 * and its upper 16 bits index ClientWorker.cache, so 0x00030005 selects cache entry 3. A
	 * negative value gives a negative index and the resulting exception is wrapped.
	 */
	static final void executeOpcode(ScriptState script, int guard) {
		try {
			int instruction = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
			ScriptOps.execute(ComponentLookup.lookup(instruction, -2132539937), ClientWorker.cache[instruction >> 16], script, (byte) 19);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.ma(" + ')');
		}
	}

	/**
	 * Shows the in-game loading message while a map rebuild loads: with needsRedraw set, the frame
	 * blacks out the viewport and draws the loading text until the pending loads reach zero.
	 */
	static void show(int guard) {
		client.needsRedraw = true;
	}

	/**
	 * Pops a string from objectLocals; when ScriptArgs.popIntArray returns non-null for it, the
	 * last character is dropped before SlotStateA.readArgs parses the rest. The result becomes
	 * state.interactArgs and hasScriptHooks is set to true.
	 */
	static final void setStringVar(ClientState state, ItemContainer container, ScriptState script, byte guard) {
		try {
			String value = (String) script.objectLocals[(script.counter -= 673486479) * 1858979951];
			if (ScriptArgs.popIntArray(value, script, (byte) -41) != null) {
				value = value.substring(0, value.length() - 1);
			}

			state.interactArgs = SlotStateA.readArgs(value, script, 1636370270);
			state.hasScriptHooks = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.nw(" + ')');
		}
	}

	/**
	 * Moves the stack pointer, then writes the scaled interactType of the selected queue's node
	 * into the slot just below it; the queue is picked by debugMode as in dispatchWidget.
	 */
	static final void pushVarValue(ScriptState script, byte guard) {
		try {
			ClientState state = (script.debugMode ? script.secondaryQueue : script.primaryQueue).node;
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] =
					state.interactType * -1442918967;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "it.pe(" + ')');
		}
	}
}
