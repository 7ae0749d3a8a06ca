/*
 * Part of the backend stand-in (see Backend): news, articles and organisation life.
 */
package backend;

class News {

    static void register(Backend b) {
    }
}
