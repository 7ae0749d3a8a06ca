/*
 * Part of the backend stand-in (see Backend): home banner, models, member shows, video courses and activities.
 */
package backend;

class Home {

    static void register(Backend b) {
    }
}
