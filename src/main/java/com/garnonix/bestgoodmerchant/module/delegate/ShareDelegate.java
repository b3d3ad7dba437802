/*
 * Shares a web link or an image to a social platform chosen by a numeric scene and reports the
 * outcome to a React Native callback. share reads scene, picks the activity and resolves an
 * optional thumbImage into a URI. When there is one, _getImage decodes it through Fresco and hands
 * a copied bitmap to _share; otherwise _share runs at once without a bitmap. _share builds a
 * ShareAction whose listener maps the SDK result to the SUCCESS, CANCEL or ERROR codes, then
 * dispatches on shareType. The activity field is shared state that each share call overwrites
 * before it is used.
 */
package com.garnonix.bestgoodmerchant.module.delegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.baijiayun.module_umeng.SharePlatForm;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.Callback;
import com.garnonix.bestgoodmerchant.manager.AppStackManager;
import com.nj.baijiayun.logger.log.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class ShareDelegate {

    /**
     * Result codes passed as the callback's only argument; the listener in _share does not send
     * START.
     */
    public static final int START = 0;
    public static final int SUCCESS = 1;
    public static final int CANCEL = 2;
    public static final int ERROR = 3;
    private Activity activity;
    {
        // Captured at construction; each share() takes the one given, or the one on top then.
        activity = AppStackManager.getAppManager().currentActivity();
    }

    /**
     * @param argsMap
     * 分享的一些参数
     * 非可选项:scene, shareType
     * thumbImage => 图片地址或本地 drawable 名称
     *  ----- shareType 0 分享web: url, title, desc
     *  ----- shareType 1 分享图片: thumbImage
     * @param callback 分享结果回调
     * @param shareActivity 为 null 时使用当前栈顶页面
     */
    public void share(final HashMap argsMap, final Callback callback, Activity shareActivity) {
        int scene;
        // Numbers from ReadableMap.toHashMap arrive as Double, so 2.0 becomes scene 2; scene is
        // required, and a missing or non-numeric value throws here.
        if (argsMap.get("scene") instanceof Integer) {
            scene = (int) argsMap.get("scene");
        } else {
            scene = ((Double) argsMap.get("scene")).intValue();
        }

        if(shareActivity != null){
            activity = shareActivity;
        } else {
            activity = AppStackManager.getAppManager().currentActivity();
        }

        Uri thumbImageUri = null;

        // A value with a scheme, such as http or file, is used as is; a bare name like ic-logo is
        // looked up as drawable ic_logo, and an unknown name or a parse error leaves no thumbnail.
        if (argsMap.containsKey("thumbImage")) {
            String uriStr = (String) argsMap.get("thumbImage");
            try {
                thumbImageUri = Uri.parse(uriStr);

                if (thumbImageUri.getScheme() == null) {
                    thumbImageUri = getResourceDrawableUri(activity, uriStr);
                }
            } catch (Exception e) {
            }
        }

        if (thumbImageUri != null) {

            // Asks Fresco to downsample the decoded image to about 350 by 350 pixels, keeping the
            // thumbnail bitmap small.
            ResizeOptions resizeOptions = new ResizeOptions(350, 350);

            // Copied into a final local because the anonymous callback runs later and can only
            // capture effectively final values, which scene is not.
            final int finalScene = scene;
            _getImage(thumbImageUri, resizeOptions, new ImageCallback() {
                @Override
                public void invoke(Bitmap result) {
                    _share(finalScene, argsMap, result, callback);
                }
            });
        } else {
            _share(scene, argsMap, null, callback);
        }
    }

    /**
     * Relies on activity having been set by share; shareType gets the same Integer-or-Double
     * handling as scene.
     */
    private void _share(int scene, HashMap argsMap, Bitmap thumbImage, final Callback callback) {
        int shareType;
        if (argsMap.get("shareType") instanceof Integer) {
            shareType = (int) argsMap.get("shareType");
        } else {
            shareType = ((Double) argsMap.get("shareType")).intValue();
        }

        // The listener turns each SDK outcome into one callback invocation; a null callback is
        // allowed and only skips reporting.
        ShareAction shareAction = new ShareAction(activity)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Logger.i("onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Logger.i("onResult");
                        if (callback != null) {
                            callback.invoke(SUCCESS);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Logger.i("onError");
                        if (callback != null) {
                            callback.invoke(ERROR);
                        }
                        Logger.d(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Logger.i("cancel");
                        if (callback != null) {
                            callback.invoke(CANCEL);
                        }
                    }
                })
                .setPlatform(SharePlatForm.getSharePlatForm(scene));

        // Only 0 (web page) and 1 (bitmap image) share anything; any other type returns without
        // sharing and without calling back.
        switch (shareType) {
            case 0:
                _shareWeb(argsMap, thumbImage, shareAction);
                break;
            case 1:
                shareImageOnBitmap(thumbImage, shareAction);
                break;
        }

    }

    private void _shareImage(HashMap argsMap, ShareAction shareAction) {
        String image = (String) argsMap.get("image");
        UMImage umImage = new UMImage(activity, string2Bitmap(image));
        shareAction.withMedia(umImage).share();
    }


    /**
     * 分享 Bitmap 图片
     */
    private void shareImageOnBitmap(Bitmap bitmap, ShareAction shareAction){
        UMImage image = new UMImage(activity, bitmap);
        shareAction.withMedia(image).share();
    }

    /**
     * 将 Base64 字符串转换成 Bitmap，失败时返回 null
     */
    private Bitmap string2Bitmap(String string){
        Log.e("jason_share", "  string2Bitmap string : " + string);
        Bitmap bitmap = null;
        try {
            //将字符串转换成Bitmap类型
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
            Log.e("jason_share", "  string2Bitmap bitmap : " + bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("jason_share", "  string2Bitmap e : " + e.getMessage());
        }
        Log.e("jason_share", "  string2Bitmap finish bitmap : " + bitmap);
        return bitmap;
    }

    private void _shareWeb(HashMap argsMap, Bitmap thumbImage, ShareAction shareAction) {
        String url = (String) argsMap.get("url");
        String title = (String) argsMap.get("title");
        String desc = (String) argsMap.get("desc");

        // The thumbnail is optional; when no thumbImage was given or loading it failed, the link
        // is shared with title and description only.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);

        if (thumbImage != null) {
            web.setThumb(new UMImage(activity, thumbImage));
        }

        web.setDescription(desc);
        shareAction.withMedia(web).share();
    }

    private void _getImage(Uri uri, ResizeOptions resizeOptions, final ImageCallback imageCallback) {
        BaseBitmapDataSubscriber dataSubscriber = new BaseBitmapDataSubscriber() {

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The bitmap given here belongs to Fresco and is only valid during this call, so a
                // mutable copy is passed on; a bitmap with no config is copied as ARGB_8888.
                if (bitmap != null) {
                    if (bitmap.getConfig() != null) {
                        Bitmap img = bitmap.copy(bitmap.getConfig(), true);
                        imageCallback.invoke(img);
                    } else {
                        Bitmap img = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        imageCallback.invoke(img);
                    }
                } else {
                    imageCallback.invoke(null);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Failure still calls back with null, so a broken thumbnail URI leads to sharing
                // without one rather than never sharing.
                imageCallback.invoke(null);
            }
        };

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);

        if (resizeOptions != null) {
            requestBuilder = requestBuilder.setResizeOptions(resizeOptions);
        }

        ImageRequest imageRequest = requestBuilder.build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
        // Results are delivered on the UI thread, so _share and the SDK calls it makes run there.
        dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Turns a drawable name into a res: URI that Fresco can load; the name is lowercased and
     * dashes become underscores, so Share-Icon looks up share_icon. An empty name, or one with no
     * drawable (id 0), yields null.
     */
    private static Uri getResourceDrawableUri(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        name = name.toLowerCase().replace("-", "_");
        int resId = context.getResources().getIdentifier(
                name,
                "drawable",
                context.getPackageName());

        if (resId == 0) {
            return null;
        } else {
            return new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(resId))
                    .build();
        }
    }

    private interface ImageCallback {
        void invoke(Bitmap result);
    }

}
