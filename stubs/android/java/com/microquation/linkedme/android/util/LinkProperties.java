// Stand-in for the LinkedME deep-link SDK: the properties of one deep link, handed to the
// receiving activity as a Parcelable extra.
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkProperties implements Parcelable {
    private String channel;
    private String feature;
    private String stage;
    private String h5Url;
    private boolean newInstall;
    private ArrayList<String> tags = new ArrayList<>();
    private HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties() {
    }

    protected LinkProperties(Parcel in) {
        channel = in.readString();
        feature = in.readString();
        stage = in.readString();
        h5Url = in.readString();
        newInstall = in.readInt() != 0;
        in.readStringList(tags);
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            controlParams.put(in.readString(), in.readString());
        }
    }

    public String getChannel() {
        return channel;
    }

    /** Sets the channel. */
    public void ch(String channel) {
        this.channel = channel;
    }

    /** Sets the feature. */
    public void cf(String feature) {
        this.feature = feature;
    }

    /** Adds a tag. */
    public void ce(String tag) {
        tags.add(tag);
    }

    /** Sets the stage. */
    public void cg(String stage) {
        this.stage = stage;
    }

    /** Sets the page the link falls back to. */
    public void cj(String url) {
        this.h5Url = url;
    }

    /** Adds a control parameter. */
    public void ae(String key, String value) {
        controlParams.put(key, value);
    }

    /** The control parameters. */
    public HashMap<String, String> kg() {
        return controlParams;
    }

    /** The link's page. */
    public String kl() {
        return h5Url;
    }

    /** Whether the link came with a new install. */
    public boolean km() {
        return newInstall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(feature);
        dest.writeString(stage);
        dest.writeString(h5Url);
        dest.writeInt(newInstall ? 1 : 0);
        dest.writeStringList(tags);
        dest.writeInt(controlParams.size());
        for (java.util.Map.Entry<String, String> e : controlParams.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
