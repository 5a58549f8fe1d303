package com.draneza.yntour.map;

import com.draneza.yntour.core.StoppableThread;

final class TimeoutPollThread extends StoppableThread {

    final BaseFragment fragment;


    TimeoutPollThread(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The stop flag is only checked between sleeps, so stopping can take about 5 s.
        while (!isStopped()) {
            // The first throttle call never sleeps because lastPageChangeTime starts at 0. After
            // sleeping 4 s, the second call sets lastPageChangeTime and ticks. From then on, each
            // throttle waits about 5 s and ticks.
            if (BaseFragment.throttle(fragment) != 0L) {
                try {
                    Thread.sleep(4000);
                } catch (Exception e) {
                }

                long now = BaseFragment.throttle(fragment);
                if (now != 0L) {
                    fragment.lastPageChangeTime = now;
                    fragment.handler.sendEmptyMessage(BaseFragment.MSG_TICK);
                }
            }
        }
    }
}
