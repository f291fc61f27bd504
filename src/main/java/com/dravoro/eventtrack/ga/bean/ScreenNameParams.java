/*
 * Mutable holder for the extra parameters sent with a screen view: ids for activity, city and
 * template, a pay plan, the three utm campaign values and a web URL. Every field starts null and
 * is set one at a time through its own setter.
 */
package com.dravoro.eventtrack.ga.bean;

public class ScreenNameParams {

    private String activityId;
    private String cityId;
    private String payPlan;
    private String templateId;
    private String utmCampaign;
    private String utmMedium;
    private String utmSource;
    private String webUrl;

    public String getActivityId() {
        return activityId;
    }

    /**
     * Setters return void, unlike GaProduction's chainable ones, so each value is set in its own
     * statement.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPayPlan() {
        return payPlan;
    }

    public void setPayPlan(String payPlan) {
        this.payPlan = payPlan;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * templateId and cityId are the two fields the three-id pushScreenName in GTMUtils fills; the
     * rest stay null on that path.
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    /**
     * The three utm values are stored independently; none is derived from webUrl or from each
     * other.
     */
    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

}
