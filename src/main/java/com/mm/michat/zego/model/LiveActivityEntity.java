/*
 * Models for a live room's activity data. Gson parses the red-envelope settings from JSON, and the
 * settings are passed between screens as a Parcelable. EnvelopesInfo holds the amount options, a
 * rules title and a list of question-and-answer Descriptions. Each Description is Parcelable on
 * its own, so the list can be written with typed-list calls.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间活动信息
 */
public class LiveActivityEntity {

    /**
     * 红包配置：可选金额与规则说明。SendRedEnvelopesDialog 从参数 "envelopes_info" 读取。
     */
    public static class EnvelopesInfo implements Parcelable {
        /**
         * Gson fills these private fields by reflection using the SerializedName keys; there are
         * no setters, so the values are only read after parsing or unparceling.
         */
        @SerializedName("price_option")
        private List<Integer> price_option;
        @SerializedName("description_title")
        private String description_title;
        @SerializedName("description_faqs")
        private List<Description> description_faqs;

        protected EnvelopesInfo(Parcel in) {
            // readList appends into an existing list, so one is created first; Integer's class
            // loader is enough because the elements are boxed ints.
            price_option = new ArrayList<>();
            in.readList(price_option, Integer.class.getClassLoader());
            description_title = in.readString();
            // Must mirror writeToParcel: the list, then the title, then the typed list.
            // createTypedArrayList gives null back when a null list was written.
            description_faqs = in.createTypedArrayList(Description.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList tags each element with its type, which is why the reader needs only a
            // class loader and not a creator.
            dest.writeList(price_option);
            dest.writeString(description_title);
            dest.writeTypedList(description_faqs);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<EnvelopesInfo> CREATOR = new Creator<EnvelopesInfo>() {
            @Override
            public EnvelopesInfo createFromParcel(Parcel in) {
                return new EnvelopesInfo(in);
            }

            @Override
            public EnvelopesInfo[] newArray(int size) {
                return new EnvelopesInfo[size];
            }
        };

        public List<Integer> getPrice_option() {
            return price_option;
        }


        public String getDescription_title() {
            return description_title;
        }


        public List<Description> getDescription_faqs() {
            return description_faqs;
        }


        /**
         * 一条规则：问题和回答
         */
        public static class Description implements Parcelable {
            @SerializedName("question")
            private String question;
            @SerializedName("content")
            private String content;

            /**
             * Question and then content, the same order writeToParcel uses.
             */
            protected Description(Parcel in) {
                question = in.readString();
                content = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(question);
                dest.writeString(content);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Description> CREATOR = new Creator<Description>() {
                @Override
                public Description createFromParcel(Parcel in) {
                    return new Description(in);
                }

                @Override
                public Description[] newArray(int size) {
                    return new Description[size];
                }
            };

            public String getQuestion() {
                return question;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
