/*
 * Holds one process-wide Host, picked by initialise from the VM settings, and routes every other
 * call through it. Apart from initialise, each public method first checks that a host exists and
 * otherwise returns false or null or does nothing, so calls before initialise or after shutdown
 * have no effect. The isConnected methods look up two widgets through the host's session and test
 * whether one lies on the other's parent chain. The lookup and factory methods hand out widgets
 * and update entries built on the same host. setFlagCommand is a script handler that reads an int
 * operand and turns a setting on or off.
 */
package unnamed;

public class Client2 {

    /**
     * Null until initialise runs and again after shutdown; every method below except initialise
     * tests it before use.
     */
    static Host implementation = null;
    public static CodeEnum defaultContext;

    /**
     * Returns true when the ids are equal or when either widget is an ancestor of the other. Each
     * walk below follows getParent from one node. Meeting the other node proves ancestry, coming
     * back to the starting node means the chain loops and gives false, and reaching null ends that
     * walk. Example: if A's parent is P and P's parent is B, the first walk sees P, then B, and
     * returns true.
     */
    public static boolean isConnectedFirst(int worldA, int worldB) {
        if (implementation == null) {
            return false;
        } else if (implementation.sessionFor(1946079827) == null) {
            return false;
        } else if (worldA == worldB) {
            return true;
        } else {
            Node nodeA = implementation.sessionFor(1050064972).findWidgetById(worldA, -1197985330);
            Node nodeB = implementation.sessionFor(1670538833).findWidgetById(worldB, -1197985330);

            Node parent = nodeA;
            while (parent != null) {
                parent = parent.getParent(2131318622);
                if (nodeB == parent) {
                    return true;
                }

                if (nodeA == parent) {
                    return false;
                }
            }

            // The second walk checks the reverse case, where A sits above B.
            Node otherParent = nodeB;
            while (null != otherParent) {
                otherParent = otherParent.getParent(1869511573);
                if (otherParent == nodeA) {
                    return true;
                }

                if (nodeB == otherParent) {
                    return false;
                }
            }

            return false;
        }
    }

    /**
     * The secondary instance gets a SoundEngine and the primary an AsyncResourceLoader. Any other
     * host throws RuntimeException before assignment, so the current host stays in place.
     */
    public static void initialise(VmSettings vm) {
        if (InterfaceSlotManager.secondaryInstance == vm.host) {
            implementation = new SoundEngine(vm);
        } else {
            if (vm.host != InterfaceSlotManager.primaryInstance) {
                throw new RuntimeException();
            }

            implementation = new AsyncResourceLoader(vm);
        }
    }

    /**
     * setFlag is called on the host before it is dropped, so later calls through this class do
     * nothing until initialise runs again.
     */
    public static void shutdown() {
        if (implementation != null) {
            implementation.setFlag((byte) -78);
            implementation = null;
        }
    }

    /**
     * Same ancestry test as isConnectedFirst; only the arguments passed to sessionFor and
     * getParent differ.
     */
    public static boolean isConnectedSecond(int worldA, int worldB) {
        if (null == implementation) {
            return false;
        } else if (implementation.sessionFor(1895144377) == null) {
            return false;
        } else if (worldA == worldB) {
            return true;
        } else {
            Node nodeA = implementation.sessionFor(949694342).findWidgetById(worldA, -1197985330);
            Node nodeB = implementation.sessionFor(1539702968).findWidgetById(worldB, -1197985330);

            Node parent = nodeA;
            while (null != parent) {
                parent = parent.getParent(1747268156);
                if (parent == nodeB) {
                    return true;
                }

                if (nodeA == parent) {
                    return false;
                }
            }

            Node otherParent = nodeB;
            while (null != otherParent) {
                otherParent = otherParent.getParent(1935922753);
                if (otherParent == nodeA) {
                    return true;
                }

                if (nodeB == otherParent) {
                    return false;
                }
            }

            return false;
        }
    }

    /**
     * clear and reset both forward to setDefault with their own byte argument; neither drops the
     * host.
     */
    public static void clear() {
        if (null != implementation) {
            implementation.setDefault((byte) -84);
        }
    }

    /**
     * A true flag builds a Console, which takes no cache; false builds a ChunkedResource that also
     * receives the cache. Both share the current host, and the result is null when there is no
     * host.
     */
    public static ItemEntry createUpdate(Archive archive, int i, ItemListener listener, boolean b, LruCache cache) {
        if (null != implementation) {
            return b ? new Console(archive, i, implementation, listener) : new ChunkedResource(archive, i, implementation, listener, cache);
        } else {
            return null;
        }
    }

