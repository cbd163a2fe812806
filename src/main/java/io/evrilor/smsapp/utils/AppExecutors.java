package io.evrilor.smsapp.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * App-wide executors. diskIO is a single background thread, so database reads made through it
 * (the paged lists' fetch executor) run one after another and never on the main thread.
 */
public class AppExecutors {

    private static AppExecutors instance;

    private final Executor diskIO;

    private AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
    }

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
