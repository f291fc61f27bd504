/*
 * Shared presenter contract for the voucher screens. It holds a fixed page size and a raw query
 * method whose arguments line up with HotelVoucherApi.query. It also defines Request, a mutable
 * holder for nine filter fields. Request can copy itself and compares by value, so two requests
 * with the same criteria are equal and hash alike.
 */
package com.ralvonex.modules.hotel_voucher.base;

import java.util.Objects;

public interface IBaseHotelVoucherPresenter {

    /**
     * Interface constants are implicitly public static final, so every implementer shares this
     * page size of 10.
     */
    int PAGE_SIZE = 10;

    /**
     * Parameter order and meaning match HotelVoucherApi.query one for one, so an implementation
     * can pass them straight through.
     */
    void queryRaw(
            String query,
            String saleAttr,
            String sort,
            String startDate,
            String endDate,
            String priceFrom,
            String priceTo,
            String tags,
            String destinations,
            int start,
            int pageSize
    );

    /**
     * A nested class in an interface is implicitly static, so Request can be created without any
     * presenter. All fields are public and can be changed after construction.
     */
    class Request {
        public String countryId;
        public String sort;
        public String startDate;
        public String endDate;
        public String priceFrom;
        public String priceTo;
        public String cityIds;
        public String tagIds;
        public String saleAttrs;

        public Request() { }

        public Request(
                String countryId,
                String sort,
                String startDate,
                String endDate,
                String priceFrom,
                String priceTo,
                String cityIds,
                String tagIds,
                String saleAttrs
        ) {
            this.countryId = countryId;
            this.sort = sort;
            this.startDate = startDate;
            this.endDate = endDate;
            this.priceFrom = priceFrom;
            this.priceTo = priceTo;
            this.cityIds = cityIds;
            this.tagIds = tagIds;
            this.saleAttrs = saleAttrs;
        }

        /**
         * Returns a field-by-field copy. Since the fields are immutable Strings, setting a field
         * on the copy leaves the original unchanged.
         */
        public Request newInstance() {
            return new Request(
                    this.countryId,
                    this.sort,
                    this.startDate,
                    this.endDate,
                    this.priceFrom,
                    this.priceTo,
                    this.cityIds,
                    this.tagIds,
                    this.saleAttrs);
        }

        @Override
        public boolean equals(Object o) {
            // Matching requires the exact same class, so a subclass instance never equals a plain
            // Request. Objects.equals makes two null fields count as equal.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Request request = (Request) o;
            return Objects.equals(countryId, request.countryId) &&
                    Objects.equals(sort, request.sort) &&
                    Objects.equals(startDate, request.startDate) &&
                    Objects.equals(endDate, request.endDate) &&
                    Objects.equals(priceFrom, request.priceFrom) &&
                    Objects.equals(priceTo, request.priceTo) &&
                    Objects.equals(cityIds, request.cityIds) &&
                    Objects.equals(tagIds, request.tagIds) &&
                    Objects.equals(saleAttrs, request.saleAttrs);
        }

        @Override
        public int hashCode() {
            // Hashes the same nine fields that equals compares, so equal requests always get the
            // same hash code.
            return Objects.hash(countryId, sort, startDate, endDate, priceFrom,
                    priceTo, cityIds, tagIds, saleAttrs);
        }
    }
}
