/*
 * Keeps Node objects in a HashMap keyed by integer id and builds new nodes under an optional
 * parent. The five create methods share one flow: refuse an id that is already present, look up
 * the parent unless parentId is -1, ask the Host for an object derived from that parent, then
 * construct and register the Node. They differ only in the constant passed to resolveField.
 * refreshAll, updateAll and tickAll walk every stored node and call advance on it. Two static
 * script helpers also live here: one sends a stack int in an outgoing packet, the other replaces a
 * stack value with a table lookup.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ComponentCache {
  /**
   * Raw map from boxed Integer ids to Node. findWidgetById and getWidgetAt box the int id the same
   * way put does, so lookups match the stored keys.
   */
  Map entries;
  Host objectFactory;

  /**
   * Returns null when no node has this id. Any RuntimeException is rethrown through
   * ErrorWrapper.wrapError with a label for this method.
   */
  public Node findWidgetById(int id, int check) {
    try {
      return (Node)this.entries.get(id);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "kx.a(" + ')');
    }
  }

  public void refreshAll(byte check) {
    try {
      Iterator iterator = this.entries.values().iterator();

      while (iterator.hasNext()) {
        Node node = (Node)iterator.next();
        node.advance(-1277567083);
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "kx.p(" + ')');
    }
  }

  public ComponentCache(Host objectFactory) {
    try {
      this.entries = new HashMap();
      this.objectFactory = objectFactory;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "kx.<init>(" + ')');
    }
  }

  public Node createWidget(int id, int parentId, float weight, FloatSource source, int check) {
    try {
      // A duplicate id yields null and leaves the existing node untouched, so callers must check
      // the result before using it.
      if (this.findWidgetById(id, -1197985330) != null) {
        return null;
      } else {
        Node parent = null;
        // A parentId of -1 means a root node. An unknown parentId also leaves parent null rather
        // than failing, and that null goes to resolveField.
        if (-1 != parentId) {
          parent = this.findWidgetById(parentId, -1197985330);
        }

        Object resolved = this.objectFactory.resolveField(parent, -997098201);
        Node node = new Node(id, weight, resolved, this, source, parent);
        this.entries.put(id, node);
        return node;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "kx.d(" + ')');
    }
  }

  public Node createChild(int id, int parentId, float weight, FloatSource source) {
    if (this.findWidgetById(id, -1197985330) != null) {
      return null;
    } else {
      Node parent = null;
      if (-1 != parentId) {
        parent = this.findWidgetById(parentId, -1197985330);
      }

      Object resolved = this.objectFactory.resolveField(parent, -1638721492);
      Node node = new Node(id, weight, resolved, this, source, parent);
      this.entries.put(id, node);
      return node;
    }
  }

  public void updateAll() {
    Iterator iterator = this.entries.values().iterator();

    while (iterator.hasNext()) {
      Node node = (Node)iterator.next();
      node.advance(-1606503295);
    }

  }

  public Node createSibling(int id, int parentId, float weight, FloatSource source) {
    if (this.findWidgetById(id, -1197985330) != null) {
      return null;
    } else {
      Node parent = null;
      if (-1 != parentId) {
        parent = this.findWidgetById(parentId, -1197985330);
      }

      Object resolved = this.objectFactory.resolveField(parent, -1530011879);
      Node node = new Node(id, weight, resolved, this, source, parent);
      this.entries.put(id, node);
      return node;
    }
  }

  public Node createOverlay(int id, int parentId, float weight, FloatSource source) {
    if (this.findWidgetById(id, -1197985330) != null) {
      return null;
    } else {
      Node parent = null;
      if (-1 != parentId) {
        parent = this.findWidgetById(parentId, -1197985330);
      }

      Object resolved = this.objectFactory.resolveField(parent, 578776156);
      Node node = new Node(id, weight, resolved, this, source, parent);
      this.entries.put(id, node);
      return node;
    }
  }

  public void tickAll() {
    Iterator iterator = this.entries.values().iterator();

    while (iterator.hasNext()) {
      Node node = (Node)iterator.next();
      node.advance(-1281958880);
    }

  }

  public Node createPopup(int id, int parentId, float weight, FloatSource source) {
    if (this.findWidgetById(id, -1197985330) != null) {
      return null;
    } else {
      Node parent = null;
      if (-1 != parentId) {
        parent = this.findWidgetById(parentId, -1197985330);
      }

      Object resolved = this.objectFactory.resolveField(parent, 114277444);
      Node node = new Node(id, weight, resolved, this, source, parent);
      this.entries.put(id, node);
      return node;
    }
  }

  public Node getWidgetAt(int id) {
    return (Node)this.entries.get(id);
  }

  static final void writeStackInt(ScriptState state, byte check) {
    try {
      // Reads the int at the adjusted stack index, then sends it as the only payload of a
      // scriptIntPacket built with the connection's cipher.
      int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
      Connection connection = NetworkManager.getConnection(714991365);
      OutgoingPacket packet = PacketBuilder.createBuffer(
          PacketType.scriptIntPacket, connection.cipher, -612407649);
      packet.buffer.writeByte(value, 1726298493);
      connection.enqueuePacket(packet, 512853677);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "kx.aef(" + ')');
    }
  }

  static final void resolveStackLookup(ScriptState state, int check) {
    try {
      int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
      // The second adjustment undoes the first, so stackPointer ends where it began and the probe
      // result is stored one slot below that position.
      state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
          ConfigDefinition.sharedCache.primaryTable.probe(value, 627948038);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "kx.aub(" + ')');
    }
  }
}
