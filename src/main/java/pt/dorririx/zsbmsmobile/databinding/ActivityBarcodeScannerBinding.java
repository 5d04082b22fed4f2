/*
 * View binding for activity_barcode_scanner. inflate builds the layout; bind finds the overlay,
 * the camera preview and the included top bar by ID, wraps the bar in its own binding, and returns
 * a binding only when all three are present. Callers use getRoot as the content view, hand
 * cameraPreview to the camera for its frames, and reach the bar's buttons through includedBar.
 */
package pt.dorririx.zsbmsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.dorririx.zsbmsmobile.R;
import pt.dorririx.zsbmsmobile.barcodedetection.GraphicOverlay;

/**
 * Holds the views of activity_barcode_scanner: the camera preview, the overlay drawn over it and
 * the included top bar.
 */
public final class ActivityBarcodeScannerBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to FrameLayout, so a different root type in the XML
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own view class. The layout must declare this ID as a GraphicOverlay, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GraphicOverlay cameraOverlay;

  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Built by TopActionBarInLiveCameraBinding.bind from the view of the include tag, so the bar's
   * children are reached through it.
   */
  @NonNull
  public final TopActionBarInLiveCameraBinding includedBar;

  private ActivityBarcodeScannerBinding(@NonNull FrameLayout rootView,
      @NonNull GraphicOverlay cameraOverlay, @NonNull PreviewView cameraPreview,
      @NonNull TopActionBarInLiveCameraBinding includedBar) {
    this.rootView = rootView;
    this.cameraOverlay = cameraOverlay;
    this.cameraPreview = cameraPreview;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added by hand, so bind receives the layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.cameraOverlay;
      GraphicOverlay cameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.includedBar;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Binding the include also checks the bar's own views. A missing one fails inside that call,
      // with that binding's message.
      TopActionBarInLiveCameraBinding binding_includedBar = TopActionBarInLiveCameraBinding.bind(includedBar);

      return new ActivityBarcodeScannerBinding((FrameLayout) rootView, cameraOverlay, cameraPreview,
          binding_includedBar);
    }
    // id holds the last ID tried. If the overlay and the preview are found but the bar is not, the
    // message names includedBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
