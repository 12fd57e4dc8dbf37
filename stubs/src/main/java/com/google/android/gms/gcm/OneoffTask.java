// Stand-in for the unserved play-services-gcm: only the members jobqueue's GcmScheduler uses. GCM scheduling is not rebuilt.
package com.google.android.gms.gcm;

import android.app.Service;
import android.os.Bundle;

public class OneoffTask extends Task {
    private OneoffTask() {
    }

    /** Takes the task's settings; with scheduling not rebuilt, none of them is kept. */
    public static class Builder {
        public Builder setRequiredNetwork(int requiredNetworkState) {
            return this;
        }

        public Builder setPersisted(boolean isPersisted) {
            return this;
        }

        public Builder setService(Class<? extends Service> service) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public Builder setExtras(Bundle extras) {
            return this;
        }

        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask();
        }
    }
}
