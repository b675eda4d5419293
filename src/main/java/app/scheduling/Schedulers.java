/*
 * Provides shared RxJava schedulers of the single, computation, io and new-thread kinds. Each one
 * is set once at class load through an RxJavaPlugins init hook. Every getter passes the stored
 * scheduler through the matching on-hook on each call, so a handler installed later still replaces
 * it. fromExecutor instead wraps a caller-supplied executor.
 */
package app.scheduling;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Each field holds what RxJavaPlugins returns for its factory; the factory itself leaves creation of the
 * instance to a holder class.
 */
public final class Schedulers {

    public static final Scheduler singleScheduler =
            RxJavaPlugins.initSingleScheduler(new SingleFactory());

    public static final Scheduler computationScheduler =
            RxJavaPlugins.initComputationScheduler(new ComputationFactory());

    public static final Scheduler ioScheduler =
            RxJavaPlugins.initIoScheduler(new IoFactory());

    public static final Scheduler newThreadScheduler;


    static {
        // Static initializers run top to bottom, so the three fields above are already set when
        // this runs, and it runs before the new-thread field is assigned.
        TrampolineScheduler.instance();
        newThreadScheduler =
                RxJavaPlugins.initNewThreadScheduler(new NewThreadFactory());
    }

    public static final class SingleFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    /**
     * The JVM initializes this holder only when a factory first reads it, so its scheduler is
     * built then, and only once. The other holders work the same way.
     */
    public static final class SingleHolder {
        public static final Scheduler scheduler =
                new SingleScheduler();
    }

    public static final class ComputationFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    public static final class IoFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    public static final class NewThreadFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    public static final class NewThreadHolder {
        public static final Scheduler scheduler =
                new NewThreadScheduler();
    }

    public static final class IoHolder {
        public static final Scheduler scheduler = new IoScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler scheduler = new ComputationScheduler();
    }

    /**
     * Returns the stored scheduler, unless an on-hook handler is set, in which case the handler's
     * result is returned.
     */
    public static Scheduler getComputation() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Each call returns a new scheduler wrapping the executor, and, unlike the getters, it passes
     * through no RxJavaPlugins hook.
     */
    public static Scheduler fromExecutor(Executor executor) {
        return new ExecutorScheduler(executor, false);
    }

    public static Scheduler getIo() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    public static Scheduler getNewThread() {
        return RxJavaPlugins.onNewThreadScheduler(newThreadScheduler);
    }

    public static Scheduler getSingle() {
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }
}
