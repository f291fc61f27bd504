/*
 * Response bean carrying a user's notification preferences. The result has three categories
 * (promo, remind and ticket), and each category has its own email, push and SMS flag. Callers read
 * getResult(), then a category, then a channel flag. The result and each category stay null until
 * their setter runs, so each level needs a null check; any flag that was never set reads as false.
 */
package com.dravoro.account_implementation.account.personal_center.notification_setting.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class NotificationPrefSettingBean extends BaseResponseBean {

  /**
   * Groups the three preference categories. A category whose setter was never called stays null,
   * so check it before reading its flags.
   */
  public static class ResultBean {
    private PromoBean promo;
    private RemindBean remind;
    private TicketBean ticket;

    public PromoBean getPromo() {
      return promo;
    }

    public RemindBean getRemind() {
      return remind;
    }

    public TicketBean getTicket() {
      return ticket;
    }

    public void setPromo(PromoBean promo) {
      this.promo = promo;
    }

    public void setRemind(RemindBean remind) {
      this.remind = remind;
    }

    public void setTicket(TicketBean ticket) {
      this.ticket = ticket;
    }

    /**
     * Per-channel flags for promotional notifications. Each flag is a primitive boolean, so an
     * unset value reads as false and never as null.
     */
    public static class PromoBean {
      private boolean email;
      private boolean push;
      private boolean sms;

      public boolean isEmail() {
        return email;
      }

      public boolean isPush() {
        return push;
      }

      public boolean isSms() {
        return sms;
      }

      public void setEmail(boolean email) {
        this.email = email;
      }

      public void setPush(boolean push) {
        this.push = push;
      }

      public void setSms(boolean sms) {
        this.sms = sms;
      }
    }

    /**
     * The same three channel flags for the remind category. It is a separate type from PromoBean
     * and TicketBean even though all three have the same shape.
     */
    public static class RemindBean {
      private boolean email;
      private boolean push;
      private boolean sms;

      public boolean isEmail() {
        return email;
      }

      public boolean isPush() {
        return push;
      }

      public boolean isSms() {
        return sms;
      }

      public void setEmail(boolean email) {
        this.email = email;
      }

      public void setPush(boolean push) {
        this.push = push;
      }

      public void setSms(boolean sms) {
        this.sms = sms;
      }
    }

    /**
     * Channel flags for the ticket category, with the same false default as the other two
     * categories.
     */
    public static class TicketBean {
      private boolean email;
      private boolean push;
      private boolean sms;

      public boolean isEmail() {
        return email;
      }

      public boolean isPush() {
        return push;
      }

      public boolean isSms() {
        return sms;
      }

      public void setEmail(boolean email) {
        this.email = email;
      }

      public void setPush(boolean push) {
        this.push = push;
      }

      public void setSms(boolean sms) {
        this.sms = sms;
      }
    }
  }

  /**
   * Null until setResult is called, so getResult() can return null.
   */
  private ResultBean result;

  public ResultBean getResult() {
    return result;
  }

  public void setResult(ResultBean result) {
    this.result = result;
  }
}
