package com.velriro.client.hlhc.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoolManager {

    private static PoolManager instance = null;
    private static ExecutorService service = null;

    private PoolManager() {
        int num = Runtime.getRuntime().availableProcessors();
        // Twice the core count, e.g. 4 cores give 8 threads; built once, on the first create().
        service = Executors.newFixedThreadPool(num * 2);
    }

    /**
     * Synchronized so two first calls cannot each build a pool.
     */
    public static synchronized PoolManager create() {
        if (instance == null) {
            instance = new PoolManager();
        }
        return instance;
    }

    public void addTask(Runnable run) {
        service.execute(run);
    }
}
