/*
 * Runs submitted callables one at a time, in submission order, on a single shared background
 * thread kept for the life of the process.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台单线程执行任务
 */
public class BackgroundTask {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static <T> void execute(Callable<T> task) {
        executor.submit(task);
    }
}
