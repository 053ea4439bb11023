package unnamed;

/**
 * Index-based view over an array of vn nodes, an abv holder and an ake source, serving the methods
 * of ce, cu and vt. Lookups by kind give null unless the kind is op.p. Entry lookups through
 * holder give null unless the entry's a.p is op.p. Some methods come in pairs, where only one
 * wraps RuntimeException through wr.d and the other lets it out raw.
 */
public class az implements ce, cu, vt {
    final ake source;
    final abv holder;
    /**
     * Sized once by the constructor. The constructor leaves every slot null, so each index
     * accessor below throws NullPointerException for a slot that has not been set.
     */
    final vn[] nodes;
    /**
     * Public and final. The reference never changes, but code outside can reach it directly. w,
     * az, l and ae all delegate to it.
     */
    public final uw store;

    /**
     * Makes the same call as i(int, int) but has no catch, so a bad index or an empty slot reaches
     * the caller as the raw exception.
     */
    public int z(int index) {
        return this.nodes[index].p(1570206623);
    }

    /**
     * Creates count empty node slots and a new uw. A negative count makes the array allocation
     * throw NegativeArraySizeException, the catch wraps it, and no instance is produced. A count
     * of 0 gives an instance whose index accessors all throw.
     */
    public az(ake source, abv holder, int count) {
        try {
            this.nodes = new vn[count];
            this.store = new uw();
            this.source = source;
            this.holder = holder;
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.<init>(").append(')').toString());
        }
    }

    /**
     * The second argument is ignored. Any RuntimeException, including
     * ArrayIndexOutOfBoundsException for a bad index, goes through wr.d with the tag "az.d()". c
     * and y also call e on the node, differing in the byte constant and having no catch.
     */
    public int d(int index, int unused) {
        try {
            return this.nodes[index].e((byte) -64);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.d(").append(')').toString());
        }
    }

    /**
     * client.ny is read on every call and picks xr.d when true, xr.p otherwise, so the result can
     * change if client.ny flips between calls. v, h, p, n and j all make this call and differ only
     * in the trailing constant.
     */
    public int v(int index) {
        return this.nodes[index].d(client.ny?xr.d:xr.p, -727611302);
    }

    public int h(int index) {
        return this.nodes[index].d(client.ny?xr.d:xr.p, 82248303);
    }

    /**
     * Calls e on the node like d, with another byte constant, and has no catch.
     */
    public int c(int index) {
        return this.nodes[index].e((byte) -29);
    }

    /**
     * Wrapped member of the group that calls d on the node with the client.ny choice. The second
     * argument is ignored.
     */
    public int p(int index, int unused) {
        try {
            return this.nodes[index].d(client.ny?xr.d:xr.p, -294651282);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.p(").append(')').toString());
        }
    }

    /**
     * The second argument is ignored and failures are wrapped. a, b, t, g and f pass the same
     * client.ny choice to q on the node and differ only in the trailing constant. Only a has a
     * catch.
     */
    @Override
    public int a(int index, int unused) {
        try {
            return this.nodes[index].q(client.ny?xr.d:xr.p, 2099623939);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.a(").append(')').toString());
        }
    }

    public int n(int index) {
        return this.nodes[index].d(client.ny?xr.d:xr.p, 457334847);
    }

    public int y(int index) {
        return this.nodes[index].e((byte) -7);
    }

    /**
     * holder.p is expected to return non-null here: result.a is read without a check, so a null
     * result throws NullPointerException. The entry is returned only when result.a.p is the same
     * instance as op.p, compared with !=; otherwise the method returns null. o and u do the same
     * with other byte constants.
     */
    @Override
    public mm s(int index) {
        mm result = this.holder.p(index, (byte) 20);
        return result.a.p != op.p?null:result;
    }

    /**
     * q and k both call i on the node. q ignores its byte argument and wraps failures; k has no
     * catch.
     */
    public int q(int index, byte unused) {
        try {
            return this.nodes[index].i(-2033364476);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.q(").append(')').toString());
        }
    }

    @Override
    public int b(int index) {
        return this.nodes[index].q(client.ny?xr.d:xr.p, 2032353486);
    }

    @Override
    public int t(int index) {
        return this.nodes[index].q(client.ny?xr.d:xr.p, 2050451689);
    }

    @Override
    public int g(int index) {
        return this.nodes[index].q(client.ny?xr.d:xr.p, 2135111676);
    }

    @Override
    public int f(int index) {
        return this.nodes[index].q(client.ny?xr.d:xr.p, 2037171470);
    }

    public int k(int index) {
        return this.nodes[index].i(704885778);
    }

    /**
     * kind is compared by reference with op.p. When they differ, null is returned and source is
     * never called. On the op.p path, source.a's result is returned as it is. r, x and m repeat
     * this with other byte constants and no catch.
     */
    @Override
    public ca e(op kind, int id, int unused) {
        try {
            if(kind != op.p) {
                return null;
            } else {
                return this.source.a(id, (byte) -31);
            }
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.e(").append(')').toString());
        }
    }

    @Override
    public ca r(op kind, int id) {
        if(kind != op.p) {
            return null;
        } else {
            return this.source.a(id, (byte) -3);
        }
    }

    @Override
    public ca x(op kind, int id) {
        if(kind != op.p) {
            return null;
        } else {
            return this.source.a(id, (byte) 41);
        }
    }

    @Override
    public ca m(op kind, int id) {
        if(kind != op.p) {
            return null;
        } else {
            return this.source.a(id, (byte) -39);
        }
    }

    /**
     * Wrapped twin of z. It uses the tag "az.i()", which the static i(ain, int) also uses.
     */
    public int i(int index, int unused) {
        try {
            return this.nodes[index].p(1570206623);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.i(").append(')').toString());
        }
    }

    /**
     * w and az pass the item to store.w with the same constant. Only w wraps failures, and its
     * second argument is ignored.
     */
    @Override
    public int w(ca item, int unused) {
        try {
            return this.store.w(item, -1868753918);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.w(").append(')').toString());
        }
    }

    @Override
    public int az(ca item) {
        return this.store.w(item, -1868753918);
    }

    @Override
    public mm o(int index) {
        mm result = this.holder.p(index, (byte) 17);
        return result.a.p != op.p?null:result;
    }

    /**
     * Wrapped variant of s and o. The second argument is ignored.
     */
    @Override
    public mm u(int index, int unused) {
        try {
            mm result = this.holder.p(index, (byte) -38);
            return result.a.p != op.p?null:result;
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.u(").append(')').toString());
        }
    }

    /**
     * l and ae both call store.l but with different trailing constants. Only l wraps failures, and
     * its second argument is ignored.
     */
    @Override
    public int l(mm entry, int unused) {
        try {
            return this.store.l(entry, -1934866696);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.l(").append(')').toString());
        }
    }

    @Override
    public int ae(mm entry) {
        return this.store.l(entry, -1980382475);
    }

    /**
     * Unwrapped member of the group that calls d on the node with the client.ny choice.
     */
    public int j(int index) {
        return this.nodes[index].d(client.ny?xr.d:xr.p, 520488231);
    }

    // Dispatches the instruction's opcode to its handler; unknown opcodes throw.
    static final void f(qv instruction, ww context, short unused) throws akb, akt {
        // Runs exactly one instruction: it derives the opcode from instruction.ard, calls one
        // handler with context, and returns right after it. All effects come from that handler.
        try {
            // The opcode is the stored field times the constant, with int wrap-around. The case
            // labels match this product, not the raw field. The product is computed once, so a
            // handler that changes instruction.ard does not redirect the current call.
            int opcode = -892746481 * instruction.ard;
            // Every case ends in return, so no handler falls through into the next. A new case
            // added without a return would also run the following case's handler. The labels run
            // from 0 to 1162, with a few values missing.
            switch(opcode) {
                case 0:
                    ve.xf(context, -1918901736);
                    return;
                case 1:
                    to.sn(context, (byte) 96);
                    return;
                case 2:
                    sx.apt(context, (byte) 106);
                    return;
                case 3:
                    ff.jf(context, -2104675576);
                    return;
                case 4:
                    gn.agq(context, (byte) 67);
                    return;
                case 5:
                    sn.agi(context, (byte) -6);
                    return;
                case 6:
                    lf.aaj(context, 1498567927);
                    return;
                case 7:
                    xi.ur(context, 541470243);
                    return;
                case 8:
                    cp.aqq(context, 161326141);
                    return;
                case 9:
                    aau.arc(context, (byte) -111);
                    return;
                case 10:
                    dt.aar(context, 780977477);
                    return;
                case 11:
                    hx.alf(context, -1339087821);
                    return;
                case 12:
                    agw.cw(context, 857847428);
                    return;
                case 13:
                    qg.aqv(context, 935136105);
                    return;
                case 14:
                    ma.ck(context, (byte) 109);
                    return;
                case 15:
                    vm.aqw(context, 1859029602);
                    return;
                case 16:
                    qj.iq(context, 1510215873);
                    return;
                case 17:
                    me.kn(context, 65535);
                    return;
                case 18:
                    fs.vo(context, -1364212472);
                    return;
                case 19:
                    sf.ea(context, 418240105);
                    return;
                case 20:
                    ry.ey(context, 2127267290);
                    return;
                case 21:
                    ajd.arg(context, (byte) 127);
                    return;
                case 22:
                    pr.jh(context, -1068331722);
                    return;
                case 23:
                    cn.aaw(context, -1735269949);
                    return;
                case 24:
                    mk.az(context, -2031273165);
                    return;
                case 25:
                    oj.awq(context, -129690308);
                    return;
                case 26:
                    hm.jw(context, -1577082493);
                    return;
                case 27:
                    fu.ahq(context, -1063405665);
                    return;
                case 28:
                    rb.anm(context, 935406389);
                    return;
                case 29:
                    fo.acx(context, -2049249384);
                    return;
                case 30:
                    v.akk(context, 1969664000);
                    return;
                case 31:
                    ar.alz(context, (byte) 4);
                    return;
                case 32:
                    dz.wz(context, 116212705);
                    return;
                case 33:
                    cc.aid(context, (byte) -44);
                    return;
                case 34:
                    ux.ael(context, -1084531939);
                    return;
                case 35:
                    qz.abo(context, (byte) 8);
                    return;
                case 36:
                    dv.apm(context, (byte) 72);
                    return;
                case 37:
                    om.agp(context, (byte) 23);
                    return;
                case 38:
                    // Opcodes 38 and 570 share alt.bp and differ only in the leading flag: true
                    // here, false at 570. Changing either call leaves the other opcode as it is.
                    alt.bp(true, context, (short) 5866);
                    return;
                case 39:
                    zd.abs(context, -1172091618);
                    return;
                case 40:
                    at.sw(context, 1223129261);
                    return;
                case 41:
                    jf.arf(context, -1014649405);
                    return;
                case 42:
                    tu.afn(context, -2145600496);
                    return;
                case 43:
                    va.wg(context, 1614202693);
                    return;
                case 44:
                    vo.ix(context, -1268446161);
                    return;
                case 45:
                    et.gd(context, 1124001508);
                    return;
                case 46:
                    qq.aea(context, 853924767);
                    return;
                case 47:
                    pa.sb(context, 2092019003);
                    return;
                case 48:
                    zi.zc(context, 1740020286);
                    return;
                case 49:
                    vy.aim(context, -1131874196);
                    return;
                case 50:
                    iu.apo(context, -1200988614);
                    return;
                case 51:
                    mq.cn(context, 1503583859);
                    return;
                case 52:
                    dh.ajp(context, (byte) -50);
                    return;
                case 53:
                    ae.gz(context, (byte) -106);
                    return;
                case 54:
                    l.xt(context, -1773804885);
                    return;
                case 55:
                    ob.ach(context, -600133551);
                    return;
                case 56:
                    im.agy(context, 2093032586);
                    return;
                case 57:
                    // The handler for this opcode is ys in this class.
                    ys(context, (byte) -17);
                    return;
                case 58:
                    et.ao(context, -588697020);
                    return;
                case 59:
                    qe.aej(context, 1752349098);
                    return;
                case 60:
                    uj.abv(context, -376094244);
                    return;
                case 61:
                    zg.rc(context, 798732272);
                    return;
                case 62:
                    sv.apq(context, 157866865);
                    return;
                case 63:
                    fm.aic(context, (byte) -41);
                    return;
                case 64:
                    fj.ajo(context, (byte) 0);
                    return;
                case 65:
                    hw.aao(context, -401598744);
                    return;
                case 66:
                    gz.fb(context, (byte) -26);
                    return;
                case 67:
                    of.apr(context, (byte) -26);
                    return;
                case 68:
                    xa.aiz(context, -1670213161);
                    return;
                case 69:
                    hx.mj(context, 1547496209);
                    return;
                case 70:
                    yx.vh(context, (byte) -109);
                    return;
                case 71:
                    ic.aia(context, 1238950529);
                    return;
                case 72:
                    pa.up(context, 1270123799);
                    return;
                case 73:
                    pg.rn(context, -1332175898);
                    return;
                case 74:
                    uz.alg(context, -1038906883);
                    return;
                case 75:
                    gn.ajg(context, 16711935);
                    return;
                case 76:
                    aau.wj(context, (byte) 14);
                    return;
                case 77:
                    qr.anp(context, (byte) 1);
                    return;
                case 78:
                    sn.aut(context, -763196998);
                    return;
                case 79:
                    wp.ahm(context, (byte) 84);
                    return;
                case 80:
                    ic.ag(context, (byte) 12);
                    return;
                case 81:
                    cd.je(context, -463625860);
                    return;
                case 82:
                    ff.h(context, 1821676446);
                    return;
                case 83:
                    mj.ad(context, 1848889252);
                    return;
                case 84:
                    ej.aer(context, 1938463565);
                    return;
                case 85:
                    aev.avp(context, (byte) 3);
                    return;
                case 86:
                    da.yi(context, 1836731473);
                    return;
                case 87:
                    agd.np(context, 134403350);
                    return;
                case 88:
                    abr.ahs(context, (byte) 1);
                    return;
                case 89:
                    qb.aqm(context, -1109327634);
                    return;
                case 90:
                    pb.amb(context, -665479981);
                    return;
                case 91:
                    gn.jr(context, 1095759058);
                    return;
                case 92:
                    gm.fz(context, (byte) 0);
                    return;
                case 93:
                    ev.anc(context, (byte) 53);
                    return;
                case 94:
                    sa.acn(context, -706870578);
                    return;
                case 95:
                    qg.in(context, -1892446450);
                    return;
                case 96:
                    wt.aeo(context, -2110037273);
                    return;
                case 97:
                    gr.ain(context, 1251821816);
                    return;
                case 98:
                    gq.atb(context, 715597956);
                    return;
                case 99:
                    jn.auk(context, -1927327873);
                    return;
                case 100:
                    lt.acb(context, (byte) 1);
                    return;
                case 101:
                    hc.afc(context, 1619574310);
                    return;
                case 102:
                    of.acr(context, (byte) 0);
                    return;
                case 103:
                    wa.afa(context, (short) 8117);
                    return;
                case 104:
                    en.wm(context, -800658258);
                    return;
                case 105:
                    r.aks(context, -1707934075);
                    return;
                case 106:
                    fv.yk(context, 178006027);
                    return;
                case 107:
                    jg.apk(context, 2095558732);
                    return;
                case 108:
                    mo.wf(context, (byte) 34);
                    return;
                case 109:
                    fw.ak(context, 822811752);
                    return;
                case 110:
                    tp.cz(context, 2064790480);
                    return;
                case 111:
                    qn.amx(context, -2119128080);
                    return;
                case 112:
                    ux.tn(context, (byte) 45);
                    return;
                case 113:
                    ty.adb(context, (byte) 1);
                    return;
                case 114:
                    i.tg(context, (short) 22737);
                    return;
                case 115:
                    ux.dl(context, -2090910891);
                    return;
                case 116:
                    vr.mm(context, 16777472);
                    return;
                case 117:
                    tk.th(context, (byte) 99);
                    return;
                case 118:
                    r.ada(context, (byte) -51);
                    return;
                case 119:
                    og.auy(context, 408982790);
                    return;
                case 120:
                    zj.ant(context, -2145797141);
                    return;
                case 121:
                    qg.sg(context, -1947598630);
                    return;
                case 122:
                    dy.aky(context, (byte) -115);
                    return;
                case 123:
                    en.acd(context, 2057905109);
                    return;
                case 124:
                    aay.anr(context, (short) 23975);
                    return;
                case 125:
                    hb.ha(context, (byte) 0);
                    return;
                case 126:
                    aal.ahz(context, (byte) -90);
                    return;
                case 127:
                    vh.ahw(context, 1576866335);
                    return;
                case 128:
                    np.adt(context, 2029803478);
                    return;
                case 129:
                    to.us(context, (byte) 99);
                    return;
                case 130:
                    pb.aue(context, 2026297789);
                    return;
                case 131:
                    cx.yr(context, (byte) -13);
                    return;
                case 132:
                    ia.agc(context, (byte) 111);
                    return;
                case 133:
                    om.fl(context, (short) 19123);
                    return;
                case 134:
                    gy.apy(context, -744321245);
                    return;
                case 135:
                    hs.uq(context, -263268067);
                    return;
                case 136:
                    qn.auf(context, (byte) -94);
                    return;
                case 137:
                    ro.aql(context, -452791885);
                    return;
                case 138:
                    ru.wl(context, (byte) -74);
                    return;
                case 139:
                    gw.o(context, 770726044);
                    return;
                case 140:
                    xf.acm(context, (byte) -64);
                    return;
                case 141:
                    at.alu(context, (byte) 121);
                    return;
                case 142:
                    oi.iu(context, 2043710738);
                    return;
                case 143:
                    wq.aul(context, (byte) 64);
                    return;
                case 144:
                    dn.abk(context, (short) 255);
                    return;
                case 145:
                    pb.uv(context, 1040313507);
                    return;
                case 146:
                    ahg.akz(context, 1309323312);
                    return;
                case 147:
                    nj.ahk(context, (byte) -69);
                    return;
                case 148:
                    zw.ww(context, 2090865979);
                    return;
                case 149:
                    my.aln(context, -986970956);
                    return;
                case 150:
                    fz.lr(context, 931449105);
                    return;
                case 151:
                    eb.aig(context, 2033914084);
                    return;
                case 152:
                    mw.vn(context, -675026986);
                    return;
                case 153:
                    tf.hl(context, 1995474804);
                    return;
                case 154:
                    jj.tz(context, (byte) 2);
                    return;
                case 155:
                    hr.kr(context, 1644677510);
                    return;
                case 156:
                    qc.bf(context, -2018062661);
                    return;
                case 157:
                    sr.aip(context, 2093385041);
                    return;
                case 158:
                    uu.asq(context, 44370358);
                    return;
                case 159:
                    vo.aou(context, (byte) -9);
                    return;
                case 160:
                    fp.bh(context, 1762961585);
                    return;
                case 161:
                    rv.ac(context, -1651440567);
                    return;
                case 162:
                    sw.aqb(context, (short) -20428);
                    return;
                case 163:
                    la.aum(context, 2105851116);
                    return;
                case 164:
                    he.anx(context, 2074351492);
                    return;
                case 165:
                    ace.asr(context, 16777215);
                    return;
                case 166:
                    ro.uo(context, -698468701);
                    return;
                case 167:
                    tv.ml(context, 1510317449);
                    return;
                case 168:
                    is.anq(context, -179516289);
                    return;
                case 169:
                    qq.aop(context, (byte) 16);
                    return;
                case 170:
                    mg.gh(context, -61865895);
                    return;
                case 171:
                    ca.xu(context, (byte) 57);
                    return;
                case 172:
                    of.aq(context, 771832779);
                    return;
                case 173:
                    oz.ru(context, 1218673920);
                    return;
                case 174:
                    rm.nc(context, 1837731199);
                    return;
                case 175:
                    ar.va(context, (byte) -115);
                    return;
                case 176:
                    pa.ahf(context, 1875540843);
                    return;
                case 177:
                    fk.agx(context, (byte) 4);
                    return;
                case 178:
                    iu.akn(context, -1703470179);
                    return;
                case 179:
                    wp.avg(context, (byte) 11);
                    return;
                case 180:
                    vp.awb(context, (short) 18593);
                    return;
                case 181:
                    io.apn(context, (byte) 115);
                    return;
                case 182:
                    iy.atn(context, 1433643571);
                    return;
                case 183:
                    vd.l(context, -1859913226);
                    return;
                case 184:
                    afi.pu(context, 499065977);
                    return;
                case 185:
                    ak.afy(context, (byte) 71);
                    return;
                case 186:
                    dg.yo(context, 244111707);
                    return;
                case 187:
                    ll.ams(context, 2087694636);
                    return;
                case 188:
                    tb.ank(context, -1709442584);
                    return;
                case 189:
                    ai.r(context, (byte) -122);
                    return;
                case 190:
                    xy.agd(context, (short) -7593);
                    return;
                case 191:
                    pb.co(context, (byte) 23);
                    return;
                case 192:
                    tp.sx(context, (byte) 2);
                    return;
                case 193:
                    g.amu(context, -799140155);
                    return;
                case 194:
                    dw.bb(context, 1445451917);
                    return;
                case 195:
                    oi.ajr(context, 2016559150);
                    return;
                case 196:
                    fg.amz(context, -2126851349);
                    return;
                case 197:
                    afm.ym(context, -1560032975);
                    return;
                case 198:
                    bb.aaf(context, 1698421333);
                    return;
                case 199:
                    uh.acf(context, -2129186207);
                    return;
                case 200:
                    uv.q(context, (byte) 12);
                    return;
                case 201:
                    ge.aqs(context, (byte) 1);
                    return;
                case 202:
                    on.aap(context, 2071479054);
                    return;
                case 203:
                    ou.adv(context, 1713842823);
                    return;
                case 204:
                    rb.ajs(context, -1600679001);
                    return;
                case 205:
                    su.mi(context, -1126780953);
                    return;
                case 206:
                    ys.vw(context, 1218827649);
                    return;
                case 207:
                    fu.anb(context, -1704675192);
                    return;
                case 208:
                    ff.ca(context, -2138806239);
                    return;
                case 209:
                    lx.t(context, -1880243577);
                    return;
                case 210:
                    fh.zo(context, -2106542504);
                    return;
                case 211:
                    vo.wy(context, -1838011776);
                    return;
                case 212:
                    pp.asa(context, -1760713545);
                    return;
                case 213:
                    c.aml(context, 1728310661);
                    return;
                case 214:
                    ge.aud(context, 1646294202);
                    return;
                case 215:
                    q.lx(context, -1926909786);
                    return;
                case 216:
                    un.atq(context, 1197740820);
                    return;
                case 217:
                    sz.agr(context, -782875490);
                    return;
                case 218:
                    hl.bc(context, 575373945);
                    return;
                case 219:
                    uk.aev(context, -1601591568);
                    return;
                case 220:
                    el.arz(context, 155908769);
                    return;
                case 221:
                    ia.cf(context, 1860548589);
                    return;
                case 222:
                    io.xp(context, (byte) 46);
                    return;
                case 223:
                    qx.xb(context, 599851543);
                    return;
                case 224:
                    agh.mv(context, 1661156653);
                    return;
                case 225:
                    hu.qm(context, (byte) 0);
                    return;
                case 226:
                    ai.cl(context, 1656520641);
                    return;
                case 227:
                    zd.yd(context, -1925738980);
                    return;
                case 228:
                    fj.nx(context, 188154440);
                    return;
                case 229:
                    ff.vm(context, (byte) 101);
                    return;
                case 230:
                    vo.ame(context, (byte) -29);
                    return;
                case 231:
                    yb.aat(context, -1850951323);
                    return;
                case 232:
                    alk.uj(context, -1815813195);
                    return;
                case 233:
                    ib.alb(context, 1121337113);
                    return;
                case 234:
                    th.gv(context, 588692652);
                    return;
                case 235:
                    mp.ase(context, 1538427082);
                    return;
                case 236:
                    aai.ava(context, (short) 256);
                    return;
                case 237:
                    rb.aoi(context, 1430096655);
                    return;
                case 238:
                    tm.asb(context, (byte) 3);
                    return;
                case 239:
                    rw.dn(context, -199655911);
                    return;
                case 240:
                    ds.anl(context, 2044491832);
                    return;
                case 241:
                    aaw.ts(context, (byte) 61);
                    return;
                case 242:
                    fn.sm(context, 1522045326);
                    return;
                case 243:
                    oa.zy(context, 1398774438);
                    return;
                case 244:
                    sb.bg(context, 117089633);
                    return;
                case 245:
                    pv.qg(context, 680152781);
                    return;
                case 246:
                    sq.rv(context, 1219391802);
                    return;
                case 247:
                    gz.jg(context, (byte) 96);
                    return;
                case 248:
                    vk.ale(context, -1801070794);
                    return;
                case 249:
                    ar.abh(context, (byte) -103);
                    return;
                case 250:
                    ev.df(context, 755499322);
                    return;
                case 251:
                    gb.tv(context, 1879529369);
                    return;
                case 252:
                    tq.ai(context, (byte) -66);
                    return;
                case 253:
                    mm.ro(context, -28303855);
                    return;
                case 254:
                    ky.oa(context, -1396262721);
                    return;
                case 255:
                    gq.rw(context, -1694322889);
                    return;
                case 256:
                    oq.avu(context, (short) -8184);
                    return;
                case 257:
                    fg.dg(context, -372114274);
                    return;
                case 258:
                    df.sz(context, 141124106);
                    return;
                case 259:
                    qv.ia(context, (byte) 1);
                    return;
                case 260:
                    hb.aet(context, 237711778);
                    return;
                case 261:
                    hd.aew(context, (byte) 80);
                    return;
                case 262:
                    hu.r(context, 385653029);
                    return;
                case 263:
                    jn.asx(context, 1848443075);
                    return;
                case 264:
                    th.oh(context, (byte) -18);
                    return;
                case 265:
                    jj.agb(context, 759964833);
                    return;
                case 266:
                    em.p(context, -1387139820);
                    return;
                case 267:
                    ta.avm(context, (byte) -73);
                    return;
                case 268:
                    qw.fi(context, 803168386);
                    return;
                case 269:
                    ux.mp(context, 855103366);
                    return;
                case 270:
                    ai.aoy(context, 198054210);
                    return;
                case 271:
                    qt.ns(context, -1872370854);
                    return;
                case 272:
                    sv.aiy(context, (byte) 97);
                    return;
                case 273:
                    r.re(context, -1765749152);
                    return;
                case 274:
                    lf.lz(context, -1495245408);
                    return;
                case 275:
                    tj.tk(context, 788252405);
                    return;
                case 276:
                    mg.kv(context, 2030065236);
                    return;
                case 277:
                    zq.aes(context, 1039632075);
                    return;
                case 278:
                    uy.aog(context, -368697242);
                    return;
                case 279:
                    hz.atz(context, 123544529);
                    return;
                case 280:
                    sj.att(context, (short) 3123);
                    return;
                case 281:
                    hu.apf(context, (byte) -94);
                    return;
                case 282:
                    cg.pk(context, -24035251);
                    return;
                case 283:
                    agr.yu(context, 276144619);
                    return;
                case 284:
                    hz.tt(context, -2036124828);
                    return;
                case 285:
                    ik.aga(context, (byte) -102);
                    return;
                case 286:
                    rh.atu(context, -1447740800);
                    return;
                case 287:
                    uv.mt(context, (byte) 0);
                    return;
                case 288:
                    gc.zq(context, (byte) -65);
                    return;
                case 289:
                    vg.amv(context, (byte) -35);
                    return;
                case 290:
                    vg.abq(context, -949270297);
                    return;
                case 291:
                    nn.bl(context, (byte) 2);
                    return;
                case 292:
                    za.aqj(context, -2064645955);
                    return;
                case 293:
                    pk.acu(context, (byte) -20);
                    return;
                case 294:
                    im.abz(context, -2090686405);
                    return;
                case 295:
                    ajj.it(context, -97564676);
                    return;
                case 296:
                    m.avl(context, -69621306);
                    return;
                case 297:
                    qk.en(context, -732102343);
                    return;
                case 298:
                    akp.xq(context, 1793752529);
                    return;
                case 299:
                    ts.aak(context, 786266566);
                    return;
                case 300:
                    ox.afp(context, 875030009);
                    return;
                case 301:
                    abx.pm(context, 1839998100);
                    return;
                case 302:
                    ra.wk(context, (byte) 0);
                    return;
                case 303:
                    om.so(context, 1158665394);
                    return;
                case 304:
                    ld.ash(context, 768236424);
                    return;
                case 305:
                    mq.td(context, -775147515);
                    return;
                case 306:
                    mb.akx(context, (byte) -88);
                    return;
                case 307:
                    ado.ahu(context, 82896211);
                    return;
                case 308:
                    ux.vp(context, (short) -13356);
                    return;
                case 309:
                    sr.qo(context, (byte) 44);
                    return;
                case 310:
                    zg.lq(context, 2020294851);
                    return;
                case 311:
                    ft.apg(context, (byte) 124);
                    return;
                case 312:
                    el.ats(context, 367181532);
                    return;
                case 313:
                    aky.pg(context, -51917901);
                    return;
                case 314:
                    aeg.li(context, (byte) -46);
                    return;
                case 315:
                    hi.tj(context, 2115941507);
                    return;
                case 316:
                    ah.arn(context, 2110123167);
                    return;
                case 317:
                    uf.mw(context, -1297147115);
                    return;
                case 318:
                    ma.jb(context, (byte) 16);
                    return;
                case 319:
                    he.ir(context, 1265216500);
                    return;
                case 320:
                    mn.vy(context, (byte) -46);
                    return;
                case 321:
                    pl.ady(context, (byte) 27);
                    return;
                case 322:
                    d.aju(context, -1173766186);
                    return;
                case 323:
                    pk.aci(context, (byte) 65);
                    return;
                case 324:
                    hl.rq(context, -1991620077);
                    return;
                case 325:
                    eh.aqx(context, -30896551);
                    return;
                case 326:
                    jc.xv(context, (byte) 53);
                    return;
                case 327:
                    od.arq(context, -1755589008);
                    return;
                case 328:
                    b.kh(context, -2006618999);
                    return;
                case 329:
                    hg.gl(context, 282846761);
                    return;
                case 330:
                    cj.and(context, 1539085275);
                    return;
                case 331:
                    lk.x(context, 1178457877);
                    return;
                case 332:
                    ok.ana(context, (short) -25909);
                    return;
                case 333:
                    am.aij(context, -244478321);
                    return;
                case 334:
                    cp.zn(context, -1265819444);
                    return;
                case 335:
                    dw.xg(context, 714885628);
                    return;
                case 336:
                    se.aua(context, 1787449749);
                    return;
                case 337:
                    yq.avj(context, -2143960214);
                    return;
                case 338:
                    hj.lh(context, 1837533443);
                    return;
                case 339:
                    ajj.amj(context, 833938072);
                    return;
                case 340:
                    on.ed(context, -16777216);
                    return;
                case 341:
                    aau.acw(context, 1618312052);
                    return;
                case 342:
                    agm.acl(context, -943342244);
                    return;
                case 343:
                    yn.pp(context, -1476801433);
                    return;
                case 344:
                    eb.ask(context, 1827161124);
                    return;
                case 345:
                    eh.ath(context, (byte) 68);
                    return;
                case 346:
                    abv.atl(context, -2024190533);
                    return;
                case 347:
                    client.fn(context, -1269931171);
                    return;
                case 348:
                    g.auv(context, -656146956);
                    return;
                case 349:
                    mn.ip(context, -45491809);
                    return;
                case 350:
                    fg.aqi(context, -2114494882);
                    return;
                case 351:
                    vm.akr(context, -244478321);
                    return;
                case 352:
                    jn.uy(context, 391461444);
                    return;
                case 353:
                    ajg.aai(context, 1971845655);
                    return;
                case 354:
                    hq.atr(context, 2114323922);
                    return;
                case 355:
                    fo.avc(context, 841506400);
                    return;
                case 356:
                    zj.ap(context, 1358404074);
                    return;
                case 357:
                    oo.su(context, -676444925);
                    return;
                case 358:
                    rb.rz(context, -19566051);
                    return;
                case 359:
                    vq.yj(context, -660035905);
                    return;
                case 360:
                    qx.xn(context, -309221815);
                    return;
                case 361:
                    la.le(context, -1658466193);
                    return;
                case 362:
                    ei.agn(context, (byte) -29);
                    return;
                case 363:
                    tf.aj(context, (byte) 13);
                    return;
                case 364:
                    qh.amc(context, -627519237);
                    return;
                case 365:
                    ay.amg(context, -1658466193);
                    return;
                case 366:
                    li.tb(context, -1747242504);
                    return;
                case 367:
                    st.ahd(context, (byte) 10);
                    return;
                case 368:
                    v.aca(context, -737626811);
                    return;
                case 369:
                    li.ud(context, -1540245612);
                    return;
                case 370:
                    agi.ald(context, 2068535245);
                    return;
                case 371:
                    ih.gg(context, 1629193146);
                    return;
                case 372:
                    agr.wh(context, (byte) 4);
                    return;
                case 373:
                    t.dt(context, -1174042469);
                    return;
                case 374:
                    qb.ajd(context, (byte) -44);
                    return;
                case 375:
                    r.kw(context, -1075733654);
                    return;
                case 376:
                    pb.aad(context, 1805147563);
                    return;
                case 377:
                    aaw.gf(context, -85144532);
                    return;
                case 378:
                    gq.tx(context, -1993671201);
                    return;
                case 379:
                    ael.aup(context, -1041069484);
                    return;
                case 380:
                    mc.alr(context, 877247706);
                    return;
                case 381:
                    zq.ako(context, -1309960492);
                    return;
                case 382:
                    adh.wu(context, 1572848865);
                    return;
                case 383:
                    oz.adk(context, -1024381607);
                    return;
                case 384:
                    lw.aez(context, -244534710);
                    return;
                case 385:
                    gx.xe(context, 196909845);
                    return;
                case 386:
                    qc.vz(context, (byte) 7);
                    return;
                case 387:
                    rm.lp(context, 483498178);
                    return;
                case 388:
                    dx.akj(context, -175320141);
                    return;
                case 389:
                    eg.wx(context, -1358126799);
                    return;
                case 390:
                    aam.aal(context, (byte) 45);
                    return;
                case 391:
                    pj.vv(context, 528774528);
                    return;
                case 392:
                    fj.abg(context, 1986135856);
                    return;
                case 393:
                    cp.du(context, (byte) 1);
                    return;
                case 394:
                    fw.abl(context, -833198952);
                    return;
                case 395:
                    ls.ahg(context, 1887842053);
                    return;
                case 396:
                    ic.tp(context, -1267972812);
                    return;
                case 397:
                    oc.eo(context, 1742054769);
                    return;
                case 398:
                    sn.yb(context, 2070625420);
                    return;
                case 399:
                    nz.ang(context, (byte) -10);
                    return;
                case 400:
                    or.ju(context, (byte) 83);
                    return;
                case 401:
                    gy.kl(context, 799886049);
                    return;
                case 402:
                    hq.nm(context, -885395648);
                    return;
                case 403:
                    wq.vj(context, -772645106);
                    return;
                case 404:
                    rl.aqr(context, -2040746602);
                    return;
                case 405:
                    mg.aqk(context, (byte) 59);
                    return;
                case 406:
                    fg.ng(context, -815255591);
                    return;
                // There is no case 407, so that opcode reaches default and throws.
                case 408:
                    qy.ce(context, (byte) 2);
                    return;
                case 409:
                    vl.aod(context, 1863353861);
                    return;
                case 410:
                    sb.alv(context, (byte) -57);
                    return;
                case 411:
                    aif.xi(context, 1990698804);
                    return;
                case 412:
                    hj.aus(context, -1846449471);
                    return;
                case 413:
                    z.zv(context, 904756647);
                    return;
                case 414:
                    nj.wv(context, 1711191811);
                    return;
                case 415:
                    rd.avd(context, (byte) 18);
                    return;
                case 416:
                    ajy.auz(context, 1471748767);
                    return;
                case 417:
                    jn.apa(context, (byte) 36);
                    return;
                case 418:
                    cp.pc(context, -1644671243);
                    return;
                case 419:
                    ar.ajh(context, -1272650830);
                    return;
                case 420:
                    tu.abx(context, -2073123674);
                    return;
                case 421:
                    m.acs(context, (short) 8192);
                    return;
                case 422:
                    nf.aay(context, -728129901);
                    return;
                case 423:
                    ge.amp(context, -716674122);
                    return;
                case 424:
                    sz.aco(context, (byte) 7);
                    return;
                case 425:
                    dz.zb(context, (byte) -90);
                    return;
                case 426:
                    ho.ags(context, 392267324);
                    return;
                case 427:
                    nj.ade(context, (byte) 27);
                    return;
                case 428:
                    rc.akm(context, 460211533);
                    return;
                case 429:
                    ea.kg(context, (short) 2192);
                    return;
                case 430:
                    ajh.arv(context, -1191999564);
                    return;
                case 431:
                    su.lt(context, -1927265591);
                    return;
                case 432:
                    gb.auq(context, 831516838);
                    return;
                case 433:
                    tp.wn(context, -110696816);
                    return;
                case 434:
                    qh.ok(context, (short) -1045);
                    return;
                case 435:
                    fq.my(context, 1554109388);
                    return;
                case 436:
                    ah.zu(context, 1479594640);
                    return;
                case 437:
                    ax.ev(context, -1197409888);
                    return;
                case 438:
                    zg.qv(context, -347718910);
                    return;
                case 439:
                    ef.agf(context, -10660793);
                    return;
                case 440:
                    akr.awt(context, -505890247);
                    return;
                case 441:
                    up.fh(context, (byte) 91);
                    return;
                case 442:
                    oi.tc(context, -16766281);
                    return;
                case 443:
                    da.asp(context, 180343402);
                    return;
                case 444:
                    kx.aub(context, -438234631);
                    return;
                case 445:
                    hi.aax(context, (short) 8048);
                    return;
                case 446:
                    vf.hi(context, (byte) 40);
                    return;
                case 447:
                    adg.ajn(context, -2067092282);
                    return;
                case 448:
                    dl.asd(context, (short) -25310);
                    return;
                case 449:
                    ls.ago(context, 1802938552);
                    return;
                case 450:
                    ei.aun(context, -1170971032);
                    return;
                case 451:
                    xp.kf(context, (byte) 85);
                    return;
                case 452:
                    c.sd(context, 994289536);
                    return;
                case 453:
                    uq.auj(context, (byte) 82);
                    return;
                case 454:
                    cn.aah(context, (byte) 109);
                    return;
                case 455:
                    cf.acz(context, 465366821);
                    return;
                case 456:
                    hu.eu(context, -1200551899);
                    return;
                case 457:
                    xl.asi(context, 22212550);
                    return;
                case 458:
                    lt.dc(context, (byte) 1);
                    return;
                case 459:
                    v.atd(context, -1677825759);
                    return;
                case 460:
                    fo.em(context, (byte) -9);
                    return;
                case 461:
                    pi.aht(context, 1580049153);
                    return;
                // There is no case 462, so that opcode reaches default and throws.
                case 463:
                    k.abc(context, (byte) -79);
                    return;
                case 464:
                    pc.agz(context, (short) -2438);
                    return;
                case 465:
                    eh.adm(context, 1588479443);
                    return;
                case 466:
                    va.akg(context, 1127301525);
                    return;
                case 467:
                    iy.aeq(context, (byte) 0);
                    return;
                case 468:
                    agu.wa(context, 1000985000);
                    return;
                case 469:
                    z.aly(context, (short) -27111);
                    return;
                case 470:
                    qc.we(context, -632832925);
                    return;
                case 471:
                    aax.nu(context, 461990503);
                    return;
                case 472:
                    tn.bq(context, -196122934);
                    return;
                case 473:
                    aij.gr(context, 755132223);
                    return;
                case 474:
                    ez.ul(context, (short) -2592);
                    return;
                case 475:
                    oz.mf(context, 2000936852);
                    return;
                case 476:
                    vf.afx(context, -744847844);
                    return;
                case 477:
                    qt.avx(context, -527077523);
                    return;
                case 478:
                    pc.asz(context, -2128897608);
                    return;
                case 479:
                    gn.yh(context, (byte) 0);
                    return;
                case 480:
                    uj.ze(context, -382620211);
                    return;
                case 481:
                    gv.aam(context, -1214171479);
                    return;
                case 482:
                    zu.asg(context, -50780301);
                    return;
                case 483:
                    dx.wr(context, (byte) 104);
                    return;
                case 484:
                    tv.pa(context, -1102682340);
                    return;
                case 485:
                    mt.i(context, (byte) 28);
                    return;
                case 486:
                    qr.ahc(context, (byte) 1);
                    return;
                case 487:
                    tp.ae(context, 1921668864);
                    return;
                case 488:
                    ud.aqt(context, (byte) -92);
                    return;
                case 489:
                    ef.cq(context, (byte) 0);
                    return;
                case 490:
                    rs.agk(context, (byte) 1);
                    return;
                case 491:
                    qi.ans(context, (byte) -70);
                    return;
                case 492:
                    sx.apb(context, 1930467834);
                    return;
                case 493:
                    oi.asu(context, (byte) -48);
                    return;
                case 494:
                    dw.abb(context, (byte) -79);
                    return;
                case 495:
                    io.jn(context, (short) 27300);
                    return;
                // There is no case 496, so that opcode reaches default and throws.
                case 497:
                    uy.arl(context, (byte) -111);
                    return;
                case 498:
                    os.ef(context, 1204347608);
                    return;
                case 499:
                    adc.rk(context, 110302554);
                    return;
                case 500:
                    ry.is(context, (short) 30374);
                    return;
                case 501:
                    qv.aa(context, -828686003);
                    return;
                case 502:
                    le.si(context, (byte) 35);
                    return;
                case 503:
                    hc.cv(context, -990047622);
                    return;
                case 504:
                    tm.cs(context, 1815924964);
                    return;
                case 505:
                    fp.apv(context, 1084742967);
                    return;
                case 506:
                    k.afd(context, -2145841834);
                    return;
                case 507:
                    et.aau(context, (byte) 20);
                    return;
                case 508:
                    rh.e(context, -358688869);
                    return;
                case 509:
                    on.aqy(context, 208987352);
                    return;
                case 510:
                    st.amh(context, 1220873309);
                    return;
                case 511:
                    at.aso(context, 1745471635);
                    return;
                case 512:
                    hj.tu(context, -1401386767);
                    return;
                case 513:
                    of.mn(context, (byte) 1);
                    return;
                case 514:
                    wh.avk(context, 1376248480);
                    return;
                case 515:
                    aia.ka(context, -1260914088);
                    return;
                case 516:
                    tw.ajq(context, -1034312709);
                    return;
                case 517:
                    iz.avv(context, 726864732);
                    return;
                case 518:
                    lf.rp(context, -739813175);
                    return;
                case 519:
                    pv.fe(context, -907102588);
                    return;
                case 520:
                    ev.ig(context, 1241050520);
                    return;
                case 521:
                    qj.ld(context, 177594457);
                    return;
                case 522:
                    mp.aav(context, 1337047651);
                    return;
                case 523:
                    pr.aio(context, 228421694);
                    return;
                case 524:
                    ve.sh(context, (byte) 0);
                    return;
                case 525:
                    ai.kx(context, 1076980153);
                    return;
                case 526:
                    im.agv(context, -424703013);
                    return;
                case 527:
                    ls.aty(context, 1069618797);
                    return;
                case 528:
                    fh.alh(context, -602193403);
                    return;
                case 529:
                    akl.ars(context, -1634810197);
                    return;
                case 530:
                    vw.qe(context, -16711936);
                    return;
                case 531:
                    au.aje(context, 1650525317);
                    return;
                case 532:
                    w.aag(context, -1237810752);
                    return;
                case 533:
                    rp.aqf(context, 2044510268);
                    return;
                case 534:
                    adj.fu(context, (byte) 0);
                    return;
                case 535:
                    fr.pv(context, -2074030713);
                    return;
                case 536:
                    va.afh(context, (byte) -69);
                    return;
                case 537:
                    ms.atp(context, -1422556426);
                    return;
                case 538:
                    sj.aih(context, 67773527);
                    return;
                case 539:
                    fe.ah(context, -1999841062);
                    return;
                case 540:
                    tk.nd(context, (short) 255);
                    return;
                case 541:
                    hd.zt(context, 465279907);
                    return;
                case 542:
                    sw.zf(context, 2032816659);
                    return;
                case 543:
                    qw.f(context, (byte) -29);
                    return;
                case 544:
                    tq.uf(context, 35632);
                    return;
                case 545:
                    vw.xm(context, 1876392907);
                    return;
                case 546:
                    oz.apd(context, (byte) 80);
                    return;
                case 547:
                    sv.adj(context, -2139950097);
                    return;
                case 548:
                    ef.afu(context, (byte) -125);
                    return;
                case 549:
                    tu.ahv(context, -636912035);
                    return;
                case 550:
                    sm.ue(context, 918257381);
                    return;
                case 551:
                    zt.ahx(context, 459310916);
                    return;
                case 552:
                    wf.ary(context, -488839357);
                    return;
                case 553:
                    ss.qc(context, (byte) -1);
                    return;
                case 554:
                    rk.aja(context, 844694330);
                    return;
                case 555:
                    hk.av(context, (byte) 82);
                    return;
                case 556:
                    ax.ya(context, (byte) 60);
                    return;
                case 557:
                    abg.aiu(context, -1477369693);
                    return;
                case 558:
                    pt.afr(context, 1675344698);
                    return;
                case 559:
                    gf.gk(context, 2139872487);
                    return;
                case 560:
                    ih.as(context, -690688113);
                    return;
                case 561:
                    it.ma(context, 1913760595);
                    return;
                case 562:
                    mq.bi(context, 2012907934);
                    return;
                case 563:
                    w.ahl(context, 436245988);
                    return;
                case 564:
                    dv.on(context, -1903229146);
                    return;
                case 565:
                    ag.ajk(context, 1650021868);
                    return;
                case 566:
                    lv.arj(context, (short) 7600);
                    return;
                case 567:
                    fz.qq(context, -1797582974);
                    return;
                case 568:
                    lo.anz(context, -1084055507);
                    return;
                case 569:
                    ob.asy(context, -141748208);
                    return;
                case 570:
                    // Counterpart of opcode 38 with the flag set to false. The trailing short
                    // differs too.
                    alt.bp(false, context, (short) 5478);
                    return;
                case 571:
                    ky.aeu(context, (byte) 102);
                    return;
                case 572:
                    hh.avr(context, 1850253982);
                    return;
                case 573:
                    wq.amn(context, 1729438071);
                    return;
                case 574:
                    fg.d(context, (byte) 39);
                    return;
                case 575:
                    me.te(context, 1425917352);
                    return;
                case 576:
                    my.vd(context, 1584937309);
                    return;
                case 577:
                    sa.ake(context, -576396625);
                    return;
                case 578:
                    gp.aoz(context, 1198289501);
                    return;
                case 579:
                    sj.aqn(context, (byte) -12);
                    return;
                case 580:
                    ud.nz(context, 754356022);
                    return;
                case 581:
                    ft.akc(context, (byte) 68);
                    return;
                case 582:
                    afz.alk(context, -940360637);
                    return;
                case 583:
                    uy.afi(context, (byte) -92);
                    return;
                case 584:
                    dw.pw(context, 1065474913);
                    return;
                case 585:
                    xu.adr(context, (byte) -32);
                    return;
                case 586:
                    ej.gm(context, 70589190);
                    return;
                case 587:
                    fr.abu(context, -1939125523);
                    return;
                case 588:
                    ig.wp(context, (byte) -51);
                    return;
                case 589:
                    cs.qk(context, 2102188843);
                    return;
                case 590:
                    q.aaq(context, -244128681);
                    return;
                case 591:
                    ahp.abd(context, 2008922323);
                    return;
                case 592:
                    hj.adq(context, -1058743803);
                    return;
                case 593:
                    aiq.akd(context, (byte) -1);
                    return;
                case 594:
                    pk.kz(context, 1443392128);
                    return;
                case 595:
                    qw.xz(context, -195234255);
                    return;
                case 596:
                    gf.zk(context, -1978493687);
                    return;
                case 597:
                    ml.apc(context, -1427551795);
                    return;
                case 598:
                    aau.ave(context, -1043440037);
                    return;
                case 599:
                    sb.ex(context, -2086331961);
                    return;
                case 600:
                    pj.ti(context, (byte) 71);
                    return;
                case 601:
                    ey.or(context, -1899538984);
                    return;
                case 602:
                    st.xd(context, 2091501867);
                    return;
                case 603:
                    cs.awm(context, 2137330923);
                    return;
                case 604:
                    ais.wq(context, -1113424949);
                    return;
                case 605:
                    aan.aqp(context, -1017891288);
                    return;
                case 606:
                    eq.amw(context, (short) 14881);
                    return;
                case 607:
                    akj.ll(context, -1073448127);
                    return;
                case 608:
                    u.ls(context, -1658466193);
                    return;
                case 609:
                    tl.afj(context, 1342279134);
                    return;
                case 610:
                    ru.avy(context, -1633654518);
                    return;
                case 611:
                    sz.alt(context, -1836867357);
                    return;
                case 612:
                    aev.ass(context, (byte) 32);
                    return;
                case 613:
                    anv.qp(context, (byte) 13);
                    return;
                case 614:
                    l.abf(context, 83556637);
                    return;
                case 615:
                    im.aon(context, (byte) -44);
                    return;
                case 616:
                    he.ano(context, -1240347660);
                    return;
                case 617:
                    ra.aac(context, -1741909003);
                    return;
                case 618:
                    ig.lu(context, 1950835099);
                    return;
                case 619:
                    zp.hj(context, -416770143);
                    return;
                case 620:
                    pl.adg(context, (byte) 102);
                    return;
                case 621:
                    xy.aqc(context, -945732670);
                    return;
                case 622:
                    qn.aji(context, (byte) -73);
                    return;
                case 623:
                    vy.awn(context, -1716208319);
                    return;
                case 624:
                    su.mq(context, -2082739130);
                    return;
                case 625:
                    afp.aku(context, (byte) 122);
                    return;
                case 626:
                    hl.amy(context, -883821412);
                    return;
                case 627:
                    th.age(context, 1721318086);
                    return;
                case 628:
                    ds.ss(context, 2003621739);
                    return;
                case 629:
                    dl.uk(context, -1341333997);
                    return;
                case 630:
                    vi.ax(context, -1452448143);
                    return;
                case 631:
                    of.bk(context, 1028214703);
                    return;
                case 632:
                    fs.xo(context, 1906807000);
                    return;
                case 633:
                    op.aed(context, (byte) -107);
                    return;
                case 634:
                    rn.gq(context, 1409495527);
                    return;
                case 635:
                    qe.als(context, -125921254);
                    return;
                case 636:
                    gq.adx(context, -339860161);
                    return;
                case 637:
                    hg.bn(context, (short) 18773);
                    return;
                case 638:
                    di.ajv(context, (byte) 24);
                    return;
                case 639:
                    wu.ny(context, 1932109194);
                    return;
                case 640:
                    co.vr(context, 963742987);
                    return;
                case 641:
                    su.z(context, 1099697886);
                    return;
                case 642:
                    oe.iy(context, -1419589000);
                    return;
                case 643:
                    fb.ajz(context, -239693176);
                    return;
                case 644:
                    anj.qr(context, 10052657);
                    return;
                case 645:
                    ani.zz(context, (byte) 12);
                    return;
                case 646:
                    agb.uw(context, 825035156);
                    return;
                case 647:
                    aab.wt(context, -1756172549);
                    return;
                case 648:
                    ca.yg(context, -1757534123);
                    return;
                case 649:
                    mg.fj(context, 954638193);
                    return;
                case 650:
                    fz.tl(context, 1749536616);
                    return;
                case 651:
                    vq.rb(context, 529239646);
                    return;
                case 652:
                    qt.apj(context, (short) 1472);
                    return;
                case 653:
                    cc.tf(context, 934970001);
                    return;
                case 654:
                    ajf.qs(context, -1975772626);
                    return;
                case 655:
                    uf.all(context, -578188809);
                    return;
                case 656:
                    of.akq(context, -208878176);
                    return;
                case 657:
                    ahe.art(context, (byte) -58);
                    return;
                case 658:
                    ik.xy(context, -1736546485);
                    return;
                case 659:
                    wf.vb(context, (byte) -78);
                    return;
                case 660:
                    alt.afw(context, (byte) 4);
                    return;
                case 661:
                    qn.y(context, 1194430514);
                    return;
                case 662:
                    hj.ajl(context, -1658466193);
                    return;
                case 663:
                    fm.amt(context, -106879565);
                    return;
                case 664:
                    pi.aqg(context, 2024182174);
                    return;
                case 665:
                    us.adi(context, -1709763789);
                    return;
                case 666:
                    qr.jp(context, (byte) 61);
                    return;
                case 667:
                    wq.aan(context, (byte) -32);
                    return;
                case 668:
                    ar.aix(context, 1230060578);
                    return;
                case 669:
                    zd.hz(context, -956792243);
                    return;
                case 670:
                    lt.bs(context, 416323152);
                    return;
                case 671:
                    os.ali(context, (byte) 64);
                    return;
                case 672:
                    fn.zg(context, 1691171799);
                    return;
                case 673:
                    aah.x(context, -242986164);
                    return;
                case 674:
                    yj.asv(context, (byte) 2);
                    return;
                case 675:
                    mc.ie(context, (byte) -69);
                    return;
                case 676:
                    // Opcodes 676 and 1145 share agp.bd: false here, true at 1145.
                    agp.bd(false, context, -1926928262);
                    return;
                case 677:
                    xr.aux(context, (byte) -82);
                    return;
                case 678:
                    xb.aha(context, -698947588);
                    return;
                case 679:
                    zq.amk(context, (byte) 16);
                    return;
                case 680:
                    ey.hf(context, -690522424);
                    return;
                case 681:
                    hn.apz(context, -2120198982);
                    return;
                case 682:
                    ww.wi(context, -1735778670);
                    return;
                case 683:
                    ib.ami(context, (byte) 11);
                    return;
                case 684:
                    fm.bu(context, 605327062);
                    return;
                case 685:
                    tn.aff(context, -1590561444);
                    return;
                case 686:
                    agf.lf(context, 434423555);
                    return;
                case 687:
                    ca.ar(context, 1459469870);
                    return;
                case 688:
                    td.ahb(context, -784040883);
                    return;
                case 689:
                    aiy.auo(context, -1668334494);
                    return;
                case 690:
                    z.af(context, (byte) -104);
                    return;
                case 691:
                    ou.ahr(context, (byte) 14);
                    return;
                case 692:
                    um.ql(context, (byte) -29);
                    return;
                case 693:
                    pp.eb(context, -2039048707);
                    return;
                case 694:
                    ts.awi(context, 1964486048);
                    return;
                case 695:
                    e.od(context, -849972210);
                    return;
                case 696:
                    akg.bv(context, 901524520);
                    return;
                case 697:
                    vk.sr(context, -822198492);
                    return;
                case 698:
                    ye.po(context, 65280);
                    return;
                case 699:
                    lq.k(context, (byte) -103);
                    return;
                case 700:
                    td.alc(context, 1563047555);
                    return;
                case 701:
                    rj.im(context, -244478321);
                    return;
                case 702:
                    oa.aka(context, (byte) -89);
                    return;
                case 703:
                    el.xs(context, 1302870596);
                    return;
                case 704:
                    ye.afs(context, (byte) 2);
                    return;
                case 705:
                    vf.hc(context, -1750771857);
                    return;
                case 706:
                    aq.aoj(context, (byte) 117);
                    return;
                case 707:
                    vg.aol(context, -1607108985);
                    return;
                case 708:
                    ahg.al(context, 2028411014);
                    return;
                case 709:
                    di.au(context, 175655974);
                    return;
                case 710:
                    qk.rh(context, -244478321);
                    return;
                case 711:
                    ug.aiv(context, (byte) 1);
                    return;
                case 712:
                    abs.pl(context, (byte) -97);
                    return;
                case 713:
                    pw.sj(context, 1450090266);
                    return;
                case 714:
                    o.na(context, -47241583);
                    return;
                case 715:
                    ua.aey(context, -1661612613);
                    return;
                case 716:
                    ux.agu(context, 175520575);
                    return;
                case 717:
                    it.lg(context, -878653188);
                    return;
                case 718:
                    sq.ob(context, (byte) 1);
                    return;
                case 719:
                    oa.avi(context, -329234726);
                    return;
                case 720:
                    mx.aoa(context, 743951884);
                    return;
                case 721:
                    eh.ajf(context, (byte) 15);
                    return;
                case 722:
                    vw.yn(context, (byte) 14);
                    return;
                case 723:
                    oq.js(context, (byte) 4);
                    return;
                case 724:
                    em.nl(context, 1228701843);
                    return;
                case 725:
                    uh.anh(context, (byte) -46);
                    return;
                case 726:
                    ed.tr(context, 1916891743);
                    return;
                case 727:
                    lk.yq(context, -1575350995);
                    return;
                case 728:
                    sp.yf(context, -376485353);
                    return;
                case 729:
                    ok.qh(context, (byte) 0);
                    return;
                case 730:
                    au.oi(context, 828469021);
                    return;
                case 731:
                    aco.auh(context, (byte) 117);
                    return;
                case 732:
                    rh.dp(context, 730880259);
                    return;
                case 733:
                    ade.adp(context, -820118226);
                    return;
                case 734:
                    ef.aug(context, (byte) 72);
                    return;
                case 735:
                    ic.gy(context, -1317782572);
                    return;
                case 736:
                    vo.qu(context, 1814240163);
                    return;
                case 737:
                    re.og(context, 277414304);
                    return;
                case 738:
                    tu.hv(context, 2013660745);
                    return;
                case 739:
                    tb.xk(context, -796350010);
                    return;
                case 740:
                    hp.api(context, (byte) -26);
                    return;
                case 741:
                    re.rf(context, (byte) -53);
                    return;
                case 742:
                    ta.anu(context, -763029920);
                    return;
                case 743:
                    av.fo(context, -1144370179);
                    return;
                case 744:
                    sb.cy(context, (short) -3932);
                    return;
                case 745:
                    oh.aas(context, -1658466193);
                    return;
                case 746:
                    e.ra(context, -613880087);
                    return;
                case 747:
                    ajb.za(context, (byte) 1);
                    return;
                case 748:
                    zd.ub(context, -2020078394);
                    return;
                case 749:
                    hv.ux(context, 1920779222);
                    return;
                case 750:
                    mj.iv(context, (byte) 46);
                    return;
                case 751:
                    ts.atw(context, 34168);
                    return;
                case 752:
                    we.hr(context, (byte) 1);
                    return;
                case 753:
                    kx.aef(context, (byte) 78);
                    return;
                case 754:
                    adp.v(context, -124623885);
                    return;
                case 755:
                    fh.qx(context, -969853849);
                    return;
                case 756:
                    jg.amq(context, -85788877);
                    return;
                case 757:
                    gi.aie(context, (byte) 63);
                    return;
                case 758:
                    wp.sl(context, -2050435410);
                    return;
                case 759:
                    jj.aoq(context, 1089786103);
                    return;
                case 760:
                    pc.mu(context, (byte) -89);
                    return;
                case 761:
                    aao.st(context, 1031356083);
                    return;
                case 762:
                    yq.qz(context, -1658466193);
                    return;
                case 763:
                    vd.zr(context, -2055468942);
                    return;
                case 764:
                    le.afl(context, (byte) -7);
                    return;
                case 765:
                    rs.app(context, (byte) 2);
                    return;
                case 766:
                    rf.acp(context, (byte) 15);
                    return;
                case 767:
                    hl.aqo(context, -356146252);
                    return;
                case 768:
                    oo.alp(context, (byte) 1);
                    return;
                case 769:
                    d.aiw(context, 1478960178);
                    return;
                case 770:
                    dh.add(context, -1217141898);
                    return;
                case 771:
                    qc.pt(context, (byte) -94);
                    return;
                case 772:
                    fd.se(context, -1556159103);
                    return;
                case 773:
                    gn.xr(context, -819459739);
                    return;
                case 774:
                    jh.g(context, -678271365);
                    return;
                case 775:
                    ag.abr(context, -1482329591);
                    return;
                case 776:
                    mg.aqh(context, (byte) 1);
                    return;
                case 777:
                    ig.ol(context, -1892459913);
                    return;
                case 778:
                    // The handler for this opcode is arp in this class.
                    arp(context, -1710881947);
                    return;
                case 779:
                    ow.aki(context, (byte) -57);
                    return;
                case 780:
                    ec.qy(context, (byte) 8);
                    return;
                case 781:
                    od.afb(context, (byte) -97);
                    return;
                case 782:
                    mw.qi(context, 2124652272);
                    return;
                case 783:
                    nn.ajx(context, -1773906267);
                    return;
                case 784:
                    aff.dj(context, (byte) 14);
                    return;
                case 785:
                    cc.aof(context, (byte) 4);
                    return;
                case 786:
                    tg.aei(context, 498790714);
                    return;
                case 787:
                    cq.adz(context, -1860693575);
                    return;
                case 788:
                    wv.aot(context, 1069628810);
                    return;
                case 789:
                    i.anj(context, (byte) 34);
                    return;
                case 790:
                    hx.j(context, -322692430);
                    return;
                case 791:
                    amo.asn(context, (byte) 4);
                    return;
                case 792:
                    akh.ajm(context, 1221988254);
                    return;
                case 793:
                    ya.afe(context, -1491674906);
                    return;
                case 794:
                    ve.afk(context, (byte) 2);
                    return;
                case 795:
                    ol.vq(context, 1365330886);
                    return;
                case 796:
                    pg.aqe(context, -1715667756);
                    return;
                case 797:
                    ahd.o(context, 915307084);
                    return;
                case 798:
                    wr.anf(context, (byte) -44);
                    return;
                case 799:
                    ry.auw(context, -985068310);
                    return;
                case 800:
                    ls.aaa(context, 765133883);
                    return;
                case 801:
                    hr.aro(context, 1091628529);
                    return;
                case 802:
                    oy.ait(context, (byte) 33);
                    return;
                case 803:
                    e.xx(context, 315525303);
                    return;
                case 804:
                    hv.yx(context, -389622876);
                    return;
                case 805:
                    ue.amr(context, (byte) 1);
                    return;
                case 806:
                    aj.zl(context, 1916818099);
                    return;
                case 807:
                    gs.nt(context, 783143043);
                    return;
                case 808:
                    ep.am(context, 106035690);
                    return;
                case 809:
                    ay.aiq(context, -2091742921);
                    return;
                case 810:
                    ml.ui(context, 1875553131);
                    return;
                case 811:
                    ib.aok(context, (byte) -31);
                    return;
                case 812:
                    cs.ati(context, -2062792454);
                    return;
                case 813:
                    ms.vx(context, -960120950);
                    return;
                case 814:
                    cd.alw(context, (byte) 0);
                    return;
                case 815:
                    alm.acj(context, -1140438324);
                    return;
                case 816:
                    rd.jc(context, (short) -805);
                    return;
                case 817:
                    zc.an(context, (byte) -15);
                    return;
                case 818:
                    ef.agg(context, (byte) 1);
                    return;
                case 819:
                    qh.ahn(context, (byte) -53);
                    return;
                case 820:
                    am.vu(context, 661638969);
                    return;
                case 821:
                    ff.w(context, (byte) 100);
                    return;
                case 822:
                    ax.nv(context, (byte) -17);
                    return;
                case 823:
                    qi.yz(context, 197624088);
                    return;
                case 824:
                    op.asf(context, -1522939507);
                    return;
                case 825:
                    aos.alq(context, (byte) 44);
                    return;
                case 826:
                    eh.ais(context, 330971514);
                    return;
                case 827:
                    vn.pj(context, (byte) -41);
                    return;
                case 828:
                    em.aoo(context, -921406881);
                    return;
                case 829:
                    sw.sa(context, -1569527843);
                    return;
                case 830:
                    tg.aaz(context, 1871382563);
                    return;
                case 831:
                    h.agl(context, -1406393286);
                    return;
                case 832:
                    gr.aen(context, 193671170);
                    return;
                case 833:
                    agl.avo(context, (byte) -105);
                    return;
                case 834:
                    fi.qd(context, (byte) 60);
                    return;
                case 835:
                    mo.awh(context, (byte) 12);
                    return;
                case 836:
                    oa.ty(context, (short) -14891);
                    return;
                case 837:
                    yb.abt(context, -1267250626);
                    return;
                case 838:
                    aam.asl(context, (byte) -57);
                    return;
                case 839:
                    jj.ama(context, -1994007900);
                    return;
                case 840:
                    fu.hy(context, (short) 376);
                    return;
                case 841:
                    tp.apx(context, -1385819261);
                    return;
                case 842:
                    hx.uc(context, -2141452391);
                    return;
                case 843:
                    sw.adh(context, -108120125);
                    return;
                case 844:
                    qf.zd(context, (byte) 95);
                    return;
                case 845:
                    oy.aos(context, -732563272);
                    return;
                case 846:
                    ty.adu(context, 2081843006);
                    return;
                case 847:
                    dw.ack(context, -1726405426);
                    return;
                case 848:
                    cn.dd(context, -877323111);
                    return;
                case 849:
                    ca.yt(context, 2084922547);
                    return;
                case 850:
                    vh.ate(context, 2101955123);
                    return;
                case 851:
                    yp.ht(context, (byte) 0);
                    return;
                case 852:
                    ar.ja(context, 1748764874);
                    return;
                case 853:
                    wn.afv(context, 84934598);
                    return;
                case 854:
                    eg.zj(context, -1954934127);
                    return;
                case 855:
                    ann.oy(context, -136634705);
                    return;
                case 856:
                    he.hp(context, 1649702325);
                    return;
                case 857:
                    mj.asw(context, -965766576);
                    return;
                case 858:
                    rp.ov(context, 1572893576);
                    return;
                case 859:
                    ls.agt(context, (byte) -9);
                    return;
                case 860:
                    ahc.ps(context, (byte) -114);
                    return;
                case 861:
                    aem.ajc(context, 1732200688);
                    return;
                case 862:
                    tt.ajj(context, 1975198041);
                    return;
                case 863:
                    anv.tm(context, (byte) 0);
                    return;
                case 864:
                    agh.akt(context, 882828426);
                    return;
                case 865:
                    pd.xj(context, -1682993851);
                    return;
                case 866:
                    dx.sv(context, (byte) 3);
                    return;
                case 867:
                    ahp.n(context, -423881633);
                    return;
                case 868:
                    tm.ajt(context, 536433016);
                    return;
                case 869:
                    ge.sy(context, 699817308);
                    return;
                case 870:
                    el.bt(context, (byte) 19);
                    return;
                case 871:
                    hz.aor(context, (byte) 15);
                    return;
                case 872:
                    hu.ua(context, (short) 256);
                    return;
                case 873:
                    qx.zm(context, 1947157145);
                    return;
                case 874:
                    aik.abp(context, (byte) 50);
                    return;
                case 875:
                    yd.arm(context, -600518985);
                    return;
                case 876:
                    qh.arw(context, 1399418381);
                    return;
                case 877:
                    fb.ard(context, 1980572415);
                    return;
                case 878:
                    pt.ast(context, (short) 13877);
                    return;
                case 879:
                    ar.adw(context, (byte) -113);
                    return;
                case 880:
                    zc.arb(context, -316029539);
                    return;
                case 881:
                    us.adc(context, 1104256868);
                    return;
                case 882:
                    af.amf(context, -351672033);
                    return;
                case 883:
                    aep.agm(context, (byte) 124);
                    return;
                case 884:
                    gp.aae(context, 1048655023);
                    return;
                case 885:
                    m.aom(context, -2071833746);
                    return;
                case 886:
                    uj.abe(context, 1707797845);
                    return;
                case 887:
                    jc.vc(context, (byte) 2);
                    return;
                case 888:
                    ap.nf(context, (byte) 111);
                    return;
                case 889:
                    u.eq(context, -1274251827);
                    return;
                case 890:
                    gm.yy(context, -793728651);
                    return;
                case 891:
                    ak.afo(context, (byte) 75);
                    return;
                case 892:
                    il.atc(context, (byte) -52);
                    return;
                case 893:
                    ih.avf(context, 425216729);
                    return;
                case 894:
                    mm.acv(context, -1265573812);
                    return;
                case 895:
                    aj.ws(context, (byte) -4);
                    return;
                case 896:
                    hf.atj(context, -1351220671);
                    return;
                case 897:
                    gi.aov(context, -2078234037);
                    return;
                case 898:
                    ky.ff(context, -1065485539);
                    return;
                case 899:
                    u.at(context, 1138421342);
                    return;
                case 900:
                    rb.wb(context, 107865161);
                    return;
                case 901:
                    hy.asm(context, 1736667021);
                    return;
                case 902:
                    df.a(context, -40950034);
                    return;
                case 903:
                    gn.os(context, 2124690099);
                    return;
                case 904:
                    p.aab(context, (byte) -69);
                    return;
                case 905:
                    ae.hh(context, -935689416);
                    return;
                case 906:
                    vd.aii(context, (byte) 8);
                    return;
                case 907:
                    n.hm(context, 1938416675);
                    return;
                case 908:
                    ir.xa(context, (byte) 2);
                    return;
                case 909:
                    h.cr(context, -1145086948);
                    return;
                case 910:
                    abl.awc(context, -1376513836);
                    return;
                case 911:
                    rm.akf(context, (byte) 56);
                    return;
                case 912:
                    mj.yp(context, 2018946484);
                    return;
                case 913:
                    vm.ads(context, 13258355);
                    return;
                case 914:
                    jn.cj(context, -1410981043);
                    return;
                case 915:
                    ta.aee(context, -1278801133);
                    return;
                case 916:
                    q.rt(context, -1779821729);
                    return;
                case 917:
                    ft.aeg(context, -1102668599);
                    return;
                case 918:
                    ux.apl(context, -1098736632);
                    return;
                case 919:
                    qs.um(context, 1231823918);
                    return;
                case 920:
                    lx.ee(context, -705731612);
                    return;
                case 921:
                    nn.c(context, (byte) 66);
                    return;
                case 922:
                    en.id(context, (byte) -51);
                    return;
                case 923:
                    oh.br(context, -982128505);
                    return;
                case 924:
                    ec.dq(context, 1470520266);
                    return;
                case 925:
                    dy.s(context, 1826328026);
                    return;
                case 926:
                    co.ox(context, (byte) 4);
                    return;
                case 927:
                    va.aib(context, -999684752);
                    return;
                case 928:
                    mc.b(context, 36053);
                    return;
                case 929:
                    ea.ga(context, -903762409);
                    return;
                case 930:
                    ak.ph(context, 366004751);
                    return;
                case 931:
                    fd.es(context, 2128395970);
                    return;
                case 932:
                    ag.aeh(context, 1964185666);
                    return;
                case 933:
                    rv.avh(context, -101208276);
                    return;
                case 934:
                    it.pe(context, (byte) 8);
                    return;
                case 935:
                    y.nj(context, 432788603);
                    return;
                case 936:
                    ei.aww(context, (short) -23128);
                    return;
                case 937:
                    xt.dx(context, 776702833);
                    return;
                case 938:
                    nf.amd(context, -1440302806);
                    return;
                case 939:
                    it.aw(context, -1689610029);
                    return;
                case 940:
                    ql.ho(context, 2090257014);
                    return;
                case 941:
                    sp.adf(context, 2126396418);
                    return;
                case 942:
                    ve.avs(context, (byte) -42);
                    return;
                case 943:
                    v.ahp(context, 406227801);
                    return;
                case 944:
                    sm.rs(context, (byte) -29);
                    return;
                case 945:
                    ym.afm(context, -1352470967);
                    return;
                case 946:
                    eh.atx(context, -1736858065);
                    return;
                case 947:
                    dz.aec(context, -1801572658);
                    return;
                case 948:
                    e.aui(context, (byte) -53);
                    return;
                case 949:
                    ww.sq(context, -2115967977);
                    return;
                case 950:
                    sx.zw(context, (byte) -117);
                    return;
                case 951:
                    op.rm(context, (short) -30972);
                    return;
                case 952:
                    rl.anw(context, (byte) 2);
                    return;
                case 953:
                    uh.adn(context, -1718646866);
                    return;
                case 954:
                    tk.nq(context, (short) -15897);
                    return;
                case 955:
                    re.vf(context, (byte) 1);
                    return;
                case 956:
                    afl.abi(context, (byte) 41);
                    return;
                case 957:
                    abs.aif(context, (byte) -12);
                    return;
                case 958:
                    qs.alm(context, -582523697);
                    return;
                case 959:
                    rf.acy(context, 667679846);
                    return;
                case 960:
                    agy.aik(context, 322625944);
                    return;
                case 961:
                    ei.dv(context, 1656939674);
                    return;
                case 962:
                    vy.avb(context, -2065176758);
                    return;
                case 963:
                    st.tw(context, (short) 9107);
                    return;
                case 964:
                    ty.ajy(context, (byte) 3);
                    return;
                case 965:
                    mj.atk(context, -1463832243);
                    return;
                case 966:
                    ai.agj(context, -361780049);
                    return;
                case 967:
                    ot.z(context, (byte) 59);
                    return;
                case 968:
                    up.ii(context, -1208463825);
                    return;
                case 969:
                    hm.ari(context, 1574738763);
                    return;
                case 970:
                    wp.m(context, 2077968184);
                    return;
                case 971:
                    hq.aqa(context, -2126787092);
                    return;
                case 972:
                    ml.vs(context, 691124259);
                    return;
                case 973:
                    we.wc(context, 1550442322);
                    return;
                case 974:
                    vo.alo(context, (byte) 0);
                    return;
                case 975:
                    fw.ft(context, (byte) -18);
                    return;
                case 976:
                    e.wo(context, -1481269503);
                    return;
                case 977:
                    adt.xh(context, -2113184225);
                    return;
                case 978:
                    rp.ms(context, 1192915115);
                    return;
                case 979:
                    ai.ds(context, (byte) -41);
                    return;
                case 980:
                    oj.aoe(context, (byte) -107);
                    return;
                case 981:
                    abr.qj(context, (byte) 15);
                    return;
                case 982:
                    px.gw(context, (short) 12692);
                    return;
                case 983:
                    ot.agh(context, 904005584);
                    return;
                case 984:
                    iy.zx(context, 1274433859);
                    return;
                case 985:
                    jh.ape(context, 278834815);
                    return;
                case 986:
                    fs.yl(context, (byte) 80);
                    return;
                case 987:
                    xt.ge(context, (byte) -103);
                    return;
                case 988:
                    ef.cd(context, 860657417);
                    return;
                case 989:
                    yc.arr(context, (byte) -32);
                    return;
                case 990:
                    tg.arh(context, -332669311);
                    return;
                case 991:
                    au.k(context, (byte) -90);
                    return;
                case 992:
                    n.anv(context, -372435254);
                    return;
                case 993:
                    ic.uz(context, -748247288);
                    return;
                case 994:
                    iz.vl(context, (byte) 1);
                    return;
                case 995:
                    ahl.xl(context, -605515053);
                    return;
                case 996:
                    ob.acq(context, -293644309);
                    return;
                // There is no case 997, so that opcode reaches default and throws.
                case 998:
                    xl.kp(context, 2138432860);
                    return;
                case 999:
                    ox.aob(context, -2098024631);
                    return;
                case 1000:
                    ly.sc(context, -1516677519);
                    return;
                case 1001:
                    hr.fc(context, (byte) -62);
                    return;
                case 1002:
                    dw.ann(context, -673639777);
                    return;
                case 1003:
                    aca.to(context, -260364410);
                    return;
                case 1004:
                    ss.px(context, (byte) 26);
                    return;
                case 1005:
                    is.aby(context, (byte) 11);
                    return;
                case 1006:
                    ge.aoc(context, 1975984912);
                    return;
                case 1007:
                    gp.yc(context, (byte) 61);
                    return;
                case 1008:
                    cp.asc(context, (byte) 17);
                    return;
                case 1009:
                    nn.adl(context, (byte) 3);
                    return;
                case 1010:
                    wf.dh(context, -1487326395);
                    return;
                case 1011:
                    hv.abm(context, (byte) 2);
                    return;
                case 1012:
                    cf.asj(context, -445333918);
                    return;
                case 1013:
                    ts.iw(context, 445999923);
                    return;
                case 1014:
                    qz.aep(context, (byte) 1);
                    return;
                case 1015:
                    zm.gi(context, -1677395973);
                    return;
                case 1016:
                    qi.alj(context, 16711935);
                    return;
                case 1017:
                    agp.cm(context, (byte) -9);
                    return;
                case 1018:
                    tx.hk(context, -371995272);
                    return;
                case 1019:
                    oe.ye(context, 1068425057);
                    return;
                case 1020:
                    tn.aps(context, -1483250330);
                    return;
                case 1021:
                    mg.atm(context, -1705712308);
                    return;
                case 1022:
                    d.do__2(context, -625353421);
                    return;
                case 1023:
                    alm.sk(context, 867827866);
                    return;
                case 1024:
                    wn.awv(context, 283807872);
                    return;
                case 1025:
                    of.gu(context, -154297853);
                    return;
                case 1026:
                    ia.auc(context, 2025511572);
                    return;
                case 1027:
                    eg.ta(context, 999521589);
                    return;
                case 1028:
                    ix.ki(context, -2021753930);
                    return;
                case 1029:
                    ob.u(context, -1793640846);
                    return;
                case 1030:
                    lu.rl(context, (byte) 77);
                    return;
                case 1031:
                    dm.zi(context, 1390619746);
                    return;
                case 1032:
                    jg.m(context, 1047818988);
                    return;
                case 1033:
                    vf.akp(context, -739359494);
                    return;
                case 1034:
                    sr.jo(context, (short) -7082);
                    return;
                case 1035:
                    aa.mr(context, -2009643364);
                    return;
                case 1036:
                    ok.amm(context, -182103982);
                    return;
                case 1037:
                    cp.abn(context, 889375007);
                    return;
                case 1038:
                    tg.vg(context, 1510812399);
                    return;
                case 1039:
                    me.aem(context, (byte) 0);
                    return;
                case 1040:
                    sz.vi(context, 1580526048);
                    return;
                case 1041:
                    vh.aox(context, (byte) -10);
                    return;
                case 1042:
                    iy.ut(context, 756079486);
                    return;
                case 1043:
                    iy.aqz(context, 65534);
                    return;
                case 1044:
                    hk.aek(context, (byte) -38);
                    return;
                case 1045:
                    ap.ajb(context, 704670230);
                    return;
                case 1046:
                    sm.ahj(context, 1692574923);
                    return;
                case 1047:
                    wa.fs(context, 306548769);
                    return;
                case 1048:
                    ds.aru(context, 1183069104);
                    return;
                case 1049:
                    yd.pn(context, -658780807);
                    return;
                case 1050:
                    hr.yw(context, -1293412544);
                    return;
                case 1051:
                    c.ve(context, 699116609);
                    return;
                case 1052:
                    fw.xc(context, 16711935);
                    return;
                case 1053:
                    gz.qa(context, 1410262445);
                    return;
                case 1054:
                    t.abj(context, 324217111);
                    return;
                case 1055:
                    rj.bz(context, (byte) 23);
                    return;
                case 1056:
                    aca.eh(context, (byte) 112);
                    return;
                case 1057:
                    ahm.vk(context, (byte) 30);
                    return;
                case 1058:
                    hm.mg(context, (byte) 1);
                    return;
                case 1059:
                    uj.ug(context, 1938459605);
                    return;
                case 1060:
                    hx.km(context, 1147052928);
                    return;
                case 1061:
                    my.ej(context, 1865652024);
                    return;
                case 1062:
                    np.pr(context, 500592632);
                    return;
                case 1063:
                    amo.wd(context, -1844860434);
                    return;
                case 1064:
                    af.uh(context, -185504063);
                    return;
                case 1065:
                    gf.aqd(context, 1066189028);
                    return;
                case 1066:
                    wq.awg(context, -21870304);
                    return;
                case 1067:
                    rw.arx(context, -1326348688);
                    return;
                case 1068:
                    sx.ou(context, (short) -27824);
                    return;
                case 1069:
                    ve.ab(context, 1484722839);
                    return;
                case 1070:
                    hi.gx(context, 1546253907);
                    return;
                case 1071:
                    pa.ahi(context, (byte) -4);
                    return;
                case 1072:
                    vo.ala(context, -366273292);
                    return;
                case 1073:
                    fl.oo(context, -1648629236);
                    return;
                case 1074:
                    gq.uu(context, (byte) 57);
                    return;
                case 1075:
                    dm.aoh(context, (byte) -1);
                    return;
                case 1076:
                    ft.gn(context, 920199150);
                    return;
                // There is no case 1077, so that opcode reaches default and throws.
                case 1078:
                    afz.aho(context, -719975867);
                    return;
                case 1079:
                    fj.fr(context, 1256887408);
                    return;
                case 1080:
                    ul.zs(context, -2091550237);
                    return;
                case 1081:
                    d.ani(context, (short) -6809);
                    return;
                case 1082:
                    so.afz(context, 150261531);
                    return;
                case 1083:
                    ae.afg(context, 1042215159);
                    return;
                case 1084:
                    cx.are(context, -1349187557);
                    return;
                case 1085:
                    ty.db(context, -551776304);
                    return;
                case 1086:
                    ix.ara(context, -1685332087);
                    return;
                case 1087:
                    nn.ahh(context, 1219472314);
                    return;
                case 1088:
                    aad.ark(context, -1302643753);
                    return;
                case 1089:
                    hy.ane(context, -1441504122);
                    return;
                case 1090:
                    ada.ail(context, -771220671);
                    return;
                case 1091:
                    he.py(context, (byte) 120);
                    return;
                case 1092:
                    qb.abw(context, -914635024);
                    return;
                case 1093:
                    sv.afq(context, (byte) 0);
                    return;
                case 1094:
                    aev.avn(context, -2096979041);
                    return;
                case 1095:
                    ix.aex(context, 1779281898);
                    return;
                case 1096:
                    fv.any(context, 1182087074);
                    return;
                case 1097:
                    ih.aba(context, (byte) 44);
                    return;
                case 1098:
                    yq.atv(context, (byte) 16);
                    return;
                case 1099:
                    ajd.agw(context, 2080481808);
                    return;
                case 1100:
                    wd.bx(context, 779495715);
                    return;
                case 1101:
                    ry.avw(context, -738980699);
                    return;
                case 1102:
                    fp.alx(context, (byte) 4);
                    return;
                case 1103:
                    pc.fv(context, 265767213);
                    return;
                case 1104:
                    aq.atg(context, -1950603386);
                    return;
                case 1105:
                    qr.pf(context, -1991870592);
                    return;
                case 1106:
                    f.ahy(context, 2130953851);
                    return;
                case 1107:
                    b.akl(context, 1743430796);
                    return;
                case 1108:
                    fg.yv(context, (byte) -50);
                    return;
                case 1109:
                    wu.pd(context, -1749561586);
                    return;
                case 1110:
                    vu.ri(context, -1515502483);
                    return;
                case 1111:
                    rs.fg(context, 2083632241);
                    return;
                case 1112:
                    sv.rj(context, 87989903);
                    return;
                case 1113:
                    pb.fw(context, -19283993);
                    return;
                case 1114:
                    el.pb(context, -519294569);
                    return;
                case 1115:
                    u.rd(context, (byte) 82);
                    return;
                case 1116:
                    uv.vt(context, (byte) 116);
                    return;
                case 1117:
                    agx.bm(context, (short) 1495);
                    return;
                case 1118:
                    lu.ahe(context, (byte) -3);
                    return;
                case 1119:
                    alt.aph(context, (byte) 3);
                    return;
                case 1120:
                    pd.aft(context, (byte) 0);
                    return;
                case 1121:
                    hy.ch(context, 1215871145);
                    return;
                case 1122:
                    ox.xw(context, -959690976);
                    return;
                case 1123:
                    hh.apw(context, (byte) 6);
                    return;
                case 1124:
                    wb.ko(context, -510398058);
                    return;
                case 1125:
                    fu.acc(context, (byte) -29);
                    return;
                case 1126:
                    av.ace(context, (byte) 24);
                    return;
                case 1127:
                    fh.aur(context, 470077999);
                    return;
                case 1128:
                    oq.amo(context, -958565849);
                    return;
                case 1129:
                    qy.jk(context, (short) 16437);
                    return;
                case 1130:
                    x.act(context, 656446450);
                    return;
                case 1131:
                    fq.zp(context, (byte) 0);
                    return;
                case 1132:
                    wf.aqu(context, (short) 29728);
                    return;
                case 1133:
                    xu.acg(context, -424279397);
                    return;
                case 1134:
                    rt.rr(context, (byte) -109);
                    return;
                case 1135:
                    gf.pq(context, -378204960);
                    return;
                case 1136:
                    ar.ek(context, -1383287393);
                    return;
                case 1137:
                    j.aow(context, 606432300);
                    return;
                case 1138:
                    aab.awa(context, -2124576554);
                    return;
                case 1139:
                    mp.auu(context, 221570059);
                    return;
                case 1140:
                    ea.ajw(context, 1555186029);
                    return;
                case 1141:
                    ex.apu(context, (short) 6495);
                    return;
                case 1142:
                    xn.zh(context, -577704938);
                    return;
                case 1143:
                    eb.ay(context, 1831085867);
                    return;
                case 1144:
                    ahg.un(context, -1161268350);
                    return;
                case 1145:
                    // Counterpart of opcode 676 with the flag set to true.
                    agp.bd(true, context, -1439272600);
                    return;
                case 1146:
                    oh.ato(context, -448034169);
                    return;
                case 1147:
                    ih.aeb(context, (byte) -87);
                    return;
                case 1148:
                    ag.akh(context, 948179059);
                    return;
                case 1149:
                    r.ado(context, (byte) -92);
                    return;
                case 1150:
                    oh.ata(context, (byte) -108);
                    return;
                case 1151:
                    zk.air(context, -824915178);
                    return;
                case 1152:
                    cn.atf(context, 702901973);
                    return;
                case 1153:
                    tq.bo(context, (byte) -24);
                    return;
                case 1154:
                    ah.jv(context, -769110779);
                    return;
                case 1155:
                    sz.lb(context, (byte) 7);
                    return;
                case 1156:
                    ug.tq(context, (byte) 1);
                    return;
                case 1157:
                    ade.be(context, -1655327194);
                    return;
                case 1158:
                    fv.akw(context, -1658466193);
                    return;
                case 1159:
                    fj.jd(context, (byte) 4);
                    return;
                case 1160:
                    el.il(context, 508068623);
                    return;
                case 1161:
                    am.mo(context, -909718685);
                    return;
                case 1162:
                    k.sp(context, -1119098823);
                    return;
                default:
                    // Negative opcodes, opcodes above 1162, and the missing values inside the
                    // range all land here. The bare RuntimeException is then wrapped by the catch
                    // below, like any handler failure.
                    throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            // Only RuntimeException is caught. Every one, whether from a handler or from default,
            // is passed to wr.d with the tag "az.f()", and whatever wr.d returns is thrown.
            // Exceptions that are not RuntimeException pass out unchanged.
            throw wr.d(ex, new StringBuilder().append("az.f(").append(')').toString());
        }
    }

    /**
     * Handler for opcode 57 of f. It takes one entry from context.w and passes it to fr.lh as a
     * String.
     */
    static final void ys(ww context, byte unused) {
        try {
            // context.l is lowered first. The lowered value times the constant is the slot that
            // gets read, so the entry taken is the one at the new position. A non-String entry
            // makes the cast throw ClassCastException, which the catch wraps. A null entry casts
            // without error and reaches fr.lh as null. The counter stays lowered after any
            // failure.
            fr.lh((String)context.w[(context.l -= 673486479) * 1858979951], -753510180);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.ys(").append(')').toString());
        }
    }

    /**
     * Handler for opcode 778 of f. It moves context.u, then reads three ints in a row from
     * context.e, starting at the new position. It does no bounds checks of its own, so a position
     * near the end of context.e throws ArrayIndexOutOfBoundsException, and the catch wraps it.
     */
    static final void arp(ww context, int unused) {
        try {
            // The counter moves before any read, so all three reads use the new position. Nothing
            // puts the counter back, so if a read or v.jd throws, context.u stays moved.
            context.u -= -733434963;
            // The first two ints are packed as (first << 16) | second. For example, 3 and 5 give
            // 196608 | 5 = 196613. A first value of 32768 or more shifts into the sign bit: 32768
            // << 16 = -2147483648. A second value that is negative, or that uses bits above the
            // low 16, overlaps the first in the packed result. The third int is passed through as
            // read, along with the fixed 6.
            v.jd(6, context.e[context.u * -1658466193] << 16 | context.e[1 + -1658466193 * context.u], context.e[-1658466193 * context.u + 2], "", -777184815);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.arp(").append(')').toString());
        }
    }

    // Joins the non-empty parts of the entry with the separator text.
    static String bq(ano entry, int unused) {
        try {
            // The output order is always w, then u, then f. Each part after the first is preceded
            // by the separator, which is looked up again for every use. A part is included only
            // when it is non-null and non-empty. For example, u = "x" with f = "" gives w +
            // separator + "x". When u and f are both left out, entry.w itself is returned, null
            // included. In every other branch a null w is concatenated and becomes the text
            // "null". f is tested before u, but that does not change the order of the output.
            return entry.f != null && entry.f.length() != 0?(null != entry.u && entry.u.length() > 0?entry.w + zu.er.p(wf.bc, (byte) 0) + entry.u + zu.er.p(wf.bc, (byte) 0) + entry.f:entry.w + zu.er.p(wf.bc, (byte) 0) + entry.f):(null != entry.u && entry.u.length() > 0?entry.w + zu.er.p(wf.bc, (byte) 0) + entry.u:entry.w);
        } catch (RuntimeException ex) {
            throw wr.d(ex, new StringBuilder().append("az.bq(").append(')').toString());
        }
    }

    /**
     * Applies a run of records, each an index and a value read from buffer, to the entries of
     * ui.q. The number of records comes from ui.w times a constant. If that product is zero or
     * less, nothing is read at all.
     */
    static void i(ain buffer, int unused) {
        try {
            int processed = 0;

            while(true) {
                // The bound is recomputed before every pass, not cached. If ui.w changes while the
                // loop runs, the number of records read changes with it.
                int total = ui.w * 883940411;
                if(processed >= total) {
                    return;
                }

                // Each pass reads the index first, then the value. Both calls happen even when the
                // slot below turns out to be null, so a skipped record makes the same calls on
                // buffer as an applied one.
                int index = buffer.bn((byte) 14);
                int value = buffer.aq(-1207314256);
                // 65535 marks an unset value
                if(65535 == value) {
                    value = -1;
                }

                // An index outside ui.q throws ArrayIndexOutOfBoundsException, which the catch
                // wraps, and later records are not read. A null slot is skipped, but its record
                // still counts toward the total.
                if(ui.q[index] != null) {
                    // The field holds the value times 848157387, with int wrap-around. For
                    // example, -1 stores -848157387, 0 stores 0, 2 stores 1696314774, and 3 wraps
                    // to -1750495135.
                    ui.q[index].u = value * 848157387;
                }

                // Every record read is counted, applied or skipped, so the loop stops after
                // exactly the bound's number of records.
                ++processed;
            }
        } catch (RuntimeException ex) {
            // The tag "az.i()" is the same one used by the instance method i(int, int), so the tag
            // alone does not tell the two apart.
            throw wr.d(ex, new StringBuilder().append("az.i(").append(')').toString());
        }
    }
}
