/*
 * Drives a staged load of native libraries and archive-backed components, reports weighted
 * percentage progress, and holds two small helpers that act on a ScriptState. Each of the four
 * progress methods runs the same three steps over shared static state. The first step waits for
 * jaclib and sets up the native helpers. The second fills every VarType slot and records the
 * weight already loaded as baseline. Later calls sum weighted percentages relative to that
 * baseline. stage selects the step, components holds the list until all entries report 100, and
 * each of the three reset methods sends the next progress call back to the first step. Callers are
 * expected to keep polling until the result reaches 100.
 */
package unnamed;

import jaclib.ping.Ping;

public class NativeLoader {

    /**
     * Selects which pass a progress call runs. Every read multiplies it by the same constant and
     * compares the product with 0 or 1, so the values written to it are in that stored form; the
     * constants written and the multiplier must change together. Zero always reads as the first
     * pass.
     */
    static int stage = 0;
    /**
     * Filled from VarType.valuesAlt in the second pass and set back to null once every entry
     * reports 100. While it is null after that, a progress call returns 100 without reading any
     * slot.
     */
    static VarType[] components;
    /**
     * Holds the weighted amount loaded when the components were registered, in a scaled form. It
     * is written with 1890497867 and every read multiplies it by 1584737379, so the two constants
     * form a pair that must change together.
     */
    static int baseline = 0;

    /**
     * Sends the next progress call back to the first pass and zeroes baseline. components is not
     * cleared here; it is replaced only when a later call reaches the second pass again.
     */
    public static void resetState() {
        stage = 0;
        baseline = 0;
    }

