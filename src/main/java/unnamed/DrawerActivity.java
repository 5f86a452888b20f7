/*
 * Base activity that places every subclass's content inside an app-drawer layout with a left
 * drawer holding a menu list. Each setContentView variant installs the drawer layout first and
 * then puts the caller's layout or view into its content frame. onPostCreate attaches an
 * action-bar drawer toggle, and the activity itself is the drawer listener that forwards drawer
 * events to that toggle and to the OnLeftDrawerOpened and OnLeftDrawerClosed hooks. Back presses
 * and the home button close or toggle the left drawer before normal handling.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.view.menu.MenuBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.base.appdrawer.blBaseDrawerLayout;

public abstract class DrawerActivity extends ActivityChecks implements DrawerLayout.DrawerListener {
  public blBaseDrawerLayout drawerLayout;
  private ActionBarDrawerToggle drawerToggle;
  private ViewGroup fixedHeader;
  public ViewGroup fixedFooter;
  private FrameLayout leftDrawer;
  MenuBuilder menu;
  ListView menuList;
  MenuItemAdapter menuAdapter;
  public Integer cachedId;
  public boolean m_bCurFrgUseBigView;

  public ViewGroup drawerHeader;
  boolean drawerOpenPending = false;


  /**
   * Override to fill the drawer menu.
   */
  public void setupMenu(MenuInflater inflater, Menu menu) {

  }

  /**
   * Every setContentView variant replaces the caller's layout with the drawer layout, and
   * setupDrawer then puts the caller's content inside it. This is why the fields the drawer
   * methods rely on are set only after a setContentView call.
   */
  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(R.layout.apdw_appdrawer_wnd);
    setupDrawer(layoutResId, null, null);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(R.layout.apdw_appdrawer_wnd);
    setupDrawer(0, view, null);
  }

  @SuppressLint("InflateParams")
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(R.layout.apdw_appdrawer_wnd);
    setupDrawer(0, view, params);
  }

  /**
   * Requires both status-bar space and API 21 or higher.
   */
  public final boolean isLeftDrawerSupported() {
    return SystemBars.hasStatusBarSpace(this) &&
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  private void setupDrawer(int wndId, View wnd, ViewGroup.LayoutParams params) {
    drawerLayout = (blBaseDrawerLayout) findView(R.id.apdw_drawer_top);
    leftDrawer = (FrameLayout) findView(R.id.apdw_left_drawer);
    menuList = (ListView) findView(R.id.apdw_menu_container);
    fixedHeader = (ViewGroup) findView(R.id.apdw_fixed_header);
    fixedFooter = (ViewGroup) findView(R.id.apdw_fixed_footer);
    FrameLayout container = (FrameLayout) findView(R.id.content_frame);
    // A view the caller passes wins over the layout id. The layout id is inflated only when no
    // view was given.
    if (wnd != null) {
      if (params != null) {
        container.addView(wnd, params);
      } else {
        container.addView(wnd);
      }
    } else {
      getLayoutInflater().inflate(wndId, container);
    }
    menu = new MenuBuilder(this);

    if (menuInflater == null) {
      menuInflater = new MenuInflater(this);
    }

    setupMenu(menuInflater, menu);
    // A menu that setupMenu left empty becomes null, so the adapter gets null instead of an empty
    // menu.
    if (menu.size() == 0) {
      menu = null;
    }

    MenuBuilder b = menu;
    ListView lv = menuList;

    // Add the header automatically.
    LayoutInflater inflater = LayoutInflater.from(this);
    drawerHeader = (ViewGroup) inflater.inflate(
        R.layout.apdw_drawer_header, lv, false);

    // When supported, the header becomes a transparent, empty spacer exactly as tall as the status
    // bar. Otherwise it keeps the inflated layout.
    if (drawerHeader != null && isLeftDrawerSupported()) {
      drawerHeader.removeAllViews();
      drawerHeader.setBackgroundColor(Color.TRANSPARENT);
      drawerHeader.getLayoutParams().height =
          SystemBars.getStatusBarHeight(this);
      drawerHeader.setVisibility(View.VISIBLE);
      drawerHeader.requestLayout();
    }
    // The header is added before setAdapter because older ListView versions reject headers that
    // are added after an adapter is set.
    lv.addHeaderView(drawerHeader);

    menuAdapter = new MenuItemAdapter(this,
        this, b);
    lv.setAdapter(menuAdapter);
    lv.setOnItemClickListener(new DrawerItemClickListener(this));
  }

  /** {@inheritDoc} */
  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        // The toggle is only created when there is an action bar. The drawer listener is
        // registered in the same branch, so the drawer callbacks below never run without a toggle.
        DrawerToggle toggle = new DrawerToggle(this, this,
            drawerLayout, StringIds.abc_action_bar_up_description,
            StringIds.abc_action_bar_up_description);
        drawerToggle = toggle;
        drawerLayout.setDrawerListener(this);

        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }

    if (drawerToggle != null) {
      // syncState aligns the toggle's indicator with the drawer state after any restore.
      drawerToggle.syncState();
    }

    // Report the current state of the left drawer.
    if (drawerLayout.isDrawerOpen(leftDrawer)) {
      OnLeftDrawerOpened(leftDrawer);
      drawerLayout.requestFocus();
    } else {
      OnLeftDrawerClosed(leftDrawer);
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Apps with targetSdkVersion below 5 handle Back on key down, and newer ones on key up with
    // event tracking. The split keeps one Back press from being handled twice.
    if (keyCode == KeyEvent.KEYCODE_BACK &&
        getApplicationInfo().targetSdkVersion < 5) {
      if (closeLeftDrawer()) {
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /** {@inheritDoc} */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (getApplicationInfo().targetSdkVersion >= 5) {
      if (keyCode == KeyEvent.KEYCODE_BACK &&
          event.isTracking() && !event.isCanceled()) {
        if (closeLeftDrawer()) {
          return true;
        }
      }
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * Returns true only when the drawer was open and was closed, so the caller consumes the key only
   * in that case.
   */
  private boolean closeLeftDrawer() {
    boolean ret;

    if (drawerLayout.isDrawerOpen(leftDrawer)) {
      hideLeftDrawer();
      ret = true;
    } else {
      ret = false;
    }
    return ret;
  }

  /** {@inheritDoc} */
  @Override
  public void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
    if (drawerToggle != null) {
      // A custom up indicator is kept; otherwise the theme's is reloaded for the new
      // configuration, and the new drawable is acquired as needed.
      drawerToggle.onConfigurationChanged(config);
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (drawerToggle != null) {
      int itemId = item == null ? 0 : item.getItemId();
      // While the drawer layout is disabled, the item is reported as not handled and never reaches
      // super.
      if (!drawerLayout.isEnabled()) {
        // Ignore the item while the drawer layout is disabled.
        return false;
      }

      // Home toggles the drawer only when the toggle shows the drawer indicator. Any other item
      // falls through to super.
      if (itemId == android.R.id.home && drawerToggle.isDrawerIndicatorEnabled()) {
        if (drawerLayout.isDrawerVisible(leftDrawer)) {
          drawerLayout.closeDrawer(leftDrawer);
        } else {
          drawerLayout.openDrawer(leftDrawer);
        }

        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    drawerToggle.onDrawerOpened(drawerView);
    OnLeftDrawerOpened(drawerView);
    drawerLayout.requestFocus();
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    drawerToggle.onDrawerClosed(drawerView);
    OnLeftDrawerClosed(drawerView);
  }

  @Override
  public final void onDrawerSlide(View drawerView, float slideOffset) {
    drawerToggle.onDrawerSlide(drawerView, slideOffset);
  }

  @Override
  public final void onDrawerStateChanged(int newState) {
    drawerToggle.onDrawerStateChanged(newState);
  }

  /**
   * Does nothing when the left drawer is already closed.
   */
  public final void hideLeftDrawer() {
    if (drawerLayout.isDrawerOpen(leftDrawer)) {
      drawerLayout.closeDrawer(leftDrawer);
    }
  }

  /**
   * Empty hooks for subclasses. They run on drawer open and close and once from onPostCreate.
   */
  public void OnLeftDrawerOpened(View leftDrawer) {
  }

  public void OnLeftDrawerClosed(View leftDrawer) {
  }

  /**
   * Override to prepare the options menu.
   */
  public boolean onPrepareOptions(Menu menu) {
    return false;
  }

  /**
   * Override to handle a {@code MenuItem}.
   *
   * @return {@code true} if handled.
   */
  public boolean navigateUpIfHome(MenuItem item) {
    return false;
  }
}
