package com.velriro.client.hlhc.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static TaskExecutor instance = null;
    private static ExecutorService service = null;

    private TaskExecutor() {
        int num = Runtime.getRuntime().availableProcessors();
        // Twice the core count, e.g. 4 cores give 8 threads; built once, on the first getInstance().
        service = Executors.newFixedThreadPool(num * 2);
    }

    /**
     * Synchronized so two first calls cannot each build a pool.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable run) {
        service.execute(run);
    }
}
