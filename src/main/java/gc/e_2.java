/*
 * Forwards each call unchanged to the same-named static method of f_2, passing scope, context,
 * start and block, plus i and obj for b.
 */
package gc;

import yb.p_2;

public final class e_2 {
    public static final e1_2 a(g0_2 scope, qb.g_2 context, i0_2 start,
            p_2<? super g0_2, ? super qb.d_2<? super nb.l_2>, ? extends Object> block) {
        return f_2.a(scope, context, start, block);
    }

    public static e1_2 b(g0_2 scope, qb.g_2 context, i0_2 start, p_2 block, int i, Object obj) {
        return f_2.b(scope, context, start, block, i, obj);
    }
}
