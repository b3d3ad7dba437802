/*
 * Keeps one flag and one colour that decide whether activities carry the mask. open and close
 * change the flag and update the given activity at once; initApplicationLife makes every later
 * resume apply the flag, so activities opened afterwards match it. The mask is found again by its
 * tag, so adding it twice recolours the existing view and never stacks a second one.
 */
package com.garnonix.bestgoodmerchant.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * The eye-protection mask: a full-size view of the mask colour over an activity's content. It is
 * not clickable, so touches pass through to the content beneath.
 */
public class MaskViewHelper {
    private static final MaskViewHelper instance = new MaskViewHelper();
    private static final String MASK_TAG = "eye_protection_mask";
    /**
     * Read on every resume; false until initShowMask or open sets it.
     */
    private boolean showMask;
    /**
     * An ARGB int; its default of zero is fully transparent.
     */
    private int maskViewColor;
    /**
     * The application already registered, so a repeated call with it adds no second callback.
     */
    private Application lifeApplication;

    public static MaskViewHelper getInstance() {
        return instance;
    }

    public MaskViewHelper initShowMask(boolean showMask) {
        this.showMask = showMask;
        return this;
    }

    public MaskViewHelper setMaskViewColor(int maskViewColor) {
        this.maskViewColor = maskViewColor;
        return this;
    }

    /**
     * Registers once per application: from then on each resumed activity gets or loses the mask as the flag says.
     */
    public void initApplicationLife(Application application) {
        // A different application replaces this one and registers as well; the first one's
        // callback stays in place.
        if (application == lifeApplication) return;
        lifeApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (showMask) {
                    addMask(activity);
                } else {
                    removeMask(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void open(Activity activity) {
        showMask = true;
        addMask(activity);
    }

    public void close(Activity activity) {
        showMask = false;
        removeMask(activity);
    }

    private void addMask(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Finds the mask this helper added earlier, if there is one; the tag is the only link to
        // it.
        View mask = content.findViewWithTag(MASK_TAG);
        if (mask == null) {
            mask = new View(activity);
            mask.setTag(MASK_TAG);
            // Added last, so it is drawn above the content's other children.
            content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Set even on an existing mask, so a new colour takes effect on the next resume.
        mask.setBackgroundColor(maskViewColor);
    }

    private void removeMask(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View mask = content.findViewWithTag(MASK_TAG);
        if (mask != null) {
            content.removeView(mask);
        }
    }
}
