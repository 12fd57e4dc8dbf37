package com.renrato.gosell.ui.modules.messenger.chat.message.service;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.renrato.gosell.GoSellApplication;

/**
 * Wakes the app's job queue from the system job scheduler.
 */
public class MyJobService extends FrameworkJobSchedulerService {

    @Override
    protected JobManager getJobManager() {
        return GoSellApplication.getInstance().getJobManager();
    }
}
