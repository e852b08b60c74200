/*
 * Lets the user pick a location by panning a Yandex MapKit map, then returns the latitude and
 * longitude of the camera's centre to the caller. The starting point comes from the
 * "arg_lat"/"arg_lon" intent extras, and the chosen point goes back under the same keys. A
 * user-location layer draws custom arrow and pin icons through the UserLocationObjectListener
 * callbacks. It also drives a button that recentres on the user, which is shown only when a
 * location permission is granted. The plus and minus buttons step the zoom by one level. onStart
 * and onStop start and stop the map view and MapKit together.
 */
package com.quarovex.saas.search_nearby;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.MenuView.Analytics;
import com.quarovex.saas.ma.R;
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

public class SelectOnMapActivity extends BaseActivity implements UserLocationObjectListener {

    MapView map;
    ConstraintLayout mapControls;
    ImageView userLocation;
    ImageView plus;
    ImageView minus;
    Toolbar toolbar;

    /**
     * Starting camera centre, read once from the launching intent in onCreate.
     */
    Point targetPoint;

    private UserLocationLayer userLocationLayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The API key and initialize must run before setContentView inflates the layout containing
        // the MapView.
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");

        MapKitFactory.initialize(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_address_on_map_activity);

        // Binding must happen before the map field is used to create the user-location layer
        // below.
        ButterKnife.bind(this);

        userLocationLayer = MapKitFactory.getInstance().createUserLocationLayer(map.getMapWindow());
        userLocationLayer.setVisible(true);

        // The toolbar is not bound by ButterKnife, so it is looked up here, before setTitle, which
        // needs it non-null to show the text.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Указать на карте");

        // A missing extra falls back to 0, so with no extras the camera opens at (0, 0).
        targetPoint = new Point(getIntent().getDoubleExtra("arg_lat", 0), getIntent().getDoubleExtra("arg_lon", 0));
        map.getMap().move(
                new CameraPosition(targetPoint, 14f, 0.0f, 0.0f),
                new Animation(Animation.Type.SMOOTH, 0),
                null);

        userLocationLayer.setObjectListener(this);

        // The button is hidden only when both fine and coarse location are denied; either one
        // grant is enough to show it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            userLocation.setVisibility(View.GONE);
        } else {
            userLocation.setVisibility(View.VISIBLE);
        }

        // Keeps the current centre and adds one zoom level, for example 14 to 15, animating over
        // 0.5 s; azimuth and tilt are reset to 0.
        plus.setOnClickListener(view -> {
            map.getMap().move(
                    new CameraPosition(
                            map.getMap().getCameraPosition().getTarget(),
                            map.getMap().getCameraPosition().getZoom() + 1, 0.0f, 0.0f),
                    new Animation(Animation.Type.SMOOTH, 0.5f),
                    null);
        });
        minus.setOnClickListener(view -> {
            map.getMap().move(
                    new CameraPosition(
                            map.getMap().getCameraPosition().getTarget(),
                            map.getMap().getCameraPosition().getZoom() - 1, 0.0f, 0.0f),
                    new Animation(Animation.Type.SMOOTH, 0.5f),
                    null);
        });
        userLocation.setOnClickListener(view -> {
            // cameraPosition() is null until the layer knows the user's position, so a tap before
            // then does nothing.
            if (userLocationLayer.cameraPosition() != null) {
                map.getMap().move(
                        new CameraPosition(
                                userLocationLayer.cameraPosition().getTarget(),
                                15f, 0f, 0f),
                        new Animation(Animation.Type.SMOOTH, 2),
                        null);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_edit, menu);
        return true;
    }

    @Override
    public void onObjectAdded(@NonNull UserLocationView userLocationView) {
        // The arrow icon uses RotationType.ROTATE so it turns with the reported heading; the pin
        // gets its own icon.
        userLocationView.getArrow().setIcon(ImageProvider.fromResource(
                this, R.drawable.ic_user_location_arrow));
        userLocationView.getArrow().setIconStyle(new IconStyle(null, RotationType.ROTATE, null, null, null, null, null));
        userLocationView.getPin().setIcon(ImageProvider.fromResource(
                this, R.drawable.ic_user_location_pin));
    }

    @Override
    public void onObjectRemoved(@NonNull UserLocationView userLocationView) {}

    @Override
    public void onObjectUpdated(@NonNull UserLocationView userLocationView, @NonNull ObjectEvent objectEvent) {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Returns the current map centre rather than targetPoint, so whatever the user panned to
        // becomes the result.
        if (id == R.id.action_save) {
            Intent i = new Intent();
            i.putExtra("arg_lat", map.getMap().getCameraPosition().getTarget().getLatitude());
            i.putExtra("arg_lon", map.getMap().getCameraPosition().getTarget().getLongitude());
            setResult(RESULT_OK, i);
            finish();
            return true;
        } else if (id == android.R.id.home) {
            // Home goes back without a result, then still falls through to the superclass handler.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // MapView and MapKit are started in onStart and stopped in onStop, so the start and
        // stop calls must stay paired across these two methods.
        super.onStart();
        map.onStart();
        MapKitFactory.getInstance().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent("экран_ИскатьРядомКарта");
    }

    @Override
    public void onStop() {
        // Mirrors onStart, so every map and MapKit start is matched by a stop.
        super.onStop();
        map.onStop();
        MapKitFactory.getInstance().onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (toolbar != null) {
            TextView textTitle = toolbar.findViewById(R.id.toolbar_title);
            textTitle.setText(title);
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

}
