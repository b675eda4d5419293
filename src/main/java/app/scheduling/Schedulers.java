package app.scheduling;

import eb.b_2;
import eb.d_2;
import eb.f_2;
import eb.g_2;
import eb.n_2;
import eb.o_2;
import gb.a_2;
import ra.j_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Each field holds what a_2 returns for its factory; the factory itself leaves creation of the
 * instance to a holder class.
 */
public final class Schedulers {

    public static final j_2 singleScheduler =
            a_2.h(new SingleFactory());

    public static final j_2 trampolineScheduler =
            a_2.e(new TrampolineFactory());

    public static final j_2 ioScheduler =
            a_2.f(new IoFactory());

    public static final j_2 computationScheduler;


    static {
        // Static initializers run top to bottom, so the three fields above are already set when
        // this runs, and it runs before the computation field is assigned.
        o_2.g();
        computationScheduler =
                a_2.g(new ComputationFactory());
    }

    public static final class SingleFactory implements Callable<j_2> {
        @Override
        public j_2 call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    /**
     * Holder idiom: the JVM creates scheduler only on first access to this class, from inside
     * call(), and class initialization makes that creation happen once across threads.
     */
    public static final class SingleHolder {
        public static final j_2 scheduler =
                new n_2();
    }

    public static final class TrampolineFactory implements Callable<j_2> {
        @Override
        public j_2 call() throws Exception {
            return TrampolineHolder.scheduler;
        }
    }

    public static final class IoFactory implements Callable<j_2> {
        @Override
        public j_2 call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    public static final class ComputationFactory implements Callable<j_2> {
        @Override
        public j_2 call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    public static final class ComputationHolder {
        public static final j_2 scheduler =
                new g_2();
    }

    public static final class IoHolder {
        public static final j_2 scheduler = new f_2();
    }

    public static final class TrampolineHolder {
        public static final j_2 scheduler = new b_2();
    }

    public static j_2 getTrampoline() {
        return a_2.l(trampolineScheduler);
    }

    /**
     * Builds a new instance on every call; nothing is cached or shared with the fields above.
     */
    public static j_2 fromExecutor(Executor executor) {
        return new d_2(executor, false);
    }

    public static j_2 getIo() {
        return a_2.n(ioScheduler);
    }

    public static j_2 getComputation() {
        return a_2.o(computationScheduler);
    }

    public static j_2 getSingle() {
        return a_2.q(singleScheduler);
    }
}
