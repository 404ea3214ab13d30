/*
 * Collects static helpers, the largest of which turns a ShareContent into the Bundle of native
 * share parameters. It dispatches on the content's concrete type and registers its photos, videos,
 * textures and story assets as attachments under the call id. Other helpers cover coroutine
 * scopes, recursive deletion with okio, a lazily built shared coil ImageLoader, Kotlin range
 * utilities, bounded system-property parsing, AVC and HEVC codec strings, and calling methods on
 * script objects. The instance methods are small: supply reads a flag from the current
 * PrimaryFlags snapshot, getInstance looks up a Signature, and execute does nothing.
 */
package app.share;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import ads.AdsCallback;
import ads.AdsFlags;
import ads.AdsHook;
import ads.EngineFactory;
import ads.Formats;
import ads.ListenerPair;
import ads.RateLimiter;

import callbacks.Callback;

import kotlin.coroutines.CoroutineContext;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import com.facebook.FacebookException;

import okio.FileSystem;
import okio.Path;

import kotlin.jvm.internal.Intrinsics;

import measurement.PrimaryFlags;
import measurement.ScriptArgs;
import measurement.ScriptFunction;
import measurement.ScriptObject;
import measurement.ScriptScope;
import measurement.ScriptString;
import measurement.ScriptValue;

import com.facebook.share.model.CameraEffectTextures;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMedia;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerMediaTemplateContent;
import com.facebook.share.model.ShareMessengerOpenGraphMusicTemplateContent;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareStoryContent;
import com.facebook.share.model.ShareVideoContent;

import kotlin.random.Random;
import kotlin.random.RandomKt;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import safety.CrashShield;

import kotlinx.coroutines.internal.ContextScope;

import com.facebook.internal.NativeAppCallAttachmentStore;
import com.facebook.share.internal.CameraEffectJSONUtility;
import com.facebook.share.internal.MessengerShareContentUtility;
import com.facebook.share.internal.ShareInternalUtility;

import kotlin.text.StringsKt;

public class ShareBundles implements ValueSupplier, Callback, AdsCallback, EngineFactory, AdsHook {

    public static final ShareBundles INSTANCE = new ShareBundles();
    /**
     * Written once under LOCK by getImageLoader; volatile so the unsynchronized first read sees a
     * fully published loader.
     */
    public static volatile ImageLoader cachedImageLoader = null;
    /**
     * A separate instance used only as the monitor in getImageLoader, so that lock is not shared
     * with INSTANCE.
     */
    public static final app.share.ShareBundles LOCK = new app.share.ShareBundles();
    public static final byte[] START_CODE = new byte[]{0, 0, 0, 1};
    /**
     * Indexed by generalProfileSpace in hevcCodecString, so that argument must lie in 0 to 3.
     */
    public static final String[] PROFILE_SPACES = {"", "A", "B", "C"};

    public static volatile RateLimiter rateLimiter = new RateLimiter();

    /**
     * Returns a scope over the given context, adding a fresh Job when the context has none, so
     * cancelScope always finds a Job in scopes made here.
     */
    public static final CoroutineScope createScope(CoroutineContext coroutineContext) {
        CoroutineContext scopeContext = coroutineContext.get(Job.Key) == null
                ? coroutineContext.plus(JobKt.Job(null)) : coroutineContext;
        return new ContextScope(scopeContext);
    }

    /**
     * Appends the object's short class name, an opening brace and its identity hash in hex, or the
     * word null; nothing closes the brace here.
     */
    public static void appendObjectId(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the text after the last dot of the
            // full name is used: a.b.Foo$1 becomes Foo$1. A name with no dot, or a dot only at
            // index 0, is kept whole.
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

    /**
     * Cancels the scope's Job with the given exception; a scope without a Job raises
     * IllegalStateException rather than being skipped.
     */
    public static void cancelScope(CoroutineScope coroutineScope, CancellationException cancellationException, int mask) {
        Job job = coroutineScope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(Intrinsics.stringPlus("Scope cannot be cancelled because it does not have a job: ", coroutineScope)
                    .toString());
        }
        job.cancel(cancellationException);
    }

