/*
 * The constructor inflates the header layout, caches its child views and sets up the horizontal
 * album list, so it must run before bind. bind then fills everything from one UserInfo. Locked
 * profiles get masked contact lines and a priced unlock button, and unlocked ones get the real
 * contact lines. Business profiles get type, city, body and price details, and other profiles have
 * those sections hidden. Counts and the album strip are filled for every profile. The getters hand
 * the chat, donate and unlock views to outside code.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Header for a profile view. It inflates its layout into itself, caches the child views, and bind
 * fills them from a UserInfo.
 */
public final class ProfileHeaderView
extends RelativeLayout {
    public TextView followCountText;
    public TextView fansCountText;
    public TextView likeCountText;
    public TextView donateCountText;
    public TextView cityText;
    public TextView bizTypeText;
    public TextView contactText;
    public TextView bodyInfoText;
    public TextView priceText;
    public TextView summaryText;
    public TextView unlockBtn;
    public ImageButton chatBtn;
    public TextView albumCountText;
    public LinearLayout albumLayout;
    public RecyclerView albumView;

    public ProfileHeaderView(Context context) {
        super(context, null);
        // Inflating with this view as root attaches the layout's children to it, which the
        // findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(LayoutRes.other_profile_header, this);
        this.followCountText = (TextView)this.findViewById(IdRes.followCountText);
        this.fansCountText = (TextView)this.findViewById(IdRes.fansCountText);
        this.likeCountText = (TextView)this.findViewById(IdRes.likeCountText);
        this.donateCountText = (TextView)this.findViewById(IdRes.donateCountText);
        this.cityText = (TextView)this.findViewById(IdRes.cityTxt);
        this.bizTypeText = (TextView)this.findViewById(IdRes.bizTypeTxt);
        this.contactText = (TextView)this.findViewById(IdRes.contactTxt);
        this.bodyInfoText = (TextView)this.findViewById(IdRes.bodyInfoTxt);
        this.priceText = (TextView)this.findViewById(IdRes.priceTxt);
        this.summaryText = (TextView)this.findViewById(IdRes.summaryTxt);
        this.unlockBtn = (TextView)this.findViewById(IdRes.unlockBtn);
        this.chatBtn = (ImageButton)this.findViewById(IdRes.chatBtn);
        this.albumCountText = (TextView)this.findViewById(IdRes.albumCountTxt);
        this.albumLayout = (LinearLayout)this.findViewById(IdRes.albumLayout);
        this.albumView = (RecyclerView)this.findViewById(IdRes.albumView);
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        // The album strip scrolls sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.albumView.setLayoutManager(manager);
        this.setClickable(true);
    }

    /**
     * contactLayout and typeLayout are only ever hidden here, never shown again, so they stay
     * hidden on a later bind with another profile.
     */
    public final void bind(UserInfo profile) {
        // The unlock button shows only while the profile is locked.
        this.unlockBtn.setVisibility(profile.unlocked ? View.GONE : View.VISIBLE);
        if (profile.unlocked) {
            String contact;
            // Each present field adds one "label：value" line with a full-width colon, for example
            // an address and a phone give "<address label>：A\n<phone label>：P\n" before the
            // trailing break is dropped.
            if (AppUtils.isNotEmpty(profile.workAddress)) {
                contact = String.format("%s：%s\n", this.getContext().getString(StringRes.address), profile.workAddress);
            } else {
                contact = "";
            }
            if (AppUtils.isNotEmpty(profile.phone)) {
                contact = String.format("%s%s：%s\n", contact, this.getContext().getString(StringRes.phone), profile.phone);
            }
            if (AppUtils.isNotEmpty(profile.wechat)) {
                contact = String.format("%s%s：%s\n", contact, this.getContext().getString(StringRes.wechat), profile.wechat);
            }
            if (AppUtils.isNotEmpty(profile.qq)) {
                // QQ, Telegram and uni use fixed labels in the format string rather than string
                // resources.
                contact = String.format("%sQQ：%s\n", contact, profile.qq);
            }
            if (AppUtils.isNotEmpty(profile.telegram)) {
                contact = String.format("%sTelegram：%s\n", contact, profile.telegram);
            }
            if (AppUtils.isNotEmpty(profile.uni)) {
                contact = String.format("%suni：%s\n", contact, profile.uni);
            }
            // Drop the trailing line break
            if (contact.endsWith("\n")) {
                contact = contact.substring(0, contact.length() - 1);
            }
            this.contactText.setText(contact);
            // The contact section is hidden only when no field was present, after its text was set
            // to the empty string.
            if (!AppUtils.isNotEmpty(contact)) {
                this.findViewById(IdRes.contactLayout).setVisibility(View.GONE);
            }
        } else {
            // Locked profiles always show the same three masked lines, whichever fields the
            // profile actually has.
            String masked = String.format("%s：***\n%s：***\n%s：***", this.getContext().getString(StringRes.address), this.getContext().getString(StringRes.phone), this.getContext().getString(StringRes.wechat));
            this.contactText.setText(masked);
            String unlockLabel = this.getContext().getString(StringRes.unlock_contact);
            int price = profile.unlockPrice;
            // For example a price of 30 gives "<unlock label>(30B)", and zero or a negative price
            // shows the label alone.
            String unlockText = price > 0 ? String.format("%s(%dB)", unlockLabel, Integer.valueOf(price)) : unlockLabel;
            this.unlockBtn.setText(unlockText);
            // Each locked bind registers a LayoutCallback built with 5 and this view on the
            // contact text's global layout events.
            this.contactText.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(5, this));
        }
        String summary = profile.summary;
        // An empty summary falls back to a default resource chosen by isBusiness, and the line
        // reads "<summary label>：<value>".
        String summaryValue = !AppUtils.isNotEmpty(summary) ? this.getContext().getString(profile.isBusiness() ? StringRes.summary_def_b : StringRes.summary_def_c) : summary;
        this.summaryText.setText(this.getContext().getString(StringRes.summary) + "：" + summaryValue);
        if (profile.isBusiness()) {
            // Computed once because it feeds both the text and the visibility below.
            String bodyInfo = profile.getBodyInfo();
            this.bodyInfoText.setText(bodyInfo);
            this.priceText.setText(profile.priceText);
            // Price and body lines show only when non-empty; priceText and getBodyInfo() must not
            // be null, since length() is called on them.
            this.priceText.setVisibility(profile.priceText.length() > 0 ? View.VISIBLE : View.GONE);
            this.bodyInfoText.setVisibility(bodyInfo.length() > 0 ? View.VISIBLE : View.GONE);
            this.bizTypeText.setText(ActivityGuard.getTypeString(this.getContext(), profile.bizType));
            this.cityText.setText(profile.city);
        } else {
            // Non-business profiles hide the contact section even when the unlocked branch above
            // filled it.
            this.findViewById(IdRes.typeLayout).setVisibility(View.GONE);
            this.findViewById(IdRes.contactLayout).setVisibility(View.GONE);
            this.priceText.setVisibility(View.GONE);
            this.bodyInfoText.setVisibility(View.GONE);
        }
        this.followCountText.setText(String.valueOf(profile.followCount));
        this.fansCountText.setText(String.valueOf(profile.fansCount));
        this.likeCountText.setText(String.valueOf(profile.likeCount));
        this.donateCountText.setText(String.valueOf(profile.donateCount));
        List albums = profile.albums;
        // A null or empty album list hides the whole strip.
        if (albums != null && albums.size() > 0) {
            // A new adapter is built on each bind; item height comes from the RecyclerView's
            // layout height, and clicks go to openMediaPreview on a TaskCallback holding this
            // view, the list and 27.
            this.albumView.setAdapter(new ImageStripAdapter(this.getContext(), albums, this.albumView.getLayoutParams().height, false, new TaskCallback(this, albums, 27)::openMediaPreview));
            this.albumLayout.setVisibility(View.VISIBLE);
            // For example three albums give "<album label>(3)".
            this.albumCountText.setText(String.format("%s(%d)", this.getContext().getString(StringRes.album), Integer.valueOf(albums.size())));
        } else {
            this.albumLayout.setVisibility(View.GONE);
        }
    }

    public final ImageButton getChatBtn() {
        return this.chatBtn;
    }

    /**
     * Looked up on each call rather than cached like the other views.
     */
    public final View getDonateView() {
        return this.findViewById(IdRes.donateBtn);
    }

    public final View getUnlockBtn() {
        return this.unlockBtn;
    }
}
