/*
 * Holds a group of DrawSurface children built from an IndexFile and passes value updates on to one
 * current child. The constructor fills two NodeTables, namedVariables from file.entries and
 * namedStates from file.refs, with each value made by the subclass's createValue, then builds one
 * child per file.children entry through buildWidget. Lookups by name or by position read those
 * tables, and the child searches scan the children array in order. Each apply, set, push, render
 * and draw instance method ends at a setter of the child chosen by the encoded index field, so a
 * current child must be selected first. Static helpers at the end work on a ScriptState's stacks,
 * send a flags packet, fill tile overlay bytes and pick map frames by zoom.
 */
package unnamed;

public abstract class WidgetGroup {
    /**
     * One static instance, shared by every group and passed to both NodeTables built in the
     * constructor, so namedVariables and namedStates of all groups use the same key factory.
     */
    static final NameHasher keyFactory = new Clock();
    public abstract void prepare();

    public final void renderChild(SettingDefinition setting, Matrix matrix, int flags) {
        try {
            // Uses the child chosen by the decoded index without a bounds check of its own: with
            // no current child (negative index) the array access throws, and the exception is
            // rewrapped with a location tag.
            children[this.index * -363891191].bindMatrix(setting, matrix);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.m(" + ')');
        }
    }

    // Stored encoded; the real child index is index * -363891191 (negative means none).
    protected int index;
    public abstract void layout();
    public abstract boolean isVisible();

    /**
     * Filled once in the constructor, one element per file.children entry and in the same order;
     * positions here are the ones getChild, indexOfChild and the decoded current index refer to.
     */
    DrawSurface[] children;

    public abstract void update();

    /**
     * Returns the first child, in array order, whose isSupported() is true; null when the array is
     * empty or none qualifies.
     */
    public DrawSurface findFirstVisibleChild() {
        DrawSurface[] children = this.children;

        for (int i = 0; i < children.length; i++) {
            DrawSurface child = children[i];

            if (child.isSupported()) {
                return child;
            }
        }

        return null;
    }

    /**
     * Searches namedStates, the table built from file.refs, and returns the cast result directly,
     * unlike the getVariable methods, which search namedVariables and throw when nothing is found.
     */
    public SettingDefinition findVariable(String name, byte flags) {
        try {
            return (SettingDefinition) this.namedStates.findByName(name, -1068842473);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.aq(" + ')');
        }
    }
    public final int getChildCount(byte flags) {
        try {
            return this.children.length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.u(" + ')');
        }
    }

    public final DrawSurface getChild(int index, byte flags) {
        try {
            return this.children[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.w(" + ')');
        }
    }

    /**
     * Compares by reference (==), so an equal but distinct surface is not found; returns -1 when
     * the child is absent or the array is empty.
     */
    public int indexOfChild(DrawSurface child, int flags) {
        try {
            for (int i = 0; i < this.children.length; i++) {
                if (child == this.children[i]) {
                    return i;
                }
            }

            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.l(" + ')');
        }
    }

    int fieldCount;
    String name;
    int bindingCount;
    WidgetGroup(RenderContext context, IndexFile file) {
        try {
            // Every child access in this class decodes this field before indexing, so writing a
            // raw index here would select the wrong child.
            this.index = 674826183;
            this.name = file.name;
            // fieldCount is kept encoded: written with one multiplier and read back everywhere
            // through -1121749319, and the decoded value bounds the loop over file.entries, so any
            // new write must use the same pair or the loop would index past the array.
            this.fieldCount = -632967287 * file.entries.length;
            // Each entry is inserted with its array position and its label, which is how
            // getFieldAt and the getVariable lookups reach it later.
            this.namedVariables = new NodeTable(this.fieldCount * -1121749319, keyFactory);

            for (int i = 0; i < this.fieldCount * -1121749319; i++) {
                // createValue is abstract and runs here, inside this constructor, before any
                // subclass field initializers or constructor body have run, so an override must
                // not rely on subclass state.
                this.namedVariables.insert(i, file.entries[i].label, this.createValue(file.entries[i]), (byte) -97);
            }

            // bindingCount is encoded the same way with its own pair of multipliers; decoded
            // through -1079120183 it bounds the loop over file.refs and is what getBindingCount
            // and the getSlotCount methods return.
            this.bindingCount = file.refs.length * 1468763001;
            this.namedStates = new NodeTable(-1079120183 * this.bindingCount, keyFactory);

            for (int i = 0; i < -1079120183 * this.bindingCount; i++) {
                this.namedStates.insert(i, file.refs[i].label, this.createValue(file.refs[i]), (byte) -77);
            }

            // Children are built last, so both tables are already filled when buildWidget runs and
            // an override may look values up in them.
            this.children = new DrawSurface[file.children.length];

            for (int i = 0; i < file.children.length; i++) {
                this.children[i] = this.buildWidget(context, file.children[i]);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from reading the file or from the subclass hooks leaves the
            // object partly built and is rethrown through ErrorWrapper with a location tag.
            throw ErrorWrapper.wrapError(e, "gn.<init>(" + ')');
        }
    }

    public SettingDefinition findByName(String name) {
        return (SettingDefinition) this.namedStates.findByName(name, -1735501565);
    }

    /**
     * A decoded index below zero means no current child and yields null; a decoded index at or
     * past children.length still throws, and is rewrapped.
     */
    public final DrawSurface getCurrentChild(int flags) {
        try {
            return this.index * -363891191 >= 0 ? this.children[this.index * -363891191] : null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.j(" + ')');
        }
    }

    public final int getCurrentIndex(short flags) {
        try {
            return -363891191 * this.index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.n(" + ')');
        }
    }

    abstract SettingDefinition createValue(FrameDefinition setting);

    /**
     * Like each apply and set method below, forwards its arguments to the matching setter of the
     * current child; it needs a valid current child, otherwise the array access fails.
     */
    public final void applyFloat(SettingDefinition setting, float value, int flags) {
        try {
            this.children[this.index * -363891191].setFloat(setting, value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.c(" + ')');
        }
    }

    /**
     * Passes the rectangle's x, y, width and height as the four vector components; this form has
     * no try block, so failures surface unwrapped.
     */
    public final void applyRect(SettingDefinition setting, Rect rect) {
        this.children[this.index * -363891191].setVec4(setting, rect.x, rect.y, rect.width, rect.height);
    }

    public final void applyVec3(SettingDefinition setting, float x, float y, float z, int flags) {
        try {
            this.children[this.index * -363891191].setVec3(setting, x, y, z);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.t(" + ')');
        }
    }

    public final void applyRectF(SettingDefinition setting, float x, float y, float width, float height, int flags) {
        try {
            this.children[this.index * -363891191].setVec4(setting, x, y, width, height);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.g(" + ')');
        }
    }

    /**
     * Reads namedVariables, the table built from file.entries; a missing name is reported by
     * throwing LabeledResource carrying that name, never by returning null.
     */
    public SettingDefinition getVariable(String name) throws LabeledResource {
        SettingDefinition value = (SettingDefinition) this.namedVariables.findByName(name, -1731162455);

        if (value == null) {
            throw new LabeledResource(name);
        } else {
            return value;
        }
    }

    public final void renderWith(SettingDefinition setting, Matrix matrix) {
        this.children[this.index * -363891191].bindMatrix(setting, matrix);
    }

    /**
     * Sends the whole array: the count handed to setFloats is values.length, so a null array fails
     * before reaching the child.
     */
    public final void applyFloats(SettingDefinition setting, float[] values, int flags) {
        try {
            this.children[this.index * -363891191].setFloats(setting, values, values.length);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.k(" + ')');
        }
    }

    /**
     * Decodes bindingCount, giving the number of refs inserted into namedStates.
     */
    public int getBindingCount() {
        return -1079120183 * this.bindingCount;
    }

    /**
     * Unpacks an ARGB int into four 0..1 floats in the order red, green, blue, alpha; the & 255
     * masks make the arithmetic shift harmless for negative colors. Example: 0x80FF4000 gives red
     * 255/255 = 1.0, green 64/255 ≈ 0.251, blue 0.0 and alpha 128/255 ≈ 0.502.
     */
    public final void setColor(SettingDefinition setting, int color) {
        this.applyRectF(setting, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F, 2035797137);
    }

    abstract DrawSurface createChild(RenderContext context, ComponentDefinition2 definition);
    public final void applyVec2(SettingDefinition setting, float x, float y, byte flags) {
        try {
            this.children[this.index * -363891191].setVec2(setting, x, y);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.b(" + ')');
        }
    }

    public final void applyState(SettingDefinition setting, Matrix matrix, int flags) {
        try {
            this.children[this.index * -363891191].uploadMatrix(setting, matrix);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.x(" + ')');
        }
    }

    /**
     * The index parameter shadows the field: this.index still picks the child, while the parameter
     * is passed on as the slot for setVec4At.
     */
    public final void applyPoint(int index, float x, float y, float width, float height, int flags) {
        try {
            this.children[this.index * -363891191].setVec4At(index, x, y, width, height);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.az(" + ')');
        }
    }

    public final void applyIntNv(int index, Vector3 vector, byte flags) {
        try {
            this.children[this.index * -363891191].setVec3At(index, vector.vx, vector.vy, vector.vz);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.ae(" + ')');
        }
    }

    public final void applyFloatArray(int index, float[] values, int length, int flags) {
        try {
            this.children[this.index * -363891191].setFloatsAt(index, values, length);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.av(" + ')');
        }
    }

    public final void applyNx(int index, Matrix matrix, int flags) {
        try {
            this.children[this.index * -363891191].bindMatrixAt(index, matrix);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.au(" + ')');
        }
    }

    public final void applyTNx(int index, Matrix matrix, byte flags) {
        try {
            this.children[this.index * -363891191].uploadMatrixAt(index, matrix);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.as(" + ')');
        }
    }

    public final void setVec2(SettingDefinition setting, float x, float y) {
        this.children[this.index * -363891191].setVec2(setting, x, y);
    }

    public final void applyKu(int index, int type, MenuHandler handler, short flags) {
        try {
            this.children[this.index * -363891191].bindTextureAt(index, type, handler);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.aj(" + ')');
        }
    }

    /**
     * Same namedVariables lookup and LabeledResource failure as getVariable.
     */
    public SettingDefinition getVariableStrict(String name) throws LabeledResource {
        SettingDefinition value = (SettingDefinition) this.namedVariables.findByName(name, -2066007271);

        if (value == null) {
            throw new LabeledResource(name);
        } else {
            return value;
        }
    }

    NodeTable namedVariables;
    /**
     * Scans children in order and stops at the first whose getLabelShort result equals name; if
     * that child is not supported, TextEntry is thrown at once rather than trying later children
     * with the same label. Children with a null label are skipped, and no match also throws
     * TextEntry.
     */
    public DrawSurface findChildByName(String name, int flags) throws TextEntry {
        try {
            DrawSurface[] children = this.children;

            for (int i = 0; i < children.length; i++) {
                DrawSurface child = children[i];
                String value = child.getLabelShort((short) 24678);

                if (value != null && value.equals(name)) {
                    if (!child.isSupported()) {
                        throw new TextEntry(name);
                    }

                    return child;
                }
            }

            throw new TextEntry(name);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.e(" + ')');
        }
    }

    NodeTable namedStates;
    /**
     * Reads namedStates by position rather than by name.
     */
    public SettingDefinition getObjectAt(int index, int flags) {
        try {
            return (SettingDefinition) this.namedStates.getAt(index, -487525055);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.ap(" + ')');
        }
    }

    public abstract void reset();
    /**
     * Decodes fieldCount, giving the number of entries inserted into namedVariables.
     */
    public int getFieldCount(int flags) {
        try {
            return -1121749319 * this.fieldCount;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.ah(" + ')');
        }
    }

    /**
     * Reads namedVariables by position; pair it with getFieldCount to walk every field.
     */
    public SettingDefinition getFieldAt(int index, int flags) {
        try {
            return (SettingDefinition) this.namedVariables.getAt(index, -1821287210);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.ai(" + ')');
        }
    }

    void init() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.ab(" + ')');
        }
    }

    public abstract void dispose();
    /**
     * Spreads the vector's vx, vy and vz into the current child's three-component setter.
     */
    public final void applyNv(SettingDefinition setting, Vector3 vector, byte flags) {
        try {
            this.children[this.index * -363891191].setVec3(setting, vector.vx, vector.vy, vector.vz);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.f(" + ')');
        }
    }
    /**
     * Not wrapped in try, so an invalid current index or a null vector throws raw.
     */
    public final void setVector4(SettingDefinition setting, Vector4 vector, byte flags) {
        this.children[this.index * -363891191].setVec4(setting, vector.x, vector.y, vector.z, vector.w);
    }

    public SettingDefinition getStateAt(int index) {
        return (SettingDefinition) this.namedStates.getAt(index, 492087208);
    }

    public abstract void onStart();
    public abstract void onStop();
    /**
     * Same reference search as indexOfChild, without the exception wrapping.
     */
    public int findChildIndex(DrawSurface child) {
        for (int i = 0; i < this.children.length; i++) {
            if (child == this.children[i]) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the name copied from file.name at construction.
     */
    public String getName(int unused) {
        return this.name;
    }

    public int getSlotCount(byte flags) {
        try {
            return this.bindingCount * -1079120183;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.at(" + ')');
        }
    }
    abstract DrawSurface buildChild(RenderContext context, ComponentDefinition2 definition);
    abstract DrawSurface buildChildAlt(RenderContext context, ComponentDefinition2 definition);

    /**
     * Forwards the texture binding to the current child; index here is the parameter handed to
     * bindTexture, not the field.
     */
    public final void applyKuAt(SettingDefinition setting, int index, MenuHandler handler, byte flags) {
        try {
            this.children[this.index * -363891191].bindTexture(setting, index, handler);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.o(" + ')');
        }
    }
    public String getLabel(int flags) {
        try {
            return this.name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.i(" + ')');
        }
    }
    public final int countChildren() {
        return this.children.length;
    }
    public final int sizeChildren() {
        return this.children.length;
    }

    abstract DrawSurface buildWidget(RenderContext context, ComponentDefinition2 definition);
    public final void applyMatrixState(SettingDefinition setting, Matrix matrix) {
        this.children[this.index * -363891191].uploadMatrix(setting, matrix);
    }

    /**
     * Identity search over children; -1 when absent.
     */
    public int findIndex(DrawSurface child) {
        for (int i = 0; i < this.children.length; i++) {
            if (child == this.children[i]) {
                return i;
            }
        }

        return -1;
    }

    public abstract boolean acceptsChild(DrawSurface child);

    /**
     * Looks in namedStates, not namedVariables, and throws no checked exception for an unknown
     * name.
     */
    public SettingDefinition findValue(String name) {
        return (SettingDefinition) this.namedStates.findByName(name, -1358850298);
    }

    /**
     * The slot index goes to loadMatrixAt while the field picks the child.
     */
    public final void applyIndexNx(int index, Matrix matrix) {
        this.children[this.index * -363891191].loadMatrixAt(index, matrix);
    }
    public abstract boolean canRemoveChild(DrawSurface child);

    /**
     * Same result as getCurrentChild: null for a negative decoded index.
     */
    public final DrawSurface getCurrent() {
        return this.index * -363891191 >= 0 ? this.children[this.index * -363891191] : null;
    }
    public final DrawSurface getCurrentOrNull() {
        return this.index * -363891191 >= 0 ? this.children[this.index * -363891191] : null;
    }
    public final DrawSurface peekCurrent() {
        return this.index * -363891191 >= 0 ? this.children[this.index * -363891191] : null;
    }
    /**
     * Returns the decoded index itself, so a negative result means no current child is selected.
     */
    public final int getIndexCopy() {
        return -363891191 * this.index;
    }
    abstract SettingDefinition createValueAlt(FrameDefinition setting);

    public final void setFloat(SettingDefinition setting, float x) {
        this.children[this.index * -363891191].setFloat(setting, x);
    }

    public abstract boolean containsChild(DrawSurface child);

    /**
     * Same first-supported search as findFirstVisibleChild.
     */
    public DrawSurface firstVisibleChild() {
        DrawSurface[] children = this.children;

        for (int i = 0; i < children.length; i++) {
            DrawSurface child = children[i];

            if (child.isSupported()) {
                return child;
            }
        }

        return null;
    }
    public final void setRectF(SettingDefinition setting, float x, float y, float width, float height) {
        this.children[this.index * -363891191].setVec4(setting, x, y, width, height);
    }
    public final void setRect(SettingDefinition setting, Rect rectangle) {
        this.children[this.index * -363891191].setVec4(setting, rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public abstract boolean isActive();
    public final void setFloats(SettingDefinition setting, float[] vec3) {
      this.children[this.index * -363891191].setFloats(setting, vec3, vec3.length);
    }
    public final void pushFloats(SettingDefinition setting, float[] vec3) {
      this.children[this.index * -363891191].setFloats(setting, vec3, vec3.length);
    }
    /**
     * Same ARGB unpacking as setColor; for 0xFF000080 the channels are 0.0, 0.0, 128/255 ≈ 0.502
     * and alpha 1.0.
     */
    public final void setArgb(SettingDefinition setting, int color) {
        this.applyRectF(setting, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F, 2027166553);
    }
    public final void setPoint(SettingDefinition setting, float x, float y) {
        this.children[this.index * -363891191].setVec2(setting, x, y);
    }
    public final void setIndexState(int index, Matrix matrix) {
        this.children[this.index * -363891191].uploadMatrixAt(index, matrix);
    }
    /**
     * Reads alpha from the top byte and red from bits 16 to 23, the same layout as setColor.
     */
    public final void setRgba(SettingDefinition setting, int color) {
        this.applyRectF(setting, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F, 2029910229);
    }
    /**
     * Same namedVariables lookup and LabeledResource failure as getVariable.
     */
    public SettingDefinition getVariableChecked(String name) throws LabeledResource {
        SettingDefinition value = (SettingDefinition) this.namedVariables.findByName(name, -1468960849);

        if (value == null) {
            throw new LabeledResource(name);
        } else {
            return value;
        }
    }
    public final void drawNx(SettingDefinition setting, Matrix matrix) {
        this.children[this.index * -363891191].uploadMatrix(setting, matrix);
    }
    public String getTitle() {
        return this.name;
    }
    public final void renderNx(SettingDefinition setting, Matrix matrix) {
        this.children[this.index * -363891191].bindMatrix(setting, matrix);
    }
    public final void renderNxAlt(SettingDefinition setting, Matrix matrix) {
        this.children[this.index * -363891191].bindMatrix(setting, matrix);
    }
    public final void applyKuAlt(SettingDefinition setting, int index, MenuHandler handler) {
        this.children[this.index * -363891191].bindTexture(setting, index, handler);
    }

    public final void applyNvAt(int index, Vector3 vector) {
        this.children[this.index * -363891191].setVec3At(index, vector.vx, vector.vy, vector.vz);
    }
    public final void applyFloatsAt(int index, float[] values, int length) {
        this.children[this.index * -363891191].setFloatsAt(index, values, length);
    }
    public final void applyFloatsAtAlt(int index, float[] values, int length) {
        this.children[this.index * -363891191].setFloatsAt(index, values, length);
    }
    public final void applyNxAt(int index, Matrix matrix) {
        this.children[this.index * -363891191].bindMatrixAt(index, matrix);
    }
    /**
     * Same search and TextEntry rules as findChildByName; exceptions from the children propagate
     * unwrapped.
     */
    public DrawSurface findChild(String name) throws TextEntry {
         DrawSurface[] children = this.children;

        for (int i = 0; i < children.length; i++) {
            DrawSurface child = children[i];
            String value = child.getLabelShort((short) 8954);

            if (value != null && value.equals(name)) {
                if (!child.isSupported()) {
                    throw new TextEntry(name);
                }

                return child;
            }
        }

        throw new TextEntry(name);
    }

    public final void drawRectChecked(SettingDefinition setting, Rect rectangle, byte flags) {
        try {
            this.children[this.index * -363891191].setVec4(setting, rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.z(" + ')');
        }
    }

    public final void applyIndexNxAlt(int index, Matrix matrix) {
        this.children[this.index * -363891191].loadMatrixAt(index, matrix);
    }

    public SettingDefinition getVariableSafe(String name) throws LabeledResource {
        SettingDefinition value = (SettingDefinition) this.namedVariables.findByName(name, -393355444);

        if (value == null) {
            throw new LabeledResource(name);
        } else {
            return value;
        }
    }

    public final void applyPointF(int index, float x, float y, float z, int flags) {
        try {
            this.children[this.index * -363891191].setVec3At(index, x, y, z);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.s(" + ')');
        }
    }

    /**
     * Same scan as findFirstVisibleChild, but a RuntimeException from isSupported is rewrapped.
     */
    public DrawSurface findVisible(int flags) {
        try {
            DrawSurface[] children = this.children;

            for (int i = 0; i < children.length; i++) {
                DrawSurface child = children[i];

                if (child.isSupported()) {
                    return child;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.v(" + ')');
        }
    }

    /**
     * Same color unpacking as setColor, with failures rewrapped.
     */
    public final void setColorR(SettingDefinition setting, int color, int flags) {
        try {
            this.applyRectF(setting, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F, 2046051060);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.r(" + ')');
        }
    }
    public int getSlotCountB() {
        return -1079120183 * this.bindingCount;
    }
    public int getSlotCountC() {
        return -1079120183 * this.bindingCount;
    }
    public int getSlotCountD() {
        return -1079120183 * this.bindingCount;
    }
    /**
     * Takes a raw array position, not an encoded one; an out-of-range position throws
     * ArrayIndexOutOfBoundsException unwrapped.
     */
    public final DrawSurface getChildAt(int index) {
        return this.children[index];
    }
    public final void setColorD(SettingDefinition setting, int color) {
        this.applyRectF(setting, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F, 2060102495);
    }
    /**
     * Same positional namedStates read as getStateAt.
     */
    public SettingDefinition getStateAtB(int index) {
        return (SettingDefinition) this.namedStates.getAt(index, -1981470847);
    }
    public SettingDefinition getStateAtC(int index) {
        return (SettingDefinition) this.namedStates.getAt(index, 1892023390);
    }
    public SettingDefinition getStateAtD(int index) {
        return (SettingDefinition) this.namedStates.getAt(index, 1097527765);
    }

    public final void applyIndexNxC(int index, Matrix matrix, int flags) {
        try {
            this.children[this.index * -363891191].loadMatrixAt(index, matrix);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.ar(" + ')');
        }
    }
    public SettingDefinition findValueB(String name) {
        return (SettingDefinition) this.namedStates.findByName(name, -1530167502);
    }
    /**
     * Same lookup and failure as getVariable, with RuntimeExceptions from the lookup rewrapped.
     */
    public SettingDefinition getVariableOrThrow(String name, int flags) throws LabeledResource {
        try {
            SettingDefinition value = (SettingDefinition) this.namedVariables.findByName(name, -862029412);

            if (value == null) {
                throw new LabeledResource(name);
            } else {
                return value;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.ak(" + ')');
        }
    }
    public SettingDefinition findValueC(String name) {
        return (SettingDefinition) this.namedStates.findByName(name, -369730242);
    }
    public int getFieldCountB() {
        return -1121749319 * this.fieldCount;
    }
    public int getFieldCountC() {
        return -1121749319 * this.fieldCount;
    }
    public SettingDefinition getFieldAtB(int index) {
        return (SettingDefinition) this.namedVariables.getAt(index, 1524114811);
    }

    void onTick() {
    }

    void onPaint() {
    }

    void onSetup() {
    }

    /**
     * Chooses secondaryQueue when state.debugMode is set and primaryQueue otherwise, then hands
     * that block's node and source, plus the state, to ResourceCache4.parseConfig.
     */
    static final void dispatchEvent(ScriptState state, int dummy) {
        try {
            ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;

            ResourceCache4.parseConfig(block.node, block.source, state, 2110699604);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.os(" + ')');
        }
    }
    static final void sendFlagsPacket(ScriptState state, int dummy) {
        try {
            // Consumes one string from objectLocals and three ints from intStack: after both
            // encoded pointers are moved back, the decoded counter addresses the string and the
            // decoded stack pointer addresses the first of three consecutive ints.
            state.counter -= 673486479;
            state.stackPointer -= -733434963;
            String text = (String)state.objectLocals[state.counter * 1858979951];
            // An int counts as true only when it equals 1; 0, 2 or -1 all read as false.
            boolean firstFlag = 1 == state.intStack[state.stackPointer * -1658466193];
            boolean secondFlag = state.intStack[state.stackPointer * -1658466193 + 1] == 1;
            boolean thirdFlag = 1 == state.intStack[2 + state.stackPointer * -1658466193];
            // Packet body: a byte holding the measured text length plus one, the text, then one
            // flag byte.
            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeO, client.connection.cipher, 1105198752);
            packet.buffer.writeByte(ModelCache2.measureLength(text, 1835470838) + 1, -930524194);
            packet.buffer.writeString(text, (short)733);
            // Flag bits: first is 1, second 2, third 4; for example true, false, true gives 1 | 4
            // = 5, and all false sends 0.
            int flags = 0;
            if (firstFlag) {
                flags |= 1;
            }

            if (secondFlag) {
                flags |= 2;
            }

            if (thirdFlag) {
                flags |= 4;
            }

            packet.buffer.writeByte(flags, 1418917256);
            // Queued on the client connection, the same one whose cipher was used to create the
            // packet.
            client.connection.queuePacket(packet, -53917849);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.xr(" + ')');
        }
    }
    static final void pushClientVar(ScriptState state, byte dummy) {
        try {
            // Pushes one int onto intStack: the encoded pointer moves opposite to the pop in
            // dispatchScriptArg and the write lands one below the new decoded position. The value
            // is -1 while entryListState decodes to zero, else the decoded ignoreCount.
            if (-215015291 * client.entryListState == 0) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.ignoreCount * 1101385297;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.yh(" + ')');
        }
    }
    static final void skipOp(ScriptState state, byte dummy) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.agq(" + ')');
        }
    }
    static final void resetState(ScriptState state, int dummy) {
        try {
            Equality.refresh(-1190321407);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.ajg(" + ')');
        }
    }
    static final void fillGroundBytes(byte value, short dummy) {
        try {
            // Reuses the existing overlay array if present; otherwise allocates 4 planes by the
            // current map width and height and stores it back before filling, so later calls find
            // it.
            byte[][][] tiles = client.worldView.getTileOverlays(460153338);
            if (tiles == null) {
                tiles = new byte[4][client.worldView.getMapWidth((short)23218)][client.worldView.getMapHeight(1529318686)];
                client.worldView.setTileOverlaysWithFlag(tiles, 1114432659);
            }

            // Writes value into every cell of all 4 planes; width and height are re-read from
            // worldView on each pass, so an existing array must be at least that large in every
            // plane or the write throws ArrayIndexOutOfBoundsException.
            for(int plane = 0; plane < 4; ++plane) {
                for(int x = 0; x < client.worldView.getMapWidth((short)16894); ++x) {
                    for(int y = 0; y < client.worldView.getMapHeight(1529318686); ++y) {
                        tiles[plane][x][y] = value;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.hf(" + ')');
        }
    }

    static final void dispatchScriptArg(ScriptState state, int dummy) {
        try {
            // Pops one int from intStack (the pointer is moved before it is read), resolves it
            // through ComponentLookup.lookup, and runs the result's script with the same state.
            TextureSize.runScript(ComponentLookup.lookup(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -2015477986), state, 1305927799);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.jr(" + ')');
        }
    }

    /**
     * Picks the map frame and frame set for a mode and the current target zoom; modes 0, 1 and 2
     * map to rows 0 to 2, and any other mode returns without touching either global.
     */
    static void updateScaleTables(int mode, int dummy) {
        try {
            int row;
            if (mode == 0) {
                row = 0;
            } else if (1 == mode) {
                row = 1;
            } else {
                if (mode != 2) {
                    return;
                }

                row = 2;
            }

            // Only the scales 2, 3, 4, 6 and 8 or more have table entries.
            int column;
            // Exact floating-point equality: a zoom below 2.0, or one such as 2.5 or 7.0, matches
            // no case and returns, leaving Registry.textRenderer and CacheLoader.instance as they
            // were, while any zoom of 8.0 or above shares column 4.
            if (2.0 == MapScene.targetZoom) {
                column = 0;
            } else if (3.0 == MapScene.targetZoom) {
                column = 1;
            } else if (4.0 == MapScene.targetZoom) {
                column = 2;
            } else if (MapScene.targetZoom == 6.0) {
                column = 3;
            } else {
                if (!(MapScene.targetZoom >= 8.0)) {
                    return;
                }

                column = 4;
            }

            // Both globals are set from the same row and column, so here they change together;
            // mode 1 at zoom 6.0, for example, takes mapFrames[1][3] and mapFrameSets[1][3].
            Registry.textRenderer = MapScene.mapFrames[row][column];
            CacheLoader.instance = MapScene.mapFrameSets[row][column];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "gn.ew(" + ')');
        }
    }
}
