/*
 * Describes which login ways an account has: whether a password is set, and one UserMappingBean
 * per login type with its status. The outer bean answers two questions from that data, building
 * the broader check on the narrower phone check, and the whole tree is Parcelable so it can be
 * passed between Android components, with each level writing and reading its fields in matching
 * order.
 */
package com.dravoro.account_external.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class UserLoginWaysResultBean extends BaseResponseBean implements Parcelable {

    /**
     * result : {"user_mapping":[{"status":0,"login_id":"sample_user","user_type":1}],"has_password":false}
     * error : null
     * success : true
     */

    public ResultBean result;

    public static final Creator<UserLoginWaysResultBean> CREATOR = new Creator<UserLoginWaysResultBean>() {
        @Override
        public UserLoginWaysResultBean createFromParcel(Parcel in) {
            return new UserLoginWaysResultBean(in);
        }

        @Override
        public UserLoginWaysResultBean[] newArray(int size) {
            return new UserLoginWaysResultBean[size];
        }
    };

    /**
     * True when a password exists or, failing that, a phone mapping counts as linked. Example:
     * has_password false and a mapping with user_type 6 and status 3 gives true through
     * isPhoneLoginWithNoPassword.
     */
    public boolean hasPasswordOrPhoneLoginWithNoPassword() {
        // With no result there is no known login way, so both checks answer false.
        if (result == null) {
            return false;
        }
        return result.has_password || isPhoneLoginWithNoPassword();
    }

    public boolean isPhoneLoginWithNoPassword() {
        if (result == null) {
            return false;
        }
        // The mappings are only scanned when there is no password; with a password this method
        // returns false even if a phone is linked.
        if (!result.has_password) {
            List<ResultBean.UserMappingBean> infos = result.user_mapping;
            // Stops at the first mapping that is a phone in status 0 or 3.
            for (ResultBean.UserMappingBean info : infos) {
                if (info.isPhoneAndLinked()) {
                    return true;
                }
            }
        }
        return false;
    }

    public UserLoginWaysResultBean() {
    }

    public UserLoginWaysResultBean(Parcel in) {
        // Only result is parcelled; it is read back with ResultBean's class loader so its class
        // can be resolved.
        result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result, flags);
    }

    /**
     * All data of user login ways
     * <p>
     * user_mapping Element annotation : status : 0 is linked, 1 is cancel linked, 2 is expired linked, 3 is contact support for cancel linked
     * user_type : 1 is email , 6 is phone, 2 is WeChat, 5 is Kakao, 3 is Facebook, 10 is Google, 23 is Naver
     */
    public static class ResultBean implements Parcelable {
        public boolean has_password;
        public List<UserMappingBean> user_mapping;

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public ResultBean() {
        }

        @Nullable
        public UserMappingBean getSpecialLoginWayInfo(int loginWay) {
            for (UserMappingBean info : user_mapping) {
                if (loginWay == info.user_type) {
                    return info;
                }
            }
            return null;
        }

        /**
         * All account entity of all login ways
         */
        public static class UserMappingBean implements Parcelable {
            /**
             * status : 0
             * login_id : 10000000000
             * user_type : 6
             * third_party_info : {"avatar_url":"","email":"","name":""}
             */
            public ThirdPartyInfoBean third_party_info;
            public int status;
            public String login_id;
            public int user_type;

            public static final Creator<UserMappingBean> CREATOR = new Creator<UserMappingBean>() {
                @Override
                public UserMappingBean createFromParcel(Parcel in) {
                    return new UserMappingBean(in);
                }

                @Override
                public UserMappingBean[] newArray(int size) {
                    return new UserMappingBean[size];
                }
            };

            public UserMappingBean() {
            }

            /**
             * Needs both the email type and status 0; an email mapping in status 3 fails here but
             * passes isEmailLinkedOrUnAuthority.
             */
            public boolean isEmailAndLinked() {
                return (user_type == LoginWay.EMAIL) && isEmailLinked();
            }

            /**
             * Looks at status alone, not user_type, so it answers true for any mapping in status
             * 0; isThirdLinked applies the same test.
             */
            public boolean isEmailLinked() {
                return status == 0;
            }

            public boolean isEmailLinkedOrUnAuthority() {
                return status == 0 || status == 3;
            }


            public boolean isThirdLinked() {
                return status == 0;
            }


            /**
             * Status 3 counts here as well, as in isPhoneLinked, which applies the same status
             * test without the type check.
             */
            public boolean isPhoneAndLinked() {
                return (status == 0 || status == 3) && (user_type == LoginWay.MOBILE);
            }

            public boolean isPhoneLinked() {
                return status == 0 || status == 3;
            }

            /**
             * Reads login_id, status, user_type, then third_party_info, the order writeToParcel
             * uses; changing one side alone misreads every later field.
             */
            public UserMappingBean(Parcel in) {
                login_id = in.readString();
                status = in.readInt();
                user_type = in.readInt();
                third_party_info = in.readParcelable(ThirdPartyInfoBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(login_id);
                dest.writeInt(status);
                dest.writeInt(user_type);
                // Nested parcelable written last; a null third_party_info is written as null and
                // comes back null.
                dest.writeParcelable(third_party_info, flags);
            }
        }

        public ResultBean(Parcel in) {
            // The boolean travels as a single byte, 1 for true and 0 for false, matching
            // writeToParcel.
            has_password = in.readByte() != 0;
            // Builds a new ArrayList through UserMappingBean.CREATOR; the typed list carries no
            // class names, so the element type must be known here.
            user_mapping = in.createTypedArrayList(UserMappingBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (has_password ? 1 : 0));
            dest.writeTypedList(user_mapping);
        }

        public static class ThirdPartyInfoBean implements Parcelable {
            /**
             * avatar_url :
             * email :
             * name :
             */

            public String avatar_url;
            public String email;
            public String name;

            public static final Creator<ThirdPartyInfoBean> CREATOR = new Creator<ThirdPartyInfoBean>() {
                @Override
                public ThirdPartyInfoBean createFromParcel(Parcel in) {
                    return new ThirdPartyInfoBean(in);
                }

                @Override
                public ThirdPartyInfoBean[] newArray(int size) {
                    return new ThirdPartyInfoBean[size];
                }
            };

            public ThirdPartyInfoBean() {
            }

            /**
             * Three strings read in the order they are written below.
             */
            public ThirdPartyInfoBean(Parcel in) {
                avatar_url = in.readString();
                email = in.readString();
                name = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(avatar_url);
                dest.writeString(email);
                dest.writeString(name);
            }
        }
    }
}
