/*
 * Shows a list of DialogPage items as a full-window, title-less dialog holding a ViewPager. The
 * pages travel in the fragment arguments as parcelables and are read back in onCreateDialog. That
 * method then wires up an adapter whose button press moves to the next page, or cancels on the
 * last one. The host context must implement OnTutorialCancelListener, which is told when the
 * fragment is destroyed.
 */
package app.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import app.resources2.ConfigResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Tutorial dialog to display information about the app.
 * <p/>
 * This dialog provides a ViewPager of pages made of:
 * <br>
 * <ul>
 * <li>Image Views</li>
 * <li>TextViews</li>
 * </ul>
 */
public class TutorialDialogFragment extends androidx.fragment.app.DialogFragment {

    private static final String PARAM_PAGES = "PARAM_PAGES";

    public List<DialogPage> pages;

    public TutorialDialogFragment.OnTutorialCancelListener cancelListener;

    /**
     * Simple constructor for this {@link TutorialDialogFragment} to fetch
     * new instances.
     * @return {@link TutorialDialogFragment}
     */
    public static TutorialDialogFragment newInstance(List<DialogPage> pages) {
        TutorialDialogFragment instance = new TutorialDialogFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList requires one;
        // keeping it in the arguments lets the pages survive fragment recreation.
        args.putParcelableArrayList(PARAM_PAGES, new ArrayList<>(pages));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Pages are read from the arguments rather than a field, so they are present after the
        // system recreates the fragment.
        pages = getArguments().getParcelableArrayList(PARAM_PAGES);

        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_pager, null);

        Dialog builder = new Dialog(getActivity());

        // In the fullscreen configuration, the window background is made transparent so only the
        // layout's own background shows.
        boolean fullscreen = getResources().getBoolean(ConfigResources.config_fullscreen_tutorial);
        if (fullscreen) {
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The no-title feature must be requested before setContentView, or the framework throws.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(view);
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the window.
        builder.getWindow().setLayout(-1, -1);

        setupPager(view, builder);

        return builder;
    }

    public final void setupPager(View dialogView, final Dialog builder) {
        ViewPager pager = (ViewPager) dialogView.findViewById(ViewIds.pager);
        final DialogPagerAdapter pagerAdapter = new DialogPagerAdapter(getActivity());
        pagerAdapter.setPageListener(pagePos -> {
            advanceOrDismiss(pagerAdapter, builder, pager, pagePos);
        });
        pagerAdapter.setPages(pages);
        pager.setAdapter(pagerAdapter);
    }

    /*
    * Moves to the next page if there is one, cancels on the last page
    */
    public static void advanceOrDismiss(DialogPagerAdapter pagerAdapter, Dialog builder, ViewPager pager, int pagePos) {
        // The last index is count - 1. With three pages, a press at position 2 cancels, while a
        // press at 0 or 1 animates to the next page. With an empty list, count - 1 is -1, so any
        // press cancels.
        if (pagePos >= pagerAdapter.getCount() - 1) {
            builder.cancel();
        } else {
            pager.setCurrentItem(pagePos + 1, true);
        }
    }

    /**
     * Implemented by the host context to be notified when this dialog is detached.
     */
    public interface OnTutorialCancelListener {

        void onCancelled();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with
        // ClassCastException.
        if (context instanceof OnTutorialCancelListener) {
            cancelListener = (OnTutorialCancelListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement OnPagerDialogCancelListener");
        }
    }

    @Override
    public void onDestroy() {
        // onDestroy also runs when the fragment is recreated, so the listener can fire without the
        // user closing the tutorial.
        super.onDestroy();
        if (cancelListener != null) {
            cancelListener.onCancelled();
        }
    }
}
