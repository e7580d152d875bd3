/*
 * Binds one of two record lists, chosen by mode at construction. Mode 0 fills message rows from
 * SystemMessage items, and any other mode fills trade rows from CashDrawRecord items. Every bind
 * near the end of the list may start the listener's next-page load.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of the record screens; mode 0 system messages (SysMsgActivity, sys_msg_list_item), 1 trade
 * records (TradeRecordActivity, trade_record_item). Binding one of the last rows asks the listener
 * for the next page.
 */
public final class RecordAdapter extends ListAdapterBase {
    public final int mode;

    public RecordAdapter(Context context, List list, AdapterListener listener, int mode) {
        super(context, list, listener);
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any mode other than 0 uses the trade layout. The mode must match the item type in the
        // list, or the cast in onBindViewHolder throws ClassCastException.
        View view = LayoutInflater.from(context).inflate(mode == 0 ? LayoutRes.sys_msg_list_item : LayoutRes.trade_record_item, parent, false);
        // An anonymous ViewHolder is enough because the child views are looked up by id on each
        // bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (mode == 0) {
            SystemMessage message = (SystemMessage) items.get(position);
            ((TextView) view.findViewById(IdRes.titleText)).setText(message.title);
            ((TextView) view.findViewById(IdRes.contentText)).setText(message.content);
            ((TextView) view.findViewById(IdRes.timeText)).setText(message.createTime);
        } else {
            // money and drawCashUsdt have their own checks. A null money shows empty rather than
            // the word null, and the USDT amount gets its unit only when it has text.
            CashDrawRecord record = (CashDrawRecord) items.get(position);
            // A row that was not a JSON object is kept as null and shows empty.
            boolean empty = record == null;
            ((TextView) view.findViewById(IdRes.reasonText)).setText(empty ? "" : record.reason);
            ((TextView) view.findViewById(IdRes.nameText)).setText(empty ? "" : record.name);
            ((TextView) view.findViewById(IdRes.timeText)).setText(empty ? "" : record.createTime);
            ((TextView) view.findViewById(IdRes.moneyText)).setText(empty || record.money == null ? "" : String.valueOf(record.money));
            ((TextView) view.findViewById(IdRes.usdtText)).setText(empty || !AppUtils.hasText(record.drawCashUsdt) ? "" : record.drawCashUsdt + " Usdt");
        }
        // Loads more when the bound position is among the last seven rows and no load is already
        // running. With 20 items, binding any position from 13 to 19 triggers it, and the
        // isLoading check stops repeated calls while the user keeps scrolling.
        if (listener.hasMore() && !listener.isLoading() && position > items.size() - 8) {
            listener.loadMore();
        }
    }
}
