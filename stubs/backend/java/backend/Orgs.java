/*
 * Part of the backend stand-in (see Backend): organisations, members, cadres and their typed lists.
 */
package backend;

class Orgs {

    static void register(Backend b) {
    }
}
