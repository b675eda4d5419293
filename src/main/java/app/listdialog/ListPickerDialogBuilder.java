/*
 * Builds and shows a single-choice dialog over a fixed list, with no presenter, paging or search.
 * The given items go straight into a RadioListAdapter, and tapping one reports its position to the
 * callback, then dismisses the dialog. build hides the search box, buttons, progress and empty
 * state, sizes the list to its content with small vertical padding, and shows the dialog.
 */
package app.listdialog;

import android.content.Context;
import android.text.TextUtils;

import app.view.widget.RadioItem;
import app.view.widget.RadioListAdapter;

import java.util.List;

import org.meldafen.ecdc.ui.common.dialog.list.ListInputDialog;

public class ListPickerDialogBuilder {

    public Context a;
    public IndexCallback f;
    public List<RadioItem> b;
    public String c;
    public String d;

    public int e = -1;

    public ListPickerDialogBuilder(Context context, List<RadioItem> items, IndexCallback itemSelectedListener) {
        a = context;
        b = items;
        f = itemSelectedListener;
    }

    /**
     * Stored value becomes the first argument of the RadioListAdapter constructor; -1 stays unless
     * this is called.
     */
    public ListPickerDialogBuilder setSelectedIndex(int i) {
        e = i;
        return this;
    }

    private void onItemChosen(ListInputDialog dialog, int position) {
        f.onIndexSelected(position);
        dialog.hideKeyboardAndDismiss();
    }

    public ListPickerDialogBuilder setTitleResId(int resId) {
        c = a.getString(resId);
        return this;
    }

    public ListPickerDialogBuilder setTitle(String s) {
        c = s;
        return this;
    }

    /**
     * Each call creates and shows a new dialog over the same item list; the title row is hidden
     * when no title was set.
     */
    public ListInputDialog build() {
        ListInputDialog dialog = new ListInputDialog(a);

        dialog.setDialogTitle(c);
        dialog.setTitleVisible(!TextUtils.isEmpty(c));

        dialog.setSubtitle(d);
        dialog.setSubtitleVisible(!TextUtils.isEmpty(d));


        dialog.setEmptyState(false, false);
        dialog.setSearchVisible(false);
        dialog.setButtonActionVisible(false);

        dialog.setImageActionButtonVisible(false);
        dialog.setTextActionButtonVisible(false);
        dialog.setProgressVisible(false);

        RadioListAdapter adapter = new RadioListAdapter(e, a, (i) -> {
            onItemChosen(dialog, i);
        }, true);
        adapter.setItems(b);
        dialog.setListPaddingDp(0, 5, 0, 5);
        dialog.wrapContentHeight();
        dialog.setAdapter(adapter);
        dialog.show();
        return dialog;
    }
}
