/*
 * Keeps process-wide settings in one lazily created instance whose setters write to public fields.
 * getInstance creates the instance on its first call and returns that same object on later calls.
 * Fields keep their Java defaults (0, 0.0, false, null) until their setters run, so readers see
 * those values if the configuration was never filled.
 */
package obfuscated;

public final class AppConfig {
    public static AppConfig instance;
    public int addMediaMoney;
    public boolean disabled;
    public int chatMsgInterval;
    public int delPhotoMoney;
    public int delVideoMoney;
    /**
     * Both coordinates stay 0.0 until setDefaultLat and setDefaultLng are called.
     */
    public double defaultLat;
    public double defaultLng;
    public boolean needYqCode;
    public String todayNews;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void setAddMediaMoney(int addMediaMoney) {
        this.addMediaMoney = addMediaMoney;
    }

    public void setChatListInterval(int chatListInterval) {
    }

    public void setChatMsgInterval(int chatMsgInterval) {
        this.chatMsgInterval = chatMsgInterval;
    }

    public void setDefaultLat(double defaultLat) {
        this.defaultLat = defaultLat;
    }

    public void setDefaultLng(double defaultLng) {
        this.defaultLng = defaultLng;
    }

    public void setDelPhotoMoney(int delPhotoMoney) {
        this.delPhotoMoney = delPhotoMoney;
    }

    public void setDelVideoMoney(int delVideoMoney) {
        this.delVideoMoney = delVideoMoney;
    }

    public void setDisable(boolean disabled) {
        this.disabled = disabled;
    }

    public void setNeedYqCode(boolean needYqCode) {
        this.needYqCode = needYqCode;
    }

    public void setTodayNews(String todayNews) {
        this.todayNews = todayNews;
    }

    public void setUnlockChatB(int unlockChatB) {
    }

    public void setUnlockChatC(int unlockChatC) {
    }
}
