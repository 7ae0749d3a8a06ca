/*
 * Part of the backend stand-in (see Backend): meeting management, seals, tasks, propaganda and dues.
 */
package backend;

class Affairs {

    static void register(Backend b) {
    }
}
