/*
 * Command-line tool that reads JSON documents from standard input and sends them in batches to the
 * batch percolator. Each document has its id copied into its data, is re-serialized to JSON and is
 * added to a source builder. When the batch is full or input ends, a blocking request goes to
 * index "document.alerting-0", type "docnews", over a transport client on localhost:9300. Match
 * totals and timing are logged, or shard failures are logged instead, and the client is closed
 * once input is exhausted.
 */
package com.obmebex.fairhair.brumm;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obmebex.elasticsearch.action.BatchPercolateRequestBuilder;
import com.obmebex.elasticsearch.action.BatchPercolateResponse;
import com.obmebex.elasticsearch.action.BatchPercolateResponseItem;
import com.obmebex.elasticsearch.action.BatchPercolateSourceBuilder;
import com.obmebex.fairhair.search.rest.convert.SearchObjectMapperFactory;
import com.obmebex.quiddity.factory.QuiddityObjectSerializer;
import com.obmebex.quiddity.generated.document.Document;
import com.obmebex.quiddity.impl.JsonQuiddityObjectSerializer;
import com.obmebex.quiddity.support.QuiddityObject;
import com.obmebex.reporting.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.elasticsearch.client.Client;
import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.InetSocketTransportAddress;

public class BatchpercBatch {

    /**
     * One serializer is shared by every serialize call in this run.
     */
    static final JsonQuiddityObjectSerializer documentSerializer = new JsonQuiddityObjectSerializer();
    static final Logger logger = new Logger(BatchpercBatch.class);

    private static final Options OPTIONS = new Options();
    /**
     * Options are registered once in the static block below, before main parses anything.
     */
    private static CommandLineParser PARSER = new PosixParser();

    static {
        OPTIONS.addOption("h", "help", false, "Show help");
        OPTIONS.addOption("b", "batchsize", true, "Batch size. [256]");
        OPTIONS.addOption("c", "clustername", true, "Cluster name. [elasticsearch]");
    }

    /**
     * Assumes fairhair and indices using port 9300
     */
    public static void main(String[] args) throws IOException, ParseException {

        CommandLine commandLine = tryParse(args);

        // Defaults to 256; a non-numeric value makes Integer.valueOf throw NumberFormatException
        // and ends the run.
        int batchSize = Integer.valueOf(commandLine.getOptionValue("b", "256"));
        Settings settings = ImmutableSettings.settingsBuilder().put("cluster.name",
                commandLine.getOptionValue("c", "elasticsearch")).build();

        // The cluster name setting must match the target cluster's name for the transport client
        // to use the node.
        Client client = new TransportClient(settings).addTransportAddress(new InetSocketTransportAddress("localhost", 9300));

        ObjectMapper mapper = SearchObjectMapperFactory.getSearchObjectMapper();

        JsonFactory jfactory = mapper.getFactory();
        JsonParser jParser = jfactory.createParser(System.in);

        BatchPercolateRequestBuilder percolate = new BatchPercolateRequestBuilder(client);
        BatchPercolateSourceBuilder sourceBuilder = new BatchPercolateSourceBuilder();

        // Reads consecutive root-level JSON values, so the input can be a stream of concatenated
        // objects rather than one array.
        MappingIterator<QuiddityObject> iterator = mapper.readValues(jParser, QuiddityObject.class);

        int nrOfDocs  = 0;
        while(iterator.hasNext()) {

            // Every value is cast to Document; any other QuiddityObject subtype throws
            // ClassCastException and stops the loop.
            Document document = (Document) iterator.next();
            // Puts the id inside the data so it ends up in the serialized body sent for
            // percolation.
            document._getData().putField("_id", document.getId());

            sourceBuilder.addDoc(new BatchPercolateSourceBuilder.DocBuilder().setDoc(serialize(documentSerializer, document)));

            nrOfDocs++;
            // Sends once batchSize documents have been added, or the input ends. For example, with
            // 256 the 256th document triggers the request.
            if(nrOfDocs >= batchSize || !iterator.hasNext()) {

                long start = System.currentTimeMillis();
                // execute().actionGet() blocks until the response arrives, so only one batch is in
                // flight at a time.
                BatchPercolateResponse response = percolate.setSource(sourceBuilder).setIndices("document.alerting-0").setDocumentType("docnews").execute().actionGet();

                // Only the success branch replaces the builders, so after shard failures the same
                // source builder keeps its documents and they are sent again with the next batch.
                if (response.getShardFailures().length > 0) {
                    logger.infoWithParams("Had shard failures",
                            "failiures", response.getShardFailures());
                } else {
                    // Wall-clock milliseconds from just before sending until the response
                    // returned.
                    long took = System.currentTimeMillis() - start;
                    long hits = 0;
                    // Sums match counts over all documents; three documents matching 2, 0 and 5
                    // queries give 7 hits.
                    for (BatchPercolateResponseItem item : response.getResults()) {
                        hits += item.getMatches().size();
                    }
                    logger.infoWithParams("Got response",
                            "took", took,
                            "hits", hits);

                    // Fresh builders so the next batch starts with no documents.
                    percolate = new BatchPercolateRequestBuilder(client);
                    sourceBuilder = new BatchPercolateSourceBuilder();

                }

                // The counter resets whatever the outcome, so the next send happens after another
                // batchSize documents.
                nrOfDocs = 0;
            }



        }
        client.close();

    }

    /**
     * Writes the quiddity into an in-memory buffer and decodes it as UTF-8; an IOException is
     * rethrown unchecked, which stops main.
     */
    private static <Q extends QuiddityObject> String serialize(QuiddityObjectSerializer serializer , Q quiddity) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            serializer.write(bytes, quiddity);
            return new String(bytes.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Impossible to serialize quiddity payload.", e);
        }
    }

    /**
     * Help exits with status 0, and a parse error prints the message and help and exits with
     * status 1. The trailing null is never returned because System.exit does not return normally.
     */
    private static CommandLine tryParse(String[] args) throws ParseException {
        try {
            CommandLine parsedOptions = PARSER.parse(OPTIONS, args);

            if (parsedOptions.hasOption('h')) {
                printHelp();
                System.exit(0);
            } else {
                return parsedOptions;
            }
        } catch (ParseException e) {
            System.err.println("Failed to parse arguments: " + e.getMessage());
            printHelp();
            System.exit(1);
        }

        return null;
    }

    /**
     * Prints usage, a description, the option list and an example invocation to standard output.
     */
    private static void printHelp() {
        new HelpFormatter().printHelp("batchperc-batch [OPTIONS]",
                "\nReads quiddities from STDIN, batches them up and sends to batchpercolator" + "\n", OPTIONS,
                "Example: tar -xzOf data/docs.tar.gz | bin/batchperc-batch -c fairhair-alerting");
    }
}
