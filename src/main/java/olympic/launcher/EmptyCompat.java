/*
 * Empty class holding no state, with only a public no-argument constructor.
 */
package olympic.launcher;

public class EmptyCompat {
    public EmptyCompat() {
    }
}
