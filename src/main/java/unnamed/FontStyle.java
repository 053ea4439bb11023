/*
 * Defines five fixed FontStyle instances that implement IntCoded. Each stores a code and an index
 * in scaled form, and every IntCoded accessor returns the same value derived from the index. The
 * class also holds static helpers that act on shared client state: reading the lobby state,
 * setting the detail level and clearing the object cache, reading or writing a ScriptState's
 * integer stack, periodically sending a packet on each connection, checking an item's map-scene
 * sprite, and building an opcode array. The constructor, getId and every static helper rethrow any
 * RuntimeException through ErrorWrapper.wrapError with a short tag string.
 */
package unnamed;

import java.awt.Font;
import java.io.IOException;

public class FontStyle implements IntCoded {
   /**
    * Each constant passes a raw code and a raw index. The indexes run 0 to 4 in declaration order,
    * while the codes use the same five values in a different order (2, 4, 3, 0, 1), so code and
    * index are not interchangeable.
    */
   public static final FontStyle ALPHA = new FontStyle(2, 0);
   public static final FontStyle BETA = new FontStyle(4, 1);
   public static final FontStyle GAMMA = new FontStyle(3, 2);
   public static final FontStyle DELTA = new FontStyle(0, 3);
   public static final FontStyle EPSILON = new FontStyle(1, 4);
   /**
    * Holds the raw index multiplied by the constructor's constant. It is read back only through
    * the accessors below, which multiply it by a second constant.
    */
   final int index;
   /**
    * Public and holds the raw code times the constructor's constant. Nothing in this class reads
    * it back, so any code that compares it must use the same scaled form.
    */
   public final int code;
   static Font font;
   public static Archive cacheStore;

   FontStyle(int code, int index) {
      try {
         // both values are kept scaled by a constant multiplier
         this.code = code * 115284139;
         this.index = index * 1632365585;
      } catch (RuntimeException e) {
         // A RuntimeException raised while the fields are assigned is wrapped with the tag string
         // rather than thrown bare.
         throw ErrorWrapper.wrapError(e, "gy.<init>(" + ')');
      }
   }

