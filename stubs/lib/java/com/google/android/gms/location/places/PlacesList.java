// Stand-in for the old Places API of Google Play services (served by no registry): the few places
// that its search knows.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

final class PlacesList {

    /**
     * These fixed places stand in for the server's data, so searches and id lookups find only
     * these five.
     */
    static final Place[] PLACES = {
            place("place-1", "Praça do Comércio", "1100-148 Lisboa, Portugal", 38.7075, -9.1364),
            place("place-2", "Avenida da Liberdade 1", "1250-096 Lisboa, Portugal", 38.7167, -9.1422),
            place("place-3", "Avenida dos Aliados 10", "4000-064 Porto, Portugal", 41.1480, -8.6110),
            place("place-4", "Largo da Portagem", "3000-337 Coimbra, Portugal", 40.2070, -8.4290),
            place("place-5", "Rua de Santa Catarina 100", "4000-442 Porto, Portugal", 41.1495, -8.6060),
    };

    private PlacesList() {
    }

    private static Place place(final String id, final String name, final String address, double lat, double lng) {
        final LatLng latLng = new LatLng(lat, lng);
        return new Place() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }
}
