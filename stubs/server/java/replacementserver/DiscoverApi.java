/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): discovery feed, articles, enterprise search, startups.
 */
package replacementserver;

final class DiscoverApi {

    static void register(ReplacementServer server) {
    }
}
