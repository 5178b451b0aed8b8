package com.sellalin.rcar.util;

import com.sellalin.rcar.model.QuickrepliesItem;

import java.util.List;

/**
 * One chat bubble: the text, whether the user wrote it, and the bot's quick replies if any.
 */
public class Message {

    private String message;
    private boolean isMine;
    private List<QuickrepliesItem> quickrepliesList;

    public Message(String message, boolean isMine) {
        this.message = message;
        this.isMine = isMine;
    }

    public Message(String message, boolean isMine, List<QuickrepliesItem> quickrepliesList) {
        this.message = message;
        this.isMine = isMine;
        this.quickrepliesList = quickrepliesList;
    }

    public String getMessage() {
        return message;
    }

    public boolean getIsmine() {
        return isMine;
    }

    /**
     * 0 when the message was made without quick replies.
     */
    public int getQuickRepliesItemCount() {
        return quickrepliesList == null ? 0 : quickrepliesList.size();
    }

    public List<QuickrepliesItem> getQuickrepliesList() {
        return quickrepliesList;
    }
}
