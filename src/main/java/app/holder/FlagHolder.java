/*
 * Boxes a mutable boolean, readable through the public field or getFlag.
 */
package app.holder;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
