/*
 * Binds a MessageItem to a card showing an avatar, the sender, a "from" subject line, the date and
 * a preview, and scales the text views from the message's text size. setMessage or setVariable
 * stores the message and observes it as slot 0. onChangeMessage maps each property id to one bit:
 * 0x1 whole message, 0x2 preview text, 0x4 text size, 0x8 avatar, 0x10 sender name, 0x20 date and
 * 0x40 sender, while 0x80 marks a full invalidation. executeBindings takes and clears these bits
 * under the lock, calls only the getters whose bits are set and updates only the matching views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import message.MessageItem;
import app.resources2.IndexTable;
import app.resources2.StringResourceIds;

public class MessageCardBinding extends CardItemBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all six views are found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = 0xffffffffffffffffL;

    public MessageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public MessageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are 0 card, 1 preview, 2 avatar, 3 subject, 4 date and 5 sender, and this
        // order must match the base constructor's parameters.
        super(bindingComponent, view, 1, (CardView) bindings[0], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        card.setTag(null);
        avatar.setTag(null);
        sender.setTag(null);
        subject.setTag(null);
        date.setTag(null);
        preview.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-invalidation bit and is part of every mask tested in
            // executeBindings, so the next pass updates every view.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int field, Object object, int fieldId) {
        switch (field) {
            case 0 :
                return onChangeMessage((MessageItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The message is set through the id named model, the same id that setMessage reports in
        // notifyPropertyChanged.
        if (IndexTable.model == variableId) {
            setMessage((MessageItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(MessageItem Message) {
        updateRegistration(0, Message);
        this.message = Message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexTable.model);
        super.requestRebind();
    }

    public final boolean onChangeMessage(MessageItem message, int fieldId) {
        if (fieldId == IndexTable.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == IndexTable.text) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == IndexTable.textSize) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == IndexTable.avatar) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == IndexTable.senderName) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == IndexTable.date) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == IndexTable.sender) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MessageItem message = this.message;
        String messageSenderName = null;
        String subjectTextBind = null;
        Drawable messageAvatar = null;
        int subjectVisibilityBind = 0;
        int avatarVisibilityBind = 0;
        String messageDate = null;
        String messageSender = null;
        int messageTextSize = 0;
        float previewTextBind = 0f;
        float senderTextBind = 0f;
        float subjectDateTextBind = 0f;
        String messagePreview = null;
        // Each inner mask is one property bit plus 0x1 and 0x80: 145 sender name, 137 avatar, 133
        // text size, 161 date, 193 sender and 131 preview. A date-only change (0x20) passes only
        // the 161 test.
        if ((dirtyFlags & 255) != 0) {
            if ((dirtyFlags & 145) != 0) {
                if (message != null) {
                    messageSenderName = message.getSenderName();
                }
                // The subject is the messages_from string formatted with the sender name; when the
                // name is null the view is hidden below, so the formatted value is not shown.
                subjectTextBind = this.subject.getResources().getString(StringResourceIds.messages_from, messageSenderName);
                boolean MessageSenderNameNull = messageSenderName == null;
                if ((dirtyFlags & 145) != 0) {
                    // Records the branch in the local copy only; no later test here reads any bit
                    // from 0x100 to 0x800.
                    dirtyFlags |= MessageSenderNameNull? 0x200L : 0x100L;
                }
                subjectVisibilityBind = MessageSenderNameNull? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 137) != 0) {
                if (message != null) {
                    messageAvatar = message.getAvatar();
                }
                boolean MessageAvatarNotNull = messageAvatar != null;
                if ((dirtyFlags & 137) != 0) {
                    dirtyFlags |= MessageAvatarNotNull? 0x800L : 0x400L;
                }
                // The avatar is shown only when a drawable exists, so a null message gives a null
                // drawable and therefore GONE.
                avatarVisibilityBind = MessageAvatarNotNull? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 133) != 0) {
                if (message != null) {
                    messageTextSize = message.getTextSize();
                }
                // The sender is drawn 2 below the base text size and the preview 5 above it.
                senderTextBind = messageTextSize - 2;
                // Example: a base size of 14 gives 12 for the sender, 14 for the subject and date,
                // and 19 for the preview; with no message the base stays 0, giving -2 and 5.
                subjectDateTextBind = messageTextSize;
                previewTextBind = messageTextSize + 5;
            }
            if ((dirtyFlags & 161) != 0) {
                if (message != null) {
                    messageDate = message.getDate();
                }
            }
            if ((dirtyFlags & 193) != 0) {
                if (message != null) {
                    messageSender = message.getSender();
                }
            }
            if ((dirtyFlags & 131) != 0) {
                if (message != null) {
                    messagePreview = message.getPreview();
                }
            }
        }
        if ((dirtyFlags & 137) != 0) {
            // The drawable and the visibility are written together, so a removed avatar both
            // clears the image and collapses the view.
            ImageViewBindingAdapter.setImageDrawable(this.avatar, messageAvatar);
            this.avatar.setVisibility(avatarVisibilityBind);
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.sender, messageSender);
        }
        if ((dirtyFlags & 133) != 0) {
            // All four views are resized on any text-size change, which keeps the fixed offsets
            // between them.
            TextViewBindingAdapter.setTextSize(this.sender, senderTextBind);
            TextViewBindingAdapter.setTextSize(this.subject, subjectDateTextBind);
            TextViewBindingAdapter.setTextSize(this.date, subjectDateTextBind);
            TextViewBindingAdapter.setTextSize(this.preview, previewTextBind);
        }
        if ((dirtyFlags & 145) != 0) {
            TextViewBindingAdapter.setText(this.subject, subjectTextBind);
            // Subject visibility follows the sender name, not the formatted subject string.
            this.subject.setVisibility(subjectVisibilityBind);
        }
        if ((dirtyFlags & 161) != 0) {
            TextViewBindingAdapter.setText(this.date, messageDate);
        }
        if ((dirtyFlags & 131) != 0) {
            TextViewBindingAdapter.setText(this.preview, messagePreview);
        }
    }
}
