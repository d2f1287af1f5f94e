/*
 * Makes ThreadPoolExecutors whose threads carry a per-pool name and run as daemons.
 */
package app.framework.common.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {

    private ThreadPools() {
    }

    /** A pool of core..max named threads over an unbounded queue; idle threads above core end after 30 s. */
    public static ThreadPoolExecutor newExecutor(int core, int max, final String name) {
        final AtomicInteger count = new AtomicInteger();
        // The queue is unbounded, so extra tasks wait in it rather than starting threads beyond
        // core.
        return new ThreadPoolExecutor(core, max, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // Numbering starts at 1 for each pool, so name "io" gives io-1, io-2.
                        Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                        // Daemon threads do not keep the JVM alive.
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }
}
