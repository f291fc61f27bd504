/*
 * Carries a serializable snapshot of an activity's cover data (id, cover image, titles, prices,
 * video flag, spec price, tags and detail extras) so it can be handed between screens. Callers
 * either pass each value to the long constructor or pass a loaded detail bean or its result. Those
 * fill the shared fields through the long constructor, then copy the template, type, reservation
 * and image fields it has no parameters for. The star_description and imagesV2 fields are left
 * unset by every constructor here.
 */
package com.ralvonex.entity;

import android.text.TextUtils;

import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ActivityIntentInfo implements Serializable {

    public String                                                  activityId;
    public int                                                     template_id;
    public String                                                  activityCoverUrl;
    public String                                                  name;
    public String                                                  subname;
    public String                                                  sellPrice;
    public String                                                  marketPrice;
    public boolean                                                 video;
    public SpecPrice                                               spec_price;
    public Map<String, String>                                     card_tags;
    public String                                                  star_description;
    public String                                                  deep_link;
    public String                                                  activity_type;
    public String                                                  object_type;
    public SpecifcActivityBean2.FnbReservationInfo                 fnb_reservation_info;
    public List<SpecifcActivityBean2.ResultBean.ImagesBean>        images;
    public List<SpecifcActivityBean2.ResultBean.ImagesBean>        imagesV2;

    /**
     * Parameter names differ from the fields: totitle fills name, subtitle fills subname, priceTo
     * fills sellPrice and priceFrom fills marketPrice. template_id stays 0 and the detail extras
     * stay null unless another constructor sets them afterwards.
     */
    public ActivityIntentInfo(
                              String activityId,
                              String activityCoverUrl,
                              String totitle,
                              String subtitle,
                              String priceTo,
                              String priceFrom,
                              boolean video,
                              SpecPrice spec_price,
                              Map<String, String> card_tags,
                              String deep_link,
                              String object_type
                              ) {
        this.deep_link = deep_link;
        this.object_type = object_type;
        this.activityId = activityId;
        this.activityCoverUrl = activityCoverUrl;
        this.name = totitle;
        this.subname = subtitle;
        this.sellPrice = priceTo;
        this.marketPrice = priceFrom;
        this.video = video;
        this.spec_price = spec_price;
        this.card_tags = card_tags;
    }

    /**
     * The cover of a loaded activity detail (SpecifcEventsActivity): banner as cover, title/subtitle,
     * prices, video flag as the bean's own list item sets it (video_url present).
     */
    public ActivityIntentInfo(SpecifcActivityBean2 bean) {
        // Hands bean.result over unchanged, so a null result throws NullPointerException in the
        // next constructor at its first read of result.id.
        this(bean.result);
    }

    /** The same cover from the detail's result (the detail page adapters hold only the result). */
    public ActivityIntentInfo(SpecifcActivityBean2.ResultBean result) {
        // The id is turned into text with String.valueOf, and video is true only when video_url is
        // neither null nor empty, so a blank URL counts as no video. deep_link and object_type are
        // passed as null.
        this(String.valueOf(result.id), result.banner_url, result.title, result.subtitle, result.selling_price,
                result.market_price, !TextUtils.isEmpty(result.video_url), result.spec_price, result.card_tags, null, null);
        // These assignments must follow the delegated call because that constructor takes no
        // parameter for them.
        this.template_id = result.template_id;
        this.activity_type = result.activity_type;
        this.fnb_reservation_info = result.fnb_reservation_info;
        this.images = result.images;
    }
}
