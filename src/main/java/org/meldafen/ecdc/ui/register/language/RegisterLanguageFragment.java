/*
 * Runs the registration page where the user picks one of four languages with radio buttons. The
 * presenter is built in restoreState, and it drives the page through the LanguageView methods. It
 * sets each radio's label or visibility by a language key, and it reads the choice back as a key
 * from getSelectedLanguage. Keys and radios match one to one in getRadioForLanguage and
 * getSelectedLanguage, so a key read back names the same radio the presenter labelled. Continue
 * hands the PagerCallback captured in onAttach to the presenter, so attach must happen before any
 * click.
 */
package org.meldafen.ecdc.ui.register.language;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import language.LanguagePresenter;
import language.LanguageView;

import app.resources2.LayoutIds;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.navigation.Screen;

import register.PagerCallback;

public class RegisterLanguageFragment extends BaseContentFragment implements LanguageView {

    @BindView(org.meldafen.ecdc.R.id.image_icon)
    public ImageView imageIcon;
    @BindView(org.meldafen.ecdc.R.id.button_continue)
    public Button buttonContinue;
    @BindView(org.meldafen.ecdc.R.id.radio_english)
    public RadioButton radioEnglish;
    @BindView(org.meldafen.ecdc.R.id.radio_xhosa)
    public RadioButton radioXhosa;
    @BindView(org.meldafen.ecdc.R.id.radio_afrikaans)
    public RadioButton radioAfrikaans;
    @BindView(org.meldafen.ecdc.R.id.radio_zulu)
    public RadioButton radioZulu;

    public LanguagePresenter presenter;
    public PagerCallback callbacks;

    public static RegisterLanguageFragment newInstance() {
        return new RegisterLanguageFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement PagerCallback; otherwise attach fails with a
            // ClassCastException whose message names the context.
            callbacks = (PagerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement " + getClass().getSimpleName()
                    + ".CallBacks");
        }
    }

    @Override
    public Screen getScreen() {
        // No Screen value is reported for this page.
        return null;
    }


    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false, and ButterKnife fills the @BindView fields
        // from it; the unbinder kept here is what later clears them.
        rootView = (ViewGroup) inflater.inflate(LayoutIds.register_page_language, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        requireActivity().invalidateOptionsMenu();
        return rootView;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // savedInstanceState is ignored, and a fresh presenter is made each time. The cast fails
        // with ClassCastException if the host activity is not an AppCompatActivity.
        presenter = new LanguagePresenter((androidx.appcompat.app.AppCompatActivity) requireActivity(), this);
    }

    @Override
    public void setLabelText(String languageKey, Spanned spanned) {
        getRadioForLanguage(languageKey).setText(spanned);
    }

    /**
     * TextUtils.equals accepts null, so a null key or any key other than "xho", "afr" or "zul"
     * falls through to radioEnglish. For example, "eng" and "fra" both return radioEnglish, so
     * unknown keys quietly relabel or hide the English option.
     */
    public final TextView getRadioForLanguage(String languageKey) {
        if (TextUtils.equals(languageKey, "xho")) {
            return radioXhosa;
        } else if (TextUtils.equals(languageKey, "afr")) {
            return radioAfrikaans;
        } else if (TextUtils.equals(languageKey, "zul")) {
            return radioZulu;
        }
        return radioEnglish;
    }

    @Override
    public void setLanguageVisible(String languageKey, boolean visible) {
        getRadioForLanguage(languageKey).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getSelectedLanguage() {
        // Radios are checked in the order Xhosa, Afrikaans, Zulu. If none of those is checked,
        // including when nothing at all is selected, the result is "eng".
        if (radioXhosa.isChecked()) {
            return "xho";
        } else if (radioAfrikaans.isChecked()) {
            return "afr";
        } else if (radioZulu.isChecked()) {
            return "zul";
        }
        return "eng";
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @OnClick(org.meldafen.ecdc.R.id.button_continue)
    public void onContinueButtonClicked() {
        // callbacks is set in onAttach, so the presenter receives the host pager to move on with.
        presenter.onContinueClicked(callbacks);
    }

    @OnClick(org.meldafen.ecdc.R.id.image_icon)
    public void onIconImageClicked() {
        // The icon is rotated before the presenter is told of the click.
        rotateView(imageIcon);
        presenter.onIconClicked();
    }
}
