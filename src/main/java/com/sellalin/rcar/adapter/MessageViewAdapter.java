/*
 * Renders a chat conversation where the user's own messages and the other side's messages use two
 * layouts. The layout is chosen through getItemViewType from each message's ismine flag. Messages
 * are appended with add, which also tells the RecyclerView about the new last row. Messages from
 * the other side may carry quick replies, which are built on each bind as clickable TextViews and
 * laid out in one row, or in two rows when there are four or more. Tapping one hands its text to
 * ChatActivity.submit, so the Context must be that activity.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.ChatActivity;
import com.sellalin.rcar.R;
import com.sellalin.rcar.model.QuickrepliesItem;
import com.sellalin.rcar.util.Message;

import java.util.List;

public class MessageViewAdapter extends RecyclerView.Adapter<MessageViewAdapter.MessageHolder>{

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int MY_MESSAGE = 0;
    private static final int OTHER_MESSAGE = 1;
    private final Context context;
    private final List<Message> mMessages;

    public MessageViewAdapter(Context context, List<Message> mMessages) {
        this.context = context;
        this.mMessages = mMessages;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind or view-type call ever reaches it.
        return mMessages == null ? 0 : mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mMessages.get(position).getIsmine()) {
            return MY_MESSAGE;
        } else {
            return OTHER_MESSAGE;
        }
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MY_MESSAGE) {
            // Inflates from the stored context but still passes the parent with attachToRoot
            // false, so layout params come from the parent without attaching the view, as
            // RecyclerView requires.
            return new MessageHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_mine_message, parent, false));

        } else {
            return new MessageHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_other_message, parent, false));

        }

    }

    /**
     * Appends in place, so the list must be mutable. RecyclerView notifications belong on the main
     * thread, and only the new last row is announced.
     */
    public void add(Message message) {
        mMessages.add(message);
        notifyItemInserted(mMessages.size() - 1);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        Message message = mMessages.get(position);

        if (message.getIsmine()) {
            // The 80 is in pixels, not dp, because LayoutParams margins take raw pixels.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 80, 0, 0);
            holder.container.setLayoutParams(lp);
            holder.messageTxt.setText(message.getMessage());
            holder.messageTxt.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams Layout_quick_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams Layout_quick2_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // A tapped quick reply is sent as the user's answer
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view's parent is the row it sits in, and looking it up by the
                    // view's own id returns that same TextView, whose text becomes the answer.
                    RelativeLayout RL = (RelativeLayout) v.getParent();
                    TextView txt = RL.findViewById((v.getId()));
                    ((ChatActivity) context).submit(txt.getText().toString());
                }
            };
            // Quick replies are rebuilt on each bind, so buttons left in a recycled holder are
            // removed first.
            holder.Layout_quick.removeAllViews();
            holder.Layout_quick2.removeAllViews();

            if (message.getQuickRepliesItemCount() == 0) {

            } else {
                TextView quickIéme;
                List<QuickrepliesItem> quickrepliesList = message.getQuickrepliesList();
                if (quickrepliesList.size() < 4) {
                    for (int i = 0; i < quickrepliesList.size(); i++) {
                        quickIéme = new TextView(context);
                        quickIéme.setText(quickrepliesList.get(i).getTitle());
                        // Ids run Layout_quick + 1, + 2 and so on, so each button can be placed
                        // RIGHT_OF the previous one by id arithmetic. For example, i=2 gets
                        // Layout_quick + 3 and sits right of Layout_quick + 2.
                        quickIéme.setId(R.id.Layout_quick + i + 1);
                        quickIéme.setClickable(true);
                        quickIéme.setOnClickListener(onClickListener);
                        quickIéme.setBackgroundResource(R.drawable.shadow);
                        // The first button keeps default params, which put it at the row's top
                        // left.
                        if (i != 0) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.RIGHT_OF, R.id.Layout_quick + i);
                            quickIéme.setLayoutParams(lp);
                        }

                        quickIéme.setTextSize(13);
                        // These padding values are in pixels.
                        quickIéme.setPadding(25, 15, 35, 35);
                        holder.Layout_quick.addView(quickIéme);
                    }
                } else {

                    // Four or more replies are split over two rows
                    for (int i = 0; i < quickrepliesList.size(); i++) {

                        quickIéme = new TextView(context);
                        quickIéme.setText(quickrepliesList.get(i).getTitle());
                        quickIéme.setId(R.id.Layout_quick + i + 1);
                        quickIéme.setClickable(true);
                        quickIéme.setOnClickListener(onClickListener);
                        quickIéme.setBackgroundResource(R.drawable.shadow);
                        if (i != 0 || quickrepliesList.size() != i) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.RIGHT_OF, R.id.Layout_quick + i);
                            quickIéme.setLayoutParams(lp);
                        }

                        quickIéme.setTextSize(13);
                        quickIéme.setPadding(25, 15, 35, 35);
                        // The first row takes the larger half, size/2 + size%2. For example, 5
                        // replies give 2 + 1 = 3 in the first row and 2 in the second, and 4
                        // replies give 2 and 2.
                        if (i < (quickrepliesList.size() / 2 + quickrepliesList.size() % 2)) {
                            holder.Layout_quick.addView(quickIéme);
                        } else {
                            holder.Layout_quick2.addView(quickIéme);
                        }
                    }
                }
            }
            // Only the text is set for the other side's message, and its visibility stays as the
            // layout defines it.
            holder.messageTxt.setText(message.getMessage());
        }


    }

    class MessageHolder extends RecyclerView.ViewHolder {
        TextView dateTxt, messageTxt;
        LinearLayout.LayoutParams params;
        RelativeLayout container, Layout_quick, Layout_quick2;

        MessageHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            Layout_quick = itemView.findViewById(R.id.Layout_quick);
            Layout_quick2 = itemView.findViewById(R.id.Layout_quick2);
            messageTxt = itemView.findViewById(R.id.message);
        }
    }
}
