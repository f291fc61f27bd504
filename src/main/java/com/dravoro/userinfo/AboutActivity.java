/*
 * Shows a static about screen. It inflates the layout, loads two fonts from the app's assets and
 * applies one of them to the title and contact labels. It then fills in the version label, support
 * email and website with fixed strings.
 */
package com.dravoro.userinfo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.dravoro.R;

/**
 * 主要功能： 关于
 * 
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		// Typeface.createFromAsset throws a RuntimeException if the named font file is not in the
		// assets folder, so the screen fails to open without both files.
		Typeface tf = Typeface.createFromAsset(this.getAssets(),"HYQiHei-45S.otf");
		Typeface tf65 = Typeface.createFromAsset(this.getAssets(),"HYQiHei-65S.otf");

		// 控件绑定
		TextView about_tvtitle1 = (TextView) findViewById(R.id.about_tvtitle1);// 支持与意见
		TextView about_tvtitle2 = (TextView) findViewById(R.id.about_tvtitle2);// 版本号
		TextView about_rlcontact_tv = (TextView) findViewById(R.id.about_rlcontact_tv);// 联系方式
		TextView about_rlemail_tv1 = (TextView) findViewById(R.id.about_rlemail_tv1);// 邮箱
		TextView about_rltel_tv = (TextView) findViewById(R.id.about_rltel_tv);// 电话
		TextView about_rlattention_tv = (TextView) findViewById(R.id.about_rlattention_tv);// 关注
		TextView about_rlinterview_tv1 = (TextView) findViewById(R.id.about_rlinterview_tv1);//微信公众号
		TextView about_rlemail_tv2 = (TextView) findViewById(R.id.about_rlemail_tv2);// 邮箱
		TextView about_rltel_tv2 = (TextView) findViewById(R.id.about_rltel_tv2);// 电话
		TextView about_rlinterview_tv2 = (TextView) findViewById(R.id.about_rlinterview_tv2);//互联网
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);//关于

	
		// 修改字体
		tvTitle.setTypeface(tf);
		// Every bound label gets the same typeface as the title, so the whole page renders in one
		// font.
		about_tvtitle1.setTypeface(tf);
		about_tvtitle2.setTypeface(tf);
		about_rlcontact_tv.setTypeface(tf);
		about_rlemail_tv1.setTypeface(tf);
		about_rltel_tv.setTypeface(tf);
		about_rlattention_tv.setTypeface(tf);
		about_rlinterview_tv1.setTypeface(tf);
		about_rlemail_tv2.setTypeface(tf);
		about_rltel_tv2.setTypeface(tf);
		about_rlinterview_tv2.setTypeface(tf);
		
		// These setText calls replace whatever the layout defines for these three labels, so
		// changes must be made here, not in the XML.
		about_tvtitle2.setText("V 1.2.2");
		about_rlemail_tv2.setText("support@travelapp.example");
		about_rlinterview_tv2.setText("www.travelapp.example");

	}

}
