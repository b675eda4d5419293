/*
 * Adapts a live Realm collection of messages to a RecyclerView. Each row inflates a data-bound
 * card layout, and bind asks the MessageItemFactory to build the item model from the message and
 * the adapter's current font size. Holders are inner classes, so they all read the adapter's one
 * fontSize field. setFontSize only changes that field. Rows pick up the new size when they are
 * next bound, which is why MessagePresenter calls notifyDataSetChanged after it.
 */
package app.message.list;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.message.item.MessageItemFactory;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.binding.CardItemBinding3;

import io.realm.RealmRecyclerViewAdapter;

import org.meldafen.ecdc.data.model.message.Message;

public class MessageListAdapter extends RealmRecyclerViewAdapter<Message, MessageListAdapter.MessageViewHolder> implements MessageAdapterView {
	
	public LayoutInflater inflater;
	public MessageItemFactory callback;
	public int fontSize;

	public class MessageViewHolder extends RecyclerView.ViewHolder {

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
			// The factory receives the adapter's fontSize at bind time, so a row keeps the size it
			// was bound with until it is rebound.
			binding.setMessage(callback.createItem(context, message, fontSize));
			// Applies the binding at once rather than on the next frame, so a recycled card never
			// briefly shows its previous message.
			binding.executePendingBindings();
		}
	}

	public MessageListAdapter(Context context, MessageItemFactory callback, int fontSize) {
		// Starts with no data; MessagePresenter supplies the query results through updateData.
		super(null, true);
		inflater = LayoutInflater.from(context);
		this.callback = callback;
		this.fontSize = fontSize;
	}

	@Override
	public void onBindViewHolder(MessageViewHolder holder, int position) {
		Message message = getItem(position);
		// The context comes from the row's own view, because the adapter stores only the inflater
		// and not a context.
		holder.bind(holder.itemGroup.getContext(), message);
	}

	@Override
	public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		CardItemBinding3 binding = DataBindingUtil.inflate(
				inflater, LayoutIds.message_list_item_card, parent, false);
		return new MessageViewHolder((ViewGroup)binding.getRoot(), binding);
	}

	@Override
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

}
