/*
 * Lets the user create a new saved address or edit an existing one on a MapKit map. The fragment
 * arguments choose the mode: a serialized Address means editing, otherwise a latitude/longitude
 * pair gives the starting point. The saved location is the map center at the moment of saving, not
 * the starting point. A slide-in panel holds the name field and the button, which validates the
 * name, builds or updates the Address and hands it to the controller. The controller answers
 * through showSuccess or showFailure, which pick add or edit wording from the adding flag.
 */
package com.quarovex.saas.add_addresses;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.MenuView.Analytics;
import com.quarovex.saas.MenuView.AnalyticsEvent;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.SearchNearbyView.AppComponents;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.util.ErrorClearingWatcher;
import com.quarovex.saas.util.FieldValidator;
import com.quarovex.saas.util.KeyboardUtils;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.layers.ObjectEvent;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.RotationType;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.mapkit.user_location.UserLocationLayer;
import com.yandex.mapkit.user_location.UserLocationObjectListener;
import com.yandex.mapkit.user_location.UserLocationView;
import com.yandex.runtime.image.ImageProvider;

public class AddAddressFragment extends BaseFragment2 implements AddressView, BaseView, UserLocationObjectListener {

  /**
   * The view fields below are filled by AddAddressFragment_ViewBinding and set back to null when
   * it unbinds.
   */
  MapView mapView;
  ConstraintLayout mapControls;
  ImageView userLocationView;
  ImageView plus;
  ImageView minus;
  View touchebleMap;
  TextInputLayout addressNameInput;
  ConstraintLayout addressLayout;
  EditText addressName;
  Button button;

  /**
   * Supplied through setController; used here to save, delete and unsubscribe.
   */
  AddressController controller;
  
  /**
   * Null until an existing address arrives in the arguments or the first valid save builds one;
   * once non-null, later saves update this object instead of creating another.
   */
  private Address address;
  /**
   * Starting camera target: the edited address's point, or the latitude and longitude from the
   * arguments.
   */
  private Point point;
  private UserLocationLayer userLocationLayer;
  /**
   * Kept so the panel animations can show or hide the save action; it can still be null when they
   * end, hence the null checks.
   */
  private MenuItem saveMenuItem;
  /**
   * True when the arguments carry no Address; it is set only in onViewCreated when arguments
   * exist, and it picks the message text in showSuccess and showFailure.
   */
  private boolean adding;

  @Override
  public void showFailure() {
    final int message = adding ? R.string.message_address_add_fail : R.string.message_address_edit_fail;
    AuthDialogs.showMessage(getActivity(), message).compose(bindUntilDestroy()).subscribe();
  }

  @Override
  public void closeScreen() {
    getActivity().finish();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // MapKit needs its key and initialization before any MapView exists, so this runs ahead of the
    // rest of the fragment setup and the view inflation.
    MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");
    MapKitFactory.initialize(getActivity());

    super.onCreate(savedInstanceState);
    // Without this the options menu is never inflated.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.add_address_menu, menu);
    MenuItem removeOrderMenuItem = menu.findItem(R.id.action_clear);
    saveMenuItem = menu.findItem(R.id.action_save);
    // The save action does the same job as opening the panel, so it shows only while the panel is
    // hidden; the delete action shows only when an existing address is being edited.
    saveMenuItem.setVisible(addressLayout.getVisibility() == View.GONE);
    if (address == null) removeOrderMenuItem.setVisible(false);
    else removeOrderMenuItem.setVisible(true);
  }

  @Override public void onObjectAdded(@NonNull UserLocationView userLocationView) {
    userLocationView.getArrow().setIcon(ImageProvider.fromResource(getContext(), R.drawable.ic_user_location_arrow));
    // ROTATE turns the arrow icon with the user's direction of travel.
    userLocationView.getArrow().setIconStyle(new IconStyle(null, RotationType.ROTATE, null, null, null, null, null));
    userLocationView.getPin().setIcon(ImageProvider.fromResource(getContext(), R.drawable.ic_user_location_pin));
  }

  @Override public void onObjectRemoved(@NonNull UserLocationView userLocationView) {
  }

