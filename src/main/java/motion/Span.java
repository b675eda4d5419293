/*
 * Index range ordered by startIndex only; endIndex plays no part in comparison.
 */
package motion;

public class Span implements Comparable<Span> {
    public int startIndex;
    public int endIndex;

    @Override
    public int compareTo(Span other) {
        return Integer.compare(startIndex, other.startIndex);
    }
}
