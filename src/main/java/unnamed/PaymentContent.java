package unnamed;

import com.dravovio.app.R;

import java.util.Iterator;

/**
 * One content block shared by several call sites, with kind choosing what g renders.
 */
public final class PaymentContent implements rs0 {

    /**
     * Chooses the branch in g. Values 0 to 8 each have their own block, and any other value
     * renders the wallet row.
     */
    public final byte kind;
    /**
     * g reads only b, j, s and w from this.
     */
    public final pu state;

    public PaymentContent(pu colors, byte kind) {
        this.kind = kind;
        this.state = colors;
    }

    @Override
    public final Object g(Object composer, Object changed) {
        byte kind = this.kind;
        b61 updater = eb1.W;
        yn1 modifier = yn1.b;
        be3 unit = be3.a;
        pu state = this.state;
        switch (kind) {
            case 0 -> {
                jt0 composerImpl = (jt0) composer;
                // The low bits of changed decide whether to render. For example, changed = 2
                // passes 0 and false to N, and changed = 3 passes 1 and true. When N returns
                // false, Q is called instead and nothing is emitted.
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    kl1 measurePolicy = mm.c(mt.m, false);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    z22 localMap = composerImpl.l();
                    bo1 materialized = b14.e(composerImpl, modifier);
                    ey.d.getClass();
                    // Each layout-emitting branch pairs this Z() with the p(true) at its end.
                    // Removing either side leaves the composer's groups unbalanced.
                    composerImpl.Z();
                    // Exactly one of k(updater) or i0() runs, and it must come before the q04.l
                    // calls that set the node's values.
                    if (composerImpl.S) {
                        composerImpl.k(updater);
                    } else {
                        composerImpl.i0();
                    }
                    q04.l(m44.n, composerImpl, measurePolicy);
                    q04.l(m44.m, composerImpl, localMap);
                    // The hash is boxed here because q04.l takes it as an Object value for key
                    // m44.o.
                    Integer keyHash = compositeKeyHash;
                    q04.l(m44.o, composerImpl, keyHash);
                    q04.k(composerImpl);
                    q04.l(m44.l, composerImpl, materialized);
                    qz1 icon = r14.c(R.drawable.ms_check_circle, 0, composerImpl);
                    long tint = state.b;
                    g01.a(icon, null, tq2.e(modifier, 46.0F), tint, composerImpl, 440, 0);
                    composerImpl.p(true);
                } else {
                    composerImpl.Q();
                }
            }
            case 1 -> {
                jt0 composerImpl = (jt0) composer;
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    bo1 padded = h14.i(modifier, 14.0F);
                    xk alignment = mt.s;
                    rg2 rowPolicy = qg2.a(new de(12.0F, true, new aj0((byte) 4)), alignment, composerImpl, 54);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    z22 localMap = composerImpl.l();
                    bo1 materialized = b14.e(composerImpl, padded);
                    ey.d.getClass();
                    composerImpl.Z();
                    if (composerImpl.S) {
                        composerImpl.k(updater);
                    } else {
                        composerImpl.i0();
                    }
                    q04.l(m44.n, composerImpl, rowPolicy);
                    q04.l(m44.m, composerImpl, localMap);
                    Integer keyHash = compositeKeyHash;
                    q04.l(m44.o, composerImpl, keyHash);
                    q04.k(composerImpl);
                    q04.l(m44.l, composerImpl, materialized);
                    long warningColor = state.j;
                    // The tint and the 0.16 variant are both derived from warningColor, so
                    // changing state.j moves both.
                    k04.d(R.drawable.ms_warning, warningColor, ju.b(0.16F, warningColor), 0.0F, composerImpl, 0, 8);
                    String text = hr3.h(R.string.legal_draft, composerImpl);
                    p73 style = ((nc3) composerImpl.j(pc3.a)).k;
                    u63.b(text, new ub1(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131068);
                    composerImpl.p(true);
                } else {
                    composerImpl.Q();
                }
            }
            case 2 -> {
                jt0 composerImpl = (jt0) composer;
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // Kinds 2 and 4 pass a string resource as the second argument. Kinds 5 to 7
                    // pass null there.
                    g01.a(r14.c(R.drawable.ms_close, 0, composerImpl), hr3.h(R.string.close, composerImpl), null, state.b, composerImpl, 8, 4);
                } else {
                    composerImpl.Q();
                }
            }
            case 3 -> {
                jt0 composerImpl = (jt0) composer;
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    String text = hr3.h(R.string.pay_view_only, composerImpl);
                    p73 style = ((nc3) composerImpl.j(pc3.a)).l;
                    long textColor = state.s;
                    // Of the four values given to h14.m, only the second (10) is nonzero.
                    u63.b(text, h14.m(modifier, 0.0F, 10.0F, 0.0F, 0.0F, 13), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 48, 0, 131064);
                } else {
                    composerImpl.Q();
                }
            }
            case 4 -> {
                jt0 composerImpl = (jt0) composer;
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    g01.a(r14.c(R.drawable.ms_copy, 0, composerImpl), hr3.h(R.string.pay_copy, composerImpl), tq2.e(modifier, 16.0F), state.s, composerImpl, 392, 0);
                } else {
                    composerImpl.Q();
                }
            }
            case 5 -> {
                jt0 composerImpl = (jt0) composer;
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    g01.a(r14.c(R.drawable.ms_link_off, 0, composerImpl), null, null, state.w, composerImpl, 56, 4);
                } else {
                    composerImpl.Q();
                }
            }
            case 6 -> {
                jt0 composerImpl = (jt0) composer;
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    g01.a(r14.c(R.drawable.ms_chevron_right, 0, composerImpl), null, null, state.s, composerImpl, 56, 4);
                } else {
                    composerImpl.Q();
                }
            }
            case 7 -> {
                jt0 composerImpl = (jt0) composer;
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    g01.a(r14.c(R.drawable.ms_delete_sweep, 0, composerImpl), null, null, state.w, composerImpl, 56, 4);
                } else {
                    composerImpl.Q();
                }
            }
            case 8 -> {
                jt0 composerImpl = (jt0) composer;
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    bo1 padded = h14.i(modifier, 14.0F);
                    rg2 rowPolicy = qg2.a(new de(10.0F, true, new aj0((byte) 4)), mt.r, composerImpl, 6);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    z22 localMap = composerImpl.l();
                    bo1 materialized = b14.e(composerImpl, padded);
                    ey.d.getClass();
                    composerImpl.Z();
                    if (composerImpl.S) {
                        composerImpl.k(updater);
                    } else {
                        composerImpl.i0();
                    }
                    q04.l(m44.n, composerImpl, rowPolicy);
                    q04.l(m44.m, composerImpl, localMap);
                    Integer keyHash = compositeKeyHash;
                    q04.l(m44.o, composerImpl, keyHash);
                    q04.k(composerImpl);
                    q04.l(m44.l, composerImpl, materialized);
                    qz1 icon = r14.c(R.drawable.ms_error, 0, composerImpl);
                    long errorColor = state.w;
                    g01.a(icon, null, tq2.e(modifier, 20.0F), errorColor, composerImpl, 440, 0);
                    String title = hr3.h(R.string.sms_failed_reason, composerImpl);
                    p73 style = ((nc3) composerImpl.j(pc3.a)).k;
                    // The icon and the title both use state.w, so they always share a colour.
                    u63.b(title, null, state.w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131066);
                    composerImpl.p(true);
                } else {
                    composerImpl.Q();
                }
            }
            default -> {
                jt0 composerImpl = (jt0) composer;
                if (composerImpl.N(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    bo1 padded = h14.l(modifier, 14.0F, 6.0F, 6.0F, 6.0F);
                    xk alignment = mt.s;
                    rg2 rowPolicy = qg2.a(new de(8.0F, true, new aj0((byte) 4)), alignment, composerImpl, 54);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    z22 localMap = composerImpl.l();
                    bo1 materialized = b14.e(composerImpl, padded);
                    ey.d.getClass();
                    composerImpl.Z();
                    if (composerImpl.S) {
                        composerImpl.k(updater);
                    } else {
                        composerImpl.i0();
                    }
                    q04.l(m44.n, composerImpl, rowPolicy);
                    q04.l(m44.m, composerImpl, localMap);
                    Integer keyHash = compositeKeyHash;
                    q04.l(m44.o, composerImpl, keyHash);
                    q04.k(composerImpl);
                    q04.l(m44.l, composerImpl, materialized);
                    String title = hr3.h(R.string.works_with, composerImpl);
                    p73 style = ((nc3) composerImpl.j(pc3.a)).m;
                    u63.b(title, null, state.s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131066);
                    // W opens an inner group that the first p(false) closes before p(true) closes
                    // the row. Keep that nesting order.
                    composerImpl.W(618526879);
                    // one entry per supported wallet
                    Iterator iterator = du.i(new String[]{"bkash", "nagad", "rocket", "upay"}).iterator();
                    // Entries are emitted in list order, each with the same 28 size and flag 48.
                    while (iterator.hasNext()) {
                        i14.a((String) iterator.next(), 28.0F, composerImpl, 48);
                    }
                    composerImpl.p(false);
                    composerImpl.p(true);
                } else {
                    composerImpl.Q();
                }
            }
        }
        // Every kind returns the same unit object, including the skipped ones.
        return unit;
    }
}
