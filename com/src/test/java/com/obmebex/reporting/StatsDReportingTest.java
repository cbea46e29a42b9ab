/*
 * Tests the StatsD reporters end to end by binding a UDP socket on a free local port, pointing the
 * configuration at it and reading the datagrams back as text. A fake clock makes timer values
 * predictable: every reading adds 250 ms, so a timer started and stopped reads exactly 250.
 * Packets are gathered into a set, so send order does not matter. Each metric name is prefixed by
 * host, application and version, plus any pushed steps.
 */
package com.obmebex.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableSet;
import com.obmebex.reporting.metrics.ApplicationHostNameProvider;
import com.obmebex.reporting.metrics.Metric;
import com.obmebex.reporting.metrics.MetricsReporter;
import com.obmebex.reporting.metrics.MetricsReporterBuilder;
import com.obmebex.reporting.metrics.MetricsReportingConfiguration;
import com.obmebex.reporting.metrics.OutstandingMetricsReporter;
import com.obmebex.reporting.metrics.RunningTimer;
import com.obmebex.reporting.metrics.TimeProvider;
import com.obmebex.reporting.metrics.statsd.StatsDMetricsReporterFactory;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StatsDReportingTest {

    private DatagramSocket socket;
    /**
     * Each reading advances 250 ms.
     */
    private final TimeProvider clock = new TimeProvider() {
        private long now = 1000;

        @Override
        public synchronized long millis() {
            // Adding before returning makes the first reading 1250 and any two successive readings
            // differ by exactly 250.
            now += 250;
            return now;
        }
    };

    @Before
    public void openSocket() throws Exception {
        // Port 0 lets the system pick a free port; the five-second timeout makes receive throw
        // rather than hang when a packet never comes.
        socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        socket.setSoTimeout(5000);
    }

    @After
    public void closeSocket() {
        socket.close();
    }

    private Set<String> receive(int count) throws Exception {
        Set<String> packets = new HashSet<String>();
        for (int i = 0; i < count; i++) {
            // 512 bytes is ample for one metric line; a longer datagram would be cut to this size.
            DatagramPacket packet = new DatagramPacket(new byte[512], 512);
            socket.receive(packet);
            packets.add(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
        }
        return packets;
    }

    private MetricsReportingConfiguration configuration() {
        // Unlike the four-argument form, this fixes the host part of every name to host1 and uses
        // the fake clock.
        return new MetricsReportingConfiguration("127.0.0.1", socket.getLocalPort(), "app", "7", clock, "host1");
    }

    @Test
    public void reporterSendsCountersGaugesAndTimers() throws Exception {
        MetricsReporter reporter = new ReportingFactory(
                new MetricsReportingConfiguration("127.0.0.1", socket.getLocalPort(), "app", "7")).getMetricsReporter();
        reporter.reportCount("docs", 3);
        reporter.reportGauge("queue", 5);
        reporter.reportTimer("took", 250L);

        // Without an explicit host name, the namespace starts with the name
        // ApplicationHostNameProvider gives.
        String namespace = new ApplicationHostNameProvider().getApplicationHostName() + ".app.7.";
        // StatsD line format: name:value followed by |c for counts, |g for gauges and |ms for
        // timers.
        assertEquals(ImmutableSet.of(namespace + "docs:3|c", namespace + "queue:5|g", namespace + "took:250|ms"), receive(3));
    }

    @Test
    public void builderStepsPrefixNamesAndTimerStopsOnlyOnce() throws Exception {
        MetricsReporterBuilder builder = new ReportingFactory(configuration()).getMetricsReporterBuilderFactory().newReporterBuilder();
        builder.pushStep("ingest");
        builder.pushStep("parse");
        MetricsReporter parseReporter = builder.getReporter();
        // parseReporter was taken before the pop, so it keeps the ingest.parse prefix; the next
        // getReporter call has only ingest.
        builder.popStep();
        // A count without a value sends 1.
        builder.getReporter().reportCount("docs");
        RunningTimer timer = parseReporter.startTimer("took");
        timer.stop();
        try {
            timer.stop();
            fail("second stop must throw");
        } catch (IllegalStateException expected) {
            // stopped already
        }
        // took:250 is one step of the fake clock between start and stop.
        assertEquals(ImmutableSet.of("host1.app.7.ingest.docs:1|c", "host1.app.7.ingest.parse.took:250|ms"), receive(2));
    }

    @Test
    public void passedMetricReportsCountsGaugeAndTimer() throws Exception {
        OutstandingMetricsReporter reporter = new OutstandingMetricsReporter(
                new StatsDMetricsReporterFactory().createReporter(configuration(), "step"));
        Metric metric = new Metric("parse", reporter, new AtomicInteger(), ReportingFactory.getLogger("metric"), "Parsing.");
        metric.pass();

        String name = "host1.app.7.step.parse";
        // A passed metric sends five packets: sent count, gauge up to 1, time taken, done count
        // and gauge back to 0, each name derived from the metric name.
        assertEquals(ImmutableSet.of(name + "-sent:1|c", name + ":1|g", name + "-took-ms:250|ms", name + "-done:1|c", name + ":0|g"),
                receive(5));
    }
}
