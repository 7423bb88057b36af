/*
 * Shows a list of chat conversations, one row per ChattingList entry, with the other party's
 * avatar, nickname, message content, time and an unread dot. The adapter keeps its own copy of the
 * entries, and setChats swaps that copy's contents and redraws. Each bind compares the message
 * receiver with the signed-in user from MyApplication to decide which side of the conversation the
 * row shows. Row taps go to an OnItemClickListener supplied by the caller, and avatar taps open
 * PersonActivity for the shown user.
 */
package com.fenronix.views.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.MyApplication;
import com.fenronix.R;
import com.fenronix.network.VolleyManager;
import com.fenronix.util.AppInfoUtil;
import com.fenronix.util.StringUtils;
import com.fenronix.model.ChattingList;
import com.fenronix.views.activity.PersonActivity;

import java.util.ArrayList;
import java.util.List;

public class ChattingAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, read resources and start PersonActivity from avatar taps.
     */
    Activity activity;
    /**
     * Owned by the adapter: it is filled by copying, so later changes to the caller's list do not
     * show until setChats is called.
     */
    public List<ChattingList> chats;
    /**
     * Read at bind time, so it must be set before rows are bound or those rows get no row-click
     * handler.
     */
    OnItemClickListener itemListener;
    /**
     * Source of the signed-in user that every bind compares against.
     */
    private MyApplication app;
    public ChattingAdapter(Activity activity, List<ChattingList> chatlist){
        this.activity = activity;
        chats = new ArrayList<>();
        // Copying here means clear() in setChats never empties the list the caller passed in.
        chats.addAll(chatlist);
        app =(MyApplication)activity.getApplication();
    }
    @Override
    public int getItemCount() {
        return chats.size();
    }

    public ChattingViewHolder createChattingViewHolder(ViewGroup parent, int viewType){
        return new ChattingViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_msg_comment_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindChattingViewHolder((ChattingViewHolder)holder, position);
    }

    public void bindChattingViewHolder(final ChattingViewHolder holder, final int position){
        // Resets recycled rows to the default icon, so a reused holder does not show the previous
        // user's avatar while the new one loads.
        holder.avatar.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_default));
        String avatarURL;
        final String userId;
        String nickname;
        // 0: the current user received the message, so the other party is the sender
        int type=1;
        // The row shows the other party: the sender when the current user is the receiver,
        // otherwise the receiver. app.getUserInfo() must be set.
        if(chats.get(position).getReceiver().getUserId().equals(app.getUserInfo().getUserId())){
            avatarURL =chats.get(position).getSender().getAvatarURL();
           	nickname = chats.get(position).getSender().getNickname();
            userId = chats.get(position).getSender().getUserId();
            type=0;
        }else{
            avatarURL = chats.get(position).getReceiver().getAvatarURL();
            nickname = chats.get(position).getReceiver().getNickname();
            userId = chats.get(position).getReceiver().getUserId();
        }
        holder.nameText.setText(nickname);
        holder.contentText.setText(chats.get(position).getContent());
        holder.timeText.setText(AppInfoUtil.formatTime(chats.get(position).getAddTime()));
        // A message counts as unread when getIsRead() is "0". The dot shows only if the current
        // user is also the receiver (type 0). Example: the current user sent an unread message, so
        // type is 1 and the dot stays hidden.
        if(chats.get(position).getIsRead().equals("0")){
        	if(type==0){
        		holder.unreadDot.setVisibility(View.VISIBLE);
        	}else{
        		holder.unreadDot.setVisibility(View.GONE);
        	}
            
        }else{
            holder.unreadDot.setVisibility(View.GONE);
        }
        // The listener is attached only when one exists. A recycled holder keeps whatever listener
        // it was given on an earlier bind.
        if (itemListener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(holder.layout, position);
                }
            });
        }
        // Avatar taps open the profile of the user this row shows, passed as the "user" extra.
        // Nothing happens when that id is empty.
        holder.avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!StringUtils.isEmpty(userId)){
                    Intent intent = new Intent();
                    intent.setClass(activity, PersonActivity.class);
                    intent.putExtra("user", userId);
                    activity.startActivity(intent);
                }
            }
        });
        // The "!small" suffix is appended to every avatar URL before the Volley image loader
        // fetches it.
        holder.avatar.setImageUrl(avatarURL+"!small", VolleyManager.getInstance(activity).getImageLoader());
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setItemListener(OnItemClickListener listener){
        this.itemListener = listener;
    }

    /**
     * Replaces the adapter's own copy in place and redraws every row.
     */
    public void setChats(List<ChattingList> items){
        chats.clear();
        chats.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChattingViewHolder(parent, viewType);
    }

}
