/*
 * Gson model for one geocoder result that wraps the GeoObject under the "GeoObject" key and turns
 * it into the app's Address. getStreetWithHouse walks the address components to pick district,
 * street and house names, then reads coordinates from the point's position string. isHouse and
 * isStreet test the geocoder metadata kind. The derived methods follow the nested object chain
 * directly, so they need the GeoObject and its metadata populated.
 */
package com.quarovex.saas.repository.model.yandex_geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureMember {

    @SerializedName("GeoObject")
    @Expose
    private GeoObject geoObject;

    public GeoObject getGeoObject() {
        return geoObject;
    }

    public com.quarovex.saas.repository.model.Address getStreetWithHouse() {

        String district = "", street = "", house = "";

        // When a kind repeats, the later component overwrites the earlier one. Kinds other than
        // these four are ignored, and a missing kind leaves its empty-string default.
        for (Component component : geoObject.getMetaDataProperty().getGeocoderMetaData().getAddress().getComponents())

            switch (component.getKind()) {
                case "house":
                    house = component.getName();
                    break;
                case "street":
                    street = component.getName();
                    break;
                case "district":
                    district = component.getName();
                    break;
                // A locality also fills district, so whichever of district or locality comes last
                // in the list wins.
                case "locality":
                    district = component.getName();
                    break;
            }

        com.quarovex.saas.repository.model.Address address =
                new com.quarovex.saas.repository.model.Address(district, street, house);

        // position is "longitude latitude"
        String[] position = getGeoObject().getPoint().getPos().split(" ");

        // Index 1 is latitude and index 0 is longitude, so "37.6 55.7" gives latitude 55.7 and
        // longitude 37.6. A position with one token or non-numeric text throws instead of
        // returning.
        address.setLatitude(Double.parseDouble(position[1]));
        address.setLongitude(Double.parseDouble(position[0]));

        return address;
    }

    public Boolean isHouse()
    {
        // Calls equals on the kind itself, so a null kind throws rather than yielding false.
        return getGeoObject().getMetaDataProperty().getGeocoderMetaData().getKind().equals("house");
    }

    public Boolean isStreet()
    {
        return getGeoObject().getMetaDataProperty().getGeocoderMetaData().getKind().equals("street");
    }

    public void setGeoObject(GeoObject geoObject) {
        this.geoObject = geoObject;
    }


}
