/*
 * Callback that receives the position of a chosen list item.
 */
package app.listdialog;

public interface IndexCallback {
    public void onIndexSelected(int index);

}