    /**
     * Construction always ends in the Error thrown inside the try. The handler catches only
     * RuntimeException, so it never runs and no instance is ever produced.
     */
    NativeLoader() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "np.<init>("
                    + (')'));
        }
    }

    /**
     * Returns a load percentage. It returns 1 while jaclib is below 100, stays at no more than 99
     * while any component is below 100, and returns 100 once all are done. Each call advances at
     * most as far as the stage checks allow, so it must be called repeatedly.
     */
    public static int pollLoadProgress() {
        // first pass: fetch jaclib and set up the native helpers
        if (0 == NativeLoader.stage * -758738907) {
            // A new CacheFile is placed into the jaclib slot on every call that reaches this
            // point, and the test on the next line reads that new slot back.
            VarType.TYPE_JACLIB.setSlot(new CacheFile("jaclib"), -1463443215);
            // Any value other than exactly 100 returns 1 without advancing stage, so the next call
            // repeats this whole block.
            if (VarType.TYPE_JACLIB.getSlot(-2117525433).indexFor((byte) 0) != 100) {
                return 1;
            }
            // Native setup runs only when the jaclib file is not already marked finished and
            // NativeSupport does not report itself disabled.
            if (!((CacheFile) VarType.TYPE_JACLIB.getSlot(-2088236053)).isFinished(8443447) && !NativeSupport.isDisabled(-1570929913)) {
                try {
                    client.instance.prepareNatives((byte) 61);
                    NativeSetup.prepare(-1664517599);
                    Ping.init();
                } catch (ParseFailure loaderException) {
                    ErrorWrapper.report(LogLevel.DEFAULT, loaderException.detail, 1553736129 * loaderException.code, loaderException.getCause(), 80142976);
                } catch (Throwable ignored) {
                }
            }
            // Moves to the next pass in stage's stored form; the check just below multiplies it by
            // the same constant.
            NativeLoader.stage = -76346451;
        }
        // second pass: register every requirement and remember the progress already made
        if (1 == -758738907 * NativeLoader.stage) {
            // components is assigned before the slots are filled, so it is non-null even if the
            // null-slot check below throws.
            NativeLoader.components = VarType.valuesAlt(771154845);
            // Each call that reaches this pass builds new handlers and replaces the slot contents.
            // Archives get a NodeHandler, native files a CacheFile, huffman a KeyedStore and
            // details a ValueNode.
            VarType.TYPE_PRIMARY.setSlot(new NodeHandler(PrimaryArchive.archive), 539656547);
            VarType.TYPE_JAGGL.setSlot(new CacheFile("jaggl"), -630311003);
            CacheFile jagdxFile = new CacheFile("jagdx");
            // On a platform whose OS name does not start with "win", jagdx is marked finished
            // up front, so it is never waited for there.
            if (!SystemInfo.OS_NAME.startsWith("win")) {
                jagdxFile.setFinished(281418198);
            }
            VarType.TYPE_JAGDX.setSlot(jagdxFile, 1372906564);
            VarType.TYPE_SW3D.setSlot(new CacheFile("sw3d"), -1785322344);
            VarType.TYPE_HW3D.setSlot(new CacheFile("hw3d"), 813172983);
            VarType.TYPE_U.setSlot(new NodeHandler(TypeUArchive.archive), 1717741287);
            VarType.TYPE_W.setSlot(new NodeHandler(TypeWArchive.archive), -1336216922);
            VarType.TYPE_L.setSlot(new NodeHandler(TypeLArchive.archive), -1274161383);
            VarType.TYPE_V.setSlot(new NodeHandler(TypeVArchive.archive), 820792269);
            VarType.TYPE_H.setSlot(new NodeHandler(TypeHArchive.archive), -1695926361);
            VarType.TYPE_J.setSlot(new NodeHandler(TypeJArchive.archive), -641689425);
            VarType.TYPE_N.setSlot(new NodeHandler(TypeNArchive.archive), -2092179163);
            VarType.TYPE_Y.setSlot(new NodeHandler(TypeYArchive.archive), 120918658);
            VarType.TYPE_C.setSlot(new NodeHandler(TypeCArchive.archive), 965008306);
            VarType.TYPE_B.setSlot(new NodeHandler(TypeBArchive.archive), 520265145);
            VarType.TYPE_T.setSlot(new NodeHandler(TypeTArchive.archive), -2026494480);
            VarType.TYPE_G.setSlot(new NodeHandler(TypeGArchive.archive), 796484882);
            VarType.TYPE_F.setSlot(new NodeHandler(TypeFArchive.archive), 64064389);
            VarType.TYPE_Z.setSlot(new NodeHandler(TypeZArchive.archive), 570330339);
            VarType.TYPE_HUFFMAN.setSlot(new KeyedStore(BinaryArchives.binary, "huffman"), -1249321438);
            VarType.TYPE_R.setSlot(new NodeHandler(TypeRArchive.archive), -229450865);
            VarType.TYPE_X.setSlot(new NodeHandler(TypeXArchive.archive), -696928890);
            VarType.TYPE_M.setSlot(new NodeHandler(TypeMArchive.archive), -2018655950);
            VarType.TYPE_DETAILS.setSlot(new ValueNode(WorldArchives.world, "details"), 1440731774);
            // Every listed component must now have a slot. A null slot throws before stage is
            // advanced, so the next call re-runs this pass and rebuilds every handler.
            for (int index = 0; index < NativeLoader.components.length; ++index) {
                if (NativeLoader.components[index].getSlot(-2114289862) == null) {
                    throw new RuntimeException();
                }
            }

            // Computes the weight already loaded before progress is measured. Per entry this is
            // percent * weight / 100, rounded down. For example, weights 40 and 60 at 50% and 0%
            // give 20 + 0 = 20.
            int loadedWeight = 0;
            VarType[] list = NativeLoader.components;
            for (int index = 0; index < list.length; ++index) {
                VarType component = list[index];
                int weight = component.getCurrentValueAlt(-698500709);
                loadedWeight += component.getSlot(-2080001264).indexFor((byte) 0) * weight / 100;
            }
            // Stored only in this multiplied form; the reads below multiply by the paired constant
            // before subtracting.
            baseline = 1890497867 * loadedWeight;
            NativeLoader.stage = -152692902;
        }
        // Stays null after a completed load, so repeated calls cost nothing until a reset leads to
        // a new second pass.
        if (NativeLoader.components == null) {
            return 100;
        } else {
            int totalWeight = 0;
            int loadedWeight = 0;
            // Cleared as soon as any one entry reports below 100. It decides both the 99 cap and
            // whether the list is dropped.
            int complete = 1;
            VarType[] list = NativeLoader.components;
            for (int index = 0; index < list.length; ++index) {
                VarType component = list[index];
                int weight = component.getCurrentValueAlt(-698500709);
                int percent = component.getSlot(-2108498293).indexFor((byte) 0);
                if (percent < 100) {
                    complete = 0;
                }
                totalWeight += weight;
                // Each entry rounds down on its own. Weight 25 at 50% adds 12, not 12.5, so
                // loadedWeight can end a little below the exact weighted sum.
                loadedWeight += weight * percent / 100;
            }
            // Dropping the list here means the next call returns 100 directly, even if a slot
            // later reports less.
            if (complete != 0) {
                NativeLoader.components = null;
            }
            // Both totals have the baseline taken away, so the bar measures only work done since
            // registration. If the baseline reads back as 20, total is 100 and loaded is 70, then
            // 100 * 50 / 80 gives 62.
            int loadedSinceStart = loadedWeight - baseline * 1584737379;
            int totalSinceStart = totalWeight - 1584737379 * baseline;
            // A non-positive remainder returns 100 and avoids division by zero. For example, this
            // happens when the baseline reads back as the full total.
            int progress = totalSinceStart > 0 ? 100 * loadedSinceStart / totalSinceStart : 100;
            // The percentage can round up to 100 before the last entry finishes. Holding it at 99
            // keeps 100 for the case where every entry reports 100.
            if (complete == 0 && progress > 99) {
                progress = 99;
            }
            return progress;
        }
    }

    /**
     * Runs exactly the same passes and arithmetic as pollLoadProgress on the same static fields;
     * only the argument constants passed to the calls differ. Changes to the progress logic must
     * be made in all four copies.
     */
    public static int checkLoadProgress() {
        // first pass: fetch jaclib and set up the native helpers
        if (0 == NativeLoader.stage * -758738907) {
            VarType.TYPE_JACLIB.setSlot(new CacheFile("jaclib"), -2007210180);
            if (VarType.TYPE_JACLIB.getSlot(-2091581705).indexFor((byte) 0) != 100) {
                return 1;
            }
            if (!((CacheFile) VarType.TYPE_JACLIB.getSlot(-2096600210)).isFinished(-1649567426) && !NativeSupport.isDisabled(-1392308326)) {
                try {
                    client.instance.prepareNatives((byte) 53);
                    NativeSetup.prepare(-931642504);
                    Ping.init();
                } catch (ParseFailure loaderException) {
                    ErrorWrapper.report(LogLevel.DEFAULT, loaderException.detail, 1553736129 * loaderException.code, loaderException.getCause(), 80142976);
                } catch (Throwable ignored) {
                }
            }
            NativeLoader.stage = -76346451;
        }
        // second pass: register every requirement and remember the progress already made
        if (1 == -758738907 * NativeLoader.stage) {
            NativeLoader.components = VarType.valuesAlt(-890100329);
            VarType.TYPE_PRIMARY.setSlot(new NodeHandler(PrimaryArchive.archive), 1425744136);
            VarType.TYPE_JAGGL.setSlot(new CacheFile("jaggl"), -2114277556);
            CacheFile jagdxFile = new CacheFile("jagdx");
            if (!SystemInfo.OS_NAME.startsWith("win")) {
                jagdxFile.setFinished(281418198);
            }
            VarType.TYPE_JAGDX.setSlot(jagdxFile, 107947437);
            VarType.TYPE_SW3D.setSlot(new CacheFile("sw3d"), 1472796240);
            VarType.TYPE_HW3D.setSlot(new CacheFile("hw3d"), -568672656);
            VarType.TYPE_U.setSlot(new NodeHandler(TypeUArchive.archive), -637397624);
            VarType.TYPE_W.setSlot(new NodeHandler(TypeWArchive.archive), 1636702440);
            VarType.TYPE_L.setSlot(new NodeHandler(TypeLArchive.archive), -717256701);
            VarType.TYPE_V.setSlot(new NodeHandler(TypeVArchive.archive), -1509886932);
            VarType.TYPE_H.setSlot(new NodeHandler(TypeHArchive.archive), -816823207);
            VarType.TYPE_J.setSlot(new NodeHandler(TypeJArchive.archive), 1236572376);
            VarType.TYPE_N.setSlot(new NodeHandler(TypeNArchive.archive), 1118585527);
            VarType.TYPE_Y.setSlot(new NodeHandler(TypeYArchive.archive), 1471101017);
            VarType.TYPE_C.setSlot(new NodeHandler(TypeCArchive.archive), -1464752930);
            VarType.TYPE_B.setSlot(new NodeHandler(TypeBArchive.archive), -707078592);
            VarType.TYPE_T.setSlot(new NodeHandler(TypeTArchive.archive), -1256659423);
            VarType.TYPE_G.setSlot(new NodeHandler(TypeGArchive.archive), -611275655);
            VarType.TYPE_F.setSlot(new NodeHandler(TypeFArchive.archive), 493172939);
            VarType.TYPE_Z.setSlot(new NodeHandler(TypeZArchive.archive), -996314607);
            VarType.TYPE_HUFFMAN.setSlot(new KeyedStore(BinaryArchives.binary, "huffman"), -631224097);
            VarType.TYPE_R.setSlot(new NodeHandler(TypeRArchive.archive), -640521297);
            VarType.TYPE_X.setSlot(new NodeHandler(TypeXArchive.archive), -1007836059);
            VarType.TYPE_M.setSlot(new NodeHandler(TypeMArchive.archive), -120364714);
            VarType.TYPE_DETAILS.setSlot(new ValueNode(WorldArchives.world, "details"), -999526411);
            // Throwing here leaves stage unchanged, and components keeps the newly assigned list,
            // as in pollLoadProgress.
            for (int index = 0; index < NativeLoader.components.length; ++index) {
                if (NativeLoader.components[index].getSlot(-2129180636) == null) {
                    throw new RuntimeException();
                }
            }

            int loadedWeight = 0;
            VarType[] list = NativeLoader.components;
            for (int index = 0; index < list.length; ++index) {
                VarType component = list[index];
                int weight = component.getCurrentValueAlt(-698500709);
                loadedWeight += component.getSlot(-2094342270).indexFor((byte) 0) * weight / 100;
            }
            baseline = 1890497867 * loadedWeight;
            NativeLoader.stage = -152692902;
        }
        if (NativeLoader.components == null) {
            return 100;
        } else {
            int totalWeight = 0;
            int loadedWeight = 0;
            int complete = 1;
            VarType[] list = NativeLoader.components;
            for (int index = 0; index < list.length; ++index) {
                VarType component = list[index];
                int weight = component.getCurrentValueAlt(-698500709);
                int percent = component.getSlot(-2113920318).indexFor((byte) 0);
                if (percent < 100) {
                    complete = 0;
                }
                totalWeight += weight;
                loadedWeight += weight * percent / 100;
            }
            if (complete != 0) {
                NativeLoader.components = null;
            }
            int loadedSinceStart = loadedWeight - baseline * 1584737379;
            int totalSinceStart = totalWeight - 1584737379 * baseline;
            int progress = totalSinceStart > 0 ? 100 * loadedSinceStart / totalSinceStart : 100;
            if (complete == 0 && progress > 99) {
                progress = 99;
            }
            return progress;
        }
    }

    /**
     * Another copy of the same three-pass progress logic sharing stage, components and baseline.
     * Calling different copies one after another continues the same load rather than starting a
     * new one.
     */
    public static int queryLoadProgress() {
        // first pass: fetch jaclib and set up the native helpers
        if (0 == NativeLoader.stage * -758738907) {
            VarType.TYPE_JACLIB.setSlot(new CacheFile("jaclib"), 705947765);
            if (VarType.TYPE_JACLIB.getSlot(-2144380574).indexFor((byte) 0) != 100) {
                return 1;
            }
            if (!((CacheFile) VarType.TYPE_JACLIB.getSlot(-2124833372)).isFinished(96645963) && !NativeSupport.isDisabled(-363061534)) {
                try {
                    client.instance.prepareNatives((byte) 78);
                    NativeSetup.prepare(-581429118);
                    Ping.init();
                } catch (ParseFailure loaderException) {
                    ErrorWrapper.report(LogLevel.DEFAULT, loaderException.detail, 1553736129 * loaderException.code, loaderException.getCause(), 80142976);
                } catch (Throwable ignored) {
                }
            }
            NativeLoader.stage = -76346451;
        }
        // second pass: register every requirement and remember the progress already made
        if (1 == -758738907 * NativeLoader.stage) {
            NativeLoader.components = VarType.valuesAlt(-1184918722);
            VarType.TYPE_PRIMARY.setSlot(new NodeHandler(PrimaryArchive.archive), 308226673);
            VarType.TYPE_JAGGL.setSlot(new CacheFile("jaggl"), 1401981874);
            CacheFile jagdxFile = new CacheFile("jagdx");
            if (!SystemInfo.OS_NAME.startsWith("win")) {
                jagdxFile.setFinished(281418198);
            }
            VarType.TYPE_JAGDX.setSlot(jagdxFile, 1240216006);
            VarType.TYPE_SW3D.setSlot(new CacheFile("sw3d"), 1582580002);
            VarType.TYPE_HW3D.setSlot(new CacheFile("hw3d"), -486920882);
            VarType.TYPE_U.setSlot(new NodeHandler(TypeUArchive.archive), 433745680);
            VarType.TYPE_W.setSlot(new NodeHandler(TypeWArchive.archive), 262505207);
            VarType.TYPE_L.setSlot(new NodeHandler(TypeLArchive.archive), -1275803622);
            VarType.TYPE_V.setSlot(new NodeHandler(TypeVArchive.archive), -1126081738);
            VarType.TYPE_H.setSlot(new NodeHandler(TypeHArchive.archive), -1618146807);
            VarType.TYPE_J.setSlot(new NodeHandler(TypeJArchive.archive), -867777233);
            VarType.TYPE_N.setSlot(new NodeHandler(TypeNArchive.archive), 570048282);
            VarType.TYPE_Y.setSlot(new NodeHandler(TypeYArchive.archive), -1876852807);
            VarType.TYPE_C.setSlot(new NodeHandler(TypeCArchive.archive), 1713952330);
            VarType.TYPE_B.setSlot(new NodeHandler(TypeBArchive.archive), -1522978123);
            VarType.TYPE_T.setSlot(new NodeHandler(TypeTArchive.archive), -946662746);
            VarType.TYPE_G.setSlot(new NodeHandler(TypeGArchive.archive), 884467070);
            VarType.TYPE_F.setSlot(new NodeHandler(TypeFArchive.archive), -865050782);
            VarType.TYPE_Z.setSlot(new NodeHandler(TypeZArchive.archive), 589960745);
            VarType.TYPE_HUFFMAN.setSlot(new KeyedStore(BinaryArchives.binary, "huffman"), -1810094415);
            VarType.TYPE_R.setSlot(new NodeHandler(TypeRArchive.archive), -1626329596);
            VarType.TYPE_X.setSlot(new NodeHandler(TypeXArchive.archive), 282256795);
            VarType.TYPE_M.setSlot(new NodeHandler(TypeMArchive.archive), 134682559);
            VarType.TYPE_DETAILS.setSlot(new ValueNode(WorldArchives.world, "details"), 800878984);
            for (int index = 0; index < NativeLoader.components.length; ++index) {
                if (NativeLoader.components[index].getSlot(-2099528105) == null) {
                    throw new RuntimeException();
                }
            }

            int loadedWeight = 0;
            VarType[] list = NativeLoader.components;
            for (int index = 0; index < list.length; ++index) {
                VarType component = list[index];
                int weight = component.getCurrentValueAlt(-698500709);
                loadedWeight += component.getSlot(-2120730249).indexFor((byte) 0) * weight / 100;
            }
            // The same write-side constant as the other copies. All four must agree with the
            // single read-side multiplier used below.
            baseline = 1890497867 * loadedWeight;
            NativeLoader.stage = -152692902;
        }
        if (NativeLoader.components == null) {
            return 100;
        } else {
            int totalWeight = 0;
            int loadedWeight = 0;
            int complete = 1;
            VarType[] list = NativeLoader.components;
            for (int index = 0; index < list.length; ++index) {
                VarType component = list[index];
                int weight = component.getCurrentValueAlt(-698500709);
                int percent = component.getSlot(-2094934594).indexFor((byte) 0);
                if (percent < 100) {
                    complete = 0;
                }
                totalWeight += weight;
                loadedWeight += weight * percent / 100;
            }
            if (complete != 0) {
                NativeLoader.components = null;
            }
            int loadedSinceStart = loadedWeight - baseline * 1584737379;
            int totalSinceStart = totalWeight - 1584737379 * baseline;
            int progress = totalSinceStart > 0 ? 100 * loadedSinceStart / totalSinceStart : 100;
            if (complete == 0 && progress > 99) {
                progress = 99;
            }
            return progress;
        }
    }

    /**
     * Same effect as resetState; components is left in place as well.
     */
    public static void clearState() {
        stage = 0;
        baseline = 0;
    }

    /**
     * Same effect as resetState and clearState. It only zeroes stage and baseline.
     */
    public static void resetCounters() {
        stage = 0;
        baseline = 0;
    }

    /**
     * The fourth copy of the progress logic. Its results depend entirely on the shared fields, so
     * a reset through any of the reset methods affects it too.
     */
    public static int measureLoadProgress() {
        // first pass: fetch jaclib and set up the native helpers
        if (0 == NativeLoader.stage * -758738907) {
            VarType.TYPE_JACLIB.setSlot(new CacheFile("jaclib"), -1655008709);
            if (VarType.TYPE_JACLIB.getSlot(-2139981556).indexFor((byte) 0) != 100) {
                return 1;
            }
            if (!((CacheFile) VarType.TYPE_JACLIB.getSlot(-2104985765)).isFinished(-1375282377) && !NativeSupport.isDisabled(1622014366)) {
                try {
                    client.instance.prepareNatives((byte) 90);
                    NativeSetup.prepare(-1186765304);
                    Ping.init();
                } catch (ParseFailure loaderException) {
                    ErrorWrapper.report(LogLevel.DEFAULT, loaderException.detail, 1553736129 * loaderException.code, loaderException.getCause(), 80142976);
                } catch (Throwable ignored) {
                }
            }
            NativeLoader.stage = -76346451;
        }
        // second pass: register every requirement and remember the progress already made
        if (1 == -758738907 * NativeLoader.stage) {
            NativeLoader.components = VarType.valuesAlt(-1536507294);
            VarType.TYPE_PRIMARY.setSlot(new NodeHandler(PrimaryArchive.archive), -2099255061);
            VarType.TYPE_JAGGL.setSlot(new CacheFile("jaggl"), 299088199);
            CacheFile jagdxFile = new CacheFile("jagdx");
            if (!SystemInfo.OS_NAME.startsWith("win")) {
                jagdxFile.setFinished(281418198);
            }
            VarType.TYPE_JAGDX.setSlot(jagdxFile, -1898689133);
            VarType.TYPE_SW3D.setSlot(new CacheFile("sw3d"), -932974836);
            VarType.TYPE_HW3D.setSlot(new CacheFile("hw3d"), 1340819426);
            VarType.TYPE_U.setSlot(new NodeHandler(TypeUArchive.archive), 204965384);
            VarType.TYPE_W.setSlot(new NodeHandler(TypeWArchive.archive), -1708099678);
            VarType.TYPE_L.setSlot(new NodeHandler(TypeLArchive.archive), 467961268);
            VarType.TYPE_V.setSlot(new NodeHandler(TypeVArchive.archive), -1253965385);
            VarType.TYPE_H.setSlot(new NodeHandler(TypeHArchive.archive), -1699106919);
            VarType.TYPE_J.setSlot(new NodeHandler(TypeJArchive.archive), 707619920);
            VarType.TYPE_N.setSlot(new NodeHandler(TypeNArchive.archive), -101754974);
            VarType.TYPE_Y.setSlot(new NodeHandler(TypeYArchive.archive), 1110047779);
            VarType.TYPE_C.setSlot(new NodeHandler(TypeCArchive.archive), -1451026263);
            VarType.TYPE_B.setSlot(new NodeHandler(TypeBArchive.archive), 1686059671);
            VarType.TYPE_T.setSlot(new NodeHandler(TypeTArchive.archive), 167245311);
            VarType.TYPE_G.setSlot(new NodeHandler(TypeGArchive.archive), -1793827067);
            VarType.TYPE_F.setSlot(new NodeHandler(TypeFArchive.archive), 739531382);
            VarType.TYPE_Z.setSlot(new NodeHandler(TypeZArchive.archive), -1333970550);
            VarType.TYPE_HUFFMAN.setSlot(new KeyedStore(BinaryArchives.binary, "huffman"), -1677911198);
            VarType.TYPE_R.setSlot(new NodeHandler(TypeRArchive.archive), 892159474);
            VarType.TYPE_X.setSlot(new NodeHandler(TypeXArchive.archive), -643647840);
            VarType.TYPE_M.setSlot(new NodeHandler(TypeMArchive.archive), 1297911602);
            VarType.TYPE_DETAILS.setSlot(new ValueNode(WorldArchives.world, "details"), 211999493);
            for (int index = 0; index < NativeLoader.components.length; ++index) {
                if (NativeLoader.components[index].getSlot(-2090713778) == null) {
                    throw new RuntimeException();
                }
            }

            int loadedWeight = 0;
            VarType[] list = NativeLoader.components;
            for (int index = 0; index < list.length; ++index) {
                VarType component = list[index];
                int weight = component.getCurrentValueAlt(-698500709);
                loadedWeight += component.getSlot(-2116612791).indexFor((byte) 0) * weight / 100;
            }
            baseline = 1890497867 * loadedWeight;
            NativeLoader.stage = -152692902;
        }
        if (NativeLoader.components == null) {
            return 100;
        } else {
            int totalWeight = 0;
            int loadedWeight = 0;
            int complete = 1;
            VarType[] list = NativeLoader.components;
            for (int index = 0; index < list.length; ++index) {
                VarType component = list[index];
                int weight = component.getCurrentValueAlt(-698500709);
                int percent = component.getSlot(-2141190748).indexFor((byte) 0);
                if (percent < 100) {
                    complete = 0;
                }
                totalWeight += weight;
                loadedWeight += weight * percent / 100;
            }
            if (complete != 0) {
                NativeLoader.components = null;
            }
            int loadedSinceStart = loadedWeight - baseline * 1584737379;
            int totalSinceStart = totalWeight - 1584737379 * baseline;
            // Same ratio as in pollLoadProgress: integer division, 100 when nothing is left to
            // load since registration, and capped at 99 below.
            int progress = totalSinceStart > 0 ? 100 * loadedSinceStart / totalSinceStart : 100;
            if (complete == 0 && progress > 99) {
                progress = 99;
            }
            return progress;
        }
    }

    /**
     * The int parameter is never read.
     */
    static final void runScriptBlock(ScriptState state, int unused) {
        try {
            // debugMode decides which of the two queues runs. The secondary queue is used when it
            // is set, otherwise the primary queue.
            ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            // Hands the chosen block's node and source, together with the state, to
            // LifecycleHandler.oj.
            LifecycleHandler.oj(layer.node, layer.source, state, (byte) 56);
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrap with a label naming this
            // method.
            throw ErrorWrapper.wrap(e, "np.pr(" + (')'));
        }
    }

    /**
     * Reads an id from the int stack, looks it up in WidgetRegistry, and writes the value back
     * into the stack. stackPointer is stored scaled, so each adjustment and index goes through the
     * paired constants; change them together or the stack position drifts.
     */
    static final void stackLoadValue(ScriptState state, int unused) {
        try {
            // The pointer is adjusted before it is scaled into an index, so the id is read from
            // the adjusted position rather than the original one.
            int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // This subtraction undoes the one on the previous line, so stackPointer ends where it
            // started. The write index is the restored pointer scaled, minus one, and the
            // definition's width is multiplied before it is stored.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193
                    - 1] = WidgetRegistry.streamCache.loadDefinition(id, -1800804010).width * -705153787;
        } catch (RuntimeException e) {
            // RuntimeExceptions from the stack access or the lookup are wrapped with this method's
            // label.
            throw ErrorWrapper.wrap(e, "np.adt("
                    + (')'));
        }
    }

}
