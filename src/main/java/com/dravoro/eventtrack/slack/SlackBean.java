/*
 * Builds the payload of a Slack message, made of Block Kit blocks, from a title and a log text;
 * SlackApi posts it as the request body. The single factory adds four blocks in a fixed order: a
 * divider, the bold title, the log as a code block, and a section of user and build fields. The
 * nested Block and Content classes only hold state, and their field names match the keys Slack's
 * blocks use: type, text and fields.
 */
package com.dravoro.eventtrack.slack;

import app.common.util.info.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class SlackBean {

    /**
     * Blocks in display order; Slack renders them top to bottom.
     */
    private List<Block> blocks;

    /**
     * Builds a Slack message: a divider, the title in bold, the log as a code block
     * and a section with user and build information fields.
     */
    public static SlackBean getSlackBeanInstance(SlackTitle title, String log) {
        SlackBean slackBean = new SlackBean();
        slackBean.blocks = new ArrayList<>();

        Block dividerBlock = new Block();
        dividerBlock.type = "divider";
        slackBean.blocks.add(dividerBlock);

        Block titleBlock = new Block();
        titleBlock.text = new Content();
        titleBlock.text.type = "mrkdwn";
        // Asterisks make mrkdwn render the title in bold; a null title throws here because
        // toString is called on it.
        titleBlock.text.text = "*" + title.toString() + "*";
        slackBean.blocks.add(titleBlock);

        Block logBlock = new Block();
        logBlock.text = new Content();
        logBlock.text.type = "mrkdwn";
        // Triple backticks make a code block; a null log is concatenated as the text "null" rather
        // than failing.
        logBlock.text.text = "```" + log + "```";
        slackBean.blocks.add(logBlock);

        Block infoBlock = new Block();
        infoBlock.fields = new ArrayList<>();

        Content userField = new Content();
        userField.type = "mrkdwn";
        // With no display name stored, the empty default leaves this field as just "@".
        userField.text = "@" + SlackPreferences.getInstance().getString(SlackPreferences.DISPLAY_NAME, "");
        infoBlock.fields.add(userField);

        Content versionField = new Content();
        versionField.type = "plain_text";
        versionField.text = "Version\uff1a" + AppInfoUtil.getVersionName();
        infoBlock.fields.add(versionField);

        Content buildTimeField = new Content();
        buildTimeField.type = "plain_text";
        buildTimeField.text = "Build Time\uff1a2021-06-04 16:48:50";
        infoBlock.fields.add(buildTimeField);

        Content commitField = new Content();
        commitField.type = "plain_text";
        commitField.text = "Commit SHA1\uff1a7bc969e";
        infoBlock.fields.add(commitField);

        Content serialField = new Content();
        serialField.type = "plain_text";
        // The current time in milliseconds, so two messages get the same serial number only if
        // both are built within the same millisecond.
        serialField.text = "Serial No.\uff1a" + System.currentTimeMillis();
        infoBlock.fields.add(serialField);

        slackBean.blocks.add(infoBlock);
        AppInfoUtil.getVersionName();
        return slackBean;
    }

    /**
     * The type defaults to "section"; only the divider overrides it. A section carries either text
     * or fields, and the unused one stays null.
     */
    private static class Block {
        public String type = "section";
        private List<Content> fields;
        private Content text;
    }

    /**
     * A text object whose type is either "mrkdwn" (formatted) or "plain_text".
     */
    private static class Content {
        private String text;
        private String type;
    }
}
