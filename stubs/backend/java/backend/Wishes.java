/*
 * Part of the backend stand-in (see Backend): small wishes, experiences, to-do, services and the mailbox.
 */
package backend;

class Wishes {

    static void register(Backend b) {
    }
}
