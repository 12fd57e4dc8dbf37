package com.renrato.gosell.ui.modules.messenger.chat.message.service;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.renrato.gosell.GoSellApplication;

/**
 * Wakes the app's job queue through Play services on devices before Lollipop.
 */
public class MyGcmJobService extends GcmJobSchedulerService {

    @Override
    protected JobManager getJobManager() {
        return GoSellApplication.getInstance().getJobManager();
    }
}