  @Override public void onObjectUpdated(@NonNull UserLocationView userLocationView, @NonNull ObjectEvent objectEvent) {
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int i = item.getItemId();

    // Deletion asks for confirmation first; the event is logged and deleteAddress runs only when
    // the user answers yes.
    if (i == R.id.action_clear) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(R.string.label_question_delete_address);
      builder.setPositiveButton(R.string.label_yes, (dialog, which) ->  {
                  Analytics.logEvent(AnalyticsEvent.ADDRESS_DELETE);
                  controller.deleteAddress(address);
                }
      );
      builder.setNegativeButton(R.string.label_no, (dialog, which) ->  dialog.cancel());
      builder.show();
    } else if (i == R.id.action_save) {
      // Opening from the menu slides the name panel into view; when the animation ends the save
      // action hides and the keyboard opens on the name field.
      addressLayout.setVisibility(View.VISIBLE);
      addressLayout.animate()
          .translationY(0)
          .setInterpolator(new DecelerateInterpolator(2f))
          .withEndAction(() -> {
            if (saveMenuItem != null) saveMenuItem.setVisible(false);
            KeyboardUtils.showKeyboard(getActivity());
            addressName.requestFocus();
          })
          .start();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onPause() {
    super.onPause();
    // Drops the controller's subscriptions whenever the screen leaves the foreground.
    controller.unsubscribe();
  }

  @Override public void onStart() {
    super.onStart();
    // MapKit must receive the same start and stop calls as the fragment, on the MapView and on the
    // shared factory instance; this pairs with onStop below.
    mapView.onStart();
    MapKitFactory.getInstance().onStart();
  }

  @Override public void onResume() {
    super.onResume();
    Analytics.logEvent("экран_ДобавленияАдреса");
  }

  @Override public void onStop() {
    super.onStop();
    mapView.onStop();
    MapKitFactory.getInstance().onStop();
  }

  @SuppressLint("ClickableViewAccessibility") @Override public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);

    // The layer draws the user's position on this map and calls onObjectAdded once the location
    // marker appears, so its icons can be styled there.
    userLocationLayer = MapKitFactory.getInstance().createUserLocationLayer(mapView.getMapWindow());
    userLocationLayer.setVisible(true);
    userLocationLayer.setObjectListener(this);

