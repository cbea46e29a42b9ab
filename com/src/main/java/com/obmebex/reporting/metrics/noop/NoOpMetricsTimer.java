/*
 * Timer whose stop does nothing, so repeated stops never fail.
 */
package com.obmebex.reporting.metrics.noop;

import com.obmebex.reporting.metrics.RunningTimer;

class NoOpMetricsTimer implements RunningTimer {

    @Override
    public void stop() {

    }
}
