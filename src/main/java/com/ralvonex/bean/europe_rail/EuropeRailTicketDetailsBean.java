/*
 * Response bean for the detail of one train leg: the result holds the times, cities, carrier and
 * passenger count, plus the fare packages split into first-class and second-class lists of
 * ClassPricesBean. Each ClassPricesBean works out prices and credits by building PriceCountEntity
 * lists and passing them to StringUtils.getTotalPrice, or by BigDecimal for credits. Every nested
 * type is Parcelable. Each writeToParcel writes its fields in a fixed order, and the matching
 * Parcel constructor must read them back in that same order. Nested beans are written with
 * writeParcelable or writeTypedList and rebuilt through their CREATOR objects.
 */
package com.ralvonex.bean.europe_rail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.order_external.order_detail.bean.TrainDetailsBean;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EuropeRailTicketDetailsBean extends DravoroBaseBean {
    /**
     * Matched case-insensitively against ClassPricesBean.flexibility in canUpdate.
     */
    public static final String FULLY_FLEXIBLE = "FULLY_FLEXIBLE";

    public ResultBean result;

    public static class ResultBean implements Parcelable {

        public String arrival_date_time;
        public String carrier_name;
        public int change;
        public String departure_date_time;
        public String from_city_name;
        public int number_of_passengers;
        /**
         * Groups the fare options of this leg by class; each list entry is one bookable fare
         * package.
         */
        public PackagePricesBean package_prices;
        public String to_city_name;
        public String train_number;
        public String family_id;
        public String family_name;
        public String carrier_logo;
        public int trip_duration_minutes;
        public PackagePricesBean.ClassPricesBean.PriceBean low_price;

        public static class PackagePricesBean implements Parcelable {
            public ArrayList<ClassPricesBean> first_class_prices;
            public ArrayList<ClassPricesBean> second_class_prices;

            public static class ClassPricesBean implements Parcelable {

                /**
                 * Extra amount that getTotalFee adds on top of price; a null bean counts as "0".
                 */
                public PriceBean family_price;
                public String package_fare_id;
                public String package_type;
                /**
                 * Read only by canUpdate, which compares it with FULLY_FLEXIBLE.
                 */
                public String flexibility;
                public String flexibility_text;
                public PriceBean price;
                public List<TrainDetailsBean> train_details;
                public String solution_id;
                public boolean in_seven_days;
                /**
                 * Kept as a string and parsed to BigDecimal only inside addCredit.
                 */
                public String credits; // Dravoro Credit
                /**
                 * Each entry pairs a price with a return_package_fare_id.
                 */
                public List<CompatiblePackagesOnOtherLegBean> compatible_packages_on_other_leg;
                public List<String> printing_options;

                /**
                 * Declared explicitly because the Parcel constructor below would otherwise remove
                 * Java's implicit no-arg constructor.
                 */
                public ClassPricesBean() {
                }

                public static class PriceBean implements Parcelable {

                    /**
                     * May contain thousands separators; getPricesList strips commas before
                     * summing, e.g. "1,200.50" becomes "1200.50".
                     */
                    public String amount;
                    public String currency_code;
                    public String origin_amount;//原始价格

                    /**
                     * Builds a two-entry list for getTotalPrice, one entry per amount with its
                     * count, and removes commas from each amount. A null or empty amount becomes
                     * "" rather than "0", so getTotalPrice decides how a blank entry counts.
                     */
                    private static ArrayList<PriceCountEntity> getPricesList(int firstCount, String firstAmount,
                                                                             int secondCount, String secondAmount) {
                        ArrayList<PriceCountEntity> priceCountEntities = new ArrayList<>();

                        PriceCountEntity entity = new PriceCountEntity();
                        entity.count = firstCount;
                        entity.price = TextUtils.isEmpty(firstAmount) ? "" : firstAmount.replace(",", "");
                        PriceCountEntity entitySecond = new PriceCountEntity();
                        entitySecond.count = secondCount;
                        entitySecond.price = TextUtils.isEmpty(secondAmount) ? "" : secondAmount.replace(",", "");

                        priceCountEntities.add(entity);
                        priceCountEntities.add(entitySecond);

                        return priceCountEntities;
                    }

                    /**
                     * Returns a new PriceBean whose amount and origin_amount are each the
                     * getTotalPrice sum of this bean and the argument, counted once each. The
                     * currency_code comes from this bean only; the argument's currency is not
                     * consulted. For example, "1,000" plus "250" becomes the list
                     * (1,"1000"),(1,"250").
                     */
                    public PriceBean add(PriceBean firstPrice) {

                        // A null argument returns this same instance, not a copy, so a caller that
                        // changes the result also changes this bean.
                        if (firstPrice == null) return this;

                        PriceBean priceBean = new PriceBean();


                        priceBean.amount = StringUtils.getTotalPrice(getPricesList(1, amount, 1, firstPrice.amount));
                        // The original price is summed on its own, so the discounted and original
                        // totals stay separate.
                        priceBean.origin_amount = StringUtils.getTotalPrice(getPricesList(1, origin_amount, 1, firstPrice.origin_amount));
                        priceBean.currency_code = currency_code;

                        return priceBean;
                    }


                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Write order is amount, currency_code, origin_amount; PriceBean(Parcel)
                        // reads in exactly this order.
                        dest.writeString(this.amount);
                        dest.writeString(this.currency_code);
                        dest.writeString(this.origin_amount);
                    }

                    /**
                     * Needed next to the Parcel constructor so a PriceBean can be built empty, as
                     * add does.
                     */
                    public PriceBean() {
                    }

                    public PriceBean(Parcel in) {
                        this.amount = in.readString();
                        this.currency_code = in.readString();
                        this.origin_amount = in.readString();
                    }

                    /**
                     * Used by readParcelable and createTypedArrayList to rebuild PriceBean
                     * instances from a Parcel.
                     */
                    public static final Parcelable.Creator<PriceBean> CREATOR = new Parcelable.Creator<PriceBean>() {
                        @Override
                        public PriceBean createFromParcel(Parcel source) {
                            return new PriceBean(source);
                        }

                        @Override
                        public PriceBean[] newArray(int size) {
                            return new PriceBean[size];
                        }
                    };
                }

                public static class CompatiblePackagesOnOtherLegBean implements Parcelable {

                    public PriceBean price;
                    public String return_package_fare_id;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The price is written as a nested parcelable and read back with
                        // PriceBean's class loader in the Parcel constructor.
                        dest.writeParcelable(this.price, flags);
                        dest.writeString(this.return_package_fare_id);
                    }

                    /**
                     * Explicit no-arg constructor, needed because the Parcel constructor removes
                     * the implicit one.
                     */
                    public CompatiblePackagesOnOtherLegBean() {
                    }

                    public CompatiblePackagesOnOtherLegBean(Parcel in) {
                        this.price = in.readParcelable(PriceBean.class.getClassLoader());
                        this.return_package_fare_id = in.readString();
                    }

                    public static final Parcelable.Creator<CompatiblePackagesOnOtherLegBean> CREATOR = new Parcelable.Creator<CompatiblePackagesOnOtherLegBean>() {
                        @Override
                        public CompatiblePackagesOnOtherLegBean createFromParcel(Parcel source) {
                            return new CompatiblePackagesOnOtherLegBean(source);
                        }

                        @Override
                        public CompatiblePackagesOnOtherLegBean[] newArray(int size) {
                            return new CompatiblePackagesOnOtherLegBean[size];
                        }
                    };
                }

                /**
                 * The sale and after-sale (change/refund) rules of one fare of a train leg, for the
                 * passenger_number passengers travelling on it.
                 */
                public static class RegressionRulesBean implements Parcelable {

                    public String fare_name;
                    public int passenger_number;
                    public String sale_rules;
                    public String after_sale_rules;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // passenger_number is written as an int between strings; the Parcel
                        // constructor must read it in the same second position.
                        dest.writeString(this.fare_name);
                        dest.writeInt(this.passenger_number);
                        dest.writeString(this.sale_rules);
                        dest.writeString(this.after_sale_rules);
                    }

                    /**
                     * Explicit no-arg constructor, needed because the Parcel constructor removes
                     * the implicit one.
                     */
                    public RegressionRulesBean() {
                    }

                    public RegressionRulesBean(Parcel in) {
                        this.fare_name = in.readString();
                        this.passenger_number = in.readInt();
                        this.sale_rules = in.readString();
                        this.after_sale_rules = in.readString();
                    }

                    public static final Parcelable.Creator<RegressionRulesBean> CREATOR = new Parcelable.Creator<RegressionRulesBean>() {
                        @Override
                        public RegressionRulesBean createFromParcel(Parcel source) {
                            return new RegressionRulesBean(source);
                        }

                        @Override
                        public RegressionRulesBean[] newArray(int size) {
                            return new RegressionRulesBean[size];
                        }
                    };
                }

                /**
                 * Returns true only when flexibility matches FULLY_FLEXIBLE in any letter case; a
                 * null flexibility gives false, because equalsIgnoreCase is called on the
                 * constant.
                 */
                public boolean canUpdate() {
                    //只有完全灵活的票支持修改
                    if (FULLY_FLEXIBLE.equalsIgnoreCase(flexibility)) {
                        return true;
                    }
                    return false;
                }

                /**
                 * Parses both credit strings with CommonUtil, adds them, and rounds to a whole
                 * number half-up. For example, "10.5" plus "2" gives 12.5, which becomes "13";
                 * "10.4" plus "2" gives "12". firstBean must not be null, because its credits
                 * field is read directly.
                 */
                public String addCredit(ClassPricesBean firstBean) {
                    BigDecimal firstCredit = CommonUtil.convertStringToBigDecimal(credits);
                    BigDecimal secondCredit = CommonUtil.convertStringToBigDecimal(firstBean.credits);

                    // toPlainString keeps large totals out of exponent notation, so the result is
                    // always a plain digit string.
                    return firstCredit.add(secondCredit).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
                }

                /**
                 * 单张车票的价格
                 */
                public String getTicketPrice() {
                    // Wraps the single price in a one-entry list with count 1, so the result goes
                    // through the same getTotalPrice formatting as the other totals; a missing
                    // price bean counts as "0".
                    ArrayList<PriceCountEntity> priceCountEntities = new ArrayList<>();
                    PriceCountEntity priceCountEntityFirst = new PriceCountEntity();
                    priceCountEntityFirst.count = 1;
                    priceCountEntityFirst.price = price == null ? "0" : price.amount;
                    priceCountEntities.add(priceCountEntityFirst);
                    return StringUtils.getTotalPrice(priceCountEntities);
                }


                /**
                 * 获取这张票的总价
                 */
                public String getTotalFee() {
                    // Sums price and family_price, each counted once, with a missing bean taken as
                    // "0". For example, price "100" and family_price "20" give the list
                    // (1,"100"),(1,"20"). Unlike PriceBean.add, the amounts here are passed on
                    // without removing commas.
                    ArrayList<PriceCountEntity> priceCountEntities = new ArrayList<>();
                    PriceCountEntity priceCountEntityFirst = new PriceCountEntity();
                    priceCountEntityFirst.count = 1;
                    priceCountEntityFirst.price = price == null ? "0" : price.amount;
                    PriceCountEntity priceCountEntityFamily = new PriceCountEntity();
                    priceCountEntityFamily.count = 1;
                    priceCountEntityFamily.price = family_price == null ? "0" : family_price.amount;

                    priceCountEntities.add(priceCountEntityFirst);
                    priceCountEntities.add(priceCountEntityFamily);
                    return StringUtils.getTotalPrice(priceCountEntities);
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Field write order must match ClassPricesBean(Parcel) step for step; adding
                    // or moving a field means changing both places.
                    dest.writeParcelable(this.family_price, flags);
                    dest.writeString(this.package_fare_id);
                    dest.writeString(this.package_type);
                    dest.writeString(this.flexibility);
                    dest.writeString(this.flexibility_text);
                    dest.writeParcelable(this.price, flags);
                    dest.writeString(this.solution_id);
                    // writeTypedList records a null list as a marker, so createTypedArrayList
                    // gives null back instead of an empty list.
                    dest.writeTypedList(this.compatible_packages_on_other_leg);
                    dest.writeTypedList(this.train_details);
                    // A Parcel has no boolean write here, so the flag is stored as byte 1 or 0 and
                    // read back as true for any non-zero byte.
                    dest.writeByte(this.in_seven_days ? (byte) 1 : (byte) 0);
                    dest.writeString(this.credits);
                    // Read back with createStringArrayList as the last step of the constructor.
                    dest.writeStringList(this.printing_options);
                }

                public ClassPricesBean(Parcel in) {
                    this.family_price = in.readParcelable(PriceBean.class.getClassLoader());
                    this.package_fare_id = in.readString();
                    this.package_type = in.readString();
                    this.flexibility = in.readString();
                    this.flexibility_text = in.readString();
                    this.price = in.readParcelable(PriceBean.class.getClassLoader());
                    this.solution_id = in.readString();
                    this.compatible_packages_on_other_leg = in.createTypedArrayList(CompatiblePackagesOnOtherLegBean.CREATOR);
                    // Rebuilds the train details with TrainDetailsBean's own CREATOR, in the
                    // position writeToParcel wrote them.
                    this.train_details = in.createTypedArrayList(TrainDetailsBean.CREATOR);
                    this.in_seven_days = in.readByte() != 0;
                    this.credits = in.readString();
                    this.printing_options = in.createStringArrayList();
                }

                /**
                 * Used by the createTypedArrayList calls in PackagePricesBean to rebuild each
                 * class price entry.
                 */
                public static final Parcelable.Creator<ClassPricesBean> CREATOR = new Parcelable.Creator<ClassPricesBean>() {
                    @Override
                    public ClassPricesBean createFromParcel(Parcel source) {
                        return new ClassPricesBean(source);
                    }

                    @Override
                    public ClassPricesBean[] newArray(int size) {
                        return new ClassPricesBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // First-class prices are written before second-class prices, and
                // PackagePricesBean(Parcel) reads them in that order.
                dest.writeTypedList(this.first_class_prices);
                dest.writeTypedList(this.second_class_prices);
            }

            /**
             * Explicit no-arg constructor, needed because the Parcel constructor removes the
             * implicit one.
             */
            public PackagePricesBean() {
            }

            public PackagePricesBean(Parcel in) {
                this.first_class_prices = in.createTypedArrayList(ClassPricesBean.CREATOR);
                this.second_class_prices = in.createTypedArrayList(ClassPricesBean.CREATOR);
            }

            public static final Parcelable.Creator<PackagePricesBean> CREATOR = new Parcelable.Creator<PackagePricesBean>() {
                @Override
                public PackagePricesBean createFromParcel(Parcel source) {
                    return new PackagePricesBean(source);
                }

                @Override
                public PackagePricesBean[] newArray(int size) {
                    return new PackagePricesBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match ResultBean(Parcel) field by field, including the int fields
            // between the strings.
            dest.writeString(this.arrival_date_time);
            dest.writeString(this.carrier_name);
            dest.writeInt(this.change);
            dest.writeString(this.departure_date_time);
            dest.writeString(this.from_city_name);
            dest.writeInt(this.number_of_passengers);
            // Written as a nested parcelable; the matching read uses PackagePricesBean's class
            // loader.
            dest.writeParcelable(this.package_prices, flags);
            dest.writeString(this.to_city_name);
            dest.writeString(this.train_number);
            dest.writeString(this.family_id);
            dest.writeString(this.family_name);
            dest.writeInt(this.trip_duration_minutes);
        }

        /**
         * Explicit no-arg constructor, needed because the Parcel constructor removes the implicit
         * one.
         */
        public ResultBean() {
        }

        public ResultBean(Parcel in) {
            this.arrival_date_time = in.readString();
            this.carrier_name = in.readString();
            this.change = in.readInt();
            this.departure_date_time = in.readString();
            this.from_city_name = in.readString();
            this.number_of_passengers = in.readInt();
            this.package_prices = in.readParcelable(PackagePricesBean.class.getClassLoader());
            this.to_city_name = in.readString();
            this.train_number = in.readString();
            this.family_id = in.readString();
            this.family_name = in.readString();
            this.trip_duration_minutes = in.readInt();
        }

        /**
         * Used to rebuild a ResultBean when it is read back from a Parcel.
         */
        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
