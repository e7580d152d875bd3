/*
 * Serves as a single callback object for many unrelated interfaces: each call casts target to a
 * concrete type and branches on the integer mode fixed at construction. The caller must pair mode
 * and target correctly, because the branches cast target without checks. For media, a DASH
 * manifest load (mode 0) finishes in processManifestLoad. That step may start a UTC timing load,
 * whose callback is a second dispatcher in mode 1. Both modes report failures through
 * handleLoadError, while an SNTP callback uses the remaining branches of onLoadCompleted and
 * onLoadError. For the app screens, it reacts to HTTP replies, dialogs, switches, uploads,
 * location fixes and tabs by updating the target activity, fragment or dialog.
 */
package obfuscated

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Address
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.CancellationSignal
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.upstream.Loader.LoadErrorAction
import androidx.media3.exoplayer.upstream.Loader.Loadable
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.exoplayer.util.SntpClient
import androidx.media3.exoplayer.util.SntpClient.InitializationCallback

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.HashMap
import java.util.Hashtable
import java.util.Objects


import org.json.JSONObject

import x.xx.xxx.activity.AlbumActivity
import x.xx.xxx.activity.FansActivity
import x.xx.xxx.activity.LoginActivity
import x.xx.xxx.activity.MediaPreViewActivity
import x.xx.xxx.activity.OtherProfileActivity
import x.xx.xxx.activity.RechargeActivity
import x.xx.xxx.activity.SysMsgActivity
import x.xx.xxx.activity.TradeRecordActivity
import x.xx.xxx.activity.WalletActivity
import x.xx.xxx.albumlibrary.ImageSelectActivity
import x.xx.xxx.application.XApplication
import x.xx.xxx.view.EditItemView

/**
 * Routes the callbacks of the implemented interfaces to [target]; [mode] selects the handling.
 */
