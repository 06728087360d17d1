/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): investment tasks.
 */
package replacementserver;

final class TaskApi {

    static void register(ReplacementServer server) {
    }
}
