/*
 * Holds a flight order as a tree of objects: top-level order fields, a cashier breakdown of titled
 * sections with labelled rows, a passenger list, per-passenger ticket rows, and itineraries that
 * each hold flight segments. Each class has private fields, one getter and one setter per field,
 * and only the implicit no-argument constructor, so an instance starts empty and is filled by
 * setter calls in any order. No method validates, copies or derives a value; each getter returns
 * what the last setter stored, or the Java default (null, 0.0, false). Links between lists, such
 * as a shared passenger_id or itinerary_id, are carried only as numbers and never resolved here.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean;

import java.util.List;

/**
 * The root of the tree; cashier_page and the four list fields are the only routes to the nested
 * beans. A branch never set stays null rather than becoming an empty list, so callers that iterate
 * it must check for null first or get a NullPointerException.
 */
public class PTPFlightInfoBean {
    /**
     * Null until setCashier_page runs; no default CashierPageBean is created.
     */
    private CashierPageBean cashier_page;
    /**
     * Held as a double, so whole-number ids are exact only up to 2^53 (9007199254740992);
     * 9007199254740993 would be stored as 9007199254740992. Turning it into text gives 12345678.0
     * as "1.2345678E7" and 42 as "42.0". An unset id reads as 0.0, the same as a real id of zero.
     */
    private double flight_order_id;
    private String flight_provider_code;
    /**
     * Defaults to false until set, and is read through isHide_img, the JavaBeans form for boolean
     * accessors, rather than a get method.
     */
    private boolean hide_img;
    /**
     * Each element has its own itinerary_id. PassengerItinerariesBean rows hold a number of the
     * same name and type, not a reference, so removing or renumbering an itinerary here leaves
     * those rows pointing at a number that may no longer exist.
     */
    private List<ItinerariesBean> itineraries;
    private String journey_type;
    private String order_type;
    /**
     * A double like the order id, so an unset version reads as 0.0, and whole-number versions
     * compare exactly only while below 2^53.
     */
    private double order_version;
    /**
     * Together with passenger_units, these rows carry a passenger_id matching the one in
     * PassengersBean by name only. Nothing here checks that each id exists in passengers, or that
     * it appears just once.
     */
    private List<PassengerItinerariesBean> passenger_itineraries;
    private List<PassengerUnitsBean> passenger_units;
    private List<PassengersBean> passengers;
    /**
     * pnr, policy_url and provider_order_no are stored exactly as given, with no trimming or
     * format check, so an empty string and null stay distinct.
     */
    private String pnr;
    private String policy_url;
    private String provider_order_no;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * show up in this order too.
     */
    public CashierPageBean getCashier_page() {
        return this.cashier_page;
    }

    public double getFlight_order_id() {
        return this.flight_order_id;
    }

    public String getFlight_provider_code() {
        return this.flight_provider_code;
    }

    /**
     * Returns the live list: adding or removing elements through it changes this order. It is null
     * if setItineraries never ran.
     */
    public List<ItinerariesBean> getItineraries() {
        return this.itineraries;
    }

    public String getJourney_type() {
        return this.journey_type;
    }

    public String getOrder_type() {
        return this.order_type;
    }

    public double getOrder_version() {
        return this.order_version;
    }

    public List<PassengerItinerariesBean> getPassenger_itineraries() {
        return this.passenger_itineraries;
    }

    /**
     * Same live-list behaviour as getItineraries; callers that sort or filter the result in place
     * change this bean's contents.
     */
    public List<PassengerUnitsBean> getPassenger_units() {
        return this.passenger_units;
    }

    public List<PassengersBean> getPassengers() {
        return this.passengers;
    }

    public String getPnr() {
        return this.pnr;
    }

    public String getPolicy_url() {
        return this.policy_url;
    }

    public String getProvider_order_no() {
        return this.provider_order_no;
    }

    public boolean isHide_img() {
        return this.hide_img;
    }

    /**
     * Keeps the caller's object rather than a copy, so later edits the caller makes to it are seen
     * here.
     */
    public void setCashier_page(CashierPageBean cashier_page) {
        this.cashier_page = cashier_page;
    }

    /**
     * Takes any double, including negative, fractional or NaN values, without a check.
     */
    public void setFlight_order_id(double flight_order_id) {
        this.flight_order_id = flight_order_id;
    }

