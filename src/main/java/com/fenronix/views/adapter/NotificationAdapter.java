/*
 * Renders notification rows with an avatar, text, formatted time, an unread dot and an optional
 * cover image, from a private copy of the list that setNotifications replaces wholesale. Tapping a
 * row marks an unread item as read in that copy, refreshes all rows, then reports the position to
 * the registered listener. Tapping the avatar opens the buyer's profile when a buyer id exists.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.R;
import com.fenronix.network.VolleyManager;
import com.fenronix.util.AppInfoUtil;
import com.fenronix.util.StringUtils;
import com.fenronix.model.Notification;
import com.fenronix.views.activity.PersonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知Adapter
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder>{

    Context context;
    private List<Notification> notifications;
    OnItemClickListener clickListener;
    public NotificationAdapter(Context context, List<Notification> notifications){
        this.context = context;
        // Copies the caller's items into a private list, so later changes to the caller's list do
        // not affect what is shown; a null list throws here.
        this.notifications = new ArrayList<Notification>();
        this.notifications.addAll(notifications);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //获得布局inflater对象
        LayoutInflater inflater= LayoutInflater.from(context);
        //获得布局view对象
        View view=inflater.inflate(R.layout.item_msg_noti, viewGroup, false);
        //创建ViewHolder对象
        NotificationViewHolder holder=new NotificationViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder viewHolder, final int position) {

        // Reset first because holders are reused; without it, a recycled row could briefly show
        // the previous item's avatar.
        viewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_default));

        final Notification notification = notifications.get(position);

        if(!notification.getIconURL().equals("")) {
            // The !small suffix is appended to the icon URL; for example, a.jpg becomes
            // a.jpg!small.
            String url = notification.getIconURL() + "!small";
            viewHolder.avatar.setImageUrl(url, VolleyManager.getInstance(context).getImageLoader());
        }else{
            viewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_default));
        }
        viewHolder.contentText.setText(notification.getContent());
        viewHolder.timeText.setText(AppInfoUtil.formatTime(notification.getAddTime()));
        // The row listener is attached only if one was registered before binding, so
        // setOnItemClickListener should be called before rows are bound.
        if(clickListener != null) {
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (notification.getIsRead().equals("0")) {
                        notification.setIsRead("1");
                        // A whole-list refresh redraws this row with its unread dot hidden.
                        notifyDataSetChanged();
                    }
                    clickListener.onItemClick(viewHolder.itemLayout, position);
                }
            });
        }
        // Read state is a string flag where 0 means unread; any other value hides the dot.
        if(notification.getIsRead().equals("0")){
            viewHolder.unreadDot.setVisibility(View.VISIBLE);
        }else{
            viewHolder.unreadDot.setVisibility(View.GONE);
        }

        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the buyer's person page, passing the id as the user extra; nothing happens
                // for an empty id.
                String userId = notification.getContext().getBuyerId();
                if(!StringUtils.isEmpty(userId)){
                    Intent intent = new Intent();
                    intent.setClass(context, PersonActivity.class);
                    intent.putExtra("user", userId);
                    context.startActivity(intent);
                }
            }
        });
        // The cover area is shown only for a non-null cover URL; a null URL collapses it with
        // GONE.
        if(notification.getContext().getProductCoverImageURL() != null){
            viewHolder.coverLayout.setVisibility(View.VISIBLE);
            viewHolder.coverImage.setImageUrl(notification.getContext().getProductCoverImageURL(), VolleyManager.getInstance(context).getImageLoader());
        }else{
            viewHolder.coverLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Item点击监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    public void setNotifications(List<Notification> list){
        notifications.clear();
        notifications.addAll(list);
        notifyDataSetChanged();
    }
}
