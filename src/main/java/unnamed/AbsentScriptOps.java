// The handlers of the opcodes whose classes are not in this tree; each throws, as the interpreter's default case throws for an opcode it has no case for, except where the op's other component form is in the tree (that one calls its twin's handler, or for a getter reads what its twin reads) or the tree holds the handler a twin pair calls (both call it).
package unnamed;

/**
 * Called only from az.f. Each method is named after its opcode; the comment gives the original
 * class and method name of the handler that case called.
 */
public final class AbsentScriptOps {

	// qg.aqv
	static void op13(ScriptState context, int unused) {
		// This throws with no message and before touching the stack, so the interpreter state is
		// left as the caller had it. An opcode routed here always fails.
		throw new RuntimeException();
	}

	// qj.iq; the active-component form of OP_259 (qv.ia), its twin in ScriptOpcode's block
	static void op16(ScriptState context, int unused) {
		try {
			// Only an exact 1 counts as enabled; 0, 2 or -1 all select ToggleMode.OFF. The pop
			// moves the pointer down one step before indexing, so the slot read is the old top.
			boolean enabled = 1 == context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			// With debugMode set, the handler acts on the secondary queue's block, otherwise on
			// the primary one. The active-component forms take their node from this block instead
			// of popping an id.
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			ComponentScripts.applyToggle(block.node, block.source, context, enabled ? ToggleMode.ON : ToggleMode.OFF, 2051895127);
		} catch (RuntimeException e) {
			// Only RuntimeException is caught, and it is rethrown wrapped with this handler's
			// name; Errors pass through as they are. A pop already done before the failure stays
			// done.
			throw ErrorWrapper.wrapError(e, "qj.iq(" + ')');
		}
	}

	// ry.ey; the popped-component form of OP_397 (oc.eo), its twin in ScriptOpcode's block
	static void op20(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			// The full popped id goes to ComponentLookup.get, while only its high 16 bits pick the
			// ClientWorker.cache entry, so id 0x00050003 reads cache[5]. A negative id shifts to a
			// negative index and throws, which the catch below wraps.
			MovementScripts.loadPosition(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, -671611654);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ry.ey(" + ')');
		}
	}

