/*
 * Part of the backend stand-in (see Backend): party-affairs disclosure and inspection matters.
 */
package backend;

class Matters {

    static void register(Backend b) {
    }
}
