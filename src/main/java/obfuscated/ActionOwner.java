/*
 * Bottom sheet that inflates one of two layouts into itself, picked by type, and wires its buttons
 * to ActionClickListener. showPicker fills the wheel, attaches the sheet to a root layout and
 * slides the content in. dismiss detaches it and notifies listener, so showPicker must run before
 * dismiss can remove anything.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import x.xx.xxx.view.wheel.view.WheelView;

/**
 * Bottom panel laid over a screen's root layout. Type 1 is the wheel picker (common_choose_layout):
 * showPicker, and OK reports the chosen index (ClickHandler default kind). Type 0 is the list of
 * claimable profiles (claimed_view), filled by RunnableTask 13. The background and the
 * cancel/close button dismiss it (ActionClickListener).
 */
public class ActionOwner extends RelativeLayout {
    public final int type;
    /**
     * Stored as given and not read in this class.
     */
    public final int extra;
    public ViewGroup container;
    public List items;
    public RecyclerView.Adapter adapter;
    public View listView;
    public View wheelView;
    public View contentView;
    public TextView titleView;
    public ClaimSelectionListener listener;

    public ActionOwner(Context context, int type, int extra) {
        super(context);
        this.type = type;
        this.extra = extra;
        // Fills its parent, so the background view covers the whole root and a tap outside the
        // content dismisses the sheet.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Any type other than 1 takes the claimed_view layout and the list setup below.
        LayoutInflater.from(context).inflate(type == 1 ? LayoutRes.common_choose_layout : LayoutRes.claimed_view, this);
        contentView = findViewById(IdRes.contentLayout);
        titleView = findViewById(IdRes.titleText);
        // Kind 1 is the background tap and kind 0 the cancel or close button; both are handled by
        // ActionClickListener.
        findViewById(IdRes.bgLayout).setOnClickListener(new ActionClickListener(this, 1));
        if (type == 1) {
            wheelView = findViewById(IdRes.wheelView);
            findViewById(IdRes.cancelBtn).setOnClickListener(new ActionClickListener(this, 0));
        } else {
            listView = findViewById(IdRes.recyclerView);
            ((RecyclerView) listView).setLayoutManager(new LinearLayoutManager(context));
            findViewById(IdRes.closeBtn).setOnClickListener(new ActionClickListener(this, 0));
        }
    }

    /**
     * Needs type 1, since only then is wheelView set. The ItemSelectListener goes to the confirm
     * button's ClickHandler, not to the listener field.
     */
    public void showPicker(ViewGroup root, String title, List items, int index, ItemSelectListener listener) {
        this.container = root;
        this.items = items;
        titleView.setText(title);
        ((WheelView) wheelView).setItems(items);
        ((WheelView) wheelView).setCurrentItem(index);
        findViewById(IdRes.confirmBtn).setOnClickListener(new ClickHandler(5, this, listener));
        // The container is stored first so that dismiss can later remove this view from it.
        root.addView(this);
        contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), TransitionResources.push_bottom_in));
    }

    public void performAction() {
        dismiss();
    }

    /**
     * Before the sheet is shown, container is null and nothing is removed, but listener is still
     * told of the dismissal.
     */
    public void dismiss() {
        if (container != null) {
            container.removeView(this);
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
