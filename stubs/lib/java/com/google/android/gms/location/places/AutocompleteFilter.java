// Stand-in for the old Places API of Google Play services (served by no registry): the code only
// passes it along, and the stand-in's search takes no filter.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
