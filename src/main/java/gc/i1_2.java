/*
 * Passes each call to the same-named static method of j1_2 with the same arguments. a and b return
 * its r_2 result, while c and d return nothing.
 */
package gc;

import java.util.concurrent.CancellationException;

public final class i1_2 {
    public static final r_2 a(e1_2 job) {
        return j1_2.a(job);
    }

    public static r_2 b(e1_2 job, int i, Object obj) {
        return j1_2.b(job, i, obj);
    }

    public static final void c(qb.g_2 context, CancellationException e) {
        j1_2.c(context, e);
    }

    public static void d(qb.g_2 context, CancellationException e, int i, Object obj) {
        j1_2.d(context, e, i, obj);
    }
}
