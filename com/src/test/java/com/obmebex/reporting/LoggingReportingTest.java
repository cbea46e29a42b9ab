/*
 * Tests the logging metrics reporter and Logger by redirecting System.err into a buffer before
 * each test and restoring it after, then searching the captured text for expected lines. Each
 * report call is expected to log one line of level, logger name and message followed by key=value
 * pairs. It also checks that a logging timer stops only once and that a failed Metric reports its
 * counters and gauge, logs the cause, and refuses a later pass.
 */
package com.obmebex.reporting;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obmebex.quiddity.generated.document.Document;
import com.obmebex.quiddity.support.QuiddityStore;
import com.obmebex.reporting.logging.Logger;
import com.obmebex.reporting.metrics.Metric;
import com.obmebex.reporting.metrics.MetricsReporter;
import com.obmebex.reporting.metrics.OutstandingMetricsReporter;
import com.obmebex.reporting.metrics.RunningTimer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoggingReportingTest {

    /**
     * Logger name and separator that begin every line the only-logging reporter writes.
     */
    private static final String REPORTER = "com.obmebex.reporting.metrics.log.OnlyLoggingMetricsReporter - ";

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream systemErr;

    @Before
    public void captureLog() {
        systemErr = System.err;
        // Capture must start before any logging in the test; restoreLog puts the real stream back
        // even when an assertion fails.
        System.setErr(new PrintStream(log, true));
    }

    @After
    public void restoreLog() {
        System.setErr(systemErr);
    }

    /**
     * Checks containment only, not order, so expected lines may appear anywhere in the captured
     * output.
     */
    private void assertLogged(String... lines) {
        for (String line : lines) {
            assertTrue(line + " not in " + log, log.toString().contains(line));
        }
    }

    @Test
    public void loggingReporterLogsMessagesWithTheirPairs() {
        MetricsReporter reporter = ReportingFactory.getOnlyLoggingMetricsReporter();
        Document document = new Document(new QuiddityStore());
        document._getData().putField("id", "d1");
        reporter.reportReceived(document);
        // A document without an id; the expected WARN line names it by its type instead.
        reporter.reportFailed(new Document(new QuiddityStore()));
        reporter.reportCount("docs", 3);
        reporter.reportGauge("queue", 5);
        // A String array value is written as {s1,s2} and a long as its plain digits.
        ReportingFactory.getLogger("batch").errorWithParams("Had failures", "failures", new String[]{"s1", "s2"}, "took", 7L);

        assertLogged("INFO " + REPORTER + "Received quiddity id=d1",
                "WARN " + REPORTER + "Failed quiddity type=document.Document",
                "INFO " + REPORTER + "Count reported docs=3",
                "INFO " + REPORTER + "Gauge reported queue=5",
                "ERROR batch - Had failures failures={s1,s2} took=7");
    }

    @Test
    public void loggingTimerStopsOnlyOnce() {
        RunningTimer timer = ReportingFactory.getOnlyLoggingMetricsReporter().startTimer("took");
        timer.stop();
        // Only the prefix is checked, as the elapsed value is not fixed.
        assertLogged(REPORTER + "Timer stopped took=");
        try {
            timer.stop();
            fail("second stop must throw");
        } catch (IllegalStateException expected) {
            // stopped already
        }
    }

    @Test
    public void failedMetricReportsItsCountsAndLogsTheCause() {
        AtomicInteger outstanding = new AtomicInteger();
        // The outstanding counter starts at 0; creating the metric reports one sent and raises the
        // gauge to 1.
        Metric metric = new Metric("parse", new OutstandingMetricsReporter(ReportingFactory.getOnlyLoggingMetricsReporter()),
                outstanding, new Logger("metric"), "Parsing.", "doc", "d1");
        // Failing reports parse-failed, drops the gauge back to 0 and logs the cause with the
        // extra pairs; active=0 matches the gauge after the drop.
        metric.fail(new RuntimeException("boom"), "step", 2);
        metric.pass();

        assertLogged(REPORTER + "Count reported parse-sent=1", REPORTER + "Gauge reported parse=1",
                REPORTER + "Count reported parse-failed=1", REPORTER + "Gauge reported parse=0",
                "WARN metric - Failed 'parse'. Parsing. step=2 active=0 exception=java.lang.RuntimeException: boom",
                "WARN metric - Attempted pass on closed metric parse");
        // A failed metric reports neither a done count nor a timer, even after the later pass.
        assertTrue(!log.toString().contains("parse-done") && !log.toString().contains("Timer stopped"));
    }
}
