/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): messages, collections, follows, statistics.
 */
package replacementserver;

final class MyApi {

    static void register(ReplacementServer server) {
    }
}
