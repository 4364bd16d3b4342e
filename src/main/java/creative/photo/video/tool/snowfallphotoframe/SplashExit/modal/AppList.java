package creative.photo.video.tool.snowfallphotoframe.SplashExit.modal;

/**
 * One promoted app as the promo service lists it. The banner is the name of the app's banner
 * image, which the share screen reads as its image name.
 */
public class AppList {
    private String appName;
    private String appLink;
    private String iconLink;
    private String banner;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getImageName() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