    // The locate button is hidden only when neither fine nor coarse location permission is
    // granted; either one keeps it visible.
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      userLocationView.setVisibility(View.GONE);
    } else {
      userLocationView.setVisibility(View.VISIBLE);
    }

    // Each zoom button keeps the current target, steps the zoom by one level over half a second
    // and resets azimuth and tilt to zero; for example zoom 16 becomes 17 on plus and 15 on minus.
    plus.setOnClickListener(
        view -> {
          mapView.getMap().move(
              new CameraPosition(mapView.getMap()
                  .getCameraPosition()
                  .getTarget(),
                  mapView.getMap().getCameraPosition().getZoom() + 1,
                  0.0f,
                  0.0f),
              new Animation(Animation.Type.SMOOTH, 0.5f),
              null);
        });

    minus.setOnClickListener(
        view -> {
          mapView.getMap().move(
              new CameraPosition(mapView.getMap()
                  .getCameraPosition()
                  .getTarget(),
                  mapView.getMap().getCameraPosition().getZoom() - 1,
                  0.0f,
                  0.0f),
              new Animation(Animation.Type.SMOOTH, 0.5f),
              null);
        });

    userLocationView.setOnClickListener(
        view -> {
          // The layer has no camera position until a location fix exists, so before then the tap
          // does nothing; afterwards the camera flies to the user at zoom 15 over two seconds.
          if (userLocationLayer.cameraPosition() != null) {
            mapView.getMap().move(
                new CameraPosition(userLocationLayer.cameraPosition().getTarget(), 15, 0, 0),
                new Animation(Animation.Type.SMOOTH, 2),
                null);
          }
        });

    // Clears the input's error as soon as the user types.
    addressName.addTextChangedListener(new ErrorClearingWatcher(addressNameInput));

    if (getArguments() != null) {
      // Редактирование адреса
      address = (Address) getArguments().getSerializable(ARG_ADDRESS);
      // Without arguments this line never runs and adding stays false.
      adding = address == null;

      // Добавление нового адреса
      if (address == null) {
        point = new Point(getArguments().getDouble(ARG_LAT), getArguments().getDouble(ARG_LON));

        addressLayout.setVisibility(View.GONE);
        button.setText(getString(R.string.button_save_address));

        // When fromPoint is true the panel slides straight in, as it does from the menu; otherwise
        // the user places the map first and opens the panel later.
        if (getArguments().getBoolean(ARG_FROM_POINT)) {
          addressLayout.setVisibility(View.VISIBLE);
          addressLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2f))
              .withEndAction(() -> {
                if (saveMenuItem != null) saveMenuItem.setVisible(false);
                addressName.requestFocus();
                KeyboardUtils.showKeyboard(getActivity());
              })
              .start();
        }
      } else {
        // Editing starts at the stored point with the panel already open, the current name filled
        // in and the keyboard raised.
        point = address.getPoint();
        addressLayout.setVisibility(View.VISIBLE);

        addressName.requestFocus();
        KeyboardUtils.showKeyboard(getActivity());

        addressName.setText(address.getName());
        button.setText(getString(R.string.button_save_changes));
      }
    }
    // A zero-length animation places the camera on the start point at once, at close zoom 17.
    mapView.getMap().move(
        new CameraPosition(point, 17, 0, 0),
        new Animation(Animation.Type.SMOOTH, 0),
        null);

    // Touching the map slides the panel up by its own height out of sight, brings back the save
    // action and hides the keyboard; returning false leaves the touch unconsumed, so the map still
    // receives it for panning.
    touchebleMap.setOnTouchListener((view, motionEvent) -> {
      addressLayout.animate()
          .translationY(-addressLayout.getHeight())
          .setInterpolator(new AccelerateInterpolator(2f))
          .withEndAction(() -> {
            if (saveMenuItem != null) saveMenuItem.setVisible(true);
            KeyboardUtils.hideKeyboard(getActivity());
          })
          .start();
      return false;
    });

    // An empty click listener makes the panel clickable, so touches on it are consumed by the
    // panel instead of reaching the map touch layer.
    addressLayout.setOnClickListener(view -> {});

    // Presses whose name fails FieldValidator are dropped by the filter, and the validator gets a
    // callback that can focus the name field; the subscription ends when the fragment is
    // destroyed.
    RxView.clicks(button).compose(bindUntilDestroy())
        .map(aVoid -> FieldValidator.validate(addressName, addressNameInput, () -> addressName.requestFocus()))
        .filter(aBoolean -> aBoolean)
        .subscribe(aVoid -> {
          // The stored coordinates are the current map center, so wherever the user panned to is
          // saved. After the first valid press address is non-null, so another press, for example
          // after a failure, takes the edit branch and updates that same object.
          if (address == null) {
            Analytics.logEvent(AnalyticsEvent.ADDRESS_ADD);
            address = new Address(
                null,
                null,
                addressName.getText().toString(),
                mapView.getMap().getCameraPosition().getTarget().getLatitude(),
                mapView.getMap().getCameraPosition().getTarget().getLongitude());
          } else {
            Analytics.logEvent(AnalyticsEvent.ADDRESS_EDIT);
            address.setName(addressName.getText().toString());
            address.setLatitude(mapView.getMap().getCameraPosition().getTarget().getLatitude());
            address.setLongitude(mapView.getMap().getCameraPosition().getTarget().getLongitude());
          }
          controller.saveAddress(address);
        });
  }

  @Override
  public void showSuccess() {
    final int message = adding ? R.string.message_address_add_success : R.string.message_address_edit_success;
    // The activity closes only after the success message emits; showFailure does not close it, so
    // the user can try again.
    AuthDialogs.showMessage(getActivity(), message).compose(bindUntilDestroy()).subscribe(aBoolean -> {
      getActivity().finish();
    });
  }

  /**
   * Argument keys; AddAddressesActivity reads its intent extras with the same literal strings
   * before calling the factories below.
   */
  private static final String ARG_FROM_POINT = "arg_from_point";
  private static final String ARG_ADDRESS = "arg_address";
  private static final String ARG_LAT = "arg_lat";
  private static final String ARG_LON = "arg_lon";

  /**
   * Builds a fragment for a new address at the given point; fromPoint true opens the name panel
   * straight away.
   */
  public static AddAddressFragment newInstanceFromPoint(Point point, boolean fromPoint) {
    Bundle args = new Bundle();
    args.putDouble(ARG_LAT, point.getLatitude());
    args.putDouble(ARG_LON, point.getLongitude());
    args.putBoolean(ARG_FROM_POINT, fromPoint);
    AddAddressFragment fragment = new AddAddressFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Builds a fragment in edit mode; the address travels as a Serializable argument.
   */
  public static AddAddressFragment newInstanceFromAddress(Address address) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_ADDRESS, address);
    AddAddressFragment fragment = new AddAddressFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The toolbar shows the edited address's name or the new-address label; the width argument is
   * not used here.
   */
  @Override public CharSequence getTitle(Context context, int width) {
    if (getArguments() != null && getArguments().getSerializable(ARG_ADDRESS) != null){
      return ((Address) getArguments().getSerializable(ARG_ADDRESS)).getName();
    } else {
      return getString(R.string.label_new_address);
    }
  }

  /**
   * The presenter gets this fragment as its view, the address and user repositories, and a
   * lifecycle tied to this fragment.
   */
  @Override public Presenter createPresenter(Context context) {
    return new AddAddressPresenterImpl(this, AppComponents.provideAddressRepository(context), AppComponents.provideLifecycle(this), AppComponents.provideUserRepository(context));
  }

  @Override
  public void setController(AddressController controller) {
    this.controller = controller;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_add_addresses;
  }
}
