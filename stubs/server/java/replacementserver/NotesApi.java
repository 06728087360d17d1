/*
 * Part of the stand-in for the app's HTTP API server (the real server can't be had): visit notes: list, search, writing a new note.
 */
package replacementserver;

final class NotesApi {

    static void register(ReplacementServer server) {
    }
}