   /**
    * getOrdinal, getHeight, getDepth, getCount, getWidth and getId all evaluate the same
    * expression, so every IntCoded view of an instance reports one number. For DELTA, the stored
    * index is 0 times the constant, which is 0, so all six return 0.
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
    * The int parameter is not read. Only this accessor wraps a RuntimeException; the other five
    * let it propagate unchanged.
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
    * Callers get Lane.NONE in place of a null lobbyState, so they can use the result without their
    * own null check. The int parameter is not read.
    */
   public static Lane getCurrentConfig(int dummy) {
      try {
         return SessionManager.lobbyState == null ? Lane.NONE : SessionManager.lobbyState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.n(" + ')');
      }
   }

   /**
    * The detail level is assigned before the cache reset. If the reset throws, the new level
    * has already been stored. The byte argument is not read.
    */
   public static void resetCycle(int v, byte db) {
      try {
         // v is multiplied by a constant before it is stored, so the field holds a scaled value,
         // not v itself; v of 0 stores 0.
         ModelEntry.detailLevel = v * 144987449;
         // The cache is cleared only after the new level is stored, so anything reloaded into the
         // cache afterwards sees the new level.
         ClientState.objectCache.clear(-1395084115);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.g(" + ')');
      }
   }

   /**
    * Neither parameter beyond state affects the result other than through state itself; the int is
    * not read.
    */
   static final void pushIsFlagSet(ScriptState state, int dummy) {
      try {
         // The compound assignment changes stackPointer first, and its updated value is then
         // scaled and reduced by one to choose the slot written. The slot gets 1 only when the
         // settings value equals exactly 1; any other value, such as 0, 2 or -1, writes 0.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.settings.getValue((byte)-105) == 1 ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.apy(" + ')');
      }
   }

   /**
    * Runs the shared pool once on entry, then works through each connection, then runs the pool
    * again. The second run is skipped only when the state check returns early; the counter check
    * skips just that connection and moves on.
    */
   public static void updatePlayers(boolean v, int ignore) {
      try {
         // This first sprite update runs before the game-state check, so it happens even on calls
         // that return early.
         ScriptEngine.sharedPool.updateSprites((byte)8);
         // The game state is scaled and passed to isTerminalCode. A false result returns
         // immediately, skipping both the connection loop and the second sprite update.
         if (!Bzip2Decoder.isTerminalCode(-1525874127 * client.gameState, -775592288)) return;
         // The connections array is read once, so the loop walks the array that existed at this
         // point.
         Connection[] sinks = client.connections;
         for(int i = 0; i < sinks.length; ++i) {
            Connection sink = sinks[i];
            // Every connection's counter is advanced on every call that gets past the state check,
            // before the threshold test and whether or not the connection is stalled.
            sink.flushed += 1755472703;
            // With v false, a connection still below 50 is skipped and the loop moves on to the
            // next one. Passing v true
            // bypasses the threshold for every connection.
            if (sink.flushed * -1634792257 < 50 && !v) continue;
            // The counter is reset before the stalled and stream checks. A stalled or stream-less
            // connection therefore also restarts its count and is not considered again until it
            // next reaches the threshold.
            sink.flushed = 0;
            // A packet is sent only when the connection is not marked stalled and getStream
            // returns a non-null stream.
            if (!sink.stalled && sink.getStream(665297315) != null) {
               // The packet is built with opcodeB and this connection's own cipher, then queued on
               // the same connection before the flush.
               OutgoingPacket pk = PacketBuilder.createBuffer(PacketType.opcodeB, sink.cipher, -402001788);
               sink.queuePacket(pk, -538963097);
               try {
                  // Only IOException is caught here. A RuntimeException from queueing or flushing
                  // escapes to the outer catch, which stops the loop for the remaining connections
                  // and skips the second sprite update.
                  sink.flush(-1842362216);
               } catch (IOException ioe) {
                  // Nothing in this method clears stalled, so after a failed flush, later calls
                  // keep resetting this connection's counter but no longer send on it.
                  sink.stalled = true;
               }
            }
         }
         // This second update is reached only after every connection has been processed without a
         // RuntimeException.
         ScriptEngine.sharedPool.updateSprites((byte)8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.p(" + ')');
      }
   }

   /**
    * Despite the name, the result is true when there is no map scene or no sprite id, and
    * otherwise whatever isReady reports. So a loaded sprite yields true and a sprite still loading
    * yields false. The int parameter is not read.
    */
   static boolean isInvalidEntry(ItemRef ref, int dummy) {
      try {
         // The object definition is fetched, and loaded if needed, from the current world data
         // using the id taken from ref.
         ObjectDef itemDef = client.worldView.getWorldData(941781698).getOrLoadObject(ref.getId(-1756761125), -1610150562);
         // A scaled mapSceneId of -1 means the object has no map scene. The method answers true
         // without touching the sprite table.
         if (-1 == 949999183 * itemDef.mapSceneId) {
            return true;
         } else {
            // The same scaled mapSceneId is used as the key into the sprite table.
            SpriteLoader loader = LoadState.spriteTable.loadEntry(949999183 * itemDef.mapSceneId, -211334881);
            // A scaled spriteId of -1 from the loader is treated like a missing map scene and also
            // returns true.
            if (-1 == -703537639 * loader.spriteId) {
               return true;
            } else {
               // Only here does readiness matter; the result follows isReady directly.
               return loader.isReady(1998055582);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.h(" + ')');
      }
   }

   public static ScriptOpcode[] getAllTypes(int dummy) {
      try {
         // A new array is allocated on every call, so changes a caller makes to it do not affect
         // other callers. Its element order is the fixed order written here.
         ScriptOpcode[] types = new ScriptOpcode[]{
            ScriptOpcode.zr, ScriptOpcode.vl, ScriptOpcode.ajn, ScriptOpcode.hr, ScriptOpcode.my, ScriptOpcode.mf, ScriptOpcode.abg, ScriptOpcode.we, ScriptOpcode.akv, ScriptOpcode.sj, ScriptOpcode.lg, ScriptOpcode.ph, ScriptOpcode.bq, ScriptOpcode.alj,
            ScriptOpcode.fs, ScriptOpcode.ri, ScriptOpcode.cd, ScriptOpcode.iw, ScriptOpcode.xd, ScriptOpcode.gj, ScriptOpcode.ga, ScriptOpcode.als, ScriptOpcode.hl, ScriptOpcode.abp, ScriptOpcode.v, ScriptOpcode.aqu, ScriptOpcode.dq, ScriptOpcode.aqy,
            ScriptOpcode.qu, ScriptOpcode.adp, ScriptOpcode.oh, ScriptOpcode.py, ScriptOpcode.yo, ScriptOpcode.nc, ScriptOpcode.me, ScriptOpcode.acy, ScriptOpcode.aky, ScriptOpcode.agw, ScriptOpcode.ax, ScriptOpcode.acs, ScriptOpcode.vw, ScriptOpcode.alf,
            ScriptOpcode.mg, ScriptOpcode.ys, ScriptOpcode.dp, ScriptOpcode.ce, ScriptOpcode.afu, ScriptOpcode.ka, ScriptOpcode.aro, ScriptOpcode.ny, ScriptOpcode.akg, ScriptOpcode.bv, ScriptOpcode.ahz, ScriptOpcode.co, ScriptOpcode.ls, ScriptOpcode.aca_2,
            ScriptOpcode.agu, ScriptOpcode.lc, ScriptOpcode.av, ScriptOpcode.aef, ScriptOpcode.abc, ScriptOpcode.kg, ScriptOpcode.akk, ScriptOpcode.nf, ScriptOpcode.oy, ScriptOpcode.abn, ScriptOpcode.ct, ScriptOpcode.akc, ScriptOpcode.aht, ScriptOpcode.iz,
            ScriptOpcode.xl, ScriptOpcode.nd, ScriptOpcode.aqt, ScriptOpcode.ve, ScriptOpcode.aiw, ScriptOpcode.ou, ScriptOpcode.yv, ScriptOpcode.ru, ScriptOpcode.anl, ScriptOpcode.mz, ScriptOpcode.o, ScriptOpcode.ib, ScriptOpcode.apr, ScriptOpcode.x,
            ScriptOpcode.ml, ScriptOpcode.aox, ScriptOpcode.zn, ScriptOpcode.jq, ScriptOpcode.aqp, ScriptOpcode.aln, ScriptOpcode.aig, ScriptOpcode.iy_2, ScriptOpcode.cb, ScriptOpcode.aju, ScriptOpcode.acq, ScriptOpcode.hh, ScriptOpcode.afw, ScriptOpcode.ahp,
            ScriptOpcode.su, ScriptOpcode.anx, ScriptOpcode.adw, ScriptOpcode.afm, ScriptOpcode.adh, ScriptOpcode.mu, ScriptOpcode.yl, ScriptOpcode.aib, ScriptOpcode.zs, ScriptOpcode.ajz, ScriptOpcode.yu, ScriptOpcode.y, ScriptOpcode.fa, ScriptOpcode.aiq,
            ScriptOpcode.kk, ScriptOpcode.ady, ScriptOpcode.kn, ScriptOpcode.bw, ScriptOpcode.im, ScriptOpcode.kc, ScriptOpcode.adi, ScriptOpcode.aoe, ScriptOpcode.qz, ScriptOpcode.vp, ScriptOpcode.ov, ScriptOpcode.acr, ScriptOpcode.ql, ScriptOpcode.db,
            ScriptOpcode.aha, ScriptOpcode.nu, ScriptOpcode.aed, ScriptOpcode.wh, ScriptOpcode.ana, ScriptOpcode.zk, ScriptOpcode.ago, ScriptOpcode.gx, ScriptOpcode.ajc, ScriptOpcode.wb, ScriptOpcode.anb, ScriptOpcode.ali, ScriptOpcode.yb, ScriptOpcode.aqi,
            ScriptOpcode.adb, ScriptOpcode.ait, ScriptOpcode.hi, ScriptOpcode.aod, ScriptOpcode.acj, ScriptOpcode.ws, ScriptOpcode.ok, ScriptOpcode.ahx, ScriptOpcode.yc, ScriptOpcode.pb, ScriptOpcode.ea, ScriptOpcode.na, ScriptOpcode.xj, ScriptOpcode.cc,
            ScriptOpcode.kl, ScriptOpcode.ie, ScriptOpcode.ay, ScriptOpcode.ahf, ScriptOpcode.alm, ScriptOpcode.rm, ScriptOpcode.fb, ScriptOpcode.k, ScriptOpcode.sp, ScriptOpcode.anf, ScriptOpcode.qa, ScriptOpcode.amp, ScriptOpcode.wr_2, ScriptOpcode.in,
            ScriptOpcode.qg, ScriptOpcode.ajd, ScriptOpcode.gn, ScriptOpcode.zy, ScriptOpcode.t, ScriptOpcode.kv, ScriptOpcode.ez, ScriptOpcode.xr, ScriptOpcode.mv, ScriptOpcode.mp, ScriptOpcode.oo, ScriptOpcode.aoo, ScriptOpcode.aql, ScriptOpcode.akh,
            ScriptOpcode.sb, ScriptOpcode.app, ScriptOpcode.ty, ScriptOpcode.afs, ScriptOpcode.aax, ScriptOpcode.aih, ScriptOpcode.rh, ScriptOpcode.a, ScriptOpcode.agq, ScriptOpcode.bs, ScriptOpcode.vc, ScriptOpcode.aij, ScriptOpcode.ap, ScriptOpcode.oi,
            ScriptOpcode.aix, ScriptOpcode.aal, ScriptOpcode.abv, ScriptOpcode.acb, ScriptOpcode.apy, ScriptOpcode.all, ScriptOpcode.aab, ScriptOpcode.adg, ScriptOpcode.aho, ScriptOpcode.ey, ScriptOpcode.xi, ScriptOpcode.rx, ScriptOpcode.fo, ScriptOpcode.apq,
            ScriptOpcode.art, ScriptOpcode.yr, ScriptOpcode.amr, ScriptOpcode.qh, ScriptOpcode.aoz, ScriptOpcode.ew, ScriptOpcode.th, ScriptOpcode.agn, ScriptOpcode.fr, ScriptOpcode.aex, ScriptOpcode.sh, ScriptOpcode.fl, ScriptOpcode.zh, ScriptOpcode.lu,
            ScriptOpcode.jz, ScriptOpcode.ja, ScriptOpcode.be, ScriptOpcode.lm, ScriptOpcode.jk, ScriptOpcode.xw, ScriptOpcode.qi, ScriptOpcode.aao, ScriptOpcode.wz, ScriptOpcode.pj, ScriptOpcode.cg, ScriptOpcode.alz, ScriptOpcode.aow, ScriptOpcode.ajp,
            ScriptOpcode.aml, ScriptOpcode.bk, ScriptOpcode.ra, ScriptOpcode.lj, ScriptOpcode.vr, ScriptOpcode.arc, ScriptOpcode.aw, ScriptOpcode.uz, ScriptOpcode.ug, ScriptOpcode.de, ScriptOpcode.pu, ScriptOpcode.aco, ScriptOpcode.fx, ScriptOpcode.kr,
            ScriptOpcode.f, ScriptOpcode.uu, ScriptOpcode.jo, ScriptOpcode.ua, ScriptOpcode.aou, ScriptOpcode.bx, ScriptOpcode.ks, ScriptOpcode.hu, ScriptOpcode.aea, ScriptOpcode.mi, ScriptOpcode.ape, ScriptOpcode.amj, ScriptOpcode.jb, ScriptOpcode.agv,
            ScriptOpcode.apx, ScriptOpcode.tm, ScriptOpcode.ci, ScriptOpcode.ed, ScriptOpcode.rq, ScriptOpcode.jg, ScriptOpcode.nv, ScriptOpcode.vv, ScriptOpcode.je, ScriptOpcode.ld, ScriptOpcode.du, ScriptOpcode.afk, ScriptOpcode.rz, ScriptOpcode.ang,
            ScriptOpcode.amg, ScriptOpcode.akq, ScriptOpcode.jx, ScriptOpcode.le, ScriptOpcode.kt, ScriptOpcode.agy, ScriptOpcode.amh, ScriptOpcode.eg, ScriptOpcode.arz, ScriptOpcode.aiy, ScriptOpcode.abh, ScriptOpcode.bm, ScriptOpcode.akx, ScriptOpcode.adr,
            ScriptOpcode.acl, ScriptOpcode.dc, ScriptOpcode.aoj, ScriptOpcode.bc, ScriptOpcode.zq, ScriptOpcode.ll, ScriptOpcode.afg, ScriptOpcode.jd, ScriptOpcode.yx, ScriptOpcode.vm, ScriptOpcode.aly, ScriptOpcode.lz, ScriptOpcode.og, ScriptOpcode.ahi,
            ScriptOpcode.xz, ScriptOpcode.uc, ScriptOpcode.ir, ScriptOpcode.ajf, ScriptOpcode.amd, ScriptOpcode.tr, ScriptOpcode.em, ScriptOpcode.kp, ScriptOpcode.so, ScriptOpcode.eo, ScriptOpcode.dd, ScriptOpcode.hq, ScriptOpcode.xf, ScriptOpcode.aei,
            ScriptOpcode.ahd, ScriptOpcode.acv, ScriptOpcode.uv, ScriptOpcode.ako, ScriptOpcode.lr, ScriptOpcode.sl, ScriptOpcode.iu, ScriptOpcode.ca, ScriptOpcode.qf, ScriptOpcode.apa, ScriptOpcode.qb, ScriptOpcode.nx, ScriptOpcode.aam, ScriptOpcode.la,
            ScriptOpcode.aoy, ScriptOpcode.aqz, ScriptOpcode.ij, ScriptOpcode.ail, ScriptOpcode.bj, ScriptOpcode.acz, ScriptOpcode.acg, ScriptOpcode.ul, ScriptOpcode.amq, ScriptOpcode.tc, ScriptOpcode.ane, ScriptOpcode.gl, ScriptOpcode.aos, ScriptOpcode.hw,
            ScriptOpcode.akp, ScriptOpcode.aik, ScriptOpcode.wo, ScriptOpcode.aaw, ScriptOpcode.tg, ScriptOpcode.aov, ScriptOpcode.b, ScriptOpcode.kz, ScriptOpcode.kq, ScriptOpcode.zv, ScriptOpcode.lh, ScriptOpcode.ig, ScriptOpcode.agk, ScriptOpcode.n,
            ScriptOpcode.qq, ScriptOpcode.aic, ScriptOpcode.aqe, ScriptOpcode.ahj, ScriptOpcode.ade, ScriptOpcode.aqr, ScriptOpcode.pd, ScriptOpcode.gr, ScriptOpcode.yg, ScriptOpcode.br, ScriptOpcode.ahl, ScriptOpcode.dj, ScriptOpcode.abl, ScriptOpcode.hv,
            ScriptOpcode.kx, ScriptOpcode.anh, ScriptOpcode.pq, ScriptOpcode.ain, ScriptOpcode.yq, ScriptOpcode.adm, ScriptOpcode.afx, ScriptOpcode.zd, ScriptOpcode.xb, ScriptOpcode.id, ScriptOpcode.oj, ScriptOpcode.ym, ScriptOpcode.aaa, ScriptOpcode.xg,
            ScriptOpcode.abm, ScriptOpcode.gs, ScriptOpcode.abz, ScriptOpcode.agc, ScriptOpcode.lw, ScriptOpcode.bg, ScriptOpcode.arg, ScriptOpcode.aji, ScriptOpcode.dl, ScriptOpcode.io, ScriptOpcode.jw, ScriptOpcode.xt, ScriptOpcode.ake, ScriptOpcode.akt,
            ScriptOpcode.ee, ScriptOpcode.rt, ScriptOpcode.bz, ScriptOpcode.rp, ScriptOpcode.pt, ScriptOpcode.lo, ScriptOpcode.aom, ScriptOpcode.aaj, ScriptOpcode.yj, ScriptOpcode.tn, ScriptOpcode.aoc, ScriptOpcode.akl, ScriptOpcode.jm, ScriptOpcode.ahg,
            ScriptOpcode.ach, ScriptOpcode.add, ScriptOpcode.ln, ScriptOpcode.pp, ScriptOpcode.adq, ScriptOpcode.aaf, ScriptOpcode.agp, ScriptOpcode.aeq, ScriptOpcode.pr, ScriptOpcode.it, ScriptOpcode.sd, ScriptOpcode.ft, ScriptOpcode.anm, ScriptOpcode.yp,
            ScriptOpcode.fy, ScriptOpcode.ih, ScriptOpcode.arq, ScriptOpcode.gf, ScriptOpcode.uy, ScriptOpcode.ms, ScriptOpcode.aqa, ScriptOpcode.ch, ScriptOpcode.ki, ScriptOpcode.amw, ScriptOpcode.ant, ScriptOpcode.aay, ScriptOpcode.hk, ScriptOpcode.ahh,
            ScriptOpcode.amy, ScriptOpcode.mb, ScriptOpcode.anp, ScriptOpcode.dk, ScriptOpcode.vq, ScriptOpcode.aoh, ScriptOpcode.aaq, ScriptOpcode.adx, ScriptOpcode.bo, ScriptOpcode.si, ScriptOpcode.bd, ScriptOpcode.amo, ScriptOpcode.gg, ScriptOpcode.nw,
            ScriptOpcode.ac, ScriptOpcode.acp, ScriptOpcode.ma, ScriptOpcode.aev, ScriptOpcode.oz, ScriptOpcode.aec, ScriptOpcode.yf, ScriptOpcode.po, ScriptOpcode.yn, ScriptOpcode.jf, ScriptOpcode.at, ScriptOpcode.da, ScriptOpcode.aqk, ScriptOpcode.jc,
            ScriptOpcode.afp, ScriptOpcode.aqq, ScriptOpcode.amz, ScriptOpcode.zw, ScriptOpcode.arj, ScriptOpcode.abw, ScriptOpcode.amx, ScriptOpcode.yk, ScriptOpcode.ts, ScriptOpcode.apl, ScriptOpcode.nb, ScriptOpcode.h, ScriptOpcode.aki, ScriptOpcode.bi,
            ScriptOpcode.md, ScriptOpcode.qy, ScriptOpcode.ajl, ScriptOpcode.amb, ScriptOpcode.acf, ScriptOpcode.hd, ScriptOpcode.anc, ScriptOpcode.alk, ScriptOpcode.by, ScriptOpcode.vn, ScriptOpcode.di, ScriptOpcode.as, ScriptOpcode.wg, ScriptOpcode.fk,
            ScriptOpcode.bt, ScriptOpcode.ajq, ScriptOpcode.agz, ScriptOpcode.abr, ScriptOpcode.api, ScriptOpcode.alg, ScriptOpcode.ajw, ScriptOpcode.sx, ScriptOpcode.ku, ScriptOpcode.eb, ScriptOpcode.aoa, ScriptOpcode.dx, ScriptOpcode.or, ScriptOpcode.aol,
            ScriptOpcode.km, ScriptOpcode.gq, ScriptOpcode.do__2, ScriptOpcode.iv, ScriptOpcode.abq, ScriptOpcode.no, ScriptOpcode.vg, ScriptOpcode.is, ScriptOpcode.agi, ScriptOpcode.anv, ScriptOpcode.aif, ScriptOpcode.sw, ScriptOpcode.ub, ScriptOpcode.aip,
            ScriptOpcode.aaz, ScriptOpcode.akb, ScriptOpcode.gy_2, ScriptOpcode.ud, ScriptOpcode.mj, ScriptOpcode.ani, ScriptOpcode.nm, ScriptOpcode.g, ScriptOpcode.eh, ScriptOpcode.arl, ScriptOpcode.aak, ScriptOpcode.apo, ScriptOpcode.wl, ScriptOpcode.ze,
            ScriptOpcode.akd, ScriptOpcode.aes, ScriptOpcode.afi, ScriptOpcode.nt, ScriptOpcode.wt, ScriptOpcode.agm, ScriptOpcode.sy, ScriptOpcode.up, ScriptOpcode.ahy, ScriptOpcode.ke, ScriptOpcode.aag, ScriptOpcode.ahv, ScriptOpcode.afz, ScriptOpcode.cp,
            ScriptOpcode.q, ScriptOpcode.ix, ScriptOpcode.tq, ScriptOpcode.mk, ScriptOpcode.fh, ScriptOpcode.ahb, ScriptOpcode.alb, ScriptOpcode.us, ScriptOpcode.qp, ScriptOpcode.ami, ScriptOpcode.ag, ScriptOpcode.aeg, ScriptOpcode.aot, ScriptOpcode.qs,
            ScriptOpcode.apz, ScriptOpcode.kj, ScriptOpcode.xa, ScriptOpcode.pl, ScriptOpcode.rv, ScriptOpcode.ala, ScriptOpcode.ek, ScriptOpcode.ob, ScriptOpcode.px, ScriptOpcode.afn, ScriptOpcode.te, ScriptOpcode.adj, ScriptOpcode.cx_2, ScriptOpcode.abj,
            ScriptOpcode.yh, ScriptOpcode.ut, ScriptOpcode.aby, ScriptOpcode.abf, ScriptOpcode.adu, ScriptOpcode.op, ScriptOpcode.dr, ScriptOpcode.zg, ScriptOpcode.aah, ScriptOpcode.akw, ScriptOpcode.aof, ScriptOpcode.gd, ScriptOpcode.lt, ScriptOpcode.acc,
            ScriptOpcode.zu, ScriptOpcode.aqg, ScriptOpcode.ye, ScriptOpcode.alx, ScriptOpcode.aiu, ScriptOpcode.ic, ScriptOpcode.ef, ScriptOpcode.aff, ScriptOpcode.tt, ScriptOpcode.pe, ScriptOpcode.amc, ScriptOpcode.ui, ScriptOpcode.ack, ScriptOpcode.rn,
            ScriptOpcode.qv, ScriptOpcode.aav, ScriptOpcode.ec, ScriptOpcode.df, ScriptOpcode.aey, ScriptOpcode.akm, ScriptOpcode.nn, ScriptOpcode.aqx, ScriptOpcode.er, ScriptOpcode.pc, ScriptOpcode.pv, ScriptOpcode.agj, ScriptOpcode.vk, ScriptOpcode.wx,
            ScriptOpcode.m, ScriptOpcode.ao, ScriptOpcode.zj, ScriptOpcode.aeo, ScriptOpcode.ha, ScriptOpcode.aid, ScriptOpcode.adl, ScriptOpcode.ak, ScriptOpcode.np, ScriptOpcode.jh, ScriptOpcode.xo, ScriptOpcode.p, ScriptOpcode.he, ScriptOpcode.of,
            ScriptOpcode.ux, ScriptOpcode.aau, ScriptOpcode.aqc, ScriptOpcode.yz, ScriptOpcode.zb, ScriptOpcode.gu, ScriptOpcode.lx, ScriptOpcode.ue, ScriptOpcode.akz, ScriptOpcode.aqf, ScriptOpcode.uq, ScriptOpcode.pk, ScriptOpcode.od, ScriptOpcode.ale,
            ScriptOpcode.zm, ScriptOpcode.xk, ScriptOpcode.afl, ScriptOpcode.apn, ScriptOpcode.ol, ScriptOpcode.aio, ScriptOpcode.alh, ScriptOpcode.aee, ScriptOpcode.iq, ScriptOpcode.abd, ScriptOpcode.ni, ScriptOpcode.hc, ScriptOpcode.ai, ScriptOpcode.pg,
            ScriptOpcode.arf, ScriptOpcode.e, ScriptOpcode.ams, ScriptOpcode.ho, ScriptOpcode.ad, ScriptOpcode.aog, ScriptOpcode.agg, ScriptOpcode.qe, ScriptOpcode.cj, ScriptOpcode.ajo, ScriptOpcode.yt, ScriptOpcode.qx, ScriptOpcode.an, ScriptOpcode.mh,
            ScriptOpcode.en, ScriptOpcode.j, ScriptOpcode.ns, ScriptOpcode.ans, ScriptOpcode.au, ScriptOpcode.mr, ScriptOpcode.um, ScriptOpcode.bh, ScriptOpcode.aqv, ScriptOpcode.jy, ScriptOpcode.aq, ScriptOpcode.ko, ScriptOpcode.tk, ScriptOpcode.apj,
            ScriptOpcode.pf, ScriptOpcode.dy, ScriptOpcode.oq, ScriptOpcode.zx, ScriptOpcode.mq, ScriptOpcode.cl, ScriptOpcode.rd, ScriptOpcode.rk, ScriptOpcode.ae, ScriptOpcode.i, ScriptOpcode.kb, ScriptOpcode.nk, ScriptOpcode.fd, ScriptOpcode.vy,
            ScriptOpcode.et, ScriptOpcode.aez, ScriptOpcode.ags, ScriptOpcode.ei, ScriptOpcode.jv, ScriptOpcode.apb, ScriptOpcode.ajr, ScriptOpcode.os, ScriptOpcode.zf, ScriptOpcode.dm, ScriptOpcode.eq, ScriptOpcode.qt, ScriptOpcode.ky, ScriptOpcode.aae,
            ScriptOpcode.aqh, ScriptOpcode.uo, ScriptOpcode.el, ScriptOpcode.tu, ScriptOpcode.gb, ScriptOpcode.adf, ScriptOpcode.anu, ScriptOpcode.hz, ScriptOpcode.fq, ScriptOpcode.fv, ScriptOpcode.hp, ScriptOpcode.lv, ScriptOpcode.ajg, ScriptOpcode.vt,
            ScriptOpcode.qm, ScriptOpcode.cy, ScriptOpcode.bb, ScriptOpcode.abu, ScriptOpcode.jr, ScriptOpcode.aas, ScriptOpcode.wp, ScriptOpcode.wc, ScriptOpcode.hf, ScriptOpcode.amt, ScriptOpcode.hg, ScriptOpcode.mm, ScriptOpcode.apk, ScriptOpcode.ur,
            ScriptOpcode.aiv, ScriptOpcode.nr, ScriptOpcode.vz, ScriptOpcode.rf, ScriptOpcode.il, ScriptOpcode.vh, ScriptOpcode.wf, ScriptOpcode.ari, ScriptOpcode.afq, ScriptOpcode.aje, ScriptOpcode.acm, ScriptOpcode.ald, ScriptOpcode.pn, ScriptOpcode.ahr,
            ScriptOpcode.adc, ScriptOpcode.tx, ScriptOpcode.vj, ScriptOpcode.lp, ScriptOpcode.apw, ScriptOpcode.abt, ScriptOpcode.alu, ScriptOpcode.jp, ScriptOpcode.ss, ScriptOpcode.pi, ScriptOpcode.uh, ScriptOpcode.agx, ScriptOpcode.uw, ScriptOpcode.on,
            ScriptOpcode.gk, ScriptOpcode.ro, ScriptOpcode.mx, ScriptOpcode.adt, ScriptOpcode.rs, ScriptOpcode.aja, ScriptOpcode.apm, ScriptOpcode.alc, ScriptOpcode.ox, ScriptOpcode.aft, ScriptOpcode.afh, ScriptOpcode.xx, ScriptOpcode.akj, ScriptOpcode.w,
            ScriptOpcode.qn, ScriptOpcode.aob, ScriptOpcode.abe, ScriptOpcode.se, ScriptOpcode.ahw, ScriptOpcode.zo, ScriptOpcode.zz, ScriptOpcode.qo, ScriptOpcode.arw, ScriptOpcode.ev, ScriptOpcode.r, ScriptOpcode.ahk, ScriptOpcode.wn, ScriptOpcode.re,
            ScriptOpcode.anj, ScriptOpcode.xp, ScriptOpcode.pa, ScriptOpcode.ace, ScriptOpcode.dv, ScriptOpcode.s, ScriptOpcode.mn, ScriptOpcode.nl, ScriptOpcode.xq, ScriptOpcode.apv, ScriptOpcode.jt, ScriptOpcode.arb, ScriptOpcode.sk, ScriptOpcode.aie,
            ScriptOpcode.nj, ScriptOpcode.ti, ScriptOpcode.ajt, ScriptOpcode.vb, ScriptOpcode.abi, ScriptOpcode.mt, ScriptOpcode.ael, ScriptOpcode.aon, ScriptOpcode.un, ScriptOpcode.aqw, ScriptOpcode.lk, ScriptOpcode.acw, ScriptOpcode.st, ScriptOpcode.qk,
            ScriptOpcode.cs, ScriptOpcode.ajy, ScriptOpcode.wk, ScriptOpcode.aer, ScriptOpcode.aru, ScriptOpcode.rc, ScriptOpcode.aen, ScriptOpcode.adz, ScriptOpcode.gw, ScriptOpcode.aai, ScriptOpcode.sr, ScriptOpcode.hm, ScriptOpcode.dw, ScriptOpcode.afj,
            ScriptOpcode.ars, ScriptOpcode.js, ScriptOpcode.cz, ScriptOpcode.ama, ScriptOpcode.fg, ScriptOpcode.agb, ScriptOpcode.tb, ScriptOpcode.ot, ScriptOpcode.ow, ScriptOpcode.kf, ScriptOpcode.pm, ScriptOpcode.zl, ScriptOpcode.kh, ScriptOpcode.aps,
            ScriptOpcode.ahe, ScriptOpcode.vu, ScriptOpcode.tv, ScriptOpcode.ajb, ScriptOpcode.wu, ScriptOpcode.ara, ScriptOpcode.abx, ScriptOpcode.alq, ScriptOpcode.sa, ScriptOpcode.sg, ScriptOpcode.amu, ScriptOpcode.aep, ScriptOpcode.alo, ScriptOpcode.aet,
            ScriptOpcode.qd, ScriptOpcode.aga, ScriptOpcode.aan, ScriptOpcode.rg, ScriptOpcode.abs, ScriptOpcode.xy, ScriptOpcode.ju, ScriptOpcode.bl, ScriptOpcode.za, ScriptOpcode.afe, ScriptOpcode.sz, ScriptOpcode.aoq, ScriptOpcode.ada, ScriptOpcode.yw,
            ScriptOpcode.amm, ScriptOpcode.ajj, ScriptOpcode.go, ScriptOpcode.c, ScriptOpcode.yi, ScriptOpcode.amk, ScriptOpcode.apt, ScriptOpcode.fp, ScriptOpcode.aba, ScriptOpcode.hb, ScriptOpcode.nq, ScriptOpcode.hx, ScriptOpcode.zt, ScriptOpcode.fm,
            ScriptOpcode.aqd, ScriptOpcode.oe, ScriptOpcode.aap, ScriptOpcode.aem, ScriptOpcode.fn, ScriptOpcode.aek, ScriptOpcode.ji, ScriptOpcode.afy, ScriptOpcode.ajh, ScriptOpcode.wd, ScriptOpcode.ba, ScriptOpcode.apc, ScriptOpcode.ds, ScriptOpcode.al,
            ScriptOpcode.ge, ScriptOpcode.l, ScriptOpcode.fu, ScriptOpcode.nh, ScriptOpcode.apu, ScriptOpcode.cf, ScriptOpcode.to, ScriptOpcode.gp, ScriptOpcode.afr, ScriptOpcode.aoi, ScriptOpcode.ta, ScriptOpcode.jj_2, ScriptOpcode.aqb, ScriptOpcode.gh,
            ScriptOpcode.aii, ScriptOpcode.ar, ScriptOpcode.hs, ScriptOpcode.aeh, ScriptOpcode.aok, ScriptOpcode.ahq, ScriptOpcode.uf, ScriptOpcode.mc, ScriptOpcode.sv, ScriptOpcode.aeb, ScriptOpcode.tz, ScriptOpcode.vf, ScriptOpcode.aat, ScriptOpcode.vi,
            ScriptOpcode.ajs, ScriptOpcode.ads, ScriptOpcode.es, ScriptOpcode.xs, ScriptOpcode.abb, ScriptOpcode.ahu, ScriptOpcode.aim, ScriptOpcode.acx, ScriptOpcode.ne, ScriptOpcode.bf, ScriptOpcode.aph, ScriptOpcode.aqj, ScriptOpcode.om, ScriptOpcode.anq,
            ScriptOpcode.agf, ScriptOpcode.apf, ScriptOpcode.cq, ScriptOpcode.alw, ScriptOpcode.apd, ScriptOpcode.sq, ScriptOpcode.xu, ScriptOpcode.yy, ScriptOpcode.pw, ScriptOpcode.cw, ScriptOpcode.ya, ScriptOpcode.zc, ScriptOpcode.ej, ScriptOpcode.fw,
            ScriptOpcode.rj, ScriptOpcode.uj, ScriptOpcode.cn, ScriptOpcode.agr, ScriptOpcode.are, ScriptOpcode.akf, ScriptOpcode.arm, ScriptOpcode.gv, ScriptOpcode.fi, ScriptOpcode.sm, ScriptOpcode.alr, ScriptOpcode.d, ScriptOpcode.qr, ScriptOpcode.wi,
            ScriptOpcode.xc, ScriptOpcode.zp, ScriptOpcode.adk, ScriptOpcode.any, ScriptOpcode.eu, ScriptOpcode.ry, ScriptOpcode.vo, ScriptOpcode.cm, ScriptOpcode.qw, ScriptOpcode.lb, ScriptOpcode.tp, ScriptOpcode.acn, ScriptOpcode.rr, ScriptOpcode.zi,
            ScriptOpcode.amv, ScriptOpcode.aew, ScriptOpcode.bp, ScriptOpcode.act, ScriptOpcode.ame, ScriptOpcode.dz, ScriptOpcode.aej, ScriptOpcode.cu, ScriptOpcode.pz, ScriptOpcode.ff, ScriptOpcode.dh, ScriptOpcode.lf, ScriptOpcode.akr, ScriptOpcode.amn,
            ScriptOpcode.bu, ScriptOpcode.wy, ScriptOpcode.aqm, ScriptOpcode.hn, ScriptOpcode.and, ScriptOpcode.ly, ScriptOpcode.dg, ScriptOpcode.apg, ScriptOpcode.va, ScriptOpcode.aad, ScriptOpcode.u, ScriptOpcode.oc, ScriptOpcode.ii, ScriptOpcode.ep,
            ScriptOpcode.qc, ScriptOpcode.aci, ScriptOpcode.xn, ScriptOpcode.afc, ScriptOpcode.xv, ScriptOpcode.rl, ScriptOpcode.wv, ScriptOpcode.aku, ScriptOpcode.afv, ScriptOpcode.ahn, ScriptOpcode.agt, ScriptOpcode.ck, ScriptOpcode.alp, ScriptOpcode.tl,
            ScriptOpcode.aqn, ScriptOpcode.xh, ScriptOpcode.li, ScriptOpcode.wq, ScriptOpcode.acd, ScriptOpcode.ah, ScriptOpcode.gm, ScriptOpcode.xe, ScriptOpcode.ex, ScriptOpcode.wa, ScriptOpcode.dn, ScriptOpcode.gt, ScriptOpcode.fc, ScriptOpcode.yd,
            ScriptOpcode.wj, ScriptOpcode.alv, ScriptOpcode.aqs, ScriptOpcode.sc, ScriptOpcode.jl, ScriptOpcode.z, ScriptOpcode.hj, ScriptOpcode.agh, ScriptOpcode.ais, ScriptOpcode.fz, ScriptOpcode.wm, ScriptOpcode.rw, ScriptOpcode.ht, ScriptOpcode.ajx,
            ScriptOpcode.ahs, ScriptOpcode.gi, ScriptOpcode.aar, ScriptOpcode.ajv, ScriptOpcode.afa, ScriptOpcode.afd, ScriptOpcode.alt, ScriptOpcode.fj, ScriptOpcode.sn, ScriptOpcode.mo, ScriptOpcode.sf, ScriptOpcode.ajk, ScriptOpcode.ng, ScriptOpcode.tw,
            ScriptOpcode.abo, ScriptOpcode.afb, ScriptOpcode.aop, ScriptOpcode.afo, ScriptOpcode.qj, ScriptOpcode.abk, ScriptOpcode.anr, ScriptOpcode.agd, ScriptOpcode.af, ScriptOpcode.aor, ScriptOpcode.air, ScriptOpcode.gc, ScriptOpcode.ano, ScriptOpcode.tf,
            ScriptOpcode.ahm, ScriptOpcode.oa, ScriptOpcode.aac, ScriptOpcode.tj, ScriptOpcode.vx, ScriptOpcode.gz, ScriptOpcode.uk, ScriptOpcode.cr, ScriptOpcode.fe, ScriptOpcode.vs, ScriptOpcode.xm, ScriptOpcode.aj, ScriptOpcode.agl, ScriptOpcode.ajm,
            ScriptOpcode.age, ScriptOpcode.bn, ScriptOpcode.lq, ScriptOpcode.akn, ScriptOpcode.ik, ScriptOpcode.adv, ScriptOpcode.ado, ScriptOpcode.ank, ScriptOpcode.aiz, ScriptOpcode.ia, ScriptOpcode.acu, ScriptOpcode.arn, ScriptOpcode.aks, ScriptOpcode.adn,
            ScriptOpcode.kd, ScriptOpcode.td, ScriptOpcode.cv, ScriptOpcode.rb, ScriptOpcode.aqo, ScriptOpcode.ann, ScriptOpcode.nz, ScriptOpcode.aka, ScriptOpcode.arh, ScriptOpcode.az, ScriptOpcode.ww, ScriptOpcode.am, ScriptOpcode.amf, ScriptOpcode.mw,
            ScriptOpcode.aia, ScriptOpcode.aeu, ScriptOpcode.anz, ScriptOpcode.ahc, ScriptOpcode.anw, ScriptOpcode.aa, ScriptOpcode.ip, ScriptOpcode.if__2, ScriptOpcode.kw, ScriptOpcode.ab, ScriptOpcode.ps, ScriptOpcode.dt, ScriptOpcode.hy, ScriptOpcode.jn,
            ScriptOpcode.vd
         };
         return types;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.p(" + ')');
      }
   }

   /**
    * The int parameter is not read.
    */
   static final void popAndInvoke(ScriptState state, int dummy) {
      try {
         // Subtracting the negative constant increases stackPointer, and the updated value,
         // scaled, is used directly as the slot to read. Unlike pushIsFlagSet, there is no minus
         // one here.
         int frameIndex = (state.stackPointer -= -244478321) * -1658466193;
         // The integer read from the stack is used as the component id to look up. That component
         // and the same state are then passed to dispatchMenuOption.
         ClientState component = ComponentLookup.getComponent(state.intStack[frameIndex], -1013567911);
         ClientUtil.dispatchMenuOption(component, state, (short) -15245);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "gy.kl(" + ')');
      }
   }
}
