package app.feature.search;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import viewmodel.CardViewModel;

public class SearchFilter {
    
    public static List<CardViewModel> filterItems(List<CardViewModel> items, String query) {
        
        // A null or empty query returns the same list object, not a copy.
        if (TextUtils.isEmpty(query)) {
            return items;
        }
        
        // Search all results for a case insensitive match for query text.
        // Only titles are searched.
        List<CardViewModel> results = new ArrayList<>();
        for (CardViewModel m : items) {
            // getTitle() must not be null. Both sides lowercase with the default locale.
            if (m.getTitle().toLowerCase().contains(query.toLowerCase())) {
                results.add(m);
            }
        }
        return results;
    }
}
