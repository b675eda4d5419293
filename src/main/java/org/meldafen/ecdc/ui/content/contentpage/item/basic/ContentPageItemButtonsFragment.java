/*
 * Shows one content page with six bottom buttons and a lets-go button, and forwards clicks to a
 * TodayContentPresenter that it creates in restoreState and keeps as actionListener. The presenter
 * drives the UI back through the TodayContentView setters. These address buttons by index into the
 * list that initButtons builds in onCreateView, so they work only after the view exists.
 * showLoading and hideLoading also call the presenter's reopenSelectedPage and
 * refreshSelectedPage. When scopes are granted, a tour is built over the toolbar actions, title,
 * scroll view, lets-go button and first five icons, and it is finished once authentication
 * completes.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.basic;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import app.binding.adapters.ViewAnimations;
import app.callbacks.AuthListener;
import app.format.ViewUtils;
import app.resources2.ColorIds;
import app.resources2.ConfigResources;
import app.resources2.Drawable2;
import app.resources2.ViewIds;
import app.today.ContentViewHolder;
import app.today.TodayContentPresenter;
import app.today.TodayContentView;
import app.tour.TourController;
import tips.TourUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentPageItemButtonsFragment extends ContentPageItemFragment implements TodayContentView, AuthListener {
    /**
     * Set in onScopesGranted and finished in onAuthCompleted; it stays null until a tour has been
     * created.
     */
    public TourController tipsHelper;


    @BindView(org.meldafen.ecdc.R.id.bottom_button_container_1)
    public ViewGroup bottomButtonContainer1;
    @BindView(org.meldafen.ecdc.R.id.bottom_button_container_2)
    public ViewGroup bottomButtonContainer2;
    @BindView(org.meldafen.ecdc.R.id.bottom_button_container_3)
    public ViewGroup bottomButtonContainer3;
    @BindView(org.meldafen.ecdc.R.id.bottom_button_container_4)
    public ViewGroup bottomButtonContainer4;
    @BindView(org.meldafen.ecdc.R.id.bottom_button_container_5)
    public ViewGroup bottomButtonContainer5;
    @BindView(org.meldafen.ecdc.R.id.bottom_button_container_6)
    public ViewGroup bottomButtonContainer6;

    @BindView(org.meldafen.ecdc.R.id.button_lets_go_to)
    public Button buttonLetsGo;

    /**
     * Holders are in container order, with index 0 for bottomButtonContainer1 through index 5 for
     * bottomButtonContainer6, so the index setters accept only 0 to 5.
     */
    public List<ContentViewHolder> buttons;

    public static ContentPageItemFragment newInstance() {
        return new ContentPageItemButtonsFragment();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (actionListener != null) {
            actionListener.refreshSelectedPage();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // With no selected page, the view's selection is cleared before the presenter is asked to
        // reopen it.
        boolean hasSelectedPage = actionListener != null && actionListener.hasSelectedPage();
        if (!hasSelectedPage) {
            clearSelectedPage();
        }
        if (actionListener != null) {
            actionListener.reopenSelectedPage();
        }
    }

    @Override
    public void setLetsGoLabel(String label) {
        buttonLetsGo.setText(label);
    }

    @Override
    public void setButtonIcon(int index, int resId) {
        // An index outside 0 to 5 throws IndexOutOfBoundsException from the list.
        buttons.get(index).getImageView().setImageResource(resId);
    }

    @Override
    public void setLetsGoConsumed(boolean isConsumed) {
        // Background and text colours switch together between the consumed pair and the unconsumed
        // pair.
        buttonLetsGo.setBackgroundColor(ContextCompat.getColor(getContext(), isConsumed ? ColorIds.letsGoButtonBgConsumed : ColorIds.letsGoButtonBgUnConsumed));
        buttonLetsGo.setTextColor(ContextCompat.getColor(getContext(), isConsumed ? ColorIds.letsGoButtonTextConsumed : ColorIds.letsGoButtonTextUnConsumed));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Assigned before the superclass restoreState runs, so that restore already sees this
        // presenter in actionListener.
        actionListener = new TodayContentPresenter(getActivity(), this, itemGroupId, this);
        super.restoreState(savedInstanceState);
    }

    @Override
    public void setButtonVisible(int index, boolean isVisible) {
        ContentViewHolder holder = buttons.get(index);
        // Container and icon are both set to GONE, so a hidden button takes no space in the
        // layout.
        holder.getContainer().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        holder.getImageView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAuthCompleted() {
        if (tipsHelper != null) {
            tipsHelper.finish();
        }
    }

    @Override
    public void onScopesGranted(String... params) {
        // Needs at least two params and a built buttons list; the tour points at only the first
        // five icons and leaves the sixth out.
        tipsHelper = TourUtils.create(this,
                scrollView,
                titleTv, getActivity().findViewById(ViewIds.action_translate),
                getActivity().findViewById(ViewIds.action_help_tips),
                buttonLetsGo,
                buttons.get(0).getImageView(),
                buttons.get(1).getImageView(),
                buttons.get(2).getImageView(),
                buttons.get(3).getImageView(),
                buttons.get(4).getImageView(),
                params[0], params[1]
        );
        tipsHelper.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initButtons reads the bound containers, so it runs after the superclass has created the
        // view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        initButtons();
        return rootView;
    }

    @Override
    public void setButtonText(int index, String text) {
        TextView buttonText = buttons.get(index).getTextView();
        // A null text hides the label but leaves the previous content description on the icon.
        if (text == null) {
            buttonText.setVisibility(View.GONE);
        } else {
            buttonText.setText(text);
            buttons.get(index).getImageView().setContentDescription(text);
            buttonText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setButtonConsumed(int index, boolean isConsumed) {
        styleButtonIcon(buttons.get(index).getImageView(), isConsumed);
    }

    @Override
    public void setLetsGoVisible(boolean isVisible) {
        buttonLetsGo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item is consumed here even when no presenter is set, so it never reaches the
        // superclass.
        if (item.getItemId() == ViewIds.action_help_tips) {
            if (actionListener != null) {
                actionListener.showGreeting();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(org.meldafen.ecdc.R.id.button_lets_go_to)
    public void onLetsGoClicked() {
        if (actionListener != null) {
            actionListener.onLetsGo();
        }
    }

    @Override
    public void setTwoLineLayout() {
        int id1 = buttons.get(0).getContainer().getId();
        int id3 = buttons.get(2).getContainer().getId();
        int id4 = buttons.get(3).getContainer().getId();
        int id5 = buttons.get(4).getContainer().getId();

        //TWO lines
        ConstraintSet set = new ConstraintSet();
        set.clone(buttonContainer);
        // ConstraintSet sides are 1 left, 2 right, 3 top and 4 bottom. Button 3 ends the first row
        // at the container's right edge, and buttons 4 and 5 drop below button 1, anchored to the
        // left and right edges.
        set.connect(id3, 2, buttonContainer.getId(), 2);
        set.connect(id4, 3, id1, 4);
        set.connect(id4, 1, buttonContainer.getId(), 1);
        set.connect(id5, 3, id1, 4);
        set.connect(id5, 2, buttonContainer.getId(), 2);
        // Removes the cloned constraint on the opposite side, so buttons 4 and 5 sit against their
        // own edges instead of being pulled between two anchors.
        set.clear(id4, 2);
        set.clear(id5, 1);
        set.applyTo(buttonContainer);
    }


    public final void initButtons() {
        List<ViewGroup> containers = new ArrayList<>(Arrays.asList(
                bottomButtonContainer1,
                bottomButtonContainer2,
                bottomButtonContainer3,
                bottomButtonContainer4,
                bottomButtonContainer5,
                bottomButtonContainer6));

        buttons = new ArrayList<>();

        for (final ViewGroup container : containers) {
            ContentViewHolder holder = new ContentViewHolder(container,
                    (ImageView) container.findViewById(ViewIds.image_bottom_button),
                    (TextView) container.findViewById(ViewIds.text_bottom_button));

            // Read before the add, so position equals this holder's index in buttons and matches
            // the setter indices.
            final int position = buttons.size();

            // The config flag decides whether only the icon or the whole container scales on touch
            // and takes the click.
            if (getResources().getBoolean(ConfigResources.config_today_content_button_bounce_icon_only)) {
                ViewAnimations.attachTouchScale(holder.getImageView(), true);
                holder.getImageView().setOnClickListener(v -> onBottomIconClicked(position, v));
            } else {
                ViewAnimations.attachTouchScale(holder.getContainer(), true);
                holder.getContainer().setOnClickListener(v -> onBottomContainerClicked(position, v));
            }

            buttons.add(holder);
        }
    }

    private void onBottomIconClicked(final int position, final View v) {
        onButtonSelected(position);
    }

    private void onBottomContainerClicked(final int position, final View v) {
        onButtonSelected(position);
    }

    @Override
    public void setButtonColour(int index, int colour) {

        // A fresh background is loaded on each call and tinted with the colour; if the lookup
        // returns null, the container keeps its current background.
        Drawable bg = ContextCompat.getDrawable(getContext(), Drawable2.bg_main_content_button);
        if (bg != null) {
            bg = ViewUtils.tintDrawable(bg, colour);
            ViewUtils.setBackgroundCompat(buttons.get(index).getContainer(), bg);

        }
    }

    public final void onButtonSelected(int index) {
        if (actionListener != null) {
            actionListener.onButtonClicked(index);
        }
    }

    public final void styleButtonIcon(ImageView image, boolean isConsumed) {
        // MULTIPLY keeps the icon's shape and tints it with the consumed or unconsumed colour.
        image.setColorFilter(
                ContextCompat.getColor(getContext(), isConsumed ? ColorIds.contentPageIconConsumed : ColorIds.contentPageIconUnConsumed),
                PorterDuff.Mode.MULTIPLY);

        image.setBackgroundResource(isConsumed ? Drawable2.button_content_done : Drawable2.button_content_undone);
    }

}
