/*
 * Binds the desktop island screen's views to typed fields, including four included sub-layouts
 * that are wrapped in their own binding classes. The inflate methods inflate the layout and hand
 * the root to bind. bind looks up each view in a fixed order and binds each include as soon as it
 * is found. It builds the object only once every lookup has succeeded; on the first missing id it
 * throws a NullPointerException naming that id. The root must be a ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;

import unnamed.StringDecoder;

public final class ActivityDesktopIslandMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddWidgetButton islandActionBar;

  /**
   * Binding for the function-management include, created inside bind; islandPreviewBinding,
   * locationBinding and petBinding are built the same way, and their fields give access to the
   * views inside each sub-layout.
   */
  @NonNull
  public final LayoutDesktopIslandMainFunctionManageBinding functionLayoutBinding;

  @NonNull
  public final TextView repairText;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LayoutDesktopIslandBinding islandPreviewBinding;

  @NonNull
  public final ConstraintLayout label2Layout;

  @NonNull
  public final LayoutDesktopIslandMainLocationBinding locationBinding;

  @NonNull
  public final LayoutDesktopIslandMainPetBinding petBinding;

  @NonNull
  public final TextView closeIslandText;

  /**
   * Private, and called only from bind after every view and include has been found, so no field is
   * ever null.
   */
  private ActivityDesktopIslandMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddWidgetButton islandActionBar,
      @NonNull LayoutDesktopIslandMainFunctionManageBinding functionLayoutBinding,
      @NonNull TextView repairText, @NonNull ConstraintLayout headLayout,
      @NonNull ImageView closeImage, @NonNull LayoutDesktopIslandBinding islandPreviewBinding,
      @NonNull ConstraintLayout label2Layout,
      @NonNull LayoutDesktopIslandMainLocationBinding locationBinding,
      @NonNull LayoutDesktopIslandMainPetBinding petBinding,
      @NonNull TextView closeIslandText) {
    this.rootView = rootView;
    this.islandActionBar = islandActionBar;
    this.functionLayoutBinding = functionLayoutBinding;
    this.repairText = repairText;
    this.headLayout = headLayout;
    this.closeImage = closeImage;
    this.islandPreviewBinding = islandPreviewBinding;
    this.label2Layout = label2Layout;
    this.locationBinding = locationBinding;
    this.petBinding = petBinding;
    this.closeIslandText = closeIslandText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesktopIslandMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesktopIslandMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects. When
    // attachToParent is true, the root is added afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_desktop_island_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesktopIslandMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // Each nested bind runs only after its include is found, and a failure inside an include
    // surfaces from that binding's own bind.
    missingId: {
      id = com.wallpaper.sxbz.R.id.abIsland;
      AddWidgetButton islandActionBar = rootView.findViewById(com.wallpaper.sxbz.R.id.abIsland);
      if (islandActionBar == null) {
        break missingId;
      }

      id = R.id.functionLayout;
      View functionLayout = rootView.findViewById(R.id.functionLayout);
      if (functionLayout == null) {
        break missingId;
      }
      // The include is bound at once, before the remaining lookups; if a later view is missing,
      // this nested binding is simply dropped.
      LayoutDesktopIslandMainFunctionManageBinding functionLayoutBinding = LayoutDesktopIslandMainFunctionManageBinding.bind(functionLayout);

      id = com.wallpaper.sxbz.R.id.goRepair;
      TextView repairText = rootView.findViewById(com.wallpaper.sxbz.R.id.goRepair);
      if (repairText == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout headLayout = rootView.findViewById(R.id.head);
      if (headLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(com.wallpaper.sxbz.R.id.imgClose);
      if (closeImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.islandPreview;
      View islandPreview = rootView.findViewById(com.wallpaper.sxbz.R.id.islandPreview);
      if (islandPreview == null) {
        break missingId;
      }
      LayoutDesktopIslandBinding islandPreviewBinding = LayoutDesktopIslandBinding.bind(islandPreview);

      id = R.id.label_2;
      ConstraintLayout label2Layout = rootView.findViewById(R.id.label_2);
      if (label2Layout == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      View locationLayout = rootView.findViewById(R.id.locationLayout);
      if (locationLayout == null) {
        break missingId;
      }
      LayoutDesktopIslandMainLocationBinding locationBinding = LayoutDesktopIslandMainLocationBinding.bind(locationLayout);

      id = com.wallpaper.sxbz.R.id.petLayout;
      View petLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.petLayout);
      if (petLayout == null) {
        break missingId;
      }
      LayoutDesktopIslandMainPetBinding petBinding = LayoutDesktopIslandMainPetBinding.bind(petLayout);

      id = com.wallpaper.sxbz.R.id.tvCloseIsland;
      TextView closeIslandText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvCloseIsland);
      if (closeIslandText == null) {
        break missingId;
      }

      // All ten children have resolved here; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityDesktopIslandMainBinding((ConstraintLayout) rootView, islandActionBar,
          functionLayoutBinding, repairText, headLayout, closeImage, islandPreviewBinding,
          label2Layout, locationBinding, petBinding, closeIslandText);
    }
    // Reached only through a break. The resource name of the missing id ends the exception
    // message; for example, a layout lacking tvCloseIsland fails after all earlier lookups pass
    // and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
