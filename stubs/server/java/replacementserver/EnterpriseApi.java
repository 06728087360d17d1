/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): enterprise details hub, registration, relations, annual reports, communication records.
 */
package replacementserver;

final class EnterpriseApi {

    static void register(ReplacementServer server) {
    }
}
