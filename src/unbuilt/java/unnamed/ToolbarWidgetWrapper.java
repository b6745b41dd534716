/*
 * Wraps a Toolbar and keeps its own copies of the title, subtitle, navigation icon, logos, custom
 * view and a displayOptions bitmask. The constructor seeds these from the toolbar and from styled
 * attributes, then calls applyDisplayOptions to push the visible parts onto the toolbar.
 * applyDisplayOptions acts only on bits that flipped. It delegates to updateLogo and
 * updateHomeDescription, which re-read displayOptions, so that field must be updated before they
 * run.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import pop.bubble.bezier.R;

public final class ToolbarWidgetWrapper implements ToolbarDecor {
    public final Toolbar toolbar;
    /**
     * Bitmask as the code reads it: bits 1 and 2 pick the logo, 4 shows the navigation icon and
     * its description, 8 shows the title and subtitle, and 16 attaches customView.
     */
    public int displayOptions;
    public View customView;
    public CharSequence title;
    public CharSequence subtitle;
    public Drawable navigationIcon;
    public final Drawable defaultNavigationIcon;
    public Drawable logo;
    public Drawable defaultLogo;
    public CharSequence navigationDescription;
    public int navigationDescResId = 0;
    /**
     * True once a title comes from the toolbar or the style. It gates the ViewTitleHelper call.
     */
    public boolean titleSet;
    public Window.Callback windowCallback;
    public boolean menuPrepared;
    public ToolbarMenuPresenter menuPresenter;

    public ToolbarWidgetWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
        title = toolbar.getTitle();
        subtitle = toolbar.getSubtitle();
        titleSet = title != null;
        navigationIcon = toolbar.getNavigationIcon();
        Context context = toolbar.getContext();
        // Attributes come from the ACTION_BAR array with actionBarStyle as the default style. They
        // are recycled only after the last read.
        Dispatcher obtainStyledAttributes = Dispatcher.obtainStyledAttributes(context, null, StyleableArrays.ACTION_BAR, R.attr.actionBarStyle, 0);
        defaultNavigationIcon = obtainStyledAttributes.getDrawable(15);
        TypedArray typedArray = (TypedArray) obtainStyledAttributes.typedArray;
        CharSequence text = typedArray.getText(27);
        if (!TextUtils.isEmpty(text)) {
            titleSet = true;
            title = text;
            // displayOptions is still 0 here because it is first set at the applyDisplayOptions
            // call below. The stored title reaches the toolbar when that call sees bit 8 change.
            if ((displayOptions & 8) != 0) {
                Toolbar toolbar2 = this.toolbar;
                toolbar2.setTitle(text);
                if (titleSet) {
                    ViewTitleHelper.applyTitle(toolbar2.getRootView(), text);
                }
            }
        }
        CharSequence text2 = typedArray.getText(25);
        if (!TextUtils.isEmpty(text2)) {
            subtitle = text2;
            if ((displayOptions & 8) != 0) {
                this.toolbar.setSubtitle(text2);
            }
        }
        Drawable drawable = obtainStyledAttributes.getDrawable(20);
        if (drawable != null) {
            // Each logo assignment calls updateLogo so the toolbar shows the right drawable for
            // the current options.
            logo = drawable;
            updateLogo();
        }
        Drawable drawable2 = obtainStyledAttributes.getDrawable(17);
        if (drawable2 != null) {
            defaultLogo = drawable2;
            updateLogo();
        }
        // The style's default navigation icon is used only when the toolbar had none of its own.
        if (navigationIcon == null && (drawable = defaultNavigationIcon) != null) {
            navigationIcon = drawable;
            if ((displayOptions & 4) != 0) {
                this.toolbar.setNavigationIcon(drawable);
            } else {
                this.toolbar.setNavigationIcon(null);
            }
        }
        // displayOptions starts at 0, so every set bit counts as changed. For example, a value of
        // 12 turns on the navigation icon and the title, but not the logo.
        applyDisplayOptions(typedArray.getInt(10, 0));
        int resourceId = typedArray.getResourceId(9, 0);
        if (resourceId != 0) {
            // The view is inflated without attaching it, so the toolbar is changed only through
            // addView and removeView.
            View inflate = LayoutInflater.from(this.toolbar.getContext()).inflate(resourceId, this.toolbar, false);
            View view = this.customView;
            // The old view is removed only if bit 16 shows it was attached.
            if (view != null && (displayOptions & 16) != 0) {
                this.toolbar.removeView(view);
            }
            this.customView = inflate;
            if (inflate != null && (displayOptions & 16) != 0) {
                this.toolbar.addView(inflate);
            }
            // Forcing bit 16 adds the view exactly once. If the bit was off, the add above was
            // skipped and this flip adds it. If the bit was on, the add above ran and nothing
            // changes here.
            applyDisplayOptions(displayOptions | 16);
        }
        int layoutDimension = typedArray.getLayoutDimension(13, 0);
        // A value of 0 or less leaves the toolbar height untouched.
        if (layoutDimension > 0) {
            ViewGroup.LayoutParams layoutParams = this.toolbar.getLayoutParams();
            layoutParams.height = layoutDimension;
            this.toolbar.setLayoutParams(layoutParams);
        }
        int dimensionPixelOffset = typedArray.getDimensionPixelOffset(7, -1);
        int dimensionPixelOffset2 = typedArray.getDimensionPixelOffset(3, -1);
        // -1 marks a missing inset. When one side is present, the other side clamps to 0, so 16
        // and -1 give update(16, 0).
        if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
            int max = Math.max(dimensionPixelOffset, 0);
            int max2 = Math.max(dimensionPixelOffset2, 0);
            // The insets tracker is created lazily on first use.
            if (this.toolbar.mContentInsets == null) {
                this.toolbar.mContentInsets = new RangeTracker();
            }
            this.toolbar.mContentInsets.update(max, max2);
        }
        int resourceId2 = typedArray.getResourceId(28, 0);
        if (resourceId2 != 0) {
            Context context2 = this.toolbar.getContext();
            // The appearance is stored on the toolbar and applied to its title view only if that
            // view already exists.
            this.toolbar.mTitleTextAppearance = resourceId2;
            ToolbarTextView titleView = this.toolbar.mTitleTextView;
            if (titleView != null) {
                titleView.setTextAppearance(context2, resourceId2);
            }
        }
        int resourceId3 = typedArray.getResourceId(26, 0);
        if (resourceId3 != 0) {
            Context context3 = this.toolbar.getContext();
            this.toolbar.mSubtitleTextAppearance = resourceId3;
            ToolbarTextView subtitleView = this.toolbar.mSubtitleTextView;
            if (subtitleView != null) {
                subtitleView.setTextAppearance(context3, resourceId3);
            }
        }
        int resourceId4 = typedArray.getResourceId(22, 0);
        if (resourceId4 != 0) {
            this.toolbar.setPopupTheme(resourceId4);
        }
        obtainStyledAttributes.recycle();
        if (R.string.abc_action_bar_up_description != this.navigationDescResId) {
            this.navigationDescResId = R.string.abc_action_bar_up_description;
            // navigationDescription is filled from the resource only when the toolbar has no
            // description of its own.
            if (TextUtils.isEmpty(this.toolbar.getNavigationContentDescription())) {
                int i = this.navigationDescResId;
                this.navigationDescription = i != 0 ? this.toolbar.getContext().getString(i) : null;
                updateHomeDescription();
            }
        }
        // Overwrites the field with the toolbar's current description, whichever branch ran above.
        this.navigationDescription = this.toolbar.getNavigationContentDescription();
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    /**
     * Does nothing unless bit 4 is set. An empty own description falls back to
     * navigationDescResId.
     */
    public final void updateHomeDescription() {
        if ((displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(navigationDescription)) {
                toolbar.setNavigationContentDescription(navigationDescResId);
            } else {
                toolbar.setNavigationContentDescription(navigationDescription);
            }
        }
    }

    public final void applyDisplayOptions(int i) {
        // XOR keeps only the changed bits. For example, 4 becoming 12 gives 8, so only the title
        // branch runs.
        int i2 = i ^ displayOptions;
        displayOptions = i;
        if (i2 != 0) {
            if ((i2 & 4) != 0) {
                if ((i & 4) != 0) {
                    updateHomeDescription();
                }
                // Shows navigationIcon, or the style default when navigationIcon is null.
                if ((displayOptions & 4) != 0) {
                    Drawable drawable = navigationIcon;
                    if (drawable == null) {
                        drawable = defaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }
            // Either logo bit changing refreshes the logo.
            if ((i2 & 3) != 0) {
                updateLogo();
            }
            if ((i2 & 8) != 0) {
                if ((i & 8) != 0) {
                    toolbar.setTitle(title);
                    toolbar.setSubtitle(subtitle);
                } else {
                    toolbar.setTitle(null);
                    toolbar.setSubtitle(null);
                }
            }
            // The custom view is added or removed only when bit 16 flips, which avoids adding it
            // twice.
            if ((i2 & 16) != 0) {
                View view = customView;
                if (view != null) {
                    if ((i & 16) != 0) {
                        toolbar.addView(view);
                    } else {
                        toolbar.removeView(view);
                    }
                }
            }
        }
    }

    /**
     * Picks a drawable from the logo bits. With bit 2 off, it gives null. With bits 2 and 1 both
     * set, it gives logo, falling back to defaultLogo. With bit 2 set and bit 1 off, it gives
     * defaultLogo.
     */
    public final void updateLogo() {
        Drawable drawable;
        int i = displayOptions;
        if ((i & 2) != 0) {
            if ((i & 1) != 0) {
                Drawable drawable2 = logo;
                if (drawable2 == null) {
                    drawable2 = defaultLogo;
                }
                drawable = drawable2;
            } else {
                drawable = defaultLogo;
            }
        } else {
            drawable = null;
        }
        toolbar.setLogo(drawable);
    }
}
