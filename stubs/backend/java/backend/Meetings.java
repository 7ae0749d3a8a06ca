/*
 * Part of the backend stand-in (see Backend): meetings, courses, activities, unions and sign-in.
 */
package backend;

class Meetings {

    static void register(Backend b) {
    }
}
