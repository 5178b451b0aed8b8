/*
 * Feeds a chat ListView with Message items, drawing the user's own messages and the other party's
 * messages from two layouts. The other party's messages can carry quick replies, which getView
 * builds as clickable TextViews chained left to right in one or two rows. Tapping one sends its
 * title back through ChatActivity.submit, so the adapter must be created with a ChatActivity. New
 * messages are appended with addItem, which refreshes the list.
 */
package com.sellalin.rcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.rcar.ChatActivity;
import com.sellalin.rcar.R;
import com.sellalin.rcar.model.QuickrepliesItem;
import com.sellalin.rcar.util.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Backs every count and lookup. The one-argument constructor starts it empty; the other keeps
     * the caller's list itself, so outside changes to it show after notifyDataSetChanged.
     */
    private List<Message> messages;
    /**
     * View type codes returned by getItemViewType.
     */
    private static final int OTHER_MESSAGE = 1;
    private static final int MY_MESSAGE = 0;


    public ChatListAdapter(Activity activity, List<Message> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    public ChatListAdapter(Activity activity) {
        this.activity = activity;
        this.messages = new ArrayList<Message>();
    }

    /**
     * Null-tolerant count: a null list gives 0, where getCount would throw.
     */
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }


    /**
     * Appends at the end and redraws at once; like any adapter change, this must run on the main
     * thread.
     */
    public void addItem(Message postedMessage) {
        messages.add(postedMessage);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        if (message.getIsmine()) {
            return MY_MESSAGE;
        } else {
            return OTHER_MESSAGE;
        }
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }


    /**
     * A new row is inflated on every call and convertView is never reused, so nothing from an
     * earlier row carries over.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Message m = getItem(position);

        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);



        if (m.getIsmine()) {

            convertView = inflater.inflate(R.layout.item_mine_message, parent, false);
            holder = new ViewHolder();

            // All layouts
            holder.container = convertView.findViewById(R.id.container);
            // For current layout
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Own messages get an 80-pixel top margin in raw pixels, not converted from dp.
            layoutParams.setMargins(0, 80, 0, 0);
            holder.container.setLayoutParams(layoutParams);
            holder.messageTxt = convertView.findViewById(R.id.message);

            convertView.setTag(holder);

            holder.messageTxt.setText(m.getMessage());


        } else {
            convertView = inflater.inflate(R.layout.item_other_message, parent, false);
            holder = new ViewHolder();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // All layouts
            holder.container = convertView.findViewById(R.id.container);
            holder.Layout_quick = convertView.findViewById(R.id.Layout_quick);
            holder.Layout_quick2 = convertView.findViewById(R.id.Layout_quick2);
            // Clearing both quick-reply rows makes each inflated row start with only the buttons
            // added below.
            holder.Layout_quick.removeAllViews();
            holder.Layout_quick2.removeAllViews();

            // For current layout
            holder.messageTxt = convertView.findViewById(R.id.message);

            Log.e("cl messageTxt", m.getMessage());
            Log.e(" ItemCount", String.valueOf(m.getQuickRepliesItemCount()));
            // Listener For Each View
            View.OnClickListener reply_on_click_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout parent = (RelativeLayout) v.getParent();
                    TextView tv = parent.findViewById(v.getId());
                    String ClickedValue;
                    ClickedValue = tv.getText().toString();
                    ((ChatActivity) activity).submit(ClickedValue);
                }
            };

            // Testing for Quick Buttons
            if (m.getQuickRepliesItemCount() != 0) {
                List<QuickrepliesItem> quickrepliesList = m.getQuickrepliesList();
                if (quickrepliesList.size() < 4) {
                    for (int i = 0; i < quickrepliesList.size(); i++) {
                        TextView tv = new TextView(activity);
                        tv.setText(quickrepliesList.get(i).getTitle());
                        // Ids are the index plus a fixed offset, so each button can anchor the
                        // next. Button i is placed RIGHT_OF the id of button i - 1, and button 0
                        // keeps default params at the row's start.
                        tv.setId(i+2131361798);
                        tv.setClickable(true);
                        tv.setOnClickListener(reply_on_click_listener);
                        tv.setBackgroundResource(R.drawable.shadow);
                        if (i != 0) {
                            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.RIGHT_OF, i+2131361797);
                            tv.setLayoutParams(layoutParams);
                        }
                        tv.setTextSize(13);
                        tv.setPadding(25, 15, 35, 35);
                        holder.Layout_quick.addView(tv);
                    }
                } else {
                    for (int i = 0; i < quickrepliesList.size() / 2; i++) {
                        TextView tv = new TextView(activity);
                        tv.setText(quickrepliesList.get(i).getTitle());
                        tv.setId(i + 2131361798);
                        tv.setClickable(true);
                        tv.setOnClickListener(reply_on_click_listener);
                        tv.setBackgroundResource(R.drawable.shadow);
                        if (i != 0) {
                            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.RIGHT_OF, i + 2131361797);
                            tv.setLayoutParams(layoutParams);
                        }
                        tv.setTextSize(13);
                        tv.setPadding(25, 15, 35, 35);
                        holder.Layout_quick.addView(tv);
                    }
                    for (int i = quickrepliesList.size() / 2; i < quickrepliesList.size(); i++) {
                        TextView tv2 = new TextView(activity);
                        tv2.setText(quickrepliesList.get(i).getTitle());
                        // Second-row ids use the offset plus one, which keeps them above every
                        // first-row id. RIGHT_OF i plus the base offset is then the id of button i
                        // - 1 in this row, and the row's first button stays at its start.
                        tv2.setId(i + 2131361799);
                        tv2.setClickable(true);
                        tv2.setOnClickListener(reply_on_click_listener);
                        tv2.setGravity(Gravity.CENTER_HORIZONTAL);
                        tv2.setBackgroundResource(R.drawable.shadow);
                        if (i != quickrepliesList.size() / 2) {
                            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.RIGHT_OF, i + 2131361798);
                            tv2.setLayoutParams(layoutParams);
                        }
                        tv2.setTextSize(13);
                        tv2.setPadding(25, 15, 35, 35);
                        holder.Layout_quick2.addView(tv2);
                    }
                }
            }
            convertView.setTag(holder);

            holder.messageTxt.setText(m.getMessage());

        }


        return convertView;
    }


    /**
     * Constant true, independent of any message.
     */
    public boolean getMessageMine(){
        return true;
    }

    /**
     * For the other party's bubble, sets gravity to start, applies the msg_1 background and sets
     * margins of 15 dp left, 90 dp right (dp15 * 6) and 7 dp bottom. It then applies holder.params
     * to the container; for own messages only that last step runs. getView does not fill
     * holder.params, so callers must set it first.
     */
    public void setAppearance(boolean isMine, ViewHolder holder) {
        int dp15 = dpToPx(15, activity);
        int dp7 = dpToPx(7, activity);
        int dp10 = dpToPx(10, activity);
        if (!isMine) {
            holder.params.gravity = Gravity.START;
            holder.container.setBackgroundResource(R.drawable.msg_1);
            holder.params.setMargins(dp15, 0, dp15 * 6, dp7);

        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                holder.params.width, holder.params.height);

        params.gravity = Gravity.START;

        holder.container.setLayoutParams(holder.params);
    }

    /**
     * Converts dp to pixels by the screen density and truncates: 15 dp at density 2.625 gives
     * 39.375, so 39 px.
     */
    private int dpToPx(int dp, Context ctx) {
        float density = ctx.getResources().getDisplayMetrics().density;

        return (int) (dp * density);
    }


    /**
     * Holds the views of one row, which getView sets as the row's tag. getView never fills dateTxt
     * or params.
     */
    static class ViewHolder {
        TextView messageTxt;
        TextView dateTxt;
        LinearLayout.LayoutParams params;
        RelativeLayout container;
        RelativeLayout Layout_quick;
        RelativeLayout Layout_quick2;
    }

}
