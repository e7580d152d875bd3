/*
 * Plain data object for a user, filled from a server JSONObject by fromJson and read directly
 * through public fields. isBusiness, isVerified, isLoggedIn and getBodyInfo compute their results
 * from the fields on every call. A change made through a setter therefore shows in their results
 * at once. The setters only assign and do no checking.
 */
package obfuscated;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user as the server describes one: the logged-in user (XApplication.userEntity), another
 * user's profile, and the rows of user lists.
 */
public class UserInfo {
    /**
     * Identifier kept as a string.
     */
    public String uid;
    /**
     * Tested by isLoggedIn with AppUtils.isValid.
     */
    public String accessToken;
    public String account;
    public String name;
    public String avatar;
    /**
     * Numeric code from the server; 0 when absent.
     */
    public int gender;
    /**
     * Kept as text, as the server sends it.
     */
    public String age;
    public String summary;
    public String signature;
    public String phone;
    public String wechat;
    public String qq;
    public String uni;
    public String telegram;
    /**
     * Centimetres and kilograms, as getBodyInfo formats them; 0 or less counts as unset there.
     */
    public int height;
    public int weight;
    public String bust;
    /**
     * A value above 0 makes isBusiness true.
     */
    public int role;
    public int bizType;
    /**
     * isVerified tests this field with AppUtils.hasText.
     */
    public String workAddress;
    public String city;
    public String price;
    /**
     * fromJson sets this from price.
     */
    public String priceText;
    public boolean unlocked;
    public int unlockPrice;
    public int unlockType;
    public boolean followed;
    public int followCount;
    public int fansCount;
    public int likeCount;
    public int donateCount;
    public int firstCount;
    public int secondCount;
    public int thirdCount;
    public int fourthCount;
    public int fifthCount;
    /**
     * Never null after fromJson.
     */
    public List<AlbumItem> albums;
    public int albumCount;
    public int albumLimit;
    public int photoCount;
    /**
     * 0 when absent after fromJson, never NaN.
     */
    public double balance;
    public int moneyFlag;
    public int rank;
    public String subtitle;
    public String detail;
    public int distance;
    public int score;

    /**
     * Returns null only for null input. Keys are the field names, but the my-profile header's
     * signature is the summary that the profile editor saves. Absent strings become empty and
     * absent numbers 0, so the editors' equals() calls and the header's length() calls never see
     * null. A missing albums array gives an empty list.
     */
    public static UserInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.uid = json.optString("uid");
        user.accessToken = json.optString("accessToken");
        user.account = json.optString("account");
        user.name = json.optString("name");
        user.avatar = json.optString("avatar");
        user.gender = json.optInt("gender");
        user.age = json.optString("age");
        user.summary = json.optString("summary");
        user.signature = json.optString("summary");
        user.phone = json.optString("phone");
        user.wechat = json.optString("wechat");
        user.qq = json.optString("qq");
        user.uni = json.optString("uni");
        user.telegram = json.optString("telegram");
        user.height = json.optInt("height");
        user.weight = json.optInt("weight");
        user.bust = json.optString("bust");
        user.role = json.optInt("role");
        user.bizType = json.optInt("bizType");
        user.workAddress = json.optString("workAddress");
        user.city = json.optString("city");
        user.price = json.optString("price");
        // The header shows priceText and hides it when empty, so a user without a price gets "".
        user.priceText = user.price;
        user.unlocked = json.optBoolean("unlocked");
        user.unlockPrice = json.optInt("unlockPrice");
        user.unlockType = json.optInt("unlockType");
        user.followed = json.optBoolean("followed");
        user.followCount = json.optInt("followCount");
        user.fansCount = json.optInt("fansCount");
        user.likeCount = json.optInt("likeCount");
        user.donateCount = json.optInt("donateCount");
        user.firstCount = json.optInt("firstCount");
        user.secondCount = json.optInt("secondCount");
        user.thirdCount = json.optInt("thirdCount");
        user.fourthCount = json.optInt("fourthCount");
        user.fifthCount = json.optInt("fifthCount");
        user.albums = new ArrayList<>();
        JSONArray albums = json.optJSONArray("albums");
        if (albums != null) {
            for (int i = 0; i < albums.length(); i++) {
                // optJSONObject gives null for entries that are not objects. Those entries, and
                // any that AlbumItem.fromJson returns as null, are skipped; for example, [obj, 5,
                // obj] yields two albums.
                AlbumItem item = AlbumItem.fromJson(albums.optJSONObject(i));
                if (item != null) {
                    user.albums.add(item);
                }
            }
        }
        user.albumCount = json.optInt("albumCount");
        user.albumLimit = json.optInt("albumLimit");
        user.photoCount = json.optInt("photoCount");
        // optDouble without a default gives NaN for an absent key; 0 keeps balance checks sane.
        user.balance = json.optDouble("balance", 0);
        user.moneyFlag = json.optInt("moneyFlag");
        user.rank = json.optInt("rank");
        user.subtitle = json.optString("subtitle");
        user.detail = json.optString("detail");
        user.distance = json.optInt("distance");
        user.score = json.optInt("score");
        return user;
    }

    /**
     * A role above 0 is a business account: only those get a work address filled from the
     * location (ModeDispatcher.onLocationFound).
     */
    public boolean isBusiness() {
        // For example, role 0 gives false and role 2 gives true.
        return role > 0;
    }

    /**
     * A business profile counts as complete once it has a work address: login sends an
     * unverified business user to the profile editor, whose back button keeps a logged-in user
     * there until the work address is set.
     */
    public boolean isVerified() {
        return AppUtils.hasText(workAddress);
    }

    /**
     * The same test as XApplication.checkAuthorized, on this user's token.
     */
    public boolean isLoggedIn() {
        return AppUtils.isValid(accessToken);
    }

    /**
     * Height, weight and bust as the profile editor shows them ("170cm", "60kg", bust as is),
     * separated by spaces, skipping unset parts. Empty when none is set; never null.
     */
    public String getBodyInfo() {
        // A space goes in only between parts. Height 170, weight 0 and bust "C" give "170cm C";
        // weight 55 alone gives "55kg".
        StringBuilder sb = new StringBuilder();
        if (height > 0) {
            sb.append(height).append("cm");
        }
        if (weight > 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(weight).append("kg");
        }
        // Bust is text and is appended unchanged.
        if (AppUtils.hasText(bust)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(bust);
        }
        return sb.toString();
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUni(String uni) {
        this.uni = uni;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }
}
