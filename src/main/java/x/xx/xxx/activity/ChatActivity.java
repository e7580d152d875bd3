/*
 * Shows a one-to-one chat with the user named by the "uid" extra, and closes at once when the
 * extras are missing or the uid is empty or "0". The partner is built from the intent's uid,
 * avatar and name. Messages are fetched with the "message/messages" request, 50 per page, guarded
 * by isLoading. A further load is scheduled after a delay taken from the app config. An image
 * picked through the import button is added to the list at once as a message from the user and
 * handed to UploadManager for upload.
 */
package x.xx.xxx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import obfuscated.AlbumItem;
import obfuscated.AppConfig;
import obfuscated.BaseActivity;
import obfuscated.ButtonClickListener;
import obfuscated.ActivityGuard;
import obfuscated.ChatAdapter;
import obfuscated.ChatMessage;
import obfuscated.EditorActionListener;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.MessageCallback;
import obfuscated.PickerBuilder;
import obfuscated.PickerConfig;
import obfuscated.RefreshListener;
import obfuscated.RunnableTask;
import obfuscated.StringRes;
import obfuscated.TouchListener;
import obfuscated.UploadManager;
import obfuscated.UserInfo;

import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.HeaderView;

public class ChatActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public ArrayList messageList;
    public ChatAdapter messageAdapter;
    public RecyclerView messageRecycler;
    public UserInfo chatUser;
    public SwipeRefreshLayout refreshLayout;
    public EditText inputEdit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_chat);
        HeaderView headerView = (HeaderView)findViewById(IdRes.headerView);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        String userId = bundle.getString("uid", "");
        // The uid "0" is treated the same as a missing uid.
        if (userId.length() == 0 || userId.equals("0")) {
            finish();
            return;
        }
        String avatar = bundle.getString("avatar", "");
        String name = bundle.getString("name", "");
        chatUser = new UserInfo();
        chatUser.setUid(userId);
        chatUser.setAvatar(avatar);
        chatUser.setName(name);
        headerView.setTitle(name);
        inputEdit = (EditText)findViewById(IdRes.inputEdit);
        inputEdit.setOnEditorActionListener(new EditorActionListener(this, 1));
        messageRecycler = (RecyclerView)findViewById(IdRes.recyclerView);
        messageRecycler.setOnTouchListener(new TouchListener(1, this));
        refreshLayout = (SwipeRefreshLayout)findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        messageList = new ArrayList();
        // The adapter receives the shared messageList, so any change to it needs a notify.
        messageAdapter = new ChatAdapter(this, messageList, this, chatUser);
        messageRecycler.setAdapter(messageAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecycler.setLayoutManager(layoutManager);
        findViewById(IdRes.importBtn).setOnClickListener(new ButtonClickListener(8, this));
        loadMessages();
        int interval = AppConfig.getInstance().chatMsgInterval;
        // Intervals below 300 fall back to 2000 ms. For example, a chatMsgInterval of 100 gives
        // 2000, while 5000 is used as it is.
        int delay = interval < 300 ? 2000 : interval;
        loadMessagesDelayed(delay);
    }

    public final void loadMessagesDelayed(final int delayMs) {
        // A no-argument Handler posts to the looper of the calling thread; the one from onCreate
        // posts to the main thread.
        new Handler().postDelayed(new RunnableTask(12, this), delayMs);
    }

    public final void loadMessages() {
        // While a request is outstanding, further calls do nothing, so the timed loads and
        // pull-to-refresh cannot overlap.
        if (isLoading) return;
        isLoading = true;
        HashMap params = new HashMap();
        // The page comes from pageNum; the page size is fixed at 50.
        params.put("pageNum", Integer.toString(pageNum));
        params.put("pageSize", Integer.toString(50));
        params.put("receiveUid", chatUser.uid);
        HttpClient.request("message/messages", params, new MessageCallback(this, 0));
    }

    @Override
    public final void refreshData() {
        // The base class runs first, then a fresh load is requested.
        super.refreshData();
        loadMessages();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of any request are dropped.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 300) {
            ArrayList parcelableExtra = data.getParcelableArrayListExtra(ImageSelectActivity.resultSelectionExtra);
            // Only the first selection is used, which matches the picker's maximum of 1.
            AlbumItem info = ActivityGuard.fromUri(this, (Uri)parcelableExtra.get(0));
            info.setUri((Uri)parcelableExtra.get(0));

            // Without a network the picked image is discarded, and neither a message nor an upload
            // is created.
            if (!ActivityGuard.isNetworkAvailable(this)) return;
            ChatMessage message = new ChatMessage(); // 初始化聊天消息对象
            message.setSendUid(XApplication.instance.userEntity.uid);
            message.setSendName(XApplication.instance.userEntity.name);
            message.setSendAvatar(XApplication.instance.userEntity.avatar);
            message.setAcceptName(chatUser.name); // 接收聊天对象
            message.setAcceptUid(chatUser.uid);
            message.setAcceptAvatar(chatUser.avatar);
            message.setFileEntity(info);
            // Type 2 and fromSelf mark this as an outgoing file message. Sender fields come from
            // the logged-in user and receiver fields from chatUser.
            message.setType(2);
            message.setFromSelf(true);
            messageList.add(message);
            messageAdapter.notifyDataSetChanged();
            // Scrolls to the message just appended so it is visible.
            messageRecycler.scrollToPosition(messageList.size() - 1);
            // The item is queued and uploaded before startUpload is called, the same order
            // AlbumActivity uses.
            UploadManager.getInstance().items.add(info);
            UploadManager.getInstance().upload(info);
            UploadManager.getInstance().startUpload(null);
        }
    }

    /**
     * The import button (ButtonClickListener 8): one picked image is sent as a chat message
     * (UploadManager mode 6, see onActivityResult). Nothing opens while another upload runs.
     */
    public final void openImagePicker() {
        if (!UploadManager.getInstance().init(6, chatUser.uid, null)) {
            Toast.makeText(this, StringRes.upload_init_failed, Toast.LENGTH_LONG).show();
            return;
        }
        PickerBuilder builder = PickerBuilder.from(this);
        builder.pickType = 1;
        builder.pickerConfig = new PickerConfig();
        builder.options.setmEnableCamera(false);
        builder.options.setMinSelectable(0);
        builder.options.setMaxSelectable(1);
        builder.start();
    }
}
