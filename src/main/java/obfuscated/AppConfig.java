package obfuscated;

/**
 * Holds process-wide settings set through the setters below.
 */
public final class AppConfig {
    public static AppConfig instance;
    public int addMediaMoney;
    public boolean disabled;
    public int chatMsgInterval;
    public int delPhotoMoney;
    public int delVideoMoney;
    public double defaultLat;
    public double defaultLng;
    public boolean needYqCode;
    public String todayNews;

    /**
     * Created on the first call, and later calls return the same object.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void setAddMediaMoney(int i) {
        this.addMediaMoney = i;
    }

    /**
     * Ignores its argument, because no field stores it. setUnlockChatB and setUnlockChatC below do
     * the same.
     */
    public void setChatListInterval(int i) {
    }

    public void setChatMsgInterval(int i) {
        this.chatMsgInterval = i;
    }

    public void setDefaultLat(double d) {
        this.defaultLat = d;
    }

    public void setDefaultLng(double d) {
        this.defaultLng = d;
    }

    public void setDelPhotoMoney(int i) {
        this.delPhotoMoney = i;
    }

    public void setDelVideoMoney(int i) {
        this.delVideoMoney = i;
    }

    public void setDisable(boolean z) {
        this.disabled = z;
    }

    public void setNeedYqCode(boolean z) {
        this.needYqCode = z;
    }

    public void setTodayNews(String str) {
        this.todayNews = str;
    }

    public void setUnlockChatB(int i) {
    }

    public void setUnlockChatC(int i) {
    }
}