    public void setFlight_provider_code(String flight_provider_code) {
        this.flight_provider_code = flight_provider_code;
    }

    public void setHide_img(boolean hide_img) {
        this.hide_img = hide_img;
    }

    /**
     * Stores the list reference as given; passing null clears the whole itinerary branch.
     */
    public void setItineraries(List<ItinerariesBean> itineraries) {
        this.itineraries = itineraries;
    }

    public void setJourney_type(String journey_type) {
        this.journey_type = journey_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOrder_version(double order_version) {
        this.order_version = order_version;
    }

    public void setPassenger_itineraries(List<PassengerItinerariesBean> passenger_itineraries) {
        this.passenger_itineraries = passenger_itineraries;
    }

    public void setPassenger_units(List<PassengerUnitsBean> passenger_units) {
        this.passenger_units = passenger_units;
    }

    /**
     * As with the other list setters, the caller and this bean share one list after the call.
     */
    public void setPassengers(List<PassengersBean> passengers) {
        this.passengers = passengers;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPolicy_url(String policy_url) {
        this.policy_url = policy_url;
    }

    public void setProvider_order_no(String provider_order_no) {
        this.provider_order_no = provider_order_no;
    }

    /**
     * A static nested class, so it can be built as new PTPFlightInfoBean.CashierPageBean() without
     * an enclosing order; it only wraps the list of cashier sections.
     */
    public static class CashierPageBean {
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return this.details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One cashier section: a title, a display_price string and its rows. display_price is
         * text, so nothing here adds sections up. Any total has to parse each string first, and
         * the price is never checked against the rows beneath it.
         */
        public static class DetailsBean {
            private List<ContentsBean> contents;
            private String display_price;
            private String title;

            public List<ContentsBean> getContents() {
                return this.contents;
            }

            public String getDisplay_price() {
                return this.display_price;
            }

            public String getTitle() {
                return this.title;
            }

            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            public void setDisplay_price(String display_price) {
                this.display_price = display_price;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * One row of a section, made of four free-form strings. type is plain text, so this
             * class has no fixed set of allowed values, and an unknown type is stored like any
             * other.
             */
            public static class ContentsBean {
                private String extra;
                private String label;
                private String text;
                private String type;

                public String getExtra() {
                    return this.extra;
                }

                public String getLabel() {
                    return this.label;
                }

                public String getText() {
                    return this.text;
                }

                public String getType() {
                    return this.type;
                }

                /**
                 * Stored as given, with no coupling to label or text; each of the four fields
                 * changes on its own.
                 */
                public void setExtra(String extra) {
                    this.extra = extra;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }

    /**
     * One traveller. Names, contact data, identity data and dates are all strings, so
     * date_of_birth and identity_expiration_date are never parsed or compared with each other.
     */
    public static class PassengersBean {
        /**
         * A double kept apart from date_of_birth; it is not derived from it and can disagree with
         * it. An unset age reads as 0.0.
         */
        private double age;
        private String date_of_birth;
        private String email;
        private String first_name;
        private String gender;
        /**
         * identity_code, identity_type and its _en and _name variants are set one by one. Changing
         * the type leaves the code and the two label strings unchanged, so a caller must update
         * them together to keep them in step.
         */
        private String identity_code;
        private String identity_expiration_date;
        private String identity_type;
        private String identity_type_en;
        private String identity_type_name;
        private String last_name;
        /**
         * The value other rows carry to match this traveller. As a double, two whole-number ids
         * compare exactly with == only while both are below 2^53.
         */
        private double passenger_id;
        /**
         * passenger_type and its _en and _name variants are separate strings with no link between
         * them, like the identity_type group.
         */
        private String passenger_type;
        private String passenger_type_en;
        private String passenger_type_name;
        private String phone;
        private String region;

        public double getAge() {
            return this.age;
        }

        public String getDate_of_birth() {
            return this.date_of_birth;
        }

        public String getEmail() {
            return this.email;
        }

        public String getFirst_name() {
            return this.first_name;
        }

        public String getGender() {
            return this.gender;
        }

        public String getIdentity_code() {
            return this.identity_code;
        }

        public String getIdentity_expiration_date() {
            return this.identity_expiration_date;
        }

        public String getIdentity_type() {
            return this.identity_type;
        }

        public String getIdentity_type_en() {
            return this.identity_type_en;
        }

        public String getIdentity_type_name() {
            return this.identity_type_name;
        }

        public String getLast_name() {
            return this.last_name;
        }

        public double getPassenger_id() {
            return this.passenger_id;
        }

        public String getPassenger_type() {
            return this.passenger_type;
        }

        public String getPassenger_type_en() {
            return this.passenger_type_en;
        }

        public String getPassenger_type_name() {
            return this.passenger_type_name;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getRegion() {
            return this.region;
        }

        /**
         * No range check, so a negative or fractional age is stored unchanged.
         */
        public void setAge(double age) {
            this.age = age;
        }

        public void setDate_of_birth(String date_of_birth) {
            this.date_of_birth = date_of_birth;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIdentity_code(String identity_code) {
            this.identity_code = identity_code;
        }

        public void setIdentity_expiration_date(String identity_expiration_date) {
            this.identity_expiration_date = identity_expiration_date;
        }

        public void setIdentity_type(String identity_type) {
            this.identity_type = identity_type;
        }

        public void setIdentity_type_en(String identity_type_en) {
            this.identity_type_en = identity_type_en;
        }

        public void setIdentity_type_name(String identity_type_name) {
            this.identity_type_name = identity_type_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public void setPassenger_id(double passenger_id) {
            this.passenger_id = passenger_id;
        }

        public void setPassenger_type(String passenger_type) {
            this.passenger_type = passenger_type;
        }

        public void setPassenger_type_en(String passenger_type_en) {
            this.passenger_type_en = passenger_type_en;
        }

        public void setPassenger_type_name(String passenger_type_name) {
            this.passenger_type_name = passenger_type_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }

    /**
     * A per-passenger ticket row tied to a traveller only by passenger_id. Unlike
     * PassengerItinerariesBean it has no itinerary_id, so it cannot say which itinerary it covers.
     */
    public static class PassengerUnitsBean {
        private double passenger_id;
        /**
         * ticket_num, ticket_num_en and ticket_num_name are three independent strings; setting one
         * leaves the others as they were.
         */
        private String ticket_num;
        private String ticket_num_en;
        private String ticket_num_name;
        private String unit_no;
        /**
         * Price kept as text; any arithmetic must parse it first, and unit_no is not checked
         * against it.
         */
        private String unit_price;

        public double getPassenger_id() {
            return this.passenger_id;
        }

        public String getTicket_num() {
            return this.ticket_num;
        }

        public String getTicket_num_en() {
            return this.ticket_num_en;
        }

        public String getTicket_num_name() {
            return this.ticket_num_name;
        }

        public String getUnit_no() {
            return this.unit_no;
        }

        public String getUnit_price() {
            return this.unit_price;
        }

        public void setPassenger_id(double passenger_id) {
            this.passenger_id = passenger_id;
        }

        public void setTicket_num(String ticket_num) {
            this.ticket_num = ticket_num;
        }

        public void setTicket_num_en(String ticket_num_en) {
            this.ticket_num_en = ticket_num_en;
        }

        public void setTicket_num_name(String ticket_num_name) {
            this.ticket_num_name = ticket_num_name;
        }

        public void setUnit_no(String unit_no) {
            this.unit_no = unit_no;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }
    }

    /**
     * Pairs one passenger_id with one itinerary_id, plus status, ticket number, unit number and
     * price. A passenger on two itineraries needs two rows, for example (passenger 1, itinerary
     * 10) and (passenger 1, itinerary 11); nothing stops the same pair appearing twice.
     */
    public static class PassengerItinerariesBean {
        private double itinerary_id;
        private double passenger_id;
        /**
         * Free text with no fixed set of values; an unknown status is stored like any other.
         */
        private String status;
        private String ticket_num;
        private String unit_no;
        private String unit_price;

        /**
         * Both ids here are doubles, so matching them against ItinerariesBean and PassengersBean
         * ids by == is exact for whole numbers below 2^53.
         */
        public double getItinerary_id() {
            return this.itinerary_id;
        }

        public double getPassenger_id() {
            return this.passenger_id;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTicket_num() {
            return this.ticket_num;
        }

        public String getUnit_no() {
            return this.unit_no;
        }

        public String getUnit_price() {
            return this.unit_price;
        }

        public void setItinerary_id(double itinerary_id) {
            this.itinerary_id = itinerary_id;
        }

        public void setPassenger_id(double passenger_id) {
            this.passenger_id = passenger_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTicket_num(String ticket_num) {
            this.ticket_num = ticket_num;
        }

        public void setUnit_no(String unit_no) {
            this.unit_no = unit_no;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }
    }

    /**
     * One itinerary: its own departure and arrival endpoints plus the segments flown within it.
     * The endpoint fields are stored apart from the segments, so nothing keeps them equal to the
     * first segment's departure or the last segment's arrival.
     */
    public static class ItinerariesBean {
        private String arrival_airport_code;
        private String arrival_airport_name;
        private String arrival_city_code;
        private String arrival_city_name;
        private String arrival_country_code;
        private String arrival_country_name;
        /**
         * Times are plain strings, so arrival before departure is never checked.
         */
        private String arrival_datetime;
        private String departure_airport_code;
        private String departure_airport_name;
        private String departure_city_code;
        private String departure_city_name;
        private String departure_country_code;
        private String departure_country_name;
        private String departure_datetime;
        /**
         * Stored apart from departure_datetime; updating one leaves the other stale unless both
         * setters are called.
         */
        private String departure_datetime_display;
        /**
         * A numeric duration beside a separate duration_display string. Neither is computed from
         * the other or from the datetimes, and this class does not fix the unit.
         */
        private double duration;
        private String duration_display;
        private double itinerary_id;
        /**
         * A double that reads as 0.0 when unset, the same as an explicit zero.
         */
        private double nday;
        /**
         * Numeric, with no set of allowed values enforced; a source value of 1 is held and
         * returned as 1.0.
         */
        private double outbound_type;
        /**
         * Null until setSegments runs, and shared by reference after it.
         */
        private List<SegmentsBean> segments;

        public String getArrival_airport_code() {
            return this.arrival_airport_code;
        }

        public String getArrival_airport_name() {
            return this.arrival_airport_name;
        }

        public String getArrival_city_code() {
            return this.arrival_city_code;
        }

        public String getArrival_city_name() {
            return this.arrival_city_name;
        }

        public String getArrival_country_code() {
            return this.arrival_country_code;
        }

        public String getArrival_country_name() {
            return this.arrival_country_name;
        }

        public String getArrival_datetime() {
            return this.arrival_datetime;
        }

        public String getDeparture_airport_code() {
            return this.departure_airport_code;
        }

        public String getDeparture_airport_name() {
            return this.departure_airport_name;
        }

        public String getDeparture_city_code() {
            return this.departure_city_code;
        }

        public String getDeparture_city_name() {
            return this.departure_city_name;
        }

        public String getDeparture_country_code() {
            return this.departure_country_code;
        }

        public String getDeparture_country_name() {
            return this.departure_country_name;
        }

        public String getDeparture_datetime() {
            return this.departure_datetime;
        }

        public String getDeparture_datetime_display() {
            return this.departure_datetime_display;
        }

        public double getDuration() {
            return this.duration;
        }

        public String getDuration_display() {
            return this.duration_display;
        }

        public double getItinerary_id() {
            return this.itinerary_id;
        }

        public double getNday() {
            return this.nday;
        }

        public double getOutbound_type() {
            return this.outbound_type;
        }

        /**
         * Returns the live segment list, so edits through it change this itinerary.
         */
        public List<SegmentsBean> getSegments() {
            return this.segments;
        }

        public void setArrival_airport_code(String arrival_airport_code) {
            this.arrival_airport_code = arrival_airport_code;
        }

        public void setArrival_airport_name(String arrival_airport_name) {
            this.arrival_airport_name = arrival_airport_name;
        }

        public void setArrival_city_code(String arrival_city_code) {
            this.arrival_city_code = arrival_city_code;
        }

        public void setArrival_city_name(String arrival_city_name) {
            this.arrival_city_name = arrival_city_name;
        }

        public void setArrival_country_code(String arrival_country_code) {
            this.arrival_country_code = arrival_country_code;
        }

        public void setArrival_country_name(String arrival_country_name) {
            this.arrival_country_name = arrival_country_name;
        }

        public void setArrival_datetime(String arrival_datetime) {
            this.arrival_datetime = arrival_datetime;
        }

        public void setDeparture_airport_code(String departure_airport_code) {
            this.departure_airport_code = departure_airport_code;
        }

        public void setDeparture_airport_name(String departure_airport_name) {
            this.departure_airport_name = departure_airport_name;
        }

        public void setDeparture_city_code(String departure_city_code) {
            this.departure_city_code = departure_city_code;
        }

        public void setDeparture_city_name(String departure_city_name) {
            this.departure_city_name = departure_city_name;
        }

        public void setDeparture_country_code(String departure_country_code) {
            this.departure_country_code = departure_country_code;
        }

        public void setDeparture_country_name(String departure_country_name) {
            this.departure_country_name = departure_country_name;
        }

        public void setDeparture_datetime(String departure_datetime) {
            this.departure_datetime = departure_datetime;
        }

        public void setDeparture_datetime_display(String departure_datetime_display) {
            this.departure_datetime_display = departure_datetime_display;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setDuration_display(String duration_display) {
            this.duration_display = duration_display;
        }

        public void setItinerary_id(double itinerary_id) {
            this.itinerary_id = itinerary_id;
        }

        public void setNday(double nday) {
            this.nday = nday;
        }

        public void setOutbound_type(double outbound_type) {
            this.outbound_type = outbound_type;
        }

        public void setSegments(List<SegmentsBean> segments) {
            this.segments = segments;
        }

        /**
         * One flight leg. The marketing and operating carriers each have their own code, icon,
         * name and flight number, all stored independently, and when one set is null nothing falls
         * back to the other.
         */
        public static class SegmentsBean {
            private String arrival_airport_code;
            private String arrival_airport_name;
            private String arrival_city_code;
            private String arrival_city_name;
            private String arrival_datetime;
            private String arrival_terminal;
            /**
             * cabin_class and sub_cabin_class are separate strings; setting one does not clear or
             * check the other.
             */
            private String cabin_class;
            private String departure_airport_code;
            private String departure_airport_name;
            private String departure_city_code;
            private String departure_city_name;
            private String departure_datetime;
            private String departure_datetime_display;
            private String departure_terminal;
            /**
             * Like the itinerary's duration, a number stored beside its own display string, with
             * no link between the two.
             */
            private double duration;
            private String duration_display;
            private String equipment;
            /**
             * is_stop and is_transit both default to false and are independent, so both can be
             * true at once.
             */
            private boolean is_stop;
            private boolean is_transit;
            private String marketing_airline_code;
            private String marketing_airline_icon;
            private String marketing_airline_name;
            private String marketing_flight_number;
            /**
             * A double that defaults to 0.0; nothing ties it to the itinerary-level nday.
             */
            private double nday;
            private String operating_airline_code;
            private String operating_airline_icon;
            private String operating_airline_name;
            private String operating_flight_number;
            private String sub_cabin_class;

            public String getArrival_airport_code() {
                return this.arrival_airport_code;
            }

            public String getArrival_airport_name() {
                return this.arrival_airport_name;
            }

            public String getArrival_city_code() {
                return this.arrival_city_code;
            }

            public String getArrival_city_name() {
                return this.arrival_city_name;
            }

            public String getArrival_datetime() {
                return this.arrival_datetime;
            }

            public String getArrival_terminal() {
                return this.arrival_terminal;
            }

            public String getCabin_class() {
                return this.cabin_class;
            }

            public String getDeparture_airport_code() {
                return this.departure_airport_code;
            }

            public String getDeparture_airport_name() {
                return this.departure_airport_name;
            }

            public String getDeparture_city_code() {
                return this.departure_city_code;
            }

            public String getDeparture_city_name() {
                return this.departure_city_name;
            }

            public String getDeparture_datetime() {
                return this.departure_datetime;
            }

            public String getDeparture_datetime_display() {
                return this.departure_datetime_display;
            }

            public String getDeparture_terminal() {
                return this.departure_terminal;
            }

            public double getDuration() {
                return this.duration;
            }

            public String getDuration_display() {
                return this.duration_display;
            }

            public String getEquipment() {
                return this.equipment;
            }

            public String getMarketing_airline_code() {
                return this.marketing_airline_code;
            }

            public String getMarketing_airline_icon() {
                return this.marketing_airline_icon;
            }

            public String getMarketing_airline_name() {
                return this.marketing_airline_name;
            }

            public String getMarketing_flight_number() {
                return this.marketing_flight_number;
            }

            public double getNday() {
                return this.nday;
            }

            public String getOperating_airline_code() {
                return this.operating_airline_code;
            }

            public String getOperating_airline_icon() {
                return this.operating_airline_icon;
            }

            public String getOperating_airline_name() {
                return this.operating_airline_name;
            }

            public String getOperating_flight_number() {
                return this.operating_flight_number;
            }

            public String getSub_cabin_class() {
                return this.sub_cabin_class;
            }

            /**
             * The accessor's "is" prefix on the field's own "is_" prefix gives isIs_stop. Under
             * JavaBeans naming the property is is_stop, and renaming the field or accessor changes
             * the name any name-based binding sees.
             */
            public boolean isIs_stop() {
                return this.is_stop;
            }

            public boolean isIs_transit() {
                return this.is_transit;
            }

            public void setArrival_airport_code(String arrival_airport_code) {
                this.arrival_airport_code = arrival_airport_code;
            }

            public void setArrival_airport_name(String arrival_airport_name) {
                this.arrival_airport_name = arrival_airport_name;
            }

            public void setArrival_city_code(String arrival_city_code) {
                this.arrival_city_code = arrival_city_code;
            }

            public void setArrival_city_name(String arrival_city_name) {
                this.arrival_city_name = arrival_city_name;
            }

            public void setArrival_datetime(String arrival_datetime) {
                this.arrival_datetime = arrival_datetime;
            }

            public void setArrival_terminal(String arrival_terminal) {
                this.arrival_terminal = arrival_terminal;
            }

            public void setCabin_class(String cabin_class) {
                this.cabin_class = cabin_class;
            }

            public void setDeparture_airport_code(String departure_airport_code) {
                this.departure_airport_code = departure_airport_code;
            }

            public void setDeparture_airport_name(String departure_airport_name) {
                this.departure_airport_name = departure_airport_name;
            }

            public void setDeparture_city_code(String departure_city_code) {
                this.departure_city_code = departure_city_code;
            }

            public void setDeparture_city_name(String departure_city_name) {
                this.departure_city_name = departure_city_name;
            }

            public void setDeparture_datetime(String departure_datetime) {
                this.departure_datetime = departure_datetime;
            }

            public void setDeparture_datetime_display(String departure_datetime_display) {
                this.departure_datetime_display = departure_datetime_display;
            }

            public void setDeparture_terminal(String departure_terminal) {
                this.departure_terminal = departure_terminal;
            }

            public void setDuration(double duration) {
                this.duration = duration;
            }

            public void setDuration_display(String duration_display) {
                this.duration_display = duration_display;
            }

            public void setEquipment(String equipment) {
                this.equipment = equipment;
            }

            /**
             * Stored as given, with no effect on is_transit.
             */
            public void setIs_stop(boolean is_stop) {
                this.is_stop = is_stop;
            }

            public void setIs_transit(boolean is_transit) {
                this.is_transit = is_transit;
            }

            public void setMarketing_airline_code(String marketing_airline_code) {
                this.marketing_airline_code = marketing_airline_code;
            }

            public void setMarketing_airline_icon(String marketing_airline_icon) {
                this.marketing_airline_icon = marketing_airline_icon;
            }

            public void setMarketing_airline_name(String marketing_airline_name) {
                this.marketing_airline_name = marketing_airline_name;
            }

            public void setMarketing_flight_number(String marketing_flight_number) {
                this.marketing_flight_number = marketing_flight_number;
            }

            public void setNday(double nday) {
                this.nday = nday;
            }

            public void setOperating_airline_code(String operating_airline_code) {
                this.operating_airline_code = operating_airline_code;
            }

            public void setOperating_airline_icon(String operating_airline_icon) {
                this.operating_airline_icon = operating_airline_icon;
            }

            public void setOperating_airline_name(String operating_airline_name) {
                this.operating_airline_name = operating_airline_name;
            }

            public void setOperating_flight_number(String operating_flight_number) {
                this.operating_flight_number = operating_flight_number;
            }

            /**
             * Last setter of the leg; like the rest, it only assigns, so fields can be filled in
             * any order and left unset.
             */
            public void setSub_cabin_class(String sub_cabin_class) {
                this.sub_cabin_class = sub_cabin_class;
            }
        }
    }
}
