/*
 * Builds a clickable button for one content entry. createView makes a Button that shows text,
 * sizes it to its content with a bottom margin taken from resources, and reports taps to the
 * ActionHandler as onSelected(this). The title is stored and returned by getTitle, but createView
 * does not draw it.
 */
package contentviews;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.resources2.DimenResources;

public class ButtonItem extends ContentItem2 {

    public String title;
    public String text;

    public String getTitle() {
        return title;
    }

    public ButtonItem(String title, int i, String text) {
        this.title = title;
        this.text = text;
        setGravity(i);
    }

    private void onClick(ActionHandler instructionsHandler, View view) {
        instructionsHandler.onSelected(this);
    }

    @Override
    public View createView(Context context, ActionHandler instructionsHandler, int i, int i2, int i3, boolean z, boolean z2) {
        Resources resources = context.getResources();
        Button button = new Button(context);
        // -2 is WRAP_CONTENT for both width and height, so the button is only as large as its
        // label.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // A nonzero i from the caller overrides the stored gravity. The 0 that inflate2 passes
        // falls back to the gravity set in the constructor.
        layoutParams.gravity = i != 0 ? i : getGravity();
        layoutParams.setMargins(0, 0, 0, resources.getDimensionPixelOffset(DimenResources.content_button_bottom_margin));
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(view -> onClick(instructionsHandler, view));
        button.setText(this.text);
        return button;
    }
}
