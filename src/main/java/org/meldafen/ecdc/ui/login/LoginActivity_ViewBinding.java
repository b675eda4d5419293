/*
 * Wires LoginActivity's continue button, progress bar, root view and question text to views found
 * by id in the given source view, and routes button clicks to onGoogleLoginClicked. The button
 * view is kept in a field, so unbind can remove its click listener after clearing the activity's
 * fields.
 */
package org.meldafen.ecdc.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources2.ViewIds;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity target;

    /**
     * Held only so unbind can detach the listener, since the activity's own field is nulled first.
     */
    public View buttonView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View and then cast, because the same view serves both the
        // field and the click handler.
        view = Utils.findRequiredView(source, ViewIds.button_continue, "field 'buttonContinue' and method 'onGoogleLoginClicked'");
        target.buttonContinue = Utils.castView(view, ViewIds.button_continue, "field 'buttonContinue'", Button.class);
        buttonView = view;
        // DebouncingOnClickListener filters out repeated taps that arrive in quick succession, so
        // a burst of taps starts one login.
        view.setOnClickListener(new DebouncingOnClickListener() {
		
            @Override
            public void doClick(View clickedView) {
                target.onGoogleLoginClicked();
            }
        });
	
        target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.rootView = Utils.findRequiredViewAsType(source, ViewIds.root_view, "field 'rootView'", ViewGroup.class);
        target.textLoginQuestion = Utils.findRequiredViewAsType(source, ViewIds.text_title, "field 'textLoginQuestion'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonContinue = null;
        target.progressBar = null;
        target.rootView = null;
        target.textLoginQuestion = null;

        // Removing the listener drops the reference it holds to the activity.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
