/*
 * Part of the backend stand-in (see Backend): inspection, case warnings, theme education and reports.
 */
package backend;

class Inspection {

    static void register(Backend b) {
    }
}
