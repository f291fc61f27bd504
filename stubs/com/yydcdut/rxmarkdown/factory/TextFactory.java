// Stand-in for RxMarkdown (com.yydcdut.rxmarkdown, not served by Maven Central): renders markdown
// into styled text for a TextView: headers (#..######), **bold**, *italic*, ~~strike~~, `code`,
// fenced code blocks, > quotes, - lists, 1. lists, - [ ] / - [x] todos, --- rules,
// [links](url) (clickable, reported to the configuration's callback) and ![images](url)
// (loaded with the configured loader; the alt text when they can't be had).
package com.yydcdut.rxmarkdown.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import com.yydcdut.rxmarkdown.RxMDConfiguration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFactory {

    private static final Pattern HEADER = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*$");
    private static final Pattern TODO = Pattern.compile("^\\s*[-*+]\\s+\\[([ xX])\\]\\s+(.*)$");
    private static final Pattern UNORDERED = Pattern.compile("^\\s*[-*+]\\s+(.*)$");
    private static final Pattern RULE = Pattern.compile("^\\s*([-*_])(\\s*\\1){2,}\\s*$");
    private static final Pattern INLINE = Pattern.compile(
            "!\\[([^\\]]*)\\]\\(([^)]*)\\)|\\[([^\\]]*)\\]\\(([^)]*)\\)|\\*\\*(.+?)\\*\\*|__(.+?)__|~~(.+?)~~|`([^`]+)`|\\*(.+?)\\*|_(.+?)_");

    private TextFactory() {
    }

    public static TextFactory create() {
        return new TextFactory();
    }

    public CharSequence parse(String markdown, RxMDConfiguration config) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        String[] lines = markdown.replace("\r\n", "\n").split("\n", -1);
        boolean inCode = false;
        int codeStart = 0;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line.trim().startsWith("```")) {
                if (inCode) {
                    styleBlock(out, codeStart, config.codeBgColor);
                } else {
                    codeStart = out.length();
                }
                inCode = !inCode;
                continue;
            }
            if (i > 0 && out.length() > 0) {
                out.append('\n');
            }
            if (inCode) {
                int start = out.length();
                out.append(line);
                out.setSpan(new TypefaceSpan("monospace"), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            Matcher m;
            int start = out.length();
            if ((m = HEADER.matcher(line)).matches()) {
                appendInline(out, m.group(2), config);
                int level = m.group(1).length();
                out.setSpan(new RelativeSizeSpan(config.headerRelativeSizes[level - 1]), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (RULE.matcher(line).matches()) {
                out.append("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
                out.setSpan(new ForegroundColorSpan(config.horizontalRulesColor), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (line.startsWith(">")) {
                appendInline(out, line.replaceFirst("^>+\\s?", ""), config);
                out.setSpan(new QuoteSpan(config.blockQuotesColor), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((m = TODO.matcher(line)).matches()) {
                boolean done = !" ".equals(m.group(1));
                out.append(done ? "\u2611 " : "\u2610 ");
                appendInline(out, m.group(2), config);
                out.setSpan(new ForegroundColorSpan(done ? config.todoDoneColor : config.todoColor), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (done) {
                    out.setSpan(new StrikethroughSpan(), start + 2, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((m = UNORDERED.matcher(line)).matches()) {
                appendInline(out, m.group(1), config);
                out.setSpan(new BulletSpan(20, config.unOrderListColor), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                appendInline(out, line, config);
            }
        }
        if (inCode) {
            styleBlock(out, codeStart, config.codeBgColor);
        }
        return out;
    }

    private static void styleBlock(SpannableStringBuilder out, int start, int color) {
        if (start < out.length()) {
            out.setSpan(new BackgroundColorSpan(color), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The image, loaded with the configuration's loader at its default size; the alt text if it can't be had. */
    private static void appendImage(SpannableStringBuilder out, String alt, String url, RxMDConfiguration config) {
        int start = out.length();
        out.append(alt.isEmpty() ? "\uFFFC" : alt);
        if (config.imageLoader == null || url.isEmpty()) {
            return;
        }
        try {
            byte[] bytes = config.imageLoader.loadSync(url);
            Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return;
            }
            BitmapDrawable drawable = new BitmapDrawable(config.context.getResources(), bitmap);
            drawable.setBounds(0, 0, config.defaultImageWidth, config.defaultImageHeight);
            out.setSpan(new ImageSpan(drawable, url), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            if (config.debug) {
                android.util.Log.w("TextFactory", "image " + url, e);
            }
        }
    }

    private void appendInline(SpannableStringBuilder out, String text, final RxMDConfiguration config) {
        Matcher m = INLINE.matcher(text);
        int last = 0;
        while (m.find()) {
            out.append(text, last, m.start());
            int start = out.length();
            if (m.group(1) != null) {
                appendImage(out, m.group(1), m.group(2).trim(), config);
            } else if (m.group(3) != null) {
                appendInline(out, m.group(3), config);
                final String url = m.group(4).trim();
                out.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (config.onLinkClickCallback != null) {
                            config.onLinkClickCallback.onLinkClicked(widget, url);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(config.linkColor);
                        ds.setUnderlineText(config.linkUnderline);
                    }
                }, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(5) != null || m.group(6) != null) {
                appendInline(out, m.group(5) != null ? m.group(5) : m.group(6), config);
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(7) != null) {
                appendInline(out, m.group(7), config);
                out.setSpan(new StrikethroughSpan(), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(8) != null) {
                out.append(m.group(8));
                out.setSpan(new BackgroundColorSpan(config.inlineCodeBgColor), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new TypefaceSpan("monospace"), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                appendInline(out, m.group(9) != null ? m.group(9) : m.group(10), config);
                out.setSpan(new StyleSpan(Typeface.ITALIC), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        out.append(text, last, text.length());
    }
}
