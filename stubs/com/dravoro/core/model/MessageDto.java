// Stand-in for the Smooch core SDK, which this tree names com.dravoro.core (not served by Maven Central; its UI is
// io.smooch.ui in stubs/). There is no Smooch service: nothing initializes it, so no settings and no conversations.
package com.dravoro.core.model;

/** A chat message as carried in a push payload (JSON, read with Gson). */
public class MessageDto {

    private String text;
    private String avatarUrl;

    public String getText() {
        return text;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