    public static void checkArgument(boolean z, String str) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * toIndex is an exclusive bound, so a value equal to size passes and only a larger one throws.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Builds the parameter Bundle for a native share call. Link, photo, open graph and messenger
     * template content build and return their own bundle, while video, media, camera effect and
     * story content build contentParams, which becomes the result at the end. Attachments are
     * registered in NativeAppCallAttachmentStore under callId, so it must be the id of the call
     * being made. Any other content type yields null.
     */
    public static Bundle createShareBundle(UUID callId, ShareContent shareContent, boolean dataFailuresFatal) {
        com.facebook.internal.Validate.notNull(shareContent, "shareContent");
        com.facebook.internal.Validate.notNull(callId, "callId");
        boolean isLinkContent = shareContent instanceof ShareLinkContent;
        // params is reused: in the camera effect branch it holds the texture bundle and in the
        // story branch the sticker bundle, before contentParams replaces it.
        String videoUrl = null;
        ArrayList mediaInfos = null;
        Bundle params = null;
        if (isLinkContent) {
            ShareLinkContent linkContent = (ShareLinkContent) shareContent;
            params = createBaseParameters(linkContent, dataFailuresFatal);
            com.facebook.internal.Utility.putNonEmptyString(params, "TITLE", linkContent.getContentTitle());
            com.facebook.internal.Utility.putNonEmptyString(params, "DESCRIPTION", linkContent.getContentDescription());
            com.facebook.internal.Utility.putUri(params, "IMAGE", linkContent.getImageUrl());
            com.facebook.internal.Utility.putNonEmptyString(params, "QUOTE", linkContent.getQuote());
            // The content url ends up under MESSENGER_LINK and TARGET_DISPLAY as well as under
            // LINK from the base parameters.
            com.facebook.internal.Utility.putUri(params, "MESSENGER_LINK", linkContent.getContentUrl());
            com.facebook.internal.Utility.putUri(params, "TARGET_DISPLAY", linkContent.getContentUrl());
        } else if (shareContent instanceof SharePhotoContent) {
            SharePhotoContent photoContent = (SharePhotoContent) shareContent;
            // Photo urls are resolved for this callId before the base parameters are built.
            List photoUrls = ShareInternalUtility.getPhotoUrls(photoContent, callId);
            params = createBaseParameters(photoContent, dataFailuresFatal);
            params.putStringArrayList("PHOTOS", new ArrayList<>(photoUrls));
        } else {
            Bundle contentParams;
            if (shareContent instanceof ShareVideoContent) {
                ShareVideoContent videoContent = (ShareVideoContent) shareContent;
                // When ShareInternalUtility is flagged as crashing, or registering the video
                // throws, videoUrl stays null and the bundle is built without a registered video.
                if (!CrashShield.isCrashing(ShareInternalUtility.class)) {
                    try {
                        if (videoContent.getVideo() != null) {
                            Uri localUrl = videoContent.getVideo().getLocalUrl();
                            com.facebook.internal.Validate.notNull(callId, "callId");
                            com.facebook.internal.Validate.notNull(localUrl, "attachmentUri");
                            NativeAppCallAttachmentStore.Attachment attachment = NativeAppCallAttachmentStore.createAttachment(callId,
                                    localUrl);
                            ArrayList<NativeAppCallAttachmentStore.Attachment> attachments = new ArrayList<>(1);
                            attachments.add(attachment);
                            NativeAppCallAttachmentStore.addAttachments(attachments);
                            videoUrl = attachment.getAttachmentUrl();
                        }
                    } catch (Throwable e) {
                        CrashShield.handle(e, ShareInternalUtility.class);
                    }
                }
                contentParams = createBaseParameters(videoContent, dataFailuresFatal);
                com.facebook.internal.Utility.putNonEmptyString(contentParams, "TITLE", videoContent.getContentTitle());
                com.facebook.internal.Utility.putNonEmptyString(contentParams, "DESCRIPTION", videoContent.getContentDescription());
                com.facebook.internal.Utility.putNonEmptyString(contentParams, "VIDEO", videoUrl);
            } else {
                // Open graph content returns from inside this branch; a JSONException while
                // converting it becomes a FacebookException carrying the original message.
                if (shareContent instanceof ShareOpenGraphContent) {
                    ShareOpenGraphContent openGraphContent = (ShareOpenGraphContent) shareContent;
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        // The action is converted to JSON for this callId and its property names
                        // have namespaces removed before being stored as ACTION.
                        JSONObject object = ShareInternalUtility.removeNamespacesFromOGJsonObject(
                                ShareInternalUtility.toJSONObjectForCall(callId, openGraphContent), false);
                        params = createBaseParameters(openGraphContent, dataFailuresFatal);
                        com.facebook.internal.Utility.putNonEmptyString(params, "PREVIEW_PROPERTY_NAME",
                                ShareInternalUtility.getFieldNameAndNamespaceFromFullName(openGraphContent.getPreviewPropertyName()).second);
                        com.facebook.internal.Utility.putNonEmptyString(params, "ACTION_TYPE", openGraphContent.getAction().getActionType());
                        com.facebook.internal.Utility.putNonEmptyString(params, "ACTION", object.toString());
                        return params;
                    } catch (JSONException e) {
                        throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided ShareOpenGraphContent: ")
                                .append(e.getMessage()).toString());
                    }
                }
                if (shareContent instanceof ShareMediaContent) {
                    ShareMediaContent mediaContent = (ShareMediaContent) shareContent;
                    if (!CrashShield.isCrashing(ShareInternalUtility.class)) {
                        try {
                            List<ShareMedia> media = mediaContent.getMedia();
                            if (media != null) {
                                ArrayList<NativeAppCallAttachmentStore.Attachment> attachments = new ArrayList<>();
                                ArrayList mediaBundles = new ArrayList<>();
                                // Each medium is attached and described by a type and uri bundle;
                                // addAttachments runs only after the loop completes, so a failure
                                // partway registers none of this batch.
                                for (ShareMedia medium : media) {
                                    NativeAppCallAttachmentStore.Attachment attachment = attachmentFor(callId, medium);
                                    attachments.add(attachment);
                                    Bundle mediaBundle = new Bundle();
                                    mediaBundle.putString("type", medium.getMediaType().name());
                                    mediaBundle.putString("uri", attachment.getAttachmentUrl());
                                    mediaBundles.add(mediaBundle);
                                }
                                // An empty media list becomes null, and the MEDIA entry below then
                                // gets an empty list, so MEDIA is present even when nothing was
                                // attached.
                                ArrayList nonEmptyBundles = mediaBundles.size() == 0 ? null : mediaBundles;
                                NativeAppCallAttachmentStore.addAttachments(attachments);
                                mediaInfos = nonEmptyBundles;
                            }
                        } catch (Throwable e) {
                            CrashShield.handle(e, ShareInternalUtility.class);
                        }
                    }
                    contentParams = createBaseParameters(mediaContent, dataFailuresFatal);
                    // The list is copied, so the bundle does not hold mediaInfos itself.
                    contentParams.putParcelableArrayList("MEDIA", mediaInfos == null ? new ArrayList<>() : new ArrayList<>(mediaInfos));
                } else if (shareContent instanceof ShareCameraEffectContent) {
                    ShareCameraEffectContent effectContent = (ShareCameraEffectContent) shareContent;
                    if (!CrashShield.isCrashing(ShareInternalUtility.class)) {
                        try {
                            CameraEffectTextures textures = effectContent.getTextures();
                            if (textures != null) {
                                Bundle textureBundle = new Bundle();
                                ArrayList<NativeAppCallAttachmentStore.Attachment> attachments = new ArrayList<>();
                                // Each texture key maps to the url of its attachment, made from
                                // the texture's bitmap when it has one and otherwise from its uri.
                                for (String textureKey : textures.keySet()) {
                                    NativeAppCallAttachmentStore.Attachment attachment = attachmentFor(callId,
                                            textures.getTextureUri(textureKey), textures.getTextureBitmap(textureKey));
                                    attachments.add(attachment);
                                    textureBundle.putString(textureKey, attachment.getAttachmentUrl());
                                }
                                NativeAppCallAttachmentStore.addAttachments(attachments);
                                // params briefly holds the texture bundle so it can be nested
                                // under effect_textures below.
                                params = textureBundle;
                            }
                        } catch (Throwable e) {
                            CrashShield.handle(e, ShareInternalUtility.class);
                        }
                    }
                    contentParams = createBaseParameters(effectContent, dataFailuresFatal);
                    com.facebook.internal.Utility.putNonEmptyString(contentParams, "effect_id", effectContent.getEffectId());
                    // effect_textures is added only when textures existed and were registered
                    // without error.
                    if (params != null) {
                        contentParams.putBundle("effect_textures", params);
                    }
                    // A missing arguments object adds no entry. A JSONException is rethrown as
                    // FacebookException rather than shielded.
                    try {
                        JSONObject object = CameraEffectJSONUtility.convertToJSON(effectContent.getArguments());
                        if (object != null) {
                            com.facebook.internal.Utility.putNonEmptyString(contentParams, "effect_arguments", object.toString());
                        }
                    } catch (JSONException e) {
                        throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided CameraEffectArguments: ")
                                .append(e.getMessage()).toString());
                    }
                } else {
                    // The three messenger template types return directly after adding their fields
                    // to the base parameters.
                    if (shareContent instanceof ShareMessengerGenericTemplateContent) {
                        ShareMessengerGenericTemplateContent genericContent = (ShareMessengerGenericTemplateContent) shareContent;
                        params = createBaseParameters(genericContent, dataFailuresFatal);
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            // If MessengerShareContentUtility is flagged as crashing, only the base
                            // parameters are returned.
                            if (CrashShield.isCrashing(MessengerShareContentUtility.class)) {
                                return params;
                            }
                            try {
                                // Adds the element's preview fields and the serialized template as MESSENGER_PLATFORM_CONTENT.
                                MessengerShareContentUtility.addGenericTemplateContent(params, genericContent);
                                return params;
                            } catch (Throwable e) {
                                CrashShield.handle(e, MessengerShareContentUtility.class);
                                return params;
                            }
                        } catch (JSONException e) {
                            throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided ShareMessengerGenericTemplateContent: ")
                                    .append(e.getMessage()).toString());
                        }
                    }
                    // Unlike the generic and media templates, this call is not guarded by
                    // CrashShield, so a failure other than JSONException reaches the caller.
                    if (shareContent instanceof ShareMessengerOpenGraphMusicTemplateContent) {
                        ShareMessengerOpenGraphMusicTemplateContent musicContent = (ShareMessengerOpenGraphMusicTemplateContent) shareContent;
                        params = createBaseParameters(musicContent, dataFailuresFatal);
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            MessengerShareContentUtility.addOpenGraphMusicTemplateContent(params, musicContent);
                            return params;
                        } catch (JSONException e) {
                            throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided ShareMessengerOpenGraphMusicTemplateContent: ")
                                    .append(e.getMessage()).toString());
                        }
                    }
                    if (shareContent instanceof ShareMessengerMediaTemplateContent) {
                        ShareMessengerMediaTemplateContent mediaTemplateContent = (ShareMessengerMediaTemplateContent) shareContent;
                        params = createBaseParameters(mediaTemplateContent, dataFailuresFatal);
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            if (CrashShield.isCrashing(MessengerShareContentUtility.class)) {
                                return params;
                            }
                            try {
                                // Adds the media preview fields and the serialized template as MESSENGER_PLATFORM_CONTENT.
                                MessengerShareContentUtility.addMediaTemplateContent(params, mediaTemplateContent);
                                return params;
                            } catch (Throwable e) {
                                CrashShield.handle(e, MessengerShareContentUtility.class);
                                return params;
                            }
                        } catch (JSONException e) {
                            throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided ShareMessengerMediaTemplateContent: ")
                                    .append(e.getMessage()).toString());
                        }
                    }
                    // No other content type is handled; params is still null here, so the method
                    // returns null.
                    if (!(shareContent instanceof ShareStoryContent)) {
                        return params;
                    }
                    ShareStoryContent storyContent = (ShareStoryContent) shareContent;
                    Bundle backgroundAsset;
                    // The background asset is wrapped in a one-element list so it follows the same
                    // per-medium path as media content, with an extension key added when the
                    // original uri has one.
                    if (!CrashShield.isCrashing(ShareInternalUtility.class)) {
                        try {
                            if (storyContent.getBackgroundAsset() != null) {
                                ArrayList assets = new ArrayList<>();
                                assets.add(storyContent.getBackgroundAsset());
                                ArrayList<NativeAppCallAttachmentStore.Attachment> attachments = new ArrayList<>();
                                ArrayList assetBundles = new ArrayList<>();
                                for (ShareMedia medium : (ArrayList<ShareMedia>) assets) {
                                    NativeAppCallAttachmentStore.Attachment attachment = attachmentFor(callId, medium);
                                    attachments.add(attachment);
                                    Bundle assetBundle = new Bundle();
                                    assetBundle.putString("type", medium.getMediaType().name());
                                    assetBundle.putString("uri", attachment.getAttachmentUrl());
                                    String extension = ShareInternalUtility.getUriExtension(attachment.getOriginalUri());
                                    if (extension != null) {
                                        com.facebook.internal.Utility.putNonEmptyString(assetBundle, "extension", extension);
                                    }
                                    assetBundles.add(assetBundle);
                                }
                                ArrayList nonEmptyBundles = assetBundles.size() == 0 ? null : assetBundles;
                                NativeAppCallAttachmentStore.addAttachments(attachments);
                                // Only that single bundle is kept; any failure in this block,
                                // caught or shielded, leaves backgroundAsset null so bg_asset is
                                // omitted.
                                backgroundAsset = (Bundle) nonEmptyBundles.get(0);
                            } else {
                                backgroundAsset = null;
                            }
                        } catch (Throwable e) {
                            CrashShield.handle(e, ShareInternalUtility.class);
                            backgroundAsset = null;
                        }
                    } else {
                        backgroundAsset = null;
                    }
                    if (!CrashShield.isCrashing(ShareInternalUtility.class)) {
                        try {
                            if (storyContent.getStickerAsset() != null) {
                                ArrayList stickers = new ArrayList<>();
                                stickers.add(storyContent.getStickerAsset());
                                ArrayList<NativeAppCallAttachmentStore.Attachment> attachments = new ArrayList<>();
                                // A sticker that produces no attachment is skipped, and an empty
                                // result turns both the attachment list and the bundle list into
                                // null.
                                for (SharePhoto photo : (ArrayList<SharePhoto>) stickers) {
                                    NativeAppCallAttachmentStore.Attachment attachment = attachmentFor(callId, photo);
                                    if (attachment != null) {
                                        attachments.add(attachment);
                                    }
                                }
                                if (attachments.size() == 0) {
                                    attachments = null;
                                }
                                ArrayList stickerBundles;
                                if (attachments != null) {
                                    stickerBundles = new ArrayList<>();
                                    for (NativeAppCallAttachmentStore.Attachment attachment : attachments) {
                                        Bundle stickerBundle = new Bundle();
                                        stickerBundle.putString("uri", attachment.getAttachmentUrl());
                                        String extension = ShareInternalUtility.getUriExtension(attachment.getOriginalUri());
                                        if (extension != null) {
                                            com.facebook.internal.Utility.putNonEmptyString(stickerBundle, "extension", extension);
                                        }
                                        stickerBundles.add(stickerBundle);
                                    }
                                    if (stickerBundles.size() == 0) {
                                        stickerBundles = null;
                                    }
                                } else {
                                    stickerBundles = null;
                                }
                                NativeAppCallAttachmentStore.addAttachments(attachments);
                                // params now holds the sticker bundle, used below as
                                // interactive_asset_uri; if this block fails or there is no
                                // sticker, params stays null and that entry is omitted.
                                params = (Bundle) stickerBundles.get(0);
                            }
                        } catch (Throwable e) {
                            CrashShield.handle(e, ShareInternalUtility.class);
                        }
                    }
                    // Base parameters are built after the assets, and the asset entries are then
                    // added on top of them.
                    contentParams = createBaseParameters(storyContent, dataFailuresFatal);
                    if (backgroundAsset != null) {
                        contentParams.putParcelable("bg_asset", backgroundAsset);
                    }
                    if (params != null) {
                        contentParams.putParcelable("interactive_asset_uri", params);
                    }
                    // The color list is copied into the bundle only when it is non-empty.
                    List backgroundColorList = storyContent.getBackgroundColorList();
                    if (!com.facebook.internal.Utility.isNullOrEmpty(backgroundColorList)) {
                        contentParams.putStringArrayList("top_background_color_list", new ArrayList<>(backgroundColorList));
                    }
                    com.facebook.internal.Utility.putNonEmptyString(contentParams, "content_url", storyContent.getAttributionLink());
                }
            }
            // The video, media, camera effect and story branches all end here, with contentParams
            // as the result.
            params = contentParams;
        }
        return params;
    }

    /**
     * Fills the keys common to every content type. DATA_FAILURES_FATAL is written on each call,
     * while FRIENDS is added only for a non-empty people list and HASHTAG only when a hashtag
     * object exists.
     */
    public static Bundle createBaseParameters(ShareContent shareContent, boolean dataFailuresFatal) {
        Bundle bundle = new Bundle();
        com.facebook.internal.Utility.putUri(bundle, "LINK", shareContent.getContentUrl());
        com.facebook.internal.Utility.putNonEmptyString(bundle, "PLACE", shareContent.getPlaceId());
        com.facebook.internal.Utility.putNonEmptyString(bundle, "PAGE", shareContent.getPageId());
        com.facebook.internal.Utility.putNonEmptyString(bundle, "REF", shareContent.getRef());
        bundle.putBoolean("DATA_FAILURES_FATAL", dataFailuresFatal);
        List peopleIds = shareContent.getPeopleIds();
        if (!com.facebook.internal.Utility.isNullOrEmpty(peopleIds)) {
            bundle.putStringArrayList("FRIENDS", new ArrayList<>(peopleIds));
        }
        ShareHashtag shareHashtag = shareContent.getShareHashtag();
        if (shareHashtag != null) {
            com.facebook.internal.Utility.putNonEmptyString(bundle, "HASHTAG", shareHashtag.getHashtag());
        }
        return bundle;
    }

    /**
     * A photo's bitmap, else its image url, or a video's local url, stored for the call.
     */
    public static NativeAppCallAttachmentStore.Attachment attachmentFor(UUID callId, ShareMedia medium) {
        if (medium instanceof SharePhoto) {
            return attachmentFor(callId, ((SharePhoto) medium).getImageUrl(), ((SharePhoto) medium).getBitmap());
        }
        // Media that is neither a photo nor a video gives null.
        return medium instanceof ShareVideo ? attachmentFor(callId, ((ShareVideo) medium).getLocalUrl(), null) : null;
    }

    public static NativeAppCallAttachmentStore.Attachment attachmentFor(UUID callId, Uri uri, android.graphics.Bitmap bitmap) {
        // A bitmap takes precedence over the uri; with neither, null is returned and nothing is
        // created.
        if (bitmap != null) {
            return NativeAppCallAttachmentStore.createAttachment(callId, bitmap);
        }
        return uri != null ? NativeAppCallAttachmentStore.createAttachment(callId, uri) : null;
    }

    /**
     * Makes the set run at least as long as its longest child by prepending a 0 to 0 ValueAnimator
     * whose duration is the largest start delay plus duration. For children of (delay 100,
     * duration 200) and (delay 0, duration 250) the filler lasts 300. The list is changed in
     * place, so it must be mutable.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List list) {
        int size = list.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            j = Math.max(j, animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(j);
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }


    /**
     * Deletes everything inside the directory, depth first, but not the directory itself. A
     * missing directory returns without error. A failure on one child does not stop the rest; the
     * first IOException is thrown after the loop.
     */
    public static final void deleteRecursively(FileSystem fileSystem, Path directory) {
        try {
            List<Path> children;
            try {
                if (false) {
                    throw (FileNotFoundException) null;
                }
                children = fileSystem.list(directory);
            } catch (FileNotFoundException e) {
                return;
            }
            IOException error = null;
            for (Path child : children) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Subdirectories are emptied first because delete is then called on the child
                    // itself.
                    if (fileSystem.metadata(child).isDirectory()) {
                        deleteRecursively(fileSystem, child);
                    }
                    fileSystem.delete(child);
                } catch (IOException e) {
                    if (error == null) {
                        error = e;
                    }
                }
            }
            if (error != null) {
                throw error;
            }
        } catch (Throwable undeclared$) {
            // rethrow passes any Throwable, including the checked IOException, out unchanged.
            throw rethrow(undeclared$);
        }
    }

    /**
     * Returns one ImageLoader for all callers, built on first use with double-checked locking on
     * LOCK and reused afterwards. A factory that returns null still falls back to a default loader
     * built from the given context.
     */
    public static final ImageLoader getImageLoader(final Context context) {
        ImageLoader imageLoader = ShareBundles.cachedImageLoader;
        if (imageLoader == null) {
            synchronized (ShareBundles.LOCK) {
                // Read again under the lock, since another thread may have built the loader while
                // this one waited.
                imageLoader = ShareBundles.cachedImageLoader;
                if (imageLoader == null) {
                    final Context applicationContext = context.getApplicationContext();
                    ImageLoaderFactory factory = null;
                    // An application context that implements ImageLoaderFactory is tried before
                    // the fallback.
                    if (applicationContext instanceof ImageLoaderFactory) {
                        factory = (ImageLoaderFactory) applicationContext;
                    }
                    if (factory != null) {
                        imageLoader = factory.newImageLoader();
                    }
                    if (imageLoader == null) {
                        imageLoader = new ImageLoader.Builder(context).build();
                    }
                    // Stored only after it is fully built, so the unlocked read above never sees a
                    // partial loader.
                    ShareBundles.cachedImageLoader = imageLoader;
                }
            }
        }
        return imageLoader;
    }

    /**
     * Picks a value within the closed range using the given Random. The IllegalArgumentException
     * raised for an empty range is rethrown as NoSuchElementException with the same message.
     */
    public static final int randomInt(IntRange range, Random random) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        try {
            return RandomKt.nextInt(random, range);
        } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
        }
    }

    /**
     * Keeps the progression's bounds and direction but uses a new step size, which must be
     * positive; zero or a negative step throws IllegalArgumentException. Example: 10 down to 1
     * with step -1 and step 3 gives a new step of -3, so fromClosedRange(10, 1, -3) yields 10, 7,
     * 4, 1.
     */
    public static final IntProgression withStep(IntProgression progression, int step) {
        Intrinsics.checkNotNullParameter(progression, "<this>");
        int isPositive = step > 0 ? 1 : 0;
        Integer boxedStep = step;
        Intrinsics.checkNotNullParameter(boxedStep, "step");
        if (isPositive == 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
        }
        int first = progression.getFirst();
        int last = progression.getLast();
        // A descending progression has a non-positive step, so the new step is negated to keep it
        // descending.
        int newStep = progression.getStep() <= 0 ? -step : step;
        return IntProgression.Companion.fromClosedRange(first, last, newStep);
    }

    @Override
    public Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        // Without a provider, the JCA picks the most preferred installed provider that supports
        // the algorithm; with one, only that provider is asked.
        return provider == null ? Signature.getInstance(str) : Signature.getInstance(str, provider);
    }

    /**
     * Throws the argument as is; the unchecked generic cast lets a checked exception escape a
     * method that declares none, and the RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
    /**
     * The same reference, including both null, is equal; otherwise a null first argument is
     * unequal, and the rest is decided by equals.
     */
    public static boolean areEqual(Object obj, Object obj2) {
        if (obj != obj2) {
            return obj != null && obj.equals(obj2);
        }
        return true;
    }
    /**
     * On a tie the first argument is returned.
     */
    public static final long minLong(long j, long j2) {
        if (j <= j2) {
            return j;
        }
        return j2;
    }

    /**
     * Writes each value as at least two uppercase hex digits: profile 100, constraints 0 and level
     * 31 give avc1.64001F. Values above 255 produce more than two digits.
     */
    public static String avcCodecString(int profile, int constraints, int level) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profile), Integer.valueOf(constraints), Integer.valueOf(level));
    }

    /**
     * Calls a named method on a script object, and the name must be a ScriptString. A member found
     * on the target must be a ScriptFunction and is called with the scope and the arguments as
     * given. hasOwnProperty is handled here only when the target has no member of that name, so an
     * own member takes precedence.
     */
    public static ScriptValue callMethod(ScriptObject target, ScriptValue name, ScriptScope scope, List args) {
        ScriptString methodName = (ScriptString) name;
        if (target.has(methodName.value)) {
            ScriptValue member = target.get(methodName.value);
            if (!(member instanceof ScriptFunction)) {
                throw new IllegalArgumentException(String.format("%s is not a function", methodName.value));
            }
            return ((ScriptFunction) member).call(scope, args);
        }
        if (!"hasOwnProperty".equals(methodName.value)) {
            throw new IllegalArgumentException(String.format("Object has no function %s", methodName.value));
        }
        // The argument count is checked against 1, and the argument is evaluated in the scope and
        // turned into a string before the lookup.
        ScriptArgs.checkCount("hasOwnProperty", 1, args);
        if (target.has(scope.evaluate((ScriptValue) args.get(0)).asString())) {
            return ScriptValue.TRUE;
        }
        return ScriptValue.FALSE;
    }

    /**
     * Returns a one-element set pairing the listener with its executor while AdsFlags.ENABLED is
     * on, and an empty set otherwise.
     */
    public static final Set createListeners(Object listener, Executor executor) {
        if ((Boolean) AdsFlags.ENABLED.get()) {
            return Collections.singleton(new ListenerPair(listener, executor));
        }
        return Collections.emptySet();
    }

    /**
     * Reads the general flag from the current PrimaryFlags snapshot.
     */
    @Override
    public Object supply() {
        FlagState state = FlagStates.current;
        return PrimaryFlags.INSTANCE.current().readFlag();
    }

    /**
     * Has no effect.
     */
    @Override
    public void execute() {}

    /**
     * Returns the system property parsed as a long, or defaultValue when the property is unset or
     * unreadable. A value that is not a long, or lies outside min to max inclusive, throws
     * IllegalStateException, while defaultValue itself is not range-checked. With min 1 and max
     * 10, a property of 5 returns 5 and a property of 0 throws.
     */
    public static final long getLongProperty(String key, long defaultValue, long min, long max) {
        String str = getSystemProperty(key);
            Long longOrNull;
        if (str != null) {
            longOrNull = StringsKt.toLongOrNull(str);

            if (longOrNull == null) {
                throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + str + '\'').toString());
            }
            defaultValue = longOrNull.longValue();
            if (!(min <= defaultValue && defaultValue <= max)) {
                StringBuilder message = new StringBuilder();
                message.append("System property '");
                message.append(key);
                message.append("' should be in range ");
                message.append(min);
                message.append("..").append(max).append(", but is '");
                message.append(defaultValue);
                message.append('\'');
                throw new IllegalStateException(message.toString().toString());
            }
        }
        return defaultValue;
    }

    /**
     * Callers cannot tell a refused lookup from a missing property, since both return null.
     */
    public static final String getSystemProperty(String key) {
        String value = null;
        try {
            value = System.getProperty(key);
        } catch (SecurityException e) {
            // property access denied, treated as unset
        }
        return value;
    }

    /**
     * Only a set value equal to true, ignoring case, gives true; any other set value gives false
     * rather than defaultValue.
     */
    public static final boolean getBooleanProperty(String key, boolean defaultValue) {
        String value = getSystemProperty(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    /**
     * The 4 bit of mask replaces min with 1 and the 8 bit replaces max with Integer.MAX_VALUE, so
     * mask 12 allows 1 to Integer.MAX_VALUE. The int cast is exact when min and max lie in int
     * range, since the result is either checked against them or is the int default.
     */
    public static int getIntPropertyOrDefault(String key, int defaultValue, int min, int max, int mask, Object marker) {
        return (int) getLongProperty(key, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    /**
     * Same mask rules as the int variant, with the 8 bit raising max to Long.MAX_VALUE.
     */
    public static long getLongPropertyOrDefault(String key, long defaultValue, long min, long max, int mask, Object marker) {
        return getLongProperty(key, defaultValue, (mask & 4) != 0 ? 1L : min, (mask & 8) != 0 ? Long.MAX_VALUE : max);
    }

    /**
     * Half-open range up to to minus one: until(0, 3) is 0..2. A to of Integer.MIN_VALUE returns
     * the empty range because to - 1 would overflow to Integer.MAX_VALUE.
     */
    public static final IntRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(from, to - 1);
    }

    /**
     * Builds an HEVC codec string from the profile space letter, the profile idc, the
     * compatibility flags in hex, the tier letter (H for high tier, L otherwise) and the level. It
     * then appends the constraint bytes as dot-separated two-digit hex. constraintBytes needs at
     * least six entries, and generalProfileSpace must be 0 to 3.
     */
    public static String hevcCodecString(int generalProfileSpace, boolean highTier, int generalProfileIdc,
            int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        StringBuilder builder = new StringBuilder(Formats.format("hvc1.%s%d.%X.%c%d", PROFILE_SPACES[generalProfileSpace],
                Integer.valueOf(generalProfileIdc), Integer.valueOf(compatibilityFlags),
                Character.valueOf(true != highTier ? 'L' : 'H'), Integer.valueOf(levelIdc)));
        int length;
        int previous;
        // trailing zero constraint bytes are left out
        for (length = 6; length > 0; length = previous) {
            previous = length - 1;
            if (constraintBytes[previous] != 0) {
                break;
            }
        }
        for (int index = 0; index < length; index++) {
            builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[index])));
        }
        return builder.toString();
    }

}
