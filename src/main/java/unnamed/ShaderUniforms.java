/*
 * Looks up and caches one OpenGL uniform location per shader program held in a ProgramSet. The
 * locations array is sized lazily from the registry's child count on the first lookup. Each of the
 * five boolean lookups fetches the program at an index, asks glGetUniformLocation for the uniform
 * named by getLabel, stores the result at that index and reports whether it was found. The int
 * getters then read the cached value back, either at a given index or at the registry's current
 * index. Until a lookup has run, the array is null, and an index not yet looked up still holds 0.
 */
package unnamed;

import jaggl.OpenGL;

public class ShaderUniforms extends SettingDefinition {
    ProgramSet registry;
    int[] locations = null;

    ShaderUniforms(ProgramSet registry, FrameDefinition provider) {
        super(provider);
        this.registry = registry;
    }

    @Override
    public final int getPriority(int index) {
        return locations[index];
    }

    @Override
    public final int getWeight(int index) {
        return locations[index];
    }

    @Override
    public final int getDepth(int index) {
        return locations[index];
    }

    final int getLightingLocation() {
        // Reads the slot of the program the registry currently marks, so the result follows
        // whichever program is current at call time; it throws if no lookup has allocated the
        // array yet.
        return locations[registry.getCurrentIndex((short) 255)];
    }

    final int getColorLocation() {
        return locations[registry.getCurrentIndex((short) 255)];
    }

    final int getNormalLocation() {
        return locations[registry.getCurrentIndex((short) 255)];
    }

    final int getDefaultLocation() {
        return locations[registry.getCurrentIndex((short) 255)];
    }

    @Override
    public boolean isSelectable(int index) {
        if (locations == null) {
            locations = new int[registry.getChildCount((byte) -128)];
        }
        ShaderProgram2 program = (ShaderProgram2) registry.getChild(index, (byte) 14);
        locations[index] = OpenGL.glGetUniformLocation(program.programId, getLabel((byte) -128));
        // glGetUniformLocation yields -1 when the program has no active uniform of that name, so
        // false means the uniform is absent or inactive in that program.
        return locations[index] != -1;
    }

    @Override
    public boolean isLocked(int index) {
        if (locations == null) {
            locations = new int[registry.getChildCount((byte) -124)];
        }
        ShaderProgram2 program = (ShaderProgram2) registry.getChild(index, (byte) 36);
        locations[index] = OpenGL.glGetUniformLocation(program.programId, getLabel((byte) -47));
        return locations[index] != -1;
    }

    @Override
    public boolean isHandled(int index) {
        if (locations == null) {
            locations = new int[registry.getChildCount((byte) -56)];
        }
        ShaderProgram2 program = (ShaderProgram2) registry.getChild(index, (byte) 85);
        locations[index] = OpenGL.glGetUniformLocation(program.programId, getLabel((byte) -70));
        return locations[index] != -1;
    }

    @Override
    public boolean accepts(int index) {
        if (locations == null) {
            locations = new int[registry.getChildCount((byte) -59)];
        }
        ShaderProgram2 program = (ShaderProgram2) registry.getChild(index, (byte) 64);
        locations[index] = OpenGL.glGetUniformLocation(program.programId, getLabel((byte) -37));
        return locations[index] != -1;
    }

    @Override
    public boolean isActive(int index) {
        if (locations == null) {
            locations = new int[registry.getChildCount((byte) -90)];
        }
        ShaderProgram2 program = (ShaderProgram2) registry.getChild(index, (byte) 90);
        locations[index] = OpenGL.glGetUniformLocation(program.programId, getLabel((byte) -34));
        return locations[index] != -1;
    }
}