    /**
     * Builds the same entry as createUpdate for the same arguments.
     */
    public static ItemEntry createUpdateFallback(Archive archive, int i, ItemListener listener, boolean b, LruCache cache) {
        if (null != implementation) {
            return b ? new Console(archive, i, implementation, listener) : new ChunkedResource(archive, i, implementation, listener, cache);
        } else {
            return null;
        }
    }

    /**
     * Passes both ints, the priority and the source straight to the session's createWidget;
     * without a host the call is dropped.
     */
    public static void applyEffect(int worldA, int worldB, float priority, FloatSource source, int check) {
        if (implementation != null) {
            implementation.sessionFor(1894064938).createWidget(worldA, worldB, priority, source, -524474978);
        }
    }

    /**
     * Returns the widget with this id from the host's session, or null when there is no host.
     */
    public static Node lookupNodeA(int id, int check) {
        return null != implementation ? implementation.sessionFor(1063634585).findWidgetById(id, -1197985330) : null;
    }

    public static void reset() {
        if (null != implementation) {
            implementation.setDefault((byte) -111);
        }
    }

    /**
     * Same lookup as lookupNodeA.
     */
    public static Node lookupNodeB(int id) {
        return null != implementation ? implementation.sessionFor(1436987859).findWidgetById(id, -1197985330) : null;
    }

    /**
     * Same ancestry test as isConnectedFirst.
     */
    public static boolean isConnectedThird(int worldA, int worldB) {
        if (null == implementation) {
            return false;
        } else if (implementation.sessionFor(1884747068) == null) {
            return false;
        } else if (worldA == worldB) {
            return true;
        } else {
            Node nodeA = implementation.sessionFor(983152833).findWidgetById(worldA, -1197985330);
            Node nodeB = implementation.sessionFor(1370069788).findWidgetById(worldB, -1197985330);

            Node parent = nodeA;
            while (parent != null) {
                parent = parent.getParent(1698052800);
                if (nodeB == parent) {
                    return true;
                }

                if (nodeA == parent) {
                    return false;
                }
            }

            Node otherParent = nodeB;
            while (null != otherParent) {
                otherParent = otherParent.getParent(1848799820);
                if (otherParent == nodeA) {
                    return true;
                }

                if (nodeB == otherParent) {
                    return false;
                }
            }

            return false;
        }
    }

    /**
     * Same ancestry test as isConnectedFirst.
     */
    public static boolean isConnectedFourth(int worldA, int worldB) {
        if (implementation == null) {
            return false;
        } else if (implementation.sessionFor(1492122112) == null) {
            return false;
        } else if (worldA == worldB) {
            return true;
        } else {
            Node nodeA = implementation.sessionFor(2062221988).findWidgetById(worldA, -1197985330);
            Node nodeB = implementation.sessionFor(1752257459).findWidgetById(worldB, -1197985330);

            Node parent = nodeA;
            while (null != parent) {
                parent = parent.getParent(1826887223);
                if (parent == nodeB) {
                    return true;
                }

                if (nodeA == parent) {
                    return false;
                }
            }

            Node otherParent = nodeB;
            while (otherParent != null) {
                otherParent = otherParent.getParent(2048563097);
                if (otherParent == nodeA) {
                    return true;
                }

                if (nodeB == otherParent) {
                    return false;
                }
            }

            return false;
        }
    }

    /**
     * Same lookup as lookupNodeA.
     */
    public static Node lookupNodeC(int id) {
        return null != implementation ? implementation.sessionFor(1324827713).findWidgetById(id, -1197985330) : null;
    }

    Client2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vl.<init>(").append(')').toString());
        }
    }

    /**
     * Script handler: takes its int operand from the script's int stack, treats anything other
     * than 0 or 1 as 0, and switches the setting on only for 1. Example: an operand of 7 becomes 0
     * and turns the setting off. Runtime failures are rethrown wrapped with a label naming this
     * method.
     */
    static final void setFlagCommand(ScriptState state, int i) {
        try {
            int flag = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            if (flag < 0 || flag > 1) {
                flag = 0;
            }

            WorldLoader.toggleSetting(flag == 1, 681531075);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vl.aod(").append(')').toString());
        }
    }
}
