package app.listdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.paging.PageLoader;
import app.resources2.StringResourceIds;

import org.meldafen.ecdc.ui.common.dialog.list.ListInputDialog;

/**
 * Collects dialog options in public fields and applies them in build(), which also shows the
 * dialog. The close label starts as the close string resource.
 */
public class ListInputDialogBuilder {
    public String c;
    public String d;
    public String e;

    public String f;
    public String g;
    public String h;
    public String i;

    public int k = -1;
    public boolean l = true;
    public boolean showProgress = true;

    public boolean loadOnEmpty = true;
    public int pageSize = 40;
    public int p = 30;
    public boolean q = true;
    public boolean r;
    public PageLoader y;

    public Drawable t;
    public boolean v = false;
    public TextResultCallback u;

    public IndexCallback x;
    public boolean autoDismiss = false;
    public boolean cancelable = true;
    public Context a;
    public ListInputPresenter b;

    public String closeLabel;

    public String j;

    public ListInputDialogBuilder(Context context, ListInputPresenter presenter, PageLoader loader, IndexCallback itemSelectedListener) {
        this.a = context;
        this.b = presenter;
        this.y = loader;
        this.x = itemSelectedListener;
        closeLabel = context.getString(StringResourceIds.close);
    }

    public ListInputDialogBuilder setIcon(Drawable val) {
        t = val;
        return this;
    }

    public ListInputDialogBuilder setCloseLabel(String s) {
        this.closeLabel = s;
        return this;
    }

    public ListInputDialogBuilder hideProgress() {
        showProgress = false;
        return this;
    }

    public ListInputDialogBuilder setEmptyMessage(String emptyMessage) {
        this.j = emptyMessage;
        return this;
    }



    public ListInputDialogBuilder setResultListener(TextResultCallback callback) {
        u = callback;
        return this;
    }

    public ListInputDialogBuilder disableLoadOnEmpty() {
        loadOnEmpty = false;
        return this;
    }

    public ListInputDialogBuilder setAutoFocus(boolean val) {
        v = val;
        return this;
    }

    public ListInputDialogBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ListInputDialogBuilder setListFooter(String s) {
        i = s;
        return this;
    }

    public ListInputDialogBuilder setSearchHint(String hint) {
        e = hint;
        return this;
    }

    public ListInputDialogBuilder setFooterText(String s) {
        f = s;
        return this;
    }


    public ListInputDialogBuilder setListHeader(String s) {
        h = s;
        return this;
    }

    public ListInputDialogBuilder setEmptyText(String s) {
        g = s;
        return this;
    }


    public ListInputDialog build() {
        ListInputDialog dialog = new ListInputDialog(a, b);
        dialog.setCancelable(cancelable);
        dialog.setDialogTitle(c);
        dialog.setTitleVisible(!TextUtils.isEmpty(c));
        dialog.setSubtitle(d);
        dialog.setSubtitleVisible(!TextUtils.isEmpty(d));
        // An empty hint is replaced by the default search hint and written back to e, so later
        // builds keep it.
        if (TextUtils.isEmpty(e)) {
            e = a.getString(StringResourceIds.search_hint);
        }
        dialog.setSearchHint(e);
        dialog.setSearchResultHint(g);

        dialog.setActionButtonText(closeLabel);
        // A null or empty close label hides the text action button. A null icon hides the image
        // button.
        dialog.setTextActionButtonVisible(!TextUtils.isEmpty(closeLabel));

        dialog.setActionButtonImage(t);
        dialog.setImageActionButtonVisible(t != null);
        dialog.setActionListener(u);
        dialog.setButtonActionVisible(r);
        if (v) {
            dialog.focusSearch();
        }

        // Arguments are positional and must follow setup's parameter order: h is the title, i
        // emptyMessage, j the fallback text, pageSize page and p visibleThreshold. With
        // loadOnEmpty true, the default, setup starts the first load immediately.
        b.setup(a, dialog, h, i, q, j, k, l, showProgress, loadOnEmpty, pageSize, p, x, y, autoDismiss);
        // Applied only after setup has attached the presenter to the dialog.
        if (!TextUtils.isEmpty(f)) {
            dialog.setSearchText(f);
        }
        dialog.show();
        return dialog;
    }


    public ListInputDialogBuilder setShowClear(boolean val) {
        r = val;
        return this;
    }

    public ListInputDialogBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public ListInputDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ListInputDialogBuilder setTitle(String s) {
        c = s;
        return this;
    }
}
