/*
 * Part of the backend stand-in (see Backend): organisations, members, cadres and their typed lists.
 */
package backend;

class Orgs {

    static void register(Backend b) {
        // Organisations, all or of one level (orgType).
        b.on("org/list", r -> b.page(b.filter("orgs", r, "orgType"), r));
    }
}
