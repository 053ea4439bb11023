/*
 * Drives an environment-mapped texture pass on texture unit 1 through two display lists that the
 * constructor records once. List 0 sets unit 1's combine and source state and turns on generated
 * texture coordinates; list 1 restores those settings and loads identity into the matrix for mode
 * 5890. The applyMapped variants play list 0, bind the manager's current surface on unit 1, load
 * its projection matrix with a (1, -1, -1) scale and set applied. The resetState variants read
 * applied to choose between playing list 1 and only resetting the alpha source. The A, B and C
 * variants of each step have identical bodies and must be changed together.
 */
package unnamed;

import jaggl.OpenGL;

public class EnvironmentMapPass extends RenderPass {

    /**
     * Index of the teardown list, recorded second in the constructor; it reverses what slot 0 sets
     * up.
     */
    final static char SLOT_ONE = 1;

    /**
     * Holds both recorded lists. It stays null when the manager's flagGo is false, which sends
     * every apply call into its fallback branch.
     */
    DisplayList textureCoordGen;

    /**
     * Index of the setup list; the static initializer assigns it 0.
     */
    final static char SLOT_ZERO;

    /**
     * Set only by an apply that found textureCoordGen, a surface and enabled all present. Reset
     * reads it to decide what to undo and then clears it, so reset plays list 1 only after a
     * successful apply.
     */
    boolean applied;

    /**
     * Undoes an apply. When applied is set, it plays list 1 and unbinds unit 1, leaving unit 0
     * active; otherwise it restores only unit 0's alpha source. Both paths end with combine modes
     * 8448/8448 and applied false, so a second call takes the alpha-source path.
     */
    @Override
    void resetState() {
        if (this.applied) {
            this.textureCoordGen.callListIndex(SLOT_ONE);
            this.textureManager.setActiveTexture(1);
            this.textureManager.bindTexture(null);
            this.textureManager.setActiveTexture(0);
        } else this.textureManager.setTexEnvAlphaSource(0, 5890, 770);

        this.textureManager.setCombineModes(8448, 8448);
        this.applied = false;
    }

    /**
     * Off state changes only the combine modes and leaves unit 1 and applied untouched.
     */
    @Override
    void applyOff(boolean enabled) {
        this.textureManager.setCombineModes(8448, 7681);
    }

    /**
     * Needs a recorded list, a current surface and enabled, all at once. If any one is missing, it
     * only changes unit 0's alpha source and leaves applied as it was.
     */
    @Override
    void applyMapped(boolean enabled) {
        TextureCube surface = this.textureManager.getCurrentSurface();
        if (this.textureCoordGen != null && surface != null && enabled) {

            this.textureCoordGen.callListIndex(SLOT_ZERO);
            this.textureManager.setActiveTexture(1);
            this.textureManager.bindTexture(surface);
            // The projection matrix is converted into the manager's shared matrixBuffer and loaded
            // under mode 5890. Mode 5888 is restored right after, so later matrix calls go to that
            // mode again.
            OpenGL.glMatrixMode(5890);
            OpenGL.glLoadMatrixf(this.textureManager.projectionMatrix.toMatrix3d(this.textureManager.matrixBuffer), 0);
            // The scale is multiplied onto the loaded matrix, so the Y and Z of incoming
            // coordinates are negated before that matrix applies.
            OpenGL.glScalef(1.0F, -1.0F, -1.0F);
            OpenGL.glMatrixMode(5888);
            // Unit 0 is made active again, so binds made after this call go to unit 0 rather than
            // to the cube surface on unit 1.
            this.textureManager.setActiveTexture(0);
            this.applied = true;
        } else {
            this.textureManager.setTexEnvAlphaSource(0, 34168, 770);
        }

    }

    @Override
    void applyOffB(boolean enabled) {
        this.textureManager.setCombineModes(8448, 7681);

    }

    /**
     * Same body as resetState; keep the three copies matching.
     */
    @Override
    void resetStateB() {
        if (this.applied) {
            this.textureCoordGen.callListIndex(SLOT_ONE);
            this.textureManager.setActiveTexture(1);
            this.textureManager.bindTexture(null);
            this.textureManager.setActiveTexture(0);
        } else this.textureManager.setTexEnvAlphaSource(0, 5890, 770);

        this.textureManager.setCombineModes(8448, 8448);
        this.applied = false;
    }

    /**
     * The range hooks need no work in this pass.
     */
    @Override
    void configureRangeA(int from, int to) {
    }

    /**
     * Binds the texture on whichever unit is active, then sets that unit's combine mode to the
     * given value.
     */
    @Override
    void bindWithMode(GlTexture texture, int mode) {
        this.textureManager.bindTexture(texture);
        this.textureManager.setCombineMode(mode);

    }

