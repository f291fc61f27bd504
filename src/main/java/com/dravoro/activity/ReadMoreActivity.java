/*
 * Shows a title and a block of HTML text passed in the intent. The body is shown after list and
 * paragraph tags are rewritten and the result is flattened to plain text.
 */
package com.dravoro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.utils.CommonUtil;

public class ReadMoreActivity extends Activity {
    private Typeface tf;
    public String html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        tf = Typeface.createFromAsset(getAssets(),  "HYQiHei-45S.otf");
        String htmlString = intent.getStringExtra("markdown");
        String title = intent.getStringExtra("title");
        setContentView(R.layout.readmoreactivity);
        final TextView texttitle = (TextView) this
                .findViewById(R.id.tvTitle);
        final TextView readmore_tv = (TextView) this
                .findViewById(R.id.readmore_tv);
        texttitle.setTypeface(tf);
        readmore_tv.setTypeface(tf);
        texttitle.setText(title);
        try {
            String temp = htmlString;
            // Lists become nested divs, paragraph tags become spaces, and each item gets a
            // character entity prefix, so <ul><li>A</li></ul> becomes <div><div>&#149;
            // A</div></div>.
            temp = temp.replace("<ul>", "<div>");
            temp = temp.replace("<p>", " ");
            temp = temp.replace("</p>", " ");
            temp = temp.replace("<li>", "<div>&#149; ");
            temp = temp.replace("</ul>", "</div>");
            temp = temp.replace("</li>", "</div>");
            // Appending an empty string turns the parsed Spanned into a plain String, so only the
            // text survives; a null extra throws in replace and html stays null.
            html = Html.fromHtml(temp) + "";
        }catch (Exception e){}
        CommonUtil.setByTextView(readmore_tv, html);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, but every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击back键
            finish();
        }
        return false;

    }
}
