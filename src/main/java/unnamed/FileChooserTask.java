/*
 * Asks the user to pick a directory through a Swing file chooser, and also holds static helpers
 * for script execution, string reading and object pooling. The constructor stores the title and
 * modal flag, then starts a thread that runs run(). run() finds a parent Frame, shows the chooser,
 * stores the approved directory and sets done. Callers can poll isFinished, isDone or isReady,
 * then read getSelectedFile. openChooserInFrame and showChooserDialog do the same chooser steps on
 * the calling thread.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class FileChooserTask implements Runnable
{
	String title;
	boolean modal;
	/**
	 * Stays null when the dialog is cancelled or closed, so a finished task can still return null.
	 */
	File selectedFile;
	/**
	 * Set only after the dialog returns, whatever the user chose; a failed frame lookup leaves it
	 * false.
	 */
	boolean done;
	
	@Override
	public void run() {
	    try {
	        Container container = SoundPlayer.getFrameContainer((byte) 111);
	        Frame frame = null;
	        // Use the known frame, else search the container hierarchy for one
	        if (RequestWorker.frame == null) {
	            for (; null != container; container = container.getParent()) {
	                if (container instanceof Frame) {
	                    frame = (Frame) container;
	                    break;
	                }
	            }
	        } else {
	            frame = RequestWorker.frame;
	        }

	        // Throwing here skips done = true, so a poller never sees the task finish.
	        if (null == frame)
	            throw new RuntimeException("");

	        JFileChooser fileChooser = new JFileChooser("");
	        fileChooser.setDialogTitle(title);
	        fileChooser.setFileFilter(new DirectoryFileFilter(this, this));
	        // Mode 1 is JFileChooser.DIRECTORIES_ONLY, so only directories can be chosen.
	        fileChooser.setFileSelectionMode(1);
	        fileChooser.setAcceptAllFileFilterUsed(false);
	        // showOpenDialog blocks until the dialog closes; 0 is APPROVE_OPTION, the only result
	        // that stores a file.
	        if (0 == fileChooser.showOpenDialog(frame)) {
	            selectedFile = fileChooser.getSelectedFile();
	        }

	        done = true;
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.run(").append(')').toString());
	    }
	}
	
	/**
	 * Repeats run's lookup and dialog on the caller's thread, without wrapping exceptions through
	 * ErrorWrapper.
	 */
	public void openChooserInFrame()
	{
	  Container container = SoundPlayer.getFrameContainer((byte)53);
	  Frame frame = null;

	  if (null == RequestWorker.frame)
	  {
	    for (; null != container; container = container.getParent())
	    {
	      if (container instanceof Frame)
	      {
	        frame = (Frame) container;
	        break;
	      }
	    }
	  }
	  else
	  {
	    frame = RequestWorker.frame;
	  }

	  if (null == frame)
	    throw new RuntimeException("");

	  JFileChooser chooser = new JFileChooser("");
	  chooser.setDialogTitle(this.title);
	  chooser.setFileFilter(new DirectoryFileFilter(this, this));
	  chooser.setFileSelectionMode(1);
	  chooser.setAcceptAllFileFilterUsed(false);

	  if (0 == chooser.showOpenDialog(frame))
	    this.selectedFile = chooser.getSelectedFile();

	  this.done = true;
	}
	
	public boolean isFinished(int dummy)
	{
		try
		{
			return this.done;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.d(").append(')').toString());
		}
	}
	
	boolean isModal(byte dummy)
	{
		try
		{
			return this.modal;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.a(").append(')').toString());
		}
	}
	
	/**
	 * The fields are assigned before Thread.start, so the new thread sees the title and the
	 * cleared result when run() begins.
	 */
	public FileChooserTask(String title1, boolean modal1)
	{
		try
		{
			this.selectedFile = null;
			this.done = false;
			this.title = title1;
			this.modal = modal1;
			new Thread(this).start();
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.<init>(").append(')').toString());
		}
	}
	
	public File getSelectedFile(int dummy)
	{
		try
		{
			return this.selectedFile;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.p(").append(')').toString());
		}
	}

	/**
	 * Same steps as openChooserInFrame, written with an explicit else branch around the dialog.
	 */
	public void showChooserDialog() {
	    Container container = SoundPlayer.getFrameContainer((byte)33);
	    Frame frame = null;

	    if (RequestWorker.frame == null) {
	        for (; null != container; container = container.getParent()) {
	            if (container instanceof Frame) {
	                frame = (Frame) container;
	                break;
	            }
	        }
	    } else {
	        frame = RequestWorker.frame;
	    }

	    if (null == frame) {
	        throw new RuntimeException("");
	    } else {
	        JFileChooser chooser = new JFileChooser("");
	        chooser.setDialogTitle(title);
	        chooser.setFileFilter(new DirectoryFileFilter(this, this));
	        chooser.setFileSelectionMode(1);
	        chooser.setAcceptAllFileFilterUsed(false);
	        if (0 == chooser.showOpenDialog(frame)) {
	            selectedFile = chooser.getSelectedFile();
	        }

	        done = true;
	    }
	}

	public boolean isDone() {
	    return done;
	}

	public boolean isReady() {
		return done;
	}
	
	public static String readString(PacketBuffer reader, int dummy) {
		try {
			return SlotType2.readString(reader, 32767, 786789185);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.a(").append(')').toString());
		}
	}
	
	/**
	 * debugMode selects the secondary queue; otherwise the primary queue's node and source go to
	 * TileScene.setupRequest.
	 */
	static final void runWidgetScript(ScriptState state, byte dummy) {
		try {
			ScriptBlock node;
			if (state.debugMode) {
				node = state.secondaryQueue;
			} else {
				node = state.primaryQueue;
			}

			TileScene.setupRequest(node.node, node.source, state, 761715636);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.gz(").append(')').toString());
		}
	}
	
	static final void execScriptOp(ScriptState state, int dummy) {
		try {
			state.stackPointer -= -733434963;
			// The three values sit in consecutive intStack slots starting at the lowered pointer
			// index.
			int componentId = state.intStack[-1658466193 * state.stackPointer];
			int entryId = state.intStack[1 + -1658466193 * state.stackPointer];
			int argument = state.intStack[2 + -1658466193 * state.stackPointer];
			ComponentDefinition definition = StringUtils.sharedHolder.loadEntryIndexed(componentId, 1327150291);
			// The script fails when the looked-up entry has a nonzero id; only then is no result
			// written.
			if (definition.lookupEntry(entryId, -1763790709).id * 1169046189 != 0) {
				throw new RuntimeException("");
			} else {
				state.stackPointer -= 244478321;
				// The second pointer change leaves the result in the slot just below the new
				// pointer index.
				state.intStack[-1658466193 * state.stackPointer - 1] = definition.getValue(entryId, argument, -1576198739);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.afg(").append(')').toString());
		}
	}
	
	static final void execScriptCall(ScriptState state, int dummy) {
		try {
			state.stackPointer -= -244478321;
			int id = state.intStack[-1658466193 * state.stackPointer];
			// The upper 16 bits of the id pick the cache entry, so an id of 0x00050003 uses
			// ClientWorker.cache[5].
			WorldLoader.setPosition(ComponentLookup.lookup(id, -1184923811), ClientWorker.cache[id >> 16], state, 1978476647);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.hh(").append(')').toString());
		}
	}

	static PooledObjectInfo obtainNode(int height, int variant, int width, long stamp, int flags, int dummy) {
	    try {
	        PooledObjectInfo result;
	        // Locking the shared pool array keeps the count update and slot read together, so two
	        // threads cannot take the same pooled instance.
	        synchronized (PooledObjectInfo.pool) {
	            PooledObjectInfo node;
	            // Reuse a pooled instance when one is available
	            if (-2041922933 * PooledObjectInfo.poolCount == 0) {
	                node = new PooledObjectInfo();
	            } else {
	                // The count is lowered first and the instance at the new index is reused; its
	                // old field values are all overwritten below.
	                node = PooledObjectInfo.pool[(PooledObjectInfo.poolCount -= -1366532829) * -2041922933];
	            }

	            node.height = 517498165 * height;
	            node.variant = variant * 219122289;
	            node.width = width * 2041557243;
	            node.stamp = stamp * -1958326776531939877L;
	            node.flags = flags * -112597191;

	            result = node;
	        }

	        return result;
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, new StringBuilder().append("ae.as(").append(')').toString());
	    }
	}
	
}
