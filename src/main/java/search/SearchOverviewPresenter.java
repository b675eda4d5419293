package search;

import android.content.Context;

import java.util.List;

import app.data.realm.ContentPageThemeDao;
import app.theme2.ThemeItem;
import app.theme2.ThemeMapper;
import app.ui.base.BasePresenter;

import io.realm.RealmResults;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

/**
 * Lists the themes of the profile's current language while subscribed (the screen is shown), and
 * keeps the list in step with the stored themes.
 */
public class SearchOverviewPresenter extends BasePresenter {
    public SearchOverviewView view;
    public RealmResults<ContentPageTheme> themes;

    public SearchOverviewPresenter(Context context, SearchOverviewView view) {
        super(context, view);
        this.view = view;
    }

    public void subscribe() {
        unsubscribe();
        themes = ContentPageThemeDao.findThemesByLanguageAsync(getRealm(), getUserProfile().getCurrentLanguage());
        themes.addChangeListener(this::onThemesLoaded);
    }

    public void unsubscribe() {
        if (themes != null) {
            themes.removeAllChangeListeners();
            themes = null;
        }
    }

    private void onThemesLoaded(RealmResults<ContentPageTheme> results) {
        List<ThemeItem> items = ThemeMapper.mapThemes(getContext(), results);
        view.setItems(items);
        view.setHintVisible(!items.isEmpty());
        view.setDialogVisible(items.isEmpty());
    }

    /** A new language or module while subscribed runs the query again. */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (!isDisposed() && themes != null) {
            subscribe();
        }
    }

    @Override
    public void stop() {
        super.stop();
        unsubscribe();
    }
}
