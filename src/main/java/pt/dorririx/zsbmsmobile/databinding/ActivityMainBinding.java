/*
 * Gives typed fields for the activity_main layout, whose root is a DrawerLayout, and wraps three
 * included sub-layouts in their own binding objects. The inflate overloads build the tree and call
 * bind. bind searches for each required id under the root in a fixed order, throws with the
 * resource name of the first one that is absent, and otherwise passes everything to the private
 * constructor. For each include, bind only finds the include's root view and leaves the lookups
 * inside it to that layout's own bind, so the result nests a NavHeaderMainBinding, an
 * AppbarLayoutBinding and a ContentMainDynamicBinding.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import pt.dorririx.zsbmsmobile.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The DrawerLayout root received by bind and returned by getRoot; the public field drawerLayout
   * holds the same reference.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView drawerDate;

  @NonNull
  public final TextView drawerLastUpdate;

  /**
   * Not found by an id search: bind assigns the root view itself, so drawerLayout and getRoot()
   * are the same instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageViewNight;

  @NonNull
  public final ImageView imageViewSun;

  /**
   * These three fields hold binding objects, not views, so callers reach the views inside each
   * included layout through these nested bindings rather than through fields on this class.
   */
  @NonNull
  public final NavHeaderMainBinding includeHeader;

  @NonNull
  public final AppbarLayoutBinding includedAppBar;

  @NonNull
  public final ContentMainDynamicBinding includedMain;

  @NonNull
  public final ImageView ivAccounts;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLang;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivTesters;

  @NonNull
  public final SwitchMaterial lightSwitch;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout mainframe;

  @NonNull
  public final TextView navAccounts;

  @NonNull
  public final TextView navLanguage;

  @NonNull
  public final TextView navReset;

  @NonNull
  public final TextView navStart;

  @NonNull
  public final TextView navTesters;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final View someView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView versionInfo;

  /**
   * Private, so instances come only from bind once every required view and nested binding exists.
   * Many parameters share a type (nine TextView and seven ImageView), so the argument order must
   * match the call in bind exactly; a swapped pair would still compile but point a field at the
   * wrong view.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView drawerDate,
      @NonNull TextView drawerLastUpdate, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imageViewNight, @NonNull ImageView imageViewSun,
      @NonNull NavHeaderMainBinding includeHeader, @NonNull AppbarLayoutBinding includedAppBar,
      @NonNull ContentMainDynamicBinding includedMain, @NonNull ImageView ivAccounts,
      @NonNull ImageView ivHome, @NonNull ImageView ivLang, @NonNull ImageView ivReset,
      @NonNull ImageView ivTesters, @NonNull SwitchMaterial lightSwitch,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout mainframe,
      @NonNull TextView navAccounts, @NonNull TextView navLanguage, @NonNull TextView navReset,
      @NonNull TextView navStart, @NonNull TextView navTesters, @NonNull NavigationView navigationView,
      @NonNull TextView privacyPolicyTextView, @NonNull View someView, @NonNull Space spacer,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.drawerDate = drawerDate;
    this.drawerLastUpdate = drawerLastUpdate;
    this.drawerLayout = drawerLayout;
    this.imageViewNight = imageViewNight;
    this.imageViewSun = imageViewSun;
    this.includeHeader = includeHeader;
    this.includedAppBar = includedAppBar;
    this.includedMain = includedMain;
    this.ivAccounts = ivAccounts;
    this.ivHome = ivHome;
    this.ivLang = ivLang;
    this.ivReset = ivReset;
    this.ivTesters = ivTesters;
    this.lightSwitch = lightSwitch;
    this.linearLayout = linearLayout;
    this.mainframe = mainframe;
    this.navAccounts = navAccounts;
    this.navLanguage = navLanguage;
    this.navReset = navReset;
    this.navStart = navStart;
    this.navTesters = navTesters;
    this.navigationView = navigationView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.someView = someView;
    this.spacer = spacer;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the stored root; it is the same object as drawerLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's root and not the parent; the parent is
    // still used to generate the root's layout parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced without a check.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view is reported after the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The first search that returns null decides the error. For example, if both drawerDate and
      // versionInfo are absent, the break happens while id still holds R.id.drawerDate, because
      // drawerDate is checked first.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.drawerDate;
      TextView drawerDate = ViewBindings.findChildViewById(rootView, id);
      if (drawerDate == null) {
        break missingId;
      }

      id = R.id.drawerLastUpdate;
      TextView drawerLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (drawerLastUpdate == null) {
        break missingId;
      }

      // The root itself, not a search result, so id is not reassigned. The cast throws
      // ClassCastException, not the missing-view exception, if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageViewNight;
      ImageView imageViewNight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNight == null) {
        break missingId;
      }

      id = R.id.imageViewSun;
      ImageView imageViewSun = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSun == null) {
        break missingId;
      }

      id = R.id.include_header;
      // Found as a plain View, the root of the included layout; only its presence is checked here.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The nested bind runs at once, before later siblings are checked, and anything it throws
      // propagates straight out of this method instead of going through the missingId break.
      NavHeaderMainBinding binding_includeHeader = NavHeaderMainBinding.bind(includeHeader);

      id = R.id.includedAppBar;
      View includedAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includedAppBar == null) {
        break missingId;
      }
      // The same pattern as the header: the include's root is located here and the lookups inside
      // it are delegated to its own binding.
      AppbarLayoutBinding binding_includedAppBar = AppbarLayoutBinding.bind(includedAppBar);

      id = R.id.includedMain;
      View includedMain = ViewBindings.findChildViewById(rootView, id);
      if (includedMain == null) {
        break missingId;
      }
      // The third include is bound before the remaining plain views below, so an exception from
      // this nested bind comes before any later id is checked.
      ContentMainDynamicBinding binding_includedMain = ContentMainDynamicBinding.bind(includedMain);

      id = R.id.iv_accounts;
      ImageView ivAccounts = ViewBindings.findChildViewById(rootView, id);
      if (ivAccounts == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_lang;
      ImageView ivLang = ViewBindings.findChildViewById(rootView, id);
      if (ivLang == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_testers;
      ImageView ivTesters = ViewBindings.findChildViewById(rootView, id);
      if (ivTesters == null) {
        break missingId;
      }

      id = R.id.lightSwitch;
      SwitchMaterial lightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mainframe;
      FrameLayout mainframe = ViewBindings.findChildViewById(rootView, id);
      if (mainframe == null) {
        break missingId;
      }

      id = R.id.nav_accounts;
      TextView navAccounts = ViewBindings.findChildViewById(rootView, id);
      if (navAccounts == null) {
        break missingId;
      }

      id = R.id.nav_language;
      TextView navLanguage = ViewBindings.findChildViewById(rootView, id);
      if (navLanguage == null) {
        break missingId;
      }

      id = R.id.nav_reset;
      TextView navReset = ViewBindings.findChildViewById(rootView, id);
      if (navReset == null) {
        break missingId;
      }

      id = R.id.nav_start;
      TextView navStart = ViewBindings.findChildViewById(rootView, id);
      if (navStart == null) {
        break missingId;
      }

      id = R.id.nav_testers;
      TextView navTesters = ViewBindings.findChildViewById(rootView, id);
      if (navTesters == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.someView;
      View someView = ViewBindings.findChildViewById(rootView, id);
      if (someView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.versionInfo;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // Reached only after every search and nested bind has succeeded. The root is cast again
      // here, giving the same object already held in drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, coordinator, drawerDate,
          drawerLastUpdate, drawerLayout, imageViewNight, imageViewSun, binding_includeHeader,
          binding_includedAppBar, binding_includedMain, ivAccounts, ivHome, ivLang, ivReset,
          ivTesters, lightSwitch, linearLayout, mainframe, navAccounts, navLanguage, navReset,
          navStart, navTesters, navigationView, privacyPolicyTextView, someView, spacer, versionInfo);
    }
    // Reached only through a break. This turns the numeric id into its resource name, for example
    // "pt.dorririx.zsbmsmobile:id/mainframe", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
