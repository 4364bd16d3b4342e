/*
 * Carries one promoted app's push data between components as a Parcelable: setters fill it, and
 * the Parcel constructor with writeToParcel copy all seven fields.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promoted app of a push message. The notification's description is the message, and its
 * image is the app's icon.
 */
public class GCMModel implements Parcelable {
    /**
     * Android looks up this field by name to rebuild a GCMModel from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new GCMModelCreator();
    private String message;
    private String bannerUrl;
    private String iconUrl;
    private String playLink;
    private String appName;
    /**
     * Kept as text, not a number, and passed through unparsed.
     */
    private String milliTime;
    private int id;

    public GCMModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so adding or moving a field means changing both methods together.
     */
    GCMModel(Parcel in) {
        message = in.readString();
        bannerUrl = in.readString();
        iconUrl = in.readString();
        playLink = in.readString();
        appName = in.readString();
        milliTime = in.readString();
        id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(message);
        out.writeString(bannerUrl);
        out.writeString(iconUrl);
        out.writeString(playLink);
        out.writeString(appName);
        out.writeString(milliTime);
        out.writeInt(id);
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    public String getDescription() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getImageUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMilliTime() {
        return milliTime;
    }

    public void setMilliTime(String milliTime) {
        this.milliTime = milliTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
