/*
 * Implements many callback interfaces on one class. A method works only when target and payload
 * hold the types it casts them to, and kind picks the branch inside onFailure, onResponse,
 * onConfirm and onTypeSelected. The HTTP branches handle unlocking a work, refreshing user info,
 * finishing photo uploads, topic suggestions and sending comments. Other methods support Glide
 * loading: hashed disk cache keys, release of per-key locks, bitmap encoding, rethrowing decode
 * errors and pooled byte arrays. Bottom-sheet window-inset padding is handled here too. The
 * constructor that takes only a kind sets target and payload for that kind.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Pools;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import x.xx.xxx.activity.AddWorksActivity;
import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.activity.MediaPreViewActivity;
import x.xx.xxx.application.XApplication;

public final class TaskCallback implements ResourceEncoder, BitmapSink, DismissListener, OnApplyWindowInsetsListener, AddressCallback, ConfirmCallback, HttpCallback, LinkClickListener, UpdateListener, ItemSelectListener {
   /**
    * Chooses the branch in the switch-based callbacks; the kind-only constructor also uses it to
    * decide what target and payload start as.
    */
   public int kind;
   /**
    * Untyped. Each method casts it to the object it acts on, such as a WorksAdapter for kind 20
    * responses or a pool for computeDigestKey; a mismatched type fails with ClassCastException.
    */
   public Object target;
   /**
    * Untyped companion to target, cast per method: the item, listener, cache, string or list of
    * choices that the call needs.
    */
   public Object payload;

   public TaskCallback(InputStreamSource source) {
      this(new StreamLoader(source));
   }

   public TaskCallback(StreamLoader loader) {
      this.kind = 3;
      this.target = new ThreadPool(3);
      this.payload = loader;
   }

   public static AnimatedImageDrawableResource decodeAnimatedDrawable(ImageDecoder.Source source, int requestedWidth, int requestedHeight, Options options) throws IOException {
      // DefaultOnHeaderDecodedListener applies the requested size and options when the header is
      // read. Only an AnimatedImageDrawable result is accepted; any other drawable, such as the
      // BitmapDrawable returned for a still image, is reported as an IOException.
      Drawable result = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(requestedWidth, requestedHeight, options));
      if (result instanceof AnimatedImageDrawable) {
         AnimatedImageDrawable drawable = (AnimatedImageDrawable)result;
         return new AnimatedImageDrawableResource(2, drawable);
      } else {
         throw new IOException("Received unexpected drawable type for animated image, failing: " + result);
      }
   }

   @Override
   public final void openMediaPreview(int position) {
      ProfileHeaderView view = (ProfileHeaderView)this.target;
      List media = (List)this.payload;
      // The preview screen gets its media through a listener stored on the application singleton,
      // so the listener is set before the activity is started.
      XApplication.instance.setOnMediaPreviewListener(new ReadOnlyPreviewListener(view, media, position, 6));
      Intent intent = new Intent(view.getContext(), MediaPreViewActivity.class);
      view.getContext().startActivity(intent);
   }

   /**
    * Kind 20 hides loading and shows a toast. Kinds 22 and 25 ignore the error. Kind 24 fails the upload
    * only while a task is running. Every other kind is logged as a comment-send failure.
    */
   @Override
   public final void onFailure(Exception error) {
      switch (this.kind) {
         case 20:
            ((BaseActivity)((WorksAdapter)this.target).context).hideLoading();
            Toast.makeText(((WorksAdapter)this.target).context, StringRes.request_failed, Toast.LENGTH_LONG).show();
            break;
         case 22:
         case 25:
            break;
         case 24:
            Logger.logFormat("UploadPhotos->upload file error:%s", error.getMessage());
            // With no UploadManager.instance the upload has already stopped, so the error is only
            // logged and handleFailure is not called.
            if (UploadManager.instance == null) {
               Logger.logFormat("UploadPhotos->upload task stopped error:%s", error.getMessage());
            } else {
               UploadManager.handleFailure((UploadManager)this.target);
            }
            break;
         default:
            Logger.log("send comment failed");
            break;
      }
   }

   @Override
   public final void onUpdate(UserInfo info) {
      Object listener;
      // A null payload means no listener was given, and the update is dropped.
      if ((listener = this.payload) != null) {
         ((UpdateListener)listener).onUpdate(info);
      }
   }

   @Override
   public final void onDecodeComplete(Bitmap bitmap, BitmapPool pool) {
      // Runs after a bitmap is decoded from a stream that records IO errors instead of throwing
      // them. A recorded error means the bitmap may be incomplete, so a non-null bitmap goes back
      // to the pool and the error is rethrown unchecked.
      IOException error = ((ExceptionPassthroughInputStream)this.target).getException();
      if (error == null) {
         return;
      } else {
         if (bitmap != null) {
            pool.put(bitmap);
         }

         throw sneakyThrow(error);
      }
   }

   @Override
   public final EncodeStrategy getEncodeStrategy(Options options) {
      return ((ResourceEncoder)this.target).getEncodeStrategy(options);
   }

   @Override
   public final boolean encode(Object data, File file, Options options) {
      Resource entry = (Resource)data;
      // Wraps the drawable's bitmap in a BitmapResource tied to the pool in payload, so the bitmap
      // encoder in target can write it.
      BitmapResource resource = new BitmapResource(((BitmapDrawable)entry.get()).getBitmap(), (BitmapPool)this.payload);
      return ((ResourceEncoder)this.target).encode(resource, file, options);
   }

   @Override
   public final void onAddress(Address address) {
      // A failed lookup (null address) and an address without a locality both show the same error
      // toast and send nothing.
      if (address == null) {
         Toast.makeText(((ProfileEditClickListener)((MultiCallback)this.target).target).activity, StringRes.update_address_error, Toast.LENGTH_LONG).show();
      } else {
         double latitude = address.getLatitude();
         double longitude = address.getLongitude();
         address.getAddressLine(0);
         String locality = address.getLocality();
         address.getAdminArea();
         address.getCountryName();
         address.getPostalCode();
         address.getFeatureName();
         if (AppUtils.isNotEmpty(locality)) {
            String city = locality;
            // A trailing 市 is removed from the city, so a locality of 上海市 gives 上海; other
            // localities pass through unchanged.
            if (locality.endsWith("市")) {
               city = locality.substring(0, locality.length() - 1);
            }

            ((ProfileEditClickListener)((MultiCallback)this.target).target).profile.setWorkAddress((String)this.payload);
            ((ProfileEditClickListener)((MultiCallback)this.target).target).itemView.setContent((String)this.payload);
            HashMap fields = new HashMap();
            fields.put("workAddress", (String)this.payload);
            fields.put("workLat", String.valueOf(latitude));
            fields.put("workLng", String.valueOf(longitude));
            fields.put("city", city);
            EditProfileActivity activity = ((ProfileEditClickListener)((MultiCallback)this.target).target).activity;
            // The response handler receives its own copy of the posted fields.
            HashMap updated = new HashMap();
            updated.putAll(fields);
            HttpClient.post("user/update", fields, new RequestManager(updated, activity, false));
         } else {
            Toast.makeText(((ProfileEditClickListener)((MultiCallback)this.target).target).activity, StringRes.update_address_error, Toast.LENGTH_LONG).show();
         }
      }
   }

   /**
    * Turns a Glide key into the hex string of its digest, used as a disk cache name, and memoises
    * it in the size-limited LRU cache in payload. On a miss, a sink is taken from the pool in
    * target, fed the key and digested; the finally block returns the sink to the pool even when
    * hashing throws. The cache lock is not held while hashing, so two threads can hash the same
    * key, and both store the same string.
    */
   public final String computeDigestKey(Key key) {
      String safeKey;
      synchronized((SizeLruCache)this.payload) {
         safeKey = (String)((SizeLruCache)this.payload).get(key);
      }

      if (safeKey == null) {
         Object acquired = ((Pools.Pool)this.target).acquire();
         com.bumptech.glide.util.Preconditions.checkNotNull(acquired);
         HashingSink sink = (HashingSink)acquired;

         try {
            key.updateDiskCacheKey(sink.messageDigest);
            byte[] hash = sink.messageDigest.digest();
            // The char buffer is one static array shared by all callers, so filling it and copying
            // it into a String both happen under its lock. The whole buffer becomes the key, so
            // its length must be exactly twice the digest length.
            char[] buffer = HexUtils.SHA_256_CHARS;
            // Hex-encode the digest into the shared buffer
            synchronized(buffer) {
               for (int i = 0; i < hash.length; i++) {
                  // Each byte becomes two hex digits, high nibble first: byte 0xAF masks to 175
                  // and writes digits[10] then digits[15].
                  int value = hash[i] & 0xff;
                  int offset = i * 2;
                  char[] digits = HexUtils.HEX_CHAR_ARRAY;
                  buffer[offset] = digits[value >>> 4];
                  buffer[offset + 1] = digits[value & 0xf];
               }
               safeKey = new String(buffer);
            }
         } finally {
            ((Pools.Pool)this.target).release(sink);
         }
      }

      synchronized((SizeLruCache)this.payload) {
         ((SizeLruCache)this.payload).put(key, safeKey);
         return safeKey;
      }
   }

   /**
    * Success always means HTTP 200 with non-null JSON. Kind 20 handles an unlock, 22 user info, 24
    * one finished upload file, 25 topic suggestions, and anything else a sent comment.
    */
   @Override
   public final void onResponse(int code, String message, JSONObject json) {
      switch (this.kind) {
         case 20: {
            ((BaseActivity)((WorksAdapter)this.target).context).hideLoading();
            // Loading is hidden before the result is checked. On success, the work in payload is
            // marked unlocked, its detail is loaded if it is not loaded yet, and the list is
            // redrawn.
            if (200 == code && json != null) {
               Logger.logFormat("unlock works response:%s", json.toString());
               ((WorkItem)this.payload).setUnlocked(true);
               WorkItem item = (WorkItem)this.payload;
               if (!item.loaded) {
                  item.loadDetail();
               }

               ((WorksAdapter)this.target).notifyDataSetChanged();
            } else {
               Toast.makeText(((WorksAdapter)this.target).context, StringRes.unlock_error, Toast.LENGTH_LONG).show();
            }
            break;
         }
         case 22: {
            if (200 == code && json != null) {
               ((XApplication)this.target).userEntity = UserInfo.fromJson(json.optJSONObject("data"));
               if (!((XApplication)this.target).userEntity.accessToken.equals(SessionConfig.getInstance().token)) {
                  SessionConfig.getInstance().setToken(((XApplication)this.target).userEntity.accessToken);
                  SessionConfig.getInstance().saveCacheInfo();
               }

               HttpCallback listener = (HttpCallback)this.payload;
               if (listener != null) {
                  listener.onResponse(code, message, json);
               }
            } else {
               Logger.log("request user info failed");
               HttpCallback listener = (HttpCallback)this.payload;
               if (listener != null) {
                  listener.onFailure(null);
               }
            }
            break;
         }
         case 24: {
            Logger.logFormat("UploadPhotos->upload done:%s", message);
            if (UploadManager.instance == null) {
               Logger.logFormat("UploadPhotos->upload task stopped success:%s", message);
            } else if (200 == code && json != null) {
               // A 200 response without a fileName also counts as a failure; both failure paths
               // hand the whole upload to UploadManager.handleFailure.
               String fileName = json.optString("fileName");
               if (AppUtils.isNotEmpty(fileName)) {
                  Logger.logFormat("UploadPhotos->upload file success:%s", ((AlbumItem)this.payload).path);
                  ((UploadManager)this.target).uploadedPaths.put(((AlbumItem)this.payload).path, fileName);
                  UploadManager manager = (UploadManager)this.target;
                  // All files uploaded: finish according to the upload mode
                  if (manager.items.size() == manager.uploadedPaths.size()) {
                     int mode = manager.mode;
                     // Mode 2 only reports success and finishes. Modes 8 and 6 use the first
                     // item's server path, as the new avatar or as a message with type 2. Modes 4
                     // and 7 submit all paths together with content. Other modes do nothing more
                     // here.
                     if (mode == 2) {
                        Logger.log("upload album photos success");
                        UploadResultListener callback = manager.resultListener;
                        if (callback != null) {
                           callback.onResult(true);
                        }

                        manager.finish();
                     } else if (mode != 4 && mode != 7) {
                        if (mode == 8) {
                           String localPath = manager.items.get(0).path;
                           String remotePath = manager.uploadedPaths.get(localPath);
                           HashMap params = new HashMap();
                           params.put("avatar", remotePath);
                           HttpClient.post("user/update", params, new UploadResultHandler(manager, 1));
                        }

                        if (manager.mode == 6) {
                           String localPath = manager.items.get(0).path;
                           String remotePath = manager.uploadedPaths.get(localPath);
                           HashMap params = new HashMap();
                           params.put("sendUid", String.valueOf(XApplication.instance.userEntity.uid));
                           params.put("receiveUid", manager.targetId);
                           params.put("path", remotePath);
                           params.put("type", "2");
                           HttpClient.post("message/send", params, new UploadResultHandler(manager, 0));
                        }
                     } else {
                        Logger.log("UploadPhotos->start submit comments");
                        HashMap params = new HashMap();
                        // The submitting flag lets the submit run only once, even if this
                        // completion check is reached again.
                        if (!manager.submitting) {
                           manager.submitting = true;
                           ArrayList items = new ArrayList();
                           items.addAll(manager.items);
                           JSONArray mediaList = new JSONArray();

                           // mediaList follows the order of manager.items, and each entry holds
                           // only a path, for example [{"path": "<server file name>"}].
                           for (int index = 0; index < items.size(); index++) {
                              String localPath = ((AlbumItem)items.get(index)).path;
                              String remotePath = manager.uploadedPaths.get(localPath);
                              HashMap media = new HashMap();
                              media.put("path", remotePath);
                              mediaList.put(new JSONObject(media));
                           }

                           params.put("mediaList", mediaList);
                           params.put("objId", manager.targetId);
                           String action = null;
                           int submitMode = manager.mode;
                           if (submitMode == 4) {
                              params.put("text", manager.content);
                              action = "comments/add_biz";
                           } else if (submitMode == 7) {
                              params.put("reason", manager.content);
                              action = "blacklist/add";
                           }

                           // action is set here because this branch runs only for modes 4 and 7:
                           // comments/add_biz with text, or blacklist/add with reason.
                           HttpClient.post(action, params, new UploadResultHandler(manager, 2));
                        }
                     }
                  }
               } else {
                  Logger.logFormat("UploadPhotos->upload file failed:%s", ((AlbumItem)this.payload).path);
                  UploadManager.handleFailure((UploadManager)this.target);
               }
            } else {
               Logger.logFormat("UploadPhotos->upload file failed:%s", ((AlbumItem)this.payload).path);
               UploadManager.handleFailure((UploadManager)this.target);
            }
            break;
         }
         case 25: {
            // Suggestions for a topic still being typed fill AddWorksActivity's topic list.
            AddWorksActivity activity = (AddWorksActivity)this.target;
            String typed = AddWorksActivity.parseTopicTag(activity, activity.editText.getText().toString(), activity.editText.getSelectionStart());
            // The reply is applied only if the tag at the cursor still equals the query in
            // payload, so replies for earlier typing are dropped.
            if (200 == code && json != null && this.payload.equals(typed)) {
               JSONArray topics = json.optJSONArray("data");
               activity.topicList.clear();
               for (int i = 0; topics != null && i < topics.length(); i++) {
                  activity.topicList.add(topics.optJSONObject(i));
               }
               activity.topicAdapter.notifyDataSetChanged();
               // The suggestion list is hidden when it ends up empty, including when data is
               // missing from the reply.
               activity.topicRecycler.setVisibility(activity.topicList.isEmpty() ? View.GONE : View.VISIBLE);
            }
            break;
         }
         default: {
            // On success, the comment in payload is inserted at the top of the host's list when
            // the listener, list view and adapter all exist. The dialog is dismissed whatever the
            // outcome.
            if (200 == code && json != null) {
               Logger.logFormat("send comment:%s", json.toString());
               CommentSubmitListener listener = (CommentSubmitListener)((CommentDialog)this.target).submitListener;
               if (listener != null) {
                  CommentData comment = (CommentData)this.payload;
                  CommentListView commentView = listener.host.commentListView;
                  if (commentView != null) {
                     CommentAdapter adapter = commentView.adapter;
                     if (adapter != null) {
                        adapter.comments.add(0, comment);
                        adapter.notifyDataSetChanged();
                     }
                  }
               }
            }

            ((CommentDialog)this.target).dismiss();
            break;
         }
      }

   }

   public final byte[] newByteArray(int size) {
      ArrayPool pool = (ArrayPool)this.target;
      // With no ArrayPool in target, a fresh array is allocated; otherwise the pool supplies one.
      return pool == null ? new byte[size] : (byte[])pool.get(size, byte[].class);
   }

   @Override
   public final void onTypeSelected(int position) {
      switch (this.kind) {
         case 11: {
            // Kind 11: a label such as "170 cm" loses " cm" and parses to 170. Only a changed
            // value updates the profile, shows "170cm" and is sent with updateProfile. A label in
            // any other form makes parseInt throw NumberFormatException.
            int height = Integer.parseInt(((String)((List)this.payload).get(position)).replace(" cm", ""));
            UserInfo profile = ((ProfileTextClickListener)this.target).profile;
            if (height != profile.height) {
               profile.setHeight(height);
               ((ProfileTextClickListener)this.target).valueView.setText(height + "cm");
               EditProfileActivity activity = ((ProfileTextClickListener)this.target).activity;
               activity.updateProfile("height", String.valueOf(height), false);
            }
            return;
         }
         case 12: {
            // Kind 12 works like kind 11 with " kg": "55 kg" becomes 55 and is shown as "55kg".
            int weight = Integer.parseInt(((String)((List)this.payload).get(position)).replace(" kg", ""));
            UserInfo profile = ((ProfileTextClickListener)this.target).profile;
            if (weight != profile.weight) {
               profile.setWeight(weight);
               ((ProfileTextClickListener)this.target).valueView.setText(weight + "kg");
               EditProfileActivity activity = ((ProfileTextClickListener)this.target).activity;
               activity.updateProfile("weight", String.valueOf(weight), false);
            }
            return;
         }
         case 13: {
            // Kind 13 keeps the chosen label as it is; the equals call on profile.bust requires
            // that field to be non-null.
            String bust = (String)((List)this.payload).get(position);
            if (!((ProfileTextClickListener)this.target).profile.bust.equals(bust)) {
               ((ProfileTextClickListener)this.target).profile.setBust(bust);
               ((ProfileTextClickListener)this.target).valueView.setText(bust);
               EditProfileActivity activity = ((ProfileTextClickListener)this.target).activity;
               activity.updateProfile("bust", bust, false);
            }
            return;
         }
         case 16: {
            UserInfo profile = ((ProfileEditClickListener)this.target).profile;
            // Kind 16 stores the list position itself as gender and sends it as "sex", so the
            // order of the choices has to match the gender codes.
            if (profile.gender != position) {
               profile.setGender(position);
               ((ProfileEditClickListener)this.target).itemView.setContent((String)((List)this.payload).get(position));
               EditProfileActivity activity = ((ProfileEditClickListener)this.target).activity;
               activity.updateProfile("sex", String.valueOf(position), false);
            }
            return;
         }
         default: {
            // Any other kind edits the age with the chosen label, under the same change-only rule.
            String age = (String)((List)this.payload).get(position);
            if (!((ProfileEditClickListener)this.target).profile.age.equals(age)) {
               ((ProfileEditClickListener)this.target).profile.setAge(age);
               ((ProfileEditClickListener)this.target).itemView.setContent(age);
               EditProfileActivity activity = ((ProfileEditClickListener)this.target).activity;
               activity.updateProfile("age", age, false);
            }
            return;
         }
      }
   }

   @Override
   public final void onObtainBounds() {
      RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream)this.payload;
      // Synchronised on the stream so fixing its mark limit does not overlap with reads on another
      // thread.
      synchronized(stream) {
         stream.fixMarkLimit();
      }
   }

   @Override
   public final void onConfirm(boolean confirmed) {
      switch (this.kind) {
         case 15:
            // Kind 15 claims the user in payload by uid once confirmed; a new ClaimUserCallback
            // for the same activity handles the reply.
            if (confirmed) {
               EditProfileActivity activity = ((ClaimUserCallback)this.target).activity;
               String uid = ((UserInfo)this.payload).uid;
               HashMap params = new HashMap();
               params.put("uid", uid);
               HttpClient.post("user/claimed", params, new ClaimUserCallback(activity, 2));
            }
            break;
         case 18:
            if (confirmed) {
               // Kind 18 opens the URL string in payload with an ACTION_VIEW intent started from
               // the held activity.
               Uri uri = Uri.parse((String)this.payload);
               Intent intent = new Intent(Intent.ACTION_VIEW, uri);
               ((ActivityHolder)this.target).activity.startActivity(intent);
            }
            break;
         default:
            if (confirmed) {
               ListAdapterBase adapter = ((WorksClickListener)this.target).adapter;
               WorkItem item = (WorkItem)this.payload;
               double amount = item.price;
               double balance = XApplication.instance.userEntity.balance;
               Context context = adapter.context;
               // A price above the balance, such as 5.0 against 3.0, only shows a toast. Otherwise
               // the price is posted as a type 3 donation, and a kind 20 TaskCallback handles the
               // reply through the unlock branches of onResponse and onFailure.
               if (amount > balance) {
                  Toast.makeText(context, StringRes.not_balance, Toast.LENGTH_LONG).show();
               } else {
                  BaseActivity activity = (BaseActivity)context;
                  activity.showLoading();
                  HashMap params = new HashMap();
                  params.put("money", String.valueOf(item.price));
                  params.put("obj", item.id);
                  params.put("type", "3");
                  activity.showLoading();
                  HttpClient.post("donate/d", params, new TaskCallback(adapter, item, 20));
               }
            }
            break;
      }

   }

   @Override
   public final void onDismiss() {
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // Rebuilds the sheet view's padding from the system window insets plus the padding saved in
      // target. Each edge changes only when its flag is set, and the top padding stays as it is.
      // For example, a bottom inset of 48 plus a saved bottom of 16 gives a bottom padding of 64.
      InsetsHolder holder = (InsetsHolder)this.payload;
      ViewUtils.RelativePadding padding = (ViewUtils.RelativePadding)this.target;
      int start = padding.start;
      int end = padding.end;
      int bottom = padding.bottom;
      ((BottomSheetInsets)holder.sheet).insetTop = insets.getSystemWindowInsetTop();
      int direction = ViewCompat.getLayoutDirection(view);
      boolean rtl;
      // In RTL the left edge uses the saved end padding and the right edge the start padding.
      if (direction == ViewCompat.LAYOUT_DIRECTION_RTL) {
         rtl = true;
      } else {
         rtl = false;
      }

      int paddingBottom = view.getPaddingBottom();
      int paddingLeft = view.getPaddingLeft();
      int paddingRight = view.getPaddingRight();
      BottomSheetInsets behavior = (BottomSheetInsets)holder.sheet;
      if (behavior.paddingBottomSystemWindowInsets) {
         behavior.insetBottom = insets.getSystemWindowInsetBottom();
         paddingBottom = ((BottomSheetInsets)holder.sheet).insetBottom + bottom;
      }

      if (((BottomSheetInsets)holder.sheet).paddingLeftSystemWindowInsets) {
         int relative = rtl ? end : start;
         paddingLeft = insets.getSystemWindowInsetLeft() + relative;
      }

      if (((BottomSheetInsets)holder.sheet).paddingRightSystemWindowInsets) {
         int relative = rtl ? start : end;
         paddingRight = insets.getSystemWindowInsetRight() + relative;
      }

      view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
      // With fitInsets, the mandatory gesture inset is recorded. Either that or bottom inset
      // padding triggers a peek height update.
      if (holder.fitInsets) {
         ((BottomSheetInsets)holder.sheet).gestureInsetBottom = insets.getMandatorySystemGestureInsets().bottom;
      }

      behavior = (BottomSheetInsets)holder.sheet;
      if (behavior.paddingBottomSystemWindowInsets || holder.fitInsets) {
         behavior.updatePeekHeight(false);
      }

      // The insets are returned unchanged, so they are not consumed here.
      return insets;
   }

   /**
    * Same as the next constructor; the two differ only in parameter order.
    */
   public TaskCallback(int kind, Object payload, Object target) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   public TaskCallback(Object target, Object payload, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Sets up helper state by kind. Kind 2 gets an LRU cache sized 1000 and a thread-safe pool of
    * up to 10 objects built by a MultiCallback factory, both used by computeDigestKey. Kind 8 gets
    * an AtomicReference and a Monitor. Kind 10 leaves both fields null. Any other kind gets the
    * key-to-lock map and the LockPool used by releaseLock.
    */
   public TaskCallback(int kind) {
      this.kind = kind;
      switch (this.kind) {
         default:
            this.payload = new HashMap();
            this.target = new LockPool(0);
            break;
         case 8:
            this.payload = new AtomicReference();
            this.target = new Monitor();
            break;
         case 10:
            break;
         case 2:
            this.payload = new SizeLruCache(1000L);
            this.target = FactoryPools.threadSafe(10, new MultiCallback(3, this));
      }

   }

   /**
    * Undoes one acquisition of a per-key lock. Under this object's monitor the holder count drops
    * by one; at zero the entry is removed from the map and kept in the LockPool for reuse if fewer
    * than 10 are pooled. A key with no entry fails checkNotNull, and one with no holders throws
    * IllegalStateException. The lock itself is unlocked only after the monitor is released.
    */
   public final void releaseLock(String safeKey) {
      KeyLock safeKeyLock;
      synchronized(this) {
         Object found = ((Map)this.payload).get(safeKey);
         com.bumptech.glide.util.Preconditions.checkNotNull(found);
         safeKeyLock = (KeyLock)found;
         int interestedThreads = safeKeyLock.interestedThreads;
         if (interestedThreads < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + safeKeyLock.interestedThreads);
         }

         if ((safeKeyLock.interestedThreads = interestedThreads - 1) == 0) {
            KeyLock removed = (KeyLock)((Map)this.payload).remove(safeKey);
            if (!removed.equals(safeKeyLock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + safeKeyLock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            LockPool pool = (LockPool)this.target;
            // Keep at most 10 released locks for reuse
            synchronized(pool.pool) {
               if (pool.pool.size() < 10) {
                  pool.pool.offer(removed);
               }
            }
         }
      }

      safeKeyLock.lock.unlock();
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T lets the compiler accept a checked exception without a throws clause; the
      // RuntimeException return type lets callers write throw sneakyThrow(...) so the branch
      // visibly ends.
      throw (T)thrown;
   }
}
