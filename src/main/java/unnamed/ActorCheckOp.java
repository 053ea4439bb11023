/*
 * Two script slot readers return the id of a node's target, or -1 when the target is either of the
 * two OffsetHelperB placeholders. The file also has two static helpers. One walks a widget state
 * array recursively, descending into containers and advancing the animators of animated entries.
 * The other folds a character sequence into a 31-based rolling int hash. Every method that catches
 * RuntimeException rethrows it through ErrorWrapper.wrapError with a fixed location label, so
 * failures keep a marker of where they happened.
 */
package unnamed;

final class ActorCheckOp extends SlotType2 {

    @Override
    Object readChecked(ScriptNode node, int i) {
        try {
            if (node.target == OffsetHelperB.DEFAULT || node.target == OffsetHelperB.NONE) {
                return -1;
            }
            return node.target.getId(1687287949);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afd.v(" + ')');
        }
    }

    @Override
    Object readRaw(ScriptNode node) {
        if (node.target == OffsetHelperB.DEFAULT || node.target == OffsetHelperB.NONE) {
            return -1;
        }
        return node.target.getId(1383310340);
    }

    ActorCheckOp(Constants constants, int i, boolean bool, boolean determineLast) {
        super(constants, i, bool, determineLast, null);
    }

    /**
     * Visits only entries that are non-null, not hidden, and whose parent id equals parentId. A
     * matching container is searched again with its own id as the new parent, in both the same
     * array and its childDefinitionsB array. The recursion ends when no entry names the current id
     * as its parent.
     */
    static final void updateChildWidgets(ClientState[] root, int parentId, int selectedDepth) {
        try {
            for (int i = 0; i < root.length; ++i) {
                ClientState componentState = root[i];
                if (null != componentState && parentId == componentState.packedFlags * 743586699 && !client.isHidden(componentState)) {
                    // Container branch: a layout type of 0 makes this entry the parent for the
                    // recursive passes below.
                    if (0 == 220203135 * componentState.layoutType) {
                        updateChildWidgets(root, componentState.uniqueSeed * 635282719, 1231588364);
                        if (null != componentState.childDefinitionsB) {
                            updateChildWidgets(componentState.childDefinitionsB, componentState.uniqueSeed * 635282719, 1540599817);
                        }
                        // After the children are done, a sub-interface registered under this
                        // entry's id also has its preference loaded. A missing entry is simply
                        // skipped.
                        IndexCount interfaceState = (IndexCount) client.subInterfaces.findEntry(componentState.uniqueSeed * 635282719);
                        if (null != interfaceState) {
                            PreferenceSlotType.tryLoadPreference(interfaceState.index * -1223449959, -628883989);
                        }
                    }
                    // The animated branch runs only for layout type 6 with a minimap flag other
                    // than -1. An entry can match this branch and the container branch on the same
                    // visit only if both layout checks pass.
                    if (6 == componentState.layoutType * 220203135 && 920080067 * componentState.minimapFlag != -1) {
                        // The animator is created lazily on the first visit and started once.
                        // Later visits reuse it, so playAt is not repeated every frame.
                        if (componentState.animator == null) {
                            componentState.animator = new LightProvider();
                            componentState.animator.playAt(componentState.minimapFlag * 920080067, (byte) 1);
                        }
                        // Advances by the client's elapsed ticks. The animator is rewound only
                        // when advance returns true and the animation also reports finished, which
                        // makes it loop.
                        if (componentState.animator.advance(client.elapsedTicks * -1135608789, 16711935) && componentState.animator.isFinished((byte) -114)) {
                            componentState.animator.rewind(949822061);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afd.lt(" + ')');
        }
    }

    /**
     * Computes hash = hash * 31 + b over each character's CP1252 byte, left to right. An empty
     * sequence yields 0. Overflow wraps silently as Java int arithmetic. For bytes b0, b1 the
     * result is 31 * b0 + b1. The int parameter is not used in the calculation.
     */
    public static int hashString(CharSequence sequence, int i) {
        try {
            int hash = 0;
            int length = sequence.length();
            for (int idx = 0; idx < length; ++idx) {
                // (hash << 5) - hash equals hash * 31 without a multiply.
                hash = (hash << 5) - hash + PacketBuilder.toCp1252Byte(sequence.charAt(idx), -1455038015);
            }
            return hash;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afd.v(" + ')');
        }
    }
}
