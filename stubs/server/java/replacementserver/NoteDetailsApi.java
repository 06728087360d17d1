/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): note details, publishing, contacts, labels, pickers, note history.
 */
package replacementserver;

final class NoteDetailsApi {

    static void register(ReplacementServer server) {
    }
}
