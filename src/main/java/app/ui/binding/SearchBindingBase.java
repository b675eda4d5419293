/*
 * Abstract base for a search binding that holds the included search bar binding, the input field,
 * the result count text and the result list. Binding of the ThemeItem model is left to subclasses
 * through setSearchModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme2.ThemeItem;

public abstract class SearchBindingBase extends ViewDataBinding {
    public ThemeItem searchModel;
    public final CardItemBinding2 searchBar;
    public final EditText searchField;
    public final TextView resultCount;
    public final RecyclerView resultList;

    public SearchBindingBase(Object object, View view, int i, CardItemBinding2 includedSearchBarBinding, EditText editText, TextView textView, RecyclerView recyclerView) {
        super(object, view, i);
        this.searchBar = includedSearchBarBinding;
        this.searchField = editText;
        this.resultCount = textView;
        this.resultList = recyclerView;
    }

    public abstract void setSearchModel(ThemeItem searchModel);
}
