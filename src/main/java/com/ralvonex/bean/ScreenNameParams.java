/*
 * Carries eight string values for a screen as a mutable JavaBean: activity, city, template, pay
 * plan, the three utm values and a web view URL. Every field is private and reached only through
 * its own getter and setter. These do no validation, trimming or copying, so a caller reads back
 * exactly what was set, and null for any field never set.
 */
package com.ralvonex.bean;

public class ScreenNameParams
{

    private String activityId  ;

    private String cityId      ;

    private String payPlan     ;

    private String templateId  ;

    private String utmCampaign ;

    private String utmMedium   ;

    private String utmSource   ;

    /**
     * webView 的 url
     */
    private String webUrl      ;

    /**
     * Each field has one getter and one matching setter; nothing else links them, so renaming a
     * field means updating both by hand.
     */
    public String getActivityId()
    {
        return activityId;
    }

    public String getCityId()
    {
        return cityId;
    }

    public String getPayPlan()
    {
        return payPlan;
    }

    public String getTemplateId()
    {
        return templateId;
    }

    public String getUtmCampaign()
    {
        return utmCampaign;
    }

    public String getUtmMedium()
    {
        return utmMedium;
    }

    public String getUtmSource()
    {
        return utmSource;
    }

    public String getWebUrl()
    {
        return webUrl;
    }

    public void setActivityId(String activityId)
    {
        this.activityId = activityId;
    }

    public void setCityId(String cityId)
    {
        this.cityId = cityId;
    }

    public void setPayPlan(String payPlan)
    {
        this.payPlan = payPlan;
    }

    public void setTemplateId(String templateId)
    {
        this.templateId = templateId;
    }

    public void setUtmCampaign(String utmCampaign)
    {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmMedium(String utmMedium)
    {
        this.utmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource)
    {
        this.utmSource = utmSource;
    }

    public void setWebUrl(String webUrl)
    {
        this.webUrl = webUrl;
    }
}
