/*
 * Wraps a pair of Direct3D shaders, one vertex and one pixel, built from bytecode the renderer
 * reads at construction, and keeps a CPU-side copy of each stage's float constant registers. A
 * link call (isVisible, isValid, isSupported or isAlive) creates the device shaders, walks the
 * bindings' fields and slots to find the highest register each stage uses, and sizes the two
 * constant arrays. A link call must succeed before any setter runs, since until then both arrays
 * are null. Setters write into the arrays and mark the stage dirty, through either a uniform's
 * looked-up registers or a packed stage/register id, and uploadConstants later sends each dirty
 * stage to the device through the renderer's scratch memory. Release paths either free the shader
 * handles at once or queue them on the renderer, zeroing each handle so it is handed over only
 * once.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public final class ShaderProgram extends DrawSurface {
	/**
	 * Set only after a link call has created the shaders and sized the constant arrays; once it is
	 * true, every link method returns true at once without touching the device again.
	 */
	boolean linked = false;
	/**
	 * Assigned only by the three-argument constructor, and only after the delegated constructor
	 * has already registered this program with the renderer passed in.
	 */
	D3dRenderer context;
	/**
	 * Supplies the fields and slots scanned while linking, and this program's position among its
	 * children.
	 */
	ShaderBindings bindings;
	/**
	 * Shader constants per stage (0 = vertex, 1 = pixel), 4 floats per register.
	 */
	final float[][] constants = new float[2][];
	/**
	 * One flag per stage, indexed like constants; any setter raises the flag of the stage it
	 * wrote, and uploadConstants clears it after sending that stage.
	 */
	final boolean[] dirty;
	/**
	 * Device handle, 0 when no vertex shader exists; the release paths compare it against 0, so
	 * each handle is released or queued only once.
	 */
	long vertexShader;
	/**
	 * Vertex bytecode, null when the definition has no label, in which case linking creates no
	 * vertex shader.
	 */
	byte[] vertexCode;
	long pixelShader;
	/**
	 * Pixel bytecode, null when the definition has no action.
	 */
	byte[] pixelCode;
	/**
	 * Shared scratch buffer for matrix data.
	 */
	static final float[] scratchMatrix = new float[4 * 4];
	/**
	 * Index into constants and dirty; a packed id whose high 16 bits are 0 addresses the vertex
	 * arrays.
	 */
	static final int VERTEX_STAGE = 0;
	/**
	 * A packed id whose high 16 bits are 1 addresses the pixel arrays.
	 */
	static final int PIXEL_STAGE = 1;

	/**
	 * Delegates first, so registration with the renderer happens before context and bindings are
	 * assigned here.
	 */
	ShaderProgram(D3dRenderer context, ShaderBindings bindings, ComponentDefinition2 definition) {
		this(context, definition);
		this.context = context;
		this.bindings = bindings;
	}

	/**
	 * Used on its own, this constructor leaves the context and bindings fields null, and a later
	 * link call would fail when it reaches them.
	 */
	ShaderProgram(D3dRenderer context,ComponentDefinition2 definition) {
		this.dirty = new boolean[2];
		label = definition.identifier;
		if(definition.label!=null) {
			// The bytecode is read through the constructor's context parameter rather than the
			// field, because the field is still unset at this point.
			vertexCode = context.readShaderBytes(nameA = definition.label);
		}
		if(definition.action!=null) {
			pixelCode = context.readShaderBytes(nameB = definition.action);
		}
		// Registration comes last, after both code arrays have been loaded or left null.
		context.registerShader(this);
	}

	/**
	 * Creates the D3D shaders and sizes the constant arrays from the bound uniforms.
	 */
	@Override
	public boolean isVisible() {
	    // Linking happens once per object; later calls skip all device work and keep the existing
	    // constant arrays, so values written earlier survive.
	    if (linked) {
	        return true;
	    }
	    
	    // A missing bytecode array gives a 0 handle instead of a call into the device.
	    vertexShader = vertexCode ==null? 0: IDirect3DDevice.CreateVertexShader(context.device, vertexCode);
	    pixelShader = pixelCode==null?0:IDirect3DDevice.CreatePixelShader(context.device, pixelCode);
	    // Linking fails only when neither stage produced a shader; linked stays false, so the next
	    // call tries again. Either stage alone is enough to go on.
	    if (vertexShader ==0 && pixelShader ==0) {
	        return false;
	    }
	    
	    // Linear search for this program among the bindings' children; the index stays -1 if it is
	    // not found.
	    int myIndex = -1;
	    for (int i = 0; i < bindings.getChildCount((byte)-116); i++) {
	        if (bindings.getChild(i, (byte)53) == this) {
	            myIndex = i;
	            break;
	        }
	    }
	    int oglCount = bindings.getFieldCount(759462637);
	    int d3dCount = bindings.getSlotCount((byte)22);
	
	    // Each field and then each slot is told this program's index before their register tables
	    // are read below.
	    for (int i = 0; i < oglCount; i++) {
	        bindings.getFieldAt(i, -2006556050).accepts(myIndex);
	    }
	    for (int i = 0; i < d3dCount; i++) {
	        bindings.getObjectAt(i, 1165372389).accepts(myIndex);
	    }
	
	    int oglMaxRegister = 0;
	    int d3dMaxRegister = 0;
	    // prefIndex picks the column of every entry's primaryTable and secondaryTable that belongs
	    // to this program.
	    int prefIndex = bindings.indexOfChild(this,1655030328);
	
	    // Indices below oglCount are fields and the rest are slots shifted down by oglCount, so a
	    // single loop covers both lists.
	    for (int i = 0; i < oglCount + d3dCount; i++) {
	        IndexedLookup lookup = (IndexedLookup) (i < oglCount
	                ? bindings.getFieldAt(i, -2006556050)
	                : bindings.getObjectAt(i - oglCount, 1165372389));
	        Token type = lookup.getKind(-258912399);
	        // Register count for one entry: 1 for a plain value; for a TOKEN_3 kind, the element
	        // kind comes from getAltKind and the element count from getLevel.
	        int arraySize = 1;
	        if (type == Token.TOKEN_3) {
	            type = lookup.getAltKind(635051846);
	            arraySize = lookup.getLevel(-526320946);
	        }
	        // The product of the kind's value and a fixed multiplier picks how many registers one
	        // element spans: 3, 1, 2 or 4. Any other product gives 0, so the entry then extends no
	        // stage beyond its base register.
	        switch (type.value * -1407066933) {
	            case 1: case 2: case 14: case 54:
	                arraySize *= 3;
	                break;
	            case 7: case 27: case 37: case 56: case 98:
	                break;
	            case 29: case 71: case 103: case 117:
	                arraySize *= 2;
	                break;
	            case 43: case 58: case 80: case 116:
	                arraySize *= 4;
	                break;
	            default:
	                arraySize = 0;
	                break;
	        }
	        // A negative base means the entry has no vertex-stage register for this program.
	        // Otherwise the end is base plus size: base 8, a TOKEN_3 entry of level 5 and a
	        // four-register element kind give 8 + 20 = 28, so the vertex array gets at least 112
	        // floats.
	        if (lookup.primaryTable[prefIndex] >= 0) {
	            int reg = lookup.primaryTable[prefIndex] + arraySize;
	            if (oglMaxRegister < reg) oglMaxRegister = reg;
	        }
	        // The same rule applies to the pixel stage through secondaryTable; the two maxima grow
	        // independently of each other.
	        if (lookup.secondaryTable[prefIndex] >= 0) {
	            int reg = lookup.secondaryTable[prefIndex] + arraySize;
	            if (d3dMaxRegister < reg) d3dMaxRegister = reg;
	        }
	    }
	
	    // vertex stage: registers c[0..oglMaxRegister-1], 4 floats per register
	    constants[VERTEX_STAGE] = new float[oglMaxRegister * 4];
	    // pixel stage: registers c[0..d3dMaxRegister-1], 4 floats per register
	    constants[PIXEL_STAGE] = new float[d3dMaxRegister * 4];
	
	    // Set only after both arrays exist; with no bound entries they have length 0, and uploads
	    // then send zero registers.
	    linked = true;
	    return true;
	}
	/**
	 * Runs the same link steps as isVisible, differing only in the integer arguments passed to the
	 * bindings and lookup calls; linked is shared, so once any link method succeeds the others
	 * return true immediately.
	 */
	@Override
	public boolean isValid() {
        if (linked) {
            return true;
        }
        
        vertexShader = vertexCode ==null? 0: IDirect3DDevice.CreateVertexShader(context.device, vertexCode);
        pixelShader = pixelCode==null?0:IDirect3DDevice.CreatePixelShader(context.device, pixelCode);
        if (vertexShader ==0 && pixelShader ==0) {
            return false;
        }
        
        int myIndex = -1;
        for (int i = 0; i < bindings.getChildCount((byte)-38); i++) {
            if (bindings.getChild(i, (byte)30) == this) {
                myIndex = i;
                break;
            }
        }
        int oglCount = bindings.getFieldCount(759462637);
        int d3dCount = bindings.getSlotCount((byte)95);
    
        for (int i = 0; i < oglCount; i++) {
            bindings.getFieldAt(i, -2006556050).accepts(myIndex);
        }
        for (int i = 0; i < d3dCount; i++) {
            bindings.getObjectAt(i, 1165372389).accepts(myIndex);
        }
    
        int oglMaxRegister = 0;
        int d3dMaxRegister = 0;
        int prefIndex = bindings.indexOfChild(this,1106777811);
    
        for (int i = 0; i < oglCount + d3dCount; i++) {
            IndexedLookup lookup = (IndexedLookup) (i < oglCount
                    ? bindings.getFieldAt(i, -2006556050)
                    : bindings.getObjectAt(i - oglCount, 1165372389));
            Token type = lookup.getKind(-258912399);
            int arraySize = 1;
            if (type == Token.TOKEN_3) {
                type = lookup.getAltKind(-1741991502);
                arraySize = lookup.getLevel(1263439141);
            }
            switch (type.value * -1407066933) {
                case 1: case 2: case 14: case 54:
                    arraySize *= 3;
                    break;
                case 7: case 27: case 37: case 56: case 98:
                    break;
                case 29: case 71: case 103: case 117:
                    arraySize *= 2;
                    break;
                case 43: case 58: case 80: case 116:
                    arraySize *= 4;
                    break;
                default:
                    arraySize = 0;
                    break;
            }
            if (lookup.primaryTable[prefIndex] >= 0) {
                int reg = lookup.primaryTable[prefIndex] + arraySize;
                if (oglMaxRegister < reg) oglMaxRegister = reg;
            }
            if (lookup.secondaryTable[prefIndex] >= 0) {
                int reg = lookup.secondaryTable[prefIndex] + arraySize;
                if (d3dMaxRegister < reg) d3dMaxRegister = reg;
            }
        }
    
        // vertex stage: registers c[0..oglMaxRegister-1], 4 floats per register
        constants[VERTEX_STAGE] = new float[oglMaxRegister * 4];
        // pixel stage: registers c[0..d3dMaxRegister-1], 4 floats per register
        constants[PIXEL_STAGE] = new float[d3dMaxRegister * 4];
    
        linked = true;
        return true;
    }
	/**
	 * Same link sequence again: create shaders, scan fields and slots, size both arrays from the
	 * largest end register, then set linked.
	 */
	@Override
	public boolean isSupported() {
	    if (linked) {
	        return true;
	    }
	
	    vertexShader = vertexCode ==null? 0: IDirect3DDevice.CreateVertexShader(context.device, vertexCode);
	    pixelShader = pixelCode==null?0:IDirect3DDevice.CreatePixelShader(context.device, pixelCode);
	    if (vertexShader ==0 && pixelShader ==0) {
	        return false;
	    }
	    
	    int myIndex = -1;
	    for (int i = 0; i < bindings.getChildCount((byte)-101); i++) {
	        if (bindings.getChild(i, (byte)86) == this) {
	            myIndex = i;
	            break;
	        }
	    }
	    int oglCount = bindings.getFieldCount(759462637);
	    int d3dCount = bindings.getSlotCount((byte)124);
	
	    for (int i = 0; i < oglCount; i++) {
	        bindings.getFieldAt(i, -2006556050).accepts(myIndex);
	    }
	    for (int i = 0; i < d3dCount; i++) {
	        bindings.getObjectAt(i, 1165372389).accepts(myIndex);
	    }
	
	    int oglMaxRegister = 0;
	    int d3dMaxRegister = 0;
	    int prefIndex = bindings.indexOfChild(this,1811850251);
	
	    for (int i = 0; i < oglCount + d3dCount; i++) {
	        IndexedLookup lookup = (IndexedLookup) (i < oglCount
	                ? bindings.getFieldAt(i, -2006556050)
	                : bindings.getObjectAt(i - oglCount, 1165372389));
	        Token type = lookup.getKind(-258912399);
	        int arraySize = 1;
	        if (type == Token.TOKEN_3) {
	            type = lookup.getAltKind(1735532002);
	            arraySize = lookup.getLevel(-1822221812);
	        }
	        switch (type.value * -1407066933) {
	            case 1: case 2: case 14: case 54:
	                arraySize *= 3;
	                break;
	            case 7: case 27: case 37: case 56: case 98:
	                break;
	            case 29: case 71: case 103: case 117:
	                arraySize *= 2;
	                break;
	            case 43: case 58: case 80: case 116:
	                arraySize *= 4;
	                break;
	            default:
	                arraySize = 0;
	                break;
	        }
	        if (lookup.primaryTable[prefIndex] >= 0) {
	            int reg = lookup.primaryTable[prefIndex] + arraySize;
	            if (oglMaxRegister < reg) oglMaxRegister = reg;
	        }
	        if (lookup.secondaryTable[prefIndex] >= 0) {
	            int reg = lookup.secondaryTable[prefIndex] + arraySize;
	            if (d3dMaxRegister < reg) d3dMaxRegister = reg;
	        }
	    }
	
	    // vertex stage: registers c[0..oglMaxRegister-1], 4 floats per register
	    constants[VERTEX_STAGE] = new float[oglMaxRegister * 4];
	    // pixel stage: registers c[0..d3dMaxRegister-1], 4 floats per register
	    constants[PIXEL_STAGE] = new float[d3dMaxRegister * 4];
	
	    linked = true;
	    return true;
	}
	/**
	 * Same link sequence as the other three; a failure leaves linked false and the handles at 0,
	 * so a later call repeats everything.
	 */
	@Override
	public boolean isAlive() {
	    if (linked) {
	        return true;
	    }
	    
	    vertexShader = vertexCode ==null? 0: IDirect3DDevice.CreateVertexShader(context.device, vertexCode);
	    pixelShader = pixelCode==null?0:IDirect3DDevice.CreatePixelShader(context.device, pixelCode);
	    if (vertexShader ==0 && pixelShader ==0) {
	        return false;
	    }
	    
	    int myIndex = -1;
	    for (int i = 0; i < bindings.getChildCount((byte)-70); i++) {
	        if (bindings.getChild(i, (byte)52) == this) {
	            myIndex = i;
	            break;
	        }
	    }
	    int oglCount = bindings.getFieldCount(759462637);
	    int d3dCount = bindings.getSlotCount((byte)24);
	
	    for (int i = 0; i < oglCount; i++) {
	        bindings.getFieldAt(i, -2006556050).accepts(myIndex);
	    }
	    for (int i = 0; i < d3dCount; i++) {
	        bindings.getObjectAt(i, 1165372389).accepts(myIndex);
	    }
	
	    int oglMaxRegister = 0;
	    int d3dMaxRegister = 0;
	    int prefIndex = bindings.indexOfChild(this,2079741970);
	
	    for (int i = 0; i < oglCount + d3dCount; i++) {
	        IndexedLookup lookup = (IndexedLookup) (i < oglCount
	                ? bindings.getFieldAt(i, -2006556050)
	                : bindings.getObjectAt(i - oglCount, 1165372389));
	        Token type = lookup.getKind(-258912399);
	        int arraySize = 1;
	        if (type == Token.TOKEN_3) {
	            type = lookup.getAltKind(-1388966183);
	            arraySize = lookup.getLevel(219110777);
	        }
	        switch (type.value * -1407066933) {
	            case 1: case 2: case 14: case 54:
	                arraySize *= 3;
	                break;
	            case 7: case 27: case 37: case 56: case 98:
	                break;
	            case 29: case 71: case 103: case 117:
	                arraySize *= 2;
	                break;
	            case 43: case 58: case 80: case 116:
	                arraySize *= 4;
	                break;
	            default:
	                arraySize = 0;
	                break;
	        }
	        if (lookup.primaryTable[prefIndex] >= 0) {
	            int reg = lookup.primaryTable[prefIndex] + arraySize;
	            if (oglMaxRegister < reg) oglMaxRegister = reg;
	        }
	        if (lookup.secondaryTable[prefIndex] >= 0) {
	            int reg = lookup.secondaryTable[prefIndex] + arraySize;
	            if (d3dMaxRegister < reg) d3dMaxRegister = reg;
	        }
	    }
	
	    // vertex stage: registers c[0..oglMaxRegister-1], 4 floats per register
	    constants[VERTEX_STAGE] = new float[oglMaxRegister * 4];
	    // pixel stage: registers c[0..d3dMaxRegister-1], 4 floats per register
	    constants[PIXEL_STAGE] = new float[d3dMaxRegister * 4];
	
	    linked = true;
	    return true;
	}
	
	/**
	 * Releases both handles immediately through IUnknown.Release instead of queueing them, then
	 * unregisters from the renderer. Zeroing each handle keeps any later release path from
	 * touching it again.
	 */
	@Override
	public void onSelect() {
	    if (vertexShader != 0) {
	        IUnknown.Release(vertexShader);
	        vertexShader = 0;
	    }
	    if (pixelShader != 0) {
	        IUnknown.Release(pixelShader);
	        pixelShader = 0;
	    }
		context.unregisterShader(this);
	}
	
	/**
	 * Same immediate release and unregistration as onSelect.
	 */
	@Override
	public void onCancel() {
	    if (vertexShader != 0) {
	        IUnknown.Release(vertexShader);
	        vertexShader = 0;
	    }
	    if (pixelShader != 0) {
	        IUnknown.Release(pixelShader);
	        pixelShader = 0;
	    }
		context.unregisterShader(this);
	}
	/**
	 * Queues the handles on the renderer instead of releasing them here, and zeroes them so a
	 * second call queues nothing. Unlike onSelect, the program stays registered.
	 */
	void releaseShaders() {
	    if (vertexShader != 0) {
	        context.addPendingRelease(vertexShader);
	        vertexShader = 0;
	    }
	    if (pixelShader != 0) {
	        context.addPendingRelease(pixelShader);
	        pixelShader = 0;
	    }
	}
	void releaseHandles() {
	    releaseShaders();
	}
	/**
	 * Queues both handles exactly as releaseShaders does.
	 */
	void releaseDevice() {
	    if (vertexShader != 0) {
	        context.addPendingRelease(vertexShader);
	        vertexShader = 0;
	    }
	    if (pixelShader != 0) {
	        context.addPendingRelease(pixelShader);
	        pixelShader = 0;
	    }
	}
	
	/**
	 * Runs on the finalizer thread, so handles are only queued on the renderer; handles already
	 * zeroed by an earlier release are skipped.
	 */
	@Override
	protected void finalize() {
	    releaseShaders();
	}
	/**
	 * Copies dirty constants into the renderer's scratch memory and uploads them to the device.
	 */
	void uploadConstants() {
	    // Each float takes 4 bytes from scratchAddress on, so float 5 lands at scratchAddress +
	    // 20; the register count given to the device is length / 4, starting at register 0.
	    if (dirty[VERTEX_STAGE]) {
	        for (int i = 0; i < constants[VERTEX_STAGE].length; i++) {
	            context.unsafe.putFloat(context.scratchAddress + i * 4, constants[VERTEX_STAGE][i]);
	        }
	        IDirect3DDevice.SetVertexShaderConstantF(context.device, 0, context.scratchAddress, constants[VERTEX_STAGE].length / 4);
	        // Cleared only after the upload call has returned, so values written later mark the
	        // stage dirty again.
	        dirty[VERTEX_STAGE] = false;
	    }
	    // The pixel stage reuses the same scratch memory, overwriting what the vertex upload read,
	    // which is why the vertex call is made first.
	    if (dirty[PIXEL_STAGE]) {
	        for (int i = 0; i < constants[PIXEL_STAGE].length; i++) {
	            context.unsafe.putFloat(context.scratchAddress + i * 4, constants[PIXEL_STAGE][i]);
	        }
	        IDirect3DDevice.SetPixelShaderConstantF(context.device, 0, context.scratchAddress, constants[PIXEL_STAGE].length / 4);
	        dirty[PIXEL_STAGE] = false;
	    }
	}
	/**
	 * Copies count floats starting at register * 4, so one call may span several registers:
	 * register 2 with count 8 fills floats 8 to 15, registers 2 and 3. A range past the array end
	 * throws before dirty is set.
	 */
	final void writeVertexFloats(int register, float[] src, int count) {
	    System.arraycopy(src, 0, constants[VERTEX_STAGE], register * 4, count);
	    dirty[VERTEX_STAGE] = true;
	}
	/**
	 * Same placement into the vertex array as writeVertexFloats.
	 */
	final void writeVertexFloatsAlt(int register, float[] src, int count) {
	    System.arraycopy(src, 0, constants[VERTEX_STAGE], register * 4, count);
	    dirty[VERTEX_STAGE] = true;
	}
	final void writeVertexFloatsB(int register, float[] src, int count) {
	    System.arraycopy(src, 0, constants[VERTEX_STAGE], register * 4, count);
	    dirty[VERTEX_STAGE] = true;
	}
	final void writeVertexFloatsC(int register, float[] src, int count) {
	    System.arraycopy(src, 0, constants[VERTEX_STAGE], register * 4, count);
	    dirty[VERTEX_STAGE] = true;
	}
	/**
	 * Pixel counterpart of writeVertexFloats, with the same register * 4 placement and the same
	 * bounds behaviour.
	 */
	final void writePixelFloats(int register, float[] src, int count) {
	    System.arraycopy(src, 0, constants[PIXEL_STAGE], register * 4, count);
	    dirty[PIXEL_STAGE] = true;
	}
	final void writePixelFloatsAlt(int register, float[] src, int count) {
	    System.arraycopy(src, 0, constants[PIXEL_STAGE], register * 4, count);
	    dirty[PIXEL_STAGE] = true;
	}
	/**
	 * The high 16 bits of the id select the stage, the low 16 bits the register.
	 */
	@Override
	void uploadMatrixAt(int offsetIds, Matrix fs) {
	    // The high half is the stage index, and any value other than 0 or 1 throws on the array
	    // lookup. For example, 0x10003 gives stage 1 and register 3, so the 2x4 matrix fills pixel
	    // floats 12 to 19.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = offsetIds & 0xFFFF;
	    // writeTo2x4 fills the shared static scratchMatrix, and its result is copied out straight
	    // away, before any other call can refill the buffer.
	    System.arraycopy(fs.writeTo2x4(scratchMatrix), 0, constants[uploadToken], uploadPFId * 4, 2 * 4);
	    dirty[uploadToken] = true;
	}
	@Override
	void setVec2RegisterAlt(SettingDefinition uniform, float x, float y) {
	    // readPrimaryA gives the vertex register and readSecondaryA the pixel register; a negative
	    // value means the uniform has no register in that stage.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    // The kind is checked before anything is written, so a mismatched uniform leaves both
	    // arrays and both flags untouched.
	    if (uniform.getKind(-258912399) != Token.VEC2) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        // Only x and y of the register are written; its third and fourth floats keep whatever
	        // they held.
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setVec2VertexAlt(int offsetIds, Matrix fs) {
	    // Same packed-id decoding and two-register copy as uploadMatrixAt.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = offsetIds & 0xFFFF;
	    System.arraycopy(fs.writeTo2x4(scratchMatrix), 0, constants[uploadToken], uploadPFId * 4, 2 * 4);
	    dirty[uploadToken] = true;
	}
	@Override
	void setVec2(SettingDefinition uniform, float x, float y) {
	    // Same register lookup, VEC2 check and two-float writes as setVec2RegisterAlt.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.VEC2) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setVec2Pixel(int offsetIds, Matrix fs) {
	    // Decodes the stage from the id like the other packed-id setters, so it can write to
	    // either stage.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = offsetIds & 0xFFFF;
	    System.arraycopy(fs.writeTo2x4(scratchMatrix), 0, constants[uploadToken], uploadPFId * 4, 2 * 4);
	    dirty[uploadToken] = true;
	}
	@Override
	void setVec2RegisterPixel(SettingDefinition uniform, float x, float y) {
	    // Writes to every stage the uniform has a register in, vertex and pixel alike.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.VEC2) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setVec3At(int offsetIds, float x, float y, float z) {
	    int uploadToken = offsetIds >> 16;
	    // The register is scaled to a float offset here: id 0x00005 gives stage 0 and floats 20 to
	    // 22. The fourth float of the register is left unchanged.
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    constants[uploadToken][uploadPFId + 0] = x;
	    constants[uploadToken][uploadPFId + 1] = y;
	    constants[uploadToken][uploadPFId + 2] = z;
	    dirty[uploadToken] = true;
	}
	@Override
	void setVec3RegisterVertex(SettingDefinition uniform, float x, float y, float z) {
	    // The uniform must be VEC3; the fourth float of each target register keeps its old value.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.VEC3) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        constants[VERTEX_STAGE][offset + 2] = z;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        constants[PIXEL_STAGE][offset + 2] = z;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setVec3Pixel(int offsetIds, float x, float y, float z) {
	    // Same decoding as setVec3At: stage from the high half, float offset from the low half
	    // times 4.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    constants[uploadToken][uploadPFId + 0] = x;
	    constants[uploadToken][uploadPFId + 1] = y;
	    constants[uploadToken][uploadPFId + 2] = z;
	    dirty[uploadToken] = true;
	}
	@Override
	void setVec3(SettingDefinition uniform, float x, float y, float z) {
	    // Same VEC3 check and per-stage three-float writes as setVec3RegisterVertex.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.VEC3) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        constants[VERTEX_STAGE][offset + 2] = z;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        constants[PIXEL_STAGE][offset + 2] = z;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setVec3Register(SettingDefinition uniform, float x, float y, float z) {
	    // Again only stages with a non-negative register are written and flagged.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.VEC3) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        constants[VERTEX_STAGE][offset + 2] = z;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        constants[PIXEL_STAGE][offset + 2] = z;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	
	@Override
	void setVec3RegisterAlt(SettingDefinition uniform, float x, float y, float z) {
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.VEC3) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        constants[VERTEX_STAGE][offset + 2] = z;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        constants[PIXEL_STAGE][offset + 2] = z;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setVec4Pixel(int offsetIds, float x, float y, float z, float w) {
	    // Fills all four floats of one register: id 0x10000 writes pixel floats 0 to 3.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    constants[uploadToken][uploadPFId] = x;
	    constants[uploadToken][uploadPFId + 1] = y;
	    constants[uploadToken][uploadPFId + 2] = z;
	    constants[uploadToken][uploadPFId + 3] = w;
	    dirty[uploadToken] = true;
	}
	@Override
	void setVec4At(int offsetIds, float x, float y, float z, float w) {
	    // Same full-register write as setVec4Pixel, with the stage taken from the id.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    constants[uploadToken][uploadPFId] = x;
	    constants[uploadToken][uploadPFId + 1] = y;
	    constants[uploadToken][uploadPFId + 2] = z;
	    constants[uploadToken][uploadPFId + 3] = w;
	    dirty[uploadToken] = true;
	}
	@Override
	void setVec4RegisterVertex(SettingDefinition uniform, float x, float y, float z, float w) {
	    IndexedLookup u = (IndexedLookup) uniform;
	    // Writes a full register in every stage the uniform is bound to, after checking for VEC4.
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.VEC4) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        constants[VERTEX_STAGE][offset + 2] = z;
	        constants[VERTEX_STAGE][offset + 3] = w;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        constants[PIXEL_STAGE][offset + 2] = z;
	        constants[PIXEL_STAGE][offset + 3] = w;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setVec4VertexAlt(int offsetIds, float x, float y, float z, float w) {
	    // Same four-float write by packed id as setVec4At.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    constants[uploadToken][uploadPFId] = x;
	    constants[uploadToken][uploadPFId + 1] = y;
	    constants[uploadToken][uploadPFId + 2] = z;
	    constants[uploadToken][uploadPFId + 3] = w;
	    dirty[uploadToken] = true;
	}
	@Override
	void setVec4(SettingDefinition uniform, float x, float y, float z, float w) {
	    // Same VEC4 check and per-stage full-register writes as setVec4RegisterVertex.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.VEC4) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        constants[VERTEX_STAGE][offset + 2] = z;
	        constants[VERTEX_STAGE][offset + 3] = w;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        constants[PIXEL_STAGE][offset + 2] = z;
	        constants[PIXEL_STAGE][offset + 3] = w;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setVec4RegisterAlt(SettingDefinition uniform, float x, float y, float z, float w) {
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.VEC4) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        constants[VERTEX_STAGE][offset + 1] = y;
	        constants[VERTEX_STAGE][offset + 2] = z;
	        constants[VERTEX_STAGE][offset + 3] = w;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        constants[PIXEL_STAGE][offset + 1] = y;
	        constants[PIXEL_STAGE][offset + 2] = z;
	        constants[PIXEL_STAGE][offset + 3] = w;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setFloat(SettingDefinition uniform, float x) {
	    // Accepts FLOAT or INT kinds; an INT uniform still stores its value as a float in the
	    // first slot of the register, and the other three slots stay as they were.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.FLOAT && uniform.getKind(-258912399) != Token.INT) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setScalarVertex(SettingDefinition uniform, float x) {
	    // Same rule as setFloat: both FLOAT and INT kinds pass, and each bound stage gets x.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.FLOAT && uniform.getKind(-258912399) != Token.INT) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setScalarPixel(SettingDefinition uniform, float x) {
	    // Like setFloat, this writes into whichever stages the uniform has registers in, the
	    // vertex stage included.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.FLOAT && uniform.getKind(-258912399) != Token.INT) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        int offset = pb * 4;
	        constants[VERTEX_STAGE][offset + 0] = x;
	        dirty[VERTEX_STAGE] = true;
	    }
	    if (offsets >= 0) {
	        int offset = offsets * 4;
	        constants[PIXEL_STAGE][offset + 0] = x;
	        dirty[PIXEL_STAGE] = true;
	    }
	}
	@Override
	void setMatrix3Vertex(int offsetIds, Matrix fs) {
	    int uploadToken = offsetIds >> 16;
	    // Copies the first 12 of the 16 floats that writeTo4x4 produces, so three registers are
	    // set and the fourth row is not copied; stage 0, register 4 fills floats 16 to 27.
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(fs.writeTo4x4(scratchMatrix), 0, constants[uploadToken], uploadPFId, 3 * 4);
	    dirty[uploadToken] = true;
	}
	   @Override
	   void setMatrix2RegisterAlt(SettingDefinition uniform, Matrix mtx) {
	       IndexedLookup u = (IndexedLookup) uniform;
	       int pb = u.readPrimaryA();
	       int offsets = u.readSecondaryA();
	       // A TOKEN_71 uniform takes a 2x4 matrix: eight floats over two registers in each bound
	       // stage.
	       if (uniform.getKind(-258912399) != Token.TOKEN_71) {
	           throw new BadArgumentException(uniform,"");
	       }
	       if (pb >= 0) {
	           // Each branch refills scratchMatrix and passes it to writeVertexFloats or
	           // writePixelFloats, which also set that stage's dirty flag.
	           float[] arr = mtx.writeTo2x4(scratchMatrix);
	           writeVertexFloats(pb, arr, 2 * 4);
	       }
	       if (offsets >= 0) {
	           float[] arr = mtx.writeTo2x4(scratchMatrix);
	           writePixelFloats(offsets, arr, 2 * 4);
	       }
	   }
	   @Override
	   void uploadMatrix(SettingDefinition uniform, Matrix mtx) {
	       // Same TOKEN_71 check and two-register writes as setMatrix2RegisterAlt.
	       IndexedLookup u = (IndexedLookup) uniform;
	       int pb = u.readPrimaryA();
	       int offsets = u.readSecondaryA();
	       if (uniform.getKind(-258912399) != Token.TOKEN_71) {
	           throw new BadArgumentException(uniform,"");
	       }
	       if (pb >= 0) {
	           float[] arr = mtx.writeTo2x4(scratchMatrix);
	           writeVertexFloats(pb, arr, 2 * 4);
	       }
	       if (offsets >= 0) {
	           float[] arr = mtx.writeTo2x4(scratchMatrix);
	           writePixelFloats(offsets, arr, 2 * 4);
	       }
	   }
	   @Override
	   void setMatrix3VertexAlt(int offsetIds, Matrix fs) {
	       // Same three-register copy from writeTo4x4 as setMatrix3Vertex.
	       int uploadToken = offsetIds >> 16;
	       int uploadPFId = (offsetIds & 0xFFFF) * 4;
	       System.arraycopy(fs.writeTo4x4(scratchMatrix), 0, constants[uploadToken], uploadPFId, 3 * 4);
	       dirty[uploadToken] = true;
	   }
	
	@Override
	void setMatrix3Pixel(int offsetIds, Matrix fs) {
	    // Despite the stage suffix, the stage comes from the high half of the id, as in every
	    // packed-id setter.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(fs.writeTo4x4(scratchMatrix), 0, constants[uploadToken], uploadPFId, 3 * 4);
	    dirty[uploadToken] = true;
	}
	@Override
	void setMatrix3PixelAlt(int offsetIds, Matrix fs) {
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(fs.writeTo4x4(scratchMatrix), 0, constants[uploadToken], uploadPFId, 3 * 4);
	    dirty[uploadToken] = true;
	}
	@Override
	void bindMatrixAt(int offsetIds, Matrix fs) {
	    // Copies all 16 floats, four registers starting at the decoded one: 0x10002 fills pixel
	    // floats 8 to 23.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(fs.writeTo4x4(scratchMatrix), 0, constants[uploadToken], uploadPFId, 4 * 4);
	    dirty[uploadToken] = true;
	}
	@Override
	void setMatrix4VertexAlt(int offsetIds, Matrix fs) {
	    // Same four-register copy as bindMatrixAt.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(fs.writeTo4x4(scratchMatrix), 0, constants[uploadToken], uploadPFId, 4 * 4);
	    dirty[uploadToken] = true;
	}
	@Override
	void loadMatrixAt(int offsetIds, Matrix fs) {
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(fs.writeTo4x4(scratchMatrix), 0, constants[uploadToken], uploadPFId, 4 * 4);
	    dirty[uploadToken] = true;
	}
	@Override
	void setMatrix4Pixel(int offsetIds, Matrix fs) {
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(fs.writeTo4x4(scratchMatrix), 0, constants[uploadToken], uploadPFId, 4 * 4);
	    dirty[uploadToken] = true;
	}
	@Override
	void bindMatrix(SettingDefinition uniform, Matrix mtx) {
	    // A TOKEN_116 uniform takes the full 4x4 matrix, four registers in each bound stage.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.TOKEN_116) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        float[] arr = mtx.writeTo4x4(scratchMatrix);
	        writeVertexFloats(pb, arr, 4 * 4);
	    }
	    if (offsets >= 0) {
	        float[] arr = mtx.writeTo4x4(scratchMatrix);
	        writePixelFloats(offsets, arr, 4 * 4);
	    }
	}
	@Override
	void setMatrix4RegisterB(SettingDefinition uniform, Matrix mtx) {
	    // Same TOKEN_116 check and four-register writes as bindMatrix.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) != Token.TOKEN_116) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        float[] arr = mtx.writeTo4x4(scratchMatrix);
	        writeVertexFloats(pb, arr, 4 * 4);
	    }
	    if (offsets >= 0) {
	        float[] arr = mtx.writeTo4x4(scratchMatrix);
	        writePixelFloats(offsets, arr, 4 * 4);
	    }
	}
	@Override
	void setFloatsPixel(int offsetIds, float[] values, int count) {
	    // count is in floats, not registers, and may be any length that fits in the array from
	    // register * 4 onward.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(values, 0, constants[uploadToken], uploadPFId, count);
	    dirty[uploadToken] = true;
	}
	
	@Override
	void setFloatsRegisterB(SettingDefinition uniform, float[] values, int count) {
	    // TOKEN_3 uniforms take raw float arrays; the same count floats go to each bound stage,
	    // starting at that stage's own register.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) !=Token.TOKEN_3) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        writeVertexFloats(pb, values, count);
	    }
	    if (offsets >= 0) {
	        writePixelFloats(offsets, values, count);
	    }
	}
	@Override
	void setFloats(SettingDefinition uniform, float[] values, int count) {
	    // Same TOKEN_3 check and per-stage copy as setFloatsRegisterB.
	    IndexedLookup u = (IndexedLookup) uniform;
	    int pb = u.readPrimaryA();
	    int offsets = u.readSecondaryA();
	    if (uniform.getKind(-258912399) !=Token.TOKEN_3) {
	        throw new BadArgumentException(uniform,"");
	    }
	    if (pb >= 0) {
	        writeVertexFloats(pb, values, count);
	    }
	    if (offsets >= 0) {
	        writePixelFloats(offsets, values, count);
	    }
	}
	@Override
	void setFloatsAt(int offsetIds, float[] values, int count) {
	    // Raw float copy by packed id; dirty is set only if the copy stays within the array.
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(values, 0, constants[uploadToken], uploadPFId, count);
	    dirty[uploadToken] = true;
	}
	@Override
	void setFloatsVertexAlt(int offsetIds, float[] values, int count) {
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(values, 0, constants[uploadToken], uploadPFId, count);
	    dirty[uploadToken] = true;
	}
	@Override
	void setFloatsPixelAlt(int offsetIds, float[] values, int count) {
	    int uploadToken = offsetIds >> 16;
	    int uploadPFId = (offsetIds & 0xFFFF) * 4;
	    System.arraycopy(values, 0, constants[uploadToken], uploadPFId, count);
	    dirty[uploadToken] = true;
	}
	@Override
	void bindTexture(SettingDefinition uniform, int button, MenuHandler modifiers) {
	    // The texture unit comes from button here, while the variants taking both button and index
	    // use index; every variant selects the unit before calling bind.
	    context.setActiveUnit(button);
	    context.bind(modifiers);
	}
	@Override
	void bindTextureAt(int button,int index, MenuHandler modifiers) {
	    // Selects unit index on the renderer and then binds modifiers.
	    context.setActiveUnit(index);
	    context.bind(modifiers);
	}
	@Override
	void setMenuStateMode(int button,int index, MenuHandler modifiers) {
	    context.setActiveUnit(index);
	    context.bind(modifiers);
	}
	@Override
	void setMenuStateFlag(int button,int index, MenuHandler modifiers) {
	    context.setActiveUnit(index);
	    context.bind(modifiers);
	}
	@Override
	void setMenuStateSlot(int button,int index, MenuHandler modifiers) {
	    context.setActiveUnit(index);
	    context.bind(modifiers);
	}
	@Override
	void setMenuStateSetting(SettingDefinition uniform,int button, MenuHandler modifiers) {
	    // Same unit-then-bind order as bindTexture, with the unit taken from button.
	    context.setActiveUnit(button);
	    context.bind(modifiers);
	}
}
