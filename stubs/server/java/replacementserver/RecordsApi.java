/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): enterprise records: court, credit, intellectual property, websites, news.
 */
package replacementserver;

final class RecordsApi {

    static void register(ReplacementServer server) {
    }
}
