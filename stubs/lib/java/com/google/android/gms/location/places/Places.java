// Stand-in for the old Places API of Google Play services (served by no registry): the API that a
// GoogleApiClient adds, and its GeoDataApi, which answers from the small list in PlacesList.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new PlacesClient.Builder(), new Api.ClientKey<PlacesClient>());

    public static final GeoDataApi GeoDataApi = new GeoDataApi();
}
