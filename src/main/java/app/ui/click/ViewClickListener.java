/*
 * Forwards a view click to a callback, together with the list position fixed when the listener was
 * created. The position does not follow later changes to the list.
 */
package app.ui.click;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public final int position;
    public final ClickCallback callback;

    public ViewClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

}
