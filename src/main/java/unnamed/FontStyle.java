package unnamed;

import java.awt.Font;
import java.io.IOException;

/**
 * A fixed set of five shared constants implementing Keyed. Every Keyed getter returns the same
 * value derived from index, so ordinal, height, depth, count, width and id never differ for one
 * instance.
 */
public class FontStyle implements Keyed {
   /**
    * Each constant pairs a code with an index. Indexes run 0 to 4 in declaration order, while the
    * codes 0 to 4 are spread out of order (for example, BETA has code 4 and index 1).
    */
   public static final FontStyle ALPHA = new FontStyle(2, 0);
   public static final FontStyle BETA = new FontStyle(4, 1);
   public static final FontStyle GAMMA = new FontStyle(3, 2);
   public static final FontStyle DELTA = new FontStyle(0, 3);
   public static final FontStyle EPSILON = new FontStyle(1, 4);
   final int index;
   public final int code;
   static Font font;
   public static Archive cacheStore;

   FontStyle(int code, int index) {
      // Java int multiplication wraps modulo 2^32 and never throws. The stored fields therefore
      // need not look like the constructor arguments, and code reading index directly sees the
      // scaled value rather than 0 to 4.
      try {
         // both values are kept scaled by a constant multiplier
         this.code = code * 115284139;
         this.index = index * 1632365585;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.<init>(" + ')');
      }
   }

   /**
    * All getters apply the same read multiplier to index. Changing it in one getter, or changing
    * the write multiplier in the constructor, would make the getters disagree with each other.
    */
   @Override
   public int getOrdinal() {
      return this.index * 720274673;
   }

   @Override
   public int getHeight() {
      return this.index * 720274673;
   }

   @Override
   public int getDepth() {
      return this.index * 720274673;
   }

   @Override
   public int getCount() {
      return this.index * 720274673;
   }

   @Override
   public int getWidth() {
      return this.index * 720274673;
   }

   /**
    * The int argument is not read; the result matches every other getter.
    */
   @Override
   public int getId(int dummy) {
      try {
         return this.index * 720274673;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.d(" + ')');
      }
   }

   /**
    * Substitutes Lane.NONE when no lobby state is set, so callers never receive null from here.
    */
   public static Lane getCurrentConfig(int dummy) {
      try {
         return SessionManager.lobbyState == null ? Lane.NONE : SessionManager.lobbyState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.n(" + ')');
      }
   }

   /**
    * The counter is assigned before the cache reset. If the reset throws, the new counter value
    * has already been stored. The byte argument is not read.
    */
   public static void resetCycle(int v, byte db) {
      try {
         SceneEntity.counter = v * 144987449;
         ClientState.objectCache.reset(-1395084115);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.g(" + ')');
      }
   }

   /**
    * Moves stackPointer by the encoded step in the opposite direction to popAndInvoke, then writes
    * into the slot just below the new pointer. The flag reads as 1 only when the setting equals
    * exactly 1; any other value, including 2 or -1, pushes 0.
    */
   static final void pushIsFlagSet(ScriptState state, int dummy) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.settings.getValue((byte)-105) == 1 ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.apy(" + ')');
      }
   }

   /**
    * Runs the shared pool once on entry, then works through each connection, then runs the pool
    * again. The second run happens only if every connection is visited, because both the state
    * check and the counter check use return rather than continue.
    */
   public static void updatePlayers(boolean v, int ignore) {
      try {
         ScriptEngine.sharedPool.process((byte)8);
         // When the game state is not accepted here, the method leaves after the first pool run,
         // and no connection counters advance.
         if (!Bzip2Decoder.isTerminalCode(-1525874127 * client.gameState, -775592288)) return;
         Connection[] sinks = client.connections;
         for(int i = 0; i < sinks.length; ++i) {
            Connection sink = sinks[i];
            // The counter is bumped before the threshold test, so the test below sees the count
            // including this call.
            sink.flushed += 1755472703;
            // With v false, the first connection still below 50 ends the whole method. Later
            // connections keep their counters and are not reached this call. Passing v true
            // bypasses the threshold for every connection.
            if (sink.flushed * -1634792257 < 50 && !v) return;
            // Resetting to 0 needs no scaling because 0 times any multiplier is still 0.
            sink.flushed = 0;
            // A stalled connection, or one without a stream, still has its counter reset but gets
            // no packet.
            if (!sink.stalled && sink.getStream(665297315) != null) {
               OutboundPacket pk = PacketFactory.createBuffer(PacketType.opcodeB, sink.pendingSink, -402001788);
               sink.queuePacket(pk, -538963097);
               // A write failure is not rethrown. It only marks the connection stalled, and this
               // method then skips sending to it for as long as stalled stays true.
               try {
                  sink.flush(-1842362216);
               } catch (IOException ioe) {
                  sink.stalled = true;
               }
            }
         }
         ScriptEngine.sharedPool.process((byte)8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.p(" + ')');
      }
   }

   /**
    * Returns true without touching the loader when the item has no sprite (id -1) or the loader
    * reports id -1. Otherwise it returns the loader's readiness. If either lookup returns null,
    * the following field read throws a NullPointerException, which the catch wraps.
    */
   static boolean isInvalidEntry(ItemRef ref, int dummy) {
      try {
         ItemDefinition itemDef = client.gameData.getItemDefinitions(941781698).get(ref.getId(-1756761125), -1610150562);
         if (-1 == 949999183 * itemDef.spriteId) {
            return true;
         } else {
            SpriteLoader loader = LocationRegistry.loaders.get(949999183 * itemDef.spriteId, -211334881);
            if (-1 == -703537639 * loader.id) {
               return true;
            } else {
               return loader.isReady(1998055582);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.h(" + ')');
      }
   }

   /**
    * Builds a new array on every call, so a caller can reorder or overwrite its copy without
    * affecting other callers. Entry order is fixed by this literal, so inserting or moving an
    * entry shifts the position of every entry after it.
    */
   public static ScriptOp[] getAllTypes(int dummy) {
      try {
         ScriptOp[] types = new ScriptOp[]{
            ScriptOp.zr, ScriptOp.vl, ScriptOp.ajn, ScriptOp.hr, ScriptOp.my, ScriptOp.mf, ScriptOp.abg, ScriptOp.we, ScriptOp.akv, ScriptOp.sj, ScriptOp.lg, ScriptOp.ph, ScriptOp.bq, ScriptOp.alj,
            ScriptOp.fs, ScriptOp.ri, ScriptOp.cd, ScriptOp.iw, ScriptOp.xd, ScriptOp.gj, ScriptOp.ga, ScriptOp.als, ScriptOp.hl, ScriptOp.abp, ScriptOp.v, ScriptOp.aqu, ScriptOp.dq, ScriptOp.aqy,
            ScriptOp.qu, ScriptOp.adp, ScriptOp.oh, ScriptOp.py, ScriptOp.yo, ScriptOp.nc, ScriptOp.me, ScriptOp.acy, ScriptOp.aky, ScriptOp.agw, ScriptOp.ax, ScriptOp.acs, ScriptOp.vw, ScriptOp.alf,
            ScriptOp.mg, ScriptOp.ys, ScriptOp.dp, ScriptOp.ce, ScriptOp.afu, ScriptOp.ka, ScriptOp.aro, ScriptOp.ny, ScriptOp.akg, ScriptOp.bv, ScriptOp.ahz, ScriptOp.co, ScriptOp.ls, ScriptOp.aca_2,
            ScriptOp.agu, ScriptOp.lc, ScriptOp.av, ScriptOp.aef, ScriptOp.abc, ScriptOp.kg, ScriptOp.akk, ScriptOp.nf, ScriptOp.oy, ScriptOp.abn, ScriptOp.ct, ScriptOp.akc, ScriptOp.aht, ScriptOp.iz,
            ScriptOp.xl, ScriptOp.nd, ScriptOp.aqt, ScriptOp.ve, ScriptOp.aiw, ScriptOp.ou, ScriptOp.yv, ScriptOp.ru, ScriptOp.anl, ScriptOp.mz, ScriptOp.o, ScriptOp.ib, ScriptOp.apr, ScriptOp.x,
            ScriptOp.ml, ScriptOp.aox, ScriptOp.zn, ScriptOp.jq, ScriptOp.aqp, ScriptOp.aln, ScriptOp.aig, ScriptOp.iy_2, ScriptOp.cb, ScriptOp.aju, ScriptOp.acq, ScriptOp.hh, ScriptOp.afw, ScriptOp.ahp,
            ScriptOp.su, ScriptOp.anx, ScriptOp.adw, ScriptOp.afm, ScriptOp.adh, ScriptOp.mu, ScriptOp.yl, ScriptOp.aib, ScriptOp.zs, ScriptOp.ajz, ScriptOp.yu, ScriptOp.y, ScriptOp.fa, ScriptOp.aiq,
            ScriptOp.kk, ScriptOp.ady, ScriptOp.kn, ScriptOp.bw, ScriptOp.im, ScriptOp.kc, ScriptOp.adi, ScriptOp.aoe, ScriptOp.qz, ScriptOp.vp, ScriptOp.ov, ScriptOp.acr, ScriptOp.ql, ScriptOp.db,
            ScriptOp.aha, ScriptOp.nu, ScriptOp.aed, ScriptOp.wh, ScriptOp.ana, ScriptOp.zk, ScriptOp.ago, ScriptOp.gx, ScriptOp.ajc, ScriptOp.wb, ScriptOp.anb, ScriptOp.ali, ScriptOp.yb, ScriptOp.aqi,
            ScriptOp.adb, ScriptOp.ait, ScriptOp.hi, ScriptOp.aod, ScriptOp.acj, ScriptOp.ws, ScriptOp.ok, ScriptOp.ahx, ScriptOp.yc, ScriptOp.pb, ScriptOp.ea, ScriptOp.na, ScriptOp.xj, ScriptOp.cc,
            ScriptOp.kl, ScriptOp.ie, ScriptOp.ay, ScriptOp.ahf, ScriptOp.alm, ScriptOp.rm, ScriptOp.fb, ScriptOp.k, ScriptOp.sp, ScriptOp.anf, ScriptOp.qa, ScriptOp.amp, ScriptOp.wr_2, ScriptOp.in,
            ScriptOp.qg, ScriptOp.ajd, ScriptOp.gn, ScriptOp.zy, ScriptOp.t, ScriptOp.kv, ScriptOp.ez, ScriptOp.xr, ScriptOp.mv, ScriptOp.mp, ScriptOp.oo, ScriptOp.aoo, ScriptOp.aql, ScriptOp.akh,
            ScriptOp.sb, ScriptOp.app, ScriptOp.ty, ScriptOp.afs, ScriptOp.aax, ScriptOp.aih, ScriptOp.rh, ScriptOp.a, ScriptOp.agq, ScriptOp.bs, ScriptOp.vc, ScriptOp.aij, ScriptOp.ap, ScriptOp.oi,
            ScriptOp.aix, ScriptOp.aal, ScriptOp.abv, ScriptOp.acb, ScriptOp.apy, ScriptOp.all, ScriptOp.aab, ScriptOp.adg, ScriptOp.aho, ScriptOp.ey, ScriptOp.xi, ScriptOp.rx, ScriptOp.fo, ScriptOp.apq,
            ScriptOp.art, ScriptOp.yr, ScriptOp.amr, ScriptOp.qh, ScriptOp.aoz, ScriptOp.ew, ScriptOp.th, ScriptOp.agn, ScriptOp.fr, ScriptOp.aex, ScriptOp.sh, ScriptOp.fl, ScriptOp.zh, ScriptOp.lu,
            ScriptOp.jz, ScriptOp.ja, ScriptOp.be, ScriptOp.lm, ScriptOp.jk, ScriptOp.xw, ScriptOp.qi, ScriptOp.aao, ScriptOp.wz, ScriptOp.pj, ScriptOp.cg, ScriptOp.alz, ScriptOp.aow, ScriptOp.ajp,
            ScriptOp.aml, ScriptOp.bk, ScriptOp.ra, ScriptOp.lj, ScriptOp.vr, ScriptOp.arc, ScriptOp.aw, ScriptOp.uz, ScriptOp.ug, ScriptOp.de, ScriptOp.pu, ScriptOp.aco, ScriptOp.fx, ScriptOp.kr,
            ScriptOp.f, ScriptOp.uu, ScriptOp.jo, ScriptOp.ua, ScriptOp.aou, ScriptOp.bx, ScriptOp.ks, ScriptOp.hu, ScriptOp.aea, ScriptOp.mi, ScriptOp.ape, ScriptOp.amj, ScriptOp.jb, ScriptOp.agv,
            ScriptOp.apx, ScriptOp.tm, ScriptOp.ci, ScriptOp.ed, ScriptOp.rq, ScriptOp.jg, ScriptOp.nv, ScriptOp.vv, ScriptOp.je, ScriptOp.ld, ScriptOp.du, ScriptOp.afk, ScriptOp.rz, ScriptOp.ang,
            ScriptOp.amg, ScriptOp.akq, ScriptOp.jx, ScriptOp.le, ScriptOp.kt, ScriptOp.agy, ScriptOp.amh, ScriptOp.eg, ScriptOp.arz, ScriptOp.aiy, ScriptOp.abh, ScriptOp.bm, ScriptOp.akx, ScriptOp.adr,
            ScriptOp.acl, ScriptOp.dc, ScriptOp.aoj, ScriptOp.bc, ScriptOp.zq, ScriptOp.ll, ScriptOp.afg, ScriptOp.jd, ScriptOp.yx, ScriptOp.vm, ScriptOp.aly, ScriptOp.lz, ScriptOp.og, ScriptOp.ahi,
            ScriptOp.xz, ScriptOp.uc, ScriptOp.ir, ScriptOp.ajf, ScriptOp.amd, ScriptOp.tr, ScriptOp.em, ScriptOp.kp, ScriptOp.so, ScriptOp.eo, ScriptOp.dd, ScriptOp.hq, ScriptOp.xf, ScriptOp.aei,
            ScriptOp.ahd, ScriptOp.acv, ScriptOp.uv, ScriptOp.ako, ScriptOp.lr, ScriptOp.sl, ScriptOp.iu, ScriptOp.ca, ScriptOp.qf, ScriptOp.apa, ScriptOp.qb, ScriptOp.nx, ScriptOp.aam, ScriptOp.la,
            ScriptOp.aoy, ScriptOp.aqz, ScriptOp.ij, ScriptOp.ail, ScriptOp.bj, ScriptOp.acz, ScriptOp.acg, ScriptOp.ul, ScriptOp.amq, ScriptOp.tc, ScriptOp.ane, ScriptOp.gl, ScriptOp.aos, ScriptOp.hw,
            ScriptOp.akp, ScriptOp.aik, ScriptOp.wo, ScriptOp.aaw, ScriptOp.tg, ScriptOp.aov, ScriptOp.b, ScriptOp.kz, ScriptOp.kq, ScriptOp.zv, ScriptOp.lh, ScriptOp.ig, ScriptOp.agk, ScriptOp.n,
            ScriptOp.qq, ScriptOp.aic, ScriptOp.aqe, ScriptOp.ahj, ScriptOp.ade, ScriptOp.aqr, ScriptOp.pd, ScriptOp.gr, ScriptOp.yg, ScriptOp.br, ScriptOp.ahl, ScriptOp.dj, ScriptOp.abl, ScriptOp.hv,
            ScriptOp.kx, ScriptOp.anh, ScriptOp.pq, ScriptOp.ain, ScriptOp.yq, ScriptOp.adm, ScriptOp.afx, ScriptOp.zd, ScriptOp.xb, ScriptOp.id, ScriptOp.oj, ScriptOp.ym, ScriptOp.aaa, ScriptOp.xg,
            ScriptOp.abm, ScriptOp.gs, ScriptOp.abz, ScriptOp.agc, ScriptOp.lw, ScriptOp.bg, ScriptOp.arg, ScriptOp.aji, ScriptOp.dl, ScriptOp.io, ScriptOp.jw, ScriptOp.xt, ScriptOp.ake, ScriptOp.akt,
            ScriptOp.ee, ScriptOp.rt, ScriptOp.bz, ScriptOp.rp, ScriptOp.pt, ScriptOp.lo, ScriptOp.aom, ScriptOp.aaj, ScriptOp.yj, ScriptOp.tn, ScriptOp.aoc, ScriptOp.akl, ScriptOp.jm, ScriptOp.ahg,
            ScriptOp.ach, ScriptOp.add, ScriptOp.ln, ScriptOp.pp, ScriptOp.adq, ScriptOp.aaf, ScriptOp.agp, ScriptOp.aeq, ScriptOp.pr, ScriptOp.it, ScriptOp.sd, ScriptOp.ft, ScriptOp.anm, ScriptOp.yp,
            ScriptOp.fy, ScriptOp.ih, ScriptOp.arq, ScriptOp.gf, ScriptOp.uy, ScriptOp.ms, ScriptOp.aqa, ScriptOp.ch, ScriptOp.ki, ScriptOp.amw, ScriptOp.ant, ScriptOp.aay, ScriptOp.hk, ScriptOp.ahh,
            ScriptOp.amy, ScriptOp.mb, ScriptOp.anp, ScriptOp.dk, ScriptOp.vq, ScriptOp.aoh, ScriptOp.aaq, ScriptOp.adx, ScriptOp.bo, ScriptOp.si, ScriptOp.bd, ScriptOp.amo, ScriptOp.gg, ScriptOp.nw,
            ScriptOp.ac, ScriptOp.acp, ScriptOp.ma, ScriptOp.aev, ScriptOp.oz, ScriptOp.aec, ScriptOp.yf, ScriptOp.po, ScriptOp.yn, ScriptOp.jf, ScriptOp.at, ScriptOp.da, ScriptOp.aqk, ScriptOp.jc,
            ScriptOp.afp, ScriptOp.aqq, ScriptOp.amz, ScriptOp.zw, ScriptOp.arj, ScriptOp.abw, ScriptOp.amx, ScriptOp.yk, ScriptOp.ts, ScriptOp.apl, ScriptOp.nb, ScriptOp.h, ScriptOp.aki, ScriptOp.bi,
            ScriptOp.md, ScriptOp.qy, ScriptOp.ajl, ScriptOp.amb, ScriptOp.acf, ScriptOp.hd, ScriptOp.anc, ScriptOp.alk, ScriptOp.by, ScriptOp.vn, ScriptOp.di, ScriptOp.as, ScriptOp.wg, ScriptOp.fk,
            ScriptOp.bt, ScriptOp.ajq, ScriptOp.agz, ScriptOp.abr, ScriptOp.api, ScriptOp.alg, ScriptOp.ajw, ScriptOp.sx, ScriptOp.ku, ScriptOp.eb, ScriptOp.aoa, ScriptOp.dx, ScriptOp.or, ScriptOp.aol,
            ScriptOp.km, ScriptOp.gq, ScriptOp.do__2, ScriptOp.iv, ScriptOp.abq, ScriptOp.no, ScriptOp.vg, ScriptOp.is, ScriptOp.agi, ScriptOp.anv, ScriptOp.aif, ScriptOp.sw, ScriptOp.ub, ScriptOp.aip,
            ScriptOp.aaz, ScriptOp.akb, ScriptOp.gy_2, ScriptOp.ud, ScriptOp.mj, ScriptOp.ani, ScriptOp.nm, ScriptOp.g, ScriptOp.eh, ScriptOp.arl, ScriptOp.aak, ScriptOp.apo, ScriptOp.wl, ScriptOp.ze,
            ScriptOp.akd, ScriptOp.aes, ScriptOp.afi, ScriptOp.nt, ScriptOp.wt, ScriptOp.agm, ScriptOp.sy, ScriptOp.up, ScriptOp.ahy, ScriptOp.ke, ScriptOp.aag, ScriptOp.ahv, ScriptOp.afz, ScriptOp.cp,
            ScriptOp.q, ScriptOp.ix, ScriptOp.tq, ScriptOp.mk, ScriptOp.fh, ScriptOp.ahb, ScriptOp.alb, ScriptOp.us, ScriptOp.qp, ScriptOp.ami, ScriptOp.ag, ScriptOp.aeg, ScriptOp.aot, ScriptOp.qs,
            ScriptOp.apz, ScriptOp.kj, ScriptOp.xa, ScriptOp.pl, ScriptOp.rv, ScriptOp.ala, ScriptOp.ek, ScriptOp.ob, ScriptOp.px, ScriptOp.afn, ScriptOp.te, ScriptOp.adj, ScriptOp.cx_2, ScriptOp.abj,
            ScriptOp.yh, ScriptOp.ut, ScriptOp.aby, ScriptOp.abf, ScriptOp.adu, ScriptOp.op, ScriptOp.dr, ScriptOp.zg, ScriptOp.aah, ScriptOp.akw, ScriptOp.aof, ScriptOp.gd, ScriptOp.lt, ScriptOp.acc,
            ScriptOp.zu, ScriptOp.aqg, ScriptOp.ye, ScriptOp.alx, ScriptOp.aiu, ScriptOp.ic, ScriptOp.ef, ScriptOp.aff, ScriptOp.tt, ScriptOp.pe, ScriptOp.amc, ScriptOp.ui, ScriptOp.ack, ScriptOp.rn,
            ScriptOp.qv, ScriptOp.aav, ScriptOp.ec, ScriptOp.df, ScriptOp.aey, ScriptOp.akm, ScriptOp.nn, ScriptOp.aqx, ScriptOp.er, ScriptOp.pc, ScriptOp.pv, ScriptOp.agj, ScriptOp.vk, ScriptOp.wx,
            ScriptOp.m, ScriptOp.ao, ScriptOp.zj, ScriptOp.aeo, ScriptOp.ha, ScriptOp.aid, ScriptOp.adl, ScriptOp.ak, ScriptOp.np, ScriptOp.jh, ScriptOp.xo, ScriptOp.p, ScriptOp.he, ScriptOp.of,
            ScriptOp.ux, ScriptOp.aau, ScriptOp.aqc, ScriptOp.yz, ScriptOp.zb, ScriptOp.gu, ScriptOp.lx, ScriptOp.ue, ScriptOp.akz, ScriptOp.aqf, ScriptOp.uq, ScriptOp.pk, ScriptOp.od, ScriptOp.ale,
            ScriptOp.zm, ScriptOp.xk, ScriptOp.afl, ScriptOp.apn, ScriptOp.ol, ScriptOp.aio, ScriptOp.alh, ScriptOp.aee, ScriptOp.iq, ScriptOp.abd, ScriptOp.ni, ScriptOp.hc, ScriptOp.ai, ScriptOp.pg,
            ScriptOp.arf, ScriptOp.e, ScriptOp.ams, ScriptOp.ho, ScriptOp.ad, ScriptOp.aog, ScriptOp.agg, ScriptOp.qe, ScriptOp.cj, ScriptOp.ajo, ScriptOp.yt, ScriptOp.qx, ScriptOp.an, ScriptOp.mh,
            ScriptOp.en, ScriptOp.j, ScriptOp.ns, ScriptOp.ans, ScriptOp.au, ScriptOp.mr, ScriptOp.um, ScriptOp.bh, ScriptOp.aqv, ScriptOp.jy, ScriptOp.aq, ScriptOp.ko, ScriptOp.tk, ScriptOp.apj,
            ScriptOp.pf, ScriptOp.dy, ScriptOp.oq, ScriptOp.zx, ScriptOp.mq, ScriptOp.cl, ScriptOp.rd, ScriptOp.rk, ScriptOp.ae, ScriptOp.i, ScriptOp.kb, ScriptOp.nk, ScriptOp.fd, ScriptOp.vy,
            ScriptOp.et, ScriptOp.aez, ScriptOp.ags, ScriptOp.ei, ScriptOp.jv, ScriptOp.apb, ScriptOp.ajr, ScriptOp.os, ScriptOp.zf, ScriptOp.dm, ScriptOp.eq, ScriptOp.qt, ScriptOp.ky, ScriptOp.aae,
            ScriptOp.aqh, ScriptOp.uo, ScriptOp.el, ScriptOp.tu, ScriptOp.gb, ScriptOp.adf, ScriptOp.anu, ScriptOp.hz, ScriptOp.fq, ScriptOp.fv, ScriptOp.hp, ScriptOp.lv, ScriptOp.ajg, ScriptOp.vt,
            ScriptOp.qm, ScriptOp.cy, ScriptOp.bb, ScriptOp.abu, ScriptOp.jr, ScriptOp.aas, ScriptOp.wp, ScriptOp.wc, ScriptOp.hf, ScriptOp.amt, ScriptOp.hg, ScriptOp.mm, ScriptOp.apk, ScriptOp.ur,
            ScriptOp.aiv, ScriptOp.nr, ScriptOp.vz, ScriptOp.rf, ScriptOp.il, ScriptOp.vh, ScriptOp.wf, ScriptOp.ari, ScriptOp.afq, ScriptOp.aje, ScriptOp.acm, ScriptOp.ald, ScriptOp.pn, ScriptOp.ahr,
            ScriptOp.adc, ScriptOp.tx, ScriptOp.vj, ScriptOp.lp, ScriptOp.apw, ScriptOp.abt, ScriptOp.alu, ScriptOp.jp, ScriptOp.ss, ScriptOp.pi, ScriptOp.uh, ScriptOp.agx, ScriptOp.uw, ScriptOp.on,
            ScriptOp.gk, ScriptOp.ro, ScriptOp.mx, ScriptOp.adt, ScriptOp.rs, ScriptOp.aja, ScriptOp.apm, ScriptOp.alc, ScriptOp.ox, ScriptOp.aft, ScriptOp.afh, ScriptOp.xx, ScriptOp.akj, ScriptOp.w,
            ScriptOp.qn, ScriptOp.aob, ScriptOp.abe, ScriptOp.se, ScriptOp.ahw, ScriptOp.zo, ScriptOp.zz, ScriptOp.qo, ScriptOp.arw, ScriptOp.ev, ScriptOp.r, ScriptOp.ahk, ScriptOp.wn, ScriptOp.re,
            ScriptOp.anj, ScriptOp.xp, ScriptOp.pa, ScriptOp.ace, ScriptOp.dv, ScriptOp.s, ScriptOp.mn, ScriptOp.nl, ScriptOp.xq, ScriptOp.apv, ScriptOp.jt, ScriptOp.arb, ScriptOp.sk, ScriptOp.aie,
            ScriptOp.nj, ScriptOp.ti, ScriptOp.ajt, ScriptOp.vb, ScriptOp.abi, ScriptOp.mt, ScriptOp.ael, ScriptOp.aon, ScriptOp.un, ScriptOp.aqw, ScriptOp.lk, ScriptOp.acw, ScriptOp.st, ScriptOp.qk,
            ScriptOp.cs, ScriptOp.ajy, ScriptOp.wk, ScriptOp.aer, ScriptOp.aru, ScriptOp.rc, ScriptOp.aen, ScriptOp.adz, ScriptOp.gw, ScriptOp.aai, ScriptOp.sr, ScriptOp.hm, ScriptOp.dw, ScriptOp.afj,
            ScriptOp.ars, ScriptOp.js, ScriptOp.cz, ScriptOp.ama, ScriptOp.fg, ScriptOp.agb, ScriptOp.tb, ScriptOp.ot, ScriptOp.ow, ScriptOp.kf, ScriptOp.pm, ScriptOp.zl, ScriptOp.kh, ScriptOp.aps,
            ScriptOp.ahe, ScriptOp.vu, ScriptOp.tv, ScriptOp.ajb, ScriptOp.wu, ScriptOp.ara, ScriptOp.abx, ScriptOp.alq, ScriptOp.sa, ScriptOp.sg, ScriptOp.amu, ScriptOp.aep, ScriptOp.alo, ScriptOp.aet,
            ScriptOp.qd, ScriptOp.aga, ScriptOp.aan, ScriptOp.rg, ScriptOp.abs, ScriptOp.xy, ScriptOp.ju, ScriptOp.bl, ScriptOp.za, ScriptOp.afe, ScriptOp.sz, ScriptOp.aoq, ScriptOp.ada, ScriptOp.yw,
            ScriptOp.amm, ScriptOp.ajj, ScriptOp.go, ScriptOp.c, ScriptOp.yi, ScriptOp.amk, ScriptOp.apt, ScriptOp.fp, ScriptOp.aba, ScriptOp.hb, ScriptOp.nq, ScriptOp.hx, ScriptOp.zt, ScriptOp.fm,
            ScriptOp.aqd, ScriptOp.oe, ScriptOp.aap, ScriptOp.aem, ScriptOp.fn, ScriptOp.aek, ScriptOp.ji, ScriptOp.afy, ScriptOp.ajh, ScriptOp.wd, ScriptOp.ba, ScriptOp.apc, ScriptOp.ds, ScriptOp.al,
            ScriptOp.ge, ScriptOp.l, ScriptOp.fu, ScriptOp.nh, ScriptOp.apu, ScriptOp.cf, ScriptOp.to, ScriptOp.gp, ScriptOp.afr, ScriptOp.aoi, ScriptOp.ta, ScriptOp.jj_2, ScriptOp.aqb, ScriptOp.gh,
            ScriptOp.aii, ScriptOp.ar, ScriptOp.hs, ScriptOp.aeh, ScriptOp.aok, ScriptOp.ahq, ScriptOp.uf, ScriptOp.mc, ScriptOp.sv, ScriptOp.aeb, ScriptOp.tz, ScriptOp.vf, ScriptOp.aat, ScriptOp.vi,
            ScriptOp.ajs, ScriptOp.ads, ScriptOp.es, ScriptOp.xs, ScriptOp.abb, ScriptOp.ahu, ScriptOp.aim, ScriptOp.acx, ScriptOp.ne, ScriptOp.bf, ScriptOp.aph, ScriptOp.aqj, ScriptOp.om, ScriptOp.anq,
            ScriptOp.agf, ScriptOp.apf, ScriptOp.cq, ScriptOp.alw, ScriptOp.apd, ScriptOp.sq, ScriptOp.xu, ScriptOp.yy, ScriptOp.pw, ScriptOp.cw, ScriptOp.ya, ScriptOp.zc, ScriptOp.ej, ScriptOp.fw,
            ScriptOp.rj, ScriptOp.uj, ScriptOp.cn, ScriptOp.agr, ScriptOp.are, ScriptOp.akf, ScriptOp.arm, ScriptOp.gv, ScriptOp.fi, ScriptOp.sm, ScriptOp.alr, ScriptOp.d, ScriptOp.qr, ScriptOp.wi,
            ScriptOp.xc, ScriptOp.zp, ScriptOp.adk, ScriptOp.any, ScriptOp.eu, ScriptOp.ry, ScriptOp.vo, ScriptOp.cm, ScriptOp.qw, ScriptOp.lb, ScriptOp.tp, ScriptOp.acn, ScriptOp.rr, ScriptOp.zi,
            ScriptOp.amv, ScriptOp.aew, ScriptOp.bp, ScriptOp.act, ScriptOp.ame, ScriptOp.dz, ScriptOp.aej, ScriptOp.cu, ScriptOp.pz, ScriptOp.ff, ScriptOp.dh, ScriptOp.lf, ScriptOp.akr, ScriptOp.amn,
            ScriptOp.bu, ScriptOp.wy, ScriptOp.aqm, ScriptOp.hn, ScriptOp.and, ScriptOp.ly, ScriptOp.dg, ScriptOp.apg, ScriptOp.va, ScriptOp.aad, ScriptOp.u, ScriptOp.oc, ScriptOp.ii, ScriptOp.ep,
            ScriptOp.qc, ScriptOp.aci, ScriptOp.xn, ScriptOp.afc, ScriptOp.xv, ScriptOp.rl, ScriptOp.wv, ScriptOp.aku, ScriptOp.afv, ScriptOp.ahn, ScriptOp.agt, ScriptOp.ck, ScriptOp.alp, ScriptOp.tl,
            ScriptOp.aqn, ScriptOp.xh, ScriptOp.li, ScriptOp.wq, ScriptOp.acd, ScriptOp.ah, ScriptOp.gm, ScriptOp.xe, ScriptOp.ex, ScriptOp.wa, ScriptOp.dn, ScriptOp.gt, ScriptOp.fc, ScriptOp.yd,
            ScriptOp.wj, ScriptOp.alv, ScriptOp.aqs, ScriptOp.sc, ScriptOp.jl, ScriptOp.z, ScriptOp.hj, ScriptOp.agh, ScriptOp.ais, ScriptOp.fz, ScriptOp.wm, ScriptOp.rw, ScriptOp.ht, ScriptOp.ajx,
            ScriptOp.ahs, ScriptOp.gi, ScriptOp.aar, ScriptOp.ajv, ScriptOp.afa, ScriptOp.afd, ScriptOp.alt, ScriptOp.fj, ScriptOp.sn, ScriptOp.mo, ScriptOp.sf, ScriptOp.ajk, ScriptOp.ng, ScriptOp.tw,
            ScriptOp.abo, ScriptOp.afb, ScriptOp.aop, ScriptOp.afo, ScriptOp.qj, ScriptOp.abk, ScriptOp.anr, ScriptOp.agd, ScriptOp.af, ScriptOp.aor, ScriptOp.air, ScriptOp.gc, ScriptOp.ano, ScriptOp.tf,
            ScriptOp.ahm, ScriptOp.oa, ScriptOp.aac, ScriptOp.tj, ScriptOp.vx, ScriptOp.gz, ScriptOp.uk, ScriptOp.cr, ScriptOp.fe, ScriptOp.vs, ScriptOp.xm, ScriptOp.aj, ScriptOp.agl, ScriptOp.ajm,
            ScriptOp.age, ScriptOp.bn, ScriptOp.lq, ScriptOp.akn, ScriptOp.ik, ScriptOp.adv, ScriptOp.ado, ScriptOp.ank, ScriptOp.aiz, ScriptOp.ia, ScriptOp.acu, ScriptOp.arn, ScriptOp.aks, ScriptOp.adn,
            ScriptOp.kd, ScriptOp.td, ScriptOp.cv, ScriptOp.rb, ScriptOp.aqo, ScriptOp.ann, ScriptOp.nz, ScriptOp.aka, ScriptOp.arh, ScriptOp.az, ScriptOp.ww, ScriptOp.am, ScriptOp.amf, ScriptOp.mw,
            ScriptOp.aia, ScriptOp.aeu, ScriptOp.anz, ScriptOp.ahc, ScriptOp.anw, ScriptOp.aa, ScriptOp.ip, ScriptOp.if__2, ScriptOp.kw, ScriptOp.ab, ScriptOp.ps, ScriptOp.dt, ScriptOp.hy, ScriptOp.jn,
            ScriptOp.vd
         };
         return types;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.p(" + ')');
      }
   }

   /**
    * Takes a component id from the script stack, resolves it and hands it to the menu dispatcher
    * together with the same script state.
    */
   static final void popAndInvoke(ScriptState state, int dummy) {
      try {
         // The pointer moves by the negated step, opposite to pushIsFlagSet. The value is read at
         // the new pointer itself rather than one slot below it.
         int frameIndex = (state.stackPointer -= -244478321) * -1658466193;
         // The int argument of this method is not read; only the stack value selects the
         // component.
         Component component = ComponentLookup.getComponent(state.intStack[frameIndex], -1013567911);
         ClientUtil.dispatchMenuOption(component, state, (short) -15245);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.kl(" + ')');
      }
   }
}