    /**
     * Copy of applyMapped; the same preconditions and applied handling hold.
     */
    @Override
    void applyMappedB(boolean enabled) {
        TextureCube surface = this.textureManager.getCurrentSurface();
        if (this.textureCoordGen != null && surface != null && enabled) {

            this.textureCoordGen.callListIndex(SLOT_ZERO);
            this.textureManager.setActiveTexture(1);
            this.textureManager.bindTexture(surface);
            OpenGL.glMatrixMode(5890);
            OpenGL.glLoadMatrixf(this.textureManager.projectionMatrix.toMatrix3d(this.textureManager.matrixBuffer), 0);
            OpenGL.glScalef(1.0F, -1.0F, -1.0F);
            OpenGL.glMatrixMode(5888);
            this.textureManager.setActiveTexture(0);
            this.applied = true;
        } else {
            this.textureManager.setTexEnvAlphaSource(0, 34168, 770);
        }
    }

    /**
     * Each capability query of this pass answers true.
     */
    @Override
    boolean supportsModeA() {
        return true;
    }

    @Override
    void applyOffC(boolean enabled) {
        this.textureManager.setCombineModes(8448, 7681);

    }

    @Override
    void bindWithModeB(GlTexture texture, int mode) {
        this.textureManager.bindTexture(texture);
        this.textureManager.setCombineMode(mode);

    }

    @Override
    void resetStateC() {
        if (this.applied) {
            this.textureCoordGen.callListIndex(SLOT_ONE);
            this.textureManager.setActiveTexture(1);
            this.textureManager.bindTexture(null);
            this.textureManager.setActiveTexture(0);
        } else this.textureManager.setTexEnvAlphaSource(0, 5890, 770);

        this.textureManager.setCombineModes(8448, 8448);
        this.applied = false;
    }

    @Override
    boolean requiresFlush() {
        return true;
    }

    @Override
    void configureRangeB(int from, int to) {
    }

    @Override
    void configureRangeC(int from, int to) {
    }

    /**
     * Third copy of applyMapped.
     */
    @Override
    void applyMappedC(boolean enabled) {
        TextureCube surface = this.textureManager.getCurrentSurface();
        if (this.textureCoordGen != null && surface != null && enabled) {

            this.textureCoordGen.callListIndex(SLOT_ZERO);
            this.textureManager.setActiveTexture(1);
            this.textureManager.bindTexture(surface);
            OpenGL.glMatrixMode(5890);
            OpenGL.glLoadMatrixf(this.textureManager.projectionMatrix.toMatrix3d(this.textureManager.matrixBuffer), 0);
            OpenGL.glScalef(1.0F, -1.0F, -1.0F);
            OpenGL.glMatrixMode(5888);
            this.textureManager.setActiveTexture(0);
            this.applied = true;
        } else {
            this.textureManager.setTexEnvAlphaSource(0, 34168, 770);
        }
    }

    @Override
    void bindWithModeC(GlTexture texture, int mode) {
        this.textureManager.bindTexture(texture);
        this.textureManager.setCombineMode(mode);

    }

    @Override
    void bindWithModeD(GlTexture texture, int mode) {
        this.textureManager.bindTexture(texture);
        this.textureManager.setCombineMode(mode);
    }

    @Override
    boolean supportsA() {
        return true;
    }

    @Override
    boolean supportsB() {
        return true;
    }

    /**
     * Records both display lists using the manager's texture state. When flagGo is false, it
     * returns before creating them and leaves textureCoordGen null.
     */
    EnvironmentMapPass(GlContext manager) {
        super(manager);
        if (!manager.flagGo) return;

        // Two list slots: 0 for setup and 1 for teardown, matching SLOT_ZERO and SLOT_ONE.
        this.textureCoordGen = new DisplayList(manager, 2);
        this.textureCoordGen.newList(0);
        textureManager.setActiveTexture(1);
        textureManager.setCombineModes(34165, 7681);
        textureManager.setCombineSourceOperand(2, 34168, 770);
        textureManager.setTexEnvAlphaSource(0, 34167, 770);
        // Sets the same generation mode on three coordinates, then enables three capabilities.
        // Unit 0 is reselected before the list closes.
        OpenGL.glTexGeni(8192, 9472, 34066);
        OpenGL.glTexGeni(8193, 9472, 34066);
        OpenGL.glTexGeni(8194, 9472, 34066);
        OpenGL.glEnable(3168);
        OpenGL.glEnable(3169);
        OpenGL.glEnable(3170);
        textureManager.setActiveTexture(0);
        this.textureCoordGen.endList();
        // The teardown list mirrors the setup. It restores the combine modes, source operand and
        // alpha source, disables the same three capabilities and resets the matrix for mode 5890
        // to identity.
        this.textureCoordGen.newList(1);
        textureManager.setActiveTexture(1);
        textureManager.setCombineModes(8448, 8448);
        textureManager.setCombineSourceOperand(2, 34166, 770);
        textureManager.setTexEnvAlphaSource(0, 5890, 770);
        OpenGL.glDisable(3168);
        OpenGL.glDisable(3169);
        OpenGL.glDisable(3170);
        OpenGL.glMatrixMode(5890);
        OpenGL.glLoadIdentity();
        OpenGL.glMatrixMode(5888);
        textureManager.setActiveTexture(0);
        this.textureCoordGen.endList();
    }

    static {
        SLOT_ZERO = 0;
    }
}
