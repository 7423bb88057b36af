/*
 * Shows chat messages from a MsgInfo list using two layouts: type 0 uses item_msg_right and type 1
 * uses item_msg_left, both held by MsgViewHolder. Each row shows the sender's avatar, the content
 * and the time. prependMessages and addMessage change the list passed to the constructor, which is
 * kept by reference, so the caller's list changes with them.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.R;
import com.fenronix.network.VolleyManager;
import com.fenronix.model.MsgInfo;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MsgInfo> messages;

    public MsgAdapter(Context context, List<MsgInfo> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 falls back to 0, so a message of type 3 uses the right-hand
        // layout.
        if (messages.get(position).getType() == 0) {
            return 0;
        } else if (messages.get(position).getType() == 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMsgHolder(parent, viewType);
    }

    /**
     * The null branch is not reached through onCreateViewHolder, since getItemViewType only
     * returns 0 or 1.
     */
    public MsgViewHolder createMsgHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_right, parent, false);
            return new MsgViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_left, parent, false);
            return new MsgViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((MsgViewHolder) holder, position);
    }

    public void prependMessages (List<MsgInfo> messages) {
        // The batch goes in at index 0 in its own order, so its first element becomes row 0 and
        // the older rows shift down by the batch's size.
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    public void addMessage(MsgInfo message) {
        this.messages.add(message);
        notifyDataSetChanged();
    }

    public void bindMessage(MsgViewHolder holder, int position) {
        // '!small' is appended to the avatar URL before Volley loads it.
        holder.avatarImage.setImageUrl(messages.get(position).getUserInfo().getAvatarURL() + "!small", VolleyManager.getInstance(context).getImageLoader());
        holder.contentText.setText(messages.get(position).getContent());
        holder.timeText.setText(messages.get(position).getTime());
    }

}
