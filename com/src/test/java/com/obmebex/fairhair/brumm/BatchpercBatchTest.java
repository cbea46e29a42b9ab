package com.obmebex.fairhair.brumm;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.obmebex.elasticsearch.TestNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.node.Node;
import org.junit.Test;

public class BatchpercBatchTest {

    private static boolean transportPortFree() {
        try (ServerSocket socket = new ServerSocket(9300, 1, InetAddress.getByName("127.0.0.1"))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String document(String id, String title) {
        // One JSON document per line, with the newline separating them on standard input; id and
        // title go in unescaped.
        return "{\"_quiddityType\":\"document.Document\",\"id\":\"" + id + "\",\"title\":\"" + title + "\"}\n";
    }

    /**
     * The command reaches the node on localhost:9300 only, so the test is skipped when another node
     * holds that port.
     */
    @Test
    public void sendsBatchesAndLogsTheirHits() throws Exception {
        assumeTrue("port 9300 is taken", transportPortFree());
        Node node = TestNode.start(ImmutableSettings.settingsBuilder().put("cluster.name", "batchperc-batch-test")
                .put("network.host", "127.0.0.1").put("transport.tcp.port", 9300).put("discovery.zen.ping.multicast.enabled", false));
        InputStream systemIn = System.in;
        PrintStream systemErr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            TestNode.createIndex(node.client(), "document.alerting-0",
                    "volvo", "{\"query\":{\"match\":{\"title\":\"volvo\"}},\"groupId\":\"cars\"}",
                    "election", "{\"query\":{\"match\":{\"title\":\"election\"}},\"groupId\":\"politics\"}");
            System.setIn(new ByteArrayInputStream((document("a", "Volvo") + document("b", "Election") + document("c", "Volvo election")
                    + document("d", "Volvo") + document("e", "Election")).getBytes("UTF-8")));
            System.setErr(new PrintStream(log, true));
            BatchpercBatch.main(new String[] {"-b", "2", "-c", "batchperc-batch-test"});
        } finally {
            System.setIn(systemIn);
            System.setErr(systemErr);
            node.close();
        }
        // The expected log fits batches of two: a and b give 1 + 1 = 2 hits, c and d give 2 + 1 =
        // 3, and e alone gives 1; (?s) lets .* cross line breaks.
        assertTrue(log.toString(), log.toString().matches("(?s).*Got response took=\\d+ hits=2\n.*Got response took=\\d+ hits=3\n.*Got response took=\\d+ hits=1\n.*"));
    }
}
