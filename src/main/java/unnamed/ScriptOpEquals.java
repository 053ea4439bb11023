/*
 * A script slot reader with the same NONE-only -1 rule as ScriptConditionOp. The file also has a
 * frame step that walks the root interface over the full canvas. If that walk leaves a pending
 * component set, the step draws it over the same full-canvas area and clears it again.
 */
package unnamed;

final class ScriptOpEquals extends SlotType2 {

    @Override
    Object readChecked(ScriptNode node, int i) {
        try {
            if (node.target == OffsetHelperB.NONE) {
                return -1;
            }
            return node.target.getId(1260428373);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afb.v(" + ')');
        }
    }

    @Override
    Object readRaw(ScriptNode node) {
        if (node.target == OffsetHelperB.NONE) {
            return -1;
        }
        return node.target.getId(192189606);
    }

    ScriptOpEquals(Constants constants, int i, boolean bool, boolean determineLast) {
        super(constants, i, bool, determineLast, null);
    }

    static int pendingCount;
    /**
     * The int parameter is not read. Each call dispatches over the root interface and may draw one
     * pending component.
     */
    static final void resetPendingFrame(int i) {
        try {
            // Clearing first ensures the draw below only sees a component set during this call's
            // dispatch, not one left over from an earlier frame.
            FlagUtil.pendingComponent = null;
            // Covers the whole canvas from (0, 0) to the client's canvas width and height, with -1
            // as the parent argument for the root.
            ScriptInstructions.dispatchWidgetAction(-959389277 * client.rootInterface, 0, 0, client.canvasWidth * -958661803, client.canvasHeight * -2060788219, 0, 0, -1, -737114003);
            if (null != FlagUtil.pendingComponent) {
                // The mode argument is -1 while the dragged component is pendingScript; otherwise it
                // is that component's group.
                ByteUtils.drawComponent(FlagUtil.pendingComponent, -1412584499, 0, 0, client.canvasWidth * -958661803, client.canvasHeight * -2060788219, client.renderCycle * -784359935, 303511289 * Helper.tickCount, client.dragContainer == CompressionMode.pendingScript ? -1 : client.dragContainer.groupR * -691937045, true, -2108525331);
                // Cleared after drawing so that a later call does not draw the same component
                // twice.
                FlagUtil.pendingComponent = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afb.je(" + ')');
        }
    }
}
