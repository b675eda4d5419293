/*
 * Boxes a mutable int index, readable directly or through getIndex.
 */
package app.holder;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
