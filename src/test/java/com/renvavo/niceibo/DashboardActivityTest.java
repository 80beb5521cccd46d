/*
 * Runs the launcher activity under Robolectric and checks how the dashboard views react to writes
 * into "rtx_rebrand". A test starts an activity, writes a key through Prefs, idles the main looper
 * so posted work runs, and then inspects view drawables, tints, animations or loaded URLs. Values
 * written before a later start() call are still stored when that activity's views are built, so
 * these tests cover both live changes and the state at creation.
 */
package com.renvavo.niceibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Transformation;
import android.webkit.WebView;

import com.ibopro.ultra.R;
import com.renvavo.niceibo.Setting.Prefs;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_reload;
import com.renvavo.niceibo.ThemePackage.mDashImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v.i.l.h.a.o.VilhaoLeaguesWebView;
import v.i.l.h.a.o.VilhaoNewsWebView;
import v.i.l.h.a.o.VilhaoWebView;

/** The dashboard icon, tile and web views, started through the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /** Starts the activity that the manifest names for the launcher. */
    private static Activity start() throws Exception {
        // The launch intent comes from the package manager, so the test follows whatever activity
        // the manifest marks as launcher; if there is none, the intent is null and getComponent
        // throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ibopro.ultra");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so onCreate has run
        // Prefs.init and inflated the layout before the views are read.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    private static void put(String key, String value) {
        Prefs.putString(key, value);
        // Idling runs the work the write posted to the main looper, so the views show their final
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int resourceOf(Drawable drawable) {
        // Drawables are compared by the resource id they were loaded from, not by object equality.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static PorterDuffColorFilter tint(int color) {
        // Expected tints are built with the SRC_ATOP mode, so a match needs the same color and the
        // same mode.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private static float scaleAt(Animation animation, long time) {
        Transformation transformation = new Transformation();
        // The sizes only move the pivot; the scale factor read below does not depend on them.
        animation.initialize(100, 100, 100, 100);
        // With the start at 0, time is the elapsed milliseconds: for a 0.8 to 1.0 scale over 300
        // ms, time 0 gives 0.8 and time 300 gives 1.0.
        animation.setStartTime(0);
        animation.getTransformation(time, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // Only the horizontal scale is checked.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void startShowsTheDashboard() throws Exception {
        Activity activity = start();
        assertTrue(activity instanceof DashboardActivity);
        assertTrue(activity.findViewById(R.id.dash_icon) instanceof mDashImageView);
        View tile = activity.findViewById(R.id.reload_tile);
        assertTrue(tile instanceof CustomConstraintLayout_reload);
        assertTrue(tile.isFocusable());
        assertTrue(activity.findViewById(R.id.tmdb_web) instanceof VilhaoWebView);
        assertTrue(activity.findViewById(R.id.news_web) instanceof VilhaoNewsWebView);
        assertTrue(activity.findViewById(R.id.leagues_web) instanceof VilhaoLeaguesWebView);
    }

    @Test
    public void reloadTileBackgroundFollowsTheTheme() throws Exception {
        View tile = start().findViewById(R.id.reload_tile);
        // With no defcolor stored, the tile uses bg_a; "pink" maps back to the same drawable.
        assertEquals(R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a, resourceOf(tile.getBackground()));
        put("defcolor", "red");
        assertEquals(R.drawable.aaaaaaaaaa_rtx_dash_button_bg_b, resourceOf(tile.getBackground()));
        put("defcolor", "pink");
        assertEquals(R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a, resourceOf(tile.getBackground()));
        put("defcolor", "mix");
        // A new activity is started after "mix" is written, so the check covers the background
        // chosen when the tile is built, not on a change.
        View created = start().findViewById(R.id.reload_tile);
        assertEquals(R.drawable.aaaaaaaaaa_rtx_dash_button_bg_g, resourceOf(created.getBackground()));
    }

    /** The tile takes focus at start, as on a TV; this hands it to the icon, made focusable. */
    private static void focusIcon(Activity activity) {
        View icon = activity.findViewById(R.id.dash_icon);
        icon.setFocusable(true);
        assertTrue(icon.requestFocus());
        // Idling lets the tile's focus-loss animation get set before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reloadTileShrinksOnFocusAndStoresItsLabel() throws Exception {
        Activity activity = start();
        View tile = activity.findViewById(R.id.reload_tile);
        focusIcon(activity);
        // On losing focus, the tile scales back from 0.8 to 1.0 over 300 ms.
        Animation out = tile.getAnimation();
        assertEquals(300, out.getDuration());
        assertEquals(0.8f, scaleAt(out, 0), 0.001f);
        assertEquals(1.0f, scaleAt(out, 300), 0.001f);

        // "Live" is stored first, so the check below proves that gaining focus overwrites the
        // label with "Atualizar".
        put("dashitam", "Live");
        assertTrue(tile.requestFocus());
        // On gaining focus, the tile shrinks from 1.0 to 0.8 over 200 ms; no idle is needed
        // because the animation is already set.
        Animation in = tile.getAnimation();
        assertEquals(200, in.getDuration());
        assertEquals(1.0f, scaleAt(in, 0), 0.001f);
        assertEquals(0.8f, scaleAt(in, 200), 0.001f);
        // Mode 0 is MODE_PRIVATE, so this reads the same file that Prefs writes.
        assertEquals("Atualizar",
                activity.getSharedPreferences("rtx_rebrand", 0).getString("dashitam", null));
    }

    @Test
    public void dashboardIconTintFollowsTheTheme() throws Exception {
        mDashImageView icon = start().findViewById(R.id.dash_icon);
        // With no defcolor stored, the icon is tinted with color_a; "pink" also maps to color_a,
        // and "purple" is checked on a newly built icon.
        assertEquals(tint(mURL.color_a), icon.getColorFilter());
        put("defcolor", "blue");
        assertEquals(tint(mURL.color_c), icon.getColorFilter());
        put("defcolor", "pink");
        assertEquals(tint(mURL.color_a), icon.getColorFilter());
        put("defcolor", "purple");
        mDashImageView created = start().findViewById(R.id.dash_icon);
        assertEquals(tint(mURL.color_f), created.getColorFilter());
    }

    @Test
    public void dashboardIconImageFollowsTheLabel() throws Exception {
        mDashImageView icon = start().findViewById(R.id.dash_icon);
        // Listeners run at once on the main thread: read before the looper runs the bounce to its end.
        Prefs.putString("dashitam", "Movies");
        assertEquals(R.drawable.ic_aaaaaaaaaa_dash_movie, resourceOf(icon.getDrawable()));
        // A change of image after the first one is animated with a bounce.
        assertTrue(icon.getAnimation().getInterpolator() instanceof BounceInterpolator);
        put("dashitam", "Unknown");
        // A label with no mapping falls back to the fun logo.
        assertEquals(R.drawable.ic_aaaaaaaaaa_rtx_fun_logo, resourceOf(icon.getDrawable()));
    }

    @Test
    public void dashboardIconShowsItsFirstImageWithoutABounce() throws Exception {
        // The icon is built outside the layout; start() is called only so that Prefs is
        // initialized.
        mDashImageView icon = new mDashImageView(start());
        Prefs.putString("dashitam", "Series");
        assertEquals(R.drawable.ic_aaaaaaaaaa_dash_series, resourceOf(icon.getDrawable()));
        // The first image is set without an animation.
        assertNull(icon.getAnimation());
    }

    @Test
    public void focusingTheReloadTileShowsTheReloadImage() throws Exception {
        Activity activity = start();
        mDashImageView icon = activity.findViewById(R.id.dash_icon);
        focusIcon(activity);
        // Storing "Live" makes the label the tile writes when it gains focus differ from the
        // stored one, so the icon sees a change.
        put("dashitam", "Live");
        activity.findViewById(R.id.reload_tile).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_aaaaaaaaaa_dash_reload, resourceOf(icon.getDrawable()));
    }

    @Test
    public void baseUrlJoinsThePanelAndAPath() {
        assertEquals("https://panel.example/app/sport.php", mURL.mBaseURl("sport.php"));
    }

    private static void assertOpensPanelPage(WebView view, String path) {
        assertEquals(mURL.mBaseURl(path), shadowOf(view).getLastLoadedUrl());
        // Each panel web view sets its user agent to exactly "1" and turns on JavaScript and zoom
        // controls.
        assertEquals("1", view.getSettings().getUserAgentString());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getBuiltInZoomControls());
        String link = mURL.mBaseURl("other.php");
        // Returning true while loading the link in the same view keeps panel navigation inside the
        // web view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void tmdbWebViewOpensThePanelPage() throws Exception {
        assertOpensPanelPage(start().findViewById(R.id.tmdb_web), "tmdb.php");
    }

    @Test
    public void newsWebViewOpensThePanelPage() throws Exception {
        // The news view opens the TMDB movies API page, not a news path.
        assertOpensPanelPage(start().findViewById(R.id.news_web), "api/TMDB_Movies.php");
    }

    @Test
    public void leaguesWebViewOpensThePanelPage() throws Exception {
        assertOpensPanelPage(start().findViewById(R.id.leagues_web), "sport.php");
    }
}
