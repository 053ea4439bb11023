/*
 * Ends a session and joins strings for scripts. logout flushes and closes each client connection,
 * then resets the network, scene, chat and game subsystems in a fixed order. It then switches to
 * one of two game states and, when the logout is not quiet, notifies the hosting page.
 * concatStrings replaces two strings in a script state's object slots with their joined value. The
 * constructor gives each instance an empty NodeRing.
 */
package unnamed;

import java.io.IOException;

public class LogoutHandler extends LinkedNode2 {

  public NodeRing cacheBuffer;

  static final void concatStrings(ScriptState state, int opaque) {
    try {
      // The left string is read from the slot derived from the adjusted counter and the right from
      // the slot after it; the counter is then moved again, and the joined string goes to the slot
      // derived from that new value.
      state.counter -= 1346972958;
      String left = (String) state.objectLocals[state.counter * 1858979951];
      String right = (String) state.objectLocals[1 + 1858979951 * state.counter];
      state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = left + right;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "agm.acl(" + ')');
    }
  }

  public static final void logout(boolean quiet, int opaque) {
    try {
      Connection[] connections = client.connections;
      for (int i = 0; i < connections.length; i++) {
        Connection connection = connections[i];
        try {
          // Pending output is flushed first; an IOException is swallowed so this stream is still
          // disconnected and the remaining connections are still processed.
          connection.writeOutput(-1993619842);
        } catch (IOException e) {
          // write failures are ignored while closing
        }

        connection.disconnectStream(-1050205990);
      }

      // Subsystem resets run only after every connection has been disconnected; the network state
      // is cleared as queue, then buffers, then a full reset.
      ItemInfo.resetCounters((byte) -41);
      Physics.resetState(false, (byte) -32);
      client.netState.clearQueue((byte) 121);
      client.netState.clearBuffers((byte) 82);
      client.netState.reset(-957000407);
      StreamLoader.resetClientState((byte) -1);
      ScriptValue.clearScene((byte) 24);
      Chat.reset(true, (byte) 73);
      FloatIntSorter.clearSceneState((byte) -27);
      CameraScroller.resetGameState((byte) 29);
      client.localPlayerIndex = 1832406805;
      // A quiet logout moves to state 5 without telling the page; otherwise state 19 is set first
      // and the page's loggedout function is called, and any Throwable from it is ignored so
      // logout still finishes.
      if (quiet) {
        ScrollElement.setGameState(5, 710821177);
      } else {
        ScrollElement.setGameState(19, 1166134540);

        // notify the hosting page; failures are ignored
        try {
          JsBridge.callFunctionChecked(
                  MoveMode.applet, "loggedout", -241244327
          );
        } catch (Throwable e) {
          // ignored
        }

      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "agm.fo(" + ')');
    }
  }

  LogoutHandler() {
    try {
      this.cacheBuffer = new NodeRing();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "agm.<init>(" + ')');
    }
  }
}