	// ajd.arg
	static void op21(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// cn.aaw
	static void op23(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ar.alz
	static void op31(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// zi.zc
	static void op48(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// iu.apo
	static void op50(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// zg.rc; the active-component form of OP_1134 (rt.rr), its twin in the block's tail run
	static void op61(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// Only the block's node is passed; its source is not, unlike most active forms in this
			// file.
			CacheEntry3.pushTextMetric(block.node, context, 1156602663);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zg.rc(" + ')');
		}
	}

	// of.apr
	static void op67(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// aev.avp
	static void op85(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// qg.in; the popped-component form of OP_701 (rj.im), its twin in ScriptOpcode's block
	static void op95(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			// The id is split as in op20: the full id goes to the lookup and the high 16 bits give
			// the cache index.
			LinkedNode2.setEcValue(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qg.in(" + ')');
		}
	}

	// wt.aeo
	static void op96(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// of.acr
	static void op102(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// mo.wf
	static void op108(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// og.auy
	static void op119(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// qg.sg; the popped-component form of OP_834 (fi.qd), its twin in the component getter runs of
	// ScriptOpcode's build order (34 apart, as are the getters on both sides of it): the same read
	static void op121(ScriptState context, int unused) {
		try {
			// The popped getter reads only the component and never touches ClientWorker.cache, so
			// the id's high bits are not used as an index here.
			ClientState component = ComponentLookup.get(context.intStack[(context.stackPointer -= -244478321) * -1658466193], -1260530188);
			// This pops the id above and pushes one int in its place, so the stack depth is
			// unchanged. The push moves the pointer up first and writes one below it, into the
			// same slot the id was read from.
			context.intStack[(context.stackPointer -= 244478321) * -1658466193 - 1] = component.animationId * 656348585;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qg.sg(" + ')');
		}
	}

	// aay.anr
	static void op124(ScriptState context, short unused) {
		throw new RuntimeException();
	}

	// xf.acm
	static void op140(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// dn.abk
	static void op144(ScriptState context, short unused) {
		throw new RuntimeException();
	}

	// nj.ahk
	static void op147(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// tf.hl; the active-component form of OP_752 (we.hr), its twin in ScriptOpcode's block
	static void op153(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			Component2.loadSourceValue(block.node, block.source, context, FontStyle.ALPHA, -30947493);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "tf.hl(" + ')');
		}
	}

	// jj.tz
	static void op154(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// sw.aqb
	static void op162(ScriptState context, short unused) {
		throw new RuntimeException();
	}

	// ace.asr
	static void op165(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// of.aq
	static void op172(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ar.va
	static void op175(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// iu.akn
	static void op178(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// vd.l
	static void op183(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// tb.ank
	static void op188(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// xy.agd
	static void op190(ScriptState context, short unused) {
		throw new RuntimeException();
	}

	// dw.bb
	static void op194(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// q.lx; the active-component form of OP_1155 (sz.lb), its twin in ScriptOpcode's block
	static void op215(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			ComponentScripts.execute(block.node, block.source, context, -2065833254);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "q.lx(" + ')');
		}
	}

	// mp.ase
	static void op235(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aai.ava
	static void op236(ScriptState context, short unused) {
		throw new RuntimeException();
	}

	// ds.anl
	static void op240(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aaw.ts
	static void op241(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// oa.zy
	static void op243(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ar.abh
	static void op249(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// jj.agb
	static void op265(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ta.avm
	static void op267(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// qw.fi
	static void op268(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// zq.aes
	static void op277(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// zg.lq; the popped-component form of OP_314 (aeg.li), its twin in ScriptOpcode's block
	static void op310(ScriptState context, int unused) {
		try {
			// The caller's last argument is forwarded rather than dropped, so whatever the
			// interpreter passes reaches LogLevel.invokeLocal. This handler pops nothing itself.
			LogLevel.invokeLocal(context, unused);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zg.lq(" + ')');
		}
	}

	// pl.ady
	static void op321(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// eh.aqx
	static void op325(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// am.aij
	static void op333(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// dw.xg
	static void op335(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// eh.ath
	static void op345(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// client.fn
	static void op347(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ei.agn
	static void op362(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// tf.aj
	static void op363(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// qh.amc
	static void op364(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// st.ahd
	static void op367(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// t.dt
	static void op373(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aaw.gf; the popped-component form of OP_45 (et.gd), its twin in ScriptOpcode's block, which
	// inlines what PixelFormat.branchIfNotEqual (da.fa) does; da.fa never reads its check value
	static void op377(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			PixelFormat.branchIfNotEqual(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, unused);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aaw.gf(" + ')');
		}
	}

	// zq.ako
	static void op381(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// eg.wx
	static void op389(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// nj.wv
	static void op414(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ar.ajh
	static void op419(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// nj.ade
	static void op427(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// qh.ok; the active-component form of OP_695 (e.od), its twin in ScriptOpcode's block
	static void op434(ScriptState context, short unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			NodeTemplate.applyStringArg(block.node, block.source, context, -1658466193);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qh.ok(" + ')');
		}
	}

	// ef.agf
	static void op439(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// vf.hi; the popped-component form of OP_705 (vf.hc), its twin in ScriptOpcode's block; both
	// call ContentIndex.opSetTarget (vz.he), which never reads its check value
	static void op446(ScriptState context, byte unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			// Unlike most handlers here, this one forwards the caller's own byte argument as the
			// last value.
			ContentIndex.opSetTarget(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, unused);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vf.hi(" + ')');
		}
	}

	// ei.aun
	static void op450(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// cn.aah
	static void op454(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// eh.adm
	static void op465(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// agu.wa
	static void op468(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aax.nu; the popped-component form of OP_807 (gs.nt), its twin in ScriptOpcode's block
	static void op471(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			// The id is split as in op20; a negative or out-of-range high half throws before the
			// setter runs.
			LocRenderState.setTrimmedString(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, -1227198881);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aax.nu(" + ')');
		}
	}

	// vf.afx
	static void op476(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// zu.asg
	static void op482(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ef.cq
	static void op489(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// qi.ans
	static void op491(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// dw.abb
	static void op494(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// ry.is; the active-component form of OP_675 (mc.ie), its twin in ScriptOpcode's block
	static void op500(ScriptState context, short unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			SceneNode.setScriptString(block.node, block.source, context, 2105108318);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ry.is(" + ')');
		}
	}

	// st.amh
	static void op510(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// of.mn; the active-component form of OP_475 (oz.mf), its twin in ScriptOpcode's block
	static void op513(ScriptState context, byte unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			StringIntSorter.applyStringOperand(block.node, block.source, context, -644701663);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "of.mn(" + ')');
		}
	}

	// wh.avk
	static void op514(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aia.ka; the active-component form of OP_328 (b.kh), its twin in ScriptOpcode's block
	static void op515(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// Node-only call, as in op61.
			ModelFactory.opInvokeHandler(block.node, context, (byte) -30);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aia.ka(" + ')');
		}
	}

	// qj.ld; the popped-component form of OP_150 (fz.lr), its twin in ScriptOpcode's block
	static void op521(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			Hud.handle(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, -1726162865);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qj.ld(" + ')');
		}
	}

	// mp.aav
	static void op522(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// vw.qe; the active-component form of OP_524 (ve.sh), its twin in the component getter runs of
	// ScriptOpcode's build order (35 apart, as is the getter before it; the active run's next op has
	// no popped twin, so the getters after it are 34 apart): the same read
	static void op530(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// This pushes without popping, so the active getter grows the int stack by one, where
			// a popped getter leaves the depth unchanged.
			context.intStack[(context.stackPointer -= 244478321) * -1658466193 - 1] = 556371095 * block.node.modelKey;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vw.qe(" + ')');
		}
	}

	// rp.aqf
	static void op533(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// sw.zf
	static void op542(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// qw.f
	static void op543(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// vw.xm
	static void op545(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ef.afu
	static void op548(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// abg.aiu
	static void op557(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// dw.pw; the active-component form of OP_246 (sq.rv), its twin in the component getter runs of
	// ScriptOpcode's build order (35 apart, as are the getters on both sides of it): the same read
	static void op584(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// This has the same push-only shape as op530: nothing is popped and the depth grows by
			// one.
			context.intStack[(context.stackPointer -= 244478321) * -1658466193 - 1] = 789625135 * block.node.height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "dw.pw(" + ')');
		}
	}

	// xu.adr
	static void op585(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// q.aaq
	static void op590(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// qw.xz
	static void op595(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// st.xd
	static void op602(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ais.wq
	static void op604(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// akj.ll; the popped-component form of OP_717 (it.lg), its twin in ScriptOpcode's block
	static void op607(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			WidgetOps.dispatch(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, (byte) 40);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "akj.ll(" + ')');
		}
	}

	// tl.afj
	static void op609(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aev.ass
	static void op612(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// zp.hj; the active-component form of OP_738 (tu.hv), its twin in ScriptOpcode's block
	static void op619(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// The active form passes true as the third argument, and the popped form in op1025
			// passes false; the 0 after it is the same in both.
			SlotKind.runScriptJump(block.node, block.source, true, 0, context, 354172465);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zp.hj(" + ')');
		}
	}

	// pl.adg
	static void op620(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// xy.aqc
	static void op621(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ds.ss
	static void op628(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// of.bk
	static void op631(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// wu.ny; the popped-component form of OP_540 (tk.nd), its twin in ScriptOpcode's block
	static void op639(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			Canvas2.opAssignString(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, (byte) 36);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wu.ny(" + ')');
		}
	}

	// ajf.qs
	static void op654(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// of.akq
	static void op656(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ar.aix
	static void op668(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// zd.hz; the popped-component form of OP_125 (hb.ha), its twin in ScriptOpcode's block
	static void op669(ScriptState context, int unused) {
		try {
			// The caller's last argument is forwarded to Status.invokeOp, and nothing is popped
			// here.
			Status.invokeOp(context, unused);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zd.hz(" + ')');
		}
	}

	// agp.bd
	static void op676(boolean flag, ScriptState context, int unused) {
		// The flag parameter is never read. op1145 carries the same handler comment and also
		// always throws.
		throw new RuntimeException();
	}

	// zq.amk
	static void op679(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// td.ahb
	static void op688(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aiy.auo
	static void op689(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// akg.bv
	static void op696(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// td.alc
	static void op700(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// oa.aka
	static void op702(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// vf.hc; the active-component form of OP_446 (vf.hi), its twin in ScriptOpcode's block; both
	// call ContentIndex.opSetTarget (vz.he), which never reads its check value
	static void op705(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// The int argument is narrowed to byte, keeping only its low 8 bits, to match the byte
			// parameter of the popped form in op446.
			ContentIndex.opSetTarget(block.node, block.source, context, (byte) unused);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vf.hc(" + ')');
		}
	}

	// aq.aoj
	static void op706(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// pw.sj; the popped-component form of OP_535 (fr.pv), its twin in the component getter runs of
	// ScriptOpcode's build order (35 apart, as are the getters on both sides of it): the same read
	static void op713(ScriptState context, int unused) {
		try {
			ClientState component = ComponentLookup.get(context.intStack[(context.stackPointer -= -244478321) * -1658466193], -1260530188);
			// As in op121, the value overwrites the slot the popped id came from, so the depth is
			// unchanged.
			context.intStack[(context.stackPointer -= 244478321) * -1658466193 - 1] = component.lightLevel * 1642110675;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pw.sj(" + ')');
		}
	}

	// oa.avi
	static void op719(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// eh.ajf
	static void op721(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// vw.yn
	static void op722(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// ed.tr
	static void op726(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ef.aug
	static void op734(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// tb.xk
	static void op739(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ta.anu
	static void op742(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// oh.aas
	static void op745(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ajb.za
	static void op747(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// jj.aoq
	static void op759(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// vd.zr
	static void op763(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ec.qy; the active-component form of OP_762 (yq.qz), its twin in the component getter runs of
	// ScriptOpcode's build order (37 apart, as are the getters on both sides of it)
	static void op780(ScriptState context, byte unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// As in op61, only the node is passed and the block's source is unused.
			ScriptRunner5.checkHit(block.node, context, 1806781822);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ec.qy(" + ')');
		}
	}

	// akh.ajm
	static void op792(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ry.auw
	static void op799(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aj.zl
	static void op806(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ef.agg
	static void op818(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// qh.ahn
	static void op819(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// am.vu
	static void op820(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// qi.yz
	static void op823(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// eh.ais
	static void op826(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// sw.sa; the popped-component form of OP_782 (mw.qi), its twin in the component getter runs of
	// ScriptOpcode's build order (35 apart, as are the getter before it and OP_530 and OP_524 after
	// it): the same read
	static void op829(ScriptState context, int unused) {
		try {
			ClientState component = ComponentLookup.get(context.intStack[(context.stackPointer -= -244478321) * -1658466193], -1260530188);
			// As in op121, the pop and push cancel out, and the result lands where the id was.
			context.intStack[(context.stackPointer -= 244478321) * -1658466193 - 1] = component.offsetY * -1875217143;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sw.sa(" + ')');
		}
	}

	// mo.awh
	static void op835(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// oa.ty
	static void op836(ScriptState context, short unused) {
		throw new RuntimeException();
	}

	// jj.ama
	static void op839(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// sw.adh
	static void op843(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// dw.ack
	static void op847(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// cn.dd
	static void op848(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ar.ja; the active-component form of OP_81 (cd.je), its twin in ScriptOpcode's block
	static void op852(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// Node-only call, as in op61.
			ComponentScripts.run(block.node, context, (byte) 14);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ar.ja(" + ')');
		}
	}

	// wn.afv
	static void op853(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// eg.zj
	static void op854(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// rp.ov; the active-component form of OP_718 (sq.ob), its twin in ScriptOpcode's block
	static void op858(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			SettingActionHandler.applyLinkedTexts(block.node, block.source, context, (byte) 111);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "rp.ov(" + ')');
		}
	}

	// aem.ajc
	static void op861(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// yd.arm
	static void op875(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// qh.arw
	static void op876(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ar.adw
	static void op879(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// af.amf
	static void op882(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aep.agm
	static void op883(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// ap.nf; the popped-component form of OP_580 (ud.nz), its twin in ScriptOpcode's block
	static void op888(ScriptState context, byte unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			// The id is split as in op20; the component lookup runs first, so an exception there
			// means the cache is never indexed.
			IntValue.setNameFromStack(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, (short) 1239);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ap.nf(" + ')');
		}
	}

	// aj.ws
	static void op895(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// vd.aii
	static void op906(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// ta.aee
	static void op915(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// q.rt; the popped-component form of OP_746 (e.ra), its twin in the block's tail run
	static void op916(ScriptState context, int unused) {
		try {
			// Only the component is passed, so this popped form reads no ClientWorker.cache entry
			// and the id reaches only ComponentLookup.get.
			FrameTimer.handleEvent(ComponentLookup.get(context.intStack[(context.stackPointer -= -244478321) * -1658466193], -1260530188), context, (byte) 13);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "q.rt(" + ')');
		}
	}

	// oh.br
	static void op923(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ec.dq; the popped-component form of OP_115 (ux.dl), its twin in ScriptOpcode's block
	static void op924(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			WidgetScripts.handleWidget(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, 892321672);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ec.dq(" + ')');
		}
	}

	// y.nj; the popped-component form of OP_174 (rm.nc), its twin in ScriptOpcode's block
	static void op935(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			PriorityLevel.trimLastCharAndStore(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, -545660078);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "y.nj(" + ')');
		}
	}

	// ei.aww
	static void op936(ScriptState context, short unused) {
		throw new RuntimeException();
	}

	// ql.ho; the popped-component form of OP_680 (ey.hf), its twin in ScriptOpcode's block
	static void op940(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			FrameDefinition.copyTransform(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, -588889781);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ql.ho(" + ')');
		}
	}

	// eh.atx
	static void op946(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ei.dv; the active-component form of OP_732 (rh.dp), its twin in ScriptOpcode's block
	static void op961(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			FileCache.updateEntityFields(block.node, block.source, context, 1790695481);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ei.dv(" + ')');
		}
	}

	// st.tw
	static void op963(ScriptState context, short unused) {
		throw new RuntimeException();
	}

	// rp.ms
	static void op978(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// px.gw; the active-component form of OP_987 (xt.ge), its twin in ScriptOpcode's block
	static void op982(ScriptState context, short unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			ScreenBox.applyRegionOp(block.node, block.source, context, (byte) -60);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "px.gw(" + ')');
		}
	}

	// ef.cd
	static void op988(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// dw.ann
	static void op1002(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aca.to
	static void op1003(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// qi.alj
	static void op1016(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// agp.cm; the popped-component form of OP_12 (agw.cw), its twin in ScriptOpcode's block
	static void op1017(ScriptState context, byte unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			ScriptRunner.execute(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, 395957564);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agp.cm(" + ')');
		}
	}

	// wn.awv
	static void op1024(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// of.gu; the popped-component form of OP_234 (th.gv), its twin in ScriptOpcode's block
	static void op1025(ScriptState context, int unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			// false marks the popped-component call; op619 passes true with the same 0.
			SlotKind.runScriptJump(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], false, 0, context, 1352976195);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "of.gu(" + ')');
		}
	}

	// eg.ta
	static void op1027(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// dm.zi
	static void op1031(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// vf.akp
	static void op1033(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ap.ajb
	static void op1045(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ds.aru
	static void op1048(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// yd.pn; the active-component form of OP_273 (r.re), its twin in the component getter runs of
	// ScriptOpcode's build order (35 apart, as are the getters on both sides of it): the same read
	static void op1049(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// This getter pushes onto objectLocals through counter, not onto intStack, so
			// stackPointer does not move. The write goes one below the advanced counter, the same
			// push pattern as the int stack.
			context.objectLocals[(context.counter += 673486479) * 1858979951 - 1] = block.node.interactLabel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yd.pn(" + ')');
		}
	}

	// t.abj
	static void op1054(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aca.eh; the popped-component form of OP_920 (lx.ee), its twin in ScriptOpcode's block
	static void op1056(ScriptState context, byte unused) {
		try {
			int id = context.intStack[(context.stackPointer -= -244478321) * -1658466193];
			HashKey2.readIntoSlot(ComponentLookup.get(id, -1260530188), ClientWorker.cache[id >> 16], context, -1846647585);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aca.eh(" + ')');
		}
	}

	// af.uh
	static void op1064(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// dm.aoh
	static void op1075(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// aev.avn
	static void op1094(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ajd.agw
	static void op1099(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ry.avw
	static void op1101(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// aq.atg
	static void op1104(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// wu.pd; the active-component form of OP_324 (hl.rq), its twin in the component getter runs of
	// ScriptOpcode's build order (35 apart, as are the getters on both sides of it): the same read
	static void op1109(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			// This has the same push-only shape as op530: the depth grows by one.
			context.intStack[(context.stackPointer -= 244478321) * -1658466193 - 1] = block.node.width * 208508383;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wu.pd(" + ')');
		}
	}

	// vu.ri; the popped-component form of OP_1105 (qr.pf), its twin in the component getter runs of
	// ScriptOpcode's build order (35 apart, as are the getters on both sides of it): the same read
	static void op1110(ScriptState context, int unused) {
		try {
			ClientState component = ComponentLookup.get(context.intStack[(context.stackPointer -= -244478321) * -1658466193], -1260530188);
			// As in op121, the pop and push cancel out, and the result lands where the id was.
			context.intStack[(context.stackPointer -= 244478321) * -1658466193 - 1] = -1667035909 * component.contourA;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "vu.ri(" + ')');
		}
	}

	// xu.acg
	static void op1133(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// ar.ek; the active-component form of OP_931 (fd.es), its twin in ScriptOpcode's block
	static void op1136(ScriptState context, int unused) {
		try {
			ScriptBlock block = context.debugMode ? context.secondaryQueue : context.primaryQueue;
			FrameHeader.execute(block.node, block.source, context, -1224088005);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ar.ek(" + ')');
		}
	}

	// mp.auu
	static void op1139(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// agp.bd
	static void op1145(boolean flag, ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// oh.ato
	static void op1146(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// oh.ata
	static void op1150(ScriptState context, byte unused) {
		throw new RuntimeException();
	}

	// cn.atf
	static void op1152(ScriptState context, int unused) {
		throw new RuntimeException();
	}

	// am.mo
	static void op1161(ScriptState context, int unused) {
		throw new RuntimeException();
	}
}
