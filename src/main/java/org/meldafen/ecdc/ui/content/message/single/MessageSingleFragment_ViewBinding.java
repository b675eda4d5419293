/*
 * Binds the fragment's title, body and icon views from an inflated root view, and clears those
 * fields again when unbind is called.
 */
package org.meldafen.ecdc.ui.content.message.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.meldafen.ecdc.R;

public class MessageSingleFragment_ViewBinding implements Unbinder {
  public MessageSingleFragment target;

  public MessageSingleFragment_ViewBinding(MessageSingleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three views.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_message_title, "field 'titleTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageTv'", TextView.class);
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'messageIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageSingleFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.messageTv = null;
    target.messageIv = null;
  }
}
