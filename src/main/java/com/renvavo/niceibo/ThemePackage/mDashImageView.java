/*
 * An ImageView whose tint and icon both follow the "rtx_rebrand" preference file. "defcolor" picks
 * a tint from the mURL palette, and "dashitam" picks which dashboard icon to show. init applies
 * the stored tint once and registers the view as a listener. Every later change to any key in that
 * file applies the tint again and swaps the icon, with a bounce when an image was already showing.
 */
package com.renvavo.niceibo.ThemePackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ibopro.ultra.R;
import com.renvavo.niceibo.mURL;

public class mDashImageView extends ImageView implements SharedPreferences.OnSharedPreferenceChangeListener {
    private Context mContext;

    private SharedPreferences sharedPreferences;

    public mDashImageView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public mDashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public mDashImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    /**
     * Only the tint is set here. The icon stays as the layout or caller set it until the first
     * preference change.
     */
    private void init(Context context) {
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        applyTheme(sharedPreferences.getString("defcolor", ""));
    }

    /**
     * SRC_ATOP paints the color only over the image's opaque pixels, so the icon keeps its shape
     * and transparency but becomes a single flat color. The filter replaces any earlier one.
     */
    public void setImageTintColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The parameter hides the field, but it is the file this listener was registered on.
        // Missing keys give empty strings, which match no icon case and fall back to the logo and
        // to the default tint.
        String item = sharedPreferences.getString("dashitam", "");
        String color = sharedPreferences.getString("defcolor", "");

        applyTheme(color);

        // Labels that are not in the switch, such as an empty string or an unknown name, keep this
        // logo.
        int resid = R.drawable.ic_aaaaaaaaaa_rtx_fun_logo; // Default resource ID
        switch (item) {
            case "Account":
                resid = R.drawable.ic_aaaaaaaaaa_dash_useraccount;
                break;
            case "EXIT":
                resid = R.drawable.ic_aaaaaaaaaa_dash_exit;
                break;
            case "Movies":
                resid = R.drawable.ic_aaaaaaaaaa_dash_movie;
                break;
            case "Change Playlist":
                resid = R.drawable.ic_aaaaaaaaaa_dash_playlist;
                break;
            case "Atualizar":
                resid = R.drawable.ic_aaaaaaaaaa_dash_reload;
                break;
            case "Series":
                resid = R.drawable.ic_aaaaaaaaaa_dash_series;
                break;
            case "Settings":
                resid = R.drawable.ic_aaaaaaaaaa_dash_settings;
                break;
            case "Live":
                resid = R.drawable.ic_aaaaaaaaaa_dash_tv;
                break;
        }

        if (resid != 0) {
            setImageResourceWithAnimation(resid);
        }
    }

    private void setImageResourceWithAnimation(int resid) {
        // The bounce is skipped when no drawable is set yet, so the first icon appears without it.
        // The new image is set at once, and the animation moves the whole view, not the old image.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bounce_animation);
        if (getDrawable() != null) {
            startAnimation(animation);
        }
        setImageResource(resid);
    }

    /**
     * Takes the same seven names as the tile background. Unknown names get color_a.
     */
    private void applyTheme(String theme) {
        int tintColor = 0;
        switch (theme) {
            case "black":
                tintColor = mURL.color_a;
                break;
            case "red":
                tintColor = mURL.color_b;
                break;
            case "blue":
                tintColor = mURL.color_c;
                break;
            case "green":
                tintColor = mURL.color_d;
                break;
            case "yellow":
                tintColor = mURL.color_e;
                break;
            case "purple":
                tintColor = mURL.color_f;
                break;
            case "mix":
                tintColor = mURL.color_g;
                break;
            default:
                tintColor = mURL.color_a;
                break;
        }
        if (tintColor != 0) {
            setImageTintColor(tintColor);
        } else {
            setImageTintColor(mURL.color_a);
        }
    }
}
