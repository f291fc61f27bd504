/*
 * Response bean whose result describes one item's review state: names, image, participants,
 * credits, start time, whether reviewed, and the review text and score. mResult is static, so it
 * can be built without an outer instance.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class ReviewsGetBean extends DravoroBaseBean {

	public mResult result;


	public static class mResult {
		public String id;
		public String name;
		public String subname;
		public String image;
		public String participants;
		public String credits;
		public String start_time;
		public boolean is_review;
		public String review;
		public String score;
	}
}