class ModeDispatcher(
    var mode: Int,
    val target: Any?
) : Loader.Callback<Loadable>, ItemSelectListener, TextEditListener, ImageStripListener, FileCallback,
    AddressCallback, HeaderListener, HttpCallback, Observer<LifecycleOwner?>, Sequence<Any?>, CommentListCallback,
    CancellationSignal.OnCancelListener, ConfirmCallback, DismissListener, TabLayoutMediator.TabConfigurationStrategy {

    /** Type 1 handles the UTC timing load of [source], any other value its manifest load. */
    constructor(source: DashPlaybackSource, type: Int) : this(if (type != 1) 0 else 1, source)

    /**
     * Mode 0 walks the direct children of a ViewGroup and mode 1 an arbitrary Iterable. Every
     * other mode treats target as a sequence-builder block. Each call builds a new iterator over
     * that source.
     */
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> {
        return when (mode) {
            0 -> (target as ViewGroup).children.iterator()
            1 -> (target as Iterable<Any?>).iterator()
            else -> {
                val block = target as suspend SequenceScope<Any?>.() -> Unit
                // Nothing in the block runs until the first hasNext or next call.
                iterator(block)
            }
        }
    }

    /**
     * Mode 1 clears animation state on a fragment target. Every other mode cancels an
     * EffectOperation target.
     */
    override fun onCancel() {
        when (mode) {
            1 -> {
                val fragment = target as AnimatingFragment
                // Animation info is read without being created here. The animating-away view is
                // cleared only when the info already exists and holds such a view.
                val animationInfo = fragment.mAnimationInfo
                val animatingAway = animationInfo?.mAnimatingAway
                if (animatingAway != null) {
                    // The field is set to null before clearAnimation runs on the view that was
                    // read out earlier.
                    fragment.ensureAnimationInfo().mAnimatingAway = null
                    animatingAway.clearAnimation()
                }
                // The animator reference is reset whether or not an animating-away view was found.
                fragment.ensureAnimationInfo().mAnimator = null
            }
            else -> (target as EffectOperation).cancel()
        }
    }

    /**
     * Only an unchecked switch acts. Mode 4 deletes the current preview item, and other modes open
     * the trade record screen from a WalletActivity.
     */
    override fun onSwitchChanged(checked: Boolean) {
        when (mode) {
            4 -> {
                // A non-empty list is required, since the current index is used to remove an
                // element. The current video view is released before its item leaves the list.
                if (!checked && (target as MediaPreViewActivity).mediaList.isNotEmpty()) {
                    (target as MediaPreViewActivity).releaseVideoView((target as MediaPreViewActivity).currentVideoView)
                    (target as MediaPreViewActivity).mediaList.removeAt((target as MediaPreViewActivity).currentIndex)
                    // The application-wide preview listener is told about the deletion before the
                    // pager is refreshed.
                    XApplication.instance.mediaPreviewListener.onMediaDeleted()

                    // If the list is now empty the activity finishes. If the removed item was
                    // last, the index steps back: with 3 items and currentIndex 2, removal leaves
                    // size 2, which equals the index, so it becomes 1.
                    if ((target as MediaPreViewActivity).mediaList.isEmpty()) {
                        (target as MediaPreViewActivity).finish()
                    } else if ((target as MediaPreViewActivity).currentIndex == (target as MediaPreViewActivity).mediaList.size) {
                        (target as MediaPreViewActivity).currentIndex--
                    }
                    (target as MediaPreViewActivity).previewPager.adapter!!.notifyDataSetChanged()
                }
            }
            else -> {
                // In this branch, a true value does nothing. A false value launches
                // TradeRecordActivity with the wallet as context.
                if (!checked) {
                    val activity = target as WalletActivity
                    activity.startActivity(Intent(activity, TradeRecordActivity::class.java))
                }
            }
        }
    }

    /**
     * Modes 0 and 1 (manifest and UTC timing loads) delegate to handleLoadError, which decides
     * whether to retry. Any other mode serves an SNTP initialization.
     */
    override fun onLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): LoadErrorAction {
        return when (mode) {
            0 -> handleLoadError(loadable as ParsingLoadable<*>, elapsedRealtimeMs, loadDurationMs, error, errorCount)
            1 -> handleLoadError(loadable as ParsingLoadable<*>, elapsedRealtimeMs, loadDurationMs, error, errorCount)
            else -> {
                // A null target skips the error report, but the load still stops with a fatal
                // no-retry action.
                val timeSyncListener = target as InitializationCallback?
                timeSyncListener?.let { listener ->
                    (listener as TimeSyncCallback).mediaSource.onUtcTimestampResolutionError(error)
                }
                Loader.DONT_RETRY_FATAL
            }
        }
    }

    /**
     * A null owner is ignored. Otherwise the fragment's view becomes the dialog's content, but
     * only when the fragment shows as a dialog.
     */
    override fun onChanged(owner: LifecycleOwner?) {
        if (owner != null) {
            val dialog = target as DialogFragment
            if (dialog.showsDialog) {
                val view = dialog.requireView()
                // A view that already has a parent cannot also be the dialog's content, so this
                // case throws instead of re-parenting the view.
                if (view.parent != null) {
                    throw IllegalStateException("DialogFragment can not be attached to a container view")
                }
                // With no dialog object yet, nothing is attached. The logging check has no other
                // effect on the outcome.
                if (dialog.dialog != null) {
                    if (android.util.Log.isLoggable("FragmentManager", android.util.Log.DEBUG)) {
                        Objects.toString(dialog.dialog)
                    }
                    dialog.dialog!!.setContentView(view)
                }
            }
        }
    }

    /**
     * Failure handling mirrors the mode numbers used by onResponse. It hides loading indicators or
     * resets paging flags, and shows a toast where the user must be told.
     */
    override fun onFailure(e: Exception) {
        when (mode) {
            5 -> {
                val rechargeActivity = target as RechargeActivity
                rechargeActivity.hideLoading()
                Toast.makeText(rechargeActivity, StringRes.create_order_failed, Toast.LENGTH_LONG).show()
            }
            6 -> {
                val sysMsgActivity = target as SysMsgActivity
                // Clearing isLoading and the refresh spinner lets a later request start again.
                sysMsgActivity.isLoading = false
                sysMsgActivity.refreshLayout.isRefreshing = false
            }
            // Like, follow and add-follow requests fail silently.
            11, 12, 13 -> {
                // Do nothing
            }
            16 -> {
                val donateDialog = target as DonateDialog
                (donateDialog.activity as BaseActivity).hideLoading()
                Toast.makeText(donateDialog.activity, StringRes.request_failed, Toast.LENGTH_LONG).show()
            }
            17 -> {
                val userListFragment = target as UserListFragment
                userListFragment.isLoading = false
                userListFragment.refreshLayout.isRefreshing = false
            }
            else -> {
                val commentDialog = target as CommentDialog
                Toast.makeText(commentDialog.context, StringRes.request_failed, Toast.LENGTH_LONG).show()
                (commentDialog.context as BaseActivity).hideLoading()
            }
        }
    }

    /**
     * An empty string is ignored, and so is a value equal to the stored one. Only a real change
     * updates the model, the row view and the server.
     */
    override fun onTextChanged(qq: String) {
        if (qq.isNotEmpty()) {
            val listener = target as ProfileEditClickListener
            val user = listener.profile
            if (user.qq != qq) {
                // This is computed before setQq overwrites the field, so it reflects the old
                // value. It tells updateProfile whether the field was being filled for the first
                // time.
                val hadNoValue = !AppUtils.hasText(user.qq)
                listener.profile.setQq(qq)
                listener.itemView.setContent(qq)
                listener.activity.updateProfile("qq", qq, hadNoValue)
            }
        }
    }

    /**
     * Each mode handles one HTTP request. A response counts as successful only with code 200 and a
     * non-null body; any other reply takes the failure path of that mode.
     */
    override fun onResponse(responseCode: Int, message: String?, data: JSONObject?) {
        when (mode) {
            5 -> {
                val rechargeActivity = target as RechargeActivity
                rechargeActivity.hideLoading()
                // A created order is shown in a CommentDialog panel that is added to the
                // activity's root layout and pinned to its bottom edge.
                if (responseCode == 200 && data != null) {
                    Logger.logFormat("createOrder:%s", data.toString())
                    val orderInfo = OrderInfo.fromJson(data.optJSONObject("data"))
                    // The panel is a view added to rootLayout rather than a window. It therefore
                    // appears inside the activity layout, above the views added before it.
                    val commentDialog = CommentDialog(rechargeActivity, 1)
                    val rootLayout = rechargeActivity.findViewById<RelativeLayout>(IdRes.rootLayout)!!
                    commentDialog.parentLayout = rootLayout
                    commentDialog.orderInfo = orderInfo

                    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    commentDialog.layoutParams = layoutParams
                    rootLayout.addView(commentDialog)

                    // The confirm and close buttons share one listener class, told apart by modes
                    // 1 and 2.
                    commentDialog.findViewById<View>(IdRes.confirmBtn)!!.setOnClickListener(PanelClickListener(commentDialog, 1))
                    commentDialog.findViewById<View>(IdRes.closeBtn)!!.setOnClickListener(PanelClickListener(commentDialog, 2))
                    (commentDialog.titleView as TextView).text = orderInfo.title
                    commentDialog.addressView.text = orderInfo.address
                    (commentDialog.amountView as TextView).text = String.format(
                        commentDialog.context.getString(StringRes.confirm_pay_msg3),
                        orderInfo.amount
                    )

                    // The QR payload is the order address with a fixed scheme tag in front.
                    val addressData = String.format("usdt:%s", orderInfo.address)
                    var bitmap: Bitmap? = null
                    if (!TextUtils.isEmpty(addressData)) {
                        try {
                            // All three hints are set: UTF-8 text, error-correction level H and a
                            // zero quiet-zone margin.
                            val hints = Hashtable<EncodeHintType, String>()
                            if (!TextUtils.isEmpty("UTF-8")) {
                                hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
                            }
                            if (!TextUtils.isEmpty("H")) {
                                hints[EncodeHintType.ERROR_CORRECTION] = "H"
                            }
                            if (!TextUtils.isEmpty("0")) {
                                hints[EncodeHintType.MARGIN] = "0"
                            }
                            val bitMatrix = QRCodeWriter().encode(addressData, BarcodeFormat.QR_CODE, 300, 300, hints)
                            // The array holds one ARGB value per module of the 300 by 300 matrix
                            // (90000 entries), in row-major order. For example, x=5, y=2 lands at
                            // index 2*300+5 = 605.
                            val pixels = IntArray(90000)
                            for (y in 0 until 300) {
                                for (x in 0 until 300) {
                                    pixels[y * 300 + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                                }
                            }
                            bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
                            bitmap.setPixels(pixels, 0, 300, 0, 0, 300, 300)
                        } catch (e: WriterException) {
                            e.printStackTrace()
                        }
                    }
                    if (bitmap != null) {
                        (commentDialog.qrCodeView as ImageView).setImageBitmap(bitmap)
                    }

                    // The content slides in from the bottom only after all fields and the QR image
                    // are filled.
                    val animation = AnimationUtils.loadAnimation(commentDialog.context, TransitionResources.push_bottom_in)
                    (commentDialog.contentLayout as LinearLayout).startAnimation(animation)
                } else {
                    Logger.log("createOrder failed")
                    Toast.makeText(rechargeActivity, StringRes.create_order_failed, Toast.LENGTH_LONG).show()
                }
            }
            // The loading flags are reset before the status check, so a failed page request also
            // frees the list for another refresh.
            6 -> {
                val sysMsgActivity = target as SysMsgActivity
                sysMsgActivity.isLoading = false
                sysMsgActivity.refreshLayout.isRefreshing = false
                if (responseCode == 200 && data != null) {
                    Logger.log("request system message success")
                    try {
                        // The paging fields are stored before the rows are read. A missing rows
                        // array then throws inside the try, which leaves the message list
                        // unchanged but keeps the new page values.
                        sysMsgActivity.pageNum = data.optInt("pageNum")
                        sysMsgActivity.hasNextPage = data.optBoolean("hasNextPage")
                        val rows = data.optJSONArray("rows")
                        // An empty page changes nothing, so even page 1 with no rows keeps the old
                        // messages on screen.
                        if (rows!!.length() != 0) {
                            val msgList = ArrayList<SystemMessage>()
                            for (i in 0 until rows.length()) {
                                msgList.add(SystemMessage.fromJson(rows.getJSONObject(i)))
                            }
                            // Page 1 replaces the list, and later pages append. For example,
                            // pageNum 1 with 10 rows shows exactly those 10 rows.
                            if (sysMsgActivity.pageNum == 1) {
                                sysMsgActivity.messages.clear()
                            }
                            sysMsgActivity.messages.addAll(msgList)
                            sysMsgActivity.adapter.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Logger.log("report system message failed")
                }
            }
            // Like, follow and add-follow requests only log their outcome and do not change any
            // screen.
            11 -> {
                if (responseCode == 200 && data != null) {
                    Logger.logFormat("switchLikeStatus:%s", data.toString())
                }
            }
            12 -> {
                if (responseCode == 200 && data != null) {
                    Logger.logFormat("switch follow:%s", data.toString())
                } else {
                    Logger.log("switch follow failed")
                }
            }
            13 -> {
                if (responseCode == 200 && data != null) {
                    Logger.logFormat("add follow:%s", data.toString())
                } else {
                    Logger.log("add follow failed")
                }
            }
            // The host activity's loading indicator is hidden first. On success the dialog closes,
            // the profile balance reloads and a toast confirms.
            16 -> {
                val donateDialog = target as DonateDialog
                donateDialog.activity.let {
                    (it as BaseActivity).hideLoading()
                    if (responseCode == 200 && data != null) {
                        Logger.logFormat("donate response:%s", data.toString())
                        donateDialog.dismissDialog()
                        MyProfileFragment.instance.refreshBalance()
                        Toast.makeText(it, StringRes.donate_success_msg, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(it, StringRes.request_failed, Toast.LENGTH_LONG).show()
                    }
                }
            }
            // Unlike mode 6, page 1 clears the list even when the rows are empty. noDataText then
            // shows exactly when the resulting list is empty.
            17 -> {
                val userListFragment = target as UserListFragment
                userListFragment.isLoading = false
                userListFragment.refreshLayout.isRefreshing = false
                if (responseCode == 200 && data != null) {
                    Logger.logFormat("load user type:%s", userListFragment.listType)
                    userListFragment.pageNum = data.optInt("pageNum")
                    userListFragment.hasNextPage = data.optBoolean("hasNextPage")
                    val rows = data.optJSONArray("rows")
                    val users = ArrayList<UserInfo>()
                    // A null or empty rows array gives no users. Rows that are not objects are
                    // still passed to fromJson as null.
                    if (rows != null && rows.length() > 0) {
                        for (i in 0 until rows.length()) {
                            users.add(UserInfo.fromJson(rows.optJSONObject(i)))
                        }
                    }
                    if (userListFragment.pageNum == 1) {
                        userListFragment.users.clear()
                    }
                    if (users.size > 0) {
                        userListFragment.users.addAll(users)
                    }
                    userListFragment.adapter.notifyDataSetChanged()
                    userListFragment.noDataText.visibility = if (userListFragment.users.size > 0) View.GONE else View.VISIBLE
                } else {
                    Logger.log("load near user failed")
                }
            }
            else -> {
                // The remaining mode checks a paid order's status from inside the payment panel.
                val commentDialog = target as CommentDialog
                (commentDialog.context as BaseActivity).hideLoading()
                if (responseCode == 200 && data != null) {
                    Logger.logFormat("queryOrder:%s", data.toString())
                    val orderInfo = OrderInfo.fromJson(data.optJSONObject("data"))
                    if (orderInfo != null) {
                        // Status 1 shows the recharge_unknow toast and returns with the panel
                        // still open. Status 3 shows the success toast and refreshes the balance,
                        // and status 2 shows the failure toast. Any status other than 1 closes the
                        // panel.
                        if (orderInfo.status == 1) {
                            Toast.makeText(commentDialog.context, StringRes.recharge_unknow, Toast.LENGTH_LONG).show()
                            return
                        }
                        if (orderInfo.status == 3) {
                            Toast.makeText(commentDialog.context, StringRes.recharge_success, Toast.LENGTH_LONG).show()
                            MyProfileFragment.instance.refreshBalance()
                        } else if (orderInfo.status == 2) {
                            Toast.makeText(commentDialog.context, StringRes.recharge_failed, Toast.LENGTH_LONG).show()
                        }
                        commentDialog.dismissPanel()
                    } else {
                        Toast.makeText(commentDialog.context, StringRes.recharge_unknow, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(commentDialog.context, StringRes.recharge_unknow, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Mode 7 finishes the withdraw activity whatever the answer. Other modes open RechargeActivity
     * only after a positive confirmation.
     */
    override fun onConfirm(confirmed: Boolean) {
        when (mode) {
            7 -> (target as WithdrawCallback).activity.finish()
            else -> {
                if (confirmed) {
                    val balanceDialog = target as ConfirmDialog
                    balanceDialog.context.startActivity(Intent(balanceDialog.context, RechargeActivity::class.java))
                }
            }
        }
    }

    /**
     * The selected type is stored on the LoginActivity. The row shows im_biz for type 0 and
     * im_normal for any other value.
     */
    override fun onTypeSelected(type: Int) {
        val clickHandler = target as ClickHandler
        val activity = clickHandler.owner as LoginActivity
        activity.accountType = type
        (clickHandler.data as EditItemView).setContent(activity.getString(if (type == 0) StringRes.im_biz else StringRes.im_normal))
    }

    /**
     * Opens the comment dialog on the works adapter, passing the comment that was acted on.
     */
    override fun onMessageResult(comment: CommentData?, objId: String) {
        WorksAdapter.showCommentDialog((target as WorksClickListener).adapter, comment, objId)
    }

    /**
     * Dropping the adapter's reference to the comment list view lets a later showCommentDialog
     * build a new one.
     */
    override fun onDismiss() {
        (target as WorksClickListener).adapter.commentListView = null
    }

    /**
     * Mode 10 ignores the index, and mode 22 handles an upload grid. Other modes open the album
     * from a profile header.
     */
    override fun onIndexChanged(index: Int) {
        when (mode) {
            10 -> {
                // Do nothing
            }
            22 -> {
                val activity = (target as CommentImageAdapter).host as OtherProfileActivity
                // An index equal to the item count is the slot after the last item, which opens
                // the picker. With 3 items, index 3 picks a new image, while index 1 previews the
                // second item.
                if (UploadManager.getInstance().items.size == index) {
                    activity.openImagePicker()
                } else {
                    // The preview is not opened during an upload or while the activity is
                    // finishing. The listener, built with the tapped index, is registered before
                    // the preview starts so the preview can report back.
                    if (!UploadManager.getInstance().uploading && !activity.isFinishing) {
                        XApplication.instance.setOnMediaPreviewListener(MultiActionHandler(activity, index, 9))
                        activity.startActivity(Intent(activity, MediaPreViewActivity::class.java))
                    }
                }
            }
            else -> {
                val header = target as ProfileHeaderHolder
                // The album opens only when the header's context is still active and a user is
                // logged in.
                if (ActivityGuard.isActive(header.context) && XApplication.instance.userEntity != null) {
                    val intent = Intent(header.context, AlbumActivity::class.java)
                    header.context.startActivity(intent)
                }
            }
        }
    }

    /**
     * With no UploadManager instance the upload has been stopped, so the prepared file is dropped.
     */
    override fun onFilePrepared(file: File?) {
        if (UploadManager.instance == null) {
            Logger.log("UploadPhotos->upload task stopped secretDone")
            return
        }

        // The file is stored under the owner's key whether or not uploading is active. It is sent
        // right away only while an upload is running.
        if (file != null) {
            val confirmCallback = target as SecretFileOwner
            val uploadManager = confirmCallback.manager as UploadManager
            uploadManager.secretFiles[confirmCallback.key as String] = file
            if (uploadManager.uploading) {
                uploadManager.uploadSecret(confirmCallback.item as AlbumItem, file)
            }
        } else {
            // A null file means preparation failed. The whole upload is marked failed only if one
            // is currently running.
            val confirmCallback = target as SecretFileOwner
            val uploadManager = confirmCallback.manager as UploadManager
            Logger.logFormat("UploadPhotos->secret file failed :%s", confirmCallback.key as String)
            if (uploadManager.uploading) {
                UploadManager.handleFailure(uploadManager)
            }
        }
    }

    override fun onAction(objId: String) {
        WorksAdapter.showCommentDialog((target as WorksClickListener).adapter, null, objId)
    }

    /**
     * Modes 0 and 1 send a finished manifest or UTC timing load to processManifestLoad. Any other
     * mode serves an SNTP initialization callback.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        when (mode) {
            0 -> processManifestLoad(loadable as ParsingLoadable<*>, elapsedRealtimeMs, loadDurationMs)
            1 -> processManifestLoad(loadable as ParsingLoadable<*>, elapsedRealtimeMs, loadDurationMs)
            else -> {
                val timeSyncListener = target as InitializationCallback?
                timeSyncListener?.let { listener ->
                    // initialized is checked again below because it can change in between; if it
                    // has been cleared, the offset falls back to the unset sentinel.
                    val initialized = SntpClient.isInitialized()
                    // If SNTP is not initialized, the source gets a resolution error that wraps a
                    // ConcurrentModificationException.
                    if (!initialized) {
                        val exception = IOException(ConcurrentModificationException())
                        (listener as TimeSyncCallback).mediaSource.onUtcTimestampResolutionError(exception)
                    } else {
                        val source = (listener as TimeSyncCallback).mediaSource
                        val offsetMs = if (SntpClient.isInitialized()) SntpClient.getElapsedRealtimeOffsetMs() else C.TIME_UNSET
                        // The SNTP offset is stored before processManifest runs, so the manifest
                        // is processed against the synchronized clock.
                        source.elapsedRealtimeOffsetMs = offsetMs
                        source.processManifest(true)
                    }
                }
            }
        }
    }

    /**
     * Only manifest and UTC timing loads report cancellation. Other modes ignore it, and the
     * released flag is never used.
     */
    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        when (mode) {
            0 -> forwardLoad((loadable as ParsingLoadable<*>), elapsedRealtimeMs, loadDurationMs)
            1 -> forwardLoad((loadable as ParsingLoadable<*>), elapsedRealtimeMs, loadDurationMs)
        }
    }

    /**
     * A null address is ignored. Otherwise lastClickTime is stamped, the location is reported, and
     * missing work-address fields may be filled in.
     */
    override fun onAddress(address: Address?) {
        if (address != null) {
            (target as LocationReporter).owner.lastClickTime = System.currentTimeMillis()

            val app = XApplication.instance

            val params = HashMap<String, String?>()
            val user = XApplication.instance.userEntity
            // The uid is sent only for a logged-in user with a non-empty uid. Latitude, longitude
            // and the first address line are always sent.
            if (user != null && AppUtils.hasText(user.uid)) {
                params["uid"] = user.uid
            }
            params["lat"] = address.latitude.toString()
            params["lng"] = address.longitude.toString()
            params["address"] = address.getAddressLine(0)

            HttpClient.post("location/report", params, ResponseCallback(0))

            val appUser = app.userEntity
            // The work address is derived only once: for an authorized user with a role above zero
            // and no work address yet.
            if (XApplication.checkAuthorized() && appUser != null && appUser.role > 0 && !AppUtils.hasText(appUser.workAddress)) {
                val city = address.locality ?: ""
                // The part after the locality; a line without it (or no locality) is kept whole.
                val workAddress = address.getAddressLine(0).substringAfter(city)
                // A single trailing 市 character is removed from the locality. For example,
                // locality K市 with the line K市L区 gives city K and work address L区.
                val cityName = if (city.endsWith("市")) city.substring(0, city.length - 1) else city

                // The local user entity is updated before the update request is sent, so it keeps
                // the new values even if that request fails.
                app.userEntity.setCity(cityName)
                app.userEntity.setWorkAddress(workAddress)

                val updateParams = HashMap<String, String?>()
                updateParams["workAddress"] = workAddress
                updateParams["workLat"] = address.latitude.toString()
                updateParams["workLng"] = address.longitude.toString()
                updateParams["city"] = cityName

                HttpClient.post("user/update", updateParams, ResponseCallback(1))
            }
        }
    }

    /**
     * Each tab takes its title from the FansActivity titles list at the same position, so the list
     * must have an entry for every tab.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (target as FansActivity).titles[position] as String
    }

    /**
     * Asks the fragment's controller to reload its content.
     */
    fun refresh() {
        (target as RefreshableFragment).controller.reload()
    }

    /**
     * Mode 0 measures along the horizontal axis and other modes along the vertical axis. The start
     * edge includes the child's decoration and margin: top 100, decoration 8 and margin 4 give 88.
     */
    fun getChildStart(view: View): Int {
        return if (mode != 0) {
            val layoutParams = view.layoutParams as LayoutParams
            view.top - (target as LayoutManager).getTopDecorationHeight(view) - layoutParams.topMargin
        } else {
            val layoutParams = view.layoutParams as LayoutParams
            view.left - (target as LayoutManager).getLeftDecorationWidth(view) - layoutParams.leftMargin
        }
    }

    /**
     * Both branches hand the cancelled load to the DASH source unchanged.
     */
    fun forwardLoad(loadable: ParsingLoadable<*>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        if (mode != 0) {
            (target as DashPlaybackSource).handleLoadCanceled(loadable, elapsedRealtimeMs, loadDurationMs)
        } else {
            (target as DashPlaybackSource).handleLoadCanceled(loadable, elapsedRealtimeMs, loadDurationMs)
        }
    }

    /**
     * This is the far edge matching getChildStart, with the decoration and margin added: bottom
     * 200, decoration 8 and margin 4 give 212.
     */
    fun getChildEnd(view: View): Int {
        return if (mode != 0) {
            val layoutParams = view.layoutParams as LayoutParams
            view.bottom + (target as LayoutManager).getBottomDecorationHeight(view) + layoutParams.bottomMargin
        } else {
            val layoutParams = view.layoutParams as LayoutParams
            view.right + (target as LayoutManager).getRightDecorationWidth(view) + layoutParams.rightMargin
        }
    }

    /**
     * Mode 0 accepts or rejects a new manifest and then resolves the clock offset. Mode 1 takes
     * the result of a UTC timing load.
     */
    fun processManifestLoad(loadable: ParsingLoadable<*>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        when (mode) {
            0 -> {
                val source = target as DashPlaybackSource
                val dispatcher = source.eventDispatcher
                val dataType = loadable.type
                val result = loadable.result

                // The completion event is sent before the manifest is checked, so even a rejected
                // stale manifest is reported as loaded.
                dispatcher.loadCompleted(loadEventInfo(loadable, elapsedRealtimeMs, loadDurationMs), dataType)

                val manifest = result as DashManifest
                val previous = source.manifest
                val periodCount = if (previous == null) 0 else previous.getPeriodCount()
                val firstStartMs = manifest.getPeriod(0).startMs

                // This counts the old periods that start before the new first period. For example,
                // old starts of 0, 10000 and 20000 with a new first start of 20000 give 2.
                var removedPeriods = 0
                while (removedPeriods < periodCount && source.manifest.getPeriod(removedPeriods).startMs < firstStartMs) {
                    removedPeriods++
                }

                if (manifest.dynamic) {
                    var stale = true
                    // If more old periods remain than the new manifest has, the new manifest is
                    // out of sync. For example, 5 old periods with 1 removed leave 4, which is
                    // more than a new count of 3.
                    if (periodCount - removedPeriods > manifest.getPeriodCount()) {
                        Log.w("DashMediaSource", "Loaded out of sync manifest")
                        stale = true
                    } else {
                        val expiredPublishTimeUs = source.expiredManifestPublishTimeUs
                        // publishTimeMs is scaled to microseconds so it can be compared with
                        // expiredManifestPublishTimeUs. The sentinel C.TIME_UNSET means
                        // no expiry is recorded, so any dynamic manifest is accepted.
                        if (expiredPublishTimeUs == C.TIME_UNSET || manifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                            stale = false
                        } else {
                            Log.w("DashMediaSource", "Loaded stale dynamic manifest: " + manifest.publishTimeMs + ", " + source.expiredManifestPublishTimeUs)
                            stale = true
                        }
                    }

                    if (stale) {
                        // The counter is read and then increased, so the delay uses the
                        // pre-increment value, capped at 5000 ms. Attempt 0 waits 0 ms and attempt
                        // 2 waits 2000 ms. Once the attempts reach the minimum retry count, a
                        // fatal stale-manifest error is stored instead.
                        val attempt = source.staleManifestReloadAttempt++
                        if (attempt < source.errorPolicy.getMinimumLoadableRetryCount(dataType)) {
                            source.handler.postDelayed(source.refreshManifestRunnable, Math.min((source.staleManifestReloadAttempt - 1) * 1000, 5000).toLong())
                            return
                        }
                        source.manifestFatalError = DashManifestStaleException()
                        return
                    }
                    // An accepted dynamic manifest resets the stale counter, so the next stale run
                    // starts over from no delay.
                    source.staleManifestReloadAttempt = 0
                }

                // A static manifest clears the pending-load flag, while a dynamic one keeps its
                // current value.
                source.manifest = manifest
                source.manifestLoadPending = manifest.dynamic and source.manifestLoadPending
                // The start time is derived by subtracting the duration. For example, completion
                // at 10000 ms after 300 ms of loading gives a start of 9700.
                source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
                source.manifestLoadEndTimestampMs = elapsedRealtimeMs
                // The period ID base moves forward by the number of removed old periods, e.g. by 2
                // in the example above.
                source.firstPeriodId += removedPeriods

                // The URI changes only if manifestUri is still the same object the load used. It
                // then becomes the manifest's Location, or the loaded URI when there is none.
                synchronized(source.manifestUriLock) {
                    if (loadable.dataSpec.uri === source.manifestUri) {
                        val location = source.manifest.location ?: loadable.uri
                        source.manifestUri = location
                    }
                }

                val current = source.manifest
                // The clock offset is resolved only once, for dynamic manifests. A static
                // manifest, or a known offset, goes straight to processManifest.
                if (current.dynamic && source.elapsedRealtimeOffsetMs == C.TIME_UNSET) {
                    val utcTiming = current.utcTiming
                    if (utcTiming != null) {
                        val schemeUri = utcTiming.schemeIdUri

                        // Direct schemes carry the time in the manifest itself. The offset is that
                        // time minus the load end: 1000000 minus 4000 gives 996000 ms.
                        if (Util.areEqual(schemeUri, "urn:mpeg:dash:utc:direct:2014") ||
                            Util.areEqual(schemeUri, "urn:mpeg:dash:utc:direct:2012")) {
                            try {
                                val timestamp = Util.parseXsDateTime(utcTiming.value as String)
                                source.elapsedRealtimeOffsetMs = timestamp - source.manifestLoadEndTimestampMs
                                source.processManifest(true)
                            } catch (e: ParserException) {
                                source.onUtcTimestampResolutionError(e)
                            }
                        } else if (Util.areEqual(schemeUri, "urn:mpeg:dash:utc:http-iso:2014") ||
                            Util.areEqual(schemeUri, "urn:mpeg:dash:utc:http-iso:2012")) {
                            // HTTP timing schemes start a load whose callback is a mode-1
                            // dispatcher. Its result comes back through the mode-1 branches of
                            // this class.
                            val loader = ParsingLoadable(source.dataSource, Uri.parse(utcTiming.value as String), C.DATA_TYPE_TIME_SYNCHRONIZATION, Iso8601Parser())
                            val callback = ModeDispatcher(source, 1)
                            val consumer = source.loader.startLoading<Loadable>(loader, callback, 1)
                            source.eventDispatcher.loadStarted(LoadEventInfo(loader.loadTaskId, loader.dataSpec, consumer), loader.type)
                        } else if (Util.areEqual(schemeUri, "urn:mpeg:dash:utc:http-xsdate:2014") ||
                            Util.areEqual(schemeUri, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                            val loader = ParsingLoadable(source.dataSource, Uri.parse(utcTiming.value as String), C.DATA_TYPE_TIME_SYNCHRONIZATION, XsDateTimeParser())
                            val callback = ModeDispatcher(source, 1)
                            val consumer = source.loader.startLoading<Loadable>(loader, callback, 1)
                            source.eventDispatcher.loadStarted(LoadEventInfo(loader.loadTaskId, loader.dataSpec, consumer), loader.type)
                        } else if (Util.areEqual(schemeUri, "urn:mpeg:dash:utc:ntp:2014") ||
                            Util.areEqual(schemeUri, "urn:mpeg:dash:utc:ntp:2012")) {
                            // NTP schemes, and a manifest with no timing element, fall back to
                            // loadNtpTimeOffset.
                            source.loadNtpTimeOffset()
                        } else {
                            // Any unknown scheme is reported as a resolution error, and the
                            // manifest is not processed here.
                            source.onUtcTimestampResolutionError(IOException("Unsupported UTC timing scheme"))
                        }
                    } else {
                        source.loadNtpTimeOffset()
                    }
                } else {
                    source.processManifest(true)
                }
            }
            else -> {
                // The loaded server time minus the completion time gives the offset. For example,
                // a server time of 1000000 at 4000 ms elapsed gives 996000.
                val source = target as DashPlaybackSource
                source.eventDispatcher.loadCompleted(loadEventInfo(loadable, elapsedRealtimeMs, loadDurationMs), loadable.type)
                source.elapsedRealtimeOffsetMs = loadable.result as Long - elapsedRealtimeMs
                source.processManifest(true)
            }
        }
    }

    /**
     * The parent end is the size along the active axis minus the trailing padding. For example,
     * height 1000 with bottom padding 20 gives 980.
     */
    fun getParentEnd(): Int {
        val layoutManager = target as LayoutManager
        return if (mode != 0) {
            layoutManager.height - layoutManager.paddingBottom
        } else {
            layoutManager.width - layoutManager.paddingRight
        }
    }

    /**
     * Mode 0 decides whether to retry a manifest load. Mode 1 treats any UTC timing failure as
     * fatal for the timing step.
     */
    fun handleLoadError(loadable: ParsingLoadable<*>, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): LoadErrorAction {
        when (mode) {
            0 -> {
                val source = target as DashPlaybackSource
                val loadEvent = loadEventInfo(loadable, elapsedRealtimeMs, loadDurationMs)
                val retryDelayMs: Long
                // Parser errors, missing files, blocked cleartext and unexpected loader failures
                // are never retried.
                if (error !is ParserException && error !is FileNotFoundException
                    && error !is CleartextNotPermittedException
                    && error !is UnexpectedLoaderException) {
                    // Errors whose cause chain holds a DataSourceException for a read position out of range are
                    // not retried.
                    var cause: Throwable? = error
                    var notRetryable = false
                    while (cause != null) {
                        if (cause is DataSourceException && cause.reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE) {
                            notRetryable = true
                            break
                        }
                        cause = cause.cause
                    }
                    retryDelayMs = if (!notRetryable) {
                        // Other errors retry after a delay of (errorCount - 1) seconds, capped at
                        // 5000 ms. errorCount 1 retries at once, 3 waits 2000 ms and 7 or more
                        // waits 5000 ms.
                        Math.min((errorCount - 1) * 1000, 5000).toLong()
                    } else {
                        C.TIME_UNSET
                    }
                } else {
                    retryDelayMs = C.TIME_UNSET
                }
                // The sentinel C.TIME_UNSET marks no retry.
                val action = if (retryDelayMs == C.TIME_UNSET) {
                    Loader.DONT_RETRY
                } else {
                    Loader.createRetryAction(false, retryDelayMs)
                }
                // The error event is marked as dropping the load exactly when no retry is
                // scheduled.
                val shouldDrop = !action.isRetry()
                source.eventDispatcher.loadError(loadEvent, loadable.type, error, shouldDrop)
                return action
            }
            else -> {
                val source = target as DashPlaybackSource
                // The error is reported as final and then sent to the source's UTC resolution
                // handler.
                source.eventDispatcher.loadError(loadEventInfo(loadable, elapsedRealtimeMs, loadDurationMs), loadable.type, error, true)
                source.onUtcTimestampResolutionError(error)
                return Loader.DONT_RETRY_FATAL
            }
        }
    }

    /**
     * Builds the load event from the loadable's own task ID, data spec, final URI, headers and
     * loaded byte count, together with the given timing values.
     */
    fun loadEventInfo(loadable: ParsingLoadable<*>, elapsedRealtimeMs: Long, loadDurationMs: Long): LoadEventInfo {
        return LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, loadable.uri, loadable.responseHeaders,
            elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded())
    }

    /**
     * Refreshes the image grid of the ImageSelectActivity target through its ImageGridAdapter.
     */
    fun notifyImageListChanged() {
        ((target as ImageSelectActivity).imageGrid.adapter as ImageGridAdapter).notifyDataSetChanged()
    }
}
