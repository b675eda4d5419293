package app.message.list;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

import app.message.item.MessageItemFactory;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.binding.CardItemBinding3;

import io.realm.z0_2;

import org.meldafen.ecdc.data.model.message.Message;

/**
 * Binds Message rows through MessageItemFactory using the current fontSize.
 */
public class MessageListAdapter extends z0_2<Message, MessageListAdapter.MessageViewHolder> implements MessageAdapterView {
	
	public LayoutInflater inflater;
	public MessageItemFactory callback;
	public int fontSize;

	public class MessageViewHolder extends RecyclerView.e0_2 {

		public TextView messageText;
		public ViewGroup itemGroup;
		public CardItemBinding3 binding;
		
		public MessageViewHolder(ViewGroup group, CardItemBinding3 messageItemBinding) {
			super(group);
			itemGroup = group;
			binding = messageItemBinding;
			// make links in the message text clickable
			messageText = group.findViewById(ViewIds.text_message);
			messageText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		public void bind(Context context, Message message) {
			// fontSize is read here at bind time, so setFontSize only affects rows bound
			// afterwards.
			binding.setMessage(callback.createItem(context, message, fontSize));
			binding.Z();
		}
	}

	public MessageListAdapter(Context context, MessageItemFactory callback, int fontSize) {
		// Starts with no data; MessagePresenter supplies the query results through n.
		super(null, true);
		inflater = LayoutInflater.from(context);
		this.callback = callback;
		this.fontSize = fontSize;
	}

	@Override
	public void E(MessageViewHolder holder, int position) {
		Message message = S(position);
		holder.bind(holder.itemGroup.getContext(), message);
	}

	@Override
	public MessageViewHolder G(ViewGroup parent, int viewType) {
		// Inflated with attach false; the binding root becomes the holder's view.
		CardItemBinding3 binding = g_2.d(
				inflater, LayoutIds.message_list_item_card, parent, false);
		return new MessageViewHolder((ViewGroup)binding.e0(), binding);
	}

	@Override
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

}
