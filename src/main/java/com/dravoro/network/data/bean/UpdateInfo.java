/*
 * Holds an update notice with localized title and message; getPrompt turns the raw prompt string
 * into an enum.
 */
package com.dravoro.network.data.bean;

public class UpdateInfo {
    public static enum Prompt{
        FORCE,
        RECOMMEND,
        NONE
    }

    public Prompt getPrompt() {
        if (prompt == null) {
            return Prompt.NONE;
        }
        // Matching is case-sensitive: "Force" or unknown values yield NONE, as null does.
        switch (prompt) {
            case "force":
                return Prompt.FORCE;
            case "recommend":
                return Prompt.RECOMMEND;
            default:
                return Prompt.NONE;
        }
    }

    public String prompt;// force recommend
    public UpdateText updatetitle;
    public UpdateText updatemsg;
}
