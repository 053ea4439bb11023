/*
 * Bridges index and kind lookups to four collaborators, and holds static routines for script
 * opcodes and one packet record run. Instance getters read a slot of nodes and pass a fixed
 * constant to a ValueTracker method; where a mode is needed they choose Mode.HIGH or Mode.LOW from
 * client.ny on every call. Finders ask source or holder and return null unless the kind, or the
 * loaded entry's owner, is SlotType2.KIND_DEFAULT, and evaluators forward to store. The static f
 * maps one ScriptOpcode to one handler and returns, with ys and arp among its targets, and it
 * never touches instance state. The static i applies index and value records from a PacketBuffer
 * to ObjectTable.entries. Many methods catch RuntimeException and rethrow it through
 * ErrorWrapper.wrapError with a short tag, while their unwrapped twins let the raw exception
 * escape.
 */
package unnamed;

public class az implements ValueSource, Evaluator, vt {
    /**
     * Read only by findEntryAt, findRecord, findRecordAlt and findEntry, and only after their kind
     * check has passed, so a non-default kind never reaches it.
     */
    final ResourceCache4 source;
    /**
     * Read only by findEntryByIndex, findRecordByIndex and findRecordByIndexAlt. Each of these
     * loads first and filters by owner afterwards, so the load still happens when its result is
     * then dropped as null.
     */
    final ResourceCache3 holder;
    /**
     * Holds count slots, and all are null after construction because the constructor only
     * allocates the array. Every getter dereferences nodes[index] directly, so index must lie in 0
     * to count - 1 and the slot must already be filled; otherwise ArrayIndexOutOfBoundsException
     * or NullPointerException follows. The field is final but its elements are not, which is what
     * lets slots be filled after construction.
     */
    final ValueTracker[] nodes;
    /**
     * Public, and created anew for each instance, so each az owns its own SlotCache.
     * evaluateFirst, evaluateSecond, evaluateWithOffset and evaluateLast are the only methods here
     * that use it.
     */
    public final SlotCache store;

    /**
     * Returns nodes[index].initialize with a fixed argument. i(int, int) makes the identical call
     * inside a try; z has none, so a bad index surfaces as a bare ArrayIndexOutOfBoundsException
     * and an empty slot as a bare NullPointerException, with no az tag.
     */
    public int z(int index) {
        return this.nodes[index].initialize(1570206623);
    }

    /**
     * count fixes the length of nodes for the life of the instance. A negative count makes the
     * allocation throw NegativeArraySizeException, which the catch wraps; count 0 is accepted but
     * leaves no valid index for any getter.
     */
    public az(ResourceCache4 source, ResourceCache3 holder, int count) {
        try {
            // Allocated before the other fields, so with a negative count this is the step that
            // throws and no later assignment runs. No slot is filled here.
            this.nodes = new ValueTracker[count];
            this.store = new SlotCache();
            this.source = source;
            this.holder = holder;
        } catch (RuntimeException ex) {
            // The tag is built as the text az.<init>( followed by a closing parenthesis. Every
            // catch in this class builds its tag the same way, an "az." prefix, a short name and
            // an empty pair of parentheses.
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.<init>(").append(')').toString());
        }
    }

    /**
     * The int parameter is never read; the result is nodes[index].getLimit with a fixed byte. c
     * and y make the same call with other byte constants and no wrapping, so only a failure here
     * is tagged az.d(.
     */
    public int d(int index, int unused) {
        try {
            return this.nodes[index].getLimit((byte) -64);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.d(").append(')').toString());
        }
    }

    /**
     * The mode is picked on each call, HIGH when client.ny is true and LOW otherwise, then passed
     * to getCappedValue with a fixed int. h, n, j and p make the same call with other constants,
     * and results can differ between calls if client.ny changes in between.
     */
    public int v(int index) {
        return this.nodes[index].getCappedValue(client.ny?Mode.HIGH:Mode.LOW, -727611302);
    }

    /**
     * Same shape as v with its own constant. No try block, so failures escape unwrapped.
     */
    public int h(int index) {
        return this.nodes[index].getCappedValue(client.ny?Mode.HIGH:Mode.LOW, 82248303);
    }

    /**
     * Same getLimit call as d and y, differing only in the byte constant. Unwrapped, so failures
     * carry no az tag.
     */
    public int c(int index) {
        return this.nodes[index].getLimit((byte) -29);
    }

    /**
     * Of the five getCappedValue readers (v, h, n, j, p), this is the only one that wraps
     * failures, tagged az.p(. The second int is ignored.
     */
    public int p(int index, int unused) {
        try {
            return this.nodes[index].getCappedValue(client.ny?Mode.HIGH:Mode.LOW, -294651282);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.p(").append(')').toString());
        }
    }

    /**
     * Selects the mode from client.ny, then calls getLimitFor with a fixed constant. b, t, g and f
     * make the same call with other constants but have no try, so only a failure here arrives
     * tagged az.a(. The second int is ignored.
     */
    @Override
    public int a(int index, int unused) {
        try {
            return this.nodes[index].getLimitFor(client.ny?Mode.HIGH:Mode.LOW, 2099623939);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.a(").append(')').toString());
        }
    }

    /**
     * Same getCappedValue pattern as v, h and j with its own constant. Unwrapped.
     */
    public int n(int index) {
        return this.nodes[index].getCappedValue(client.ny?Mode.HIGH:Mode.LOW, 457334847);
    }

    /**
     * Third getLimit reader beside d and c, with its own byte. Unwrapped.
     */
    public int y(int index) {
        return this.nodes[index].getLimit((byte) -7);
    }

    @Override
    public FieldCodec findRecordByIndexAlt(int index) {
        FieldCodec result = this.holder.loadEntry(index, (byte) 20);
        return result.decodedValue.owner != SlotType2.KIND_DEFAULT?null:result;
    }

    /**
     * Calls getCache on the slot; k makes the same call with another constant. The byte parameter
     * is never read. Only this one of the pair wraps failures, tagged az.q(.
     */
    public int q(int index, byte unused) {
        try {
            return this.nodes[index].getCache(-2033364476);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.q(").append(')').toString());
        }
    }

    @Override
    public int b(int index) {
        return this.nodes[index].getLimitFor(client.ny?Mode.HIGH:Mode.LOW, 2032353486);
    }

    @Override
    public int t(int index) {
        return this.nodes[index].getLimitFor(client.ny?Mode.HIGH:Mode.LOW, 2050451689);
    }

    @Override
    public int g(int index) {
        return this.nodes[index].getLimitFor(client.ny?Mode.HIGH:Mode.LOW, 2135111676);
    }

    @Override
    public int f(int index) {
        return this.nodes[index].getLimitFor(client.ny?Mode.HIGH:Mode.LOW, 2037171470);
    }

    /**
     * Same getCache call as q with a different constant. Unwrapped, and takes no second parameter.
     */
    public int k(int index) {
        return this.nodes[index].getCache(704885778);
    }

    @Override
    public ScriptNode findEntryAt(SlotType2 kind, int id, int unused) {
        try {
            if(kind != SlotType2.KIND_DEFAULT) {
                return null;
            } else {
                return this.source.findDefinition(id, (byte) -31);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.e(").append(')').toString());
        }
    }

    @Override
    public ScriptNode findRecord(SlotType2 kind, int id) {
        if(kind != SlotType2.KIND_DEFAULT) {
            return null;
        } else {
            return this.source.findDefinition(id, (byte) -3);
        }
    }

    @Override
    public ScriptNode findRecordAlt(SlotType2 kind, int id) {
        if(kind != SlotType2.KIND_DEFAULT) {
            return null;
        } else {
            return this.source.findDefinition(id, (byte) 41);
        }
    }

    @Override
    public ScriptNode findEntry(SlotType2 kind, int id) {
        if(kind != SlotType2.KIND_DEFAULT) {
            return null;
        } else {
            return this.source.findDefinition(id, (byte) -39);
        }
    }

    /**
     * Identical call and argument to z; the only difference is wrapping under the tag az.i(. The
     * static i(PacketBuffer, int) below wraps with the same tag, so the tag alone does not tell
     * the two apart. The second int is ignored.
     */
    public int i(int index, int unused) {
        try {
            return this.nodes[index].initialize(1570206623);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.i(").append(')').toString());
        }
    }

    @Override
    public int evaluateSecond(ScriptNode item, int unused) {
        try {
            return this.store.getValue(item, -1868753918);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.w(").append(')').toString());
        }
    }

    @Override
    public int evaluateFirst(ScriptNode item) {
        return this.store.getValue(item, -1868753918);
    }

    @Override
    public FieldCodec findEntryByIndex(int index) {
        FieldCodec result = this.holder.loadEntry(index, (byte) 17);
        return result.decodedValue.owner != SlotType2.KIND_DEFAULT?null:result;
    }

    @Override
    public FieldCodec findRecordByIndex(int index, int unused) {
        try {
            FieldCodec result = this.holder.loadEntry(index, (byte) -38);
            return result.decodedValue.owner != SlotType2.KIND_DEFAULT?null:result;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.u(").append(')').toString());
        }
    }

    @Override
    public int evaluateWithOffset(FieldCodec entry, int unused) {
        try {
            return this.store.convertValueAlt(entry, -1934866696);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.l(").append(')').toString());
        }
    }

    @Override
    public int evaluateLast(FieldCodec entry) {
        return this.store.convertValueAlt(entry, -1980382475);
    }

    /**
     * Fifth getCappedValue reader beside v, h, n and p, with its own constant. Unwrapped.
     */
    public int j(int index) {
        return this.nodes[index].getCappedValue(client.ny?Mode.HIGH:Mode.LOW, 520488231);
    }

    // Dispatches the instruction's opcode to its handler; unknown opcodes throw.
    static final void f(ScriptOpcode instruction, ScriptState context, short unused) throws ClientException, RenderException, LoadException {
        // f is static, so no case reads or changes nodes, store, source or holder of any az
        // instance. Each handler receives only context and a trailing constant; instruction is
        // consulted once, for its opcode. Any RuntimeException, from a handler or from default, is
        // caught below and rethrown through wrapError. Exceptions of the declared checked types
        // pass through unchanged unless they extend RuntimeException.
        try {
            // The case labels match the product of the stored argCount field and a constant, not
            // argCount itself. The product is computed in 32-bit int arithmetic and wraps on
            // overflow. If it comes to 57, ys runs; if it comes to -1 or 1163, no label matches
            // and default throws.
            int opcode = -892746481 * instruction.argCount;
            // Every case calls exactly one handler and then returns, so no case falls into the
            // next; a new case written without its return would also run the handler below it.
            // Labels run from 0 to 1162 with a few values left out.
            switch(opcode) {
                case 0:
                    // ModelLoader2 also serves opcodes 524, 794, 942 and 1069, so a change to that
                    // class reaches those cases as well.
                    ModelLoader2.stackLoadClientValue(context, -1918901736);
                    return;
                case 1:
                    ProfileInfo.pushSceneLocation(context, (byte) 96);
                    return;
                case 2:
                    // EventQueue also answers opcodes 492, 950 and 1068.
                    EventQueue.pushBool(context, (byte) 106);
                    return;
                case 3:
                    // ScriptOpsA also handles opcodes 82, 208, 229 and 821; edits there affect all
                    // of these.
                    ScriptOpsA.invokeSend(context, -2104675576);
                    return;
                case 4:
                    // WidgetGroup also backs opcodes 75, 91, 479, 773 and 903.
                    WidgetGroup.skipOp(context, (byte) 67);
                    return;
                case 5:
                    // PathWalker also serves opcodes 78 and 398.
                    PathWalker.dispatchUseAction(context, (byte) -6);
                    return;
                case 6:
                    // ModelLoader3 also handles opcodes 274 and 518.
                    ModelLoader3.pushArrayElement(context, 1498567927);
                    return;
                case 7:
                    PlatformInfo.binaryOp(context, 541470243);
                    return;
                case 8:
                    // ScoreComparator also serves opcodes 334, 393, 418, 1008 and 1037, so a
                    // change there can shift any of those six ops, this one included.
                    ScoreComparator.pushConfigValue(context, 161326141);
                    return;
                case 9:
                    // VarType2 also answers opcodes 76, 341 and 598.
                    VarType2.openInterfaceFlags(context, (byte) -111);
                    return;
                case 10:
                    Position.popSwitchArg(context, 780977477);
                    return;
                case 11:
                    // PropertyDecoder also handles opcodes 69, 790, 842 and 1060.
                    PropertyDecoder.pushVolumeSeconds(context, -1339087821);
                    return;
                case 12:
                    SceneLocation.applyWorldUpdate(context, 857847428);
                    return;
                case 13:
                    AbsentScriptOps.op13(context, 935136105);
                    return;
                case 14:
                    // Dispatcher also serves opcode 318.
                    Dispatcher.dispatchOp(context, (byte) 109);
                    return;
                case 15:
                    // VmSettings also handles opcodes 351 and 913.
                    VmSettings.readClientBounds(context, 1859029602);
                    return;
                case 16:
                    AbsentScriptOps.op16(context, 1510215873);
                    return;
                case 17:
                    // NodeIterator also serves opcodes 575 and 1039.
                    NodeIterator.dispatchCall(context, 65535);
                    return;
                case 18:
                    // ScriptLinkedHandler also answers opcodes 632 and 986.
                    ScriptLinkedHandler.pushLookupValue(context, -1364212472);
                    return;
                case 19:
                    ModelHeader.dispatchWidgetFromStack(context, 418240105);
                    return;
                case 20:
                    AbsentScriptOps.op20(context, 2127267290);
                    return;
                case 21:
                    AbsentScriptOps.op21(context, (byte) 127);
                    return;
                case 22:
                    // KeyedEntry also handles opcode 523.
                    KeyedEntry.runWidgetAction(context, -1068331722);
                    return;
                case 23:
                    AbsentScriptOps.op23(context, -1735269949);
                    return;
                case 24:
                    Utils.jumpIfLess(context, -2031273165);
                    return;
                case 25:
                    // ModelCache2 also handles opcode 980.
                    ModelCache2.popStackPointer(context, -129690308);
                    return;
                case 26:
                    // WidgetRegistry also serves opcodes 969 and 1058.
                    WidgetRegistry.runWidgetScript(context, -1577082493);
                    return;
                case 27:
                    // ClientUpdater also answers opcodes 207, 840 and 1125.
                    ClientUpdater.handleLocationClick(context, -1063405665);
                    return;
                case 28:
                    // AudioMixer also handles opcodes 204, 237, 358 and 900.
                    AudioMixer.closeDbEntry(context, 935406389);
                    return;
                case 29:
                    // ScriptValue also serves opcodes 355 and 460.
                    ScriptValue.pushIsDigit(context, -2049249384);
                    return;
                case 30:
                    // Packets also handles opcodes 368, 459 and 943. The local arp, reached by
                    // opcode 778, calls Packets.handleObjectAction too, so that class is touched
                    // from two paths here.
                    Packets.opcodeSetFlagTrue(context, 1969664000);
                    return;
                case 31:
                    AbsentScriptOps.op31(context, (byte) 4);
                    return;
                case 32:
                    // ScriptOpHandler also answers opcodes 425 and 947.
                    ScriptOpHandler.pushLoginInfo(context, 116212705);
                    return;
                case 33:
                    // ScriptOps2 also serves opcodes 653 and 785.
                    ScriptOps2.applyDisplayMode(context, (byte) -44);
                    return;
                case 34:
                    // FlaggedNode also handles opcodes 112, 115, 269, 308, 716 and 918, more than
                    // most handler classes in this switch, so changes to it spread widely.
                    FlaggedNode.sendNamedAction(context, -1084531939);
                    return;
                case 35:
                    NanoClock.pushMaskedBits(context, (byte) 8);
                    return;
                case 36:
                    // RenderSettings also serves opcode 564.
                    RenderSettings.pushBooleanResult(context, (byte) 72);
                    return;
                case 37:
                    // SceneObjectLoader also handles opcodes 133 and 303.
                    SceneObjectLoader.pushMinusOne(context, (byte) 23);
                    return;
                case 38:
                    // The same method is reached from opcode 570, which passes false as the first
                    // argument where this case passes true; swapping the two cases would swap that
                    // flag. RotatingSprite also serves opcodes 660 and 1119.
                    RotatingSprite.invokeComponentAction(true, context, (short) 5866);
                    return;
                case 39:
                    // zd.abs: Status holds class zd (the first commit's Status.2 piece, whose four
                    // script handlers answer the four zd ops; zd.hz runs Status.invokeOp).
                    Status.bitwiseOr(context, -1172091618);
                    return;
                case 40:
                    // ModelCache also handles opcodes 141 and 511.
                    ModelCache.execSwitchOp(context, 1223129261);
                    return;
                case 41:
                    PlayerUpdater.opArrayLength(context, -1014649405);
                    return;
                case 42:
                    // CacheManager also serves opcodes 420, 549 and 738.
                    CacheManager.setArrayElement(context, -2145600496);
                    return;
                case 43:
                    // ModelLoader4 also handles opcodes 466, 536 and 927.
                    ModelLoader4.readPackedInt(context, 1614202693);
                    return;
                case 44:
                    // ConfigDef also backs opcodes 159, 211, 230, 736, 974 and 1072, so an edit to
                    // that class can change several script ops at once.
                    ConfigDef.popFieldOp(context, -1268446161);
                    return;
                case 45:
                    // RangeFadeEffect also handles opcodes 58 and 507.
                    RangeFadeEffect.applyComponentAction(context, 1124001508);
                    return;
                case 46:
                    // SystemInfo also serves opcode 169.
                    SystemInfo.pushLocalName(context, 853924767);
                    return;
                case 47:
                    // SoundPlayer also handles opcodes 72, 176 and 1071.
                    SoundPlayer.sendStringPacket(context, 2092019003);
                    return;
                case 48:
                    AbsentScriptOps.op48(context, 1740020286);
                    return;
                case 49:
                    // SyncTaskHub also serves opcodes 623 and 962.
                    SyncTaskHub.opCharSeqLength(context, -1131874196);
                    return;
                case 50:
                    AbsentScriptOps.op50(context, -1200988614);
                    return;
                case 51:
                    // OptionMode also handles opcodes 305 and 562.
                    OptionMode.executeScript(context, 1503583859);
                    return;
                case 52:
                    StackUtils.pushFlagCheck(context, (byte) -50);
                    return;
                case 53:
                    // FileChooserTask also answers opcodes 905 and 1083.
                    FileChooserTask.runWidgetScript(context, (byte) -106);
                    return;
                case 54:
                    DefaultStyleProvider.executeStringCommand(context, -1773804885);
                    return;
                case 55:
                    // CompressionType also serves opcodes 569, 996 and 1029.
                    CompressionType.selectNameByMode(context, -600133551);
                    return;
                case 56:
                    // AbstractOverlay also handles opcodes 294, 526 and 615.
                    AbstractOverlay.pushName(context, 2093032586);
                    return;
                case 57:
                    // Runs ys from this same class rather than a handler elsewhere; ys passes its
                    // byte parameter nowhere, so the -17 has no effect on the result.
                    ys(context, (byte) -17);
                    return;
                case 58:
                    RangeFadeEffect.storeStackObject(context, -588697020);
                    return;
                case 59:
                    SceneRenderer3.pushLoadedFlag(context, 1752349098);
                    return;
                case 60:
                    // ConfigLoader also serves opcodes 480, 886 and 1059.
                    ConfigLoader.pushTypeValue(context, -376094244);
                    return;
                case 61:
                    AbsentScriptOps.op61(context, 798732272);
                    return;
                case 62:
                    // ArchiveCache2 also handles opcodes 272, 547, 1093 and 1112.
                    ArchiveCache2.pushValue(context, 157866865);
                    return;
                case 63:
                    SimpleOp.stopComponentHandler(context, (byte) -41);
                    return;
                case 64:
                    // FieldSetOp also serves opcodes 228, 392, 1079 and 1159.
                    FieldSetOp.swapStackValues(context, (byte) 0);
                    return;
                case 65:
                    ProgressPainter.pushEntryValue(context, -401598744);
                    return;
                case 66:
                    // IntervalTable also handles opcodes 247 and 1053.
                    IntervalTable.makeGroupWidget(context, (byte) -26);
                    return;
                case 67:
                    AbsentScriptOps.op67(context, (byte) -26);
                    return;
                case 68:
                    ModelGroups.runBooleanTest(context, -1670213161);
                    return;
                case 69:
                    PropertyDecoder.pushItemInfo(context, 1547496209);
                    return;
                case 70:
                    PlayerState.applyStackOp(context, (byte) -109);
                    return;
                case 71:
                    // ViewController also serves opcodes 80, 396, 735 and 993.
                    ViewController.setPlayerVariableAndRefresh(context, 1238950529);
                    return;
                case 72:
                    SoundPlayer.executeVmCall(context, 1270123799);
                    return;
                case 73:
                    Callback.pushComponentField(context, -1332175898);
                    return;
                case 74:
                    SceneConfig.writeSamples(context, -1038906883);
                    return;
                case 75:
                    WidgetGroup.resetState(context, 16711935);
                    return;
                case 76:
                    VarType2.pushWorldId(context, (byte) 14);
                    return;
                case 77:
                    // RenderNode also handles opcodes 486, 666 and 1105.
                    RenderNode.setSelectedIndex(context, (byte) 1);
                    return;
                case 78:
                    PathWalker.pushAccountStatus(context, -763196998);
                    return;
                case 79:
                    // CacheLoader2 also serves opcodes 179, 758 and 970.
                    CacheLoader2.setTileFlag(context, (byte) 84);
                    return;
                case 80:
                    ViewController.skipBranch(context, (byte) 12);
                    return;
                case 81:
                    // ConfigEntry2 also handles opcode 814.
                    ConfigEntry2.openInterface(context, -463625860);
                    return;
                case 82:
                    ScriptOpsA.pushFlagTest(context, 1821676446);
                    return;
                case 83:
                    // MathUtil also answers opcodes 750, 857, 912 and 965.
                    MathUtil.pushArrayElement(context, 1848889252);
                    return;
                case 84:
                    ModeFlag.resetFlag(context, 1938463565);
                    return;
                case 85:
                    AbsentScriptOps.op85(context, (byte) 3);
                    return;
                case 86:
                    PixelFormat.pushEntityValue(context, 1836731473);
                    return;
                case 87:
                    LocEntity2.processOpcode(context, 134403350);
                    return;
                case 88:
                    TypedParamCodec.setPackedPosition(context, (byte) 1);
                    return;
                case 89:
                    RecordHeader2.pushTimestamp(context, -1109327634);
                    return;
                case 90:
                    // ValueKind also serves opcodes 130, 145, 191, 376 and 1113.
                    ValueKind.pushMessageBody(context, -665479981);
                    return;
                case 91:
                    WidgetGroup.dispatchScriptArg(context, 1095759058);
                    return;
                case 92:
                    Constants.updateWidgetState(context, (byte) 0);
                    return;
                case 93:
                    BoxHitFalloffEffect.saveAndResetVarState(context, (byte) 53);
                    return;
                case 94:
                    FlagType.multiplyDivideStack(context, -706870578);
                    return;
                case 95:
                    AbsentScriptOps.op95(context, -1892446450);
                    return;
                case 96:
                    AbsentScriptOps.op96(context, -2110037273);
                    return;
                case 97:
                    IndexFile.pushEntryCount(context, 1251821816);
                    return;
                case 98:
                    // ClientState also handles opcodes 158, 255, 378, 636 and 1074.
                    ClientState.resetClientOp(context, 715597956);
                    return;
                case 99:
                    // LifecycleHandler also serves opcodes 263, 352, 417 and 914.
                    LifecycleHandler.auk(context, -1927327873);
                    return;
                case 100:
                    // DecoderState also handles opcodes 458 and 670.
                    DecoderState.stripTags(context, (byte) 1);
                    return;
                case 101:
                    ObjectType.pushArrayLength(context, 1619574310);
                    return;
                case 102:
                    AbsentScriptOps.op102(context, (byte) 0);
                    return;
                case 103:
                    Rotation.copyStackValue(context, (short) 8117);
                    return;
                case 104:
                    // AnimationSlot also serves opcodes 123 and 922.
                    AnimationSlot.countTableMatches(context, -800658258);
                    return;
                case 105:
                    // ModelFactory also handles opcodes 118, 273, 375 and 1149.
                    ModelFactory.opLoadConstant(context, -1707934075);
                    return;
                case 106:
                    // ConfirmDialogAction also serves opcodes 1096 and 1158.
                    ConfirmDialogAction.getPlayerNameAt(context, 178006027);
                    return;
                case 107:
                    // SceneRenderer also handles opcodes 756 and 1032.
                    SceneRenderer.opPushSetting(context, 2095558732);
                    return;
                case 108:
                    AbsentScriptOps.op108(context, (byte) 34);
                    return;
                case 109:
                    // RangeActionHandler also serves opcodes 394, 975 and 1052.
                    RangeActionHandler.pushIndexedValue(context, 822811752);
                    return;
                case 110:
                    // Tile also handles opcodes 192, 433, 487 and 841.
                    Tile.scriptCallSub(context, 2064790480);
                    return;
                case 111:
                    // LocRenderState also serves opcodes 136, 622 and 661.
                    LocRenderState.pushPlayerCounter(context, -2119128080);
                    return;
                case 112:
                    FlaggedNode.sendStackValue(context, (byte) 45);
                    return;
                case 113:
                    // ObjectLoader also handles opcodes 846, 964 and 1085.
                    ObjectLoader.pushObjectField(context, (byte) 1);
                    return;
                case 114:
                    SerialDecoder.sendPacketFromQueue(context, (short) 22737);
                    return;
                case 115:
                    FlaggedNode.updateWidgetA(context, -2090910891);
                    return;
                case 116:
                    StringIntSorter.executeInstruction(context, 16777472);
                    return;
                case 117:
                    // Ranges also serves opcodes 540 and 954.
                    Ranges.sendChatMessage(context, (byte) 99);
                    return;
                case 118:
                    ModelFactory.opCompareStrings(context, (byte) -51);
                    return;
                case 119:
                    AbsentScriptOps.op119(context, 408982790);
                    return;
                case 120:
                    FloatIntSorter.resetInputState(context, -2145797141);
                    return;
                case 121:
                    AbsentScriptOps.op121(context, -1947598630);
                    return;
                case 122:
                    TileMapUtil.updateMapPosition(context, (byte) -115);
                    return;
                case 123:
                    AnimationSlot.pushNumberText(context, 2057905109);
                    return;
                case 124:
                    AbsentScriptOps.op124(context, (short) 23975);
                    return;
                case 125:
                    ScriptOps3.runScript(context, (byte) 0);
                    return;
                case 126:
                    ArchiveCache.evaluateCoords(context, (byte) -90);
                    return;
                case 127:
                    ArraySorter.setEnabledFlag(context, 1576866335);
                    return;
                case 128:
                    NativeLoader.stackLoadValue(context, 2029803478);
                    return;
                case 129:
                    ProfileInfo.pushItemValue(context, (byte) 99);
                    return;
                case 130:
                    ValueKind.pushAuthEntry(context, 2026297789);
                    return;
                case 131:
                    Kind.pushConstant(context, (byte) -13);
                    return;
                case 132:
                    ScriptHelpers.pushNegativeOne(context, (byte) 111);
                    return;
                case 133:
                    SceneObjectLoader.invokeDisplayAction(context, (short) 19123);
                    return;
                case 134:
                    FontStyle.pushIsFlagSet(context, -744321245);
                    return;
                case 135:
                    MiscHelper.pushLookup(context, -263268067);
                    return;
                case 136:
                    LocRenderState.pushLookupResult(context, (byte) -94);
                    return;
                case 137:
                    UpdateLoop2.isLeapYear(context, -452791885);
                    return;
                case 138:
                    LinkedNode3.readTableCount(context, (byte) -74);
                    return;
                case 139:
                    MonotonicClock.pushValue(context, 770726044);
                    return;
                case 140:
                    AbsentScriptOps.op140(context, (byte) -64);
                    return;
                case 141:
                    ModelCache.pushAngleOp(context, (byte) 121);
                    return;
                case 142:
                    // CacheFile also handles opcodes 195, 442 and 493.
                    CacheFile.dispatchCommand(context, 2043710738);
                    return;
                case 143:
                    // PingWorker also serves opcodes 403, 573, 667 and 1066.
                    PingWorker.lookupSetting(context, (byte) 64);
                    return;
                case 144:
                    AbsentScriptOps.op144(context, (short) 255);
                    return;
                case 145:
                    ValueKind.pushUserValue(context, 1040313507);
                    return;
                case 146:
                    WorldTile.sendPosition(context, 1309323312);
                    return;
                case 147:
                    AbsentScriptOps.op147(context, (byte) -69);
                    return;
                case 148:
                    Physics.pushCounters(context, 2090865979);
                    return;
                case 149:
                    EffectUtil.addTimedEffect(context, -986970956);
                    return;
                case 150:
                    PaletteActionHandler.dispatchInputEvent(context, 931449105);
                    return;
                case 151:
                    StereoPanner.resetClientState(context, 2033914084);
                    return;
                case 152:
                    ScriptSlot.pushClientFlag(context, -675026986);
                    return;
                case 153:
                    AbsentScriptOps.op153(context, 1995474804);
                    return;
                case 154:
                    AbsentScriptOps.op154(context, (byte) 2);
                    return;
                case 155:
                    // ToggleState3 also handles opcodes 801, 1001 and 1050.
                    ToggleState3.runLookupAction(context, 1644677510);
                    return;
                case 156:
                    // EventPump also serves opcodes 386, 470 and 771.
                    EventPump.loadCurrentSelection(context, -2018062661);
                    return;
                case 157:
                    ModelCache4.scriptIsClientReady(context, 2093385041);
                    return;
                case 158:
                    ClientState.pushTextById(context, 44370358);
                    return;
                case 159:
                    ConfigDef.setVarOp(context, (byte) -9);
                    return;
                case 160:
                    // EffectManager also handles opcodes 505 and 1102.
                    EffectManager.executeStackOp(context, 1762961585);
                    return;
                case 161:
                    PacketBuffer2.enterScript(context, -1651440567);
                    return;
                case 162:
                    AbsentScriptOps.op162(context, (short) -20428);
                    return;
                case 163:
                    LocationDefinition.resolveLookupValue(context, 2105851116);
                    return;
                case 164:
                    // IntHashTable also serves opcodes 319, 616, 856 and 1091.
                    IntHashTable.logout(context, 2074351492);
                    return;
                case 165:
                    AbsentScriptOps.op165(context, 16777215);
                    return;
                case 166:
                    UpdateLoop2.callTwoArgs(context, -698468701);
                    return;
                case 167:
                    Priority2.invokeSetIntArray(context, 1510317449);
                    return;
                case 168:
                    WidgetBase.scriptCloseMenu(context, -179516289);
                    return;
                case 169:
                    SystemInfo.pushDisplayName(context, (byte) 16);
                    return;
                case 170:
                    // PacketType also handles opcodes 276, 405, 649, 776 and 1021.
                    PacketType.setSlotPositionOp(context, -61865895);
                    return;
                case 171:
                    // ScriptNode is also the result type of findEntryAt, findRecord, findRecordAlt
                    // and findEntry and the parameter type of evaluateFirst and evaluateSecond.
                    // This static call uses none of them. ScriptNode also serves opcodes 648, 687
                    // and 849.
                    ScriptNode.opFetchIntArrayElement(context, (byte) 57);
                    return;
                case 172:
                    AbsentScriptOps.op172(context, 771832779);
                    return;
                case 173:
                    // CacheIndex also handles opcodes 383, 475 and 546.
                    CacheIndex.invokeComponent(context, 1218673920);
                    return;
                case 174:
                    ReadAheadBuffer.drawComponent(context, 1837731199);
                    return;
                case 175:
                    AbsentScriptOps.op175(context, (byte) -115);
                    return;
                case 176:
                    SoundPlayer.opCodeSetFlag(context, 1875540843);
                    return;
                case 177:
                    OptionalText.throwUnsupported(context, (byte) 4);
                    return;
                case 178:
                    AbsentScriptOps.op178(context, -1703470179);
                    return;
                case 179:
                    CacheLoader2.pushCounter(context, (byte) 11);
                    return;
                case 180:
                    SceneFlag.applyFadeLimit(context, (short) 18593);
                    return;
                case 181:
                    // LoadingManager also serves opcodes 222 and 495.
                    LoadingManager.pushSettingValue(context, (byte) 115);
                    return;
                case 182:
                    // ClientWorker also handles opcodes 467, 984, 1042 and 1043.
                    ClientWorker.resetClient(context, 1433643571);
                    return;
                case 183:
                    AbsentScriptOps.op183(context, -1859913226);
                    return;
                case 184:
                    SpriteDefinition2.pushFieldValue(context, 499065977);
                    return;
                case 185:
                    ResourceLoader.pushLocaleValue(context, (byte) 71);
                    return;
                case 186:
                    TextRenderer.pushPlayerName(context, 244111707);
                    return;
                case 187:
                    Projectile2.opPushLevelOffset(context, 2087694636);
                    return;
                case 188:
                    AbsentScriptOps.op188(context, -1709442584);
                    return;
                case 189:
                    // Connection also serves opcodes 226, 270, 525, 966 and 979.
                    Connection.processOpcode(context, (byte) -122);
                    return;
                case 190:
                    AbsentScriptOps.op190(context, (short) -7593);
                    return;
                case 191:
                    ValueKind.pushCanvasOp(context, (byte) 23);
                    return;
                case 192:
                    Tile.scriptGetObject(context, (byte) 2);
                    return;
                case 193:
                    LookupEntry.pushStoredValue(context, -799140155);
                    return;
                case 194:
                    AbsentScriptOps.op194(context, 1445451917);
                    return;
                case 195:
                    CacheFile.openStream(context, 2016559150);
                    return;
                case 196:
                    // ScriptOpsB also handles opcodes 257, 350, 406, 574 and 1108.
                    ScriptOpsB.pushLoginState(context, -2126851349);
                    return;
                case 197:
                    AsyncResourceLoader.opcodeIsVisible(context, -1560032975);
                    return;
                case 198:
                    TerrainGrid.pushBooleanResult(context, 1698421333);
                    return;
                case 199:
                    ScriptOperations.execFormat(context, -2129186207);
                    return;
                case 200:
                    ObjectDefinition2.opTestFlag(context, (byte) 12);
                    return;
                case 201:
                    // DateFormats also serves opcodes 214, 423, 869 and 1006.
                    DateFormats.computeDateValue(context, (byte) 1);
                    return;
                case 202:
                    IndexTable.pushArrayElement(context, 2071479054);
                    return;
                case 203:
                    StreamLoader.runToUpperCharOpcode(context, 1713842823);
                    return;
                case 204:
                    AudioMixer.pushZero(context, -1600679001);
                    return;
                case 205:
                    // LocDefinition also handles opcodes 431, 624 and 641.
                    LocDefinition.invokeLocalMethod(context, -1126780953);
                    return;
                case 206:
                    ModelModifier.pushPlayerIndex(context, 1218827649);
                    return;
                case 207:
                    ClientUpdater.resetPendingState(context, -1704675192);
                    return;
                case 208:
                    ScriptOpsA.invokeLookup(context, -2138806239);
                    return;
                case 209:
                    IntValue.pushStaticField(context, -1880243577);
                    return;
                case 210:
                    // ScriptOpsC also serves opcodes 528, 755 and 1127.
                    ScriptOpsC.pushTunnelValue(context, -2106542504);
                    return;
                case 211:
                    ConfigDef.pushBaseValueOp(context, -1838011776);
                    return;
                case 212:
                    ParamDef.pushTextValue(context, -1760713545);
                    return;
                case 213:
                    SessionManager.invokeStringPair(context, 1728310661);
                    return;
                case 214:
                    DateFormats.readNameOrEmpty(context, 1646294202);
                    return;
                case 215:
                    AbsentScriptOps.op215(context, -1926909786);
                    return;
                case 216:
                    Console.updateAccountFlags(context, 1197740820);
                    return;
                case 217:
                    // FlagDecoder also handles opcodes 424, 611, 1040 and 1155.
                    FlagDecoder.pushSum(context, -782875490);
                    return;
                case 218:
                    MoveMode.runComponentScript(context, 575373945);
                    return;
                case 219:
                    ScriptDecoder.loadAnimationLength(context, -1601591568);
                    return;
                case 220:
                    // ElementList also serves opcodes 312, 703, 870, 1114 and 1160.
                    ElementList.noOp(context, 155908769);
                    return;
                case 221:
                    ScriptHelpers.applyItemDisplay(context, 1860548589);
                    return;
                case 222:
                    LoadingManager.pushClientUpdateCount(context, (byte) 46);
                    return;
                case 223:
                    ScreenBox.sendStringCommand(context, 599851543);
                    return;
                case 224:
                    TileCoord.dispatchCommand(context, 1661156653);
                    return;
                case 225:
                    // PriorityLevel2 also handles opcodes 262, 281, 456 and 872.
                    PriorityLevel2.runQueueAction(context, (byte) 0);
                    return;
                case 226:
                    Connection.dispatchCallback(context, 1656520641);
                    return;
                case 227:
                    // zd.yd: adds the popped name to the ignore list, as OP_411 (aif.xi) beside it
                    // in the friend and ignore run does with the other flag.
                    Status.loadStringOp(context, -1925738980);
                    return;
                case 228:
                    FieldSetOp.pushOpNx(context, 188154440);
                    return;
                case 229:
                    ScriptOpsA.pushNmInRange(context, (byte) 101);
                    return;
                case 230:
                    ConfigDef.sendStringOp(context, (byte) -29);
                    return;
                case 231:
                    CacheReader.applyLookup(context, -1850951323);
                    return;
                case 232:
                    NpcEntity.unpackCoordX(context, -1815813195);
                    return;
                case 233:
                    Camera.runScriptCommand(context, 1121337113);
                    return;
                case 234:
                    MovementScripts.executeScript(context, 588692652);
                    return;
                case 235:
                    AbsentScriptOps.op235(context, 1538427082);
                    return;
                case 236:
                    AbsentScriptOps.op236(context, (short) 256);
                    return;
                case 237:
                    AudioMixer.pushDbValue(context, 1430096655);
                    return;
                case 238:
                    LocType.scriptTick(context, (byte) 3);
                    return;
                case 239:
                    WidgetUtils.dispatchWidget(context, -199655911);
                    return;
                case 240:
                    AbsentScriptOps.op240(context, 2044491832);
                    return;
                case 241:
                    AbsentScriptOps.op241(context, (byte) 61);
                    return;
                case 242:
                    ScriptHandlerA.invokeWidgetMatch(context, 1522045326);
                    return;
                case 243:
                    AbsentScriptOps.op243(context, 1398774438);
                    return;
                case 244:
                    // ScriptOps4 also serves opcodes 410, 599 and 744.
                    ScriptOps4.invokeWidgetOp(context, 117089633);
                    return;
                case 245:
                    NetworkUtil.getPlayerName(context, 680152781);
                    return;
                case 246:
                    ResourceCache5.scriptGetSpriteRank(context, 1219391802);
                    return;
                case 247:
                    IntervalTable.assignmentOperator(context, (byte) 96);
                    return;
                case 248:
                    MenuLayout.pushVectorEffect(context, -1801070794);
                    return;
                case 249:
                    AbsentScriptOps.op249(context, (byte) -103);
                    return;
                case 250:
                    BoxHitFalloffEffect.invokeClientScript(context, 755499322);
                    return;
                case 251:
                    Priority.printStringOp(context, 1879529369);
                    return;
                case 252:
                    LocShape.scriptPopLocal(context, (byte) -66);
                    return;
                case 253:
                    // FieldCodec is also the type the three index finders above return; this
                    // static call does not go through holder. FieldCodec also serves opcode 894.
                    FieldCodec.lookupEntryValue(context, -28303855);
                    return;
                case 254:
                    InterfaceSlotManager.dispatchOpen(context, -1396262721);
                    return;
                case 255:
                    ClientState.pushObjectFieldStack(context, -1694322889);
                    return;
                case 256:
                    SceneBase2.runToUpperOpcode(context, (short) -8184);
                    return;
                case 257:
                    ScriptOpsB.runPaintOp(context, -372114274);
                    return;
                case 258:
                    StaticHelpers.clearState(context, 141124106);
                    return;
                case 259:
                    // ScriptOpcode is the type of instruction, yet this handler, like every other,
                    // receives only context. ScriptOpcode also serves opcode 501.
                    ScriptOpcode.setComponentToggle(context, (byte) 1);
                    return;
                case 260:
                    ScriptOps3.executeOp(context, 237711778);
                    return;
                case 261:
                    MemberResolver.sendSettings(context, (byte) 80);
                    return;
                case 262:
                    PriorityLevel2.pushComparison(context, 385653029);
                    return;
                case 263:
                    LifecycleHandler.asx(context, 1848443075);
                    return;
                case 264:
                    MovementScripts.executeOperation(context, (byte) -18);
                    return;
                case 265:
                    AbsentScriptOps.op265(context, 759964833);
                    return;
                case 266:
                    CountResolver.pushDisplayName(context, -1387139820);
                    return;
                case 267:
                    AbsentScriptOps.op267(context, (byte) -73);
                    return;
                case 268:
                    AbsentScriptOps.op268(context, 803168386);
                    return;
                case 269:
                    FlaggedNode.updateWidgetB(context, 855103366);
                    return;
                case 270:
                    Connection.applyChannelMode(context, 198054210);
                    return;
                case 271:
                    FileCache2.dispatchScript(context, -1872370854);
                    return;
                case 272:
                    ArchiveCache2.printString(context, (byte) 97);
                    return;
                case 273:
                    ModelFactory.opLoadComponent(context, -1765749152);
                    return;
                case 274:
                    ModelLoader3.dispatchOpcode(context, -1495245408);
                    return;
                case 275:
                    ClientUtil.renderOverlay(context, 788252405);
                    return;
                case 276:
                    PacketType.applyRenderFlags(context, 2030065236);
                    return;
                case 277:
                    AbsentScriptOps.op277(context, 1039632075);
                    return;
                case 278:
                    EntryList.setMenuState(context, -368697242);
                    return;
                case 279:
                    DefinitionHistory.pushBoolFlagState(context, 123544529);
                    return;
                case 280:
                    SettingsDecoder.pushSettingFlag(context, (short) 3123);
                    return;
                case 281:
                    PriorityLevel2.pushFrameRate(context, (byte) -94);
                    return;
                case 282:
                    TreeNode.sendSoundEffect(context, -24035251);
                    return;
                case 283:
                    SceneObject3.executeLocCommand(context, 276144619);
                    return;
                case 284:
                    DefinitionHistory.openInterfaceFromStack(context, -2036124828);
                    return;
                case 285:
                    MenuType.pushOpValue(context, (byte) -102);
                    return;
                case 286:
                    LinkedNode2.pushBoolResult(context, -1447740800);
                    return;
                case 287:
                    ObjectDefinition2.executeScript(context, (byte) 0);
                    return;
                case 288:
                    ItemContainer.pushPlaytimeMinutes(context, (byte) -65);
                    return;
                case 289:
                    PacketBuilder.pushConfigValue(context, (byte) -35);
                    return;
                case 290:
                    PacketBuilder.addStackOperands(context, -949270297);
                    return;
                case 291:
                    // ValueNode also handles opcodes 783, 921, 1009 and 1087.
                    ValueNode.dispatchCall(context, (byte) 2);
                    return;
                case 292:
                    ElementArray.opPushMemoryOk(context, -2064645955);
                    return;
                case 293:
                    WorkItemType.appendCharToString(context, (byte) -20);
                    return;
                case 294:
                    AbstractOverlay.pushBitMask(context, -2090686405);
                    return;
                case 295:
                    RangeCheckOperation.runOnTarget(context, -97564676);
                    return;
                case 296:
                    Benchmarks.getPlayerId(context, -69621306);
                    return;
                case 297:
                    SceneManager.applyWidgetPosition(context, -732102343);
                    return;
                case 298:
                    DirectoryFileFilter.pushOptionalValue(context, 1793752529);
                    return;
                case 299:
                    // SecondaryType also serves opcodes 694, 751 and 1013.
                    SecondaryType.scriptPlayAnimation(context, 786266566);
                    return;
                case 300:
                    InterfaceOps.charAtOperation(context, 875030009);
                    return;
                case 301:
                    NoopPass.runPass(context, 1839998100);
                    return;
                case 302:
                    RoutePath.queueAction(context, (byte) 0);
                    return;
                case 303:
                    SceneObjectLoader.pushItemCount(context, 1158665394);
                    return;
                case 304:
                    Descriptor.pushConstant(context, 768236424);
                    return;
                case 305:
                    OptionMode.invokeVmAction(context, -775147515);
                    return;
                case 306:
                    ComponentHandler.runSystemOp(context, (byte) -88);
                    return;
                case 307:
                    ScrollElement.pushHitTestResult(context, 82896211);
                    return;
                case 308:
                    FlaggedNode.pushClientFlag(context, (short) -13356);
                    return;
                case 309:
                    ModelCache4.scriptGetModelProperty(context, (byte) 44);
                    return;
                case 310:
                    AbsentScriptOps.op310(context, 2020294851);
                    return;
                case 311:
                    // ScriptCanvasHandler also handles opcodes 581, 917 and 1076.
                    ScriptCanvasHandler.pushLevelSetting(context, (byte) 124);
                    return;
                case 312:
                    ElementList.pushMemberStatus(context, 367181532);
                    return;
                case 313:
                    BoundedCounter.pushSkillLevel(context, -51917901);
                    return;
                case 314:
                    CameraScroller.drawEntity(context, (byte) -46);
                    return;
                case 315:
                    CompressionMode.sendStringPacket(context, 2115941507);
                    return;
                case 316:
                    ClientHelper.executeStackOp(context, 2110123167);
                    return;
                case 317:
                    ObjectDefinition5.runComponentScript(context, -1297147115);
                    return;
                case 318:
                    Dispatcher.dispatchAction(context, (byte) 16);
                    return;
                case 319:
                    IntHashTable.runInterfaceOp(context, 1265216500);
                    return;
                case 320:
                    EntryCache2.computeCompare(context, (byte) -46);
                    return;
                case 321:
                    AbsentScriptOps.op321(context, (byte) 27);
                    return;
                case 322:
                    // ScriptOps6 also serves opcodes 769, 1022 and 1081.
                    ScriptOps6.pushClipboardText(context, -1173766186);
                    return;
                case 323:
                    WorkItemType.pushRandomPitch(context, (byte) 65);
                    return;
                case 324:
                    MoveMode.pushActorCount(context, -1991620077);
                    return;
                case 325:
                    AbsentScriptOps.op325(context, -30896551);
                    return;
                case 326:
                    NewsFetcher.sendNewsRequest(context, (byte) 53);
                    return;
                case 327:
                    CollisionMap.sendMessage(context, -1755589008);
                    return;
                case 328:
                    LocationTable.dispatchOperation(context, -2006618999);
                    return;
                case 329:
                    ClientBootstrap2.openWidget(context, 282846761);
                    return;
                case 330:
                    CharUtil.clearSession(context, 1539085275);
                    return;
                case 331:
                    SceneryLocation.opTestFlag(context, 1178457877);
                    return;
                case 332:
                    TileRotation.handleOpenSpell(context, (short) -25909);
                    return;
                case 333:
                    AbsentScriptOps.op333(context, -244478321);
                    return;
                case 334:
                    ScoreComparator.pushNpcCount(context, -1265819444);
                    return;
                case 335:
                    AbsentScriptOps.op335(context, 714885628);
                    return;
                case 336:
                    ResourceCache.compareStack(context, 1787449749);
                    return;
                case 337:
                    Session3.computeSuccessPercent(context, -2143960214);
                    return;
                case 338:
                    // Registry also handles opcodes 412, 512, 592 and 662.
                    Registry.showDialogFromStack(context, 1837533443);
                    return;
                case 339:
                    RangeCheckOperation.pushBaseValue(context, 833938072);
                    return;
                case 340:
                    IndexTable.runScriptOp(context, -16777216);
                    return;
                case 341:
                    VarType2.pushBitwiseNot(context, 1618312052);
                    return;
                case 342:
                    LogoutHandler.concatStrings(context, -943342244);
                    return;
                case 343:
                    ClientReset.pushPlayerValue(context, -1476801433);
                    return;
                case 344:
                    StereoPanner.pushHpValue(context, 1827161124);
                    return;
                case 345:
                    AbsentScriptOps.op345(context, (byte) 68);
                    return;
                case 346:
                    // ResourceCache3 is the type of the holder field, but this is a static call
                    // made from static f, so it cannot reach any instance's holder.
                    ResourceCache3.pushAccessFlag(context, -2024190533);
                    return;
                case 347:
                    AbsentScriptOps.op347(context, -1269931171);
                    return;
                case 348:
                    LookupEntry.lookupPlayerStat(context, -656146956);
                    return;
                case 349:
                    EntryCache2.invokeHandler(context, -45491809);
                    return;
                case 350:
                    ScriptOpsB.pushAccountName(context, -2114494882);
                    return;
                case 351:
                    VmSettings.pushToggleState(context, -244478321);
                    return;
                case 352:
                    LifecycleHandler.uy(context, 391461444);
                    return;
                case 353:
                    StackOperationA.pushFieldValue(context, 1971845655);
                    return;
                case 354:
                    TypeTag.handleBgFlag(context, 2114323922);
                    return;
                case 355:
                    ScriptValue.runBoundingBox(context, 841506400);
                    return;
                case 356:
                    FloatIntSorter.pushOperand(context, 1358404074);
                    return;
                case 357:
                    RecordHeader.playSoundEffect(context, -676444925);
                    return;
                case 358:
                    AudioMixer.runScriptHandler(context, -19566051);
                    return;
                case 359:
                    Checker.checkNamePrefix(context, -660035905);
                    return;
                case 360:
                    ScreenBox.logWarning(context, -309221815);
                    return;
                case 361:
                    LocationDefinition.dispatchLayout(context, -1658466193);
                    return;
                case 362:
                    AbsentScriptOps.op362(context, (byte) -29);
                    return;
                case 363:
                    AbsentScriptOps.op363(context, (byte) 13);
                    return;
                case 364:
                    AbsentScriptOps.op364(context, -627519237);
                    return;
                case 365:
                    RenderUtil.pushClientDimensions(context, -1658466193);
                    return;
                case 366:
                    NameFormatter.popAndCall(context, -1747242504);
                    return;
                case 367:
                    AbsentScriptOps.op367(context, (byte) 10);
                    return;
                case 368:
                    Packets.opcodeStringIndexOf(context, -737626811);
                    return;
                case 369:
                    NameFormatter.popThreeAndCall(context, -1540245612);
                    return;
                case 370:
                    LinkedNode.spawnEntity(context, 2068535245);
                    return;
                case 371:
                    // ViewportController also serves opcodes 560, 893, 1097 and 1147.
                    ViewportController.executeOpcode(context, 1629193146);
                    return;
                case 372:
                    SceneObject3.sendScriptRequest(context, (byte) 4);
                    return;
                case 373:
                    AbsentScriptOps.op373(context, -1174042469);
                    return;
                case 374:
                    RecordHeader2.pushFilePath(context, (byte) -44);
                    return;
                case 375:
                    ModelFactory.opDispatchComponent(context, -1075733654);
                    return;
                case 376:
                    ValueKind.pushAddressDefault(context, 1805147563);
                    return;
                case 377:
                    AbsentScriptOps.op377(context, -85144532);
                    return;
                case 378:
                    ClientState.sendPacketOp(context, -1993671201);
                    return;
                case 379:
                    SceneEntity.executeScriptOp(context, -1041069484);
                    return;
                case 380:
                    Slot2.setVolume(context, 877247706);
                    return;
                case 381:
                    AbsentScriptOps.op381(context, -1309960492);
                    return;
                case 382:
                    HeaderElement.pushWidgetParam(context, 1572848865);
                    return;
                case 383:
                    CacheIndex.pushTextWidth(context, -1024381607);
                    return;
                case 384:
                    Node.pushStatusValue(context, -244534710);
                    return;
                case 385:
                    DrawSurface.pushClientName(context, 196909845);
                    return;
                case 386:
                    EventPump.pushPendingWorld(context, (byte) 7);
                    return;
                case 387:
                    ReadAheadBuffer.dispatchLookup(context, 483498178);
                    return;
                case 388:
                    ScriptArgs.runSceneCommand(context, -175320141);
                    return;
                case 389:
                    AbsentScriptOps.op389(context, -1358126799);
                    return;
                case 390:
                    ResourcePool.pushVarpValue(context, (byte) 45);
                    return;
                case 391:
                    Animator.pushPreference(context, 528774528);
                    return;
                case 392:
                    FieldSetOp.pushTargetDepth(context, 1986135856);
                    return;
                case 393:
                    ScoreComparator.runComponentOp(context, (byte) 1);
                    return;
                case 394:
                    RangeActionHandler.getEntityOffset(context, -833198952);
                    return;
                case 395:
                    // SpriteDefinition also handles opcodes 449, 527, 800 and 859.
                    SpriteDefinition.execIntOp(context, 1887842053);
                    return;
                case 396:
                    ViewController.drawSprite(context, -1267972812);
                    return;
                case 397:
                    ScreenMode.dispatchOp(context, 1742054769);
                    return;
                case 398:
                    PathWalker.runOpcodeItem(context, 2070625420);
                    return;
                case 399:
                    NodeHandler.pushFlag(context, (byte) -10);
                    return;
                case 400:
                    OpcodeTable.runJumpOpcode(context, (byte) 83);
                    return;
                case 401:
                    FontStyle.popAndInvoke(context, 799886049);
                    return;
                case 402:
                    TypeTag.execWidgetOp(context, -885395648);
                    return;
                case 403:
                    PingWorker.pushPlayerCount(context, -772645106);
                    return;
                case 404:
                    CircularOutputBuffer.pushZero(context, -2040746602);
                    return;
                case 405:
                    PacketType.pushGetValue(context, (byte) 59);
                    return;
                case 406:
                    ScriptOpsB.runCanvasOp(context, -815255591);
                    return;
                // No label exists for 407, so an opcode of 407 falls to default and throws.
                case 408:
                    ItemInfo.dispatchCanvas(context, (byte) 2);
                    return;
                case 409:
                    Client2.setFlagCommand(context, 1863353861);
                    return;
                case 410:
                    ScriptOps4.applyVectorFromStack(context, (byte) -57);
                    return;
                case 411:
                    ObjectCache.runNamedCommand(context, 1990698804);
                    return;
                case 412:
                    Registry.pushLookupResult(context, -1846449471);
                    return;
                case 413:
                    SceneRenderer4.opPushField(context, 904756647);
                    return;
                case 414:
                    AbsentScriptOps.op414(context, 1711191811);
                    return;
                case 415:
                    EventPoller.resetWidget(context, (byte) 18);
                    return;
                case 416:
                    ModeState2.varLookup(context, 1471748767);
                    return;
                case 417:
                    LifecycleHandler.apa(context, (byte) 36);
                    return;
                case 418:
                    ScoreComparator.runComponentScript(context, -1644671243);
                    return;
                case 419:
                    AbsentScriptOps.op419(context, -1272650830);
                    return;
                case 420:
                    CacheManager.intRoot(context, -2073123674);
                    return;
                case 421:
                    Benchmarks.joinStrings(context, (short) 8192);
                    return;
                case 422:
                    KeyedStore.pop(context, -728129901);
                    return;
                case 423:
                    DateFormats.updateLoadState(context, -716674122);
                    return;
                case 424:
                    FlagDecoder.pushIntString(context, (byte) 7);
                    return;
                case 425:
                    ScriptOpHandler.pushTargetValue(context, (byte) -90);
                    return;
                case 426:
                    FileCache.pushSentinelValues(context, 392267324);
                    return;
                case 427:
                    AbsentScriptOps.op427(context, (byte) 27);
                    return;
                case 428:
                    WidgetScripts.executeScript(context, 460211533);
                    return;
                case 429:
                    ClientRegistry.readBytePair(context, (short) 2192);
                    return;
                case 430:
                    ValueCheckOperation.pushVolumeCommand(context, -1191999564);
                    return;
                case 431:
                    LocDefinition.invokeHookA(context, -1927265591);
                    return;
                case 432:
                    Priority.applyIntOp(context, 831516838);
                    return;
                case 433:
                    Tile.scriptPushOpcode(context, -110696816);
                    return;
                case 434:
                    AbsentScriptOps.op434(context, (short) -1045);
                    return;
                case 435:
                    ScriptHandlerB.runSetWidgetText(context, 1554109388);
                    return;
                case 436:
                    ClientHelper.pushSessionSeconds(context, 1479594640);
                    return;
                case 437:
                    Transform.evaluateOp(context, -1197409888);
                    return;
                case 438:
                    // zg.qv: LogLevel is class zg (three script handlers for the three zg ops; zg.lq
                    // runs its invokeLocal); the active twin of OP_192 (tp.sx), 37 apart in the
                    // getter runs as the four pairs after it are.
                    LogLevel.pushPlayerStat(context, -347718910);
                    return;
                case 439:
                    AbsentScriptOps.op439(context, -10660793);
                    return;
                case 440:
                    StateValue.pushOne(context, -505890247);
                    return;
                case 441:
                    Tier.dispatchEvent(context, (byte) 91);
                    return;
                case 442:
                    CacheFile.executeCommand(context, -16766281);
                    return;
                case 443:
                    PixelFormat.pushBooleanFlag(context, 180343402);
                    return;
                case 444:
                    ComponentCache.resolveStackLookup(context, -438234631);
                    return;
                case 445:
                    CompressionMode.applyTripleOp(context, (short) 8048);
                    return;
                case 446:
                    AbsentScriptOps.op446(context, (byte) 40);
                    return;
                case 447:
                    GraphicElement.pushClientTime(context, -2067092282);
                    return;
                case 448:
                    NodeTemplate.dispatchOperation(context, (short) -25310);
                    return;
                case 449:
                    SpriteDefinition.throwOp(context, 1802938552);
                    return;
                case 450:
                    AbsentScriptOps.op450(context, -1170971032);
                    return;
                case 451:
                    BufferPool.processWidgetUpdate(context, (byte) 85);
                    return;
                case 452:
                    SessionManager.pushRecordField(context, 994289536);
                    return;
                case 453:
                    DateFormatter.pushPlayerName(context, (byte) 82);
                    return;
                case 454:
                    AbsentScriptOps.op454(context, (byte) 109);
                    return;
                case 455:
                    UpdateLoop.isValidCharOp(context, 465366821);
                    return;
                case 456:
                    PriorityLevel2.applyFrameEntry(context, -1200551899);
                    return;
                case 457:
                    LinkedNodeIterator.setOnlineFlag(context, 22212550);
                    return;
                case 458:
                    DecoderState.dispatchSlotUpdate(context, (byte) 1);
                    return;
                case 459:
                    Packets.opcodeCheckMembers(context, -1677825759);
                    return;
                case 460:
                    ScriptValue.runComponentUpdate(context, (byte) -9);
                    return;
                case 461:
                    StampComparator.updateCacheFlag(context, 1580049153);
                    return;
                // No label exists for 462; that opcode reaches default and throws.
                case 463:
                    ConfigEntry3.pushPercentOf(context, (byte) -79);
                    return;
                case 464:
                    // ExpiringCache also serves opcodes 478, 760 and 1103.
                    ExpiringCache.throwUnchecked(context, (short) -2438);
                    return;
                case 465:
                    AbsentScriptOps.op465(context, 1588479443);
                    return;
                case 466:
                    ModelLoader4.applyCameraZoom(context, 1127301525);
                    return;
                case 467:
                    ClientWorker.isSpecialType(context, (byte) 0);
                    return;
                case 468:
                    AbsentScriptOps.op468(context, 1000985000);
                    return;
                case 469:
                    SceneRenderer4.opSelectMode(context, (short) -27111);
                    return;
                case 470:
                    EventPump.pushFeatureFlag(context, -632832925);
                    return;
                case 471:
                    AbsentScriptOps.op471(context, 461990503);
                    return;
                case 472:
                    ComponentCache2.jumpIfGreater(context, -196122934);
                    return;
                case 473:
                    RangeStepper.runWidgetHandler(context, 755132223);
                    return;
                case 474:
                    GameRenderer.popAndDispatch(context, (short) -2592);
                    return;
                case 475:
                    CacheIndex.invokeStringOperand(context, 2000936852);
                    return;
                case 476:
                    AbsentScriptOps.op476(context, -744847844);
                    return;
                case 477:
                    FileCache2.pushTrue(context, -527077523);
                    return;
                case 478:
                    ExpiringCache.pushSetting(context, -2128897608);
                    return;
                case 479:
                    WidgetGroup.pushClientVar(context, (byte) 0);
                    return;
                case 480:
                    ConfigLoader.pushIsSet(context, -382620211);
                    return;
                case 481:
                    StringPair.pushField(context, -1214171479);
                    return;
                case 482:
                    AbsentScriptOps.op482(context, -50780301);
                    return;
                case 483:
                    ScriptArgs.pushEnumResult(context, (byte) 104);
                    return;
                case 484:
                    Priority2.pushComponentValue(context, -1102682340);
                    return;
                case 485:
                    MapUtil.pushSceneTileValue(context, (byte) 28);
                    return;
                case 486:
                    RenderNode.invokeEngineCall(context, (byte) 1);
                    return;
                case 487:
                    Tile.scriptDecrementJump(context, 1921668864);
                    return;
                case 488:
                    ScreenType2.clearStackSlot(context, (byte) -92);
                    return;
                case 489:
                    AbsentScriptOps.op489(context, (byte) 0);
                    return;
                case 490:
                    ValueComparator.handleStackOp(context, (byte) 1);
                    return;
                case 491:
                    AbsentScriptOps.op491(context, (byte) -70);
                    return;
                case 492:
                    EventQueue.pushValueB(context, 1930467834);
                    return;
                case 493:
                    CacheFile.pushConstant(context, (byte) -48);
                    return;
                case 494:
                    AbsentScriptOps.op494(context, (byte) -79);
                    return;
                case 495:
                    LoadingManager.executeScriptCall(context, (short) 27300);
                    return;
                // No label exists for 496; that opcode reaches default and throws.
                case 497:
                    EntryList.pushPendingCount(context, (byte) -111);
                    return;
                case 498:
                    Archive.applyActiveTarget(context, 1204347608);
                    return;
                case 499:
                    ChartElement.pushNodeBuffer(context, 110302554);
                    return;
                case 500:
                    AbsentScriptOps.op500(context, (short) 30374);
                    return;
                case 501:
                    ScriptOpcode.branchIfEqual(context, -828686003);
                    return;
                case 502:
                    EntityDefinition2.executeGetParamString(context, (byte) 35);
                    return;
                case 503:
                    ObjectType.runScriptOp(context, -990047622);
                    return;
                case 504:
                    LocType.scriptRunBlock(context, 1815924964);
                    return;
                case 505:
                    EffectManager.pushIntLiteral(context, 1084742967);
                    return;
                case 506:
                    ConfigEntry3.pushMembershipCheck(context, -2145841834);
                    return;
                case 507:
                    RangeFadeEffect.pushTargetFlag(context, (byte) 20);
                    return;
                case 508:
                    LinkedNode2.convertIntStat(context, -358688869);
                    return;
                case 509:
                    IndexTable.pushClientState(context, 208987352);
                    return;
                case 510:
                    AbsentScriptOps.op510(context, 1220873309);
                    return;
                case 511:
                    ModelCache.clearPlayerRefs(context, 1745471635);
                    return;
                case 512:
                    Registry.dispatchSetting(context, -1401386767);
                    return;
                case 513:
                    AbsentScriptOps.op513(context, (byte) 1);
                    return;
                case 514:
                    AbsentScriptOps.op514(context, 1376248480);
                    return;
                case 515:
                    AbsentScriptOps.op515(context, -1260914088);
                    return;
                case 516:
                    LayerType.clampScrollPosition(context, -1034312709);
                    return;
                case 517:
                    Triple.pushFlag(context, 726864732);
                    return;
                case 518:
                    ModelLoader3.runScript(context, -739813175);
                    return;
                case 519:
                    NetworkUtil.runInterfaceClose(context, -907102588);
                    return;
                case 520:
                    BoxHitFalloffEffect.runComponentScript(context, 1241050520);
                    return;
                case 521:
                    AbsentScriptOps.op521(context, 177594457);
                    return;
                case 522:
                    AbsentScriptOps.op522(context, 1337047651);
                    return;
                case 523:
                    KeyedEntry.runInterfaceOpen(context, 228421694);
                    return;
                case 524:
                    ModelLoader2.stackLoadField(context, (byte) 0);
                    return;
                case 525:
                    Connection.runWidgetOp(context, 1076980153);
                    return;
                case 526:
                    AbstractOverlay.pushConstants(context, -424703013);
                    return;
                case 527:
                    SpriteDefinition.pushMembershipFlag(context, 1069618797);
                    return;
                case 528:
                    ScriptOpsC.pushSelectedItemId(context, -602193403);
                    return;
                case 529:
                    NullOutputStream.sendPacket(context, -1634810197);
                    return;
                case 530:
                    AbsentScriptOps.op530(context, -16711936);
                    return;
                case 531:
                    PlayerSync.pushClientStat(context, 1650525317);
                    return;
                case 532:
                    NodeLookup.opIsFlagSet(context, -1237810752);
                    return;
                case 533:
                    AbsentScriptOps.op533(context, 2044510268);
                    return;
                case 534:
                    ClientStateHandler.dispatchOpcode(context, (byte) 0);
                    return;
                case 535:
                    ScriptTimedHandler.pushLightLevel(context, -2074030713);
                    return;
                case 536:
                    ModelLoader4.initLookupState(context, (byte) -69);
                    return;
                case 537:
                    SceneIds.pushIsMember(context, -1422556426);
                    return;
                case 538:
                    SettingsDecoder.setRegionBlocks(context, 67773527);
                    return;
                case 539:
                    ScriptEngine.buildStringOnStack(context, -1999841062);
                    return;
                case 540:
                    Ranges.sendInputDown(context, (short) 255);
                    return;
                case 541:
                    MemberResolver.pushWidgetValue(context, 465279907);
                    return;
                case 542:
                    AbsentScriptOps.op542(context, 2032816659);
                    return;
                case 543:
                    AbsentScriptOps.op543(context, (byte) -29);
                    return;
                case 544:
                    LocShape.scriptGetItemWidth(context, 35632);
                    return;
                case 545:
                    AbsentScriptOps.op545(context, 1876392907);
                    return;
                case 546:
                    CacheIndex.pushDisplayEnabled(context, (byte) 80);
                    return;
                case 547:
                    ArchiveCache2.pushFlag(context, -2139950097);
                    return;
                case 548:
                    AbsentScriptOps.op548(context, (byte) -125);
                    return;
                case 549:
                    CacheManager.invokeStackTop(context, -636912035);
                    return;
                case 550:
                    SettingActionHandler.pushActionValue(context, 918257381);
                    return;
                case 551:
                    ImageSpec.pushLookupResult(context, 459310916);
                    return;
                case 552:
                    // TaskRunner also handles opcodes 659, 1010 and 1132.
                    TaskRunner.sendMessage(context, -488839357);
                    return;
                case 553:
                    Oscillator.scriptGetStatus(context, (byte) -1);
                    return;
                case 554:
                    RenderBase.pushRankCheck(context, 844694330);
                    return;
                case 555:
                    PriorityLevel.popFrame(context, (byte) 82);
                    return;
                case 556:
                    Transform.pushLevelOp(context, (byte) 60);
                    return;
                case 557:
                    AbsentScriptOps.op557(context, -1477369693);
                    return;
                case 558:
                    PixelBlendMode.getIntArrayElement(context, 1675344698);
                    return;
                case 559:
                    // KeyMatcher also serves opcodes 596, 1065 and 1135.
                    KeyMatcher.updateComponent(context, 2139872487);
                    return;
                case 560:
                    ViewportController.invokeCallback(context, -690688113);
                    return;
                case 561:
                    // LoadingScreen also handles opcodes 717, 934 and 939.
                    LoadingScreen.executeOpcode(context, 1913760595);
                    return;
                case 562:
                    OptionMode.popTestResult(context, 2012907934);
                    return;
                case 563:
                    NodeLookup.opSetFlag(context, 436245988);
                    return;
                case 564:
                    RenderSettings.runScriptCall(context, -1903229146);
                    return;
                case 565:
                    // MixerState also serves opcodes 775, 932 and 1148.
                    MixerState.pushBoolean(context, 1650021868);
                    return;
                case 566:
                    Renderer2.pushCurrentWidgetId(context, (short) 7600);
                    return;
                case 567:
                    PaletteActionHandler.getSceneMapPosition(context, -1797582974);
                    return;
                case 568:
                    TileSpawn.opResetState(context, -1084055507);
                    return;
                case 569:
                    CompressionType.pushEvValue(context, -141748208);
                    return;
                case 570:
                    RotatingSprite.invokeComponentAction(false, context, (short) 5478);
                    return;
                case 571:
                    InterfaceSlotManager.pushSpecialValue(context, (byte) 102);
                    return;
                case 572:
                    ScriptOps7.pushNpcId(context, 1850253982);
                    return;
                case 573:
                    PingWorker.closeInterface(context, 1729438071);
                    return;
                case 574:
                    ScriptOpsB.pushStaticField(context, (byte) 39);
                    return;
                case 575:
                    NodeIterator.playEffect(context, 1425917352);
                    return;
                case 576:
                    EffectUtil.pushPairResult(context, 1584937309);
                    return;
                case 577:
                    FlagType.activateLogin(context, -576396625);
                    return;
                case 578:
                    SlotKind.setOptionState(context, 1198289501);
                    return;
                case 579:
                    SettingsDecoder.checkLoginQueue(context, (byte) -12);
                    return;
                case 580:
                    ScreenType2.runQueuedEvent(context, 754356022);
                    return;
                case 581:
                    ScriptCanvasHandler.resetClient(context, (byte) 68);
                    return;
                case 582:
                    SoundEngine.playSound(context, -940360637);
                    return;
                case 583:
                    EntryList.lookupIndexedValue(context, (byte) -92);
                    return;
                case 584:
                    AbsentScriptOps.op584(context, 1065474913);
                    return;
                case 585:
                    AbsentScriptOps.op585(context, (byte) -32);
                    return;
                case 586:
                    ModeFlag.dispatchScript(context, 70589190);
                    return;
                case 587:
                    ScriptTimedHandler.pushIsEmpty(context, -1939125523);
                    return;
                case 588:
                    CacheLoader.pushBooleanFlag(context, (byte) -51);
                    return;
                case 589:
                    TileGrid.pushVarp(context, 2102188843);
                    return;
                case 590:
                    AbsentScriptOps.op590(context, -244128681);
                    return;
                case 591:
                    ScriptOps5.multiplyStack(context, 2008922323);
                    return;
                case 592:
                    Registry.indexOfStringStack(context, -1058743803);
                    return;
                case 593:
                    ClientSettings.handleSelect(context, (byte) -1);
                    return;
                case 594:
                    WorkItemType.dispatchWindow(context, 1443392128);
                    return;
                case 595:
                    AbsentScriptOps.op595(context, -195234255);
                    return;
                case 596:
                    KeyMatcher.storeSelection(context, -1978493687);
                    return;
                case 597:
                    PageLoader.pushBoolResult(context, -1427551795);
                    return;
                case 598:
                    VarType2.pushCameraPosition(context, -1043440037);
                    return;
                case 599:
                    ScriptOps4.executeStackOp(context, -2086331961);
                    return;
                case 600:
                    Animator.popAndApply(context, (byte) 71);
                    return;
                case 601:
                    TileDataLoader.opMin(context, -1899538984);
                    return;
                case 602:
                    AbsentScriptOps.op602(context, 2091501867);
                    return;
                case 603:
                    TileGrid.noOp(context, 2137330923);
                    return;
                case 604:
                    AbsentScriptOps.op604(context, -1113424949);
                    return;
                case 605:
                    ObjectDefinition.pushPlaytimeMinutes(context, -1017891288);
                    return;
                case 606:
                    Slot.pushResult(context, (short) 14881);
                    return;
                case 607:
                    AbsentScriptOps.op607(context, -1073448127);
                    return;
                case 608:
                    // StackOps also handles opcodes 889, 899 and 1115.
                    StackOps.runLayoutBlock(context, -1658466193);
                    return;
                case 609:
                    AbsentScriptOps.op609(context, 1342279134);
                    return;
                case 610:
                    LinkedNode3.sortIntArrays(context, -1633654518);
                    return;
                case 611:
                    FlagDecoder.applyTransform(context, -1836867357);
                    return;
                case 612:
                    AbsentScriptOps.op612(context, (byte) 32);
                    return;
                case 613:
                    StringParamCodec.pushValueLength(context, (byte) 13);
                    return;
                case 614:
                    DefaultStyleProvider.pushMaxValue(context, 83556637);
                    return;
                case 615:
                    AbstractOverlay.applySetting(context, (byte) -44);
                    return;
                case 616:
                    IntHashTable.runScript(context, -1240347660);
                    return;
                case 617:
                    RoutePath.opFetchArrayValue(context, -1741909003);
                    return;
                case 618:
                    CacheLoader.pushComponent(context, 1950835099);
                    return;
                case 619:
                    AbsentScriptOps.op619(context, -416770143);
                    return;
                case 620:
                    AbsentScriptOps.op620(context, (byte) 102);
                    return;
                case 621:
                    AbsentScriptOps.op621(context, -945732670);
                    return;
                case 622:
                    LocRenderState.setCycleCounter(context, (byte) -73);
                    return;
                case 623:
                    SyncTaskHub.opPushConstants(context, -1716208319);
                    return;
                case 624:
                    LocDefinition.invokeSwitchCase(context, -2082739130);
                    return;
                case 625:
                    SceneObjectDef.enableFlag(context, (byte) 122);
                    return;
                case 626:
                    MoveMode.processDeferredAction(context, -883821412);
                    return;
                case 627:
                    MovementScripts.pushFlag(context, 1721318086);
                    return;
                case 628:
                    AbsentScriptOps.op628(context, 2003621739);
                    return;
                case 629:
                    NodeTemplate.shiftRight28(context, -1341333997);
                    return;
                case 630:
                    Coordinate.storeArrayValue(context, -1452448143);
                    return;
                case 631:
                    AbsentScriptOps.op631(context, 1028214703);
                    return;
                case 632:
                    ScriptLinkedHandler.pushEntryValue(context, 1906807000);
                    return;
                case 633:
                    // SlotType2 is also the kind type the four kind-based finders test against
                    // KIND_DEFAULT. Here it is called statically, and it also serves opcodes 824
                    // and 951.
                    SlotType2.pushLookupResult(context, (byte) -107);
                    return;
                case 634:
                    CacheIndexFile.handleAction(context, 1409495527);
                    return;
                case 635:
                    SceneRenderer3.pushAngleDiff(context, -125921254);
                    return;
                case 636:
                    ClientState.longToBase36Op(context, -339860161);
                    return;
                case 637:
                    ClientBootstrap2.conditionalJump(context, (short) 18773);
                    return;
                case 638:
                    GameConstants.dispatchStringCommand(context, (byte) 24);
                    return;
                case 639:
                    AbsentScriptOps.op639(context, 1932109194);
                    return;
                case 640:
                    SlotAccessor.pushCombined(context, 963742987);
                    return;
                case 641:
                    LocDefinition.pushScriptLocal(context, 1099697886);
                    return;
                case 642:
                    SceneType.opLoadItem(context, -1419589000);
                    return;
                case 643:
                    ObjectState.applyTilePosition(context, -239693176);
                    return;
                case 644:
                    StackOpcodes.pushStatLevel(context, 10052657);
                    return;
                case 645:
                    CacheFlusher.pushLocalValue(context, (byte) 12);
                    return;
                case 646:
                    TileConfig.decrementCounter(context, 825035156);
                    return;
                case 647:
                    ScriptOps.arrayLength(context, -1756172549);
                    return;
                case 648:
                    ScriptNode.opGetClientString(context, -1757534123);
                    return;
                case 649:
                    PacketType.applyNamedOptionOp(context, 954638193);
                    return;
                case 650:
                    PaletteActionHandler.drawOverlay(context, 1749536616);
                    return;
                case 651:
                    Checker.loadMemberField(context, 529239646);
                    return;
                case 652:
                    FileCache2.pushConfigString(context, (short) 1472);
                    return;
                case 653:
                    ScriptOps2.spawnObject(context, 934970001);
                    return;
                case 654:
                    AbsentScriptOps.op654(context, -1975772626);
                    return;
                case 655:
                    ObjectDefinition5.refreshSharedContext(context, -578188809);
                    return;
                case 656:
                    AbsentScriptOps.op656(context, -208878176);
                    return;
                case 657:
                    CellState.pushFieldFlags(context, (byte) -58);
                    return;
                case 658:
                    MenuType.pushSentinel(context, -1736546485);
                    return;
                case 659:
                    TaskRunner.pushClientValue(context, (byte) -78);
                    return;
                case 660:
                    RotatingSprite.pushIntToLabel(context, (byte) 4);
                    return;
                case 661:
                    LocRenderState.popStackLookup(context, 1194430514);
                    return;
                case 662:
                    Registry.queueTileDraw(context, -1658466193);
                    return;
                case 663:
                    SimpleOp.pushClientPresence(context, -106879565);
                    return;
                case 664:
                    StampComparator.pushClientCoords(context, 2024182174);
                    return;
                case 665:
                    Record2.pushDefinitionField(context, -1709763789);
                    return;
                case 666:
                    RenderNode.openInterface(context, (byte) 61);
                    return;
                case 667:
                    PingWorker.lookupArrayElement(context, (byte) -32);
                    return;
                case 668:
                    AbsentScriptOps.op668(context, 1230060578);
                    return;
                case 669:
                    AbsentScriptOps.op669(context, -956792243);
                    return;
                case 670:
                    DecoderState.clearChildSlot(context, 416323152);
                    return;
                case 671:
                    Archive.addLight(context, (byte) 64);
                    return;
                case 672:
                    ScriptHandlerA.pushOptionText(context, 1691171799);
                    return;
                case 673:
                    SpriteLoader.pushValue(context, -242986164);
                    return;
                case 674:
                    EnvironmentCheck.pushStackValue(context, (byte) 2);
                    return;
                case 675:
                    Slot2.dispatchCommand(context, (byte) -69);
                    return;
                case 676:
                    // Opcodes 676 and 1145 called one handler, agp.bd: false here, true at 1145.
                    AbsentScriptOps.op676(false, context, -1926928262);
                    return;
                case 677:
                    Mode.pushStackValue(context, (byte) -82);
                    return;
                case 678:
                    RenderTarget2.pushLookupResult(context, -698947588);
                    return;
                case 679:
                    AbsentScriptOps.op679(context, (byte) 16);
                    return;
                case 680:
                    TileDataLoader.renderComponent(context, -690522424);
                    return;
                case 681:
                    BlendMode.pushIsMember(context, -2120198982);
                    return;
                case 682:
                    // ScriptState is the type of context itself; this handler is still reached the
                    // same way as the rest. It also serves opcode 949.
                    ScriptState.pushKeyStates(context, -1735778670);
                    return;
                case 683:
                    Camera.flushScriptFrame(context, (byte) 11);
                    return;
                case 684:
                    SimpleOp.pushCharToString(context, 605327062);
                    return;
                case 685:
                    ComponentCache2.resetVisualFlag(context, -1590561444);
                    return;
                case 686:
                    SceneLocModel.renderRoot(context, 434423555);
                    return;
                case 687:
                    ScriptNode.opSkipIfLessOrEqual(context, 1459469870);
                    return;
                case 688:
                    AbsentScriptOps.op688(context, -784040883);
                    return;
                case 689:
                    AbsentScriptOps.op689(context, -1668334494);
                    return;
                case 690:
                    SceneRenderer4.opBranchNotEqual(context, (byte) -104);
                    return;
                case 691:
                    StreamLoader.runPlayOpcode(context, (byte) 14);
                    return;
                case 692:
                    XpTable.pushStringOp(context, (byte) -29);
                    return;
                case 693:
                    ParamDef.dispatchLocState(context, -2039048707);
                    return;
                case 694:
                    SecondaryType.scriptSetWorld(context, 1964486048);
                    return;
                case 695:
                    // MinimapHintSettings also handles opcodes 746, 803, 948 and 976.
                    MinimapHintSettings.runScriptOpcode(context, -849972210);
                    return;
                case 696:
                    AbsentScriptOps.op696(context, 901524520);
                    return;
                case 697:
                    MenuLayout.popStringCommand(context, -822198492);
                    return;
                case 698:
                    FullScreen.pushBaseValue(context, 65280);
                    return;
                case 699:
                    ViewState.opCheckCondition(context, (byte) -103);
                    return;
                case 700:
                    AbsentScriptOps.op700(context, 1563047555);
                    return;
                case 701:
                    ScriptRunner.updateCacheEntry(context, -244478321);
                    return;
                case 702:
                    AbsentScriptOps.op702(context, (byte) -89);
                    return;
                case 703:
                    ElementList.pushClientName(context, 1302870596);
                    return;
                case 704:
                    FullScreen.sendMessage(context, (byte) 2);
                    return;
                case 705:
                    AbsentScriptOps.op705(context, -1750771857);
                    return;
                case 706:
                    AbsentScriptOps.op706(context, (byte) 117);
                    return;
                case 707:
                    PacketBuilder.handleTabSwitch(context, -1607108985);
                    return;
                case 708:
                    WorldTile.pushVarValue(context, 2028411014);
                    return;
                case 709:
                    GameConstants.pushStoredValue(context, 175655974);
                    return;
                case 710:
                    SceneManager.applyWidgetX(context, -244478321);
                    return;
                case 711:
                    ArrayReverseIterator.clearFlags(context, (byte) 1);
                    return;
                case 712:
                    PendingUpdateTracker.refreshComponent(context, (byte) -97);
                    return;
                case 713:
                    AbsentScriptOps.op713(context, 1450090266);
                    return;
                case 714:
                    ClientUpdates.updateComponent(context, -47241583);
                    return;
                case 715:
                    ModeType.executeStackOp(context, -1661612613);
                    return;
                case 716:
                    FlaggedNode.pushFirstNamedValue(context, 175520575);
                    return;
                case 717:
                    LoadingScreen.dispatchWidget(context, -878653188);
                    return;
                case 718:
                    ResourceCache5.scriptPushSprite(context, (byte) 1);
                    return;
                case 719:
                    AbsentScriptOps.op719(context, -329234726);
                    return;
                case 720:
                    ScreenType.pushOptionFlag(context, 743951884);
                    return;
                case 721:
                    AbsentScriptOps.op721(context, (byte) 15);
                    return;
                case 722:
                    AbsentScriptOps.op722(context, (byte) 14);
                    return;
                case 723:
                    SceneBase2.runSceneOpcode(context, (byte) 4);
                    return;
                case 724:
                    CountResolver.dispatchNewWindow(context, 1228701843);
                    return;
                case 725:
                    ScriptOperations.applyToggle(context, (byte) -46);
                    return;
                case 726:
                    AbsentScriptOps.op726(context, 1916891743);
                    return;
                case 727:
                    SceneryLocation.opIsVisible(context, -1575350995);
                    return;
                case 728:
                    EquipmentSet.pushItemCount(context, -376485353);
                    return;
                case 729:
                    TileRotation.pushCurrentLevel(context, (byte) 0);
                    return;
                case 730:
                    PlayerSync.dispatchScriptEvent(context, 828469021);
                    return;
                case 731:
                    AbstractPixelCanvas.drawCanvasCommand(context, (byte) 117);
                    return;
                case 732:
                    LinkedNode2.updateEntityFieldsFromStack(context, 730880259);
                    return;
                case 733:
                    VarpCondition.pushStringParam(context, -820118226);
                    return;
                case 734:
                    AbsentScriptOps.op734(context, (byte) 72);
                    return;
                case 735:
                    ViewController.pushDrawObject(context, -1317782572);
                    return;
                case 736:
                    ConfigDef.queueNodeOp(context, 1814240163);
                    return;
                case 737:
                    BufferedStream.invokeWidgetEvent(context, 277414304);
                    return;
                case 738:
                    CacheManager.openWidget(context, 2013660745);
                    return;
                case 739:
                    AbsentScriptOps.op739(context, -796350010);
                    return;
                case 740:
                    NodeTable.pushOptionValue(context, (byte) -26);
                    return;
                case 741:
                    BufferedStream.pushWidgetCy(context, (byte) -53);
                    return;
                case 742:
                    AbsentScriptOps.op742(context, -763029920);
                    return;
                case 743:
                    ScriptOpcodes.drawWindowFrame(context, -1144370179);
                    return;
                case 744:
                    ScriptOps4.dispatchWidget(context, (short) -3932);
                    return;
                case 745:
                    AbsentScriptOps.op745(context, -1658466193);
                    return;
                case 746:
                    MinimapHintSettings.runComponentScript(context, -613880087);
                    return;
                case 747:
                    AbsentScriptOps.op747(context, (byte) 1);
                    return;
                case 748:
                    // zd.ub: the zd handler left once zd.abs, zd.hz and zd.yd are answered.
                    Status.pushClientValue(context, -2020078394);
                    return;
                case 749:
                    FrameDefinition.pushLookupResult(context, 1920779222);
                    return;
                case 750:
                    MathUtil.applyIfTargetOp(context, (byte) 46);
                    return;
                case 751:
                    SecondaryType.scriptIsMembers(context, 34168);
                    return;
                case 752:
                    Buffer2.processInteraction(context, (byte) 1);
                    return;
                case 753:
                    ComponentCache.writeStackInt(context, (byte) 78);
                    return;
                case 754:
                    ImageElement.pushCachedNumber(context, -124623885);
                    return;
                case 755:
                    ScriptOpsC.pushVarValue(context, -969853849);
                    return;
                case 756:
                    SceneRenderer.opPushId(context, -85788877);
                    return;
                case 757:
                    Clock.executeScriptCall(context, (byte) 63);
                    return;
                case 758:
                    CacheLoader2.pushNpcField(context, -2050435410);
                    return;
                case 759:
                    AbsentScriptOps.op759(context, 1089786103);
                    return;
                case 760:
                    ExpiringCache.pushMapValue(context, (byte) -89);
                    return;
                case 761:
                    GzipDecompressor.runScriptOp(context, 1031356083);
                    return;
                case 762:
                    Session3.executeScriptOp(context, -1658466193);
                    return;
                case 763:
                    AbsentScriptOps.op763(context, -2055468942);
                    return;
                case 764:
                    EntityDefinition2.executeCharCompose(context, (byte) -7);
                    return;
                case 765:
                    ValueComparator.pushDefault(context, (byte) 2);
                    return;
                case 766:
                    InputState.appendInt(context, (byte) 15);
                    return;
                case 767:
                    MoveMode.pushPlaytimeMinutes(context, -356146252);
                    return;
                case 768:
                    RecordHeader.setCameraTarget(context, (byte) 1);
                    return;
                case 769:
                    ScriptOps6.pushSelectedIndex(context, 1478960178);
                    return;
                case 770:
                    StackUtils.pushLowerCase(context, -1217141898);
                    return;
                case 771:
                    EventPump.pushConfigValue(context, (byte) -94);
                    return;
                case 772:
                    PacketRecord.loadStackValue(context, -1556159103);
                    return;
                case 773:
                    WidgetGroup.sendFlagsPacket(context, -819459739);
                    return;
                case 774:
                    PropertyStore.pushComparison(context, -678271365);
                    return;
                case 775:
                    MixerState.pushArrayScale(context, -1482329591);
                    return;
                case 776:
                    PacketType.pushPlayerInfo(context, (byte) 1);
                    return;
                case 777:
                    CacheLoader.executeScriptOp(context, -1892459913);
                    return;
                case 778:
                    // Runs arp from this class, which reads three int stack slots and sends them
                    // on through Packets.
                    arp(context, -1710881947);
                    return;
                case 779:
                    ScriptConstants.setCameraFov(context, (byte) -57);
                    return;
                case 780:
                    AbsentScriptOps.op780(context, (byte) 8);
                    return;
                case 781:
                    CollisionMap.pushSettingFlag(context, (byte) -97);
                    return;
                case 782:
                    ScriptSlot.pushPlayerCvValue(context, 2124652272);
                    return;
                case 783:
                    ValueNode.resetFrame(context, -1773906267);
                    return;
                case 784:
                    ScriptConditionOp.handleInstruction(context, (byte) 14);
                    return;
                case 785:
                    ScriptOps2.applyMenuItem(context, (byte) 4);
                    return;
                case 786:
                    // SpringSolver also serves opcodes 830, 990 and 1038.
                    SpringSolver.sendNamedMessage(context, 498790714);
                    return;
                case 787:
                    SpriteImageLoader.executeStackOp(context, -1860693575);
                    return;
                case 788:
                    DefaultDecoder.executeScriptCommand(context, 1069628810);
                    return;
                case 789:
                    SerialDecoder.pushClientString(context, (byte) 34);
                    return;
                case 790:
                    PropertyDecoder.pushArrayLength(context, -322692430);
                    return;
                case 791:
                    PairedIntPayload.pushMatchWeight(context, (byte) 4);
                    return;
                case 792:
                    AbsentScriptOps.op792(context, 1221988254);
                    return;
                case 793:
                    ObjectDefinition3.pushStaticResult(context, -1491674906);
                    return;
                case 794:
                    ModelLoader2.pushSelectedName(context, (byte) 2);
                    return;
                case 795:
                    WorldLoader.pushHasSelection(context, 1365330886);
                    return;
                case 796:
                    Callback.pushClientFlag(context, -1715667756);
                    return;
                case 797:
                    ScriptInstructions.branchIfNotEqual(context, 915307084);
                    return;
                case 798:
                    // ErrorWrapper is also the class whose wrapError builds every exception this
                    // class rethrows. This case calls a different static method on it.
                    ErrorWrapper.resetClientState(context, (byte) -44);
                    return;
                case 799:
                    AbsentScriptOps.op799(context, -985068310);
                    return;
                case 800:
                    SpriteDefinition.lookupStringOp(context, 765133883);
                    return;
                case 801:
                    ToggleState3.flushState(context, 1091628529);
                    return;
                case 802:
                    CacheEntry3.pushCurrentOption(context, (byte) 33);
                    return;
                case 803:
                    MinimapHintSettings.pushSessionString(context, 315525303);
                    return;
                case 804:
                    FrameDefinition.checkNameMatch(context, -389622876);
                    return;
                case 805:
                    ParticleEmitter.readPacket(context, (byte) 1);
                    return;
                case 806:
                    AbsentScriptOps.op806(context, 1916818099);
                    return;
                case 807:
                    MiscUtils.runWidgetAction(context, 783143043);
                    return;
                case 808:
                    StereoPanner2.allocArray(context, 106035690);
                    return;
                case 809:
                    RenderUtil.pushArrayLength(context, -2091742921);
                    return;
                case 810:
                    PageLoader.pushIntOp(context, 1875553131);
                    return;
                case 811:
                    Camera.skipScriptCommand(context, (byte) -31);
                    return;
                case 812:
                    TileGrid.pushMembership(context, -2062792454);
                    return;
                case 813:
                    SceneIds.pushFullPercent(context, -960120950);
                    return;
                case 814:
                    ConfigEntry2.setFadeDuration(context, (byte) 0);
                    return;
                case 815:
                    WaterShader.toLowerCaseOp(context, -1140438324);
                    return;
                case 816:
                    EventPoller.renderScriptFrame(context, (short) -805);
                    return;
                case 817:
                    RegionKey.opLoadLongStack(context, (byte) -15);
                    return;
                case 818:
                    AbsentScriptOps.op818(context, (byte) 1);
                    return;
                case 819:
                    AbsentScriptOps.op819(context, (byte) -53);
                    return;
                case 820:
                    AbsentScriptOps.op820(context, 661638969);
                    return;
                case 821:
                    ScriptOpsA.pushArrayElement(context, (byte) 100);
                    return;
                case 822:
                    Transform.notifyOp(context, (byte) -17);
                    return;
                case 823:
                    AbsentScriptOps.op823(context, 197624088);
                    return;
                case 824:
                    SlotType2.flushPending(context, -1522939507);
                    return;
                case 825:
                    Synthesizer.evaluateFloat(context, (byte) 44);
                    return;
                case 826:
                    AbsentScriptOps.op826(context, 330971514);
                    return;
                case 827:
                    // ValueTracker is the element type of nodes, but this is a static call from
                    // static f, so no instance's nodes is involved.
                    ValueTracker.pushFlag(context, (byte) -41);
                    return;
                case 828:
                    CountResolver.pushVarbitFlag(context, -921406881);
                    return;
                case 829:
                    AbsentScriptOps.op829(context, -1569527843);
                    return;
                case 830:
                    SpringSolver.pushConfigValue(context, 1871382563);
                    return;
                case 831:
                    Cache.discardTwoInts(context, -1406393286);
                    return;
                case 832:
                    IndexFile.pushEntryField(context, 193671170);
                    return;
                case 833:
                    LocRenderable.pushChildResult(context, (byte) -105);
                    return;
                case 834:
                    ComponentOpcode.pushWidgetValue(context, (byte) 60);
                    return;
                case 835:
                    AbsentScriptOps.op835(context, (byte) 12);
                    return;
                case 836:
                    AbsentScriptOps.op836(context, (short) -14891);
                    return;
                case 837:
                    CacheReader.interpolateStack(context, -1267250626);
                    return;
                case 838:
                    ResourcePool.clearClipLimit(context, (byte) -57);
                    return;
                case 839:
                    AbsentScriptOps.op839(context, -1994007900);
                    return;
                case 840:
                    ClientUpdater.runScriptOp(context, (short) 376);
                    return;
                case 841:
                    Tile.scriptPushFlag(context, -1385819261);
                    return;
                case 842:
                    PropertyDecoder.pushCombinedValue(context, -2141452391);
                    return;
                case 843:
                    AbsentScriptOps.op843(context, -108120125);
                    return;
                case 844:
                    GameConstants2.pushUiStateText(context, (byte) 95);
                    return;
                case 845:
                    CacheEntry3.setSecondaryOption(context, -732563272);
                    return;
                case 846:
                    ObjectLoader.resolveParamValue(context, 2081843006);
                    return;
                case 847:
                    AbsentScriptOps.op847(context, -1726405426);
                    return;
                case 848:
                    AbsentScriptOps.op848(context, -877323111);
                    return;
                case 849:
                    ScriptNode.opReadClientFlag(context, 2084922547);
                    return;
                case 850:
                    ArraySorter.resetSettings(context, 2101955123);
                    return;
                case 851:
                    ModelCopy.handleOpcode(context, (byte) 0);
                    return;
                case 852:
                    AbsentScriptOps.op852(context, 1748764874);
                    return;
                case 853:
                    AbsentScriptOps.op853(context, 84934598);
                    return;
                case 854:
                    AbsentScriptOps.op854(context, -1954934127);
                    return;
                case 855:
                    Definition.dispatchMenuOption(context, -136634705);
                    return;
                case 856:
                    IntHashTable.processWidgetEvent(context, 1649702325);
                    return;
                case 857:
                    MathUtil.pushCounter(context, -965766576);
                    return;
                case 858:
                    AbsentScriptOps.op858(context, 1572893576);
                    return;
                case 859:
                    SpriteDefinition.pushLocation(context, (byte) -9);
                    return;
                case 860:
                    MessageHandler.pushPlayerLevel(context, (byte) -114);
                    return;
                case 861:
                    AbsentScriptOps.op861(context, 1732200688);
                    return;
                case 862:
                    ModelCache5.scriptDrawTile(context, 1975198041);
                    return;
                case 863:
                    StringParamCodec.invokeLayoutCall(context, (byte) 0);
                    return;
                case 864:
                    TileCoord.runInit(context, 882828426);
                    return;
                case 865:
                    // Status also serves opcodes 39, 227, 748 and 1120.
                    Status.pushClientFlag(context, -1682993851);
                    return;
                case 866:
                    ScriptArgs.sendSetting(context, (byte) 3);
                    return;
                case 867:
                    ScriptOps5.pushFieldElement(context, -423881633);
                    return;
                case 868:
                    LocType.scriptFileExists(context, 536433016);
                    return;
                case 869:
                    DateFormats.checkPresence(context, 699817308);
                    return;
                case 870:
                    ElementList.pushCanPlace(context, (byte) 19);
                    return;
                case 871:
                    DefinitionHistory.pushBoolVarbitTwo(context, (byte) 15);
                    return;
                case 872:
                    PriorityLevel2.pushMaskedValue(context, (short) 256);
                    return;
                case 873:
                    ScreenBox.pushWorldId(context, 1947157145);
                    return;
                case 874:
                    MouseInputHandler.evaluateWidgetState(context, (byte) 50);
                    return;
                case 875:
                    AbsentScriptOps.op875(context, -600518985);
                    return;
                case 876:
                    AbsentScriptOps.op876(context, 1399418381);
                    return;
                case 877:
                    ObjectState.sendMessageFromStack(context, 1980572415);
                    return;
                case 878:
                    PixelBlendMode.pushVersion(context, (short) 13877);
                    return;
                case 879:
                    AbsentScriptOps.op879(context, (byte) -113);
                    return;
                case 880:
                    RegionKey.opMatchName(context, -316029539);
                    return;
                case 881:
                    Record2.pushDefinitionParam(context, 1104256868);
                    return;
                case 882:
                    AbsentScriptOps.op882(context, -351672033);
                    return;
                case 883:
                    AbsentScriptOps.op883(context, (byte) 124);
                    return;
                case 884:
                    SlotKind.pushSlotValue(context, 1048655023);
                    return;
                case 885:
                    Benchmarks.refreshDatabase(context, -2071833746);
                    return;
                case 886:
                    ConfigLoader.pushDifference(context, 1707797845);
                    return;
                case 887:
                    NewsFetcher.pushNewsValue(context, (byte) 2);
                    return;
                case 888:
                    AbsentScriptOps.op888(context, (byte) 111);
                    return;
                case 889:
                    StackOps.runScriptBlock(context, -1274251827);
                    return;
                case 890:
                    Constants.stripUrlScheme(context, -793728651);
                    return;
                case 891:
                    ResourceLoader.pushFlagCount(context, (byte) 75);
                    return;
                case 892:
                    ComponentFactory.resetState(context, (byte) -52);
                    return;
                case 893:
                    ViewportController.checkSlotMatch(context, 425216729);
                    return;
                case 894:
                    FieldCodec.hashString(context, -1265573812);
                    return;
                case 895:
                    AbsentScriptOps.op895(context, (byte) -4);
                    return;
                case 896:
                    FlagEnum.pushIsMember(context, -1351220671);
                    return;
                case 897:
                    Clock.pushBooleanResult(context, -2078234037);
                    return;
                case 898:
                    InterfaceSlotManager.dispatchFlagAction(context, -1065485539);
                    return;
                case 899:
                    StackOps.storeStackValue(context, 1138421342);
                    return;
                case 900:
                    AudioMixer.lookupLinkedObject(context, 107865161);
                    return;
                case 901:
                    SpawnMode.pushServerTime(context, 1736667021);
                    return;
                case 902:
                    StaticHelpers.pushScaledField(context, -40950034);
                    return;
                case 903:
                    WidgetGroup.dispatchEvent(context, 2124690099);
                    return;
                case 904:
                    PingTask.pushIntField(context, (byte) -69);
                    return;
                case 905:
                    FileChooserTask.execScriptCall(context, -935689416);
                    return;
                case 906:
                    AbsentScriptOps.op906(context, (byte) 8);
                    return;
                case 907:
                    ActionMenu.runScript(context, 1938416675);
                    return;
                case 908:
                    EntityDefinition.scriptGetObjectParam(context, (byte) 2);
                    return;
                case 909:
                    Cache.opBinary(context, -1145086948);
                    return;
                case 910:
                    ModelData.checkFlagSet(context, -1376513836);
                    return;
                case 911:
                    ReadAheadBuffer.dispatchPair(context, (byte) 56);
                    return;
                case 912:
                    MathUtil.parseIdFromPrefix(context, 2018946484);
                    return;
                case 913:
                    VmSettings.invokeScript(context, 13258355);
                    return;
                case 914:
                    LifecycleHandler.cj(context, -1410981043);
                    return;
                case 915:
                    AbsentScriptOps.op915(context, -1278801133);
                    return;
                case 916:
                    AbsentScriptOps.op916(context, -1779821729);
                    return;
                case 917:
                    ScriptCanvasHandler.pushDefinitionInfo(context, -1102668599);
                    return;
                case 918:
                    FlaggedNode.pushAppletValue(context, -1098736632);
                    return;
                case 919:
                    ProviderHolder.lookupSymbol(context, 1231823918);
                    return;
                case 920:
                    IntValue.dispatchEvent(context, -705731612);
                    return;
                case 921:
                    ValueNode.execCompare(context, (byte) 66);
                    return;
                case 922:
                    AnimationSlot.dispatchLayerScript(context, (byte) -51);
                    return;
                case 923:
                    AbsentScriptOps.op923(context, -982128505);
                    return;
                case 924:
                    AbsentScriptOps.op924(context, 1470520266);
                    return;
                case 925:
                    TileMapUtil.skipIfStackEqual(context, 1826328026);
                    return;
                case 926:
                    SlotAccessor.runActiveBlock(context, (byte) 4);
                    return;
                case 927:
                    ModelLoader4.maybeSendRequest(context, -999684752);
                    return;
                case 928:
                    Slot2.arrayLength(context, 36053);
                    return;
                case 929:
                    ClientRegistry.dispatchTextFrame(context, -903762409);
                    return;
                case 930:
                    ResourceLoader.pushCullMode(context, 366004751);
                    return;
                case 931:
                    PacketRecord.executeStackOp(context, 2128395970);
                    return;
                case 932:
                    MixerState.pushVolume(context, 1964185666);
                    return;
                case 933:
                    PacketBuffer2.pushCombatLevel(context, -101208276);
                    return;
                case 934:
                    LoadingScreen.pushVarValue(context, (byte) 8);
                    return;
                case 935:
                    AbsentScriptOps.op935(context, 432788603);
                    return;
                case 936:
                    AbsentScriptOps.op936(context, (short) -23128);
                    return;
                case 937:
                    Lane.runMenuOp(context, 776702833);
                    return;
                case 938:
                    KeyedStore.pushFieldValue(context, -1440302806);
                    return;
                case 939:
                    LoadingScreen.advanceStack(context, -1689610029);
                    return;
                case 940:
                    AbsentScriptOps.op940(context, 2090257014);
                    return;
                case 941:
                    EquipmentSet.pushCurrentSample(context, 2126396418);
                    return;
                case 942:
                    ModelLoader2.pushHasChat(context, (byte) -42);
                    return;
                case 943:
                    Packets.opcodeGetTileInfo(context, 406227801);
                    return;
                case 944:
                    SettingActionHandler.pushPlayerFlag(context, (byte) -29);
                    return;
                case 945:
                    ServerAddress.sendNamedCommand(context, -1352470967);
                    return;
                case 946:
                    AbsentScriptOps.op946(context, -1736858065);
                    return;
                case 947:
                    ScriptOpHandler.pushItemStack(context, -1801572658);
                    return;
                case 948:
                    MinimapHintSettings.runScriptWithArgs(context, (byte) -53);
                    return;
                case 949:
                    ScriptState.pushContourB(context, -2115967977);
                    return;
                case 950:
                    EventQueue.captureThrowable(context, (byte) -117);
                    return;
                case 951:
                    SlotType2.pushItemValue(context, (short) -30972);
                    return;
                case 952:
                    CircularOutputBuffer.pushHashLookup(context, (byte) 2);
                    return;
                case 953:
                    ScriptOperations.getOptionName(context, -1718646866);
                    return;
                case 954:
                    Ranges.sendInputUp(context, (short) -15897);
                    return;
                case 955:
                    BufferedStream.pushMixedInt(context, (byte) 1);
                    return;
                case 956:
                    Frame2.pushTypeCheck(context, (byte) 41);
                    return;
                case 957:
                    PendingUpdateTracker.pushSlotInfo(context, (byte) -12);
                    return;
                case 958:
                    ProviderHolder.isModeSix(context, -582523697);
                    return;
                case 959:
                    InputState.appendFormattedInt(context, 667679846);
                    return;
                case 960:
                    Rect.allocateLookup(context, 322625944);
                    return;
                case 961:
                    AbsentScriptOps.op961(context, 1656939674);
                    return;
                case 962:
                    SyncTaskHub.opCallScript(context, -2065176758);
                    return;
                case 963:
                    AbsentScriptOps.op963(context, (short) 9107);
                    return;
                case 964:
                    ObjectLoader.pushStatus(context, (byte) 3);
                    return;
                case 965:
                    MathUtil.pushBoolFlag(context, -1463832243);
                    return;
                case 966:
                    Connection.popStackValue(context, -361780049);
                    return;
                case 967:
                    OpcodeHelper.runArrayLoadOpcode(context, (byte) 59);
                    return;
                case 968:
                    Tier.dispatchAction(context, -1208463825);
                    return;
                case 969:
                    WidgetRegistry.pushDisplayName(context, 1574738763);
                    return;
                case 970:
                    CacheLoader2.opHasFlag(context, 2077968184);
                    return;
                case 971:
                    TypeTag.setClipBounds(context, -2126787092);
                    return;
                case 972:
                    PageLoader.applyStackOffsets(context, 691124259);
                    return;
                case 973:
                    Buffer2.checkPlayerPresent(context, 1550442322);
                    return;
                case 974:
                    ConfigDef.setFlagPairOp(context, (byte) 0);
                    return;
                case 975:
                    RangeActionHandler.runDialogOp(context, (byte) -18);
                    return;
                case 976:
                    MinimapHintSettings.pushVarValue(context, -1481269503);
                    return;
                case 977:
                    TextElement.execStringArrayOp(context, -2113184225);
                    return;
                case 978:
                    AbsentScriptOps.op978(context, 1192915115);
                    return;
                case 979:
                    Connection.runDisplayOp(context, (byte) -41);
                    return;
                case 980:
                    ModelCache2.setSetting(context, (byte) -107);
                    return;
                case 981:
                    TypedParamCodec.runSetter(context, (byte) 15);
                    return;
                case 982:
                    AbsentScriptOps.op982(context, (short) 12692);
                    return;
                case 983:
                    OpcodeHelper.runGetItemOpcode(context, 904005584);
                    return;
                case 984:
                    ClientWorker.opEqualsTier(context, 1274433859);
                    return;
                case 985:
                    PropertyStore.pushStateValue(context, 278834815);
                    return;
                case 986:
                    ScriptLinkedHandler.pushOptionId(context, (byte) 80);
                    return;
                case 987:
                    Lane.runBranchOp(context, (byte) -103);
                    return;
                case 988:
                    AbsentScriptOps.op988(context, 860657417);
                    return;
                case 989:
                    ObjectDecoder.arr(context, (byte) -32);
                    return;
                case 990:
                    SpringSolver.pushClientValue(context, -332669311);
                    return;
                case 991:
                    PlayerSync.executeScriptOp(context, (byte) -90);
                    return;
                case 992:
                    ActionMenu.requestExit(context, -372435254);
                    return;
                case 993:
                    ViewController.pushDisplayFlag(context, -748247288);
                    return;
                case 994:
                    Triple.pushStateCode(context, (byte) 1);
                    return;
                case 995:
                    TileBounds.pushVarpValue(context, -605515053);
                    return;
                case 996:
                    CompressionType.selectStringByFlag(context, -293644309);
                    return;
                // No label exists for 997, so that opcode falls to default and throws.
                case 998:
                    LinkedNodeIterator.dispatchSelection(context, 2138432860);
                    return;
                case 999:
                    InterfaceOps.closeInterface(context, -2098024631);
                    return;
                case 1000:
                    Endianness.countSlots(context, -1516677519);
                    return;
                case 1001:
                    ToggleState3.applyFrameSlot(context, (byte) -62);
                    return;
                case 1002:
                    AbsentScriptOps.op1002(context, -673639777);
                    return;
                case 1003:
                    AbsentScriptOps.op1003(context, -260364410);
                    return;
                case 1004:
                    Oscillator.scriptGetLinkedRank(context, (byte) 26);
                    return;
                case 1005:
                    WidgetBase.scriptDivide(context, (byte) 11);
                    return;
                case 1006:
                    DateFormats.resetClientState(context, 1975984912);
                    return;
                case 1007:
                    SlotKind.pushSlotName(context, (byte) 61);
                    return;
                case 1008:
                    ScoreComparator.pushOverlayValue(context, (byte) 17);
                    return;
                case 1009:
                    ValueNode.execLoad(context, (byte) 3);
                    return;
                case 1010:
                    TaskRunner.applyPanelCommand(context, -1487326395);
                    return;
                case 1011:
                    FrameDefinition.pushRandom(context, (byte) 2);
                    return;
                case 1012:
                    UpdateLoop.isClientReady(context, -445333918);
                    return;
                case 1013:
                    SecondaryType.scriptOpenWidget(context, 445999923);
                    return;
                case 1014:
                    NanoClock.pushItemSlot(context, (byte) 1);
                    return;
                case 1015:
                    HashKey2.renderPending(context, -1677395973);
                    return;
                case 1016:
                    AbsentScriptOps.op1016(context, 16711935);
                    return;
                case 1017:
                    AbsentScriptOps.op1017(context, (byte) -9);
                    return;
                case 1018:
                    ConditionChecker.runClientScript(context, -371995272);
                    return;
                case 1019:
                    SceneType.opClearScreen(context, 1068425057);
                    return;
                case 1020:
                    ComponentCache2.pushLoggedInState(context, -1483250330);
                    return;
                case 1021:
                    PacketType.pushFlagState(context, -1705712308);
                    return;
                case 1022:
                    ScriptOps6.drawWidget(context, -625353421);
                    return;
                case 1023:
                    WaterShader.getObjectName(context, 867827866);
                    return;
                case 1024:
                    AbsentScriptOps.op1024(context, 283807872);
                    return;
                case 1025:
                    AbsentScriptOps.op1025(context, -154297853);
                    return;
                case 1026:
                    ScriptHelpers.pushLookupResult(context, 2025511572);
                    return;
                case 1027:
                    AbsentScriptOps.op1027(context, 999521589);
                    return;
                case 1028:
                    StatusHintPanel.runScriptHandler(context, -2021753930);
                    return;
                case 1029:
                    CompressionType.opArrayLength(context, -1793640846);
                    return;
                case 1030:
                    ComponentDef.pushClipX(context, (byte) 77);
                    return;
                case 1031:
                    AbsentScriptOps.op1031(context, 1390619746);
                    return;
                case 1032:
                    SceneRenderer.opAdvanceStack(context, 1047818988);
                    return;
                case 1033:
                    AbsentScriptOps.op1033(context, -739359494);
                    return;
                case 1034:
                    ModelCache4.scriptPushModel(context, (short) -7082);
                    return;
                case 1035:
                    FrameHeader.mr(context, -2009643364);
                    return;
                case 1036:
                    TileRotation.refreshInventory(context, -182103982);
                    return;
                case 1037:
                    ScoreComparator.pushRandom(context, 889375007);
                    return;
                case 1038:
                    SpringSolver.pushGameStateValue(context, 1510812399);
                    return;
                case 1039:
                    NodeIterator.pushItemInfo(context, (byte) 0);
                    return;
                case 1040:
                    FlagDecoder.pushTypeName(context, 1580526048);
                    return;
                case 1041:
                    ArraySorter.setSettingValue(context, (byte) -10);
                    return;
                case 1042:
                    ClientWorker.opCombine(context, 756079486);
                    return;
                case 1043:
                    ClientWorker.pushZero(context, 65534);
                    return;
                case 1044:
                    PriorityLevel.pushIdentifier(context, (byte) -38);
                    return;
                case 1045:
                    AbsentScriptOps.op1045(context, 704670230);
                    return;
                case 1046:
                    SettingActionHandler.pushIsMaxLevel(context, 1692574923);
                    return;
                case 1047:
                    Rotation.applyPanel(context, 306548769);
                    return;
                case 1048:
                    AbsentScriptOps.op1048(context, 1183069104);
                    return;
                case 1049:
                    AbsentScriptOps.op1049(context, -658780807);
                    return;
                case 1050:
                    ToggleState3.pushNonNullFlag(context, -1293412544);
                    return;
                case 1051:
                    SessionManager.pushStateLookup(context, 699116609);
                    return;
                case 1052:
                    RangeActionHandler.applyStringPref(context, 16711935);
                    return;
                case 1053:
                    IntervalTable.getLabelContents(context, 1410262445);
                    return;
                case 1054:
                    AbsentScriptOps.op1054(context, 324217111);
                    return;
                case 1055:
                    ScriptRunner.drawPixelRow(context, (byte) 23);
                    return;
                case 1056:
                    AbsentScriptOps.op1056(context, (byte) 112);
                    return;
                case 1057:
                    Mover.pushConstant(context, (byte) 30);
                    return;
                case 1058:
                    WidgetRegistry.runClientScript(context, (byte) 1);
                    return;
                case 1059:
                    ConfigLoader.pushFieldValue(context, 1938459605);
                    return;
                case 1060:
                    PropertyDecoder.pushKeyPair(context, 1147052928);
                    return;
                case 1061:
                    EffectUtil.pushLocationInfo(context, 1865652024);
                    return;
                case 1062:
                    NativeLoader.runScriptBlock(context, 500592632);
                    return;
                case 1063:
                    PairedIntPayload.checkEquals(context, -1844860434);
                    return;
                case 1064:
                    AbsentScriptOps.op1064(context, -185504063);
                    return;
                case 1065:
                    KeyMatcher.readStringInto(context, 1066189028);
                    return;
                case 1066:
                    PingWorker.stopSound(context, -21870304);
                    return;
                case 1067:
                    WidgetUtils.sendPacket(context, -1326348688);
                    return;
                case 1068:
                    EventQueue.runOpen(context, (short) -27824);
                    return;
                case 1069:
                    ModelLoader2.adjustStackPointer(context, 1484722839);
                    return;
                case 1070:
                    CompressionMode.invokeCommandStack(context, 1546253907);
                    return;
                case 1071:
                    SoundPlayer.opCodeCheckContains(context, (byte) -4);
                    return;
                case 1072:
                    ConfigDef.computeAngleOp(context, -366273292);
                    return;
                case 1073:
                    PacketCodec.pushFieldOo(context, -1648629236);
                    return;
                case 1074:
                    ClientState.pushLongOp(context, (byte) 57);
                    return;
                case 1075:
                    AbsentScriptOps.op1075(context, (byte) -1);
                    return;
                case 1076:
                    ScriptCanvasHandler.runApplyComponent(context, 920199150);
                    return;
                // No label exists for 1077, so that opcode falls to default and throws.
                case 1078:
                    SoundEngine.pushCurrentId(context, -719975867);
                    return;
                case 1079:
                    FieldSetOp.pushOpFr(context, 1256887408);
                    return;
                case 1080:
                    ProjectionType.pushFlag(context, -2091550237);
                    return;
                case 1081:
                    ScriptOps6.pushGlobalValue(context, (short) -6809);
                    return;
                case 1082:
                    SceneNode.pushArrayValue(context, 150261531);
                    return;
                case 1083:
                    FileChooserTask.execScriptOp(context, 1042215159);
                    return;
                case 1084:
                    Kind.pushTargetIndex(context, -1349187557);
                    return;
                case 1085:
                    ObjectLoader.executeDbOp(context, -551776304);
                    return;
                case 1086:
                    StatusHintPanel.sendPackedMessage(context, -1685332087);
                    return;
                case 1087:
                    ValueNode.execAssert(context, 1219472314);
                    return;
                case 1088:
                    ModelLoader.sendPlaceholderMessage(context, -1302643753);
                    return;
                case 1089:
                    SpawnMode.pushCurrentLevel(context, -1441504122);
                    return;
                case 1090:
                    ArrayElement.handleQuitRequest(context, -771220671);
                    return;
                case 1091:
                    IntHashTable.pushCycleCount(context, (byte) 120);
                    return;
                case 1092:
                    RecordHeader2.pushEntryValue(context, -914635024);
                    return;
                case 1093:
                    ArchiveCache2.runCheck(context, (byte) 0);
                    return;
                case 1094:
                    AbsentScriptOps.op1094(context, -2096979041);
                    return;
                case 1095:
                    StatusHintPanel.executeUnaryOp(context, 1779281898);
                    return;
                case 1096:
                    ConfirmDialogAction.setToggleOption(context, 1182087074);
                    return;
                case 1097:
                    ViewportController.compareState(context, (byte) 44);
                    return;
                case 1098:
                    Session3.executeScriptOpBool(context, (byte) 16);
                    return;
                case 1099:
                    AbsentScriptOps.op1099(context, 2080481808);
                    return;
                case 1100:
                    Flags.setFlagFromStack(context, 779495715);
                    return;
                case 1101:
                    AbsentScriptOps.op1101(context, -738980699);
                    return;
                case 1102:
                    EffectManager.createAnim(context, (byte) 4);
                    return;
                case 1103:
                    ExpiringCache.pushFieldValue(context, 265767213);
                    return;
                case 1104:
                    AbsentScriptOps.op1104(context, -1950603386);
                    return;
                case 1105:
                    RenderNode.pushProperty(context, -1991870592);
                    return;
                case 1106:
                    RecentLongIntMap.pushHasRecord(context, 2130953851);
                    return;
                case 1107:
                    LocationTable.updateCameraAngles(context, 1743430796);
                    return;
                case 1108:
                    ScriptOpsB.pushStringAt(context, (byte) -50);
                    return;
                case 1109:
                    AbsentScriptOps.op1109(context, -1749561586);
                    return;
                case 1110:
                    AbsentScriptOps.op1110(context, -1515502483);
                    return;
                case 1111:
                    ValueComparator.executeOp(context, 2083632241);
                    return;
                case 1112:
                    ArchiveCache2.pushLevel(context, 87989903);
                    return;
                case 1113:
                    ValueKind.pushFrameWidth(context, -19283993);
                    return;
                case 1114:
                    ElementList.dispatchDisplay(context, -519294569);
                    return;
                case 1115:
                    StackOps.loadItemField(context, (byte) 82);
                    return;
                case 1116:
                    ObjectDefinition2.popStack(context, (byte) 116);
                    return;
                case 1117:
                    TimeSync.stepStack(context, (short) 1495);
                    return;
                case 1118:
                    ComponentDef.pushSettingFlag(context, (byte) -3);
                    return;
                case 1119:
                    RotatingSprite.pushDataValue(context, (byte) 3);
                    return;
                case 1120:
                    Status.pushVertexValue(context, (byte) 0);
                    return;
                case 1121:
                    SpawnMode.applyTransform(context, 1215871145);
                    return;
                case 1122:
                    InterfaceOps.printMessage(context, -959690976);
                    return;
                case 1123:
                    ScriptOps7.pushDatabaseValue(context, (byte) 6);
                    return;
                case 1124:
                    ScriptBlock.invokeOpcode(context, -510398058);
                    return;
                case 1125:
                    ClientUpdater.lookupStringInTable(context, (byte) -29);
                    return;
                case 1126:
                    ScriptOpcodes.substringOp(context, (byte) 24);
                    return;
                case 1127:
                    ScriptOpsC.pushAuctionItem(context, 470077999);
                    return;
                case 1128:
                    SceneBase2.runPushAoOpcode(context, -958565849);
                    return;
                case 1129:
                    ItemInfo.executeItemCommand(context, (short) 16437);
                    return;
                case 1130:
                    CacheEntry.pushTableValue(context, 656446450);
                    return;
                case 1131:
                    ScriptHandlerB.pushSelectionIndex(context, (byte) 0);
                    return;
                case 1132:
                    TaskRunner.pushSettingValue(context, (short) 29728);
                    return;
                case 1133:
                    AbsentScriptOps.op1133(context, -424279397);
                    return;
                case 1134:
                    ObjectStoreAccessor.openInterface(context, (byte) -109);
                    return;
                case 1135:
                    KeyMatcher.pushFieldValue(context, -378204960);
                    return;
                case 1136:
                    AbsentScriptOps.op1136(context, -1383287393);
                    return;
                case 1137:
                    MinimapDrawer.resetClientState(context, 606432300);
                    return;
                case 1138:
                    ScriptOps.resetState(context, -2124576554);
                    return;
                case 1139:
                    AbsentScriptOps.op1139(context, 221570059);
                    return;
                case 1140:
                    ClientRegistry.startComponentTask(context, 1555186029);
                    return;
                case 1141:
                    NodeCache.pushDbValue(context, (short) 6495);
                    return;
                case 1142:
                    Token2.pushLookupResult(context, -577704938);
                    return;
                case 1143:
                    StereoPanner.popFrame(context, 1831085867);
                    return;
                case 1144:
                    WorldTile.lookupIndex(context, -1161268350);
                    return;
                case 1145:
                    AbsentScriptOps.op1145(true, context, -1439272600);
                    return;
                case 1146:
                    AbsentScriptOps.op1146(context, -448034169);
                    return;
                case 1147:
                    ViewportController.dispatchCommand(context, (byte) -87);
                    return;
                case 1148:
                    MixerState.pushOne(context, 948179059);
                    return;
                case 1149:
                    ModelFactory.opCheckValue(context, (byte) -92);
                    return;
                case 1150:
                    AbsentScriptOps.op1150(context, (byte) -108);
                    return;
                case 1151:
                    // EntityDef is the parameter type of bq further down; this handler call does
                    // not go through bq.
                    EntityDef.pushStringOp(context, -824915178);
                    return;
                case 1152:
                    AbsentScriptOps.op1152(context, 702901973);
                    return;
                case 1153:
                    LocShape.scriptSetLocation(context, (byte) -24);
                    return;
                case 1154:
                    ClientHelper.dispatchScriptCall(context, -769110779);
                    return;
                case 1155:
                    FlagDecoder.runScript(context, (byte) 7);
                    return;
                case 1156:
                    ArrayReverseIterator.runCommand(context, (byte) 1);
                    return;
                case 1157:
                    VarpCondition.resetSpriteRefs(context, -1655327194);
                    return;
                case 1158:
                    ConfirmDialogAction.showConfirmDialog(context, -1658466193);
                    return;
                case 1159:
                    FieldSetOp.runScriptFromFrame(context, (byte) 4);
                    return;
                case 1160:
                    ElementList.openInterface(context, 508068623);
                    return;
                case 1161:
                    AbsentScriptOps.op1161(context, -909718685);
                    return;
                case 1162:
                    ConfigEntry3.pushStatValue(context, -1119098823);
                    return;
                default:
                    // Reached by any opcode outside 0 to 1162 and by the values inside that range
                    // that have no label. The RuntimeException is built with no message and is
                    // then wrapped by the catch below.
                    throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            // The tag az.f( is the same whichever case failed, so the tag alone does not say which
            // handler threw. The caught ex is the only per-case detail handed to wrapError.
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.f(").append(')').toString());
        }
    }

    /**
     * Handler for opcode 57: takes one entry from context.objectLocals, casts it to String and
     * hands it to ScriptTimedHandler.sendStringPacket. The byte parameter is never read.
     */
    static final void ys(ScriptState context, byte unused) {
        try {
            // context.counter is reduced by a constant first, and the reduced field times a second
            // constant gives the slot read, so the read sees the updated counter. The counter
            // stays reduced even if the cast or the send throws. A non-String entry fails the cast
            // with ClassCastException, wrapped as az.ys(; a null entry passes the cast unchanged.
            ScriptTimedHandler.sendStringPacket((String)context.objectLocals[(context.counter -= 673486479) * 1858979951], -753510180);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.ys(").append(')').toString());
        }
    }

    /**
     * Handler for opcode 778. It consumes three int stack slots and forwards them to
     * Packets.handleObjectAction with a fixed first argument of 6 and an empty string. The int
     * parameter is never read.
     */
    static final void arp(ScriptState context, int unused) {
        try {
            // The pointer field is adjusted before any read, and all three reads below use the
            // adjusted value. Nothing in the catch restores it, so the adjustment stays in place
            // even when a read or the call throws.
            context.stackPointer -= -733434963;
            // Let p be stackPointer times the scaling constant. intStack[p] is shifted left 16
            // bits and ORed with intStack[p + 1] to form one argument, and intStack[p + 2] is
            // passed as the next. Example: 3 and 5 give (3 << 16) | 5 = 196613. The shift drops
            // the top 16 bits of the first value, so 65536 becomes 0, and a negative second value
            // fills the upper bits: 3 with -1 gives -1. An index outside intStack throws and is
            // wrapped as az.arp(.
            Packets.handleObjectAction(6, context.intStack[context.stackPointer * -1658466193] << 16 | context.intStack[1 + -1658466193 * context.stackPointer], context.intStack[-1658466193 * context.stackPointer + 2], "", -777184815);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.arp(").append(')').toString());
        }
    }

    // Joins the non-empty parts of the entry with the separator text.
    static String bq(EntityDef entry, int unused) {
        // A null entry throws NullPointerException on the first field read and is rethrown wrapped
        // as az.bq(. The separator comes from Config2.selectedActionLabel for Language.current; if
        // that lookup returns null, string concatenation inserts the text null. The int parameter
        // is never read.
        try {
            // The output order is always name, then category, then label. Each part after the
            // first is preceded by the separator, which is looked up again for every use. A part
            // is included only when it is non-null and non-empty. For example, category = "x" with
            // label = "" gives name + separator + "x". When category and label are both left out,
            // entry.name itself is returned, null included. In every other branch a null name is
            // concatenated and becomes the text "null". label is tested before category, but that
            // does not change the order of the output.
            return entry.label != null && entry.label.length() != 0?(null != entry.category && entry.category.length() > 0?entry.name + Config2.selectedActionLabel.get(Language.current, (byte) 0) + entry.category + Config2.selectedActionLabel.get(Language.current, (byte) 0) + entry.label:entry.name + Config2.selectedActionLabel.get(Language.current, (byte) 0) + entry.label):(null != entry.category && entry.category.length() > 0?entry.name + Config2.selectedActionLabel.get(Language.current, (byte) 0) + entry.category:entry.name);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.bq(").append(')').toString());
        }
    }

    /**
     * Applies a run of records, each an index and a value read from buffer, to the entries of
     * ObjectTable.entries. The number of records comes from ObjectTable.countB times a constant. If that product is zero or
     * less, nothing is read at all.
     */
    static void i(PacketBuffer buffer, int unused) {
        try {
            // Counts records handled so far, null slots included, against a total that is
            // recomputed on every pass.
            int processed = 0;

            while(true) {
                // The bound is recomputed before every pass, not cached. If countB changes while the
                // loop runs, the number of records read changes with it.
                int total = ObjectTable.countB * 883940411;
                // countB times the constant is computed in int arithmetic and wraps, so a large
                // countB can yield a negative total. Since processed starts at 0, a negative total
                // reads nothing, exactly as a total of 0 does.
                if(processed >= total) {
                    return;
                }

                // Each record is its index followed by its value, so these two reads must stay in
                // this order to match the stream; swapped, every record would be misread.
                int index = buffer.readUnsignedSmart((byte) 14);
                int value = buffer.readUnsignedShort(-1207314256);
                // 65535 marks an unset value
                if(65535 == value) {
                    value = -1;
                }

                // An index outside entries throws ArrayIndexOutOfBoundsException, which the catch
                // wraps, and later records are not read. A null slot is skipped, but its record
                // still counts toward the total.
                if(ObjectTable.entries[index] != null) {
                    // rank receives the value times a constant in wrapping int arithmetic, not the
                    // raw value. A stored 65535, turned into -1 above, lands as -848157387, and a
                    // value of 0 lands as 0.
                    ObjectTable.entries[index].rank = value * 848157387;
                }

                // Incremented only after a record is fully handled. If the array access above
                // throws, both reads for that record have already consumed their bytes, so the
                // buffer is left past the failing record.
                ++processed;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("az.i(").append(')').toString());
        }
    }

    // One of the stat reads d/p/a/i; which one this script op is, is not in this tree.
    public int resolveValue(int index, int unused) {
        throw new IllegalStateException("az.resolveValue: not in this tree");
    }

    // One of the stat reads d/p/a/i; which one this script op is, is not in this tree.
    public int resolveId(int index, int unused) {
        throw new IllegalStateException("az.resolveId: not in this tree");
    }

    // One of the stat reads d/p/a/i; which one this script op is, is not in this tree.
    public int getNode(int index, int unused) {
        throw new IllegalStateException("az.getNode: not in this tree");
    }

    // One of the stat reads d/p/a/i; which one this script op is, is not in this tree.
    public int lookup(int index, int unused) {
        throw new IllegalStateException("az.lookup: not in this tree");
    }
}
